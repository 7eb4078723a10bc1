// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.imagingservice;

import com.sytavia.blueline.imagingservice.IRenderObjectInfo;
import com.sytavia.blueline.imagingservice.PageCountProgress;

/** Render information of a content part. */
public class RenderObjectInformation implements IRenderObjectInfo {

	private String contentObjectID;
	private int pageCount;
	private PageCountProgress pageCountProgress;
	private String renderLibrary;
	private String storageLocatorURL;
	private String handle;
	private boolean rasterImage;

	/** Sets the contentObjectID. */
	public void setContentObjectID(String contentObjectID) {
		this.contentObjectID = contentObjectID;
	}

	@Override
	public String getContentObjectID() {
		return contentObjectID;
	}

	/** Sets the pageCount. */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	@Override
	public long getPageCount() {
		return pageCount;
	}

	/** Sets the pageCountProgress. */
	public void setPageCountProgress(PageCountProgress pageCountProgress) {
		this.pageCountProgress = pageCountProgress;
	}

	@Override
	public PageCountProgress getPageCountProgress() {
		return pageCountProgress;
	}

	/** Sets the renderLibrary. */
	public void setRenderLibrary(String renderLibrary) {
		this.renderLibrary = renderLibrary;
	}

	@Override
	public String getRenderLibrary() {
		return renderLibrary;
	}

	/** Sets the storageLocatorURL. */
	public void setStorageLocatorURL(String storageLocatorURL) {
		this.storageLocatorURL = storageLocatorURL;
	}

	@Override
	public String getStorageLocatorURL() {
		return storageLocatorURL;
	}

	/** Sets the handle. */
	public void setHandle(String handle) {
		this.handle = handle;
	}

	/** @return the handle */
	public String getHandle() {
		return handle;
	}

	/** Sets the rasterImage. */
	public void setRasterImage(boolean rasterImage) {
		this.rasterImage = rasterImage;
	}

	/** @return the rasterImage */
	public boolean isRasterImage() {
		return rasterImage;
	}
}

// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.imagingservice;

import com.sytavia.blueline.imagingservice.IPageInfo;
import com.sytavia.blueline.imagingservice.PageRotation;
import com.sytavia.blueline.imagingservice.TargetFormat;

/** Information on one rendered page. */
public class PageInfoObject implements IPageInfo {

	private int indexOnPage;
	private int originalDPI;
	private int originalHeight;
	private int originalWidth;
	private int pageIndex;
	private PageRotation pageRotation;
	private String streamPath;
	private int streamSize;
	private String streamURL;
	private int targetDPI;
	private TargetFormat targetFormat;
	private int targetHeight;
	private String targetMimeType;
	private int targetWidth;

	/** Sets the indexOnPage. */
	public void setIndexOnPage(int indexOnPage) {
		this.indexOnPage = indexOnPage;
	}

	/** @return the indexOnPage */
	public int getIndexOnPage() {
		return indexOnPage;
	}

	/** Sets the originalDPI. */
	public void setOriginalDPI(int originalDPI) {
		this.originalDPI = originalDPI;
	}

	@Override
	public long getOriginalDPI() {
		return originalDPI;
	}

	/** Sets the originalHeight. */
	public void setOriginalHeight(int originalHeight) {
		this.originalHeight = originalHeight;
	}

	@Override
	public int getOriginalHeight() {
		return originalHeight;
	}

	/** Sets the originalWidth. */
	public void setOriginalWidth(int originalWidth) {
		this.originalWidth = originalWidth;
	}

	@Override
	public int getOriginalWidth() {
		return originalWidth;
	}

	/** Sets the pageIndex. */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	@Override
	public int getPageIndex() {
		return pageIndex;
	}

	/** Sets the pageRotation. */
	public void setPageRotation(PageRotation pageRotation) {
		this.pageRotation = pageRotation;
	}

	@Override
	public PageRotation getPageRotation() {
		return pageRotation;
	}

	/** Sets the streamPath. */
	public void setStreamPath(String streamPath) {
		this.streamPath = streamPath;
	}

	@Override
	public String getStreamPath() {
		return streamPath;
	}

	/** Sets the streamSize. */
	public void setStreamSize(int streamSize) {
		this.streamSize = streamSize;
	}

	@Override
	public int getStreamSize() {
		return streamSize;
	}

	/** Sets the streamURL. */
	public void setStreamURL(String streamURL) {
		this.streamURL = streamURL;
	}

	@Override
	public String getStreamURL() {
		return streamURL;
	}

	/** Sets the targetDPI. */
	public void setTargetDPI(int targetDPI) {
		this.targetDPI = targetDPI;
	}

	@Override
	public long getTargetDPI() {
		return targetDPI;
	}

	/** Sets the targetFormat. */
	public void setTargetFormat(TargetFormat targetFormat) {
		this.targetFormat = targetFormat;
	}

	@Override
	public TargetFormat getTargetFormat() {
		return targetFormat;
	}

	/** Sets the targetHeight. */
	public void setTargetHeight(int targetHeight) {
		this.targetHeight = targetHeight;
	}

	@Override
	public int getTargetHeight() {
		return targetHeight;
	}

	/** Sets the targetMimeType. */
	public void setTargetMimeType(String targetMimeType) {
		this.targetMimeType = targetMimeType;
	}

	@Override
	public String getTargetMimeType() {
		return targetMimeType;
	}

	/** Sets the targetWidth. */
	public void setTargetWidth(int targetWidth) {
		this.targetWidth = targetWidth;
	}

	@Override
	public int getTargetWidth() {
		return targetWidth;
	}
}

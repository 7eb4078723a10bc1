/*
 * Result of rendering one thumbnail page. It extends RenderPageReturnObject with the part id and
 * page number, the produced file name and extension, the rendered width and height, an updateCount
 * flag and an optional PageCount. The accessors only store and return values, and toString lists
 * these fields but no inherited ones.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ThumbnailRenderReturnObject extends RenderPageReturnObject implements IsCubeSerializable {
	private static final long serialVersionUID = -5651998281303797424L;
	private String partId;
	private long pageNo;

	private String fileName;
	private String fileNameExt;
	
	private long renderedWidth;
	private long renderedHeight;
	/**
	 * Stays false unless setUpdateCount(true) is called; it is set independently of
	 * pageCountObject.
	 */
	private boolean updateCount = false;
	
	/**
	 * Stays null until setPageCountObject runs, and toString then prints "null" for it.
	 */
	private PageCount pageCountObject = null;

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public String getPartId() {
		return partId;
	}

	public void setPageNo(long pageNo) {
		this.pageNo = pageNo;
	}

	public long getPageNo() {
		return pageNo;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileNameExt() {
		return fileNameExt;
	}

	public void setFileNameExt(String fileNameExt) {
		this.fileNameExt = fileNameExt;
	}

	public void setRenderedWidth(long renderedWidth) {
		this.renderedWidth = renderedWidth;
	}

	public long getRenderedWidth() {
		return renderedWidth;
	}

	public void setRenderedHeight(long renderedHeight) {
		this.renderedHeight = renderedHeight;
	}

	public long getRenderedHeight() {
		return renderedHeight;
	}
	
	public void setUpdateCount(boolean updateCount) {
			this.updateCount = updateCount;
	}
	
	public boolean isUpdateCount() {
		return updateCount;
	}
	
	public void setPageCountObject(PageCount pageCountObject) {
		this.pageCountObject = pageCountObject;
	}
	
	public PageCount getPageCountObject() {
		return pageCountObject;
	}

	@Override
	public String toString() {
		// String concatenation turns null fields into "null", so this works at any point in the
		// object's life.
		return "ThumbnailRenderReturnObject [partId=" + partId+ ",  pageNo=" + pageNo + ", fileName=" + fileName + ", fileNameExt=" + fileNameExt + ", renderedWidth=" + renderedWidth
				+ ", renderedHeight=" + renderedHeight + ", updateCount=" + updateCount + ", pageCountObject=" + pageCountObject + "]";
	}

}

package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Page count of a part together with the state of counting and the library that counted it.
 */
public class PageCount implements IsCubeSerializable {

	private static final long	serialVersionUID	= -3477927962596956649L;
	/**
	 * Starts at 0, and pageCountInfo stays null until some counting state is set.
	 */
	private long				pageCount			= 0;
	private PageCountInfo		pageCountInfo		= null;
	private RenderLibrary		renderLibrary		= RenderLibrary.NONE;
	private String				highlightId			= null;

	/**
	 * @return the number of Pages
	 */
	public long getPageCount() {
		return this.pageCount;
	}

	/**
	 * @param pageCount
	 *            the number of pages to set
	 */
	public void setPageCount(final long pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * @return the pageCountInfo
	 */
	public PageCountInfo getPageCountInfo() {
		return this.pageCountInfo;
	}

	/**
	 * @param pageCountInfo
	 *            the pageCountInfo to set
	 */
	public void setPageCountInfo(final PageCountInfo pageCountInfo) {
		this.pageCountInfo = pageCountInfo;
	}

	/**
	 * @return the render library can differ from {@link Part#getRenderLibrary()}
	 */
	public RenderLibrary getRenderLibrary() {
		return this.renderLibrary;
	}

	/**
	 * @param renderLibrary
	 *            the render library can differ from {@link Part#getRenderLibrary()}
	 */
	public void setRenderLibrary(final RenderLibrary renderLibrary) {
		this.renderLibrary = renderLibrary;
	}

	public String getHighlightId() {
		return this.highlightId;
	}

	public void setHighlightId(final String highlightId) {
		this.highlightId = highlightId;
	}

	public enum PageCountInfo implements IsCubeSerializable {
		/**
		 * The counting states: still running, finished, stopped by an error, or stopped at a
		 * threshold.
		 */
		PCP_IN_PROGRESS, PCP_FINISHED, PCP_STOPPED_ON_ERROR, PCP_THRESHOLD_REACHED
	}
}

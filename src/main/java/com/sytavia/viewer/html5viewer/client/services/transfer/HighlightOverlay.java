package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The local data model of a <b>highlight</b> overlay
 * 
 */
public class HighlightOverlay extends SquareOverlay implements IsCubeSerializable {

	private static final long serialVersionUID = -6425515748172417142L;

	private long indexOnPage;

	private long pageNo;

	/**
	 * penalty, indexOnPage and pageNo default to 0 and text to null until set.
	 */
	private float penalty;

	private String text;

	/**
	 * @return the indexOnPage
	 */
	public long getIndexOnPage() {
		return indexOnPage;
	}

	/**
	 * @return the pageNo
	 */
	public long getPageNo() {
		return pageNo;
	}

	/**
	 * @return the penalty
	 */
	public float getPenalty() {
		return penalty;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param indexOnPage the indexOnPage to set
	 */
	public void setIndexOnPage(long indexOnPage) {
		this.indexOnPage = indexOnPage;
	}

	/**
	 * @param pageNo the pageNo to set
	 */
	public void setPageNo(long pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * @param penalty the penalty to set
	 */
	public void setPenalty(float penalty) {
		this.penalty = penalty;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
}

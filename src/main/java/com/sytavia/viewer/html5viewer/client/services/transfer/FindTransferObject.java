package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class FindTransferObject implements IsCubeSerializable {

	/**
	 * DOWN is the default direction.
	 */
	public enum SearchDirection {
		DOWN, UP
	}

	private static final long serialVersionUID = 8864174830109572915L;

	/**
	 * Defaults are case-sensitive, not whole-word, searching DOWN from index 0 on page 0.
	 */
	private boolean caseSensitiv = true;

	private long indexOnPage = 0;

	private long pageNo = 0;

	private SearchDirection searchDirection = SearchDirection.DOWN;

	/**
	 * searchTerm, partId and repNo have no defaults; the two strings stay null until set.
	 */
	private String searchTerm;

	private String partId;
	
	private int repNo;

	private boolean searchWholeWord = false;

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
	 * @return the searchDirection
	 */
	public SearchDirection getSearchDirection() {
		return searchDirection;
	}

	/**
	 * @return the searchTerm
	 */
	public String getSearchTerm() {
		return searchTerm;
	}

	/**
	 * @return the caseSensitiv
	 */
	public boolean isCaseSensitiv() {
		return caseSensitiv;
	}

	/**
	 * @return the searchWholeWord
	 */
	public boolean isSearchWholeWord() {
		return searchWholeWord;
	}

	/**
	 * @param caseSensitiv the caseSensitiv to set
	 */
	public void setCaseSensitiv(boolean caseSensitiv) {
		this.caseSensitiv = caseSensitiv;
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
	 * @param searchDirection the searchDirection to set
	 */
	public void setSearchDirection(SearchDirection searchDirection) {
		this.searchDirection = searchDirection;
	}

	/**
	 * @param searchTerm the searchTerm to set
	 */
	public void setSearchTerm(String searchTerm) {
		this.searchTerm = searchTerm;
	}

	/**
	 * @param searchWholeWord the searchWholeWord to set
	 */
	public void setSearchWholeWord(boolean searchWholeWord) {
		this.searchWholeWord = searchWholeWord;
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public int getRepNo() {
		return repNo;
	}
	
	public void setRepNo(int repNo) {
		this.repNo = repNo;
	}
}

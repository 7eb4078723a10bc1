/*
 * Holds quick-search preferences that are cached per shortcut id.
 * NodeQuickSearchView.updateSettings copies resNum, searchMode, the version flags, the root-task
 * flags, maximumHits and hitLimitThreshold from it into the active settings view; the date fields
 * and maxSearchTime are not read there. Fields start as null, false or zero until set.
 */
package com.sytavia.cube.client.dms.quicksearch;

public class QuickSearchClientCacheObject {

	private String dateFrom;
	private String dateTo;
	private boolean dateFromOpen;
	private boolean dateToOpen;
	private int maxSearchTime;
	private int maximumHits;
	/**
	 * Applied to the settings view as its hit limit, which is separate from maximumHits and
	 * hitLimitThreshold.
	 */
	private int resNum;
	private int hitLimitThreshold;
	private boolean searchAllVersions;
	private boolean canSearchAllVersions;
	/**
	 * Passed unchanged to the settings view's search mode; the meaning of each value is defined by
	 * its consumers.
	 */
	private int searchMode;
	private boolean rootTaskSearchAvailableInSettings;
	private boolean rootTaskSearchOnly;

	public boolean isDateFromOpen() {
		return dateFromOpen;
	}

	public void setDateFromOpen(boolean dateFromOpen) {
		this.dateFromOpen = dateFromOpen;
	}
	
	public boolean isDateToOpen() {
		return dateToOpen;
	}

	public void setDateToOpen(boolean dateToOpen) {
		this.dateToOpen = dateToOpen;
	}

	public int getSearchMode() {
		return searchMode;
	}

	public void setSearchMode(int searchMode) {
		this.searchMode = searchMode;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	public int getMaximumHits() {
		return maximumHits;
	}

	public void setMaximumHits(int maximumHits) {
		this.maximumHits = maximumHits;
	}

	public int getMaxSearchTime() {
		return maxSearchTime;
	}

	public void setMaxSearchTime(int maxSearchTime) {
		this.maxSearchTime = maxSearchTime;
	}

	public int getResNum() {
		return resNum;
	}

	public void setResNum(int resNum) {
		this.resNum = resNum;
	}

	public boolean isSearchAllVersions() {
		return searchAllVersions;
	}

	public void setSearchAllVersions(boolean searchAllVersions) {
		this.searchAllVersions = searchAllVersions;
	}

	public boolean isCanSearchAllVersions() {
		return canSearchAllVersions;
	}

	public void setCanSearchAllVersions(boolean canSearchAllVersions) {
		this.canSearchAllVersions = canSearchAllVersions;
	}

	public int getHitLimitThreshold() {
		return hitLimitThreshold;
	}

	public void setHitLimitThreshold(int hitLimitThreshold) {
		this.hitLimitThreshold = hitLimitThreshold;
	}

	public boolean isRootTaskSearchAvailableInSettings() {
		return rootTaskSearchAvailableInSettings;
	}

	public void setRootTaskSearchAvailableInSettings(boolean rootTaskSearchAvailableInSettings) {
		this.rootTaskSearchAvailableInSettings = rootTaskSearchAvailableInSettings;
	}

	/**
	 * @return the rootTaskSearchOnly
	 */
	public boolean isRootTaskSearchOnly() {
		return rootTaskSearchOnly;
	}
	
	public void setRootTaskSearchOnly(boolean rootTaskSearchOnly) {
		this.rootTaskSearchOnly = rootTaskSearchOnly;
	}
	
}

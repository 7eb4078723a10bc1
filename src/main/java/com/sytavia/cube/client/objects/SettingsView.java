/*
 * Carries search settings as a serializable bean: date range, hit and duration limits, search
 * mode, version and root-task options, time filter and layout. Each accessor reads or writes its
 * own field with no validation or cross-check, so keeping related flags consistent, such as
 * canSearchAllVersions and searchAllVersions, is up to callers. SearchView holds two separate
 * instances, one for the current settings and one for the defaults.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SettingsView implements IsCubeSerializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization treating stored and new forms as
	 * compatible while it stays unchanged.
	 */
	private static final long serialVersionUID = 5826659879966055264L;
	
	/**
	 * Distinct single-bit values for searchMode; setSearchMode takes any int, so other values are
	 * stored unchanged.
	 */
	public static final int SEARCH_EXACT    = 0x01;
    public static final int SEARCH_WILDCARD = 0x02;
    
    /**
     * Dates are kept as raw strings; no parsing or format check happens in this class.
     */
    private String		endDate;
    private int			maximumDuration;
    /**
     * The numeric limits have no initializer and read 0 until a setter runs.
     */
    private int			maximumHits;
    private int			hitLimit;
    private int			hitLimitThreshold;
    /**
     * Starts as exact matching until setSearchMode changes it.
     */
    private int	searchMode	= SEARCH_EXACT;
    private String		startDate; 
    private boolean		searchRangeControl = false;
    private boolean		searchAllVersions = false;
    /**
     * Says whether searching all versions is offered; setSearchAllVersions does not consult it.
     */
    private boolean		canSearchAllVersions = false;
    private int			userMaxHits;
	private boolean		resultSetTruncated = false;
	private boolean		startRangeOpen = false;
	/**
	 * Held as a String rather than a flag, so the getter returns null until it is set.
	 */
	private String		quickSearchInputTooShort;
	private boolean		endRangeOpen = false;
	private boolean 	dynamicNodeSettings = false;
	/**
	 * Starts null, so callers of getLayoutObject must handle a missing layout.
	 */
	private LayoutObject layoutObject	= null;  
	
	/**
	 * Defaults to NONE rather than null, but setTimeFilter accepts null without a check.
	 */
	private TimeFilterIntervalType timeFilter = TimeFilterIntervalType.NONE;
	private boolean timeFilterAction = false;
	/**
	 * rootTaskSearchOnly and its availability flag are independent; setting one never changes the
	 * other.
	 */
	private boolean rootTaskSearchOnly = false;
	private boolean rootTaskSearchAvailableInSettings = false;
	
	/**
	 * Defaults to false, so the settings are not marked for saving unless a caller sets it.
	 */
	private boolean saveSearchSettings = false;
	
    public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public int getMaximumDuration() {
		return maximumDuration;
	}
	public int getHitLimit() {
		return hitLimit;
	}
	/**
	 * Returns SEARCH_EXACT or SEARCH_WILDCARD only if callers stored one of them.
	 */
	public int getSearchMode() {
		return searchMode;
	}
	public void setMaximumDuration(int maximumDuration) {
		this.maximumDuration = maximumDuration;
	}
	public void setHitLimit(int hitLimit) {
		this.hitLimit = hitLimit;
	}
	public void setSearchMode(int searchMode) {
		this.searchMode = searchMode;
	}
	public boolean isSearchRangeControl() {
		return searchRangeControl;
	}
	public void setSearchRangeControl(boolean searchRangeControl) {
		this.searchRangeControl = searchRangeControl;
	}
	public void setSearchAllVersions(boolean searchAllVersions) {
		this.searchAllVersions = searchAllVersions;
	}
	public boolean isSearchAllVersions() {
		return searchAllVersions;
	}
	public void setCanSearchAllVersions(boolean canSearchAllVersions) {
		this.canSearchAllVersions = canSearchAllVersions;
	}
	public boolean canSearchAllVersions() {
		return canSearchAllVersions;
	}
	public void setHitLimitThreshold(int hitLimitThreshold) {
		this.hitLimitThreshold = hitLimitThreshold;
	}
	public int getHitLimitThreshold() {
		return hitLimitThreshold;
	}
	public void setUserMaxHits(int userMaxHits) {
		this.userMaxHits = userMaxHits;
	}
	public int getUserMaxHits() {
		return userMaxHits;
	}
	public void setMaximumHits(int maximumHits) {
		this.maximumHits = maximumHits;
	}
	public int getMaximumHits() {
		return maximumHits;
	}
	public void setResultSetTruncated(boolean resultSetTruncated) {
		this.resultSetTruncated = resultSetTruncated;
	}
	public boolean isResultSetTruncated() {
		return resultSetTruncated;
	}
	public void setLayoutObject(LayoutObject layoutObject) {
		this.layoutObject = layoutObject;
	}
	
	public LayoutObject getLayoutObject() {
		return layoutObject;
	}
	public void setStartRangeOpen(boolean startRangeOpen) {
		this.startRangeOpen = startRangeOpen;
	}
	public boolean isStartRangeOpen() {
		return startRangeOpen;
	}
	public void setEndRangeOpen(boolean endRangeOpen) {
		this.endRangeOpen = endRangeOpen;
	}
	public boolean isEndRangeOpen() {
		return endRangeOpen;
	}
	public String getQuickSearchInputTooShort() {
		return quickSearchInputTooShort;
	}
	public void setQuickSearchInputTooShort(String quickSearchInputTooShort) {
		this.quickSearchInputTooShort = quickSearchInputTooShort;
	}
	public boolean isDynamicNodeSettings() {
		return dynamicNodeSettings;
	}
	public void setDynamicNodeSettings(boolean dynamicNodeSettings) {
		this.dynamicNodeSettings = dynamicNodeSettings;
	}
	public TimeFilterIntervalType getTimeFilter() {
		return timeFilter;
	}
	public void setTimeFilter(TimeFilterIntervalType timeFilter) {
		this.timeFilter = timeFilter;
	}
	public boolean isTimeFilterAction() {
		return timeFilterAction;
	}
	public void setTimeFilterAction(boolean timeFilterAction) {
		this.timeFilterAction = timeFilterAction;
	}
	
	public boolean isRootTaskSearchOnly() {
		return rootTaskSearchOnly;
	}
	
	public void setRootTaskSearchOnly(boolean rootTaskSearchOnly) {
		this.rootTaskSearchOnly = rootTaskSearchOnly;
	}
	
	public boolean isRootTaskSearchAvailableInSettings() {
		return rootTaskSearchAvailableInSettings;
	}
	
	public void setRootTaskSearchAvailableInSettings(
			boolean rootTaskSearchAvailableInSettings) {
		this.rootTaskSearchAvailableInSettings = rootTaskSearchAvailableInSettings;
	}
	
	public boolean isSaveSearchSettings() {
		return saveSearchSettings;
	}
	
	public void setSaveSearchSettings(boolean saveSearchSettings) {
		this.saveSearchSettings = saveSearchSettings;
	}
}

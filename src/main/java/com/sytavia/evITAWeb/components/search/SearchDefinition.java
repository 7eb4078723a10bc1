/*
 * Holds one saved search setup as plain strings, as read from or written to storage: the date
 * range and its open-ended flags, hit and duration limits, the search, task, version and
 * time-filter modes, and the owning dialog, user and role. SearchDefinitionMapper fills it from a
 * SettingsView and reads it back into one, so the string encodings described below are set there.
 */
package com.sytavia.evITAWeb.components.search;

public class SearchDefinition {

  private String endDate;
  /**
   * Open-ended flag for the end date, written as "1" or "0" by the mapper; when read back only "1"
   * counts as open, and the value must not be null then because the mapper calls isEmpty on it.
   */
  private String endDateOpen;
  /**
   * Hit limit, maximum hits and maximum duration hold decimal integers as text; text that does not
   * parse leaves the matching SettingsView value unchanged when mapped back.
   */
  private String hitLimit;
  private String maxDuration;
  private String maxHits;
  private String roleId;
  private String searchDialogId;
  private String searchMode;
  private String startDate;
  private String startDateOpen;
  private String taskMode;
  /**
   * Set to the current time, formatted as a database timestamp, each time the mapper builds a
   * definition from a SettingsView.
   */
  private String timestamp;
  private String userId;
  /**
   * Like taskMode, "1" means set and anything else means not set when mapped back; a null value
   * fails there since isEmpty is called first.
   */
  private String versionMode;
  /**
   * Ordinal of the TimeFilterIntervalType as decimal text; null or empty means no time filter, so
   * the stored start and end dates are used instead.
   */
  private String filterMode;

  public String getEndDate() {

    return endDate;
  }

  public String getEndDateOpen() {

    return endDateOpen;
  }

  public String getHitLimit() {

    return hitLimit;
  }

  public String getMaxDuration() {

    return maxDuration;
  }

  public String getMaxHits() {

    return maxHits;
  }

  public String getRoleId() {

    return roleId;
  }

  public String getSearchDialogId() {

    return searchDialogId;
  }

  public String getSearchMode() {

    return searchMode;
  }

  public String getStartDate() {

    return startDate;
  }

  public String getStartDateOpen() {

    return startDateOpen;
  }

  public String getTaskMode() {

    return taskMode;
  }

  public String getTimestamp() {

    return timestamp;
  }

  public String getUserId() {

    return userId;
  }

  public String getVersionMode() {

    return versionMode;
  }

  public void setEndDate(String endDate) {

    this.endDate = endDate;
  }

  public void setEndDateOpen(String endDateOpen) {

    this.endDateOpen = endDateOpen;
  }

  public void setHitLimit(String limitedHits) {

    this.hitLimit = limitedHits;
  }

  public void setMaxDuration(String maximumDuration) {

    this.maxDuration = maximumDuration;
  }

  public void setMaxHits(String maxHits) {

    this.maxHits = maxHits;
  }

  public void setRoleId(String roleId) {

    this.roleId = roleId;
  }

  public void setSearchDialogId(String searchDialogId) {

    this.searchDialogId = searchDialogId;
  }

  public void setSearchMode(String parameter) {

    this.searchMode = parameter;
  }

  public void setStartDate(String startDate) {

    this.startDate = startDate;
  }

  public void setStartDateOpen(String startDateOpen) {

    this.startDateOpen = startDateOpen;
  }

  public void setTaskMode(String searchRootTasksOnly) {

    this.taskMode = searchRootTasksOnly;
  }

  public void setTimestamp(String timestamp) {

    this.timestamp = timestamp;
  }

  public void setUserId(String userId) {

    this.userId = userId;
  }

  public void setVersionMode(String searchAllVersions) {

    this.versionMode = searchAllVersions;
  }

  public String getFilterMode() {

    return filterMode;
  }

  public void setFilterMode(String filterMode) {

    this.filterMode = filterMode;
  }
}

/*
 * Carries a query definition's search range, which FolderHelper copies in from either query
 * definition type and then turns into from and to dates.
 */
package com.sytavia.evITAWeb.recordmanager;

import com.sytavia.foldermanager.FMSearchUnit;

public class QueryDefinitionRangeParameter {

  /**
   * Number of units to go back from now for the DAY, MONTH and YEAR units.
   */
  private long searchRangeCount;
  /**
   * Start and end are yyyyMMdd strings read by FolderHelper.getCalendar; end is only used with
   * FIXEDRANGE, and a string shorter than eight characters makes that date null.
   */
  private String searchRangeEnd;
  private String searchRangeStart;
  private FMSearchUnit searchRangeUnit;

  public long getSearchRangeCount() {
    return searchRangeCount;
  }

  public String getSearchRangeEnd() {
    return searchRangeEnd;
  }

  public String getSearchRangeStart() {
    return searchRangeStart;
  }

  public FMSearchUnit getSearchRangeUnit() {
    return searchRangeUnit;
  }

  public void setSearchRangeCount(long searchRangeCount) {
    this.searchRangeCount = searchRangeCount;
  }

  public void setSearchRangeEnd(String searchRangeEnd) {
    this.searchRangeEnd = searchRangeEnd;
  }

  public void setSearchRangeStart(String searchRangeStart) {
    this.searchRangeStart = searchRangeStart;
  }

  public void setSearchRangeUnit(FMSearchUnit searchRangeUnit) {
    this.searchRangeUnit = searchRangeUnit;
  }

}

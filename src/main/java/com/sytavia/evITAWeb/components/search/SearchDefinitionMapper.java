/*
 * Converts saved search settings between the string-based SearchDefinition and a SettingsView, in
 * both directions. Reading applies a definition onto an existing view: a stored time filter
 * replaces the stored dates with a range computed from the search component and ending today,
 * otherwise the stored dates and open flags are copied. Numeric strings overwrite view values only
 * when they parse, and flags count as set only when equal to "1". Writing encodes booleans as
 * "1"/"0", numbers as decimal text and the time filter as its ordinal, and stamps the current
 * time.
 */
package com.sytavia.evITAWeb.components.search;

import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.ResultListFilterMapper;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.Calendar;

public class SearchDefinitionMapper {

  private SearchDefinitionMapper() {

    // hidden utility class
  }

  public static void mapSearchDefintionValuesToExistingSettingsView(SearchDefinition searchDefinition, SettingsView settingsView,
      final SearchComponent searchComponent, WebSession session) {

    // Stays NONE for a null or empty filter mode; a non-numeric value makes Integer.valueOf throw
    // NumberFormatException out of this method.
    TimeFilterIntervalType timeFilterIntervalType = TimeFilterIntervalType.NONE;
    if (searchDefinition.getFilterMode() != null && !searchDefinition.getFilterMode().isEmpty()) {
      timeFilterIntervalType = TimeFilterIntervalType.getTimeFilterIntervalType(Integer.valueOf(searchDefinition.getFilterMode()));
    }
    if (!TimeFilterIntervalType.NONE.equals(timeFilterIntervalType)) {
      settingsView.setTimeFilter(timeFilterIntervalType);
      // The start date is derived from the component's range and range unit together with the
      // filter and formatted through the session; the end date is today.
      settingsView.setStartDate(DateHelper.getDateAsString(session,
          ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(timeFilterIntervalType, searchComponent.getRange(),
              searchComponent.getRangeUnit()),
          false));

      settingsView.setEndDate(DateHelper.getDateAsString(session, ResultListFilterMapper.getTodaysDate(), false));
      // reset open range for start and end date since currently the
      // time filter
      // option is selected
      settingsView.setStartRangeOpen(false);
      settingsView.setEndRangeOpen(false);
    } else {
      settingsView.setStartDate(searchDefinition.getStartDate());
      settingsView.setEndDate(searchDefinition.getEndDate());
      // Only the exact string "1" opens the range, so "0", "" and other text give false; a null
      // flag throws NullPointerException from isEmpty.
      settingsView.setStartRangeOpen(!searchDefinition.getStartDateOpen().isEmpty() && "1".equals(searchDefinition.getStartDateOpen()));
      settingsView.setEndRangeOpen(!searchDefinition.getEndDateOpen().isEmpty() && "1".equals(searchDefinition.getEndDateOpen()));
    }

    // Each limit is applied only when its text parses: "500" sets 500, while null, "" or "abc"
    // keep the view's current value.
    Integer intValue = getIntegerFromDbString(searchDefinition.getHitLimit());
    if (intValue != null) {
      settingsView.setHitLimit(intValue);
    }
    intValue = getIntegerFromDbString(searchDefinition.getMaxHits());
    if (intValue != null) {
      settingsView.setMaximumHits(intValue);
    }
    intValue = getIntegerFromDbString(searchDefinition.getMaxDuration());
    if (intValue != null) {
      settingsView.setMaximumDuration(intValue);
    }
    // cast all values to boolean to enforce valid value
    settingsView.setCanSearchAllVersions(!searchDefinition.getVersionMode().isEmpty() && "1".equals(searchDefinition.getVersionMode()));
    // Both the permission and the choice to search all versions come from the same versionMode
    // flag, so a stored "1" turns both on.
    settingsView.setSearchAllVersions(("1".equals(searchDefinition.getVersionMode())));
    intValue = getIntegerFromDbString(searchDefinition.getSearchMode());
    if (intValue != null) {
      settingsView.setSearchMode(intValue);
    }
    // Root-task-only search follows the same "1" rule, and taskMode must be non-null here.
    settingsView.setRootTaskSearchOnly(!searchDefinition.getTaskMode().isEmpty() && "1".equals(searchDefinition.getTaskMode()));
  }

  /**
   * Builds a new definition for the given dialog, user and role from the view; the view's time
   * filter must be non-null because its ordinal is read.
   */
  public static SearchDefinition mapSettingsViewToSearchDefintion(final String searchComponentId, final String userId, final String roleId,
      SettingsView settingsView) {

    SearchDefinition searchDefinition = new SearchDefinition();
    searchDefinition.setSearchDialogId(searchComponentId);
    searchDefinition.setUserId(userId);
    searchDefinition.setRoleId(roleId);
    searchDefinition.setStartDate(settingsView.getStartDate());
    searchDefinition.setEndDate(settingsView.getEndDate());
    searchDefinition.setStartDateOpen(settingsView.isStartRangeOpen() ? "1" : "0");
    searchDefinition.setEndDateOpen(settingsView.isEndRangeOpen() ? "1" : "0");
    searchDefinition.setHitLimit(String.valueOf(settingsView.getHitLimit()));
    searchDefinition.setMaxHits(String.valueOf(settingsView.getMaximumHits()));
    searchDefinition.setMaxDuration(String.valueOf(settingsView.getMaximumDuration()));
    searchDefinition.setSearchMode(String.valueOf(settingsView.getSearchMode()));
    searchDefinition.setVersionMode(settingsView.isSearchAllVersions() ? "1" : "0");
    searchDefinition.setTaskMode(settingsView.isRootTaskSearchOnly() ? "1" : "0");
    // Stored as the ordinal, e.g. "0" for the first constant, which the reverse mapping parses and
    // passes to getTimeFilterIntervalType.
    searchDefinition.setFilterMode(String.valueOf(settingsView.getTimeFilter().ordinal()));

    // Records when this definition was built, as the current time formatted for a database
    // timestamp.
    searchDefinition.setTimestamp(DateHelper.formatDateForDbTimestamp(Calendar.getInstance().getTime()));

    return searchDefinition;
  }

  /**
   * Integer.parseInt throws NumberFormatException for null as well as for empty or non-numeric
   * text, so all of these return null; callers treat null as leave the value unchanged.
   */
  private static Integer getIntegerFromDbString(String value) {

    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      // ignore exception here
    }
    return null;
  }
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import java.util.Set;

/**
 * WorkbasketContentViewDefinition of the document server.
 */
public interface IWorkbasketContentViewDefinition
{
	/**
	 * Returns the available filter views.
	 * @return the available filter views
	 */
	Set<WorkbasketContentViewFilterView> getAvailableFilterViews();

	/**
	 * Returns the available filters.
	 * @return the available filters
	 */
	Set<WorkbasketContentViewFilter> getAvailableFilters();

	/**
	 * Returns the finished tasks search range.
	 * @return the finished tasks search range
	 */
	int getFinishedTasksSearchRange();

	/**
	 * Returns the finished tasks search range unit.
	 * @return the finished tasks search range unit
	 */
	WorkbasketContentSearchRangeUnit getFinishedTasksSearchRangeUnit();

	/**
	 * Returns the hit limit.
	 * @return the hit limit
	 */
	int getHitLimit();

	/**
	 * Returns the hit limit threshold.
	 * @return the hit limit threshold
	 */
	int getHitLimitThreshold();

	/**
	 * Returns the initial filters.
	 * @return the initial filters
	 */
	Set<WorkbasketContentViewFilter> getInitialFilters();

	/**
	 * Returns the initial reminder statuses.
	 * @return the initial reminder statuses
	 */
	Set<ReminderStatus> getInitialReminderStatuses();

	/**
	 * Returns the max hits.
	 * @return the max hits
	 */
	int getMaxHits();

	/**
	 * Returns the result dlgid.
	 * @param value the value
	 * @return the result dlgid
	 */
	String getResultDlgID(String value);

	/**
	 * Returns the search period type.
	 * @return the search period type
	 */
	com.sytavia.blueline.SearchPeriodType getSearchPeriodType();

	/**
	 * Returns the search range.
	 * @return the search range
	 */
	int getSearchRange();

	/**
	 * Returns the search range unit.
	 * @return the search range unit
	 */
	WorkbasketContentSearchRangeUnit getSearchRangeUnit();

	/**
	 * Returns the time limit.
	 * @return the time limit
	 */
	int getTimeLimit();

	/**
	 * Tells whether auto update tasks.
	 * @return the auto update tasks
	 */
	boolean isAutoUpdateTasks();

	/**
	 * Tells whether end range open.
	 * @return the end range open
	 */
	boolean isEndRangeOpen();

	/**
	 * Tells whether show finished tasks count.
	 * @return the show finished tasks count
	 */
	boolean isShowFinishedTasksCount();

	/**
	 * Tells whether start range open.
	 * @return the start range open
	 */
	boolean isStartRangeOpen();

	/**
	 * Returns the update workbasket content interval.
	 * @return the update workbasket content interval
	 */
	int getUpdateWorkbasketContentInterval();

	/**
	 * Tells whether auto update workbasket content.
	 * @return the auto update workbasket content
	 */
	boolean isAutoUpdateWorkbasketContent();
}

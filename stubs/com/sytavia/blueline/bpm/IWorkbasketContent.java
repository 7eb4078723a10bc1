// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.QuerySelectMode;
import com.sytavia.blueline.SearchPeriodType;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * WorkbasketContent of the document server.
 */
public interface IWorkbasketContent
{
	/**
	 * Returns the fetch next.
	 * @return the fetch next
	 */
	IDocumentHitList fetchNext();

	/**
	 * Returns the bpm databases.
	 * @return the bpm databases
	 */
	String getBpmDatabases();

	/**
	 * Returns the end date.
	 * @return the end date
	 */
	Date getEndDate();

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
	 * Returns the max hits.
	 * @return the max hits
	 */
	int getMaxHits();

	/**
	 * Returns the max reminder date.
	 * @return the max reminder date
	 */
	String getMaxReminderDate();

	/**
	 * Returns the min reminder date.
	 * @return the min reminder date
	 */
	String getMinReminderDate();

	/**
	 * Returns the process types.
	 * @return the process types
	 */
	Set getProcessTypes();

	/**
	 * Returns the reminder statuses.
	 * @return the reminder statuses
	 */
	Set<ReminderStatus> getReminderStatuses();

	/**
	 * Returns the retention state.
	 * @return the retention state
	 */
	String getRetentionState();

	/**
	 * Returns the search period type.
	 * @return the search period type
	 */
	SearchPeriodType getSearchPeriodType();

	/**
	 * Returns the sql statement.
	 * @return the sql statement
	 */
	String getSqlStatement();

	/**
	 * Returns the start date.
	 * @return the start date
	 */
	Date getStartDate();

	/**
	 * Returns the task meta types.
	 * @return the task meta types
	 */
	String getTaskMetaTypes();

	/**
	 * Returns the task statuses.
	 * @return the task statuses
	 */
	Set<TaskStatus> getTaskStatuses();

	/**
	 * Returns the time limit.
	 * @return the time limit
	 */
	int getTimeLimit();

	/**
	 * Returns the query.
	 * @return the query
	 */
	IDocumentHitList query();

	/**
	 * Returns the refresh tasks.
	 * @param flag the flag
	 * @param flag2 the flag2
	 * @return the refresh tasks
	 */
	List< ITask > refreshTasks(boolean flag, boolean flag2);

	/**
	 * Sets the bpm databases.
	 * @param databases the databases
	 */
	void setBpmDatabases(Set<IBpmDatabase> databases);

	/**
	 * Sets the end date.
	 * @param endDate the end date
	 */
	void setEndDate(Date endDate);

	/**
	 * Sets the hit limit.
	 * @param number the number
	 */
	void setHitLimit(int number);

	/**
	 * Sets the hit limit threshold.
	 * @param number the number
	 */
	void setHitLimitThreshold(int number);

	/**
	 * Sets the max hits.
	 * @param number the number
	 */
	void setMaxHits(int number);

	/**
	 * Sets the process types.
	 * @param processTypes the process types
	 */
	void setProcessTypes(Set<IProcessType> processTypes);

	/**
	 * Sets the reminder statuses.
	 * @param set the value
	 */
	void setReminderStatuses(Set<ReminderStatus> set);

	/**
	 * Sets the sql statement.
	 * @param value the value
	 */
	void setSqlStatement(String value);

	/**
	 * Sets the start date.
	 * @param startDate the start date
	 */
	void setStartDate(Date startDate);

	/**
	 * Sets the task statuses.
	 * @param set the value
	 */
	void setTaskStatuses(Set<TaskStatus> set);

	/**
	 * Sets the time limit.
	 * @param number the number
	 */
	void setTimeLimit(int number);

	/**
	 * Sets the search period type.
	 * @param searchPeriodType the search period type
	 */
	void setSearchPeriodType(SearchPeriodType searchPeriodType);

	/**
	 * Sets the select mode.
	 * @param selectMode the select mode
	 */
	void setSelectMode(QuerySelectMode selectMode);
}

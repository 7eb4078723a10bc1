// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.notification;

import com.sytavia.blueline.SearchPeriodType;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.TaskStatus;
import java.util.Date;
import java.util.Set;

/** Stand-in for INotificationQuerySubscriptionDetails. */
public interface INotificationQuerySubscriptionDetails extends INotificationSubscriptionDetails {
	/** Returns the aggregation type. */
	NotificationSubscriptionAggregationType getAggregationType();

	/** Returns the database ids. */
	String[] getDatabaseIDs();

	/** Returns the hit limit. */
	int getHitLimit();

	/** Returns the internal sqlstatement. */
	String getInternalSQLStatement();

	/** Returns the query schedule delay. */
	long getQueryScheduleDelay();

	/** Returns the receiver workbasket ids. */
	String[] getReceiverWorkbasketIDs();

	/** Returns the reminder statuses. */
	Set<ReminderStatus> getReminderStatuses();

	/** Returns the retention state. */
	int getRetentionState();

	/** Returns the sqlstatement. */
	String getSQLStatement();

	/** Returns the search period type. */
	SearchPeriodType getSearchPeriodType();

	/** Returns the search range count. */
	int getSearchRangeCount();

	/** Returns the search range end. */
	Date getSearchRangeEnd();

	/** Returns the search range start. */
	Date getSearchRangeStart();

	/** Returns the search range unit. */
	NotificationSubscriptionSearchRangeUnit getSearchRangeUnit();

	/** Returns the task statuses. */
	Set<TaskStatus> getTaskStatuses();

	/** Returns the time limit. */
	long getTimeLimit();

	/** Whether it is current version only. */
	boolean isCurrentVersionOnly();

	/** Whether it is notify on no results. */
	boolean isNotifyOnNoResults();

	/** Whether it is root task only. */
	boolean isRootTaskOnly();

	/** Sets the aggregation type. */
	void setAggregationType(NotificationSubscriptionAggregationType notificationSubscriptionAggregationType);

	/** Sets the current version only. */
	void setCurrentVersionOnly(boolean flag);

	/** Sets the hit limit. */
	void setHitLimit(int number);

	/** Sets the notify on no results. */
	void setNotifyOnNoResults(boolean flag);

	/** Sets the query schedule delay. */
	void setQueryScheduleDelay(long value);

	/** Sets the reminder statuses. */
	void setReminderStatuses(Set<ReminderStatus> set);

	/** Sets the retention state. */
	void setRetentionState(int number);

	/** Sets the root task only. */
	void setRootTaskOnly(boolean flag);

	/** Sets the sqlstatement. */
	void setSQLStatement(String text);

	/** Sets the search period type. */
	void setSearchPeriodType(SearchPeriodType searchPeriodType);

	/** Sets the search range count. */
	void setSearchRangeCount(int number);

	/** Sets the search range end. */
	void setSearchRangeEnd(Date date);

	/** Sets the search range start. */
	void setSearchRangeStart(Date date);

	/** Sets the search range unit. */
	void setSearchRangeUnit(NotificationSubscriptionSearchRangeUnit notificationSubscriptionSearchRangeUnit);

	/** Sets the task statuses. */
	void setTaskStatuses(Set<TaskStatus> set);

	/** Sets the time limit. */
	void setTimeLimit(long timeLimit);
}

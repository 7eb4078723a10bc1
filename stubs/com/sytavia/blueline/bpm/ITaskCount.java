// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * TaskCount of the document server.
 */
public interface ITaskCount
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	long getCount();

	/**
	 * Returns the databaseid.
	 * @return the databaseid
	 */
	String getDatabaseID();

	/**
	 * Returns the process typeid.
	 * @return the process typeid
	 */
	String getProcessTypeID();

	/**
	 * Returns the reminder status.
	 * @return the reminder status
	 */
	ReminderStatus getReminderStatus();

	/**
	 * Returns the task status.
	 * @return the task status
	 */
	TaskStatus getTaskStatus();

	/**
	 * Returns the workbasketid.
	 * @return the workbasketid
	 */
	String getWorkbasketID();
}

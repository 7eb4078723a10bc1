// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * WorkbasketContentViewFilterView values of the document server.
 */
public enum WorkbasketContentViewFilterView
{
	/** completed tasks */
	COMPLETED_TASKS,
	/** current tasks */
	CURRENT_TASKS,
	/** follow up tasks */
	FOLLOW_UP_TASKS,
	/** future tasks */
	FUTURE_TASKS,
	/** info tasks */
	INFO_TASKS,
	/** processing tasks */
	PROCESSING_TASKS
}

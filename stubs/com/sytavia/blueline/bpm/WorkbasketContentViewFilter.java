// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * WorkbasketContentViewFilter values of the document server.
 */
public enum WorkbasketContentViewFilter
{
	/** finished tasks */
	FINISHED_TASKS,
	/** future tasks */
	FUTURE_TASKS,
	/** info tasks */
	INFO_TASKS,
	/** pending tasks */
	PENDING_TASKS,
	/** processing tasks */
	PROCESSING_TASKS
}

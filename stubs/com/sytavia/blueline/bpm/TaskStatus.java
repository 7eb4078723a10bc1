// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * TaskStatus values of the document server.
 */
public enum TaskStatus
{
	/** active */
	ACTIVE,
	/** agent failed */
	AGENT_FAILED,
	/** canceled */
	CANCELED,
	/** completed */
	COMPLETED,
	/** completed with error */
	COMPLETED_WITH_ERROR,
	/** disabled */
	DISABLED,
	/** ignored */
	IGNORED,
	/** not executable */
	NOT_EXECUTABLE,
	/** not executable completed */
	NOT_EXECUTABLE_COMPLETED,
	/** ready */
	READY,
	/** ready with missing receiver */
	READY_WITH_MISSING_RECEIVER,
	/** skipped */
	SKIPPED,
	/** waiting */
	WAITING,
	/** waiting for subtask completion */
	WAITING_FOR_SUBTASK_COMPLETION;

	/** Statuses of tasks that are done. */
	public static final Set<TaskStatus> FINISHED_TASKS = Collections.unmodifiableSet(EnumSet.of(COMPLETED, COMPLETED_WITH_ERROR, CANCELED, SKIPPED, IGNORED, NOT_EXECUTABLE_COMPLETED));
	/** Statuses of tasks still waiting for their turn. */
	public static final Set<TaskStatus> FUTURE_TASKS = Collections.unmodifiableSet(EnumSet.of(WAITING));
	/** Statuses of tasks to be worked on now. */
	public static final Set<TaskStatus> PENDING_TASKS = Collections.unmodifiableSet(EnumSet.of(READY, READY_WITH_MISSING_RECEIVER, ACTIVE, WAITING_FOR_SUBTASK_COMPLETION, AGENT_FAILED));
	/** Statuses of tasks that only inform. */
	public static final Set<TaskStatus> INFO_TASKS = Collections.unmodifiableSet(EnumSet.of(NOT_EXECUTABLE));
	/** Every status. */
	public static final Set<TaskStatus> ALL_TASKS = Collections.unmodifiableSet(EnumSet.allOf(TaskStatus.class));
}

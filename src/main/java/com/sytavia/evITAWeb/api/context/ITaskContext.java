package com.sytavia.evITAWeb.api.context;

import com.sytavia.blueline.bpm.ITask;

/**
 * Scripting API view of the task context.
 */
public interface ITaskContext extends ISourceContext {

	/**
	 * Returns the task.
	 */
	ITask getTask();
}

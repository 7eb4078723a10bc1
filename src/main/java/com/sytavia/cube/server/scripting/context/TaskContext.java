/*
 * Holds the task a script runs against; the task stays null when the factory cannot resolve the
 * given UUID in the session.
 */
package com.sytavia.cube.server.scripting.context;

import com.sytavia.blueline.bpm.ITask;
import com.sytavia.evITAWeb.api.context.ITaskContext;

public class TaskContext extends CreationContextImpl implements ITaskContext {

	private ITask task;
	
	@Override
	public ITask getTask() {
		return task;
	}

	protected void setTask(ITask task) {
		this.task = task;
	}
}

package com.sytavia.evITAWeb.scripting.bpmservice.task;

import com.sytavia.blueline.bpm.ITask;
import com.sytavia.evITAWeb.scripting.toolbar.ToolbarButtonAction;

/**
 * Button action of a task ribbon.
 */
public abstract class TaskRibbonButtonAction extends ToolbarButtonAction {

	private ITask task;

	/**
	 * Sets the task.
	 */
	public void setTask(ITask task) {
		this.task = task;
	}

	/**
	 * Returns the task.
	 */
	public ITask getTask() {
		return this.task;
	}
}

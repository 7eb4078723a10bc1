package com.sytavia.evITAWeb.workflow.dialogs;

/**
 * The priority the user sets for tasks, handed to the scripting before it is applied; the
 * scripting may change it.
 */
public class TaskPriorityImpl {
	private Integer priority;

	public Integer getPriority() {
		return this.priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	@Override
	public String toString() {
		StringBuilder logInfo = new StringBuilder("ITaskPriority:{");
		logInfo.append("\npriority =").append(priority);
		logInfo.append("}");

		return logInfo.toString();
	}
}

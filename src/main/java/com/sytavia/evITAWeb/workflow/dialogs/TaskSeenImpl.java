/*
 * Holds a single seen flag for a task, which starts false.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.evITAWeb.api.bpmservice.dialogs.ITaskSeen;

public class TaskSeenImpl implements ITaskSeen {
	private boolean seenState = false;

	@Override
	public boolean isSeen() {
		return this.seenState;
	}

	@Override
	public void setSeen(boolean seenState) {
		this.seenState = seenState;

	}

	@Override
	public String toString() {
		// With a false flag this builds "ITaskSeen:{", then a new line "seenState =false", then
		// "}".
		StringBuilder logInfo = new StringBuilder("ITaskSeen:{");
		logInfo.append("\nseenState =").append(seenState);
		logInfo.append("}");

		return logInfo.toString();
	}

}

package com.sytavia.evITAWeb.api.bpmservice.dialogs;

/**
 * Scripting API view of the task seen.
 */
public interface ITaskSeen {

	/**
	 * Tells whether seen applies.
	 */
	boolean isSeen();

	/**
	 * Sets the seen.
	 */
	void setSeen(boolean seenState);
}

package com.sytavia.evITAWeb.api.user.settings;

/**
 * Scripting API view of the tasks settings.
 */
public interface ITasksSettings {

	/**
	 * Scripting API view of the mark task as read mode.
	 */
	enum MarkTaskAsReadMode {
		ON_OPEN,
		ON_START;
	}

	/**
	 * Scripting API view of the task start mode.
	 */
	enum TaskStartMode {
		ON_OPEN,
		ON_OPEN_EXCLUSIVE_ONLY;
	}
}

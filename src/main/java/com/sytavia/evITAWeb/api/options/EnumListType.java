package com.sytavia.evITAWeb.api.options;

/**
 * The lists that an action can have refreshed; each has a client list refresh type of the same name.
 */
public enum EnumListType {
	CURRENT_LIST,
	HISTORY,
	LINKS,
	REFERENCES,
	TASK_ATTACHMENTS,
	TASK_SUBTASKS,
	WORKBASKET,
	FOLDER;
}

package com.sytavia.evITAWeb.api.context;

/**
 * Scripting API view of the add information object context.
 */
public enum AddInformationObjectContext {
	ARCHIVED,
	COPIED,
	MOVED;
}

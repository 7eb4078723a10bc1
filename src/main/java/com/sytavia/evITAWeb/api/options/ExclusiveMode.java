package com.sytavia.evITAWeb.api.options;

/**
 * Scripting API view of the exclusive mode.
 */
public enum ExclusiveMode {
	EXCLUSIVE,
	NON_EXCLUSIVE;
}

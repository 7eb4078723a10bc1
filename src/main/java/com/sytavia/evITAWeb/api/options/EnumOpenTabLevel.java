package com.sytavia.evITAWeb.api.options;

/**
 * Scripting API view of the enum open tab level.
 */
public enum EnumOpenTabLevel {
	STANDARD;
}

package com.sytavia.evITAWeb.api.options;

/**
 * Scripting API view of the enum readonly mode.
 */
public enum EnumReadonlyMode {
	READONLY,
	STANDARD;
}

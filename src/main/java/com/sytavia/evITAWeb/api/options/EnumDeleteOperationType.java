package com.sytavia.evITAWeb.api.options;

/**
 * Scripting API view of the enum delete operation type.
 */
public enum EnumDeleteOperationType {
	DELETE_LOGICALLY,
	DELETE_PHYSICALLY,
	PRIVILEGED_DELETE_LOGICALLY,
	PRIVILEGED_DELETE_PHYSICALLY;
}

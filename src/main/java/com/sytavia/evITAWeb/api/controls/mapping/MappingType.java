package com.sytavia.evITAWeb.api.controls.mapping;

/**
 * Scripting API view of the mapping type.
 */
public enum MappingType {
	CONTROL_NAME,
	DESCRIPTOR_ID;
}

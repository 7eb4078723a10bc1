package com.sytavia.evITAWeb.api.controls.mapping;

/**
 * Scripting API view of the has source.
 */
public interface HasSource {

	/**
	 * Returns the source.
	 */
	String getSource();

	/**
	 * Returns the source type.
	 */
	MappingType getSourceType();
}

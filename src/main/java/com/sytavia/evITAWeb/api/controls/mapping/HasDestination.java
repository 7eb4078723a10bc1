package com.sytavia.evITAWeb.api.controls.mapping;

/**
 * Scripting API view of the has destination.
 */
public interface HasDestination {

	/**
	 * Returns the destination.
	 */
	String getDestination();

	/**
	 * Returns the destination type.
	 */
	MappingType getDestinationType();
}

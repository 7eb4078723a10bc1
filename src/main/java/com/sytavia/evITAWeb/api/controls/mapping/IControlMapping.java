package com.sytavia.evITAWeb.api.controls.mapping;

/**
 * Scripting API view of the control mapping.
 */
public interface IControlMapping extends HasSource, HasDestination {

	/**
	 * Sets the source.
	 */
	void setSource(String source);

	/**
	 * Sets the source type.
	 */
	void setSourceType(MappingType sourceType);

	/**
	 * Sets the destination.
	 */
	void setDestination(String destination);

	/**
	 * Sets the destination type.
	 */
	void setDestinationType(MappingType destinationType);
}

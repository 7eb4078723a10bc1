package com.sytavia.evITAWeb.api.document;

import com.sytavia.blueline.IRepresentation;

/**
 * Scripting API view of the representation.
 */
public interface Representation {

	/**
	 * Returns the description.
	 */
	String getDescription();

	/**
	 * Returns the representation.
	 */
	IRepresentation getRepresentation();

	/**
	 * Returns the type.
	 */
	String getType();
}

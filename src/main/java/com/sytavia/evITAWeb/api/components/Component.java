package com.sytavia.evITAWeb.api.components;

/**
 * Scripting API view of the component.
 */
public interface Component {

	/**
	 * Returns the id.
	 */
	String getId();
}

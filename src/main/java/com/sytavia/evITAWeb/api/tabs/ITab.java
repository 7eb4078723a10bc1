package com.sytavia.evITAWeb.api.tabs;

/**
 * Scripting API view of the tab.
 */
public interface ITab {

	/**
	 * Returns the type.
	 */
	int getType();

	/**
	 * Returns the name.
	 */
	String getName();

	/**
	 * Returns the id.
	 */
	String getId();
}

package com.sytavia.evITAWeb.api.objects;

/**
 * Scripting API view of the color scheme.
 */
public interface IColorScheme {

	/**
	 * Returns the name.
	 */
	String getName();
}

package com.sytavia.evITAWeb.api.navigation.menu;

/**
 * Scripting API view of the dropdown menu elements.
 */
public interface IDropdownMenuElements extends IMenuElements {

	/**
	 * Returns the icon id.
	 */
	String getIconID();

	/**
	 * Returns the image path.
	 */
	String getImagePath();

	/**
	 * Returns the title.
	 */
	String getTitle();
}

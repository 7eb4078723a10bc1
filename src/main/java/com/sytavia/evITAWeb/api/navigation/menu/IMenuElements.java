package com.sytavia.evITAWeb.api.navigation.menu;

import com.sytavia.evITAWeb.api.toolbar.Button;

import java.util.List;

/**
 * Scripting API view of the menu elements.
 */
public interface IMenuElements {

	/**
	 * Returns the groups.
	 */
	List<List<Button>> getGroups();
}

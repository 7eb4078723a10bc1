package com.sytavia.evITAWeb.api.toolbar;

import java.util.List;
import java.util.Vector;

/**
 * Scripting API view of the toolbar.
 */
public interface Toolbar {

	/**
	 * Returns the buttons.
	 */
	Vector<Button> getButtons();

	/**
	 * Returns the custom groups.
	 */
	List<ICustomGroup> getCustomGroups();
}

package com.sytavia.evITAWeb.api.toolbar;

import java.util.Vector;

/**
 * Scripting API view of the custom group.
 */
public interface ICustomGroup {

	/**
	 * Returns the buttons.
	 */
	Vector<Button> getButtons();

	/**
	 * Sets the display name.
	 */
	void setDisplayName(String displayName);

	/**
	 * Sets the name.
	 */
	void setName(String name);
}

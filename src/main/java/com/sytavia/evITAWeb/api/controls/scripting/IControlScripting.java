package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.evITAWeb.api.controls.scripting.events.IControlScriptingEvents;

/**
 * Scripting API view of the control scripting.
 */
public interface IControlScripting {

	/**
	 * Returns the on changed events.
	 */
	IControlScriptingEvents getOnChangedEvents();

	/**
	 * Tells whether refresh dialog applies.
	 */
	boolean isRefreshDialog();

	/**
	 * Sets the refresh dialog.
	 */
	void setRefreshDialog(boolean refreshDialog);
}

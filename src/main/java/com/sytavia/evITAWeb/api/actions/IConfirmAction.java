package com.sytavia.evITAWeb.api.actions;

import com.sytavia.evITAWeb.api.toolbar.Button;

/**
 * Scripting API view of the confirm action.
 */
public interface IConfirmAction extends IMessageAction {

	/**
	 * Returns the cancel button.
	 */
	Button getCancelButton();

	/**
	 * Returns the ok button.
	 */
	Button getOKButton();
}

package com.sytavia.evITAWeb.api.actions;

import com.sytavia.evITAWeb.api.dialogs.IDialogControl;

import java.util.List;

/**
 * Scripting API view of the open dialog action.
 */
public interface IOpenDialogAction extends IMessageAction {

	/**
	 * Returns the control.
	 */
	IDialogControl getControl();

	/**
	 * Returns the title.
	 */
	String getTitle();

	/**
	 * Returns the controls.
	 */
	List<IDialogControl> getControls();

	/**
	 * Sets the control.
	 */
	void setControl(IDialogControl control);
}

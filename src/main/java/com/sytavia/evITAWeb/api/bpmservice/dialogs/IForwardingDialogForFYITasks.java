package com.sytavia.evITAWeb.api.bpmservice.dialogs;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;

/**
 * Scripting API view of the forwarding dialog for fyi tasks.
 */
public interface IForwardingDialogForFYITasks extends IFYIDialog {

	/**
	 * Returns the name.
	 */
	String getName();

	/**
	 * Returns the open process instance check box.
	 */
	IDialogCheckBox getOpenProcessInstanceCheckBox() throws EvitaWebException;

	/**
	 * Tells whether name visible applies.
	 */
	boolean isNameVisible();

	/**
	 * Sets the name.
	 */
	void setName(String name);

	/**
	 * Sets the name visible.
	 */
	void setNameVisible(boolean visible);
}

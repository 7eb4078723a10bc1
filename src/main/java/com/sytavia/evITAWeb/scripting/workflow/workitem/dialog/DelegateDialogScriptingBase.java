package com.sytavia.evITAWeb.scripting.workflow.workitem.dialog;

import com.sytavia.evITAWeb.workflow.dialogs.DelegateDialogImpl;

/**
 * Script of the delegate dialog of a work item.
 */
public class DelegateDialogScriptingBase extends DialogScriptingBase {

	private DelegateDialogImpl dialog;

	/**
	 * Sets the dialog.
	 */
	public void setDialog(DelegateDialogImpl dialog) {
		this.dialog = dialog;
	}

	/**
	 * Returns the dialog.
	 */
	public DelegateDialogImpl getDialog() {
		return this.dialog;
	}
}

package com.sytavia.evITAWeb.scripting.workflow.workitem.dialog;

import com.sytavia.evITAWeb.workflow.dialogs.SendCopyDialogImpl;

/**
 * Script of the send copy dialog of a work item.
 */
public class SendCopyDialogScriptingBase extends DialogScriptingBase {

	private SendCopyDialogImpl dialog;

	/**
	 * Sets the dialog.
	 */
	public void setDialog(SendCopyDialogImpl dialog) {
		this.dialog = dialog;
	}

	/**
	 * Returns the dialog.
	 */
	public SendCopyDialogImpl getDialog() {
		return this.dialog;
	}
}

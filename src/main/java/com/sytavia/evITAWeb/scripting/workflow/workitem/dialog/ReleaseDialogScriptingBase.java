package com.sytavia.evITAWeb.scripting.workflow.workitem.dialog;

import com.sytavia.evITAWeb.workflow.dialogs.ReleaseDialogImpl;

/**
 * Script of the release dialog of a work item.
 */
public class ReleaseDialogScriptingBase extends DialogScriptingBase {

	private ReleaseDialogImpl dialog;

	/**
	 * Sets the dialog.
	 */
	public void setDialog(ReleaseDialogImpl dialog) {
		this.dialog = dialog;
	}

	/**
	 * Returns the dialog.
	 */
	public ReleaseDialogImpl getDialog() {
		return this.dialog;
	}
}

package com.sytavia.evITAWeb.api.workflow;

import com.sytavia.evITAWeb.api.dialogs.IDialogView;

/**
 * Scripting API view of the work item view.
 */
public interface IWorkItemView extends IDialogView {

	/**
	 * Returns the class name of the document scripting, empty when none is configured.
	 * @return the class name
	 */
	String getDocumentScriptingClassName();
}

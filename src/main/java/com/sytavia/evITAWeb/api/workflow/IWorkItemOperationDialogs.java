package com.sytavia.evITAWeb.api.workflow;

/**
 * Scripting API view of the work item operation dialogs.
 */
public interface IWorkItemOperationDialogs {

	/**
	 * Returns the delegate dialog scripting class name.
	 */
	String getDelegateDialogScriptingClassName();

	/**
	 * Returns the release dialog scripting class name.
	 */
	String getReleaseDialogScriptingClassName();

	/**
	 * Returns the send copy dialog scripting class name.
	 */
	String getSendCopyDialogScriptingClassName();
}

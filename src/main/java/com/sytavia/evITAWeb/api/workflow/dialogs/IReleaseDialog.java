package com.sytavia.evITAWeb.api.workflow.dialogs;

/**
 * Scripting API view of the release dialog.
 */
public interface IReleaseDialog extends ISendCopyDialog {

}

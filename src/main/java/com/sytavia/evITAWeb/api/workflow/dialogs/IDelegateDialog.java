package com.sytavia.evITAWeb.api.workflow.dialogs;

/**
 * Scripting API view of the delegate dialog.
 */
public interface IDelegateDialog extends ISendCopyDialog {

}

package com.sytavia.evITAWeb.api.workflow.dialogs;

/**
 * Scripting API view of the send copy dialog.
 */
public interface ISendCopyDialog {

}

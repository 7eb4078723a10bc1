package com.sytavia.evITAWeb.api.bpmservice.dialogs;

/**
 * Scripting API view of the scheduling dialog.
 */
public interface ISchedulingDialog extends ISuspendDialog {

}

package com.sytavia.evITAWeb.api.bpmservice.dialogs;

/**
 * Scripting API view of the assign dialog.
 */
public interface IAssignDialog extends IFYIDialog {

}

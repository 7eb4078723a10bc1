package com.sytavia.evITAWeb.api.dialogs;

/**
 * Scripting API view of the dialog text field.
 */
public interface IDialogTextField extends IDialogControl {

}

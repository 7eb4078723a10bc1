package com.sytavia.evITAWeb.api.dialogs;

/**
 * Scripting API view of the dialog password input.
 */
public interface IDialogPasswordInput extends IDialogControl {

}

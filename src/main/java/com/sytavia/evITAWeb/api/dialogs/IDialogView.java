package com.sytavia.evITAWeb.api.dialogs;

/**
 * Scripting API view of the dialog view.
 */
public interface IDialogView {

}

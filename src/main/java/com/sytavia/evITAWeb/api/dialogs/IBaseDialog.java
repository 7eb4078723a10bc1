package com.sytavia.evITAWeb.api.dialogs;

/**
 * Scripting API view of the base dialog.
 */
public interface IBaseDialog {

}

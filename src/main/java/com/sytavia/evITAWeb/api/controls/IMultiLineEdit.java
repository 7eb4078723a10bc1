package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the multi line edit.
 */
public interface IMultiLineEdit extends ITextField {

}

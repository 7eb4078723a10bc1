package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the text field.
 */
public interface ITextField extends IStringValueControl {

}

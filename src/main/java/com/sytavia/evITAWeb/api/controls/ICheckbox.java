package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the checkbox.
 */
public interface ICheckbox extends IStringValueControl {

}

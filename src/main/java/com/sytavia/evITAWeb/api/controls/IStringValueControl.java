package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the string value control.
 */
public interface IStringValueControl extends IControl {

}

package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the label.
 */
public interface ILabel extends IStringValueControl {

}

package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the frame.
 */
public interface IFrame extends IStringValueControl {

}

package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the selection box.
 */
public interface ISelectionBox extends IStringValueControl {

}

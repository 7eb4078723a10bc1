package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the multi value selection box.
 */
public interface IMultiValueSelectionBox extends IMultiStringValueControl {

}

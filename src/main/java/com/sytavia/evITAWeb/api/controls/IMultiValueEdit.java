package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the multi value edit.
 */
public interface IMultiValueEdit extends IMultiStringValueControl {

}

package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the multi string value control.
 */
public interface IMultiStringValueControl extends IStringValueControl {

}

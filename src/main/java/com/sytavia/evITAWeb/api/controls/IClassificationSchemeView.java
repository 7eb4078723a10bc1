package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the classification scheme view.
 */
public interface IClassificationSchemeView extends IMultiStringValueControl {

}

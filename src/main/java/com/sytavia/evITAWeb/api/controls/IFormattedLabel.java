package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the formatted label.
 */
public interface IFormattedLabel extends ILabel {

}

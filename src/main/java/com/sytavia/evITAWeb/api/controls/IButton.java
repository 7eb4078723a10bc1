package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the button.
 */
public interface IButton extends IControl {

}

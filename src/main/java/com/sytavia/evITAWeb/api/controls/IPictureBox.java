package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the picture box.
 */
public interface IPictureBox extends IControl {

}

package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the date.
 */
public interface IDate extends IControl {

}

package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the timeline control.
 */
public interface ITimelineControl extends IControl {

}

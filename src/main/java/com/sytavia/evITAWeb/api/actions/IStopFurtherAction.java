package com.sytavia.evITAWeb.api.actions;

/**
 * Scripting API view of the stop further action.
 */
public interface IStopFurtherAction extends IMessageAction {

}

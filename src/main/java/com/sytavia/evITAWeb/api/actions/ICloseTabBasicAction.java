package com.sytavia.evITAWeb.api.actions;

/**
 * Scripting API view of the close tab basic action.
 */
public interface ICloseTabBasicAction extends IMessageAction {

}

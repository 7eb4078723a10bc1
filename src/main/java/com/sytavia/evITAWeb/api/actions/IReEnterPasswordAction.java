package com.sytavia.evITAWeb.api.actions;

/**
 * Scripting API view of the re enter password action.
 */
public interface IReEnterPasswordAction extends IMessageAction {

}

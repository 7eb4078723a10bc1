package com.sytavia.evITAWeb.api.actions;

import com.sytavia.evITAWeb.api.tabs.ITab;

/**
 * Scripting API view of the open tab action.
 */
public interface IOpenTabAction extends IMessageAction {

	/**
	 * Returns the tab.
	 */
	ITab getTab();
}

package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.ITabbedDlgControl.ITabbedDlgTab;

/**
 * Scripting API view of the tabbed dlg scripting.
 */
public interface ITabbedDlgScripting extends IControlScripting {

	/**
	 * Called on tab selected; returns the action to run next, or null.
	 */
	IBasicAction onTabSelected(ITabbedDlgTab tab) throws EvitaWebException;
}

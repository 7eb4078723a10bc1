package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;

/**
 * Scripting API view of the selection box scripting.
 */
public interface ISelectionBoxScripting extends IControlScripting {

	/**
	 * Called on select; returns the action to run next, or null.
	 */
	IBasicAction onSelect() throws EvitaWebException;
}

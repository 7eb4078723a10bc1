package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;

/**
 * Scripting API view of the check box scripting.
 */
public interface ICheckBoxScripting extends IControlScripting {

	/**
	 * Called on click; returns the action to run next, or null.
	 */
	IBasicAction onClick() throws EvitaWebException;
}

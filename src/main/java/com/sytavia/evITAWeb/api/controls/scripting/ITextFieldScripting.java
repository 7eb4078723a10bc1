package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;

/**
 * Scripting API view of the text field scripting.
 */
public interface ITextFieldScripting extends IControlScripting {

	/**
	 * Called on value change; returns the action to run next, or null.
	 */
	IBasicAction onValueChange() throws EvitaWebException;
}

package com.sytavia.evITAWeb.api.toolbar;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;

/**
 * Scripting API view of the button action.
 */
public interface ButtonAction {

	/**
	 * Called on click; returns the action to run next, or null.
	 */
	IBasicAction onClick(IButtonActionView buttonActionView) throws EvitaWebException;

	/**
	 * Called on clicked.
	 */
	String onClicked(String[] selectedIds) throws EvitaWebException;
}

package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.api.actions.IBasicAction;

import java.util.List;

/**
 * Scripting API view of the base search selection control scripting.
 */
public interface IBaseSearchSelectionControlScripting extends IControlScripting {

	/**
	 * Called on ok click; returns the action to run next, or null.
	 */
	IBasicAction onOKClick(List<String> values, IDialog dialog) throws EvitaWebException;

	/**
	 * Called on cancel click; returns the action to run next, or null.
	 */
	IBasicAction onCancelClick(IDialog dialog) throws EvitaWebException;
}

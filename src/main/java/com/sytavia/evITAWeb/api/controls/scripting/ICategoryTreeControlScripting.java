package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;

import java.sql.ResultSet;
import java.util.List;

/**
 * Scripting API view of the category tree control scripting.
 */
public interface ICategoryTreeControlScripting extends IControlScripting {

	/**
	 * Called on cancel click; returns the action to run next, or null.
	 */
	IBasicAction onCancelClick() throws EvitaWebException;

	/**
	 * Called on ok click; returns the action to run next, or null.
	 */
	IBasicAction onOKClick(List<String> selectedIds) throws EvitaWebException;

	/**
	 * Called on select; returns the action to run next, or null.
	 */
	IBasicAction onSelect(String id, List<String> selectedIds, boolean all) throws EvitaWebException;

	/**
	 * Called on de select; returns the action to run next, or null.
	 */
	IBasicAction onDeSelect(String id, List<String> selectedIds, boolean all) throws EvitaWebException;

	/**
	 * Called on init.
	 */
	ResultSet onInit() throws EvitaWebException;
}

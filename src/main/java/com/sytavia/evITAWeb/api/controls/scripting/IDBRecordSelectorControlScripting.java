package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;

import java.sql.ResultSet;
import java.util.List;

/**
 * Scripting API view of the db record selector control scripting.
 */
public interface IDBRecordSelectorControlScripting extends IControlScripting {

	/**
	 * Called on init.
	 */
	ResultSet onInit() throws EvitaWebException;

	/**
	 * Called on cancel click; returns the action to run next, or null.
	 */
	IBasicAction onCancelClick() throws EvitaWebException;

	/**
	 * Called on ok click; returns the action to run next, or null.
	 */
	IBasicAction onOKClick(List<String> values, List selectedRows) throws EvitaWebException;

	/**
	 * Called on open dialog for compact mode; returns the action to run next, or null.
	 */
	IBasicAction onOpenDialogForCompactMode() throws EvitaWebException;
}

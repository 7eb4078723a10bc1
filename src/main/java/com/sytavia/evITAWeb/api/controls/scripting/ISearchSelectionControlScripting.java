package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.blueline.IQueryParameter;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.ISearchSelectionControl;

/**
 * Scripting API view of the search selection control scripting.
 */
public interface ISearchSelectionControlScripting extends IControlScripting {

	/**
	 * Called on execute sql.
	 */
	void onExecuteSQL(ISearchSelectionControl control, IQueryParameter parameter) throws EvitaWebException;
}

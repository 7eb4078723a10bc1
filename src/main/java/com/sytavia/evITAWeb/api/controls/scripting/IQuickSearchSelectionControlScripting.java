package com.sytavia.evITAWeb.api.controls.scripting;

import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IQuickSearchSelectionControl;

/**
 * Scripting API view of the quick search selection control scripting.
 */
public interface IQuickSearchSelectionControlScripting extends IControlScripting {

	/**
	 * Called on execute sql.
	 */
	void onExecuteSQL(IQuickSearchSelectionControl control, IQueryParameter parameter) throws EvitaWebException;

	/**
	 * Called on execute sql for quick search.
	 */
	void onExecuteSQLForQuickSearch(IQuickSearchSelectionControl control, IQuickSearchShortcutDefinition definition, IQueryParameter parameter) throws EvitaWebException;
}

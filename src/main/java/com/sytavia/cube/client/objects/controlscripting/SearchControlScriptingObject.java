/*
 * Scripting action for a search control that adds one flag, executeSearch, false unless set, next
 * to the inherited state; the explicit IsCubeSerializable is already inherited.
 */
package com.sytavia.cube.client.objects.controlscripting;

import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SearchControlScriptingObject extends ScriptingActionObject implements IsCubeSerializable {

	private static final long	serialVersionUID	= -2704306446872021252L;

	private boolean executeSearch = false;
	
	public boolean isExecuteSearch() {
		return executeSearch;
	}
	
	public void setExecuteSearch(boolean executeSearch) {
		this.executeSearch = executeSearch;
	}
}

/*
 * Scripting action for a metadata control that adds one flag, refreshWorkBasket, false unless set;
 * everything else comes from ScriptingActionObject. Declaring IsCubeSerializable again repeats
 * what the base class already implements.
 */
package com.sytavia.cube.client.objects.controlscripting;

import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class MetadataControlScriptingObject extends ScriptingActionObject implements IsCubeSerializable{

	private static final long serialVersionUID = 5750702008137169526L;

	private boolean refreshWorkBasket = false;
	
	public boolean isRefreshWorkBasket() {
		return refreshWorkBasket;
	}
	
	public void setRefreshWorkBasket(boolean refreshWorkBasket) {
		this.refreshWorkBasket = refreshWorkBasket;
	}
}

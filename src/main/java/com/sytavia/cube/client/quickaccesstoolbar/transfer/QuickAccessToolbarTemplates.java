/*
 * Serializable lookup table that maps each quick access toolbar type to its toolbar element
 * template. The table is supplied whole through the constructor and read one type at a time. A
 * missing table or a missing type gives null.
 */
package com.sytavia.cube.client.quickaccesstoolbar.transfer;

import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.quickaccesstoolbar.QuickAccessToolbarElement;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

public class QuickAccessToolbarTemplates implements IsCubeSerializable{
	
	private static final long serialVersionUID = -2123320031386346227L;
	
	/**
	 * Stays null when the object is built with the no-argument constructor.
	 */
	private Map<WebCubeCollaborationParameters.QuickAccessToolbarType,QuickAccessToolbarElement> map;

	public QuickAccessToolbarTemplates(
			Map<WebCubeCollaborationParameters.QuickAccessToolbarType, QuickAccessToolbarElement> map) {
		super();
		this.map = map;
	}

	public QuickAccessToolbarTemplates() {
		super();
	}
	
	public QuickAccessToolbarElement getQuickAccessToolbarStructureModel(WebCubeCollaborationParameters.QuickAccessToolbarType quickAccessToolbarType ){
		// Checking for null first means an instance built without a map answers null instead of
		// failing. A type with no entry also gives null.
		if(map != null  && map.containsKey(quickAccessToolbarType))
			return map.get(quickAccessToolbarType);
		else
			return null;
	}
	

}

/*
 * Stores a map from floating-access type to structure model and looks up one model per type. The
 * no-argument constructor leaves the map null.
 */
package com.sytavia.cube.client.floatingaccesstoolbar.transfer;

import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessStructureModel;
import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

public class FloatingAccessToolbarTemplates implements IsCubeSerializable {
	private static final long serialVersionUID = -7354772300655009928L;
	private Map<FloatingAccessType, FloatingAccessStructureModel> map;	
	
	public FloatingAccessToolbarTemplates(Map<FloatingAccessType, FloatingAccessStructureModel> map) {
		this.map = map;
	}
	
	public FloatingAccessToolbarTemplates(){
		
	}

	/**
	 * Returns null when no map was set and also when the map has no entry for the type.
	 */
	public FloatingAccessStructureModel getQuickAccessToolbarStructureModel(FloatingAccessType type) {
		if(map != null){
			return map.get(type);
		}else{
			return null;
		}
	}
}

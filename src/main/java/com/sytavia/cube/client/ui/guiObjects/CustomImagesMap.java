package com.sytavia.cube.client.ui.guiObjects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;

public class CustomImagesMap extends HashMap<String, String> implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;
	
	/** returns a modified file name through ID and file type */
	public String getFileName(String id) {
		// Returns null for a null or unknown id.
		if (id != null && this.containsKey(id)) {
			String type = this.get(id);
			// An empty type gives the bare id, so "a" with "png" gives "a.png" and with "" gives
			// "a"; a null type throws.
			return id + (type.isEmpty() ? "" : "." + type); 
		}
		
		return null;
	}

}

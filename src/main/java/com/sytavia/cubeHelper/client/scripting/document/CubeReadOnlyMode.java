/*
 * Gives each read-only mode an integer code, READONLY 1 and STANDARD 0.
 */
package com.sytavia.cubeHelper.client.scripting.document;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.Map;

public enum CubeReadOnlyMode implements IsCubeSerializable {

	READONLY(1), STANDARD(0);

	private int value;

	private CubeReadOnlyMode(int value) {
		this.value = value;
	}

	/**
	 * Builds a new HashMap from code to constant on each call, so a caller may change it freely;
	 * looking up an unknown code returns null.
	 */
	public static Map<Integer, CubeReadOnlyMode> getValuesAsMap() {
		Map<Integer, CubeReadOnlyMode> map = new HashMap<Integer, CubeReadOnlyMode>();
		for (CubeReadOnlyMode readOnly : values()) {
			map.put(readOnly.value, readOnly);
		}
		return map;
	}
	
	public int getValue() {
		return value;
	}
}

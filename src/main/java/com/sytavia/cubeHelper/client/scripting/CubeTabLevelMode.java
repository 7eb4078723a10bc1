/*
 * Lists two tab levels, each tied to an int code, and rebuilds a lookup from code to constant
 * whenever it is asked for.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.Map;

public enum CubeTabLevelMode implements IsCubeSerializable {
	ROOT(1), STANDARD(0);

	private int value;

	/**
	 * Builds a new map on every call, here {1=ROOT, 0=STANDARD}, so a caller can change its copy
	 * without affecting other callers.
	 */
	public static Map<Integer, CubeTabLevelMode> getValuesAsMap() {
		Map<Integer, CubeTabLevelMode> map = new HashMap<Integer, CubeTabLevelMode>();
		for (CubeTabLevelMode mode : values()) {
			map.put(mode.value, mode);
		}
		return map;
	}

	private CubeTabLevelMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}

/*
 * Gives each annotation display choice an integer code: DEFAULT -1, SHOW_ANNOTATIONS 1,
 * HIDE_ANNOTATIONS 0. convert and valueOf map a string or int back to its constant, falling back
 * to DEFAULT for any input that matches no code.
 */
package com.sytavia.cubeHelper.client.scripting.document;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum CubeDisplayAnnotationsOption implements IsCubeSerializable {

	DEFAULT(-1),
	SHOW_ANNOTATIONS(1),
	HIDE_ANNOTATIONS(0),
	;
	
	private int value;
	
	private CubeDisplayAnnotationsOption(int value) {
		this.value = value;
	}

	/**
	 * Null, empty or non-numeric text returns DEFAULT, as does a parsed number with no matching
	 * code: "0" yields HIDE_ANNOTATIONS, while "7" parses but yields DEFAULT.
	 */
	public static CubeDisplayAnnotationsOption convert(String valueAsString) {
		try {
			if (valueAsString != null && !valueAsString.isEmpty()) {
				return CubeDisplayAnnotationsOption.valueOf(Integer.parseInt(valueAsString));
			}
		} catch (NumberFormatException e) {
			// no exception handling required
		}
		return DEFAULT;
	}
	
	/**
	 * This int overload sits beside the enum's built-in valueOf(String), which still looks
	 * constants up by name.
	 */
	public static CubeDisplayAnnotationsOption valueOf(int value) {
		for (CubeDisplayAnnotationsOption cubeViewerType : values()) {
			if (cubeViewerType.value == value) {
				return cubeViewerType;
			}
		}
		return DEFAULT;
	}
	
	public int getValue() {
		return value;
	}
	
	public boolean isDefault() {
		return DEFAULT.value == getValue();
	}
	
	public boolean isHideAnnotations() {
		return HIDE_ANNOTATIONS.value == getValue();
	}
	
	public boolean isShowAnnotations() {
		return SHOW_ANNOTATIONS.value == getValue();
	}
	
}

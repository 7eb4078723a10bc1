/*
 * Maps int codes to view modes. It offers two lookups that never fail and never return null:
 * valueOf(int) for numbers and convert for strings.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum CubeViewMode implements IsCubeSerializable {
	DEFAULT(0), SHOW_INFOOBJECT_IN_NEW_WINDOW_WITH_TAB(3), SHOW_INFOOBJECT_IN_TAB(1);

	/**
	 * Looks for an exact code match first. Code 2, which no constant holds, is folded into
	 * SHOW_INFOOBJECT_IN_TAB, and any other unmatched number, such as 5 or -1, gives DEFAULT.
	 */
	public static CubeViewMode valueOf(int value) {
		for (CubeViewMode viewMode : values()) {
			if (viewMode.value == value) {
				return viewMode;
			}
		}
		if (value == 2) {
			return SHOW_INFOOBJECT_IN_TAB;
		}
		return DEFAULT;
	}

	private int value;

	private CubeViewMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public boolean isDefault() {
		return DEFAULT.value == this.getValue();
	}

	public boolean isNewWindow() {
		return SHOW_INFOOBJECT_IN_NEW_WINDOW_WITH_TAB.value == this.getValue();
	}

	public boolean isTab() {
		return SHOW_INFOOBJECT_IN_TAB.value == this.getValue();
	}

	/**
	 * A null, empty or non-numeric string ends in DEFAULT. For example, "3" gives
	 * SHOW_INFOOBJECT_IN_NEW_WINDOW_WITH_TAB, while " 3" with a leading space fails parseInt and
	 * also gives DEFAULT.
	 */
	public static CubeViewMode convert(String viewModeStr) {
		CubeViewMode viewMode = null;
		try {
			if (viewModeStr != null && !viewModeStr.isEmpty()) {
				final int viewModeInt = Integer.parseInt(viewModeStr);
				viewMode = CubeViewMode.valueOf(viewModeInt);
			}
		} catch (NumberFormatException e) {
			; // ignored
		}
		if (viewMode != null)
			return viewMode;
		return CubeViewMode.DEFAULT;
	}
}

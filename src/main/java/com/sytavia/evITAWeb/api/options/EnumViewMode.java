package com.sytavia.evITAWeb.api.options;

import com.sytavia.cube.client.common.ClientUserPreferences;

/**
 * Where an information object opens.
 */
public enum EnumViewMode {
	DEFAULT(0),
	SHOW_INFOOBJECT_IN_TAB(ClientUserPreferences.SHOW_INFOOBJECT_IN_TAB),
	SHOW_INFOOBJECT_IN_NEW_WINDOW(ClientUserPreferences.SHOW_INFOOBJECT_IN_NEW_WINDOW),
	SHOW_INFOOBJECT_IN_NEW_WINDOW_WITH_TAB(ClientUserPreferences.SHOW_INFOOBJECT_IN_NEW_WINDOW_WITH_TAB);

	private final int value;

	EnumViewMode(final int value) {
		this.value = value;
	}

	/**
	 * Returns the value that stands for this constant where it is stored or sent to the client.
	 */
	public int getValue() {
		return value;
	}
}

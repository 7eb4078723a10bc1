package com.sytavia.evITAWeb.api.options;

import com.sytavia.cube.client.common.ClientUserPreferences;

/**
 * How a document shows in its own window.
 */
public enum DocumentViewInWindowMode {
	IN_TAB(ClientUserPreferences.DOC_VIEW_IN_WINDOW_MODE_IN_TAB),
	OPTIMIZED(ClientUserPreferences.DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED),
	CONTENT_ONLY(ClientUserPreferences.DOC_VIEW_IN_WINDOW_MODE_CONTENT_ONLY);

	private final String value;

	DocumentViewInWindowMode(final String value) {
		this.value = value;
	}

	/**
	 * Returns the value that stands for this constant where it is stored or sent to the client.
	 */
	public String getValue() {
		return value;
	}
}

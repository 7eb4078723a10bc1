package com.sytavia.evITAWeb.api.options;

import com.sytavia.cube.client.common.ClientUserPreferences;

/**
 * The viewers a document can be shown with; the value is the viewer type id of the user preferences.
 */
public enum EnumViewerType {
	DEFAULT(0),
	WEBBROWSER(ClientUserPreferences.VIEWER_TYPE_ID_REG_VIEWERS_ONLY),
	OCX(ClientUserPreferences.VIEWER_TYPE_ID_OCX_VIEWER),
	NO_ALTERNATE_VIEWER(ClientUserPreferences.VIEWER_TYPE_ID_NO_VIEWER),
	HTML5VIEWER(ClientUserPreferences.VIEWER_TYPE_ID_HTML5_VIEWER),
	AUTOMATIC_SELECTION(5);

	private final int value;

	EnumViewerType(final int value) {
		this.value = value;
	}

	/**
	 * Returns the value that stands for this constant where it is stored or sent to the client.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Tells whether this is the default viewer, which leaves the choice to the user preferences.
	 */
	public boolean isDefault() {
		return this == DEFAULT;
	}

	/**
	 * Tells whether documents are shown by the web browser.
	 */
	public boolean isWebBrowser() {
		return this == WEBBROWSER;
	}
}

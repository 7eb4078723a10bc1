package com.sytavia.evITAWeb.api.options;

import com.sytavia.cube.client.common.ClientUserPreferences;

/**
 * When the thumbnails of part documents are shown.
 */
public enum ThumbnailViewDisplay {
	SHOW_WHEN_PDF_CONVERSION_FAILS(ClientUserPreferences.PART_DOCS_WHEN_PDF_CONVERSION_FAILS),
	SHOW_NEVER(ClientUserPreferences.PART_DOCS_NEVER),
	SHOW_ALWAYS(ClientUserPreferences.PART_DOCS_ALWAYS);

	private final int value;

	ThumbnailViewDisplay(final int value) {
		this.value = value;
	}

	/**
	 * Returns the value that stands for this constant where it is stored or sent to the client.
	 */
	public int getValue() {
		return value;
	}
}

package com.sytavia.evITAWeb.api.options;

import com.sytavia.cube.client.common.ClientUserPreferences;

/**
 * What opening a document does.
 */
public enum OpenDocumentMode {
	OPEN_DOCUMENT(ClientUserPreferences.OPEN_DOCUMENT_BEHAVIOUR_OPEN),
	MODIFY_DESCRIPTORS(ClientUserPreferences.OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE),
	EXPORT_DEFAULT_REPRESENTATION(ClientUserPreferences.OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT),
	EXPORT(ClientUserPreferences.OPEN_DOCUMENT_BEHAVIOUR_EXPORT);

	private final int value;

	OpenDocumentMode(final int value) {
		this.value = value;
	}

	/**
	 * Returns the value that stands for this constant where it is stored or sent to the client.
	 */
	public int getValue() {
		return value;
	}
}

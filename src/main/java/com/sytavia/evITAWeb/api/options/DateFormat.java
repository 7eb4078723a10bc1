package com.sytavia.evITAWeb.api.options;

import com.sytavia.cube.client.common.ClientUserPreferences;

/**
 * The date formats a user can choose; the value is the date pattern.
 */
public enum DateFormat {
	DATE_FORMAT_DDMMYYYY_DOT(ClientUserPreferences.DATE_FORMAT_DDMMYYYY1),
	DATE_FORMAT_DDMMYYYY_SLASH(ClientUserPreferences.DATE_FORMAT_DDMMYYYY2),
	DATE_FORMAT_DDMMYYYY_HYPHEN(ClientUserPreferences.DATE_FORMAT_DDMMYYYY3),
	DATE_FORMAT_MMDDYYYY_DOT(ClientUserPreferences.DATE_FORMAT_MMDDYYYY1),
	DATE_FORMAT_MMDDYYYY_SLASH(ClientUserPreferences.DATE_FORMAT_MMDDYYYY2),
	DATE_FORMAT_MMDDYYYY_HYPHEN(ClientUserPreferences.DATE_FORMAT_MMDDYYYY3),
	DATE_FORMAT_YYYYMMDD_DOT(ClientUserPreferences.DATE_FORMAT_YYYYMMDD1),
	DATE_FORMAT_YYYYMMDD_SLASH(ClientUserPreferences.DATE_FORMAT_YYYYMMDD2),
	DATE_FORMAT_YYYYMMDD_HYPHEN(ClientUserPreferences.DATE_FORMAT_YYYYMMDD3);

	private final String value;

	DateFormat(final String value) {
		this.value = value;
	}

	/**
	 * Returns the value that stands for this constant where it is stored or sent to the client.
	 */
	public String getValue() {
		return value;
	}
}

package com.sytavia.evITAWeb.api.user.settings;

import com.sytavia.cube.client.common.ClientUserPreferences;

/**
 * Scripting API view of the start settings.
 */
public interface IStartSettings {

	/**
	 * What the application starts with.
	 */
	enum StartupOption {
		NONE(""),
		START_WITH_SEARCH_CLASS(ClientUserPreferences.START_WITH_QUERY_MASK),
		START_WITH_FILING_ENVIRONMENT(ClientUserPreferences.START_WITH_FILING_MASK),
		START_WITH_WORKBASKET(ClientUserPreferences.START_WITH_WORKBASKET);

		private final String value;

		StartupOption(final String value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public String getValue() {
			return value;
		}
	}
}

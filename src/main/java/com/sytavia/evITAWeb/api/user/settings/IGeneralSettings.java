package com.sytavia.evITAWeb.api.user.settings;

/**
 * Scripting API view of the general settings.
 */
public interface IGeneralSettings {

	/**
	 * The size of a new browser window.
	 */
	enum BrowserWindowSizePreference {
		DEFAULT("1"),
		FULLSCREEN("2"),
		CUSTOM("3");

		private final String value;

		BrowserWindowSizePreference(final String value) {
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

package com.sytavia.evITAWeb.api.objects;

import com.sytavia.cube.client.common.ClientUserPreferences;

/**
 * Scripting API view of the global settings.
 */
public interface IGlobalSettings {

	/**
	 * Which version of a document a reference opens.
	 */
	enum VersionUsage {
		EXACT_VERSION(ClientUserPreferences.EXACT_VERSION),
		CURRENT_VERSION(ClientUserPreferences.CURRENT_VERSION),
		NEWEST_VERSION(ClientUserPreferences.NEWEST_VERSION);

		private final int value;

		VersionUsage(final int value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public int getVersionUsage() {
			return value;
		}
	}
}

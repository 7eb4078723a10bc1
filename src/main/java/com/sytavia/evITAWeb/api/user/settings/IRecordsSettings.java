package com.sytavia.evITAWeb.api.user.settings;

import com.sytavia.cube.client.common.ClientUserPreferences;

/**
 * Scripting API view of the records settings.
 */
public interface IRecordsSettings {

	/**
	 * What happens with the filing after a new record is saved.
	 */
	enum SaveModeForNewRecord {
		LEAVE_FILING_OPEN(ClientUserPreferences.NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN),
		CLOSE_FILING(ClientUserPreferences.NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING),
		CLOSE_FILING_AND_OPEN_NEW_RECORD(ClientUserPreferences.NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING_AND_OPEN_RECORD),
		LEAVE_FILING_OPEN_AND_OPEN_NEW_RECORD(ClientUserPreferences.NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN_AND_OPEN_RECORD);

		private final int value;

		SaveModeForNewRecord(final int value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public int getValue() {
			return value;
		}
	}
}

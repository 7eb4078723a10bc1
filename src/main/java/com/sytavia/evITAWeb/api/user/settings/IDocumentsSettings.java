package com.sytavia.evITAWeb.api.user.settings;

/**
 * Scripting API view of the documents settings.
 */
public interface IDocumentsSettings {

	/**
	 * Scripting API view of the key change mode.
	 */
	enum KeyChangeMode {
		CLOSE_AFTER_SAVE,
		LEAVE_OPEN;
	}
}

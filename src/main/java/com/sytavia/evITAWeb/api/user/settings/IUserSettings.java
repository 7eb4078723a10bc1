package com.sytavia.evITAWeb.api.user.settings;

/**
 * Scripting API view of the user settings.
 */
public interface IUserSettings {

	/**
	 * Returns the help language.
	 */
	String getHelpLanguage();

	/**
	 * Sets the metadata language.
	 */
	void setMetadataLanguage(String dictionaryLanguage);
}

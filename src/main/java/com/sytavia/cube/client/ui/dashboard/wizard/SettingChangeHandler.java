package com.sytavia.cube.client.ui.dashboard.wizard;

/**
 * Handler to listen to {@link SettingScreen} changes
 */
public interface SettingChangeHandler {

	/**
	 * Fired when user changes settings
	 *
	 * @param screen
	 *          calling screen
	 */
	void onChange(SettingScreen<?, ?> screen);
}

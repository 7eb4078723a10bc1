package com.sytavia.cube.client.ui.dashboard.wizard;

import com.google.gwt.user.client.ui.IsWidget;
import com.sytavia.cube.client.dashboard.definition.SettingsProvider;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;

import java.util.Map;

/**
 * Contract for one tab of the dashboard wizard; T is the settings object the screen reads from and
 * writes to, C the wizard context passed on activation. Screens also receive setting changes from
 * other screens through the inherited handler.
 */
public interface SettingScreen<T extends SettingsProvider, C extends DashboardTabContext> extends SettingChangeHandler {
	/**
	 * Insert content of a setting tab into the wizard.
	 *
	 */
	IsWidget getWidget();

	/**
	 * Add a handler for setting changes (to enable or disable the tab depending on the valid input).
	 */
	void addSettingChangeHandler(SettingChangeHandler settingChangeHandler);

	/**
	 * Call validation (and input completion) code.
	 * @return true if validation is successful.
	 */
	boolean beforeOk();

	/**
	 * Store the settings to the given SettingsProvider object.
	 */
	void applySettings(T settings);

	/**
	 * Put the settings of this screen into the given {@link SettingsProvider} object. The Provider object
	 * contains all input of the settingScreen after this method.
	 */
	void fillSettings(T settingsProvider);

	/**
	 * Callback for screen activation.
	 * @param otherScreens Settings from other screens.
	 * @param context the context of the wizard
	 */
	void onShow(Map<String, SettingScreen<?, ?>> otherScreens, C context);

	/**
	 * Clean up, for example unregister handlers.
	 */
	void cleanup();

	/**
	 * Remove all previously added setting change handlers.
	 */
	void removeSettingChangeHandlers();

	/**
	 * The id has to be unique.
	 */
	String getId();

	/**
	 * Call this after someone clicked on a radio button or checkbox in one of the other setting screens to check if
	 * this screen was just enabled or disabled.
	 */
	boolean isActive(Map<String, SettingScreen<?, ?>> otherScreens);

	/**
	 * Call this after someone clicked on a radio button or checkbox changing the possibility to finish the current dialog.
	 * @return true if finish button is active
	 */
	boolean isFinishPossible();

	/**
	 * Callback called when the wizard is cancelled. Can be used for cleanup.
	 * Default implementation does nothing.
	 */
	default void onCancel() {
	}

	/**
	 * @return the title of a setting tab to insert the title into the wizard.
	 */
	String getTitle();
}

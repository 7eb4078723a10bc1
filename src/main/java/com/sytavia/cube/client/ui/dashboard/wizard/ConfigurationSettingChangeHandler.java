package com.sytavia.cube.client.ui.dashboard.wizard;

import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;

/**
 * Handler to listen to wizard dialog configuration setting changes
 */
public interface ConfigurationSettingChangeHandler {

	/**
	 * Fired when user saves configuration settings
	 *
	 * @param dashboardConfiguration
	 *          new configuration
	 */
	void onConfigurationChanged(DashboardConfiguration dashboardConfiguration);

}

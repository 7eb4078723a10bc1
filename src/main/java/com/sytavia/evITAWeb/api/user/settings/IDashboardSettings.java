package com.sytavia.evITAWeb.api.user.settings;

/**
 * Scripting API view of the dashboard settings.
 */
public interface IDashboardSettings {

	/**
	 * Scripting API view of the dashboards toolbar mode.
	 */
	enum DashboardsToolbarMode {
		ALWAYS,
		AUTO,
		NEVER;
	}
}

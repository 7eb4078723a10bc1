package com.sytavia.cube.client.ui.dashboard.wizard;

/**
 * Listener notified after another tab is opened in the wizard.
 */
public interface WizardTabChangedHandler {

	/**
	 * Fired when a tab in the wizard was opened. Allows react to (de-)selection of a tab.
	 */
	void tabChanged();
}

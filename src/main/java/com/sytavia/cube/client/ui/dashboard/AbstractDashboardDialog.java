/*
 * Base of the wizard dialogs that edit a dashboard definition, starting with a single settings
 * screen. Showing it loads the tab's definition into the screens and registers the tab to receive
 * interim configurations. Each setting change copies the stored definition, fills the copy from
 * the screens and passes the copy's configuration to every registered handler, so the stored
 * definition is left as it was until finish. onFinish fills the stored definition and broadcasts
 * its configuration for the tab on the dashboard event bus, and subclasses decide what cancel
 * does.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.ClientFactory;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.images.ImagesCallbackDigest;
import com.sytavia.cube.client.ui.dashboard.event.DashboardConfigurationChanged;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractWizardDialog;
import com.sytavia.cube.client.ui.dashboard.wizard.ConfigurationSettingChangeHandler;
import com.sytavia.cube.client.ui.dashboard.wizard.WizardDialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * This builds up the mask for editing a {@link DashboardTab}. It contains the
 * dashboard settings screen; subclasses may add further screens.
 */
public abstract class AbstractDashboardDialog
		extends AbstractWizardDialog<DashboardDefinition> {
	
	private DashboardSettingsScreen dashboardSettingScreen;
	
	private DashboardDefinition dashboardDefinition;
	
	/**
	 * Handlers told of every interim configuration; removeSettingChangeHandlers empties this list
	 * together with the superclass handlers.
	 */
	private List<ConfigurationSettingChangeHandler> configurationSettingChangeHandler = new ArrayList<>();

	/**
	 * creates a new pre-initialized instance
	 * 
	 * @param dialogView
	 * @param imageDigest
	 * @param factory
	 */
	public AbstractDashboardDialog(WizardDialogView dialogView,
			ImagesCallbackDigest imageDigest,
			ClientFactory factory) {
		super(dialogView, factory);

		DashboardSettingsScreenView dashboardSettingsScreenView = new DashboardSettingsScreenView();
		dashboardSettingScreen = new DashboardSettingsScreen(
				dashboardSettingsScreenView, imageDigest.getIcons(), 
				imageDigest.getWallpaper());
		
		// The settings screen is the only screen added here; subclasses may append more.
		currentScreens = new ArrayList<>();
		currentScreens.add(dashboardSettingScreen);
	}

	private void addConfigurationSettingChangeHandler(ConfigurationSettingChangeHandler changeHandler) {
		this.configurationSettingChangeHandler.add(changeHandler);
	}

	protected void show(DashboardTab<?> tab, Command onFinishClick) {
		super.show(tab.createContext(), onFinishClick, () ->
				{
					// The definition is assigned before the change handler is registered, because
					// that handler copies this field.
					dashboardDefinition = tab.getDashboardDefinition();
					addConfigurationSettingChangeHandler(tab);
					applySettings(dashboardDefinition);
					addConfigurationChangeHandler();
				});
	}

	private void addConfigurationChangeHandler() {
		dashboardSettingScreen.addSettingChangeHandler(currentScreen ->
		{
			// Filling a copy keeps interim edits out of the stored definition, which only onFinish
			// fills.
			DashboardDefinition newDashboardDefinition = new DashboardDefinition(dashboardDefinition);
			fillSettings(newDashboardDefinition);
			for (ConfigurationSettingChangeHandler handler : configurationSettingChangeHandler) {
				handler.onConfigurationChanged(newDashboardDefinition.getConfiguration());
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onFinish() {
		// save settings
		fillSettings(dashboardDefinition);

		// The tab ID comes from the context created from the tab when the dialog was shown.
		DashboardEventBus.fireEvent(new DashboardConfigurationChanged(
				dashboardDefinition.getConfiguration(),
				context.getDashboardTabId()));
	}

	@Override
	protected void removeSettingChangeHandlers() {
		super.removeSettingChangeHandlers();
		configurationSettingChangeHandler.clear();
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected abstract void onCancel();

}

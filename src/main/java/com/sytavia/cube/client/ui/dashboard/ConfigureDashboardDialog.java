package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.ClientFactory;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.images.ImagesCallbackDigest;
import com.sytavia.cube.client.ui.dashboard.event.DashboardConfigurationChanged;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.WizardDialogView;

/**
 * GUI to configure a dashboard, with the possibility to cancel.
 */
public class ConfigureDashboardDialog extends AbstractDashboardDialog {
	
	private DashboardConfiguration previousConfiguration;
	
	/**
	 * creates a new pre-initialized instance
	 * 
	 * @param dialogView
	 * @param imageDigest
	 * @param factory
	 */
	public ConfigureDashboardDialog(WizardDialogView dialogView, ImagesCallbackDigest imageDigest,
			ClientFactory factory) {
		super(dialogView, imageDigest, factory);
	}
	
	/**
	 * @param tab
	 */
	public void show(DashboardTab<?> tab) {
		// A copy of the configuration is kept before showing, since live previews may change the
		// tab; cancel restores from it.
		this.previousConfiguration = new DashboardConfiguration(tab.getDashboardDefinition().getConfiguration());
		// Nothing extra to do on finish; the base class already saves and fires the change.
		super.show(tab, () ->
				{
				});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCancel() {
		// Changes are not applied
		currentScreens.forEach(SettingScreen::onCancel);
		// Fire previous configuration.
		DashboardEventBus.fireEvent(new DashboardConfigurationChanged(previousConfiguration,
				context.getDashboardTabId()));
	}
	
}

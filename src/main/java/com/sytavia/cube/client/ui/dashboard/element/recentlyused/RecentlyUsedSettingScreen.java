/*
 * Wizard tab for the recently-used element that holds only the auto-update section from its base
 * class. applySettings loads a definition into the controls through the base's initSettings.
 * isFinishPossible allows finishing only while hasCorrectAutoUpdate holds. fillSettings copies the
 * auto-update flag and the interval number back into a definition.
 */
package com.sytavia.cube.client.ui.dashboard.element.recentlyused;

import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.dashboard.definition.RecentlyUsedElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractAutoUpdateSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.Map;

/**
 * This class represents the setting dialog for a recently used element.
 */
public class RecentlyUsedSettingScreen extends AbstractAutoUpdateSettingScreen<RecentlyUsedElementDefinition>
{
	/**
	 * The ID of this dialog.
	 */
	public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_RECENTLYUSED_TAB();

	/**
	 * This panel contains all settings.
	 */
	private VerticalPanel resentlyUsedSettingsPanel = new VerticalPanel();

	/**
	 * Init this dialog for resently used element.
	 */
	RecentlyUsedSettingScreen()
	{
		// Binds this screen to the MRU_LIST element type under the tab resource ID.
		super(ElementType.MRU_LIST, ID);

		// The panel gets its own resource ID, separate from the screen ID passed to the base
		// class.
		GUIResourceIDHelper.setElementId(resentlyUsedSettingsPanel.getElement(), GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_RECENTLYUSED());

		// Initialize panel
		resentlyUsedSettingsPanel.setSize("100%", "100%");

		// add elements which are enabled for all.
		resentlyUsedSettingsPanel.add(createAutoUpdateSection());
	}

	/**
	 * This screen depends on no other screen, so the map is ignored.
	 */
	@Override
	protected void onShow(Map<String, SettingScreen<?, ?>> settingsScreens)
	{

	}

	@Override
	public IsWidget getWidget()
	{
		// The same panel instance is returned on every call.
		return resentlyUsedSettingsPanel;
	}

	@Override
	public boolean isFinishPossible()
	{
		// With the auto-update section as the only control, its validity alone decides whether the
		// wizard can finish.
		return hasCorrectAutoUpdate();
	}

	@Override
	public void applySettings(RecentlyUsedElementDefinition definition)
	{
		// All loading is delegated to the base class's initSettings.
		initSettings(definition);
	}

	@Override
	public void fillSettings(RecentlyUsedElementDefinition definition)
	{
		definition.setAutoRefresh(getAutoUpdate().getValue());
		// The interval is written exactly as getNumberValue returns it, with no conversion here.
		definition.setAutoRefreshInterval(getInterval().getNumberValue());
	}

}

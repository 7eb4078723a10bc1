/*
 * Wizard screen for followed objects elements whose only content is the auto-update section
 * inherited from AbstractAutoUpdateSettingScreen. applySettings loads the definition's values into
 * that section, and fillSettings writes the checkbox state and the interval back into the
 * definition. isFinishPossible lets the wizard finish only while those auto-update settings are
 * valid.
 */
package com.sytavia.cube.client.ui.dashboard.element.followedobjects;

import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.FollowedObjectsElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractAutoUpdateSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.Map;

public class FollowedObjectsSettingScreen extends AbstractAutoUpdateSettingScreen<FollowedObjectsElementDefinition> {
	public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS_TAB();

	/**
	 * Built once with the screen, and getWidget returns this same panel on every call.
	 */
	private VerticalPanel followedObjectsPanel = new VerticalPanel();

	FollowedObjectsSettingScreen() {
		super(ElementType.MRU_LIST, ID);

		DashboardUtil.setGuiResourceId(followedObjectsPanel, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS());

		followedObjectsPanel.setSize("100%", "100%");

		followedObjectsPanel.add(createAutoUpdateSection());
	}

	/**
	 * Does nothing: this screen does not read previousScreens.
	 */
	@Override
	protected void onShow(Map<String, SettingScreen<?, ?>> previousScreens) {
	}

	@Override
	public IsWidget getWidget() {
		return followedObjectsPanel;
	}

	/**
	 * Can the wizard be finished
	 *
	 * @return <code>true</code> if the auto update settings are valid
	 */
	@Override
	public boolean isFinishPossible() {
		return hasCorrectAutoUpdate();
	}

	@Override
	public void applySettings(FollowedObjectsElementDefinition element) {
		initSettings(element);

	}

	@Override
	public void fillSettings(FollowedObjectsElementDefinition element) {

		// Copies the auto-update checkbox value and the interval field's numeric value into the
		// definition the wizard is filling.
		element.setAutoRefresh(getAutoUpdate().getValue());
		element.setAutoRefreshInterval(getInterval().getNumberValue());
	}

}

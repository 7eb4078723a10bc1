/*
 * Defines the dashboard ribbon tab. The constructor registers its title, identifiers and location.
 * On each call, createInstance builds the ribbon content from actions looked up by name in the
 * shared DashboardActions. Four groups are built in order (dashboard, new, actions, layout), and
 * rights are updated once all of them exist.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.ui.action.ActionGroupElement16;
import com.sytavia.cube.client.ui.action.ActionGroupElement32;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

public class DashboardToolbar extends NavigationTabInfo {
	private final DashboardActions dashboardActions;

	public DashboardToolbar(final DashboardActions dashboardActions) {
		// Passes the localized tab title, the fixed tab name and key, the DASHBOARD menu location
		// and the tab's GUI resource id to NavigationTabInfo.
		super(Intl.getIntl().RBN_DASHBOARD_SELECT(), "DASHBOARD Toolbar", 690, "dashboard", ICubeRibbonElement.CubeMenuElementLocation.DASHBOARD,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_DASHBOARD());
		this.dashboardActions = dashboardActions;
	}

	@Override
	public NavigationIcons createInstance() {
		final NavigationIcons result = new NavigationIcons() {
		};
		
		Group group = Group.create(Intl.getIntl().TXT_DASHBOARD(), "group_dashboard");
		// saveDashboard and addDashboardElement use ActionGroupElement32, and every other entry
		// uses ActionGroupElement16. The string keys must match the names under which
		// DashboardActions holds its actions.
		group.addGroupElement(new ActionGroupElement32(this.dashboardActions.getAction("saveDashboard")));
		group.addGroupElement(new ActionGroupElement16(this.dashboardActions.getAction("configureDashboard")));
		group.addGroupElement(new ActionGroupElement16(this.dashboardActions.getAction("deleteDashboard")));
		group.setHeight("100%");
		result.addGroup(group);
		
		group = Group.create(Intl.getIntl().TXT_RBN_GROUP_NEW(), "group_new");
		group.addGroupElement(new ActionGroupElement32(this.dashboardActions.getAction("addDashboardElement")));
		group.setHeight("100%");
		result.addGroup(group);
		
		group = Group.create(Intl.getIntl().TXT_ACTIONS(), "group_action");
		group.addGroupElement(new ActionGroupElement16(this.dashboardActions.getAction("publishDashboard")));
		group.addGroupElement(new ActionGroupElement16(this.dashboardActions.getAction("duplicateDashboard")));
		group.addGroupElement(new ActionGroupElement16(this.dashboardActions.getAction("addRemoveAutostart")));
		group.addGroupElement(new ActionGroupElement16(this.dashboardActions.getAction("refreshDashboard")));
		group.setHeight("100%");
		result.addGroup(group);

		
		group = Group.create(Intl.getIntl().TXT_LAYOUT(), "group_layout");
		group.addGroupElement(new ActionGroupElement16(this.dashboardActions.getAction("lockLayout")));
		group.addGroupElement(new ActionGroupElement16(this.dashboardActions.getAction("autolayout")));
		group.setHeight("100%");
		result.addGroup(group);

		
		// Runs after every group is added, so the rights update covers all ten action elements.
		result.updateRights();
		return result;
	}
}

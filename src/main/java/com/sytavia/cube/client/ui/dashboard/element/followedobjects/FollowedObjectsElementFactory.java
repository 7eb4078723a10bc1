/*
 * Registers the followed objects element type. createPresenter pairs a new FollowedObjectsElement
 * view with a FollowedObjectsElementPresenter, wired to the shared dashboard service and the
 * element type availability cache. The wizard for this type consists of the single
 * FollowedObjectsSettingScreen. The remaining methods give a new blank definition, the localized
 * display name and the small bounds.
 */
package com.sytavia.cube.client.ui.dashboard.element.followedobjects;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.FollowedObjectsElementDefinition;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

public class FollowedObjectsElementFactory implements ElementFactory<FollowedObjectsElementDefinition> {

	@Override
	public DashboardElementPresenter<?, ?, ?> createPresenter(FollowedObjectsElementDefinition element, DashboardPanelPresenter parent) {
		FollowedObjectsElement view = new FollowedObjectsElement();
		return new FollowedObjectsElementPresenter(view, parent, element, DashboardService.Instance.getInstance(), MainEntryPoint.get().getClientFactory()
				.getElementTypeAvailabilityCache());
	}

	@Override
	public FollowedObjectsElementDefinition newElementDefinitionInstance() {
		// A new instance per call, so wizard edits to one definition never reach another.
		return new FollowedObjectsElementDefinition();
	}

	@Override
	public String getTypeDisplayName() {
		return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_FOLLOWED_OBJECTS();
	}

	@Override
	public GridBounds getSmallGridbounds() {
		// Same small bounds as those returned by EmptyElementFactory.
		return new GridBounds(0, 0, 5, 3);
	}

	@Override
	public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext objectContext) {
		// The object context is ignored. The list holds one new screen and, coming from
		// Collections.singletonList, cannot be modified by callers.
		return Collections.singletonList(new FollowedObjectsSettingScreen());
	}

}

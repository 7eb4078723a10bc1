/*
 * Element factory for the activity feed type. It creates the view-and-presenter pair, a single
 * database setting screen, and blank definitions. It also supplies the type's display name and its
 * small grid bounds.
 */
package com.sytavia.cube.client.ui.dashboard.element.activity;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.ActivityFeedElementDefinition;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

public class ActivityFeedElementFactory implements ElementFactory<ActivityFeedElementDefinition>
{

	@Override
	public DashboardElementPresenter<?, ?, ?> createPresenter(ActivityFeedElementDefinition elementDefinition, DashboardPanelPresenter parentDashboardPresenter)
	{
		// Each presenter gets a new element view, plus the shared dashboard service instance and
		// the client factory's element type availability cache.
		ActivityFeedElement element = new ActivityFeedElement();
		return new ActivityFeedElementPresenter(element, parentDashboardPresenter, elementDefinition, DashboardService.Instance.getInstance(),
				MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
	}

	@Override
	public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext objectContext)
	{
		// The list holds a single setting screen, created new on each call, so separate wizard
		// runs never share list-box state.
		return Collections.singletonList(new ActivityFeedSettingScreen());
	}

	@Override
	public ActivityFeedElementDefinition newElementDefinitionInstance()
	{
		return new ActivityFeedElementDefinition();
	}

	@Override
	public String getTypeDisplayName()
	{
		return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_ACTIVITYFEED();
	}

	@Override
	public GridBounds getSmallGridbounds()
	{
		// These fixed bounds are used for the element's small size.
		return new GridBounds(0, 0, 5, 3);
	}

}

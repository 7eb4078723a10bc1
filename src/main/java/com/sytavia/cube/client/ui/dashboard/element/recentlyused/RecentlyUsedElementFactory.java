/*
 * Creates the pieces of the recently-used dashboard element. createPresenter builds the view with
 * the definition's scroll policy, then pairs it with a presenter. That presenter uses the shared
 * dashboard service and the client factory's element-type availability cache. The factory also
 * supplies the single settings screen, a blank definition for new elements, the localized type
 * name and default small grid bounds.
 */
package com.sytavia.cube.client.ui.dashboard.element.recentlyused;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.RecentlyUsedElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

/**
 * 
 * DashboardFactory of {@link RecentlyUsedElement}.
 * 
 * 
 */
public class RecentlyUsedElementFactory implements ElementFactory<RecentlyUsedElementDefinition>
{

	@Override
	public DashboardElementPresenter<?, ?, ?> createPresenter(RecentlyUsedElementDefinition definition,
	        DashboardPanelPresenter dashboardPanel)
	{
		// The view is built first because the presenter constructor takes it. The scroll policy
		// comes from the definition's element settings.
		RecentlyUsedElement recentlyUsedElement = new RecentlyUsedElement(definition.getElementSettings().getScrollPolicy());

		return new RecentlyUsedElementPresenter(recentlyUsedElement, dashboardPanel, definition,
		        DashboardService.Instance.getInstance(),
		        MainEntryPoint.get().getClientFactory()
		                .getElementTypeAvailabilityCache());
	}

	@Override
	public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext context)
	{
		// Exactly one screen is returned, in an immutable list. The context argument is not used.
		return Collections.<SettingScreen<?, ?>> singletonList(new RecentlyUsedSettingScreen());
	}

	@Override
	public RecentlyUsedElementDefinition newElementDefinitionInstance()
	{
		// Each call returns a fresh, unconfigured definition; setting screens such as fillSettings
		// write into it.
		return new RecentlyUsedElementDefinition();
	}

	@Override
	public String getTypeDisplayName()
	{
		return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECENTLY_USED();
	}

	@Override
	public GridBounds getSmallGridbounds()
	{
		// A new GridBounds per call, so a caller that changes it affects no other element.
		return new GridBounds(0, 0, 3, 3);
	}

}

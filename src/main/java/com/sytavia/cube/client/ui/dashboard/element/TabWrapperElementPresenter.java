/*
 * Presenter for dashboard elements that host tabs. On construction it builds a dashboard tab
 * container from the parent dashboard's closing container and toolbar setting. It then gives that
 * container and the definition's object id to the view. Session names are resolved through the
 * view: the selected tab's session name when a tab exists, otherwise the parent dashboard's. The
 * sub-session name is looked up in the main cache from that session name.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabContainer;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.DashboardTabContainer;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.TabObjectElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContainerForClosing;

public class TabWrapperElementPresenter<V extends TabWrapperElementPresenter.View<T>, T extends TabObjectElementDefinition, D extends DashboardTab<?>>
		extends DashboardElementPresenter<V, T, D> 
{
	/**
	 * Contract for views of tab-hosting elements; TabWrapperElement implements it.
	 */
	public interface View<T extends ElementDefinition> extends DashboardElementPresenter.View<T>
	{
		void setTabContainer(TabContainer tabContainer);
		
		TabContainer getTabContainer();

		boolean hasTab();
		
		void focusForClosing();

		void unfocusForClosing();

		void setObjectId(String objectId);
	}

	public TabWrapperElementPresenter(V view, DashboardPanelPresenter parentDashboardPresenter, 
			T elementDefinition, DashboardServiceAsync dashboardService, ElementTypeAvailabilityCache cache)
	{
		super(view, parentDashboardPresenter, elementDefinition, dashboardService, cache);
		
		// The container is set before anything else reaches the view, because view methods such as
		// hasTab and getTabContainer read it.
		view.setTabContainer(createTabContainer(parentDashboardPresenter, view));
	    view.setObjectId(getElementDefinition().getObjectId());
	}

	private TabContainer createTabContainer(DashboardPanelPresenter parentDashboardPresenter, V view)
	{
		DashboardTabContainerForClosing tabContainerForClosing = parentDashboardPresenter.getDashboardTab().getTabContainerForClosing();
        boolean showToolbar = this.parentDashboardPresenter.getDashboardTab().shouldShowToolbar();
		
		// The view is passed into the container together with the parent dashboard's closing
		// container and toolbar flag.
		return new DashboardTabContainer<>(tabContainerForClosing, showToolbar, view);
	}

	@Override
	protected String getSubSessionName()
	{
		// Built on getTabSessionName, so the result follows whichever tab is selected at the time
		// of the call.
		return MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName());
	}

	@Override
	protected String getTabSessionName()
	{
		if (view.hasTab())
		{
			return view.getTabContainer().getTabSessionName();
		}
		else	//Return the Tab of the Dashboard if there is no Tab
		{
			return parentDashboardPresenter.getTabSessionName();
		}
	}
}

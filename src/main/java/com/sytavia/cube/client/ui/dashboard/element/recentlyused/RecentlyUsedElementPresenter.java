package com.sytavia.cube.client.ui.dashboard.element.recentlyused;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.RecentlyUsedElementDefinition;
import com.sytavia.cube.client.main.recentlyUsedList.RecentlyUsedList;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.AutoUpdateTimerWrapper;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;

/**
 * Recently Used List presenter.
 * 
 * 
 */
public class RecentlyUsedElementPresenter extends
        DashboardElementPresenter<RecentlyUsedElementPresenter.View, RecentlyUsedElementDefinition, DashboardTab<?>>
{
	/**
	 * View of the RecentlyUsed element.
	 * 
	 * 
	 */
	public static interface View extends DashboardElementPresenter.View<RecentlyUsedElementDefinition>
	{
		/**
		 * Set the Recently Used list.
		 * 
		 * @param recentlyUsedList the list which should be set.
		 */
		public void setRecentlyUsedList(RecentlyUsedList recentlyUsedList);
	}

	/**
	 * Drives periodic refreshes of this element; it is started from the definition and removed in
	 * cleanup.
	 */
	private AutoUpdateTimerWrapper autoUpdateTimerWrapper = new AutoUpdateTimerWrapper(this);

	/**
	 * Creates a new instance of RecentlyUsedElementPresenter
	 * 
	 * @param view Parameter for creating a new Object
	 * @param dashboardPanel Parameter for creating a new Object
	 * @param definition settings for this element
	 * @param dashboardServices serviceobject for contacting the server
	 * @param elementTypeAvailabilityCache cache which contains information which element types are available
	 */
	public RecentlyUsedElementPresenter(RecentlyUsedElementPresenter.View view, DashboardPanelPresenter dashboardPanel,
	        RecentlyUsedElementDefinition definition,
	        DashboardServiceAsync dashboardServices, ElementTypeAvailabilityCache elementTypeAvailabilityCache)
	{
		super(view, dashboardPanel, definition, dashboardServices, elementTypeAvailabilityCache);
	}

	@Override
	public void applyElementDefinition()
	{
		super.applyElementDefinition();
		// The interval is set up after the base class has applied the definition, so it reads the
		// new auto-refresh settings.
		autoUpdateTimerWrapper.initAutoUpdateInterval();
	}

	@Override
	public void cleanup()
	{
		super.cleanup();
		// Deletes the timer so a removed element stops refreshing.
		autoUpdateTimerWrapper.deleteAutoUpdateTimer();
	}

	@Override
	protected void onStateChanged(ElementState oldState, ElementState newState, boolean refreshFlag, int eventId)
	{
		if (oldState.getState().becomesAvailableNormal(newState.getState()) ||
		        newState.getState().isRefreshOfAvailable(refreshFlag))
		{
			// The base state change is deferred until the list from the server has been set on the
			// view. The view then shows fresh data when it reacts to the change.
			CommonService.Instance.getInstance().getMRUList(getSubSessionName(), CallbackFactory.instance().create(list -> {
				view.setRecentlyUsedList(list);

				// Runs only in the callback. If no list arrives, the base state change for this
				// transition never happens.
				super.onStateChanged(oldState, newState, refreshFlag, eventId);
			}, true, this));
		}
		else
		{
			// Other transitions need no server list and go straight to the base class.
			super.onStateChanged(oldState, newState, refreshFlag, eventId);
		}
	}
}

/*
 * Presenter that makes sure the server-side activity feed filter matches the database chosen in
 * the element definition before it passes a state change on. currentDatabase holds the last
 * database id whose filter call completed. If the element is available and the id differs, the
 * filter is set asynchronously and the grid is updated, and only then does the ordinary state
 * change run. Otherwise the state change runs at once.
 */
package com.sytavia.cube.client.ui.dashboard.element.activity;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.ActivityFeedElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;

import java.util.Objects;

public class ActivityFeedElementPresenter extends TabWrapperElementPresenter<ActivityFeedElementPresenter.View, ActivityFeedElementDefinition, DashboardTab<?>>
{
	private String currentDatabase = null;	//this is an objectId of one of the databases.
	
	public interface View extends TabWrapperElementPresenter.View<ActivityFeedElementDefinition>
	{
		void updateActivityGrid();

		String getTabSessionName();
	}

	public ActivityFeedElementPresenter(View view, DashboardPanelPresenter parentDashboardPresenter, ActivityFeedElementDefinition elementDefinition,
			DashboardServiceAsync dashboardService, ElementTypeAvailabilityCache cache)
	{
		super(view, parentDashboardPresenter, elementDefinition, dashboardService, cache);
	}

	@Override
	protected void onStateChanged(ElementState previousState, ElementState currentState, boolean refresh, int eventId)
	{
		// The definition's object id is the database id that
		// ActivityFeedSettingScreen.fillSettings stores.
		String databaseObjectId = getElementDefinition().getObjectId();
			
		if (shouldSetActivityFeedFilter(currentState, databaseObjectId))
		{
			setActivityFeedFilter(previousState, currentState, refresh, eventId, databaseObjectId);
		}
		else   //not available, or the filter is already set for this database
		{
			super.onStateChanged(previousState, currentState, refresh, eventId);
		}
	}

	private void setActivityFeedFilter(ElementState previousState, ElementState currentState, boolean refresh, int eventId, String databaseObjectId)
	{
		// The order inside the callback matters. currentDatabase is recorded first, so a later
		// state change with the same id skips the server call. Next the grid is built or
		// refreshed, and only then does the base state change run.
		getDashboardService().setActivityFeedFilter(getSubSessionName(), view.getTabSessionName(), databaseObjectId, CallbackFactory.instance().create(v -> 
		{
			currentDatabase = databaseObjectId;
			view.updateActivityGrid();
			super.onStateChanged(previousState, currentState, refresh, eventId);
		}, false, this));
	}

	private boolean shouldSetActivityFeedFilter(ElementState currentState, String databaseObjectId)
	{
		// Example: with database id "db1" and currentDatabase null, an available state gives true.
		// After the callback sets currentDatabase to "db1", the next available state gives false.
		// A null id while currentDatabase is still null also gives false, because Objects.equals
		// treats two nulls as equal.
		return currentState.getState().isAvailable() && !Objects.equals(databaseObjectId, currentDatabase);
	}
}

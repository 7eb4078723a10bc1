/*
 * Drives a HitlistElement view and adds one step to the base tab wrapper presenter. On each change
 * into an available state, it creates a new context from the parent dashboard's tab and gives it
 * to the view. This happens before the base class handles the change, so that handling runs with
 * the new context already in the view.
 */
package com.sytavia.cube.client.ui.dashboard.element.hitlist;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.HitlistElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;

/**
 * Actual logic of an {@link HitlistElement}, associated with and acting on the {@link HitlistElement}.
 */
public class HitlistElementPresenter extends TabWrapperElementPresenter<HitlistElementPresenter.View, HitlistElementDefinition, DashboardTab<?>> {

	public HitlistElementPresenter(HitlistElementPresenter.View view, DashboardPanelPresenter parent, HitlistElementDefinition elementDefinition,
			DashboardServiceAsync dashboardService, ElementTypeAvailabilityCache availabilityCache) {
		super(view, parent, elementDefinition, dashboardService, availabilityCache);
	}

	/**
	 * Adds setContext to the base view contract; HitlistElement stores the context for its
	 * settings action.
	 */
	public interface View extends TabWrapperElementPresenter.View<HitlistElementDefinition> {

		void setContext(DashboardTabContext context);
	}

	@Override
	protected void onStateChanged(ElementState oldState, ElementState newState, boolean refresh, int eventId) {
		if (newState.getState().isAvailable()) {
			// A new context is created on every change into an available state; an earlier one is
			// never reused.
			this.view.setContext(parentDashboardPresenter.getDashboardTab().createContext());
		}
		// The base handling runs only after the context has been set.
		super.onStateChanged(oldState, newState, refresh, eventId);
	}

}

/*
 * Presenter for workbasket elements that resolves the definition's object id to a workbasket
 * object. It hands that object to the view on every transition into an available state, before the
 * inherited state handling runs, so the view's image, count and tab come from the current workflow
 * cache entry.
 */
package com.sytavia.cube.client.ui.dashboard.element.workbasket;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.WorkbasketElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;

public class WorkbasketElementPresenter extends TabWrapperElementPresenter<WorkbasketElementPresenter.View, WorkbasketElementDefinition, DashboardTab<?>> {

	public WorkbasketElementPresenter(WorkbasketElementPresenter.View view, DashboardPanelPresenter parentDashboardPresenter, WorkbasketElementDefinition elementDefinition,
			DashboardServiceAsync service, ElementTypeAvailabilityCache cache) {
		super(view, parentDashboardPresenter, elementDefinition, service, cache);
	}

	@Override
	protected void onStateChanged(ElementState oldState, ElementState newState, boolean refresh, int eventId) {
		if (newState.getState().isAvailable()) {
			// The workbasket is looked up again on each available transition, so the view always
			// gets the current cache entry.
			view.setWorkbasket(getWorkbasketObject());
		}

		super.onStateChanged(oldState, newState, refresh, eventId);
	}

	private WorkBasketObject getWorkbasketObject() {
		// A null object id is what WorkbasketAsyncCallback and the factory produce for a personal
		// BPM workbasket when it isn't kept. It resolves to the current user's own personal
		// workbasket, so each user sees their own.
		if (getElementDefinition().getObjectId() == null) {
			return MainEntryPoint.get().getCache().getWorkflowCache().getPersonalWorkBasketCSB30();
		}
		return MainEntryPoint.get().getCache().getWorkflowCache().getWorkBasketWithId(getElementDefinition().getObjectId());
	}

	public interface View extends TabWrapperElementPresenter.View<WorkbasketElementDefinition> {
		void setWorkbasket(WorkBasketObject workbasket);
	}
}

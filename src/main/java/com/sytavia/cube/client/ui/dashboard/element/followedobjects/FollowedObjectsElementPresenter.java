/*
 * Presents the followed objects element through the tab wrapper base class and adds automatic
 * refresh. Each time a definition is applied, the auto-update interval is set up again, and
 * cleanup removes the timer.
 */
package com.sytavia.cube.client.ui.dashboard.element.followedobjects;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.FollowedObjectsElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.AutoUpdateTimerWrapper;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;

public class FollowedObjectsElementPresenter extends
		TabWrapperElementPresenter<TabWrapperElementPresenter.View<FollowedObjectsElementDefinition>, FollowedObjectsElementDefinition, DashboardTab<?>> {

	/**
	 * Created with a reference to this presenter during field initialization, before the
	 * constructor body runs, and kept for the presenter's lifetime.
	 */
	private final AutoUpdateTimerWrapper autoUpdateTimerWrapper = new AutoUpdateTimerWrapper(this);

	public FollowedObjectsElementPresenter(TabWrapperElementPresenter.View<FollowedObjectsElementDefinition> view, DashboardPanelPresenter parent,
											FollowedObjectsElementDefinition element, DashboardServiceAsync asyncDashboardService,
											ElementTypeAvailabilityCache typeAvailabilityCache) {
		super(view, parent, element, asyncDashboardService, typeAvailabilityCache);
	}

	@Override
	public void applyElementDefinition() {
		super.applyElementDefinition();
		// Runs after the base class has applied the definition, and again on every later
		// application, so each new definition re-initializes the interval.
		this.autoUpdateTimerWrapper.initAutoUpdateInterval();
	}

	@Override
	public void cleanup() {
		super.cleanup();
		// Removes the timer only after the base cleanup has finished.
		autoUpdateTimerWrapper.deleteAutoUpdateTimer();
	}
}

/*
 * Presenter for URL-based elements that keeps the view's minimized-in-maximized-mode flag in step
 * with the dashboard layout. The flag is first set when the presenter is shown. It is then updated
 * on each minimize, maximize and layout switch, while the parent presenter does the rest of the
 * work.
 */
package com.sytavia.cube.client.ui.dashboard.element.url;

import com.google.gwt.user.client.ui.HasWidgets;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;

public class AbstractUrlElementPresenter<V extends UrlElementView<D>, D extends ElementDefinition>
		extends DashboardElementPresenter<V, D, DashboardTab<?>> {

	public AbstractUrlElementPresenter(V elementView, DashboardPanelPresenter parentDashboardPresenter, D elementDefinition,
			DashboardServiceAsync service, ElementTypeAvailabilityCache cache) {
		super(elementView, parentDashboardPresenter, elementDefinition, service, cache);
	}

	@Override
	public void go(HasWidgets container) {
		// Set before super.go, so the view already knows it is hidden when it is first shown. For
		// example, maximized mode with another element maximized gives true, and free layout gives
		// false.
		setMinimizedInMaximizedMode(parentDashboardPresenter.isMaximizedMode() && !getElementDefinition().isMaximized());
		super.go(container);
	}

	@Override
	public void onMinimized() {
		super.onMinimized();
		setMinimizedInMaximizedMode(true);
	}

	protected void setMinimizedInMaximizedMode(boolean minimizedInMaximizedMode) {
		view.setMinimizedInMaximizedMode(minimizedInMaximizedMode);
	}

	@Override
	public void onMaximized() {
		super.onMaximized();
		setMinimizedInMaximizedMode(false);
	}

	@Override
	public void onSwitchToFreeLayout() {
		super.onSwitchToFreeLayout();
		setMinimizedInMaximizedMode(false);
	}

	/**
	 * One-column layout clears the flag, whichever element is marked maximized.
	 */
	@Override
	public void onSwitchToOneColumn() {
		setMinimizedInMaximizedMode(false);
	}

	@Override
	public void onSwitchFromOneColumn() {
		// Leaving one-column layout sets the flag on every element except the one whose definition
		// is marked maximized.
		setMinimizedInMaximizedMode(!getElementDefinition().isMaximized());
	}


}

/*
 * Presenter for external URL elements that adds an auto-update timer and iframe content loading to
 * the inherited URL element behaviour. The timer wrapper is bound to this presenter when it is
 * created. Its interval is set up again each time a definition is applied, and it is deleted on
 * cleanup. On state changes the view's content URL is taken from the definition before the
 * inherited state handling runs.
 */
package com.sytavia.cube.client.ui.dashboard.element.url;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.ExternalUrlElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.AutoUpdateTimerWrapper;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;

/**
 * Per definition a URL element presenter in the runtime is initialized with a
 * definition of a URL from external dashboard elements
 */
public class UrlElementPresenter extends AbstractUrlElementPresenter<UrlElementView<ExternalUrlElementDefinition>, ExternalUrlElementDefinition> {

	/**
	 * Created together with the presenter and bound to it; it is only torn down in cleanup.
	 */
	private AutoUpdateTimerWrapper autoUpdateTimerWrapper = new AutoUpdateTimerWrapper(this);

	public UrlElementPresenter(UrlElementView<ExternalUrlElementDefinition> view, DashboardPanelPresenter parentDashboardPresenter, ExternalUrlElementDefinition elementDefinition,
			DashboardServiceAsync service, ElementTypeAvailabilityCache cache) {
		super(view, parentDashboardPresenter, elementDefinition, service, cache);
		
	}

	@Override
	public void cleanup() {
		super.cleanup();
		autoUpdateTimerWrapper.deleteAutoUpdateTimer();
	}

	@Override
	public void applyElementDefinition() {
		super.applyElementDefinition();
		// The interval is set up after the inherited definition handling has run, so it follows
		// the definition just applied.
		autoUpdateTimerWrapper.initAutoUpdateInterval();
	}

	@Override
	protected void onStateChanged(ElementState oldState, ElementState newState, boolean refresh, int eventId) {
		// The URL is only pushed when the element becomes normally available or an available
		// element is refreshed; all other transitions leave the iframe content untouched, and the
		// inherited handling runs afterwards in every case.
		if (oldState.getState().becomesAvailableNormal(newState.getState()) || newState.getState().isRefreshOfAvailable(refresh)) {
			view.setContentURL(getElementDefinition().getUrl());
		}
		super.onStateChanged(oldState, newState, refresh, eventId);
	}
}

/*
 * Presenter for wiki elements that resolves the wiki page's document id on the server before the
 * element shows itself. When the state becomes normal available, or an available element is
 * refreshed, it asks the dashboard service for the document id of the definition's object id in
 * the parent dashboard's sub-session. The callback passes that id to the view and only then
 * continues the inherited state handling. Every other transition goes straight to the inherited
 * handling.
 */
package com.sytavia.cube.client.ui.dashboard.element.wiki;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.CubeWikiElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;

public class CubeWikiElementPresenter extends TabWrapperElementPresenter<CubeWikiElementPresenter.View, CubeWikiElementDefinition, DashboardTab<?>> {

	public CubeWikiElementPresenter(CubeWikiElementPresenter.View view, DashboardPanelPresenter parentDashboardPresenter, CubeWikiElementDefinition elementDefinition,
			DashboardServiceAsync service, ElementTypeAvailabilityCache cache) {
		super(view, parentDashboardPresenter, elementDefinition, service, cache);
	}

	@Override
	protected void onStateChanged(final ElementState oldState, final ElementState newState, final boolean refreshing, final int eventId) {
		// In this branch the inherited state change is deferred until the server answers, so the
		// view never reaches normal availability without a document id.
		if (oldState.getState().becomesAvailableNormal(newState.getState()) || newState.getState().isRefreshOfAvailable(refreshing)) {
			showNormal(oldState, newState, refreshing, eventId);
		} else {
			super.onStateChanged(oldState, newState, refreshing, eventId);
		}
	}

	private void showNormal(final ElementState oldState, final ElementState newState, final boolean refreshing, final int eventId) {
		// Inside the lambda, super refers to TabWrapperElementPresenter's onStateChanged, not this
		// override, so the deferred call does not start another lookup.
		AsyncCallback<String> callback = CallbackFactory.instance().create((documentId) -> {
			view.setDocumentId(documentId);
			super.onStateChanged(oldState, newState, refreshing, eventId);
		}, false, this);

		String objectId = getElementDefinition().getObjectId();
		DashboardService.Instance.getInstance().getWikiPageDocumentId(parentDashboardPresenter.getSubSessionName(), objectId, callback);

	}

	/**
	 * Lets the presenter hand the resolved id to the view before the state change reaches it.
	 */
	public static interface View extends TabWrapperElementPresenter.View<CubeWikiElementDefinition> {
		void setDocumentId(String documentId);
	}
}

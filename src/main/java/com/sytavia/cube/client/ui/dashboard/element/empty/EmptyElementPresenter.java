/*
 * Connects the empty placeholder to the replace element dialog. The constructor registers a click
 * listener on the view's configure button. Both that click and showConfigureElementDialog open the
 * dialog chosen by the parent dashboard's context type, passing a context created from the
 * parent's dashboard tab and this element's id.
 */
package com.sytavia.cube.client.ui.dashboard.element.empty;

import com.google.gwt.touch.client.Point;
import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.EmptyElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;

public class EmptyElementPresenter extends DashboardElementPresenter<EmptyElementView, EmptyElementDefinition, DashboardTab<?>> {

	/**
	 * Used by createReplaceElementDialogAndShow to read the dashboard context type and the
	 * dashboard tab when the dialog opens.
	 */
	private DashboardPanelPresenter parentDashboardPanel;

	public EmptyElementPresenter(EmptyElementView view, DashboardPanelPresenter parentElement, EmptyElementDefinition elementDefinition, DashboardServiceAsync asyncDashboardService, ElementTypeAvailabilityCache typeAvailabilityCache) {
		super(view, parentElement, elementDefinition, asyncDashboardService, typeAvailabilityCache);
		parentDashboardPanel = parentElement;
		view.addEventListener(view.getReplaceConfigureButton(), event -> createReplaceElementDialogAndShow(null), Event.ONCLICK);
	}

	@Override
	public void showConfigureElementDialog() {
		createReplaceElementDialogAndShow(null);
	}

	/**
	 * Both callers pass null for the point, so show never receives a position from this class.
	 */
	private void createReplaceElementDialogAndShow(Point point) {
		MainEntryPoint.get().getClientFactory().getReplaceElementDialog(parentDashboardPanel.getDashboardContext().getContextType())
				.show(point, parentDashboardPanel.getDashboardTab().createContext(), getElementId());
	}

}

/*
 * Registers the empty element type with the dashboard. Each createPresenter call pairs a new
 * EmptyElement view with an EmptyElementPresenter, wired to the shared dashboard service and to
 * the client factory's element type availability cache. The other methods supply a blank
 * definition, the localized type name and the small grid bounds.
 */
package com.sytavia.cube.client.ui.dashboard.element.empty;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.EmptyElementDefinition;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class EmptyElementFactory implements ElementFactory<EmptyElementDefinition> {

	@Override
	public DashboardElementPresenter<?, ?, ?> createPresenter(EmptyElementDefinition definition, DashboardPanelPresenter dashboardPanelPresenter) {
		// Every call builds its own view, so two presenters never share one.
		EmptyElement emptyElement = new EmptyElement();
		return new EmptyElementPresenter(emptyElement, dashboardPanelPresenter, definition, DashboardService.Instance.getInstance(), MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
	}

	@Override
	public EmptyElementDefinition newElementDefinitionInstance() {
		// Returns a new instance on every call, so a caller can change it without affecting other
		// definitions.
		return new EmptyElementDefinition();
	}

	@Override
	public String getTypeDisplayName() {
		return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EMPTY();
	}

	@Override
	public GridBounds getSmallGridbounds() {
		return new GridBounds(0, 0, 5, 3);
	}

}

/*
 * Wires up a task dashboard element. It creates a fresh TaskElement view and wraps it in the
 * generic tab-wrapper presenter, passing the shared dashboard service instance and the
 * element-type availability cache from the client factory. It also supplies an empty definition
 * for new elements, the localized type name, the default compact grid size and the flag that marks
 * the display name as server-provided.
 */
package com.sytavia.cube.client.ui.dashboard.element.task;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.TaskElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class TaskElementFactory implements ElementFactory<TaskElementDefinition> {

	@Override
	public DashboardElementPresenter<TaskElement, TaskElementDefinition, DashboardTab<?>> createPresenter(TaskElementDefinition definition,
		DashboardPanelPresenter parentDashboardPresenter) {
		// A new view is created for every presenter, so no two dashboard elements ever share a
		// TaskElement.
		TaskElement elementView = new TaskElement();

		return new TabWrapperElementPresenter<TaskElement, TaskElementDefinition, DashboardTab<?>>(elementView, parentDashboardPresenter,
				definition, DashboardService.Instance.getInstance(), MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
	}

	@Override
	public TaskElementDefinition newElementDefinitionInstance() {
		return new TaskElementDefinition();
	}

	@Override
	public String getTypeDisplayName() {
		return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_TASK();
	}

	/**
	 * Default compact bounds placed at 0,0; a new GridBounds object is returned on each call.
	 */
	@Override
	public GridBounds getSmallGridbounds() {
		return new GridBounds(0, 0, 3, 5);
	}

	/**
	 * Reports true, marking the display name of this element type as supplied by the server.
	 */
	@Override
	public boolean hasServerSideDisplayName() {
		return true;
	}

}

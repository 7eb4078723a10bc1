/*
 * Presenter for the memory test element that adds no behaviour of its own. It only forwards view,
 * parent presenter, definition, dashboard service and availability cache to
 * DashboardElementPresenter, using that class's generic View for memory-test definitions as its
 * view type.
 */
package com.sytavia.cube.client.ui.dashboard.element.memorytest;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.MemoryTestElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;

public class MemoryTestElementPresenter extends DashboardElementPresenter<DashboardElementPresenter.View<MemoryTestElementDefinition>, MemoryTestElementDefinition, DashboardTab<?>> {

    /**
     * The factory passes a MemoryTestElement here, so that element must be assignable to this View
     * type.
     */
    public MemoryTestElementPresenter(View<MemoryTestElementDefinition> view, DashboardPanelPresenter parentPresenter,
            MemoryTestElementDefinition elementDefinition, DashboardServiceAsync dashboardService,
            ElementTypeAvailabilityCache elementTypeAvailabilityCache) {
        super(view, parentPresenter, elementDefinition, dashboardService, elementTypeAvailabilityCache);
    }

}

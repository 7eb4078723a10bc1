/*
 * Builds memory-test elements. Each createPresenter call pairs a new MemoryTestElement view with a
 * presenter, wired to the parent presenter, the dashboard service instance and the client
 * factory's element type availability cache. It also supplies empty definitions and a fixed type
 * name.
 */
package com.sytavia.cube.client.ui.dashboard.element.memorytest;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.MemoryTestElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;

public class MemoryTestElementFactory implements ElementFactory<MemoryTestElementDefinition> {

    @Override
    public DashboardElementPresenter<?, ?, ?> createPresenter(MemoryTestElementDefinition elementDefinition, DashboardPanelPresenter parentPresenter) {
        // A new view per presenter means every element created allocates its own 10,000,000-byte
        // array.
        MemoryTestElement elementView = new MemoryTestElement();
        return new MemoryTestElementPresenter(
                elementView,
                parentPresenter,
                elementDefinition,
                DashboardService.Instance.getInstance(),
                MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
    }

    @Override
    public MemoryTestElementDefinition newElementDefinitionInstance() {
        return new MemoryTestElementDefinition();
    }

    @Override
    public String getTypeDisplayName() {
        return "Speichertest";
    }
}

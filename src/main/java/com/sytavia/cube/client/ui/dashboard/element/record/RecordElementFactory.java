/*
 * Builds RecordElement presenters using the generic TabWrapperElementPresenter with no subclass,
 * so a record element has no extra presenter logic. Each call creates a new element and hands it
 * the shared dashboard service and the availability cache. The factory also fixes the element's
 * small grid size and declares that its display name comes from the server side.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.RecordElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Element factory to create instances of {@link RecordElement}.
 */
public class RecordElementFactory implements ElementFactory<RecordElementDefinition> {

    @Override
    public DashboardElementPresenter<RecordElement, RecordElementDefinition, DashboardTab<?>> createPresenter(RecordElementDefinition elementDefinition, DashboardPanelPresenter parentPresenter) {
        RecordElement recordElement = new RecordElement();
        // The presenter type is inferred from the return type as TabWrapperElementPresenter of
        // RecordElement, RecordElementDefinition and DashboardTab.
        return new TabWrapperElementPresenter<>(recordElement, parentPresenter, elementDefinition, DashboardService.Instance.getInstance(), MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
    }

    @Override
    public RecordElementDefinition newElementDefinitionInstance() {
        // Returns a new definition on each call, so callers can fill it in without touching other
        // instances.
        return new RecordElementDefinition();
    }

    @Override
    public String getTypeDisplayName() {
        // This display name is used for the element type as a whole.
        return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_RECORD();
    }

    /**
     * Both position arguments are zero, and a new GridBounds is returned on each call, so a caller
     * may change it without side effects.
     */
    @Override
    public GridBounds getSmallGridbounds() {
        // width 3, height 5
        return new GridBounds(0, 0, 3, 5);
    }

    /**
     * Always true for this type, reporting that the element's display name is supplied by the
     * server side.
     */
    @Override
    public boolean hasServerSideDisplayName() {
        return true;
    }
}

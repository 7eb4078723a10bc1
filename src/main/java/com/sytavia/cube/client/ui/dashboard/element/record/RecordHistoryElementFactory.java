/*
 * Registers the record history element type. createPresenter builds a new RecordHistoryElement on
 * each call and wraps it in a RecordHistoryElementPresenter, passing the shared dashboard service
 * and the availability cache. That presenter stores the record id and listens for the activity
 * feed tab's initialization. The type's display name comes from the NAVIGATION_HISTORY i18n text.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.RecordHistoryElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Element factory to create instances of {@link RecordHistoryElement}.
 */
public class RecordHistoryElementFactory implements ElementFactory<RecordHistoryElementDefinition> {

    @Override
    public DashboardElementPresenter<?, ?, ?> createPresenter(RecordHistoryElementDefinition definition, DashboardPanelPresenter parentPresenter) {
        RecordHistoryElement element = new RecordHistoryElement();
        // The presenter needs the parent dashboard presenter because its constructor reads the
        // record component from the dashboard tab context.
        return new RecordHistoryElementPresenter(element, parentPresenter, definition,
            DashboardService.Instance.getInstance(),
            MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
    }

    @Override
    public RecordHistoryElementDefinition newElementDefinitionInstance() {
        // Returns a new, unfilled definition on each call.
        return new RecordHistoryElementDefinition();
    }

    @Override
    public String getTypeDisplayName() {
        return Intl.getIntl().NAVIGATION_HISTORY();
    }
}

/*
 * Presenter for the record metadata element. Beyond what the base presenter does, it passes the
 * record component of the enclosing record dashboard tab to its view once, at construction.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.RecordMetaDataElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.record.RecordDashboardTab;

/**
 * Presenter for {@link RecordMetaDataElement}.
 */
public class RecordMetaDataElementPresenter extends DashboardElementPresenter<RecordMetaDataElementPresenter.View, RecordMetaDataElementDefinition, RecordDashboardTab>
{

    public interface View extends DashboardElementPresenter.View<RecordMetaDataElementDefinition>
    {
        void setRecordComponent(RecordComponent recordComponent);
    }

    public RecordMetaDataElementPresenter(View view, DashboardPanelPresenter<RecordDashboardTab> parentDashboardPresenter, RecordMetaDataElementDefinition definition, DashboardServiceAsync dashboardService, ElementTypeAvailabilityCache elementTypeAvailabilityCache)
    {
        super(view, parentDashboardPresenter, definition, dashboardService, elementTypeAvailabilityCache);
        // Runs after super so the base presenter is fully set up first. A new context is created
        // from the parent's dashboard tab on each call, and only its record component is kept; the
        // generic parameter limits this presenter to record dashboard tabs.
        view.setRecordComponent(parentDashboardPresenter.getDashboardTab().createContext().getRecordComponent());
    }
}

/*
 * Presenter for the register result list element. On construction it gives the view the record
 * component of the enclosing record dashboard tab. For the availability check it reports that
 * component's tab session name. Both values are read from a new context created from the parent's
 * dashboard tab on each use.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterResultListElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;
import com.sytavia.cube.client.ui.dashboard.record.RecordDashboardTab;

/**
 * Presenter for {@link RecordRegisterResultListElement}.
 */
public class RecordRegisterResultListElementPresenter extends TabWrapperElementPresenter<RecordRegisterResultListElementPresenter.View, RecordRegisterResultListElementDefinition, RecordDashboardTab>
{

    public RecordRegisterResultListElementPresenter(RecordRegisterResultListElementPresenter.View view,
                                                    DashboardPanelPresenter parentDashboardPresenter,
                                                    RecordRegisterResultListElementDefinition definition,
                                                    DashboardServiceAsync dashboardService,
                                                    ElementTypeAvailabilityCache elementTypeAvailabilityCache)
    {
        super(view, parentDashboardPresenter, definition, dashboardService, elementTypeAvailabilityCache);
        // Uses the parentDashboardPresenter field set by super, so this must follow the super
        // call.
        view.setRecordComponent(this.parentDashboardPresenter.getDashboardTab().createContext().getRecordComponent());
    }

    @Override
    protected String getTabSessionNameForAvailabilityCheck()
    {
        // A new context is created on every call, so the current tab session name is returned
        // rather than a value saved at construction.
        return parentDashboardPresenter.getDashboardTab().createContext().getRecordComponent().getTabSessionName();
    }

    public interface View extends TabWrapperElementPresenter.View<RecordRegisterResultListElementDefinition>
    {
        /**
         * Must be called before the element loads a register, because the register request uses
         * the component's session names.
         */
        void setRecordComponent(RecordComponent recordComponent);
    }
}

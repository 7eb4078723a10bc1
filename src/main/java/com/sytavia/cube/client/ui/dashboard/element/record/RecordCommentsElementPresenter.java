package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.RecordCommentsElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.record.RecordDashboardTab;

/**
 * Presenter for {@link RecordCommentsElement}s.
 */
public class RecordCommentsElementPresenter extends
    DashboardElementPresenter<RecordCommentsElementPresenter.View, RecordCommentsElementDefinition, RecordDashboardTab> {

    /**
     * Constructor.
     *
     * @param view must not be null
     * @param parentDashboardPresenter must not be null
     * @param objectInfo must not be null
     * @param dashboardService must not be null
     * @param availabilityCache the cache to use for detecting the element
     *        availability, must not be null
     */
    public RecordCommentsElementPresenter(RecordCommentsElementPresenter.View view,
        DashboardPanelPresenter parentDashboardPresenter,
        RecordCommentsElementDefinition objectInfo,
        DashboardServiceAsync dashboardService, ElementTypeAvailabilityCache availabilityCache) {

        // The superclass must be built first because it assigns view and parentDashboardPresenter
        // used below.
        super(view, parentDashboardPresenter, objectInfo, dashboardService, availabilityCache);

        // The context is created anew here, so the record component is read once at construction.
        RecordDashboardTabContext recordDashboardTabContext = this.parentDashboardPresenter.getDashboardTab().createContext();

        // RecordComponent is needed by the feeds panel
        this.view.setRecordComponent(recordDashboardTabContext.getRecordComponent());
       
    }

    @Override
    protected String getTabSessionNameForAvailabilityCheck() {
        // Builds a fresh context on each call instead of caching the component from construction.
        return parentDashboardPresenter.getDashboardTab().createContext().getRecordComponent().getTabSessionName();
    }

    /**
     * Defines the RecordCommentsElement view interface.
     */
    public interface View extends DashboardElementPresenter.View<RecordCommentsElementDefinition> {

        /**
         * Sets the {@link RecordComponent} used for the feedsPanel
         *
         * @param recordComponent the {@link RecordComponent}
         */
        void setRecordComponent(RecordComponent recordComponent);
    }
}

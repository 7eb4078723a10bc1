package com.sytavia.cube.client.ui.dashboard.element.record;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.RecordHistoryElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;
import com.sytavia.cube.client.ui.dashboard.record.RecordDashboardTab;

/**
 * This presenter adds to the TabWrapperElementPresenter methods to update the
 * grid and the tab of the Element. Additionally it implements a
 * ActivityFeedTabInitializedListener so that the recordId can be set as
 * activity feed filter when the activity feed tab is initialized
 *
 * @see TabWrapperElementPresenter
 */
public class RecordHistoryElementPresenter extends
    TabWrapperElementPresenter<RecordHistoryElementPresenter.View, RecordHistoryElementDefinition, RecordDashboardTab>
    implements ActivityFeedTabInitializedListener {

    /**
     * Record id used as the activity feed filter; it is overwritten only after the server accepts
     * a filter.
     */
    private String recordId;

    public RecordHistoryElementPresenter(RecordHistoryElementPresenter.View view,
        DashboardPanelPresenter parentDashboardPresenter, RecordHistoryElementDefinition objectInfo,
        DashboardServiceAsync dashboardService, ElementTypeAvailabilityCache availabilityCache) {

        super(view, parentDashboardPresenter, objectInfo, dashboardService, availabilityCache);

        // Storing the recordId is needed for
        // setActivityFeedFilter(String filterRecordId)
        RecordDashboardTabContext recordDashboardTabContext =
            this.parentDashboardPresenter.getDashboardTab().createContext();
        // Read once at construction; later record changes do not update this id.
        recordId = recordDashboardTabContext.getRecordComponent().getInformationObjectId();

        // Needed also for the filter
        this.view.setRecordComponent(recordDashboardTabContext.getRecordComponent());
    }

    /**
     * Bind listeners on the view.
     */
    @Override
    protected void bind() {
        super.bind();
        // Registered in bind so the filter is set once the view builds its activity feed tab.
        this.view.addActivityFeedTabInitializedListener(this);
    }

    @Override
    protected String getTabSessionNameForAvailabilityCheck() {
        return parentDashboardPresenter.getDashboardTab().createContext().getRecordComponent().getTabSessionName();
    }

    @Override
    public void onActivityFeedTabInitialized() {
        // The grid is loaded only after the server stores the filter, so the first display is
        // already filtered.
        setActivityFeedFilter(recordId);
    }

    /**
     * Method sets the filter of the activityFeedTab to the recordId
     *
     * @param filterRecordId the record id to filter by
     */
    private void setActivityFeedFilter(String filterRecordId) {
        // Raw AsyncCallback; the result is ignored and only success matters.
        AsyncCallback callback = CallbackFactory.instance().create(result -> {
            recordId = filterRecordId; // The recordId must NOT be updated
            // before the service call has been completed
            // successfully
            view.updateActivityGrid();
        } , false, this);
        // The filter is stored per tab session on the server, which is why it goes through a
        // service call and not the view.
        getDashboardService().setActivityFeedFilter(getSubSessionName(), view.getTabSessionName(), filterRecordId,
            callback);
    }

    @Override
    public void closeElement() {
        // Removed before the superclass closes so no filter call follows for a closed element.
        view.removeActivityFeedTabInitializedListener(this);
        super.closeElement();
    }

    /**
     * Defines the RecordHistoryElement view interface.
     */
    public interface View extends TabWrapperElementPresenter.View<RecordHistoryElementDefinition> {

        /**
         * Updates the grid shown by the view
         */
        void updateActivityGrid();

        /**
         * @return the tab session name
         */
        String getTabSessionName();

        /**
         * @param recordComponent set the {@link RecordComponent}
         */
        void setRecordComponent(RecordComponent recordComponent);

        /**
         * Adds an {@link ActivityFeedTabInitializedListener} to the view
         *
         * @param listener the {@link ActivityFeedTabInitializedListener} to
         *            add
         */
        void addActivityFeedTabInitializedListener(ActivityFeedTabInitializedListener listener);

        /**
         * Removes an {@link ActivityFeedTabInitializedListener} from the view
         *
         * @param listener the {@link ActivityFeedTabInitializedListener} to
         *            remove
         */
        void removeActivityFeedTabInitializedListener(ActivityFeedTabInitializedListener listener);
    }
}

/*
 * Shows a record's audit trail as an ActivityFeedTab inside a tab-wrapper element. The presenter
 * first supplies the record component and registers itself as an initialized listener. On the
 * first available state, the element creates the tab with request parameters naming the source
 * object and the opener tab session, then notifies the listeners. The presenter then sets a
 * server-side filter and calls updateActivityGrid back, which creates the grid or refreshes it.
 * Later refreshes reload the tab, and the small state shows the total hit count.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.dashboard.definition.RecordHistoryElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;
import com.sytavia.cube.client.ui.dashboard.element.activity.ActivityFeedTab;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordHistoryElement extends TabWrapperElement<RecordHistoryElementDefinition> implements RecordHistoryElementPresenter.View {

    /**
     * Assigned only in createSmallViewElement, so it stays null until the small view has been
     * built.
     */
    private Label smallViewHitcountLabel;
    private ActivityFeedTab activityFeedTab;
    private RecordComponent recordComponent;
    /**
     * Kept in an ArrayList, so a listener added twice is notified twice.
     */
    private final List<ActivityFeedTabInitializedListener> activityFeedTabInitializedListeners = new ArrayList<>();

    /**
     * Constructor for sub classes that want to override the
     * {@link ElementType}.
     *
     * @param type must not be null
     */
    protected RecordHistoryElement(ElementType type) {
        super(type);
    }

    /**
     * Constructor.
     */
    public RecordHistoryElement() {
        this(ElementType.INSTANCE_AUDIT_TRAIL);
    }

    /**
     * After calling the super method the activityFeedTab is initialized if the
     * element is available, or refreshed if requested. In the small view the
     * number of activities is updated.
     */
    @Override
    public void onStateChanged(ElementState oldState, ElementState newState, RecordHistoryElementDefinition definition, boolean refresh) {
        super.onStateChanged(oldState, newState, definition, refresh);
        // Any available state, small or normal, creates the tab, so the small view can show a
        // count. While the field is non-null the tab is never created again.
        if (newState.getAvailability().isAvailable()) {
            if (!isActivityTabInitialized()) {
                initActivityFeedTab();
            } else {
                if (refresh) {
                    activityFeedTab.refresh();
                }
            }
        }
        // The count is updated only in AVAILABLE_SMALL; without a tab or grid state, the label
        // keeps its earlier text.
        if (newState.getState() == ElementState.State.AVAILABLE_SMALL) {
            updateSmallViewText();
        }
    }

    /**
     * In the map param "infoobjid" is needed to add the objectId of the source
     * object for the element to the request.
     */
    private void initActivityFeedTab() {
        // The parameters are rebuilt on every request and read objectId and recordComponent at
        // that moment, so setRecordComponent must already have been called.
        activityFeedTab = new ActivityFeedTab() {

            @Override
            protected Map<String, String> getAuditTrailParams() {
                Map<String, String> auditTrailParams = new HashMap<>();
                auditTrailParams.put("infoobjid", RecordHistoryElement.this.objectId);
                auditTrailParams.put("infoobjtype", String.valueOf(3));
                auditTrailParams.put("gridLayoutId", "rec");
                // The opener tab session name ties the audit trail request to the record's tab.
                auditTrailParams.put("openerTabSessionName", RecordHistoryElement.this.recordComponent.getTabSessionName());
                return auditTrailParams;
            }

        };
        activityFeedTab.setTabWidget(new TabWidget(Intl.getIntl().TXT_CATEGORY_AUDITTRAIL(), activityFeedTab, 91, null));
        activityFeedTab.getAuditTrailSearchRibbon().getShowResults().setEnabled(true);
        // Listeners are notified synchronously, only after the tab widget and the ribbon's
        // show-results control are set up.
        onActivityFeedTabInitialized();
    }

    private void onActivityFeedTabInitialized() {
        activityFeedTabInitializedListeners.forEach(listener -> listener.onActivityFeedTabInitialized());
    }

    @Override
    protected Element createSmallViewElement() {
        // Each call replaces the field, so count updates go to the most recently built label.
        smallViewHitcountLabel = new Label();
        return createSmallViewElement(getSmallViewImage(), getSmallViewText(), smallViewHitcountLabel);
    }

    private void updateSmallViewText() {
        // Both the wrapper's tab and the feed's grid state are needed before getTotal is read.
        if (hasTab() && activityFeedTab.hasGridState()) {
            smallViewHitcountLabel.setText(Long.toString(activityFeedTab.getTotal()));
        }

    }

    @Override
    public void updateActivityGrid() {
        // After initialization with no tab yet, the grid is created into the tab container; later
        // calls only refresh it. Requires activityFeedTab to be non-null.
        if (hasTab()) {
            activityFeedTab.refreshGridOnly();
        } else {
            activityFeedTab.createGridAddToContainer(getTabContainer());
        }
    }

    /**
     * @return the tab session name of the activityFeedTab
     */
    @Override
    public String getTabSessionName() {
        // Throws a NullPointerException if called before the activity feed tab is created.
        return activityFeedTab.getTabSessionName();
    }

    @Override
    public void setRecordComponent(RecordComponent recordComponent) {
        this.recordComponent = recordComponent;
    }

    @Override
    public void addActivityFeedTabInitializedListener(ActivityFeedTabInitializedListener listener) {
        activityFeedTabInitializedListeners.add(listener);
    }

    @Override
    public void removeActivityFeedTabInitializedListener(ActivityFeedTabInitializedListener listener) {
        // List.remove drops only the first matching entry.
        activityFeedTabInitializedListeners.remove(listener);
    }

    private boolean isActivityTabInitialized() {
        return activityFeedTab != null;
    }

}

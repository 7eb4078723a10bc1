/*
 * Shows a record's comments inside a dashboard element through a FeedsPanel that is created
 * lazily. The presenter must call setRecordComponent before the element first reaches
 * AVAILABLE_NORMAL, because building the panel reads the record's folder id, tab session name and
 * record display. Later normal-state changes only reload the feed entries, and only when refresh
 * is requested. The panel reports comment count changes through a callback that writes the count
 * into the small-view label. cleanup tears the panel down and nulls it, so the next normal state
 * builds a new one.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.definition.RecordCommentsElementDefinition;
import com.sytavia.cube.client.feeds.FeedsPanelInformation;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.recordsmanager.DashboardRecordComponentFeedPanelInformation;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElement;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;

public class RecordCommentsElement extends DashboardElement<RecordCommentsElementDefinition>
    implements RecordCommentsElementPresenter.View {

    /**
     * Appended to the record's tab session name to form the feeds panel id, so a tab session "ts1"
     * gives the id "ts1_DASHBOARD".
     */
    private static final String FEEDS_PANEL_ID_POSTFIX = "_DASHBOARD";
    /**
     * Created together with the element, so the counter callback and createSmallViewElement both
     * work on this same label instance.
     */
    private Label smallViewHitcountLabel = new Label();
    private RecordComponent recordComponent;
    /**
     * Null until the first AVAILABLE_NORMAL state and again after cleanup; the null check serves
     * as the initialized flag.
     */
    private FeedsPanel feedsPanel;

    /**
     * Constructor for sub classes that want to override the
     * {@link ElementType}.
     *
     * @param type must not be null
     */
    protected RecordCommentsElement(ElementType type) {
        super(type);
    }

    /**
     * Constructor.
     */
    public RecordCommentsElement() {
        this(ElementType.INSTANCE_COMMENTS);
    }

    @Override
    public void setRecordComponent(RecordComponent recordComponent) {
        this.recordComponent = recordComponent;
    }

    @Override
    public void onStateChanged(ElementState oldState, ElementState newState,
        RecordCommentsElementDefinition definition, boolean refresh) {
        // Only the normal view gets a panel; every other state leaves the panel untouched and is
        // passed straight on to super.
        if (newState.getState() == ElementState.State.AVAILABLE_NORMAL) {
            if (isFeedsPanelInitialized()) {
                if (refresh) {
                    feedsPanel.refreshFeedEntries();
                }
            } else {
                createAndShowFeesPanel();
            }
        }
        // Super runs after the panel work, so the base class gets the state change with the normal
        // view already set.
        super.onStateChanged(oldState, newState, definition, refresh);
    }

    private boolean isFeedsPanelInitialized() {
        return feedsPanel != null;
    }

    /**
     * The panel is installed as the normal view before init and onShow. resetEditor is deferred so
     * it runs after the current browser event has finished.
     */
    private void createAndShowFeesPanel() {
        feedsPanel = createFeedsPanel();
        setNormalView(feedsPanel);
        feedsPanel.init();
        feedsPanel.onShow();
        Scheduler.get().scheduleDeferred(() -> feedsPanel.resetEditor());
    }

    private FeedsPanel createFeedsPanel() {
        // Needs setRecordComponent to have been called first; a null record component throws a
        // NullPointerException here.
        String recordObjectId = recordComponent.getFolderId();
        String tabSessionName = recordComponent.getTabSessionName();
        FeedsPanel feedsPanel = new FeedsPanel(tabSessionName + FEEDS_PANEL_ID_POSTFIX,
            recordObjectId, createFeedsPanelInformation(), null,
            AdditionalElementsPanel.AdditionalElementsPanelSourceObject.RECORD);
        // Pictures are turned off only when cached login data exists and says they are disabled;
        // with no cached login object, pictures stay on.
        if (isUserPicturesDisplayDisabled()) {
            feedsPanel.disableUserPictureDisplay();
        }
        return feedsPanel;
    }

    private FeedsPanelInformation createFeedsPanelInformation() {
        FeedsPanelInformation feedsPanelInformation =
            new DashboardRecordComponentFeedPanelInformation(
                recordComponent.getRecordDisplay().getInformationTransferObject(), recordComponent,
                this::onCommentsCounterChanged);
        // The panel opens in preview mode, stays editable and shows comments only.
        feedsPanelInformation.setPreviewMode(true);
        feedsPanelInformation.setReadOnly(false);
        feedsPanelInformation.setCommentsOnly(true);
        return feedsPanelInformation;
    }

    private boolean isUserPicturesDisplayDisabled() {
        LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
        return loginReturnObject != null && !loginReturnObject.isUserPictureDisplayEnabled();
    }

    @Override
    protected Element createSmallViewElement() {

        return createSmallViewElement(getSmallViewImage(), getSmallViewText(), smallViewHitcountLabel);

    }

    /**
     * The label shows the size of the panel's comment list, so three comments give "3". Calls made
     * before the field is assigned, including any made while the panel is being constructed, are
     * ignored.
     */
    private void onCommentsCounterChanged() {
        if (isFeedsPanelInitialized()) {
            smallViewHitcountLabel.setText(Long.toString(feedsPanel.getCommentsList().size()));
        }
    }

    @Override
    public void onDashboardTabShow() {
        // Before the first normal state there is no panel, so showing the dashboard tab does
        // nothing.
        if (isFeedsPanelInitialized()) {
            feedsPanel.onShow();
        }
    }

    @Override
    public void cleanup() {
        // The panel is detached, cleared and destroyed, then nulled so that the next
        // AVAILABLE_NORMAL state builds a fresh one.
        if(isFeedsPanelInitialized()){
            feedsPanel.removeFromParent();
            feedsPanel.clear();
            feedsPanel.destroy();
            feedsPanel = null;
        }
        super.cleanup();
    }

}

/*
 * Connects a feeds and comments panel to one record folder through the record service. It loads
 * comments or full feed entries, loads ratings and user pictures, and saves comments and feed
 * settings, handing each asynchronous result to the panel's callback. Each fetch adds to the
 * shared feed type filter, and the first one that is neither a preview nor made while archiving
 * stores the activity feed id and starts the activity feed controller. The comment permission
 * checks need a record component, the matching right, a display that can show comments, and
 * COMMENT in that filter, so they stay false until a fetch has added COMMENT.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.IAdditionalElementsInformation;
import com.sytavia.additionalelements.client.audittrail.AuditTrailItem;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.audittrail.AuditTrailReferenceOpener;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.feeds.FeedsPanelInformation;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ratings.RatingsActionHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

import java.util.List;

public class RecordComponentFeedPanelInformation extends FeedsPanelInformation
{
    /**
     * Stays null when the folder-id constructor is used; then every hasDocumentRight check returns
     * false and updateCounter does nothing.
     */
    private RecordComponent recordComponent = null;

    public RecordComponentFeedPanelInformation(InformationTransferObject info, RecordComponent recordComponent, String tabSession) {
        // The sub session is resolved from the cache by tab session, and the folder id is taken
        // from the component.
        super(info, MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession);

        this.recordComponent = recordComponent;
        this.folderId = recordComponent.getFolderId();
    }

    /**
     * Builds an instance with no record component, for callers that only know the folder id and
     * session names.
     */
    public RecordComponentFeedPanelInformation(String folderId, String tabSessionName, String sessionName)
    {
        super(tabSessionName, sessionName);

        this.folderId = folderId;
    }

    public void tempSaveComment(CommentItem comment, IAdditionalElementsInformation.AdditionalElementsPanelCallback<CommentItem> callback)
    {
        PleaseWaitOverlay.showPleaseWait(0);
        // The overlay is hidden only after the panel callback has handled the saved comment.
        RecordActionsHelper.getService().tempSaveComment(this.folderId, this.subSession, comment, new CubeAsyncCallback<CommentItem>()
        {
            public void onSuccess(CommentItem commentItem)
            {
                callback.onSuccess(commentItem);
                PleaseWaitOverlay.hidePleaseWait();
            }
        });
    }

    public void updateComment(String commentId, IAdditionalElementsInformation.AdditionalElementsPanelCallback<CommentItem> callback)
    {
        PleaseWaitOverlay.showPleaseWait(0);

        // Same pattern as tempSaveComment: the panel callback receives the updated comment first,
        // then the overlay is removed.
        RecordActionsHelper.getService().updateComment(this.folderId, this.subSession, commentId, new CubeAsyncCallback<CommentItem>()
        {
            public void onSuccess(CommentItem commentItem)
            {
                callback.onSuccess(commentItem);
                PleaseWaitOverlay.hidePleaseWait();
            }
        });
    }

    /**
     * Folder whose comments, feeds and ratings are requested; each constructor replaces this empty
     * default.
     */
    protected String folderId = "";

    public void getCommentsFromServer(IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> callback)
    {
        // This overlay is hidden in executeGetEntriesOnSuccess, after the panel callback has run.
        MainEntryPoint.showPleaseWait(0);
        // isCommentsOnly selects the comments-only request; otherwise the full feed entries are
        // loaded.
        if (this.isCommentsOnly)
            executeGetComments(callback);
        else
            executeGetFeeds(callback);
    }

    private void executeGetFeeds(final IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> callback)
    {
        // Both branches pass the preview flag to the server and share one result handler.
        RecordActionsHelper.getService().getFeedEntries(this.folderId, this.tabSession, this.subSession, this.isPreviewMode, new CubeAsyncCallback<AdditionalElements>()
        {
            public void onSuccess(AdditionalElements additionalElements) {
                executeGetEntriesOnSuccess(additionalElements, callback);
            }
        });
    }

    private void executeGetComments(final IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> callback) {
        RecordActionsHelper.getService().getComments(this.folderId, this.tabSession, this.subSession, this.isPreviewMode, new CubeAsyncCallback<AdditionalElements>()
        {
            public void onSuccess(AdditionalElements additionalElements) {
                executeGetEntriesOnSuccess(additionalElements, callback);
            }
        });
    }

    protected void executeGetEntriesOnSuccess(AdditionalElements additionalElements, IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> callback)
    {
        // Filters from every response are added to the shared set that the permission checks and
        // the panel read later.
        this.feedTypeFilter.addAll(additionalElements.getPossibleFeedTypeFilter());
        // An activityFeedId of 0 means no controller has been started, so the controller starts at
        // most once per instance, seeded with the server timestamp. Preview mode and an archiving
        // component both prevent it.
        if ((this.activityFeedId == 0L) && (!this.isPreviewMode) && (!this.recordComponent.isArchiving()))
        {
            this.activityFeedId = additionalElements.getActivityFeedId();
            startActivityFeedClientController(additionalElements.getTimestamp());
        }

        callback.onSuccess(additionalElements);
        MainEntryPoint.hidePleaseWait();
    }

    public void logException(Throwable exception)
    {
        MainEntryPoint.logError(LogLevel.ERROR, "Error in Comments", exception);
    }

    public void getUserPicturerHTML(String userId, String pictureSize, IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> callback)
    {
        // Forwards the picture HTML unchanged and shows no overlay.
        Settings.getCommonService().getUserPicturerHTML(this.subSession, userId, pictureSize, new CubeAsyncCallback<String>()
        {
            public void onSuccess(String userPicturerHTML)
            {
                callback.onSuccess(userPicturerHTML);
            }
        });
    }

    public void getRatings(IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingsResponseObject> additionalElementsPanelCallback)
    {
        PleaseWaitOverlay.showPleaseWait(0);
        // Unlike the other requests, the sub session is looked up again from the cache rather than
        // taken from this.subSession.
        RecordActionsHelper.getService().getRatings(this.folderId, this.tabSession, MainEntryPoint.get().getCache().getSubSessionName(this.tabSession), "", new CubeAsyncCallback<RatingsResponseObject>()
        {
            public void onSuccess(RatingsResponseObject ratingsResponseObject)
            {
                additionalElementsPanelCallback.onSuccess(ratingsResponseObject);
                PleaseWaitOverlay.hidePleaseWait();
            }
        });
    }

    public void openAdditionalElement(AdditionalElementItem additionalElementItem)
    {
        // Ratings open the ratings tab for this folder.
        if (AdditionalElementItem.AdditionalElementType.RATING.equals(additionalElementItem.getAdditionalElementType()))
            RatingsActionHelper.openRatingsTab(this.tabSession, this.folderId, DragItemType.FOLDER.getValue(), "none");
        else if (AdditionalElementItem.AdditionalElementType.AUDITTRAIL.equals(additionalElementItem.getAdditionalElementType()))
        {
            // Audit-trail entries are turned into a settings list and opened with the record tab
            // two parent levels up, or with null if either parent is missing.
            List list = createAuditTrailSettingsObject((AuditTrailItem) additionalElementItem);
            RecordTab tab = null;
            if (this.recordComponent != null)
            {
                RecordComponentTab parentTab = this.recordComponent.getParentTab();
                if (parentTab != null)
                    tab = parentTab.getParentTab();
            }
            new AuditTrailReferenceOpener(list, this.folderId, this.tabSession, tab).openReferenceObject();
        }
        else
            CustomRibbonActionHandler.openInformationObject(additionalElementItem.getReferenceInformationObjectId(), false);
    }

    public boolean hasDocumentRightAddElement()
    {
        // Each of these rights checks follows the same four-part rule and differs only in the
        // right name passed to hasRight.
        return (this.recordComponent != null) && (this.informationTransferObject.hasRight("addComment")) && (this.recordComponent.getRecordDisplay().canShowComments()) && (this.feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT));
    }

    public boolean hasDocumentRightDeleteElement()
    {
        return (this.recordComponent != null) && (this.informationTransferObject.hasRight("deleteComment")) && (this.recordComponent.getRecordDisplay().canShowComments()) && (this.feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT));
    }

    public boolean hasDocumentRightDeleteForeignComment()
    {
        return (this.recordComponent != null) && (this.informationTransferObject.hasRight("deleteForeignComment")) && (this.recordComponent.getRecordDisplay().canShowComments()) && (this.feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT));
    }

    public boolean hasDocumentRightEditElement()
    {
        return (this.recordComponent != null) && (this.informationTransferObject.hasRight("editComment")) && (this.recordComponent.getRecordDisplay().canShowComments()) && (this.feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT));
    }

    public boolean hasDocumentRightEditForeignComment()
    {
        return (this.recordComponent != null) && (this.informationTransferObject.hasRight("editForeignComment")) && (this.recordComponent.getRecordDisplay().canShowComments()) && (this.feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT));
    }

    public void saveUserFeedSettings(AdditionalElements feedSettings, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<Void> additionalElementsPanelCallback)
    {
        // A plain AsyncCallback is used here so that failures also reach the panel callback, and
        // no overlay is shown.
        RecordActionsHelper.getService().saveUserFeedSettings(this.folderId, feedSettings, this.subSession, this.tabSession, new AsyncCallback<Void>()
        {
            public void onSuccess(Void result)
            {
                additionalElementsPanelCallback.onSuccess(result);
            }

            public void onFailure(Throwable caught) {
                additionalElementsPanelCallback.onFailure(caught);
            }
        });
    }

    public void updateCounter(AdditionalElements additionalElements)
    {
        // The count is refreshed only when the component has a comments tab and the response
        // offers the COMMENT filter.
        if ((this.recordComponent != null) && (this.recordComponent.getCommentsTab() != null) && (additionalElements.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.COMMENT)))
            this.recordComponent.getCommentsTab().updateCountDisplay(additionalElements);
    }
}

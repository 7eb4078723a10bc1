/*
 * Supplies a document's comments and feed panel with data and actions. Each server-facing method
 * calls the DMS or common service with the document id and the tab and sub-session identifiers,
 * then passes the result to the panel's callback. Loading goes through getCommentsFromServer,
 * which fetches either comments only or full feeds. Both results go to executeGetEntriesOnSuccess,
 * which merges the offered feed types into the inherited filter and starts the activity feed
 * controller once. The permission checks read that same filter, so comment actions depend on
 * whether a load or enableCommentsForArchive has put the comment type into it.
 */
package com.sytavia.cube.client.dms.document;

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
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

import java.util.List;

/**
 * Implement function for additional elements panel
 *
 */
public class DocComponentFeedPanelInformation extends FeedsPanelInformation {

	private String docId;
	/**
	 * Stays null when the three-argument constructor is used, so service calls from such an
	 * instance pass null as the parent tab session.
	 */
	private String parentTabSession = null;
	/**
	 * Null with the three-argument constructor, which makes every hasDocumentRight* check return
	 * false.
	 */
	private DocumentDisplay documentDisplay = null;
	/**
	 * Used to open audit trail references and to update the comment tab counter; when null,
	 * updateCounter does nothing.
	 */
	private DocumentViewer documentViewer = null;

	/**
	 * The sub-session name is looked up from the cache by tab session rather than passed in. The
	 * display's information transfer object becomes the inherited object whose rights the
	 * permission checks read.
	 */
	public DocComponentFeedPanelInformation(String docId, DocumentDisplay documentDisplay, String parentTabSessionId, String tabSession, DocumentViewer documentViewer) {
		super(documentDisplay.getInformationTransferObject(), MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession);

		this.docId = docId;

		this.parentTabSession = parentTabSessionId;
		this.tabSession = tabSession;

		this.documentDisplay = documentDisplay;
		this.documentViewer = documentViewer;
	}
	/**
	 * Builds an instance without display or viewer, so all right checks are false and the counter
	 * update is skipped.
	 */
	public DocComponentFeedPanelInformation(String docId, String subSession, String tabSession) {
		super(subSession, tabSession);
		this.subSession = subSession;
		this.docId = docId;
		this.tabSession = tabSession;
	}

	@Override
	public void tempSaveComment(final CommentItem comment, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<CommentItem> callback) {
		// The overlay is hidden only in onSuccess, after the panel callback has run. Failures fall
		// to CubeAsyncCallback's own handling.
		PleaseWaitOverlay.showPleaseWait(0);
		Settings.getDMSService().tempSaveComment(docId, parentTabSession, tabSession, subSession, comment, new CubeAsyncCallback<CommentItem>() {
			@Override
			public void onSuccess(CommentItem savedComment) {
				callback.onSuccess(savedComment);
				PleaseWaitOverlay.hidePleaseWait();
			}
		});
	}

	@Override
	public void updateComment(final String commentId, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<CommentItem> callback) {
		PleaseWaitOverlay.showPleaseWait(0);
		Settings.getDMSService().updateComment(docId, parentTabSession, tabSession, subSession, commentId, new CubeAsyncCallback<CommentItem>() {
			@Override
			public void onSuccess(CommentItem commentItem) {
				callback.onSuccess(commentItem);
				PleaseWaitOverlay.hidePleaseWait();
			}
		});
	}

	@Override
	public void getCommentsFromServer(IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> callback) {
		// This uses MainEntryPoint's wait indicator, not PleaseWaitOverlay;
		// executeGetEntriesOnSuccess hides it once either kind of fetch succeeds.
		MainEntryPoint.showPleaseWait(0);

		if (isCommentsOnly) {
			executeGetComments(callback);
		} else {
			executeGetFeeds(callback);
		}
	}

	private void executeGetFeeds(final IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> callback) {
		// The flag argument is the negation of preview mode, so a preview load passes false.
		Settings.getDMSService().getFeedEntries(docId, parentTabSession, tabSession, subSession, !isPreviewMode, new CubeAsyncCallback<AdditionalElements>() {

			@Override
			public void onSuccess(AdditionalElements entries) {
				executeGetEntriesOnSuccess(entries, callback);
			}
		});
	}

	private void executeGetComments(final IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> callback) {
		Settings.getDMSService().getComments(docId, parentTabSession, tabSession, subSession, !isPreviewMode, new CubeAsyncCallback<AdditionalElements>() {

			@Override
			public void onSuccess(AdditionalElements entries) {
				executeGetEntriesOnSuccess(entries, callback);
			}
		});
	}

	protected void executeGetEntriesOnSuccess(AdditionalElements entries, IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> callback) {
		// Feed types offered by the server are added to the inherited filter. The right checks
		// below need COMMENT to be in it.
		feedTypeFilter.addAll(entries.getPossibleFeedTypeFilter());

		// An activityFeedId of 0 means no controller has been started yet. The first non-preview
		// load records the id and starts the controller from the server timestamp. If the server
		// also returns 0, the next load tries again.
		if (activityFeedId == 0 && !isPreviewMode) {
			activityFeedId = entries.getActivityFeedId();
			startActivityFeedClientController(entries.getTimestamp());
		}

		// The panel receives the entries before the wait indicator is hidden.
		callback.onSuccess(entries);

		MainEntryPoint.hidePleaseWait();
	}

	@Override
	public void logException(Throwable e) {
		MainEntryPoint.logError(LogLevel.ERROR, "Error in Comments", e);
	}

	@Override
	public void getUserPicturerHTML(String userid, String userImageSize, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> callback) {
		Settings.getCommonService().getUserPicturerHTML(subSession, userid, userImageSize, new CubeAsyncCallback<String>() {
			@Override
			public void onSuccess(String result) {
				callback.onSuccess(result);
			}
		});
	}

	@Override
	public void getRatings(IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingsResponseObject> additionalElementsPanelCallback) {
		PleaseWaitOverlay.showPleaseWait(0);
		// Unlike the comment calls, the sub-session is resolved from the cache by tab session here
		// rather than read from the field.
		Settings.getDMSService().getRatings(docId, parentTabSession, tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession), "", new CubeAsyncCallback<RatingsResponseObject>() {
			@Override
			public void onSuccess(RatingsResponseObject result) {
				additionalElementsPanelCallback.onSuccess(result);
				PleaseWaitOverlay.hidePleaseWait();
			}
		});
	}

	@Override
	public void openAdditionalElement(AdditionalElementItem item) {

		// Dispatch is by element type. A rating opens the ratings tab for this document. An audit
		// trail entry opens its referenced object through the viewer. Any other type opens the
		// referenced information object by id.
		if (AdditionalElementItem.AdditionalElementType.RATING.equals(item.getAdditionalElementType())) {
			RatingsActionHelper.openRatingsTab(tabSession, docId, DragItemType.DOCUMENT.getValue(), "none");
		} else if (AdditionalElementItem.AdditionalElementType.AUDITTRAIL.equals(item.getAdditionalElementType())) {
			// The cast relies on audit-trail-typed items being AuditTrailItem instances.
			List knownServerMetaData = createAuditTrailSettingsObject((AuditTrailItem) item);

			AuditTrailReferenceOpener auditTrailReferenceOpener = new AuditTrailReferenceOpener(knownServerMetaData, docId, tabSession, documentViewer);
			auditTrailReferenceOpener.openReferenceObject();

		} else {
			CustomRibbonActionHandler.openInformationObject(item.getReferenceInformationObjectId(), false);
		}
	}

	@Override
	public boolean hasDocumentRightAddElement() {
		// Each of the five right checks needs all five conditions: a display, not read-only, the
		// named right on the transfer object, comments allowed by the display, and COMMENT in the
		// filter. For example, with addComment granted but no COMMENT in the filter, the result is
		// false.
		return documentDisplay != null && !this.isReadOnly && informationTransferObject.hasRight("addComment") && documentDisplay.canShowComments() && feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT);
	}

	@Override
	public boolean hasDocumentRightDeleteElement() {
		return documentDisplay != null && !this.isReadOnly && informationTransferObject.hasRight("deleteComment") && documentDisplay.canShowComments() && feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT);
	}

	@Override
	public boolean hasDocumentRightDeleteForeignComment() {
		return documentDisplay != null && !this.isReadOnly && informationTransferObject.hasRight("deleteForeignComment") && documentDisplay.canShowComments() && feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT);
	}

	@Override
	public boolean hasDocumentRightEditElement() {
		return documentDisplay != null && !this.isReadOnly && informationTransferObject.hasRight("editComment") && documentDisplay.canShowComments() && feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT);
	}

	@Override
	public boolean hasDocumentRightEditForeignComment() {
		return documentDisplay != null && !this.isReadOnly && informationTransferObject.hasRight("editForeignComment") && documentDisplay.canShowComments() && feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT);
	}

	@Override
	public void saveUserFeedSettings(AdditionalElements elements, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<Void> additionalElementsPanelCallback) {
		// Unlike the other service calls, this one uses a plain AsyncCallback and forwards
		// failures to the panel callback itself.
		Settings.getDMSService().saveUserFeedSettings(docId, elements, tabSession, subSession, new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable caught) {
				additionalElementsPanelCallback.onFailure(caught);		
			}

			@Override
			public void onSuccess(Void result) {
				additionalElementsPanelCallback.onSuccess(result);
			}
		});
	}

	@Override
	public void updateCounter(AdditionalElements additionalElement) {
		// if a document viewer with a comment tab exists, update the comment counter in that tab
		if (documentViewer != null && documentViewer.getCommentTab() != null && additionalElement.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.COMMENT)) {
			documentViewer.getCommentTab().updateCountDisplay(additionalElement);
		}
	}

	/**
	 * Lets the right checks pass the filter condition even when loaded entries did not offer the
	 * comment type.
	 */
	public void enableCommentsForArchive() {
		feedTypeFilter.add(FeedsPanel.FeedTypeFilter.COMMENT);
	}

}

/*
 * Supplies a task's comments, feed entries, ratings and audit trail links to the shared feeds
 * panel. Each request goes to the BPM or common service with the task id and the tab's session
 * names, and the result is passed to the panel's callback. Most server calls show a please-wait
 * overlay first and hide it in the success handler. Loading entries also fills the feed type
 * filter and, on the first live load, starts the activity feed controller. The rights checks read
 * that filter, so comment rights depend on the loaded entries offering a COMMENT filter.
 */
package com.sytavia.cube.client.workflow.task;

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

public class TaskFeedsPanelInformation extends FeedsPanelInformation {
	
	/**
	 * Null when built with the id-only constructor, which makes every hasDocumentRight check
	 * return false.
	 */
	private TaskClientObject taskClientObject;
	private String taskId = "";
	/**
	 * Null with the id-only constructor, so updateCounter then does nothing and audit trail
	 * openers get no tab.
	 */
	private TaskTab taskTab;
	
	
	// TaskPanel Constructor
	public TaskFeedsPanelInformation (TaskClientObject taskClientObject, String tabSession, TaskTab taskTab) {
		// The sub session is derived from the tab session through the cache, the same lookup that
		// later calls repeat.
		super(taskClientObject, MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession);
		
		this.taskClientObject = taskClientObject;
		this.taskId = taskClientObject.getId();
		this.taskTab = taskTab;
	}
	
	
	// Constructor without task object and tab
	public TaskFeedsPanelInformation(String taskId, String subSession, String tabSession) {
		// Here the caller supplies the sub session directly instead of deriving it from the tab
		// session.
		super(subSession, tabSession);
		this.taskId = taskId;
		this.taskClientObject = null;
		this.taskTab = null;
	}
	
	
	@Override
	public void logException(Throwable caught) {
		MainEntryPoint.logError(LogLevel.ERROR, "Error in Comments", caught);
	}


	@Override
	public void getUserPicturerHTML(String userId, String pictureSize,
			final IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> additionalElementsPanelCallback) {
		// Uses the inherited subSession field rather than a fresh cache lookup, and shows no
		// overlay for this request.
		Settings.getCommonService().getUserPicturerHTML(subSession, userId, pictureSize, new CubeAsyncCallback<String>() {

			@Override
			public void onSuccess(String result) {
				additionalElementsPanelCallback.onSuccess(result);
			}

		});
	}
	

	@Override
	public void tempSaveComment(CommentItem commentItem,
			final IAdditionalElementsInformation.AdditionalElementsPanelCallback<CommentItem> additionalElementsPanelCallback) {
		// Hides the overlay only on success; this class adds no failure handling here.
		PleaseWaitOverlay.showPleaseWait(0);
		Settings.getBpmService().tempSaveComment(taskId, MainEntryPoint.get().getCache().getSubSessionName(tabSession),
				commentItem, new CubeAsyncCallback<CommentItem>() {

					public void onSuccess(CommentItem commentItem) {
						additionalElementsPanelCallback.onSuccess(commentItem);
						PleaseWaitOverlay.hidePleaseWait();
					}
				});
	}

	
	@Override
	public void updateComment(String commentId,
			final IAdditionalElementsInformation.AdditionalElementsPanelCallback<CommentItem> additionalElementsPanelCallback) {
		// Uses MainEntryPoint's overlay rather than PleaseWaitOverlay, the same one
		// getCommentsFromServer shows.
		MainEntryPoint.showPleaseWait(0);
		Settings.getBpmService().updateComment(taskId, MainEntryPoint.get().getCache().getSubSessionName(tabSession), commentId,
				new CubeAsyncCallback<CommentItem>() {
					@Override
					public void onSuccess(CommentItem result) {
						additionalElementsPanelCallback.onSuccess(result);
						MainEntryPoint.hidePleaseWait();
					}
				});
	}


	@Override
	public void getCommentsFromServer(final IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> additionalElementsPanelCallback) {
		// The overlay shown here is hidden in executeGetEntriesOnSuccess, whichever request is
		// chosen.
		MainEntryPoint.showPleaseWait(0);
		// isCommentsOnly picks the comments request; otherwise the full feed is fetched, and both
		// end in the same success handler.
		if(isCommentsOnly ) {
			executeGetComments(additionalElementsPanelCallback);
		}
		else {
			executeGetFeeds(additionalElementsPanelCallback);		
		}
	}

	
	private void executeGetFeeds(final IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> additionalElementsPanelCallback){
		Settings.getBpmService().getFeedEntries(
				taskId,
				MainEntryPoint.get().getCache().getSubSessionName(tabSession),
				tabSession,
				isPreviewMode,
				new CubeAsyncCallback<AdditionalElements>() {

					@Override
					public void onSuccess(AdditionalElements result) {
						executeGetEntriesOnSuccess(result, additionalElementsPanelCallback);						
					}

				});		
	}

	private void executeGetComments(final IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> additionalElementsPanelCallback) {
		Settings.getBpmService().getComments(
				taskId,
				MainEntryPoint.get().getCache().getSubSessionName(tabSession),
				tabSession,
				isPreviewMode,
				new CubeAsyncCallback<AdditionalElements>() {

					@Override
					public void onSuccess(AdditionalElements result) {
						executeGetEntriesOnSuccess(result, additionalElementsPanelCallback);						
					}

				});
	}
	
	protected void executeGetEntriesOnSuccess(AdditionalElements result, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> additionalElementsPanelCallback) {
		// the activity feed id is only known after the server call
		feedTypeFilter.addAll(result.getPossibleFeedTypeFilter());
		// The controller starts only once, because activityFeedId stays 0 until the first live
		// load sets it. Preview mode or a local process instance root task never starts it; for
		// example, a second refresh finds a non-zero id and skips the start.
		if(activityFeedId == 0 && !isPreviewMode && !taskClientObject.isLocalProcessInstanceRootTask()) {
			activityFeedId = result.getActivityFeedId();
			startActivityFeedClientController(result.getTimestamp());
		}
		additionalElementsPanelCallback.onSuccess(result);
		MainEntryPoint.hidePleaseWait();
	}
	

	@Override
	public void getRatings(
			final IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingsResponseObject> additionalElementsPanelCallback) {
		PleaseWaitOverlay.showPleaseWait(0);
		// The tab session comes before the sub session here, and an empty string is passed as the
		// fourth argument as given.
		Settings.getBpmService().getRatings(taskId, tabSession,
				MainEntryPoint.get().getCache().getSubSessionName(tabSession),
				"",
				new CubeAsyncCallback<RatingsResponseObject>() {
					@Override
					public void onSuccess(RatingsResponseObject result) {
						additionalElementsPanelCallback.onSuccess(result);
						PleaseWaitOverlay.hidePleaseWait();
					}
				});
	}

	
	@Override
	public void openAdditionalElement(AdditionalElementItem additionalElement) {		
		// Ratings open a ratings tab for the task as a TASK drag item, and audit trail items open
		// their referenced objects through AuditTrailReferenceOpener. Every other element type
		// opens its referenced information object.
		if(AdditionalElementItem.AdditionalElementType.RATING.equals(additionalElement.getAdditionalElementType())){
			RatingsActionHelper.openRatingsTab(tabSession, taskId, DragItemType.TASK.getValue(), "none");
		}else if(AdditionalElementItem.AdditionalElementType.AUDITTRAIL.equals(additionalElement.getAdditionalElementType())){
			// The referenced ids come from the inherited createAuditTrailSettingsObject; taskTab
			// is null here when built from ids alone.
			List referencedObjepctsIdList = createAuditTrailSettingsObject((AuditTrailItem) additionalElement);
			AuditTrailReferenceOpener auditTrailReferenceOpener = new AuditTrailReferenceOpener(referencedObjepctsIdList, taskId, tabSession, taskTab);
			auditTrailReferenceOpener.openReferenceObject();
		}else{
			CustomRibbonActionHandler.openInformationObject(additionalElement.getReferenceInformationObjectId(), false);
		}
	}

	@Override
	public boolean hasDocumentRightAddElement() {
		// All five right checks follow one pattern: a task object must exist, hold the named right
		// and show comments, and the loaded feed filter must include COMMENT. If any part fails,
		// the check returns false.
		return taskClientObject != null 
				&& taskClientObject.hasRight("addComment")
				&& taskClientObject.getTaskDisplay().canShowComments()&& feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT);
	}

	@Override
	public boolean hasDocumentRightDeleteElement() {
		return	taskClientObject != null
				&& taskClientObject.hasRight("deleteComment")
				&& taskClientObject.getTaskDisplay().canShowComments()&& feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT);
	}

	@Override
	public boolean hasDocumentRightDeleteForeignComment() {
		return taskClientObject != null
				&& taskClientObject.hasRight("deleteForeignComment")
				&& taskClientObject.getTaskDisplay().canShowComments()&& feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT);
	}

	@Override
	public boolean hasDocumentRightEditElement() {
		return taskClientObject != null
				&& taskClientObject.hasRight("editComment")
				&& taskClientObject.getTaskDisplay().canShowComments()&& feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT);
	}

	@Override
	public boolean hasDocumentRightEditForeignComment() {
		return taskClientObject != null
				&& taskClientObject.hasRight("editForeignComment")
				&& taskClientObject.getTaskDisplay().canShowComments()&& feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT);
	}
	
	@Override
	public void saveUserFeedSettings(AdditionalElements newSettings, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<Void> additionalElementsPanelCallback) {
		// Unlike the other calls, this uses a plain AsyncCallback, forwards failures to the panel
		// callback as well, and shows no overlay.
		Settings.getBpmService().saveUserFeedSettings(taskId, newSettings, subSession, tabSession, new AsyncCallback<Void>() {

			@Override
			public void onSuccess(Void result) {
				additionalElementsPanelCallback.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable caught) {
				additionalElementsPanelCallback.onFailure(caught);
			}
		});
	}
	
	@Override
	public void updateCounter(AdditionalElements additionalElements) {
		// Counts update only when a tab and its comment tab are present and the entries offer a
		// COMMENT filter; otherwise the call is ignored.
		if(taskTab != null && taskTab.getCommentTab() != null){
			if (additionalElements.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.COMMENT)) {
				taskTab.getCommentTab().updateCountDisplay(additionalElements);
			}
		}
	}
}

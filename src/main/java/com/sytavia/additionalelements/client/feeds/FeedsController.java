/*
 * Runs a GWT feed panel that shows comments, ratings, tasks and audit-trail entries for one base
 * object, and keeps it in step with the server and with script on the page. Each controller is
 * registered in a static map by id, and the window functions published by the static initializer
 * reach controllers through that map, matching on base object id. Items live in the inherited
 * feedElements list in arrival order. The display walks that list newest-first, keeps only types
 * in visibleFeedTypeFilter, and renders one page of widgets into feedsHolder under a
 * PaginationWidget. Live NEW/MODIFIED/REMOVED deltas are merged into the same list, and are queued
 * while a filter change rebuilds the page. The pagination field is assigned only in
 * updateCommentItems' success callback, so the display and update methods that read it depend on
 * that load having finished first.
 */
package com.sytavia.additionalelements.client.feeds;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.AdditionalElementItem.AdditionalElementType;
import com.sytavia.additionalelements.client.AdditionalElementWidget;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.AdditionalElementsController;
import com.sytavia.additionalelements.client.AdditionalElementsEditorData;
import com.sytavia.additionalelements.client.IAdditionalElementsInformation.AdditionalElementsPanelCallback;
import com.sytavia.additionalelements.client.PaginationWidget;
import com.sytavia.additionalelements.client.audittrail.AuditTrailItem;
import com.sytavia.additionalelements.client.audittrail.AuditTrailItemWidget;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.comments.CommentItemWidget;
import com.sytavia.additionalelements.client.feeds.FeedsPanel.FeedTypeFilter;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.additionalelements.client.ratings.RatingItemWidget;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.additionalelements.client.tasks.TaskItem;
import com.sytavia.additionalelements.client.tasks.TaskItemWidget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.ui.controls.TinyMCETextArea;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class FeedsController extends AdditionalElementsController {

	/**
	 * Registry of live controllers by controller id. The static JS entry points scan it for
	 * controllers whose base object id matches the call, and registering the same id again
	 * replaces the earlier controller.
	 */
	protected static HashMap<String, FeedsController> controllerMap = new HashMap<String, FeedsController>();

	private IFeedsPanelInformation feedsPanelInformation;

	protected FeedsPanel feedsPanel;

	/**
	 * Feed types that are currently shown. An item whose type maps to no filter, or to a filter
	 * missing from this set, is neither rendered nor counted toward numberOfVisibleFeeds.
	 */
	private Set<FeedTypeFilter> visibleFeedTypeFilter = new HashSet<FeedTypeFilter>();

	private FeedEntryContextMenu contextMenu = new FeedEntryContextMenu(this);

	/**
	 * Set only while updateFeedsVisibleState rebuilds the page. While it is set, updateFeedItems
	 * parks incoming batches in feedEntriesQueue instead of applying them.
	 */
	private boolean updateIsActive = false;

	/**
	 * Batches that arrived during a filter rebuild. They are replayed in arrival order once the
	 * rebuild is done, then cleared.
	 */
	private List<IFeedEntries> feedEntriesQueue = new ArrayList<IFeedEntries>();

	private String baseObjectId;

	private PaginationWidget pagination;

	/**
	 * Count of filter-allowed items across all pages, not just the current one, recomputed by
	 * addFeedEntries on every rebuild. It stays null until the first rebuild runs.
	 */
	private Integer numberOfVisibleFeeds;

	/**
	 * Page size, read once from the panel information in the constructor.
	 */
	private int feedPageLimit;

	/**
	 * Number of new, visible, non-local items reported by the last applied batch. Clicking a new
	 * element decrements it by one.
	 */
	private int newElementsCount = 0;

	/**
	 * Blocks a second delete while one is still waiting on its delay or the server response.
	 */
	boolean deleteActive = false;

	/**
	 * Publishes five window functions so page script can call the static entry points below.
	 * $entry wraps each call so GWT's uncaught-exception handling applies to it.
	 */
	private static native void createConnector() /*-{
		$wnd.commentsFromJs = $entry(@com.sytavia.additionalelements.client.feeds.FeedsController::updateCommentFromServer(Ljava/lang/String;Ljava/lang/String;));
		$wnd.fullUpdateCommentsFromJs = $entry(@com.sytavia.additionalelements.client.feeds.FeedsController::fullUpdateComments(Ljava/lang/String;));
		$wnd.fullUpdatesFromJs = $entry(@com.sytavia.additionalelements.client.feeds.FeedsController::fullUpdate(Ljava/lang/String;));
		$wnd.deleteCommentFromJs = $entry(@com.sytavia.additionalelements.client.feeds.FeedsController::deleteComment(Ljava/lang/String;Ljava/lang/String;));
		$wnd.updateRatingsFromJs = $entry(@com.sytavia.additionalelements.client.feeds.FeedsController::updateRatings(Ljava/lang/String;));
	}-*/;

	static {
		// Runs once when the class is loaded, so the window hooks exist before any controller is
		// created.
		createConnector();
	}

	/**
	 * Calls the page's window.updateComment if the page defines it, and does nothing otherwise.
	 * The three native helpers below follow the same pattern.
	 */
	public native void fireUpdateCommentInternal(String baseObjectId, String itemId) /*-{
		if ($wnd.updateComment) {
			$wnd.updateComment(baseObjectId, itemId);
		}
	}-*/;

	private static native void fireFullUpdateInternal(String baseObjectId) /*-{
		if ($wnd.updateAllComments) {
			$wnd.updateAllComments(baseObjectId);
		}
	}-*/;

	private static native void updateRatingsFull(String baseObjectId) /*-{
		if ($wnd.updateRatings) {
			$wnd.updateRatings(baseObjectId);
		}
	}-*/;

	/**
	 * Captures the page size at construction, so later changes in the panel information's page
	 * limit are not seen by this controller.
	 */
	public FeedsController(String id, String baseObjectId, FeedsPanel feedsPanel,
			IFeedsPanelInformation feedsPanelInformation) {
		super(id);
		this.baseObjectId = baseObjectId;
		this.feedsPanel = feedsPanel;
		this.feedsPanelInformation = feedsPanelInformation;
		feedPageLimit = feedsPanelInformation.getFeedPageLimit();
	}

	public IFeedsPanelInformation getPanelInformation() {
		return feedsPanelInformation;
	}

	/**
	 * Adds an item that did not come from a live delta. With a null feed entry, the page-1 check
	 * in the three-argument overload is skipped.
	 */
	protected void addFeedEntry(AdditionalElementItem item, boolean showLimited) {
		addFeedEntry(item, null, showLimited);
	}

	/**
	 * Marks the item new when needed, then renders it only if its type is visible. A live entry
	 * (non-null feedEntry) is drawn only while the user is on page 1. On any later page it is only
	 * stored in the list and shows up at the next rebuild. A null feedEntry is drawn whatever the
	 * page, and an unknown item type yields no widget, so nothing is added.
	 */
	protected void addFeedEntry(AdditionalElementItem item, IFeedEntry feedEntry, boolean showLimited) {
		updateItemStateNew(item, feedEntry);
		if (isFeedTypeFilterAllowed(item)) {
			if (feedEntry == null || pagination.getPageNumber() == 1) {
				AdditionalElementWidget additionalElementWidget = createAdditionalElementWidget(item);
				if (additionalElementWidget != null) {
					additionalElementWidget.init(item, FeedsController.this);
					addFeedEntryToPanel(additionalElementWidget, showLimited);
				}
			}
		}
	}

	/**
	 * Removes the "no comments" placeholder and resets the holder height first. During a page
	 * rebuild (showLimited) widgets are appended in order. A live insert instead goes to the top,
	 * at index 1 when the top pagination widget is attached at index 0, and is then scrolled into
	 * view.
	 */
	private void addFeedEntryToPanel(AdditionalElementWidget additionalElementWidget, boolean showLimited) {
		feedsHolder.remove(noComments);
		feedsHolder.setHeight("");
		if (showLimited) {
			feedsHolder.add(additionalElementWidget);
		} else {
			int position = 0;
			if (pagination.getPaginationTopWidget().isAttached()) {
				position = 1;
			}
			feedsHolder.insert(additionalElementWidget, position);
			CubeDOM.scrollIntoVerticalView(additionalElementWidget.getElement());
		}
	}

	/**
	 * The new flag is sticky: an item already marked new stays new even when the entry passed is
	 * null or local.
	 */
	private void updateItemStateNew(AdditionalElementItem item, IFeedEntry feedEntry) {

		item.setNew(item.isNew() || isNewfeedEntry(feedEntry));
	}

	/**
	 * Only entries from other clients count as new. Local items, and REMOVED or unknown states,
	 * never set the flag.
	 */
	private boolean isNewfeedEntry(IFeedEntry feedEntry) {
		return feedEntry != null && !feedEntry.isLocalItem()
				&& (IFeedEntry.FeedEntryState.NEW.equals(feedEntry.getFeedEntryState())
						|| IFeedEntry.FeedEntryState.MODIFIED.equals(feedEntry.getFeedEntryState()));
	}

	/**
	 * Picks the widget class from the item type and returns null for any other type. The new-item
	 * style is applied here, so it must be set before the widget is created.
	 */
	private AdditionalElementWidget createAdditionalElementWidget(AdditionalElementItem item) {
		AdditionalElementWidget additionalElementWidget = null;
		if (AdditionalElementItem.AdditionalElementType.RATING.equals(item.getAdditionalElementType())) {
			additionalElementWidget = new RatingItemWidget();
		} else if (AdditionalElementItem.AdditionalElementType.TASK.equals(item.getAdditionalElementType())) {
			additionalElementWidget = new TaskItemWidget();
		} else if (AdditionalElementItem.AdditionalElementType.AUDITTRAIL.equals(item.getAdditionalElementType())) {
			additionalElementWidget = new AuditTrailItemWidget();
		} else if (AdditionalElementItem.AdditionalElementType.COMMENT.equals(item.getAdditionalElementType())) {
			additionalElementWidget = new CommentItemWidget();
		}
		if (item.isNew()&& additionalElementWidget!=null) {
			additionalElementWidget.addStyleName("additional-element-new");
		}
		return additionalElementWidget;
	}

	/**
	 * Removes the first on-page widget with the item's id; items on other pages have no widget, so
	 * only the list changes. It then removes the stored item with that id from the list and
	 * re-evaluates editor visibility, since the list may now be empty.
	 */
	private void removeFeedEntry(AdditionalElementItem item) {
		for (int i = 0; i < feedsHolder.getWidgetCount(); i++) {
			Widget feedEntry = feedsHolder.getWidget(i);
			if (feedEntry instanceof AdditionalElementWidget) {
				AdditionalElementWidget commentWidget = (AdditionalElementWidget) feedEntry;
				if (item.getId().equals(commentWidget.getItem().getId())) {
					commentWidget.removeFromParent();
					break;
				}
			}
		}
		AdditionalElementItem foundItemObject = null;
		for (AdditionalElementItem itemObject : feedElements.getFeedItemsList()) {
			if (itemObject.getId().equals(item.getId())) {
				foundItemObject = itemObject;
			}
		}
		if (foundItemObject != null) {
			feedElements.getFeedItemsList().remove(foundItemObject);
		}
		fireNoCommentAvailableAction();
	}

	/**
	 * Maps an item to its filter. Audit-trail items map by their subtype, and any subtype not
	 * listed leaves the filter null, so such items are hidden. For example, an audit-trail item of
	 * subtype READ is shown only if AUDIT_TRAIL_READ is in the visible set.
	 */
	private boolean isFeedTypeFilterAllowed(AdditionalElementItem item) {
		FeedTypeFilter feedTypeFilter = null;
		switch (item.getAdditionalElementType()) {
		case COMMENT:
			feedTypeFilter = FeedTypeFilter.COMMENT;
			break;
		case AUDITTRAIL:
			AuditTrailItem auditTrailItem = (AuditTrailItem) item;
			switch (auditTrailItem.getAuditTrailItemType()) {
			case GENERAL:
				feedTypeFilter = FeedTypeFilter.AUDIT_TRAIL_GENERAL;
				break;
			case MAIN_DOCUMENT_GENERAL:
				feedTypeFilter = FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL;
				break;
			case MAIN_DOCUMENT_READ:
				feedTypeFilter = FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ;
				break;
			case READ:
				feedTypeFilter = FeedTypeFilter.AUDIT_TRAIL_READ;
				break;
			case TASK:
				feedTypeFilter = FeedTypeFilter.AUDIT_TRAIL_TASK;
				break;
			default:
				break;
			}
			break;
		case RATING:
			feedTypeFilter = FeedTypeFilter.RATING;
			break;
		case TASK:
			feedTypeFilter = FeedTypeFilter.TASK;
			break;
		}
		if (feedTypeFilter != null) {
			return visibleFeedTypeFilter.contains(feedTypeFilter);
		}
		return false;
	}

	/**
	 * Returns how many new visible items this batch added and pushes that number to the pagination
	 * badge. A batch queued during a filter rebuild is applied later, so this call returns 0 for
	 * it.
	 */
	public int updateFeedItems(IFeedEntries feedEntries) {
		int newItems = 0;
		if (!updateIsActive) {
			newItems += updateFeedItemsWithoutCheck(feedEntries);
		} else {
			feedEntriesQueue.add(feedEntries);
		}
		this.newElementsCount = newItems;
		pagination.updateNewFeedElementsCount(newItems);
		return newItems;
	}

	/**
	 * Applies entries in the order received, and entries with any other state are ignored. Only
	 * NEW and MODIFIED entries add to the count. Relative "last modified" texts on the page are
	 * refreshed once at the end.
	 */
	private int updateFeedItemsWithoutCheck(IFeedEntries feedEntries) {
		int newItems = 0;
		for (IFeedEntry feedEntry : feedEntries.getFeedEntries()) {
			if (IFeedEntry.FeedEntryState.REMOVED.equals(feedEntry.getFeedEntryState())) {
				updateFeedItemRemoved(feedEntry);
			} else if (IFeedEntry.FeedEntryState.MODIFIED.equals(feedEntry.getFeedEntryState())) {
				newItems += updateFeedItemModifed(feedEntry);
			} else if (IFeedEntry.FeedEntryState.NEW.equals(feedEntry.getFeedEntryState())) {
				newItems += updateFeedItemNew(feedEntry);
			}
		}
		updateFeedEntriesModifiedDate();
		return newItems;
	}

	/**
	 * Adds the entry as a fresh item appended to the list, unless an item with its id is already
	 * held. It returns 1 only when the type is visible and the entry did not come from this
	 * client. For example, a remote NEW comment while comments are filtered out is stored but
	 * returns 0.
	 */
	private int updateFeedItemNew(IFeedEntry feedEntry) {
		int newItem = 0;
		AdditionalElementItem item = createAdditionalElementItem(feedEntry);
		if (!isAlreadySynchronized(feedEntry, item)) {
			feedElements.getFeedItemsList().add(item);
			addFeedEntry(item, feedEntry, false);

			if (isFeedTypeFilterAllowed(item) && !item.isLocalModifiedItem()) {
				newItem = 1;
			}
		}
		return newItem;
	}

	/**
	 * Replaces the held item, both widget and list entry, with the new version appended at the end
	 * of the list, so an edited item moves to the newest position. A MODIFIED entry for an unknown
	 * id is simply added.
	 */
	private int updateFeedItemModifed(IFeedEntry feedEntry) {
		int newElementsCount = 0;
		AdditionalElementItem item = createAdditionalElementItem(feedEntry);
		if (!isAlreadySynchronized(feedEntry, item)) {
			removeFeedEntry(item);
			feedElements.getFeedItemsList().add(item);
			addFeedEntry(item, feedEntry, false);
			if (isFeedTypeFilterAllowed(item) && !item.isLocalModifiedItem()) {
				newElementsCount = 1;
			}
		}
		return newElementsCount;
	}

	/**
	 * Removes the item unless no item with that id is held.
	 */
	private void updateFeedItemRemoved(IFeedEntry feedEntry) {
		AdditionalElementItem item = createAdditionalElementItem(feedEntry);
		if (!isAlreadySynchronized(feedEntry, item)) {
			removeFeedEntry(item);
		}
	}

	/**
	 * Decides whether an entry changes nothing. REMOVED with no held item, and NEW with a held
	 * item, are both no-ops. MODIFIED is a no-op only when the held item equals the rebuilt one,
	 * so an unchanged MODIFIED entry does not re-render. Every other combination, such as MODIFIED
	 * with no held item, is applied.
	 */
	private boolean isAlreadySynchronized(IFeedEntry feedEntry, AdditionalElementItem element) {
		AdditionalElementItem itemWithTheSameId = getItemById(element.getId());
		if (IFeedEntry.FeedEntryState.REMOVED.equals(feedEntry.getFeedEntryState()) && itemWithTheSameId == null) {
			return true;
		} else if (IFeedEntry.FeedEntryState.NEW.equals(feedEntry.getFeedEntryState()) && itemWithTheSameId != null) {
			return true;
		} else if (IFeedEntry.FeedEntryState.MODIFIED.equals(feedEntry.getFeedEntryState())
				&& itemWithTheSameId != null) {
			return itemWithTheSameId.equals(element);
		}
		return false;
	}

	/**
	 * Linear search by id over the list and returns the first match, or null.
	 */
	private AdditionalElementItem getItemById(String id) {
		for (AdditionalElementItem item : feedElements.getFeedItemsList()) {
			if (item.getId().equals(id)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Builds a typed item from a delta. Any entry type not listed falls back to a comment item.
	 */
	private AdditionalElementItem createAdditionalElementItem(IFeedEntry feedEntry) {
		AdditionalElementItem item = null;
		switch (feedEntry.getFeedEntryType()) {
		case COMMENT:
			item = createCommentItem(feedEntry);
			break;
		case RATING:
			item = createRatingItem(feedEntry);
			break;
		case TASK:
			item = createTaskItem(feedEntry);
			break;
		case AUDITTRAIL:
			item = createAuditTrailItem(feedEntry);
			break;
		default:
			item = createCommentItem(feedEntry);
			break;
		}
		return item;
	}

	private AdditionalElementItem createTaskItem(IFeedEntry feedEntry) {
		TaskItem taskItem = new TaskItem();
		taskItem.setAdditionalElementType(AdditionalElementType.TASK);
		fillBasicValues(taskItem, feedEntry);
		return taskItem;
	}

	private AdditionalElementItem createAuditTrailItem(IFeedEntry feedEntry) {
		AuditTrailItem auditTrailItem = new AuditTrailItem();
		auditTrailItem.setAuditTrailItemType(feedEntry.getAuditTrailItemType());
		auditTrailItem.setAdditionalElementType(AdditionalElementType.AUDITTRAIL);
		fillBasicValues(auditTrailItem, feedEntry);
		return auditTrailItem;
	}

	private AdditionalElementItem createRatingItem(IFeedEntry feedEntry) {
		RatingItem ratingItem = new RatingItem();
		fillBasicValues(ratingItem, feedEntry);
		ratingItem.setAdditionalElementType(AdditionalElementType.RATING);
		ratingItem.setModificatorDisplayName(feedEntry.getModificatorDisplayName());
		ratingItem.setModificatorID(feedEntry.getModificatorID());
		ratingItem.setRatingForServer(feedEntry.getRatingForServer());
		return ratingItem;
	}

	private AdditionalElementItem createCommentItem(IFeedEntry feedEntry) {
		CommentItem commentItem = new CommentItem();
		fillBasicValues(commentItem, feedEntry);
		commentItem.setAdditionalElementType(AdditionalElementType.COMMENT);
		commentItem.setModificatorDisplayName(feedEntry.getModificatorDisplayName());
		commentItem.setModificatorID(feedEntry.getModificatorID());
		return commentItem;
	}

	/**
	 * Copies the fields shared by all item types. Timestamps become Date objects, and the entry's
	 * local flag is carried over so that local changes are not counted as new.
	 */
	private void fillBasicValues(AdditionalElementItem item, IFeedEntry feedEntry) {
		item.setComment(feedEntry.getComment());
		item.setCreatedByDescription(feedEntry.getCreatedByDescription());
		item.setCreationDate(new Date(feedEntry.getCreationDateTimestamp()));
		item.setCreatorDisplayName(feedEntry.getCreatorDisplayName());
		item.setCreatorID(feedEntry.getCreatorID());
		item.setId(feedEntry.getFeedEntryId());
		item.setModificationDate(new Date(feedEntry.getModificationDateTimestamp()));
		item.setModifiedByDescription(feedEntry.getModifiedByDescription());
		item.setTitle(feedEntry.getSubject());
		item.setUserIcon(feedEntry.getUserIcon());
		item.setLocalModifiedItem(feedEntry.isLocalItem());
	}

	/**
	 * Always creates a new controller and registers it under id, replacing any controller already
	 * stored there.
	 */
	public static FeedsController getControllerInstance(final String id, String baseObjectId, FeedsPanel feedsPanel,
			IFeedsPanelInformation feedsPanelInfo) {
		FeedsController feedsController = new FeedsController(id, baseObjectId, feedsPanel, feedsPanelInfo);
		controllerMap.put(id, feedsController);
		return feedsController;
	}

	public static FeedsController getControllerInstance(final String id) {
		return controllerMap.get(id);
	}

	/**
	 * After the base handling, loads the item's text into the editor by its id.
	 */
	@Override
	public void edit(AdditionalElementItem item) {
		super.edit(item);
		editComment(item.getId());
	}

	/**
	 * JS API
	 */
	public static void fullUpdateComments(String baseObjectId) {
		if (baseObjectId != null) {
			CubeWindow.removeAllClosedWindowHandles();
			fireFullUpdateInternal(baseObjectId);
		}
	}

	/**
	 * Reloads every registered controller showing this base object. Each controller's own base
	 * object id must be non-null, because it is the receiver of equals.
	 */
	public static void fullUpdate(String baseObjectId) {
		for (FeedsController controller : controllerMap.values()) {
			String bsoId = controller.getBaseObjectId();
			if (bsoId.equals(baseObjectId)) {
				controller.updateAllComments();
			}
		}
	}

	/**
	 * Clears the edit target first, so an edit in progress is not applied to an item from the
	 * reloaded list.
	 */
	private void updateAllComments() {
		currentEditItem = null;
		updateCommentItems();
	}

	/**
	 * JS API
	 */
	public static void updateCommentFromServer(String baseObjectId, String commentId) {
		for (FeedsController controller : controllerMap.values()) {
			if (controller.getAdditionalElements() != null) {
				String bsoId = controller.getBaseObjectId();
				if (bsoId.equals(baseObjectId)) {
					controller.updateCommentFromServer(commentId);
				}
			}
		}
	}

	/**
	 * Fetches one comment from the server. An unknown id is appended and drawn at the top, and the
	 * counter is updated. A known id has its text, dates and authors copied onto the existing
	 * item, and its widget is re-initialised only if it is on the current page. The wait overlay
	 * is hidden on every path, including a null result.
	 */
	private void updateCommentFromServer(String commentId) {
		PleaseWaitOverlay.showPleaseWait(0);
		feedsPanelInformation.updateComment(commentId, new AdditionalElementsPanelCallback<CommentItem>() {

			@Override
			public void onSuccess(CommentItem result) {
				if (result != null) {
					CommentItem item = getCommentById(result.getId());
					if (item == null) {
						feedElements.getFeedItemsList().add(result);
						addFeedEntry(result, false);
						feedsPanelInformation.updateCounter(feedElements);
					} else {
						item.setComment(result.getComment());
						item.setCreationDate(result.getCreationDate());
						item.setCreatorDisplayName(result.getCreatorDisplayName());
						item.setCreatorID(result.getCreatorID());
						item.setModificationDate(result.getModificationDate());
						item.setModificatorDisplayName(result.getModificatorDisplayName());
						item.setModificatorID(result.getModificatorID());
						CommentItemWidget updateCommentItem = getCommentItemWidget(item);
						if (updateCommentItem != null) {
							updateCommentItem.init(item, FeedsController.this);
							CubeDOM.scrollIntoVerticalView(updateCommentItem.getElement());
						}
					}
				}
				PleaseWaitOverlay.hidePleaseWait();
			}

			@Override
			public void onFailure(Throwable caught) {
				feedsPanelInformation.logException(caught);
				PleaseWaitOverlay.hidePleaseWait();
			}

		});
	}

	/**
	 * Asks page script to delete the comment, but only if the page defines window.deleteComment.
	 */
	public native void deleteCommentInternal(String baseObjectId, String commentId) /*-{
		if ($wnd.deleteComment) {
			$wnd.deleteComment(baseObjectId, commentId);
		}
	}-*/;

	/**
	 * Makes the comment with this id the edit target and loads its text into the editor. The Apply
	 * button is enabled only if the user may edit that item.
	 */
	@Override
	public void editComment(String commentId) {
		CommentItem item = getCommentById(commentId);
		currentEditItem = item;

		String text = "";
		if (item != null) {
			text = item.getComment();
		}
		feedsPanel.updateContent(text);
		feedsPanel.getEditor().getApplyButton().setEnabled(hasRightEditItem(currentEditItem));
	}

	/**
	 * JS API
	 */
	public static void deleteComment(String baseObjectId, String commentId) {
		for (FeedsController controller : controllerMap.values()) {
			if (controller.getAdditionalElements() != null) {
				String bsoId = controller.getBaseObjectId();
				if (bsoId.equals(baseObjectId)) {
					controller.deleteComment(commentId);
				}
			}
		}
	}

	/**
	 * Removes the comment's widget from the current page and the item from the list, then redraws
	 * the current page so that later items move up into the freed slot.
	 */
	public void deleteComment(String commentId) {
		CommentItem currentItem = getCommentById(commentId);

		for (int i = 0; i < feedsHolder.getWidgetCount(); i++) {
			Widget comment = feedsHolder.getWidget(i);
			if (comment instanceof CommentItemWidget) {
				CommentItemWidget commentWidget = (CommentItemWidget) comment;
				if (commentId.equals(commentWidget.getItem().getId())) {
					commentWidget.removeFromParent();
					break;
				}
			}
		}
		feedElements.getFeedItemsList().remove(currentItem);
		updateFeedsDisplayListCurrentPage();
	}

	/**
	 * Shows the editor when the list is empty, or when the panel is configured to always show it.
	 * Both cases also need the create right and visible comments. In all other cases the editor is
	 * hidden.
	 */
	@Override
	protected void fireNoCommentAvailableAction() {
		super.fireNoCommentAvailableAction();
		if (feedElements.getFeedItemsList().isEmpty() && hasRightCreateComment()
				&& visibleFeedTypeFilter.contains(FeedTypeFilter.COMMENT)) {
			feedsPanel.showEditor();
		} else if (feedsPanelInformation.isShowCommentsEditor() && hasRightCreateComment()
				&& visibleFeedTypeFilter.contains(FeedTypeFilter.COMMENT)) {
			if (feedsPanelInformation.isShowCommentsEditor() && hasRightCreateComment()) {
				feedsPanel.showEditor();
			}
		} else {
			feedsPanel.hideEditor();
		}
	}

	/**
	 * Static entry keyed by controller id. An unknown id is silently ignored.
	 */
	public static void updateComment(final String id, final String commentId, final String comment) {
		FeedsController controller = FeedsController.getControllerInstance(id);
		if (controller != null) {
			controller.updateComment(commentId, comment);
		}
	}

	/**
	 * Applies an edit locally without a server call. The item must already be in the list. A NEW
	 * item keeps its NEW state so that it is still handled as an unsaved creation, and any other
	 * item becomes MODIFIED. The matching widget is re-rendered. The editor stays open if the
	 * panel always shows it and the user may create; otherwise it is hidden.
	 */
	public void updateComment(String commentId, String comment) {

		CommentItem newCommentItem = getCommentById(commentId);

		newCommentItem.setModificationDate(new Date());
		newCommentItem.setModificatorID(feedsPanelInformation.getLoggedInUserId());
		newCommentItem.setComment(comment);

		if (newCommentItem.getState() != AdditionalElementItem.ItemState.NEW) {
			newCommentItem.setState(AdditionalElementItem.ItemState.MODIFIED);
		}
		for (int i = 0; i < feedsHolder.getWidgetCount(); i++) {
			Widget commentItem = feedsHolder.getWidget(i);
			if (commentItem instanceof CommentItemWidget) {
				CommentItemWidget commentWidget = (CommentItemWidget) commentItem;
				if (commentWidget.getItem().getId().equals(commentId)) {

					commentWidget.init(newCommentItem, FeedsController.this);
					feedsPanel.getEditor().reinitializeEditor();
					if (feedsPanelInformation.isShowCommentsEditor() && hasRightCreateComment()) {
						break;
					}
					feedsPanel.hideEditor();
					feedsPanel.getEditor().getApplyButton().setEnabled(hasRightEditItem(currentEditItem));
					break;
				}
			}
		}
	}

	/**
	 * Casts to CommentItem, so callers must pass a comment item.
	 */
	@Override
	public void editComment(AdditionalElementWidget widget, AdditionalElementItem item) {
		currentEditItem = (CommentItem) item;
		feedsPanel.updateContent(item.getComment());
		feedsPanel.getEditor().getApplyButton().setEnabled(hasRightEditItem(currentEditItem));

	}

	/**
	 * Chooses between edit and create. With an edit target, it saves only if the user may edit
	 * that item and otherwise just runs the handler. Without a target, it creates only if the user
	 * may create and the text is not blank. For example, "   " with no target just runs the
	 * handler. A null editorData does nothing, and the handler does not run.
	 */
	@Override
	public void onApply(AdditionalElementsEditorData editorData, final CubeHandler handler) {
		if (editorData != null) {
			String valueToSet = editorData.getContent();

			if (currentEditItem != null) {
				if (hasRightEditItem(currentEditItem)) {
					editOnApply(valueToSet, handler);
				} else if (handler != null) {
					handler.executeHandler();
				}
			} else if (hasRightCreateComment() && !valueToSet.trim().isEmpty()) {
				createOnApply(valueToSet, handler);
			} else if (handler != null) {
				handler.executeHandler();
			}
		}
	}

	/**
	 * Builds a NEW comment for the logged-in user and temp-saves it. On success it appends the
	 * saved item, redraws from page 1 so the item appears at the top, clears the editor, and tells
	 * page script the new id. On failure the error is logged and the handler is not run.
	 */
	private void createOnApply(String valueToSet, final CubeHandler handler) {
		final CommentItem newCommentItem = new CommentItem();
		newCommentItem.setCreatorID(feedsPanelInformation.getLoggedInUserId());
		newCommentItem.setModificationDate(new Date());
		newCommentItem.setState(AdditionalElementItem.ItemState.NEW);
		newCommentItem.setComment(valueToSet);

		PleaseWaitOverlay.showPleaseWait(0);
		feedsPanelInformation.tempSaveComment(newCommentItem, new AdditionalElementsPanelCallback<CommentItem>() {

			@Override
			public void onSuccess(CommentItem result) {
				feedElements.getFeedItemsList().add(result);
				updateFeedsDisplayList(0);
				feedsPanel.getEditor().reinitializeEditor();
				fireUpdateCommentInternal(baseObjectId, String.valueOf(result.getId()));
				if (handler != null) {
					handler.executeHandler();
				}
				PleaseWaitOverlay.hidePleaseWait();
			}

			@Override
			public void onFailure(Throwable caught) {
				feedsPanelInformation.logException(caught);
				PleaseWaitOverlay.hidePleaseWait();
			}

		});

	}

	/**
	 * Mutates the edit target before saving, keeping NEW items NEW. On success the editor is
	 * cleared, page script is notified, and the target is dropped. On failure the edited values
	 * stay on the item and it remains the edit target.
	 */
	private void editOnApply(String valueToSet, final CubeHandler handler) {
		currentEditItem.setModificationDate(new Date());
		currentEditItem.setModificatorID(feedsPanelInformation.getLoggedInUserId());
		currentEditItem.setComment(valueToSet);

		if (currentEditItem.getState() != AdditionalElementItem.ItemState.NEW) {
			currentEditItem.setState(AdditionalElementItem.ItemState.MODIFIED);
		}
		PleaseWaitOverlay.showPleaseWait(0);
		feedsPanelInformation.tempSaveComment(currentEditItem, new AdditionalElementsPanelCallback<CommentItem>() {

			@Override
			public void onSuccess(CommentItem result) {
				feedsPanel.getEditor().reinitializeEditor();
				fireUpdateCommentInternal(baseObjectId, String.valueOf(result.getId()));
				currentEditItem = null;
				if (handler != null) {
					handler.executeHandler();
				}
				PleaseWaitOverlay.hidePleaseWait();
			}

			@Override
			public void onFailure(Throwable caught) {
				feedsPanelInformation.logException(caught);
				PleaseWaitOverlay.hidePleaseWait();
			}

		});

	}

	/**
	 * Drops the edit target and clears the editor. The editor stays visible only when the list is
	 * empty or the panel always shows it, and the user may create. The handler always runs.
	 */
	@Override
	public void onRevoke(CubeHandler handler) {
		currentEditItem = null;
		feedsPanel.getEditor().reinitializeEditor();
		if ((feedElements.getFeedItemsList().isEmpty() || feedsPanelInformation.isShowCommentsEditor())
				&& hasRightCreateComment()) {
		} else {
			feedsPanel.hideEditor();
		}

		if (handler != null) {
			handler.executeHandler();
		}
	}

	/**
	 * Loads everything for the base object. On success it replaces feedElements and creates a new
	 * PaginationWidget. It adds the saved visible filters to the current set, which is not cleared
	 * here, or adds all possible filters when there are no settings. It applies the collapse and
	 * icon settings, then draws page 1.
	 */
	@Override
	public void updateCommentItems() {
		feedsPanelInformation.getCommentsFromServer(new AdditionalElementsPanelCallback<AdditionalElements>() {

			@Override
			public void onSuccess(AdditionalElements result) {
				feedElements = result;
				pagination = new PaginationWidget(FeedsController.this);
				if (result.getSettings() != null) {
					visibleFeedTypeFilter.addAll(result.getSettings().getVisibleFeedTypeFilter());
					setShowCollapsed(result.getSettings().isShowCollapsed());
					if (isShowUserPictureAllowed()) {
						setShowUserPicture(result.getSettings().isShowIcon());
					}

				} else {
					visibleFeedTypeFilter.addAll(result.getPossibleFeedTypeFilter());
				}
				updateFeedsDisplayList(0);
			}

			@Override
			public void onFailure(Throwable caught) {
				feedsPanelInformation.logException(caught);
			}

		});
	}

	/**
	 * Converts the page number to an item offset. For example, page 3 with a limit of 10 gives
	 * 10*3-10 = 20.
	 */
	protected void updateFeedsDisplayListCurrentPage() {
		updateFeedsDisplayList(feedPageLimit * pagination.getPageNumber() - feedPageLimit);
	}

	/**
	 * Redraws from the given offset among visible items, and an offset of 0 also resets pagination
	 * to page 1. Widgets are built only while the panel is attached, but the counter is updated
	 * either way. With 25 visible items and a limit of 10: on page 2, 25 > 20, so the bottom bar
	 * and "next" are shown; on page 3, 25 > 30 is false, so both are hidden.
	 */
	protected void updateFeedsDisplayList(int from) {
		if (from == 0) {
			pagination.reset(false);
		}
		feedsHolder.clear();
		if (feedsPanel.isAttached()) {
			feedsHolder.add(pagination.getPaginationTopWidget());
			addFeedEntries(from);
			fireNoCommentAvailableAction();

			if (numberOfVisibleFeeds > feedPageLimit * pagination.getPageNumber()) {
				feedsHolder.add(pagination.getPaginationBottomWidget());
			}

			pagination.updateVisibleStateNext(numberOfVisibleFeeds > feedPageLimit * pagination.getPageNumber());
			pagination.updateVisibleStatePrevious(pagination.getPageNumber() > 1);
			pagination.updatePageText(numberOfVisibleFeeds > feedPageLimit);
			if (!feedElements.isAdditionalElementsViewRight()) {
				pagination.disablePaginationRowOptions();
			}
		}
		feedsPanelInformation.updateCounter(feedElements);
	}

	/**
	 * Walks the list from last to first, so the most recently appended items come first. The index
	 * i advances only for visible items, so from and to are positions among visible items. For
	 * example, from 10 with a limit of 10 renders visible items 10 to 19. An empty list gives
	 * rangeClosed(0, -1), which is empty.
	 */
	private void addFeedEntries(int from) {
		int to = from + feedPageLimit;
		int numberMax = feedElements.getFeedItemsList().size() - 1;
		List<AdditionalElementItem> reverseFeedItemList = IntStream.rangeClosed(0, numberMax).map(i -> numberMax - i)
				.mapToObj(feedElements.getFeedItemsList()::get).collect(Collectors.toList());
		int i = 0;
		numberOfVisibleFeeds = 0;
		for (AdditionalElementItem item : reverseFeedItemList) {
			if (isFeedTypeFilterAllowed(item)) {
				numberOfVisibleFeeds = numberOfVisibleFeeds + 1;
				if (i >= from && i < to) {
					addFeedEntry(item, true);
				}
				i++;
			}
		}
	}

	/**
	 * Only comments in a mutable view can be edited. NEW items are always editable by this client.
	 * Otherwise the foreign-comment right applies to items created by others, and the general edit
	 * right applies to the user's own items.
	 */
	@Override
	public boolean hasRightEditItem(AdditionalElementItem item) {
		boolean hasRight = false;
		if (AdditionalElementItem.AdditionalElementType.COMMENT.equals(item.getAdditionalElementType())
				&& isMutableView()) {
			if (item.getState() == AdditionalElementItem.ItemState.NEW) {
				hasRight = true;
			} else if (isForeign(item)) {
				hasRight = feedsPanelInformation.hasDocumentRightEditForeignComment();
			} else {
				hasRight = feedsPanelInformation.hasDocumentRightEditElement();
			}
		}
		return hasRight;
	}

	/**
	 * An item can be opened only when it carries a reference.
	 */
	@Override
	public boolean canOpenItem(AdditionalElementItem item) {
		return item.isHasReference();
	}

	/**
	 * True for ratings created by the logged-in user, with ids compared ignoring case, or for
	 * ratings with no creator. Non-ratings always give false.
	 */
	protected boolean isOwnRating(AdditionalElementItem item) {
		boolean isRatingItem = false;
		if (AdditionalElementItem.AdditionalElementType.RATING.equals(item.getAdditionalElementType())) {
			String creatorID = item.getCreatorID();
			if (creatorID != null) {
				isRatingItem = creatorID.equalsIgnoreCase(feedsPanelInformation.getLoggedInUserId());
			} else {
				isRatingItem = true;
			}
		}
		return isRatingItem;
	}

	/**
	 * Same rule as editing, but based on the delete rights.
	 */
	@Override
	public boolean hasRightDeleteItem(AdditionalElementItem item) {
		boolean hasRight = false;
		if (AdditionalElementItem.AdditionalElementType.COMMENT.equals(item.getAdditionalElementType())
				&& isMutableView()) {
			if (item.getState() == AdditionalElementItem.ItemState.NEW) {
				hasRight = true;
			} else if (isForeign(item)) {
				hasRight = feedsPanelInformation.hasDocumentRightDeleteForeignComment();
			} else {
				hasRight = feedsPanelInformation.hasDocumentRightDeleteElement();
			}
		}
		return hasRight;
	}

	/**
	 * EXTENDABLE, MUTABLE and VERSIONABLE views allow changes, and any other mutability makes the
	 * view read-only here.
	 */
	private boolean isMutableView() {
		return feedsPanelInformation.getMutability() == Mutability.EXTENDABLE
				|| feedsPanelInformation.getMutability() == Mutability.MUTABLE
				|| feedsPanelInformation.getMutability() == Mutability.VERSIONABLE;
	}

	/**
	 * Requires the same three mutability values plus the document right to add elements.
	 */
	@Override
	public boolean hasRightCreateComment() {
		if (feedsPanelInformation.getMutability() == Mutability.EXTENDABLE
				|| feedsPanelInformation.getMutability() == Mutability.MUTABLE
				|| feedsPanelInformation.getMutability() == Mutability.VERSIONABLE) {
			return feedsPanelInformation.hasDocumentRightAddElement();
		}
		return false;
	}

	/**
	 * Case-sensitive comparison against the logged-in id, unlike isOwnRating.
	 */
	protected boolean isForeign(AdditionalElementItem item) {
		return !feedsPanelInformation.getLoggedInUserId().equals(item.getCreatorID());
	}

	/**
	 * Copies the content of the previously active text area into the new one. If the panel's
	 * editor has unsaved changes, the editor is shown again.
	 */
	public void setActiveTinyMCETextArea(TinyMCETextArea textArea, FeedsPanel stringPanel) {
		if (activeTextArea != null) {
			textArea.setContent(activeTextArea.getContent());
			if (stringPanel.isEditorDirty()) {
				stringPanel.showEditor();
			}
		}
		this.activeTextArea = textArea;
	}

	/**
	 * Returns the first item with the id, cast to CommentItem, so the id must belong to a comment.
	 * Returns null when the id is not held.
	 */
	public CommentItem getCommentById(String commentId) {
		for (AdditionalElementItem item : feedElements.getFeedItemsList()) {
			if (item.getId().equals(commentId)) {
				return (CommentItem) item;
			}
		}
		return null;
	}

	/**
	 * Searches only the widgets currently on the page, so it returns null for a comment on another
	 * page.
	 */
	public CommentItemWidget getCommentItemWidget(CommentItem item) {
		for (int i = 0; i < feedsHolder.getWidgetCount(); i++) {
			Widget widget = feedsHolder.getWidget(i);
			if (widget instanceof CommentItemWidget) {
				CommentItemWidget commentWidget = (CommentItemWidget) widget;
				if (commentWidget.getItem().getId().equals(item.getId())) {
					return commentWidget;
				}
			}
		}
		return null;
	}

	/**
	 * Ignores repeated calls while a delete is pending. After the base handling, it waits 500 ms,
	 * temp-saves the item, and only then asks page script to delete it. The guard is cleared in
	 * both callbacks, so the next delete is accepted only after the server answers.
	 */
	@Override
	public void delete(AdditionalElementItem item) {
		if(deleteActive) {
			return;
		}
		deleteActive =true;
		PleaseWaitOverlay.showPleaseWait(0);
		super.delete(item);
		Scheduler.get().scheduleFixedDelay(() -> {
			feedsPanelInformation.tempSaveComment((CommentItem) item, new AdditionalElementsPanelCallback<CommentItem>() {

			@Override
			public void onSuccess(CommentItem result) {
				deleteCommentInternal(baseObjectId, item.getId());
				PleaseWaitOverlay.hidePleaseWait();
				deleteActive = false;
			}

			@Override
			public void onFailure(Throwable caught) {
				feedsPanelInformation.logException(caught);
				PleaseWaitOverlay.hidePleaseWait();
				deleteActive = false;
			}

		});
			// Returning false makes the fixed-delay command run once.
			return false;
		}, 500);
	}

	/**
	 * Positions the menu at the mouse position in window coordinates.
	 */
	@Override
	public void showContextMenu(AdditionalElementWidget widget, ContextMenuEvent event) {
		contextMenu.setPosition(event.getNativeEvent().getClientX(), event.getNativeEvent().getClientY());
		contextMenu.show(widget);
	}

	/**
	 * Destroys every registered controller, then empties the registry.
	 */
	public static void clear() {
		for (FeedsController controller : controllerMap.values()) {
			controller.destroy();
		}
		controllerMap.clear();
	}

	/**
	 * Drops the panel information before the base cleanup. isShowCollapsed checks for this null.
	 */
	@Override
	public void destroy() {
		feedsPanelInformation = null;
		super.destroy();
	}

	/**
	 * Unregisters right away, so JS routing no longer reaches this controller. Destruction is
	 * delayed by 60 seconds, which leaves the panel information available to callbacks still in
	 * flight.
	 */
	public void remove() {
		FeedsController feedsController = controllerMap.remove(this.id);
		if (feedsController != null) {
			Scheduler.get().scheduleFixedDelay(() -> {
				feedsController.destroy();
				return false;
			}, 60000);
		}

	}

	/**
	 * Clearing the edit target makes the next Apply create a new comment instead of editing one.
	 */
	@Override
	public void onAddNewCommentActionEvent() {
		currentEditItem = null;
		feedsPanel.showEditor();
		feedsPanel.getEditor().reinitializeEditor();
	}

	/**
	 * An explicitly set value wins. Otherwise the panel default is used, or false once the
	 * controller is destroyed.
	 */
	@Override
	public boolean isShowCollapsed() {
		boolean collapsed = false;
		if (showCollapsed == null) {
			IFeedsPanelInformation panelInformation = getPanelInformation();
			if (panelInformation != null) {
				collapsed = panelInformation.isShowAdditionalElementsCollapsed();
			}
		} else {
			collapsed = showCollapsed;
		}
		return collapsed;
	}

	public String getBaseObjectId() {
		return baseObjectId;
	}

	@Override
	public void openElement(AdditionalElementItem item) {
		feedsPanelInformation.openAdditionalElement(item);
	}

	/**
	 * Fetches all ratings and reconciles them with the list under a wait overlay.
	 */
	public void updateRatings() {
		PleaseWaitOverlay.showPleaseWait(0);
		feedsPanelInformation.getRatings(new AdditionalElementsPanelCallback<RatingsResponseObject>() {

			@Override
			public void onSuccess(RatingsResponseObject result) {
				updateRatingsOnSuccess(result);
				PleaseWaitOverlay.hidePleaseWait();
			}

			@Override
			public void onFailure(Throwable caught) {
				feedsPanelInformation.logException(caught);
				PleaseWaitOverlay.hidePleaseWait();
			}

		});
	}

	/**
	 * Starts with every server rating as a candidate. Each held rating is reconciled and its
	 * server match is removed from the candidates, and whatever remains is added as new. It
	 * iterates over a copy because reconciliation adds and removes items in the real list.
	 */
	protected void updateRatingsOnSuccess(RatingsResponseObject result) {
		List<AdditionalElementItem> newRatings = new ArrayList<AdditionalElementItem>();
		newRatings.addAll(result.getEntryList());

		for (AdditionalElementItem item : new ArrayList<AdditionalElementItem>(feedElements.getFeedItemsList())) {
			if (AdditionalElementItem.AdditionalElementType.RATING.equals(item.getAdditionalElementType())) {
				AdditionalElementItem updatedItem = updateRatingOnSuccess(result, item);
				if (updatedItem != null) {
					newRatings.remove(updatedItem);
				}
			}
		}
		for (AdditionalElementItem ratingItem : newRatings) {
			feedElements.getFeedItemsList().add(ratingItem);
			addFeedEntry(ratingItem, null, false);
		}
	}

	/**
	 * Looks up the held rating in the server list by id. If it changed, the old item is replaced
	 * by the server version at the end of the list. If it is missing on the server, it is removed.
	 * For example, held ids {a, b} against server {a changed, c}: a is replaced, b is removed, and
	 * c is left for the caller to add.
	 */
	private AdditionalElementItem updateRatingOnSuccess(RatingsResponseObject result, AdditionalElementItem item) {
		AdditionalElementItem foundItem = null;
		for (AdditionalElementItem ratingItem : result.getEntryList()) {

			if (item.getId().equals(ratingItem.getId())) {
				if (!ratingItem.equals(item)) {
					removeFeedEntry(item);
					feedElements.getFeedItemsList().add(ratingItem);
					addFeedEntry(ratingItem, null, false);
				}
				foundItem = ratingItem;
			}
		}
		if (foundItem == null) {
			removeFeedEntry(item);
		}
		return foundItem;
	}

	/**
	 * Asks page script to refresh ratings for the base object. The page may then call back through
	 * updateRatingsFromJs.
	 */
	public static void updateRatingsFromServer(String baseObjectId) {
		updateRatingsFull(baseObjectId);
	}

	/**
	 * JS API target that refreshes ratings on every loaded controller for the base object.
	 */
	protected static void updateRatings(String baseObjectId) {
		for (FeedsController controller : controllerMap.values()) {
			if (controller.getAdditionalElements() != null) {
				String bsoId = controller.getBaseObjectId();
				if (bsoId.equals(baseObjectId)) {
					controller.updateRatings();
				}
			}
		}
	}

	/**
	 * Sets the flag before anything else, so batches that arrive during the rebuild are queued. It
	 * then replaces the filter set, clears the new marks, redraws page 1, and replays the queued
	 * batches. Counts from the replay are not passed to the pagination, and the queue is cleared
	 * only after the flag is reset.
	 */
	public void updateFeedsVisibleState(Set<FeedTypeFilter> filters) {
		updateIsActive = true;
		visibleFeedTypeFilter.clear();
		visibleFeedTypeFilter.addAll(filters);
		resetCountOfNewItems();
		updateFeedsDisplayList(0);
		for (IFeedEntries entries : feedEntriesQueue) {
			updateFeedItemsWithoutCheck(entries);
		}
		updateIsActive = false;
		feedEntriesQueue.clear();
	}

	/**
	 * Returns the live set, so changes made by callers directly alter what is shown.
	 */
	public Set<FeedTypeFilter> getVisibleFeedTypeFilter() {
		return visibleFeedTypeFilter;
	}

	/**
	 * Saves the user's feed settings. Success needs no follow-up, and failures are only logged.
	 */
	public void saveUserFeedSettings() {
		feedsPanelInformation.saveUserFeedSettings(feedElements, new AdditionalElementsPanelCallback<Void>() {

			@Override
			public void onSuccess(Void result) {
				// nothing to do
			}

			@Override
			public void onFailure(Throwable caught) {
				feedsPanelInformation.logException(caught);
			}

		});
	}

	/**
	 * Passes its argument to updateFeedsDisplayList as the starting offset, then scrolls the first
	 * widget in the holder into view.
	 */
	public void loadPage(int page) {
		updateFeedsDisplayList(page);
		CubeDOM.scrollIntoVerticalView(feedsHolder.getWidget(0).getElement());
	}

	public int getNumberOfVisibleFeeds() {
		return numberOfVisibleFeeds;
	}

	/**
	 * Called per clicked new element: lowers the local and displayed counts by one each.
	 */
	@Override
	public void updateCountOnClickOfNewElement() {
		newElementsCount = newElementsCount - 1;
		pagination.updateNewFeedElementsCount(-1);

	}

	/**
	 * Runs only when the relative-date setting is the string "1". It refreshes the modified text
	 * on each feed widget currently on the page.
	 */
	private void updateFeedEntriesModifiedDate() {
		if ("1".equals(feedsPanelInformation.isShowFeedsRelativeDate())) {
			for (int i = 0; i < feedsHolder.getWidgetCount(); i++) {
				Widget feedEntry = feedsHolder.getWidget(i);
				if (feedEntry instanceof AdditionalElementWidget) {
					((AdditionalElementWidget) feedEntry).updateLastModifiedText();
				}
			}
		}
	}

	/**
	 * Clears the new mark on every held item, then resets the pagination's counter.
	 */
	public void resetCountOfNewItems() {
		for (AdditionalElementItem item : feedElements.getFeedItemsList()) {
			item.setNew(false);
		}
		pagination.resetCounting();
	}

}

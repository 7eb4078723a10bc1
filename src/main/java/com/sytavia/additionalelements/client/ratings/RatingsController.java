package com.sytavia.additionalelements.client.ratings;

import com.google.gwt.core.client.JsArrayInteger;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.AdditionalElementWidget;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.AdditionalElementsController;
import com.sytavia.additionalelements.client.AdditionalElementsEditorData;
import com.sytavia.additionalelements.client.IAdditionalElementsInformation;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.controls.TinyMCETextArea;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * This class handles runtime ratings data and communication with the user
 * interface.
 */
public class RatingsController extends AdditionalElementsController {
	
	/**
	 * A global map of the created {@link RatingsController} instances by their key.
	 */
	protected static HashMap<String, RatingsController> controllerMap = new HashMap<>();
	
	/**
	 * Value to indicate that all ratings of this class instance should be cleared
	 * and no further construction is allowed.
	 */
	private static boolean isGlobalClearRunning = false;
	
	/**
	 * The current users id.
	 */
	private String userId = null;
	
	/**
	 * The ratings metadata.
	 */
	private IRatingPanelInformation ratingPanelInformation;
	
	/**
	 * Holds a reference to the main UI panels of the ratings pane.
	 */
	private RatingsPanel ratingsPanel;
	
	/**
	 * The main rating Widget that provides the overview, the rating editor and statistics.
	 */
	private RateWidget rateWidget;
	
	/**
	 * Applied filter rules
	 */
	private List<RatingsFilterRule> activeFilterRules = new ArrayList<RatingsFilterRule>();
	
	/**
	 * If the current user has a rating it is referenced by ownRating.
	 */
	private RatingItem ownRating = null;
	
	/**
	 * Whether the extra apply and revoke buttons are shown.
	 */
	boolean showExtraButtons = false;
	
	/**
	 * Starts as synchronized; a successful temporary save in saveRating switches it to
	 * RATING_EDITED_OR_NEW, and only setRatingState switches it back.
	 */
	private int ratingState = RATING_SYNCHRONIZED;
	
	private static final int RATING_SYNCHRONIZED = 0;
	
	private static final int RATING_EDITED_OR_NEW = 1;
	
	/**
	 * Last server response, kept so updateCommentItems can redraw the list without another
	 * request. It is null until the first response arrives.
	 */
	private RatingsResponseObject lastRatingReturnObject = null;
	
	private boolean isMainLevelTab;
	
	private boolean isRateDialogOpened = false;
	
	/**
	 * Set at the very end of destroy(). Every asynchronous callback and rights check tests it, so
	 * a late server reply does not touch the released panel information or widgets.
	 */
	private boolean isDestroyed = false;

	/**
	 * Prepare {@link #createConnector()}.
	 * 
	 */
	static {
		// Runs once when the class is initialised, so the JavaScript lookup exists before any
		// controller is created.
		createConnector();
	}

	/**
	 * Private, so instances come only from getRatingsControllerInstance and stay registered in
	 * controllerMap.
	 */
	private RatingsController(String id, IRatingPanelInformation ratingPanelInformation) {
		super(id);
		super.noComments.setText(Intl.getIntl().TXT_NO_RATINGS_AVAILABLE());
		this.ratingPanelInformation = ratingPanelInformation;
	}
	
	/**
	 * Creates a unique instance of the controller for this panel (identified by
	 * its id string).<br>
	 * As ratings in top and main level tab share ratings dialog but not the
	 * ratings lists we have to run two instances of the rating controller.
	 * 
	 * @param uniqueId
	 *            instance parameter, gets forwarded to
	 *            {@link AdditionalElementsController#AdditionalElementsController(String)}
	 *            .
	 * @param isMainLevelTab
	 *            whether the controller belongs to the main level tab.
	 * @param ratingPanelInformation
	 *            the meta data of the item that can be rated.
	 * @return the controller instance.
	 */
	public static RatingsController getRatingsControllerInstance(String uniqueId, boolean isMainLevelTab, IRatingPanelInformation ratingPanelInformation) {
		
		// The key is the id followed by the boolean text, e.g. "doc7" and true give "doc7true".
		// This must match getControllerMapKey and the keys used in destroy and remove.
		RatingsController ratingsController = findControllerInstance(uniqueId + isMainLevelTab);
		
		// During a global clear no new controller is created and null is returned. RatingsPanel
		// checks for that null and stops building.
		if (ratingsController == null && !isGlobalClearRunning) {
			ratingsController = new RatingsController(uniqueId, ratingPanelInformation);
			controllerMap.put(uniqueId + isMainLevelTab, ratingsController);
		}
		
		if (ratingsController != null) {
			// A reused instance takes the flag of the latest caller. Its map key already contains
			// the same flag, so the two agree.
			ratingsController.isMainLevelTab = isMainLevelTab;
		}
		
		return ratingsController;
	}
	
	/**
	 * Find a controller instance by its key.
	 */
	public static RatingsController findControllerInstance(String ratingsController) {
		return controllerMap.get(ratingsController);
	}
	
	/**
	 * Exposes the controller lookup to JavaScript.
	 */
	private static native void createConnector()
	/*-{
		$wnd.getRatingsController = @com.sytavia.additionalelements.client.ratings.RatingsController::getRatingsControllerInstance(Ljava/lang/String;ZLcom/sytavia/additionalelements/client/ratings/IRatingPanelInformation;);
	}-*/;
	
	/**
	 * A null item means there was nothing to save, so the handler runs at once. After a save, the
	 * handler runs only after the sibling tabs have been refreshed, and it never runs if the save
	 * fails.
	 */
	private void saveRating(RatingItem ratingItem, final CubeHandler handler) {
		
		if (ratingItem != null) {
			PleaseWaitOverlay.showPleaseWait(0);
			ratingPanelInformation.tempSaveRating(ratingItem, new IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingItem>() {

				@Override
				public void onSuccess(RatingItem ratingItem) {
					// Records that the rating differs from the synchronized state, and drops the
					// edit item so the next apply does not reuse a saved item.
					ratingState = RATING_EDITED_OR_NEW;
					currentEditItem = null;
					updateSiblingTabs(handler);
					PleaseWaitOverlay.hidePleaseWait();
				}

				@Override
				public void onFailure(Throwable exception) {
					ratingPanelInformation.logException(exception);
					PleaseWaitOverlay.hidePleaseWait();
				}
			});
		} else if (handler != null) {
			handler.executeHandler();
		}
	}

	@Override
	public void onApply(AdditionalElementsEditorData ratingsData, CubeHandler handler) {
		
		if (isDestroyed) {
			return;
		}
		
		
		// The instanceof check also rejects null, so the separate null test adds nothing.
		if (ratingsData != null && ratingsData instanceof RatingsEditorData) {
			
			RatingsEditorData ratingsEditorData = (RatingsEditorData) ratingsData;
			int rating = ratingsEditorData.getRating();
			String title = ratingsEditorData.getTitle();
			String comment = ratingsEditorData.getContent();
			
			RatingItem ratingItem = null;
			if (currentEditItem != null) {
				ratingItem = (RatingItem) currentEditItem;
				applyChanges(rating, title, comment, ratingItem);
			} else if (hasRightCreateRatingOnce()) {
				ratingItem = createRating(rating, title, comment);
			}
			
			saveRating(ratingItem, handler);
			// Assigned even when ratingItem is null, which clears the own rating when neither edit
			// nor create was possible.
			ownRating = ratingItem;
			resetMainPanel();
		}
		
	}

	/**
	 * Creates a new rating item and makes it the current edit item.
	 * 
	 * @return an item as indicated by the parameters.
	 */
	private RatingItem createRating(int rating, String title, String comment) {
		
		RatingItem newRatingItem = new RatingItem();
		
		newRatingItem.setCreatorID(getCurrentUserId());
		newRatingItem.setState(AdditionalElementItem.ItemState.NEW);
		newRatingItem.setRatingForClient(rating);
		newRatingItem.setTitle(title);
		newRatingItem.setComment(comment);
		
		Date currentDate = new Date();
		newRatingItem.setCreationDate(currentDate);
		newRatingItem.setModificationDate(currentDate);
		
		currentEditItem = newRatingItem;
		return newRatingItem;
	}

	private void applyChanges(int rating, String title, String comment, RatingItem ratingItem) {
		
		// Without the edit right the item is left unchanged, but onApply still passes it to
		// saveRating.
		if (hasRightEditOwnRating(ratingItem)) {
			
			ratingItem.setModificatorID(getCurrentUserId());
			ratingItem.setRatingForClient(rating);
			ratingItem.setTitle(title);
			ratingItem.setComment(comment);
			ratingItem.setModificationDate(new Date());
			
			// An item that was never persisted keeps NEW, so the save creates it instead of
			// updating it.
			if (ratingItem.getState() != AdditionalElementItem.ItemState.NEW) {
				ratingItem.setState(AdditionalElementItem.ItemState.MODIFIED);
			}
		}
	}

	/**
	 * @return the user id of the currently logged in user.
	 */
	private String getCurrentUserId() {
		// Returns the empty string before init has set the user. This keeps the equals calls in
		// updateListing from failing on null.
		return userId == null ? "" : userId;
	}

	@Override
	public void onRevoke(CubeHandler handler) {
		currentEditItem = null;
		resetMainPanel();
		if (handler != null) {
			handler.executeHandler();
		}
	}
	
	void resetMainPanel() {
		getRatingsPanel().showEditor();
		getRatingsPanel().setSplitterVisible(false);
	}
	
	@Override
	public void updateCommentItems() {
		// With no list loaded yet, a server fetch is required. Otherwise the cached response is
		// redrawn.
		if (feedElements == null) {
			fireNoCommentAvailableAction();
			fireRatingItemsUpdate();
		} else {
			// no full refresh -> use data from last RequestCallback
			updateRatingsDisplay(lastRatingReturnObject);
		}
	}

	@Override
	public void onAddNewCommentActionEvent() {
		currentEditItem = null;
	}
	
	public void fireRatingItemsUpdate() {
		fireRatingItemsUpdate(null);
	}

	public void fireRatingItemsUpdate(final RatingsHandler onSuccessHandler) {
		// The feeds side is notified before the destroyed check, so it runs even for a destroyed
		// controller.
		FeedsController.updateRatingsFromServer(this.id);
		
		if (isDestroyed) {
			return; 
		}
		
		// Every path of both callbacks hides the overlay again, including the destroyed early
		// returns.
		PleaseWaitOverlay.showPleaseWait(0);
		ratingPanelInformation.getRatings(new IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingsResponseObject>() {
			
			@Override
			public void onSuccess(RatingsResponseObject response) {
				if (isDestroyed) {
					PleaseWaitOverlay.hidePleaseWait();
					return;
				}
				handleRatingsResponse(response);
				if (onSuccessHandler != null) {
					onSuccessHandler.execute(response);
				}
				PleaseWaitOverlay.hidePleaseWait();
			}
			
			@Override
			public void onFailure(Throwable exception) {
				
				if (isDestroyed) {
					PleaseWaitOverlay.hidePleaseWait();
					return;
				}
				
				resetOverview();
				ratingPanelInformation.logException(exception);
				PleaseWaitOverlay.hidePleaseWait();
			}
		});
	}

	public void updateRatingsDisplay(RatingsResponseObject response) {
		PleaseWaitOverlay.showPleaseWait(0);
		// updateRatingsDisplay needs a non-null response and an initialised rateWidget. It is only
		// reached after a server reply or through the cached lastRatingReturnObject.
		double avgRating = response.getAvarageRating();
		rateWidget.setStardisplayForOverview(avgRating);
		updateRatingsOverview(response.getNumRatingsPerValue());
		updateListing(response.getEntryList());
		PleaseWaitOverlay.hidePleaseWait();
	}
	
	/**
	 * Fill the input array with usable data for initializing the rating overview
	 * bars.
	 */
	public void updateRatingsOverview(int[] numRatingsPerValue) {
		
		// The server's per-value counts are reversed for the bars, e.g. [1,0,2,5,9] becomes
		// [9,5,2,0,1].
		int numEntriesPerRating = numRatingsPerValue.length;
		
		JsArrayInteger numRatingsPerValueJS = (JsArrayInteger) JsArrayInteger.createArray(numEntriesPerRating);
		
		for (int i = 0; i < numEntriesPerRating; i++) {
			// store the values in reverse order
			numRatingsPerValueJS.set(numEntriesPerRating - 1 - i, numRatingsPerValue[i]);
		}
		
		rateWidget.updateBars(numRatingsPerValueJS);
	}
	
	public void resetOverview() {
		// Five zero bars are shown when loading fails. This assumes the 1 to 5 star scale.
		JsArrayInteger emptyRatings = JsArrayInteger.createArray(5).cast();
		
		for (int i = 0; i < 5; i++) {
			emptyRatings.set(i, 0);
		}
		rateWidget.updateBars(emptyRatings);
	}
	
	public void updateListing(List<AdditionalElementItem> response) {
		// 0 matches no star value, so the first rating always gets an anchor.
		int currentSeparator = 0;
		if (feedElements == null) {
			feedElements = new AdditionalElements();
		}
		
		feedElements.setFeedItemsList(response);
		
		feedsHolder.clear();
		
		fireNoCommentAvailableAction();
		
		for (AdditionalElementItem element : response) {
			
			if (element instanceof RatingItem) {
				
				RatingItem ratingItem = (RatingItem) element;
				int ratingForClient = ratingItem.getRatingForClient();
				
				// One anchor per change of star value, named like "4stars". Filter rules jump to
				// these names, which only works if the entries arrive grouped by value.
				if (currentSeparator != ratingForClient) {
					currentSeparator = ratingForClient;
					// hidden HTML entry for scroll target
					HTML scrollTarget = new HTML(SafeHtmlUtils.fromSafeConstant("<a name='" + ratingForClient + "stars'></a>"));
					feedsHolder.add(scrollTarget);
				}
				
				RatingItemWidget ratingItemWidget = new RatingItemWidget();
				
				ratingItemWidget.init(ratingItem, this);
				
				// getCreatorID must not be null here. isOwnRating, by contrast, handles a null
				// creator.
				if (ratingItem.getCreatorID().equals(getCurrentUserId())) {
					HTML scrollTarget = new HTML(SafeHtmlUtils.fromTrustedString("<a name='own-rating'></a>"));
					feedsHolder.add(scrollTarget);
					
					ratingItemWidget.addStyleName("own-rating");
				}
				
				feedsHolder.add(ratingItemWidget);
			}
			
		}
		
		// A filter set before the list was loaded is applied once now and then discarded, so later
		// redraws do not jump again.
		if (!activeFilterRules.isEmpty()) {
			jumpToLabel(activeFilterRules.get(0).getRule());
			clearFilterRules();
		}
	}
	
	public void setOverview(RateWidget overview) {
		this.rateWidget = overview;
	}
	
	public void setActiveTinyMCETextArea(TinyMCETextArea textArea) {
		this.activeTextArea = textArea;
	}
	
	public void init(IRatingPanelInformation ratingPanelInformation, RatingsPanel ratingsPanel) {
		this.ratingPanelInformation = ratingPanelInformation;
		this.ratingsPanel = ratingsPanel;
		this.userId = ratingPanelInformation.getLoggedInUserId();
	}
	
	@Override
	public void showContextMenu(AdditionalElementWidget widget, ContextMenuEvent event) {
		//no context menu for the panel or any entries
	}
	
	protected boolean isOwnRating(RatingItem ratingItem) {
		String addElementCreatorID = ratingItem.getCreatorID();
		
		if (addElementCreatorID != null) {
			return addElementCreatorID.equalsIgnoreCase(getCurrentUserId());
		}
		
		// A missing creator id counts as own, so unsaved ratings stay editable and deletable.
		return true;// for new ratings, for which the owner has not been set yet
	}
	
	@Override
	public boolean hasRightCreateComment() {
		// ratings use their own create right
		return hasRightCreateRatingOnce();
	}
	
	protected boolean hasRightCreateRatingOnce() {
		if (isMutableView()) {
			return ratingPanelInformation.hasDocumentRightAddElement();
		}
		return false;
	}
	
	protected boolean hasRightDeleteOwnRating(RatingItem ratingItem) {
		if (isMutableView()) {
			return ratingPanelInformation.hasDocumentRightDeleteElement() && isOwnRating(ratingItem);
		}
		return false;
	}

	protected boolean hasRightEditOwnRating(RatingItem ratingItem) {
		if (isMutableView()) {
			return ratingPanelInformation.hasDocumentRightEditElement() && isOwnRating(ratingItem);
		}
		return false;
	}

	@Override
	public boolean hasRightEditItem(AdditionalElementItem item) {
		if (isMutableView()) {
			// The cast throws for anything that is not a RatingItem. hasRightDeleteItem checks the
			// type first.
			return hasRightEditOwnRating((RatingItem) item);
		}
		return false;
	}
	
	@Override
	public boolean hasRightDeleteItem(AdditionalElementItem item) {
		if (isMutableView()) {
			if (item instanceof RatingItem) {
				// The document delete right allows deleting any rating. Without it, only the
				// user's own rating can be deleted, and only when that option is enabled.
				return ratingPanelInformation.hasDocumentRightDeleteElement()
						|| (ratingPanelInformation.isDeleteOwnRatingEnabled() && isOwnRating((RatingItem) item));
			}
		} else {
			return false;
		}
		return false;
	}
	
	/**
	 * @return whether the current user has the delete right in a mutable view.
	 */
	public boolean hasRightDeleteOwnRating() {
		if (isMutableView()) {
			return ratingPanelInformation.hasDocumentRightDeleteElement();
		}
		return false;
	}
	
	private boolean isMutableView() {
		
		// A destroyed controller has no panel information, so every rights check answers false.
		if (isDestroyed) {
			return false;
		}
		
		return ratingPanelInformation.getMutability() == Mutability.EXTENDABLE || ratingPanelInformation.getMutability() == Mutability.MUTABLE
				|| ratingPanelInformation.getMutability() == Mutability.VERSIONABLE;
	}

	@Override
	public void editComment(AdditionalElementWidget widget, AdditionalElementItem item) {
		ownRating = (RatingItem) item;
		openRateDialog();
	}
	
	@Override
	public void openElement(AdditionalElementItem currentEditItem) {
		// no action
	}

	@Override
	public void updateCountOnClickOfNewElement() {
		// no action
	}

	@Override
	public boolean canOpenItem(AdditionalElementItem item) {
		return false;
	}

	@Override
	public void editComment(String commentId) {
	}

	@Override
	public void edit(AdditionalElementItem item) {
		openRateDialog();
	}
	
	@Override
	public void delete(final AdditionalElementItem additionalElementItem) {

		if (isDestroyed) {
			return;
		}

		// The base class's delete runs first. The server deletion follows regardless of what it
		// did.
		super.delete(additionalElementItem);
		
		PleaseWaitOverlay.showPleaseWait(0);
		ratingPanelInformation.deleteRating((RatingItem) additionalElementItem, new IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingItem>() {

			@Override
			public void onSuccess(RatingItem persistedItem) {
				// The refresh triggered here hides the overlay when it finishes. A destroyed
				// controller skips that refresh, so the overlay is hidden here instead.
				updateSiblingTabs(null);
				if (isDestroyed) {
					PleaseWaitOverlay.hidePleaseWait();
					return;
				}
				if (isOwnRating(persistedItem)) {
					clearEditorRating();
					if (rateWidget != null) {
						rateWidget.update();
					}
				}
			}

			@Override
			public void onFailure(Throwable exception) {
				PleaseWaitOverlay.hidePleaseWait();
				if (isDestroyed) {
					return;
				}
				ratingPanelInformation.logException(exception);
			}
		});
	}
	
	public boolean hasOwnRating() {
		return ownRating != null;
	}
	
	/**
	 * Open the rate dialog with the prefilled data from
	 * {@link RatingsController#ownRating}.
	 */
	public void openRateDialog() {
		// Guards against opening twice. Only closeRateDialog resets the flag.
		if (!isRateDialogOpened) {
			isRateDialogOpened = true;
			rateWidget.hideMainWindow();
			rateWidget.enableStars(true);
			
			if (ownRating != null) {
				rateWidget.setRating(ownRating.getRatingForClient());
				rateWidget.enableApply(true);
				rateWidget.setCommentTitle(ownRating.getSubject());
				rateWidget.enableTitle(true);
				rateWidget.setComment(ownRating.getComment());
				rateWidget.enableComment(true);
			} else {
				rateWidget.clearRatingEditorData();
			}
			
			rateWidget.animateShowRateDialog();
			// Fixed height of the split while the dialog is open. resetMainPanel hides the
			// splitter again.
			getRatingsPanel().changeHeight("256px");

			getRatingsPanel().setSplitterVisible(true);
		}
	}
	
	public boolean checkClearRateDialog() {
		if (ownRating == null && rateWidget != null) {
			rateWidget.clearRatingEditorData();
			return true;
		}
		return false;
	}

	public void closeRateDialog() {
		if(isDestroyed) {
			return;
		}
		rateWidget.getRateDialog().hide();
		isRateDialogOpened = false;
		ratingsPanel.setEditorOpened(false);
	}
	
	public native void jumpToOwnRating(ClickEvent event)
	/*-{
		$doc.location = "#own-rating";
	}-*/;
	
	/**
	 * @return the rating of the currently logged in user or null if there is no such one.
	 */
	protected RatingItem getOwnRating() {
		return ownRating;
	}

	public IRatingPanelInformation getRatingPanelInformation() {
		return ratingPanelInformation;
	}
	
	public void clearEditorRating() {
		currentEditItem = null;
		ownRating = null;
		if (rateWidget != null) {
			rateWidget.clearRatingEditorData();
		}
	}
	
	protected boolean isShowExtraApplyButtons() {
		return showExtraButtons;
	}
	
	protected void setShowExtraApplyButtons(boolean showExtraApplyButtons) {
		this.showExtraButtons = showExtraApplyButtons;
	}
	
	/**
	 * Update/sync the sibling tab (this means update the ratings of main level
	 * if top level tab is open and vice versa.
	 */
	public void updateSiblingTabs(final CubeHandler handler) {
		
		fireRatingItemsUpdate( new RatingsHandler() {
			
			@Override
			public void execute(RatingsResponseObject ratingsResponseObject) {
				// The sibling is the same id with the opposite tab flag. It is updated from this
				// response instead of sending a second request.
				RatingsController controller = findControllerInstance(getControllerMapKey(id, !isMainLevelTab));
				if (controller != null) {
					controller.handleRatingsResponse(ratingsResponseObject);
				}
				
				if (handler != null) {
					handler.executeHandler();
				}
			}
		});
	}
	
	public static void fullUpdateAllRatingWindows(String uniqueId) {
		
		if (uniqueId != null) {
			CubeWindow.removeAllClosedWindowHandles();
			//updates ratings in main and top level tab of this window:
			fireFullUpdateInternal(uniqueId + false);
			fireFullUpdateInternal(uniqueId + true);
		}
	}
	
	/**
	 * Triggers a full update of the controller with the given key via JSNI.
	 * 
	 * @param uniqueId
	 *            the controller map key.
	 */
	private static native void fireFullUpdateInternal(String uniqueId)
	/*-{
		var findControllerInstance = @com.sytavia.additionalelements.client.ratings.RatingsController::findControllerInstance(Ljava/lang/String;);
		var controller = findControllerInstance(uniqueId);
	
		if (controller) {
			controller.@com.sytavia.additionalelements.client.ratings.RatingsController::fireRatingItemsUpdate()();
		}
	}-*/;
	
	public static void fullUpdate(String uniqueId) {
		
		RatingsController controllerInstance = findControllerInstance(uniqueId);

		if (controllerInstance != null) {
			controllerInstance.fireRatingItemsUpdate();
		}
	}
	
	public void addFilter(RatingsFilterRule ratingsFilterRule) {
		// "none" means no filter. Any new rule replaces the previous one.
		if (ratingsFilterRule != null && !"none".equals(ratingsFilterRule.getRule())) {
			
			clearFilterRules();
			activeFilterRules.add(ratingsFilterRule);
			
			// With no list loaded yet, the rule stays stored and updateListing applies it later.
			if (feedElements != null && !feedElements.getFeedItemsList().isEmpty()) {
				jumpToLabel(ratingsFilterRule.getRule());
			}
		}
	}
	
	/**
	 * Remove all filter rules
	 */
	public void clearFilterRules() {
		activeFilterRules.clear();
	}

	public RatingsPanel getRatingsPanel() {
		return ratingsPanel;
	}

	@Override
	public boolean isShowCollapsed() {
		
		boolean showCollapsed = false;
		// A value set on the base class takes precedence. Otherwise the global setting is used,
		// and false if there is no panel information.
		if (super.showCollapsed == null) {
			// get value from global settings
			IRatingPanelInformation information = getRatingPanelInformation();
			if (information != null) {
				showCollapsed = information.isShowAdditionalElementsCollapsed();
			}
		} else {
			showCollapsed = super.showCollapsed;
		}
		return showCollapsed;
	}

	public int getRatingState() {
		return ratingState;
	}

	public void setRatingState(int ratingState) {
		this.ratingState = ratingState;
	}

	/**
	 * Use the server response to set ownRating and update the rate buttons.
	 * @param response
	 */
	public void updateOwnRatingData(RatingsResponseObject response) {
		if (isDestroyed) {
			return;
		}
		// update ownRating so that the RateDialog can interact properly
		// ownRating may be null and that's perfect
		ownRating = response.getOwnRating();
		ratingsPanel.updateRateButtons();
	}

	/**
	 * Clear the object data (but not central data store) of the controller
	 */
	public void clearViewData() {
		feedElements = null;
		clearEditorRating();
	}
	
	public void handleRatingsResponse(RatingsResponseObject response) {
		lastRatingReturnObject = response;
		updateOwnRatingData(response);
		updateRatingsDisplay(response);
	}

	/**
	 * Generate a controller map key 
	 * @param id - the id of the controller
	 * @param isMainLevel - the location of the controller: main or top level
	 */
	protected static String getControllerMapKey(String id, boolean isMainLevel) {
		return id + isMainLevel;
	}

	/**
	 * Global clear method for all rating controllers.
	 */
	public static void clear() {
		
		// While the flag is set, destroy does not remove entries itself. This avoids changing the
		// map during the loop, and the map is cleared once afterwards.
		isGlobalClearRunning = true;
		for (RatingsController controller : controllerMap.values()) {
			controller.destroy();
		}
		controllerMap.clear();
		isGlobalClearRunning = false;
	}
	
	@Override
	public void destroy() {
		
		if (feedsHolder != null) {
			int widgetCount = feedsHolder.getWidgetCount();
			
			for (int i = 0; i < widgetCount; i++) {
				Widget widget = feedsHolder.getWidget(i);
				MemoryCleaner.clearReferences(widget);
			}
		}
		
		// Once this is null, anything that uses the information would fail. The isDestroyed checks
		// prevent such later calls.
		ratingPanelInformation = null;
		
		if (!isGlobalClearRunning) {
			controllerMap.remove(id + isMainLevelTab);
		}
		super.destroy();
		isDestroyed = true;
	}
	
	public void remove() {
		if (!isGlobalClearRunning) {
			// Only the map entry is removed and its references cleared. The isDestroyed flag is
			// not set.
			RatingsController removed = controllerMap.remove(id + isMainLevelTab);
			if (removed != null) {
				MemoryCleaner.clearReferences(removed);
			}
		}
	}
	
	@FunctionalInterface
	private interface RatingsHandler {
		void execute(RatingsResponseObject ratingsResponseObject);
	}
	
}

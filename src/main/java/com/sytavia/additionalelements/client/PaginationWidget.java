/*
 * Builds two matching pagination bars, top and bottom, from one UiBinder template and keeps them
 * in step: page navigation, feed-type toggle icons, a settings button and a new-entries button.
 * Clicks on either bar change the same shared fields (pageNumber, the four option flags, count)
 * and then reach the FeedsController. Navigation turns pageNumber into an offset for loadPage.
 * Toggles edit the controller's visible feed-type set and hand a copy of it to
 * updateFeedsVisibleState. The public methods let callers set which navigation buttons show, the
 * range label, the new-entries count and a full reset.
 */
package com.sytavia.additionalelements.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.ui.FeedSelectionDialog;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashSet;
import java.util.Set;

public class PaginationWidget {

	/**
	 * CSS class put on a toggle icon in both bars while its feed type is hidden, and removed when
	 * the type is shown again.
	 */
	private static final String STYLE_DEACTIVATED = "pagination-option-deactivated";
	/**
	 * CSS class kept on the new-entries button only while count is above zero.
	 */
	private static final String STYLE_NEW_ELEMENTS_ACTIVE = "activated";

	/**
	 * One-based page index; the load offset is derived from it as limit * (pageNumber - 1).
	 */
	private int pageNumber = 1;


	private FeedsController controller;

	private Pagination paginationTop;
	private Pagination paginationBottom;

	/**
	 * Each flag tracks whether its feed type is currently shown. initializeOptions seeds the flags
	 * from the controller and the toggle handlers flip them; ratingOptionAction is the rating
	 * flag.
	 */
	private boolean commentOptionActive = true;
	private boolean ratingOptionAction = true;
	private boolean auditTrailOptionActive = true;
	private boolean taskOptionActive = true;

	/**
	 * New elements added up by updateNewFeedElementsCount; only resetCounting sets it back to
	 * zero.
	 */
	private int count = 0;


	public PaginationWidget(FeedsController controller) {
		this.controller = controller;

		// This only reads the controller, so it can run before the bars exist. updateButtonStyle
		// is not called here, so icon titles and deactivated styles are first set by reset.
		initializeOptions();
		paginationTop = initializePaginationButton();
		paginationBottom = initializePaginationButton();

		// Both navigation directions start hidden until the caller reports page state.
		updateVisibleStatePrevious(false);
		updateVisibleStateNext(false);

		// Must run after both bars are built, because it styles the new-entries button in each of
		// them.
		updateNewElementsCount();
	}

	/**
	 * Builds one bar and wires its handlers. It is called once per bar, so each bar gets its own
	 * handlers that all act on this object's shared fields.
	 */
	private Pagination initializePaginationButton() {

		Pagination pagination = new Pagination();

		pagination.getNextButton().addDomHandler(event -> onNextClick(), ClickEvent.getType());
		pagination.getNextButton().setTitle(Intl.getIntl().TXT_FEED_NEXT_PAGE());
		pagination.getPreviousButton().addDomHandler(event -> onPreviousClick(), ClickEvent.getType());
		pagination.getPreviousButton().setTitle(Intl.getIntl().TXT_FEED_PREVIOUS_PAGE());

		pagination.getFirstPageButton().addDomHandler(event -> onFirstClick(), ClickEvent.getType());
		pagination.getFirstPageButton().setTitle(Intl.getIntl().TXT_FEED_FIRST_PAGE());
		pagination.getLastPageButton().addDomHandler(event -> onLastClick(), ClickEvent.getType());
		pagination.getLastPageButton().setTitle(Intl.getIntl().TXT_FEED_LAST_PAGE());

		Widget settingsButton = pagination.getSettingsButton();
		// The settings button gets a handler, title and style only when the option is available;
		// otherwise it is hidden.
		if (controller.getAdditionalElements().isSettingsOptionAvailable()) {
			settingsButton.addDomHandler(event -> onSettingsClick(), ClickEvent.getType());
			settingsButton.setTitle(Intl.getIntl().TXT_PROPERTIES());
			settingsButton.addStyleName("custom-action");
		} else
			settingsButton.setVisible(false);

		Widget newEntriesCountButton = pagination.getNewEntriesCountButton();
		newEntriesCountButton.addDomHandler(event -> onNewEntriesClick(), ClickEvent.getType());
		newEntriesCountButton.addStyleName("custom-action");

		// An icon gets a click handler only if its type is in the possible filter set; otherwise
		// it is hidden and never wired.
		if (controller.getAdditionalElements().getPossibleFeedTypeFilter()
				.contains(FeedsPanel.FeedTypeFilter.COMMENT))
			pagination.getItemIconComments().addClickHandler(event -> onCommentsChangeClick());
		else
			pagination.getItemIconComments().setVisible(false);

		if (controller.getAdditionalElements().getPossibleFeedTypeFilter()
				.contains(FeedsPanel.FeedTypeFilter.RATING))
			pagination.getItemIconRatings().addClickHandler(event -> onRatingsChangeClick());
		else
			pagination.getItemIconRatings().setVisible(false);

		if (controller.getAdditionalElements().getPossibleFeedTypeFilter()
				.contains(FeedsPanel.FeedTypeFilter.TASK))
			pagination.getItemIconTasks().addClickHandler(event -> onTaskChangeClick());
		else
			pagination.getItemIconTasks().setVisible(false);

		// One audit-trail icon stands for all five audit-trail filter types and is kept if any of
		// them is possible.
		if (isAnyAuditTrailActive())
			pagination.getItemIconAuditTrail().addClickHandler(event -> onAuditTrailChangeClick());
		else
			pagination.getItemIconAuditTrail().setVisible(false);

		// Counts the icons left visible above, so it must come after them. Example: if only
		// COMMENT and RATING are possible, the count is 2 and the panel stays visible; with one
		// type the panel is hidden.
		if (!isMultipleTypeActive(pagination))
			pagination.getItemOptionsPanel().setVisible(false);

		return pagination;
	}

	private void onNewEntriesClick() {
		// A click with a count of zero does nothing. Otherwise it resets the controller's counter,
		// loads page 1 and restyles the button; the count field itself is left unchanged here.
		if (count > 0) {
			controller.resetCountOfNewItems();
			onFirstClick();
			updateNewElementsCount();
		}
	}

	/**
	 * Returns true when at least two of the four type icons in the given bar are visible.
	 */
	private boolean isMultipleTypeActive(Pagination pagination) {
		int typeCount = 0;
		if (pagination.getItemIconComments().isVisible())
			typeCount++;
		if (pagination.getItemIconRatings().isVisible())
			typeCount++;
		if (pagination.getItemIconTasks().isVisible())
			typeCount++;
		if (pagination.getItemIconAuditTrail().isVisible())
			typeCount++;

		return typeCount >= 2;
	}

	/**
	 * True if any of the five audit-trail types is allowed for this panel; it decides whether the
	 * audit-trail icon is wired.
	 */
	private boolean isAnyAuditTrailActive() {
		Set possibleFeedTypeFilter = controller.getAdditionalElements().getPossibleFeedTypeFilter();
		return possibleFeedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL) ||
				possibleFeedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ) ||
				possibleFeedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK) ||
				possibleFeedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL) ||
				possibleFeedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ);
	}

	/**
	 * Same five-way test, but against the controller's currently visible set; it seeds
	 * auditTrailOptionActive.
	 */
	private boolean isAnyAuditTrailVisible() {
		Set visibleFeedTypeFilter = controller.getVisibleFeedTypeFilter();
		return visibleFeedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL) ||
				visibleFeedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ) ||
				visibleFeedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK) ||
				visibleFeedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL) ||
				visibleFeedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ);
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public Widget getPaginationTopWidget() {
		return paginationTop.getWidget();
	}

	public Widget getPaginationBottomWidget() {
		return paginationBottom.getWidget();
	}

	/**
	 * There is no lower-bound check here. The page stays valid only as long as the previous and
	 * first buttons are hidden on page 1 through updateVisibleStatePrevious.
	 */
	private void onPreviousClick() {
		pageNumber--;
		onClick();
	}

	private void onNextClick() {
		pageNumber++;
		onClick();
	}

	/**
	 * Last page = ceil(visible feeds / page limit). Example: 45 feeds with a limit of 20 gives
	 * ceil(2.25) = 3. With zero visible feeds the result is page 0.
	 */
	private void onLastClick() {
		pageNumber = (int) Math.ceil(controller.getNumberOfVisibleFeeds()
				/ (double) controller.getPanelInformation().getFeedPageLimit());
		onClick();
	}

	private void onFirstClick() {
		pageNumber = 1;
		onClick();
	}

	private void onSettingsClick() {
		new FeedSelectionDialog(controller).center();
	}

	/**
	 * Changes the controller's live visible set in place, flips the flag and restyles both bars,
	 * then pushes a copy of the set. Icon titles are not updated here; only updateButtonStyle sets
	 * them.
	 */
	private void onCommentsChangeClick() {
		if (commentOptionActive) {
			// hide comments
			controller.getVisibleFeedTypeFilter().remove(FeedsPanel.FeedTypeFilter.COMMENT);
			commentOptionActive = false;
			paginationTop.getItemIconComments().addStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconComments().addStyleName(STYLE_DEACTIVATED);

		} else {
			// show comments
			controller.getVisibleFeedTypeFilter().add(FeedsPanel.FeedTypeFilter.COMMENT);
			commentOptionActive = true;
			paginationTop.getItemIconComments().removeStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconComments().removeStyleName(STYLE_DEACTIVATED);
		}
		updateControllerFeedTypeFilter();
	}

	/**
	 * Same toggle pattern as comments, applied to RATING.
	 */
	private void onRatingsChangeClick() {
		if (ratingOptionAction) {
			// hide ratings
			controller.getVisibleFeedTypeFilter().remove(FeedsPanel.FeedTypeFilter.RATING);
			ratingOptionAction = false;
			paginationTop.getItemIconRatings().addStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconRatings().addStyleName(STYLE_DEACTIVATED);

		} else {
			// show ratings
			controller.getVisibleFeedTypeFilter().add(FeedsPanel.FeedTypeFilter.RATING);
			ratingOptionAction = true;
			paginationTop.getItemIconRatings().removeStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconRatings().removeStyleName(STYLE_DEACTIVATED);
		}
		updateControllerFeedTypeFilter();
	}

	/**
	 * Same toggle pattern as comments, applied to TASK.
	 */
	private void onTaskChangeClick() {
		if (taskOptionActive) {
			// hide tasks
			controller.getVisibleFeedTypeFilter().remove(FeedsPanel.FeedTypeFilter.TASK);
			taskOptionActive = false;
			paginationTop.getItemIconTasks().addStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconTasks().addStyleName(STYLE_DEACTIVATED);

		} else {
			// show tasks
			controller.getVisibleFeedTypeFilter().add(FeedsPanel.FeedTypeFilter.TASK);
			taskOptionActive = true;
			paginationTop.getItemIconTasks().removeStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconTasks().removeStyleName(STYLE_DEACTIVATED);
		}
		updateControllerFeedTypeFilter();
	}

	/**
	 * One click hides or shows all audit-trail types together. The flag and the styles flip first,
	 * then each type is updated on its own.
	 */
	private void onAuditTrailChangeClick() {
		boolean deactivate;
		if (auditTrailOptionActive) {
			// hide AT
			deactivate = true;
			auditTrailOptionActive = false;
			paginationTop.getItemIconAuditTrail().addStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconAuditTrail().addStyleName(STYLE_DEACTIVATED);

		} else {
			// show AT
			deactivate = false;
			auditTrailOptionActive = true;
			paginationTop.getItemIconAuditTrail().removeStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconAuditTrail().removeStyleName(STYLE_DEACTIVATED);
		}

		// Each call changes only a type that is possible for this panel. When showing, the
		// settings may limit which types come back.
		updateAuditTrailState(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL,				deactivate);
		updateAuditTrailState(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ,					deactivate);
		updateAuditTrailState(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK,					deactivate);
		updateAuditTrailState(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL,	deactivate);
		updateAuditTrailState(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ,		deactivate);

		updateControllerFeedTypeFilter();
	}

	/**
	 * Because there are no braces, the else belongs to the inner if (deactivate). A type that is
	 * not possible is never added or removed.
	 */
	private void updateAuditTrailState(FeedsPanel.FeedTypeFilter feedTypeFilter, boolean deactivate) {
		if (controller.getAdditionalElements().getPossibleFeedTypeFilter().contains(feedTypeFilter))
			// AT is available -> set visible state
			if (deactivate)
				controller.getVisibleFeedTypeFilter().remove(feedTypeFilter);

			else
				// only enable types allowed by the settings, or all of them if the settings allow none
				if (isFeedTypeFilterActiveOrAllDisabled(feedTypeFilter))
					controller.getVisibleFeedTypeFilter().add(feedTypeFilter);
	}

	/**
	 * Allows a type when there are no settings, when the settings list this type, or when the
	 * settings list no audit-trail type. Example: if the settings show only AUDIT_TRAIL_READ,
	 * showing adds only READ; if the settings show none, every possible type is added.
	 */
	private boolean isFeedTypeFilterActiveOrAllDisabled(FeedsPanel.FeedTypeFilter feedTypeFilter) {
		return controller.getAdditionalElements().getSettings() == null
				|| controller.getAdditionalElements().getSettings().getVisibleFeedTypeFilter().contains(
				feedTypeFilter) || isAuditTrailSettingsAllDisabled();
	}

	/**
	 * Returns false when there are no settings. The caller's null check already covers that case.
	 */
	private boolean isAuditTrailSettingsAllDisabled() {
		boolean isAuditTrailSettingsAllDisabled = false;
		AdditionalElementSettings settings = controller.getAdditionalElements().getSettings();
		if (settings != null)
			isAuditTrailSettingsAllDisabled =
					!settings.getVisibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL) &&
					!settings.getVisibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ) &&
					!settings.getVisibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK) &&
					!settings.getVisibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL) &&
					!settings.getVisibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ);
		return isAuditTrailSettingsAllDisabled;
	}

	/**
	 * Offset = limit * page - limit. Example: a limit of 20 on page 3 gives 40, so loadPage starts
	 * after the first 40 feeds.
	 */
	private void onClick() {

		int offset = controller.getPanelInformation().getFeedPageLimit() * pageNumber
				- controller.getPanelInformation().getFeedPageLimit();
		controller.loadPage(offset);
	}

	/**
	 * The previous and first-page buttons are always shown or hidden together, in both bars.
	 */
	public void updateVisibleStatePrevious(boolean visible) {
		paginationTop.getPreviousButton().setVisible(visible);
		paginationTop.getFirstPageButton().setVisible(visible);

		paginationBottom.getPreviousButton().setVisible(visible);
		paginationBottom.getFirstPageButton().setVisible(visible);
	}

	/**
	 * The next and last-page buttons are always shown or hidden together, in both bars.
	 */
	public void updateVisibleStateNext(boolean visible) {
		paginationTop.getNextButton().setVisible(visible);
		paginationTop.getLastPageButton().setVisible(visible);

		paginationBottom.getNextButton().setVisible(visible);
		paginationBottom.getLastPageButton().setVisible(visible);
	}

	/**
	 * Shows "first-last" for the current page in both bars, or clears both labels when there are
	 * no items.
	 */
	public void updatePageText(boolean hasItems) {

		if (hasItems) {

			int firstDisplayNumberOfCurrentPage = getFirstDisplayNumberOfCurrentPage();
			int lastDisplayNumberOfCurrentPage = getLastDisplayNumberOfCurrentPage();
			paginationTop.getSubjectLabel()
					.setText(firstDisplayNumberOfCurrentPage + "-" + lastDisplayNumberOfCurrentPage);
			paginationBottom.getSubjectLabel()
					.setText(firstDisplayNumberOfCurrentPage + "-" + lastDisplayNumberOfCurrentPage);

		} else {
			paginationTop.getSubjectLabel().setText("");
			paginationBottom.getSubjectLabel().setText("");
		}
	}

	/**
	 * First shown number = limit * (page - 1) + 1. Example: a limit of 20 on page 3 gives 41.
	 */
	private int getFirstDisplayNumberOfCurrentPage() {
		return controller.getPanelInformation().getFeedPageLimit() * pageNumber
				- controller.getPanelInformation().getFeedPageLimit() + 1;
	}

	/**
	 * The page end is clamped to the number of visible feeds. Example: 45 feeds, a limit of 20 and
	 * page 3 give 60, clamped to 45, so the label reads "41-45".
	 */
	private int getLastDisplayNumberOfCurrentPage() {
		int lastDisplayNumber = controller.getPanelInformation().getFeedPageLimit() * pageNumber;
		if (lastDisplayNumber > controller.getNumberOfVisibleFeeds())
			lastDisplayNumber = controller.getNumberOfVisibleFeeds();

		return lastDisplayNumber;
	}

	/**
	 * Adds amount to the running count with no sign check, then refreshes both new-entries
	 * buttons.
	 */
	public void updateNewFeedElementsCount(int amount) {
		count += amount;
		updateNewElementsCount();
	}

	/**
	 * Returns to page 1 and reseeds the flags from the controller. It hides previous and first,
	 * and shows next and last whenever there are items, even when they fit on one page. It then
	 * syncs the icon styles and titles with the flags.
	 */
	public void reset(boolean hasItems) {
		pageNumber = 1;
		updatePageText(hasItems);

		initializeOptions();

		updateVisibleStatePrevious(false);
		updateVisibleStateNext(hasItems);

		updateButtonStyle();
	}

	/**
	 * The audit-trail flag is true if any of the five audit-trail types is currently visible.
	 */
	private void initializeOptions() {
		commentOptionActive = controller.getVisibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.COMMENT);
		ratingOptionAction = controller.getVisibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.RATING);
		auditTrailOptionActive = isAnyAuditTrailVisible();
		taskOptionActive = controller.getVisibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.TASK);
	}

	/**
	 * Brings the style and title of each icon in line with its flag. The title names the action a
	 * click will take: hide while the type is active, show while it is hidden.
	 */
	private void updateButtonStyle() {

		String commentTitle;
		if (commentOptionActive) {
			paginationTop.getItemIconComments().removeStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconComments().removeStyleName(STYLE_DEACTIVATED);
			commentTitle = Intl.getIntl().TXT_FEED_HIDE_COMMENT_ENTRIES();
		} else {
			paginationTop.getItemIconComments().addStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconComments().addStyleName(STYLE_DEACTIVATED);
			commentTitle = Intl.getIntl().TXT_FEED_SHOW_COMMENT_ENTRIES();
		}
		paginationTop.getItemIconComments().setTitle(commentTitle);
		paginationBottom.getItemIconComments().setTitle(commentTitle);

		String ratingTitle;
		if (ratingOptionAction) {
			paginationTop.getItemIconRatings().removeStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconRatings().removeStyleName(STYLE_DEACTIVATED);
			ratingTitle = Intl.getIntl().TXT_FEED_HIDE_RATING_ENTRIES();
		} else {
			paginationTop.getItemIconRatings().addStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconRatings().addStyleName(STYLE_DEACTIVATED);
			ratingTitle = Intl.getIntl().TXT_FEED_SHOW_RATING_ENTRIES();
		}
		paginationTop.getItemIconRatings().setTitle(ratingTitle);
		paginationBottom.getItemIconRatings().setTitle(ratingTitle);

		String taskTitle;
		if (taskOptionActive) {
			paginationTop.getItemIconTasks().removeStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconTasks().removeStyleName(STYLE_DEACTIVATED);
			taskTitle = Intl.getIntl().TXT_FEED_HIDE_TASK_ENTRIES();
		} else {
			paginationTop.getItemIconTasks().addStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconTasks().addStyleName(STYLE_DEACTIVATED);
			taskTitle = Intl.getIntl().TXT_FEED_SHOW_TASK_ENTRIES();
		}
		paginationTop.getItemIconTasks().setTitle(taskTitle);
		paginationBottom.getItemIconTasks().setTitle(taskTitle);

		String auditTrailTitle;
		if (auditTrailOptionActive) {
			paginationTop.getItemIconAuditTrail().removeStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconAuditTrail().removeStyleName(STYLE_DEACTIVATED);
			auditTrailTitle = Intl.getIntl().TXT_FEED_HIDE_HISTORY_ENTRIES();
		} else {
			paginationTop.getItemIconAuditTrail().addStyleName(STYLE_DEACTIVATED);
			paginationBottom.getItemIconAuditTrail().addStyleName(STYLE_DEACTIVATED);
			auditTrailTitle = Intl.getIntl().TXT_FEED_SHOW_HISTORY_ENTRIES();
		}
		paginationTop.getItemIconAuditTrail().setTitle(auditTrailTitle);
		paginationBottom.getItemIconAuditTrail().setTitle(auditTrailTitle);
	}

	/**
	 * Passes a new HashSet holding the same elements, so the controller gets a set separate from
	 * the live one that the toggles change.
	 */
	private void updateControllerFeedTypeFilter() {
		Set filters = new HashSet<>();
		filters.addAll(controller.getVisibleFeedTypeFilter());
		controller.updateFeedsVisibleState(filters);
	}

	/**
	 * With a positive count, the title is the count message formatted with the number; otherwise
	 * the button shows the empty-count title.
	 */
	private void updateNewElementsCount() {
		if (count > 0) {
			String title = MessageFormat.format(Intl.getIntl().TXT_FEED_COUNT_TITLE(), String.valueOf(count));

			paginationTop.getNewEntriesCountButton().addStyleName(STYLE_NEW_ELEMENTS_ACTIVE);
			paginationTop.getNewEntriesCountButton().setTitle(title);

			paginationBottom.getNewEntriesCountButton().addStyleName(STYLE_NEW_ELEMENTS_ACTIVE);
			paginationBottom.getNewEntriesCountButton().setTitle(title);
		} else {
			paginationTop.getNewEntriesCountButton().removeStyleName(STYLE_NEW_ELEMENTS_ACTIVE);
			paginationTop.getNewEntriesCountButton().setTitle(Intl.getIntl().TXT_FEED_COUNT_TITLE_EMPTY());

			paginationBottom.getNewEntriesCountButton().removeStyleName(STYLE_NEW_ELEMENTS_ACTIVE);
			paginationBottom.getNewEntriesCountButton().setTitle(Intl.getIntl().TXT_FEED_COUNT_TITLE_EMPTY());
		}
	}

	/**
	 * Clears the count without restyling the buttons; the next call to updateNewFeedElementsCount
	 * or onNewEntriesClick refreshes them.
	 */
	public void resetCounting() {
		count = 0;
	}

	/**
	 * Hides the type icons, settings and new-entries controls in both bars. The navigation buttons
	 * and the range label are left as they are.
	 */
	public void disablePaginationRowOptions() {
		paginationTop.getItemOptionsPanel().setVisible(false);
		paginationTop.getSettingsButton().setVisible(false);
		paginationTop.getNewEntriesCountButton().setVisible(false);

		paginationBottom.getItemOptionsPanel().setVisible(false);
		paginationBottom.getSettingsButton().setVisible(false);
		paginationBottom.getNewEntriesCountButton().setVisible(false);
	}


	protected static class Pagination implements IsDestroyable {

		@UiTemplate("ui/Pagination.ui.xml")
		interface PaginationUiBinder extends UiBinder<Widget, Pagination> {

		}

		@UiField
		Widget previousButton;
		@UiField
		Label subjectLabel;
		@UiField
		Widget nextButton;
		@UiField
		Widget firstPageButton;
		@UiField
		Widget lastPageButton;
		@UiField
		Widget settingsButton;

		@UiField
		FocusPanel itemIconComments;

		@UiField
		FocusPanel itemIconRatings;

		@UiField
		FocusPanel itemIconAuditTrail;

		@UiField
		FocusPanel itemIconTasks;

		@UiField
		HorizontalPanel itemOptionsPanel;

		@UiField
		Widget newEntriesCountButton;

		//The singleton uiBinder
		protected static PaginationUiBinder uiBinder = (PaginationUiBinder) GWT.create(PaginationUiBinder.class);

		/**
		 * Root widget of the bound template; getWidget returns it so it can be placed in a layout.
		 */
		private Widget boundResult;

		/**
		 * createAndBindUi builds the template widgets and injects them into the annotated fields
		 * of this instance.
		 */
		public Pagination() {
			boundResult = uiBinder.createAndBindUi(this);
		}

		public Widget getNextButton() {
			return nextButton;
		}

		public Widget getPreviousButton() {
			return previousButton;
		}

		public Widget getFirstPageButton() {
			return firstPageButton;
		}

		public Widget getLastPageButton() {
			return lastPageButton;
		}

		public Widget getSettingsButton() {
			return settingsButton;
		}

		public FocusPanel getItemIconComments() {
			return itemIconComments;
		}

		public FocusPanel getItemIconRatings() {
			return itemIconRatings;
		}

		public FocusPanel getItemIconTasks() {
			return itemIconTasks;
		}

		public FocusPanel getItemIconAuditTrail() {
			return itemIconAuditTrail;
		}

		public Label getSubjectLabel() {
			return subjectLabel;
		}

		public HorizontalPanel getItemOptionsPanel() {
			return itemOptionsPanel;
		}

		public Widget getNewEntriesCountButton() {
			return newEntriesCountButton;
		}

		public Widget getWidget() {
			return boundResult;
		}

		@Override
		public void destroy() {
		}
	}

}

/*
 * Builds the widget for one rating entry in an additional-elements panel. init accepts only a
 * RatingItem paired with a RatingsController or a FeedsController, and takes panel settings from
 * that controller. It lets the superclass build the UI, prepends the rating markup through a
 * page-level JavaScript function, then appends a status block showing user and date. Hovering the
 * user or date text fills a tooltip with who created or changed the item and when. Context menus
 * go to the ratings controller when one is set, otherwise to the inherited controller.
 */
package com.sytavia.additionalelements.client.ratings;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.AdditionalElementWidget;
import com.sytavia.additionalelements.client.AdditionalElementsController;
import com.sytavia.additionalelements.client.IAdditionalElementsInformation;
import com.sytavia.additionalelements.client.feeds.FeedEntryTooltip;
import com.sytavia.additionalelements.client.feeds.FeedInfo;
import com.sytavia.additionalelements.client.feeds.FeedInfoWithRelativeDate;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Date;

public class RatingItemWidget extends AdditionalElementWidget {
	/**
	 * CSS class given to the status block that init appends to the header.
	 */
	private static final String ITEM_STATUS_STYLE = "status";
	private static final String ELAPSED_TIME_REGEX = "%t";
	/**
	 * Stays null when the widget is built from a FeedsController; onContextMenu checks it to pick
	 * which controller handles the menu.
	 */
	private RatingsController ratingsController = null;
	
	/**
	 * Supplies the date format, the relative-date flag and user pictures, so it must be set before
	 * any of those are used.
	 */
	private IAdditionalElementsInformation ratingPanelInformation = null;

	public void init(AdditionalElementItem item, AdditionalElementsController controller) {
		// For any other item or controller type init returns early, and the widget is left without
		// content or handlers.
		if (!(item instanceof RatingItem))
			return;

		if(controller instanceof RatingsController) {
			this.ratingsController = (RatingsController)controller;
			ratingPanelInformation = ratingsController.getRatingPanelInformation();
		} else if (controller instanceof FeedsController) {
			// Cleared so that a widget reused with a feeds controller does not keep an earlier
			// ratings controller.
			this.ratingsController = null;
			ratingPanelInformation = ((FeedsController)controller).getPanelInformation();
		} else {
			return;
		}
		
		this.item = item;

		FlowPanel header = ui.getInfoWidget();
		
		super.init(item, controller);
		
		prependRating(header.getElement(), getItem().getRatingForClient(), this.item.getId());

		// Each handler is created once and attached to both the user and date labels, so they show
		// and hide the same tooltip.
		MouseOverHandler mouseOverHandler = event -> onMouseOverAction((RatingItem)item, item.getCreationDate(), item.getModificationDate());
		MouseOutHandler mouseOutHandler = event -> onMouseOutAction();		

		// user and displayed date
		Widget cubeWidget;
		String userDisplayName = getUserName((RatingItem)item);
		// The flag is compared as the string "1"; any other value, null included, selects the
		// absolute-date layout.
		if ("1".equals(ratingPanelInformation.isShowFeedsRelativeDate())) {	
			FeedInfoWithRelativeDate feedInfo = new FeedInfoWithRelativeDate();
			cubeWidget = feedInfo.getBoundUIResult();

			// localize "... last modified by <user-name>" and add to feedInfo
			feedInfo.getDate().setText(getLastModifiedByLocalization(this.item.getModificationDate(), userDisplayName));
			feedInfo.getDate().addMouseOverHandler(mouseOverHandler);
			feedInfo.getDate().addMouseOutHandler(mouseOutHandler);
		} else {
			FeedInfo feedInfo = new FeedInfo();	
			cubeWidget = feedInfo.getBoundUIResult();

			final DateTimeFormat formatter = ratingPanelInformation.getUserDateTimeFormat();
			feedInfo.getDate().setText(formatter.format(this.item.getModificationDate()));
			feedInfo.getUserLabel().setText(getUserLabelText((RatingItem)item));
			feedInfo.getUser().setText(userDisplayName);

			feedInfo.getUser().addMouseOverHandler(mouseOverHandler);
			feedInfo.getDate().addMouseOverHandler(mouseOverHandler);
			feedInfo.getUser().addMouseOutHandler(mouseOutHandler);
			feedInfo.getDate().addMouseOutHandler(mouseOutHandler);
		}

		FlowPanel statusWidget = new FlowPanel();
		statusWidget.setStyleName(ITEM_STATUS_STYLE);
		statusWidget.add(cubeWidget);
		header.add(statusWidget);
	}
	
    protected void onMouseOverAction(RatingItem robject, Date creation, Date modification) {
    	VerticalPanel vpanel = new VerticalPanel();
    	// The creation text is shown only when creator and modifier IDs match and the creation
    	// date equals the modification date, meaning the item was never edited; otherwise the
    	// modifier and modification date are shown.
    	if (robject.getCreatorID().equals(robject.getModificatorID()) && creation.equals(this.item.getModificationDate())) {
    		Label l = new Label(Intl.getIntl().TXT_VIEWER_CREATED_FROM() + " " + robject.getCreatorDisplayName());
    		vpanel.add(l);
    		Label dateCreated = new Label(Intl.getIntl().TXT_DATE() + ": " + ratingPanelInformation.getUserDateTimeFormat().format(creation));
    		vpanel.add(dateCreated);
    	} else {
    		Label l = new Label(Intl.getIntl().TXT_VIEWER_CHANGED_FROM() + " " + getItem().getModificatorDisplayName());
    		vpanel.add(l);
    		Label dateChanged = new Label(Intl.getIntl().TXT_DATE() + ": " + ratingPanelInformation.getUserDateTimeFormat().format(modification));
    		vpanel.add(dateChanged);
    	}

    	tooltip = FeedEntryTooltip.getInstance();
    	// Places the tooltip one pixel right of and below the cursor of the event being handled.
    	tooltip.setPopupPosition(CubeDOM.eventGetCurrentEvent().getClientX()+1, CubeDOM.eventGetCurrentEvent().getClientY()+1);
    	tooltip.setWidget(vpanel);
    	tooltip.show();    	
    }	
	
	private String getUserName(RatingItem ratingItem) {
		String userName;
		// Example: creator and modifier "u1" with equal dates gives the creator name; any later
		// edit gives the modifier name.
		if (ratingItem.getCreatorID().equals(ratingItem.getModificatorID()) && ratingItem.getCreationDate().equals(ratingItem.getModificationDate()))
			userName = this.item.getCreatorDisplayName();
		else
			userName = ratingItem.getModificatorDisplayName();
				
		// A null or empty name falls back to the localized unknown text, so the label is never
		// blank.
		if (userName == null || userName.isEmpty())
			userName = Intl.getIntl().TXT_UNKNOWN();
		
		return userName;
	}
	
	/**
	 * Calls a page-global function with the header element, the numeric rating and the properties
	 * object looked up by the item ID.
	 */
	protected native void prependRating(Element header, int ratingForClient, String id) /*-{
		$wnd.Ser.AddElems.ratingPrepend(header, ratingForClient, $wnd.CubeProps.INSTANCE(id));
	}-*/;
	
	public RatingItem getItem() {
		return (RatingItem) item;
	}

	protected void getUserPicturerHTML(String cubeID, String userFullName, IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> callback) {
		// The returned HTML goes straight into the user picture element, and only if the UI
		// exists; a failure leaves the picture unchanged.
		ratingPanelInformation.getUserPicturerHTML(cubeID, userFullName, new IAdditionalElementsInformation.AdditionalElementsPanelCallback<String>() {
			public void onSuccess(String htmlSafe) {
				if (ui != null)
					ui.getUserPic().setHTML(SafeHtmlUtils.fromSafeConstant(htmlSafe));
			}

			public void onFailure(Throwable caught) {
			}
		});		
	}	
	
	/**
	 * Context menu for rating.
	 * 
	 * @param event
	 *            context menu event
	 */
	@Override
	protected void onContextMenu(ContextMenuEvent event) {
		if (ratingsController != null)
			ratingsController.showContextMenu(this, event);
		else
			controller.showContextMenu(this, event);
		
		// Keeps outer widgets from handling the same click and stops the browser from opening its
		// own menu.
		event.stopPropagation();
		event.preventDefault();
	}	
}

/*
 * Shows one comment in the feed list. init needs a FeedsController for the panel settings,
 * resolves which user name to display, and builds either a relative-date block or an absolute
 * block with user and modification date. Both blocks get hover handlers that open a shared tooltip
 * listing creator and, after an edit, modifier details. A delete button is added only when the
 * controller grants the delete right for the item. Context menu and user pictures are delegated to
 * the controller and the panel settings.
 */
package com.sytavia.additionalelements.client.comments;

import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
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
import com.sytavia.additionalelements.client.icons.NoteIconSmall;
import com.sytavia.additionalelements.client.icons.UiTemplateIcon;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Date;

/**
 * Verwaltet die ui des CommentItemWidgets.
 */
public class CommentItemWidget extends AdditionalElementWidget {

    /**
     * Used only in the absolute-date layout; the relative layout uses the inherited feedInfoUi.
     */
    private FeedInfo commentInfoUi;

    private AdditionalElementsController commentsController = null;
    private IAdditionalElementsInformation panelInformation = null;

    /**
     * Gibt das Comment Objekt zurueck.
     * 
     * @return CommentItem
     */
    @Override
    public CommentItem getItem() {
        return (CommentItem) item;
    }

    /**
     * Konstruktor
     */
    public CommentItemWidget() {
    	// Both info blocks are created up front, but each init binds and fills only one of them,
    	// chosen by the relative-date setting.
    	commentInfoUi = new FeedInfo();
    	feedInfoUi = new FeedInfoWithRelativeDate();
    }

    /**
     * Initialisiere das aktuelles Comment Widget.
     * 
     * @param comment
     *            AdditionalElementItem
     * @param controller
     *            AdditionalElementController
     */
    @Override
    public void init(AdditionalElementItem comment,
            AdditionalElementsController controller) {
        // Stored before the type check, so the context menu can still reach the controller. With
        // any other controller type, init returns before super.init and nothing is rendered.
        commentsController = controller;
        if (!(controller instanceof FeedsController)) {
            return;
        }
        panelInformation = ((FeedsController) controller)
                .getPanelInformation();

        super.init(comment, controller);

        // Final so the anonymous hover handlers below can capture it; the cast requires a
        // CommentItem.
        final CommentItem sgItem = (CommentItem) comment;
        // Resolved only after panelInformation is set, because a missing creator falls back to the
        // logged-in user name from the panel settings.
        String userName = getUserName(sgItem);

        // The same handler instances are attached to every hover target in either layout, so all
        // targets open an identical tooltip.
        MouseOverHandler mouseOverHandler = new MouseOverHandler() {
            @Override
            public void onMouseOver(MouseOverEvent event) {
                onMouseOverAction(sgItem, sgItem.getCreationDate(),
                        sgItem.getModificationDate());
            }
        };

        MouseOutHandler mouseOutHandler = new MouseOutHandler() {
            @Override
            public void onMouseOut(MouseOutEvent event) {
                onMouseOutAction();
            }
        };

        // relatives Datum anzeigen
        // oder nicht
        Widget feedUiWidget;
        if ("1".equals(panelInformation.isShowFeedsRelativeDate())) {
        	feedUiWidget = feedInfoUi.getBoundUIResult();
        	// In the relative layout, a single date label carries both the time and the user name,
        	// so the date label is the only hover target.
        	feedInfoUi.getDate().setText(             
                    getLastModifiedByLocalization(sgItem.getModificationDate(), userName));
        	// ab jetzt mit Icon
            SimplePanel itemIconPanel = feedInfoUi.getItemIconPanel();
            itemIconPanel.setVisible(true);
            itemIconPanel.clear();
            itemIconPanel.setWidget(createIcon());

        	feedInfoUi.getDate().addMouseOverHandler(mouseOverHandler);
            feedInfoUi.getDate().addMouseOutHandler(mouseOutHandler);            
        } else {
            // The absolute layout has separate user and date labels, so both get the hover and
            // leave handlers.
            String userLabelText = getUserLabelText(sgItem);            
            commentInfoUi.getUserLabel().setText(userLabelText);
            feedUiWidget = commentInfoUi.getBoundUIResult();
        	commentInfoUi.getUser().setText(userName);
        	commentInfoUi.getDate().setText(
                    panelInformation.getUserDateTimeFormat().format(
                            sgItem.getModificationDate()));
        	// ab jetzt mit Icon
            SimplePanel itemIconPanel = commentInfoUi.getItemIconPanel();
            itemIconPanel.setVisible(true);
            itemIconPanel.clear();
            itemIconPanel.setWidget(createIcon());

        	commentInfoUi.getUser().addMouseOverHandler(mouseOverHandler);
            commentInfoUi.getDate().addMouseOverHandler(mouseOverHandler);
            commentInfoUi.getUser().addMouseOutHandler(mouseOutHandler);
            commentInfoUi.getDate().addMouseOutHandler(mouseOutHandler);
        }   
        ui.getInfoWidget().add(feedUiWidget);
        
        // Asked per item, so in the same feed some comments can show a delete button and others
        // not.
        if (commentsController.hasRightDeleteItem(sgItem)) {
        	addDeleteButton();
		}
    }
      
    UiTemplateIcon createIcon() {
		return new NoteIconSmall();
	}

	/**
     * Liefere den Name des Owners
     * 
     * @param comment
     *            CommentItem
     * @return String
     */
    private String getUserName(CommentItem comment) {
        // Picks the displayed name. With no creator id it uses the logged-in user. If creator and
        // modifier ids match and both dates are equal, it uses the creator's display name.
        // Otherwise it uses the modifier's name. For example, creator "u1", modifier "u1" and
        // dates differing by a minute yield the modifier display name. The creation date must be
        // non-null whenever a creator id is set.
        String user = "";
        if (comment.getCreatorID() == null) {
            user = this.panelInformation.getLoggedInUserName();
        } else {
            if (comment.getCreatorID().equals(comment.getModificatorID())
                    && comment.getCreationDate().equals(
                            comment.getModificationDate())) {
                user = this.item.getCreatorDisplayName();
            } else {
                user = comment.getModificatorDisplayName();
            }
        }
        return user;
    }

    protected void onMouseOverAction(CommentItem comment, Date creationDate,
            Date lastModificationDate) {
        String userNameCreated = comment.getCreatorDisplayName();
        String userNameModified = comment.getModificatorDisplayName();

        // A new panel is built on every hover, so the tooltip always reflects the item's current
        // names and dates.
        final VerticalPanel DateTimePanel = new VerticalPanel();

        DateTimePanel.add(new Label(Intl.getIntl().TXT_VIEWER_CREATED_FROM()
                + " " + userNameCreated));
        DateTimePanel.add(new Label(Intl.getIntl().TXT_DATE()
                + ": "
                + this.panelInformation.getUserDateTimeFormat().format(
                        creationDate)));

        // The "changed by" lines appear only after an edit, meaning another modifier or a
        // modification date that differs from the creation date. A null creation date here
        // throws.
        if (!(this.item.getCreatorID() == null ? comment.getModificatorID() == null
                : this.item.getCreatorID().equals(comment.getModificatorID()))
                || !creationDate.equals(lastModificationDate)) {
            DateTimePanel.add(new Label(Intl.getIntl()
                    .TXT_VIEWER_CHANGED_FROM() + " " + userNameModified));
            DateTimePanel.add(new Label(
                    Intl.getIntl().TXT_DATE()
                            + ": "
                            + this.panelInformation.getUserDateTimeFormat()
                                    .format(lastModificationDate)));
        }
        // The tooltip is a shared instance. It is placed one pixel right of and below the pointer,
        // read from the event being dispatched, so it does not sit under the cursor.
        this.tooltip = FeedEntryTooltip.getInstance();
        this.tooltip.setPopupPosition(CubeDOM.eventGetCurrentEvent()
                .getClientX() + 1, CubeDOM.eventGetCurrentEvent().getClientY()
                + 1);

        this.tooltip.setWidget(DateTimePanel);
        this.tooltip.show();
    }

	@Override
	protected void getUserPicturerHTML(final String userId, String imageSize,
			IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> callback) {
		panelInformation.getUserPicturerHTML(userId, imageSize, callback);
	}

	@Override
	protected void onContextMenu(ContextMenuEvent event) {
		// Uses the controller stored at the start of init, which is set even when init returned
		// early.
		commentsController.showContextMenu(this, event); // Kontext Menue

        event.stopPropagation();
        event.preventDefault();
        return;
	}
}

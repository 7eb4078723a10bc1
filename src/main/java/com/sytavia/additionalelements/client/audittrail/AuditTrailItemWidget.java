/*
 * Renders an audit trail entry inside the feed list. init takes the panel settings from a
 * FeedsController and then builds one of two info blocks. One shows a relative date; the other is
 * a FeedInfo with icon, user label, creator name and formatted creation date. The chosen block is
 * appended to the info widget. Context menu requests go to the controller, and user pictures are
 * fetched through the same panel settings.
 */
package com.sytavia.additionalelements.client.audittrail;

import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.AdditionalElementWidget;
import com.sytavia.additionalelements.client.AdditionalElementsController;
import com.sytavia.additionalelements.client.IAdditionalElementsInformation;
import com.sytavia.additionalelements.client.feeds.FeedInfo;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.icons.FeedIconSmall;
import com.sytavia.additionalelements.client.icons.UiTemplateIcon;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class AuditTrailItemWidget extends AdditionalElementWidget {
    /**
     * Set only in init and only for a FeedsController. init reads it right after the type check,
     * and picture requests rely on it too, so init needs a FeedsController.
     */
    private IAdditionalElementsInformation panelInformation = null;

    
    @Override
    protected void onContextMenu(ContextMenuEvent event) {
        controller.showContextMenu(this, event); // Kontext Menue

        // Stopping propagation keeps enclosing widgets from handling the same right click.
        // preventDefault suppresses the browser's own menu, so only the controller's menu appears.
        event.stopPropagation();
        event.preventDefault();
        return;
    }
    
	@Override
	protected void getUserPicturerHTML(final String userId, String imageSize,
			IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> callback) {
		panelInformation.getUserPicturerHTML(userId, imageSize, callback);
	}


	@Override
	public AuditTrailItem getItem() {
		// The cast holds as long as init was given an AuditTrailItem, since init stores that
		// argument as the item.
		return (AuditTrailItem) item;
	}
	
	@Override
    public void init(AdditionalElementItem item,
            AdditionalElementsController controller) {
        if (controller instanceof FeedsController)
            panelInformation = ((FeedsController) controller)
                    .getPanelInformation();

        this.item = item;

        super.init(item, controller);
        
        // relatives Datum anzeigen
        // oder nicht
        Widget feedUiWidget;
        // Only the exact string "1" selects the relative layout. Calling equals on the literal
        // means a null setting falls to the absolute branch instead of throwing.
        if ("1".equals(panelInformation.isShowFeedsRelativeDate())) {
        	feedUiWidget = createFeedInfoWithRelativeDate(item, panelInformation, createIcon());
        } else {
            FeedInfo feedInfo = new FeedInfo();
            feedUiWidget = feedInfo.getBoundUIResult();
            SimplePanel itemIconPanel = feedInfo.getItemIconPanel();
            itemIconPanel.setVisible(true);
            // Clearing before setWidget leaves the fresh small feed icon as the panel's only
            // content.
            itemIconPanel.clear();
            itemIconPanel.setWidget(createIcon());  
            feedInfo.getUserLabel().setText(Intl.getIntl().TXT_BENUTZER() + ":");
            feedInfo.getUser().setText(item.getCreatorDisplayName());
            // Uses the creation date formatted with the user's date-time format; audit entries
            // show no modification date here.
            feedInfo.getDate().setText(
                    panelInformation.getUserDateTimeFormat().format(
                            item.getCreationDate()));
        }        
        ui.getInfoWidget().add(feedUiWidget);
    }

	UiTemplateIcon createIcon() {
		return new FeedIconSmall();
	}
}

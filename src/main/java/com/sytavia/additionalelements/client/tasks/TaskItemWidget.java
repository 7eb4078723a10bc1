/*
 * Renders one task item as a small widget: a task icon plus an info area showing either a relative
 * date or the creator name and formatted creation date. init first takes the panel information
 * from the controller when it is a FeedsController, stores the item, runs the base init, and then
 * builds the info area. Right-clicks go to the controller's context menu, and user picture lookups
 * go through the same panel information.
 */
package com.sytavia.additionalelements.client.tasks;

import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.AdditionalElementWidget;
import com.sytavia.additionalelements.client.AdditionalElementsController;
import com.sytavia.additionalelements.client.IAdditionalElementsInformation;
import com.sytavia.additionalelements.client.feeds.FeedInfo;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.icons.TaskIconSmall;
import com.sytavia.additionalelements.client.icons.UiTemplateIcon;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 *
 * This widget displays a single task item (small)
 */
public class TaskItemWidget extends AdditionalElementWidget {
	
	/**
	 * Set only in init, and only when the controller is a FeedsController; init and
	 * getUserPicturerHTML both read it, so both expect such a controller.
	 */
	private IAdditionalElementsInformation	panelInformation		= null;
	
	@Override
	protected void onContextMenu(ContextMenuEvent event) {
		// The controller shows its own menu for this widget. Stopping propagation and preventing
		// the default keeps outer widgets and the browser's native menu from reacting to the same
		// right-click.
		controller.showContextMenu(this, event);
		
		event.stopPropagation();
		event.preventDefault();
	}

	@Override
	protected void getUserPicturerHTML(String userID, String imageSize, IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> callback) {
		panelInformation.getUserPicturerHTML(userID, imageSize, callback);
	}
	
	@Override
	public TaskItem getItem() {
		// The cast relies on init having received a TaskItem, because item holds whatever init was
		// given.
		return (TaskItem)this.item;
	}
	
	@Override
	public void init(AdditionalElementItem item, AdditionalElementsController controller) {
		if(controller instanceof FeedsController){
			FeedsController feedsController = (FeedsController) controller;
			panelInformation = feedsController.getPanelInformation();
		}
		
		// The item is assigned here before the base init is called.
		this.item = item;
		
		super.init(item, controller);
		
		Widget feedInfoOrDateAndUserWidget;
		// The setting is compared with the string "1", and any other value, including null, takes
		// the absolute-date branch.
		String relativeTimeString = panelInformation.isShowFeedsRelativeDate();
		if("1".equals(relativeTimeString)){
			feedInfoOrDateAndUserWidget = createFeedInfoWithRelativeDate(item, panelInformation, createIcon());
		}
		else{
			FeedInfo feedInfo = new FeedInfo();
			feedInfoOrDateAndUserWidget = feedInfo.getBoundUIResult();
			// The icon panel is shown and cleared before the task icon is set, so exactly one icon
			// ends up in it.
			SimplePanel itemIconPanel = feedInfo.getItemIconPanel();
			itemIconPanel.setVisible(true);
			itemIconPanel.clear();
			itemIconPanel.setWidget(createIcon());
			feedInfo.getUserLabel().setText(Intl.getIntl().TXT_BENUTZER() + ":");
			feedInfo.getUser().setText(item.getCreatorDisplayName());
			// The creation date is formatted with the user's date-time format taken from the panel
			// information.
			feedInfo.getDate().setText(panelInformation.getUserDateTimeFormat().format(item.getCreationDate()));
		}
			
		ui.getInfoWidget().add(feedInfoOrDateAndUserWidget);
	}
	
	UiTemplateIcon createIcon()
	{
		return new TaskIconSmall();
	}
}

/*
 * Holds a UiBinder-built feed entry header with only a date label and an item icon, and exposes
 * the bound widgets through getters so callers can fill them in.
 */
package com.sytavia.additionalelements.client.feeds;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiTemplate;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

public class FeedInfoWithRelativeDate
{
	@UiTemplate("ui/FeedInfoWithRelativeDate.ui.xml")
	interface FeedInfoUiBinder extends UiBinder<Widget, FeedInfoWithRelativeDate>
	{
	}

	protected static FeedInfoUiBinder uiBinder = GWT.create(FeedInfoUiBinder.class);

	@UiField
	Label date;

	@UiField
	Image itemIcon;

	@UiField
	SimplePanel itemIconPanel;

	/**
	 * Binding in the field initializer fills the UiFields before the constructor body runs, so
	 * hiding the icon panel there is safe.
	 */
	private Widget boundUIResult = uiBinder.createAndBindUi(this);

	public FeedInfoWithRelativeDate()
	{
		// The icon stays hidden until a caller shows it through getItemIconPanel.
		itemIconPanel.setVisible(false);
	}

	public Widget getBoundUIResult()
	{
		return boundUIResult;
	}

	public Label getDate()
	{
		return date;
	}

	public Image getItemIcon()
	{
		return itemIcon;
	}

	public SimplePanel getItemIconPanel()
	{
		return itemIconPanel;
	}

}

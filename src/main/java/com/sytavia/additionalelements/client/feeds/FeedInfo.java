/*
 * Holds a UiBinder-built feed entry header with user, user label, date and an item icon, and
 * exposes each bound widget through getters so callers can fill them in.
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

public class FeedInfo
{
	@UiTemplate("ui/FeedInfo.ui.xml")
	interface FeedInfoUiBinder extends UiBinder<Widget, FeedInfo>
	{
	}

	protected static FeedInfoUiBinder uiBinder = GWT.create(FeedInfoUiBinder.class);

	@UiField
	Label user;

	@UiField
	Label date;

	@UiField
	Label userLabel;

	@UiField
	Image itemIcon;

	@UiField
	SimplePanel itemIconPanel;

	/**
	 * Field initializers run before the constructor body, so every UiField is already bound when
	 * the constructor hides the icon panel.
	 */
	private Widget boundUIResult = uiBinder.createAndBindUi(this);

	public FeedInfo()
	{
		// The icon panel starts hidden; callers reveal it through getItemIconPanel when an icon
		// applies.
		itemIconPanel.setVisible(false);
	}

	public Widget getBoundUIResult()
	{
		return boundUIResult;
	}

	public Label getUser()
	{
		return user;
	}

	public Label getDate()
	{
		return date;
	}

	public Label getUserLabel()
	{
		return userLabel;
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

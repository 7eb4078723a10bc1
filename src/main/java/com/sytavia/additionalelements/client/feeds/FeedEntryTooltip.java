/*
 * Single shared popup that shows feed-entry tooltip content after 500 ms and hides it after 100
 * ms. Both delayed tasks check hideIsTriggered, so the later of show or hide wins. getInstance
 * creates the instance lazily and starts a hide on every fetch.
 */
package com.sytavia.additionalelements.client.feeds;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.SimplePanel;

public class FeedEntryTooltip
				extends PopupPanel
{
	protected SimplePanel tooltipPanel = new SimplePanel();

	private static FeedEntryTooltip tooltip = null;

	boolean hideIsTriggered = false;

	private FeedEntryTooltip()
	{
		super(true);
		setStyleName("tooltipPanePopup");
		super.setWidget(tooltipPanel);
	}

	public static FeedEntryTooltip getInstance()
	{
		if (tooltip == null)
			tooltip = new FeedEntryTooltip();

		tooltip.hide();

		return tooltip;
	}

	public void setWidget(IsWidget w)
	{
		tooltipPanel.setWidget(w);
	}

	@Override
	public void show()
	{
		hideIsTriggered = false;
		// Example: getInstance schedules a hide, then show within 100 ms clears the flag, so the
		// pending hide neither clears nor hides, and the popup appears at 500 ms.
		Scheduler.get().scheduleFixedDelay(() -> {

			if (!hideIsTriggered)
				super.show();

			return false;
		}, 500);
	}

	@Override
	public void hide()
	{
		hideIsTriggered = true;
		Scheduler.get().scheduleFixedDelay(() -> {
			if (hideIsTriggered)
			{
				tooltipPanel.clear();
				super.hide();
			}

			return false;
		}, 100);

	}
}

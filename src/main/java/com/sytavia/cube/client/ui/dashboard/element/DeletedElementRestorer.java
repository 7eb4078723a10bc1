/*
 * Shows a floating "element deleted" message with an undo link and a close icon, and on undo fires
 * a RestoreElement event on the dashboard event bus with the data saved by backup. The constructor
 * builds the message content first and then the auto-hide timer. show schedules that timer,
 * hovering over the message cancels it, and moving the mouse off the message reschedules it.
 * backup must run before the undo link is clicked, because restoreLastDefinition sends whatever
 * position, definition and id were stored last.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.ui.dashboard.FloatingMessage;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.RestoreElement;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class DeletedElementRestorer
{
	private static final String CSS_CLASS_FLOATING_MESSAGE_CLOSE_BUTTON = "floatingMessageCloseButton";

	private static final String CSS_CLASS_FLOATING_MESSAGE_CONTAINER_TEXT = "floatingMessageContainerText";

	public static final String CSS_CLASS_FLOATING_MESSAGE_CONTAINER_BUTTON = "floatingMessageContainerButton";

	private static final String CSS_CLASS_FLOATING_MESSAGE_CONTENT = "floatingMessageContent";

	/**
	 * Auto-hide delay in milliseconds (5000 ms, that is 5 s). The mouse-out handler also uses this
	 * delay, even when show was given a different timeout.
	 */
	private static final int DEFAULT_MESSAGE_TIMEOUT = 5000;

	private int oldPositionInElementList;

	private ElementDefinition elementDefinition;

	private String dashboardTabId;

	private FloatingMessage floatingMessage;

	private Timer timer;

	private String oldElementId;

	/**
	 * Creates a new display, with the context dashboard tab ID.
	 *
	 * @param dashboardTabId the ID of the dashboard tab the deleted element belongs to
	 */
	public DeletedElementRestorer(String dashboardTabId)
	{
		this.dashboardTabId = dashboardTabId;
		floatingMessage = new FloatingMessage();
		initButtons();
		// The hover handlers added in initButtons read the timer field only when an event arrives,
		// so creating the timer after them works as long as no mouse event reaches the message
		// before the constructor returns.
		initTimer();
	}

	private void initButtons()
	{
		final Widget deletedText = createDeletedText();
		final Widget undoButton = createRestoreButton();
		final Widget closeButton = createHideButton();

		FlowPanel messageContainer = new FlowPanel();
		messageContainer.addStyleName(CSS_CLASS_FLOATING_MESSAGE_CONTENT);
		messageContainer.setWidth("100%");
		// Children are appended in this order, so the close icon comes first in the DOM, then the
		// text, then the undo link.
		messageContainer.add(closeButton);
		messageContainer.add(deletedText);
		messageContainer.add(undoButton);
		floatingMessage.setMessageWidget(messageContainer);
		// Pausing on hover keeps the message up while the user reads it. On mouse out the full
		// default delay starts again, not the time that was left.
		floatingMessage.addHandler((MouseOverHandler) e -> timer.cancel(), MouseOverEvent.getType());
		floatingMessage.addHandler((MouseOutHandler) e -> timer.schedule(DEFAULT_MESSAGE_TIMEOUT), MouseOutEvent.getType());
	}

	public void cleanup()
	{
		floatingMessage.removeAllHandlers();
	}

	public FloatingMessage getFloatingMessage()
	{
		return floatingMessage;
	}

	private Widget createDeletedText()
	{
		Label deletedText = new Label();
		deletedText.setText(Intl.getIntl().TXT_DASHBOARDELEMENT_HAS_BEEN_DELETED());
		deletedText.setStyleName(CSS_CLASS_FLOATING_MESSAGE_CONTAINER_TEXT);
		return deletedText;
	}

	private Widget createRestoreButton()
	{
		Anchor undoButton = new Anchor();
		undoButton.setText(Intl.getIntl().TXT_UNDO());

		undoButton.setStyleName(CSS_CLASS_FLOATING_MESSAGE_CONTAINER_BUTTON);
		addRestoreEventHandler(undoButton);
		return undoButton;
	}

	private Widget createHideButton()
	{
		final Image closeButton = MainEntryPoint.get().getImages().closeImageSmart();
		closeButton.addStyleName(CSS_CLASS_FLOATING_MESSAGE_CLOSE_BUTTON);
		closeButton.setTitle(Intl.getIntl().TOOLTIP_CLOSE());
		closeButton.getElement().getStyle().setTextAlign(Style.TextAlign.RIGHT);

		// Only hides the message and fires no restore event, so the deletion stands.
		closeButton.addBitlessDomHandler((ClickHandler) click -> floatingMessage.hide(), ClickEvent.getType());

		return closeButton;
	}

	private void initTimer()
	{
		timer = new Timer()
		{
			@Override
			public void run()
			{
				floatingMessage.hide();
			}
		};
	}

	public void backup(final int oldPositionInElementList, final ElementDefinition elementDefinition,
			final String oldElementId)
	{
		this.oldPositionInElementList = oldPositionInElementList;
		// Keeps what copy() returns rather than the reference that was passed in.
		this.elementDefinition = elementDefinition.copy();
		this.oldElementId = oldElementId;
	}

	private void restoreLastDefinition()
	{
		// The event carries the tab id given to the constructor plus the values from the last
		// backup call. If backup was never called, it sends position 0 with a null definition and
		// a null id.
		DashboardEventBus.fireEvent(
				new RestoreElement(oldPositionInElementList, dashboardTabId, elementDefinition, oldElementId));
	}

	public void show()
	{
		show(DEFAULT_MESSAGE_TIMEOUT);
	}

	public void hide()
	{
		// Cancelling here lets showFloatingMessage start a fresh timeout when it shows a message
		// that is already open.
		if (timer.isRunning())
		{
			timer.cancel();
		}
		floatingMessage.hide();
	}

	/**
	 * Shows the restore button with the given timeout.
	 *
	 * @param timeout time to show the button in milliseconds
	 */
	public void show(final int timeout)
	{
		showFloatingMessage(timeout);
	}

	private void showFloatingMessage(int timeout)
	{
		if (floatingMessage.isShown())
		{
			// Showing a message that is already open goes through hide, so the old countdown is
			// dropped. For example, calling show again 3 s into a 5 s timeout gives a new 5 s
			// rather than the remaining 2 s.
			hide();
		}
		floatingMessage.show();
		timer.schedule(timeout);
	}

	private void addRestoreEventHandler(final Widget restoreButton)
	{
		restoreButton.addBitlessDomHandler((ClickHandler) click -> {
			// The restore event is fired before the message is hidden.
			restoreLastDefinition();
			floatingMessage.hide();
		}, ClickEvent.getType());
	}
}

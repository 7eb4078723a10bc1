package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.HashSet;
import java.util.Set;

/**
 * Floating Panel which opens over the whole width of the page and shows all kinds of messages.
 */
public class FloatingMessage implements IsWidget {

	/**
	 * Outer panel: its visibility controls whether the message shows, and the "slide-down" class
	 * animates it.
	 */
	private Panel floatingMessagePanel;

	private Panel messageContainer;

	/* Handler Registrations. All handlers that are set while this message is shown get saved in this Set so that they can all be deleted */
	private Set<HandlerRegistration> handlerRegistrations = new HashSet<>();

	public FloatingMessage() {
		floatingMessagePanel = new SimplePanel();
		floatingMessagePanel.addStyleName("slide-down");
		floatingMessagePanel.addStyleName("floatingMessagePanel");

		messageContainer = new SimplePanel();
		messageContainer.addStyleName("floatingMessageContainer");
		messageContainer.addStyleName("clearfix");
		// The container is explicitly visible so it can still show while the outer panel's CSS
		// visibility is hidden.
		messageContainer.getElement().getStyle().setVisibility(Style.Visibility.VISIBLE);
		floatingMessagePanel.add(messageContainer);

		// Set initially to hidden for animation
		floatingMessagePanel.getElement().getStyle().setVisibility(Style.Visibility.HIDDEN);
		floatingMessagePanel.setVisible(false);

	}

	/**
	 * Only toggles display; the CSS visibility set in the constructor is left as it is, so the
	 * stylesheet handles the animation.
	 */
	public void show() {
		floatingMessagePanel.setVisible(true); /* for CSS animation */
	}

	public void hide() {
		floatingMessagePanel.setVisible(false);
	}

	/**
	 * Replaces any message already shown; the container holds one widget.
	 */
	public void setMessageWidget(Widget widget) {
		messageContainer.clear();
		messageContainer.add(widget);
	}

	public void removeMessageWidget(Widget widget) {
		messageContainer.remove(widget);
	}

	/**
	 * Handlers attach to the container, not the outer panel, so clicks reach them only on the
	 * message area. Call removeAllHandlers before showing another message to avoid stacking
	 * handlers.
	 */
	public <H extends EventHandler> void addHandler(H handler, DomEvent.Type<H> type) {
		handlerRegistrations.add(messageContainer.addBitlessDomHandler(handler, type));
	}

	public void removeAllHandlers() {
		for (HandlerRegistration registration : handlerRegistrations) {
			registration.removeHandler();
		}

		handlerRegistrations.clear();
	}

	@Override
	public Widget asWidget() {
		return floatingMessagePanel;
	}

	public boolean isShown() {
		return floatingMessagePanel.isVisible();
	}
}

/*
 * A text area that passes browser mouse events to listeners registered through the older listener
 * interface, and also accepts double-click handlers and a maximum length. The constructor sinks
 * all mouse events so onBrowserEvent receives them, and the listener collection is created only on
 * the first add.
 */
package com.sytavia.cube.client.ui.controls;

import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.HasDoubleClickHandlers;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.MouseListener;
import com.google.gwt.user.client.ui.MouseListenerCollection;
import com.google.gwt.user.client.ui.TextArea;

public class TextAreaWithMouseListener extends TextArea
		implements HasDoubleClickHandlers {

	private MouseListenerCollection mouseListeners;

	public TextAreaWithMouseListener() {
		sinkEvents(Event.MOUSEEVENTS);
	}

	@Override
	public void onBrowserEvent(Event event) {
		// The five mouse event types go to the listeners before default handling; every event type
		// then reaches the superclass.
		switch (DOM.eventGetType(event)) {
		case Event.ONMOUSEDOWN:
		case Event.ONMOUSEUP:
		case Event.ONMOUSEMOVE:
		case Event.ONMOUSEOVER:
		case Event.ONMOUSEOUT:
			// Stays null until the first addMouseListener, so events that arrive earlier are
			// skipped.
			if (mouseListeners != null) {
				mouseListeners.fireMouseEvent(this, event);
			}
			break;
		}

		super.onBrowserEvent(event);
	}

	public void addMouseListener(MouseListener mListener) {
		if (mouseListeners == null) {
			mouseListeners = new MouseListenerCollection();
		}
		mouseListeners.add(mListener);
	}

	public void removeMouseListener(MouseListener mListener) {
		if (mouseListeners != null) {
			mouseListeners.remove(mListener);
		}
	}

	@Override
	public HandlerRegistration addDoubleClickHandler(DoubleClickHandler handler) {
		return addDomHandler(handler, DoubleClickEvent.getType());
	}
	
	public void setMaxLength(int maxLength) {
		// A positive length is written as the maxlength attribute, so 200 gives "200"; zero or a
		// negative value sets the attribute to an empty string.
		if (maxLength > 0) {
			this.getElement().setAttribute("maxlength", String.valueOf(maxLength));
		}
		else {
			this.getElement().setAttribute("maxlength", "");
		}
	}
}

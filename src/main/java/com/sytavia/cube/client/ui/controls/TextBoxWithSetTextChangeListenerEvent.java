/*
 * A text box that notifies change listeners both when the browser reports a change and whenever
 * setText is called from code, while setTextWithoutEvent changes the text without notifying.
 * Listeners are kept in a collection that is created on the first add.
 */
package com.sytavia.cube.client.ui.controls;

import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.HasDoubleClickHandlers;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.ChangeListener;
import com.google.gwt.user.client.ui.ChangeListenerCollection;

public class TextBoxWithSetTextChangeListenerEvent
		extends TextBoxWithMouseListener implements HasDoubleClickHandlers {

	private ChangeListenerCollection changeListeners;

	@Override
	public void setText(String text) {
		// The text is set before firing, so listeners read the new value.
		super.setText(text);

		if (changeListeners != null) {
			changeListeners.fireChange(this);
		}
	}

	public void setTextWithoutEvent(String text) {
		super.setText(text);
	}

	public void removeChangeListener(ChangeListener listener) {
		if (changeListeners != null) {
			changeListeners.remove(listener);
		}
	}

	@Override
	public void addChangeListener(ChangeListener listener) {
		// Created here on first use; until then both firing paths skip notification.
		if (changeListeners == null) {
			changeListeners = new ChangeListenerCollection();
		}
		changeListeners.add(listener);
	}

	@Override
	public void onBrowserEvent(Event event) {
		// Superclass handling runs first, and a change event is fired only when at least one
		// listener has been added.
		super.onBrowserEvent(event);

		int eventType = DOM.eventGetType(event);
		if (eventType == Event.ONCHANGE && changeListeners != null) {
			changeListeners.fireChange(this);
		}
	}

	@Override
	public HandlerRegistration addDoubleClickHandler(DoubleClickHandler handler) {
		return addDomHandler(handler, DoubleClickEvent.getType());
	}
}

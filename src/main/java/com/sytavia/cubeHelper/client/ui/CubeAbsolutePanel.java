/*
 * Lets callers listen for click, double-click and four mouse events on a GWT AbsolutePanel itself.
 * Each add method passes the handler to addDomHandler with the matching event type, which sinks
 * that browser event on the panel's element. The returned HandlerRegistration removes the handler
 * again.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.HasMouseDownHandlers;
import com.google.gwt.event.dom.client.HasMouseMoveHandlers;
import com.google.gwt.event.dom.client.HasMouseOverHandlers;
import com.google.gwt.event.dom.client.HasMouseUpHandlers;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.dom.client.HasDoubleClickHandlers;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.event.dom.client.MouseDownHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.AbsolutePanel;

/**
 * AbsolutePanel that takes click, double click and mouse handlers.
 */
public class CubeAbsolutePanel extends AbsolutePanel implements HasClickHandlers, HasDoubleClickHandlers, HasMouseDownHandlers,
		HasMouseMoveHandlers, HasMouseOverHandlers, HasMouseUpHandlers {

	@Override
	public HandlerRegistration addClickHandler(ClickHandler handler) {
		return addDomHandler(handler, ClickEvent.getType());
	}

	@Override
	public HandlerRegistration addDoubleClickHandler(DoubleClickHandler handler) {
		// The browser fires two click events before a double click, so a panel with both handlers
		// sees all three.
		return addDomHandler(handler, DoubleClickEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseDownHandler(MouseDownHandler handler) {
		return addDomHandler(handler, MouseDownEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseUpHandler(MouseUpHandler handler) {
		// Fires only when the button is released over the panel or one of its children; a drag
		// that ends outside the panel never reaches this handler.
		return addDomHandler(handler, MouseUpEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseOverHandler(MouseOverHandler handler) {
		// Mouse over bubbles, so it fires again each time the pointer crosses into a child element
		// of the panel.
		return addDomHandler(handler, MouseOverEvent.getType());
	}

	@Override
	public HandlerRegistration addMouseMoveHandler(MouseMoveHandler handler) {
		// Fires on every pointer move inside the panel, children included, so the handler runs
		// very often.
		return addDomHandler(handler, MouseMoveEvent.getType());
	}
}

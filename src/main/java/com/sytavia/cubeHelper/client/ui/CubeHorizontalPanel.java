/*
 * Makes the right-to-left compatible horizontal panel clickable: addClickHandler sinks browser
 * clicks on the panel's element through addDomHandler and returns a registration that removes the
 * handler.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerRegistration;

/**
 * Right-to-left compatible horizontal panel that can be clicked.
 */
public class CubeHorizontalPanel extends HorizontalPanelRTLCompatible implements HasClickHandlers {

	@Override
	public HandlerRegistration addClickHandler(ClickHandler handler) {
		return addDomHandler(handler, ClickEvent.getType());
	}
}

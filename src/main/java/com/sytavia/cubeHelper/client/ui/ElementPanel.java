package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Panel made of one element of the given tag (nav, ul, li, a ...); added widgets go into it one
 * after the other. It can be clicked.
 */
public class ElementPanel extends ComplexPanel implements HasClickHandlers {

	/**
	 * @param tagName the tag of the panel element, e.g. "nav"
	 */
	public ElementPanel(String tagName) {
		setElement(Document.get().createElement(tagName));
	}

	/**
	 * @return a new panel made of a div element
	 */
	public static ElementPanel createDivPanel() {
		return new ElementPanel("div");
	}

	/**
	 * @return a new panel made of an ul element
	 */
	public static ElementPanel createUlPanel() {
		return new ElementPanel("ul");
	}

	/**
	 * @return a new panel made of a li element
	 */
	public static ElementPanel createLiPanel() {
		return new ElementPanel("li");
	}

	/**
	 * @return a new panel made of an a element
	 */
	public static ElementPanel createAPanel() {
		return new ElementPanel("a");
	}

	@Override
	public void add(Widget widget) {
		add(widget, getElement());
	}

	/**
	 * Puts the widget into the panel before the widget at the given index.
	 */
	public void insert(Widget widget, int beforeIndex) {
		insert(widget, getElement(), beforeIndex, true);
	}

	@Override
	public HandlerRegistration addClickHandler(ClickHandler handler) {
		return addDomHandler(handler, ClickEvent.getType());
	}
}

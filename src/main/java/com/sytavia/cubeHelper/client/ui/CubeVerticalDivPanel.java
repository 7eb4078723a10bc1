/*
 * Vertical variant of CubeDivCellPanel. It measures each widget by its offset height and writes
 * entry sizes and spacings to the entry elements as CSS height, top and bottom.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Widget;

/**
 * Div panel that stacks its widgets from top to bottom.
 */
public class CubeVerticalDivPanel extends CubeDivCellPanel {

	private static final String TOP = "top";
	private static final String BOTTOM = "bottom";
	private static final String HEIGHT = "height";
	private static final String CUBE_VERTICAL_PANEL = "cubeVerticalPanel";

	public CubeVerticalDivPanel() {
		super(CUBE_VERTICAL_PANEL);
	}

	@Override
	protected int getWidgetSize(Widget widget) {
		// Offset height includes padding and border, and it is 0 while the widget is hidden or not
		// attached.
		return widget.getOffsetHeight();
	}

	@Override
	protected void setEntrySize(Element containerElem, String height) {
		DOM.setStyleAttribute(containerElem, HEIGHT, height);
	}

	@Override
	protected void setEntryFirstSpace(Element currentEntryElement, String size) {
		DOM.setStyleAttribute(currentEntryElement, TOP, size);
	}

	@Override
	protected void setEntrySecondSpace(Element currentEntryElement, String size) {
		DOM.setStyleAttribute(currentEntryElement, BOTTOM, size);
	}

}

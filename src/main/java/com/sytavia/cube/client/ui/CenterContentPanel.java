/*
 * Centers one content block both ways inside the space it is given. An outer div shown as a CSS
 * table fills the area, and an inner table cell aligns its content to the vertical middle. A
 * holder with automatic left and right margins centers that content horizontally.
 */
package com.sytavia.cube.client.ui;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Panel;

public class CenterContentPanel extends Composite {
	private Panel contentHolder;
	
	public CenterContentPanel() {
		Panel tablePanel = new FlowPanel();
		tablePanel.getElement().getStyle().setDisplay(Style.Display.TABLE);
		tablePanel.setSize("100%", "100%");
		
		Panel cellPanel = new FlowPanel();
		cellPanel.getElement().getStyle().setDisplay(Style.Display.TABLE_CELL);
		cellPanel.getElement().getStyle().setVerticalAlign(Style.VerticalAlign.MIDDLE);
		cellPanel.setSize("100%", "100%");
		
		contentHolder = new FlowPanel();
		// Automatic margins only center the holder once it is narrower than the cell, which is why
		// setContentElement always sets a width.
		contentHolder.getElement().getStyle().setProperty("marginLeft", "auto");
		contentHolder.getElement().getStyle().setProperty("marginRight", "auto");
		cellPanel.add(contentHolder);
		
		tablePanel.add(cellPanel);
		initWidget(tablePanel);
	}
	
	/**
	 * Each call appends another widget, and earlier widgets stay. The width passed in replaces any
	 * earlier width of the holder.
	 */
	public void setContentElement(IsWidget w, String width) {
		contentHolder.add(w);
		contentHolder.setWidth(width);
	}
}

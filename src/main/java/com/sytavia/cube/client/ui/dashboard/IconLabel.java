/*
 * Composite widget that shows an image followed by a text label in one horizontal row, both
 * centred vertically. The panel is built once in the constructor and wrapped with initWidget.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cubeHelper.client.images.Image;

public class IconLabel extends Composite {

	public IconLabel(final String text, final Image image) {
		HorizontalPanel horizontalPanel = new HorizontalPanel();
		horizontalPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		horizontalPanel.add(image);
		horizontalPanel.add(new Label(text));
		initWidget(horizontalPanel);
	}
}

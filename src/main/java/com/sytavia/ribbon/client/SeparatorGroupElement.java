/*
 * Provides a non-clickable context-menu divider: an empty GWT SimplePanel carrying the section
 * separator style classes, with clicks ignored.
 */
package com.sytavia.ribbon.client;

import com.google.gwt.user.client.ui.SimplePanel;

public class SeparatorGroupElement extends GroupElement {
	public SeparatorGroupElement() {
		super();

		SimplePanel separator = new SimplePanel();
		initWidget(separator);

		addStyleName("cubecontextmenu-section bottom-separator");
	}

	@Override
	public void onClick() {
		/* do nothing */
	}
}

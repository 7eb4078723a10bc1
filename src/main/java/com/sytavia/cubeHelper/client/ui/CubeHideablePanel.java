/*
 * Shows or hides content using a non-resizable horizontal split panel that has an empty
 * SimplePanel on its left and the content on its right, then hides whichever side should not be
 * seen.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Panel that shows its content or hides it
 *
 */
public class CubeHideablePanel extends Composite {

	CubeHorizontalSplitPanel container = new CubeHorizontalSplitPanel(false);

	public CubeHideablePanel() {
		container.addStyleName("cubeHideablePanel");
		container.setLeftWidget(new SimplePanel());
		initWidget(container);
	}

	public boolean isContentAdded() {
		return container.getRightWidget() != null;
	}

	public void setContent(final Widget content) {
		container.setRightWidget(content);
	}

	public void showContent(final boolean show) {
		if (show) {
			// Showing the content means hiding the empty left placeholder, not revealing the right
			// side.
			container.hideLeftWidget();
		} else {
			container.hideRightWidget();
		}

	}

}

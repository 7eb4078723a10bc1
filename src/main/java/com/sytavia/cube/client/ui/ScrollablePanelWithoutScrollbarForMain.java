/*
 * Main-content variant of the scrollable panel that defers to ContentCleanUpController. It skips
 * every resize while resizing is disabled there, and it disallows find-selected while a tab
 * clean-up is pending.
 */
package com.sytavia.cube.client.ui;

import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cubeHelper.client.ui.ScrollablePanelWithoutScrollbar;

public class ScrollablePanelWithoutScrollbarForMain extends ScrollablePanelWithoutScrollbar {

	public ScrollablePanelWithoutScrollbarForMain(boolean isForceFullResize) {
		super(isForceFullResize);
	}

	@Override
	protected boolean isFindSelectedExecuteable() {
		return !ContentCleanUpController.hasTabCleanUpOperation();
	}
	
	@Override
	public void resizeImpl(boolean isForceFullResize) {
		if (!ContentCleanUpController.isResizingEnabled()) {
			return;
		}
		// Runs only when the controller allows resizing; otherwise the call is dropped, not
		// deferred.
		super.resizeImpl(isForceFullResize);
	}
}

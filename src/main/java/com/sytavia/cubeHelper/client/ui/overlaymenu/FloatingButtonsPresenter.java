/*
 * Holds one FloatingActionMenu inside a panel and tags both the panel and the menu with CSS class
 * names for a radial floating button. Its two methods apply the bottom-corner position and the
 * icon-merging setting later.
 */
package com.sytavia.cubeHelper.client.ui.overlaymenu;

import com.google.gwt.user.client.ui.SimplePanel;

public class FloatingButtonsPresenter extends SimplePanel {
	
	public static final String EXTRASCROLLSPACECLASS = "has-extra-bottom-space";
	public static final String HASFAB = "has-fab";
	private static final String FAB_HOLDER = "fab-holder";
	private static final String RADIAL_FAB = "radial-fab";
	private static final String FAB_BOTTOM_RIGHT_CORNER = "fab-bottom-right-corner";
	

	private FloatingActionMenu fab;

	public FloatingButtonsPresenter(FloatingActionMenu fab) {		
		addStyleName(FAB_HOLDER);
		setWidget(fab);
		fab.addStyleName(RADIAL_FAB);
		fab.setStyleWhenInactive("call-to-action");
		this.fab = fab;
	}

	public void positionAtBottomCorner() {
		addStyleName(FAB_BOTTOM_RIGHT_CORNER);
	}

	public void setUseDefaultIconWhenMerged(boolean replace) {
		fab.setUseDefaultIconIfMerged(replace);
		// The menu is refreshed right after the flag is set, so the new setting takes effect at
		// once.
		fab.refresh();
	}
	
}

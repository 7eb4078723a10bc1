/*
 * Horizontal form of the div cell panel: each entry is measured by its offset width and sized
 * through the CSS width property, and it is spaced by left and right offsets whose sides swap when
 * RTLController reports right-to-left view mode.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.rtl.RTLController;

public class CubeHorizontalDivPanel extends CubeDivCellPanel {

	private static final String RIGHT = "right";
    private static final String LEFT = "left";
	private static final String WIDTH = "width";
	private static final String CUBE_HORIZONTAL_PANEL = "cubeHorizontalPanel";

	public CubeHorizontalDivPanel() {
		super(CUBE_HORIZONTAL_PANEL);
	}

	@Override
	protected int getWidgetSize(Widget widget) {
		return widget.getOffsetWidth();
	}

	@Override
	protected void setEntrySize(Element containerElem, String width) {
        DOM.setStyleAttribute(containerElem, WIDTH, width);
	}

	@Override
	protected void setEntryFirstSpace(Element currentEntryElement, String size) {
	    // The first space is the leading side, left in left-to-right mode and right in
	    // right-to-left mode, so a size of "10px" gives an LTR entry left:10px.
	    String side = null;
	    if (RTLController.isRTLViewMode()) {
	        side = RIGHT;
	    } else {
	        side = LEFT;
	    }
        DOM.setStyleAttribute(currentEntryElement, side, size);
	}

	@Override
	protected void setEntrySecondSpace(Element currentEntryElement, String size) {
	    // The trailing side mirrors setEntryFirstSpace, so the two spaces never land on the same
	    // side.
	    String side = null;
        if (RTLController.isRTLViewMode()) {
            side = LEFT;
        } else {
            side = RIGHT;
        }
        DOM.setStyleAttribute(currentEntryElement, side, size);
	}

}

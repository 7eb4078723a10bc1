/*
 * Static helpers that tag a widget with one of a fixed set of CSS class names so buttons share
 * their colouring. Each call only adds a class and removes none, so applying two helpers to one
 * widget leaves both classes on it.
 */
package com.sytavia.cubeHelper.client.ui.button;

import com.google.gwt.user.client.ui.Widget;

/**
 * Gibt verschiedenen Buttons farblich gekennzeichnet wieder
 */
public class ButtonStyler {
	
	public static final String STYLE_CALL_TO_ACTION = "call-to-action";
	public static final String STYLE_CALL_TO_ACTION_O = "call-to-action-o";
	public static final String STYLE_GENERAL_ACTION = "general-action";
	public static final String STYLE_ESCAPE_ACTION = "escape-action";
	public static final String STYLE_CUSTOM_ACTION  = "custom-action";

	private ButtonStyler() {
        // restrict instantiation
    }

    public static void styleCallToActionButton(final Widget widget) {
        widget.addStyleName(STYLE_CALL_TO_ACTION);
    }

    public static void styleGeneralButton(final Widget widget) {
        widget.addStyleName(STYLE_GENERAL_ACTION);
    }
    
	public static void styleEscapeButton(final Widget widget) {
		widget.addStyleName(STYLE_ESCAPE_ACTION);
	}
}

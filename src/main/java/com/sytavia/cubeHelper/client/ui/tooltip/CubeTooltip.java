package com.sytavia.cubeHelper.client.ui.tooltip;

import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * The one tooltip popup of the page: set its widget, then show it next to a widget. It closes
 * when the user clicks elsewhere.
 */
public final class CubeTooltip extends PopupPanel {

	private static final String STYLE = "cube-tooltip";

	private static CubeTooltip instance = null;

	private CubeTooltip() {
		super(true);
		setStyleName(STYLE);
	}

	/**
	 * @return the tooltip of the page
	 */
	public static CubeTooltip getInstance() {
		if (instance == null) {
			instance = new CubeTooltip();
		}
		return instance;
	}

	/**
	 * Shows the tooltip below (or, without room, above) the widget.
	 */
	public void showTooltipRelativeTo(Widget widget) {
		showRelativeTo(widget);
	}
}

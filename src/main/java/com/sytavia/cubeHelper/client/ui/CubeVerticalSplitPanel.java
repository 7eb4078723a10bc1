package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.Widget;

/**
 * A panel that arranges two widgets vertically, with a splitter between them.
 *
 */
public final class CubeVerticalSplitPanel extends CubeSplitPanel {

	/**
	 * Creates a split panel. it can be resized.
	 */
	public CubeVerticalSplitPanel() {
		this(true);
	}

	/**
	 * Creates a split panel with two resizable panes.
	 */
	public CubeVerticalSplitPanel(boolean enableResizing) {
		// A single flag applies the same resizing setting to both sides.
		this(enableResizing, enableResizing);
	}

	/**
	 * Creates a split panel with resizable panes.
	 *
	 * @param enableResizingOfTop whether to enable resizing of the top side of the panel
	 * @param enableResizingOfBottom whether to enable resizing of the bottom side of the panel
	 */
	public CubeVerticalSplitPanel(boolean enableResizingOfTop, boolean enableResizingOfBottom) {
		super(enableResizingOfTop, enableResizingOfBottom);
	}

	/**
	 * Hides widget on the top side.
	 */
	public void hideTopWidget() {
		hideFirstWidget();
	}

	/**
	 * Hides widget on the bottom side.
	 */
	public void hideBottomWidget() {
		hideSecondWidget();
	}

	/**
	 * Show top and bottom widget.
	 */
	public void showTopAndBottomWidget() {
		super.showBothWidgets();
	}

	/**
	 * Sets the top side widget.
	 *
	 * @param widget the top side widget
	 */
	public final void setTopWidget(final Widget widget) {
		setFirstWidget(widget);
	}

	/**
	 * Sets the bottom side widget.
	 *
	 * @param widget the bottom side widget
	 */
	public final void setBottomWidget(final Widget widget) {
		setSecondWidget(widget);
	}

	/**
	 * @return the bottom side widget
	 */
	public Widget getBottomWidget() {
		return getWidget(1);
	}

	@Override
	protected CubeSplitPanelImplClass initImplClass() {
		return createImplVertical();
	}

}

package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.Widget;

/**
 * A panel that arranges two widgets horizontally, with a splitter between them.
 *
 */
public final class CubeHorizontalSplitPanel extends CubeSplitPanel {

	/**
	 * Creates a split panel. it can be resized.
	 */
	public CubeHorizontalSplitPanel() {
		this(true);
	}

	/**
	 * Creates a split panel with two resizable panes.
	 */
	public CubeHorizontalSplitPanel(boolean enableResizing) {
		// A single flag applies the same resizing setting to both sides.
		this(enableResizing, enableResizing);
	}

	/**
	 * Creates a split panel with resizable panes.
	 *
	 * @param enableResizingOfLeft whether to enable resizing of the left side
	 *                                   of the panel
	 * @param enableResizingOfRight whether to enable resizing of the right side
	 *            of the panel
	 */
	public CubeHorizontalSplitPanel(boolean enableResizingOfLeft, boolean enableResizingOfRight) {
		super(enableResizingOfLeft, enableResizingOfRight);
	}

	/**
	 * Hides widget on the left side.
	 */
	public void hideLeftWidget() {
		hideFirstWidget();
	}

	/**
	 * Hides widget on the right side.
	 */
	public void hideRightWidget() {
		hideSecondWidget();
	}

	/**
	 * Show Left and Right widget.
	 */
	public void showLeftAndRightWidget() {
		super.showBothWidgets();
	}

	/**
	 * Sets the CubeSplitPanel 's left side widget.
	 *
	 * @param widget the left side widget
	 */
	public final void setLeftWidget(final Widget widget) {
		setFirstWidget(widget);
	}

	/**
	 * @return the left side widget
	 */
	public Widget getLeftWidget() {
		// Index 0 is the left widget and index 1 is the right widget, matching the first and
		// second widgets of the split panel.
		return getWidget(0);
	}

	/**
	 * Set right side widget.
	 *
	 * @param widget the right side widget
	 */
	public final void setRightWidget(final Widget widget) {
		setSecondWidget(widget);
	}

	/**
	 * @return the right side widget
	 */
	public Widget getRightWidget() {
		return getWidget(1);
	}
	
	@Override
	protected CubeSplitPanelImplClass initImplClass() {
		return createImplHorizontal();
	}

}

package com.sytavia.cubeHelper.client.ui;

import com.sytavia.cubeHelper.client.transfer.ScreenPosition;

/**
 * Split panel whose orientation can change while it is shown. The orientation names the side of
 * the first widget: TOP and BOTTOM split vertically, LEFT and RIGHT horizontally; with RIGHT and
 * BOTTOM the first widget goes to the far side. Each orientation can keep its split position in
 * its own cookie. A new panel is split horizontally (LEFT).
 */
public class CubeSplitPanelDynamicOrientation extends CubeSplitPanel {

	private ScreenPosition orientation;
	private String topCookieName;
	private String leftCookieName;
	private String rightCookieName;
	private String bottomCookieName;

	/**
	 * Creates a horizontal split panel (orientation LEFT) with scrolling in both parts.
	 */
	public CubeSplitPanelDynamicOrientation() {
		super(true, true);
		orientation = ScreenPosition.LEFT;
	}

	@Override
	protected CubeSplitPanelImplClass initImplClass() {
		// called by the super constructor, before the orientation is set
		return createImplHorizontal();
	}

	/**
	 * @return the side of the first widget
	 */
	public ScreenPosition getOrientation() {
		return orientation;
	}

	/**
	 * Lays the panel out anew for the given side of the first widget. The split position is taken
	 * from the cookie of that orientation if there is one, else the last position set is kept.
	 */
	public void setOrientation(ScreenPosition position) {
		orientation = position;
		boolean reversed = position == ScreenPosition.RIGHT || position == ScreenPosition.BOTTOM;
		if (position == ScreenPosition.TOP || position == ScreenPosition.BOTTOM) {
			implClass = createImplVertical(reversed);
		} else {
			implClass = createImplHorizontal(reversed);
		}
		String cookieName = getCookieName(position);
		if (cookieName != null) {
			setCookieName(cookieName);
		}
		implClass.buildDefaultLayout();
		// sets lastSplitPosition when the cookie of this orientation exists
		getStoredSplitPosition();
		if (isShowingBothWidgets()) {
			setSplitPosition(lastSplitPosition);
		}
		executeResizeHandler();
	}

	private String getCookieName(ScreenPosition position) {
		switch (position) {
			case TOP:
				return topCookieName;
			case BOTTOM:
				return bottomCookieName;
			case RIGHT:
				return rightCookieName;
			default:
				return leftCookieName;
		}
	}

	/**
	 * @param topCookieName cookie keeping the split position while the first widget is on top
	 */
	public void setTopCookieName(String topCookieName) {
		this.topCookieName = topCookieName;
		updateCookieName();
	}

	/**
	 * @param leftCookieName cookie keeping the split position while the first widget is left
	 */
	public void setLeftCookieName(String leftCookieName) {
		this.leftCookieName = leftCookieName;
		updateCookieName();
	}

	/**
	 * @param rightCookieName cookie keeping the split position while the first widget is right
	 */
	public void setRightCookieName(String rightCookieName) {
		this.rightCookieName = rightCookieName;
		updateCookieName();
	}

	/**
	 * @param bottomCookieName cookie keeping the split position while the first widget is at the
	 *            bottom
	 */
	public void setBottomCookieName(String bottomCookieName) {
		this.bottomCookieName = bottomCookieName;
		updateCookieName();
	}

	private void updateCookieName() {
		String cookieName = getCookieName(orientation);
		if (cookieName != null) {
			setCookieName(cookieName);
		}
	}
}

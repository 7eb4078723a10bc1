/*
 * Rectangle overlay defined by a start and an end position with a line colour, built on
 * SquareOverlay.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IColorOverlay;

public class RectangleOverlay extends SquareOverlay implements IColorOverlay {

	private static final long	serialVersionUID	= 3588661613960194570L;

	public RectangleOverlay() {
		super();
		this.color = new Color(255, 0, 0);
		this.setType(OverlayTypes.RECTANGLE_OVERLAY);
	}

	/**
	 * The red default is replaced right away by the user's default rectangle colour.
	 */
	public RectangleOverlay(final UserInfo userInfo) {
		super(userInfo);
		this.color = new Color(255, 0, 0);
		this.color = userInfo.getDefaultRectangleColor();
		this.setType(OverlayTypes.RECTANGLE_OVERLAY);
	}

	@Override
	public String toString() {
		return super.toString() + " linecolor: " + this.color.toString() + "\n endPosition: " + this.endPosition.toString() + "\n startPosition: "
				+ this.startPosition.toString() + "\n";
	}

	/**
	 * Adds the colour and both corner positions after the parent's open object, then closes it.
	 */
	@Override
	public String toJsonString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(super.toJsonString());
		stringBuilder.append("\"color\":").append(this.color.toJsonString());
		stringBuilder.append(",");
		stringBuilder.append("\"endPosition\":").append(this.endPosition.toJsonString());
		stringBuilder.append(",");
		stringBuilder.append("\"startPosition\":").append(this.startPosition.toJsonString());
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

	/**
	 * A rectangle whose start and end points are equal has no size and is reported as invalid.
	 */
	@Override
	public boolean isValidOverlay() {
		if (getStartPosition().isEqual(getEndPosition())) {
			return false;
		}
		return true;
	}
}

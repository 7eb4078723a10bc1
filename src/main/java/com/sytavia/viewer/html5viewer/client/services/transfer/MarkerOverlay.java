/*
 * Builds a marker on the colour and start and end points it inherits from SquareOverlay, typed as
 * MARKER_OVERLAY. Both constructors start from yellow, and the UserInfo one then switches to the
 * user's default marker colour. Equal start and end points make the marker invalid.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.Color;

/**
 * Overlay representing a marker in the viewer.
 * 
 */
public class MarkerOverlay extends SquareOverlay {

	private static final long serialVersionUID = 2380299568232631322L;

	public MarkerOverlay() {
		color = new Color(255, 255, 0);
		setType(OverlayTypes.MARKER_OVERLAY);
	}

	// user info holds defaults
	public MarkerOverlay(UserInfo userInfo) {
		super(userInfo);
		
		color = new Color(255, 255, 0);

		// This overwrites the yellow set just above, so only the no-argument constructor ends up
		// yellow.
		color = userInfo.getDefaultMarkerColor();
		setType(OverlayTypes.MARKER_OVERLAY);
	}

	@Override
	public String toString() {
		return super.toString() + " color: " + color.toString() + "\n endPoint: " + endPosition.toString() + "\n startPoint: " + startPosition.toString() + "\n";
	}

	@Override
	public boolean isValidOverlay() {
		// Both points must be non-null here, and identical points make the marker invalid.
		if (getStartPosition().isEqual(getEndPosition())) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public String toJsonString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toJsonString());

		sb.append("\"color\":").append(color.toJsonString());
		sb.append(",");
		sb.append("\"endPosition\":").append(endPosition.toJsonString());
		sb.append(",");
		sb.append("\"startPosition\":").append(startPosition.toJsonString());
		sb.append("}");

		return sb.toString();
	}
}

/*
 * Stores a freehand stroke as an ordered list of points with a colour and line width. Each setter
 * calls checkOverlayStatus before writing, but getPoints returns the live list, so adding to that
 * list skips the check. When built with a UserInfo, the colour comes from the user's defaults;
 * otherwise it stays black. toJsonString writes the points, colour and width after the base
 * overlay's JSON, and isValidOverlay accepts the stroke only when it has at least two points.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IColorOverlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local data model of a freehand overlay
 * 
 */
public class FreehandOverlay extends Overlay implements IColorOverlay {

	private static final long serialVersionUID = 495803248156598312L;

	private Color color = new Color(0, 0, 0); // default when no initialisation

	private int lineWidth = 5;

	private List<Point> points = new ArrayList<Point>();

	public FreehandOverlay() {
		setType(OverlayTypes.FREEHAND_OVERLAY);
	}

	public FreehandOverlay(UserInfo userInfo) {
		super(userInfo);
		// The user's default freehand colour replaces the black field default; the no-argument
		// constructor keeps black.
		this.color = userInfo.getDefaultFreehandlineColor();
		setType(OverlayTypes.FREEHAND_OVERLAY);
	}

	/**
	 * @see com.sytavia.viewer.html5viewer.client.ui.interfaces.IColorOverlay#getColor()
	 */
	@Override
	public Color getColor() {
		return color;
	}

	/**
	 * @return the lineWidth
	 */
	public int getLineWidth() {
		return lineWidth;
	}

	/**
	 * @return the points
	 */
	public List<Point> getPoints() {
		// Returns the stored list itself, not a copy.
		return points;
	}

	/**
	 * @see com.sytavia.viewer.html5viewer.client.ui.interfaces.IColorOverlay#setColor(com.sytavia.cubeHelper.client.transfer.Color)
	 */
	@Override
	public void setColor(Color color) {
		checkOverlayStatus();
		this.color = color;
	}

	/**
	 * @param lineWidth the lineWidth to set
	 */
	public void setLineWidth(int lineWidth) {
		checkOverlayStatus();
		this.lineWidth = lineWidth;
	}

	/**
	 * @param points the points to set
	 */
	public void setPoints(List<Point> points) {
		checkOverlayStatus();
		// The list is stored as given; a null list makes toString, toJsonString and isValidOverlay
		// throw.
		this.points = points;
	}

	@Override
	public String toString() {
		return super.toString() + " color: " + color.toString() + "\n lineWidth: " + lineWidth + "\n points: " + Arrays.toString(points.toArray()) + "\n";
	}

	@Override
	public String toJsonString() {
		StringBuilder sb = new StringBuilder();
		// The fields are appended straight after the base overlay's JSON, and the closing brace is
		// added at the end of this method.
		sb.append(super.toJsonString());
		sb.append("\"points\":");

		sb.append("[");
		for (int i = 0; i < points.size(); i++) {
			final Point point = points.get(i);
			sb.append(point.toJsonString());

			// Commas go only between points: three points give [p0,p1,p2], and an empty list gives
			// [].
			if (i != points.size() - 1) {
				sb.append(",");
			}
		}
		sb.append("]");

		sb.append(",");
		sb.append("\"color\":").append(color.toJsonString());
		sb.append(",");
		sb.append("\"lineWidth\":").append(lineWidth);
		sb.append("}");

		return sb.toString();
	}

	@Override
	public boolean isValidOverlay() {
		// Zero or one point gives false, while two points give true even when they are identical.
		if (points.size() > 1) {
			return true;
		} else {
			return false;
		}
	}
}

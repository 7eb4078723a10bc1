package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IColorOverlay;

/**
 * Overlay representing an arrow
 *
 */
public class ArrowOverlay extends Overlay implements IColorOverlay {

	private static final long serialVersionUID = 4142081855423491217L;

	/**
	 * The arrowhead defaults to 30.0 by 50.0 until setArrowheadDimension replaces it.
	 */
	private Dimension arrowheadDimension = new Dimension(30.0, 50.0);

	private Color color = new Color(255, 0, 0); // default when no initialisation

	private Point endPosition;

	private int height;

	private int lineWidth = 5;

	private Point startPosition;

	private int width;

	public ArrowOverlay() {
		setType(OverlayTypes.ARROW_OVERLAY);
	}

	// user info holds defaults
	public ArrowOverlay(UserInfo userInfo) {
		super(userInfo);
		// The user's default arrow color replaces the red field default; the no-argument
		// constructor keeps red.
		this.color = userInfo.getDefaultArrowColor();
		setType(OverlayTypes.ARROW_OVERLAY);
	}

	/**
	 * @return the arrowheadDimension
	 */
	public Dimension getArrowheadDimension() {
		return this.arrowheadDimension;
	}

	/**
	 * @see com.sytavia.viewer.html5viewer.client.ui.interfaces.IColorOverlay#getColor()
	 */
	@Override
	public Color getColor() {
		return this.color;
	}

	/**
	 * @return the endPosition point
	 */
	public Point getEndPosition() {
		return this.endPosition;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * @return the lineWidth
	 */
	public int getLineWidth() {
		return this.lineWidth;
	}

	/**
	 * @return the startPosition point
	 */
	public Point getStartPosition() {
		return this.startPosition;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * @param arrowheadDimension the arrowheadDimension to set
	 */
	public void setArrowheadDimension(Dimension arrowheadDimension) {
		// Every setter calls checkOverlayStatus before assigning, so changing a field goes through
		// the overlay's status bookkeeping.
		checkOverlayStatus();
		this.arrowheadDimension = arrowheadDimension;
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
	 * @param endPosition the endPosition point to set
	 */
	public void setEndPosition(Point endPosition) {
		checkOverlayStatus();
		this.endPosition = endPosition;
	}

	/**
	 * @param height the height to set
	 */
	public void setHeight(int height) {
		checkOverlayStatus();
		this.height = height;
	}

	/**
	 * @param lineWidth the lineWidth to set
	 */
	public void setLineWidth(int lineWidth) {
		checkOverlayStatus();
		this.lineWidth = lineWidth;
	}

	/**
	 * @param startPosition the startPosition point to set
	 */
	public void setStartPosition(Point startPosition) {
		checkOverlayStatus();
		this.startPosition = startPosition;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		checkOverlayStatus();
		this.width = width;
	}

	@Override
	public String toString() {
		// Every field here is dereferenced, so both positions, the color and the arrowhead
		// dimension must be set before calling this.
		return super.toString() + " arrowheadDimension: " + arrowheadDimension.toString() + "\n color: " + color.toString() + "\n endPosition: " + endPosition.toString()
				+ "\n height: " + height + "\n lineWidth: " + lineWidth + "\n startPosition: " + startPosition.toString() + "\n width: " + width + "\n";
	}

	@Override
	public String toJsonString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toJsonString());
		// The super JSON ends without a closing brace, so this appends fields directly and closes
		// the object with the final brace.
		sb.append("\"arrowheadDimension\":").append(arrowheadDimension.toJsonString());
		sb.append(",");
		sb.append("\"color\":").append(color.toJsonString());
		sb.append(",");
		sb.append("\"startPosition\":").append(startPosition.toJsonString());
		sb.append(",");
		sb.append("\"endPosition\":").append(endPosition.toJsonString());
		sb.append(",");
		sb.append("\"width\":").append(width);
		sb.append(",");
		sb.append("\"height\":").append(height);
		sb.append(",");
		sb.append("\"lineWidth\":").append(lineWidth);
		sb.append("}");

		return sb.toString();
	}

	@Override
	public boolean isValidOverlay() {
		if (getStartPosition().isEqual(getEndPosition())) {
			return false;
		} else {
			return true;
		}
	}
}

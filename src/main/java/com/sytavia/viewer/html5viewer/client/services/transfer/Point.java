package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A point on a page, given by its x and y coordinate.
 */
public class Point implements IsCubeSerializable {

	private static final long	serialVersionUID	= 6529356120496393217L;

	private double				x;

	private double				y;

	/**
	 * Needed for serialization.
	 */
	public Point() {
	}

	/**
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	public Point(final double x, final double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * @return the x coordinate
	 */
	public double getX() {
		return this.x;
	}

	/**
	 * @return the y coordinate
	 */
	public double getY() {
		return this.y;
	}

	/**
	 * @param x the x coordinate to set
	 */
	public void setX(final double x) {
		this.x = x;
	}

	/**
	 * @param y the y coordinate to set
	 */
	public void setY(final double y) {
		this.y = y;
	}

	/**
	 * @param other the point to compare with
	 * @return true if both points have the same coordinates
	 */
	public boolean isEqual(final Point other) {
		return other != null && this.x == other.x && this.y == other.y;
	}

	@Override
	public String toString() {
		return "x: " + this.x + " y: " + this.y;
	}

	/**
	 * @return the point as JSON object with the keys "x" and "y"
	 */
	public String toJsonString() {
		return "{\"x\":" + this.x + ",\"y\":" + this.y + "}";
	}
}

package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A width and a height in whole units, as the document server keeps them.
 */
public class Dimension implements IsCubeSerializable {

	private static final long	serialVersionUID	= -2307410914384751312L;

	private int					width;

	private int					height;

	/**
	 * Needed for serialization.
	 */
	public Dimension() {
	}

	/**
	 * Fractions of the given values are cut off.
	 * 
	 * @param width the width
	 * @param height the height
	 */
	public Dimension(final double width, final double height) {
		this.width = (int) width;
		this.height = (int) height;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return this.height;
	}

	@Override
	public String toString() {
		return "width: " + this.width + " height: " + this.height;
	}

	/**
	 * @return the dimension as JSON object with the keys "width" and "height"
	 */
	public String toJsonString() {
		return "{\"width\":" + this.width + ",\"height\":" + this.height + "}";
	}
}

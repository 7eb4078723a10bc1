package com.sytavia.cube.client.dashboard;

/**
 * A width and a height in pixels.
 */
public class Dimensions {

	private final int width;
	private final int height;

	/**
	 * @param width the width in pixels
	 * @param height the height in pixels
	 */
	public Dimensions(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** @return the width in pixels */
	public int getWidth() {
		return width;
	}

	/** @return the height in pixels */
	public int getHeight() {
		return height;
	}
}

package com.sytavia.cube.client.dashboard.definition;

/**
 * Preferred size of a dashboard element in em, translated to grid tiles by
 * {@link ElementDefinition}.
 */
public class ElementSizeEm {

	private final int width;
	private final int height;

	/**
	 * @param width the width in em
	 * @param height the height in em
	 */
	public ElementSizeEm(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** @return the width in em */
	public int getWidth() {
		return width;
	}

	/** @return the height in em */
	public int getHeight() {
		return height;
	}
}

package com.sytavia.cubeHelper.client.transfer;

import com.sytavia.cubeHelper.client.ColorHelper;

/**
 * A color with red, green and blue channels from 0 to 255. A new color without values is black.
 */
public class Color implements IColor, IsCubeSerializable {

	private static final long serialVersionUID = -1796582290785043126L;

	private int red;
	private int green;
	private int blue;

	/**
	 * Black; also needed for serialization.
	 */
	public Color() {
	}

	/**
	 * @param red the red value (0-255)
	 * @param green the green value (0-255)
	 * @param blue the blue value (0-255)
	 */
	public Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public int getRed() {
		return red;
	}

	@Override
	public int getGreen() {
		return green;
	}

	@Override
	public int getBlue() {
		return blue;
	}

	/**
	 * @return the color as CSS value rgb(r,g,b)
	 */
	public String getRGB() {
		return ColorHelper.toRGB(red, green, blue);
	}

	/**
	 * @return the color as JSON object with the keys "red", "green" and "blue"
	 */
	public String toJsonString() {
		return "{\"red\":" + red + ",\"green\":" + green + ",\"blue\":" + blue + "}";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Color)) {
			return false;
		}
		Color other = (Color) obj;
		return red == other.red && green == other.green && blue == other.blue;
	}

	@Override
	public int hashCode() {
		return (red << 16) | (green << 8) | blue;
	}

	@Override
	public String toString() {
		return getRGB();
	}
}

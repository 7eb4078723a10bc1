/*
 * Parses a CSS color string in hex (#rgb or #rrggbb), rgb(...) or rgba(...) form into red, green
 * and blue components plus a transparency, and renders it back as hex, rgb or rgba text. Both
 * constructors go through initializeColor, which tests the patterns to choose a parser. The public
 * getters test colorValue again on every call and return the raw string unchanged when it matches
 * none of the patterns.
 */
package com.sytavia.cubeHelper.client.ui.color;

import com.google.gwt.regexp.shared.RegExp;

public class CubeColor {
	
	/**
	 * Three groups of one to three digits each, with the commas between them optional.
	 */
	private RegExp rgbPattern = RegExp.compile("^rgb\\((\\s*(?:(\\d{1,3})\\s*,?){3})\\)$");
	/**
	 * Adds a fourth value after a required comma, which may be an integer, a decimal or a
	 * leading-dot decimal such as .5.
	 */
	private RegExp rgbaPattern = RegExp.compile("^rgba\\((\\s*(?:(\\d{1,3})\\s*,?){3}),\\s*([0-9]+(?:\\.[0-9]+)?|\\.[0-9]+)\\s*\\)$");
	private RegExp hexPattern = RegExp.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");
	
	private String colorValue = "";
	private String colorHex = "";
	private int red;
	private int green;
	private int blue;
	/**
	 * Defaults to 1 in both constructors and is overwritten only when an rgba string is parsed.
	 */
	private double transparency;
	
	public CubeColor(String color) {
		colorValue = color;
		transparency = 1;
		// With null, parsing is skipped, so the components stay 0 and colorHex stays empty.
		if (color != null) {
			initializeColor();
		}
	}
	
	public CubeColor(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.transparency = 1;
		// Builds an rgb string from the ints so the same parse path fills colorHex, e.g.
		// (255,0,16) gives "rgb(255,0,16)" and then "#ff0010".
		this.colorValue = getRgbColorAsString();
		initializeColor();
	}
	
	public double getTransparency() {
		return transparency;
	}

	public void setTransparency(double transparency) {
		this.transparency = transparency;
	}

	public String getColorValue() {
		return colorValue;
	}
	
	public String getColorHex() {
		if (isColorValidHexOrRgbOrRgbs()) {
			return colorHex;
		} else {
			return colorValue;
		}
	}

	public String getColorRgb() {
		if (isColorValidHexOrRgbOrRgbs()) {
			return getRgbColorAsString();
		} else {
			return colorValue;
		}
	}
	
	public String getColorRgba() {
		if (isColorValidHexOrRgbOrRgbs()) {
			return getRgbaColorAsString();
		} else {
			return colorValue;
		}
	}
	
	private void initializeColor() {
		if (isColorTypeHex()) {
			colorHex = colorValue;
			setColorsFromHex();
		} else if (isColorTypeRgb() || isColorTypeRgba()) {
			setColorsFromRgb();
			colorHex =  createHexFromColors();
		}
	}
	
	/**
	 * Pads each component to two lowercase hex digits, e.g. 10 gives "a", then "0a".
	 */
	private String createHexFromColors() {
		String rString = Integer.toHexString(red);
		if (rString.length() == 1) {
			rString = "0" + rString;
		}
		String gString = Integer.toHexString(green);
		if (gString.length() == 1) {
			gString = "0" + gString;
		}
		String bString = Integer.toHexString(blue);
		if (bString.length() == 1) {
			bString = "0" + bString;
		}
		
		return "#" + rString + gString + bString;
	}

	private void setColorsFromHex() {
		String hex = colorValue;
		if (hex.length() == 4) {
			// Expand the short form #rgb to #rrggbb
			hex = "#" + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2) + hex.charAt(3) + hex.charAt(3);
		}
		// Reads the digits after '#' in pairs, e.g. "#ff0010" gives 255, 0 and 16.
		red = Integer.valueOf(hex.substring(1, 3), 16);
		green = Integer.valueOf(hex.substring(3, 5), 16);
		blue = Integer.valueOf(hex.substring(5, 7), 16);
	}

	private void setColorsFromRgb() {
		// "rgba(1, 2, 3, 0.5)" splits into "rgba", "1", " 2", " 3", " 0.5", and the trailing empty
		// string after ')' is dropped, so the components start at index 1.
		String[] parts = colorValue.split("\\(|\\)|,");
		red = Integer.valueOf(parts[1].trim());
		green = Integer.valueOf(parts[2].trim());
		blue = Integer.valueOf(parts[3].trim());
		// Only an rgba string yields a fifth part.
		if(parts.length > 4) {
			transparency = Double.valueOf(parts[4].trim());
		}
	}
	
	private String getRgbColorAsString() {
		return "rgb(" + red + "," + green + "," + blue + ")";
	}
	
	private String getRgbaColorAsString() {
		return "rgba(" + red + "," + green + "," + blue + "," +transparency + ")";
	}

	public boolean isColorValidHexOrRgbOrRgbs() {
		return isColorTypeHex() || isColorTypeRgb() || isColorTypeRgba();
	}
	
	public boolean isColorTypeHex() {
		return hexPattern.exec(colorValue) != null;
	}
	
	public boolean isColorTypeRgb() {
		return rgbPattern.exec(colorValue) != null;
	}
	
	public boolean isColorTypeRgba() {
		return rgbaPattern.exec(colorValue) != null;
	}
}

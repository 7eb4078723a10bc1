/*
 * Holds a two-colour linear gradient with a direction, formats it as a CSS linear-gradient value
 * and parses such values back. parse strips the outer function, then dispatches on whether the
 * arguments contain # or rgb. Any parse failure surfaces as null. Direction maps the five
 * supported CSS direction keywords to enum values.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.regexp.shared.RegExp;
import com.google.gwt.user.client.Console;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class Gradient implements IsCubeSerializable {

	private Color color1;
	private Color color2;
	private Direction direction;

	/**
	 * Just for serialization.
	 */
	public Gradient() {
	}

	public Gradient(final Color color1, final Color color2, final Direction direction) {
		this.color1 = color1;
		this.color2 = color2;
		this.direction = direction;
	}

	public String formatCss() {
		// For example, FROM_LEFT with two colours gives linear-gradient(to right, hex1 , hex2), a
		// form that parse reads back through the hex branch.
		return "linear-gradient(" + direction.getCssString() + ", " + ColorHelper.toHex(color1) + " , " + ColorHelper.toHex(color2) + ")";
	}

	/**
	 * Returns null rather than throwing when the string cannot be parsed. A string without
	 * parentheses makes substring throw StringIndexOutOfBoundsException, which is also caught here.
	 * Hex is checked before rgb.
	 */
	public static Gradient parse(final String backgroundCss) {
		try {
			// Takes the text between the first ( and the last ). For example, linear-gradient(to
			// right, rgb(255, 0, 0), rgb(0, 0, 255)) becomes to right, rgb(255, 0, 0), rgb(0, 0,
			// 255).
			String gradientInsnSubstring = backgroundCss.substring(backgroundCss.indexOf('(') + 1, backgroundCss.lastIndexOf(')'));

			if (Gradient.hasHexColors(gradientInsnSubstring)) {
				return Gradient.parseGradientHexColors(gradientInsnSubstring);
			} else if (Gradient.hasRGBColors(gradientInsnSubstring)) {
				return Gradient.parseGradientRGBColors(gradientInsnSubstring);
			} else {
				throw new IllegalArgumentException("only rgb or hex strings are allowed");
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
			Console.log("could not parse gradient css string '" + backgroundCss + "' , " + e);
			return null;
		}
	}

	private static Gradient parseGradientRGBColors(final String backgroundCss) {
		// The direction is the text before the first comma. A keyword outside the five Direction
		// values, such as to top, makes fromCssString throw, and parse then returns null.
		Direction direction = Direction.fromCssString(backgroundCss.split(",")[0].trim());
		// Everything after the first comma, for example rgb(255, 0, 0), rgb(0, 0, 255). The +1
		// keeps the closing parenthesis of the last colour.
		String colorSubString = backgroundCss.substring(backgroundCss.indexOf(',') + 1, backgroundCss.lastIndexOf(')') + 1);
		RegExp regExp = RegExp.compile("rgb\\(( ?[0-9]+),( ?[0-9]+),( ?[0-9]+)\\)");
		// Group 0 is the whole first match, for example rgb(255, 0, 0). If nothing matches, exec
		// returns null, and parse turns the resulting NullPointerException into null.
		Color color1 = ColorHelper.getColor(regExp.exec(colorSubString).getGroup(0));

		// Cutting at the last rgb leaves only the second colour, for example rgb(0, 0, 255), which
		// the same pattern then matches.
		String colorSubString2 = colorSubString.substring(colorSubString.lastIndexOf("rgb"));
		Color color2 = ColorHelper.getColor(regExp.exec(colorSubString2).getGroup(0));

		return new Gradient(color1, color2, direction);
	}

	private static Gradient parseGradientHexColors(final String backgroundCss) {
		// Expects exactly "direction, #hex1, #hex2". Fewer parts cause
		// ArrayIndexOutOfBoundsException, which parse turns into null.
		String[] split = backgroundCss.split(",");
		Direction direction = Direction.fromCssString(split[0].trim());
		Color color1 = ColorHelper.getColor(split[1].trim());
		Color color2 = ColorHelper.getColor(split[2].trim());
		return new Gradient(color1, color2, direction);
	}

	private static boolean hasRGBColors(final String gradientInsnSubstring) {
		return gradientInsnSubstring.contains("rgb");
	}

	private static boolean hasHexColors(final String gradientInsnSubstring) {
		return gradientInsnSubstring.contains("#");
	}

	public Color getColor1() {
		return color1;
	}

	public Color getColor2() {
		return color2;
	}

	public Direction getDirection() {
		return direction;
	}

	public enum Direction implements IsCubeSerializable {
		NONE("none"), FROM_TOP("to bottom"), FROM_LEFT("to right"), FROM_TOP_LEFT("to bottom right"), FROM_TOP_RIGHT("to bottom left");

		private String cssString;

		Direction(final String cssString) {
			this.cssString = cssString;
		}

		public String getCssString() {
			return cssString;
		}

		public static Direction fromCssString(final String cssString) {
			for (Direction direction : Direction.values()) {
				// The comparison is exact; callers trim the text before calling.
				if (direction.getCssString().equals(cssString)) {
					return direction;
				}
			}

			throw new IllegalArgumentException("Found no Direction value for cssString '" + cssString + "'");
		}
	}

}

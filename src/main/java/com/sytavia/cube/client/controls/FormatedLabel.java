/*
 * Adds formatting to a label: font face, size and style flags, foreground and background colours,
 * border, alignment, auto-size and appearance. The int attributes take values from the public
 * constants declared here, but no setter checks against them, so any int is stored. The caption
 * has no field of its own: getCaption and setCaption pass straight through to the inherited text.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.ILabel;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Die SerFormatedLabel Klasse bildet das SERFormatedLabel Control per Scripting
 * ab.
 *
 */
public class FormatedLabel extends Label implements IsCubeSerializable, ILabel {
	private static final long serialVersionUID = 4375679305148382837L;

	public static final int TYPE = 12;

	/**
	 * Allowed values for appearance; the field defaults to APPEARANCE_FLAT (0).
	 */
	public static final int APPEARANCE_FLAT = 0;
	public static final int APPEARANCE_3D = 1;

	/**
	 * Allowed values for borderStyle, which defaults to BORDER_STYLE_NONE (0).
	 */
	public static final int BORDER_STYLE_NONE = 0;
	public static final int BORDER_STYLE_FIXED_SINGLE = 1;

	/**
	 * Allowed values for autoSize, which defaults to AUTO_SIZE_NONE (0).
	 */
	public static final int AUTO_SIZE_NONE = 0;
	public static final int AUTO_SIZE_ENLARGE_ONLY = 1;
	public static final int AUTO_SIZE_FIT_TO_TEXT = 2;

	/**
	 * Allowed values for backStyle, which defaults to BACK_STYLE_TRANSPARENT (0).
	 */
	public static final int BACK_STYLE_TRANSPARENT = 0;
	public static final int BACK_STYLE_OPAQUE = 1;

	/**
	 * Allowed values for horizontalAlignment, which defaults to ALIGNMENT_LEFT (0).
	 */
	public static final int ALIGNMENT_LEFT = 0;
	public static final int ALIGNMENT_RIGHT = 1;
	public static final int ALIGNMENT_CENTER = 2;

	private int appearance = APPEARANCE_FLAT;
	private int autoSize = AUTO_SIZE_NONE;
	/**
	 * Both colours start null rather than empty, whereas fontface starts as an empty string.
	 * Callers must handle null for colours but not for the font face.
	 */
	private String backgroundColor = null;
	private int backStyle = BACK_STYLE_TRANSPARENT;
	private boolean bold;
	/**
	 * border is a separate int from borderStyle. Both default to 0, and no constants are declared
	 * for border.
	 */
	private int border = 0;
	private int borderStyle = BORDER_STYLE_NONE;
	private String fontface = "";
	private String foregroundColor = null;
	private int horizontalAlignment = ALIGNMENT_LEFT;
	private boolean italic;
	/**
	 * Font size defaults to 0, with no lower or upper bound enforced.
	 */
	private int size = 0;
	private boolean strikethrough;
	private boolean underline;
	/**
	 * Both ambient-colour flags start false, independent of whether a colour string has been set.
	 */
	private boolean useAmbientBackgroundColor = false;
	private boolean useAmbientForegroundColor = false;

	public int getAppearance() {
		return this.appearance;
	}

	public int getAutoSize() {
		return this.autoSize;
	}

	public String getBackgroundColor() {
		return this.backgroundColor;
	}

	public int getBackStyle() {
		return this.backStyle;
	}

	public int getBorder() {
		return this.border;
	}

	public int getBorderStyle() {
		return this.borderStyle;
	}

	/**
	 * Caption and text are the same value, so setCaption changes what getText returns and the
	 * reverse.
	 */
	public String getCaption() {
		return getText();
	}

	public String getFontFace() {
		return this.fontface;
	}

	public String getForegroundColor() {
		return this.foregroundColor;
	}

	public int getHorizontalAlignment() {
		return this.horizontalAlignment;
	}

	public int getSize() {
		return this.size;
	}

	public boolean isBold() {
		return this.bold;
	}

	public boolean isItalic() {
		return this.italic;
	}

	/**
	 * Reads and writes the strikethrough field, which defaults to false like the other style
	 * flags.
	 */
	public boolean isStriketrough() {
		return this.strikethrough;
	}

	public boolean isUnderline() {
		return this.underline;
	}

	public boolean isUseAmbientBackgroundColor() {
		return this.useAmbientBackgroundColor;
	}

	public boolean isUseAmbientForegroundColor() {
		return this.useAmbientForegroundColor;
	}

	public void setAppearance(int appearance) {
		this.appearance = appearance;
	}

	public void setAutoSize(int autoSize) {
		this.autoSize = autoSize;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setBackStyle(int backStyle) {
		this.backStyle = backStyle;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public void setBorder(int border) {
		this.border = border;
	}

	public void setBorderStyle(int borderStyle) {
		this.borderStyle = borderStyle;
	}

	/**
	 * Writes through to the inherited text rather than storing a caption of its own.
	 */
	public void setCaption(String caption) {
		setText(caption);
	}

	public void setFontFace(String fontface) {
		this.fontface = fontface;
	}

	public void setForegroundColor(String foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	public void setHorizontalAlignment(int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setStriketrough(boolean strikethrough) {
		this.strikethrough = strikethrough;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

	public void setUseAmbientBackgroundColor(boolean useAmbientBackgroundColor) {
		this.useAmbientBackgroundColor = useAmbientBackgroundColor;
	}

	public void setUseAmbientForegroundColor(boolean useAmbientForegroundColor) {
		this.useAmbientForegroundColor = useAmbientForegroundColor;
	}
}

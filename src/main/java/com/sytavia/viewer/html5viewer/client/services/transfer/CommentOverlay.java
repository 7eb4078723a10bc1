package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.viewer.html5viewer.client.ui.interfaces.IColorOverlay;

import java.util.Arrays;

/**
 * Overlay representing a Comment
 *
 */
public class CommentOverlay extends Overlay implements IColorOverlay {

	private static final long serialVersionUID = 3224934703442680604L;

	/**
	 * The rotation constants are 0, 1, 2 and 4, so 270 degrees is 4, not 3; compare against the
	 * constants rather than computing from an index.
	 */
	final public static int ROTATION_0_DEGREES = 0;
	final public static int ROTATION_90_DEGREES = 1;
	final public static int ROTATION_180_DEGREES = 2;
	final public static int ROTATION_270_DEGREES = 4;

	int alignment;

	Color backgroundColor = new Color(255, 255, 255);

	Color color = new Color(0, 0, 0);

	String fontName = "Verdana";

	int fontSize = 9;

	int fontWeight;

	boolean italic;

	int opacity = 0;

	Point startPosition;

	boolean strikeOut;

	/**
	 * Starts as an empty array so serialization works before setText; setText(null) would make
	 * toJsonString and toString throw.
	 */
	String[] text = new String[0];

	boolean underline;

	public CommentOverlay() {
		setType(OverlayTypes.COMMENT_OVERLAY);
	}

	public CommentOverlay(UserInfo userInfo) {
		super(userInfo);
		setType(OverlayTypes.COMMENT_OVERLAY);
	}

	/**
	 * @return the alignment
	 */
	public int getAlignment() {
		return this.alignment;
	}

	/**
	 * @return the backgroundColor
	 */
	public Color getBackgroundColor() {
		return this.backgroundColor;
	}

	/**
	 * @see com.sytavia.viewer.html5viewer.client.ui.interfaces.IColorOverlay#getColor()
	 */
	@Override
	public Color getColor() {
		return this.color;
	}

	/**
	 * @return the fontName
	 */
	public String getFontName() {
		return this.fontName;
	}

	/**
	 * @return the fontSize
	 */
	public int getFontSize() {
		return this.fontSize;
	}

	/**
	 * @return the fontWeight
	 */
	public int getFontWeight() {
		return this.fontWeight;
	}

	/**
	 * @return the opacity
	 */
	public int getOpacity() {
		return this.opacity;
	}

	/**
	 * @return the startPosition point
	 */
	public Point getStartPosition() {
		return this.startPosition;
	}

	/**
	 * @return the text
	 */
	public String[] getText() {
		return this.text;
	}

	/**
	 * @return the italic
	 */
	public boolean isItalic() {
		return this.italic;
	}

	/**
	 * @return the strikeOut
	 */
	public boolean isStrikeOut() {
		return this.strikeOut;
	}

	/**
	 * @return the underline
	 */
	public boolean isUnderline() {
		return this.underline;
	}

	/**
	 * @param alignment the alignment to set
	 */
	public void setAlignment(int alignment) {
		checkOverlayStatus();
		this.alignment = alignment;
	}

	/**
	 * @param backgroundColor the backgroundColor to set
	 */
	public void setBackgroundColor(Color backgroundColor) {
		checkOverlayStatus();
		this.backgroundColor = backgroundColor;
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
	 * @param fontName the fontName to set
	 */
	public void setFontName(String fontName) {
		checkOverlayStatus();
		this.fontName = fontName;
	}

	/**
	 * @param fontSize the fontSize to set
	 */
	public void setFontSize(int fontSize) {
		checkOverlayStatus();
		this.fontSize = fontSize;
	}

	/**
	 * @param fontWeight the fontWeight to set
	 */
	public void setFontWeight(int fontWeight) {
		checkOverlayStatus();
		this.fontWeight = fontWeight;
	}

	/**
	 * @param italic the italic to set
	 */
	public void setItalic(boolean italic) {
		checkOverlayStatus();
		this.italic = italic;
	}

	/**
	 * @param opacity the opacity to set
	 */
	public void setOpacity(int opacity) {
		checkOverlayStatus();
		this.opacity = opacity;
	}

	/**
	 * @param startPosition the startPosition point to set
	 */
	public void setStartPosition(Point startPosition) {
		checkOverlayStatus();
		this.startPosition = startPosition;
	}

	/**
	 * @param strikeOut the strikeOut to set
	 */
	public void setStrikeOut(boolean strikeOut) {
		checkOverlayStatus();
		this.strikeOut = strikeOut;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String[] text) {
		checkOverlayStatus();
		this.text = text;
	}

	/**
	 * @param underline the underline to set
	 */
	public void setUnderline(boolean underline) {
		checkOverlayStatus();
		this.underline = underline;
	}

	@Override
	public String toString() {
		// startPosition is dereferenced, so it must be set before this is called.
		return super.toString() + " alignment: " + alignment + "\n backgroundColor: " + backgroundColor.toString() + "\n color: " + color.toString() + "\n fontName: "
				+ fontName + "\n fontSize: " + fontSize + "\n fontWeight: " + fontWeight + "\n italic: " + italic + "\n opacity: " + opacity + "\n startPosition: "
				+ startPosition.toString() + "\n strikeOut: " + strikeOut + "\n text: " + Arrays.toString(text) + "\n underline: " + underline + "\n";
	}

	@Override
	public String toJsonString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toJsonString());

		sb.append("\"alignment\":").append(alignment);
		sb.append(",");
		sb.append("\"fontSize\":").append(fontSize);
		sb.append(",");
		sb.append("\"fontWeight\":").append(fontWeight);
		sb.append(",");
		sb.append("\"opacity\":").append(opacity);
		sb.append(",");
		// fontWeight is written a second time under the same key, so the JSON carries a duplicate
		// key.
		sb.append("\"fontWeight\":").append(fontWeight);
		sb.append(",");
		// fontName is wrapped in quotes without escaping, so a quote
		// or backslash in the value ends up in the JSON as is.
		sb.append("\"fontName\":").append("\"").append(fontName).append("\"");
		sb.append(",");
		sb.append("\"underline\":").append(underline);
		sb.append(",");
		sb.append("\"italic\":").append(italic);
		sb.append(",");
		sb.append("\"strikeOut\":").append(strikeOut);
		sb.append(",");
		sb.append("\"startPosition\":").append(startPosition.toJsonString());
		sb.append(",");
		sb.append("\"backgroundColor\":").append(backgroundColor.toJsonString());
		sb.append(",");
		sb.append("\"color\":").append(color.toJsonString());
		sb.append(",");
		sb.append("\"text\":");

		sb.append("[");
		// Lines are joined with commas and no trailing comma; an empty array gives "[]".
		for (int i = 0; i < text.length; i++) {
			final String s = text[i];
			sb.append("\"").append(escapeJson(s)).append("\"");

			if (i != text.length - 1) {
				sb.append(",");
			}
		}
		sb.append("]");

		sb.append("}");
		return sb.toString();
	}
}

package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A stamp definition of the server: its text and how the stamp is drawn.
 */
public class StampDefinition implements IsCubeSerializable {

	private static final long	serialVersionUID	= 3960711447562810287L;

	private String	id;

	private String	displayString;

	private String[]	text;

	private Color	color;

	private Color	backColor;

	private int	opacity;

	private String	fontName;

	private int	fontSize;

	private int	weight;

	private boolean	italic;

	private boolean	underline;

	private boolean	strikeout;

	/**
	 * @return the id of the definition
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * @param id the id of the definition
	 */
	public void setId(final String id) {
		this.id = id;
	}

	/**
	 * @return the name shown in the stamp menu
	 */
	public String getDisplayString() {
		return this.displayString;
	}

	/**
	 * @param displayString the name shown in the stamp menu
	 */
	public void setDisplayString(final String displayString) {
		this.displayString = displayString;
	}

	/**
	 * @return the text lines of the stamp
	 */
	public String[] getText() {
		return this.text;
	}

	/**
	 * @param text the text lines of the stamp
	 */
	public void setText(final String[] text) {
		this.text = text;
	}

	/**
	 * @return the text color
	 */
	public Color getColor() {
		return this.color;
	}

	/**
	 * @param color the text color
	 */
	public void setColor(final Color color) {
		this.color = color;
	}

	/**
	 * @return the background color
	 */
	public Color getBackColor() {
		return this.backColor;
	}

	/**
	 * @param backColor the background color
	 */
	public void setBackColor(final Color backColor) {
		this.backColor = backColor;
	}

	/**
	 * @return the background opacity
	 */
	public int getOpacity() {
		return this.opacity;
	}

	/**
	 * @param opacity the background opacity
	 */
	public void setOpacity(final int opacity) {
		this.opacity = opacity;
	}

	/**
	 * @return the font name
	 */
	public String getFontName() {
		return this.fontName;
	}

	/**
	 * @param fontName the font name
	 */
	public void setFontName(final String fontName) {
		this.fontName = fontName;
	}

	/**
	 * @return the font size
	 */
	public int getFontSize() {
		return this.fontSize;
	}

	/**
	 * @param fontSize the font size
	 */
	public void setFontSize(final int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * @return the font weight
	 */
	public int getWeight() {
		return this.weight;
	}

	/**
	 * @param weight the font weight
	 */
	public void setWeight(final int weight) {
		this.weight = weight;
	}

	/**
	 * @return true for italic text
	 */
	public boolean isItalic() {
		return this.italic;
	}

	/**
	 * @param italic true for italic text
	 */
	public void setItalic(final boolean italic) {
		this.italic = italic;
	}

	/**
	 * @return true for underlined text
	 */
	public boolean isUnderline() {
		return this.underline;
	}

	/**
	 * @param underline true for underlined text
	 */
	public void setUnderline(final boolean underline) {
		this.underline = underline;
	}

	/**
	 * @return true for struck out text
	 */
	public boolean isStrikeout() {
		return this.strikeout;
	}

	/**
	 * @param strikeout true for struck out text
	 */
	public void setStrikeout(final boolean strikeout) {
		this.strikeout = strikeout;
	}
}

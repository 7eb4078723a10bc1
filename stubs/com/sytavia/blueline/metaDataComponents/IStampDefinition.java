// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * StampDefinition of the document server.
 */
public interface IStampDefinition
{
	/**
	 * Returns the back color.
	 * @return the back color
	 */
	IColor getBackColor();

	/**
	 * Returns the back color opacity.
	 * @return the back color opacity
	 */
	int getBackColorOpacity();

	/**
	 * Returns the color.
	 * @return the color
	 */
	IColor getColor();

	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString();

	/**
	 * Returns the face name.
	 * @return the face name
	 */
	String getFaceName();

	/**
	 * Returns the font size.
	 * @return the font size
	 */
	int getFontSize();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the text.
	 * @return the text
	 */
	String[] getText();

	/**
	 * Returns the weight.
	 * @return the weight
	 */
	int getWeight();

	/**
	 * Tells whether italic.
	 * @return the italic
	 */
	boolean isItalic();

	/**
	 * Tells whether strikeout.
	 * @return the strikeout
	 */
	boolean isStrikeout();

	/**
	 * Tells whether underline.
	 * @return the underline
	 */
	boolean isUnderline();
}

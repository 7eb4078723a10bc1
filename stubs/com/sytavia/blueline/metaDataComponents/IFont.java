// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * Font of the document server.
 */
public interface IFont
{
	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the size.
	 * @return the size
	 */
	int getSize();

	/**
	 * Tells whether bold.
	 * @return the bold
	 */
	boolean isBold();

	/**
	 * Tells whether italic.
	 * @return the italic
	 */
	boolean isItalic();

	/**
	 * Tells whether strikethrough.
	 * @return the strikethrough
	 */
	boolean isStrikethrough();

	/**
	 * Tells whether underline.
	 * @return the underline
	 */
	boolean isUnderline();
}

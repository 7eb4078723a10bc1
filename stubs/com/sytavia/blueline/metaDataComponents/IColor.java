// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import java.awt.Color;

/**
 * Color of the document server.
 */
public interface IColor
{
	/**
	 * Returns the color.
	 * @return the color
	 */
	Color getColor();

	/**
	 * Returns the windows color index.
	 * @return the windows color index
	 */
	int getWindowsColorIndex();

	/**
	 * Tells whether windows color.
	 * @return the windows color
	 */
	boolean isWindowsColor();
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * FormattedLabel of the document server.
 */
public interface IFormattedLabel extends IStaticComponent, IControl
{
	/**
	 * Returns the appearance.
	 * @return the appearance
	 */
	int getAppearance();

	/**
	 * Returns the auto size.
	 * @return the auto size
	 */
	int getAutoSize();

	/**
	 * Returns the back style.
	 * @return the back style
	 */
	int getBackStyle();

	/**
	 * Returns the background color.
	 * @return the background color
	 */
	IColor getBackgroundColor();

	/**
	 * Returns the border style.
	 * @return the border style
	 */
	int getBorderStyle();

	/**
	 * Returns the font.
	 * @return the font
	 */
	IFont getFont();

	/**
	 * Returns the foreground color.
	 * @return the foreground color
	 */
	IColor getForegroundColor();

	/**
	 * Returns the horizontal alignment.
	 * @return the horizontal alignment
	 */
	int getHorizontalAlignment();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Tells whether retention base date.
	 * @return the retention base date
	 */
	boolean isRetentionBaseDate();

	/**
	 * Tells whether use ambient background color.
	 * @return the use ambient background color
	 */
	boolean isUseAmbientBackgroundColor();

	/**
	 * Tells whether use ambient foreground color.
	 * @return the use ambient foreground color
	 */
	boolean isUseAmbientForegroundColor();

	/**
	 * Tells whether visible.
	 * @return the visible
	 */
	boolean isVisible();

	/**
	 * Returns the caption.
	 * @param session the session
	 * @return the caption
	 */
	String getCaption(ISession session);
}

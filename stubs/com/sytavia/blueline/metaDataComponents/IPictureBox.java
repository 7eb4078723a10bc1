// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * PictureBox of the document server.
 */
public interface IPictureBox extends IStaticComponent
{
	/**
	 * Returns the image data.
	 * @return the image data
	 */
	byte[] getImageData();

	/**
	 * Returns the image type.
	 * @return the image type
	 */
	String getImageType();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the tool tip text.
	 * @param session the session
	 * @return the tool tip text
	 */
	String getToolTipText(ISession session);

	/**
	 * Tells whether visible.
	 * @return the visible
	 */
	boolean isVisible();
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * Button of the document server.
 */
public interface IButton extends IControl
{
	/**
	 * Returns the alignment.
	 * @return the alignment
	 */
	ButtonAlignment getAlignment();

	/**
	 * Returns the custom iconid.
	 * @return the custom iconid
	 */
	String getCustomIconID();

	/**
	 * Returns the descriptorid.
	 * @return the descriptorid
	 */
	String getDescriptorID();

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
	 * Returns the style.
	 * @return the style
	 */
	ButtonStyle getStyle();

	/**
	 * Tells whether enabled.
	 * @return the enabled
	 */
	boolean isEnabled();

	/**
	 * Tells whether retention base date.
	 * @return the retention base date
	 */
	boolean isRetentionBaseDate();

	/**
	 * Returns the label.
	 * @param session the session
	 * @return the label
	 */
	String getLabel(ISession session);

	/**
	 * Returns the tool tip text.
	 * @param session the session
	 * @return the tool tip text
	 */
	String getToolTipText(ISession session);
}

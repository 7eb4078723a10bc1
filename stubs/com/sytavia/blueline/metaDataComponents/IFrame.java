// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * Frame of the document server.
 */
public interface IFrame extends IStaticComponent
{
	/**
	 * Returns the frame type.
	 * @return the frame type
	 */
	FrameType getFrameType();

	/**
	 * Returns the shape color.
	 * @return the shape color
	 */
	IColor getShapeColor();

	/**
	 * Returns the text color.
	 * @return the text color
	 */
	IColor getTextColor();

	/**
	 * Returns the label.
	 * @param session the session
	 * @return the label
	 */
	String getLabel(ISession session);
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.awt.Point;

/** Stand-in for ILinkOverlay. */
public interface ILinkOverlay {
	/** Returns the additional text. */
	String getAdditionalText();

	/** Returns the description. */
	String getDescription();

	/** Returns the start position. */
	Point getStartPosition();

	/** Returns the url. */
	String getURL();

	/** Sets the additional text. */
	void setAdditionalText(String text);

	/** Sets the description. */
	void setDescription(String text);

	/** Sets the url. */
	void setURL(String text);

	/** Sets the start position. */
	void setStartPosition(Point point);
}

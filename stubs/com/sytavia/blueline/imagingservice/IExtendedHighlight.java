// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

import com.sytavia.blueline.metaDataComponents.IColor;

/** Stand-in for IExtendedHighlight. */
public interface IExtendedHighlight {
	/** Returns the color. */
	IColor getColor();

	/** Returns the content. */
	String getContent();

	/** Returns the highlight position. */
	IHighlightPosition getHighlightPosition();

	/** Returns the highlight rectangle. */
	IRectangle getHighlightRectangle();

	/** Returns the penalty. */
	float getPenalty();
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for IFindResult. */
public interface IFindResult {
	/** Returns the position. */
	IFindPosition getPosition();

	/** Returns the rectangle. */
	IRectangle getRectangle();

	/** Returns the text. */
	String getText();
}

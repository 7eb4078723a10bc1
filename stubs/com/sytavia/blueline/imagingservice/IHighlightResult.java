// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.imagingservice;

/** Stand-in for IHighlightResult. */
public interface IHighlightResult {
	/** Returns the highlights. */
	Object getHighlights();

	/** Returns the requested highlight. */
	IExtendedHighlight getRequestedHighlight();
}

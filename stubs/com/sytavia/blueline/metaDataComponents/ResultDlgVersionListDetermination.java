// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ResultDlgVersionListDetermination values of the document server.
 */
public enum ResultDlgVersionListDetermination
{
	/** use current definition */
	USE_CURRENT_DEFINITION,
	/** use document display definition */
	USE_DOCUMENT_DISPLAY_DEFINITION
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * WFDocRefListVersionListDetermination values of the document server.
 */
public enum WFDocRefListVersionListDetermination
{
	/** use document display definition */
	USE_DOCUMENT_DISPLAY_DEFINITION,
	/** use dynamic */
	USE_DYNAMIC
}

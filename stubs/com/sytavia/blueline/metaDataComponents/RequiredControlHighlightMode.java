// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * RequiredControlHighlightMode values of the document server.
 */
public enum RequiredControlHighlightMode
{
	NONE, INVALID_CONTROLS, INVALID_CONTROLS_AFTER_VALIDATION_FAILURE
}

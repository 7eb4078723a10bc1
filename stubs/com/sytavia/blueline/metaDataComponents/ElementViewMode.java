// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ElementViewMode values of the document server.
 */
public enum ElementViewMode
{
	VISIBLE, VISIBLE_IF_PRESENT, HIDDEN
}

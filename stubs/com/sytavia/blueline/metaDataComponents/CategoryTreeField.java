// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * CategoryTreeField values of the document server: the field of a category tree's items, numbered
 * as the category and display fields (0 name, 1 id, 2 short name).
 */
public enum CategoryTreeField
{
	NAME,
	ID,
	SHORT_NAME
}

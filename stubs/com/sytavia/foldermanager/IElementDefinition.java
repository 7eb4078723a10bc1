// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Defines the attributes of the elements of a link type. */
public interface IElementDefinition {
	/** @return the attribute names */
	String[] getAttributeNames();
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** A name/value attribute of a folder, node or element. */
public interface IAttribute {
	/** @return the attribute name */
	String getName();

	/** Sets the attribute name. */
	void setName(String name);

	/** @return the attribute value */
	String getValue();

	/** Sets the attribute value. */
	void setValue(String value);
}

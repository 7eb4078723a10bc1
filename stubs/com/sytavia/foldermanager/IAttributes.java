// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** The attributes of a folder, node or element, in order. */
public interface IAttributes {
	/** @return the number of attributes */
	int getCount();

	/** @return the attribute at the index */
	IAttribute getItem(int index);

	/** @return the attribute with the name, or null */
	IAttribute getItemByName(String name);

	/**
	 * Appends an empty attribute.
	 *
	 * @return the new attribute
	 */
	IAttribute addNew();

	/** Appends an attribute with name and value. */
	void addAttributeValue(String name, String value);

	/** Removes the attribute at the index. */
	void remove(int index);

	/** Removes the attributes with the name. */
	void removeByName(String name);
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

/**
 * DirectoryNodes of the document server.
 */
public interface IDirectoryNodes
{
	/**
	 * Returns the add new.
	 * @param directoryNodeType the directory node type
	 * @param value the value
	 * @return the add new
	 */
	IDirectoryNode addNew(DirectoryNodeType directoryNodeType, String value);

	/**
	 * Returns the count.
	 * @return the count
	 */
	int getCount();

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IDirectoryNode getItem(int number);

	/**
	 * Performs: remove byid.
	 * @param value the value
	 */
	void removeByID(String value);
}

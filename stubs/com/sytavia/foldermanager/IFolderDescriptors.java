// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** The descriptor values of a folder. */
public interface IFolderDescriptors {
	/** @return the number of descriptors */
	int getCount();

	/** @return the descriptor at the index */
	IFolderDescriptor getItem(int index);

	/** @return the descriptor with the id, or null */
	IFolderDescriptor getItemByID(String id);

	/**
	 * Adds a descriptor without values.
	 *
	 * @return the new descriptor
	 */
	IFolderDescriptor addNew(String id);

	/** Removes the descriptor with the id. */
	void removeByID(String id);
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** The folder definitions of the server. */
public interface IFolderDefinitions {
	/** @return the number of definitions */
	int getCount();

	/** @return the definition at the index */
	IFolderDefinition getItem(int index);

	/** @return the definition with the id, or null */
	IFolderDefinition getItemByID(String id);
}

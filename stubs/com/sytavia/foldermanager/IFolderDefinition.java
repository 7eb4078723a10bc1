// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** A folder definition (template) new folders are built from. */
public interface IFolderDefinition {
	/** @return the definition id */
	String getID();

	/** @return the definition name */
	String getName();
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** A descriptor value of a folder. */
public interface IFolderDescriptor {
	/** @return the descriptor id */
	String getID();

	/** @return the values */
	String[] getValues();

	/** Sets the values. */
	void setValues(String[] values);
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** A document query of a dynamic node. */
public interface IItaQueryDefinition extends ISearchQueryDefinition {
	/** @return the database ids searched */
	String[] getDatabases();

	/** Sets the database ids searched. */
	void setDatabases(String[] databases);

	/** @return the time limit */
	long getTimeout();

	/** Sets the time limit. */
	void setTimeout(long timeout);
}

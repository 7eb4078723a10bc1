// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** A workflow query of a dynamic node. */
public interface IWFQueryDefinition extends ISearchQueryDefinition {
	/** @return whether copies of work items are included */
	boolean getIncludeCopies();
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** A node of a folder tree: common part of nodes. */
public interface INodeGeneric {
	/** @return the node id */
	String getID();

	/** @return the parent node, or null at the top */
	INodeGeneric getParent();

	/** @return the node type */
	FMNodeType getType();

	/** @return the position among its siblings */
	int getIndex();

	/** @return the query of a dynamic node, or null */
	ISearchQueryDefinition getQueryDefinition();
}

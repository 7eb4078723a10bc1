// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** The child nodes of a folder or node. */
public interface INodes extends INodesGeneric {
	/** @return the node at the index */
	INode getItem(int index);

	/** @return the node with the id, or null */
	INode getItemByID(String id);

	/** @return the node with the name, or null */
	INode getItemByName(String name);

	/**
	 * Appends a new node of the type.
	 *
	 * @return the new node
	 */
	INode addNew(FMNodeType type);

	/** Removes the node with the id. */
	void removeByID(String id);
}

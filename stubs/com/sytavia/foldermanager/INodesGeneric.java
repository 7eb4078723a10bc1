// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** The child nodes of a node: common part. */
public interface INodesGeneric {
	/** @return the number of nodes */
	int getCount();
}

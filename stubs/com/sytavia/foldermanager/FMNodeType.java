// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Kind of a folder node. */
public enum FMNodeType {
	/** Values. */
	STATIC, DYNAMIC, VIRTUAL, NODESONLY, ACTIVEX, FOLDERDEFREF;
}

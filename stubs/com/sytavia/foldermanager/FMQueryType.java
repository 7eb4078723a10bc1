// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Kind of query behind a dynamic node. */
public enum FMQueryType {
	/** Values. */
	ITA, WF, ALL_REFERENCED_DOCS;
}

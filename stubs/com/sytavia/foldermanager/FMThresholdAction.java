// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** What a dynamic node does above its hit threshold. */
public enum FMThresholdAction {
	/** Values. */
	NONE, SUPPRESS, LIMIT;
}

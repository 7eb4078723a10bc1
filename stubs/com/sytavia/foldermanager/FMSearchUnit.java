// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Unit of a dynamic node's search range. */
public enum FMSearchUnit {
	/** Values. */
	DAY, MONTH, YEAR, FIXEDSTART, FIXEDRANGE;
}

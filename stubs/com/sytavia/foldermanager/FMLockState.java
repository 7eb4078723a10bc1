// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Lock state of a folder. */
public enum FMLockState {
	/** Values. */
	NOLOCK, LOCKBYSELF, LOCKBYOTHER;
}

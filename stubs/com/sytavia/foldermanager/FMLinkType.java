// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Kind of target an element links to. */
public enum FMLinkType {
	/** Values. */
	NONE, DOCUMENT, FOLDER, PROCESS, TASK, URL, MIGRA_DOC, MIGRA_REC;
}

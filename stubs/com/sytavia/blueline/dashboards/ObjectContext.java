// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

/** Stand-in for ObjectContext. */
public enum ObjectContext {
	FOLDER, NONE, PROCESS_INSTANCE;
}

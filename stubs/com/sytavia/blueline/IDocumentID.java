// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.Date;

/** Stand-in for IDocumentID. */
public interface IDocumentID {
	/** Returns the database name. */
	String getDatabaseName();

	/** Returns the id. */
	String getID();

	/** Returns the unique key. */
	String getUniqueKey();

	/** Returns the document date. */
	Date getDocumentDate();
}

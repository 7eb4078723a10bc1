// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.IDatabase;

/**
 * BpmDatabase of the document server.
 */
public interface IBpmDatabase extends IDatabase
{
	/**
	 * Returns the databaseid.
	 * @return the databaseid
	 */
	String getDatabaseID();
}

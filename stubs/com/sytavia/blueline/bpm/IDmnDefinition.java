// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.ISession;

/**
 * DmnDefinition of the document server.
 */
public interface IDmnDefinition
{
	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();
}

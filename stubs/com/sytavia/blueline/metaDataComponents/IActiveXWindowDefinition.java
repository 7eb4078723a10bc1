// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * ActiveXWindowDefinition of the document server.
 */
public interface IActiveXWindowDefinition
{
	/**
	 * Returns the title.
	 * @param session the session
	 * @return the title
	 */
	String getTitle(ISession session);
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * StaticComponent of the document server.
 */
public interface IStaticComponent extends IComponent
{
	/**
	 * Tells whether type.
	 * @return the type
	 */
	int getType();

	/**
	 * Returns the label.
	 * @param session the session
	 * @return the label
	 */
	String getLabel(ISession session);
}

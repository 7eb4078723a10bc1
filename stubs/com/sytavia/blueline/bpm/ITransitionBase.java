// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.ISession;

/**
 * TransitionBase of the document server.
 */
public interface ITransitionBase
{
	/**
	 * Returns the destination task definition.
	 * @return the destination task definition
	 */
	ITaskDefinition getDestinationTaskDefinition();

	/**
	 * Returns the gui data.
	 * @return the gui data
	 */
	ITransitionGUIData getGUIData();

	/**
	 * Returns the source task definition.
	 * @return the source task definition
	 */
	ITaskDefinition getSourceTaskDefinition();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);
}

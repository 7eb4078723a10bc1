// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.ISession;

/**
 * Decision of the document server.
 */
public interface IDecision
{
	/**
	 * Returns the code.
	 * @return the code
	 */
	String getCode();

	/**
	 * Returns the decision definition.
	 * @return the decision definition
	 */
	IDecisionDefinition getDecisionDefinition();

	/**
	 * Returns the decision type.
	 * @return the decision type
	 */
	String getDecisionType();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);
}

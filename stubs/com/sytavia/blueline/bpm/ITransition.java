// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * Transition of the document server.
 */
public interface ITransition
{
	/**
	 * Returns the decision definition.
	 * @return the decision definition
	 */
	IDecisionDefinition getDecisionDefinition();
}

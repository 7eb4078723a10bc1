// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import java.util.Set;

/**
 * PossibleDecision of the document server.
 */
public interface IPossibleDecision
{
	/**
	 * Returns the decision.
	 * @return the decision
	 */
	IDecision getDecision();

	/**
	 * Tells whether receiver specification necessary.
	 * @return the receiver specification necessary
	 */
	boolean isReceiverSpecificationNecessary();

	/**
	 * Returns the allowed workbaskets.
	 * @return the allowed workbaskets
	 */
	Set<IWorkbasket> getAllowedWorkbaskets();
}

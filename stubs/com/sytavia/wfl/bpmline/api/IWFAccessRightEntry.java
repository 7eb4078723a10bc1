// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFAccessRightEntry of the document server.
 */
public interface IWFAccessRightEntry
{
	/**
	 * Returns the access type.
	 * @return the access type
	 */
	int getAccessType() throws BpmLineException;

	/**
	 * Returns the participant.
	 * @return the participant
	 */
	IWFWorkBasket getParticipant() throws BpmLineException;

	/**
	 * Returns the rule type.
	 * @return the rule type
	 */
	int getRuleType() throws BpmLineException;
}

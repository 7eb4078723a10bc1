// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFAccessRightEntry of the document server.
 */
public interface IWFAccessRightEntry
{
	/**
	 * Returns the access type.
	 * @return the access type
	 */
	int getAccessType();

	/**
	 * Returns the participant.
	 * @return the participant
	 */
	IWFWorkBasket getParticipant();

	/**
	 * Returns the rule type.
	 * @return the rule type
	 */
	int getRuleType();
}

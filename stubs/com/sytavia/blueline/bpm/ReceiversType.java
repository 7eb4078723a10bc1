// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * ReceiversType values of the document server.
 */
public enum ReceiversType
{
	/** a workbasket */
	WORKBASKET,
	/** an organisation element */
	ORGA_ELEMENT,
	/** a receiver definition */
	RECEIVER_DEFINITION,
	/** an agent definition */
	AGENT_DEFINITION,
	/** an agent, user, group, role or unit as read by the receivers of a task */
	AGENT, USER, GROUP, ROLE, UNIT
}

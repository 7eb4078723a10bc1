// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.ISession;

/**
 * Receivers of the document server.
 */
public interface IReceivers
{
	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the receivers referenceid.
	 * @return the receivers referenceid
	 */
	String getReceiversReferenceID();

	/**
	 * Returns the type.
	 * @return the type
	 */
	ReceiversType getType();

	/**
	 * Returns the workbasket.
	 * @return the workbasket
	 */
	IWorkbasket getWorkbasket();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Returns the agent definitionid.
	 * @return the agent definitionid
	 */
	String getAgentDefinitionID();

	/**
	 * Returns the orga element.
	 * @return the orga element
	 */
	String getOrgaElement();

	/**
	 * Returns the orga elementid.
	 * @return the orga elementid
	 */
	String getOrgaElementID();

	/**
	 * Returns the receiver definitionid.
	 * @return the receiver definitionid
	 */
	String getReceiverDefinitionID();

	/**
	 * Returns the workbasketid.
	 * @return the workbasketid
	 */
	String getWorkbasketID();
}

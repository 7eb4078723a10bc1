// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * ProcessInstanceCreationModifier of the document server.
 */
public interface IProcessInstanceCreationModifier
{
	/**
	 * Returns the startup receivers.
	 * @return the startup receivers
	 */
	IReceivers getStartupReceivers();

	/**
	 * Sets the startup receivers.
	 * @param receivers the receivers
	 */
	void setStartupReceivers(IReceivers receivers);
}

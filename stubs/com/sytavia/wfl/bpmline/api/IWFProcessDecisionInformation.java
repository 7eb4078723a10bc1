// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFProcessDecisionInformation of the document server.
 */
public interface IWFProcessDecisionInformation
{
	/**
	 * Returns the process step.
	 * @return the process step
	 */
	IWFProcessStep getProcessStep() throws BpmLineException;

	/**
	 * Returns the un fullfilled text.
	 * @return the un fullfilled text
	 */
	String getUnFullfilledText() throws BpmLineException;
}

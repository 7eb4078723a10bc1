// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFProcessDecisionInformation of the document server.
 */
public interface IWFProcessDecisionInformation
{
	/**
	 * Returns the process step.
	 * @return the process step
	 */
	IWFProcessStep getProcessStep();

	/**
	 * Returns the un fullfilled text.
	 * @return the un fullfilled text
	 */
	String getUnFullfilledText();
}

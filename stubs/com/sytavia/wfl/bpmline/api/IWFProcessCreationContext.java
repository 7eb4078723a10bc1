// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

import com.sytavia.blueline.bpm.IProcessDefinition;

/**
 * WFProcessCreationContext of the document server.
 */
public interface IWFProcessCreationContext
{
	/**
	 * Returns the process definition.
	 * @return the process definition
	 */
	IProcessDefinition getProcessDefinition() throws BpmLineException;

	/**
	 * Sets the process definition.
	 * @param processDefinition the process definition
	 */
	void setProcessDefinition(IWFProcessDefinition processDefinition) throws BpmLineException;

	/**
	 * Sets the start process step.
	 * @param processStep the process step
	 */
	void setStartProcessStep(IWFProcessStep processStep) throws BpmLineException;
}

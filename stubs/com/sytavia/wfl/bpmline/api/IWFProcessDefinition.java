// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFProcessDefinition of the document server.
 */
public interface IWFProcessDefinition
{
	/**
	 * Tells whether check rights.
	 * @param number the number
	 * @return the check rights
	 */
	boolean checkRights(long number) throws BpmLineException;

	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString() throws BpmLineException;

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId() throws BpmLineException;

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName() throws BpmLineException;

	/**
	 * Returns the process definition versions.
	 * @return the process definition versions
	 */
	IWFProcessDefinitionVersions getProcessDefinitionVersions() throws BpmLineException;

	/**
	 * Returns the process steps.
	 * @return the process steps
	 */
	IWFProcessSteps getProcessSteps() throws BpmLineException;
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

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
	boolean checkRights(long number);

	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the process definition versions.
	 * @return the process definition versions
	 */
	IWFProcessDefinitionVersions getProcessDefinitionVersions();

	/**
	 * Returns the process steps.
	 * @return the process steps
	 */
	IWFProcessSteps getProcessSteps();
}

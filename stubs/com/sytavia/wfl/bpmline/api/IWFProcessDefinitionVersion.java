// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFProcessDefinitionVersion of the document server.
 */
public interface IWFProcessDefinitionVersion
{
	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId() throws BpmLineException;

	/**
	 * Returns the object links.
	 * @return the object links
	 */
	IWFObjectLinks getObjectLinks() throws BpmLineException;

	/**
	 * Returns the process steps.
	 * @return the process steps
	 */
	IWFProcessSteps getProcessSteps() throws BpmLineException;
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFProcessDefinitionVersion of the document server.
 */
public interface IWFProcessDefinitionVersion
{
	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

	/**
	 * Returns the object links.
	 * @return the object links
	 */
	IWFObjectLinks getObjectLinks();

	/**
	 * Returns the process steps.
	 * @return the process steps
	 */
	IWFProcessSteps getProcessSteps();
}

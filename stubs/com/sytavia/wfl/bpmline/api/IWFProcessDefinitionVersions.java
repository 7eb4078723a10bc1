// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFProcessDefinitionVersions of the document server.
 */
public interface IWFProcessDefinitionVersions
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	long getCount() throws BpmLineException;

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFProcessDefinitionVersion getItem(int number) throws BpmLineException;

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFProcessDefinitionVersion getItem(long number) throws BpmLineException;

	/**
	 * Returns the active version.
	 * @return the active version
	 */
	IWFProcessDefinitionVersion getActiveVersion() throws BpmLineException;
}

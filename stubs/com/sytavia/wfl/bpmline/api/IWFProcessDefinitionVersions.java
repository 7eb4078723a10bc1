// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFProcessDefinitionVersions of the document server.
 */
public interface IWFProcessDefinitionVersions
{
	/**
	 * Returns the count.
	 * @return the count
	 */
	long getCount();

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFProcessDefinitionVersion getItem(int number);

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFProcessDefinitionVersion getItem(long number);

	/**
	 * Returns the active version.
	 * @return the active version
	 */
	IWFProcessDefinitionVersion getActiveVersion();
}

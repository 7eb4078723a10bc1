// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFItems of the document server.
 */
public interface IWFItems
{
	/**
	 * Returns the document.
	 * @param number the number
	 * @return the document
	 */
	IWFWorkItem getDocument(int number) throws BpmLineException;

	/**
	 * Returns the total count.
	 * @return the total count
	 */
	long getTotalCount() throws BpmLineException;
}

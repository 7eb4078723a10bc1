// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFItems of the document server.
 */
public interface IWFItems
{
	/**
	 * Returns the document: a work item, or a process instance when the search finds those.
	 * @param number the number
	 * @return the document
	 */
	Object getDocument(int number) throws BpmLineException;

	/**
	 * Returns the total count.
	 * @return the total count
	 */
	long getTotalCount() throws BpmLineException;
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFReceiver of the document server.
 */
public interface IWFReceiver
{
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
	 * Returns the parallel type.
	 * @return the parallel type
	 */
	int getParallelType() throws BpmLineException;

	/**
	 * Sets the parallel type.
	 * @param number the number
	 */
	void setParallelType(int number) throws BpmLineException;
}

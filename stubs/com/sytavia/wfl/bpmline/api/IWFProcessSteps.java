// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFProcessSteps of the document server.
 */
public interface IWFProcessSteps
{
	/**
	 * Performs: add.
	 * @param processStep the process step
	 */
	void add(IWFProcessStep processStep) throws BpmLineException;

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
	IWFProcessStep getItem(int number) throws BpmLineException;

	/**
	 * Returns the item.
	 * @param number the number
	 * @return the item
	 */
	IWFProcessStep getItem(long number) throws BpmLineException;
}

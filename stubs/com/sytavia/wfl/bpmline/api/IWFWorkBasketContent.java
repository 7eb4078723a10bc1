// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

import java.util.Date;

/**
 * WFWorkBasketContent of the document server.
 */
public interface IWFWorkBasketContent
{
	/**
	 * Returns the work item total count.
	 * @return the work item total count
	 */
	long getWorkItemTotalCount() throws BpmLineException;

	/**
	 * Returns the work items.
	 * @return the work items
	 */
	IWFWorkItems getWorkItems() throws BpmLineException;

	/**
	 * Performs: refresh.
	 * @param flag the flag
	 */
	void refresh(boolean flag) throws BpmLineException;

	/**
	 * Sets the from date.
	 * @param date the date
	 */
	void setFromDate(Date date) throws BpmLineException;

	/**
	 * Sets the from date mode.
	 * @param number the number
	 */
	void setFromDateMode(int number) throws BpmLineException;

	/**
	 * Sets the hit limit.
	 * @param number the number
	 */
	void setHitLimit(int number) throws BpmLineException;

	/**
	 * Sets the to date.
	 * @param date the date
	 */
	void setToDate(Date date) throws BpmLineException;

	/**
	 * Sets the to date mode.
	 * @param number the number
	 */
	void setToDateMode(int number) throws BpmLineException;

	/**
	 * Sets the working status.
	 * @param number the number
	 */
	void setWorkingStatus(int number) throws BpmLineException;
}

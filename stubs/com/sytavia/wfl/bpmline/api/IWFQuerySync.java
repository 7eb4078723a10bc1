// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

import java.util.Date;

/**
 * WFQuerySync of the document server.
 */
public interface IWFQuerySync
{
	/**
	 * Returns the execute.
	 * @return the execute
	 */
	IWFItems execute() throws BpmLineException;

	/**
	 * Returns the from clause.
	 * @return the from clause
	 */
	String getFromClause() throws BpmLineException;

	/**
	 * Returns the order by clause.
	 * @return the order by clause
	 */
	String getOrderByClause() throws BpmLineException;

	/**
	 * Returns the query descriptors.
	 * @return the query descriptors
	 */
	IWFDescriptors getQueryDescriptors() throws BpmLineException;

	/**
	 * Returns the where clause.
	 * @return the where clause
	 */
	String getWhereClause() throws BpmLineException;

	/**
	 * Performs: include copies.
	 * @param flag the flag
	 */
	void includeCopies(boolean flag) throws BpmLineException;

	/**
	 * Sets the end date.
	 * @param endDate the end date
	 */
	void setEndDate(Date endDate) throws BpmLineException;

	/**
	 * Sets the hit limit.
	 * @param number the number
	 */
	void setHitLimit(int number) throws BpmLineException;

	/**
	 * Sets the order by clause.
	 * @param orderBy the order by
	 */
	void setOrderByClause(String orderBy) throws BpmLineException;

	/**
	 * Sets the start date.
	 * @param startDate the start date
	 */
	void setStartDate(Date startDate) throws BpmLineException;

	/**
	 * Sets the where clause.
	 * @param value the value
	 */
	void setWhereClause(String value) throws BpmLineException;
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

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
	IWFItems execute();

	/**
	 * Returns the from clause.
	 * @return the from clause
	 */
	String getFromClause();

	/**
	 * Returns the order by clause.
	 * @return the order by clause
	 */
	String getOrderByClause();

	/**
	 * Returns the query descriptors.
	 * @return the query descriptors
	 */
	IWFDescriptors getQueryDescriptors();

	/**
	 * Returns the where clause.
	 * @return the where clause
	 */
	String getWhereClause();

	/**
	 * Performs: include copies.
	 * @param flag the flag
	 */
	void includeCopies(boolean flag);

	/**
	 * Sets the end date.
	 * @param endDate the end date
	 */
	void setEndDate(Date endDate);

	/**
	 * Sets the hit limit.
	 * @param number the number
	 */
	void setHitLimit(int number);

	/**
	 * Sets the order by clause.
	 * @param orderBy the order by
	 */
	void setOrderByClause(String orderBy);

	/**
	 * Sets the start date.
	 * @param startDate the start date
	 */
	void setStartDate(Date startDate);

	/**
	 * Sets the where clause.
	 * @param value the value
	 */
	void setWhereClause(String value);
}

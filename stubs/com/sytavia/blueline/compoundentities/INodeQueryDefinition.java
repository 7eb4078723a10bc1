// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

import java.util.Date;

/**
 * NodeQueryDefinition of the document server.
 */
public interface INodeQueryDefinition
{
	/**
	 * Returns the databases.
	 * @return the databases
	 */
	String[] getDatabases();

	/**
	 * Returns the hit limit.
	 * @return the hit limit
	 */
	long getHitLimit();

	/**
	 * Returns the sql statement.
	 * @return the sql statement
	 */
	String getSQLStatement();

	/**
	 * Returns the search range count.
	 * @return the search range count
	 */
	long getSearchRangeCount();

	/**
	 * Returns the search range end.
	 * @return the search range end
	 */
	Date getSearchRangeEnd();

	/**
	 * Returns the search range start.
	 * @return the search range start
	 */
	Date getSearchRangeStart();

	/**
	 * Returns the search range unit.
	 * @return the search range unit
	 */
	SearchRangeUnit getSearchRangeUnit();

	/**
	 * Returns the timeout.
	 * @return the timeout
	 */
	int getTimeout();

	/**
	 * Sets the databases.
	 * @param values the values
	 */
	void setDatabases(String[] values);

	/**
	 * Sets the hit limit.
	 * @param number the number
	 */
	void setHitLimit(int number);

	/**
	 * Sets the sql statement.
	 * @param value the value
	 */
	void setSQLStatement(String value);

	/**
	 * Sets the search range count.
	 * @param number the number
	 */
	void setSearchRangeCount(int number);

	/**
	 * Sets the search range end.
	 * @param end the end
	 */
	void setSearchRangeEnd(Date end);

	/**
	 * Sets the search range start.
	 * @param start the start
	 */
	void setSearchRangeStart(Date start);

	/**
	 * Sets the search range unit.
	 * @param searchRangeUnit the search range unit
	 */
	void setSearchRangeUnit(SearchRangeUnit searchRangeUnit);

	/**
	 * Sets the timeout.
	 * @param number the number
	 */
	void setTimeout(int number);
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * StringMatrix of the document server.
 */
public interface IStringMatrix
{
	/**
	 * Returns the column count.
	 * @return the column count
	 */
	int getColumnCount();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the original value.
	 * @param number the number
	 * @param number2 the number2
	 * @return the original value
	 */
	String getOriginalValue(int number, int number2);

	/**
	 * Returns the row count.
	 * @return the row count
	 */
	int getRowCount();

	/**
	 * Returns the systemid.
	 * @return the systemid
	 */
	String getSystemID();

	/**
	 * Returns the value.
	 * @param session the session
	 * @param number the number
	 * @param number2 the number2
	 * @return the value
	 */
	String getValue(ISession session, int number, int number2);
}

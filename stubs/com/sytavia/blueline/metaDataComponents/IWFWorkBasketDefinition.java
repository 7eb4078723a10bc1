// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import java.util.Date;

/**
 * WFWorkBasketDefinition of the document server.
 */
public interface IWFWorkBasketDefinition
{
	/**
	 * Returns the hit limit.
	 * @return the hit limit
	 */
	int getHitLimit();

	/**
	 * Returns the range.
	 * @return the range
	 */
	int getRange();

	/**
	 * Returns the range from.
	 * @return the range from
	 */
	Date getRangeFrom();

	/**
	 * Returns the range to.
	 * @return the range to
	 */
	Date getRangeTo();

	/**
	 * Returns the range unit.
	 * @return the range unit
	 */
	int getRangeUnit();

	/**
	 * Returns the wf work basket view.
	 * @param value the value
	 * @return the wf work basket view
	 */
	IWFWorkBasketView getWFWorkBasketView(String value);

	/**
	 * Returns the working status.
	 * @return the working status
	 */
	int getWorkingStatus();

	/**
	 * Tells whether auto open.
	 * @return the auto open
	 */
	boolean isAutoOpen();

	/**
	 * Tells whether end range open.
	 * @return the end range open
	 */
	boolean isEndRangeOpen();

	/**
	 * Tells whether start range open.
	 * @return the start range open
	 */
	boolean isStartRangeOpen();
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import java.util.Date;

/**
 * WFWorkflowItemQueryDlg of the document server.
 */
public interface IWFWorkflowItemQueryDlg
{
	/**
	 * Returns the components.
	 * @return the components
	 */
	IComponent[] getComponents();

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGUID();

	/**
	 * Returns the hit limit.
	 * @return the hit limit
	 */
	int getHitLimit();

	/**
	 * Returns the result definition dlg.
	 * @return the result definition dlg
	 */
	IWFResultDlg getResultDefinitionDlg();

	/**
	 * Returns the start date.
	 * @return the start date
	 */
	Date getStartDate();

	/**
	 * Returns the type.
	 * @return the type
	 */
	String getType();

	/**
	 * Tells whether end range open.
	 * @return the end range open
	 */
	boolean isEndRangeOpen();

	/**
	 * Tells whether partial matching.
	 * @return the partial matching
	 */
	boolean isPartialMatching();

	/**
	 * Tells whether start range open.
	 * @return the start range open
	 */
	boolean isStartRangeOpen();
}

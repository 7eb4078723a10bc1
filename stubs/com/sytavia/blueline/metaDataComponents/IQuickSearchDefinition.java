// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import java.util.Date;

/**
 * QuickSearchDefinition of the document server.
 */
public interface IQuickSearchDefinition
{
	/**
	 * Returns the classi ds.
	 * @return the classi ds
	 */
	String[] getClassIDs();

	/**
	 * Returns the databasei ds.
	 * @return the databasei ds
	 */
	String[] getDatabaseIDs();

	/**
	 * Returns the hit limit.
	 * @return the hit limit
	 */
	int getHitLimit();

	/**
	 * Returns the hit limit threshold.
	 * @return the hit limit threshold
	 */
	int getHitLimitThreshold();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the max hits.
	 * @return the max hits
	 */
	int getMaxHits();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the query from.
	 * @return the query from
	 */
	Date getQueryFrom();

	/**
	 * Returns the query to.
	 * @return the query to
	 */
	Date getQueryTo();

	/**
	 * Returns the quick search shortcut definitions.
	 * @return the quick search shortcut definitions
	 */
	IQuickSearchShortcutDefinition[] getQuickSearchShortcutDefinitions();

	/**
	 * Returns the result dlg.
	 * @return the result dlg
	 */
	IResultDlg getResultDlg();

	/**
	 * Returns the search range.
	 * @return the search range
	 */
	int getSearchRange();

	/**
	 * Returns the search unit.
	 * @return the search unit
	 */
	int getSearchUnit();

	/**
	 * Returns the time limit.
	 * @return the time limit
	 */
	int getTimeLimit();

	/**
	 * Returns the user max hits.
	 * @return the user max hits
	 */
	int getUserMaxHits();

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

	/**
	 * Tells whether use all quick search shortcut definitions.
	 * @return the use all quick search shortcut definitions
	 */
	boolean isUseAllQuickSearchShortcutDefinitions();
}

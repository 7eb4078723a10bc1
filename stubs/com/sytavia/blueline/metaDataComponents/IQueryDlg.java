// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;
import java.util.Date;

/**
 * QueryDlg of the document server.
 */
public interface IQueryDlg extends IDialog
{
	/**
	 * Returns the arrangement.
	 * @return the arrangement
	 */
	int getArrangement();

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
	 * Returns the label.
	 * @return the label
	 */
	ILabel getLabel();

	/**
	 * Returns the max hits.
	 * @return the max hits
	 */
	int getMaxHits();

	/**
	 * Returns the query from.
	 * @return the query from
	 */
	Date getQueryFrom();

	/**
	 * Returns the range time line.
	 * @return the range time line
	 */
	int getRangeTimeLine();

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
	String getSearchUnit();

	/**
	 * Returns the time limit.
	 * @return the time limit
	 */
	long getTimeLimit();

	/**
	 * Returns the type.
	 * @return the type
	 */
	String getType();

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
	 * Tells whether partial matching.
	 * @return the partial matching
	 */
	boolean isPartialMatching();

	/**
	 * Tells whether show characterizing words.
	 * @return the show characterizing words
	 */
	boolean isShowCharacterizingWords();

	/**
	 * Tells whether show document viewer.
	 * @return the show document viewer
	 */
	boolean isShowDocumentViewer();

	/**
	 * Tells whether start range open.
	 * @return the start range open
	 */
	boolean isStartRangeOpen();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.ISession;
import java.util.Date;

/**
 * QuickSearchShortcutDefinition of the document server.
 */
public interface IQuickSearchShortcutDefinition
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
	 * Returns the descriptor.
	 * @return the descriptor
	 */
	IDescriptor getDescriptor();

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
	 * Returns the minimum proposal filter length.
	 * @return the minimum proposal filter length
	 */
	int getMinimumProposalFilterLength();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the operator.
	 * @return the operator
	 */
	String getOperator();

	/**
	 * Returns the proposal filter.
	 * @return the proposal filter
	 */
	int getProposalFilter();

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
	 * Returns the shortcut.
	 * @return the shortcut
	 */
	String getShortcut();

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
	 * Tells whether partial matching.
	 * @return the partial matching
	 */
	boolean isPartialMatching();

	/**
	 * Tells whether show proposals.
	 * @return the show proposals
	 */
	boolean isShowProposals();

	/**
	 * Tells whether start range open.
	 * @return the start range open
	 */
	boolean isStartRangeOpen();

	/**
	 * Tells whether use default classi ds.
	 * @return the use default classi ds
	 */
	boolean isUseDefaultClassIDs();

	/**
	 * Tells whether use default limits.
	 * @return the use default limits
	 */
	boolean isUseDefaultLimits();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Returns the tool tip text.
	 * @param session the session
	 * @return the tool tip text
	 */
	String getToolTipText(ISession session);

	/**
	 * Returns the descriptorid.
	 * @return the descriptorid
	 */
	String getDescriptorID();

	/**
	 * Returns the minimum input length.
	 * @return the minimum input length
	 */
	int getMinimumInputLength();
}

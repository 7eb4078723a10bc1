// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * WFResultControl of the document server.
 */
public interface IWFResultControl extends IResultListControl
{
	/**
	 * Returns the alignment.
	 * @return the alignment
	 */
	int getAlignment();

	/**
	 * Returns the hierarchy level.
	 * @return the hierarchy level
	 */
	int getHierarchyLevel();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

	/**
	 * Returns the sort level.
	 * @return the sort level
	 */
	int getSortLevel();

	/**
	 * Returns the sort order.
	 * @return the sort order
	 */
	int getSortOrder();

	/**
	 * Returns the title.
	 * @return the title
	 */
	String getTitle();

	/**
	 * Tells whether visible.
	 * @return the visible
	 */
	boolean isVisible();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * ResultControl of the document server.
 */
public interface IResultControl extends IResultListControl
{
	/**
	 * Returns the alignment.
	 * @return the alignment
	 */
	int getAlignment();

	/**
	 * Returns the display value format rule.
	 * @return the display value format rule
	 */
	ColumnValueFormatRule getDisplayValueFormatRule();

	/**
	 * Returns the filter value format rule.
	 * @return the filter value format rule
	 */
	ColumnValueFormatRule getFilterValueFormatRule();

	/**
	 * Returns the group value format rule.
	 * @return the group value format rule
	 */
	ColumnValueFormatRule getGroupValueFormatRule();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the iconid.
	 * @return the iconid
	 */
	String getIconID();

	/**
	 * Returns the multiple sort.
	 * @return the multiple sort
	 */
	int getMultipleSort();

	/**
	 * Returns the single key change control definition.
	 * @return the single key change control definition
	 */
	IControl getSingleKeyChangeControlDefinition();

	/**
	 * Returns the single key change dialog title.
	 * @return the single key change dialog title
	 */
	String getSingleKeyChangeDialogTitle();

	/**
	 * Returns the sort order.
	 * @return the sort order
	 */
	int getSortOrder();

	/**
	 * Returns the sort position.
	 * @return the sort position
	 */
	int getSortPosition();

	/**
	 * Returns the tool tip text.
	 * @return the tool tip text
	 */
	String getToolTipText();

	/**
	 * Tells whether hide when empty.
	 * @return the hide when empty
	 */
	boolean isHideWhenEmpty();

	/**
	 * Tells whether visible.
	 * @return the visible
	 */
	boolean isVisible();

	/**
	 * Returns the label.
	 * @param session the session
	 * @return the label
	 */
	String getLabel(ISession session);

	/**
	 * Returns the label.
	 * @return the label
	 */
	String getLabel();
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * TabbedDlgControl of the document server.
 */
public interface ITabbedDlgControl extends IControl
{
	/**
	 * Returns the default tab.
	 * @return the default tab
	 */
	int getDefaultTab();

	/**
	 * Returns the tab class.
	 * @param number the number
	 * @return the tab class
	 */
	String getTabClass(int number);

	/**
	 * Returns the tab count.
	 * @return the tab count
	 */
	int getTabCount();

	/**
	 * Returns the tab display string.
	 * @param session the session
	 * @param number the number
	 * @return the tab display string
	 */
	String getTabDisplayString(ISession session, int number);

	/**
	 * Returns the tab dlgguid.
	 * @param number the number
	 * @return the tab dlgguid
	 */
	String getTabDlgGUID(int number);

	/**
	 * Returns the tab name.
	 * @param number the number
	 * @return the tab name
	 */
	String getTabName(int number);

	/**
	 * Returns the tab title.
	 * @param number the number
	 * @return the tab title
	 */
	String getTabTitle(int number);

	/**
	 * Tells whether tab enabled.
	 * @param number the number
	 * @return the tab enabled
	 */
	boolean isTabEnabled(int number);

	/**
	 * Tells whether tab excluded.
	 * @param number the number
	 * @return the tab excluded
	 */
	boolean isTabExcluded(int number);

	/**
	 * Tells whether tab read only.
	 * @param number the number
	 * @return the tab read only
	 */
	boolean isTabReadOnly(int number);

	/**
	 * Tells whether tab visible.
	 * @param number the number
	 * @return the tab visible
	 */
	boolean isTabVisible(int number);

	/**
	 * Tells whether use parent dlg definitions only.
	 * @return the use parent dlg definitions only
	 */
	boolean isUseParentDlgDefinitionsOnly();

	/**
	 * A tab of a tabbed dialog control.
	 */
	interface ITabbedDlgTab
	{
	}
}

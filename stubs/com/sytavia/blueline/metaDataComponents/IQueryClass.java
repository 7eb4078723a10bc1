// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * QueryClass of the document server.
 */
public interface IQueryClass
{
	/**
	 * Returns the default body notification templateid.
	 * @return the default body notification templateid
	 */
	String getDefaultBodyNotificationTemplateID();

	/**
	 * Returns the default subject notification templateid.
	 * @return the default subject notification templateid
	 */
	String getDefaultSubjectNotificationTemplateID();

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
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the parent categoryid.
	 * @return the parent categoryid
	 */
	String getParentCategoryID();

	/**
	 * Returns the query dlg.
	 * @param value the value
	 * @return the query dlg
	 */
	IQueryDlg getQueryDlg(String value);

	/**
	 * Returns the query dlg types.
	 * @return the query dlg types
	 */
	String[] getQueryDlgTypes();

	/**
	 * Returns the query dlgs.
	 * @return the query dlgs
	 */
	IQueryDlg[] getQueryDlgs();

	/**
	 * Tells whether retention state active enabled.
	 * @return the retention state active enabled
	 */
	boolean isRetentionStateActiveEnabled();

	/**
	 * Tells whether retention state removed enabled.
	 * @return the retention state removed enabled
	 */
	boolean isRetentionStateRemovedEnabled();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);
}

// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;
import java.util.List;

/**
 * DBRecordSelector of the document server.
 */
public interface IDBRecordSelector extends IControl
{
	/** Values are only selected. */
	int EDITMODE_SELECT_ONLY = 0;

	/** Any value may be typed; it filters the list. */
	int EDITMODE_ANY_VALUE_WITH_FILTER = 2;

	/**
	 * Returns the default values.
	 * @return the default values
	 */
	List<String> getDefaultValues();

	/**
	 * Returns the dialog caption.
	 * @return the dialog caption
	 */
	String getDialogCaption();

	/**
	 * Returns the dialog caption.
	 * @param session the session
	 * @return the dialog caption
	 */
	String getDialogCaption(ISession session);

	/**
	 * Returns the display name compact edit.
	 * @return the display name compact edit
	 */
	String getDisplayNameCompactEdit();

	/**
	 * Returns the edit mode.
	 * @return the edit mode
	 */
	int getEditMode();

	/**
	 * Returns the jdbc connection string.
	 * @return the jdbc connection string
	 */
	String getJdbcConnectionString();

	/**
	 * Returns the jdbc password.
	 * @return the jdbc password
	 */
	String getJdbcPassword();

	/**
	 * Returns the jdbc user name.
	 * @return the jdbc user name
	 */
	String getJdbcUserName();

	/**
	 * Returns the key field.
	 * @return the key field
	 */
	String getKeyField();

	/**
	 * Returns the relationship operator.
	 * @return the relationship operator
	 */
	int getRelationshipOperator();

	/**
	 * Returns the sql query.
	 * @return the sql query
	 */
	String getSqlQuery();

	/**
	 * Tells whether compact mode.
	 * @return the compact mode
	 */
	boolean isCompactMode();

	/**
	 * Tells whether data must match.
	 * @return the data must match
	 */
	boolean isDataMustMatch();

	/**
	 * Tells whether use check boxes.
	 * @return the use check boxes
	 */
	boolean isUseCheckBoxes();
}

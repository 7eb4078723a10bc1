// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;
import java.util.List;

/**
 * CategoryTree of the document server.
 */
public interface ICategoryTree extends IControl
{
	/** Every item may be selected. */
	int SELECT_FILTER_ALL_ITEMS = 0;

	/** Only leaf items may be selected. */
	int SELECT_FILTER_LEAVE_ITEMS = 1;

	/**
	 * Returns the category field.
	 * @return the category field
	 */
	int getCategoryField();

	/**
	 * Returns the category item table.
	 * @return the category item table
	 */
	String getCategoryItemTable();

	/**
	 * Returns the category start item table.
	 * @return the category start item table
	 */
	String getCategoryStartItemTable();

	/**
	 * Returns the category tree field.
	 * @return the category tree field
	 */
	CategoryTreeField getCategoryTreeField();

	/**
	 * Returns the column nameid.
	 * @return the column nameid
	 */
	String getColumnNameID();

	/**
	 * Returns the column name name.
	 * @return the column name name
	 */
	String getColumnNameName();

	/**
	 * Returns the column name parentid.
	 * @return the column name parentid
	 */
	String getColumnNameParentID();

	/**
	 * Returns the column name position.
	 * @return the column name position
	 */
	String getColumnNamePosition();

	/**
	 * Returns the column name short name.
	 * @return the column name short name
	 */
	String getColumnNameShortName();

	/**
	 * Returns the content type.
	 * @return the content type
	 */
	CategoryTreeContentType getContentType();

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
	 * Returns the display field.
	 * @return the display field
	 */
	int getDisplayField();

	/**
	 * Returns the item select filter.
	 * @return the item select filter
	 */
	int getItemSelectFilter();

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
	 * Returns the order by.
	 * @return the order by
	 */
	String getOrderBy();

	/**
	 * Returns the organisation view mode.
	 * @return the organisation view mode
	 */
	OrganisationViewMode getOrganisationViewMode();

	/**
	 * Returns the organisation view start unitid.
	 * @return the organisation view start unitid
	 */
	String getOrganisationViewStartUnitID();

	/**
	 * Returns the organization order by field.
	 * @return the organization order by field
	 */
	int getOrganizationOrderByField();

	/**
	 * Returns the organization ordering.
	 * @return the organization ordering
	 */
	CategoryTreeOrdering getOrganizationOrdering();

	/**
	 * Returns the path separator.
	 * @return the path separator
	 */
	String getPathSeparator();

	/**
	 * Returns the relationship operator.
	 * @return the relationship operator
	 */
	int getRelationshipOperator();

	/**
	 * Returns the selectable orga items.
	 * @return the selectable orga items
	 */
	List<OrganisationViewElementType> getSelectableOrgaItems();

	/**
	 * Returns the start id.
	 * @return the start id
	 */
	String getStartId();

	/**
	 * Returns the string matrixid.
	 * @return the string matrixid
	 */
	String getStringMatrixID();

	/**
	 * Returns the string matrixid column.
	 * @return the string matrixid column
	 */
	int getStringMatrixIDColumn();

	/**
	 * Returns the string matrix name column.
	 * @return the string matrix name column
	 */
	int getStringMatrixNameColumn();

	/**
	 * Returns the string matrix order by column.
	 * @return the string matrix order by column
	 */
	int getStringMatrixOrderByColumn();

	/**
	 * Returns the string matrix ordering.
	 * @return the string matrix ordering
	 */
	CategoryTreeOrdering getStringMatrixOrdering();

	/**
	 * Returns the string matrix parentid column.
	 * @return the string matrix parentid column
	 */
	int getStringMatrixParentIDColumn();

	/**
	 * Returns the string matrix short name column.
	 * @return the string matrix short name column
	 */
	int getStringMatrixShortNameColumn();

	/**
	 * Returns the string matrix startid.
	 * @return the string matrix startid
	 */
	String getStringMatrixStartID();

	/**
	 * Tells whether auto numerate.
	 * @return the auto numerate
	 */
	boolean isAutoNumerate();

	/**
	 * Tells whether compact mode.
	 * @return the compact mode
	 */
	boolean isCompactMode();

	/**
	 * Tells whether ignore root item.
	 * @return the ignore root item
	 */
	boolean isIgnoreRootItem();

	/**
	 * Tells whether show categoryid.
	 * @return the show categoryid
	 */
	boolean isShowCategoryID();

	/**
	 * Tells whether show category short name.
	 * @return the show category short name
	 */
	boolean isShowCategoryShortName();

	/**
	 * Tells whether use path.
	 * @return the use path
	 */
	boolean isUsePath();
}

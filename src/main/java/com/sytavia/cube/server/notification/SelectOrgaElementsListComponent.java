/*
 * Builds a grid of organizational elements whose ids arrive from the browser as
 * semicolon-separated request parameters. initialize sets grid options, initColumns defines the
 * columns and default sort, and initData merges the id parameters into valueContainer, adds one
 * row per id the session's organization cache resolves, and writes the merged list back as hidden
 * form variables. getOpenLink gives each row an icon chosen by element type.
 */
package com.sytavia.cube.server.notification;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.UserIconWithMessageDisplayItem;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Component showing a list of subscription receivers. 
 * 
 */
public class SelectOrgaElementsListComponent extends Grid {
	/**
	 * These keys are passed both to appendColumn and to setItems for each row, so a key changed in
	 * only one place leaves that column empty.
	 */
	private static final String USERPIC = "userpic";
	private static final String COLUMN_DESCRIPTION = "2";
	private static final String COLUMN_NAME = "1";
	private static final String COLUMN_FIRSTNAME = "3";
	private static final String COLUMN_LASTNAME = "4";

	// received from js form -- they contain send  receivers ids
	private List<String> valueContainer;

	@Override
	public String getOpenLink(Row row) throws EvitaWebException {
		Object object = row.getObject();
		String link = "";
		if (object instanceof OrganizationalElement) {
			OrganizationalElement element = (OrganizationalElement) object;
			String fileName = null;
			// The element type code picks the icon file: 4 user, 3 unit, 1 group, 2 role, so type
			// 3 gives "unit.png" under images/icons2015/orga.
			if (element.getType() == 4) {
				fileName = "user";
			} else if (element.getType() == 3) {
				fileName = "unit";
			} else if (element.getType() == 1) {
				fileName = "group";
			} else if (element.getType() == 2) {
				fileName = "role";
			}
			link = HTMLHelper.createImgDiv("images/icons2015/orga", fileName + ".png", "", "", 16, 16, "", null);
		}
		return link;
	}

	public SelectOrgaElementsListComponent() {
		valueContainer = new ArrayList<String>();
	}

	public boolean initialize() {
		getConfiguration().setContextMenuVisibility(true);
		getConfiguration().setShowFilters(false);
		configuration.getGroupConfiguration().setAdHocGrouping(false);
		// Columns must exist before initData runs, because rows fill their cells by column key.
		initColumns();
		initData();
		return true;
	}

	private void initColumns() {
		// initData fills picture cells under the same session check, which keeps this column and
		// its cells in step.
		if (webSession.isUserPictureDisplayEnabled()) {
			Column userpicColumn = Column.createColumn(table, USERPIC);
			table.appendFixedColumn(userpicColumn, USERPIC);
		}

		Column column = Column.createColumn(table, EvitaWebHelper.getLocalizedText(
				table.getComponent().getWebSession().getLocalization(), "TXT_NAME"));
		table.appendColumn(column, COLUMN_NAME);

		column = Column.createColumn(table, EvitaWebHelper.getLocalizedText(
				table.getComponent().getWebSession().getLocalization(), "TXT_DESCRIPTION"));
		table.appendColumn(column, COLUMN_DESCRIPTION);

		column = Column.createColumn(table, EvitaWebHelper.getLocalizedText(
				table.getComponent().getWebSession().getLocalization(), "TXT_FIRST_NAME"));
		table.appendColumn(column, COLUMN_FIRSTNAME);

		column = Column.createColumn(table, EvitaWebHelper.getLocalizedText(
				table.getComponent().getWebSession().getLocalization(), "TXT_LAST_NAME"));
		table.appendColumn(column, COLUMN_LASTNAME);

		// Runs after every column is appended because the sort looks up the name column's number
		// from the table.
		addDefaultNameColumnSorting();
	}
	
	private void addDefaultNameColumnSorting() {
		ColumnToSort columnToSort = new ColumnToSort();
		columnToSort.setColumnNumber(table.getColumnNumber(COLUMN_NAME));
		columnToSort.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC);
		table.addColumnToSort(columnToSort);
	}

	private void initData() {
		// Base list and additions are merged first and removals last, so an id sent both to add
		// and to remove ends up absent: values "a;b", valuesadd "c" and valuesremove "a" leave [b,
		// c].
		updateValues("values", true);

		updateValues("valuesadd", true);

		updateValues("valuesremove", false);

		if (!valueContainer.isEmpty()) {
			for (String str : valueContainer) {
				OrganizationalElement oe = webSession.getOrganizationCache().getOrganizationalElement(str);
				// A row is built for every id but appended only when the cache resolves it, so
				// unknown ids add no row and leave no gap in the row numbers.
				Row row = Row.createRow(table, oe, str);
				row.getCheckBox().setValue(str);
				if (oe != null) {
					row.setRowNumber(table.getNumberOfRows()  + 1);
					table.appendRow(row);
					if (webSession.isUserPictureDisplayEnabled()) {
						Items userItem = UserIconWithMessageDisplayItem.create(table, oe.getId());
						table.setItems(row, USERPIC, userItem);
					}

					Item itemName = new Item(table);
					itemName.setItem(OrganizationalHelper.getNameEncryptedIfNeeded(webSession, oe));
					Items items = new Items(table, itemName);
					table.setItems(row, COLUMN_NAME, items);

					Item itemDesc = new Item(table);
					itemDesc.setItem(oe.getDescription());
					Items items2 = new Items(table, itemDesc);
					table.setItems(row, COLUMN_DESCRIPTION, items2);

					Item itemFN = new Item(table);
					itemFN.setItem(oe.getFirstName());
					Items items3 = new Items(table, itemFN);
					table.setItems(row, COLUMN_FIRSTNAME, items3);

					Item itemLN = new Item(table);
					itemLN.setItem(oe.getLastName());
					Items items4 = new Items(table, itemLN);
					table.setItems(row, COLUMN_LASTNAME, items4);
				}
			}
		}

		// The merged list becomes the new "values" field and the add and remove fields are
		// cleared, so the next request starts from the current list with no pending changes.
		String originalD = StringUtils.join(valueContainer, ";");
		HTMLHelper.Parameters pOrig = new HTMLHelper.Parameters("values", originalD);
		HTMLHelper.Parameters pAdd = new HTMLHelper.Parameters("valuesadd", "");
		HTMLHelper.Parameters pRemove = new HTMLHelper.Parameters("valuesremove", "");

		HTMLHelper.Parameters[] hidden = new HTMLHelper.Parameters[3];
		hidden[0] = pOrig;
		hidden[1] = pAdd;
		hidden[2] = pRemove;
		configuration.setHiddenVariables(hidden);
	}

	/**
	 * Adds each id not yet held, or removes it; an absent or empty parameter changes nothing.
	 * Because adds skip ids already present, valueContainer never holds duplicates and one remove
	 * call drops an id completely.
	 */
	private void updateValues(String parameterName, boolean addValue) {
		String ids = getRequestData().getParameter(parameterName);
		if (ids != null && !"".equals(ids)) {
			// "a;b;" thus yields three ids, the last one empty, which is handled like any other.
			String[] idArray = ids.split(";", -1); // -1 -> do not omit trailing
													// empty strings
			for (String str : idArray) {
				if (addValue) {
					if (!valueContainer.contains(str)) {
						valueContainer.add(str);
					}
				} else {
					valueContainer.remove(str);
				}
			}
		}
	}

	@Override
	public int getDragListState() {
		return 0;
	}

	@Override
	public int getDragItemState() { return 0; }
}

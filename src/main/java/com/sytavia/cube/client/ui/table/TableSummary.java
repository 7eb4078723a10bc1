package com.sytavia.cube.client.ui.table;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Provides information about table columns.
 */
public class TableSummary {

	/**
	 * Column list and the id-to-index map must stay in step; addColumnInfo keeps them in step,
	 * setColumnInfo replaces only the list.
	 */
	private Vector<HeaderColumnData> columnInfo = new Vector<HeaderColumnData>();

	private Map<String, Integer> quickReference = new HashMap<String, Integer>();

	private ClassicGrid parent;

	/**
	 * Counts columns marked predefined as they are added.
	 */
	int numberOfPredefinedColumns = 0;

	public int getNumberOfPredefinedColumns() {
		return numberOfPredefinedColumns;
	}

	public int getNumberOfVisibleColumns() {
		int counter = 0;
		for (int i = 0; i < getColumnInfo().size(); i++) {
			if (this.canColumnBeShown(i)) {
				counter++;
			}
		}

		return counter;
	}

	/**
	 * Predefined columns "chk" and "open" are checkbox and icon. Those columns are only added when
	 * visible, so if the checkbox is hidden the icon sits at index 0; an index outside the list
	 * throws.
	 */
	public boolean canColumnBeShown(int counter) {
		HeaderColumnData hcdTemp;
		hcdTemp = getColumnInfo().elementAt(counter);

		if (hcdTemp.isPredefined()) {
			if ("chk".equals(hcdTemp.getId()) && !parent.getConfiguration().isCheckBoxVisible()) {
				return false;
			}

			if ("open".equals(hcdTemp.getId()) && !parent.getConfiguration().isIconVisible()) {
				return false;
			}

		}

		if (!hcdTemp.isVisible())
			return false;

		return true;
	}

	public ClassicGrid getParent() {
		return parent;
	}

	public void setParent(ClassicGrid parent) {
		this.parent = parent;
	}

	public void addColumnInfo(HeaderColumnData hcd) {
		columnInfo.add(hcd);
		if (hcd.isPredefined()) {
			numberOfPredefinedColumns++;
		}
		// A duplicate id overwrites the map entry, so lookups return the last added column.
		quickReference.put(hcd.getId(), columnInfo.size() - 1);
	}

	/**
	 * Returns -1 for an unknown id.
	 */
	public int getColumnNumber(String columnId) {
		int result = -1;
		Integer temp = quickReference.get(columnId);

		if (temp != null)
			result = temp.intValue();

		return result;
	}

	/**
	 * Creates TableSummary and initializes inner columns for checkbox and
	 * icon.
	 */
	public static TableSummary createTableSummary(ClassicGrid parent) {
		return new TableSummary(parent);
	}

	public Vector<HeaderColumnData> getColumnInfo() {
		return columnInfo;
	}

	public void setColumnInfo(Vector<HeaderColumnData> columnInfo) {
		this.columnInfo = columnInfo;
	}

	private TableSummary() {
	}

	/**
	 * Requires a parent with a configuration, read while the standard columns are added.
	 */
	private TableSummary(ClassicGrid parent) {
		this.parent = parent;
		addStandardColumns();
	}

	/**
	 * Adds predefined columns such as the check box and the icon columns.
	 */
	private void addStandardColumns() {
		HeaderColumnData hcdTemp = new HeaderColumnData();
		if (parent.getConfiguration().isCheckBoxVisible()) {
			hcdTemp.setId("chk");
			hcdTemp.setName("chk");
			hcdTemp.setDisplayName("");
			hcdTemp.setVisible(true);
			hcdTemp.setPredefined(true);
			addColumnInfo(hcdTemp);
		}

		if (parent.getConfiguration().isIconVisible()) {
			hcdTemp = new HeaderColumnData();
			hcdTemp.setId("open");
			hcdTemp.setName("open");
			hcdTemp.setDisplayName("");
			hcdTemp.setVisible(true);
			hcdTemp.setPredefined(true);
			addColumnInfo(hcdTemp);
		}
	}
}

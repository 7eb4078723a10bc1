package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;

/**
 * Basic implementation of a {@link Grid} object to display and handle the data
 * for checkboxes (or radiobuttons) in a table.
 * 
 */
public class CheckBoxGrid extends Grid {

	// Name of the JavaScript array used for the checkboxes
	private String arrayName = "rights";

	@Override
	public int getDragItemState() {
		return 0;
	}

	@Override
	public int getDragListState() {
		return 0;
	}

	public String getJavaScriptArrayName() {
		return arrayName;
	}

	public void setJavaScriptArrayName(String val) {
		this.arrayName = val;
	}

	/**
	 * Return the {@link CheckBox} object in the table cell which stands on the
	 * requested position.
	 *
	 * @param row
	 * @param column
	 * @return The check box of the cell, or null if the table has no rows or the cell does not exist
	 * @throws EvitaWebException
	 */
	protected CheckBox getCheckBox(int row, int column) throws EvitaWebException {

		// An empty table returns null without checking the indexes. Otherwise a bad row or column
		// throws, and a missing row or column object returns null.
		if (table.getNumberOfRows() > 0) {
			if (row < 0 || row >= getNumberOfRows()) {
				throw new EvitaWebException("Row number [" + row + "] is invalid.");
			}

			if (!table.exists(column)) {
				throw new EvitaWebException("Column number [" + column + "] is invalid.");
			}

			Row tRow = table.getRow(row);

			if (tRow != null) {
				Column tCol = tRow.getColumn(column);

				if (tCol != null) {
					// The cast assumes every cell display item in this grid is a CheckBox; any
					// other type throws ClassCastException.
					CheckBox tResult = (CheckBox) tCol.getItems().getItem().getDisplayItem();

					if (tResult == null) {
						throw new EvitaWebException("Unexpected error. No check box found.....");
					}

					return (tResult);
				}
			}
		}

		return null;
	}
}

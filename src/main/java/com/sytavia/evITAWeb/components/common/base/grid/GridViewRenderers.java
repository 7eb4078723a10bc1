package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.common.table.rows.RowConfiguration;

/**
 * Static helpers that build HTML fragments for grid cells.
 */
public class GridViewRenderers {
	/**
	 * Create checkbox cell.
	 *
	 * @param configuration
	 * 		the grid configuration
	 * @param currentRowId
	 * 		the current row id.
	 * @param currentRow
	 * 		the current row
	 * @param touchmode
	 * 		defines a touch mode grid
	 * @param index
	 * 		index defines position of current row
	 * @param customClassName
	 * 		class name of the CheckBoxCell, if no custom class is required please pass an empty or nullstring
	 * @param displayNoBorder
	 * 		boolean flag for no border
	 * @return the string
	 */
	public static String createCheckBoxCellHTML(GridConfiguration configuration, String currentRowId, Row currentRow,
			boolean touchmode, int index, String customClassName, boolean displayNoBorder) {

		// Returns an HTML cell with the row's checkbox, or an empty string when the grid
		// configuration has no checkbox available.
		final CheckBox chkBox = currentRow.getCheckBox();
		// A null value is replaced with "" before rendering, which also changes the row's checkbox
		// object.
		if (chkBox.getValue() == null) {
			chkBox.setValue("");
		}
		final CheckBoxConfiguration chkBoxConfig = configuration.getCheckBox();
		String result;
		if (chkBoxConfig.isAvailable()) {
			final String onClick;
			// With browser events disabled, customClassName is passed in the onClick slot; this is
			// the code's behaviour and is left unchanged.
			if (configuration.isBrowserEventsEnabled()) {
				onClick = chkBox.getOnClick();
			} else {
				onClick = customClassName;
			}
			final RowConfiguration configuration1 = currentRow.getConfiguration();
			// The checkbox name is always "auswahl", and its id is "chk" followed by the row id,
			// for example "chk17".
			final String gridHTMLCheckBox = HTMLHelper.createCheckBox("auswahl", "chk" + currentRowId,
					chkBox.getValue(), configuration1.isChecked(), chkBoxConfig.isRadio(),
					configuration1.isReadOnly() || configuration.isReadonly(), onClick,customClassName);
			int cellIndex = 0;
			if (configuration.isModernGrid()) {
				String row_checkbox = " row-checkbox ";
				// A null class becomes " row-checkbox "; otherwise the marker is appended, for
				// example "sel" becomes "sel row-checkbox ".
				customClassName = customClassName == null ? row_checkbox : customClassName + row_checkbox;

				result = HTMLHelper.createCheckboxTD(gridHTMLCheckBox, customClassName,
						null, displayNoBorder, cellIndex, index, chkBoxConfig.isAvailable());
			} else {
				// The classic grid uses a plain TD with the original class and -1 as the last
				// argument.
				result = HTMLHelper.createTD(gridHTMLCheckBox, customClassName, null,
						cellIndex, index, -1).toString();
			}
		} else {
			result = "";
		}
		return result;
	}
}

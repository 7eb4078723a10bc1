/*
 * Shows the database rows of a DBRecordSelector control as a selectable grid. setControl supplies
 * the selector, then initialize refreshes its cache and key column, sets single or multiple
 * checkbox selection, and calls initializeTable. That method builds one column per result column,
 * reads preselected key values from the "vals" query parameter, and may turn a single value into a
 * wildcard filter. It then appends each matching result row, checking preselected keys as it goes,
 * and finally appends key-only rows for values that matched no row. The static helpers turn ? and
 * * masks into regular expressions, with an implicit trailing wildcard.
 */
package com.sytavia.evITAWeb.components.controls.dbrecordselector;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.grid.CheckBox;
import com.sytavia.evITAWeb.components.common.base.grid.CheckBoxConfiguration;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.GridConfiguration;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.htmlControls.DBRecordSelector;

import java.io.UnsupportedEncodingException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Represents a grid control for the {@link DBRecordSelector} object.
 *
 */
public class CubeDBRecordSelectorComponent extends Grid {

	/*
	 * Position info (row, column and key value) for a row within the grid.
	 */
	class DBRecPos {
		private int colNumber;
		private int rowNumber;
		String value = "";

		/**
		 * appendRow passes a 1-based row counter, the key column index plus one, and the key cell
		 * text.
		 */
		public DBRecPos(final int rowNumber, final int colNumber, final String value) {
			super();
			this.colNumber = colNumber;
			this.rowNumber = rowNumber;
			this.value = value;
		}

		public int getColNumber() {
			return this.colNumber;
		}

		public int getRowNumber() {
			return this.rowNumber;
		}

		public String getValue() {
			return this.value;
		}

		public void setColNumber(final int colNumber) {
			this.colNumber = colNumber;
		}

		public void setRowNumber(final int rowNumber) {
			this.rowNumber = rowNumber;
		}

		public void setValue(final String value) {
			this.value = value;
		}
	}

	/**
	 * Method to create a masked string with place holder for the special
	 * characters ? and *.<br>
	 * The following replacements will be made:<br>
	 * Placeholder ? will be replaced by the regex .{1} and placeholder * by .*
	 */
	public static String getMaskedStringWithPlaceHolder(final String maskedStringWithPlaceHolder) {
		// Traced for "a?b*": the first pass quotes "a" and appends .{1}, moving past the question
		// mark. The second pass quotes "b" and appends .*, giving \Qa\Eb.{1}\Qb\E.*, where each
		// literal part is quoted so that regex characters in it match literally. In each pass,
		// part is the length of the literal run up to the nearest wildcard, or to the end of the
		// string when none is left.
		if ((maskedStringWithPlaceHolder != null) && (maskedStringWithPlaceHolder.length() > 0)) {
			final StringBuilder sb = new StringBuilder();
			final int complete = maskedStringWithPlaceHolder.length();
			if (maskedStringWithPlaceHolder.contains("*") || maskedStringWithPlaceHolder.contains("?")) {
				int last = 0;
				do {
					int part = complete - last;
					int indexStar = maskedStringWithPlaceHolder.indexOf("*", last) - last;
					if ((indexStar > -1) && (indexStar < part)) {
						part = indexStar;
					}
					int indexQuestion = maskedStringWithPlaceHolder.indexOf("?", last) - last;
					String replacement = null;
					// When both wildcards remain, the nearer one wins; a question mark only wins
					// if it lies before the next star.
					if ((indexQuestion > -1) && (indexQuestion < part)) {
						part = indexQuestion;
						replacement = ".{1}";
					} else if (indexStar > -1) {
						replacement = ".*";
					}
					if (part > 0) {
						sb.append(Pattern.quote(maskedStringWithPlaceHolder.substring(last, last + part)));
					}
					if (replacement != null) {
						sb.append(replacement);
						// The extra 1 skips the wildcard character itself before the next pass.
						part = part + 1;
					}
					last = last + part;
				} while (complete > last);
			} else {
				sb.append(Pattern.quote(maskedStringWithPlaceHolder));
			}
			// If the mask does not end in a star, .* is appended, so "ab" becomes \Qab\E.* and
			// also matches "abc", giving a prefix match under Matcher.matches.
			if (maskedStringWithPlaceHolder.lastIndexOf("*") < complete - 1) {
				sb.append(".*");
			}
			return sb.toString();
		}
		return maskedStringWithPlaceHolder;
	}

	/**
	 * Method to create a {@link Pattern} object for a masked string with place
	 * holder for the special characters ? and *. Returns null if the masked
	 * string is empty.<br>
	 * The following replacements will be made:<br>
	 * Placeholder ? will be replaced by the regex .{1} and placeholder * by .*
	 *
	 * @param maskedStringWithPlaceHolder
	 *            The masked string
	 * @return The {@link Pattern} object or null if masked string is empty
	 */
	public static Pattern getPatternMaskedStringWithPlaceHolder(final String maskedStringWithPlaceHolder) {
		// Null or empty masks give a null Pattern, which appendRow treats as no filter.
		final String maskedString = getMaskedStringWithPlaceHolder(maskedStringWithPlaceHolder);
		if ((maskedString != null) && (maskedString.length() > 0)) {
			return Pattern.compile(maskedString);
		}
		return null;
	}

	/**
	 * Rebuilt in each initializeTable run; when it is null, every row is appended.
	 */
	private Pattern filterPattern;

	/**
	 * Key values from the "vals" parameter. An entry is removed when a row with that key is
	 * appended, so the values left over are those that had no row.
	 */
	private List<String> preSelectedValues;

	private DBRecordSelector recordSelector = null;

	/**
	 * Counts appended rows, including key-only rows for unmatched values; filtered-out rows return
	 * before the increment.
	 */
	private int rowNumber = 0;

	@Override
	public void createJavascriptMethods() {
		// Registers the selectMeOnly function that appendRow attaches to checkboxes when the
		// selector is single-value.
		this.createSelectMeOnlyJavascript();
		super.createJavascriptMethods();
	}

	@Override
	public int getDragItemState() {
		return 0;
	}

	@Override
	public int getDragListState() {
		return 0;
	}

	@Override
	public String getNavigation() {
		return "";
	}

	/**
	 * Initializes a grid object. Returns <code>true</code> if the grid object
	 * could be initialized successfully.
	 * 
	 * @return <code>true</code> if the initialization was successful
	 */
	public boolean initialize() throws EvitaWebException {
		// The document server and session are assigned only when both the web session and its DMS
		// session exist; otherwise the previous values stay.
		if (this.getWebSession() != null) {
			if (this.getWebSession().getDMSSession() != null) {
				this.documentServer = this.getWebSession().getDMSSession().getDocumentServer();
				this.isession = this.getWebSession().getDMSSession().getSession();
			}
		}
		// Without a DBRecordSelector passed to setControl, nothing is configured and the table is
		// not built.
		if (this.recordSelector == null) {
			return false;
		}
		// The cache check and key column lookup run first, because initializeTable reads the
		// column names, types, rows and key column number from the selector.
		this.recordSelector.checkDataSourceCache(this.webSession);
		this.recordSelector.fetchKeyFieldColumnNumber(this.webSession);
		final GridConfiguration gridConfig = this.getConfiguration();
		gridConfig.setSelectFirst(false);
		gridConfig.setShowOpenLink(false);
		final CheckBoxConfiguration checkBoxConfig = this.getConfiguration().getCheckBox();
		// Type 1 is used for multi-value selectors and type 2 for single-value ones, and
		// single-value rows also get the selectMeOnly click handler.
		if (this.recordSelector.isMultivalue()) {
			checkBoxConfig.setType(1);
		} else {
			checkBoxConfig.setType(2);
		}
		checkBoxConfig.setAvailable(true);
		checkBoxConfig.setVisible(this.recordSelector.isUseCheckBoxes());
		gridConfig.setKeepShowingSelectedRowsOnFilter(false);
		gridConfig.setShowCheckboxesOnFilter(true);
		this.initializeTable();
		return true;
	}

	public void setControl(final IControl control) {
		if (control instanceof DBRecordSelector) {
			this.recordSelector = (DBRecordSelector) control;
		}
	}

	/**
	 * Appends one row keyed by keyValueForRow; when a filter is set, the whole key must match it.
	 * Each cell becomes an Item stored under its column index as a string. The key cell supplies
	 * both the row's display text and the checkbox value.
	 */
	private void appendRow(final String keyValueForRow, final List<String> rowValues) {
		// Check mask
		if (this.filterPattern != null) {
			if (!this.filterPattern.matcher(keyValueForRow).matches()) {
				return;
			}
		}
		// The column number is 1-based in DBRecPos, while the key column number from the selector
		// is 0-based.
		final int columnNumber = this.recordSelector.getKeyFieldColumnNumber() + 1;
		final String rowDisplayer = rowValues.get(this.recordSelector.getKeyFieldColumnNumber());
		final Row row = Row.createRow(this.table, new DBRecPos(this.rowNumber + 1, columnNumber, rowDisplayer), rowDisplayer);
		final CheckBox columnCheckbox = row.getCheckBox();
		if (!this.recordSelector.isMultivalue()) {
			columnCheckbox.setOnClick("selectMeOnly(this);");
		}
		row.setRowNumber(this.table.getNumberOfRows() + 1);
		this.table.appendRow(row);

		for (int y = 0; y < rowValues.size(); y++) {
			final String oneItem = rowValues.get(y);
			final Item item = new Item(this.table);
			item.setItem(oneItem);
			final Column column = this.table.getColumn(y);
			this.setSortingElement(item, column);
			final Items items = new Items(this.table, item);
			final String lang = String.valueOf(y);
			this.table.setItems(row, lang, items);
			if (y == this.recordSelector.getKeyFieldColumnNumber()) {
				columnCheckbox.setValue(oneItem);
				// With vals "A;B", the row keyed "A" is checked and "A" is removed, leaving ["B"].
				// Vector.remove drops only the first occurrence, so a duplicated value can check a
				// second row.
				if (this.preSelectedValues.contains(keyValueForRow)) {
					row.getConfiguration().setChecked(true);
					this.preSelectedValues.remove(keyValueForRow);
				}
			}
		}

		this.rowNumber++;
	}

	private void initializeTable() {
		// Builds the table anew each time; the key column lookup must have run first, because a
		// key column of -1 stops after the header columns are built.
		this.table = new Table(0, 0, this);
		final boolean hideFilterIcons = true;
		final List<String> columnNames = this.recordSelector.getDataBaseResultColumnNames();
		for (int x = 0; x < columnNames.size(); x++) {
			final String oneColumnName = columnNames.get(x);
			final Column column = Column.createColumn(this.table, oneColumnName);
			// hideFilterIcons is always true, so no column shows a filter icon.
			if (hideFilterIcons) {
				column.getConfiguration().setShowFilter(false);
			}
			final String lang = String.valueOf(x);
			this.table.appendColumn(column, lang);
		}

		// Column types from the selector's cache are applied by position, and setSortingElement
		// later reads them to choose a sort key.
		for (int x = 0; x < this.recordSelector.getcachedDataBaseResultColumnTypes().size(); x++) {
			this.table.getColumn(x).setColumnType(this.recordSelector.getcachedDataBaseResultColumnTypes().get(x));
		}

		if (this.recordSelector.getKeyFieldColumnNumber() == -1) {
			// Error: Keyfield column not found!
			this.getLog().error("Keyfield column \"" + this.recordSelector.getKeyField() + "\" for DBRecordSelector not found");
			for (int i = 0; i < columnNames.size(); i++) {
				this.getLog().error("   Column found: \"" + columnNames.get(i) + "\"");
			}
			return;
		}

		this.preSelectedValues = new Vector<String>();
		if (this.requestData != null) {
			String vals = "";
			try {
				if (this.requestData.getQueryString() != null) {
					// The "vals" parameter is decoded as UTF-8; if decoding fails, the exception
					// is only logged and vals stays empty, so nothing is preselected.
					vals = EvitaWebHelper.getParameterFromUrl(this.requestData.getQueryString(), "vals", "UTF-8");
				}
			} catch (final UnsupportedEncodingException e) {
				this.getLog().debug("", e);
			}
			if (vals.compareTo("") != 0) {
				// String.split drops trailing empty strings, so "A;B;" gives [A, B], and the check
				// below adds an empty value back. A lone ";" yields no values at all, because
				// split returns an empty array and the check needs more than one character.
				final String[] valList = vals.split(";");

				for (int x = 0; x < valList.length; x++) {
					final String oneValue = valList[x];
					this.preSelectedValues.add(oneValue);
				}

				if ((vals.length() > 1) && (vals.charAt(vals.length() - 1) == ';')) {
					this.preSelectedValues.add("");
				}
			}
		}

		// In edit mode with a filter, a single preselected value such as "AB*" becomes the row
		// filter, so only keys starting with "AB" are listed.
		if (this.recordSelector.isEditModeActiveWithFilter() && (this.preSelectedValues.size() == 1) && (this.recordSelector.getKeyField() != null)) {
			this.filterPattern = getPatternMaskedStringWithPlaceHolder(this.preSelectedValues.get(0));
		} else {
			this.filterPattern = null;
		}

		// The list of unmatched values is created only when the selector has none and data need
		// not match; it is filled after all rows have been appended.
		final boolean addNotMatchingToList = (this.recordSelector.getNotMatchedKeyValues() == null) && !this.recordSelector.isDataMustMatch();
		if (addNotMatchingToList) {
			this.recordSelector.setNotMatchedKeyValues(new Vector<String>());
		}

		// Mandatory is set only when the control is editable; read-only, disabled or application
		// read-only controls get the read-only flag instead.
		if (!this.recordSelector.isReadonly() && this.recordSelector.isEnabled() && !this.recordSelector.isApplicationReadOnly() && this.recordSelector.isMandatory()) {
			this.getConfiguration().setMandatory(true);
		}

		if (this.recordSelector.isReadonly() || !this.recordSelector.isEnabled() || this.recordSelector.isApplicationReadOnly()) {
			this.getConfiguration().setReadonly(true);
		}

		final List<List<String>> rows = this.recordSelector.getDataBaseResultRows();
		for (int i = 0; i < rows.size(); i++) {
			final List<String> rowValues = rows.get(i);
			final String keyValueForRow = rowValues.get(this.recordSelector.getKeyFieldColumnNumber());
			this.appendRow(keyValueForRow, rowValues);
		}

		// After the loop, only preselected values that matched no row remain, and these are
		// recorded as unmatched.
		if (addNotMatchingToList) {
			this.recordSelector.getNotMatchedKeyValues().addAll(this.preSelectedValues);
		}

		// Each unmatched value gets a row that is empty except for its key cell. The same list is
		// reused across values, since appendRow copies each cell into a new Item. The filter also
		// applies to these rows.
		if (this.recordSelector.getNotMatchedKeyValues() != null) {
			final List<String> emptyRow = new ArrayList<String>();
			for (int x = 0; x < columnNames.size(); x++) {
				emptyRow.add("");
			}

			for (String notMatchedKeyValue : this.recordSelector.getNotMatchedKeyValues()) {
				emptyRow.set(this.recordSelector.getKeyFieldColumnNumber(), notMatchedKeyValue);
				this.appendRow(notMatchedKeyValue, emptyRow);
			}
		}

		// Hiding the key column keeps its values as checkbox values while removing the column from
		// view.
		if (!this.recordSelector.isKeyFieldVisible() && (this.recordSelector.getKeyFieldColumnNumber() != -1)) {
			// Hide the key field column when the key field is not visible
			final Column firstColumn = this.table.getColumn(this.recordSelector.getKeyFieldColumnNumber());
			if (firstColumn != null) {
				firstColumn.setVisible(false);
			}
		}
	}

	/**
	 * Picks a typed sort key from the column's java.sql.Types value, so "12" in an INTEGER column
	 * sorts as the number 12 rather than as text. Boolean.valueOf never throws: any text other
	 * than "true", ignoring case, gives false.
	 */
	private void setSortingElement(final Item item, final Column column) {
		final String itemString = String.valueOf(item.getItem());
		// Empty cells keep their default sort key. Non-empty cells in numeric or boolean columns
		// are parsed, and a value that does not parse keeps its default sort key.
		if (!itemString.isEmpty()) {
			try {
				if ((column.getColumnType() == Types.INTEGER) || (column.getColumnType() == Types.SMALLINT) || (column.getColumnType() == Types.TINYINT)) {
					item.setSortingItem(Integer.valueOf(String.valueOf(item.getItem())));
				}
				if (column.getColumnType() == Types.BIGINT) {
					item.setSortingItem(Long.valueOf(String.valueOf(item.getItem())));
				}
				if (column.getColumnType() == Types.DOUBLE) {
					item.setSortingItem(Double.valueOf(String.valueOf(item.getItem())));
				}
				if (column.getColumnType() == Types.BOOLEAN) {
					item.setSortingItem(Boolean.valueOf(String.valueOf(item.getItem())));
				}
			} catch (final NumberFormatException e) {
				this.getLog().debug("", e);
			}
		}
	}

	/**
	 * The generated script runs when a checkbox is clicked. If the box is now checked, it clicks
	 * every other checked checkbox or radio button in the page's first form whose value differs,
	 * so only one stays checked.
	 */
	protected void createSelectMeOnlyJavascript() {
		final StringBuilder sb = new StringBuilder(512);
		sb.append("function selectMeOnly(chk){ \n");
		sb.append("    if(!chk.checked) return; \n");
		sb.append("    var formItems=document.forms[0].elements; \n");
		sb.append("    var i=0; \n");
		sb.append("    for(i=0;i<formItems.length;i++){ \n");
		sb.append("        if(formItems[i].type==\"checkbox\" || formItems[i].type==\"radio\") { \n");
		sb.append("            if(formItems[i].checked){ \n");
		sb.append("                if(chk.value!=formItems[i].value){ \n");
		sb.append("                    formItems[i].click(); \n");
		sb.append("                } \n");
		sb.append("            } \n");
		sb.append("        } \n");
		sb.append("    } \n");
		sb.append("} \n");
		this.javaScripts.addMethod("selectMeOnly", sb.toString());
	}

}

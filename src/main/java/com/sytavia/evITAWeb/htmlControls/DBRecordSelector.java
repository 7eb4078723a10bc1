package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.cube.client.htmlControls.dbrs.DBRSTransferObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IDBRecordSelector;
import com.sytavia.evITAWeb.api.controls.scripting.IDBRecordSelectorControlScripting;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.util.sql.JDBCHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

/**
 * <p>
 * Database Selection List Control
 * </p>
 * <p>
 * This control is a database selection list used for selecting multiple values
 * from a database. It takes a SQL Statement to execute and creates a selection
 * list from a defined key field. When the selection list is shown to the user,
 * a variable display string can be shown, that contains variables from the
 * columns in the database, such as 'Name, Firstname'.
 * </p>
 */
public class DBRecordSelector extends DBControl implements IDBRecordSelector {

	private List<String> cachedDataBaseResultColumnNames = null;
	private List<Integer> cachedDataBaseResultColumnTypes = null;
	private List<List<String>> cachedDataBaseResultRows = null;
	private String compactModeDisplayString = null;
	private String dialogCaption = "";
	private String displayString = null;
	private HashMap<String, Integer> displayStringMatchMatrix = null;
	private boolean isDataMustMatch = false;
	private boolean isEditModeActive = false;
	private boolean isEditModeActiveWithFilter = false;
	private String keyField = "";
	private int keyFieldColumnNumber = -1;
	private boolean keyFieldVisible = true;
	private List<String> notMatchedKeyValues = null;
	private String sqlStatement;
	private static Pattern displayStringPattern = null;

	private static final String PLACE_HOLDER = "$$";

	private static final String PLACE_HOLDER_PATTERN = "\\$\\$";

	private String caption;

	private List<String> defaultValues = new ArrayList<>();

	private boolean useCheckBoxes;

	static {
		// Matches "$$column$$" placeholders; group 1 is the column name, which may not contain
		// "$". For example "$$Name$$, $$First$$" gives "Name" and "First".
		displayStringPattern = Pattern.compile(PLACE_HOLDER_PATTERN + "([^\\$]+)" + PLACE_HOLDER_PATTERN);
	}

	/**
	 * Executes SQL Query, and returns a JDBCHelper object that has the return
	 * values in it.
	 *
	 * @throws EvitaWebException
	 */
	public JDBCHelper callDataSource(WebSession session) throws EvitaWebException {

		JDBCHelper jdbcHelper = null;
		IDBRecordSelectorControlScripting scripting = null;

		if (getScripting() instanceof IDBRecordSelectorControlScripting) {
			scripting = (IDBRecordSelectorControlScripting) getScripting();
		}

		Connection conn = null;
		boolean verifyAtClose = false;

		DataSource dataSource = getDataSource();
		// A connection taken from the data source is owned here and closed in finally. A
		// connection set through setConnection is reused and left open.
		if (dataSource != null) {

			try {
				conn = dataSource.getConnection();
				if (conn != null) {
					verifyAtClose = true;
				}
			} catch (SQLException e) {
				log.error("", e);
			}
		} else {
			conn = getConnection();
		}
		try {
			ResultSet rs = null;
			if (scripting != null) {
				// A scripting hook may supply a ready result set that JDBCHelper receives along
				// with the connection.
				rs = scripting.onInit();
			}
			jdbcHelper = new JDBCHelper(session, conn, this, rs);
			jdbcHelper.executeQuery(this.getSQLStatement());
		} finally {

			// => Close connection obtained from the data source...
			if (verifyAtClose && conn != null) {

				try {
					conn.close();
				} catch (SQLException e) {
					log.debug("", e);
				}
			}
			// The helper is closed before it is returned, so callers only read the row and column
			// data it already loaded.
			if (jdbcHelper != null) {
				jdbcHelper.close();
			}
		}
		// If obtaining a data-source connection failed, conn is null and the failure is only
		// logged.
		return jdbcHelper;
	}

	public void checkDataSourceCache(WebSession session) throws EvitaWebException {
		// (Re)generate cachedDataBaseResultColumnNames, if
		// cachedDataBaseResultColumnNames is empty.
		if (cachedDataBaseResultColumnNames == null) {
			JDBCHelper helper = callDataSource(session);
			cachedDataBaseResultColumnNames = helper.getColumnNames();
			cachedDataBaseResultColumnTypes = helper.getColumnTypes();
			cachedDataBaseResultRows = helper.getRows();
		}
	}

	public void fetchKeyFieldColumnNumber(WebSession session) throws EvitaWebException {
		// Check for already cached keyFieldColumnNumber.
		if (this.keyFieldColumnNumber != -1) {
			return;
		}
		checkKeyFieldEmptyState(session);
		String compareKeyField = this.getKeyField().trim().toLowerCase();
		// The key column is matched ignoring case and surrounding whitespace. If no column
		// matches, the number stays -1.
		for (int i = 0; i < cachedDataBaseResultColumnNames.size(); i++) {

			if (compareKeyField.equals(cachedDataBaseResultColumnNames.get(i).trim().toLowerCase())) {
				this.keyFieldColumnNumber = i;
				break;
			}
		}
	}

	@Override
	public IValueDescriptor getAsValueDescriptor(ISerClassFactory factory, ISession sess, IDocumentServer server) {

		// Get values from control
		List<String> values = split();
		// split() comes from the superclass; each selected value becomes a separate value of one
		// descriptor.
		if (values == null) {
			return null;
		}

		// Get descriptor from control
		IDescriptor descriptor = getDescriptor(server, sess);

		if (descriptor == null) {
			return null;
		}

		// Create new ValueDescriptor from the descriptor
		IValueDescriptor newVal = factory.getValueDescriptorInstance(descriptor);
		for (String value : values) {
			newVal.addValue(value);
		}
		return newVal;
	}

	public List<Integer> getcachedDataBaseResultColumnTypes() {
		return cachedDataBaseResultColumnTypes;
	}

	public String getCompactModeDisplayString() {
		return compactModeDisplayString;
	}

	public List<String> getDataBaseResultColumnNames() {
		return this.cachedDataBaseResultColumnNames;
	}

	public List<List<String>> getDataBaseResultRows() {
		return cachedDataBaseResultRows;
	}

	public String getDialogCaption() {
		return this.dialogCaption;
	}

	/**
	 * Use {@link #getRelationshipOperator()}.
	 */
	@Deprecated
	public int getInternalOperator() {
		return this.getRelationshipOperator();
	}

	public String getKeyField() {
		return keyField;
	}

	public int getKeyFieldColumnNumber() {
		return keyFieldColumnNumber;
	}

	public List<String> getNotMatchedKeyValues() {
		return notMatchedKeyValues;
	}

	/**
	 * @return String[] the selected values split from the control text. Empty
	 *         if the control has no text. Returns only string representation!
	 */
	public String[] getSelectedValues() throws EvitaWebException {
		String[] selectedValues = null;
		String s = this.getText();
		if (s != null) {
			// Splits on ";", the separator setDefaultValues also uses to join values. An empty
			// text gives one empty element, not an empty array.
			selectedValues = s.split(";");
		} else {
			selectedValues = new String[0];
		}
		return selectedValues;
	}

	public String getSQLStatement() {
		return sqlStatement;
	}

	public boolean isDataMustMatch() {
		return isDataMustMatch;
	}

	public boolean isEditModeActive() {
		return isEditModeActive;
	}

	/**
	 * Attribute, if in edit mode, ID filter is active.
	 */
	public boolean isEditModeActiveWithFilter() {
		return isEditModeActiveWithFilter;
	}

	public boolean isKeyFieldVisible() {
		return keyFieldVisible;
	}

	@Override
	public void refresh() {
		this.cachedDataBaseResultColumnNames = null;
		this.keyFieldColumnNumber = -1;
		this.displayStringMatchMatrix = null;
		super.refresh();
	}

	public void setCompactModeDisplayString(String compactModeDisplayString) {
		if (compactModeDisplayString == null || compactModeDisplayString.length() == 0) {
			this.compactModeDisplayString = null;
		} else {
			this.compactModeDisplayString = compactModeDisplayString;
		}
	}

	public void setDataMustMatch(boolean isDataMustMatch) {
		this.isDataMustMatch = isDataMustMatch;
	}

	public void setDialogCaption(String dialogCaption) {
		this.dialogCaption = dialogCaption;
	}

	public void setEditModeActive(boolean isEditModeActive) {
		this.isEditModeActive = isEditModeActive;
	}

	/**
	 * Setting, if in edit mode, then ID filter is active, other mode without ID
	 * filter.
	 */
	public void setEditModeActiveWithFilter(boolean isEditModeActiveWithFilter) {
		this.isEditModeActiveWithFilter = isEditModeActiveWithFilter;
	}

	/**
	 * Use {@link #setRelationshipOperator(int)}.
	 */
	@Deprecated
	public void setInternalOperator(int internalOperator) {
		this.setRelationshipOperator(internalOperator);
	}

	public void setKeyField(String keyField) {
		// Setting null, or a different name, invalidates the cached column index; setting the same
		// name keeps it.
		if (keyField == null || !keyField.equals(this.keyField)) {
			this.keyFieldColumnNumber = -1;
		}
		this.keyField = keyField;
	}

	public void setNotMatchedKeyValues(List<String> notMatchedKeyValues) {
		this.notMatchedKeyValues = notMatchedKeyValues;
	}

	public void setSQLStatement(String sqlStatement) {
		this.sqlStatement = sqlStatement;
	}

	public void setVisibilityForKeyField(boolean keyFieldVisible) {
		this.keyFieldVisible = keyFieldVisible;
	}

	public void updateDBRSTransferObject(DBRSTransferObject dbrs, WebSession session) throws EvitaWebException {

		/**
		 * Steps: For every selected value from dbrs control object, search in
		 * table for the key field and the value of the complete row. This row
		 * will for computing the display string. The selected value will
		 * replaced by the calculated display string.
		 * 
		 */

		dbrs.resetState();

		// Compact mode shows rows through the display-string template; otherwise the key itself is
		// displayed.
		boolean compactMode = (getCompactModeDisplayString() != null && getCompactModeDisplayString().length() > 0);

		// Check cached data...
		this.checkDataSourceCache(session);

		if (compactMode) {

			// Do the following configuration process one time, save values in
			// member fields and reuse value.

			if (this.displayStringMatchMatrix == null) {

				// Get attributes from control and fill cached attribute storage
				// object...
				this.displayStringMatchMatrix = new HashMap<String, Integer>();
				this.displayString = this.getCompactModeDisplayString();

				// Upper- and lower-case insensitive solution.
				// -------------------------------------------
				// Lower-case all columnNames from display string, so they can
				// be matched case insensitive against the result columns.
				Matcher m = displayStringPattern.matcher(this.displayString);
				while (m.find()) {
					String columnName = m.group(1);
					String insensitiveColumnName = columnName.toLowerCase();
					// Lower-cases the placeholder names inside the template so they match the
					// lower-cased result column names.
					this.displayString = this.displayString.replace(PLACE_HOLDER + columnName + PLACE_HOLDER,
							PLACE_HOLDER + insensitiveColumnName + PLACE_HOLDER);
					// A null value marks a template column that has not been found in the result
					// yet. Unmatched placeholders stay in the output unchanged.
					this.displayStringMatchMatrix.put(insensitiveColumnName, null);
					// Help: All columns in display string with $$column$$ must
					// exist in database statement as column; Compare column
					// "NAME" with "name!"
				}

				// Loop through cachedDataBaseResultColumnNames to fill the
				// display string match matrix and find the key field column.
				this.checkKeyFieldEmptyState(session);
				String compareKeyField = this.getKeyField().trim().toLowerCase();
				for (int i = 0; i < cachedDataBaseResultColumnNames.size(); i++) {
					String insensitiveColumnName = cachedDataBaseResultColumnNames.get(i).trim().toLowerCase();

					if (this.displayStringMatchMatrix.containsKey(insensitiveColumnName)) {
						this.displayStringMatchMatrix.put(insensitiveColumnName, i);
					}
					// Compare with non case-sensitive keyfield.
					if (compareKeyField.equals(insensitiveColumnName) && this.keyFieldColumnNumber == -1) {
						this.keyFieldColumnNumber = i;
					}
				}
			}

		} else {
			// Get colum number, if not compact mode...
			if (this.keyFieldColumnNumber == -1) {
				fetchKeyFieldColumnNumber(session);
			}

		}

		// With no key column found, the display string and selection are left untouched.
		if (this.keyFieldColumnNumber > -1 && cachedDataBaseResultColumnNames != null) {

			HashMap<String, List<String>> cachedRowMap = new HashMap<String, List<String>>();
			List<List<String>> rows = this.cachedDataBaseResultRows;

			// Fill a unique key map, only from rows contained in the
			// selected values.
			for (int j = 0; j < rows.size(); j++) {
				List<String> row = rows.get(j);
				String tmpKey = row.get(this.keyFieldColumnNumber);
				// Rows with duplicate keys overwrite each other, so the last row for a key is
				// used.
				if (dbrs.getSelectedValues().contains(tmpKey)) {
					cachedRowMap.put(tmpKey, row);
				}
			}

			StringBuilder concatDisplayString = new StringBuilder();

			// Loop through all selected values, but don't rebuild the
			// list, use
			// the indexes, so you remove not matched values from selected
			// values
			// list.
			List<String> notMatchedRowValuesKeys = new ArrayList<String>();
			int i = 0;
			// The index advances only when an element is kept. After remove(i) the next value
			// moves into slot i.
			while (i < dbrs.getSelectedValues().size()) {

				String key = dbrs.getSelectedValues().get(i);
				List<String> row = cachedRowMap.get(key);

				// When matching is not required, unknown keys still display, using the key for the
				// key column and "" for other columns.
				if ((row == null) && isDataMustMatch()) {
					// Data in row must mach, otherwise remove data from
					// dbrs...
					if (isDataMustMatch()) {
						dbrs.getSelectedValues().remove(i);
						notMatchedRowValuesKeys.add(key);
					}
				} else {
					if (concatDisplayString.length() > 0) {
						concatDisplayString.append(";");
					}

					String tmpDisplayString = null;
					if (compactMode) {

						tmpDisplayString = this.displayString;
						for (Map.Entry<String, Integer> entry : this.displayStringMatchMatrix.entrySet()) {
							if (entry.getValue() != null) {
								String placeHolder = PLACE_HOLDER + entry.getKey() + PLACE_HOLDER;
								String replacement;
								if (row == null) {
									if (entry.getValue() == this.keyFieldColumnNumber) {
										replacement = key;
									} else {
										replacement = "";
									}
								} else {
									replacement = row.get(entry.getValue());
								}
								if (replacement == null) {
									replacement = "";
								}
								tmpDisplayString = tmpDisplayString.replace(placeHolder, replacement);
							}
						}
						// An empty rendered template falls back to the raw key so the entry is
						// never blank.
						if (tmpDisplayString == null || tmpDisplayString.length() == 0) {
							tmpDisplayString = key;
						}

					} else {
						tmpDisplayString = key;
					}
					concatDisplayString.append(tmpDisplayString);
					i++;
				}
			}

			// Removed values are reported to the user as a validation error and also logged.
			if (!notMatchedRowValuesKeys.isEmpty()) {
				String keysStr = StringHelper.joinByComma(notMatchedRowValuesKeys);
				String msg = session.getLocalization().getLocaleString("TXT_DBRECORD_SELECTOR") + " (" + this.getName()
						+ ") "
						+ session.getLocalization().getLocaleString("TXT_ERR_FOLLOWING_ROWS_NOT_FOUND_AND_WILL_REMOVED")
						+ " " + keysStr;
				ValidationError error = MaskValidator.createValidationError(session, this.getName(),
						this.getHtmlId(), this.getValue(), msg);
				dbrs.getValidationErrors().add(error);
				log.error("DBRS-Control [" + this.getName()
						+ "], following values [" + keysStr + "] not found in database and will removing from control.");
			}

			dbrs.setDisplayString(concatDisplayString.toString());
		}
	}

	private void checkKeyFieldEmptyState(WebSession session) throws EvitaWebException {
		// Only null is rejected; an empty key field passes and simply matches no column.
		if (this.getKeyField() == null) {
			log.error("DBRS-Control [" + this.getName() + "] no key field setted.");
			throw new EvitaWebException(
					session.getLocalization().getLocaleString("ERR_CONFIGURATION_ERROR"));
		}
	}

	public List<Integer> getSelectedRows() throws EvitaWebException {
		return getSelectedRows(Arrays.asList(getSelectedValues()));
	}

	/**
	 * Expects the row cache and key column number to be loaded; with keyFieldColumnNumber -1,
	 * row.get throws.
	 */
	public List<Integer> getSelectedRows(List<String> selectedValues) {
		List<List<String>> rows = getDataBaseResultRows();
		List<Integer> selectedRows = new ArrayList<Integer>();
		for (int i = 0; i < rows.size(); i++) {
			List<String> row = rows.get(i);
			if (selectedValues.contains(row.get(keyFieldColumnNumber))) {
				selectedRows.add(i);
			}
		}
		return selectedRows;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public List<String> getDefaultValues() {
		return defaultValues;
	}

	public void setDefaultValues(List<String> defaultValues) {
		if (defaultValues == null) {
			this.defaultValues = new ArrayList<>();
		} else {
			this.defaultValues = defaultValues;
		}
		// Same contract as in ControlContainer: null clears the defaults, and values are joined
		// with ";".
		setText(String.join(";", this.defaultValues));
	}

	public void setUseCheckBoxes(boolean useCheckBoxes) {
		this.useCheckBoxes = useCheckBoxes;
	}
	
	public boolean isUseCheckBoxes() {
		return useCheckBoxes;
	}

}

/*
 * Writes a table's contents to a CsvWriter: first one header record of column names, then records
 * of cell values. Before writing, it looks up the hit-list script of the search mask named by
 * tabSessionName; when one is found, its onCSVExport hook may rewrite each value array, and the
 * header array, before writing. Grouping columns come first, in ascending order of their
 * grouping-map key, followed by the visible columns other than lockstatus and base columns. The
 * file field picks which rows are exported and their order, and the disk field picks whether a
 * table row becomes one record or several. Header and value arrays are sized by the same width
 * formula.
 */
package com.sytavia.cube.server.dms.csvexport;

import com.csvreader.CsvWriter;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.cube.server.dms.CubeExportCSV;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.GroupViewRenderer;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.groupview.GroupObject;
import com.sytavia.evITAWeb.components.common.table.groupview.GroupRowObject;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.scripting.hitlist.HitListScripting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class CubeExportCSVWithDialog {

	private static final Logger LOGGER = Logger.getLogger(CubeExportCSVWithDialog.class);

	private WebSession webSession;
	private String tabSessionName;
	private Table table;
	/**
	 * IDs of the objects to export, matched against row object IDs when file is "selected".
	 */
	private String[] auswahl;
	/**
	 * "selected" (any case) exports only the rows named in auswahl; any other value exports all
	 * rows in display or grouping order.
	 */
	private String file;
	/**
	 * "one" (any case) writes each table row as one record, with multi-values joined by '|';
	 * otherwise a row spans as many records as its largest cell has items.
	 */
	private String disk;
	
	public CubeExportCSVWithDialog(WebSession webSession,String tabSessionName, Table table, String[] auswahl,String file,String disk) {
		this.webSession = webSession;
		this.tabSessionName = tabSessionName;
		this.table = table;
		this.auswahl = auswahl;
		this.file = file;
		this.disk=disk;
	}
	/**
	 * Erstellen der Export-CSV-Datei
	 *
	 * @param archive CSV-Writer
	 * @throws IOException
	 *             Dateihandlingfehler
	 */
	public void createExportDocumentListAsCSV(CsvWriter archive) throws IOException {
		// Stays null if the mask is missing, is not a SearchComponent, or the lookup fails; values
		// then pass through unchanged.
		HitListScripting hitScript = null;
		try {
				Component comp = webSession.getMaskById(tabSessionName);
				if (comp != null) {
					if (comp instanceof SearchComponent) {
						SearchComponent sc = (SearchComponent) webSession.getMaskById(tabSessionName);
						sc.setSubmitted(true);
						// CSV export script for the individual search
						hitScript = this.webSession.getScriptingConfig().findHitListScripting(webSession.getDoxisServer(), sc, null);
					}
				}
			} catch (EvitaWebException | RuntimeException e) {
				LOGGER.error("", e);
			}
		// The header is written before the values, and both use the same script reference.
		writeColumnsToCsv(hitScript, archive);
		writeCellValuesToCsv(hitScript, archive);
	}

	private void writeCellValuesForRow(final Row row, final HitListScripting hitScript, final CsvWriter archive)
			throws IOException {
		// Largest item count over all columns of this row; it sizes the value array when not in
		// "one" mode.
		int cellCount = getCellCount(row);
		String[][] values = createValuesString(cellCount, row);

		// A failure in the script or while writing is logged for this row only, and the remaining
		// rows are still processed.
		try {
			String[][] valuesCSVEexport = scriptOnCSVExport(hitScript, row.getObject(), values);
			writeValues(valuesCSVEexport, archive);
		} catch (CsvWriter.FinalizedException | EvitaWebException | RuntimeException e) {
			LOGGER.error("", e);
		}
	}

	/**
	 * Aufruf des Scriptes onCSVExport
	 *
	 * @param hitScript HitListScript
	 * @param object Objekt der Zeile
	 * @param values String[][]
	 * @return String[][]
	 * @throws EvitaWebException Fehler beim Skriptaufruf
	 */
	private static String[][] scriptOnCSVExport(final HitListScripting hitScript, final Object object,
			final String[][] values) throws EvitaWebException {
		// The document passed to the script is null when the object is not an IDocument, including
		// the header call, which passes a null object.
		String[][] valuesCSVEexport;
		if (hitScript != null) {
			IDocument document = null;
			if (object instanceof IDocument) {
				document = (IDocument) object;
			}
			valuesCSVEexport = hitScript.onCSVExport(document, values);
		} else {
			valuesCSVEexport = values;
		}
		return valuesCSVEexport;
	}

	/**
	 * Maps each row object's ID to its row index. Folders are also registered under their record
	 * ID, so a selection by either ID finds the row. A repeated ID keeps the later row's index.
	 */
	private HashMap<String, Integer> prepareSelectedDocIds() {
		HashMap<String, Integer> tableId = new HashMap<>();
			Object obj;
			for (int i = 0; i < table.getNumberOfRows(); i++) {
				obj = table.getRow(i).getObject();
				if (obj instanceof IInformationObject) {
					IInformationObject doc = (IInformationObject) obj;
					tableId.put(doc.getID(), i);
					if (BluelineHelper.isFolder(doc)) {
						DoxisServer doxisServer = this.webSession.getDoxisServer();
						try {
							tableId.put(BluelineHelper.getRecordId(doxisServer.getDocumentServer() , doxisServer.getITASession(), doc), i);
						} catch (BlueLineException e) {
							// On failure the folder stays reachable only through its own ID.
							LOGGER.error("Null Version of folder not found", e);
						}
					}
				}
		}
		return tableId;
	}

	private void writeColumnsToCsv(final HitListScripting hitScript, final CsvWriter archive)
			throws IOException {

		// Indices of grouping columns; they are skipped in the second loop because they were
		// already written first.
		Set<Integer> indexGroupingColumns = CubeExportCSV.getNumberOfGroupingColumns(table);

		// Width = all columns - ignored columns + grouping columns. Example: 10 columns, of which
		// one is lockstatus, one grouping and one invisible, give 10 - 3 + 1 = 8 slots.
		String[][] columnString = new String[1][table.getNumberOfColumns() - getNumberOfIgnoredColumns(table)
				+ indexGroupingColumns.size()];
		// Sorting by map key fixes the grouping column order, matching createValuesString.
		Collection<ColumnToGroup> columnsInGroupingOrder = table.getColumnsForGrouping().entrySet().stream()
				.sorted((cn1, cn2) -> cn1.getKey().compareTo(cn2.getKey())).map(Map.Entry::getValue)
				.collect(Collectors.toList());

		int columnCounter = 0;
		// add columns for grouping
		for (ColumnToGroup columnToGroup : columnsInGroupingOrder) {
			columnString[0][columnCounter] = table.getColumnName(columnToGroup.getColumnNumber());
			columnCounter++;
		}
		for (int i = 0; i < table.getNumberOfColumns(); i++) {
			Column column = table.getColumn(i);
			boolean isVisible = table.getComponent().isAddColumnToTable(column, i);
			String columnName = table.getColumnName(i);

			if (isVisible) {
				if (!"lockstatus".equals(columnName)
						&& !indexGroupingColumns.contains(i)
						&& !Grid.isBaseColumn(table, i)) {
					columnString[0][columnCounter] = table.getColumnName(i);
					columnCounter++;
				}
			}
		}
		try {
			columnString = scriptOnCSVExport(hitScript, null, columnString);

			for (int i = 0; i < columnString.length; i++) {
				for (int j = 0; j < columnString[i].length; j++) {
					archive.write(columnString[i][j]);
				}
			}
			// Only one header record is ended, however many rows the script returns.
			archive.endRecord();
		} catch (CsvWriter.FinalizedException | EvitaWebException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Returns 0 when the table has no columns.
	 */
	private int getCellCount(final Row row) {
		int cellSize = 0;
		int numberOfColumns = table.getNumberOfColumns();
		Items items;
		for (int j = 0; j < numberOfColumns; j++) {
			items = table.getItemsAt(row, j);
			int currentCellSize = items.size();
			if (currentCellSize > cellSize) {
				cellSize = currentCellSize;
			}
		}
		return cellSize;
	}

	/**
	 * In "one" mode every array row goes into a single record; otherwise each array row ends its
	 * own record. A 2x3 array thus gives two records of three fields, or one record of six.
	 */
	private void writeValues(final String[][] values, final CsvWriter archive)
			throws CsvWriter.FinalizedException, IOException {
		for (int row = 0; row < values.length; row++) {
			for (int col = 0; col < values[row].length; col++) {
				archive.write(values[row][col]);
			}
			if(!disk.equalsIgnoreCase("one")) {
				archive.endRecord();
			}
		}
		if(disk.equalsIgnoreCase("one")) {
			archive.endRecord();
			
		}

	}

	/**
	 * The array has one row in "one" mode, otherwise maxCellSize rows, each amountHeaderColumns
	 * wide.
	 */
	private String[][] createValuesString(final int maxCellSize, final Row row) {
		String[][] valueString = (String[][]) null;

		List<ColumnToGroup> columnsInGroupingOrder = table.getColumnsForGrouping().entrySet().stream()
				.sorted((cn1, cn2) -> cn1.getKey().compareTo(cn2.getKey())).map(Map.Entry::getValue)
				.collect(Collectors.toList());
		int amountHeaderColumns = table.getNumberOfColumns() - getNumberOfIgnoredColumns(table)
				+ columnsInGroupingOrder.size();

		if(this.disk.equalsIgnoreCase("one")) {
			valueString = new String[1][amountHeaderColumns];
		}else {
			valueString = new String[maxCellSize][amountHeaderColumns];
		}
		
		int columnCounter = 0;
		// values for grouping
		for (ColumnToGroup columnToGroup : columnsInGroupingOrder) {
			createValuesStringForColumn(valueString, row, columnToGroup.getColumnNumber(), columnCounter,
					columnToGroup);
			columnCounter++;
		}

		for (int i = 0; i < table.getNumberOfColumns(); i++) {
			Column column = table.getColumn(i);
			boolean isVisible = table.getComponent().isAddColumnToTable(column, i);
			if (isVisible) {
				// Lockstatus is skipped by its column number here, while the header loop skips it
				// by name.
				if ((i != table.getColumnNumber("lockstatus")) && !Grid.isBaseColumn(table, i)) {
					createValuesStringForColumn(valueString, row, i, columnCounter, null);
					columnCounter++;
				}
			}
		}
		return valueString;
	}

	private void createValuesStringForColumn(final String[][] valueString, final Row row, final int i,
			final int columnCounter, final ColumnToGroup columnToGroup) {
		String value;
		Items items = table.getItemsAt(row, i);
		// Single values fill only row 0, so in multi-record mode the lower rows of this column
		// stay null.
		if (items.size() > 1) {
			createValuesStringForMultiValueColumn(valueString, items, columnCounter);
		} else {
			// A grouping column whose item has no display item shows the group display name built
			// by GroupViewRenderer instead.
			if ((columnToGroup == null) || (items.getItem().getDisplayItem() != null)) {
				value = items.getItemAsStringInTextFormat();
			} else {
				GroupRowObject go = GroupViewRenderer.createGroupRowObject(table.getComponent(), row, columnToGroup,
						items.getItem(), items.getGroupValueFormatRule());
				value = go.getGroupDisplayName();
			}
			// HTML entities are unescaped and &nbsp; is turned into a space, so the CSV holds
			// plain text.
			value = OWASPHelper.unescapeHtml(value).replace("&nbsp;", " ");
			valueString[0][columnCounter] = value;
		}
	}

	/**
	 * In "one" mode the items are joined with '|', so "a","b","c" become "a|b|c" in row 0;
	 * otherwise item j goes to row j.
	 */
	private void createValuesStringForMultiValueColumn(final String[][] valueString, final Items items,
			final int columnCounter) {
		String value;
		StringBuilder valueGBuF = new StringBuilder();
		String[] itemsAsString = items.getItemsAsString();
		for (int j = 0; j < items.size(); j++) {
			value = OWASPHelper.unescapeHtml(itemsAsString[j]).replace("&nbsp;", " ");
			if (this.disk.equalsIgnoreCase("one")) {
				if(j != items.size()-1) {
					String temp=valueGBuF.append(value+"|").toString();
					valueGBuF=new StringBuilder();
					valueGBuF.append(temp);
				}else {
					valueGBuF.append(value);
				}
				
			} else {
				valueString[j][columnCounter] = value;
			}
		}
		// The builder stays empty outside "one" mode, so the per-row values written above are left
		// as they are.
		if(!valueGBuF.toString().equalsIgnoreCase("")) {
			valueString[0][columnCounter] = valueGBuF.toString();
		}
	}

	/**
	 * Counts columns that are invisible, lockstatus, grouping or base columns; each column is
	 * counted at most once.
	 */
	private int getNumberOfIgnoredColumns(final Table table) {
		int amountIgnoredColumns = 0;
		Set<Integer> indexGroupingColumns = CubeExportCSV.getNumberOfGroupingColumns(table);
		for (int i = 0; i < table.getNumberOfColumns(); i++) {
			Column column = table.getColumn(i);
			boolean isVisible = table.getComponent().isAddColumnToTable(column, i);
			String columnName = table.getColumnName(i);

			if (!isVisible || "lockstatus".equals(columnName) || indexGroupingColumns.contains(i)
					|| Grid.isBaseColumn(table, i)) {
				amountIgnoredColumns++;
			}
		}

		return amountIgnoredColumns;
	}

	private void writeCellValuesToCsv(final HitListScripting hitScript, final CsvWriter archive)
			throws IOException {
		// Rows are written in the order of auswahl; IDs missing from the table are skipped, and a
		// repeated ID writes its row again.
		if(this.file.equalsIgnoreCase("selected")) {
			HashMap<String, Integer> tableId = prepareSelectedDocIds();
			for(int i=0;i<auswahl.length;i++) {
				Integer integer = tableId.get(auswahl[i]);
				if(integer != null) {
				
				Row right = table.getRow(integer);
				writeCellValuesForRow(right, hitScript, archive);
				}
			}
		
		}else {
		for (Row row: getSortedRows()) {
			writeCellValuesForRow(row, hitScript, archive);
		}
		}
	}

	/**
	 * Without grouping, the first getNumberOfRowsForDisplay rows are taken in order; with
	 * grouping, the rows come from the renderer's group tree.
	 */
	private List<Row> getSortedRows() {
		List<Row> rows = new ArrayList<>();
		if (this.table.getColumnsForGrouping().isEmpty()) {
			for (int i = 0; i < this.table.getNumberOfRowsForDisplay(); i++) {
				rows.add(this.table.getRow(i));
			}
		} else {
			// The grid must be set before prepareGroupView builds the group tree.
			GroupViewRenderer renderer = new GroupViewRenderer(null);
			renderer.setGrid(table.getComponent());
			GroupObject root = renderer.prepareGroupView();
			addGroupRows(root, rows);
		}
		return rows;
	}

	private void addGroupRows(final GroupObject groupObject, final List<Row> rows) {
		for (GroupObject currentObject : groupObject.getChildGroups().values()) {
			appendChildrenRows(currentObject, rows);
		}
	}

	/**
	 * Only leaf groups contribute rows; inner groups are walked depth-first in their child-map
	 * iteration order.
	 */
	private void appendChildrenRows(final GroupObject groupObject, final List<Row> rows) {
		if (groupObject.getChildGroups().isEmpty()) {
			for (final Row row : groupObject.getRows()) {
				rows.add(row);
			}
		} else {
			for (GroupObject currentObject : groupObject.getChildGroups().values()) {
				appendChildrenRows(currentObject, rows);
			}
		}
	}

	

}

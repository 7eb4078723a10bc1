/*
 * Keeps the model behind a grid: a header row whose cells are the column definitions, keyed by
 * position and real name, plus data rows held by position in rowMap (current rows), rowMapBackup
 * (rows before the latest filter) and displayMap (rows to render), with idRowMap and
 * rowKeyObjectMap for reverse lookup. Sort state is columnsForSorting together with sortOrder,
 * which gives precedence, and group state is columnsForGrouping. Rows are appended, filled through
 * setItems, narrowed by applyFilters, reordered by sort, and copied or packed into displayMap by
 * createDisplayRows, which getItemsAt then reads. Editable cells get ids of the form
 * item_rowId_column that ItemMeta parses back into a row and cell.
 */
package com.sytavia.evITAWeb.components.common.table;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.ColumnValueFormatRule;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.IColorCondition;
import com.sytavia.blueline.metaDataComponents.IColorMapping;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.ui.table.moderngrid.FilterValueObject;
import com.sytavia.cube.client.ui.table.moderngrid.FilterValuesObject;
import com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.aggregation.Aggregation;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.filters.ColumnFilterValues;
import com.sytavia.evITAWeb.components.common.table.filters.FilterObject;
import com.sytavia.evITAWeb.components.common.table.rows.GridAddionalInnerRow;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.common.table.rows.RowComparator;
import com.sytavia.evITAWeb.components.documentlists.LinkObject;
import com.sytavia.evITAWeb.components.recordmanager.RowContainer;
import com.sytavia.evITAWeb.components.workflow.documentlist.DocumentObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.comparators.ComparatorChain;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class Table {
	/**
	 * Turns the background and foreground IColor of one color condition into strings once, so
	 * setRowColoring can cache one instance per condition in colorMap and reuse it for every row.
	 */
	public class ColorCondition
	{
		 String backgroundColor = null;
		 String foregroundColor = null;
		
		public ColorCondition(IColorCondition con) {
			IColor c = con.getBackgroundColor();
			String strC = null;
			// A Windows system color is stored as an index and rendered through its color string;
			// any other color is written as a hex string of its value.
			if(c.isWindowsColor())
			{
				strC = CubeControlGenerator.getColorString(c.getWindowsColorIndex());
			}
			else
			{
				strC = CubeControlGenerator.getHexString( c.getColor() );
			}
			backgroundColor = strC;
			
			c = con.getForegroundColor();
			if(c.isWindowsColor())
			{
				strC = CubeControlGenerator.getColorString(c.getWindowsColorIndex());
			}
			else
			{
				strC = CubeControlGenerator.getHexString( c.getColor() );
			}
			foregroundColor = strC;
		}
		
		public String getBackgroundColor() {
			return backgroundColor;
		}
		
		public String getForegroundColor() {
			return foregroundColor;
		}
	}
	
/**
 * Locates one cell either directly from a row and column or lazily from an item id built by
 * makeItemId. In the string case the tokens are read in a fixed order, the row token before the
 * column token. For example "item_r7_3" resolves to the row with id r7 and cell 3.
 */
public class ItemMeta {
		
		private Row tableRow;
		private Integer cellNumber;
		private StringTokenizer tokenizer;

		protected ItemMeta(final Row tableRow, final int cellNumber) {
			this.tableRow = tableRow;
			this.cellNumber = cellNumber;
		}
		
		public ItemMeta(final String itemId) {
			tokenizer = new StringTokenizer(itemId, Table.DELIMITER);
			// Drops the leading "item" token that makeItemId writes, so the next token read is the
			// row part.
			tokenizer.nextToken();
		}
		
		public int getCellNumber() {
			mayRetrieveCellNumber();
			return cellNumber;
		}
		
		public Row getTableRow() {
			maybeRetrieveTableRow();
			return tableRow;
		}
		
		/**
		 * Synchronized because both lazy getters advance the same tokenizer; the row token must be
		 * consumed before mayRetrieveCellNumber reads the column token.
		 */
		private synchronized void maybeRetrieveTableRow() {
			if (tokenizer != null && tableRow == null) {
				final String value = tokenizer.nextToken();
				try {
					// A purely numeric row token is taken as a position in rowMap, which is what
					// makeItemId writes when the row has no id; any other token is looked up as a
					// row id. For example "item_4_3" reads row position 4, not a row whose id is
					// 4.
					final int oldRowIndex = Integer.parseInt(value);
					Table.LOGGER.debug("legacy case: using row number");
					tableRow = Table.this.getRow(oldRowIndex);	
				} catch (final NumberFormatException r) {
					tableRow = Table.this.getRowByRowId(value);
				}
			}
		}
		
		private synchronized void mayRetrieveCellNumber() {
			if (tokenizer != null && cellNumber == null) {
				// Reads the row token first, so the token read next is the column number even when
				// only the cell number was asked for.
				maybeRetrieveTableRow();
				try {
					final String nextToken = tokenizer.nextToken();
					cellNumber = Integer.parseInt(nextToken);	
				} catch (final NumberFormatException r) {
					Table.LOGGER.error("Could not retrieve cell number of item");
				
				} finally {					
					// Clearing the tokenizer ends parsing for good, so later calls return the
					// cached row and cell, or the cell stays unset when its token did not parse.
					tokenizer = null;
				}
			}
		}

		public void setTableRow(final Row tableRow) {
			this.tableRow = tableRow;
		}

		public void setCellNumber(final int cellNumber) {
			this.cellNumber = cellNumber;
		}
	}
	
	private static final Logger LOGGER = Logger.getLogger(Table.class);
	/**
	 * Separates the prefix, row part and column number in item ids; ItemMeta splits on the same
	 * value, so both sides must stay in step.
	 */
	private static final String DELIMITER = "_";

	/**
	 * Key of the footnote entry in addionalInnerRows; isFootNotesEnabled only checks whether this
	 * key is present.
	 */
	private static final String FOOTNOTES = "footnotes";
	/**
	 * Insertion order is kept, so inner rows come out in the order they were first registered.
	 */
	private LinkedHashMap<String, GridAddionalInnerRow> addionalInnerRows		= new LinkedHashMap<String, GridAddionalInnerRow>();

	private Aggregation						aggregation							= null;

	private Grid						component							= null;

	
	/**
	 * Chooses the branch in createDisplayRows: when true only visible rows are packed into
	 * displayMap, otherwise rowMap is copied whole.
	 */
	private boolean							anyRowHidden						= false;
	/**
	 * Caches the converted colors per condition so the color conversion runs once per condition
	 * rather than once per row.
	 */
	private Map<IColorCondition, ColorCondition> colorMap = new HashMap<IColorCondition, Table.ColorCondition>();;		
	private IColorMapping					colorMapping						= null;

	/**
	 * Keyed by group hierarchy level; the TreeMap makes addGroupViewSorting walk the groups in
	 * ascending level.
	 */
	private Map<Integer, ColumnToGroup>		columnsForGrouping					= new TreeMap<Integer, ColumnToGroup>();
	/**
	 * Keyed by column number; which column sorts first is decided by sortOrder, not by this map.
	 */
	private Map<Integer, ColumnToSort>		columnsForSorting					= new ConcurrentHashMap<Integer, ColumnToSort>();

	private Map<String, FilterObject>		filterObjects;

	/**
	 * Rows as rendered, keyed by consecutive display positions; getItemsAt only answers for rows
	 * found here.
	 */
	private Map<KeyObject, Row>				displayMap							= new ConcurrentHashMap<KeyObject, Row>();


	/**
	 * Items of editable cells, keyed by the id that setItems builds with makeItemId.
	 */
	private Map<String, Items>				editableItemsIds					= new ConcurrentHashMap<String, Items>();
	private List<Column>					fixedColumnNames					= new ArrayList<Column>();
	private List<Column>					forcedColumnsOnTopFooter			= new ArrayList<Column>();
	private Row								headerRow;
	private Map<String, Row> idRowMap = new ConcurrentHashMap<String, Row>();
	private int numberOfColumns;
	/**
	 * Number of row positions in rowMap; the row loops walk positions 0 to this count, so it must
	 * match the keys in rowMap.
	 */
	private int numberOfRows;
	/**
	 * Reverse of a position map; sortMap clears and refills it with the positions of whatever map
	 * it sorts, and setItems uses it both as a guard and as the row number for item ids.
	 */
	private Map<Row, KeyObject>				rowKeyObjectMap						= new ConcurrentHashMap<Row, KeyObject>();
	private Map<KeyObject, Row>				rowMap								= new ConcurrentHashMap<KeyObject, Row>();
	/**
	 * Holds the rows as they were before the latest applyFilters call; getFilters draws its value
	 * lists from here, so the offered filter values include rows already hidden by a filter.
	 */
	private Map<KeyObject, Row>				rowMapBackup						= new ConcurrentHashMap<KeyObject, Row>();

	/**
	 * Column numbers in sort precedence: the first entry is the primary key and each later one
	 * only breaks ties.
	 */
	private List<Integer>					sortOrder							= new ArrayList<Integer>();

	/**
	 * The header row is created empty and footnotes are enabled by default through
	 * enableFootnotesImpl.
	 */
	public Table(final int numberOfRows, final int numberOfColumns, final Grid component) {
		super();
		this.component = component;
		this.headerRow = Row.createRow(this, null, null);
		this.numberOfRows = numberOfRows;
		this.numberOfColumns = numberOfColumns;
		enableFootnotesImpl();
	}

	/**
	 * Add column with the specified id, and column index to append the column
	 * in.
	 * 
	 * @param column
	 * @param id
	 * @param index
	 */
	public void addColumnAtPosition(final Column column, final String id, final int index) {
		
		// A real name that is already present leaves the table unchanged.
		if(exists(id)) {
			return;
		}

		// Marks the header cell so it is treated as a column header rather than data.
		column.getItems().getItem().setColumnHeader(true);

		// Shifts every header column at or after index one position to the right. Each entry is
		// removed before its key's number changes and put back afterwards, because lookups find
		// entries by a KeyObject built from the number. Example: inserting at 1 into columns 0, 1,
		// 2 moves 1 to 2 and 2 to 3.
		final Map<KeyObject, Column> updated = new HashMap<KeyObject, Column>();
		final Map<KeyObject, Column> columnMap = headerRow.getColumnMap();
		for (final KeyObject obj : columnMap.keySet()) {
			int number = obj.getNumber();
			if (number >= index) {
				final Column c = columnMap.remove(obj);
				number = number + 1;
				obj.setNumber(number);
				updated.put(obj, c);
			}
		}
		columnMap.putAll(updated);
		// Sort entries follow their columns: any key at or after index moves up by one, and the
		// stored ColumnToSort gets the new number too.
		final Map<Integer, ColumnToSort> newColumnsForSorting = new HashMap<Integer, ColumnToSort>();

		for (final Integer i : columnsForSorting.keySet()) {
			final ColumnToSort colsort = columnsForSorting.get(i);
			int newColumnNumber = i;
			if (newColumnNumber >= index) {
				newColumnNumber = newColumnNumber + 1;
			}
			final Integer newKey = newColumnNumber;
			colsort.setColumnNumber(newColumnNumber);
			newColumnsForSorting.put(newKey, colsort);
		}
		columnsForSorting = newColumnsForSorting;
		// The same shift is applied to sortOrder, which keeps the precedence while renumbering,
		// for example [3, 0] with index 1 becomes [4, 0].
		final List<Integer> newSortOrder = new ArrayList<Integer>();
		for (int aa = 0, m = sortOrder.size(); aa < m; ++aa) {
			int i = sortOrder.get(aa);
			if (i >= index) {
				i = i + 1;
			}
			newSortOrder.add(i);
		}
		sortOrder = newSortOrder;

		// Clears any entry at the new position that has no id before the new column is put there.
		columnMap.remove(new KeyObject(index, null));
		final KeyObject keyObject = new KeyObject(index, id);
		if (columnMap.get(keyObject) == null) {
			columnMap.put(keyObject, column);
		}
		numberOfColumns++;
		// Every data row gets the same shift and an empty visible cell at index, so row cells stay
		// aligned with the header.
		for (int i = 0; i < numberOfRows; i++) {
			final Row row = getRow(i);
			if (row != null) {
				final Map<KeyObject, Column> mp = moveColumnsForward(row.getColumnMap(), index);
				final Column bb = Column.createColumn(this, "");
				bb.setVisible(true);
				mp.put(new KeyObject(index, null), bb);
			}
		}
	}

	/**
	 * Keyed by hierarchy, so adding a second group with the same level replaces the first.
	 */
	public void addColumnToGroup(final ColumnToGroup colg) {
		final int columnNumber = colg.getHeirarchy();
		columnsForGrouping.put(columnNumber, colg);
	}

	/**
	 * Sort order 0 removes the column from sorting. A column already sorted is toggled by
	 * changeSortOrder, and any other column is appended to sortOrder with the lowest precedence.
	 */
	public void addColumnToSort(final ColumnToSort cosort) {
		final int columnNumber = cosort.getColumnNumber();
		final Integer key = columnNumber;
		if (cosort.getSortOrder() == 0) {
			removeColumnToSort(cosort);
		} else if (columnsForSorting.get(key) != null) {
			// there is a sorted column
			final String optSortingPreference = 
				component.getWebSession().getEvitaWebSession().getGlobalProperties().getGlobalProperty("optSortingPreference");
			
			boolean removeSortColumn = false;
			// With optSortingPreference set to "1" and the request not coming from the context
			// menu, a repeated click cycles ascending, descending, then removed; otherwise it only
			// flips the direction.
			if ("1".equals(optSortingPreference) && !isContextMenuAction()) {
				removeSortColumn = true;
			}
			changeSortOrder(columnNumber, removeSortColumn);
		} else {
				columnsForSorting.put(key, cosort);
				sortOrder.add(key);
		}
	}

	/**
	 * The int argument named row is used as the column number of the sort entry.
	 */
	public void addColumnToSort(final int row, final Sorting sortOrder) {
		final ColumnToSort injectCosort = new ColumnToSort();
		injectCosort.setSortOrder(sortOrder);
		injectCosort.setColumnNumber(row);
		addColumnToSort(injectCosort);
	}

	public void addColumnToSort(final int row, final Sorting sortOrder, final int newPosition) {
		addColumnToSort(row, sortOrder);
		// The bounds are checked against sortOrder after the add, and remove is given an Integer
		// so it removes by value, not by index. Example: with [4, 2, 7], calling with column 7 and
		// position 0 gives [7, 4, 2].
		if(newPosition >=0 && newPosition < this.sortOrder.size()) { // move the sorted column in the sorted column list
			this.sortOrder.remove((Integer) row);
			this.sortOrder.add(newPosition, row);
		}
	}
	
	/**
	 * Rebuilds sortOrder so that group columns come first, in hierarchy order, followed by the
	 * earlier sort columns not already listed. Example: groups on columns 5 then 3 and an old
	 * order [3, 8] give [5, 3, 8].
	 */
	public void addGroupViewSorting() {
		final List<Integer> oldSortOrder = new ArrayList<Integer>(sortOrder); // clone
		sortOrder = new ArrayList<Integer>(); // reset
		boolean googled = false;
		for (final ColumnToGroup ctog : columnsForGrouping.values()) {
			final int groupColumnNumber = ctog.getColumnNumber();
			final Integer key = groupColumnNumber;
			// A group column without a sort entry gets an ascending one marked as remembered, so
			// that each group column is also present in columnsForSorting.
			if (columnsForSorting.get(key) == null) {
				final ColumnToSort ctos = new ColumnToSort();
				ctos.setColumnNumber(groupColumnNumber);
				ctos.setSortOrder(Sorting.ASC);
				ctos.setRemembered(true);
				columnsForSorting.put(key, ctos);
			}
			sortOrder.add(key);
			googled = true;
		}

		if (googled) {
			// re-add sort keys on top, only for those sort keys, which do not exist
			// already in sort order
			for (final Integer k : oldSortOrder) {
				if (!sortOrder.contains(k)) {
					sortOrder.add(k);
				}
			}
		}
	}

	/**
	 * The first inner row registered under an id wins; a later one with the same id is ignored.
	 */
	public void appendAddionalInnerRow(final String id, final GridAddionalInnerRow addionalInnerRow) {
		if (addionalInnerRows.get(id) == null) {
			addionalInnerRows.put(id, addionalInnerRow);
		}
	}

	/**
	 * Append the column at position numberOfColumns - it will be appended to the
	 * existing columns.
	 * 
	 * @param column
	 * @param realName
	 * @return
	 */
	public KeyObject appendColumn(final Column column, final String realName) {
		// Returns null for a real name already present; otherwise the new column goes to position
		// numberOfColumns and the returned key names that position.
		if(exists(realName)) {
			return null;
		}
		column.getItems().getItem().setColumnHeader(true);
		final KeyObject keyObject = new KeyObject(numberOfColumns, realName);
		final Map<KeyObject, Column> columnMap = headerRow.getColumnMap();
		if (columnMap.get(keyObject) == null) {
			columnMap.put(keyObject, column);
			// Each existing data row gets an empty visible cell at the new position, so row cells
			// stay aligned with the header.
			for (int i = 0; i < numberOfRows; i++) {
				final Row row = getRow(i);
				if (row != null) {
					final KeyObject keyObjectRow = new KeyObject(numberOfColumns, null);
					final Column bb = Column.createColumn(this, "");
					bb.setVisible(true);
					row.getColumnMap().put(keyObjectRow, bb);
				}
			}
			numberOfColumns++;
		}
		return new KeyObject(numberOfColumns - 1, realName);
	}

	/**
	 * Append a column and mark it as being fixed.
	 * 
	 * @param column
	 * @param realName
	 * @return
	 */
	public KeyObject appendFixedColumn(final Column column, final String realName) {
		// Fixed columns get neither a filter control nor a resize icon, and are recorded only when
		// the append actually took place.
		final KeyObject result = appendColumn(column, realName);
		if (result != null) {
			fixedColumnNames.add(column);
			column.getConfiguration().setShowFilter(false);
			column.getConfiguration().setShowColumnResizeIconTd(false);
		}
		return result;
	}

	public void appendRow(final Row row) {
		// Row numbers are one based while the map positions start at zero: a row with number 1 is
		// stored at position 0 in rowMap, rowMapBackup and rowKeyObjectMap.
		final int numberOfRowsTemporary = row.getRowNumber() - 1;
		rowMap.put(new KeyObject(numberOfRowsTemporary, null), row);
		rowMapBackup.put(new KeyObject(numberOfRowsTemporary, null), row);

		if(row != null) {
			idRowMap.put(row.getId(), row);
		      rowKeyObjectMap.put(row, new KeyObject(numberOfRowsTemporary, null));
		}
		numberOfRows++;
	}

	/**
	 * Does nothing without a color mapping; otherwise each row in rowMap is colored from its
	 * underlying object.
	 */
	public void applyColoring() {
		if (colorMapping != null) {
			for (int i = 0; i < numberOfRows; i++) {
				final Row backgroundRow = getRow(i);
				if (backgroundRow != null) {
					applyColoringForRow(backgroundRow);
				}
			}
		}
	}

	/**
	 * A row is kept only if it passes every filter; filters on a column the row lacks are skipped.
	 * Kept rows are packed under new consecutive positions in their original order, and the
	 * previous rowMap becomes rowMapBackup. Example: of positions 0 to 4, only 1 and 3 pass, and
	 * they become positions 0 and 1.
	 */
	public void applyFilters() {
		if (filterObjects != null) {
			final Collection<FilterObject> filterObjectsCollection = filterObjects.values();
			final Map<KeyObject, Row> mapTemp = new ConcurrentHashMap<KeyObject, Row>();

			int c = 0;
			for (int i = 0; i < numberOfRows; i++) {
				final Row filtRow = getRow(i);
				if (filtRow != null) {
					boolean globalContains = true;
					for (final FilterObject filterObject : filterObjectsCollection) {
						final int columnNumber = filterObject.getColumnNumber();
						final Column c2 = filtRow.getColumn(columnNumber);
						if (c2 == null) {
							continue;
						}
						final Items items = c2.getItems();
						// A custom filter passes when the cell's items contain the filter's custom
						// object.
						if (filterObject.isCustom()) {
							if (!items.contains(filterObject.getCustomFilterObject())) {
								globalContains = false;
								break;
							}
						} else {
							final String value = filterObject.getValue();
							final Column column = getColumn(columnNumber);
							final String stringID = column.getAssignedStringMatrixID();
							// Only the first item decides whether the column is treated as
							// boolean, and only when no string matrix is assigned; string-matrix
							// columns go through containsFilter.
							final boolean itemIsBooleanWithoutStringMatrix =
									   (items.getItems()[0].getItem() instanceof Boolean 
									   && StringUtils.isEmpty(stringID));

							if(itemIsBooleanWithoutStringMatrix){
								// boolean item without string matrix used for filtering

								boolean rowValue = false;

								// The filter text counts as true for "1" or the localized true
								// text, and as false for "0" or the localized false text, compared
								// without case; any other text leaves rowValue false and so
								// selects rows holding false.
								final String s1 = "1";
								final String s0 = "0";
								String s1LocalizedValue = s1;
								String s0LocalizedValue = s0;
								final Intl L = component.getWebSession().getLocalization();
								if(L != null) {
									s1LocalizedValue = L.getLocaleString("TXT_BOOL_TRUE");
									s0LocalizedValue = L.getLocaleString("TXT_BOOL_FALSE");
								}

								if(s1.equals(value) || s1LocalizedValue.equalsIgnoreCase(value)){
									rowValue = true;
								} else if(s0.equals(value) || s0LocalizedValue.equalsIgnoreCase(value)){
									rowValue = false;
								}

								if (!items.contains(rowValue)) {
									globalContains = false;
									break;
								}
							}
							else{
								 // other cases
								if (!items.containsFilter(filterObject.getValue(),columnNumber)) {
									globalContains = false;
									break;
								}
							}

						}
					}
					if (globalContains) {
						mapTemp.put(new KeyObject(c, null), filtRow);
						c++;
					}
				}
			}
			// The copy is taken before rowMap is replaced, so the backup holds the rows as they
			// stood just before this filter ran.
			rowMapBackup = new ConcurrentHashMap<KeyObject, Row>(rowMap);
			rowMap = mapTemp;
			numberOfRows = rowMap.size();
		}
	}

	/**
	 * Makes cosort the only sort column: every other column is removed, except group columns,
	 * which removeColumnToSort keeps. cosort is then added, or toggled when it was already sorted.
	 */
	public void changeColumnToSort(final ColumnToSort cosort) {
		final Integer key = cosort.getColumnNumber();
		final Map<Integer, ColumnToSort> hashed = new HashMap<Integer, ColumnToSort>();
		for (final Map.Entry<Integer, ColumnToSort> ent : columnsForSorting.entrySet()) {
			if (!key.equals(ent.getKey())) {
				hashed.put(ent.getKey(), ent.getValue());
			}
		}
		for (final Integer i : hashed.keySet()) {
			removeColumnToSort(columnsForSorting.get(i));
		}
		addColumnToSort(cosort);
	}

	/**
	 * A group column, or any column when removeSortColumn is false, flips between ascending and
	 * descending. Otherwise ascending becomes descending and any other order removes the column
	 * from both columnsForSorting and sortOrder.
	 */
	public void changeSortOrder(final int i, final boolean removeSortColumn) {
		final Integer key = i;
		final ColumnToSort colSort = columnsForSorting.get(key);
		if (colSort != null) {
			final boolean colIsForGroup = isGroupColumn(i);
			final int so = colSort.getSortOrder();
			if (colIsForGroup || !removeSortColumn) { // just change from asc to desc
				if (ColumnToSort.getSorting(so) == Sorting.ASC) {
					colSort.setSortOrder(Sorting.DESC);
				} else {
					colSort.setSortOrder(Sorting.ASC);
				}
			} else { // change from asc to desc to remove
				if (ColumnToSort.getSorting(so) == Sorting.ASC) {
					colSort.setSortOrder(Sorting.DESC);
				} else {
					columnsForSorting.remove(key);
					sortOrder.remove(Integer.valueOf(colSort.getColumnNumber()));
				}
			}
		}
	}

	/**
	 * Replaces the sort and group collections with new empty ones; maps or lists fetched earlier
	 * through the getters keep their old contents.
	 */
	public void clear() {
		clearSorting();
		clearGrouping();
	}

	/**
	 * When any row is hidden, the visible rows are packed into displayMap under consecutive keys
	 * and then re-sorted. Otherwise displayMap is a copy of rowMap. In the hidden case the
	 * existing displayMap entries are discarded first.
	 */
	public void createDisplayRows() {
		// Visibility is read from the row configuration; a row without a configuration is left
		// out. sortMap then reorders the packed rows and rebuilds rowKeyObjectMap with display
		// positions whenever sort columns exist.
		if (anyRowHidden) {
			displayMap = new ConcurrentHashMap<KeyObject, Row>();
			int newIndex = 0;
			for (int i = 0; i < numberOfRows; i++) {
				final Row backgroundRow = getRow(i);
				if (backgroundRow != null) {
					if (backgroundRow.getConfiguration() != null && backgroundRow.getConfiguration().isVisible()) {
						final KeyObject keyObj = new KeyObject(newIndex, null);
						displayMap.put(keyObj, backgroundRow);
						newIndex++;
					}
				}
			}
			sortMap(displayMap);
		} else {
			displayMap = new ConcurrentHashMap<KeyObject, Row>(rowMap);
		}
	}

	/**
	 * Removing the entry makes isFootNotesEnabled false and turns setFootNote into a no-op.
	 */
	public void disableFootNotes() {
		addionalInnerRows.remove(FOOTNOTES);
	}

	/**
	 * Only a range check against numberOfColumns; it does not look at whether a header cell exists
	 * at that position.
	 */
	public boolean exists(final int columnNumber) {
		if (columnNumber < 0 || columnNumber >= numberOfColumns) {
			return false;
		}
		return true;
	}

	/**
	 * Compares the real name against the id part of each header key; keys without an id never
	 * match.
	 */
	public boolean exists(final String realName) {
		if (headerRow != null) {
			final Map<KeyObject, Column> columnMap = headerRow.getColumnMap();
			for (final KeyObject keyObjs : columnMap.keySet()) {
				final String keyName = keyObjs.getId();
				if (keyName != null && keyName.equals(realName)) {
					return true;
				}
			}
		}
		return false;
	}

	public Map<String, GridAddionalInnerRow> getAddionalInnerRows() {
		return addionalInnerRows;
	}

	public Aggregation getAggregation() {
		return aggregation;
	}

	public IColorMapping getColorMapping() {
		return colorMapping;
	}

	public Column getColumn(final int column) {
		if (headerRow != null) {
			return headerRow.getColumn(column);
		}
		return null;
	}

	/**
	 * Probes each position with a key built from the position and the name and returns the first
	 * column found, or null when none matches.
	 */
	public Column getColumn(final String columnRealName) {
		if (headerRow != null) {
			final Map<KeyObject, Column> columnMap = headerRow.getColumnMap();
			Column col = null;
			for (int i = 0; i < numberOfColumns; i++) {
				if (columnMap != null) {
					col = columnMap.get(new KeyObject(i, columnRealName));
					if (col != null) {
						break;
					}
				}
			}
			return col;
		}

		return null;
	}

	/**
	 * Returns the header cell's display text, or an empty string when there is no header or no
	 * column at that position.
	 */
	public String getColumnName(final int columnNumber) {
		String columnName = "";
		if (headerRow != null) {
			final Column column = headerRow.getColumn(columnNumber);
			if (column != null) {
				columnName = column.getItems().getItemAsString();
			}
		}
		return columnName;
	}

	/**
	 * The loop has no early exit, so if several positions match, the last one is returned; -1
	 * means the name was not found.
	 */
	public int getColumnNumber(final String realName) {
		int columnNumber = -1;
		if (headerRow != null) {
			final Map<KeyObject, Column> columnMap = headerRow.getColumnMap();
			for (int i = 0; i < numberOfColumns; i++) {
				final KeyObject keyObject = new KeyObject(i, realName);
				if (columnMap != null && columnMap.get(keyObject) != null) {
					columnNumber = i;
				}
			}
		}
		return columnNumber;
	}

	public int getColumnNumberByColumn(final Column column) {
		int columnNumber = -1;
		if (headerRow != null) {
			for (int i = 0; i < numberOfColumns; i++) {
				final Column col = headerRow.getColumn(i);
				if (col != null && col.equals(column)) {
					columnNumber = i;
					break;
				}
			}
		}

		return columnNumber;
	}

	/**
	 * Matches the header display text, not the real name, and returns the first position found.
	 */
	public int getColumnNumberByName(final String columnName) {
		int columnNumber = -1;
		if (headerRow != null) {
			for (int i = 0; i < numberOfColumns; i++) {
				final Column col = headerRow.getColumn(i);
				if (col != null && col.getItems().getItemAsString().equals(columnName)) {
					columnNumber = i;
					break;
				}
			}
		}

		return columnNumber;
	}

	/**
	 * Scans the header keys in map iteration order and returns the number stored in the first key
	 * whose id matches.
	 */
	public int getColumnNumberByRealName(final String columnRealName) {
		if (headerRow != null) {
			final Map<KeyObject, Column> columnMap = headerRow.getColumnMap();
			for (final KeyObject keyObj : columnMap.keySet()) {
				if (columnRealName != null && columnRealName.equals(keyObj.getId())) {
					return keyObj.getNumber();
				}
			}
		}
		return -1;
	}

	public String getColumnRealName(final int columnNumber) {
		String realName = "";
		if (headerRow != null) {
			final Map<KeyObject, Column> columnMap = headerRow.getColumnMap();
			for (final KeyObject keyObj : columnMap.keySet()) {
				if (keyObj.getNumber() == columnNumber) {
					realName = keyObj.getId();
					break;
				}
			}
		}
		return realName;
	}

	/**
	 * @return the columnsForGrouping
	 */
	public Map<Integer, ColumnToGroup> getColumnsForGrouping() {
		return columnsForGrouping;
	}

	public Map<Integer, ColumnToSort> getColumnsForSorting() {
		return columnsForSorting;
	}

	/**
	 * Empties the existing collections in place, so references handed out earlier see the change,
	 * unlike clearSorting, which swaps in new ones.
	 */
	public void clearColumnsForSorting() {
		columnsForSorting.clear();
		sortOrder.clear();
	}

	public Grid getComponent() {
		return component;
	}

	/**
	 * Builds the column name used on the cube side: a numeric id such as "12" or "012" becomes
	 * "d12", a name starting with "WI_" or "PI_" is kept as it is, and any other name such as
	 * "ab-c" becomes "d__ab_c".
	 */
	public String getCubeColumnRealName(final int columnNumber) {
		String realName = "";
		if (headerRow != null) {
			final Map<KeyObject, Column> columnMap = headerRow.getColumnMap();
			for (final KeyObject keyObj : columnMap.keySet()) {
				if (keyObj.getNumber() == columnNumber) {
					final String colname = keyObj.getId();
					int itemId;
					try {
						itemId = Integer.parseInt(colname);
						realName = "d" + itemId;
					} catch (final NumberFormatException e) {
						realName = keyObj.getId();
						if((realName != null)&&((!realName.startsWith("WI_")&&(!realName.startsWith("PI_"))))){
							realName = "d" + "__" + realName.replace("-", "_");
						}
					}
					break;
				}
			}
		}
		return realName;
	}

	/**
	 * @return the editableItemsIds
	 */
	public Map<String, Items> getEditableItemsIds() {
		return editableItemsIds;
	}

	public Map<String, FilterObject> getFilterObject() {
		return filterObjects;
	}

	/**
	 * Collects the values of one column from rowMapBackup. The column is flagged as having empty
	 * values when any cell's text is empty, and custom settings are disabled as soon as one cell
	 * holds a filter icon.
	 */
	public ColumnFilterValues getFilters(final int columnNumber) {
		final ColumnFilterValues vals = new ColumnFilterValues(this);
		boolean emptyPresent = false;
		boolean customSettingsEnabled = true;
		for (final Row row : rowMapBackup.values()) {
			final Column column = row.getColumn(columnNumber);
			if (column != null) {
				final Items items = column.getItems();
				if (ColumnFilterValues.isFilterIcon(items)) {
					// custom filter icons disable the custom settings
					customSettingsEnabled = false;
				}
				if (items.getItemAsString().isEmpty()) {
					emptyPresent = true;
				}
				vals.addValue(items);
			}
		}
		vals.setColumnHasEmptyValues(emptyPresent);
		vals.setCustomSettingsEnabled(customSettingsEnabled);
		return vals;
	}

	public List<Column> getFixedColumnNames() {
		return fixedColumnNames;
	}

	public Row getHeaderRow() {
		return headerRow;
	}

	public Map<String, Row> getIdRowMap() {
		return idRowMap;
	}

	/**
	 * Takes a display position, not a rowMap position.
	 */
	@Deprecated
	public Items getItemsAt(final int row, final int column) {
		final KeyObject keyObject = new KeyObject(row, null);
		final Row currentRow = displayMap.get(keyObject);
		if (currentRow != null) {
			return getItemsAt(currentRow, column);
		}
		return null;
	}

	/**
	 * Returns null for rows that are not in displayMap, so callers see nothing until
	 * createDisplayRows has run; containsValue scans every entry.
	 */
	public Items getItemsAt(final Row row, final int columnNumber) {
		Items items = null;
		if (displayMap.containsValue(row)) {
			final Column column = row.getColumn(columnNumber);
			if (column != null) {
				items = column.getItems();
			}
		}
		return items;
	}

	public int getNumberOfColumns() {
		return numberOfColumns;
	}

	/**
	 * Spacer columns are not counted.
	 */
	public int getNumberOfFixedColumns() {
		int numberOfFixedColumns = 0;
		for (final Column column : fixedColumnNames) {
			if (!column.isSpacer())
				numberOfFixedColumns++;
		}
		return numberOfFixedColumns;
	}

	public int getNumberOfRows() {
		return numberOfRows;
	}

	/**
	 * Counts rows to render, whereas getNumberOfRows counts rows after filtering and
	 * getOriginalSize counts rowMapBackup.
	 */
	public int getNumberOfRowsForDisplay() {
		return displayMap.size();
	}

	public int getOriginalSize() {
		return rowMapBackup.size();
	}

	/**
	 * Looks up by position in rowMap, which changes after filtering and sorting; getRowByRowId
	 * finds a row by its id instead.
	 */
	public Row getRow(final int rowNumber) {
		return rowMap.get(new KeyObject(rowNumber, null));
	}

	public Row getRowByRowId(final String rowId) {
		return idRowMap.get(rowId);
	}

	public Row getRowFromDisplayMap(final int rowNumber) {
		return displayMap.get(new KeyObject(rowNumber, null));
	}

	public Map<Row, KeyObject> getRowKeyObjectMap() {
		return rowKeyObjectMap;
	}

	/**
	 * @return the rowMap
	 */
	public Map<KeyObject, Row> getRowMap() {
		return rowMap;
	}

	public Map<KeyObject, Row> getRowMapBackup() {
		return rowMapBackup;
	}

	public Map<KeyObject, Row> getRowMapForDisplay() {
		return displayMap;
	}

	public List<Integer> getSortOrder() {
		return sortOrder;
	}

	/**
	 * Only visible rows in displayMap are checked, and text made only of whitespace counts as
	 * empty; true means no such row has a value in the column.
	 */
	public boolean isColumnEmpty(final Column column) {
		final Collection<Row> rows = displayMap.values();
		for (final Row row : rows) {
			if (row.getConfiguration().isVisible()) {
				final Items rowItems = getItemsAt(row, getColumnNumberByColumn(column));
				if (rowItems != null) {
					if (rowItems.getItems().length > 0) {
						final String value = rowItems.getItemAsString();
						if (value != null && !value.trim().isEmpty()) {
							// found a visible row with a non-empty value in the column
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	public boolean isFixedColumn(final Column column) {
		return fixedColumnNames.contains(column);
	}

	public boolean isFootNotesEnabled() {
		return addionalInnerRows.get(FOOTNOTES) != null;
	}

	public boolean isForcedOnTopFooter(final Column column) {
		if (forcedColumnsOnTopFooter.contains(column)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Compares against the column number stored in each group entry, not the hierarchy key of
	 * columnsForGrouping.
	 */
	public boolean isGroupColumn(final int colNumber) {
		boolean result = false;
		for (final ColumnToGroup ctog : columnsForGrouping.values()) {
			if (ctog.getColumnNumber() == colNumber) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Builds "item", the row id and the column number joined by the delimiter, for example
	 * "item_r7_3". A row without an id falls back to its number, "item_4_3", which ItemMeta reads
	 * as a row position.
	 */
	public String makeItemId(
		int colNumber,
		int rowNumber,
		Row row)
	{
		String id = row.getId();
		if (id == null || id.isEmpty()) {
			id = Integer.toString(rowNumber);
			LOGGER.debug("created item id from row number");
		}
		StringBuilder sb = new StringBuilder(id.length() + 10);
		sb.append("item").append(DELIMITER);
		sb.append(id).append(DELIMITER);
		sb.append(Integer.toString(colNumber));
		return sb.toString();
	}
	
	/**
	 * Nothing is parsed here; the id is split only when the row or cell is first requested.
	 */
	public ItemMeta getItemById(final String componentId) {
		return new ItemMeta(componentId);
	}
	
	/**
	 * With optSortingPreference set to "1" the action is ignored and the column is always added or
	 * toggled. Otherwise "add" adds or toggles, "remove" drops the column, "nokey" makes it the
	 * only sort column, and any other action does nothing.
	 */
	public void performSortColumnAction(final int columnNumber, final Sorting sortOrder, final String action) {
		
		final ColumnToSort injectSort = new ColumnToSort();
		injectSort.setSortOrder(sortOrder);
		injectSort.setColumnNumber(columnNumber);
		
		final String option = 
			component.getWebSession().getEvitaWebSession().getGlobalProperties().getGlobalProperty("optSortingPreference");
		
		if ("1".equals(option)) {
			addColumnToSort(injectSort);
		} else if ("add".equals(action)) {
			addColumnToSort(injectSort);
		} else if ("remove".equals(action)) {
			removeColumnToSort(injectSort);
		} else if ("nokey".equals(action)) {
			changeColumnToSort(injectSort);
		}
	}


	/**
	 * Writes one info log line per row in rowMap, listing each visible column's header text, the
	 * row's cell count and the cell value.
	 */
	public void print() {
		for (int i = 0; i < numberOfRows; i++) {
			final Row backgroundRow = getRow(i);
			if (backgroundRow != null) {
				String rowString = "Row Number=[" + i + "]";
				final int numberOfCols = getNumberOfColumns();
				for (int j = 0; j < numberOfCols; j++) {
					final Column colu = backgroundRow.getColumn(j);
					if (colu.isVisible()) {
						rowString = rowString + "[" + getColumnName(j) + "(" + backgroundRow.getColumnMap().size()
								+ ")]=";

						final Items items = getItemsAt(backgroundRow, j);
						if (items != null) {
							final String value = items.getItemAsString();
							rowString = rowString + "[" + value + "]";
						}
					} else {
						rowString = rowString + "[col invisible]";
					}
				}
				LOGGER.info(rowString);
			}
		}
	}

	/**
	 * Group columns are never removed here, so grouped columns stay sorted; sortOrder is given the
	 * Integer key and so removes by value.
	 */
	public void removeColumnToSort(final ColumnToSort colsort) {
		final int columnNumber = colsort.getColumnNumber();
		final Integer key = columnNumber;
		if (columnsForSorting.get(key) != null) {
			if (!isGroupColumn(columnNumber)) {
				columnsForSorting.remove(key);
				sortOrder.remove(key);
			}
		}
	}

	public void replaceItemsForPredefinedStringMatrix(Items items) {
	}

	/**
	 * Does nothing when no inner row has been registered under the id.
	 */
	public void setAddionalInnerRow(final Row rowKeyObjectInnerRow, final String id, final String addionalInnerRoWcontent) {
		final GridAddionalInnerRow injectRow = addionalInnerRows.get(id);
		if (injectRow != null) {
			injectRow.setContent(rowKeyObjectInnerRow, addionalInnerRoWcontent);
		}
	}

	public void setAddionalInnerRowTextModificator(final Row rowKeyObjectInnerRow, final String id,
			final GridAddionalInnerRow.TextModificator textModificator) {
		final GridAddionalInnerRow injectRow = addionalInnerRows.get(id);
		if (injectRow != null) {
			injectRow.setTextModificator(rowKeyObjectInnerRow, textModificator);
		}
	}

	public void setAggregation(final Aggregation aggregation) {
		this.aggregation = aggregation;
	}

	public void setAnyRowHidden(final boolean anyRowHidden) {
		this.anyRowHidden = anyRowHidden;
	}

	public void setColorMapping(final IColorMapping colorMapping) {
		this.colorMapping = colorMapping;
	}

	public void setColumnName(final int columnNumber, final String columnName) {
		if (headerRow != null) {
			final Column column = headerRow.getColumn(columnNumber);
			if (column != null) {
				final List<Item> itemList = new ArrayList<Item>();
				final Item item = new Item(this);
				item.setItem(columnName);
				itemList.add(item);
				column.setItems(new Items(this, itemList));
			}
		}
	}

	public void setComponent(final Grid component) {
		this.component = component;
	}

	/**
	 * @param editableItemsIds
	 *            the editableItemsIds to set
	 */
	public void setEditableItemsIds(final Map<String, Items> editableItemsIds) {
		this.editableItemsIds = editableItemsIds;
	}

	public void setFilterObject(final Map<String, FilterObject> filterObjects) {
		this.filterObjects = filterObjects;
	}

	/**
	 * The number is a position in rowMap, so it refers to the current filtered and sorted order.
	 */
	public void setFootNote(final int rowNumber, final String footNote) {
		final Row row = getRow(rowNumber);
		if (row != null) {
			setFootNote(row, footNote);
		}
	}

	public void setFootNote(final Row row, final String footNote) {
		setAddionalInnerRow(row, FOOTNOTES, footNote);
	}

	/**
	 * Only acts while footnotes are enabled; the line count is taken from the grid component.
	 */
	public void setFootnoteLineCount()
			throws EvitaWebException {
		final GridAddionalInnerRow ownInnerRow = addionalInnerRows.get(FOOTNOTES);
		if (ownInnerRow != null) {
			ownInnerRow.setLineCount(this.component.getFootnoteNumberOfRows());
		}
	}

	public void setForceOnTopFooter(final Column column) {
		forcedColumnsOnTopFooter.add(column);
	}

	public void setHeaderRow(final Row headerRow) {
		this.headerRow = headerRow;
	}

	/**
	 * Runs only when the row has a cell at that column and is known to rowKeyObjectMap, whose
	 * position becomes the row number used in the item guid and item id. String-matrix display
	 * values are applied first, then the items are tied to the header definition.
	 */
	public void setItems(final Row row, final int columnNumber, final Items items) {
		final Column column = row.getColumn(columnNumber);
		if (column != null && rowKeyObjectMap.containsKey(row)) {

			final int rowNumber = rowKeyObjectMap.get(row).getNumber();

			final Column definition = getColumn(columnNumber);
			if (definition != null) {
				replaceItemsForPredefinedStringMatrix(definition, items);
			}
			items.setHeaderColumn(definition);
			items.setItemGuid(rowNumber, columnNumber);

			column.setMaxWidth(definition.getMaxWidth());
			// A maxChars of -1 turns the check off; otherwise the column takes the definition's
			// character width as soon as one string value is longer than maxChars.
			if (items != null && definition.getMaxChars() > -1) {
				for (final String stringValue : items.getItemsAsString()) {
					if (stringValue != null && stringValue.length() > definition.getMaxChars()) {
						column.setMaxCharWidth(definition.getMaxCharWidth());
						break;
					}
				}
			}
			column.setItems(items);

			// Only the first item gets the id, while the whole Items object is registered under
			// it, so the cell can be found again through ItemMeta.
			if (items.isEditable()) {
				final String id = makeItemId(columnNumber, rowNumber, row);
				Item item = items.getItem();
				item.setId(id);
				getEditableItemsIds().put(id, items);
			}

			// read the item's sorting value, if any provided
			for (Item item : items.getItems()) {
				Object sortingValue = ColumnValueFormatRuleConverter.getFormatRuleSortingValue(item, definition.getDisplayValueFormatRule(), component.getWebSession());
				if (sortingValue != null) {
					item.setSortingItem(sortingValue);
				}

				// read the item's sorting value for filter, if any provided
				sortingValue = ColumnValueFormatRuleConverter.getFormatRuleSortingValue(item, definition.getFilterValueFormatRule(), component.getWebSession());
				if (sortingValue != null) {
					item.setSortingItemFilter(sortingValue);
				}

				// read the item's sorting value for group by, if any provided
				sortingValue = ColumnValueFormatRuleConverter.getFormatRuleSortingValue(item, definition.getGroupValueFormatRule(), component.getWebSession());
				if (sortingValue != null) {
					item.setSortingItemGroupBy(sortingValue);
				}
			}
		}
	}
	
	public void setItems(
		final Row row,
		final String columnRealName,
		final Items items)
	{
		// Resolves the real name through getColumnNumber, which returns the last matching
		// position.
		setItems(row, getColumnNumber(columnRealName), items);
	}
	
	public void setItems(
		final Row row,
		final String columnRealName,
		final String value)
	{
		// Wraps the text in an Items object holding a single Item before storing it.
		setItems(row, columnRealName, wrapValue(value));
	}
	public void setNumberOfRows(final int numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	/**
	 * @param rowMapBackup
	 *            the rowMapBackup to set
	 */
	public void setRowMapBackup(final Map<KeyObject, Row> rowMapBackup) {
		this.rowMapBackup = rowMapBackup;
	}

	/**
	 * Sorts rowMap in place; createDisplayRows has to run afterwards for displayMap to follow.
	 */
	public void sort() {
		sortMap(rowMap);
	}

	/**
	 * Does nothing when no sort columns exist. Otherwise it reads the rows at positions 0 to
	 * size-1, sorts them, and writes them back under new consecutive positions, so rowKeyObjectMap
	 * afterwards only holds the rows and positions of this map.
	 */
	public void sortMap(final Map<KeyObject, Row> mapToBeSorted) {
		if (columnsForSorting != null && columnsForSorting.size() > 0) {
			final List<Row> list = new LinkedList<Row>();
			for (int i = 0, n = mapToBeSorted.size(); i < n; i++) {
				final Row backgroundRow = mapToBeSorted.get(new KeyObject(i, null));
				if (backgroundRow != null) {
					list.add(backgroundRow);
				}
			}
			sortRows(list);
			mapToBeSorted.clear();
			rowKeyObjectMap.clear();
			for (int i = 0, n = list.size(); i < n; i++) {
				final KeyObject key = new KeyObject(i, null);
				final Row row = list.get(i);
				mapToBeSorted.put(key, row);
				rowKeyObjectMap.put(row, key);
			}
		}
	}

	/**
	 * Colors are reset first so earlier colors do not linger; conditions are tried in array order
	 * and only the first match is applied. Rows without an underlying object are left as they are.
	 */
	private void applyColoringForRow(final Row row) {
		final Object rowObject = row.getObject();
		if (rowObject != null) {
			final List<Item> items = getItemsFromObject(getMainObject(rowObject));
			final IColorCondition colorConditions[] = colorMapping.getColorConditions();
			row.setBackgroundColor(null);
			row.setForegroundColor(null);
			for (int aq = 0; aq < colorConditions.length; aq++) {
				final IColorCondition colorCondition = colorConditions[aq];
				if (isColorConditionMatching(colorCondition, items)) {
					setRowColoring(row, colorCondition);
					break;
				}
			}
		}
	}

	private void clearGrouping() {
		columnsForGrouping = new TreeMap<Integer, ColumnToGroup>();
	}

	private void clearSorting() {
		columnsForSorting = new ConcurrentHashMap<Integer, ColumnToSort>();
		sortOrder = new ArrayList<Integer>();
	}

	/**
	 * The footnote inner row carries the CSS class name "footnote" and is registered under
	 * FOOTNOTES.
	 */
	private void enableFootnotesImpl() {
		final GridAddionalInnerRow ownInnerRow = new GridAddionalInnerRow();
		ownInnerRow.setCustomClassName("footnote");
		appendAddionalInnerRow(FOOTNOTES, ownInnerRow);
	}
	
	/**
	 * Copies the value list and both flags from getFilters into the object sent to the client
	 * grid.
	 */
	public FilterValuesObject getFilterColumnValues(final int column) {
		final FilterValuesObject filterValuesObject = new FilterValuesObject();
		final ColumnFilterValues _filterValues = getFilters(column);
		final List<FilterValueObject> values = _filterValues.getValuesAsString();
		filterValuesObject.setColumnHasEmptyValues(_filterValues.ifColumnHasEmptyValues());
		filterValuesObject.setCustomSettingsEnabled(_filterValues.isCustomSettingsEnabled());
		
		filterValuesObject.setValues(values);
		return filterValuesObject;
	}

	/**
	 * Yields items only when a value descriptor is found and the component is a
	 * CubeInformationObjectsGrid; a runtime exception is logged and gives an empty list.
	 */
	private List<Item> getItemsFromInformationObject(final IInformationObject informationObject) {
		final ArrayList<Item> items = new ArrayList<Item>();
		try {
			final IValueDescriptor valueDescriptor = getValueDescriptor(informationObject);
			if (valueDescriptor != null && component instanceof CubeInformationObjectsGrid) {
				setupItemsFromInformationObject(valueDescriptor, items, (CubeInformationObjectsGrid) component);
			}
		} catch (final RuntimeException e) {
			LOGGER.error("", e);
		}
		return items;
	}

	/**
	 * Only information objects and workflow work items produce items; any other object gives an
	 * empty list, so no color condition can match.
	 */
	private List<Item> getItemsFromObject(final Object mainObject) {
		final List<Item> items = new ArrayList<Item>();
		if (mainObject != null) {
			if (mainObject instanceof IInformationObject) {
				items.addAll(getItemsFromInformationObject((IInformationObject) mainObject));
			} else if (mainObject instanceof IWFWorkItem) {
				items.addAll(getItemsFromWFWorkItem((IWFWorkItem) mainObject));
			}
		}

		return items;
	}

	/**
	 * Reads the first value of the workflow descriptor named by the mapping, with its value and
	 * descriptor types, as one item; a BpmLineException is logged and gives an empty list.
	 */
	private List<Item> getItemsFromWFWorkItem(final IWFWorkItem workItem) {
		final List<Item> items = new ArrayList<Item>();
		final String descriptorNameWF = colorMapping.getWFDescriptorId();
		try {
			final IWFDescriptor itemByNameWF = workItem.getDescriptorsWF().getItemByGUIDWF(descriptorNameWF);
			if (null != itemByNameWF) {
				final int descriptorValueType = itemByNameWF.getDescriptorDefinitionWF().getValueType();
				final Item item = new Item(this);
				item.setFormatType(descriptorValueType);
				item.setDescriptorType(itemByNameWF.getDescriptorDefinitionWF().getDescriptorType());
				item.setItem(itemByNameWF.getValue(0L));
				items.add(item);
			}
		} catch (final BpmLineException e) {
			LOGGER.error("", e);
		}
		return items;
	}

	/**
	 * Unwraps row containers, document objects and link objects to the object the color conditions
	 * are checked against; unknown types give null.
	 */
	private Object getMainObject(final Object object) {
		Object mainObject = null;
		if (object instanceof RowContainer) {
			mainObject = getMainObjectFromRowContainer((RowContainer) object);
		} else if (object instanceof IDocument) {
			mainObject = object;
		} else if (object instanceof IWFWorkItem) {
			mainObject = object;
		} else if (object instanceof DocumentObject) {
			mainObject = ((DocumentObject) object).getDocument();
		} else if (object instanceof LinkObject) {
			mainObject = ((LinkObject) object).getInformationObject();
		} else if(object instanceof ITask){
			mainObject = object;
		}
		return mainObject;
	}

	/**
	 * A workflow item takes precedence over a document when the container holds both.
	 */
	private Object getMainObjectFromRowContainer(final RowContainer rowContainer) {
		Object mainObject = null;
		if (rowContainer.getWfItem() != null) {
			mainObject = rowContainer.getWfItem();
		} else if (rowContainer.getDocument() != null) {
			mainObject = rowContainer.getDocument();
		}
		return mainObject;
	}

	/**
	 * Looks up the descriptor in order: by the mapping's descriptor id, then by its internal id as
	 * a normal descriptor, and as a last resort through getInternalDescriptor; returns null when
	 * none is found.
	 */
	private IValueDescriptor getValueDescriptor(final IInformationObject informationObject) {
		IValueDescriptor valueDescriptor = null;
		IDescriptor descriptor = null;
		String dmsName = colorMapping.getDescriptorId();
		final IDocumentServer documentServer = component.getDocumentServer();
		final ISession session = component.getSession();
		if (null == dmsName) { // Safe get
			dmsName = "";
		}
		if (!"".equals(dmsName)) {
			descriptor = documentServer.getDescriptor(dmsName, session);
		}
		if (null == descriptor) {
			String internalName = colorMapping.getInternalDescriptorId();
			if (null == internalName) { // Safe get
				internalName = "";
			}
			if (!"".equals(internalName)) {
				descriptor = documentServer.getDescriptor(internalName, session);
			}
			if (descriptor == null) {
				descriptor = documentServer.getInternalDescriptor(session, internalName);
			}
		}
		if (null != descriptor) {
			valueDescriptor = informationObject.getDescriptor(descriptor);
		}
		return valueDescriptor;
	}

	/**
	 * A condition matches when any one of the row's items compares as equal to it.
	 */
	private boolean isColorConditionMatching(final IColorCondition colorCondition, final List<Item> items) {
		for (final Item item : items) {
			if (item.compareTo(colorCondition)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when the request carries sortcolumnaction=contextmenu; without request data it is
	 * false.
	 */
	private boolean isContextMenuAction() {
		boolean isContextMenuAction = false;
		if (component.getRequestData() != null) {
			isContextMenuAction = "contextmenu".equals(EvitaWebHelper.getValueWithoutNull(component.getRequestData().getParameter("sortcolumnaction")));
		}
		return isContextMenuAction;
	}

	/**
	 * Applies the same shift as the header loop in addColumnAtPosition to one row, changing the
	 * given map and returning it.
	 */
	private Map<KeyObject, Column> moveColumnsForward(final Map<KeyObject, Column> columnMap, final int index) {
		final Map<KeyObject, Column> updated = new HashMap<KeyObject, Column>();
		for (final KeyObject obj : columnMap.keySet()) {
			int number = obj.getNumber();
			if (number >= index) {
				final Column c = columnMap.remove(obj);
				number = number + 1;
				obj.setNumber(number);
				updated.put(obj, c);
			}
		}
		columnMap.putAll(updated);
		return columnMap;
	}
	
	/**
	 * Replace items for predefined StringMatrix.
	 * 
	 * @param column
	 * @param items
	 */
	private void replaceItemsForPredefinedStringMatrix(final Column column, final Items items) {
		final String stringMatrixID = column.getAssignedStringMatrixID();
		if (stringMatrixID == null || "".equals(stringMatrixID)) {
			return;
		}
		if (component == null) {
			LOGGER.error("Can't replace items for predefined StringMatrix. Component not set.");
			return;
		}
		final WebSession webSession = component.getWebSession();
		if (webSession == null) {
			LOGGER.error("Can't replace items for predefined StringMatrix. WebSession not set.");
			return;
		}

		final int columnIndexDisplayStrings = column.getAssignedStringMatrixDisplayColumn();
		final int columnIndexStringValues = column.getAssignedStringMatrixIndexColumn();
		final int columnIndexSortingValues = column.getAssignedStringMatrixSortColumn();

		final Map<String, String> globalValueListMappingMap =
				webSession.getCache().getResultDescriptorGlobalValueListMappingMap(stringMatrixID,
						columnIndexDisplayStrings, columnIndexStringValues, webSession);
		final Map<String, String> globalValueListSortingMappingMap =
				webSession.getCache().getResultDescriptorGlobalValueListSortingMappingMap(stringMatrixID,
						columnIndexSortingValues, columnIndexStringValues, webSession);
		final boolean addSortingItem = globalValueListSortingMappingMap != null;

		if (globalValueListMappingMap != null) {
			final int itemsCount = items.size();
			for (int i = 0; i < itemsCount; i++) {
				final Item item = items.getItem(i);
				if (item != null) {
					final Object itemObject = item.getItem();
					String mapKey = null;
					// Booleans need a helper to find which localized key the display map uses;
					// other values are looked up by their string form.
					if (itemObject instanceof Boolean) {
						mapKey =
								DescriptorFormatHelper.getBooleanKeyValue(
										(Boolean) itemObject,
										globalValueListMappingMap,
										getComponent().getWebSession()
												.getLocalization());
					} else if (itemObject != null) {
						mapKey = itemObject.toString();
					}
					if (mapKey != null) {
						final String newItem = globalValueListMappingMap.get(mapKey);
						if (newItem != null) {
							item.setGlobalValueListDisplayString(newItem);
							if (addSortingItem) {
								item.setSortingItem(globalValueListSortingMappingMap.get(mapKey));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * A row whose configuration already has both colors keeps them; otherwise the cached colors of
	 * the condition are applied, and the cache entry is created on first use.
	 */
	private void setRowColoring(final Row row, final IColorCondition colorCondition) {
		if (row.getConfiguration().getBackgroundColor() != null && row.getConfiguration().getForegroundColor() != null) {
			return;
		}
		if (colorMap.get(colorCondition) == null) {
			colorMap.put(colorCondition, new ColorCondition(colorCondition));
			
		}
		ColorCondition color =  colorMap.get(colorCondition);
		if(color != null) {
			row.setBackgroundColor(color.getBackgroundColor());
			row.setForegroundColor(color.getForegroundColor());
		}
	}
	
	/**
	 * Creates one item per descriptor value, in value order, with the grid turning each raw value
	 * into the item content.
	 */
	private void setupItemsFromInformationObject(
		final IValueDescriptor valueDescriptor,
		final List<Item> items,
		final CubeInformationObjectsGrid cubeObjectsGrid)
	{
		final IValue[] values = valueDescriptor.getValues();
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				final IValue value = values[i];
				final Item item = new Item(this);
				item.setItem(cubeObjectsGrid.setupItem(value, item, valueDescriptor));
				items.add(i, item);
			}
		}
	}

	/**
	 * Chains one comparator per column in sortOrder precedence and skips group columns, so only
	 * non-group columns affect the order. Example: sortOrder [5, 2] with 5 grouped sorts by column
	 * 2 alone. With no comparator the list is left as it is.
	 */
	private List<Row> sortRows(final List<Row> list) {
		final ComparatorChain comparatorChain = new ComparatorChain();
		for (final Integer key : sortOrder) {
			if(!isGroupColumn(key)) {
			final ColumnToSort ctos = columnsForSorting.get(key);
			if (ctos != null) {
				final RowComparator rc = new RowComparator(ctos.getColumnNumber(), ctos.getSortOrder());
				comparatorChain.addComparator(rc);
			}
		}
		}

		if (comparatorChain.size() >= 1) {
			Collections.sort(list, comparatorChain);
		}

		return list;
	}

	/**
	 * Wraps a single value in an Items object owned by this table.
	 */
	private Items wrapValue(final Object value) {
		final List<Item> items = new ArrayList<Item>();

		final Item item = new Item(this);
		item.setItem(value);
		items.add(item);

		return new Items(this, items);
	}
	
	/**
	 * Only for columns whose filter format uses icons: returns the HTML of the filter value equal
	 * to colValue, or an empty string when there is no icon format or no match.
	 */
	public String findfilterHtmlValue(final int columnNumber, final String colValue) {
		String htmlValue = "";
		final  ColumnValueFormatRule format=this.getHeaderRow().getColumn(columnNumber).getFilterValueFormatRule();
		// check whether column has icon for filter custom view
		boolean ifHasFilterIcon = ColumnFilterValues.isFilterIconFormat(format);
		if(ifHasFilterIcon){
			final FilterValuesObject values2 =this.getFilterColumnValues(columnNumber);
			for(final FilterValueObject obj : values2.getValues()) {
				if(obj.getValue().equals(colValue)) {
					htmlValue = obj.getHtmlValue();
					break;
				}
			}
		}
		
		return htmlValue;
	}
	
	/**
	 * Only when the result dialog shows hot spots: stores the hit list's hot spot text in the
	 * "hotspot" inner row and attaches a modifier that highlights the hit words, escaped with
	 * OWASPHelper, when the text is rendered. Both calls do nothing unless an inner row was
	 * registered under "hotspot".
	 */
	public void createHotSpotRowData(final IResultDlg resultDlg, final Row row, final IInformationObject informationObject, final IDocumentHitList documentHitList) {
		if ((resultDlg != null) && resultDlg.isShowHotSpots()) {
			setAddionalInnerRow(row, "hotspot", documentHitList.getHotSpot2(informationObject));
			setAddionalInnerRowTextModificator(row, "hotspot", new GridAddionalInnerRow.TextModificator() {
				@Override
				public String modifyText(final String input) {
					return BluelineHelper.highLightHotSpotKeys(input, OWASPHelper.escapeHtml(BluelineHelper
							.getHighlightedWordsForResultList(documentHitList, informationObject)));
				}
			});
		}
	}
	/**
	 * Exposes the item-id delimiter so code outside the class can split ids built by makeItemId.
	 */
	public static String getDelimiter() {
		return DELIMITER;
	}
}

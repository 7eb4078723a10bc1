package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.ColumnValueFormatRule;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.ui.table.GridMode;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.scripting.aggregation.AggregationRowPropertiesImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.GridCacheServerStateColumn;
import com.sytavia.cube.server.session.objects.cache.GridCacheServerStateGroupObject;
import com.sytavia.cube.server.session.objects.cache.GridCacheServerStateObject;
import com.sytavia.cube.server.session.objects.cache.GroupedTreeViewState;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.HasUniqueIdForToastDisplay;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.aggregation.IAggregationColumnProperties;
import com.sytavia.evITAWeb.api.aggregation.IAggregationRowProperties;
import com.sytavia.evITAWeb.api.components.IColumnInfo;
import com.sytavia.evITAWeb.api.components.IHierarchyInfo;
import com.sytavia.evITAWeb.api.components.IList;
import com.sytavia.evITAWeb.api.components.IPreviewConfiguration;
import com.sytavia.evITAWeb.api.components.javascript.JavaScripts;
import com.sytavia.evITAWeb.api.external.application.URLConfiguration;
import com.sytavia.evITAWeb.components.common.base.ITAComponent;
import com.sytavia.evITAWeb.components.common.base.grid.xml.XMLNode;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.KeyObject;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnAggregationObject;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnInfo;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.columns.HierarchyInfo;
import com.sytavia.evITAWeb.components.common.table.filters.CustomFilter;
import com.sytavia.evITAWeb.components.common.table.filters.FilterObject;
import com.sytavia.evITAWeb.components.common.table.rows.GridAddionalInnerRow;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.documentlists.LinkObject;
import com.sytavia.evITAWeb.components.recordmanager.RowContainer;
import com.sytavia.evITAWeb.components.task.refinement.TaskRefinementList;
import com.sytavia.evITAWeb.components.task.subtasks.SubTasksList;
import com.sytavia.evITAWeb.cube.IconTooltipHelper;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.toolkit.xml.XMLReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for all kinds of grids (tables).
 * 
 */
@SuppressWarnings("deprecation")
public abstract class Grid extends ITAComponent implements IList,HasUniqueIdForToastDisplay
{

	/**
	 * Message thrown when IColumnInfo param was null.
	 */
	private static final String COLUMN_INFO_WAS_NULL = "IColumnInfo was null";

	/**
	 * Type in descriptor for boolean dates.
	 */
	public final static String BOOLEAN_TYPE = "booleanType";

	/**
	 * Type in descriptor for simple dates.
	 */
	public final static String DATE_TYPE = "dataType";
	
	/**
	 * Type in descriptor for date time dates.
	 */
	public final static String DATETIME_TYPE = "dataTimeType";
	
	/**
	 * Value for hidden in url.
	 */
	public final static String HIDDEN = "hidden";

	/**
	 * Type in descriptor for string.
	 */
	public final static String STRING_TYPE = "stringType";

	/**
	 * Main identifier for column filter input IDs.
	 */
	private static final String COL_FILTER = "colFilter";

	/**
	 * Name for a column used in exceptions.
	 */
	private static final String COLUMN = "Column";

	/**
	 * Description for a column number used in exceptions.
	 */
	private static final String COLUMN_NUMBER = "Column number";

	/**
	 * Logger
	 */
	private static final Logger LOG = Logger.getLogger(Grid.class);

	/**
	 * Description for a row number used in exceptions.
	 */
	private static final String ROW_NUMBER = "Row number";

	private AggregationRowPropertiesImpl aggregationRow = new AggregationRowPropertiesImpl();
	
	private AggregationRowPropertiesImpl aggregationRowForEachGroup = new AggregationRowPropertiesImpl();
	
	/**
	 * Type of cube that is associated with this grid.
	 */
	private int cubeType = -1;

	/**
	 * Level of deleted hierarchy.
	 */
	private int deletedHeirarchy = 0;

	private boolean displayOnlyFixedColumnsEnabled;

	/**
	 * Format of footnotes.
	 */
	private String footnoteFormat;
	
	/**
	 * Number of rows displayed in footnote.
	 */
	private int footnoteNumberOfRows;


	/**
	 * Mode of grid.(TREE,GROUP...)
	 */
	private String gridMode;
	
	/**
	 * State of grid.
	 */
	private CubeSmartGridState gridState = null;

	/**
	 * Flag indicating records in grid are grouped by columns.
	 */
	private boolean groupView = false;
	
	/**
	 * Unique name of grid.
	 */
	private String initGridId = "";
	
	/**
	 * Columns which should be hidden.
	 */
	private List<Column> initialHiddenColumns = new ArrayList<>();
	
	/**
	 * Flag which indicates layout of grid is changed. (for drag and drop columns)
	 */
	private boolean needToNewLoad = false;
	
	/**
	 * Flag indicating all hierarchies should be opened.
	 */
	private boolean openAllHierarchies = false;

	/**
	 * Row numbers which should be opened.
	 */
	private int[] rowNumbersToOpen;

	/**
	 * Keys of the selected rows.
	 */
	private Set<String> rowSelection = new HashSet<String>();
	
	/**
	 * Number of columns which a hierarchy level will span.
	 */
	private int treeModeHierarchyLevelColspan = 1;
		
	/**
	 * Configuration of grid.
	 */
	protected GridConfiguration configuration = new GridConfiguration();
	
	/**
	 * Set to true for first load of grid.
	 */
	protected boolean firstTime = true;
	
	/**
	 * Table data for cube component.
	 */
	protected Table table = new Table(0, 0, this);
	
	/**
	 * Tab session name.
	 */
	protected String tabSession = "";

	/**
	 * Default size of display icons.
	 */
	protected static int baseIconSize = 24;

	/**
	 * Checks if provided column number is a base column (number or icon column).
	 * @param table Table to check in.
	 * @param columnNumber Column number to check for.
	 * @return True if Column is a base column.
	 */
	public static boolean isBaseColumn(Table table, int columnNumber)
	{
		boolean base = false;
		if (table.getColumnNumber("standard_number_column") == columnNumber
				|| table.getColumnNumber("standard_icon_column") == columnNumber)
		{
			base = true;
		}
		return base;
	}

	/**
	 * Checks if column is icon column with the following column numbers.
	 * @param table Table to check in.
	 * @param columnNumber Column number to check for.
	 * @return True if Column is a icon column.
	 */
	public static boolean isIconColumn(Table table, int columnNumber)
	{
		boolean result = false;
		if (table.getColumnNumber("standard_icon_column") == columnNumber)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Checks if column is number column with the following column numbers.
	 * @param table Table to check in.
	 * @param columnNumber Column number to check for.
	 * @return True if Column is a number column.
	 */
	public static boolean isNumberColumn(Table table, int columnNumber)
	{
		boolean result = false;
		if (table.getColumnNumber("standard_number_column") == columnNumber)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Creates a logging string based on a duration.
	 * @param timeMillis Time in milliseconds.
	 * @param methodName Method name which duration is logged.
	 * @return Generated logging String.
	 */
	private static String logMethodCall(long timeMillis, String methodName)
	{
		return "# Time taken " + methodName + "=[" + (System.currentTimeMillis() - timeMillis) + "ms] \n";
	}

	/**
	 * Throws the exception for an invalid parameter.
	 * @param description Description of the column.
	 * @param number Number to throw in the exception.
	 * @throws EvitaWebException Exception which is shown for the invalid values.
	 */
	private static void throwExceptionMessage(String description, int number) throws EvitaWebException
	{
		throwExceptionMessage(description, String.valueOf(number));
	}

	/**
	 * Throws the exception for an invalid parameter.
	 * @param description Description of the column.
	 * @param number Text to throw in the exception.
	 * @throws EvitaWebException Exception which is shown for the invalid values.
	 */
	private static void throwExceptionMessage(String description, String number) throws EvitaWebException
	{
		throw new EvitaWebException(description + " [" + number + "] is invalid.");
	}

	/**
	 * Getter for the logger.
	 * @return Logger.
	 */
	protected static Logger getLog()
	{
		return LOG;
	}

	/**
	 * Registers method 'onGridCustomElementClicked' to main page.
	 * @param grid Grid for javascript methods.
	 */
	protected static void registMethodCustomGridElementClicked(Grid grid)
	{
		StringBuilder methodContent = new StringBuilder(512);
		methodContent.append("function onGridCustomElementClicked(event,element){\n");
		methodContent.append("\t" + "getMainWindow().onGridCustomElementClicked(event, tabsession , element);\n");
		methodContent.append("}\n\n");

		grid.javaScripts.addMethod("onCustomGridElementClicked", methodContent.toString());
	}

	public void addColumn(String columnName, String columnTitle, int index) throws EvitaWebException
	{
		addColumnImpl(columnName, columnTitle, index, true);
	}

	public void addColumn(String columnName, String columnTitle, int index, boolean filterEnabled) throws EvitaWebException
	{
		addColumnImpl(columnName, columnTitle, index, filterEnabled);
	}
	
	public void addHierarchyAtBottom(IColumnInfo columnInfo) throws EvitaWebException
	{
		groupColumn(columnInfo, table.getColumnsForGrouping().size() + 1);
	}

	public void addHierarchyAtPosition(IColumnInfo columnInfo, int index) throws EvitaWebException
	{
		groupColumn(columnInfo, index);
	}

	public void addHierarchyAtTop(IColumnInfo columnInfo) throws EvitaWebException
	{
		groupColumn(columnInfo, 1);
	}

	public void addValue(int row, int column, Object value) throws EvitaWebException
	{
		addValue(row, column, value, true);
	}

	public void addValue(int row, int column, Object value, boolean renderAsHtml) throws EvitaWebException
	{
		addValueImpl(row, column, value, "", renderAsHtml, true);
	}

	public void addValue(int row, int column, Object value, String iconHTML) throws EvitaWebException
	{
		addValueImpl(row, column, value, iconHTML, false, true);
	}

	public void addValue(int row, String columnName, Object value) throws EvitaWebException
	{
		addValue(row, columnName, value, true);
	}

	public void addValue(int row, String columnName, Object value, boolean renderAsHtml) throws EvitaWebException
	{
		addValue(row, columnName, value, "", renderAsHtml);
	}

	public void addValue(int row, String columnName, Object value, String iconHTML) throws EvitaWebException
	{
		addValue(row, columnName, value, iconHTML, false);
	}

	public void addValues(int row, int column, Object[] value) throws EvitaWebException
	{
		addValuesImpl(row, column, value, true);
	}

	public void addValues(int row, String columnName, Object[] value) throws EvitaWebException
	{
		if (table.getNumberOfRows() > 0)
		{
			if (!table.exists(columnName))
			{
				throwExceptionMessage(COLUMN, columnName);
			}
			else
			{
				addValuesImpl(row, table.getColumnNumber(columnName), value, false);
			}
		}
	}

	public void appendColumn(String name, String label) throws EvitaWebException
	{
		appendColumn(name, label, true);
	}

	public void appendColumn(String name, String label, boolean filterEnabled) throws EvitaWebException
	{
		if (table.exists(name))
		{
			getLog().debug("Column [" + name + "] already exists.");
			return;
		}
		Column column = Column.createColumn(table, label);
		column.setVisible(true);
		if (!filterEnabled)
		{
			column.getConfiguration().setShowFilter(false);
		}
		table.appendColumn(column, name);
	}
	
	public IResultDlg getResultDlg() throws EvitaWebException
	{
		return null;
	}	

	/**
	 * Registers javascript methods to main page.
	 */
	public void createJavascriptMethods()
	{
		if (!isFromCube())
		{
			return;
		}
		
		createCallRibbonJavascript();
		createOnClickJavascript();
		createOpenContextJavascript();
		createPrintGridJavascript();
		createOpenErrorDialogJavascript();
		createDragnDropJavascript(getDragItemState(), getDragListState());
	}
		
	public IAggregationRowProperties getAggregationResultRow()
	{
		return aggregationRow;
	}
	
	public IAggregationRowProperties getAggregationRowAfterEachGroup()
	{
		return aggregationRowForEachGroup;
	}

	public IColumnInfo getColumnInfo(int column) throws EvitaWebException
	{
		int columnId = convertColumnNumberFromScriptingToRealNumber(column);
		if (!table.exists(columnId))
		{
			throwExceptionMessage(COLUMN, column);
		}

		return createColumnInfo(columnId);
	}

	public IColumnInfo getColumnInfo(String name) throws EvitaWebException
	{
		if (!table.exists(name))
		{
			throwExceptionMessage(COLUMN, name);
		}
		return createColumnInfo(table.getColumnNumber(name));
	}

	public String getColumnLabel(int index) throws EvitaWebException
	{
		return getColumnLableImpl(index);
	}

	public String getColumnName(int index) throws EvitaWebException
	{
		int columnId = convertColumnNumberFromScriptingToRealNumber(index);
		if (!table.exists(columnId))
		{
			throwExceptionMessage(COLUMN_NUMBER, index);
		}

		return table.getColumnRealName(columnId);
	}

	/**
	 * Getter for the grid configuration.
	 * @return Configuration object which holds all properties of the grid.
	 */
	@Override
	public GridConfiguration getConfiguration()
	{
		return configuration;
	}
	
	/**
	 * Getter for the state object.
	 * @return State of the grid.
	 */
	public CubeSmartGridState getCubeSmartGridState()
	{
		return gridState;
	}

	/**
	 * Getter for the cube type.
	 * @return Type of the cube which is displayed.
	 */
	public int getCubeType()
	{
		return cubeType;
	}

	/**
	 * Getter for the deleted hierarchy.
	 * @return Last deleted hierarchy level.
	 */
	public int getDeletedHeirarchy()
	{
		return deletedHeirarchy;
	}

	/**
	 * Getter for the drag and drop status.
	 * @return State of drag and drop.
	 */
	public abstract int getDragItemState();
	
	/**
	 * Getter for the drag and drop status.
	 * @return State of drag and drop.
	 */
	public abstract int getDragListState();

	public String getFooter(int row) throws EvitaWebException
	{
		if (table != null)
		{
			return getFooter(table.getRow(row));
		}
		return null;
	}
	

	/**
	 * Getter for a footer for specific row.
	 * @param row Row for which the footer should be computed.
	 * @return Footer for a row.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	public String getFooter(Row row) throws EvitaWebException
	{

		if (table != null)
		{
			GridAddionalInnerRow footnoteRow = table.getAddionalInnerRows().get("footnotes");
			if (footnoteRow != null && row != null)
			{
				return footnoteRow.getContent(row);
			}
		}
		return null;
	}

	public String getFootnoteFormat() throws EvitaWebException
	{
		return footnoteFormat;
	}

	public int getFootnoteNumberOfRows() throws EvitaWebException
	{
		return footnoteNumberOfRows;
	}

	/**
	 * Getter for initial grid name.
	 * @return Name of the grid.
	 */
	public String getGridId()
	{
		return initGridId;
	}

	/**
	 * Getter for the grid mode.
	 * @return Current mode of grid.
	 */
	public String getGridMode()
	{
		if (gridMode == null)
		{
			applyGridMode();
		}
		return gridMode;
	}
	
	public List<IHierarchyInfo> getHierarchyList() throws EvitaWebException
	{
		List<IHierarchyInfo> hierarchyList = new ArrayList<>();

		for (ColumnToGroup col : table.getColumnsForGrouping().values())
		{
			HierarchyInfo hInfo = new HierarchyInfo();
			hInfo.setHierarchy(col.getHeirarchy());
			hInfo.setColumnInfo(createColumnInfo(col.getColumnNumber()));
			hierarchyList.add(hInfo);
		}
		return hierarchyList;
	}

	@Override
	public String getHtml() throws EvitaWebException
	{
		return getHtml(null);
	}

	/**
	 * Getter for the html which should be displayed.
	 * @param rowWiseApplyHtmlAttributesForRowIDs If the value is null then for all rows the style is specified, if the value is emtpy then no row gets a style, 
	 * only the keys listed will get an inline style
	 * @return Generated html.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	public String getHtml(final Set<String> rowWiseApplyHtmlAttributesForRowIDs) throws EvitaWebException
	{
		// Builds the grid HTML for one request. Step order matters: footnotes and the pre-sort
		// filter first, then the request-driven pipeline, then coloring, the post-sort filter and
		// display rows. Display rows must be built after sorting, grouping and filtering so they
		// reflect the final order.
		long startTime = System.currentTimeMillis();
		renderFootNotes();
		preSortFilter();
		// The request pipeline only runs for full renders: when request data exists and no row-id
		// set is given (null or empty). A non-empty set means a partial re-render of selected
		// rows, which keeps the current table state and skips mode, filter, sort and group
		// handling.
		if(requestData != null && (rowWiseApplyHtmlAttributesForRowIDs == null || rowWiseApplyHtmlAttributesForRowIDs.isEmpty())){
			
			// Grid mode must be resolved before initialization and grouping, because
			// isGroupingActive and isSortingActive read gridMode.
			applyGridMode();
			// Sets initGridId and firstTime. Filters, sorting and grouping below depend on both,
			// so this must come before them.
			applyDefaultInitialization();
			applyFilters();
			applySelection();
			applyLayoutColumDisplay();
			applyPositionChange();
			// Must run before applyGrouping and applySorting. A user sort or group action here can
			// clear the stored grouping and sorting and switch the full-text optimization off for
			// this request.
			checkAndUpdateFulltextOptimizationState();
			applyGrouping();
			applyColumnWidth();
			applySorting();
			// The cache update comes after applySorting so that the tab cache stores the sort
			// order that was actually applied.
			updateSorting();
			updateGrouping();
		}
	
		applyColoring();
		postSortFilter();
		
		createDisplayRows();
		createJavascriptMethodsWithLog();
		
		StringBuilder htmlCode = new StringBuilder(getStringBuilderInitialSize());
		
		// JavaScript is emitted only when the set is null, that is for a full page render. An
		// empty or filled set means an inner refresh, where the scripts are already on the page.
		if(rowWiseApplyHtmlAttributesForRowIDs == null)
			htmlCode.append(handleAndGetJavaScripts());

		htmlCode.append(getGridView(rowWiseApplyHtmlAttributesForRowIDs));

		TabCacheObject tabCache = webSession.getCache().getTabCache().get(tabSession);
		// Grid types listed in isGridWithTabCacheTable never push their table into the tab cache.
		if (isGridWithTabCacheTable() && tabCache != null)
		{
			tabCache.setTable(table);
		}
		
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(startTime, "to generate grid HTML"));
		}
		return htmlCode.toString();
	}
	

	@Override
	public String getId()
	{
		return this.id;
	}
	
	/**
	 * Getter for the columns which should be hidden on initialization.
	 * @return List of initial hidden columns.
	 */
	public List<Column> getInitialHiddenColumns()
	{
		return initialHiddenColumns;
	}
	
	/**
	 * Getter for the javascripts.
	 * @return Set of java scripts.
	 */
	@Override
	public JavaScripts getJavaScripts()
	{
		return this.javaScripts;
	}

	@Override
	public String getName()
	{
		return "BASE";
	}

	/**
	 * Getter for the navigation html.
	 * @return Navigation html.
	 */
	public String getNavigation()
	{
		StringBuilder retValue = new StringBuilder();
		return retValue.toString();
	}
	
	public int getNumberOfColumns()
	{
		return calculateNumberOfColumnsForScripting();
	}

	public int getNumberOfRows()
	{
		return table.getNumberOfRows();
	}

	public Object getObject(int row)
	{
		Row selectedRow = table.getRow(row);
		if (selectedRow != null)
		{
			return selectedRow.getObject();
		}
		return null;
	}

	/**
	 * Specifies the way how a grids renders the link to a dispatcher servlet.
	 * @param row Row in which the information object should be located.
	 * @return StringBuilder containing the JavaScript to open a page.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	public String getOpenLink(Row row) throws EvitaWebException
	{
		return "";
	}
	
	public String getParentTabSessionName()
	{
		String tabSession = "";
		if (requestData != null)
		{
			tabSession = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("ptabsession"));
		}
		return tabSession;
	}

	/**
	 * Getter for the rows which are open.
	 * @return Row numbers which are open.
	 */
	public int[] getRowIndexToBeOpened()
	{
		return rowNumbersToOpen;
	}

	/**
	 * Getter for all selected rows in the grid.
	 * @return All selected rows keys.
	 */
	public Set<String> getRowSelection()
	{
		return rowSelection;
	}

	/**
	 * Getter for the selected rows ID's.
	 * @return String containing all key IDs separated by ;.
	 */
	public String getRowSelectionAsString()
	{
		StringBuilder builder = new StringBuilder();
		for (String key : rowSelection)
		{
			if (builder.length() > 0)
			{
				builder.append(";");
			}
			builder.append(key);
		}
		return builder.toString();
	}

	/**
	 * Generated the size of the grid.
	 * @return Overall size of the table which is mainly the number of rows in the table.
	 */
	public int getSize()
	{
		if (table != null)
		{
			return table.getNumberOfRowsForDisplay();
		}
		return 0;
	}

	public String getSubSessionName()
	{
		String subSessionName = "";
		if (requestData != null)
		{
			subSessionName = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("subsession"));
		}
		else
		{
			subSessionName = "main";
		}
		return subSessionName;
	}
	

	/**
	 * Getter for the table data of the grid.
	 * @return Table which has all internal data to display.
	 */
	public Table getTable()
	{
		return table;
	}

	public String getTabSessionName()
	{
		String tabSessionName = "";
		if (tabSession == null || "".equals(tabSession))
		{
			if (requestData != null)
			{
				tabSessionName = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("tabsessiongrid"));
			}
			else
			{
				tabSessionName = "main";
			}
		}
		else
		{
			tabSessionName = tabSession;
		}
		return tabSessionName;
	}

	/**
	 * Text for tree column depending on object which the row provides.
	 * @param row Row for which the text should be shown.
	 * @return Tree column text.
	 */
	public String getTreeColumnDisplayString(Row row)
	{
		String displayName = "";
		Object rowObject = row.getObject();
		if (isSubtasksGrid())
		{
			if (rowObject instanceof ITask)
			{
				displayName = ((ITask) rowObject).getDisplayString(isession);
			}

			if (displayName == null || displayName.isEmpty())
			{
				displayName = DisplayNameHelper.getDisplayName(webSession, rowObject);
			}
		}
		else if (rowObject instanceof ITask)
		{
			displayName = getTaskTreeColumn((ITask) rowObject);
		}
		else if (rowObject instanceof IDocument)
		{
			displayName = getDocumentTreeColumn((IDocument) rowObject);
		}
		else
		{
			displayName = DisplayNameHelper.getDisplayName(webSession, rowObject);
		}

		return displayName;
	}

	/**
	 * Getter for the number of columns which one hierarchy level will span.
	 * @return Length in columns count.
	 */
	public int getTreeModeHierarchyLevelColspan()
	{
		return treeModeHierarchyLevelColspan;
	}

	public com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting getTreeViewGroupSortOrder()
	{
		com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting order = com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.NONE;
		if (!initGridId.isEmpty())
		{
			TabCacheObject tabCache = webSession.getTabFromCache(getTabSessionName());
			GridCacheServerStateObject stateObject = tabCache.getGridServerStateObject(initGridId);
			if (stateObject != null)
			{
				GroupedTreeViewState treeViewState = stateObject.getGroupedTreeViewState();
				if (treeViewState != null)
				{
					order = treeViewState.getSortOrder();
				}
			}
		}
		return order;
	}

	/**
	 * Getter for a user with a specific ID.
	 * @param userId User ID which is searched for.
	 * @return User that was found. If none found then null is returned.
	 */
	public IUser getUser(String userId)
	{
		return documentServer.getUser(webSession.getDMSSession().getSession(), userId);
	}

	public String getXML() throws EvitaWebException
	{
		table.createDisplayRows();
		
		StringBuilder xml = new StringBuilder("");
		SimpleView simpleView = new SimpleView();
		simpleView.setGrid(this);
		xml.append(simpleView.getXMLView());
		return xml.toString();
	}

	public String getXML(boolean withXMLHeader) throws EvitaWebException
	{
		StringBuilder xml = new StringBuilder();
		if (withXMLHeader)
		{
			xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		}
		xml.append(getXML());
		return xml.toString();
	}

	public String getXMLHeader() throws EvitaWebException
	{
		StringBuilder xml = new StringBuilder("");
		SimpleView simpleView = new SimpleView();
		simpleView.setGrid(this);
		xml.append(simpleView.getXMLHeader());
		return xml.toString();
	}

	public String getXMLHeader(boolean booleanHeader) throws EvitaWebException
	{
		StringBuilder xml = new StringBuilder();
		if (booleanHeader)
		{
			xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		}
		xml.append(getXMLHeader());
		return xml.toString();
	}

	public XMLNode[] getXMLNodes(Row row) throws EvitaWebException
	{
		return null;
	}

	/**
	 * Initialization which checks if only fixed column should be displayed.
	 */
	public void initCheckIfOnlyFixedColumnDisplayed()
	{
		// Runs at most once per grid. The flag stops the CSS class from being added twice and
		// stops ad-hoc grouping from being turned off again. The request parameter only needs to
		// be present; its value is not read.
		if (!displayOnlyFixedColumnsEnabled && requestData != null && requestData.getParameter("modernViewMode") != null)
		{
			getConfiguration().getGridCustomClassNames().add("display-fixed-column-only");
			getConfiguration().getGroupConfiguration().setAdHocGrouping(false);
			displayOnlyFixedColumnsEnabled = true;
		}
	}

	public void initLayoutObject(LayoutObject layoutObject, String objectID, int cubeType, String resultDlgId) throws EvitaWebException
	{
		layoutObject.setObjectId(objectID);
		layoutObject.setType(cubeType);
		layoutObject.setResultDialogId(resultDlgId);

		Map<String, String> optionsMap = layoutObject.getOptions();
		// The layout options map is the source of truth once it holds a key. Without the key, the
		// current configuration writes its default into the map as "1" or "0". With the key, the
		// map value overrides the configuration, and only "1" counts as enabled.
		if (!optionsMap.containsKey("rowBorder"))
		{
			String value = getConfiguration().isGridRowLineEnabled() ? "1" : "0";  //set default row border depending on config
			optionsMap.put("rowBorder", value);
		}
		else
		{
			getConfiguration().setGridRowLineEnabled("1".equals(optionsMap.get("rowBorder")));
		}

		if (!optionsMap.containsKey("colBorder"))
		{
			String value = getConfiguration().isGridColumnLineEnabled() ? "1" : "0";  //set default col border depending on config
			optionsMap.put("colBorder", value);
		}
		else
		{
			getConfiguration().setGridColumnLineEnabled("1".equals(optionsMap.get("colBorder")));
		}

		if (hasFootnotes())
		{
			initLayoutObjectFootnotes(optionsMap);
		}
		
		if (hasHotspot())
		{
			initLayoutObjectHotspot(optionsMap);
		}
		
	}

	/**
	 * Checks if any grid action parameter has a value in request data.
	 * @return True if any value is found.
	 */
	public boolean isAction()
	{
		if (requestData != null)
		{
			Map<String, String> actionMap = getActionsFromReqeust();
			return (actionMap.size() > 0);
		}
		return false;
	}

	/**
	 * Getter which checks if a column should be displayed or not.
	 * @param column Column to check for.
	 * @param realColumnNumber Internal number of the column.
	 * @return True if column should be displayed.
	 */
	public boolean isAddColumnToTable(Column column, int realColumnNumber)
	{
		// Collects every condition into a set so that a single false vetoes the column. All four
		// conditions must hold for the column to be added: it has content (or empty columns are
		// shown), it is not skipped, it is not a group column, and it is a fixed column when
		// fixed-only mode is on.
		Set<Boolean> ifAddColumn = new HashSet<Boolean>();
        ifAddColumn.add(!column.getConfiguration().isEmpty() || configuration.showColumnsWithNoValue());
        ifAddColumn.add(!skipColumnForDisplay(column));
        ifAddColumn.add(!table.isGroupColumn(realColumnNumber));
        ifAddColumn.add(!isDisplayOnlyFixedColumnsEnabled() || table.isFixedColumn(column));
        return !ifAddColumn.contains(false);
	}

	/**
	 * Checks if grid is aggregation grid.
	 * @return True if grid is aggregation grid.
	 */
	public boolean isAggregationGrid()
	{
		boolean isTableAggregationGrid = false;
		// Cube type 48 alone is not enough; the table must also carry an aggregation.
		if (48 == cubeType && table.getAggregation() != null)
		{
			isTableAggregationGrid = true;
		}

		return isTableAggregationGrid;
	}
	
	public boolean isApplyWideIndentationForHierarchicalView()
	{
		return false;
	}

	/**
	 * Getter for the display of fixed columns only state.
	 * @return True if only fixed columns will be displayed.
	 */
	public boolean isDisplayOnlyFixedColumnsEnabled()
	{
		return displayOnlyFixedColumnsEnabled;
	}

	/**
	 * Checks if the grid is a document grid.
	 * @return True if grid is a document grid.
	 */
	public boolean isDocumentGrid()
	{
		boolean isDocumentGrid = false;
		switch (getCubeType())
		{
			case 5 :
			case 15 :
			case 20 :
			case 21 :
			case 22 :
			case 33 :
				isDocumentGrid = true;
				break;
			default :
		}
		return isDocumentGrid;
	}

	/**
	 * All hierarchies are open at the beginning.
	 * @return Returns true if all hierarchies will be open on initialization.
	 */
	public boolean isOpenAllHierarchies()
	{
		return openAllHierarchies;
	}

	/**
	 * Checks if grid is displayed in group view.
	 * @return True if grid is displayed in group view.
	 */
	public boolean isShowGridView()
	{
		return groupView && configuration.showGroupView() && isGridModeEmtpyOrGroup();
	}


	/**
	 * Checks if grid is displayed in tree view.
	 * @return True if grid is displayed in tree view.
	 */
	public boolean isShowTreeView()
	{
		return GridMode.TREE.name().equals(getGridMode());
	}

	/**
	 * Checks if the cube type is sub tasks grid.
	 * @return True if grid is sub tasks grid.
	 */
	public boolean isSubtasksGrid()
	{
		return 42 == cubeType;
	}

	/**
	 * Checks if the grid type is work item grid.
	 * @return True if grid is work item grid.
	 */
	public boolean isWorkItemGridGrid()
	{
		boolean isWorkItemGrid = false;
		switch (getCubeType())
		{
			case 2 :
			case 4 :
			case 27 :
			case 34 :
				isWorkItemGrid = true;
				break;
			default :
		}
		return isWorkItemGrid;
	}

	public void removeHierarchy(IColumnInfo columnInfo) throws EvitaWebException
	{
		checkColumnInfoValidity(columnInfo);

		// The scripting number is converted to the real number, which includes fixed columns,
		// before the grouping map is searched, because grouping stores real numbers.
		int columnNumber = convertColumnNumberFromScriptingToRealNumber(columnInfo.getNumber());
		int heirarchy = getRemoveHierarchy(columnNumber);
		if (heirarchy == -1)
		{
			throwExceptionMessage("The column does not exist in hierarchies. Column ", columnInfo.getName());
		}
		else
		{
			removeGroupColumn(heirarchy);
		}
	}

	public void removeHierarchy(int index) throws EvitaWebException
	{
		// Hierarchy levels are 1-based. Valid indexes run from 1 to the number of grouped columns;
		// for example, with 3 groups, 1 to 3 are valid and 0 or 4 throws.
		if (index > 0 && index <= table.getColumnsForGrouping().size())
		{
			removeGroupColumn(index);
		}
		else
		{
			throwExceptionMessage("Hierachy level", index);
		}
		
	}

	/**
	 * Checks if footnotes are rendered for each row.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	public void renderFootNotes() throws EvitaWebException
	{
		boolean logging = getLog().isDebugEnabled();
		long startTime = logging ? System.currentTimeMillis() : 0;

		// The footnote line count is refreshed on every render, whether or not footnotes end up
		// enabled.
		table.setFootnoteLineCount();
		if (hasFootnotes())
		{
			for (Row row : table.getRowMap().values())
			{
				renderFootNoteImpl(row);
			}
		}
		else
		{
			table.disableFootNotes();
		}

		if (logging)
		{
			timeLogger.append(logMethodCall(startTime, "renderFootNotes"));
		}
	}

	@Override
	public void scriptOnInit() throws EvitaWebException
	{
		if (scripting != null)
		{
			scripting.onInit();
		}
	}

	@Override
	public IBasicAction scriptOnSubmit() throws EvitaWebException
	{
		if (scripting != null)
		{
			scripting.onSubmit();
		}
		return null;
	}

	public void setAggregationFunction(IAggregationColumnProperties properties) throws EvitaWebException
	{
		setAggregationFunctionImpl(properties.getColumn().getNumber(), properties);
	}

	public void setColumnLabel(int columnNumber, String columnLabel) throws EvitaWebException
	{
		setColumnLabelImpl(columnNumber, columnLabel);
	}

	public void setColumnVisibility(IColumnInfo columnInfo, boolean visibility) throws EvitaWebException
	{
		checkColumnInfoValidity(columnInfo);
		table.getColumn(convertColumnNumberFromScriptingToRealNumber(columnInfo.getNumber())).setVisible(visibility);
	}

	public void setColumnVisibilityWhenEmpty(IColumnInfo columnInfo, boolean visibleWhenEmpty) throws EvitaWebException
	{
		checkColumnInfoValidity(columnInfo);
		table.getColumn(convertColumnNumberFromScriptingToRealNumber(columnInfo.getNumber())).setHideColumnWhenEmpty(!visibleWhenEmpty);
	}

	/**
	 * Checks that the column info is not null and refers to an existing column.
	 * @param columnInfo Column info to check.
	 * @throws EvitaWebException Exception thrown for invalid column info.
	 */
	private void checkColumnInfoValidity(IColumnInfo columnInfo) throws EvitaWebException
	{
		if (columnInfo == null)
		{
			throw new EvitaWebException(COLUMN_INFO_WAS_NULL);
		}
		String name = columnInfo.getName();
		if (!table.exists(name))
		{
			throwExceptionMessage(COLUMN, name);
		}
		int number = columnInfo.getNumber();
		// The name and the number are checked separately, so a column info with a valid name but a
		// stale scripting number still throws.
		int columnId = convertColumnNumberFromScriptingToRealNumber(number);
		if (!table.exists(columnId))
		{
			throwExceptionMessage(COLUMN_NUMBER, number);
		}
	}

	/**
	 * Setter for the state object which is part of the grid.
	 * @param state State object that is a part of grid.
	 */
	public void setCubeSmartGridState(CubeSmartGridState state)
	{
		this.gridState = state;
		// Assumes the given state is non-null and has a layout object; both are dereferenced right
		// away.
		this.gridState.getLayoutObject().setModernGridRendering(getConfiguration().isModernGrid());
		this.gridState.setReadonly(getConfiguration().isReadonly());
		URLConfiguration openURLConfig = getConfiguration().getExternalConfiguration().getOpenURLConfiguration();
		if (openURLConfig.getURL() != null)
		{
			this.gridState.setCustomResultViewUrl(openURLConfig.getURL().toString());
		}
		
	}

	/**
	 * Setter for the cube type of the grid.
	 * @param newCubeType New Cube type of the grid.
	 */
	public void setCubeType(int newCubeType)
	{
		this.cubeType = newCubeType;
	}

	public void setDisplayFormat(String columnName, ColumnValueFormatRule format) throws EvitaWebException
	{
		if (!table.exists(columnName))
		{
			getLog().error("Error in grid setDisplayFormat: Column [" + columnName + "] is invalid.");
		}
		else
		{
			table.getColumn(columnName).setDisplayValueFormatRule(format);
		}
	}
	
	public void setFilterFormat(String columnName, ColumnValueFormatRule format) throws EvitaWebException
	{
		if (!table.exists(columnName))
		{
			getLog().error("Error in grid setFilterFormat: Column [" + columnName + "] is invalid.");
		}
		else
		{
			table.getColumn(columnName).setFilterValueFormatRule(format);
		}
	}

	public void setFooter(int row, String footer)
	{
		if (table != null)
		{
			table.setFootNote(row, footer);
		}
	}

	/**
	 * Setter for the format of the footnote.
	 * @param footnoteFormat Format of the footnote.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	public void setFootnoteFormat(String footnoteFormat) throws EvitaWebException
	{
		this.footnoteFormat = footnoteFormat;
	}

	/**
	 * Setter for the number of rows displayed in footnote.
	 * @param footnoteNumberOfRows number of rows displayed in footnote.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	public void setFootnoteNumberOfRows(int footnoteNumberOfRows) throws EvitaWebException
	{
		this.footnoteNumberOfRows = footnoteNumberOfRows;
	}

	public void setGridMode(String mode)
	{
		this.gridMode = mode;
	}

	public void setGroupFormat(String columnName, ColumnValueFormatRule format) throws EvitaWebException
	{
		if (!table.exists(columnName))
		{
			getLog().error("Error in grid setGroupFormat: Column [" + columnName + "] is invalid.");
		}
		else
		{
			table.getColumn(columnName).setGroupValueFormatRule(format);
		}
	}

	@Override
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * Sets the Javascript to the grid.
	 * @param javaScripts Java scripts which are injected on rendering.
	 */
	@Override
	public void setJavaScripts(JavaScripts javaScripts)
	{
		this.javaScripts = javaScripts;
	}

	@Override
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Setter for the open all hierarchies property.
	 * @param openAll Value true if all hierarchies should be open and false otherwise.
	 */
	public void setOpenAllHierarchies(boolean openAll)
	{
		this.openAllHierarchies = openAll;
	}

	public void setRowColor(int row, String foreground, String background) throws EvitaWebException
	{
		if (table.getNumberOfRows() > 0)
		{
			// The range check only runs for a non-empty table. On an empty table the whole call is
			// a silent no-op, even for out-of-range rows.
			if (row < 0 || row >= getNumberOfRows())
			{
				throwExceptionMessage(ROW_NUMBER, row);
			}
			Row currentRow = table.getRow(row);
			if (currentRow != null)
			{
				currentRow.getConfiguration().setForegroundColor(foreground);
				currentRow.getConfiguration().setBackgroundColor(background);
			}
		}
	}

	/**
	 * Setter for the rows which should be open.
	 * @param rowNumbersToOpen Row numbers which should be open.
	 */
	public void setRowIndexToBeOpened(int[] rowNumbersToOpen)
	{
		this.rowNumbersToOpen = rowNumbersToOpen;
	}

	public void setRowVisibility(int row, boolean visibility) throws EvitaWebException
	{
		if (table.getNumberOfRows() > 0)
		{
			if (row < 0 || row >= getNumberOfRows())
			{
				throwExceptionMessage(ROW_NUMBER, row);
			}
			Row currentRow = table.getRow(row);
			if (currentRow != null)
			{
				currentRow.getConfiguration().setVisible(visibility);
				// Sets the hidden-row flag even when visibility is true, so the table always
				// treats rows as possibly hidden after any call.
				table.setAnyRowHidden(true);
			}
		}
	}

	/**
	 * Setter for the table which is filled with the data.
	 * @param newTable Table object with <b>all</b> the information for the grid.
	 */
	public void setTable(Table newTable)
	{
		this.table = newTable;
	}

	/**
	 * Setter for the tab session.
	 * @param tabSessionName Tab session name.
	 */
	public void setTabSessionName(String tabSessionName)
	{
		this.tabSession = tabSessionName;
	}

	/**
	 * Setter for tree mode hierarchy length.
	 * @param treeModeHierarchyLevelColspan Hierarchy level length in columns.
	 */
	public void setTreeModeHierarchyLevelColspan(int treeModeHierarchyLevelColspan)
	{
		this.treeModeHierarchyLevelColspan = treeModeHierarchyLevelColspan;
	}

	@Override
	public void setWebSession(WebSession webSession)
	{
		super.setWebSession(webSession);
		IPreviewConfiguration.PreviewMode previewMode = webSession.getLoggedInSystem().getGridPreviewMode();
		getConfiguration().getPreviewConfiguration().setMode(previewMode);
	}

	/**
	 * Checks if a column should be skipped on display.
	 * @param column Column to check for.
	 * @return True if column should be skipped.
	 */
	public boolean skipColumnForDisplay(Column column)
	{
		// Reads as (not visible and layout cannot change visibility) OR (hidden by layout and
		// subclasses do not override the skip). The && operators bind tighter than ||.
		return !column.isVisible() && !column.isVisibliltyCanChangedByLayout()
				|| column.isHiddenByLayout() && !skipColumnByHiddenByLayout(column);
	}

	public void sortColumn(int column, int sortOrder) throws EvitaWebException
	{
		int columnId = convertColumnNumberFromScriptingToRealNumber(column);
		if (!table.exists(columnId))
		{
			throwExceptionMessage(COLUMN_NUMBER, column);
		}
		addSortColumnFromScripting(columnId, ColumnToSort.getSortingFromScripting(sortOrder));
	}

	public void sortColumn(String columnName, int sortOrder) throws EvitaWebException
	{
		if (!table.exists(columnName))
		{
			throwExceptionMessage(COLUMN, columnName);
		}
		else
		{
			addSortColumnFromScripting(table.getColumnNumber(columnName), ColumnToSort.getSortingFromScripting(sortOrder));
		}
	}

	/**
	 * Adds or replaces the sorting of a column.
	 * @param columnNumber Real column number.
	 * @param sorting Sorting to apply.
	 */
	private void addSortColumnFromScripting(int columnNumber,
			com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting sorting)
	{
		ColumnToSort sort = new ColumnToSort();
		sort.setSortOrder(sorting);
		sort.setColumnNumber(columnNumber);
		// Replacing an existing entry in place keeps that column's position in the sort order.
		// Calling addColumnToSort for a column that is already sorted would go through the table's
		// own add path instead.
		if (table.getColumnsForSorting().containsKey(columnNumber))
		{
			table.getColumnsForSorting().put(columnNumber, sort);
		}
		else
		{
			table.addColumnToSort(sort);
		}
	}

	@Override
	public void validate() throws EvitaWebException
	{
	}

	protected void sort() {
		applySorting();
	}


	/**
	 * Adds a column to a position.
	 * @param name Name of the column.
	 * @param columnTitle Title of the column.
	 * @param index Position of new column. valid positions are between 1 and number of columns.
	 * @param filterEnabled Flag indicating filter function for the column.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	private void addColumnImpl(String name, String columnTitle, int index, boolean filterEnabled) throws EvitaWebException
	{
		if (table.exists(name))
		{
			getLog().debug("Column [" + name + "] already exists.");
			return;
		}
		// The index is in scripting numbering, which excludes fixed columns. With 2 fixed columns,
		// scripting index 3 becomes real column 5.
		int columnId = convertColumnNumberFromScriptingToRealNumber(index);
		// Inserting just past the last real column counts as an append and takes the appendColumn
		// path.
		if (columnId == table.getNumberOfColumns())
		{
			appendColumn(name, columnTitle, filterEnabled);
			return;
		}

		int columnCount = table.getNumberOfColumns() - 1;

		// Real positions from 0 to count-1 are accepted. A negative scripting index fails here,
		// because conversion leaves negative numbers unchanged.
		if (index < 0 || (columnId < 0 || columnId > columnCount))
		{
			throwExceptionMessage("Position", index);
		}
		Column column = Column.createColumn(table, columnTitle);
		column.setVisible(true);
		if (!filterEnabled)
		{
			column.getConfiguration().setShowFilter(false);
		}
		table.addColumnAtPosition(column, name, columnId);
	}

	/**
	 * Checks and adds a custom filter.
	 * @param filterObjectMap New filter values.
	 * @param customFilterObj Filter column name of the custom filter.
	 */
	private void addCustomFilterFromUserACtion(Map<String, FilterObject> filterObjectMap, String customFilterObj)
	{
		// Map contains column name and new filter values.
		final int columnNumber = Integer.parseInt(customFilterObj.substring(COL_FILTER.length(), customFilterObj.length()));
		final CustomFilter customFilter = new CustomFilter();
		final String op1 = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("op1"));
		final String op2 = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("op2"));
		final String value1 = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("value1"));
		final String value2 = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("value2"));
		final String andOr = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("andor"));
		customFilter.setOperator1(op1);
		customFilter.setOperator2(op2);
		customFilter.setValue1(value1);
		customFilter.setValue2(value2);
		customFilter.setFinalOperator(andOr);

		final FilterObject filter = new FilterObject();
		filter.setColumnNumber(columnNumber);
		filter.setColumnName(customFilterObj);
		filter.setCustomFilterObject(customFilter);
		filter.setCustom(true);
		// The map is keyed by the column's real name, so a new filter replaces any saved filter
		// for the same column.
		filterObjectMap.put(table.getColumnRealName(columnNumber), filter);
	}
	

	/**
	 * Checks and adds a filter.
	 * @param filterObjectMap New filter values.
	 * @param addFilterColumn Filter column name of the filter.
	 */
	private void addFilterFromUserAction(Map<String, FilterObject> filterObjectMap, String addFilterColumn)
	{
		// Map contains column name and new filter values.
		final int columnNumber = Integer.parseInt(addFilterColumn.substring(COL_FILTER.length(), addFilterColumn.length()));
		final String addFilterValues = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("addfiltervalue"));
		final FilterObject filter = new FilterObject();
		filter.setColumnNumber(columnNumber);
		filter.setColumnName(addFilterColumn);
		filter.setCustom(false);
		filter.setValue(addFilterValues);
		String htmlValue = table.findfilterHtmlValue(columnNumber, addFilterValues);
		if(!htmlValue.isEmpty())
		{
			filter.setHtmlValue(htmlValue);
		}
		filterObjectMap.put(table.getColumnRealName(columnNumber), filter);
	}
	

	/**
	 * Adds group column.
	 * @param columnNumber Column number.
	 * @param newHeirarchy New hierarchy level for the column.
	 */
	private void addGroupColumn(int columnNumber, int newHeirarchy)
	{
		boolean columnNumberExistInHierarchyList = false;
		// A TreeMap keyed by hierarchy level rebuilds the grouping in ascending level order. Two
		// columns mapped to the same level would overwrite each other, so updateGroupHierarchies
		// must shift the others first.
		Map<Integer, ColumnToGroup> map = new TreeMap<>();
		int prevHeirachy = -1;
		for (ColumnToGroup col : table.getColumnsForGrouping().values())
		{
			if (col.getColumnNumber() == columnNumber)
			{
				prevHeirachy = col.getHeirarchy();
				col.setHeirarchy(newHeirarchy);
				columnNumberExistInHierarchyList = true;
				map.put(newHeirarchy, col);
			}
		}

		// Shifts every other group column to make room. For example, moving level 3 to level 1
		// pushes the columns at levels 1 and 2 down to 2 and 3.
		updateGroupHierarchies(columnNumber, prevHeirachy, newHeirarchy, map);
		if (!columnNumberExistInHierarchyList)
		{
			ColumnToGroup grp = new ColumnToGroup();
			grp.setColumnNumber(columnNumber);
			grp.setHeirarchy(newHeirarchy);
			map.put(newHeirarchy, grp);
		}
		// The grouping is cleared and re-added from the ordered map so that the table's stored
		// order matches the new levels.
		table.getColumnsForGrouping().clear();
		for (ColumnToGroup group : map.values())
		{
			table.addColumnToGroup(group);
			groupView = true;
		}
	}
	

	/**
	 * Adds group column from post back grid action value.
	 * @param gridActionValue Value of grid action parameter for adding group by.
	 */
	private void addGroupFromUserAction(String gridActionValue)
	{
		// An action value of -1 means "no column" and is ignored. A non-numeric value throws
		// NumberFormatException.
		int groupingColumnNumber = Integer.parseInt(gridActionValue);
		// A column added by the user always goes to the bottom level (size + 1).
		int heirarchy = table.getColumnsForGrouping().size() + 1;
		if (groupingColumnNumber != -1)
		{
			ColumnToGroup group = new ColumnToGroup();
			group.setColumnNumber(groupingColumnNumber);
			group.setHeirarchy(heirarchy);
			table.addColumnToGroup(group);
		}
	}

	/**
	 * Adds grouping from layout.
	 * @param columnMap Layout column data map.
	 */
	private void addGroupingFromLayout(Map<Integer, ColumnObject> columnMap)
	{
		table.getColumnsForGrouping().clear();
		for (ColumnObject col : columnMap.values())
		{
			if (col != null && col.getHeirarchy() > -1)
			{
				// Layout columns are matched by real name, so a layout column that no longer
				// exists in the table (-1) is dropped.
				final int number = table.getColumnNumberByRealName(col.getId());
				if (number > -1)
				{
					col.setNumber(number);
					ColumnToGroup grp = new ColumnToGroup();
					grp.setColumnNumber(number);
					grp.setHeirarchy(col.getHeirarchy());
					table.addColumnToGroup(grp);
				}
			}
		}
	}

	/**
	 * Adds sorting from layout.
	 * @param columnMap Layout column data map.
	 */
	protected void addSortingFromLayout(Map<Integer, ColumnObject> columnMap)
	{
		List<ColumnToSort> columnToSortList = new ArrayList<>();
		table.clearColumnsForSorting();
		for (ColumnObject col : columnMap.values())
		{
			if (col != null && col.getSorting() != com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.NONE)
			{
				int number = table.getColumnNumberByRealName(col.getId());
				// Skips columns already sorted, so the first layout entry for a column wins.
				if (number > -1 && !table.getColumnsForSorting().containsKey(number))
				{
					col.setNumber(number);
					ColumnToSort sort = new ColumnToSort();
					sort.setColumnNumber(number);
					sort.setSortOrder(col.getSorting());
					sort.setSortPositionFromLayoutObject(col.getSortingPosition());
					columnToSortList.add(sort);
				}
			}
		}

		// Sorts ascending by the layout's sort position so that the table's sort priority follows
		// the saved layout. The subtraction assumes positions are small ints that cannot overflow.
		Collections
				.sort(columnToSortList, (ColumnToSort a, ColumnToSort b) -> a.getSortPositionFromLayoutObject() - b.getSortPositionFromLayoutObject());

		for (ColumnToSort column : columnToSortList)
		{
			table.addColumnToSort(column);
		}

	}

	/**
	 * Adds sorting from post back grid action value.
	 */
	private void addSortingFromUserAction()
	{
		String direction;
		String col;
		if (isSortingFromUserAction())
		{
			direction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("sortorder"));
			String column = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("sortcolumn"));
			// Strips the "colFilter" prefix. A sortcolumn value shorter than the prefix throws
			// StringIndexOutOfBoundsException.
			col = column.substring(COL_FILTER.length(), column.length());
			String action = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("sortcolumnaction"));
			if (!col.isEmpty() && !direction.isEmpty())
			{
				final int columnNumber = Integer.parseInt(col);
				final int sortingDirection = Integer.parseInt(direction);
				// When a sort column action is present, the table performs that action. Otherwise
				// the column is simply added to the sort.
				if (action.length() > 0)
				{
					table.performSortColumnAction(columnNumber, ColumnToSort.getSorting(sortingDirection), action);
				}
				else
				{
					table.addColumnToSort(columnNumber, ColumnToSort.getSorting(sortingDirection));
				}
			}
		}
	}

	/**
	 * Checks if value of parameter sortaction is sort.
	 * @return True if sorting is triggered.
	 */
	private boolean isSortingFromUserAction()
	{
		String gridaction = requestData.getParameter("sortaction");
		boolean sortAction = false;
		// Sorting counts as a user action only when the sortaction parameter equals exactly
		// "sort".
		if (gridaction != null && gridaction.compareTo("sort") == 0)
		{
			sortAction = true;
		}
		return sortAction;
	}

	/**
	 * Treeview special mode needs a row sorting.
	 * @param item Item which should be modified.
	 * @param row Row to populate for tree tree columns.
	 */
	private void addTreeColumnSorting(Item item, Row row)
	{
        item.setSortingItem(getTreeColumnDisplayString(row));
	}

	/**
	 * Wrapper method for adding a value in a row.
	 * @param row Row in which the value is added.
	 * @param columnName Name of the column.
	 * @param value Value to add.
	 * @param iconHtml Replacement icon html if certain column.
	 * @param renderAsHtml Flag indicating the value should be rendered as html.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	private void addValue(int row, String columnName, Object value, String iconHtml, boolean renderAsHtml) throws EvitaWebException
	{
		if (table.getNumberOfRows() > 0)
		{
			if (!table.exists(columnName))
			{
				throwExceptionMessage(COLUMN, columnName);
			}
			else
			{
				addValueImpl(row, table.getColumnNumber(columnName), value, iconHtml, renderAsHtml, false);
			}
		}
	}

	/**
	 * Internal method for adding values to a table.
	 * @param row Row in which the value is added.
	 * @param column Column to add.
	 * @param value Value to add.
	 * @param iconHtml Replacement icon html if certain column.
	 * @param renderAsHtml Flag indicating the value should be rendered as html.
	 * @param isScriptingColumnNumber Flag indicating the column is a scripting column number which has to be converted.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	private void addValueImpl(int row, int column, Object value, String iconHtml, boolean renderAsHtml, boolean isScriptingColumnNumber)
			throws EvitaWebException
	{
		if (table.getNumberOfRows() > 0)
		{
			if (row < 0 || row >= getNumberOfRows())
			{
				throwExceptionMessage(ROW_NUMBER, row);
			}
			final int columnNo = isScriptingColumnNumber ? convertColumnNumberFromScriptingToRealNumber(column) : column;
			if (!table.exists(columnNo))
			{
				throwExceptionMessage(COLUMN_NUMBER, column);
			}
			Item item = new Item(table);
			item.setItem(value);
			item.setRenderAsHTML(renderAsHtml);
			Items items = new Items(table, item);
			if (iconHtml != null && !iconHtml.isEmpty())
			{
				GridIcon gridIcon = new GridIcon();
				gridIcon.setCustomDisplayValueHtml(iconHtml);
				items.getItem().setDisplayItem(gridIcon);
			}
			Row currentRow = table.getRow(row);
			table.setItems(currentRow, columnNo, items);
		}
	}

	/**
	 * Internal method for adding values to a table.
	 * @param row Row in which the value is added.
	 * @param column Column to add.
	 * @param values Values to add.
	 * @param isScriptingColumnNumber Flag indicating the column is a scripting column number which has to be converted.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	private void addValuesImpl(int row, int column, Object values[], boolean isScriptingColumnNumber) throws EvitaWebException
	{
		if (table.getNumberOfRows() > 0)
		{
			if (row < 0 || row >= getNumberOfRows())
			{
				throwExceptionMessage(ROW_NUMBER, row);
			}
			final int columnNo = isScriptingColumnNumber ? convertColumnNumberFromScriptingToRealNumber(column) : column;
			if (!table.exists(columnNo))
			{
				throwExceptionMessage(COLUMN_NUMBER, column);
			}

			List<Item> itemList = new ArrayList<>();
			if (values != null)
			{
				for (int index = 0; index < values.length; index++)
				{
					Item item = new Item(table);
					item.setItem(values[index]);
					itemList.add(item);
				}
			}
			Items items = new Items(table, itemList);
			Row currentRow = table.getRow(row);
			table.setItems(currentRow, columnNo, items);
		}
	}

	/**
	 * Applies the custom coloring rules for a grid.
	 */
	private void applyColoring()
	{
		final long timeMillis = System.currentTimeMillis();
		table.applyColoring();
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "applyColoring"));
		}
	}

	/**
	 * Wrapper method for column size calculation.
	 */
	private void applyColumnWidth()
	{
		final long timeMillis = System.currentTimeMillis();
		
		// Column widths are applied only when ad-hoc grouping is allowed. An empty columnswidth
		// parameter falls back to the widths stored in the layout object; otherwise the parameter
		// is parsed as XML.
		if (requestData != null && configuration.getGroupConfiguration().isAdHocGroupingAllowed()
				)
		{
			String columnWidth = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("columnswidth"));
			if ("".equals(columnWidth))
			{
				if(getCubeSmartGridState() != null && getCubeSmartGridState().getLayoutObject() != null)
				{
					setColumnMaxWidthWidthNullCheck();
				}	
			
			}
			else
			{
				Document docWidth = XMLReader.parseXML(columnWidth);
				if (docWidth != null)
				{	
					setColumnWidthByDoc(docWidth);
				}
			}
		}

		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "applyColumnWidth"));
		}
	}

	/**
	 * Wrapper method for applying filter values.
	 */
	private void applyFilters()
	{
		final long timeMillis = System.currentTimeMillis();
		// Filters are skipped on the first load, so a fresh grid shows unfiltered data.
		if (getConfiguration().isShowFilters() && !firstTime)
		{
			table.setFilterObject(getFilterObject());
			table.applyFilters();
		}
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "applyFilters"));
		}
	}

	/**
	 * Specifies the mode of the grid (tree or table).
	 */
	private void applyGridMode()
	{
		boolean logging = getLog().isDebugEnabled();
		final long timeMillis = logging ? System.currentTimeMillis() : 0;
		// Tree-only configuration forces TREE mode and ignores the request. A reset request
		// ("resetgridstates" = "1") keeps the previous mode instead of taking modeselection.
		if (configuration.isTreeViewOnly())
		{
			gridMode = GridMode.TREE.name();
		}
		else if (requestData != null)
		{
			String resetgridstates = requestData.getParameter("resetgridstates");
			if (resetgridstates == null || !"1".equals(resetgridstates))
			{
				String modeSel = requestData.getParameter("modeselection");
				if (modeSel != null)
				{
					gridMode = modeSel;
				}
			}
		}

		if (logging)
		{
			timeLogger.append(logMethodCall(timeMillis, "applyGridMode"));
		}
	}
	
	private void checkAndUpdateFulltextOptimizationState()
	{
		if(getConfiguration().isOptimizeViewForFulltext() && (isGroupingFromUserAction() || isSortingFromUserAction()))
		{
			updateFulltextSearchOptimizationSortingOrGrouping(true);
		}
	}

	/**
	 * Wrapper method for table grouping.
	 */
	private void applyGrouping()
	{
		final long timeMillis = System.currentTimeMillis();
		if (isGroupingActive())
		{
			if (configuration.getGroupConfiguration().isAdHocGroupingAllowed())
			{
				restoreGroupingFromRequest();
			}
		}
		else
		{
			// When grouping is inactive (non-group mode, or full-text optimization active),
			// existing grouping is cleared rather than kept.
			table.getColumnsForGrouping().clear();
		}
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "applyGrouping"));
		}
	}
	
	private boolean isGroupingFromUserAction()
	{
		boolean isUserAction = false;
		String gridaction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("gridaction"));
		if ("addgroupby".equals(gridaction))
		{
			isUserAction = true;
		}
		return isUserAction;
	}

	private boolean isGroupingActive()
	{
		return isValidGridModeForGrouping() && !isFulltextOptimizationActive();
	}

	private boolean isValidGridModeForGrouping()
	{
		// A null or empty mode counts as group mode.
		return (gridMode == null || gridMode.isEmpty() || gridMode.equals(GridMode.GROUP.name()));
	}

	/**
	 * Wrapper method for configuration display type.
	 */
	private void applyLayoutColumDisplay()
	{
		final long timeMillis = System.currentTimeMillis();
		Map<Integer, ColumnObject> columnMap = null;
		if(getCubeSmartGridState() != null)
		{
			columnMap = getCubeSmartGridState().getLayoutObject().getColumnsMap();
		}	

		Table table = getTable();
		int numberOfColumns = table.getNumberOfColumns();
		if (columnMap == null)
		{
			for(int realColNumber = 0; realColNumber < numberOfColumns; realColNumber++)
			{
				Column column = table.getColumn(realColNumber);
				if(column != null)
				{
					column.setHiddenByLayout(isColumnInitialHidden(column));
				}
			}
			
		}
		else
		{
			for(int columnNumber = 0; columnNumber < numberOfColumns ; columnNumber++)
			{
				// The layout map is indexed by real column number. Columns with no layout entry
				// keep their current hidden-by-layout state.
				setColumnStateHiddenByLayout(table, columnMap.get(columnNumber));	
			}
		}

		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "applyLayoutColumDisplay"));
		}
	}

	/**
	 * Wrapper method for applying new newly changed column positions for grids.
	 */
	@SuppressWarnings("unchecked")
	private void applyPositionChange()
	{
		if (configuration.isPositionChangeAllowed())
		{
			final long timeMillis = System.currentTimeMillis();
			List<String> ids = new ArrayList<>();
			String orderParameter = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("columnorder"));
			final Map<KeyObject, Column> headerColumns = table.getHeaderRow().getColumnMap();
			// Reads as ((not first load and an order was posted) OR no state OR no layout). With
			// no layout, an empty parameter splits to [""], which then fails the match check and
			// sets needToNewLoad.
			if (!firstTime && !orderParameter.isEmpty() || getCubeSmartGridState() == null || getCubeSmartGridState().getLayoutObject() == null )
			{
				final String[] idArr = orderParameter.split(";");
				if (idArr != null && idArr.length != 0)
				{
					ids = Arrays.asList(idArr);
				}
			}
			else
			{
				ids = initializeColumnPositionsFromLayout();	
			}

			// Columns are reordered only when the ids are exactly the current header ids,
			// regardless of order. Any mismatch leaves the order unchanged and flags a reload so
			// that the next hidden "columnorder" is regenerated.
			if (isAllColumnsFound(ids, headerColumns))
			{
				refreshColumnOrder(table,ids);
				refreshColumnOrderInHeaderRow(table,ids);
				needToNewLoad = false; 
			}			
			else
			{
				needToNewLoad = true;
			}

			if (getLog().isDebugEnabled())
			{
				timeLogger.append(logMethodCall(timeMillis, "applyPositionChange"));
			}
		}
	}
	
	private List<String> initializeColumnPositionsFromLayout() {
		List<String> ids = new ArrayList<>();
		Map<Integer, ColumnObject> columnsMap = getCubeSmartGridState().getLayoutObject().getColumnsMap();
		if(columnsMap != null)
		{
			for (ColumnObject col : columnsMap.values())
			{
				if (col != null)
				{
					final int number = table.getColumnNumberByRealName(col.getId());
					if(number > -1)
					{
						ids.add(col.getId());
					}	
				}
			}
		}
		return ids;
	}

	/**
	 * Wrapper method for applying row selection from request data.
	 */
	private void applySelection()
	{
		final long timeMillis = System.currentTimeMillis();
		// When rowselection is present (even empty), every row's checked state is reset from it.
		// An empty value therefore unchecks all rows.
		if (requestData.getParameter("rowselection") != null)
		{
			setRowSelection(requestData.getParameter("rowselection"));		
			for (Row row : table.getRowMap().values())
			{
				row.getConfiguration().setChecked(getRowSelection().contains(row.getId()));
			}		
		}
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "applySelection"));
		}
	}

	/**
	 * Wrapper method for table sorting.
	 */
	private void applySorting()
	{
		if (isSortingActive())
		{
			final long timeMillis = System.currentTimeMillis();
			
			restoreSortingFromRequest();
				
			// Group-view sorting is added before the table sort, so rows come out ordered by their
			// groups.
			if (groupView)
			{
				table.addGroupViewSorting();
			}
			
			table.sort();
			
			if (getLog().isDebugEnabled())
			{
				timeLogger.append(logMethodCall(timeMillis, "applySorting"));
			}
		}
	}

	private boolean isSortingActive()
	{
		// A user sort request overrides full-text optimization. Otherwise sorting runs only when
		// that optimization is off.
		return isSortingFromUserAction() || !isFulltextOptimizationActive();
	}

	/**
	 * Calculates the number of columns for scripting (without fixed columns).
	 * @return Number of columns for scripting.
	 */
	private int calculateNumberOfColumnsForScripting()
	{
		// Scripting column numbers exclude fixed columns such as the number and icon columns.
		return table.getNumberOfColumns() - table.getNumberOfFixedColumns();
	}

	/**
	 * Converts real column number to a scripting column number.
	 * @param realColumnNumber Real column number.
	 * @return Scripting column number.
	 */
	private int convertColumnNumberFromRealNumberToScripting(int realColumnNumber)
	{
		// Negative numbers (the "not found" value) pass through unchanged, so -1 stays -1 in both
		// directions.
		if (realColumnNumber >= 0)
		{
			return (realColumnNumber - table.getNumberOfFixedColumns());
		}
		else
		{
			return realColumnNumber;
		}
	}
	
	/**
	 * Converts scripting column number to a real column number.
	 * @param scriptingColumnNumber Scripting column number.
	 * @return Real column number.
	 */
	private int convertColumnNumberFromScriptingToRealNumber(int scriptingColumnNumber)
	{
		if (scriptingColumnNumber >= 0)
		{
			// Example: with 2 fixed columns, scripting 0 becomes real 2.
			return (scriptingColumnNumber + table.getNumberOfFixedColumns());
		}
		else
		{
			return scriptingColumnNumber;
		}
	}

	/**
	 * Converts real column number to a scripting column number.
	 * @param column Column data.
	 * @return Scripting column number.
	 */
	public int getColumnNumber(ColumnToGroup column)
	{
		return convertColumnNumberFromRealNumberToScripting(column.getColumnNumber());
	}

	/**
	 * Converts real column number to a scripting column number.
	 * @param column Column data.
	 * @return Scripting column number.
	 */
	public int getColumnNumber(ColumnToSort column)
	{
		return convertColumnNumberFromRealNumberToScripting(column.getColumnNumber());
	}

	/**
	 * Creates the column info for a real column number.
	 * @param columnNumber Real column number.
	 * @return Column info with scripting number, name, label and descriptor.
	 */
	private IColumnInfo createColumnInfo(int columnNumber)
	{

		ColumnInfo info = new ColumnInfo();
		info.setNumber(convertColumnNumberFromRealNumberToScripting(columnNumber));
		String allocationName = table.getColumnRealName(columnNumber);
		info.setName(allocationName);
		info.setLabel(table.getColumnName(columnNumber));
		// Looks up the public descriptor first and falls back to the internal descriptor. The
		// descriptor may still be null.
		IDescriptor descriptor = getWebSession().getDMSSession().getDocumentServer().getDescriptor(allocationName, getWebSession().getDMSSession().getSession());
		if (descriptor == null)
		{
			descriptor = getWebSession().getDMSSession().getDocumentServer().getInternalDescriptor(getWebSession().getDMSSession().getSession(), allocationName);
		}
		info.setDescriptor(descriptor);
		return info;
	}

	/**
	 * Wrapper method for creating display rows.
	 */
	private void createDisplayRows()
	{
		final long timeMillis = System.currentTimeMillis();
		table.createDisplayRows();
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "updateGrouping"));
		}
	}
	
	/**
	 * Wrapper method to call javascript creation with logging.
	 */
	private void createJavascriptMethodsWithLog()
	{
		final long timeMillis = System.currentTimeMillis();
		createJavascriptMethods();
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "createJavascriptMethods"));
		}
	}

	/**
	 * Creates the javascript method openErrorDialog.
	 */
	private void createOpenErrorDialogJavascript()
	{
		StringBuilder methodContent = new StringBuilder(512);
		methodContent.append("function openerrordialog(errormessage,errorcode){\n");
		methodContent.append(" getMainWindow().showErrorMessage(errormessage,errorcode);\n");
		methodContent.append("}\n");
		javaScripts.addMethod("openerrordialog", methodContent.toString());

	}

	/**
	 * Extracts value of src attribute from HTML string.
	 * @param html HTML string.
	 * @return Value of src, or empty string.
	 */
	private String extractSrcValue(String html)
	{
		Pattern pattern = Pattern.compile("src=\"([^\"]+)\"");
		Matcher matcher = pattern.matcher(html);

		String result = "";
		if (matcher.find())
		{
			result = matcher.group(1);
		}

		return result;
	}

	/**
	 * Fills column object with all properties of a column.
	 * @param columnObject Column object which is filled.
	 * @param columnId Column id which is used to access internal column data.
	 * @param columnRealName Real numeric column name which was used in the data base.
	 */
	private void fillColumnObject(ColumnObject columnObject, int columnId, String columnRealName)
	{
		Column column = table.getColumn(columnId);

		IDescriptor descriptor = getWebSession().getDMSSession().getDocumentServer()
				.getDescriptor(columnRealName, getWebSession().getDMSSession().getSession());
		if (descriptor == null)
		{
			descriptor = getWebSession().getDMSSession().getDocumentServer().getInternalDescriptor(getWebSession().getDMSSession().getSession(),
					columnRealName);
		}

		// Dereferences column before the null check further down, so a missing column fails here.
		if (descriptor != null && column.getConfiguration().isShowHeaderContextMenu())
		{
			columnObject.setResultDlgId(column.getConfiguration().getResultDlgId());
			columnObject.setDescriptorId(columnRealName);
		}
		if (column != null)
		{
			if (column.getConfiguration().showTitle())
			{
				columnObject.setTitle(column.getForcedName(webSession));
			}

			// Action images are shown only when both the left and the right icon are set.
			if (column.getConfiguration().getLeftIcon() != null && column.getConfiguration().getRightIcon() != null)
			{
				columnObject.setShowLeftColumnActionImage(true);
				columnObject.setShowRightColumnActionImage(true);
			}
			
			columnObject.setHidden(column.isHiddenByLayout());

			if (column.getHeaderDisplayItem() != null)
			{
				columnObject.setHtmlDisplayTitle(column.getHeaderDisplayItem().getHTMLString());
			}

			columnObject.setShowFilter(column.getConfiguration().showFilter());
			columnObject.setDisplayAlways(column.isDisplayAlways());
			// Fixed columns cannot be reordered by the user.
			columnObject.setReorderable(!table.isFixedColumn(column));
		}
		columnObject.setId(table.getColumnRealName(columnId));
		columnObject.setNumber(columnId);
	}

	/**
	 * Gets actions map.
	 * @return Map containing actions
	 */
	private Map<String, String> getActionsFromReqeust()
	{
		Map<String, String> actions = new HashMap<String, String>();
		String linkAction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("linkaction"));
		if (!linkAction.isEmpty())
		{
			actions.put("linkaction", linkAction);
		}

		String gridaction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("gridaction"));
		if (!gridaction.isEmpty())
		{
			actions.put("gridaction", gridaction);
		}

		String sortAction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("sortaction"));
		if (!sortAction.isEmpty())
		{
			actions.put("sortaction", sortAction);
		}

		String customFilterAction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("customfilteraction"));
		if (!customFilterAction.isEmpty())
		{
			actions.put("customfilteraction", customFilterAction);
		}

		String addFilterAction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("addfilteraction"));
		if (!addFilterAction.isEmpty())
		{
			actions.put("addfilteraction", addFilterAction);
		}

		String removeFilterAction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("removefilteraction"));
		if (!removeFilterAction.isEmpty())
		{
			actions.put("removefilteraction", removeFilterAction);
		}

		String navigateaction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("navigateaction"));
		if (!navigateaction.isEmpty())
		{
			actions.put("navigateaction", navigateaction);
		}
		return actions;
	}



	/**
	 * Getter for the column name.
	 * @param columnNumber Column number for which the code displayed to the end user.
	 * @return Column name which is displayed in header.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	private String getColumnLableImpl(int columnNumber) throws EvitaWebException
	{
		int columnId = convertColumnNumberFromScriptingToRealNumber(columnNumber);

		if (!table.exists(columnId))
		{
			throwExceptionMessage(COLUMN_NUMBER, columnNumber);
		}
		return table.getColumnName(columnId);
	}

	/**
	 * Text for tree column for a document object.
	 * @param doc Document for which the text should be shown.
	 * @return Tree column text.
	 */
	private String getDocumentTreeColumn(IDocument doc)
	{
		String versionString = webSession.getLocalization().getLocaleString("TXT_VERSION");
		return versionString + " " + doc.getVersionNo();
	}

	/**
	 * Checks for all column if the existing of filter has changed.
	 * If a new filter was applied then we need to get the value.
	 * @return Returns filter object for tables.
	 */
	private Map<String, FilterObject> getFilterObject()
	{
		Map<String, FilterObject> filterObjectMap = new HashMap<String, FilterObject>();
		if (requestData != null)
		{
			String customFilterAction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("customfilteraction"));
			String addFilterAction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("addfilteraction"));
			String filterRemoveAction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("removefilteraction"));
			String customFilterColumn = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("customfiltercolumnname"));
			String addFilterColumn = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("addfiltercolumn"));
			String customFilterValuesOld = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("customfiltervalues"));
			String addFilterValsOld = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("addfiltervalues"));

			if (!addFilterValsOld.isEmpty())
			{
				filterObjectMap.putAll(getOldFilters(addFilterValsOld));
			}

			if (!customFilterValuesOld.isEmpty())
			{
				filterObjectMap.putAll(getOldCustomFilters(customFilterValuesOld));
			}

			if ("removefilter".equals(filterRemoveAction))
			{
				removeFilterFromUserAction(filterObjectMap);
			}
			
			if ("addfilter".equals(addFilterAction) && !addFilterColumn.isEmpty())
			{
				addFilterFromUserAction(filterObjectMap, addFilterColumn);
			}
			
			if ("addcustomfilter".equals(customFilterAction) && !customFilterColumn.isEmpty())
			{
				addCustomFilterFromUserACtion(filterObjectMap, customFilterColumn);
			}
		}

		return filterObjectMap;
	}

	/**
	 * Creates a filter object for saved filter xml.
	 * @param filterNode Filter xml node.
	 * @return Filter for table.
	 */
	private FilterObject getFilterObject(Node filterNode)
	{
		final NamedNodeMap nodeMap = filterNode.getAttributes();
		// Each Filter element must have colname and colvalue attributes; a missing attribute
		// throws NullPointerException.
		String columnName = nodeMap.getNamedItem("colname").getNodeValue();
		int columnNumber = table.getColumnNumberByRealName(columnName);
		String value = nodeMap.getNamedItem("colvalue").getNodeValue();
		final FilterObject filter = new FilterObject();
		filter.setColumnNumber(columnNumber);
		filter.setColumnName(columnName);
		if(value != null)
		{
			// "MQUOTE" reverses the quote escaping done when the hidden filter values are written
			// in generateHiddenVariablesForFilter.
			value = value.replaceAll("MQUOTE", "\"");
			String htmlValue = table.findfilterHtmlValue(columnNumber, value);
			if(!htmlValue.isEmpty())
			{
				filter.setHtmlValue(htmlValue);
			}
		}
		filter.setValue(value);
		filter.setCustom(false);
		return filter;
	}

	/**
	 * Get Html code for default grid view.
	 * @param rowWiseApplyHtmlAttributesForRowIDs Row IDs which get html attributes applied.
	 * @return Grid view as string.
	 * @see #getTreeView(Set)
	 * @see #getGroupView(Set)
	 * @see #getSimpleView(Set)
	 */
	private StringBuilder getGridView(Set<String> rowWiseApplyHtmlAttributesForRowIDs) throws EvitaWebException
	{
		final StringBuilder strBlField = new StringBuilder();
		if (isShowTreeView())
		{
			strBlField.append(getTreeView(rowWiseApplyHtmlAttributesForRowIDs));
		}
		else if (isShowGridView())
		{
			strBlField.append(getGroupView(rowWiseApplyHtmlAttributesForRowIDs));
		}
		else
		{
			strBlField.append(getSimpleView(rowWiseApplyHtmlAttributesForRowIDs));
		}
		return strBlField;
	}

	/**
	 * Generates grouped tree view for grouped object tree.<br/>
	 * For tree view of subtasks the method getSubtaskTreeView() is called.
	 * @param rowWiseApplyHtmlAttributesForRowIDs Row IDs which get html attributes applied.
	 * @return HTML code for grid tree view.
	 * @see #getSubtaskTreeView(Set)
	 */
	private StringBuilder getGroupedTreeView(Set<String> rowWiseApplyHtmlAttributesForRowIDs) throws EvitaWebException
	{
		GroupedObjectTreeView tree = new GroupedObjectTreeView(rowWiseApplyHtmlAttributesForRowIDs);
		tree.setGrid(this);
		return tree.generateHtmlView();
	}

	/**
	 * Generates grouped view of grid items.
	 * @param rowWiseApplyHtmlAttributesForRowIDs Row IDs which get html attributes applied.
	 * @return HTML code for grouped grid view.
	 */
	private StringBuilder getGroupView(Set<String> rowWiseApplyHtmlAttributesForRowIDs) throws EvitaWebException
	{
		final long timeMillis = System.currentTimeMillis();
		GroupViewRenderer view = new GroupViewRenderer(rowWiseApplyHtmlAttributesForRowIDs);
		view.setGrid(this);
		StringBuilder groupView = view.getGroupView();
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "getGroupView"));
		}
		return groupView;
	}

	/**
	 * Creates a list of filters from the filter xml.
	 * @param filterXML String which contains a filter xml, that should be parsed.
	 * @return List of filters.
	 */
	private Map<String, FilterObject> getOldCustomFilters(String filterXML)
	{
		Map<String, FilterObject> filterMap = new HashMap<String, FilterObject>();
		// "<LQUOTE>" and "<RQUOTE>" stand in for attribute quotes in the serialized filter XML.
		// They are turned back into real quotes before parsing.
		filterXML = filterXML.replaceAll("<LQUOTE>", "\"");
		filterXML = filterXML.replaceAll("<RQUOTE>", "\"");
		Document doc = XMLReader.parseXML(filterXML);
		if (doc != null)
		{
			Element docEl = doc.getDocumentElement();
			NodeList nodes = docEl.getElementsByTagName("CustomFilter");
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Node customFilter = nodes.item(i);
				final NamedNodeMap nodeMap = customFilter.getAttributes();
				String columnName = nodeMap.getNamedItem("colname").getNodeValue();
				int columnNumber;
				// Older entries may carry "colFilterN" as the name, with a direct column number.
				// Other entries carry a real name, which is looked up.
				if (columnName.contains(COL_FILTER))
				{
					columnNumber = Integer.parseInt(columnName.replace(COL_FILTER, ""));
				}
				else
				{
					columnNumber = table.getColumnNumberByRealName(columnName);
				}
				final CustomFilter filter = new CustomFilter();
				filter.setOperator1(nodeMap.getNamedItem("op1").getNodeValue());
				filter.setOperator2(nodeMap.getNamedItem("op2").getNodeValue());
				filter.setValue1(nodeMap.getNamedItem("value1").getNodeValue());
				filter.setValue2(nodeMap.getNamedItem("value2").getNodeValue());
				filter.setFinalOperator(nodeMap.getNamedItem("andor").getNodeValue());
				FilterObject cFilter = new FilterObject();
				cFilter.setColumnNumber(columnNumber);
				cFilter.setColumnName(columnName);
				cFilter.setCustomFilterObject(filter);
				cFilter.setCustom(true);
				filterMap.put(columnName, cFilter);

			}
		}
		return filterMap;
	}

	/**
	 * Creates a list of filters from the filter xml.
	 * @param filterXML String which contains a filter xml, that should be parsed.
	 * @return List of filters.
	 */
	private Map<String, FilterObject> getOldFilters(String filterXML)
	{
		Map<String, FilterObject> filterMap = new HashMap<String, FilterObject>();

		filterXML = filterXML.replaceAll("<LQUOTE>", "\"");
		filterXML = filterXML.replaceAll("<RQUOTE>", "\"");
		// The values are unescaped before parsing, which reverses the escapeHtml calls in
		// createFilterXMLValue.
		filterXML = OWASPHelper.unescapeHtml(filterXML);

		Document doc = XMLReader.parseXML(filterXML);
		if (doc != null)
		{
			Element docEl = doc.getDocumentElement();
			NodeList nodes = docEl.getElementsByTagName("Filter");
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Node filter = nodes.item(i);
				final FilterObject fo = getFilterObject(filter);
				filterMap.put(fo.getColumnName(), fo);
			}
		}
		return filterMap;
	}
	

	/**
	 * Computes the sorting value of the open link column.
	 * @param row Row for which the open link data will be generated.
	 * @param displayItemHtml Open link html.
	 * @return Sorting value for open link.
	 */
	private String getOpenLinkSortingValue(Row row, String displayItemHtml)
	{
		String openLinkSortingValue = OpenLinkHelper.getOpenLinkSortingValue(webSession, row.getObject(), this);
		if (openLinkSortingValue == null || openLinkSortingValue.isEmpty())
		{
			openLinkSortingValue = extractSrcValue(displayItemHtml);
		}
		
		return openLinkSortingValue;
	}

	/**
	 * Get the hierarchy of the column.
	 * @param columnNumber Column number for which information should be retrieved.
	 * @return The hierarchy of the column.
	 */
	private int getRemoveHierarchy(int columnNumber)
	{
		int heirarchy = -1;
		for (ColumnToGroup col : table.getColumnsForGrouping().values())
		{
			if (col.getColumnNumber() == columnNumber)
			{
				heirarchy = col.getHeirarchy();
			}
		}
		return heirarchy;
	}

	/**
	 * Generates simple row based view for grid which ignores grouping.<br/>
	 * Grid view template: SimpleView
	 * @param rowWiseApplyHtmlAttributesForRowIDs Row IDs which get html attributes applied.
	 * @return HTML code for simple grid view, without grouping.
	 */
	private StringBuilder getSimpleView(Set<String> rowWiseApplyHtmlAttributesForRowIDs) throws EvitaWebException
	{
		final long timeMillis = System.currentTimeMillis();
		SimpleView simpleView = new SimpleView(rowWiseApplyHtmlAttributesForRowIDs);
		simpleView.setFromCube(isFromCube());
		simpleView.setGrid(this);
		StringBuilder simpleViewHtml = simpleView.getSimpleView();
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "getSimpleView"));
		}
		return simpleViewHtml;
	}

	private int getSortingPositionBasedOnSortOrder(int columnNumber)
	{
		int sortingPosition = 0;

		for (int i = 0; i < table.getSortOrder().size(); i++)
		{
			int currenColumnNumber = table.getSortOrder().get(i);

			if (currenColumnNumber == columnNumber)
			{
				// Sort positions are 1-based; 0 means the column is not in the sort order.
				sortingPosition = i + 1;
				break;
			}
		}

		return sortingPosition;
	}

	private int getStringBuilderInitialSize()
	{
		int docBuilderInitalSize = 512;
		if (table != null)
		{
			int rows = table.getNumberOfRows();
			int cols = table.getNumberOfColumns();

			// reserve 512 characters per cell
			docBuilderInitalSize += cols * rows * 512;
		}
		return docBuilderInitalSize;
	}

	/**
	 * Generates tree view for sub tasks grid.
	 * @param rowWiseApplyHtmlAttributesForRowIDs Row IDs which get html attributes applied.
	 * @return HTML code for tree view of sub tasks.
	 * @see #getTreeView(Set)
	 */
	private StringBuilder getSubtaskTreeView(Set<String> rowWiseApplyHtmlAttributesForRowIDs) throws EvitaWebException
	{
		TreeViewRenderer tree = new TreeViewRenderer(rowWiseApplyHtmlAttributesForRowIDs);
		tree.setGrid(this);
		return tree.getTreeView();
	}

	/**
	 * Text for a task tree column.
	 * @param task Task for which the text should be shown.
	 * @return Tree column text.
	 */
	private String getTaskTreeColumn(ITask task)
	{
		String displayName = task.getDisplayString(isession);
		if (displayName == null || displayName.isEmpty())
		{
			displayName = DisplayNameHelper.getDisplayName(webSession, task);
		}
		// Escaped because the text goes into HTML. The document branch and the subtask branch of
		// getTreeColumnDisplayString are not escaped here.
		displayName = OWASPHelper.escapeHtml(displayName);
		return displayName;
	}

	/**
	 * Generates tree view of grid items.
	 * @param rowWiseApplyHtmlAttributesForRowIDs Row IDs which get html attributes applied.
	 * @return HTML code for tree view of grid.
	 * @see #getSubtaskTreeView(Set)
	 * @see #getGroupedTreeView(Set)
	 */
	private StringBuilder getTreeView(Set<String> rowWiseApplyHtmlAttributesForRowIDs) throws EvitaWebException
	{
		StringBuilder treeView;
		final long timeMillis = System.currentTimeMillis();
		if (isSubtasksGrid())
		{
			treeView = getSubtaskTreeView(rowWiseApplyHtmlAttributesForRowIDs);
		}
		else
		{
			treeView = getGroupedTreeView(rowWiseApplyHtmlAttributesForRowIDs);
		}

		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "getTreeView"));
		}
		return treeView;
	}

	/**
	 * Base method for adding column for grouping.
	 * @param columnInfo Column which will be used for grouping.
	 * @param heirarchy Hierarchy level which will be inserted.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	private void groupColumn(IColumnInfo columnInfo, int heirarchy) throws EvitaWebException
	{
		final String init = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("init"));
		final String resetGridStates = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("resetgridstates"));
		// Script grouping applies only to a fresh grid (no init parameter) or a reset. On
		// postbacks the user's stored grouping is kept.
		if (init.isEmpty() || resetGridStates.equals("1"))
		{
			checkColumnInfoValidity(columnInfo);

			int columnNumber = convertColumnNumberFromScriptingToRealNumber(columnInfo.getNumber());
			// A level may be from 1 up to size + 1. Using size + 1 appends a new bottom level.
			if (heirarchy > table.getColumnsForGrouping().size() + 1 || heirarchy <= 0)
			{
				throwExceptionMessage("Hierachy level", heirarchy);
			}
			else
			{
				addGroupColumn(columnNumber, heirarchy);
			}
		}
	}

	/**
	 * Adds basic javascript to page and final compiles javascript to a string.
	 * @return Compiled JavaScript string.
	 */
	private String handleAndGetJavaScripts()
	{
		if (requestData != null)
		{
			javaScripts.addFile("component.js", "evitaweb/javascripts/component.js");
		}
		return javaScripts.getJavaScript("../../../");
	}

	/**
	 * After deleting a hierarchy level this method handles <br/>
	 * the consistency of hierarchy level.
	 */
	private void handleGroupDelete()
	{
		boolean changed = false;
		// Shifts each level after the deleted one up by one. For example, deleting level 2 of 4
		// moves 3 to 2 and 4 to 3; the old key at the last level is then removed.
		for (int i = deletedHeirarchy; i < table.getColumnsForGrouping().size(); i++)
		{
			ColumnToGroup grp = table.getColumnsForGrouping().get(i + 1);
			grp.setHeirarchy(i);
			table.addColumnToGroup(grp);
			changed = true;
		}

		if (changed || deletedHeirarchy == table.getColumnsForGrouping().size())
		{
			int lastIndex = table.getColumnsForGrouping().size();
			table.getColumnsForGrouping().remove(Integer.valueOf(lastIndex));
		}

		TabCacheObject tabCache = webSession.getTabFromCache(getTabSessionName());
		GridCacheServerStateObject stateObject = tabCache.getGridServerStateObject(initGridId);
		// Collapsed/expanded state of groups at the deleted level and below is dropped, because
		// those group ids no longer match.
		removeGroupObjectStatesFromCache(deletedHeirarchy, stateObject);
	}
	

	private boolean hasHotspot()
	{
		return table.getAddionalInnerRows().containsKey("hotspot");
	}

	/**
	 * Initialization which checks the option to hide footnotes.
	 * @param optionsMap Option map which will be modified.
	 */
	private void initLayoutObjectFootnotes(Map<String, String> optionsMap)
	{
		if (!optionsMap.containsKey("showFootnotes"))
		{
			// set default value to show
			optionsMap.put("showFootnotes", "1");
		}
		else
		{
			if ("0".equals(optionsMap.get("showFootnotes")))
			{
				getConfiguration().getGridCustomClassNames().add("hide-footnotes");
			}
			else
			{
				getConfiguration().getGridCustomClassNames().remove("hide-footnotes");
			}
		}
	}

	private void initLayoutObjectHotspot(Map<String, String> optionsMap)
	{
		if (!optionsMap.containsKey("showHotspot"))
		{
			optionsMap.put("showHotspot", "1");
		}
		else
		{
			if ("0".equals(optionsMap.get("showHotspot")))
			{
				getConfiguration().getGridCustomClassNames().add("hide-hotspot");
			}
			else
			{
				getConfiguration().getGridCustomClassNames().remove("hide-hotspot");
			}
		}
	}
	
	/**
	 * Returns if grouping is need to apply from layout for first load of grid.
	 * @return Returns true if grouping from layout is required.
	 */
	private boolean isAddGroupingFromLayout()
	{
		return firstTime && (gridState != null) && (gridState.getLayoutObject() != null);
	}

	/**
	 * Checks whether the given column ids are exactly the columns of the grid.
	 * @param ids List of columns id from layout.
	 * @param headerColumns Column in current grid.
	 * @return True if all columns from layout could be found in grid.
	 */
	private boolean isAllColumnsFound(List<String> ids, Map<KeyObject,Column> headerColumns)
	{
		List<String> listIds = new ArrayList<>();
			
		for(Map.Entry<KeyObject, Column> colEntry : headerColumns.entrySet())
		{
			String id = colEntry.getKey().getId();
			listIds.add(id);
		}
		
		List<String> layoutIds = new ArrayList<>();
		
		for(String idStr : ids)
		{
			layoutIds.add(idStr);
		}
		
		// Both lists are sorted so that the comparison ignores order but still counts duplicates.
		Collections.sort(layoutIds);
		Collections.sort(listIds);
		
		return layoutIds.equals(listIds);
	}

	private boolean isDecreaseHierarchy(int prevHeirachy, int newHeirachy, ColumnToGroup c)
	{
		// For a move downward, the columns between the old level (exclusive) and the new level
		// (inclusive) move up.
		return (prevHeirachy > -1 && newHeirachy > prevHeirachy && (c.getHeirarchy() > prevHeirachy && c.getHeirarchy() <= newHeirachy));
	}

	private boolean isGridModeEmtpyOrGroup()
	{
		return ((gridMode == null || gridMode.isEmpty()) || GridMode.GROUP.name().equals(gridMode));
	}

	/**
	 * Checks if the grid is a grid with tab cache table.
	 * @return True if the grid uses a tab cache table.
	 */
	private boolean isGridWithTabCacheTable()
	{
		Set<Integer> cubesWithoutTabCacheTables = new HashSet<Integer>();
		cubesWithoutTabCacheTables.add(17);
		cubesWithoutTabCacheTables.add(36);
		cubesWithoutTabCacheTables.add(19);
		cubesWithoutTabCacheTables.add(38);
		// -1 is the default cube type, so a grid whose type was never set never stores its table
		// in the tab cache.
		cubesWithoutTabCacheTables.add(-1);
		cubesWithoutTabCacheTables.add(24);

		boolean isGridWithTable = true;
		if (cubesWithoutTabCacheTables.contains(getCubeType()))
		{
			isGridWithTable = false;
		}

		return isGridWithTable;
	}

	private boolean isIncreaseHierarchy(int prevHeirachy, int newHeirachy, ColumnToGroup c)
	{
		boolean increase = false;
		if (prevHeirachy == -1)
		{
			// For a newly added column (no previous level), every column from the target level
			// down is pushed one level lower.
			increase = (newHeirachy <= c.getHeirarchy() && c.getHeirarchy() <= table.getColumnsForGrouping().size());
		}
		else if (prevHeirachy > -1)
		{
			// For a move upward, only the columns between the new and old levels are pushed down.
			increase = (newHeirachy < prevHeirachy && (c.getHeirarchy() >= newHeirachy && (c.getHeirarchy() < prevHeirachy)));
		}
		return increase;
	}

	/**
	 * Null save return of the parameter.
	 * @param text String which should be returned without null.
	 * @return Input string if exists then the value or an empty string.
	 */
	private String makeNonEmptyString(String text)
	{
		return text == null ? "" : text;
	}

	private Map<KeyObject, Column> refreshColumnOrder(List<String> ids)
	{
		Map<KeyObject, Column> orderItems = new ConcurrentHashMap<>();
		final int size = ids.size();
		if (size != 0)
		{
			for (int index = 0; index < size; ++index)
			{
				final String id = ids.get(index);
				if (id != null && !id.isEmpty())
				{
					int columnNumber = table.getColumnNumberByRealName(id);
					Column column = table.getColumn(columnNumber);
					orderItems.put(new KeyObject(index, id), column);
				}
			}
		}
		return orderItems;
	}

	private Map<KeyObject, Column> refreshColumnOrder(List<String> ids,Map<KeyObject,Column> keyMap)
	{
		Map<KeyObject, Column> orderItems = new ConcurrentHashMap<>();
		final int size = ids.size();
		if (size != 0)
		{
			for (int index = 0; index < size; ++index)
			{
				final String id = ids.get(index);
				if (id != null && !id.isEmpty())
				{
					int columnNumber = table.getColumnNumberByRealName(id);
					// Row cells are looked up by the old column index; KeyObject equality is
					// assumed to ignore the null id here.
					Column column = keyMap.get(new KeyObject(columnNumber, null));
					orderItems.put(new KeyObject(index, null), column);
				}
			}
		}
		return orderItems;
	}

	private void refreshColumnOrder(Table table,List<String> ids)
	{
		Map<KeyObject, Row> rows = table.getRowMap();
		if (rows != null)
		{
			for (Map.Entry<KeyObject, Row> entry : rows.entrySet())
			{
				Row row = entry.getValue();
				row.setColumnMap(refreshColumnOrder(ids, row.getColumnMap()));
			}
		}
	}

	private void refreshColumnOrderInHeaderRow(Table table, List<String> ids)
	{
		table.getHeaderRow().setColumnMap(refreshColumnOrder(ids));
	}

	/**
	 * Checks if a new filter has to be applied. Filters can also
	 * be removed from table.
	 * @param filterObjectMap New filter values.
	 */
	private void removeFilterFromUserAction(Map<String, FilterObject> filterObjectMap)
	{
		String columnNumber = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("removefiltercolumn"));
		if (columnNumber != null && columnNumber.contains(COL_FILTER))
		{
			columnNumber = columnNumber.replace(COL_FILTER, "");
			// Converts "colFilterN" to the real column name, because filter maps are keyed by real
			// name. A non-numeric suffix throws NumberFormatException.
			columnNumber = table.getColumnRealName(Integer.valueOf(columnNumber));
		}
		
		filterObjectMap.remove(columnNumber);
	}

	/**
	 * Removes a group.
	 * @param heirarchy Hierarchy level which should be deleted.
	 */
	private void removeGroupColumn(int heirarchy)
	{
		if (heirarchy != -1)
		{
			Map<Integer, ColumnToGroup> map = new TreeMap<>();
			for (ColumnToGroup col : table.getColumnsForGrouping().values())
			{
				// Levels below the removed one move up by one. The removed level itself is
				// dropped, because neither branch keeps it.
				if (col.getHeirarchy() > heirarchy)
				{
					int newHeirarchy = col.getHeirarchy() - 1;
					col.setHeirarchy(newHeirarchy);
					map.put(newHeirarchy, col);
				}
				else if (col.getHeirarchy() < heirarchy)
				{
					map.put(col.getHeirarchy(), col);
				}
			}

			table.getColumnsForGrouping().clear();
			for (ColumnToGroup group : map.values())
			{
				table.addColumnToGroup(group);
			}

			if (table.getColumnsForGrouping().isEmpty())
			{
				groupView = false;
			}
		}
	}

	/**
	 * Removes Group Object States from Cache.
	 * @param index Hierarchy level to be deleted.
	 * @param stateObject Cache State of the grid.
	 */
	private void removeGroupObjectStatesFromCache(int index, GridCacheServerStateObject stateObject)
	{
		List<String> listToBeRemoved = new ArrayList<>();
		Map<String, GridCacheServerStateGroupObject> groupObjectMap = stateObject.getGroupObjects();
		for (GridCacheServerStateGroupObject object : groupObjectMap.values())
		{
			// Group states at the deleted level or deeper are removed; shallower levels keep their
			// state.
			if (index <= object.getHierarchy())
			{
				listToBeRemoved.add(object.getGroupId());
			}
		}
		groupObjectMap.keySet().removeAll(listToBeRemoved);
	}
	
	/**
	 * Restores the grouping from session.
	 * @param columnNumber Column number
	 */
	private void restoreGrouping(int columnNumber)
 	{
		if (isGroupingActive())
		{
			TabCacheObject tabCache = getWebSession().getTabFromCache(getTabSessionName());
			GridCacheServerStateObject stateObject = tabCache.getGridServerStateObject(getGridId());
			if (stateObject != null)
			{
				// The stored grouping is matched back to columns by real name. The column named in
				// a removegroupby action records its level as deletedHeirarchy, and its remembered
				// sort is dropped.
				for (GridCacheServerStateColumn col : stateObject.getColumnsForGrouping())
				{
					ColumnToGroup grp = new ColumnToGroup();
					grp.setColumnNumber(table.getColumnNumberByRealName(col.getColumnId()));
					grp.setHeirarchy(col.getGroupHierarchy());
					table.addColumnToGroup(grp);
					// Compares against the stored column number, which was written by
					// updateGrouping in real numbering.
					if (col.getColumnNumber() == columnNumber)
					{
						handleRemovedGroupColumn(stateObject, col, grp);
					}
				}
			}
		}
	}

	private void handleRemovedGroupColumn(GridCacheServerStateObject stateObject, GridCacheServerStateColumn col, ColumnToGroup grp)
	{
		deletedHeirarchy = col.getGroupHierarchy();
		GridCacheServerStateColumn found = null;
		for (GridCacheServerStateColumn sorting : stateObject.getColumnsForSorting())
		{
			if (table.getColumnNumberByRealName(sorting.getColumnId()) == grp.getColumnNumber())
			{
				found = sorting;
			}
		}

		if (found != null)
		{
			stateObject.getColumnsForSorting().remove(found);
		}
	}

	/**
	 * Restores sorting from user session.
	 */
	private void restoreSorting()
	{
		// Assumes the tab cache entry exists; a missing entry throws NullPointerException.
		TabCacheObject tabCache = webSession.getCache().getTabCache().get(tabSession);
		GridCacheServerStateObject stateObject = tabCache.getGridServerStateObject(getGridId());
		if (stateObject != null)
		{
			for (GridCacheServerStateColumn col : stateObject.getColumnsForSorting())
			{
				ColumnToSort sort = new ColumnToSort();
				sort.setColumnNumber(table.getColumnNumberByRealName(col.getColumnId()));
				sort.setSortOrder(ColumnToSort.getSorting(col.getSortOrder()));
				table.addColumnToSort(sort);
			}
		}
	}

	/**
	 * Method for setting the aggregation function to a column.
	 * @param columnNumber Scripting column number.
	 * @param properties Aggregation properties of the column.
	 */
	private void setAggregationFunctionImpl(int columnNumber, IAggregationColumnProperties properties)
	{
		final int columnNo = convertColumnNumberFromScriptingToRealNumber(columnNumber);
		final IAggregationColumnProperties.AggregationFunction aggregationFunction = properties.getAggregationFunction();
		final boolean aggregationResultByTask = properties.ifIncludeDescriptorsForEachTask();
		final String tooltip = properties.getTooltip();

		if (!table.exists(columnNo))
		{
			getLog().error("Error in grid setAggregationResultType: Column [" + columnNumber + "] is invalid.");
		}
		else
		{
			Column col = table.getColumn(columnNo);
			ColumnAggregationObject cao = new ColumnAggregationObject();
			cao.setAggregationFunction(aggregationFunction);
			cao.setAggregationResultByTask(aggregationResultByTask);
			cao.setTooltip(tooltip);
			col.setAggregationObject(cao);
		}
	}

	/**
	 * Internal setter for column label.
	 * @param columnNumber Number of the column which is used as index in grid table.
	 * @param name New name of the column.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	private void setColumnLabelImpl(int columnNumber, String name) throws EvitaWebException
	{
		int columnId = convertColumnNumberFromScriptingToRealNumber(columnNumber);

		if (!table.exists(columnId))
		{
			throwExceptionMessage(COLUMN_NUMBER, columnNumber);
		}
		else if (name == null)
		{
			throw new EvitaWebException("New column name is invalid.");
		}

		table.setColumnName(columnId, name);
	}

	/**
	 * Sets column width to layout definitions.
	 * @param columnMap Layout column map data.
	 */
	private void setColumnMaxWidth(Map<Integer, ColumnObject> columnMap)
	{
		for (ColumnObject col : columnMap.values())
		{
			if (col != null && col.getWidth() > -1)
			{
				final int number = table.getColumnNumberByRealName(col.getId());
				if (number > -1)
				{
					table.getColumn(number).setMaxWidth(col.getWidth());
				}
			}
		}
	}

	/**
	 * Sets column width from layout definitions.
	 */
	private void setColumnMaxWidthWidthNullCheck()
	{
		Map<Integer, ColumnObject> columnMap;
		columnMap = gridState.getLayoutObject().getColumnsMap();
		if (columnMap != null)
		{
			setColumnMaxWidth(columnMap);
		}		
	}

	/**
	 * Sets the width of a column object.
	 * @param columnNumber Number of the column.
	 * @param newWidth Width to set to.
	 */
	private void setColumnObjectWidth(int columnNumber, int newWidth)
	{
		if(gridState != null && gridState.getLayoutObject() != null)
		{	
			Map<Integer, ColumnObject> columnMap = gridState.getLayoutObject().getColumnsMap();
			if(columnMap != null)
			{
				ColumnObject col = columnMap.get(columnNumber);
				if(col != null)
				{
					col.setWidth(newWidth);
				}
			}	
		}		
	}

	/**
	 * Sets a state of a column.
	 * @param table Table
	 * @param col Column object
	 */
	private void setColumnStateHiddenByLayout(Table table, ColumnObject col)
	{	
		if(col != null)
		{
			Column column = table.getColumn(col.getId());
			if(column != null)
			{
				column.setHiddenByLayout(Boolean.TRUE.equals(col.getHidden()));
			}	
		}
	}

	/**
	 * Sets column width from the request data.
	 * @param docWidth xml Document which contains maximal widths of all columns.
	 */
	private void setColumnWidthByDoc(Document docWidth)
	{
		// Expects an XML document with a "Cs" root containing "C" elements, each holding a "W"
		// width and an "I" real column id. A missing "Cs" element or a non-numeric width throws.
		NodeList nodeListC = docWidth.getElementsByTagName("Cs").item(0).getChildNodes();
		int nodeListCength = nodeListC.getLength();

		for (int i = 0; i < nodeListCength; i++)
		{
			Node node = nodeListC.item(i);
			if ("C".equalsIgnoreCase(node.getNodeName()))
			{
				NodeList nodes = node.getChildNodes();
				int w = 0;
				String columnId = "";
				int length = nodes.getLength();
				for (int j = 0; j < length; j++)
				{
					Node value = nodes.item(j);
					String name = value.getNodeName();
					if (value.hasChildNodes())
					{
						String valueData = value.getFirstChild().getNodeValue();
						if ("W".equalsIgnoreCase(name))
						{
							w = Integer.parseInt(valueData);
						}
						if ("I".equalsIgnoreCase(name))
						{
							columnId = valueData;
						}	
					}					
				}
				
				int columnNumber = table.getColumnNumberByRealName(columnId);
				// Ids that are unknown or missing (empty string) are ignored.
				if (columnNumber > -1)
				{
					table.getColumn(columnNumber).setMaxWidth(w);
					setColumnObjectWidth(columnNumber, w);
				}
			}		
		}
	}

	/**
	 * Setter for the selected rows.
	 * <p>
	 * @param rowSelection Unique row IDs seperated by a semicolon.
	 */
	private void setRowSelection(String rowSelection)
	{
		// The selection is fully replaced, not merged. Duplicate keys collapse because this is a
		// set.
		this.rowSelection.clear();
		if (rowSelection != null && !"".equals(rowSelection))
		{
			String[] keyList = rowSelection.split(";");
			for (String key : keyList)
			{
				this.rowSelection.add(key);
			}
		}
	}

	/**
	 * Loops over all group objects and updates their hierarchy.
	 * @param columnNumber Group have this column number will be excluded.
	 * @param prevHeirachy Hierarchy level before the update of this group.
	 * @param newHeirachy Hierarchy level after the update of this group.
	 * @param map Map to which all other group columns are added.
	 */
	private void updateGroupHierarchies(int columnNumber, int prevHeirachy, int newHeirachy, Map<Integer, ColumnToGroup> map)
	{
		for (ColumnToGroup c : table.getColumnsForGrouping().values())
		{
			if (c.getColumnNumber() == columnNumber)
			{
				continue;
			}
			if (isIncreaseHierarchy(prevHeirachy, newHeirachy, c))
			{
				c.setHeirarchy(c.getHeirarchy() + 1);
			}
			else if (isDecreaseHierarchy(prevHeirachy, newHeirachy, c))
			{
				c.setHeirarchy(c.getHeirarchy() - 1);
			}
			map.put(c.getHeirarchy(), c);
		}
	}

	/**
	 * Wrapper method for grouping cache update.
	 */
	private void updateGrouping()
	{
		final long timeMillis = System.currentTimeMillis();
		if (isGroupingActive())
		{
			TabCacheObject tabCache = getWebSession().getTabFromCache(getTabSessionName());
			GridCacheServerStateObject stateObject = tabCache.getGridServerStateObject(getGridId());
			if (stateObject != null)
			{
				List<GridCacheServerStateColumn> groupColumns = stateObject.getColumnsForGrouping();
				// The cached grouping is rewritten from the table each time, so stale levels do
				// not survive.
				groupColumns.clear();
				for (ColumnToGroup col : table.getColumnsForGrouping().values())
				{
					GridCacheServerStateColumn s = new GridCacheServerStateColumn();
					s.setColumnId(table.getColumnRealName(col.getColumnNumber()));
					s.setColumnNumber(col.getColumnNumber());
					s.setGroupHierarchy(col.getHeirarchy());
					groupColumns.add(s);
				}
			}
		}
		
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "updateGrouping"));
		}
	}

	/**
	 * Wrapper method for sorting cache update.
	 */
	private void updateSorting()
	{
		final long timeMillis = System.currentTimeMillis();
		if (isSortingActive())
		{
			TabCacheObject tabCache = getWebSession().getTabFromCache(getTabSessionName());
			GridCacheServerStateObject stateObject = tabCache.getGridServerStateObject(getGridId());
			if (stateObject != null)
			{
				List<GridCacheServerStateColumn> sortingColumns = stateObject.getColumnsForSorting();
				sortingColumns.clear();
				Map<Integer, ColumnToSort> sortObj = table.getColumnsForSorting();
				if (sortObj != null)
				{
					addGridCacheServerStateColumns(sortingColumns, sortObj);
				}
			}
		}
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "updateSorting"));
		}
	}

	private void addGridCacheServerStateColumns(List<GridCacheServerStateColumn> stateColumnList, Map<Integer, ColumnToSort> sortObj)
	{
		// Iterates in sort priority order, and only "remembered" sorts are persisted to the cache.
		for (Integer sortOrderNr : table.getSortOrder())
		{
			ColumnToSort sort = sortObj.get(sortOrderNr);
			if (sort != null && sort.isRemembered())
			{
				GridCacheServerStateColumn s = new GridCacheServerStateColumn();
				int columnNumber = sort.getColumnNumber();
				String columnId = table.getColumnRealName(columnNumber);
				s.setColumnId(columnId);
				s.setColumnNumber(columnNumber);
				s.setSortOrder(sort.getSortOrder());
				stateColumnList.add(s);
			}
		}
	}

	protected void addCellValuesForStandardColumns(Row row) throws EvitaWebException
	{
		if (configuration.isShowNumbers())
		{
			Item rowNumberItem = new Item(table);
			rowNumberItem.setItem(row.getRowNumber());
			Items items = new Items(table, rowNumberItem);
			table.setItems(row, "standard_number_column", items);
		}
		if (configuration.showOpenLink())
		{
			Item iconItem = new Item(table);
			addIconColumnItem(iconItem, row);
			Items items = new Items(table, iconItem);
			table.setItems(row, "standard_icon_column", items);
		}
	}
	
	protected void addIconColumnItem(Item item, Row row) throws EvitaWebException {
		GridIcon gridIcon = new GridIcon();
		StringBuilder htmlValue = new StringBuilder(128);
		String openLink = getOpenLink(row);
		// Subtask and refinement lists hide the locked state in the tooltip.
		boolean showLockedState = !(this instanceof SubTasksList) && !(this instanceof TaskRefinementList);
		String toolTipValue = IconTooltipHelper.getOpenLinkTooltipValue(webSession, row.getObject(), showLockedState);
		String ttHtml = "";

		if (!toolTipValue.isEmpty()) {
			ttHtml = "title=\"" + toolTipValue + "\"";
		}

		htmlValue.append("<div style=\"display:inline-block;vertical-align:middle\" " + ttHtml + " >")
				.append(openLink).append("</div>");
		String displayItemHtml = htmlValue.toString();
		gridIcon.setCustomDisplayValueHtml(displayItemHtml);
		item.setDisplayItem(gridIcon);
		String openLinkSortingValue = getOpenLinkSortingValue(row, displayItemHtml);
		item.setItem(openLinkSortingValue);

		// In tree mode the icon column sorts by tree display text, while filtering still uses the
		// open-link value.
		if (configuration.isTreeViewOnly()
				|| (requestData != null && GridMode.TREE.name().equals(requestData.getParameter("modeselection"))))
		{
			addTreeColumnSorting(item, row);
			item.setSortingItemFilter(openLinkSortingValue);
		}
	}

	
	/**
	 * Creates row TBODY with menu.
	 * @param cssClass Class for TBODY.
	 * @param menu Menu for context menu.
	 * @param row All data of row.
	 * @return Menu opening TBODY.
	 */
	protected StringBuilder addTbodyForRow(String cssClass, String menu, Row row)
	{
		return HTMLHelper.createTbodyMenu(cssClass, menu, row, this, GridHelper.TbodyType.ROW);
	}
	
	protected void applyDefaultInitialization()
	{
		final long timeMillis = System.currentTimeMillis();
		String init = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("init"));
		String resetgridstates = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("resetgridstates"));		

		// A posted init id marks a postback and reuses the grid's cache identity. Without it a new
		// id "NAME_millis" is created, so each fresh grid gets its own state object.
		if (init.compareTo("") != 0)
		{
			initGridId = init;
		}
		else
		{
			initGridId = getName() + "_" + System.currentTimeMillis();
		}

		// A reset forces first-load behaviour even on a postback.
		if(resetgridstates.equals("1"))
		{
			firstTime = true;
		}	
		else if (init.compareTo("") != 0)
		{
			firstTime = false;
		}
		
		String tabSessionName = getTabSessionName();
		TabCacheObject tabCache = webSession.getTabFromCache(tabSessionName);
		GridCacheServerStateObject stateObject = tabCache.getGridServerStateObject(initGridId);
		if (stateObject == null)
		{
			tabCache.addGridServerStateObject(initGridId);
		}
		
		if(!firstTime)
		{
			// On postbacks the table is cleared so it can be rebuilt from request and cache state.
			this.table.clear();
		}
		
		if (getLog().isDebugEnabled())
		{
			timeLogger.append(logMethodCall(timeMillis, "applyDefaultInitialization"));
		}
	}
	
	/**
	 * Registers method 'CallRibbon' to main page.
	 */
	protected void createCallRibbonJavascript()
	{
		StringBuilder methodContent = new StringBuilder(512);
		methodContent.append("function callRibbon(element){\n");
		methodContent.append("    var value=element.value;\n");
		methodContent.append("    getMainWindow().callRibbon(value,tabsession);");
		methodContent.append("}\n");

		javaScripts.addMethod("callRibbon", methodContent.toString());
	}

	/**
	 * Registers javascript method for drag and drop.
	 * @param tableState Drag item state.
	 * @param listState Drag list state.
	 */
	protected void createDragnDropJavascript(int tableState, int listState)
	{
		StringBuilder methodContent = new StringBuilder(128);
		methodContent.append("function startGridDragResultList(e){\n");
		methodContent.append("  return getMainWindow().startDragFromTreeList(tabsession, " + listState + ", tabsession);\n");
		methodContent.append("}\n");
		
		javaScripts.addMethod("startGridDragResultList", methodContent.toString());

		StringBuilder methodContent2 = new StringBuilder(128);
		methodContent2.append("var dragItemState=" + tableState + ";");
		
		javaScripts.addMethod("dragItemState", methodContent2.toString());
	}
	
	/**
	 * Creates javascript method onClick.
	 */
	protected void createOnClickJavascript()
	{
		StringBuilder methodContent = new StringBuilder(512);
		methodContent.append("var x=0;\n");
		methodContent.append("var y=0;\n");
		methodContent.append("window.onclick=onClick;\n");
		methodContent.append("function onClick(event){\n");
		methodContent.append("    x=event.pageX ? event.pageX : window.event.x;\n");
		methodContent.append("    y=event.pageY ? event.pageY : window.event.y;\n");
		methodContent.append("}\n");
		javaScripts.addMethod("onclick", methodContent.toString());
	}
	
	/**
	 * Registers method 'openContextMenu' to main page.
	 */
	protected void createOpenContextJavascript()
	{
		StringBuilder methodContent = new StringBuilder(512);
		methodContent.append("function opencontext(element,docid,subsession,searchfor){\n");
		methodContent.append("    x=window.event ? window.event.x : x; \n");
		methodContent.append("    y=window.event ? window.event.y : y; \n");
		methodContent.append("    getMainWindow().showContextMenu(docid,x,y,tabsession);\n");
		methodContent.append("}\n");
		
		javaScripts.addMethod("opencontext", methodContent.toString());
	}
	

	/**
	 * Registers javascript method to print grid.
	 */
	protected void createPrintGridJavascript()
	{
		StringBuilder methodContent = new StringBuilder(512);
		methodContent.append("function printgrid(){\n");
		methodContent.append("    window.print();\n");
		methodContent.append("}\n");
		
		javaScripts.addMethod("printgrid", methodContent.toString());
	}

	/**
	 * Creates hidden variables in grid for events.
	 * @return HTML string for hidden variables.
	 * @see #generateHiddenVariablesForFilter(StringBuilder)
	 * @see #generateHiddenVariablesForRequestData(StringBuilder)
	 * @see #generateHiddenVariablesForExtraValues(StringBuilder)
	 */
	protected String generateHiddenVariables()
	{
		StringBuilder returnValue = new StringBuilder(512);
		returnValue.append("<div>");

		StringBuilder columnOrderValueBuilder = new StringBuilder();
		
		GridConfiguration configuration = getConfiguration();	
		if(gridState != null)
		{
			LayoutObject layoutObject = gridState.getLayoutObject();
			layoutObject.setGrouping(configuration.getGroupConfiguration().isAdHocGroupingAllowed());
			layoutObject.setCollapseAllAllowed(configuration.getGroupConfiguration().isCollapseAllAllowed());
			layoutObject.setExpandAllAllowed(configuration.getGroupConfiguration().isExpandAllAllowed());
			layoutObject.setColumnSort(configuration.isColumnSort());
			layoutObject.setShowFilters(configuration.isShowFilters());
			layoutObject.setShowNumbers(configuration.isShowNumbers());
			layoutObject.setOpenLink(configuration.showOpenLink());
			final CheckBoxConfiguration checkBox = configuration.getCheckBox();
			layoutObject.setSingleSelect(checkBox.isRadio());
			layoutObject.setSelectFirst(configuration.isSelectFirst());
			layoutObject.setKeepShowingSelectedRowsOnFilter(configuration.isKeepShowingSelectedRowsOnFilter());
			layoutObject.setShowCheckboxes(checkBox.isAvailable() && checkBox.isVisible());
			layoutObject.setShowCheckboxesOnFilter(configuration.isShowCheckboxesOnFilter());
			Map<Integer, ColumnObject> columnMap = new TreeMap<>();
			// The layout column map and the default column order are rebuilt from the current real
			// column order.
			for (int i = 0; i < table.getNumberOfColumns(); i++)
			{
				String columnName = table.getColumnRealName(i);
				columnOrderValueBuilder.append(columnName + ";");
				ColumnObject columnObject = new ColumnObject();
				fillColumnObject(columnObject, i, columnName);
				columnMap.put(i, columnObject);
			}
			layoutObject.setColumnsMap(columnMap);
			// Group levels and sort positions are written into the column objects just created, so
			// these calls must follow setColumnsMap.
			updateLayoutObjectForGroupHierarchy();
			updateLayoutObjectForSorting();
			gridState.setTreeViewGroupOrder(getTreeViewGroupSortOrder());
		}
	
		returnValue.append(HTMLHelper.createInput("hidden", "subsession", getSubSessionName(), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "tabsessiongrid", getTabSessionName(), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "type", String.valueOf(getCubeType()), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "ptabsession", getParentTabSessionName(), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "oldsubsession", getOldSubSessionName(), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "sortaction", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "linkaction", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "refreshlinkaction", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "navigateaction", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "navigatedirection", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "removefilteraction", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "removefiltercolumn", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "addfiltercolumn", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "addfiltervalue", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "customfiltercolumnname", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "op1", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "op2", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "value1", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "value2", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "andor", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "sortcolumn", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "sortorder", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "sortcolumnaction", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "linkcolumn", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "linkrow", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "linkgroup", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "gridaction", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "gridactionvalue", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "positionchangeallowed", Boolean.toString(this.configuration.isPositionChangeAllowed()), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "dragparentobjectid", HTMLHelper.getParentObjectId(this), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "dragparenttype", String.valueOf(HTMLHelper.getParentType(this).getValue()), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "dragparentnodeid", HTMLHelper.getParentNodeId(this), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "browserevents", configuration.isBrowserEventsEnabled()?"true":"", 0, 0));
		
		generateHiddenVariableForColumnOrder(returnValue, columnOrderValueBuilder);
		
		returnValue.append(HTMLHelper.createInput("hidden", "init", initGridId, 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "form_" + this.configuration.getName(), this.configuration.getName(), 0, 0));

		generateHiddenVariablesForExtraValues(returnValue);
		generateHiddenVariablesForRequestData(returnValue);
		generateHiddenVariablesForFilter(returnValue);

		returnValue.append(HTMLHelper.createInput("hidden", "columnswidth",
				EvitaWebHelper.getValueWithoutNull(requestData.getParameter("columnswidth")), 0, 0));
		String tempRowselection = getRowSelectionAsString();
		returnValue.append(HTMLHelper.createInput("hidden", "rowselection", tempRowselection != null ? tempRowselection : "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "modeselection", gridMode != null ? gridMode : "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "informationobjectid", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "scrollX", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("scrollX")), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "scrollY", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("scrollY")), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "scrollHeight", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("scrollHeight")), 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "resetgridstates", "", 0, 0));
		returnValue.append(HTMLHelper.createInput("hidden", "reload", "", 0, 0));
		returnValue.append("</div>");
		return returnValue.toString();
	}
	
	private void updateLayoutObjectForSorting() {
		for (ColumnToSort curSort : table.getColumnsForSorting().values())
		{
			ColumnObject columnObject = gridState.getLayoutObject().getColumnsMap().get(curSort.getColumnNumber());
				
			if (columnObject != null)
			{
				columnObject.setSorting(curSort.getSorting());
				columnObject.setSortingPosition(getSortingPositionBasedOnSortOrder(curSort.getColumnNumber()));
			}
		}
	}
	
	private void updateLayoutObjectForGroupHierarchy() {
		for (ColumnToGroup col : table.getColumnsForGrouping().values())
		{
			ColumnObject columnObject = gridState.getLayoutObject().getColumnsMap().get(col.getColumnNumber());
				
			if (columnObject != null)
			{
				columnObject.setHeirarchy(col.getHeirarchy());
			}
		}
	}
	
	private void generateHiddenVariableForColumnOrder(StringBuilder returnValue, StringBuilder columnOrderValueBuilder) {
		String columnorder = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("columnorder"));
		// The posted order is discarded on first load, or when applyPositionChange found it did
		// not match the current columns.
		if(columnorder.isEmpty() || needToNewLoad || firstTime)
		{
			columnorder = columnOrderValueBuilder.toString();
		}
		returnValue.append(HTMLHelper.createInput("hidden", "columnorder", columnorder, 0, 0));
	}
	
	private void generateHiddenVariablesForExtraValues(StringBuilder returnValue) {
		HTMLHelper.Parameters[] hiddenVariables = configuration.getHiddenVariables();
		if (hiddenVariables != null)
		{
			for (int i = 0; i < hiddenVariables.length; i++)
			{
				returnValue.append(HTMLHelper.createInput("hidden", hiddenVariables[i].getName(),
						hiddenVariables[i].getValue(), 0, 0));
			}
		}
	}
	
	private void generateHiddenVariablesForRequestData(StringBuilder returnValue) {
		if (configuration.isShowRequestVariables())
		{
			StringBuilder tempText = new StringBuilder(128);
			for (Map.Entry<String, String[]> entry : requestData.getParameterMap().entrySet())
			{
				String key = entry.getKey();
				// subsession is skipped because it is already written above with its resolved
				// value.
				if (key.compareTo("subsession") == 0)
				{
					continue;
				}
				String value = requestData.getParameter(key);
				if (value == null)
				{
					value = "";
				}
				tempText.append(HTMLHelper.createInput("hidden", key, value, 0, 0));
			}
			returnValue.append(tempText);		
		}
	}
	
	
	private void generateHiddenVariablesForFilter(StringBuilder returnValue) {
		StringBuilder filterValuesBuilder = new StringBuilder(1024);
		StringBuilder customFilterValuesBuilder = new StringBuilder(1024);
		
		createFilterXMLValues(filterValuesBuilder, customFilterValuesBuilder);
		if (filterValuesBuilder.length() > 0)
		{
			returnValue.append(HTMLHelper.createInput("hidden", "addfilteraction",
					"addfilter", 0, 0));
			returnValue.append(HTMLHelper.createInput("hidden", "addfiltervalues",
					filterValuesBuilder.toString().replaceAll("\"", "MQUOTE"), 0, 0));
		}
		else
		{
			returnValue.append(HTMLHelper.createInput("hidden", "addfilteraction", "", 0, 0));
			returnValue.append(HTMLHelper.createInput("hidden", "addfiltervalues", "", 0, 0));
		}
		if (customFilterValuesBuilder.length() > 0)
		{
			returnValue.append(HTMLHelper.createInput("hidden", "customfilteraction",
					"addcustomfilter", 0, 0));
			returnValue.append(HTMLHelper.createInput("hidden", "customfiltervalues",
					customFilterValuesBuilder.toString().replaceAll("\"", "MQUOTE"), 0, 0));
		}
		else
		{
			returnValue.append(HTMLHelper.createInput("hidden", "customfilteraction", "", 0, 0));
			returnValue.append(HTMLHelper.createInput("hidden", "customfiltervalues", "", 0, 0));
		}
	}

	/**
	 * Creates the filter xml which are used later to create a filter.
	 * @param filterXMLStrBuilder XML filter value.
	 * @param customFilterXMLStrBuilder XML custom filter value.
	 */
	private void createFilterXMLValues(StringBuilder filterXMLStrBuilder, StringBuilder customFilterXMLStrBuilder)
	{
		final Map<String, FilterObject> filterMap = table.getFilterObject();
		if (filterMap != null)
		{
			for (final FilterObject fo : filterMap.values())
			{
				String columnNoFO = fo.getColumnName();
				final String realColumnNumber;
				if (columnNoFO.contains(COL_FILTER))
				{
					int filterNumber = Integer.parseInt(columnNoFO.replace(COL_FILTER, ""));
					realColumnNumber = table.getColumnRealName(filterNumber);
				}
				else
				{
					realColumnNumber = columnNoFO;
				}

				if (fo.isCustom())
				{
					createFilterXMLCustomValue(fo, realColumnNumber, customFilterXMLStrBuilder);
				}
				else
				{
					createFilterXMLValue(fo, realColumnNumber, filterXMLStrBuilder);
				}
			}

			// The closing tags are added only if an opening tag was written, so an empty builder
			// means there are no filters.
			if (customFilterXMLStrBuilder.length() > 0)
			{
				customFilterXMLStrBuilder.append("</CustomFilters>");
			}
			if (filterXMLStrBuilder.length() > 0)
			{
				filterXMLStrBuilder.append("</Filters>");
			}
		}
	}

	/**
	 * Creates the xml string for filter.
	 * @param fo Filter object.
	 * @param columnRealNumber Real column number of the column.
	 * @param filterXMLStrBuilder XML filter value.
	 */
	private void createFilterXMLValue(final FilterObject fo, final String columnRealNumber, StringBuilder filterXMLStrBuilder)
	{
		if (filterXMLStrBuilder.length() == 0)
		{
			filterXMLStrBuilder.append("<Filters>");
		}
		filterXMLStrBuilder.append("<Filter");
		filterXMLStrBuilder.append(" colname=").append("<LQUOTE>").append(columnRealNumber).append("<RQUOTE>");
		filterXMLStrBuilder.append(" colvalue=").append("<LQUOTE>").append(OWASPHelper.escapeHtml(fo.getValue())).append("<RQUOTE>");
		filterXMLStrBuilder.append(" />");
	}

	/**
	 * Creates the xml string for custom filter.
	 * @param fo Filter object.
	 * @param columnRealNumber Real column number of the column.
	 * @param customFilterXMLStrBuilder XML custom filter value.
	 */
	private void createFilterXMLCustomValue(final FilterObject fo, final String columnRealNumber, StringBuilder customFilterXMLStrBuilder)
	{
		if (customFilterXMLStrBuilder.length() == 0)
		{
			customFilterXMLStrBuilder.append("<CustomFilters>");
		}
		final CustomFilter customFilter = fo.getCustomFilterObject();
		if (customFilter != null)
		{
			customFilterXMLStrBuilder.append("<CustomFilter");
			customFilterXMLStrBuilder.append(" colname=").append("<LQUOTE>").append(columnRealNumber).append("<RQUOTE>");
			customFilterXMLStrBuilder.append(" ").append("op1").append("=").append("<LQUOTE>").append(customFilter.getOperator1())
					.append("<RQUOTE>");
			customFilterXMLStrBuilder.append(" ").append("value1").append("=").append("<LQUOTE>")
					.append(OWASPHelper.escapeHtml(customFilter.getValue1())).append("<RQUOTE>");
			customFilterXMLStrBuilder.append(" ").append("op2").append("=").append("<LQUOTE>")
					.append(makeNonEmptyString(customFilter.getOperator2())).append("<RQUOTE>");
			customFilterXMLStrBuilder.append(" ").append("value2").append("=").append("<LQUOTE>")
					.append(OWASPHelper.escapeHtml(customFilter.getValue2())).append("<RQUOTE>");
			customFilterXMLStrBuilder.append(" ").append("andor").append("=").append("<LQUOTE>")
					.append(customFilter.getFinalOperator()).append("<RQUOTE>");
			customFilterXMLStrBuilder.append(" />");
		}
	}
	
	protected String getHtmlFormNameForJavaScript()
	{
		return configuration.getHtmlFormNameForJavaScript();
	}

	protected String getImagePath()
	{
		return "images/grid";
	}

	/**
	 * Getter for the name of the old subsession.
	 * It is used to identify pages with the same name in different sessions.
	 * @return Name of the old sub session.
	 */
	protected String getOldSubSessionName()
	{
		String oldSubSessionName = "";
		if (requestData != null)
		{
			oldSubSessionName = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("oldsubsession"));
		}
		else
		{
			oldSubSessionName = "main";
		}
		return oldSubSessionName;
	}

	/**
	 * Specifies whether the grid has any footnotes.
	 * @return True if grid has footnotes.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	protected boolean hasFootnotes() throws EvitaWebException
	{
		return getFootnoteNumberOfRows() > 0 && getFootnoteFormat() != null && !getFootnoteFormat().isEmpty();
	}

	/**
	 * Initialization of base columns.
	 */
	protected void initializeBaseColumns()
	{
		int columnIndex = 0;
		if (configuration.isShowNumbers() && !configuration.isCsvExport())
		{
			Column column = Column.createColumn(table, "");
			column.setVisible(true);
			column.setAlignment(2);
			column.getConfiguration().setShowFilter(false);
			column.getConfiguration().setShowColumnResizeIconTd(false);
			column.setFitContent(true);
			table.getFixedColumnNames().add(column);
			// The post-increment places the icon column at index 1 when numbers are shown, and at
			// 0 otherwise.
			table.addColumnAtPosition(column, "standard_number_column", columnIndex++);
		}

		if (configuration.showOpenLink())
		{
			Column column = Column.createColumn(table, "");
			column.setVisible(true);
			column.getConfiguration().setShowFilter(true);
			column.setAlignment(1);
			column.getConfiguration().setShowColumnResizeIconTd(false);
			column.setFilterValueFormatRule(ColumnValueFormatRule.ICON);
			column.setFitContent(true);
			table.getFixedColumnNames().add(column);
			table.addColumnAtPosition(column, "standard_icon_column", columnIndex);
		}
	}
	
	protected boolean isColumnInitialHidden(Column column)
	{
		return initialHiddenColumns.contains(column);
	}

	/**
	 * Overwritten on derived grids for filtering data.
	 */
	protected void postSortFilter()
	{
	}

	/**
	 * Overwritten on derived grids for filtering data.
	 */
	protected void preSortFilter()
	{
	}

	/**
	 * Render a row in a footnote.
	 * @param row Row for which the footnote is generated.
	 * @throws EvitaWebException Exception which can be thrown.
	 */
	protected void renderFootNoteImpl(Row row) throws EvitaWebException
	{
	}

	/**
	 * Reads grouping from session.
	 */
	protected  void restoreGroupingFromRequest()
	{
		String gridaction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("gridaction"));
		String gridactionvalue = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("gridactionvalue"));
		int col = -1;
		// Only a removegroupby action carries a column number; -1 means nothing is removed.
		if("removegroupby".equals(gridaction)){
			col = Integer.parseInt(gridactionvalue);
		}
		
		// Order matters: stored grouping is restored first, the first-load layout then replaces
		// it, the deleted level is compacted, and a new user group is appended last at the bottom
		// level.
		restoreGrouping(col);
		
		if(isAddGroupingFromLayout())
		{
			Map<Integer,ColumnObject> columnMap = getCubeSmartGridState().getLayoutObject().getColumnsMap();

			if(columnMap != null)
			{	
				addGroupingFromLayout(columnMap);
			}
		}

		if (table.getColumnsForGrouping() != null && table.getColumnsForGrouping().size() > 0)
		{
			groupView = true;
		}
		
		if (deletedHeirarchy > 0)
		{
			handleGroupDelete();
		}
		if ("addgroupby".equals(gridaction))
		{
			addGroupFromUserAction(gridactionvalue);
		}

		if (!table.getColumnsForGrouping().isEmpty())
		{
			groupView = true;
		}
		else
		{
			// With no grouping left, the cached group open/closed states are cleared too.
			groupView = false;
			TabCacheObject tabCache = webSession.getTabFromCache(tabSession);
			GridCacheServerStateObject stateObject = tabCache.getGridServerStateObject(initGridId);
			if (stateObject != null)
			{
				stateObject.getGroupObjects().clear();
			}
		}
	}
	
	/**
	 * Reads sorting from session.
	 */
	protected void restoreSortingFromRequest()
	{
		restoreSorting();

		// Layout sorting applies on first load only, after the cached sorting, and is followed by
		// the user's sort action so the user's request wins.
		if(firstTime && (getCubeSmartGridState() != null && getCubeSmartGridState().getLayoutObject() != null) )
		{
			Map<Integer,ColumnObject> columnMap = getCubeSmartGridState().getLayoutObject().getColumnsMap();
			if(columnMap != null)
			{
				addSortingFromLayout(columnMap);
			}	
		}

		addSortingFromUserAction();
	}
	
	/**
	 * Some columns may have to be skipped before display.
	 * @param column Column to check for rendering;
	 * @return True if column should be skipped.
	 */
	protected boolean skipColumnByHiddenByLayout(Column column)
	{
		return false;
	}
	
	protected boolean isFulltextOptimizationActive()
	{
		boolean fulltextOptimizationActive = false;
		if(getConfiguration().isOptimizeViewForFulltext())
		{
			TabCacheObject tabCache = getWebSession().getTabFromCache(getTabSessionName());
			
			String init = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("init"));
			
			if(  tabCache.getGridServerStateObject(init) != null )
			{
				// The optimization is active until a sort or group request has been recorded for
				// this grid. An unknown grid state counts as active.
				fulltextOptimizationActive = !tabCache.getGridServerStateObject(init).isFulltextSearchOptimizationSortingOrGrouping();
			}
			else
			{
				fulltextOptimizationActive = true;
			}
		}
		return fulltextOptimizationActive;
	}
	
	
	protected void updateFulltextSearchOptimizationStateForNewSearch() 
	{
		if("refresh".equals(EvitaWebHelper.getValueWithoutNull(requestData.getParameter("refreshlinkaction"))))
		{
			updateFulltextSearchOptimizationSortingOrGrouping(false);
		}
	}
	
	protected void updateFulltextSearchOptimizationSortingOrGrouping(boolean optimizeSortingOrGrouping) 
	{
		TabCacheObject tabCache = getWebSession().getTabFromCache(getTabSessionName());
		String init = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("init"));
		boolean newSorting = optimizeSortingOrGrouping;
		if(  tabCache.getGridServerStateObject(init) != null )
		{
			boolean oldSorting = tabCache.getGridServerStateObject(init).isFulltextSearchOptimizationSortingOrGrouping();
			// Clears the grouping and sorting only on the first switch into sort/group mode. If
			// the flag was already set, the existing state is kept.
			if( oldSorting == true)
			{
				newSorting = false;
			}
			
			tabCache.getGridServerStateObject(init).setFulltextSearchOptimizationSortingOrGrouping(optimizeSortingOrGrouping);
			
			if(newSorting)
			{
				table.getColumnsForGrouping().clear();
				table.clearColumnsForSorting();
				tabCache.getGridServerStateObject(init).getColumnsForSorting().clear();
				tabCache.getGridServerStateObject(init).getColumnsForGrouping().clear();
			}
		}
	}

	public IInformationObject getInformationObject(int row) throws EvitaWebException
	{
		Object obj = getObject(row);
		if (obj == null)
		{
			return null;
		}
		else if (obj instanceof IInformationObject)
		{
			return (IInformationObject) obj;
		}
		else if (obj instanceof LinkObject)
		{
			return ((LinkObject) obj).getInformationObject();
		}
		else if(obj instanceof RowContainer)
		{
			return ((RowContainer)getObject(row)).getInformationObject();
		}
		
		return null;
	}
	
	//Returns with preference the parent tab session name.
	@Override
	public String getUniqueIdForToastDisplay()
	{
		// The parent tab session is preferred, then the grid's own tab session; otherwise the
		// result is empty.
		String parentTabSessionName = getParentTabSessionName();
		if(parentTabSessionName != null && !parentTabSessionName.isEmpty())
		{
			return parentTabSessionName;
		}

		String tabSessionName = getTabSessionName();
		if(tabSessionName != null && !tabSessionName.isEmpty())
		{
			return tabSessionName;
		}
		
		return "";
	}
	
	public static int getBaseIconSize()
	{
		return Grid.baseIconSize;
	}
}

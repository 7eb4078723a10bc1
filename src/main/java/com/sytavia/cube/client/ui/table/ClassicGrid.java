package com.sytavia.cube.client.ui.table;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.MouseDownEvent;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.ui.table.util.CubeListHeaderReader;
import com.sytavia.cube.client.ui.table.util.CubeListXMLReader;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid implementation based on a {@link GridWithDoubleClick}
 *
 */
public class ClassicGrid extends BasicGrid {

	/**
	 * Sort state codes, with SORT_NONE as 0.
	 */
	public static final int SORT_ASCENDING = 1;
	public static final int SORT_DESCENDING = 2;
	public static final int SORT_NONE = 0;

	private ClassicGridConfiguration configuration = new ClassicGridConfiguration();
	private ClassicGridExtension extension = null;

	private List<String> items = new ArrayList<String>();
	HorizontalPanel navigation = new HorizontalPanel();
	private GridViewFromServer view = null;

	VerticalPanel panel = new VerticalPanel();

	/**
	 * The connected {@link GridWithDoubleClick}
	 */
	GridWithDoubleClick table = null;

	/**
	 * Initial value returned by getXMLText until setXMLText replaces it; the fill methods do not
	 * read it.
	 */
	String xmlText = "<?xml version=\"1.0\" encoding=\"US-ASCII\"?><items><item><GUID>123454</GUID><name>Default PC-14</name></item><item><GUID>789032</GUID><name>Default PC-45</name></item></items>";

	/**
	 * Constructor
	 * initializes the layout
	 * @param listener
	 */
	public ClassicGrid(ClassicGridListener listener) {
		super();
		// initialize the table object
		table = new GridWithDoubleClickAndSorting(0, 0, this);
		// Zero spacing and padding so cells sit flush against each other.
		table.setCellSpacing(0);
		table.setCellPadding(0);

		// initialize the main panel
		panel.add(table);
		panel.add(navigation);

		// add listener and create composite with the panel
		table.addTableListener(listener);
		setListener(listener);
		// Runs last so the composite wraps the fully assembled panel.
		initWidget(panel);
	}

	/**
	 * Makes the fill of the table
	 * @see #fill(GridViewFromServer, boolean)
	 * @param serverView data of the table
	 */
	public void fill(GridViewFromServer serverView) {
		fill(serverView, false);
	}

	/**
	 * Makes the fill of the table
	 * @param serverView data of the table
	 * @param skipHeader <code>true</code> the header is not filled, <code>false</code> otherwise
	 */
	public void fill(GridViewFromServer serverView, boolean skipHeader) {
		// A null view is ignored, and the previously stored view is kept for refresh.
		if (serverView != null) {
			this.view = serverView;
			if (!skipHeader) {
				// The header is filled before the rows so the row reader sees the columns already
				// in place.
				fillHeader(serverView.getXmlHeader());
			}
			fillRows(serverView.getXmlView());
		}
	}

	/**
	 * Fills the header of the table; can be overridden in order to change the fill
	 * of the header
	 * @param headerXML the data of the header in xml
	 */
	public void fillHeader(String headerXML) {
		new CubeListHeaderReader(this, headerXML).execute();
	}

	/**
	 * Inserts rows to the table 
	 * @param xmlText xml data with results of the table
	 */
	public void fillRows(String xmlText) {
		new CubeListXMLReader(this, xmlText).execute();
	}

	/**
	 * @return the configuration
	 */
	public ClassicGridConfiguration getConfiguration() {
		return configuration;
	}

	/**
	 * @return the extension
	 */
	public ClassicGridExtension getExtension() {
		return extension;
	}

	/**
	 * @return the navigation panel
	 */
	public HorizontalPanel getNavigation() {
		return navigation;
	}

	/**
	 * @return the number of columns with a fix position at the beginning in the grid
	 */
	public int getNumberOfFixedColumns() {
		// Returns 0 while the table has no summary.
		return getTable().getTableSummary() != null ? getTable().getTableSummary().getNumberOfPredefinedColumns() : 0;
	}

	/**
	 * @return the table
	 */
	public GridWithDoubleClickAndSorting getTable() {
		// Works only while the table is a GridWithDoubleClickAndSorting; setTable with any other
		// GridWithDoubleClick makes this cast throw.
		return (GridWithDoubleClickAndSorting) table;
	}

	/**
	 * @return data of the table in xml format
	 */
	public String getXMLText() {
		return xmlText;
	}

	@Override
	public void refresh(boolean showPleaseWait) {
		// Re-reads only the rows from the last stored view and keeps the header. A null stored
		// view leaves the table empty after clearing.
		refreshRows(view);
	}

	/**
	 * Clear the rows of the table and makes a fill of rows
	 * data
	 * @param serverView data for rows fill
	 */
	public void refreshRows(GridViewFromServer serverView) {
		// Passes true to clearTable, matching skipHeader true below, so the header row stays.
		getTable().clearTable(true);
		fill(serverView, true);
	}

	/**
	 * Clear the table and insert the data
	 * @param serverView the data of the table
	 */
	public void refreshTable(GridViewFromServer serverView) {
		// A full clear is paired with a header refill.
		getTable().clearTable(false);
		fill(serverView, false);
	}

	/**
	 * @param extension
	 *            the extension to set
	 */
	public void setExtension(ClassicGridExtension extension) {
		this.extension = extension;
	}

	/**
	 * Set the items values given from server
	 * @param itemsNamesList List of item values 
	 */
	public void setItems(List<String> itemsNamesList) {
		// The list is stored as given; row i of the table is read against index i - 1 of it.
		this.items = itemsNamesList;
	}

	/**
	 * @param table
	 *            the table to set
	 */
	public void setTable(GridWithDoubleClick table) {
		this.table = table;
	}

	/**
	 * @param xmlText
	 *            the xmlText to set
	 */
	public void setXMLText(String xmlText) {
		this.xmlText = xmlText;
	}
	
	@Override
	public CrossVector<String> getSelectedValues() {
		CrossVector<String> selectedRows = new CrossVector<String>();
		// With checkboxes hidden, the result is always empty.
		if (getConfiguration().isCheckBoxVisible()) {
			// Row 0 is the header, so table row 3 maps to items.get(2). An empty item list yields
			// an empty result.
			for (int i = 1; i <= items.size(); i++) {
				CheckBox item = null;
				Object o = getTable().getWidget(i, 0);
				// A cell without a CheckBox, or an empty cell, counts as not selected.
				if (o instanceof CheckBox) {
					item = (CheckBox) o;
				}

				if (item != null && item.getValue()) {
					selectedRows.add(items.get(i - 1));
				}
			}
		}
		return selectedRows;
	}

	@Override
	public void startResize(String tableId, MouseDownEvent event) {
		// Nothing to do
	}

	@Override
	public void updateHeader() {
		// Nothing to do
	}

	@Override
	public void rowClick(Element rowElement, Event event) {
		// Nothing to do
	}

	@Override
	public void sort(String column, String mode) {
		// Nothing to do
	}

	@Override
	public BasicContextMenu.ContextMenuEventListener showContextMenu(String elementSession, int modifier1, int clientX, int clientY) {
		// No context menu; callers get null.
		return null;
	}

	@Override
	public void setWidth(String width) {
		getTable().setWidth(width);
	}

	@Override
	public void setHeight(String height) {
		getTable().setHeight(height);
	}

	@Override
	public void resizeGrid() {
		// Nothing to do
	}

	@Override
	public void showHeaderContextMenu(CrossVector<String> docIds, String columnId, String columnName, int left, int top) {
		// Nothing to do
	}

	@Override
	public List<SmartGridCallback> getPostLoadUpdater() {
		// Returns a new empty list on each call, so changes to it have no effect on the grid.
		return new ArrayList<SmartGridCallback>();
	}

	@Override
	public Element getElementInGridRows(String elementId) {
		return null;
	}

	@Override
	public Element getElementOnDomOnly(String elementId) {
		return null;
	}

	@Override
	public Image getLeftColumnActionImage(ColumnObject column) {
		return null;
	}

	@Override
	public Image getRightColumnActionImage(ColumnObject column) {
		return null;
	}

	@Override
	public void showGrid() {
		// Nothing to do here
	}

	@Override
	public void startGridDragResultList(MouseDownEvent event) {
		// Nothing to do
	}

	@Override
	public int getGridType() {
		return 0;
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public String getTabSession() {
		return null;
	}

	@Override
	public void setColumnsWidthXML(String columnsWidthXML) {
		// Nothing to do here
	}

	@Override
	public void removeAdHocGrouping(String columnID) {
		// Nothing to do here
	}

	@Override
	public void addAdHocGrouping(String col1) {
		// Nothing to do here
	}

	@Override
	public void collapseAll() {
		// Nothing to do here
	}

	@Override
	public void expandAll() {
		// Nothing to do here
	}

	@Override
	public void print() {
		// Nothing to do here
	}

	@Override
	public void clear() {
		getTable().clear();
		// The clear removes the widgets; the resize then drops every row and column.
		getTable().resize(0, 0);
	}

	@Override
	public void rowDblClick(Element element, Event event) {
		// Nothing to do
	}
}

/*
 * Sortable table whose grid row 0 is a header of clickable labels and whose body is redrawn from a
 * model list of RowData. setValue fills the grid and the model together. A header click or
 * forceSort stores the sort column in every row, sorts the model and redraws the header and body.
 * Descending order is shown by walking the model backwards rather than by sorting it again.
 * renderHeader builds the header from the TableSummary, which clearTable replaces when the header
 * is dropped.
 */
package com.sytavia.cube.client.ui.table;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SourcesTableEvents;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridWithDoubleClickAndSorting extends GridWithDoubleClick {
	public static int SORT_ASC = 0;
	public static int SORT_DESC = 1;

	private AbstractImagePrototype sortAscImage = MainEntryPoint.get().getImages().ascending();
	/**
	 * -1 means no column is sorted yet, so the first sort of any column keeps the current
	 * direction.
	 */
	private int sortColIndex = -1;
	private AbstractImagePrototype sortDescImage = MainEntryPoint.get().getImages().descending();
	private int sortDirection = SORT_ASC;
	private List<String> tableHeader = new ArrayList<String>();
	/**
	 * Entry i backs grid row i + 1. Each RowData keeps values in the order they were added, not by
	 * column number.
	 */
	private List<RowData> tableRows = new ArrayList<RowData>();
	private TableSummary tableSummary;


	public GridWithDoubleClickAndSorting(ClassicGrid p) {
		super();
		parent = p;
	}

	public GridWithDoubleClickAndSorting(int rows, int columns, ClassicGrid p) {
		super(rows, columns);
		parent = p;
	}

	public void addColumnHeader(String headerText, int col) {
		tableHeader.add(col, headerText);
		renderTableHeader(headerText, col);
	}

	public void addEmptyRow() {
		resizeRows(getRowCount() + 1);
	}

	/**
	 * With keepHeader the grid shrinks to the header row and tableHeader is kept. Without it the
	 * grid becomes 0 by 0 and a new TableSummary is created.
	 */
	public void clearTable(boolean keepHeader) {
		tableRows = new ArrayList<RowData>();
		if (!keepHeader) {
			tableHeader = new ArrayList<String>();
			tableSummary = TableSummary.createTableSummary(parent);
			resize(0, 0);
		} else {
			resizeRows(1);
		}
	}

	/**
	 * Relies on the model already being in ascending order. Values are placed by their position in
	 * RowData, and null values leave the cell as it was.
	 */
	private void displayTableBody() {
		resizeRows((1 + tableRows.size()));
		if (sortDirection == SORT_ASC) {
			for (int i = 0; i < tableRows.size(); i++) {
				RowData row = tableRows.get(i);
				for (int j = 0; j < row.getColumnValues().size(); j++) {

					Widget value = row.getColumnValue(j);
					if(null == value) continue;

					setWidget(i + 1, j, value);
				}
			}
		}else {
			int counter = 1; // because of header start with one
			// With 3 rows, tableRows[2] goes to grid row 1, tableRows[1] to row 2 and tableRows[0]
			// to row 3.
			for (int i = tableRows.size() -1; i >= 0; i--) {
				RowData row = tableRows.get(i);
				for (int j = 0; j < row.getColumnValues().size(); j++) {

					Widget value = row.getColumnValue(j);

					if(null == value) continue;

					setWidget(counter, j, value);
				}
				counter++;
			}
		}
	}

	private void displayTableHeader() {
		int col = 0;
		for (String columnHeader : tableHeader) {
			renderTableHeader(columnHeader, col++);
		}
	}

	protected void drawTable() {
		displayTableHeader();
		displayTableBody();

	}

	public void forceSort(int column, int direction) {
		// The direction is set after sort() so a repeated column does not flip it inside sort().
		setSortColIndex(column);
		sort(column);
		// Example: with column 3 already sorted descending, forceSort(3, SORT_DESC) flips to
		// ascending inside sort() and is set back to descending here.
		sortDirection = direction;
		drawTable();
	}

	public int getNumberOfDisplayRows() {
		return (tableRows != null) ? tableRows.size() : 0;
	}

	public TableSummary getTableSummary() {
		if (tableSummary == null) {
			tableSummary = TableSummary.createTableSummary(parent);
		}
		return tableSummary;
	}

	public void markRowAsBold(int rowIndex) {
		if (rowIndex == 0) {
			return;
		}
		if (tableRows.size() == 0) {
			return;
		}

		getRowFormatter().addStyleName(rowIndex, "boldzone");
	}

	/**
	 * rowIndex is a grid row. The body is redrawn from the model, and the resizeRows call in
	 * displayTableBody drops the last grid row.
	 */
	public void markRowAsRemoved(int rowIndex) {
		// can not remove the header row
		if (rowIndex == 0) {
			return;
		}
		if (tableRows.size() == 0) {
			return;
		}

		// get original index by substract 1
		tableRows.remove((rowIndex - 1));
		displayTableBody();
	}

	public void onCellClicked(SourcesTableEvents sender, int row, int col) {

	}

	/**
	 * Does nothing without a TableSummary. Columns the summary cannot show are skipped and the
	 * visible ones take consecutive grid columns, so summary column 2 lands in grid column 1 if
	 * column 1 is hidden.
	 */
	public void renderHeader() {
		HeaderColumnData headerColumnData;
		if (tableSummary != null) {
			if (getRowCount() == 0) {
				resize(1, tableSummary.getNumberOfVisibleColumns());
			}
			setCellPadding(0);
			setCellSpacing(0);
			getRowFormatter().setStyleName(0, "darkzoneheader");
			int colIndex = 0;
			for (int actualCol = 0; actualCol < tableSummary.getColumnInfo().size(); actualCol++) {
				headerColumnData = tableSummary.getColumnInfo().elementAt(actualCol);
				if (tableSummary.canColumnBeShown(actualCol)) {
					addColumnHeader(headerColumnData.getDisplayName(), colIndex);
					getCellFormatter().setWordWrap(0, colIndex, false);
					getCellFormatter().setStyleName(0, colIndex, "cell");
					colIndex++;
				}
			}
		}
	}

	/**
	 * The sort arrow and the click handler exist only for the classic grid. A click on the column
	 * already sorted reverses the direction through sort().
	 */
	private void renderTableHeader(String header, final int ind) {
		CubeHorizontalPanel headerPanel = new CubeHorizontalPanel();
		headerPanel.add(new Label(header));
		if(BasicGridConstants.useClassicGrid()){
			if (sortColIndex == ind) {
				if (sortDirection == SORT_ASC) {
					headerPanel.add(sortAscImage.createImage());
				} else if (sortDirection == SORT_DESC) {
					headerPanel.add(sortDescImage.createImage());
				}
			}
		}

		if(BasicGridConstants.useClassicGrid()){
			headerPanel.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					setSortColIndex(ind);
					sort(ind);
					drawTable();

				}
			});
		}
		setWidget(0, ind, headerPanel);
	}

	private void setSortColIndex(int sortColIndex) {
		for (int i = 0; i < tableRows.size(); i++) {
			RowData row = tableRows.get(i);
			row.setSortColIndex(sortColIndex);
		}
	}

	public void setValue(int row, int col, String text) {
		// An empty string stores a blank label so later values keep their columns.
		if (text.compareTo("") == 0) {
			setValue(row, col, new Label(""));
		} else {
			setValue(row, col, new Label(CubeDOM.safeDecodeHTMLEncodingForSetText(text)));
		}
	}

	public void setValue(int row, int col, Widget value) {
		// can not add a row with the heads
		if (row == 0) {
			return;
		}

		// add the new value to the table content
		if (row - 1 >= tableRows.size() || null == tableRows.get(row - 1)) {
			tableRows.add((row - 1), new RowData());
		}
		// get original index by substract 1
		tableRows.get((row - 1)).addColumnValue(value);

		// Only a null value reaches clearCell, and it is still recorded in the model.
		if (value instanceof Widget) {
			if (value instanceof CubeCheckBox) {
				getCellFormatter().setHorizontalAlignment(row, col, VerticalPanel.ALIGN_CENTER);
			}

			setWidget(row, col, value);

		} else {
			clearCell(row, col);
		}
		getCellFormatter().setStyleName(row, col, "cell");
		getCellFormatter().setWordWrap(row, col, false);

		// Row styling is set once per row, on its first column: odd rows get palezone and even
		// rows darkzone.
		if (col == 0) {
			getRowFormatter().setStyleName(row, "palezone");
			if (row % 2 == 0) {
				getRowFormatter().setStyleName(row, "darkzone");
			}
		}

	}

	/**
	 * Sorting the same column again toggles the direction. A new column keeps the direction, so
	 * sort(2) after column 1 was descending stays descending.
	 */
	public void sort(int col) {
		Collections.sort(tableRows);
		if (sortColIndex == col) {
			if(sortDirection == SORT_ASC){
				sortDirection = SORT_DESC;
			}else{
				sortDirection = SORT_ASC;
			}
		}
		sortColIndex = col;
	}

}

package com.sytavia.cubeadmin.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeadmin.client.AdminToolEntryPoint;
import com.sytavia.cubeadmin.client.images.Images;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Class AdminTable.
 */
public class AdminTable extends FlexTable {

	private String mainTitle;
	private MainTitle mainTitleLabel;
	private Map<String, Column> columns = new HashMap<String, Column>();
	private Images images = AdminToolEntryPoint.get().getImages("../");
	private int columnsRow = -1;
	private List<Row<Column, Cell>> rows = new ArrayList<Row<Column, Cell>>();
	private SimplePanel sortImage = new SimplePanel();
	private boolean columnsVisible = true;
	private boolean showhide;
	private boolean showRefresh = false;
	private Image refreshImage = images.refresh().createImage();
	private Image refreshedImage = images.refreshed().createImage();
	private FocusPanel refreshPanel = new FocusPanel();
	private boolean inverseColorOrder;
	private boolean hasAdminTablePropertyStyle;

	/**
	 * Instantiates a new admin table.
	 */
	public AdminTable() {

		setStyleName("adminTable");

	}

	/**
	 * Instantiates a new admin table.
	 *
	 * @param mainTitle the main title
	 */
	public AdminTable(String mainTitle) {

		this(mainTitle, true);

	}

	/**
	 * Instantiates a new admin table.
	 *
	 * @param mainTitle the main title
	 * @param showhide  the showhide
	 */
	public AdminTable(String mainTitle, boolean showhide) {
		this(mainTitle, showhide, false);
	}

	/**
	 * Instantiates a new admin table.
	 *
	 * @param mainTitle   the main title
	 * @param showhide    the showhide
	 * @param showRefresh the show refresh
	 */
	public AdminTable(String mainTitle, boolean showhide, boolean showRefresh) {

		setStyleName("adminTable");
		this.mainTitle = mainTitle;
		this.showhide = showhide;
		this.showRefresh = showRefresh;
		this.setWidth("100%");

		createHeader();

	}

	/**
	 * Update layout data.
	 *
	 * @param add      the add
	 * @param rowIndex the row index
	 * @param cl       the style name
	 */
	private void updateLayoutData(boolean add, int rowIndex, String cl) {

		if (add) {
			getRowFormatter().setStyleName(rowIndex, cl);
		} else {
			getRowFormatter().removeStyleName(rowIndex, cl);
		}
	}


	/**
	 * Render rows.
	 */
	public void renderRows() {
		// sortByDiff tracks the table row of the current data row: 1 for the header row, plus 1
		// when a title row sits at row 0. This matches rowNo only when columns were added.
		int sortByDiff = 1;
		int startDiff = 0;
		if (mainTitle != null) {
			sortByDiff++;
		}

		for (int index = 0; index < rows.size(); index++) {
			Row<Column, Cell> row = rows.get(index);
			for (Map.Entry<Column, Cell> entry : row.entrySet()) {
				int column = entry.getKey().columnNo;
				// Data rows start right under the column header row. With a title, the header is
				// row 1, so list index 0 goes to table row 2.
				int rowNo = entry.getKey().rowNo + index + 1;
				Cell cell = entry.getValue();
				this.setWidget(rowNo, column, cell);
				this.getCellFormatter().setHorizontalAlignment(rowNo, column, entry.getKey().align);
				// Tables with the property style keep their own column widths.
				if (!hasAdminTablePropertyStyle) {
					this.getCellFormatter().setWidth(rowNo, column, entry.getKey().width);
				}
				if (cell.getColspan() > 1) {
					getFlexCellFormatter().setColSpan(rowNo, column, cell.getColspan());
				}
			}
			if (row.isVisible()) {
				// The stripe counter skips hidden rows (startDiff), so the visible rows still
				// alternate dark and light.
				int rowNumber = sortByDiff - startDiff;
				if (inverseColorOrder) {
					rowNumber += 1;
				}
				// XOR with columnsVisible flips the parity when the header row is hidden. With a
				// title and a visible header, the first data row has rowNumber 2, which is even,
				// so true ^ true is false and the row is not dark. With inverseColorOrder it gets
				// 3, so false ^ true is true and the row is dark.
				updateLayoutData(((rowNumber % 2 == 0) ^ columnsVisible), sortByDiff, "dark");
				updateLayoutData(row.isActive(), sortByDiff, "active");

				if (row.getStyleName() != null) {
					getRowFormatter().setStyleName(sortByDiff, row.getStyleName());
				}
			} else {
				startDiff++;
			}
			// The table row's visibility is written only when Row.setVisible actually changed it.
			// The flag is not cleared here.
			if (row.isVisibilityChanged()) {
				getRowFormatter().setVisible(sortByDiff, row.isVisible());
			}

			sortByDiff++;
		}

		if (mainTitle != null) {
			// The title cell spans all columns, so it needs the column count at render time.
			getFlexCellFormatter().setColSpan(0, 0, columns.size());
		}

	}

	/**
	 * Adds the column.
	 *
	 * @param column the column
	 */
	public void addColumn(Column column) {

		if (columns.isEmpty()) {
			// The header row is created on the first column only. All later columns append cells
			// to that same row.
			columnsRow = insertRow(getRowCount());
			getRowFormatter().setStyleName(columnsRow, "sub-caption");
		}

		int cellNo = getCellCount(columnsRow);
		this.setWidget(columnsRow, cellNo, column);
		this.getCellFormatter().setHorizontalAlignment(columnsRow, cellNo, column.align);
		// The position is stored so that data cells line up under this column (renderRows) and so
		// the column's own width can be applied to its header cell.
		column.setPosition(columnsRow, cellNo);
		columns.put(column.getName(), column);
		// A width set before the column had its header cell is applied to that cell now.
		if (!"100%".equals(column.width)) {
			this.getCellFormatter().setWidth(columnsRow, cellNo, column.width);
		}

	}

	/**
	 * Adds the row.
	 *
	 * @param row the row
	 */
	public void addRow(Row<Column, Cell> row) {
		rows.add(row);
	}

	public void clearRows() {
		rows.clear();
		// The table rows under the title and header rows go too, as removeRow counts them, so
		// fewer rows rendered next leave none of the old ones behind.
		int firstRow = (mainTitle != null ? 1 : 0) + (columns.isEmpty() ? 0 : 1);
		while (getRowCount() > firstRow) {
			removeRow(firstRow);
		}
	}

	/**
	 * Creates the header.
	 */
	private void createHeader() {

		if (mainTitle != null) {
			int insertRow = insertRow(getRowCount());
			mainTitleLabel = new MainTitle();
			getRowFormatter().setStyleName(insertRow, "light");
			setWidget(insertRow, 0, mainTitleLabel);
			getRowFormatter().setStyleName(insertRow, "caption");
		}
	}

	/**
	 * Gets the column.
	 *
	 * @param columnname the columnname
	 * @return the column
	 */
	public Column getColumn(String columnname) {

		return columns.get(columnname);
	}

	/**
	 * Gets the number columns.
	 *
	 * @return the number columns
	 */
	public int getNumberColumns() {

		return columns.size();
	}

	/**
	 * Creates the row.
	 *
	 * @return the row
	 */
	public Row<Column, Cell> createRow() {

		return new Row<Column, Cell>();
	}

	/**
	 * Gets the new column.
	 *
	 * @param title the title
	 * @return the new column
	 */
	public Column getNewColumn(String title) {

		return getNewColumn(title, false);
	}

	/**
	 * Gets the new column.
	 *
	 * @param title    the title
	 * @param sortable the sortable
	 * @return the new column
	 */
	public Column getNewColumn(String title, boolean sortable) {
		return new Column(title, sortable);
	}

	/**
	 * Gets the new column.
	 *
	 * @param title    the title
	 * @param sortable the sortable
	 * @param width    the width
	 * @return the new column
	 */
	public Column getNewColumn(String title, boolean sortable, String width) {
		Column columnWidget = getNewColumn(title, sortable);
		columnWidget.setWidth(width);
		return columnWidget;
	}

	/**
	 * Gets the new column.
	 *
	 * @param title the title
	 * @param width the width
	 * @return the new column
	 */
	public Column getNewColumn(String title, String width) {
		Column columnWidget = getNewColumn(title);
		columnWidget.setWidth(width);
		return columnWidget;
	}

	public Cell getNewCell(Widget widget, String sortablevalue) {
		return new Cell(widget, sortablevalue);
	}

	public Cell getNewCell(String label, String sortableValue) {
		return new Cell(new Label(label), sortableValue);
	}

	/**
	 * Gets the cell of new hyper link.
	 *
	 * @param text         the link text, also used as sortable value
	 * @param clickHandler the click handler
	 * @return the clickable cell
	 */
	public Cell getNewHyperLinkCell(String text, ClickHandler clickHandler) {
		// An empty or null text gets a non-breaking space so the clickable cell keeps a height.
		// A null text sorts as an empty one.
		Cell cell = getNewCell(text != null && !text.isEmpty() ? new Label(text) : new HTML("&nbsp;"), text != null ? text : "");
		cell.addClickHandler(clickHandler);
		cell.addStyleName("clickable");
		return cell;
	}

	/**
	 * Removes the row.
	 *
	 * @param row the row
	 */
	public void removeRow(Row<Column, Cell> row) {

		int minusRow = 0;
		if (mainTitle != null) {
			minusRow++;
		}
		if (!columns.isEmpty()) {
			minusRow++;
		}

		// Table index = list index + title row + header row. It must be computed before
		// rows.remove, because indexOf depends on the row still being in the list.
		super.removeRow(rows.indexOf(row) + minusRow);
		rows.remove(row);

	}

	public class Row<A, B> extends TreeMap<Column, Cell> {

		private static final long serialVersionUID = 1L;

		private String styleName = null;
		private boolean isActive = false;
		private boolean isVisible = true;
		private boolean isVisibilityChanged = false;

		public Row() {
			// Cells are keyed by column number alone, so two Column objects with the same columnNo
			// share one entry. Entries iterate left to right.
			super(new Comparator<Column>() {

				@Override
				public int compare(Column column, Column otherColumn) {
					return column.columnNo - otherColumn.columnNo;
				}

			});
		}

		public boolean isVisibilityChanged() {

			return isVisibilityChanged;

		}

		public void clearVisibilityChanged() {

			this.isVisibilityChanged = false;

		}

		public boolean isActive() {

			return isActive;

		}

		public void setActive(boolean isActive) {

			this.isActive = isActive;

		}

		public void setStyleName(String styleName) {

			this.styleName = styleName;

		}

		public String getStyleName() {

			return styleName;

		}

		/**
		 * The change flag is set only on a real change, so renderRows touches the DOM row only
		 * when needed.
		 */
		public void setVisible(boolean visible) {

			if (this.isVisible != visible) {
				this.isVisibilityChanged = true;
				this.isVisible = visible;
			}

		}

		public boolean isVisible() {

			return isVisible;

		}

	}

	public class Cell extends FocusPanel {

		private String sortableValue = ""; //$NON-NLS-1$

		private int colspan = 1;

		public Cell(Widget widget, String sortableValue) {
			this.setWidget(widget);
			// Cells stay out of the keyboard tab order, unlike sortable column headers.
			this.setTabIndex(-1);
			this.sortableValue = sortableValue;
		}

		public String getSortableValue() {
			return this.sortableValue;
		}

		public void setSortableValue(String sortableValue) {
			this.sortableValue = sortableValue;
		}

		@Override
		public HandlerRegistration addClickHandler(ClickHandler handler) {
			// Any cell with a click handler gets the "clickable" style, so the extra addStyleName
			// in getNewHyperLinkCell has no further effect.
			addStyleName("clickable");
			return super.addClickHandler(handler);
		}

		public int getColspan() {
			return this.colspan;
		}

		public void setColspan(int colspan) {
			this.colspan = colspan;
		}



	}

	/**
	 * The Class Column.
	 */
	public class Column extends FocusPanel implements ClickHandler, KeyPressHandler {

		/** The Constant NONSORT. */
		public static final int NONSORT = -1;

		/** The Constant ASC. */
		public static final int ASC = 0;

		/** The Constant DESC. */
		public static final int DESC = 1;

		/** The label. */
		private Label label = new Label();

		/** The panel. */
		private HorizontalPanel panel = new HorizontalPanel();

		/** The row no. */
		private int rowNo;

		/** The column no. */
		private int columnNo;

		/** The sort. */
		private int sort = NONSORT;

		/** The sort image panel. */
		private SimplePanel sortImagePanel = new SimplePanel();

		private HasHorizontalAlignment.HorizontalAlignmentConstant align = RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_LEFT);

		private String width = "100%";

		/**
		 * Instantiates a new column.
		 *
		 * @param title    the title
		 * @param sortable the sortable
		 */
		public Column(String title, boolean sortable) {

			panel.add(label);

			// Only sortable columns react to click and key press and show the 16px sort arrow. The
			// others are also removed from the tab order.
			if (sortable) {
				addClickHandler(this);
				addKeyPressHandler(this);
				panel.add(sortImagePanel);
				sortImagePanel.setSize("16px", "16px");
			} else {
				setTabIndex(-1);
			}

			label.setText(title);
			label.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);

			this.setWidget(panel);

		}

		@Override
		public void setWidth(String width) {
			// The width is kept for renderRows, which copies it to every data cell in this column.
			// The header cell gets it here once addColumn has placed the column, and the panel
			// itself fills the cell.
			this.width = width;
			if (getParent() != null) {
				AdminTable.this.getCellFormatter().setWidth(rowNo, columnNo, width);
			}
			super.setWidth("100%");
		}

		public String getName() {

			return label.getText();

		}

		public void setHorizontalAlignment(HasHorizontalAlignment.HorizontalAlignmentConstant align) {
			this.align = RTLController.chooseHorizontalAlign(align);
		}

		public void setText(String text) {

			label.setText(text);

		}

		/**
		 * Sets the position.
		 *
		 * @param row    the row
		 * @param column the column
		 */
		protected void setPosition(int row, int column) {

			this.rowNo = row;
			this.columnNo = column;

		}

		/*
		 * (non-Javadoc)
		 *
		 * @see com.google.gwt.event.dom.client.ClickHandler#onClick(com.google.gwt.event.dom.client.ClickEvent)
		 */
		@Override
		public void onClick(ClickEvent event) {
			onClick();
		}

		/**
		 * The on-click event for this column.
		 */
		public void onClick() {
			sort(sort);
		}

		/**
		 * Every row must hold a cell for this column with a non-null sortable value, or the
		 * comparator fails on get() or compareToIgnoreCase. The sort reorders the shared rows
		 * list, and renderRows then rewrites the table from it.
		 */
		public void sort(int sortDirection) {
			// A hidden row leaves its table row to the row sorted into it, so that table row is
			// shown again; renderRows hides the hidden row where it lands.
			for (int index = 0; index < rows.size(); index++) {
				if (!rows.get(index).isVisible()) {
					AdminTable.this.getRowFormatter().setVisible(index + (mainTitle != null ? 2 : 1), true);
				}
			}
			if (sortDirection == Column.ASC) {
				Collections.sort(rows, new Comparator<Row<Column, Cell>>() {

					@Override
					public int compare(Row<Column, Cell> row, Row<Column, Cell> otherRow) {
						// Plain string comparison: "9" sorts after "10".
						return (otherRow.get(Column.this).getSortableValue()).compareToIgnoreCase(row.get(Column.this).getSortableValue());
					}
				});
				sort = Column.DESC;
				sortImage.setWidget(images.sortDESC().createImage());
				sortImagePanel.setWidget(sortImage);
			} else {
				Collections.sort(rows, new Comparator<Row<Column, Cell>>() {

					@Override
					public int compare(Row<Column, Cell> row, Row<Column, Cell> otherRow) {
						return row.get(Column.this).getSortableValue().compareToIgnoreCase(otherRow.get(Column.this).getSortableValue());
					}
				});
				sort = Column.ASC;
				sortImage.setWidget(images.sortASC().createImage());
				sortImagePanel.setWidget(sortImage);
			}
			renderRows();
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see com.google.gwt.event.dom.client.KeyPressHandler#onKeyPress(com.google.gwt.event.dom.client.KeyPressEvent)
		 */
		@Override
		public void onKeyPress(KeyPressEvent event) {

			onClick();

		}

	}

	/**
	 * The Class MainTitle.
	 */
	public class MainTitle extends FocusPanel implements ClickHandler, KeyPressHandler {


		private Label label = new Label();
		private HorizontalPanel panel = new HorizontalPanelRTLCompatible();
		private SimplePanel imagePanel = new SimplePanel();
		private boolean visible = true;

		/**
		 * Instantiates a new main title.
		 */
		public MainTitle() {

			panel.setWidth("100%");

			// Only a collapsible title shows the open/close image and takes click and key input.
			// Otherwise it is out of the tab order.
			if (showhide) {
				panel.add(imagePanel);
				imagePanel.setWidget(images.openTable().createImage());
				panel.setCellVerticalAlignment(imagePanel, HasVerticalAlignment.ALIGN_MIDDLE);
				panel.setCellHorizontalAlignment(imagePanel, HasHorizontalAlignment.ALIGN_LEFT);
				panel.setCellWidth(imagePanel, "11px");
				addClickHandler(this);
				addKeyPressHandler(this);
			} else {
				setTabIndex(-1);
			}

			panel.add(label);
			label.setStyleName("captiontext");
			panel.setCellVerticalAlignment(label, HasVerticalAlignment.ALIGN_MIDDLE);
			panel.setCellHorizontalAlignment(label, HasHorizontalAlignment.ALIGN_LEFT);
			label.setText(mainTitle);

			if (showRefresh) {
				panel.add(refreshPanel);
				refreshPanel.setWidget(refreshedImage);
				panel.setCellVerticalAlignment(refreshPanel, HasVerticalAlignment.ALIGN_MIDDLE);
				panel.setCellHorizontalAlignment(refreshPanel, HasHorizontalAlignment.ALIGN_RIGHT);
				panel.setCellWidth(refreshPanel, "16px");
				// Refresh clicks are handled here. They must not bubble to the title, or they
				// would also toggle the table.
				refreshPanel.addClickHandler(new ClickHandler() {

					@Override
					public void onClick(ClickEvent event) {
						refreshEvent();
						event.stopPropagation();
					}
				});

			}

			this.setWidget(panel);

		}

		/*
		 * (non-Javadoc)
		 *
		 * @see com.google.gwt.event.dom.client.ClickHandler#onClick(com.google.gwt.event.dom.client.ClickEvent)
		 */
		@Override
		public void onClick(ClickEvent event) {
			onClick();
		}

		public void onClick() {

			Image selectedImage;
			if (visible) {
				selectedImage = images.closeTable().createImage();
			} else {
				selectedImage = images.openTable().createImage();
			}

			imagePanel.setWidget(selectedImage);

			visible = !visible;

			// Row 0 is the title and stays visible. When the column header is hidden, row 1 is
			// skipped too, so expanding does not bring the header back.
			int i = 1;
			if (columnsVisible == false) {
				i++;
			}

			for (; i < getRowCount(); i++) {
				// Data rows start at row 2, as renderRows places them under a title; a row the model
				// hides stays hidden when the table is expanded.
				getRowFormatter().setVisible(i, visible && (i < 2 || i - 2 >= rows.size() || rows.get(i - 2).isVisible()));
			}

		}

		/**
		 * Forcing visible to true and then toggling always ends collapsed, whatever the state was
		 * before.
		 */
		public void close() {

			visible = true;
			onClick();

		}

		/*
		 * (non-Javadoc)
		 *
		 * @see com.google.gwt.event.dom.client.KeyPressHandler#onKeyPress(com.google.gwt.event.dom.client.KeyPressEvent)
		 */
		@Override
		public void onKeyPress(KeyPressEvent event) {

			// Tab is ignored so that moving focus through the title does not open or close the
			// table.
			if ('\t' != event.getCharCode()) {
				onClick();
			}

		}

		public void setMainTitle(String title) {
			label.setText(title);
		}

	}

	/**
	 * Sets the column header visible.
	 *
	 * @param visible the new column header
	 */
	public void setColumnHeaderVisible(boolean visible) {
		columnsVisible = visible;
		getRowFormatter().setVisible(columnsRow, visible);
	}

	/**
	 * This requires a title: without one mainTitleLabel is null.
	 */
	public void close() {
		mainTitleLabel.close();

	}

	public void setMainTitle(String mainTitle) {
		mainTitleLabel.setMainTitle(mainTitle);
	}

	/**
	 * This only switches to the busy image. Callers switch it back with refreshedEvent when their
	 * work is done.
	 */
	public void refreshEvent() {
		activeRefreshImage(true);

	}

	public void activeRefreshImage(boolean active) {
		if (active) {
			refreshPanel.setWidget(refreshImage);
		} else {
			refreshPanel.setWidget(refreshedImage);
		}

	}

	public void refreshedEvent() {

		activeRefreshImage(false);
	}

	@Override
	public void clear() {
		// All rows are removed, not only their widgets, so the title row is created again at
		// row 0. All model state is reset to match the constructor.
		removeAllRows();
		mainTitleLabel = null;

		columns = new HashMap<String, Column>();
		columnsRow = -1;
		rows = new ArrayList<Row<Column, Cell>>();

		sortImage = new SimplePanel();

		columnsVisible = true;

		// A fresh refresh panel is made because the new title adds it to its layout. The two
		// refresh images are reused.
		refreshPanel = new FocusPanel();

		createHeader();

	}

	public void setInverseColorOrder(boolean inverseColorOrder) {
		this.inverseColorOrder = inverseColorOrder;

	}

	/**
	 * After this call renderRows no longer sets widths on data cells, and the table's style
	 * decides them.
	 */
	public void addPropertyStyleOnTable() {

		hasAdminTablePropertyStyle = true;
		addStyleName("admin-table-property-style");
	}

}

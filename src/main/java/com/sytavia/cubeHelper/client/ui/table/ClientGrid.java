/*
 * Builds a selectable, sortable table on a GWT FlexTable. The first addColumn inserts a header row
 * of Column widgets, and callers fill a list of Row maps (column to Cell) that renderRows lays out
 * below it, one table row per list entry. renderRows also numbers each Row with its table row
 * index, stamps alternating zone styles and applies visibility changes, so it must run after rows
 * are added, sorted or removed. Clicks and context-menu events map a table row back to a list
 * index and feed selectRow, which keeps selectedRows in selection order and notifies the optional
 * RowSelectedHandler. Sorting a Column reorders the shared rows list and re-renders it.
 */
package com.sytavia.cubeHelper.client.ui.table;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.TableRowElement;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.rtl.RTLController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This class creates a table
 *
 */
public class ClientGrid extends FlexTable implements ClickHandler, ContextMenuHandler {

    /**
     * Header widgets keyed by their label text; adding a second column with the same name replaces
     * the map entry, while both header cells stay in the table.
     */
    private Map<String, Column> columns = new HashMap<String, Column>();
    /**
     * Table row index holding the headers, or -1 before the first addColumn; clear resets it so
     * the next column inserts a fresh header row.
     */
    private int columnsRow = -1;
    /**
     * Data rows in display order; after renderRows an entry's list index plus one is its table row
     * index, which the selection code relies on.
     */
    private List<Row> rows = new ArrayList<Row>();
    /**
     * Only assigned here, so it stays true and fixes the zebra parity used in renderRows.
     */
    private boolean columnsVisible = true;

    private boolean singleSelection;
    private Column sortedColumn = null;

    /**
     * Selected rows in selection order: re-selecting a row moves it to the end, so the last entry
     * is the Shift-range anchor and the first is what getSelectedRow returns.
     */
    List<Row> selectedRows = new ArrayList<Row>();
    private RowSelectedHandler rowSelectedHandler;

    /**
     * @param singleSelection true, if only one row can be selected at once.
     */
    public ClientGrid(boolean singleSelection) {
        super();
        this.singleSelection = singleSelection;
        setStyleName("cubetable");
        // The grid handles its own clicks and right-clicks and turns them into row selection.
        addClickHandler(this);
        addDomHandler(this, ContextMenuEvent.getType());
    }

    public void renderRows() {
        // rowNum is the table row of list entry i, with the header at row 0; hiddenRows counts
        // invisible rows so far, so the zebra colours alternate among visible rows only.
        int rowNum = 1, hiddenRows = 0;

        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            row.setId(rowNum);
            for (Map.Entry<Column, Cell<?>> entry : row.entrySet()) {
                int column = entry.getKey().columnNo;
                // Cells sit below the header row: with headers at row 0, entry i lands on table
                // row i + 1.
                int actRow = entry.getKey().rowNo + i + 1;

                setWidget(actRow, column, entry.getValue());
                getCellFormatter().setHorizontalAlignment(actRow, column, entry.getKey().align);

                // The back-reference lets a Cell's handlers find the Row it belongs to.
                entry.getValue().setRow(row);
            }
            if (row.isVisible()) {
                // Visible-row parity XOR true: the first visible row (1 - 0 = 1, odd) gets
                // palezone and the second gets darkzone; a hidden row in between is skipped
                // without flipping the pattern.
                if ((((rowNum - hiddenRows) % 2) == 0) ^ columnsVisible) {
                    row.setStyleName("palezone");
                } else {
                    row.setStyleName("darkzone");
                }
                // Writes the zone class, plus rowselected when the Row is selected, replacing
                // whatever classes the table row had.
                if (row.getAllStyleNames() != null) {
                    getRowFormatter().setStyleName(rowNum, row.getAllStyleNames());
                }
            } else {
                hiddenRows++;
            }
            // Visibility is pushed to the DOM only while the flag set by Row.setVisible is on;
            // renderRows never clears it, which is left to clearVisibilityChanged.
            if (row.isVisibilityChanged()) {
                getRowFormatter().setVisible(rowNum, row.isVisible());
            }
            rowNum++;
        }
    }


    public void addColumn(Column column) {
        if (columns.isEmpty()) {
            // The header row is appended at the current end of the table, so columns must be added
            // before any rows are rendered to keep the header at row 0.
            columnsRow = insertRow(getRowCount());
        }
        // Each new header goes to the right of the existing ones, so columns appear in call order
        // and columnNo equals that order.
        int columnNum = getCellCount(columnsRow);
        setWidget(columnsRow, columnNum, column);
        getCellFormatter().addStyleName(columnsRow, columnNum, "darkzoneDheadertop");
        getCellFormatter().setHorizontalAlignment(columnsRow, columnNum, column.align);
        // Stores the row and cell index; Row ordering, column width and cell placement all use
        // columnNo.
        column.setPosition(columnsRow, columnNum);
        columns.put(column.getName(), column);
    }

    public void addRow(Row row) {
        // Only queues the row; nothing shows until renderRows runs.
        rows.add(row);
    }

    public int getRowsCount() {
        return rows.size();
    }


    public Row getRow(int n) {
        return rows.get(n);
    }

    public Column getColumn(String name) {
        return columns.get(name);
    }

    /**
     * Creates a new Row
     */
    public Row createRow() {
        // Row, Column and Cell are inner classes that use this grid's rows, formatters and
        // renderRows, so they are created through a grid instance as here.
        return new Row();
    }

    /**
     * Creates a new Column
     */
    public Column createColumn(String name) {
        return createColumn(name, false);
    }

    /**
     * Creates a new Column
     */
    public Column createColumn(String name, boolean sortable) {
        return new Column(name, sortable);
    }

    /**
     * Creates a new Column for a widget
     */
    public Column createColumn(Widget widget) {
        return new Column(widget);
    }

    /**
     * Creates a new Cell
     */
    public Cell<?> getNewCell(HasValue<?> hasValue) {
        // The HasValue must also be a Widget, because Cell casts it to one to display it.
        return new Cell(hasValue);
    }

    /**
     * Creates new cells with a label
     */
    public Cell<?> getNewCell(String label) {
        // A CellLabel's value is its text, so the column sorts by that text.
        return new Cell(new CellLabel(label));
    }

    /**
     * Creates new cells with a widget
     */
    public Cell<?> getNewCell(Widget widget) {
        // A CellWidget always reports an empty value, so such cells compare equal when sorted and
        // keep their order.
        return new Cell(new CellWidget(widget));
    }

    /**
     * Removes a list of rows and removes them from the document
     */
    public void removeRows(List<Row> selected) {
        // The copy lets callers pass selectedRows itself, which the loop edits.
        List<Row> rowsClone = new ArrayList<Row>(selected);
        /*Number comparator for reverse row id order*/
        Comparator<Integer> reverseComparator = new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2.compareTo(o1);
            }
        };

        // Table rows are deleted from the highest index down. Deleting ids 2 then 5 would shift
        // old row 5 up to 4 and delete the wrong row; sorted descending, 5 goes first. The set
        // also drops duplicate ids.
        TreeSet<Integer> sortedRowsIds = new TreeSet<Integer>(reverseComparator);

        for (int i = rowsClone.size() - 1; i >= 0; i--) {
            Row row = rowsClone.get(i);
            rows.remove(row);
            // Ids are those assigned by the last renderRows, so the rows must have been rendered
            // before removal.
            sortedRowsIds.add(row.getId());
            if (selectedRows.contains(row)) {
                selectedRows.remove(row);
            }
        }

        for (Integer rowIndex : sortedRowsIds) {
            // The Integer unboxes to FlexTable.removeRow(int); the removeRow(Row) overload does
            // not accept an Integer.
            removeRow(rowIndex);
        }
        // Renumbers the remaining rows and redoes the zebra styles after the shift.
        renderRows();
    }

    public void removeRow(Row row) {
        List<Row> listOfOneRow = new ArrayList<Row>();
        listOfOneRow.add(row);
        removeRows(listOfOneRow);
    }

    public void clearRows() {
        // Deletes table row 1 once per non-header row, keeping only row 0, which is taken to be
        // the header.
        for (int i = 1, c = getRowCount(); i < c; i++) {
            removeRow(1);

        }
        rows = new ArrayList<Row>();
        selectedRows.clear();
    }

    @Override
    public void clear() {
        super.clear();
        // Forgets header and rows so the next addColumn inserts a new header row; selectedRows is
        // left as it is.
        columns = new HashMap<String, Column>();
        columnsRow = -1;
        rows = new ArrayList<Row>();
    }

    public List<Row> getSelectedRows() {
        // Returns the live list, not a copy, so changes by callers affect selection tracking.
        return selectedRows;
    }

    public Row getSelectedRow() {
        if (selectedRows.isEmpty()) {
            return null;
        } else {
            return selectedRows.get(0);
        }
    }

    @Override
    public void onClick(ClickEvent event) {
        HTMLTable.Cell cell = getCellForEvent(event);

        // Row index 0 is the header; clicks there and outside cells are ignored, and other rows
        // become a list index by subtracting one.
        if ((cell != null) && (cell.getRowIndex() > 0)) {
            selectRow(cell.getRowIndex() - 1, event.isControlKeyDown(), event.isShiftKeyDown()); //-1: header line
        }
    }

    public void selectRow(int row) {
        selectRow(row, false, false);
    }

    public void selectRow(int rowNumber, boolean ctrlPressed, boolean shiftPressed) { //rowNumber hier ohne Header!
        // Converts a row id (table row index) back to its list index.
        final int darkOffset = 1;
        // A plain click, or any click in single-selection mode, first unmarks every selected row
        // and restores its style; with Ctrl in multi mode the old selection stays.
        if (!selectedRows.isEmpty() && ((!ctrlPressed) || singleSelection)) {
            for (Row row : selectedRows) {
                row.setSelected(false);
                getRowFormatter().setStyleName(row.getId(), row.getAllStyleNames());
            }
        }

        // Anchor for Shift ranges: the list index of the most recently selected row (id 4 gives
        // 3), read before the list is cleared, or 0 when nothing is selected.
        int lastSelected = 0;
        if (!selectedRows.isEmpty()) {
            lastSelected = selectedRows.get(selectedRows.size() - 1).getId() - darkOffset;
        }

        if ((!ctrlPressed) || singleSelection) {
            selectedRows.clear();
        }

        // Shift selects the inclusive range between anchor and target. For example, anchor 2 and a
        // click on 5 select indices 2 to 5 and call the handler four times; with Ctrl as well, the
        // range is added to the existing selection.
        if (shiftPressed && (!singleSelection)) { //Bereich
            //Untere und obere Zeilengrenze holen
            final int lower = (lastSelected > rowNumber ? rowNumber : lastSelected);
            final int upper = (lastSelected > rowNumber ? lastSelected : rowNumber);

            //Zeilen neu markieren
            for (int i = lower; i <= upper; i++) {
                final Row row = rows.get(i);
                row.setSelected(true);
                getRowFormatter().setStyleName(row.getId(), row.getAllStyleNames());
                // Removing and re-adding moves an already selected row to the end instead of
                // listing it twice.
                if (selectedRows.contains(row)) {
                    selectedRows.remove(row);
                }
                selectedRows.add(row);
                if (rowSelectedHandler != null) {
                    rowSelectedHandler.onRowSelected(row);
                }
            }
            getRowFormatter().getElement(rowNumber).focus();
        } else {
            // Single target: Ctrl-clicking an already selected row keeps it selected and only
            // moves it to the end, so it never toggles off.
            Row row = rows.get(rowNumber);
            row.setSelected(true);
            getRowFormatter().setStyleName(row.getId(), row.getAllStyleNames());

            // Focus goes to the row's own table row, found by its id.
            getRowFormatter().getElement(row.getId()).focus();
            if (selectedRows.contains(row)) {
                selectedRows.remove(row);
            }
            selectedRows.add(row);
            if (rowSelectedHandler != null) {
                rowSelectedHandler.onRowSelected(row);
            }
        }
    }

    public void setRowSelectedHandler(RowSelectedHandler rowSelectedHandler) {
        this.rowSelectedHandler = rowSelectedHandler;
    }

    @Override
    public void onContextMenu(ContextMenuEvent event) {
        int row = getRowForContextMenuEvent(event);

        if (row > 0) { //-1: header line
            // A right-click on an already selected row passes Ctrl so a multi-selection survives;
            // on any other row the selection is replaced by that row.
            boolean ctrlPressed = false;
            for (Row selRow : selectedRows) {
                // Ids equal table row indices, so they are compared with the raw row before the
                // header offset is subtracted.
                if (row == selRow.getId()) {
                    ctrlPressed = true;
                }
            }
            selectRow(row - 1, ctrlPressed, false);
        }
    }

    public int getRowForContextMenuEvent(ContextMenuEvent event) {
        final Element td = getEventTargetCell(Event.as(event.getNativeEvent()));
        if (td == null) {
            return -1;
        }
        // Index within the table section, the same numbering setId uses: the header is 0, and -1
        // above means no cell.
        return TableRowElement.as(td.getParentElement()).getSectionRowIndex();
    }

    /**
     * Header cell widget; when sortable, a click or key press flips the sort of the grid's shared
     * rows list and re-renders it.
     */
    public class Column extends FocusPanel implements ClickHandler, KeyPressHandler {
        public static final int NONSORT = -1;
        public static final int ASC = 0;
        public static final int DESC = 1;
        private Label label = new Label();
        private HorizontalPanel panel = new HorizontalPanel();

        private int rowNo, columnNo;
        /**
         * Current direction; NONSORT until first sorted, and the first click sorts ascending
         * because only ASC leads to a descending sort.
         */
        private int sort = NONSORT;
        /**
         * Applied to this header cell by addColumn and to body cells by every renderRows.
         */
        private HasHorizontalAlignment.HorizontalAlignmentConstant align = RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_LEFT);

        /**
         * Compares the string forms of the cell values in reverse, ignoring case. If either value
         * is null the rows count as equal, and since Collections.sort is stable they keep their
         * order. Each row must hold a cell for this column, because the result of get is
         * dereferenced.
         */
        private Comparator<Row> descComparator = (o1, o2) -> {
            if ((o2.get(this).getSortableValue() != null) && (o1.get(this).getSortableValue() != null)) {
                return o2.get(this).getSortableValue().toString().compareToIgnoreCase(o1.get(this).getSortableValue().toString());
            } else {
                return 0;
            }
        };
        /**
         * The same comparison in natural order; both comparators can be replaced through the
         * setters for columns that need another ordering.
         */
        private Comparator<Row> ascComparator = (o1, o2) -> {
            if ((o2.get(this).getSortableValue() != null) && (o1.get(this).getSortableValue() != null)) {
                return o1.get(this).getSortableValue().toString().compareToIgnoreCase(o2.get(this).getSortableValue().toString());
            } else {
                return 0;
            }
        };

        public Column(String name, boolean sortable) {
            super();
            panel.setWidth("100%");
            panel.addStyleName("column-header");
            panel.setSpacing(2);
            panel.add(label);

            // Only sortable headers get handlers; the rest leave the tab order through index -1.
            if (sortable) {
                addClickHandler(this);
                addKeyPressHandler(this);
            } else {
                setTabIndex(-1);
            }

            label.setText(name);
            label.addStyleName("ellipsis");
            label.setHorizontalAlignment(RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_LEFT));
            setWidget(panel);
        }

        /**
         * Widget headers are never sortable and stay out of the tab order; the label is not added
         * to any panel here.
         */
        public Column(Widget widget) {
            super();
            widget.setWidth("100%");
            widget.addStyleName("column-header");
            setTabIndex(-1);
            setWidget(widget);
        }


        @Override
        public void setWidth(String width) {
            // Sizes the whole table column at columnNo, so it hits the right column only after
            // addColumn has set the position; the header widget itself fills the cell.
            getColumnFormatter().setWidth(columnNo, width);
            super.setWidth("100%");
        }

        public String getName() {
            return label.getText();
        }

        public void setHorizontalAlignment(HasHorizontalAlignment.HorizontalAlignmentConstant align) {
            // Only stored; takes effect at the next addColumn or renderRows.
            this.align = align;
        }

        public void setText(String text) {
            label.setText(text);
        }

        /**
         * Sets the position in the table. (protected)
         */
        protected void setPosition(int rowNo, int columnNo) {
            this.rowNo = rowNo;
            this.columnNo = columnNo;
        }

        @Override
        public void onClick(ClickEvent event) {
            onClick();
        }

        public void onClick() {
            // Passes the current state, which sort turns into the opposite direction.
            sort(sort);
        }

        /**
         * The argument is the state before the call: ASC yields a descending sort, and DESC or
         * NONSORT an ascending one.
         */
        public void sort(int sort) {
            if (sort == ASC) {
                Collections.sort(rows, descComparator);
                this.sort = DESC;
            } else {
                Collections.sort(rows, ascComparator);
                this.sort = ASC;
            }

            // sortedColumn is shared by all columns, so the previous column's direction classes
            // are removed before this one's are set.
            if (sortedColumn != null) {
                CubeDOM.updateCSSClass(sortedColumn, "resultgroupDESC", false);
                CubeDOM.updateCSSClass(sortedColumn, "resultgroupASC", false);
            }

            // After a descending sort resultgroupDESC is on, otherwise resultgroupASC.
            CubeDOM.updateCSSClass(this, "resultgroupDESC", sort == ASC);
            CubeDOM.updateCSSClass(this, "resultgroupASC", sort != ASC);

            sortedColumn = this;

            // Rows move to new table positions and get new ids.
            renderRows();
        }

        @Override
        public void onKeyPress(KeyPressEvent event) {
            onClick();
        }

        public void resort() {
            // Repeats the current direction, e.g. after rows change: ASC calls sort(DESC), which
            // sorts ascending again. From NONSORT it sorts descending.
            if (sort == ASC) {
                sort(DESC);
            } else {
                sort(ASC);
            }
        }

        public void setDescComparator(Comparator<Row> descComparator) {
            this.descComparator = descComparator;
        }

        public void setAscComparator(Comparator<Row> ascComparator) {
            this.ascComparator = ascComparator;
        }

    }

    /**
     * Cells of one table row keyed by Column; the map orders and finds columns by columnNo, so
     * iteration runs left to right and two columns with the same number share one slot.
     */
    public class Row extends TreeMap<Column, Cell<?>> {
        private static final long serialVersionUID = 1L;
        private String styleName = null;
        private boolean isActive = false;
        private boolean isVisible = true;
        /**
         * Set only when visibility really changes, telling renderRows to push it to the DOM.
         */
        private boolean isVisibilityChanged = false;
        /**
         * Table row index assigned by renderRows: list index plus one, with the header at row 0.
         */
        private int rowId;
        /**
         * Arbitrary caller data carried with the row; the grid never reads it.
         */
        private transient Object userObject = null;

        private boolean selected;

        public Row() {
            super(new Comparator<Column>() {
                @Override
                public int compare(Column o1, Column o2) {
                    return o1.columnNo - o2.columnNo;
                }
            });
        }

        public boolean isVisibilityChanged() {
            return isVisibilityChanged;
        }

        public void clearVisibilityChanged() {
            isVisibilityChanged = false;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean isActive) {
            this.isActive = isActive;
        }

        /**
         * renderRows overwrites this with the zone class for visible rows.
         */
        public void setStyleName(String stylename) {
            this.styleName = stylename;
        }

        public String getStyleName() {
            return styleName;
        }

        /**
         * Combines zone and selection, e.g. "palezone rowselected"; returns an empty string, never
         * null, when neither is set.
         */
        private String getAllStyleNames() {
            String ret = "";
            if (styleName != null) {
                ret += styleName;
            }
            if (selected) {
                ret += " rowselected";
            }
            return ret;
        }

        public void setVisible(boolean isVisible) {
            if (this.isVisible != isVisible) {
                isVisibilityChanged = true;
                this.isVisible = isVisible;
            }
        }

        public boolean isVisible() {
            return isVisible;
        }

        /**
         * Sets the table row index of this row.
         */
        public void setId(int rowNo) {
            rowId = rowNo;
        }

        public int getId() {
            return rowId;
        }

        public Object getUserObject() {
            return userObject;
        }

        public void setUserObject(Object userObject) {
            this.userObject = userObject;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    /**
     * Focusable table cell wrapping a value widget; its value is what the column comparators sort
     * by.
     */
    public class Cell<T> extends FocusPanel {
        private HasValue<T> hasValue = null;
        private Row row;

        public Cell(HasValue<T> hasValue) {
            super();
            setWidget((Widget) hasValue);
            // Kept out of the tab order.
            setTabIndex(-1);

            this.hasValue = hasValue;
        }

        public T getSortableValue() {
            if (hasValue != null) {
                return hasValue.getValue();
            } else {
                return null;
            }
        }

        @Override
        public HandlerRegistration addClickHandler(ClickHandler handler) {
            // Marks the cell clickable for styling once a handler is attached.
            addStyleName("clickable");
            return super.addClickHandler(handler);
        }

        public Row getRow() {
            return row;
        }

        public void setRow(Row row) {
            this.row = row;
        }
    }

    /**
     * Plain text cell whose value is its text; value change handlers are not supported and get no
     * registration back.
     */
    public class CellLabel extends Label implements HasValue<String> {
        public CellLabel(String text) {
            super(text);
        }

        @Override
        @Deprecated
        public HandlerRegistration addValueChangeHandler(ValueChangeHandler<String> handler) {
            return null;
        }

        @Override
        public String getValue() {
            return getText();
        }

        @Override
        @Deprecated
        public void setValue(String value) {
            setText(value);
        }

        @Override
        @Deprecated
        public void setValue(String value, boolean fireEvents) {
            setText(value);
        }
    }

    /**
     * Wraps any widget as a cell; its value is always empty, and setValue does nothing.
     */
    public class CellWidget extends FocusPanel implements HasValue<String> {
        public CellWidget(Widget widget) {
            super(widget);
        }

        @Override
        @Deprecated
        public HandlerRegistration addValueChangeHandler(ValueChangeHandler<String> handler) {
            return null;
        }

        @Override
        public String getValue() {
            return "";
        }

        @Override
        @Deprecated
        public void setValue(String value) {
        }

        @Override
        @Deprecated
        public void setValue(String value, boolean fireEvents) {
        }
    }
}

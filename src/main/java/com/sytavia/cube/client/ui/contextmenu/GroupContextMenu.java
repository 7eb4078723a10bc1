package com.sytavia.cube.client.ui.contextmenu;

import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.moderngrid.column.Column;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;

public class GroupContextMenu extends GridContextMenu {

    protected String columnId;
    protected ColumnObject columnObject;

    public GroupContextMenu(SmartGrid parentTable, String columnId) {
        super(parentTable);
        this.columnId = columnId;
        // columnId must be numeric: Integer.valueOf() throws for anything else, and a missing key
        // gives a null columnObject, which fails in initGroupContextMenu().
        this.columnObject = table.getCubeSmartGridState().getLayoutObject().getColumnsMap().get(Integer.valueOf(columnId));
        initGroupContextMenu();
    }

    /**
     * Initializes the column context menu
     */
    private void initGroupContextMenu() {
        // offers removing the grouping of the column
        initGroupSection(GroupManipulationOption.REMOVE, columnId);

        // Only allow sort asc/desc but not remove, in case the column is grouped.
        boolean isGrouped = columnObject.getHeirarchy() > 0;
        initSortingOption(columnObject.getSorting(), isGrouped);
    }

    @Override
    protected void sortAction(Column.Sorting option) {

        // The sort key is built from the column number, not from columnId.
        String column = "colFilter" + columnObject.getNumber();

        switch (option) {
            case ASC:
                // only call sort if sort has to change
                if (!Column.Sorting.ASC.equals(columnObject.getSorting())) {
                    // "1" requests ascending and "-1" descending; NONE falls through to default,
                    // so this menu cannot remove a sort.
                    table.sort(column, "1");
                }
                break;
            case DESC:
                // only call sort if sort has to change
                if (!Column.Sorting.DESC.equals(columnObject.getSorting())) {
                    table.sort(column, "-1");
                }
                break;
            default:
                break;
        }
    }

}

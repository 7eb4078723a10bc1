/*
 * Writes the HTML for aggregation total rows and the group header text of an aggregation grid. The
 * per-group and whole-table totals ask the table's Aggregation for cell values keyed by interval
 * number, with -1 for the total column. They emit one cell per visible column, matching interval
 * columns by header name. Summary mode 1 renders counts, 2 renders sums and 4 renders "(count)
 * sum", both in the cells and in the group header text. The header text sums the total cells of
 * the group's aggregation rows.
 */
package com.sytavia.evITAWeb.components.aggregation;

import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.ColumnValueFormatRuleConverter;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.groupview.GroupObject;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.util.List;
import java.util.Map;

/**
 * Static-only helper; the private constructor keeps it from being instantiated.
 */
public class AggregationHtmlRenderHelper {

    private AggregationHtmlRenderHelper() {
        super();
    }

    /**
     * Appends a total row under a group only when the group column is a category column; otherwise
     * nothing is written.
     */
    public static void addAggregationGroupRowTotal(Grid grid, StringBuilder sb, GroupObject object) {
        int groupColumn = object.getGroupColumnNumber();
        Table table = grid.getTable();
        Column column = table.getColumn(groupColumn);
        if (isCategoryColumn(column)) {
            // The group is expected to hold at least one row, because its formatted group value is
            // read from the first row.
            Row firstRow = object.getRows().get(0);
            Items items = table.getItemsAt(firstRow, groupColumn);
            String formattedString = ColumnValueFormatRuleConverter.getFormatValueGroupBy(grid.getWebSession(), items.getItem(), items.getGroupValueFormatRule());

            int columnType = table.getColumn(groupColumn).getColumnType();

            String rowId = firstRow.getId();
            // Cell values for this group's category value, keyed by internal interval number, with
            // -1 holding the total cell.
            Map<Integer, AggregationCellValue> columns = table.getAggregation().countIntervalColumns(formattedString, columnType);

            sb.append(HTMLHelper.createTbody("aggregation-zone", "", GridHelper.TbodyType.AGGRE_ZONE, null));
            sb.append(HTMLHelper.createTR("aggregation-result-row", "", ""));
            // One leading empty cell spans all grouping columns, so the totals line up under the
            // data columns.
            sb.append(HTMLHelper.createTD("", "", null, null, false, table.getColumnsForGrouping().size(), 0));
            for (int i = 0; i < table.getNumberOfColumns(); i++) {
                column = table.getColumn(i);
                if (!table.isGroupColumn(i) && column.isVisible()) {
                    // The id is built from the group column's type, not the current column's, e.g.
                    // rowId "r7" gives "r7#<groupType>#<columnId>".
                    String id = rowId + "#" + columnType;
                    String columnId = id + "#" + column.getColumnId();
                    sb.append(appendAggregationColumn(grid, columnId, column, columns));
                }
            }
            sb.append(HTMLHelper.closeTR());
            sb.append(HTMLHelper.closeTbody());
        }
    }

    public static void addAggregationSimpleViewRowTotal(Grid grid, StringBuilder sb) {
        // A null category value with type 0 asks for totals over the whole table.
        Map<Integer, AggregationCellValue> columns = grid.getTable().getAggregation().countIntervalColumns(null, 0);
        sb.append(HTMLHelper.createTbody("", "", GridHelper.TbodyType.AGGRE_RESULT_ZONE, null));
        sb.append(HTMLHelper.createTR("aggregationresultrow", null, null));
        // an empty cell under the data rows' check box cell, so the totals stand under their columns
        if (grid.getConfiguration().getCheckBox().isAvailable()) {
            sb.append(HTMLHelper.createTD("", "", null, null, false, 1, 0));
        }

        for (int i = 0; i < grid.getTable().getNumberOfColumns(); i++) {
            Column column = grid.getTable().getColumn(i);
            if (column.isVisible()) {
                // Category columns are included here too and receive empty cells.
                String columnId = "TOTAL_ROW" + "#" + column.getColumnId();
                sb.append(appendAggregationColumn(grid, columnId, column, columns));
            }
        }
        sb.append(HTMLHelper.closeTR());
        sb.append(HTMLHelper.closeTbody());
    }

    /**
     * Returns "(<TXT_TOTAL text>: value)" when totals are shown, otherwise "". In mode 4, with
     * count 3 and sum 12, the value part is "(3) 12".
     */
    public static String getExtendedGroupViewText(Grid grid, GroupObject object) {
        StringBuilder sb = new StringBuilder();

        Aggregation aggregation = grid.getTable().getAggregation();
        if (aggregation.getAggregationSummary().isShowTotal()) {
            String langTotal = EvitaWebHelper.getLocalizedText(grid.getWebSession().getLocalization(), "TXT_TOTAL");
            sb.append("(");
            sb.append(langTotal);
            sb.append(": ");
            sb.append(getGroupValueAggregation(grid.getWebSession(), object, aggregation));
            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Category columns get an empty cell and the total column gets the -1 entry. Any other column
     * gets one cell for each header interval whose date or number name equals its header name. A
     * column that matches no interval gets no cell at all.
     */
    private static StringBuilder appendAggregationColumn(Grid grid, String id, Column column, Map<Integer, AggregationCellValue> map) {
        StringBuilder sb = new StringBuilder();
        String customAttr = " id=\"" + id + "\" data-cellid=\"" + id + "\" ";
        if (isCategoryColumn(column)) {
            sb.append(HTMLHelper.createTD("", "aggregationresultrowcolumn", null, customAttr, false, 1, 0));
        } else if (Aggregation.AggregationType.TOTAL.getValue() == column.getColumnType()) {
            appendAggregationColumnTdValue(grid, sb, map.get(-1), customAttr);
        } else {
            List<AggregationInterval> headers = grid.getTable().getAggregation().getAggregationIntervalHeaders();
            for (AggregationInterval interval : headers) {
                String columnName = interval.getIntervalNameByDates(grid.getWebSession());
                String columnByNumbers = interval.getIntervalNamesByNumbers();
                if ((columnName != null && column.getColumnNameIfHeaderColumn().equals(columnName)) || (columnByNumbers != null && column.getColumnNameIfHeaderColumn().equals(columnByNumbers))) {
                    appendAggregationColumnTdValue(grid, sb, map.get(interval.getInternalIntervalNumber()), customAttr);
                }
            }
        }

        return sb;
    }

    /**
     * Modes 1, 2 and 4 dereference cellValue, so the map must hold an entry for the key. Any other
     * mode renders an empty cell.
     */
    private static void appendAggregationColumnTdValue(Grid grid, StringBuilder sb, AggregationCellValue cellValue, String customAttr) {
        Aggregation aggregation = grid.getTable().getAggregation();
        String cellValueString = "";
        if (aggregation.getAggregationSummary().getSummaryMode() == 1) {
            cellValueString = String.valueOf(cellValue.getCount());
        } else if (aggregation.getAggregationSummary().getSummaryMode() == 2) {
            cellValueString = cellValue.getCellValueSumString(grid.getWebSession(), aggregation.isCellValueIsDecimal());
        } else if (aggregation.getAggregationSummary().getSummaryMode() == 4) {
            String cellValueAsString = cellValue.getCellValueSumString(grid.getWebSession(), aggregation.isCellValueIsDecimal());
            cellValueString = "(" + cellValue.getCount() + ") " + cellValueAsString;
        }
        sb.append(HTMLHelper.createTD(cellValueString, "aggregationresultrowcolumn", null, customAttr, false, 1, 0));
    }

    /**
     * Returns null for rows whose object is not an aggregation row, including rows with a null
     * object.
     */
    private static AggregationRow getAggregationRowObject(Row row) {
        AggregationRow aggregationRow;
        if (row.getObject() instanceof AggregationRow) {
            aggregationRow = (AggregationRow) row.getObject();
        } else {
            aggregationRow = null;
        }

        return aggregationRow;
    }

    /**
     * Adds up the total cells of the group's aggregation rows. Counts of 2 and 3 with integral
     * sums of 10 and 5 give "(5) 15" in mode 4.
     */
    private static String getGroupValueAggregation(WebSession webSession, GroupObject groupObject, Aggregation aggregation) {
        String returnValue = "";
        int count = 0;
        double cellValueSumDecimal = 0.0d;
        long cellValueSumIntegral = 0;

        for (Row row : groupObject.getRows()) {

            AggregationRow aggregationRow = getAggregationRowObject(row);
            if (aggregationRow != null) {
                AggregationCellValue aggregationCellValue = aggregationRow.getTotalCellValue();
                // Each row count is narrowed to int before it is added.
                count += (int) aggregationCellValue.getCount();
                if (aggregation.isCellValueIsDecimal()) {
                    cellValueSumDecimal += aggregationCellValue.getCellValueSumDecimal();
                } else {
                    cellValueSumIntegral += aggregationCellValue.getCellValueAsLong();
                }
            }

        }
        String cellValueAsString;
        if (aggregation.isCellValueIsDecimal()) {
            // The decimal sum is formatted through the descriptor helper, while the integral sum
            // is printed with String.valueOf.
            cellValueAsString = DescriptorFormatHelper.convertDoubleToDisplayFormat(webSession, 5, 0, cellValueSumDecimal);
        } else {
            cellValueAsString = String.valueOf(cellValueSumIntegral);
        }

        if (aggregation.getAggregationSummary().getSummaryMode() == 1) {
            returnValue = String.valueOf(count);
        } else if (aggregation.getAggregationSummary().getSummaryMode() == 2) {
            returnValue = cellValueAsString;
        } else if (aggregation.getAggregationSummary().getSummaryMode() == 4) {
            returnValue = "(" + count + ") " + cellValueAsString;
        }

        return returnValue;
    }

    /**
     * A column counts as a category column when its type equals the CATEGORY_1 or CATEGORY_2
     * aggregation type value.
     */
    private static boolean isCategoryColumn(Column column) {
        return Aggregation.AggregationType.CATEGORY_1.getValue() == column.getColumnType()
                || Aggregation.AggregationType.CATEGORY_2.getValue() == column.getColumnType();
    }
}

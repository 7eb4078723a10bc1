/*
 * Renders the grid's table either as a complete HTML hitlist or, when element ids were given to
 * the constructor, as a JSON object mapping each requested row id to that row's HTML. The hitlist
 * contains the header with its filter row, the body rows, an optional aggregation total row,
 * navigation, selected filters, hidden variables and the closing form. Both paths go through
 * addRows, which renders rows in parallel with renderRow and then appends the results in order.
 * getXMLHeader and getXMLView produce an XML form of the same table, with one element per column
 * named after its cube column name. The elementIds field, fixed at construction, selects the path
 * for getSimpleView and also decides whether renderRow wraps each row in its own tbody.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.aggregation.AggregationHtmlRenderHelper;
import com.sytavia.evITAWeb.components.common.base.grid.xml.XMLNode;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.KeyObject;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;

import java.io.StringWriter;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This renderer creates the HTML Tags which describe the content of the surrounding DIV tag.
 */
public class SimpleView extends AbstractGridViewRenderer {
  private static final Logger LOG = Logger.getLogger(AbstractGridViewRenderer.class);
  
  /**
   * When null, getSimpleView writes the whole hitlist and every row gets its own tbody; when set,
   * only the rows with these ids are rendered and keyed by id in JSON.
   */
  private Set<String> elementIds;
  /**
   * Passed on to GridViewRenderers.createCheckBoxCellHTML for each rendered row's checkbox cell.
   */
  private boolean fromCube = false;
  
  public SimpleView() {
  }
  
  public SimpleView(Set<String> aElementIds) {
    elementIds = aElementIds;
  }

  public StringBuilder getSimpleView() throws EvitaWebException {
    Table table = grid.getTable();
    // Reserves 512 chars per cell plus 512 of overhead to limit regrowth, e.g. 10 rows by 5
    // columns gives 512 + 50 * 512 = 26112.
    int capacity = 512 + (table.getNumberOfRows() * table.getNumberOfColumns()) * 512;
    StringBuilder sb = new StringBuilder(capacity);
    
    FilterRenderer renderer = null;
    // Full-page branch; the else branch emits only the JSON row map produced by addRows.
    if (elementIds == null) {
      createHitlistBase(grid.getConfiguration(), sb);
      
      StringBuilder cssClass = new StringBuilder();
      
      cssClass.append("hitlistbody");

      // Check if row line should be displayed
      if (grid.getConfiguration().isGridRowLineEnabled()) {
        cssClass.append(" display-bottom-border");
      }

      // Check if column line should be displayed
      if (grid.getConfiguration().isGridColumnLineEnabled()) {
        cssClass.append(" display-right-border");
      }

      // add grid custom class names
      Set<String> gridCustomClassNames = getGrid().getConfiguration().getGridCustomClassNames();
      for (String className : gridCustomClassNames) {
        cssClass.append(" ").append(className);
      }

      appendColumnStyle(sb);
      
      //hitlist table
      sb.append(HTMLHelper.createTable(cssClass.toString(),"hitlistbody", null, 0, 0, 0));

      // The header row sits in its own tbody, separate from the per-row tbodies that renderRow
      // opens.
      sb.append(HTMLHelper.createTbody("", "headerRow", null, null));

      renderer = new FilterRenderer(grid);
      renderer.createHeaderRow(sb);

      sb.append(HTMLHelper.closeTbody());
    
      // Rows go into a separate buffer so the total row can follow them before
      // addDataForDynamicRendering places the whole body into sb.
      StringBuilder rows = new StringBuilder(capacity);
      addRows(rows, false);
    
      // A total row is added only when the table has at least one row; aggregation grids use their
      // own total renderer, and otherwise the result row's visibility decides.
      if (table.getNumberOfRows() >= 1) {
        if(grid.isAggregationGrid()){
          AggregationHtmlRenderHelper.addAggregationSimpleViewRowTotal(grid, rows);
        }
        else if (grid.getAggregationResultRow().isVisible()) {
          addAggregationRowForResultList(rows);
        }
      }
    
      addDataForDynamicRendering(sb, rows);
    
      sb.append(HTMLHelper.closeTable());

      //navigation
      String navigation = getGrid().getNavigation();
      // The navigation table is written only for a non-null, non-empty navigation string.
      if(navigation != null && !"".equals(navigation)){
        sb.append(HTMLHelper.createTable());
        sb.append(HTMLHelper.createTR("palezone", "", null));
        sb.append(HTMLHelper.createTD(getGrid().getNavigation(), "palezone", null, 0, 0, -1));
        sb.append(HTMLHelper.closeTR());
        sb.append(HTMLHelper.closeTable());
      }

      if (renderer != null) {
        sb.append(FilterRenderer.getSelectedFilters(grid));
      }

      sb.append("</div>");
      sb.append(grid.generateHiddenVariables());
      sb.append(HTMLHelper.createResizeSplitter());
      sb.append(HTMLHelper.closeForm());
    } else {
      // In id mode sb receives only the JSON text, with no surrounding table markup.
      addRows(sb, false);
    }

    return sb;
  }
  
  /**
   * Each column becomes an element named by its cube column real name, with alignment and
   * visibility attributes and the display name in CDATA, all placed in the header section of a
   * wbxml root.
   */
  public String getXMLHeader(){
    StringBuilder sb = new StringBuilder();
    
    StringBuilder header = new StringBuilder();
    StringBuilder grouping = new StringBuilder();
    StringBuilder sorting = new StringBuilder();
    
    Table table = getGrid().getTable();
    for (int iCol = 0; iCol < table.getNumberOfColumns(); iCol++) {
      Column headerColumn = table.getColumn(iCol);
      String cubeColumnName = table.getCubeColumnRealName(iCol);
      String columnName = table.getColumnName(iCol);
      
      //Header Zone
      header.append("<"+cubeColumnName+" align=\""+headerColumn.getAlignment()+"\" " +
                             "visible=\""+headerColumn.isVisible()+"\">");
      header.append("<![CDATA["+columnName+"]]>");
      header.append("</"+cubeColumnName+">");
    }

    sb.append("<wbxml>");
    sb.append("<header>"+header+"</header>");
    sb.append("<grouping>"+grouping+"</grouping>");
    sb.append("<sorting>"+sorting+"</sorting>");
    sb.append("</wbxml>");

    return sb.toString();
  }
  
  /**
   * Walks the display map rather than the raw rows and skips null and invisible rows; within a row
   * only visible columns become elements, followed by any XMLNode name/value pairs the grid
   * supplies for that row.
   */
  public String getXMLView()  throws EvitaWebException {

    StringBuilder sb = new StringBuilder(512);
    sb.append("<items>");

    Table table = getGrid().getTable();
    for (int iRow = 0; iRow < table.getNumberOfRowsForDisplay(); iRow++) {
      Row tableRow = table.getRowFromDisplayMap(iRow);
      if (tableRow == null || !tableRow.getConfiguration().isVisible()) {
        continue;
      }

      sb.append("<item>");

      for (int iCol = 0; iCol < table.getNumberOfColumns(); iCol++) {
        Column column = tableRow.getColumn(iCol);
        String cubeColumnName = table.getCubeColumnRealName(iCol);

        // Visibility is read from the row's own column instance, not from the table's header
        // column.
        if (column.isVisible()) {
          sb.append("<" + cubeColumnName + ">");
          String contentString = table.getItemsAt(tableRow, iCol).getItemAsString();
          sb.append("<![CDATA[" + contentString + "]]>");
          sb.append("</" + cubeColumnName + ">");
        }
      }

      if (grid.getXMLNodes(tableRow) != null) {
        XMLNode[] nodes = grid.getXMLNodes(tableRow);
        for (int iNode = 0; iNode < nodes.length; iNode++) {
          XMLNode node = nodes[iNode];
          String name = node.name;
          String value = node.value;
          sb.append("<" + name + ">");
          sb.append("<![CDATA[" + value + "]]>");
          sb.append("</" + name + ">");
        }
      }

      sb.append("</item>");
    }

    sb.append("</items>");

    return sb.toString();
  }
  
  public boolean isFromCube() {
    return fromCube;
  }
  
  /**
   * The int overloads resolve through the display map, so aNumber is a display position, not the
   * row's key number.
   */
  public StringBuilder renderRow(int aNumber) {
    return renderRow(aNumber, false); 
  }
  
  public StringBuilder renderRow(int aNumber, boolean allowHtmlTags) {
    return renderRow(getGrid().getTable().getRowFromDisplayMap(aNumber), allowHtmlTags);
  }
  
  public StringBuilder renderRow(Row row) {
    return renderRow(row, false);
  }
  
  /**
   * Returns an empty builder for null or hidden rows, so callers can append the result without
   * checking. Otherwise it emits, in order: the optional tbody opening, the tr, the checkbox cell,
   * one td per column accepted by isAddColumnToTable, the closing tr, any inner rows and the
   * optional tbody closing.
   */
  public StringBuilder renderRow(Row aRow, boolean allowHtmlTags) {

    GridConfiguration conf = getGrid().getConfiguration();
    Table table = getGrid().getTable();
    
    int cols = table.getNumberOfColumns();
    StringBuilder sb = new StringBuilder((cols * 512) + 512);
    boolean isRowVisible = aRow != null &&  aRow.getConfiguration().isVisible();
    if(!isRowVisible){
      return sb;
    }
    
    // The key number drives both the row id and the alternating class flag, e.g. number 3 gives id
    // "row_4" and passes true, since 3 % 2 == 1.
    int rowNr = table.getRowKeyObjectMap().get(aRow).getNumber();
    String rowKey = getRowId(table.getRowKeyObjectMap().get(aRow).getNumber());
    
    // In id mode the row is returned without a tbody wrapper.
    if (elementIds == null) {
      sb.append(grid.addTbodyForRow(getClassNameForRowTBody(aRow, rowNr % 2 == 1), rowKey, aRow));
    }
    sb.append(addGridRowTr(aRow));
    
    CheckBox checkBox = aRow.getCheckBox();
    sb.append(GridViewRenderers.createCheckBoxCellHTML(conf, rowKey, aRow, isFromCube(), getInnerRowCount(), null, true));
        
    // This counter contains information about current visible column. It points to next visible column.
    int visibleColumnCounter = 0;
    for (int iCol = 0; iCol < cols; iCol++) {
      Column column = grid.getTable().getColumn(iCol);
      boolean addColumnToTable = grid.isAddColumnToTable(column, iCol);
      if (addColumnToTable) {
        Column cell = aRow.getColumn(iCol);
        Items items = cell.getItems();
        String align = getAlignmentStringValue(column);
        String className = createClassNameForCell(cell, column, items);

        boolean isFixedColumn = table.isFixedColumn(column);
        boolean forcedOnTopFooter = table.isForcedOnTopFooter(column);
        // Only fixed columns not forced onto the top footer get a rowspan; the 1/0 flag is
        // replaced by getRowspanForColumn when it is 1, so all other cells keep 0.
        int showRows = (isFixedColumn && !forcedOnTopFooter) ? 1 : 0;
        showRows = showRows != 0 ? getRowspanForColumn(aRow) : 0;

        visibleColumnCounter++;

        StringBuilder tdHtml;
        if (grid.isAggregationGrid() ) {
          // The cell id is the checkbox value, "#" and the column id, and it is written both as id
          // and as data-cellid.
          String cellId = checkBox.getValue() + "#" + column.getColumnId();
          String customTagAttributes = " id=\"" + cellId + "\" data-cellid=\"" + cellId + "\" ";
          tdHtml = HTMLHelper.createTD(items.getItemAsString(), className, align, customTagAttributes, false, 0, showRows);
        } else {
          tdHtml = HTMLHelper.createTD(items, className, align, 0, showRows, iCol);
        }
        
        sb.append(tdHtml);
      }
    }  
    
    sb.append(HTMLHelper.closeTR());
   
    // The inner rows receive the number of data cells written, so they can line up with the
    // visible columns.
    if(getInnerRowCount() > 0) {
      renderAddionalInnerRows(sb, aRow, visibleColumnCounter);
    }
    
    if (elementIds == null) { 
      sb.append(HTMLHelper.closeTbody());
    }
    
    // When allowHtmlTags is true, the whole row markup, tbody included, is passed through
    // OWASPHelper.escapeHtml before being returned.
    if(allowHtmlTags) {
      sb = new StringBuilder(OWASPHelper.escapeHtml(sb.toString()));
    }
    return sb;
  }
  
  public void setFromCube(boolean fromCube) {
    this.fromCube = fromCube;
  }
 
  /**
   * Appends an empty spacer row, then a total row in its own aggregation tbody. The title cell
   * spans the grouping columns plus one for the number column and one for the open-link column
   * when each is shown, e.g. two grouping columns with numbers on and link off give a span of 3.
   * Each remaining added, non-base column gets its calculated aggregate.
   */
  private void addAggregationRowForResultList(StringBuilder ch) {

    ch.append(getAggregationResultEmptyRow(grid.getTable().getNumberOfColumns()));
    ch.append(HTMLHelper.createTbody("aggregation-zone aggregation-zone-total", "", GridHelper.TbodyType.AGGRE_ZONE, null));
    ch.append(HTMLHelper.createTR("aggregationresultrow", null, null));

    String tdClass = "resultlistaggregationrowtotal";
    int spanGroupByAndLinkCols = grid.getTable().getColumnsForGrouping().size();
    spanGroupByAndLinkCols += grid.getConfiguration().isShowNumbers() ? 1 : 0;
    spanGroupByAndLinkCols += grid.getConfiguration().showOpenLink() ? 1 : 0;

    ch.append(HTMLHelper.createTD(getAggregationRowTitle(), tdClass, "left", spanGroupByAndLinkCols, 0, getAggregationRowTooltip(), -1));

    for(int col = 0; col < grid.getTable().getNumberOfColumns(); col++){
      Column column = grid.getTable().getColumn(col);
      boolean addColumnToTable = grid.isAddColumnToTable(column, col);
      if (!addColumnToTable || Grid.isBaseColumn(grid.getTable(), col)) {
        continue;
      }
    
        String calcValue = AggregationDescriptorValueCalculator.calculate(grid.getWebSession(), grid.getTable(), col, null);

        // A "NaN" result is replaced by a warning icon carrying a localized message.
        if (calcValue != null && "NaN".equals(calcValue)) {
          calcValue = HTMLHelper.createWarnIcon(grid.getWebSession().getLocalization().getLocaleString("TXT_INVALID_RESULT_FOR_AGGREGATION"));
        }

        String align = getAlignmentStringValue(column);
        String tooltip = AggregationDescriptorValueCalculator.getTooltip(grid.getTable(), col);

        ch.append(HTMLHelper.createTD(calcValue, "resultlistaggregationrowtotal colStyle" + col, align, 1, 0, tooltip, col));
    }

    ch.append(HTMLHelper.closeTR());
    ch.append(HTMLHelper.closeTbody());
  }

  /**
   * In id mode the rows fill a JSON object that is then serialized into builder; in full mode row
   * HTML is written straight into builder. A JSON write failure is logged and rethrown as
   * EvitaWebException.
   */
  private void addRows(StringBuilder builder, boolean allowHtmlTags) throws EvitaWebException {
    JSONObject rowsMap = new JSONObject();
    Table table = getGrid().getTable();

    if (elementIds != null) {
      assembleRowsFromIds(rowsMap, table, elementIds, allowHtmlTags);
    } else {
      writeRows(builder, table, allowHtmlTags);
    }

    if (elementIds != null) {
      try {
        StringWriter out = new StringWriter();
        rowsMap.write(out);
        builder.append(out.toString());
      } catch (JSONException e) {
        LOG.error("Error in Grid: ", e);
        throw new EvitaWebException(e);
      }
    }
  }

  /**
   * Renders the requested rows in parallel on a dedicated ForkJoinPool and blocks on get() until
   * all are done. An id with no matching row maps to an empty builder, so each requested id still
   * gets a key. An interrupt restores the thread's interrupt flag before the exception is
   * rethrown.
   */
  private JSONObject assembleRowsFromIds(JSONObject rowsMap, Table table, Set<String> elementIds, boolean allowHtmlTags) throws EvitaWebException {
    ForkJoinPool rowCreator = new ForkJoinPool();
    List<Pair<String, StringBuilder>> rows;
    try {
      rows = rowCreator.submit(() -> elementIds.parallelStream().<Pair<String, StringBuilder>>map(id -> {
        Row row = table.getIdRowMap().get(id);
        if (row != null) {
          StringBuilder sb = renderRow(row, allowHtmlTags);
          return new ImmutablePair<>(row.getId(),sb);
        }
        return new ImmutablePair<>(id, new StringBuilder(0));
      }).collect(Collectors.toList())).get();
    } catch (InterruptedException e) {
      LOG.error("", e);
      Thread.currentThread().interrupt();
      throw new EvitaWebException(e);
    } catch (ExecutionException e) {
      LOG.error("", e);
      throw new EvitaWebException(e);
    }
    for(Pair<String, StringBuilder> row : rows) {
      if(row != null) {
        try {
          rowsMap.put(row.getKey(), row.getValue());
        } catch (JSONException e) {
          LOG.error("Error in Grid: ", e);
          throw new EvitaWebException(e);
        }
      }
    }
    return rowsMap;
  }

  private String getClassNameForRowTBody(Row aGridRow, boolean aIsEven) {
    String className;
    if (grid.isAggregationGrid()) {
      className = getAggregationRowStyle();
    } else {
      className = getAlternateRowColorClassName(aGridRow, aIsEven);
    }
    return className;
  }

  /**
   * Turns the zero-based key number into a one-based id, e.g. 4 gives "row_5".
   */
  private String getRowId(int number) {
    return "row_" + (number + 1);
  }

  /**
   * Renders display positions 0 to n-1 in parallel; collecting to a list keeps encounter order, so
   * rows are appended in display order. Hidden rows contribute empty builders.
   */
  private StringBuilder writeRows(StringBuilder builder, Table table, boolean allowHtmlTags) {
    List<StringBuilder> rows = IntStream.range(0, table.getNumberOfRowsForDisplay()).parallel()
            .mapToObj(iRow -> renderRow(iRow, allowHtmlTags)).collect(Collectors.toList());
    for (StringBuilder sb : rows) {
      builder.append(sb);
    }
    return builder;
  }
}

/*
 * Renders a grid's rows as a one-level tree of groups and emits them as HTML. Rows are bucketed by
 * their object: tasks by process instance ID, documents and folders by document unique key, and
 * audit records by relative-date value. Each group is then named and sorted, and written as a
 * group header row followed, when the group is open, by its member rows. generateHtmlView drives
 * the sequence: prepareFlatHierarchyTreeView reads the request's link action, then builds and
 * sorts sortedTreeViewGroups, and after that either the full grid HTML or a JSON object of single
 * rows is produced. Per-group open state and the group sort order live in the tab's cached grid
 * server state, so they carry over between requests.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.audittrail.IAuditRecord;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.RelativeDateHelper;
import com.sytavia.cube.server.session.objects.cache.GroupedTreeViewGroupState;
import com.sytavia.cube.server.session.objects.cache.GroupedTreeViewState;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailComponent;
import com.sytavia.evITAWeb.components.common.base.ITAComponent;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.ColumnValueFormatRuleConverter;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.versionview.SortableVersion;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.foldermanager.IFolder;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs the inherited grid to be set before generateHtmlView runs, since every step reads
 * configuration, table, session and request data from it.
 */
public class GroupedObjectTreeView extends AbstractGridViewRenderer {
  private final static Logger LOG = Logger.getLogger(AbstractGridViewRenderer.class);
  /**
   * Because this is false, isShowSingleRowAtFirstHierarchy never returns true here, so every
   * group, even one with a single row, gets its own header row.
   */
  private final static boolean SHOW_SINGLE_ROW_AT_FIRST_HIERARCHY = false;
  private final static String CLASS_NAME_COLUMN_OBJECT_TREE_COLUMN = "colStyle-obj-tree-column";
  /**
   * When null, the whole grid is rendered; otherwise only the rows with these IDs are rendered,
   * each keyed by row ID in a JSON object.
   */
  private Set<String> elementIds;
  /**
   * Filled by sortTreeViewGroups and read by addRows; its order is the display order of the group
   * header rows.
   */
  private List<GroupedTreeViewGroup> sortedTreeViewGroups = new ArrayList<>();
  /**
   * Set by initGroupIdByOpenCloseAction from the request; it stays empty unless the link action is
   * subtreestate, so no group ID matches it in updateOpenState.
   */
  String groupIdByOpenCloseAction = "";
  /**
   * These two flags come from the collapseAll and expandAll link actions; at most one of them is
   * set per request, and each overrides every group's stored open state.
   */
  boolean isCollapseAllAction = false;
  boolean isExpandAllAction = false;

  public GroupedObjectTreeView(Set<String> elemIds) {
    elementIds = elemIds;
  }

  /**
   * Grouping has to finish before any HTML is written, because both generateHtmlGrid and
   * generateHtmlForNewElements render from the groups and the open states it computed. Timing is
   * logged only at debug level.
   */
  public StringBuilder generateHtmlView() throws EvitaWebException {
    long htmlStartTimeMillis = System.currentTimeMillis();
    prepareFlatHierarchyTreeView();
    if (LOG.isDebugEnabled()) {
      long treeViewModelGeneratorInMillis = System.currentTimeMillis() - htmlStartTimeMillis;
      LOG.debug("tree view prepared - time needed: " + treeViewModelGeneratorInMillis + " milliseconds");
    }
    // A level spans two columns, which matches the indent cell plus tree cell pair in generateRow.
    // Those pairs are 1+2 or 2+1, so both add up to three.
    grid.setTreeModeHierarchyLevelColspan(2);
    // get html for grid
    long treeViewHtmlGeneratorStartTimeMillis = System.currentTimeMillis();
    StringBuilder htmlCode;
    // A null set selects the full page markup; a non-null set returns JSON holding only the HTML
    // of those rows.
    if (elementIds == null) {
      htmlCode = generateHtmlGrid();
    } else {
      htmlCode = generateHtmlForNewElements();
    }
    if (LOG.isDebugEnabled()) {
      long treeViewHtmlGeneratorTimeInMillis = System.currentTimeMillis() - treeViewHtmlGeneratorStartTimeMillis;
      LOG.debug("tree view html generated - time needed: " + treeViewHtmlGeneratorTimeInMillis + "milliseconds");
    }
    return htmlCode;
  }

  /**
   * The title cell spans the leading non-data columns: three by default, plus one each for row
   * numbers and the open link. For example, with both enabled it spans 5 columns. An empty spacer
   * row sized to all columns plus these extra columns comes first, and a value cell is written
   * only for non-base columns that the grid would add.
   */
  private void addAggregationRowForResultListTotal(StringBuilder stringBuilder) {
    int additionalColumns = 3;
    if (grid.getConfiguration().isShowNumbers()) {
      additionalColumns++;
    }
    if (grid.getConfiguration().showOpenLink()) {
      additionalColumns++;
    }
    Table tableOfGrid = grid.getTable();
    int numberOfColumns = tableOfGrid.getNumberOfColumns();
    stringBuilder.append(getAggregationResultEmptyRow(numberOfColumns + additionalColumns));

    stringBuilder.append(HTMLHelper.createTbody("aggregation-zone aggregation-zone-total", "", GridHelper.TbodyType.AGGRE_ZONE, null));
    stringBuilder.append(HTMLHelper.createTR("aggregationresultrow", null, null));
    stringBuilder.append(HTMLHelper.createTD(getAggregationRowTitle(), "resultlistaggregationrowtotal", "left", additionalColumns, 0, getAggregationRowTooltip(), -1));
    for (int columnNumber = 0; columnNumber < numberOfColumns; columnNumber++) {
      Column column = tableOfGrid.getColumn(columnNumber);
      if (grid.isAddColumnToTable(column, columnNumber)) {
        if (!Grid.isBaseColumn(tableOfGrid, columnNumber)) {
          String value = AggregationDescriptorValueCalculator.calculate(grid.getWebSession(), tableOfGrid, columnNumber, null);
          // The calculator reports an invalid aggregate as the literal "NaN", so that case is
          // shown as a warning icon with localized text instead of the raw value.
          if (null != value && "NaN".equals(value)) {
            value = HTMLHelper.createWarnIcon(grid.getWebSession().getLocalization().getLocaleString("TXT_INVALID_RESULT_FOR_AGGREGATION"));
          }
          String alignment = getAlignmentStringValue(column);
          String tooltip = AggregationDescriptorValueCalculator.getTooltip(grid.getTable(), columnNumber);
          stringBuilder.append(HTMLHelper.createTD(value, "resultlistaggregationrowtotal colStyle" + columnNumber, alignment, 1, 0, tooltip, columnNumber));
        }
      }
    }
    stringBuilder.append(HTMLHelper.closeTR());
    stringBuilder.append(HTMLHelper.closeTbody());
  }

  /**
   * Rows whose timestamps map to the same relative-date sorting value share one group; the long
   * value doubles as the map key (as a string) and the group ID. Type 39 marks the group for
   * audit-trail naming and also exempts it from single-row display.
   */
  private void addAuditRecordToTree(Map<Object, GroupedTreeViewGroup> treeViewRowGroups, Row row) {
    long relativeValue = RelativeDateHelper.calculateRelativeDateSortingValue(((IAuditRecord) row.getObject()).getTimestamp(), grid.getWebSession());
    String groupingValue = Long.toString(relativeValue);
    if (treeViewRowGroups.containsKey(groupingValue)) {
      GroupedTreeViewGroup group = treeViewRowGroups.get(groupingValue);
      group.getGroupRows().add(row);
    } else {
      GroupedTreeViewGroup group = new GroupedTreeViewGroup();
      group.setGroupId(groupingValue);
      // The long sorting value is narrowed to an int so that compareGroups can order it through
      // its Integer branch.
      group.setSortingValue(Long.valueOf(relativeValue).intValue());
      group.setType(39);
      group.getGroupRows().add(row);
      // The open state is read or created only once, when the group is first seen; rows added
      // later reuse the same group and state.
      group.setOpen(updateOpenState(groupingValue));
      treeViewRowGroups.put(groupingValue, group);
    }
  }

  private void addCheckBoxColumn(StringBuilder stringBuilder, Row row, String id) {
    stringBuilder.append(GridViewRenderers.createCheckBoxCellHTML(grid.getConfiguration(), id, row, grid.isFromCube(), getInnerRowCount(), "cell", false));
  }

  /**
   * The method returns whether the grid allows this column, so callers can count rendered cells. A
   * fixed column that is not forced to the top footer and holds at most one item spans the inner
   * rows through getRowspanForColumn; all other cells get rowspan 0. In responsive fixed-column
   * mode, only non-fixed columns use the responsive cell markup.
   */
  private boolean addColumn(Table tableOfGrid, StringBuilder stringBuilder, Row row, int columnNumber) {
    boolean addColumn = false;
    Column column = grid.getTable().getColumn(columnNumber);
    if (grid.isAddColumnToTable(column, columnNumber)) {
      addColumn = true;
      Column rowColumn = row.getColumn(columnNumber);
      Items itemsOfColumn = rowColumn.getItems();
      String alignment = getAlignmentStringValue(column);
      String className = createClassNameForCell(rowColumn, column, itemsOfColumn);
      boolean isFixed = tableOfGrid.isFixedColumn(column) && !tableOfGrid.isForcedOnTopFooter(column);
      int rowSpan;
      if (!isFixed || itemsOfColumn.size() > 1) {
        rowSpan = 0;
      } else {
        rowSpan = getRowspanForColumn(row);
      }
      if (grid.getConfiguration().getFullSizeConfiguration().isResponsiveFixedColumns()) {
        if (!tableOfGrid.isFixedColumn(column)) {
          stringBuilder.append(HTMLHelper.createResponsiveTD(itemsOfColumn, column, className, alignment, 0, rowSpan, columnNumber));
        } else {
          stringBuilder.append(HTMLHelper.createTD(itemsOfColumn, className, alignment, 0, rowSpan, columnNumber));
        }
      } else {
        stringBuilder.append(HTMLHelper.createTD(itemsOfColumn, className, alignment, 0, rowSpan, columnNumber));
      }
    }
    return addColumn;
  }

  /**
   * Null, zero items and whitespace-only text all count as empty. The short-circuit order keeps
   * getItemAsString from being called on a null or empty Items.
   */
  public boolean checkIsCellEmpty(Items itemsOfColumn) {
    return itemsOfColumn == null || itemsOfColumn.size() == 0 || itemsOfColumn.getItemAsString().trim().isEmpty();
  }

  /**
   * Icon and number columns are skipped because generateRow already emitted them earlier in the
   * row. The count of rendered data cells is passed on so that any additional inner rows line up
   * with it.
   */
  private void addColumns(Row row, StringBuilder stringBuilder) {
    int countColumns = 0;
    for (int columnNumber = 0; columnNumber < grid.getTable().getNumberOfColumns(); columnNumber++) {
      boolean isColumnAdded;
      if (Grid.isIconColumn(grid.getTable(), columnNumber) || Grid.isNumberColumn(grid.getTable(), columnNumber)) {
        isColumnAdded = false;
      } else {
        isColumnAdded = addColumn(grid.getTable(), stringBuilder, row, columnNumber);
      }
      if (isColumnAdded) {
        countColumns++;
      }
    }
    if (0 < getInnerRowCount()) {
      renderAddionalInnerRows(stringBuilder, row, countColumns);
    }
  }

  /**
   * Rows whose documents share a unique key fall into one group, and
   * getCurrentOrNewestVersionRowFromGroup later picks the row that names the group. The folder
   * check comes first so that folder objects, which reach this method through the IDocument
   * branch, get type 3 instead of the document type 2.
   */
  private void addDocumentObjectToTree(Map<Object, GroupedTreeViewGroup> treeViewRowGroups, Row row) {
    IDocument documentFromRow = (IDocument) row.getObject();
    String groupingValue = documentFromRow.getDocumentID().getUniqueKey();
    if (treeViewRowGroups.containsKey(groupingValue)) {
      GroupedTreeViewGroup group = treeViewRowGroups.get(groupingValue);
      group.getGroupRows().add(row);
    } else {
      GroupedTreeViewGroup group = new GroupedTreeViewGroup();
      group.setGroupId(groupingValue);
      if (documentFromRow instanceof IFolder) {
        group.setType(3);
      } else {
        group.setType(2);
      }
      group.getGroupRows().add(row);
      group.setOpen(updateOpenState(groupingValue));
      treeViewRowGroups.put(groupingValue, group);
    }
  }

  private void addFooterFilters(StringBuilder stringBuilder) {
    stringBuilder.append(FilterRenderer.getSelectedFilters(grid));
  }

  /**
   * The filter header row gets its own tbody so that it stays separate from the group and row
   * bodies that follow.
   */
  private void addHeaderRow(StringBuilder stringBuilder) {
    stringBuilder.append(HTMLHelper.createTbody("", "headerRow", null, null));
    FilterRenderer headerRow = new FilterRenderer(grid);
    headerRow.createHeaderRow(stringBuilder);
    stringBuilder.append(HTMLHelper.closeTbody());
  }

  /**
   * Rendered only when the open link is configured and the table actually has the standard icon
   * column; a negative column number means the column is absent.
   */
  private void addIconColumn(StringBuilder stringBuilder, Row row) {
    if (grid.getConfiguration().showOpenLink()) {
      int iconColoumNumber = getGrid().getTable().getColumnNumber("standard_icon_column");
      if (0 <= iconColoumNumber) {
        addColumn(grid.getTable(), stringBuilder, row, iconColoumNumber);
      }
    }
  }

  /**
   * Only emitted when row numbers are shown, so the group header keeps the row-number slot aligned
   * with data rows. It spans the grouping columns and the inner row count.
   */
  private void addInitialEmptyGroupRowColumn(StringBuilder stringBuilder) {
    if (grid.getConfiguration().isShowNumbers()) {
      stringBuilder.append(HTMLHelper.createTD("", "grouprow", null, grid.getTable().getColumnsForGrouping().size(), getInnerRowCount(), -1));
    }
  }

  /**
   * Widths are paired with addObjectTreeColumn: a first-level single row uses 1 indent cell plus 2
   * tree cells, and a grouped row uses 2 indent cells plus 1 tree cell, so both add up to three.
   */
  private void addInitialEmptyRowColumn(StringBuilder stringBuilder, boolean isFirst) {
    int colspan;
    String style;
    if (isFirst) {
      colspan = 1;
      style = "tree-row-initial-space-first";
    } else {
      colspan = 2;
      style = "tree-row-initial-space-second";
    }
    // Audit trail grids render no object tree column, so this indent widens by one. That keeps the
    // row as wide as the extra column getTableColumnsCountIncludingCheckbox counts for them.
    if (grid instanceof AuditTrailComponent) {
      colspan++;
      style = style + " activity-feed-empty-row";
    }
    stringBuilder.append(HTMLHelper.createTD("", "grouprow " + style, null, colspan, getInnerRowCount(), -1));
  }

  /**
   * The lock-status cell is added only if the table has columns and contains a lockstatus column.
   */
  private void addLockStatusColumn(StringBuilder stringBuilder, Row row) {
    if (0 < grid.getTable().getNumberOfColumns()) {
      int lockStatusColumnNumber = getGrid().getTable().getColumnNumber("lockstatus");
      if (0 <= lockStatusColumnNumber) {
        addColumn(grid.getTable(), stringBuilder, row, lockStatusColumnNumber);
      }
    }
  }

  /**
   * Shows the grid's tree display string for the row. Its colspan is the complement of the indent
   * cell from addInitialEmptyRowColumn, and its rowspan covers the inner rows.
   */
  private void addObjectTreeColumn(StringBuilder stringBuilder, Row row, boolean isFirst) {
    String objectTreeInformation = grid.getTreeColumnDisplayString(row);
    int colspan;
    if (isFirst) {
      colspan = 2;
    } else {
      colspan = 1;
    }

    stringBuilder.append(HTMLHelper.createTD(objectTreeInformation, CLASS_NAME_COLUMN_OBJECT_TREE_COLUMN, null, colspan, getInnerRowCount(), -1));
  }

  /**
   * The tree column class is registered alongside the inherited column styles, except for audit
   * trail grids, which never render that column.
   */
  @Override
  protected void appendExtraColumnStyle(StringBuilder style, GridConfiguration gridConfiguration) {
    super.appendExtraColumnStyle(style, gridConfiguration);
    if (!(grid instanceof AuditTrailComponent)) {
      style.append("\"").append(CLASS_NAME_COLUMN_OBJECT_TREE_COLUMN).append("\",");
    }
  }

  private void addRowNumberColumn(final StringBuilder stringBuilder, final Row row) {
    if (grid.getConfiguration().isShowNumbers()) {
      int rowNumberColumnNumber = getGrid().getTable().getColumnNumber("standard_number_column");
      if (0 <= rowNumberColumnNumber) {
        addColumn(grid.getTable(), stringBuilder, row, rowNumberColumnNumber);
      }
    }
  }

  /**
   * Each group writes its header row, and then its rows only while the group is open. Odd and even
   * striping restarts at 1 inside every group; for example, an open group of three rows gives odd,
   * even, odd.
   */
  private void addRows(StringBuilder stringBuilder) {
    int countOuterRows = 0;
    for (GroupedTreeViewGroup group : sortedTreeViewGroups) {
      if (isShowSingleRowAtFirstHierarchy(group)) {
        countOuterRows++;
        boolean isOdd = (countOuterRows % 2 == 1);
        stringBuilder.append(generateRow(group.getGroupRows().get(0), isOdd, true));
      } else {
        stringBuilder.append(getGroupRow(group));
        int countInnerRows = 0;
        if (group.isOpen()) {
          for (Row row : group.getGroupRows()) {
            countInnerRows += 1;
            boolean isOdd = (countInnerRows % 2 == 1);
            stringBuilder.append(generateRow(row, isOdd, false));
          }
        }
        // The outer counter picks up where this group's inner striping ended, so a following
        // single-row group keeps alternating from there; a closed group resets it to 0.
        countOuterRows = countInnerRows;
      }
    }
  }

  /**
   * All tasks of one process instance share a group keyed by its process instance ID. Type 30
   * later selects task naming in generateGroupName.
   */
  private void addTaskObjectToTree(Map<Object, GroupedTreeViewGroup> treeViewRowGroups, Row row) {
    String groupingValue = ((ITask) row.getObject()).getProcessInstanceID();
    if (treeViewRowGroups.containsKey(groupingValue)) {
      GroupedTreeViewGroup group = treeViewRowGroups.get(groupingValue);
      group.getGroupRows().add(row);
    } else {
      GroupedTreeViewGroup group = new GroupedTreeViewGroup();
      group.setGroupId(groupingValue);
      group.setType(30);
      group.getGroupRows().add(row);
      group.setOpen(updateOpenState(groupingValue));
      treeViewRowGroups.put(groupingValue, group);
    }
  }

  /**
   * Any sort order other than ASC or DESC, including null, leaves the groups in the order of the
   * HashMap values they were copied from.
   */
  private void applyGroupSorting(Sorting sortorder) {
    if (Sorting.ASC.equals(sortorder)) {
      sortedTreeViewGroups.sort((GroupedTreeViewGroup group1, GroupedTreeViewGroup group2) -> compareGroups(group1, group2));

    } else if (Sorting.DESC.equals(sortorder)) {
      sortedTreeViewGroups.sort((GroupedTreeViewGroup group1, GroupedTreeViewGroup group2) -> compareGroups(group2, group1));
    }
  }

  /**
   * Integer values are compared as second minus first. For example, with values 5 and 2 the result
   * is -3, so under ASC the group with 5 comes first. Two strings are compared through CubeHelper
   * with the web session, mixed types count as equal, and if either value is null the group names
   * decide.
   */
  private int compareGroups(GroupedTreeViewGroup group1, GroupedTreeViewGroup group2) {
    int result;
    Object sortingValue1 = group1.getSortingValue();
    Object sortingValue2 = group2.getSortingValue();
    if (sortingValue1 != null && sortingValue2 != null) {
      if (sortingValue1 instanceof Integer && sortingValue2 instanceof Integer) {
        result = (Integer) sortingValue2 - (Integer) sortingValue1;
      } else if (sortingValue1 instanceof String && sortingValue2 instanceof String) {
        result = CubeHelper.compareString(grid.getWebSession(), (String) sortingValue1, (String) sortingValue2);
      } else {
        result = 0;
      }
    } else {
      result = CubeHelper.compareString(grid.getWebSession(), group1.getGroupName(), group2.getGroupName());
    }
    return result;
  }

  /**
   * The name comes from the first row's timestamp alone. This is enough because every row in the
   * group was placed there by the same relative-date value.
   */
  private void generateAuditTrailGroupName(GroupedTreeViewGroup group) {
    String groupName = ColumnValueFormatRuleConverter.getRelativeDate(((IAuditRecord) group.getGroupRows().get(0).getObject()).getTimestamp(), grid.getWebSession());
    group.setGroupName(groupName);
  }

  /**
   * Type codes are the ones set when groups are built: 30 for tasks, 3 for folders and 39 for
   * audit records. Any other type, which here means 2, falls through to document naming.
   */
  private void generateGroupName(GroupedTreeViewGroup group) {
    int type = group.getType();
    if (30 == type) {
      generateGroupNameForTask(group);
    } else if (3 == type) {
      generateGroupNameForFolder(group);
    } else if (39 == type) {
      generateAuditTrailGroupName(group);
    } else {
      generateGroupNameForDocument(group);
    }
  }

  /**
   * The document used for the name is the group's current version if there is one, otherwise the
   * highest version; it can be null if that row holds no document.
   */
  private void generateGroupNameForDocument(GroupedTreeViewGroup group) {
    IDocument document = getCurrentOrNewestVersionFromGroup(group);
    String groupName = DisplayNameHelper.getDisplayTreeGroupNameForDocumentOrFolder(grid.getWebSession(), document);
    group.setGroupName(groupName);
  }

  private void generateGroupNameForFolder(GroupedTreeViewGroup group) {
    IDocument folder = (IDocument) group.getGroupRows().get(0).getObject();
    String groupName = DisplayNameHelper.getDisplayTreeGroupNameForDocumentOrFolder(grid.getWebSession(), folder);
    group.setGroupName(groupName);
  }

  private void generateGroupNameForTask(GroupedTreeViewGroup group) {
    ITask task = (ITask) group.getGroupRows().get(0).getObject();
    String groupName = DisplayNameHelper.getDisplayTreeGroupNameForTask(grid.getWebSession(), task);
    group.setGroupName(groupName);
  }

  /**
   * Each requested row is rendered on its own and stored under its row ID. Striping follows the
   * position in the iteration order of elementIds, starting with even, and a JSONException is
   * logged and rethrown as EvitaWebException.
   */
  private StringBuilder generateHtmlForNewElements() throws EvitaWebException {
    StringBuilder stringBuilder = new StringBuilder(512);
    try {
      int elementCount = 0;
      JSONObject jsonObject = new JSONObject();
      for (String elementId : elementIds) {
        Row row = grid.getTable().getIdRowMap().get(elementId);
        String id = row.getId();
        boolean alternateTrigger = (elementCount % 2 == 1);
        jsonObject.put(id, generateRow(row, alternateTrigger, false));
        elementCount++;
      }
      StringWriter writer = new StringWriter();
      jsonObject.write(writer);
      stringBuilder.append(writer.toString());
    } catch (JSONException ex) {
      LOG.error("Error in Grid: ", ex);
      throw new EvitaWebException(ex);
    }
    return stringBuilder;
  }

  /**
   * The order of steps builds one nested structure: the hitlist base and column styles, then the
   * table with its header. Rows and the total aggregation row are built in a separate builder
   * handed to addDataForDynamicRendering. After that come the table close, the splitter, the
   * filters, the closing result-list div, the hidden variables and the form close.
   */
  private StringBuilder generateHtmlGrid() {
    StringBuilder stringBuilder = new StringBuilder(512);
    createHitlistBase(grid.getConfiguration(), stringBuilder);
    appendColumnStyle(stringBuilder);
    stringBuilder.append(HTMLHelper.createTable(getHitlistClassNameForGroup(), "hitlistbody", null, 0, 0, 0));
    addHeaderRow(stringBuilder);
    StringBuilder contentStringBuilder = new StringBuilder();
    addRows(contentStringBuilder);
    if (grid.getAggregationResultRow().isVisible()) {
      // The total row is skipped for an empty table, even when the aggregation row is configured
      // as visible.
      if (1 <= grid.getTable().getNumberOfRows()) {
        addAggregationRowForResultListTotal(contentStringBuilder);
      }
    }
    addDataForDynamicRendering(stringBuilder, contentStringBuilder);
    stringBuilder.append(HTMLHelper.closeTable());
    stringBuilder.append(HTMLHelper.createResizeSplitter());
    addFooterFilters(stringBuilder);
    stringBuilder.append("</div>"); // end resultlist div
    stringBuilder.append(getGrid().generateHiddenVariables());
    stringBuilder.append(HTMLHelper.closeForm());
    return stringBuilder;
  }

  /**
   * The icon reflects the first row of the group. Tasks are tested first and folders before
   * documents, so folder rows get the folder image rather than the document one; when nothing
   * matches, no wrapper div is written.
   */
  private StringBuilder generateIconForGroup(GroupedTreeViewGroup group) {
    StringBuilder iconStringBuilder = new StringBuilder();
    String imageName = "";
    Row row = group.getGroupRows().get(0);
    if (isTaskObject(row)) {
      imageName = getImageDivForTask(row);
    } else if (isFolderObject(row)) {
      imageName = HTMLHelper.createImgDiv("images/icons2015/grid", "folder_open.png", "", "", 16, 16, "", null);
    } else if (isDocumentObject(row)) {
      imageName = getImageDivForDocument(row);
    }
    if (!imageName.isEmpty()) {
      iconStringBuilder.append("<div style=\"display:inline-block;vertical-align:middle\">" + imageName + "</div>");
    }
    return iconStringBuilder;
  }

  /**
   * Always attaches the task's process instance ID as piid and the ACTIVE status name as
   * taskstatus to the task icon.
   */
  private HTMLHelper.Parameters[] generateParameter(ITask task) {
    List<HTMLHelper.Parameters> parameterList = new ArrayList<>();
    HTMLHelper.Parameters piidParam = new HTMLHelper.Parameters("piid", task.getProcessInstanceID());
    parameterList.add(piidParam);
    HTMLHelper.Parameters taskStatusParam = new HTMLHelper.Parameters("taskstatus", TaskStatus.ACTIVE.name());
    parameterList.add(taskStatusParam);
    return parameterList.toArray(new HTMLHelper.Parameters[parameterList.size()]);
  }

  /**
   * The cell order is row number, indent, checkbox, lock status, icon, object tree column (not for
   * audit trails), and then the remaining data columns. The row ID is derived from the row number,
   * so the tbody and the checkbox refer to the same ID.
   */
  private StringBuilder generateRow(Row row, boolean alternateTrigger, boolean isFirst) {
    StringBuilder stringBuilder = new StringBuilder(512);
    stringBuilder.append(grid.addTbodyForRow(getAlternateRowColorClassName(row, alternateTrigger), getRowId(row), row));
    stringBuilder.append(addGridRowTr(row));
    addRowNumberColumn(stringBuilder, row);
    addInitialEmptyRowColumn(stringBuilder, isFirst);
    addCheckBoxColumn(stringBuilder, row, getRowId(row));
    addLockStatusColumn(stringBuilder, row);
    addIconColumn(stringBuilder, row);
    if (!(grid instanceof AuditTrailComponent)) {
      addObjectTreeColumn(stringBuilder, row, isFirst);
    }
    addColumns(row, stringBuilder);
    stringBuilder.append(HTMLHelper.closeTR());
    stringBuilder.append(HTMLHelper.closeTbody());
    return stringBuilder;
  }

  /**
   * Returns null when the selected row does not hold a document, which then reaches the
   * display-name helper unchanged.
   */
  private IDocument getCurrentOrNewestVersionFromGroup(GroupedTreeViewGroup group) {
    Row row = getCurrentOrNewestVersionRowFromGroup(group);
    IDocument result = null;
    if (row.getObject() instanceof IDocument) {
      result = (IDocument) row.getObject();
    }
    return result;
  }

  /**
   * The first row whose document is the current version wins and stops the scan. Otherwise the
   * highest SortableVersion above "0" wins; for example, versions 1.0, 2.1 and 1.5 with none
   * current select the 2.1 row. If nothing beats "0", the first row of the group is kept.
   */
  private Row getCurrentOrNewestVersionRowFromGroup(GroupedTreeViewGroup group) {
    SortableVersion sortableVersion = new SortableVersion("0");
    Row row = group.getGroupRows().get(0);
    for (Row groupRow : group.getGroupRows()) {
      if (groupRow.getObject() instanceof IDocument) {
        IDocument testDoc = (IDocument) groupRow.getObject();
        if (testDoc.isCurrentVersion()) {
          row = groupRow;
          break;
        } else {
          String testVersion = BluelineHelper.getDocumentVersionNumber(testDoc);
          SortableVersion testSortableVersion = new SortableVersion(testVersion);
          if (testSortableVersion.compareTo(sortableVersion) > 0) {
            sortableVersion = testSortableVersion;
            row = groupRow;
          }
        }
      }
    }
    return row;
  }

  /**
   * The header tbody is marked as group level 0 and opens the tree group context menu on
   * right-click. Its toggle image calls openCloseSubTree with the form name and group ID, and the
   * label cell spans the full width from getTableColumnsCountIncludingCheckbox.
   */
  private String getGroupRow(GroupedTreeViewGroup group) {
    StringBuilder stringBuilder = new StringBuilder();
    Map<String, String> additionalAttributes = new HashMap<>();
    additionalAttributes.put("data-group-level", "0");
    additionalAttributes.put("oncontextmenu", "return getMainWindow().showTreeGroupContextMenu(tabsession,event);");
    stringBuilder.append(HTMLHelper.createTbody("grouprow", "", GridHelper.TbodyType.GROUP_ROW, additionalAttributes));
    stringBuilder.append(HTMLHelper.createTR("", "", null));
    addInitialEmptyGroupRowColumn(stringBuilder);
    StringBuilder groupDisplayNameBuilder = new StringBuilder();
    String javaScriptFunction = "openCloseSubTree(" + grid.getHtmlFormNameForJavaScript() + ",'" + group.getGroupId() + "'); return false;";
    groupDisplayNameBuilder.append(HTMLHelper.createTreeOpenStateImage(!group.isOpen(), javaScriptFunction));
    groupDisplayNameBuilder.append(getIconForGroupRow(group));
    groupDisplayNameBuilder.append(" " + group.getGroupName());
    int colSpan = getTableColumnsCountIncludingCheckbox();
    stringBuilder.append(HTMLHelper.createTD(groupDisplayNameBuilder.toString(), "cell", null, colSpan, 0, -1));
    stringBuilder.append(HTMLHelper.closeTR());
    stringBuilder.append(HTMLHelper.closeTbody());
    return stringBuilder.toString();
  }

  /**
   * Row and column line settings add border classes, and then every configured custom class name
   * is appended, each separated by a space.
   */
  private String getHitlistClassNameForGroup() {
    String displayClasses = "hitlistbody grouping";
    if (grid.getConfiguration().isGridRowLineEnabled()) {
      displayClasses += " display-bottom-border";
    }
    if (grid.getConfiguration().isGridColumnLineEnabled()) {
      displayClasses += " display-right-border";
    }
    for (String className : getGrid().getConfiguration().getGridCustomClassNames()) {
      displayClasses += " " + className;
    }
    return displayClasses;
  }

  private StringBuilder getIconForGroupRow(GroupedTreeViewGroup group) {
    StringBuilder iconStringBuilder = new StringBuilder();
    if (grid.getConfiguration().showOpenLink()) {
      iconStringBuilder.append(generateIconForGroup(group));
    }
    return iconStringBuilder;
  }

  private String getImageDivForDocument(Row row) {
    IDocument document = (IDocument) row.getObject();
    ISession session = grid.getWebSession().getDMSSession().getSession();
    String imageName;
    if (BluelineHelper.isCheckedOut(document, session)) {
      if (BluelineHelper.isCheckedOutSelf(document, session)) {
        imageName = HTMLHelper.createImgDiv("images/icons2015/grid", "DocCheckedOutSelf.png", "", "", 16, 16, "", null);
      } else {
        imageName = HTMLHelper.createImgDiv("images/icons2015/grid", "DocCheckedOutOther.png", "", "", 16, 16, "", null);
      }
    } else {
      imageName = HTMLHelper.createImgDiv("images/icons2015/grid", "document.png", "", "", 16, 16, "", null);
    }
    return imageName;
  }

  private String getImageDivForTask(Row row) {
    ITask task = (ITask) row.getObject();
    TaskLockingStatus taskLockingStatus = BpmHelperForCSB.getTaskLockingStatus(grid.getWebSession(), task);
    HTMLHelper.Parameters[] parameters = generateParameter(task);
    String imageName;
    if (taskLockingStatus.isLockedByMe()) {
      imageName = HTMLHelper.createImgDiv("images/icons2015/grid", "TaskLocked.png", "", "", 16, 16, "", parameters);
    } else if (taskLockingStatus.isForeignLocked()) {
      imageName = HTMLHelper.createImgDiv("images/icons2015/grid", "TaskLockedOther.png", "", "", 16, 16, "", parameters);
    } else {
      imageName = HTMLHelper.createImgDiv("images/icons2015/grid", "TaskActive.png", "", "", 16, 16, "", parameters);
    }
    return imageName;
  }

  /**
   * The state map lives in the tab's cached grid server state. A group seen for the first time
   * gets a new state that defaults to open and is stored right away, so later requests find it.
   */
  private GroupedTreeViewGroupState getOrCreateState(String stateId) {
    final Map<String, GroupedTreeViewGroupState> stateObjectsMap = grid.getWebSession().getTabFromCache(grid.getTabSessionName()).getGridServerStateObject(grid.getGridId()).getGroupedTreeViewState().getGroupedTreeViewObjects();
    final GroupedTreeViewGroupState state;
    if (stateObjectsMap.containsKey(stateId)) {
      state = stateObjectsMap.get(stateId);
    } else {
      state = new GroupedTreeViewGroupState();
      state.setOpen(true);
      stateObjectsMap.put(stateId, state);
    }
    return state;
  }

  /**
   * Row IDs are one-based; for example, row number 0 becomes row_1.
   */
  private String getRowId(Row row) {
    int rowNr = row.getRowNumber();
    return "row_" + (rowNr + 1);
  }

  /**
   * Data columns plus one for a configured checkbox, plus one always, plus one more for audit
   * trails. For example, 5 columns with a checkbox in a normal grid give 7.
   */
  private int getTableColumnsCountIncludingCheckbox() {
    int numberOfColumns = grid.getTable().getNumberOfColumns();
    if (grid.getConfiguration().getCheckBox() != null) {
      numberOfColumns++;
    }
    numberOfColumns++;
    if (grid instanceof AuditTrailComponent) {
      numberOfColumns++;
    }
    return numberOfColumns;
  }

  /**
   * The request's linkaction parameter selects at most one action; missing parameters are read as
   * empty strings through getValueWithoutNull.
   */
  private void initGroupIdByOpenCloseAction() {
    String linkaction = EvitaWebHelper.getValueWithoutNull(grid.getRequestData().getParameter("linkaction"));
    if ("subtreestate".equals(linkaction)) {
      groupIdByOpenCloseAction = EvitaWebHelper.getValueWithoutNull(grid.getRequestData().getParameter("informationobjectid"));
    } else if ("collapseAll".equals(linkaction)) {
      isCollapseAllAction = true;
    } else if ("expandAll".equals(linkaction)) {
      isExpandAllAction = true;
    }
  }

  private boolean isDocumentObject(Row row) {
    return (row.getObject() instanceof IDocument);
  }

  private boolean isFolderObject(Row row) {
    return (row.getObject() instanceof IFolder);
  }

  /**
   * Audit trail groups are always shown with a header; any other group would only skip its header
   * if the constant were true and the group had exactly one row.
   */
  private boolean isShowSingleRowAtFirstHierarchy(GroupedTreeViewGroup group) {
    if (39 == group.getType()) {
      return false;
    } else if (SHOW_SINGLE_ROW_AT_FIRST_HIERARCHY && group.getGroupRows().size() == 1) {
      return true;
    } else {
      return false;
    }
  }

  private boolean isTaskObject(Row row) {
    return row.getObject() instanceof ITask;
  }

  /**
   * The link action must be read before the loop, because each new group's open state is decided
   * as it is created. Tasks are tested first, then documents (including folders), then audit
   * records; rows holding any other object join no group and are not rendered.
   */
  private void prepareFlatHierarchyTreeView() {
    Map<Object, GroupedTreeViewGroup> data = new HashMap<>();
    Table tableOfGrid = grid.getTable();
    initGroupIdByOpenCloseAction();
    int rows = tableOfGrid.getRowMapForDisplay().size();
    for (int rowToRender = 0; rowToRender < rows; rowToRender++) {
      Row row = tableOfGrid.getRowFromDisplayMap(rowToRender);
      Object rowObject = row.getObject();
      if (rowObject instanceof ITask) {
        addTaskObjectToTree(data, row);
      } else if (rowObject instanceof IDocument) {
        addDocumentObjectToTree(data, row);
      } else if (rowObject instanceof IAuditRecord) {
        addAuditRecordToTree(data, row);
      }
    }
    setTreeGroupNames(data);
    sortTreeViewGroups(data);
  }

  /**
   * Names are assigned only after every row is grouped, because document naming looks at all rows
   * in a group to find the current or newest version.
   */
  private void setTreeGroupNames(Map<Object, GroupedTreeViewGroup> data) {
    Collection<GroupedTreeViewGroup> values = data.values();
    for (GroupedTreeViewGroup group : values) {
      generateGroupName(group);
    }
  }

  /**
   * A treenodesorting request with exactly ASC or DESC overrides the stored order and saves it to
   * the cached state; any other request keeps the stored order. The groups are then sorted in
   * place.
   */
  private void sortTreeViewGroups(Map<Object, GroupedTreeViewGroup> data) {
    sortedTreeViewGroups.addAll(data.values());
    GroupedTreeViewState groupedTreeViewState = grid.getWebSession().getTabFromCache(grid.getTabSessionName()).getGridServerStateObject(grid.getGridId()).getGroupedTreeViewState();
    Sorting sortorder = groupedTreeViewState.getSortOrder();
    ITAComponent.RequestData requestData = grid.getRequestData();
    String linkaction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("linkaction"));
    if ("treenodesorting".equals(linkaction)) {
      String sortorderString = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("sortorder"));
      if (!sortorderString.isEmpty() && "ASC".equals(sortorderString)) {
        sortorder = Sorting.ASC;
        groupedTreeViewState.setSortOrder(sortorder);
      } else if (!sortorderString.isEmpty() && "DESC".equals(sortorderString)) {
        sortorder = Sorting.DESC;
        groupedTreeViewState.setSortOrder(sortorder);
      }
    }
    applyGroupSorting(sortorder);
  }

  /**
   * Precedence runs collapse-all, then expand-all, then a toggle for the group named in the
   * request, then the stored state, and each change is written back to the cached state. For
   * example, a stored open group named by a subtreestate request becomes closed and stays closed
   * afterwards.
   */
  private boolean updateOpenState(String groupId) {
    boolean isOpen;
    final GroupedTreeViewGroupState state = getOrCreateState(groupId);
    if (isCollapseAllAction) {
      state.setOpen(false);
      isOpen = false;
    } else if (isExpandAllAction) {
      state.setOpen(true);
      isOpen = true;
    } else if (groupId.equals(groupIdByOpenCloseAction)) {
      state.setOpen(!state.isOpen());
      isOpen = state.isOpen();
    } else {
      isOpen = state.isOpen();
    }
    return isOpen;
  }
}

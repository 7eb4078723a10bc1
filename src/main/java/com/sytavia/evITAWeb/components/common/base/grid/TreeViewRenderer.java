/*
 * Renders a grid's rows as a tree, nesting the tasks of one process instance under their parent
 * tasks by task number; any other information object stands alone as a root. getTreeView first
 * calls prepareTreeView to build the root lists in piTreeViewObjects and may toggle one node's
 * open state from the request. It then orders all roots by table position and walks them through
 * addRows, addRowAndChildren and renderRow, descending only into open nodes. The open or closed
 * state of each process instance and task ID is kept in the tab's grid server-state cache in the
 * web session, and defaults to open. With elementIds null the output is the full grid HTML;
 * otherwise it is a JSON object that maps each requested row ID to that row's HTML.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.session.objects.cache.GridCacheServerStateTreeViewObject;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.KeyObject;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.TreeViewObject;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.common.table.rows.RowConfiguration;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.wfl.bpmline.BpmLineException;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class TreeViewRenderer extends AbstractGridViewRenderer {
    private static final Logger LOG = Logger.getLogger(AbstractGridViewRenderer.class);
    private static final String STYLE_SPECIAL_COLUMN_NO_BORDER = "no-right-border";

    /**
     * Null selects full rendering of the grid; otherwise it holds the row IDs (as produced by
     * HTMLHelper.getId) whose rows alone are rendered and returned as JSON.
     */
    private Set<String> elementIds;
    /**
     * Passed on to the checkbox cell rendering in renderRow.
     */
    private boolean fromCube = false;
    /**
     * Roots of the tree, keyed by process instance ID for tasks or by "NO_PI" plus the row number
     * for other objects; each list holds that key's top-level nodes with their children attached.
     * prepareTreeView only adds to this map and nothing here clears it, so a second getTreeView
     * call on the same instance builds on the first call's entries.
     */
    private Map<String, List<TreeViewObject>> piTreeViewObjects = new HashMap<>();
    /**
     * Running count of renderRow calls, reset by addRows; it forms the "row_N" IDs and decides the
     * odd/even row colouring.
     */
    private int rowCount = 0;

    public TreeViewRenderer(Set<String> elementIds) {
        super();
        this.elementIds = elementIds;
    }
    
    public StringBuilder getTreeView() throws EvitaWebException {
        long startTime = System.currentTimeMillis(); 
        prepareTreeView();
        // The toggle has to run after prepareTreeView has created the nodes and before the depth
        // and the rows are computed, so that the clicked node's new state affects both the tree
        // width and which children are rendered.
        if ("subtreestate".equals(EvitaWebHelper.getValueWithoutNull(grid.getRequestData().getParameter("linkaction")))) {
            updateTreeViewOpenCloseStateForSelection(EvitaWebHelper.getValueWithoutNull(grid.getRequestData()
                    .getParameter("informationobjectid")));
        }
        // create gui
        Map<Integer, TreeViewObject> objectsToDisplay = new TreeMap<>();
        // A TreeMap keyed by table number puts the roots of all process instances back into
        // display-table order. The keys cannot collide, because prepareTreeView gives every node
        // its own row index.
        Iterator<List<TreeViewObject>> rootItems = piTreeViewObjects.values().iterator();
        while (rootItems.hasNext()) {
            List<TreeViewObject> treeViewObjects = rootItems.next();
            Iterator<TreeViewObject> rootItemInPI = treeViewObjects.iterator();
            while (rootItemInPI.hasNext()) {
                TreeViewObject treeViewObject = rootItemInPI.next();
                objectsToDisplay.put(treeViewObject.getTableNr(), treeViewObject);
            }
        }
        // The hierarchy depth counts only levels reachable through open nodes, so collapsing a
        // subtree can make the tree columns narrower.
        grid.setTreeModeHierarchyLevelColspan(getMaxHierarchy() + 1);
        long duration = System.currentTimeMillis() - startTime;
        LOG.debug("time taken to prepare tree view =" + duration + "ms");

        StringBuilder allRows = new StringBuilder(512);
        // Full rendering produces, in order: the grid base, the header table, the body rows, the
        // optional aggregation row, navigation, the selected filters, hidden variables, the
        // splitter and the form close.
        if (elementIds == null) {
            createHitlistBase(grid.getConfiguration(), allRows);
            // The body table's class list is built from the border flags and the configured custom
            // class names, separated by spaces.
            StringBuilder additionalTableClass = new StringBuilder();
            additionalTableClass.append("hitlistbody");
            if (grid.getConfiguration().isGridRowLineEnabled()) {
                additionalTableClass.append(" display-bottom-border");
            }
            if (grid.getConfiguration().isGridColumnLineEnabled()) {
                additionalTableClass.append(" display-right-border");
            }

            for (String customClass : getGrid().getConfiguration().getGridCustomClassNames()) {
                additionalTableClass.append(" ").append(customClass);
            }

            appendColumnStyle(allRows);
            
            allRows.append(HTMLHelper.createTable(additionalTableClass.toString(), "hitlistbody", null, 0, 0, 0));
            allRows.append(HTMLHelper.createTbody("","headerRow", null, null));
            new FilterRenderer(grid).createHeaderRow(allRows);
            allRows.append(HTMLHelper.closeTbody());

            // Body rows are collected apart from allRows and handed to addDataForDynamicRendering
            // together with it.
            StringBuilder rows = new StringBuilder();
            addRows(rows, objectsToDisplay);
            // The aggregation row follows the data rows inside the same body content.
            if (grid.getAggregationResultRow().isVisible()) {
                rows.append(getAggregationRowForResultList());
            }
            addDataForDynamicRendering(allRows, rows);
            
            allRows.append(HTMLHelper.closeTable());
            
            // The navigation table is added only for a non-null, non-empty navigation string.
            if (getGrid().getNavigation() != null && !"".equals(getGrid().getNavigation())) {
                allRows.append(HTMLHelper.createTable());
                allRows.append(HTMLHelper.createTR("palezone", "", null));
                allRows.append(HTMLHelper.createTD(getGrid().getNavigation(), "palezone", null, 0, 0, -1));
                allRows.append(HTMLHelper.closeTR());
                allRows.append(HTMLHelper.closeTable());
            }

            allRows.append(FilterRenderer.getSelectedFilters(grid));
            allRows.append("</div>");
            allRows.append(grid.generateHiddenVariables());
            allRows.append(HTMLHelper.createResizeSplitter());
            allRows.append(HTMLHelper.closeForm());
        } else {
            // only add rows
            addRows(allRows, objectsToDisplay);
        }
        return allRows;
    }
    
    public boolean isFromCube() {
        return fromCube;
    }

    /**
     * Renders one tree node as a tr, wrapped in its own tbody in full mode. colTreeSpace is the
     * node's depth and widens the toggle cell, while the title cell gets treeSpanRow -
     * colTreeSpace, so the two cells together always span treeSpanRow + 1. Example: with
     * treeSpanRow 4, depth 0 gives spans 1 and 4, and depth 2 gives spans 3 and 2.
     */
    public StringBuilder renderRow(TreeViewObject rowItemInPI, int colTreeSpace, int treeSpanRow) {
        // The counter advances before the visibility check, so hidden rows still use up a row ID
        // number and shift the colouring parity.
        rowCount++;
        GridConfiguration conf = getGrid().getConfiguration();

        StringBuilder rowbd = new StringBuilder(512);

        Row row = rowItemInPI.getRow();
        Object obj = row.getObject();
        RowConfiguration rowConfig = row.getConfiguration();
        // Tasks whose isSeen is false are made bold; this is set even on rows that end up not
        // visible.
        if (obj instanceof ITask) {
            // Open tasks shall be displayed bold
            rowConfig.setBold(!((ITask) obj).isSeen());
        }
        // if the row is not visible, don't show it
        if (rowConfig.isVisible()) {
            String rowId = "row_" + rowCount;

            if (elementIds == null) {
                // An odd counter value selects the alternate colour: row_1, row_3 and so on versus
                // row_2, row_4 and so on.
                rowbd.append(grid.addTbodyForRow(getAlternateRowColorClassName(row, rowCount % 2 == 1), rowId, row));
            }
            rowbd.append(addGridRowTr(row));
            // The inner row count is used as the vertical span of the toggle and title cells and,
            // when above zero, causes extra inner rows after the tr.
            int colorBandHeight = getInnerRowCount(); // get the height the grid
                                                      // colour band should have

            rowbd.append(GridViewRenderers.createCheckBoxCellHTML(conf, rowId, row, isFromCube(), getInnerRowCount(),
                    null, true));

            // add number column
            int numberColumn = getGrid().getTable().getColumnNumber("standard_number_column");
            // The number, lock status and open-link columns are drawn at fixed places around the
            // tree cells and are skipped in the general column loop below.
            if (conf.isShowNumbers() && numberColumn >= 0) {
                // add number column
                addColumn(rowItemInPI, numberColumn, rowbd, false);
            } // end: if (configuration.isShowNumbers())
            // add lock status
            int lockStatusColumn = getGrid().getTable().getColumnNumber("lockstatus");
            // The lock status cell needs both a table with columns and a "lockstatus" column.
            if ((getGrid().getTable().getNumberOfColumns() > 0) && (lockStatusColumn >= 0)) {
                addColumn(rowItemInPI, lockStatusColumn, rowbd, false);
            }

            // create the [+] and [-] sign for opening and closing sub trees
            String openCloseSubTre = "";
            // A leaf node gets a blank toggle cell, so every row keeps the same column layout.
            if (rowItemInPI.getChildren().isEmpty()) {
                openCloseSubTre = " ";
            } else {
                // The node's ID is quoted as a JavaScript string argument for the client-side
                // openCloseSubTree call, and the handler returns false so the click does not
                // follow the link.
                String functionCallParam = "'" + rowItemInPI.getTreeInformationObject().getID() + "'";
                String imageLink = "openCloseSubTree(" + grid.getHtmlFormNameForJavaScript() + "," + functionCallParam
                        + "); return false;";
                String openCloseImage = HTMLHelper.createTreeOpenStateImage(!rowItemInPI.isOpen(), imageLink);
                String htmlLink = HTMLHelper.createAnchor("", null);
                openCloseSubTre = htmlLink + openCloseImage + HTMLHelper.closeAnchor();
            }

            rowbd.append(
                    HTMLHelper.createTD(openCloseSubTre, STYLE_SPECIAL_COLUMN_NO_BORDER, "right", colTreeSpace + 1,
                            colorBandHeight, -1));

            // hyperlink to object
            int openLinkColumn = getGrid().getTable().getColumnNumber("standard_icon_column");
            // add open link column
            if (conf.showOpenLink() && openLinkColumn >= 0) {
                // The open-link cell is drawn without a right border.
                addColumn(rowItemInPI, openLinkColumn, rowbd, true);
            }

            // The task's own display string is preferred. A null or empty result falls back to the
            // generic display name, and either one is HTML-escaped before output.
            String columnTitle = "";
            if (obj instanceof ITask) {
                columnTitle = ((ITask) obj).getDisplayString(grid.getSession());
            }
            if (columnTitle == null || "".equals(columnTitle)) {
                columnTitle = DisplayNameHelper.getDisplayName(grid.getWebSession(), obj);
            }
            rowbd.append(
                    HTMLHelper.createTD(OWASPHelper.escapeHtml(columnTitle), null, null, treeSpanRow - colTreeSpace, colorBandHeight, -1));

            // Counts only the cells this loop actually renders; renderAddionalInnerRows receives
            // this count.
            int numberOfHideFirstXColumns = 0;
            for (int i = 0; i < getGrid().getTable().getNumberOfColumns(); i++) {
                // don't render the number, the lock, the open link here
                if (i != lockStatusColumn && i != numberColumn && i != openLinkColumn) {
                    if (addColumn(rowItemInPI, i, rowbd, false)) {
                        // only count the rendered columns
                        numberOfHideFirstXColumns++;
                    }
                }
            }

            rowbd.append(HTMLHelper.closeTR());

            // Inner rows are appended after the closed tr only when the inner row count is
            // positive.
            if (colorBandHeight > 0) {
                renderAddionalInnerRows(rowbd, row, numberOfHideFirstXColumns);
            }

            // Closes the per-row tbody, which is opened only in full mode.
            if (elementIds == null) {
                rowbd.append(HTMLHelper.closeTbody());
            }
        }

        return rowbd;
    }

    public void setFromCube(boolean fromCube) {
        this.fromCube = fromCube;
    }

    // Methods to work with the tree
    // add childs to subTreeViewObject
    private boolean addChildToSubTreeViewObject(TreeViewObject childCandidate, TreeViewObject subTreeViewObject) {
        // Depth-first search that attaches childCandidate under the node whose task number equals
        // the candidate's parent number. Subtrees are entered only through nodes with a smaller
        // task number, so parents must carry lower numbers than their children to be found.
        // Returns whether the candidate was attached. Example: candidate 5 with parent 3 under
        // root 1, which has child 3: 5 > 1 and 3 ≠ 1, so the search enters child 3 (3 < 5), where
        // the parent number matches and 5 is added.
        boolean addedTreeViewObject = false;
        // only check the children of subTreeViewObject if the childCandidate is bigger.
        if (childCandidate.getTaskNr() > subTreeViewObject.getTaskNr()) {
            if (childCandidate.getParentTaskNr() == subTreeViewObject.getTaskNr()) {
                subTreeViewObject.getChildren().add(childCandidate);
                addedTreeViewObject = true;
            } else {
                // check all childen of subTreeViewObject
                Iterator<TreeViewObject> iterator = subTreeViewObject.getChildren().iterator();
                while (iterator.hasNext()) {
                    TreeViewObject nextTreeViewObject = iterator.next();
                    // check if we should check this
                    if (childCandidate.getTaskNr() > nextTreeViewObject.getTaskNr()) {
                        if (addChildToSubTreeViewObject(childCandidate, nextTreeViewObject)) {
                            addedTreeViewObject = true;
                        }
                    }
                }
            }
        }
        return addedTreeViewObject;
    }

    /**
     * Appends one data cell only when the grid shows this column, and returns whether it did.
     * Fixed columns not forced onto the top footer get the row's rowspan, others get 0;
     * noRightBorder adds the no-right-border class.
     */
    private boolean addColumn(TreeViewObject rootItemInPI, int iTableColumn, StringBuilder cellbd,
            boolean noRightBorder) {
        Table table = grid.getTable();
        Column rowColumn = table.getColumn(iTableColumn);
        // if the Table will not display this, don't add the column
        if (grid.isAddColumnToTable(rowColumn, iTableColumn)) {
            Column col = rootItemInPI.getRow().getColumn(iTableColumn);
            Items items = col.getItems();
            String align = getAlignmentStringValue(rowColumn);
            String className = createClassNameForCell(col, rowColumn, items);
            if (noRightBorder) {
                className += " " + STYLE_SPECIAL_COLUMN_NO_BORDER;
            }
            cellbd.append(HTMLHelper.createTD(items, className, align, 0,
                    table.isFixedColumn(rowColumn) && !table.isForcedOnTopFooter(rowColumn) ? getRowspanForColumn(rootItemInPI.getRow()) : 0, iTableColumn));
            return true;
        }
        return false;
    }

    // renders the row and, if it is open, its children; with elementIds set, only the requested rows go into the JSON object
    private void addRowAndChildren(StringBuilder rowbd, TreeViewObject rootItemInPI, int colTreeSpace, int treeSpanRow, JSONObject rows) throws EvitaWebException {
        // Membership is tested by the row object's ID. A BpmLineException from building the ID, or
        // a JSONException from storing the row, is rethrown wrapped in EvitaWebException.
        if (elementIds != null) {
            String id;
            try {
                id = HTMLHelper.getId(rootItemInPI.getRow().getObject(), getGrid().getDoxisServer());
            } catch (BpmLineException x) {
                throw new EvitaWebException(x);
            }
            if (elementIds.contains(id)) {
                try {
                    rows.put(id, renderRow(rootItemInPI, colTreeSpace, treeSpanRow));
                } catch (JSONException x) {
                    throw new EvitaWebException(x);
                }
            }
        }
        else {
            rowbd.append(renderRow(rootItemInPI, colTreeSpace, treeSpanRow));
        }
        // Children of an open node are visited even when that node itself was not requested, so a
        // requested row deep inside an open subtree is still reached.
        if (rootItemInPI.isOpen()) {
            Iterator<TreeViewObject> subItems = rootItemInPI.getChildren().iterator();
            while (subItems.hasNext()) {
                TreeViewObject next = subItems.next();
                // Each level adds one to colTreeSpace, which renderRow turns into indentation.
                addRowAndChildren(rowbd, next, colTreeSpace + 1, treeSpanRow, rows);
            }
        } 
    }

    /**
     * Walks the roots in table-number order. treeSpanRow is 1 plus the deepest open level; for
     * example, a root with one open level of children gives depth 2 and treeSpanRow 3.
     */
    private void addRows(StringBuilder allRows, Map<Integer, TreeViewObject> objectsToDisplay) throws EvitaWebException {
        JSONObject rows = new JSONObject();
        int colTreeSpace = 0;
        int treeSpanRow = 1 + getMaxHierarchy();

        // put rows within TBODY's:
        Iterator<TreeViewObject> treeViewObjects = objectsToDisplay.values().iterator();
        // The reset makes row IDs start again at row_1 for each call.
        rowCount = 0;
        while (treeViewObjects.hasNext()) {
            TreeViewObject rootItemInPI = treeViewObjects.next();
            addRowAndChildren(allRows, rootItemInPI, colTreeSpace, treeSpanRow, rows);
        } // end: while (treeViewObjects.hasNext())
        // In partial mode the JSON object holding the requested rows is written into allRows as
        // its text form.
        if (elementIds != null) {
            StringWriter sw = new StringWriter();
            try {
                rows.write(sw);
            } catch (JSONException x) {
                throw new EvitaWebException(x);
            }
            allRows.append(sw.toString());
        }
    }
    
    /**
     * numOfExtraCols starts at getMaxHierarchy() + 2, which equals the combined span of the toggle
     * and title cells in renderRow (treeSpanRow + 1). It grows by one each for the number and
     * open-link columns when they are shown, and the aggregation title cell spans all of them.
     * Example: depth 2 with numbers and open link shown gives 2 + 2 + 1 + 1 = 6.
     */
    private StringBuilder getAggregationRowForResultList() {
        StringBuilder rowbd = new StringBuilder();

        int numOfExtraCols = (getMaxHierarchy() + 2);

        // count if select checkbox column,number column, and open link column is shown
        if (grid.getConfiguration().isShowNumbers()) {
            numOfExtraCols++;
        }
        if (grid.getConfiguration().showOpenLink()) {
            numOfExtraCols++;
        }

        Table t = grid.getTable();
        int numOfCols = t.getNumberOfColumns();

        // The empty row spans all table columns plus the extra columns.
        rowbd.append(getAggregationResultEmptyRow(numOfCols + numOfExtraCols));

        rowbd.append(HTMLHelper.createTbody("aggregation-zone aggregation-zone-total", "",
                GridHelper.TbodyType.AGGRE_ZONE, null));
        // row containing the aggregation
        rowbd.append(HTMLHelper.createTR("aggregationresultrow", null, null));
        rowbd.append(HTMLHelper.createTD(getAggregationRowTitle(), "resultlistaggregationrowtotal", "left",
                numOfExtraCols, 0, getAggregationRowTooltip(), -1));

        for (int i = 0; i < numOfCols; i++) {
            Column col = t.getColumn(i);
            // Hidden columns and base columns get no aggregation cell.
            if (grid.isAddColumnToTable(col, i) && !Grid.isBaseColumn(t, i)) {
                String value = AggregationDescriptorValueCalculator.calculate(grid.getWebSession(), t, i, null);
                // Only the exact string "NaN" is replaced by the warning icon; a null value passes
                // through unchanged.
                if (value != null && "NaN".equals(value)) {
                    value = HTMLHelper.createWarnIcon(
                            grid.getWebSession().getLocalization().getLocaleString("TXT_INVALID_RESULT_FOR_AGGREGATION"));
                }
                String align = getAlignmentStringValue(col);
                String tooltip = AggregationDescriptorValueCalculator.getTooltip(grid.getTable(), i);
                rowbd.append(HTMLHelper.createTD(value, "resultlistaggregationrowtotal colStyle" + i, align, 1, 0, tooltip, i));
            }
        }
        rowbd.append(HTMLHelper.closeTR());

        rowbd.append(HTMLHelper.closeTbody());

        return rowbd;
    }

    /**
     * Returns the deepest level reachable from this node through open nodes only, counting from
     * colTreeSpace; a closed node returns its own level whatever its children. Example: an open
     * root at level 1 with an open child that has a leaf child gives 3; if that child were closed,
     * the result is 2.
     */
    private int getHierarchyLevelForOpenChildren(TreeViewObject rootItemInPI, int colTreeSpace) {
        int maxTreeLevel = colTreeSpace;
        if (rootItemInPI.isOpen()) {
            Iterator<TreeViewObject> subItems = rootItemInPI.getChildren().iterator();
            while (subItems.hasNext()) {
                TreeViewObject next = subItems.next();
                int currentMaxHierarchyLevel = getHierarchyLevelForOpenChildren(next, colTreeSpace + 1);
                if (currentMaxHierarchyLevel > maxTreeLevel) {
                    maxTreeLevel = currentMaxHierarchyLevel;
                }
            }
        }
        return maxTreeLevel;
    }

    /**
     * Starts at 1, so an empty tree, or one made only of closed roots, yields 1; otherwise the
     * result is the maximum over all roots, each starting at level 1.
     */
    private int getMaxHierarchy() {
        int maxHierarchy = 1;
        Iterator<List<TreeViewObject>> rootItems = piTreeViewObjects.values().iterator();
        while (rootItems.hasNext()) {
            List<TreeViewObject> treeViewObjects = rootItems.next();
            Iterator<TreeViewObject> rootItemInPI = treeViewObjects.iterator();
            while (rootItemInPI.hasNext()) {
                TreeViewObject treeViewObject = rootItemInPI.next();
                int currentMaxHierarchyLevel = getHierarchyLevelForOpenChildren(treeViewObject, 1);
                if (currentMaxHierarchyLevel > maxHierarchy) {
                    maxHierarchy = currentMaxHierarchyLevel;
                }
            }
        }
        return maxHierarchy;
    }

    /**
     * Returns the cached open/closed state for a task. When there is none, it creates a state that
     * defaults to open and registers it in the tab's grid server state, so
     * updateTreeViewObjectOpenClose can later find it under the same process instance and task ID.
     * existingSessionObjects collects the states handled in this pass, one map per process
     * instance.
     */
    private GridCacheServerStateTreeViewObject prepareSessionObject(String processInstanceID, String taskID, Map<String,  Map<String, GridCacheServerStateTreeViewObject>> existingSessionObjects) {
        
        Map<String, Map<String, GridCacheServerStateTreeViewObject>> allPITreeViewObjects = grid.getWebSession()
                .getTabFromCache(grid.getTabSessionName()).getGridServerStateObject(grid.getGridId())
                .getPiTreeViewObjects();
        // piTreeViewObjects stores the current selections of the tree-view objects. Key: processInstanceID, value: map with taskID as the
        // key and a GridCacheServerStateTreeViewObject as the value
         Map<String, GridCacheServerStateTreeViewObject> existingSessionObjectsInProcess = new HashMap<>(); 
        // The local per-process map is created on the first use of a process instance ID and
        // reused afterwards.
        if (existingSessionObjects.containsKey(processInstanceID)) {
            existingSessionObjectsInProcess = existingSessionObjects.get(processInstanceID);
        } else {
            existingSessionObjects.put(processInstanceID, existingSessionObjectsInProcess);
        }

        GridCacheServerStateTreeViewObject sessionTreeViewObject = new GridCacheServerStateTreeViewObject();
        sessionTreeViewObject.setOpen(true); // default value is true
        // A known process instance reuses its cached map. For an unknown one, the local
        // per-process map itself is stored in the session, so later tasks of that process, put
        // into that map below, also land in the session cache.
        if (allPITreeViewObjects.containsKey(processInstanceID)) {
            Map<String, GridCacheServerStateTreeViewObject> sessionObjectsInPI = allPITreeViewObjects.get(processInstanceID);
            if (sessionObjectsInPI.containsKey(taskID)) {
                sessionTreeViewObject = sessionObjectsInPI.get(taskID);
            } else {
                sessionObjectsInPI.put(taskID, sessionTreeViewObject);
            }
        } else {
            allPITreeViewObjects.put(processInstanceID, existingSessionObjectsInProcess);
        }

        // Recorded locally in every case, whether the state came from the cache or was just
        // created.
        existingSessionObjectsInProcess.put(taskID, sessionTreeViewObject);
        
        return sessionTreeViewObject;        
    }

    /**
     * Visits rows in display order and builds per-process trees in piTreeViewObjects. A new task
     * becomes a child of any root that is its parent, adopts (as a copy) any root that is its
     * child, or is pushed into a root's subtree; if no parent was found, it becomes a root itself.
     * Roots adopted by a later parent are removed only after all rows are processed, because
     * removing them during the scan of that same list would make its iterator throw
     * ConcurrentModificationException.
     */
    private void prepareTreeView() {
        // group the rows
        
        Table t = getGrid().getTable();
        // used to remove all children that should not be here.
        List<TreeViewObject> unassignedSubTasks = new LinkedList<>();
        // step 1: put all rows into a list of RootTreeViewObject's:

        // save the tree view sessions objects (open, closed objects) in a new map first.
        Map<String, Map<String, GridCacheServerStateTreeViewObject>> existingSessionObjects = new HashMap<>();

        Map<KeyObject, Row> rowsToDisplay = t.getRowMapForDisplay();
        // i indexes the display map and doubles as the table number that orders the roots later.
        for (int i = 0; i < rowsToDisplay.size(); i++) {
            // get the corresponding row in the internal table that manages the rows (t)
            Row rowItem = t.getRowFromDisplayMap(i);

            if (rowItem.getObject() instanceof ITask) {
                ITask task = (ITask) rowItem.getObject();
                String processInstanceID = task.getProcessInstanceID();

                GridCacheServerStateTreeViewObject sessionTreeViewObject = prepareSessionObject(processInstanceID, task.getID(), existingSessionObjects);

                TreeViewObject treeViewObject = new TreeViewObject();
                treeViewObject.setRow(rowItem);
                treeViewObject.setTableNr(i);
                treeViewObject.setTaskNr(task.getNumber());
                treeViewObject.setParentTaskNr(task.getParentNumber());
                treeViewObject.setTreeInformationObject(task);
                // A task without cached state starts open, which is the default set by
                // prepareSessionObject.
                treeViewObject.setOpen(sessionTreeViewObject.isOpen());

                // if we don't have that process instance ID yet, put it into its own slot:
                if (!piTreeViewObjects.containsKey(processInstanceID)) {
                    List<TreeViewObject> treeViewObjects = new LinkedList<>();
                    treeViewObjects.add(treeViewObject);
                    piTreeViewObjects.put(processInstanceID, treeViewObjects);
                } else {
                    // take the session list
                    List<TreeViewObject> treeViewObjects = piTreeViewObjects.get(processInstanceID);
                    // check if we find any child/parent combination
                    boolean assignedToParent = false;
                    Iterator<TreeViewObject> rootTasksInSession = treeViewObjects.iterator();
                    while (rootTasksInSession.hasNext()) {
                        TreeViewObject rootTreeViewObjectInSession = rootTasksInSession.next();
                        // check parent:
                        if (rootTreeViewObjectInSession.getTaskNr() == task.getParentNumber()) {
                            // the current added object is a child of the previous added
                            // rootTreeViewObjectInSession object
                            rootTreeViewObjectInSession.getChildren().add(treeViewObject);
                            assignedToParent = true;
                        }
                        // check child:
                        else if (rootTreeViewObjectInSession.getParentTaskNr() == task.getNumber()) {
                            // the previous added rootTreeViewObjectInSession object is a child
                            // of the current added object
                            // copy the previous root object
                            TreeViewObject sameObjAsRooTreeViewObjectInSession = new TreeViewObject();
                            sameObjAsRooTreeViewObjectInSession.setRow(rootTreeViewObjectInSession.getRow());
                            sameObjAsRooTreeViewObjectInSession
                                    .setTableNr(rootTreeViewObjectInSession.getTableNr());
                            sameObjAsRooTreeViewObjectInSession
                                    .setTaskNr(rootTreeViewObjectInSession.getTaskNr());
                            sameObjAsRooTreeViewObjectInSession
                                    .setParentTaskNr(rootTreeViewObjectInSession.getParentTaskNr());
                            sameObjAsRooTreeViewObjectInSession
                                    .setTreeInformationObject(
                                            rootTreeViewObjectInSession.getTreeInformationObject());
                            sameObjAsRooTreeViewObjectInSession.setOpen(rootTreeViewObjectInSession.isOpen());
                            // add the children of rootTreeViewObjectInSession as children of
                            // sameAsRooTreeViewObjectInSession
                            sameObjAsRooTreeViewObjectInSession.setChildren(rootTreeViewObjectInSession.getChildren());
                            // add the copy of rootTreeViewObjectInSession (sameAsRooTreeViewObjectInSession)
                            // as a child of the new object
                            treeViewObject.getChildren().add(sameObjAsRooTreeViewObjectInSession);
                            // add rootTreeViewObjectInSession into the list should get removed, because it has
                            // become a child
                            unassignedSubTasks.add(rootTreeViewObjectInSession);
                        }
                        // check if this object is a subobject of any previous one:
                        else if (rootTreeViewObjectInSession.getTaskNr() < task.getNumber() && !assignedToParent) {
                            assignedToParent = addChildToSubTreeViewObject(treeViewObject, rootTreeViewObjectInSession);
                        }
                    }

                    // if we found no parent we just put the row as root elemt in the list
                    if (!assignedToParent) {
                        treeViewObjects.add(treeViewObject);
                    }
                }
            } else if (rowItem.getObject() instanceof IInformationObject) {
                // current row is a simple row
                // --> put it into its own slot
                List<TreeViewObject> treeViewObjects = new LinkedList<>();
                TreeViewObject treeViewObject = new TreeViewObject();
                treeViewObject.setRow(rowItem);
                treeViewObject.setTableNr(i);
                treeViewObject.setTreeInformationObject((IInformationObject) rowItem.getObject());
                treeViewObjects.add(treeViewObject);

                // use the rowNumber for the map as the row has no process instance id.
                piTreeViewObjects.put("NO_PI" + rowItem.getRowNumber(), treeViewObjects);
            }
        }
        // remove all unassigned SubTasks
        Iterator<TreeViewObject> iterator = unassignedSubTasks.iterator();
        while (iterator.hasNext()) {
            TreeViewObject subTreeViewObject = iterator.next();
            Iterator<List<TreeViewObject>> rootItems = piTreeViewObjects.values().iterator();
            while (rootItems.hasNext()) {
                List<TreeViewObject> children = rootItems.next();
                children.remove(subTreeViewObject);
            }
        }

    }

    /**
     * Depth-first search for the node whose information object ID equals taskID. The search
     * follows getChildren whatever the open state, and it stops descending at the match. The match
     * is toggled, its row is marked checked, and the new state is written into the cached state
     * object that prepareSessionObject registered for that process instance and task.
     */
    private void updateTreeViewObjectOpenClose(String processInstanceID, String taskID, TreeViewObject node) {
        if (node.getTreeInformationObject().getID().equals(taskID)) {
            node.getRow().getConfiguration().setChecked(true);
            if (node.isOpen()) {
                node.setOpen(false);
            } else {
                node.setOpen(true);
            }
            GridCacheServerStateTreeViewObject sessionObject = (GridCacheServerStateTreeViewObject) ((Map<?, ?>) grid.getWebSession().getTabFromCache(grid.getTabSessionName()).getGridServerStateObject(grid.getGridId()).getPiTreeViewObjects().get(processInstanceID)).get(taskID); 
            sessionObject.setOpen(node.isOpen());
        } else {
            Iterator<TreeViewObject> iterator = node.getChildren().iterator();
            while (iterator.hasNext()) {
                TreeViewObject treeViewObject = iterator.next();
                updateTreeViewObjectOpenClose(processInstanceID, taskID, treeViewObject);
            }
        }
    }

    /**
     * Searches every root under every key, passing the key as the process instance ID; the toggle
     * is applied wherever a node with that ID is found.
     */
    private void updateTreeViewOpenCloseStateForSelection(String taskID) {
        Iterator<Map.Entry<String, List<TreeViewObject>>> iterator = piTreeViewObjects.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<TreeViewObject>> entry = iterator.next();
            String processInstanceID = entry.getKey();
            List<TreeViewObject> treeViewObjects = entry.getValue();
            Iterator<TreeViewObject> rootItems = treeViewObjects.iterator();
            while (rootItems.hasNext()) {
                TreeViewObject rootItem = rootItems.next();
                updateTreeViewObjectOpenClose(processInstanceID, taskID, rootItem);
            }
        }
    }
}

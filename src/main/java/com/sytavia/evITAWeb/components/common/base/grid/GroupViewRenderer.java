/*
 * Renders a grid whose rows are grouped by one or more columns, either as a full HTML table or as
 * JSON holding only selected rows. prepareGroupView runs first: it applies the request's refresh,
 * expand-all, collapse-all or single-group toggle to the group open states cached in the session
 * tab, then builds a tree of GroupObject nodes from each display row's grouping values and sorts
 * it. The full render walks that tree: each group header row, then the children of open groups
 * recursively, then data rows and optional aggregation rows. The action flags and toggled group id
 * stay on the instance and are read through the public getters.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.blueline.metaDataComponents.ColumnValueFormatRule;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.server.session.objects.cache.GridCacheServerStateGroupObject;
import com.sytavia.cube.server.session.objects.cache.GridCacheServerStateObject;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.aggregation.AggregationHtmlRenderHelper;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.ColumnValueFormatRuleConverter;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.groupview.GroupObject;
import com.sytavia.evITAWeb.components.common.table.groupview.GroupRowObject;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupViewRenderer extends AbstractGridViewRenderer {

	private static final Logger LOG = Logger.getLogger(AbstractGridViewRenderer.class);

	/**
	 * Set only when the request's linkaction is expandall, case-insensitively; the matching
	 * collapse flag works the same way.
	 */
	private boolean collapseAllAction = false;

	/**
	 * Null selects the full table render; a non-null set selects the JSON render of just these row
	 * ids.
	 */
	private Set<String> elementIds;
	private boolean expandAllAction = false;
	private GroupObject groupObjectTree;

	/**
	 * Stays empty unless the request carries a "link" action, in which case it holds the linkgroup
	 * parameter.
	 */
	private String openCloseGroupActionId = "";

	public GroupViewRenderer(Set<String> elementIds) {
		this.elementIds = elementIds;
	}

	/**
	 * Calls prepareGroupView before either branch, so cached open states are updated even when
	 * only JSON for single rows is returned.
	 */
	public StringBuilder getGroupView() throws EvitaWebException {
		prepareGroupView();
		StringBuilder sb = null;

		if (this.elementIds == null) {
			sb = createHtmlStringBuilder();
		} else {
			sb = generateHtmlForNewElements();
		}

		return sb;
	}

	public String getOpenCloseActionId() {
		return this.openCloseGroupActionId;
	}

	public boolean isCollapseAllAction() {
		return this.collapseAllAction;
	}

	public boolean isExpandAllAction() {
		return this.expandAllAction;
	}

	public boolean isFromCube() {
		return getGrid().isFromCube();
	}

	/**
	 * With expand depth 2, levels 1 and 2 open by default and level 3 starts closed, unless the
	 * grid opens all hierarchies.
	 */
	public boolean isOpenByDefault(int group_level) {
		return getGrid().isOpenAllHierarchies()
				|| group_level <= getGrid().getConfiguration().getExpandDepth();
	}

	/**
	 * Builds a one-row tbody; group is null for the grand total row. The title cell spans the
	 * grouping columns plus the optional number and open-link columns, so 2 grouped columns with
	 * both options give a colspan of 4. Each shown non-base column gets its aggregate for this
	 * group, with "NaN" replaced by a localized warning icon.
	 */
	private void addAggregationRowForResultList(GroupObject group, StringBuilder sb, boolean isTotalRow) {

		String cssClass;
		String titleCssClass;
		if (isTotalRow) {
			cssClass = "resultlistaggregationrowtotal";
			titleCssClass = "resultlistaggregationrowtotal";
		} else {
			cssClass = "resultlistaggregationrowgroup";
			titleCssClass = "resultlistaggregationrowgroup";
		}

		// Only the grand total is preceded by an empty spacer row.
		if (isTotalRow) {
			sb.append(getAggregationResultEmptyRow(getGrid().getTable().getNumberOfColumns()));
		}

		String aggregationAttr = "aggregation-zone";
		if (isTotalRow) {
			aggregationAttr += " aggregation-zone-total";
		}

		sb.append(HTMLHelper.createTbody(aggregationAttr, "", GridHelper.TbodyType.AGGRE_ZONE, null));
		sb.append(HTMLHelper.createTR());

		int groupedColumnsCount = getGrid().getTable().getColumnsForGrouping().size();
		int allGroupedColumns = groupedColumnsCount;

		if (getGrid().getConfiguration().isShowNumbers()) {
			allGroupedColumns++;
		}

		if (getGrid().getConfiguration().showOpenLink()) {
			allGroupedColumns++;
		}

		sb.append(HTMLHelper.createTD(getAggregationRowTitle(!isTotalRow), titleCssClass, "left", allGroupedColumns,
				0, getAggregationRowTooltip(!isTotalRow), -1));

		for (int i = 0; i < getGrid().getTable().getNumberOfColumns(); i++) {
			Column column = getGrid().getTable().getColumn(i);
			if (this.getGrid().isAddColumnToTable(column, i)) {
				if (!Grid.isBaseColumn(getGrid().getTable(), i)) {
					String value = AggregationDescriptorValueCalculator.calculate(getGrid().getWebSession(),
							getGrid().getTable(), i, group);

					if (value != null) {
						if ("NaN".equals(value)) {
							String invalidResultTxt = getGrid().getWebSession().getLocalization()
									.getLocaleString("TXT_INVALID_RESULT_FOR_AGGREGATION");
							value = HTMLHelper.createWarnIcon(invalidResultTxt);
						}
					}

					String align = getAlignmentStringValue(column);
					String tooltip = AggregationDescriptorValueCalculator.getTooltip(getGrid().getTable(), i);
					sb.append(HTMLHelper.createTD(value, cssClass + " colStyle" + i, align, 1, 0, tooltip, i));
				}
			}

		}

		sb.append(HTMLHelper.closeTR());
		sb.append(HTMLHelper.closeTbody());
	}

	private void addAggregationRowForResultListTotal(StringBuilder sb) {
		addAggregationRowForResultList(null, sb, true);
	}

	/**
	 * Emits one cell per column accepted by isAddColumnToTable and then closes the row. The count
	 * of emitted cells is passed on so that the extra inner rows line up with them.
	 */
	private void addCellItem(Row r, Table t, StringBuilder sb) {

		int columnCount = 0;
		for (int i = 0; i < t.getNumberOfColumns(); i++) {
			Column column = getGrid().getTable().getColumn(i);
			if (this.getGrid().isAddColumnToTable(column, i)) {
				Column c = r.getColumn(i);

				Items items = c.getItems();
				String align = getAlignmentStringValue(column);
				columnCount++;
				String classNames = createClassNameForCell(c, column, items);

				// Fixed columns that are not forced onto the top footer get a rowspan covering the
				// row's inner rows.
				boolean addRowSpan = t.isFixedColumn(column) && !t.isForcedOnTopFooter(column);

				int rowspan = 0;
				if (addRowSpan) {
					rowspan = getRowspanForColumn(r);
				}

				if (this.getGrid().isAggregationGrid()) {
					// Aggregation cells are identified as checkbox value, "#", column id, in both
					// id and data-cellid.
					String cellIdValue = r.getCheckBox().getValue() + "#" + column.getColumnId();
					String attributes = " id=\"" + cellIdValue + "\" data-cellid=\"" + cellIdValue + "\" ";

					sb.append(
							HTMLHelper.createTD(items.getItemAsString(), classNames, align, attributes, false, 0, rowspan));
				} else if ((items.size()) > 1) {
					sb.append(HTMLHelper.createTD(items, classNames, align, 0, i));
				} else {
					sb.append(HTMLHelper.createTD(items, classNames, align, 0, rowspan, i));
				}
			}
		}
		sb.append(HTMLHelper.closeTR());

		if (getInnerRowCount() > 0) {
			renderAddionalInnerRows(sb, r, columnCount);
		}

	}

	/**
	 * Used when no group exists: one open placeholder header per grouping column, in ascending key
	 * order because of the TreeSet.
	 */
	private void addEmptyGroupRows(int columnsCount, StringBuilder sb) {
		SortedSet<Integer> keys = new TreeSet<Integer>();
		keys.addAll(getGrid().getTable().getColumnsForGrouping().keySet());
		for (Integer i : keys) {
			GroupObject emptyGroupObject = createEmptyGroupRowObject(getGrid().getTable().getColumnsForGrouping().get(i));
			String group_row = getGroupRow(emptyGroupObject, columnsCount);
			sb.append(group_row);
		}
	}

	private void addFooterFilters(StringBuilder sb) {
		final String filters = FilterRenderer.getSelectedFilters(getGrid());
		sb.append(filters);
	}

	private void addGroupObjectsToTree(List<GroupRowObject> groupRowObjects, boolean useStatesFromServer) {
		this.groupObjectTree.addChildren(this, groupRowObjects, useStatesFromServer);
	}

	private void addHeaderRow(StringBuilder sb) {
		sb.append(HTMLHelper.createTbody("", "headerRow", null, null));

		FilterRenderer filterRenderer = new FilterRenderer(this.getGrid());
		filterRenderer.createHeaderRow(sb);

		sb.append(HTMLHelper.closeTbody());
	}

	/**
	 * Closed top-level groups contribute only their header row. The grand total row is appended
	 * only when it is visible and the table has at least one row.
	 */
	private void addRows(int columnsCount, StringBuilder sb) {
		for (GroupObject group : this.groupObjectTree.getChildGroups().values()) {
			String groupRow = getGroupRow(group, columnsCount);
			sb.append(groupRow);
			if (group.isOpen()) {
				StringBuilder childsRows = appendChildren(group, columnsCount);
				sb.append(childsRows);
			}
		}

		if (getGrid().getAggregationResultRow().isVisible()) {
			if (getGrid().getTable().getNumberOfRows() >= 1) {
				addAggregationRowForResultListTotal(sb);
			}
		}
	}

	private String aggregationRowStyle() {
		return "aggregationrow";
	}

	/**
	 * Leaf groups emit their data rows, and the odd flag starts with the first row counted as 1,
	 * so it is odd. Then come the optional per-group aggregation row and, for aggregation grids
	 * grouped by exactly one column, a group total. Groups with subgroups recurse only into open
	 * subgroups.
	 */
	private StringBuilder appendChildren(GroupObject group, int columnsCount) {
		StringBuilder sb = new StringBuilder();

		if (group.getChildGroups().isEmpty()) {

			int outerRowCount = 1;
			Table table = getGrid().getTable();
			for (Row r : group.getRows()) {
				sb.append(generateRow(r, (outerRowCount % 2) == 1));
				outerRowCount++;
			}

			if (getGrid().getAggregationRowAfterEachGroup().isVisible()) {
				if (table.getNumberOfRows() >= 1) {
					addAggregationRowForResultList(group, sb, false);
				}
			}

			if (getGrid().isAggregationGrid()) {
				if (table.getColumnsForGrouping().size() == 1) {
					AggregationHtmlRenderHelper.addAggregationGroupRowTotal(getGrid(), sb, group);
				}
			}

		} else {

			for (GroupObject sub_group : group.getChildGroups().values()) {

				String sub_group_row = getGroupRow(sub_group, columnsCount);

				sb.append(sub_group_row);
				if (sub_group.isOpen()) {
					StringBuilder appendChildrenString = appendChildren(sub_group, columnsCount);
					sb.append(appendChildrenString);
				}
			}
		}
		return sb;
	}

	private void changeGroupOpenState(String actionId) {
		// An empty id is ignored. An id with no cached state is still recorded as the action id.
		if (!actionId.isEmpty()) {
			GridCacheServerStateGroupObject state = getGroupObjectByUniqueId(actionId);
			if (state != null) {
				state.setOpen(!state.isOpen());
			}
			this.openCloseGroupActionId = actionId;
		}
	}

	/**
	 * Dropping every cached state makes isInitialGroupViewCall true, so the tree falls back to its
	 * default open states.
	 */
	private void clearGroupStates() {
		getGrid().getWebSession().getTabFromCache(getGrid().getTabSessionName()).getGridServerStateObject(getGrid().getGridId())
				.getGroupObjects().clear();
	}

	private void collapseAllAction() {
		updateOpenStateForAllGroups(false);
	}

	/**
	 * Placeholder header: open, and named and identified by the HTML-escaped column name.
	 */
	private GroupObject createEmptyGroupRowObject(ColumnToGroup ctg) {
		GroupObject groupObject = new GroupObject();
		groupObject.setOpen(true);
		groupObject.setHierarchy(ctg.getHeirarchy());

		groupObject.setGroupColumnNumber(ctg.getColumnNumber());
		String nameId = OWASPHelper.escapeHtml(getGrid().getTable().getColumnName(ctg.getColumnNumber()));
		groupObject.setGroupObjectId(nameId);
		groupObject.setUniqueId(nameId);
		return groupObject;
	}

	/**
	 * Turns one grouping item of a row into a tree entry. The formatted value is escaped and its
	 * spaces become &nbsp;, so "A B" yields "A&nbsp;B"; null text yields an empty id. The display
	 * name switches to the item's group-by HTML when the group counts as an icon.
	 */
	public static GroupRowObject createGroupRowObject(Grid grid, Row row, ColumnToGroup ctg, Item groupItem,
			ColumnValueFormatRule formatRule) {
		GroupRowObject result = new GroupRowObject();
		result.setHierarchy(ctg.getHeirarchy());
		result.setColumnNumber(ctg.getColumnNumber());
		result.setRow(row);

		String displayText = ColumnValueFormatRuleConverter.getFormatValueGroupBy(grid.getWebSession(), groupItem,
				formatRule);
		// The value is escaped before spaces become &nbsp;, so the entity itself is not escaped
		// again.
		displayText = OWASPHelper.escapeHtml(displayText);

		String groupNameId = "";
		if (displayText != null) {
			groupNameId = displayText.replaceAll(" ", "&nbsp;");
		}

		result.setGroupNameId(groupNameId);

		String groupDisplayName = groupNameId;
		if ((groupItem.getDisplayItem() != null) && isGroupIcon(grid, groupItem, formatRule, ctg)) {
			groupDisplayName = groupItem.getDisplayItem().getHTMLStringForGroupBy();
		}
		result.setGroupDisplayName(groupDisplayName);
		result.setSortingObject(groupItem.getSortingValueGroupBy());
		return result;
	}

	private static boolean isGroupIcon(Grid grid, Item groupItem, ColumnValueFormatRule formatRule,
			ColumnToGroup groupColumn) {

		// && binds tighter than ||, so an icon column is enough on its own, while an icon format
		// also needs a display item.
		boolean isIcon = isGroupIconFormat(formatRule) && (groupItem.getDisplayItem() != null)
				|| Grid.isIconColumn(grid.getTable(), groupColumn.getColumnNumber());

		return isIcon;
	}

	private static boolean isGroupIconFormat(ColumnValueFormatRule formatRule) {
		return ColumnValueFormatRule.ICON.equals(formatRule) || ColumnValueFormatRule.ICON_WITH_LEADING_TEXT.equals(formatRule)
				|| ColumnValueFormatRule.ICON_WITH_TRAILING_TEXT.equals(formatRule);
	}

	/**
	 * Appends the base markup, column styles, the table with header row and group rows, then the
	 * resize splitter, footer filters, a closing div, hidden variables and the form close.
	 */
	private StringBuilder createHtmlStringBuilder() {

		GridConfiguration configuration = getGrid().getConfiguration();

		StringBuilder sb = new StringBuilder(512);
		createHitlistBase(configuration, sb);

		appendColumnStyle(sb);

		String tableClass = getHitlistClassNameForGroup();
		sb.append(HTMLHelper.createTable(tableClass, "hitlistbody", null, 0, 0, 0));

		addHeaderRow(sb);

		// The checkbox column is counted so that group header rows span the full table width.
		int columnsCount = getGrid().getTable().getNumberOfColumns();
		if (configuration.getCheckBox() != null) {
			columnsCount++;
		}

		StringBuilder rows = new StringBuilder();
		// With no groups at all, placeholder headers are shown instead of an empty body.
		if (!this.groupObjectTree.getChildGroups().isEmpty()) {
			addRows(columnsCount, rows);
		} else {
			addEmptyGroupRows(columnsCount, rows);
		}

		addDataForDynamicRendering(sb, rows);

		sb.append(HTMLHelper.closeTable());

		sb.append(HTMLHelper.createResizeSplitter());
		addFooterFilters(sb);

		sb.append("</div>");

		sb.append(getGrid().generateHiddenVariables());

		sb.append(HTMLHelper.closeForm());

		return sb;
	}

	private void expandAllAction() {
		updateOpenStateForAllGroups(true);
	}

	/**
	 * Each display row yields one GroupRowObject per item in each grouping column, so a
	 * multi-valued cell places the row under several groups. The flag tells the tree whether open
	 * states come from the row-selection rule; it is true on the first call or after a group-by
	 * change.
	 */
	private void fillGroups() {
		boolean useStatesFromServer = isUseRowSelectionStateForGroupOpenState();
		this.groupObjectTree = new GroupObject();
		this.groupObjectTree.setOpen(true);

		for (Row r : getGrid().getTable().getRowMapForDisplay().values()) {

			List<GroupRowObject> groupRowObjects = new ArrayList<GroupRowObject>();

			for (ColumnToGroup ctg : getGrid().getTable().getColumnsForGrouping().values()) {
				Column groupingColumn = r.getColumn(ctg.getColumnNumber());
				Items groupItems = groupingColumn.getItems();

				for (Item groupItem : groupItems.getItems()) {
					ColumnValueFormatRule formatRule = groupItems.getGroupValueFormatRule();
					GroupRowObject rowObject = createGroupRowObject(getGrid(), r, ctg, groupItem, formatRule);
					groupRowObjects.add(rowObject);
				}
			}
			addGroupObjectsToTree(groupRowObjects, useStatesFromServer);
		}

	}

	/**
	 * Builds a JSON object keyed by row id. Ids with no matching row map to an empty string. The
	 * odd/even counter advances only for found rows and starts at 0, so the first found row is
	 * even.
	 */
	private StringBuilder generateHtmlForNewElements() throws EvitaWebException {
		StringBuilder sb = new StringBuilder(512);

		try {

			JSONObject jsonReturn = new JSONObject();

			int outerRowCount = 0;

			for (String elementId : this.elementIds) {
				Row r = this.getGrid().getTable().getIdRowMap().get(elementId);

				if (r == null) {
					jsonReturn.put(elementId, "");
				} else {
					String idRow = r.getId();
					jsonReturn.put(idRow, generateRow(r, (outerRowCount % 2) == 1));
					outerRowCount++;
				}
			}

			StringWriter out = new StringWriter();
			jsonReturn.write(out);

			sb.append(out.toString());
		} catch (JSONException e) {
			// A JSONException is logged and rethrown wrapped as EvitaWebException.
			LOG.error("Error in Grid: ", e);
			throw new EvitaWebException(e);
		}

		return sb;
	}

	private StringBuilder generateRow(Row r, boolean isOdd) {
		StringBuilder sb = new StringBuilder(512);

		// Row numbers are zero-based, so row number 0 gets the id "row_1".
		String rowId = "row_" + (r.getRowNumber() + 1);

		GridConfiguration configuration = getGrid().getConfiguration();
		Table table = getGrid().getTable();

		// The full render wraps each row in its own tbody; the JSON render emits only the
		// attributed tr so the client can insert it.
		if (this.elementIds == null) {
			String classForTbody = getClassNameForRowTBody(r, isOdd);
			sb.append(getGrid().addTbodyForRow(classForTbody, rowId, r));
			sb.append(addGridRowTr(r));

		} else {
			sb.append(addGridRowTrWithAttributes(r));
		}

		int numberOfGroupedCols = table.getColumnsForGrouping().size();
		// The leading empty cell spans the grouped columns, indenting data under the group
		// headers, and its rowspan covers the inner rows.
		sb.append(HTMLHelper.createTD("", "grouprow", null, numberOfGroupedCols,
				getInnerRowCount(), -1));

		sb.append(
				GridViewRenderers.createCheckBoxCellHTML(configuration, rowId, r, isFromCube(), getInnerRowCount(), "cell", false));

		addCellItem(r, table, sb);

		if (this.elementIds == null) {
			sb.append(HTMLHelper.closeTbody());
		}

		return sb;
	}

	private String getClassNameForRowTBody(Row r, boolean isOdd) {
		String classForTbody;

		if (getGrid().isAggregationGrid()) {
			classForTbody = aggregationRowStyle();
		} else {
			classForTbody = getAlternateRowColorClassName(r, isOdd);
		}
		return classForTbody;
	}

	/**
	 * The singular text is used only for exactly 1, so 0 and 3 both use the plural, for example "
	 * (3 " followed by the plural text and ")".
	 */
	private String getExtendedGroupText(int rowSize) {
		StringBuilder sb = new StringBuilder();
		String elementText;
		if (rowSize == 1) {
			elementText = EvitaWebHelper.getLocalizedText(getGrid().getWebSession().getLocalization(), "TXT_ELEMENT");
		} else {
			elementText = EvitaWebHelper.getLocalizedText(getGrid().getWebSession().getLocalization(), "TXT_ELEMENTS");
		}

		sb.append(" (");
		sb.append(rowSize);
		sb.append(" ");
		sb.append(elementText);
		sb.append(")");

		return sb.toString();
	}

	/**
	 * Linear scan over the cached states; if ids repeat, the last match wins, and null means no
	 * match.
	 */
	private GridCacheServerStateGroupObject getGroupObjectByUniqueId(String uniqueID) {
		GridCacheServerStateGroupObject result = null;

		for (GridCacheServerStateGroupObject stateObject : getGrid().getWebSession()
				.getTabFromCache(getGrid().getTabSessionName()).getGridServerStateObject(getGrid().getGridId())
				.getGroupObjects().values()) {
			if (stateObject.getUniqueID().equals(uniqueID)) {
				result = stateObject;
			}
		}
		return result;
	}

	/**
	 * The indent level is the hierarchy minus 1. With hierarchy 3 and 10 columns, two borderless
	 * empty cells are followed by one content cell spanning 8. The content holds the open/close
	 * image calling checkLink with the unique id, the column header, a colon, the group name and
	 * the element count.
	 */
	private String getGroupRow(GroupObject groupObject, int columnCount) {
		boolean isCollapsedGroup = !groupObject.isOpen();
		int rowSize = groupObject.getRows().size();
		int groupHierarchyLevel = groupObject.getHierarchy();
		int groupColumnNumber = groupObject.getGroupColumnNumber();
		String groupDisplayName = groupObject.getGroupDisplayName();

		Table table = getGrid().getTable();

		StringBuilder result = new StringBuilder();
		Map<String, String> otherAttr = new HashMap<String, String>();
		int level = groupHierarchyLevel - 1;
		String columnName = table.getColumnName(groupColumnNumber);

		otherAttr.put("oncontextmenu",
				"return getMainWindow().showGroupContextMenu('" + groupColumnNumber + "',tabsession,event);");
		otherAttr.put("data-group-level", String.valueOf(level));

		result.append(HTMLHelper.createTbody("grouprow", "", GridHelper.TbodyType.GROUP_ROW, otherAttr));
		result.append(HTMLHelper.createTR("", "", null));

		String treeOpenState = HTMLHelper.createTreeOpenStateImage(isCollapsedGroup,
				"checkLink(" + getGrid().getHtmlFormNameForJavaScript() + ",'" + groupObject.getUniqueId()
						+ "'); return false;");

		String extendedGroupViewText;
		if (getGrid().isAggregationGrid()) {
			extendedGroupViewText = AggregationHtmlRenderHelper.getExtendedGroupViewText(getGrid(), groupObject);
		} else {
			extendedGroupViewText = getExtendedGroupText(rowSize);
		}

		HTMLHelper.HorrizontalDivTable table2 = new HTMLHelper.HorrizontalDivTable();
		table2.addCell(treeOpenState, false, false);

		Column groupColumn = getGrid().getTable().getColumn(groupColumnNumber);
		if (groupColumn.getHeaderDisplayItem() != null) {
			table2.addCell(groupColumn.getHeaderDisplayItem().getHTMLString(), false, true);
		} else {
			table2.addCell(columnName, true, true);
		}

		table2.addCell(":", false, true);
		table2.addCell(groupDisplayName, false, false);
		table2.addCell(extendedGroupViewText, false, false);

		int numberOfCols = columnCount - level;

		if (groupHierarchyLevel > 1) {
			StringBuilder td = HTMLHelper.createTD("", "cellnoborder", null, 0, 0, -1);
			for (int i = 0; i < level; i++) {
				result.append(td);
			}
		}

		result.append(HTMLHelper.createTD(table2.build(), "cell", null, numberOfCols, 0, -1));
		result.append(HTMLHelper.closeTR());
		result.append(HTMLHelper.closeTbody());
		return result.toString();
	}

	private String getHitlistClassNameForGroup() {
		StringBuilder sb = new StringBuilder();
		sb.append("hitlistbody grouping");
		if (getGrid().getConfiguration().isGridRowLineEnabled()) {
			sb.append(" display-bottom-border");
		}
		if (getGrid().getConfiguration().isGridColumnLineEnabled()) {
			sb.append(" display-right-border");
		}

		for (String cssClassName : getGrid().getConfiguration().getGridCustomClassNames()) {
			sb.append(" ").append(cssClassName);
		}

		return sb.toString();
	}

	/**
	 * The call counts as initial when the tab has no state object for this grid or that object has
	 * no group entries.
	 */
	private boolean isInitialGroupViewCall() {
		GridCacheServerStateObject result = getGrid().getWebSession().getTabFromCache(getGrid().getTabSessionName())
				.getGridServerStateObject(getGrid().getGridId());
		return result == null || result.getGroupObjects().isEmpty();
	}

	private boolean isUseRowSelectionStateForGroupOpenState() {

		final String actionForGroupView = EvitaWebHelper
				.getValueWithoutNull(getGrid().getRequestData().getParameter("gridaction"));

		return (isInitialGroupViewCall() || "addgroupby".equals(actionForGroupView)
				|| "removegroupby".equals(actionForGroupView));
	}

	/**
	 * States must be updated before fillGroups so that the new tree reads the toggled states; the
	 * sorted root is returned so callers can use it directly.
	 */
	public GroupObject prepareGroupView() {
		updateStatesByUserAction();
		fillGroups();
		this.groupObjectTree.sortGroups(getGrid());
		return this.groupObjectTree;
	}

	/**
	 * Changes every cached group state for this grid; groups created afterwards are not affected.
	 */
	private void updateOpenStateForAllGroups(boolean open) {
		GridCacheServerStateObject stateFromServer = getGrid().getWebSession()
				.getTabFromCache(getGrid().getTabSessionName()).getGridServerStateObject(getGrid().getGridId());
		for (GridCacheServerStateGroupObject group : stateFromServer.getGroupObjects().values()) {
			group.setOpen(open);
		}
	}

	/**
	 * A refresh takes precedence and clears all states. Otherwise expandall and collapseall are
	 * matched ignoring case, while "link" must match exactly; any other value changes nothing.
	 */
	private void updateStatesByUserAction() {

		final String linkAction = EvitaWebHelper
				.getValueWithoutNull(getGrid().getRequestData().getParameter("linkaction"));

		final String refreshLinkAction = EvitaWebHelper.getValueWithoutNull(
				getGrid().getRequestData().getParameter("refreshlinkaction"));
		if ("refresh".equals(refreshLinkAction)) {
			clearGroupStates();
		} else {

			if (linkAction.compareToIgnoreCase("expandall") == 0) {
				this.expandAllAction = true;
				expandAllAction();
			} else if (linkAction.compareToIgnoreCase("collapseall") == 0) {
				this.collapseAllAction = true;
				collapseAllAction();
			} else if (linkAction.compareTo("link") == 0) {
				changeGroupOpenState(EvitaWebHelper.getValueWithoutNull(
						getGrid().getRequestData().getParameter("linkgroup")));
				this.openCloseGroupActionId = EvitaWebHelper.getValueWithoutNull(
						getGrid().getRequestData().getParameter("linkgroup"));
			}

		}

	}
}

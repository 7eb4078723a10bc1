/*
 * Header area above a grid with modern rendering that hosts the GroupsPanel. updateHeader collects
 * the layout's columns that have a non-negative hierarchy and orders them by it. It adds the
 * groups panel the first time grouping is allowed and the user preferences show the grouping line,
 * then rebuilds the panel's groups in that order. In portal mode the grouping check also stores
 * its result per tab session in the shared cache.
 */
package com.sytavia.cube.client.ui.table.moderngrid.header;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.portal.objects.PortletParameters;
import com.sytavia.cube.client.ui.table.BasicGrid;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.client.ui.table.moderngrid.group.GroupsPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class HeaderPanel extends VerticalPanelRTLCompatible implements IsDestroyable {

	private GroupsPanel groupPanel;
	private LayoutObject layoutObject;
	private boolean groupingInit;
	private BasicGrid grid;
	

	public LayoutObject getLayoutObject() {
		return layoutObject;
	}

	public void setLayoutObject(LayoutObject layoutObject) {
		this.layoutObject = layoutObject;
	}

	public GroupsPanel getGroupPanel() {
		return groupPanel;
	}

	/**
	 * groupPanel is created here but added to this panel only in updateHeader; addGroup reads
	 * getLayoutObject(), so it must not run before a layout object is set.
	 */
	public HeaderPanel(BasicGrid grid) {
		setWidth("100%");

		groupPanel = new GroupsPanel(grid, this);
		this.grid = grid;
	}

	/**
	 * A layout without modern rendering makes the header remove itself and keeps the previous
	 * layout object.
	 */
	public void updateHeader(LayoutObject layoutObject) {
		if (!layoutObject.isModernGridRendering()) {
			removeFromParent();
			return;
		}

		this.layoutObject = layoutObject;
		Map<Integer, ColumnObject> columnsMap;
		columnsMap = layoutObject.getColumnsMap();
		// The TreeMap orders columns by ascending hierarchy; for example hierarchies 2 and 0 give
		// the column at 0 first. Two columns with the same hierarchy keep only the one iterated
		// last.
		Map<Integer, ColumnObject> columnOrderMap = new TreeMap<Integer, ColumnObject>();
		if (columnsMap != null) {
			Iterator<Map.Entry<Integer, ColumnObject>> itrColumnObject = columnsMap.entrySet().iterator();
			if (itrColumnObject != null) {
				while (itrColumnObject.hasNext()) {
					Map.Entry<Integer, ColumnObject> pairs = itrColumnObject.next();
					ColumnObject column = pairs.getValue();
					if (column != null && column.getHeirarchy() > -1) {
						columnOrderMap.put(column.getHeirarchy(), column);
					}
				}
			}
		}

		boolean portal = MainEntryPoint.get().isPortal();

		// groupingInit is set even when the preference hides the grouping line, so later calls
		// never add the panel. In a portal the portlet check runs and writes to the cache only
		// when the other conditions hold.
		if (!groupingInit && layoutObject.canGrouping() && (!portal || (portal && isGroupingEnabledInPortlet(columnOrderMap)))) {
			if (MainEntryPoint.get().getCache().getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(grid.getTabSession()))
					.isShowGroupingLine()) {
				add(groupPanel);
			}
			groupingInit = true;
		}

		// Groups are rebuilt on every call, whether or not the panel is attached.
		if (layoutObject.canGrouping()) {
			groupPanel.clear();

			for (Map.Entry<Integer, ColumnObject> entry : columnOrderMap.entrySet()) {
				ColumnObject column = entry.getValue();
				if (column != null) {
					groupPanel.addGroup(column);
				}
			}
		}
	}
	
	public void updateHeader() {
		if (layoutObject != null) {
			updateHeader(layoutObject);
		}
	}

	/**
	 * Grouping counts as enabled when there are no portlet parameters, when the portlet allows
	 * grouping, or when the layout already has grouped columns; the result is stored in the
	 * cache's grouping-enabled map under the tab session.
	 */
	private boolean isGroupingEnabledInPortlet(Map<Integer, ColumnObject> columnOrderMap) {

		boolean isColumnHeaderExists = columnOrderMap != null && !columnOrderMap.isEmpty();

		PortletParameters portletParameters = MainEntryPoint.get().getCache().getPortletParameters(grid.getTabSession());

		boolean isGroupingEnabled = portletParameters == null || portletParameters.isAllowForGrouping() || isColumnHeaderExists;
		MainEntryPoint.get().getCache().getGroupingEnabled().put(grid.getTabSession(), isGroupingEnabled);

		return isGroupingEnabled;
	}

	public String getTabSession() {
		return grid.getTabSession();
	}

	@Override
	public void destroy() {
		MemoryCleaner.clearReferences(groupPanel);
		groupPanel = null;
		layoutObject = null;

		grid = null;
	}
}

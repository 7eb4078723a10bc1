/*
 * Holds the group states of a grouped tree view by key, plus a sort order that starts ascending.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.cube.client.ui.table.moderngrid.column.Column;

import java.util.HashMap;
import java.util.Map;

public class GroupedTreeViewState {
	/**
	 * Returned live and has no setter, so callers add and remove group states in place.
	 */
	private Map<String, GroupedTreeViewGroupState> groupedTreeViewObjects = new HashMap<String, GroupedTreeViewGroupState>();
	private Column.Sorting sortOrder = Column.Sorting.ASC;
	
	public Map<String, GroupedTreeViewGroupState> getGroupedTreeViewObjects() {
		return groupedTreeViewObjects;
	}
	public Column.Sorting getSortOrder() {
		return this.sortOrder;
	}
	public void setSortOrder(Column.Sorting sortOrder) {
		this.sortOrder = sortOrder;
	}
}

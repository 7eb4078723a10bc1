/*
 * Server-side state of one grid, named by a grid id fixed at construction. It holds the columns
 * for grouping and for sorting, the group objects, the nested tree view objects, the grouped tree
 * view state and a full-text flag. Getters return the live collections, so callers change the
 * state by mutating them or by replacing them through the setters.
 */
package com.sytavia.cube.server.session.objects.cache;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GridCacheServerStateObject {
	/**
	 * Both lists start empty rather than null.
	 */
	private List<GridCacheServerStateColumn> columnsForGrouping = new LinkedList<GridCacheServerStateColumn>();
	private List<GridCacheServerStateColumn> columnsForSorting = new LinkedList<GridCacheServerStateColumn>();
	private String gridId;
	/**
	 * Has no setter, so callers change this state object in place.
	 */
	private GroupedTreeViewState groupedTreeViewState = new GroupedTreeViewState();
	private Map<String, GridCacheServerStateGroupObject> groupObjects = new HashMap<String, GridCacheServerStateGroupObject>();
	/**
	 * Two-level map: each outer string key leads to an inner map of tree view objects by their own
	 * key.
	 */
	private Map<String, Map<String, GridCacheServerStateTreeViewObject>> piTreeViewObjects = new HashMap<String, Map<String, GridCacheServerStateTreeViewObject>>();
	private boolean fulltextSearchOptimizationSortingOrGrouping = false;

	/**
	 * Package-private, so only classes in this package can create one, and there is no setter for
	 * the grid id.
	 */
	GridCacheServerStateObject(String gridId) {
		this.gridId = gridId;
	}

	public List<GridCacheServerStateColumn> getColumnsForGrouping() {
		return this.columnsForGrouping;
	}

	public List<GridCacheServerStateColumn> getColumnsForSorting() {
		return this.columnsForSorting;
	}

	public String getGridId() {
		return this.gridId;
	}

	public GroupedTreeViewState getGroupedTreeViewState() {
		return this.groupedTreeViewState;
	}

	public Map<String, GridCacheServerStateGroupObject> getGroupObjects() {
		return this.groupObjects;
	}

	public Map<String, Map<String, GridCacheServerStateTreeViewObject>> getPiTreeViewObjects() {
		return this.piTreeViewObjects;
	}

	public void setColumnsForGrouping(List<GridCacheServerStateColumn> columnsForGrouping) {
		this.columnsForGrouping = columnsForGrouping;
	}

	public void setColumnsForSorting(List<GridCacheServerStateColumn> columnsForSorting) {
		this.columnsForSorting = columnsForSorting;
	}

	public void setGroupObjects(Map<String, GridCacheServerStateGroupObject> groupObjects) {
		this.groupObjects = groupObjects;
	}

	public void setPiTreeViewObjects(Map<String, Map<String, GridCacheServerStateTreeViewObject>> piTreeViewObjects) {
		this.piTreeViewObjects = piTreeViewObjects;
	}

	public boolean isFulltextSearchOptimizationSortingOrGrouping() {
		return fulltextSearchOptimizationSortingOrGrouping;
	}

	public void setFulltextSearchOptimizationSortingOrGrouping(boolean fulltextSearchOptimizationSortingOrGrouping) {
		this.fulltextSearchOptimizationSortingOrGrouping = fulltextSearchOptimizationSortingOrGrouping;
	}
}

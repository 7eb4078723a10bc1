/*
 * Holds the server-side state of one tab: an untyped object, a table, a thumbnail grid service, a
 * start time, a grid state and per-grid state objects keyed by grid id. All members are plain
 * accessors except the grid-state map helpers.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.server.dms.components.GridView.GridViewHTTPDataService;
import com.sytavia.evITAWeb.components.common.table.Table;

import java.util.HashMap;
import java.util.Map;

public class TabCacheObject {
	private Object object;

	/**
	 * Server state objects of the grids in this tab, by grid id
	 * */
	private Map<String, GridCacheServerStateObject> gridServerStateObjects = new HashMap<String, GridCacheServerStateObject>();

	/**
	 * Stays 0 until setStartTime is called.
	 */
	private long startTime = 0;
	private Table table;

	private GridViewHTTPDataService thumbnailGridService;

	/**
	 * Default grid state; subclasses may replace both accessors.
	 */
	private CubeSmartGridState gridState = new CubeSmartGridState();

	/**
	 * Creates a fresh state object for the id, replacing any existing one with the same id.
	 */
	public void addGridServerStateObject(String id) {
		GridCacheServerStateObject gridCacheServerStateObject = new GridCacheServerStateObject(id);
		this.gridServerStateObjects.put(id, gridCacheServerStateObject);
	}

	/**
	 * Returns null for an id never added or already removed.
	 */
	public GridCacheServerStateObject getGridServerStateObject(String id) {
		return this.gridServerStateObjects.get(id);
	}

	/**
	 * Returns the live map, so changes by callers affect this tab.
	 */
	public Map<String, GridCacheServerStateObject> getGridServerStateObjects() {
		return gridServerStateObjects;
	}

	public CubeSmartGridState getGridState() {
		return gridState;
	}

	public Object getObject() {
		return object;
	}

	public long getStartTime() {
		return startTime;
	}

	public Table getTable() {
		return table;
	}

	public GridViewHTTPDataService getThumbnailGridService() {
		return thumbnailGridService;
	}

	public void removeGridServerStateObject(String id) {
		this.gridServerStateObjects.remove(id);
	}

	public void setGridState(CubeSmartGridState gridState) {
		this.gridState = gridState;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setTable(Table table) {
		this.table = table;
	}

	public void setThumbnailGridService(GridViewHTTPDataService thumbnailGridService) {
		this.thumbnailGridService = thumbnailGridService;
	}

}

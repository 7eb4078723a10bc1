/*
 * Plain mutable holder for a column's id, number, group hierarchy, sort order and ad hoc grouping
 * flag; it has no logic of its own.
 */
package com.sytavia.cube.server.session.objects.cache;

public class GridCacheServerStateColumn {
	/**
	 * Until set, the id is null, the numbers are 0 and the flag is false.
	 */
	private String columnId;
	private boolean adHocGrouping;
	private int columnNumber;
	private int groupHierarchy;
	private int sortOrder;

	public String getColumnId() {
		return this.columnId;
	}

	public int getColumnNumber() {
		return this.columnNumber;
	}

	public int getGroupHierarchy() {
		return this.groupHierarchy;
	}

	public int getSortOrder() {
		return this.sortOrder;
	}

	public boolean isAdHocGrouping() {
		return this.adHocGrouping;
	}

	public void setAdHocGrouping(boolean adHocGrouping) {
		this.adHocGrouping = adHocGrouping;
	}

	public void setColumnId(String id) {
		this.columnId = id;
	}

	public void setColumnNumber(int columnNumber) {
		this.columnNumber = columnNumber;
	}

	public void setGroupHierarchy(int groupHierarchy) {
		this.groupHierarchy = groupHierarchy;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
}

/*
 * Mutable holder for one group of a grouped tree view: an id, a display name, the rows in the
 * group, an open flag that starts closed, a sorting value and an integer type.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.evITAWeb.components.common.table.rows.Row;

import java.util.ArrayList;
import java.util.List;

public class GroupedTreeViewGroup {
	private String groupId, groupName;
	/**
	 * Starts as an empty list and the getter returns this same list, so rows added by callers
	 * change the group directly.
	 */
	private List<Row> groupRows = new ArrayList<Row>();
	private boolean isOpen = false;
	private Object sortingValue;
	private int type;

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<Row> getGroupRows() {
		return groupRows;
	}

	public Object getSortingValue() {
		return sortingValue;
	}

	public int getType() {
		return type;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupRows(List<Row> groupRows) {
		this.groupRows = groupRows;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public void setSortingValue(Object sortingValue) {
		this.sortingValue = sortingValue;
	}

	public void setType(int type) {
		this.type = type;
	}
}

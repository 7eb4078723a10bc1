/*
 * Holds the sort state of one table column: its column number, the Modern Grid sort direction, a
 * position taken from a layout object, and flags for remembering the sort and showing an arrow.
 * Two static helpers turn integer sort codes into Sorting values.
 */
package com.sytavia.evITAWeb.components.common.table.columns;

import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting;

public class ColumnToSort {

	private int columnNumber;
	private boolean remembered = true;
	private boolean showArrow = true;
	
	@Deprecated
	private int oldSortOrder;
	
	/**
	 * Sort order used by Modern Grid
	 */
	private Sorting sortOrder;
	
	private int sortPositionFromLayoutObject;
	
	/**
	 * Maps the code 1 to ASC and -1 to DESC; any other value, such as 0 or 2, gives NONE.
	 */
	public static Sorting getSorting(int sortOrder) {
		if (sortOrder == 1) {
			return Sorting.ASC;
		}
		
		if (sortOrder == -1) {
			return Sorting.DESC;
		}
		
		return Sorting.NONE;
	}
	
	/**
	 * Unlike getSorting, 2 stands for DESC here, so getSortingFromScripting(2) gives DESC while
	 * getSorting(2) gives NONE; -1 falls through to NONE.
	 */
	public static Sorting getSortingFromScripting(int sortOrder) {
		if (sortOrder == 1) {
			return Sorting.ASC;
		}
		if (sortOrder == 2) {
			return Sorting.DESC;
		}
		return Sorting.NONE;
	}
	
	public ColumnToSort() {
		
	}
	
	public int getColumnNumber() {
		return this.columnNumber;
	}
	
	@Deprecated
	public int getOldSortOrder() {
		return this.oldSortOrder;
	}
	
	/**
	 * Returns null until setSortOrder is called, since the field has no initial value.
	 */
	public Sorting getSorting() {
		return this.sortOrder;
	}
	
	public int getSortOrder() {
		return LayoutObject.getSortOrder(this.sortOrder);
	}
	
	public int getSortPositionFromLayoutObject() {
		return this.sortPositionFromLayoutObject;
	}
	
	public boolean isRemembered() {
		return this.remembered;
	}
	
	public void setColumnNumber(int columnNumber) {
		this.columnNumber = columnNumber;
	}
	
	@Deprecated
	public void setOldSortOrder(int sortOrder) {
		this.oldSortOrder = sortOrder;
	}

	public void setRemembered(boolean remembered) {
		this.remembered = remembered;
	}
	
	public void setShowArrow(boolean showArrow) {
		this.showArrow = showArrow;
	}
	
	public void setSortOrder(Sorting sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public void setSortPositionFromLayoutObject(int sortPositionFromLayoutObject) {
		this.sortPositionFromLayoutObject = sortPositionFromLayoutObject;
	}
	
	public boolean showArrow() {
		return this.showArrow;
	}
	
}

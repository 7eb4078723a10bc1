/*
 * Mutable holder that pairs a column's IColumnInfo with an integer hierarchy level behind the
 * IHierarchyInfo interface; the two start as null and 0 until their setters are called.
 */
package com.sytavia.evITAWeb.components.common.table.columns;

import com.sytavia.evITAWeb.api.components.IColumnInfo;
import com.sytavia.evITAWeb.api.components.IHierarchyInfo;

public class HierarchyInfo implements IHierarchyInfo {

	private IColumnInfo columnInfo; 
	private int hierarchy;
	
	public HierarchyInfo() {
		
	}

	public IColumnInfo getColumnInfo() {
		return columnInfo;
	}

	public int getHierarchy() {
		return hierarchy;
	}

	public void setColumnInfo(IColumnInfo columnInfo) {
		this.columnInfo = columnInfo;
	}

	public void setHierarchy(int hierarchy) {
		this.hierarchy = hierarchy;
	}
	
}

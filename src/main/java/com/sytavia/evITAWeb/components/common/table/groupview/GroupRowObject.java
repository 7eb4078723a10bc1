/*
 * One grouping level of a row as fed to GroupObject.addChildren: the row, its level, the key
 * naming the group it belongs to, and the display name, sorting value and column number copied
 * into that group when it is first created. Entries with the same key at the same level under one
 * parent end up in one group.
 */
package com.sytavia.evITAWeb.components.common.table.groupview;

import com.sytavia.evITAWeb.components.common.table.rows.Row;

public class GroupRowObject
{
	private int columnNumber;
	private String groupDisplayName = "";
	private String groupNameId = "";
	private int hierarchy;
	private Row row;
	private Object sortingObject;

	public int getColumnNumber()
	{
		return columnNumber;
	}

	public String getGroupDisplayName()
	{
		return groupDisplayName;
	}

	public String getGroupNameId()
	{
		return groupNameId;
	}

	public int getHierarchy()
	{
		return hierarchy;
	}

	public Row getRow()
	{
		return row;
	}

	public Object getSortingObject()
	{
		return sortingObject;
	}

	public void setColumnNumber(int columnNumber)
	{
		this.columnNumber = columnNumber;
	}

	public void setGroupDisplayName(String groupDisplayName)
	{
		this.groupDisplayName = groupDisplayName;
	}

	public void setGroupNameId(String groupNameId)
	{
		this.groupNameId = groupNameId;
	}

	public void setHierarchy(int hierarchy)
	{
		this.hierarchy = hierarchy;
	}

	public void setRow(Row row)
	{
		this.row = row;
	}

	public void setSortingObject(Object sortingObject)
	{
		this.sortingObject = sortingObject;
	}
}

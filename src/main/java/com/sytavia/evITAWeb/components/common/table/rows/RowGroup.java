/*
 * Records a row number and a set of column numbers, kept in a raw map with each number as both key
 * and value, so adding a number twice leaves one entry.
 */
package com.sytavia.evITAWeb.components.common.table.rows;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class RowGroup
{
	private Map columnMap = new HashMap();
	private int rowNumber;
	
	public void add(int columnNumber)
	{
		columnMap.put(columnNumber, columnNumber);
	}
	
	public Map getColumnMap()
	{
		return columnMap;
	}
	
	public int getRowNumber()
	{
		return rowNumber;
	}
	
	public void setColumnMap(Map columnMap)
	{
		this.columnMap = columnMap;
	}

	public void setRowNumber(int rowNumber)
	{
		this.rowNumber = rowNumber;
	}
}

/*
 * Orders rows by the items in the cell at a fixed column index. sortOrder 1 or -2 sorts ascending
 * and -1 or 2 descending by swapping the operands; any other value, or a row without that cell,
 * compares as equal. When the column is one of the table's grouping columns, only the first items
 * are compared, with compareGroupBy, instead of comparing the whole Items.
 */
package com.sytavia.evITAWeb.components.common.table.rows;

import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;

import java.util.Comparator;

public class RowComparator implements Comparator<Row>
{
	private int columnNumber;
	private int sortOrder;
	
	public RowComparator(int columnNumber, int sortOrder)
	{
		this.columnNumber = columnNumber;
		this.sortOrder = sortOrder;
	}
	
	@Override
	public int compare(Row x, Row y)
	{
		int returnValue = 0;
		Column columnX = x.getColumn(columnNumber);
		Column columnY = y.getColumn(columnNumber);

		if (columnX != null && columnY != null)
		{
			boolean isGrouped = false;
			
			// The grouping columns are taken from row x's table.
			for (ColumnToGroup columnToGroup : columnX.getTable().getColumnsForGrouping().values())
			{
				if (columnToGroup.getColumnNumber() == columnNumber)
					isGrouped = true;
			}
			
			Items itemsX = columnX.getItems();
			Items itemsY = columnY.getItems();

			// ascending orders
			if (sortOrder == 1 || sortOrder == -2)
			{
				if (isGrouped)
					returnValue = itemsX.getItem().compareGroupBy(itemsY.getItem(), false);
				else
					returnValue = itemsX.compareTo(itemsY, false);
			}
			// descending orders
			else if (sortOrder == -1 || sortOrder == 2)
			{
				if (isGrouped)
					returnValue = itemsY.getItem().compareGroupBy(itemsX.getItem(), false);
				else
					returnValue = itemsY.compareTo(itemsX, false);
			}
		}

		return returnValue;
	}
	
	public int getColumnNumber()
	{
		return columnNumber;
	}
	
	public void setColumnNumber(int columnNumber)
	{
		this.columnNumber = columnNumber;
	}
}

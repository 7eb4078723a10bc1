/*
 * Represents one grid row: its source object and id, per-column cells in columnMap, colours, a
 * checkbox, a RowConfiguration and HTML parameters. Instances come from createRow, since the
 * constructor is private; it fills columnMap with one empty Column per table column, copying each
 * column's alignment. RowComparator reads cells through getColumn, and GroupObject reads the
 * configuration's checked flag.
 */
package com.sytavia.evITAWeb.components.common.table.rows;

import com.sytavia.evITAWeb.api.components.Scripting;
import com.sytavia.evITAWeb.components.common.base.grid.CheckBox;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.KeyObject;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Row 
{
	private String backgroundColor;
	private CheckBox checkBox = new CheckBox();
	/**
	 * Keyed by KeyObject built from the column index; a ConcurrentHashMap by default, though
	 * setColumnMap can replace it with any map or null.
	 */
	private Map<KeyObject, Column> columnMap = new ConcurrentHashMap<>();
	private RowConfiguration configuration = new RowConfiguration();
	private String foregroundColor;
	private String id = null;
	private Object object;
	private HTMLHelper.Parameters[] parameters;
	private int rowNumber;
	private Scripting scripting;
	private Table table;

	private Row(Table table, Object object, String id)
	{
		this.table = table;
		this.object = object;
		this.id = id;
	}

	public String getBackgroundColor() 
	{
		return backgroundColor;
	}
	
	public CheckBox getCheckBox() 
	{
		return checkBox;
	}
	
	/**
	 * Builds a KeyObject from the index with a null second part and looks it up; returns null when
	 * columnMap was set to null or no cell is found.
	 */
	public Column getColumn(int index)
	{
		if (columnMap != null)
		{
			KeyObject key = new KeyObject(index, null);
			return (columnMap.get(key));
		}
		return null;
	}
	
	public Map<KeyObject, Column> getColumnMap() 
	{
		return columnMap;
	}
	
	public RowConfiguration getConfiguration()
	{
		return configuration;
	}
	
	public String getForegroundColor()
	{
		return foregroundColor;
	}
	
	public String getId()
	{
		return id;
	}
	
	public Object getObject()
	{
		return object;
	}
	
	public HTMLHelper.Parameters[] getParameters()
	{
		return parameters;
	}
	
	public int getRowNumber()
	{
		return rowNumber;
	}
	
	public Scripting getScripting()
	{
		return scripting;
	}
	
	public Table getTable()
	{
		return table;
	}
	
	/**
	 * Sets the value of the first parameter with this name, otherwise appends a new one by growing
	 * the array by one; with no array yet a one-element array is created. Example: [a=1] with name
	 * "b" and value "2" becomes [a=1, b=2]. parameterName must not be null once parameters exist,
	 * since equals is called on it.
	 */
	public void overwriteParameterValue(String parameterName, String parameterValue)
	{
		if (parameters != null)
		{
			for (HTMLHelper.Parameters parameter : parameters)
			{
				if (parameterName.equals(parameter.getName()))
				{
					parameter.setValue(parameterValue);
					
					return;
				}
			}
			
			parameters = Arrays.copyOf(parameters, parameters.length + 1);
			parameters[parameters.length - 1] = new HTMLHelper.Parameters(parameterName, parameterValue);
			
			return;
		}

		parameters = new HTMLHelper.Parameters[] {new HTMLHelper.Parameters(parameterName, parameterValue)};
	}

	public void setBackgroundColor(String backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}
	
	public void setCheckBox(CheckBox checkBox)
	{
		this.checkBox = checkBox;
	}
	
	public void setColumnMap(Map<KeyObject, Column> columnMap)
	{
		this.columnMap = columnMap;
	}
	
	public void setConfiguration(RowConfiguration configuration)
	{
		this.configuration = configuration;
	}
	
	public void setForegroundColor(String foregroundColor)
	{
		this.foregroundColor = foregroundColor;
	}
	
	public void setParameters(HTMLHelper.Parameters[] parameters)
	{
		this.parameters = parameters;
	}

	public void setRowNumber(int rowNumber)
	{
		this.rowNumber = rowNumber;
	}
	
	public void setScripting(Scripting scripting)
	{
		this.scripting = scripting;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setObject(Object object)
	{
		this.object = object;
	}

	public static Row createRow(Table table, Object object, String id)
	{
		Row row = new Row(table, object, id);
		int numberOfColumns = table.getNumberOfColumns();
		
		for (int i = 0; i < numberOfColumns; i++)
		{
			// Each new cell takes the alignment of the table's column at the same index.
			int alignment = table.getColumn(i).getAlignment();
			Column column = Column.createColumn(table, "");
			column.setAlignment(alignment);
			row.getColumnMap().put(new KeyObject(i, ""), column);
		}

		return row;
	}
}

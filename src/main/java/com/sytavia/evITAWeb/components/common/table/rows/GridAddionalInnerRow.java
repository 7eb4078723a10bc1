/*
 * Holds per-row text for an additional inner line of a grid row, plus line count, CSS class and
 * empty-cell settings. Content and an optional TextModificator are kept in maps keyed by Row;
 * since Row does not override equals or hashCode, a lookup matches only the same Row instance.
 */
package com.sytavia.evITAWeb.components.common.table.rows;

import java.util.HashMap;
import java.util.Map;

public class GridAddionalInnerRow 
{
	private Map<Row, String> contents = new HashMap<>();
	private Map<Row, TextModificator> contentsTextModificator = new HashMap<>();
	private String customClassName;
	/**
	 * Defaults to a single line.
	 */
	private int lineCount = 1;
	private boolean renderEmptyCell;
	
	public GridAddionalInnerRow() 
	{
	}
	
	/**
	 * A row with no content set yields an empty string rather than null.
	 */
	public String getContent(Row row)
	{
		if (contents.containsKey(row))
			return contents.get(row);
		else
			return "";
	}
	
	public String getCustomClassName() 
	{
		return customClassName;
	}
	
	public int getLineCount() 
	{
		return lineCount;
	}
	
	/**
	 * Returns null when no modificator was set for the row.
	 */
	public TextModificator getTextModificator(Row row) 
	{
		if (contentsTextModificator.containsKey(row))
			return contentsTextModificator.get(row);
		else
			return null;
	}
	
	public boolean isRenderEmptyCell() 
	{
		return renderEmptyCell;
	}
	
	public void setContent(Row row, String cellContent)
	{
		contents.put(row, cellContent);
	}
	
	public void setCustomClassName(String customClassName) 
	{
		this.customClassName = customClassName;
	}
	
	public void setLineCount(int lineCount) 
	{
		this.lineCount = lineCount;
	}
	
	public void setRenderEmptyCell(boolean renderEmptyCell) 
	{
		this.renderEmptyCell = renderEmptyCell;
	}
	
	public void setTextModificator(Row row, TextModificator textModificator) 
	{
		contentsTextModificator.put(row, textModificator);
	}
	
	/**
	 * Subclasses implement modifyText to transform a cell's content string.
	 */
	public static abstract class TextModificator
	{
		public TextModificator()
		{
		}
		
		public abstract String modifyText(String cellContent);
	}
}

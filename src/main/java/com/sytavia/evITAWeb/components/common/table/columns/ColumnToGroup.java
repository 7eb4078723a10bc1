package com.sytavia.evITAWeb.components.common.table.columns;

/**
 * A column number paired with its level in a grouping order. Both default to 0.
 */
public class ColumnToGroup
{
	private int	columnNumber;
	private int	heirarchy;
	
	/**
	 * @return the columnNumber
	 */
	public int getColumnNumber()
	{
		return columnNumber;
	}
	
	/**
	 * @return the heirarchy
	 */
	public int getHeirarchy()
	{
		return heirarchy;
	}
	
	/**
	 * @param pColumnNumber the columnNumber to set
	 */
	public void setColumnNumber(int pColumnNumber)
	{
		columnNumber = pColumnNumber;
	}
	
	/**
	 * @param pHeirarchy the heirarchy to set
	 */
	public void setHeirarchy(int pHeirarchy)
	{
		heirarchy = pHeirarchy;
	}
}

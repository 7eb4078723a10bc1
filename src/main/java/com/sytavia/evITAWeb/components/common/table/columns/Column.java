package com.sytavia.evITAWeb.components.common.table.columns;

import com.sytavia.blueline.metaDataComponents.ColumnValueFormatRule;
import com.sytavia.blueline.metaDataComponents.IColorMapping;
import com.sytavia.blueline.metaDataComponents.IResultControl;
import com.sytavia.blueline.metaDataComponents.IResultListControl;
import com.sytavia.cube.server.dms.searchselector.ControlValueConverter;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.components.common.base.grid.DisplayItem;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;

/**
 * Layout, format and sorting settings of one table column, together with the Items that hold its
 * header or cell values. Instances come only from the createColumn factories.
 */
public class Column
{
	public final static int LEFT 					= 0;
	public final static int CENTER 					= 1;
	public final static int RIGHT 					= 2;

	// The instances
	private ColumnAggregationObject aggregationObject = new ColumnAggregationObject();
	private int				alignment 				= LEFT;
	private int				assignedStringMatrixDisplayColumn
													= -1;
	private String			assignedStringMatrixID	= null;
	private int				assignedStringMatrixIndexColumn
													= -1;
	private int				assignedStringMatrixSortColumn
													= -1;
	// The color of the row
	private IColorMapping	colorMapping;
	private String 			columnId				= "";
	private int   			columnType;
	private ColumnConfiguration configuration		= new ColumnConfiguration();
	
	private String 			customCellClassName;
	private boolean 		displayAlways;
	private String 			displayClassName	 	= null;
	private ColumnValueFormatRule displayValueFormatRule = ColumnValueFormatRule.NONE;
	private int 			emWidth					= -1; // The width in 'em' to set the column char size but the result can vary from it
	private ColumnValueFormatRule filterValueFormatRule = ColumnValueFormatRule.NONE;
	private ColumnValueFormatRule groupValueFormatRule = ColumnValueFormatRule.NONE;
	private DisplayItem 		headerDisplayItem;
	private boolean			hiddenByLayout 			= false;
	private boolean			hideColumnWhenEmpty		= false; // Hide this column when all values are empty
	private Items 			items;	
	private int				maxChars				= -1;
	private int				maxWidth				= -1;
	private int   			mutlipleSort 			= 0;
	private boolean 		spacer					= false;
	private Table 			table;
	private String 			tooltip 				= "";
	private boolean 		visible					= true;
	
	// Grid
	private boolean gridIgnoredForMinWidthCalc 	= false; // Set if the column is ignored with its content in the width minimum width calculation (and only the minimum width (-1) calculation as "normal" otherwise)
	private boolean gridFitContent 				= false; // Set if the column will be the min size possible but never be smaller than the min width calculation (and at least set to its minimum width)
	private boolean essential;
	private String	responsiveTagName;
	
	private boolean visibliltyCanChangedByLayout				= false; //if true column is not visible either by 0 or 1 or by responsive
	
	// References
	private IResultControl resultListControl						= null;

	//********************************************************************************************************************
	//*** Constructor ****************************************************************************************************
	//********************************************************************************************************************

	/**
	 * Create a column without Items and without metadata
	 * 
	 * @param pTable
	 */
	private Column(Table pTable)
	{
		table = pTable;

		// Create the items
		items = new Items (pTable);

		// Right-to-left languages are aligned right
		if ( (pTable != null) && (pTable.getComponent() != null) )
		{
			WebSession ws = pTable.getComponent().getWebSession();

			if ( (ws != null) &&  (RTLController.isArabicLanguage(ws.getGuiLanguage())) )
			{
				alignment = RIGHT;
			}
		}
	}

	/**
	 * Create a column with Items
	 * 
	 * @param pTable
	 * @param pValue
	 */
	public static Column createColumn (Table pTable, Object pValue)
	{
		Column column = new Column(pTable);

		Item item = new Item(pTable);
		item.setItem(pValue);
		column.setItems(new Items (pTable, item));
		
		return column;
	}
	
	/**
	 * Create a column with Items and with result list control
	 * 
	 * @param pTable
	 * @param pValue
	 * @param pResultListControl
	 */
	public static Column createColumn (Table pTable, Object pValue, IResultListControl pResultListControl)
	{
		// The control must be non-null, because isVisible is called on it without a check.
		Column column = createColumn (pTable, pValue);
		
		// Only an IResultControl is kept as a reference. getForcedName depends on it, and so does
		// the hide-when-empty flag further down.
		if (pResultListControl instanceof IResultControl)
		{
			column.resultListControl = (IResultControl) pResultListControl;
		}
		
		column.setVisible(pResultListControl.isVisible());
		
		// -1 means no maximum, and then both limits keep their -1 defaults. The em width is 0.53
		// times the char count, truncated: 100 chars gives 53 em. Inputs of 1 to 2 give 0, which
		// setMaxCharWidth ignores.
		if (pResultListControl.getMaxColumnWidth() > -1)
		{
			column.setMaxCharWidth ((int) (pResultListControl.getMaxColumnWidth() * 0.53));
			column.setMaxChar (pResultListControl.getMaxColumnWidth());
		}
		
		column.setAssignedStringMatrixDisplayColumn (pResultListControl.getAssignedStringMatrixDisplayColumn());
		column.setAssignedStringMatrixID (pResultListControl.getAssignedStringMatrixID());
		column.setAssignedStringMatrixIndexColumn (pResultListControl.getAssignedStringMatrixIndexColumn());
		column.setAssignedStringMatrixSortColumn (pResultListControl.getAssignedStringMatrixSortColumn());
		
		if (pResultListControl instanceof IResultControl)
		{
			column.setHideColumnWhenEmpty (((IResultControl) pResultListControl).isHideWhenEmpty());
		}
		
		return column;
	}
	
	//********************************************************************************************************************
	//*** public *********************************************************************************************************
	//********************************************************************************************************************
	/**
	 * @return the aggregationObject
	 */
	public ColumnAggregationObject getAggregationObject()
	{
		return aggregationObject;
	}
	
	/**
	 * @return the alignment
	 */
	public int getAlignment()
	{
		return alignment;
	}
	
	/**
	 * @return the assignedStringMatrixDisplayColumn
	 */
	public int getAssignedStringMatrixDisplayColumn ()
	{
		return assignedStringMatrixDisplayColumn;
	}
	
	/**
	 * @return the assignedStringMatrixID
	 */
	public String getAssignedStringMatrixID ()
	{
		return assignedStringMatrixID;
	}
	
	/**
	 * @return the assignedStringMatrixIndexColumn
	 */
	public int getAssignedStringMatrixIndexColumn ()
	{
		return assignedStringMatrixIndexColumn;
	}
	
	/**
	 * @return the assignedStringMatrixSortColumn
	 */
	public int getAssignedStringMatrixSortColumn ()
	{
		return assignedStringMatrixSortColumn;
	}
	
	/**
	 * @return the color mapping
	 */
	public IColorMapping getColorMapping()
	{
		return colorMapping;
	}
	
	/**
	 * @return the columnId
	 */
	public String getColumnId()
	{
		return columnId;
	}
	
	/**
	 * Get the string of the items, only if the column is a header column
	 * 
	 * @return the String name or an empty String if there are no items
	 */
	public String getColumnNameIfHeaderColumn()
	{
		return items.getItemAsStringInTextFormat();
	}
	
	/**
	 * @return the columnType
	 */
	public int getColumnType()
	{
		return columnType;
	}
	
	/**
	 * @return the configuration
	 */
	public ColumnConfiguration getConfiguration()
	{
		return configuration;
	}
	
	/**
	 * @return the customCellClassName
	 */
	public String getCustomCellClassName()
	{
		return customCellClassName;
	}
	
	/**
	 * @return the displayClassName
	 */
	public String getDisplayClassName()
	{
		return displayClassName;
	}
	
	/**
	 * @return the displayValueFormatRule
	 */
	public ColumnValueFormatRule getDisplayValueFormatRule()
	{
		return displayValueFormatRule;
	}
	
	/**
	 * @return the filterValueFormatRule
	 */
	public ColumnValueFormatRule getFilterValueFormatRule()
	{
		return filterValueFormatRule;
	}
	
	/**
	 * @return the groupValueFormatRule
	 */
	public ColumnValueFormatRule getGroupValueFormatRule()
	{
		return groupValueFormatRule;
	}
	
	/**
	 * @return the headerDisplayItem
	 */
	public DisplayItem getHeaderDisplayItem()
	{
		return headerDisplayItem;
	}
	
	/**
	 * @return the items
	 */
	public Items getItems()
	{
		return items;
	}

	/**
	 * @return the maxChar
	 */
	public int getMaxChars()
	{
		return maxChars;
	}

	/**
	 * @return the maxWidth in em
	 */
	public int getMaxCharWidth()
	{
		return emWidth;
	}

	/**
	 * @return the maxWidth
	 */
	public int getMaxWidth()
	{
		return maxWidth;
	}
	
	/**
	 * @return the multiple sort mode
	 */
	public int getMutlipleSort()
	{
		return mutlipleSort;
	}

	/**
	 * @return the table
	 */
	public Table getTable()
	{
		return table;
	}
	
	/**
	 * @return the tooltip
	 */
	public String getTooltip()
	{
		return tooltip;
	}
	
	/**
	 * Should the column displayed whatever happens with it? Default is false
	 * 
	 * @return
	 */
	public boolean isDisplayAlways()
	{
		return displayAlways;
	}
	
	/**
	 * @return the hiddenByLayout
	 */
	public boolean isHiddenByLayout()
	{
		return hiddenByLayout;
	}
	
	/**
	 * hide the column when "all" values in the column are empty
	 * 
	 * @return
	 */
	public boolean isHideColumnWhenEmpty ()
	{
		return hideColumnWhenEmpty;
	}
	
	/**
	 * @return the spacer
	 */
	public boolean isSpacer()
	{
		return spacer;
	}
	
	/**
	 * @return the visible
	 */
	public boolean isVisible()
	{
		return visible;
	}
	
	/**
	 * @param aggregationObject the aggregationObject to set
	 */
	public void setAggregationObject(ColumnAggregationObject aggregationObject)
	{
		this.aggregationObject = aggregationObject;
	}
	
	/**
	 * @param pAlignment the alignment to set
	 */
	public void setAlignment(int pAlignment)
	{
		alignment = pAlignment;
	}

	/**
	 * @param pAssignedStringMatrixSortColumn the assignedStringMatrixSortColumn to set
	 */
	public void setAssignedStringMatrixSortColumn(int pAssignedStringMatrixSortColumn)
	{
		assignedStringMatrixSortColumn = pAssignedStringMatrixSortColumn;
	}

	/**
	 * @param pColorMapping the color mapping to set
	 */
	public void setColorMapping(IColorMapping pColorMapping)
	{
		colorMapping = pColorMapping;
	}

	/**
	 * @param pColumnId the columnId to set
	 */
	public void setColumnId(String pColumnId)
	{
		columnId = pColumnId;
	}

	/**
	 * @param pColumnType the columnType to set
	 */
	public void setColumnType(int pColumnType)
	{
		columnType = pColumnType;
	}

	/**
	 * @param pCustomCellClassName the customCellClassName to set
	 */
	public void setCustomCellClassName(String pCustomCellClassName)
	{
		customCellClassName = pCustomCellClassName;
	}
	
	/**
	 * Should the column be display whatever happens with it?
	 * @param pDisplayAlways 
	 */
	public void setDisplayAlways(boolean pDisplayAlways)
	{
		displayAlways = pDisplayAlways;
	}
	
	/**
	 * @param pDisplayClassName the displayClassName to set
	 */
	public void setDisplayClassName(String pDisplayClassName)
	{
		displayClassName = pDisplayClassName;
	}
	
	/**
	 * @param pDisplayValueFormatRule the displayValueFormatRule to set
	 */
	public void setDisplayValueFormatRule(ColumnValueFormatRule pDisplayValueFormatRule)
	{
		displayValueFormatRule = pDisplayValueFormatRule;
	}
	
	/**
	 * @param pFilterValueFormatRule the filterValueFormatRule to set
	 */
	public void setFilterValueFormatRule(ColumnValueFormatRule pFilterValueFormatRule)
	{
		filterValueFormatRule = pFilterValueFormatRule;
	}
	
	/**
	 * @param pGroupValueFormatRule the groupValueFormatRule to set
	 */
	public void setGroupValueFormatRule(ColumnValueFormatRule pGroupValueFormatRule)
	{
		groupValueFormatRule = pGroupValueFormatRule;
	}
	
	/**
	 * @param pHeaderDisplayItem the headerDisplayItem to set
	 */
	public void setHeaderDisplayItem(DisplayItem pHeaderDisplayItem)
	{
		headerDisplayItem = pHeaderDisplayItem;
	}
	
	/**
	 * @param pHiddenByLayout the hiddenByLayout to set
	 */
	public void setHiddenByLayout(boolean pHiddenByLayout)
	{
		hiddenByLayout = pHiddenByLayout;
	}
	
	/**
	 * @param pHideColumnWhenEmpty the hideColumnWhenEmpty to set
	 */
	public void setHideColumnWhenEmpty(boolean pHideColumnWhenEmpty)
	{
		hideColumnWhenEmpty = pHideColumnWhenEmpty;
	}
	
	/**
	 * @param pItems the items to set
	 */
	public void setItems(Items pItems)
	{
		items = pItems;
	}
	
	/**
	 * @param pMaxChars the maxChar to set
	 */
	public void setMaxChar(int pMaxChars)
	{
		maxChars = pMaxChars;
	}
	
	/**
	 * @param pMaxWidth the maxWidth to set in em
	 */
	public void setMaxCharWidth(int pMaxWidth)
	{
		// Values of zero or below are ignored, so once a width is set it can never be reset to -1
		// through this method.
		if (pMaxWidth > 0) 
		{
			emWidth = pMaxWidth;
		}
	}
	
	/**
	 * @param pMaxWidth the maxWidth to set
	 */
	public void setMaxWidth(int pMaxWidth)
	{
		// Values of zero or below are ignored, so the -1 default can only be replaced by a
		// positive width.
		if (pMaxWidth > 0) 
		{
			maxWidth = pMaxWidth;
		}
	}
	
	/**
	 * @param pMutlipleSort the multiple sort to set
	 */
	public void setMutlipleSort(int pMutlipleSort)
	{
		mutlipleSort = pMutlipleSort;
	}
	
	/**
	 * @param pSpacer the spacer to set
	 */
	public void setSpacer(boolean pSpacer)
	{
		spacer = pSpacer;
	}
	
	/**
	 * @param pTooltip the tooltip to set
	 */
	public void setTooltip(String pTooltip)
	{
		tooltip = pTooltip;
	}
	
	/**
	 * @param pVisible the visible to set
	 */
	public void setVisible(boolean pVisible)
	{
		visible = pVisible;
	}
	
	/**
	 * Set the alignment with RIGHT and CENTER swapped
	 * 
	 * @param pAlignment the alignment to set
	 */
	public void setWFAlignment(int pAlignment)
	{
		// RIGHT and CENTER are swapped on input: passing 2 stores 1 and passing 1 stores 2. Any
		// other value is stored unchanged.
		if (pAlignment == RIGHT)
		{
			alignment =  CENTER;
		}
		else if (pAlignment == CENTER)
		{
			alignment =  RIGHT;
		}
		else
		{
			alignment = pAlignment;
		}
	}
	
	//********************************************************************************************************************
	//*** private ********************************************************************************************************
	//********************************************************************************************************************
	private void setAssignedStringMatrixDisplayColumn (int pAssignedStringMatrixDisplayColumn)
	{
		assignedStringMatrixDisplayColumn = pAssignedStringMatrixDisplayColumn;
	}
	
	private void setAssignedStringMatrixID (String pAssignedStringMatrixID)
	{
		assignedStringMatrixID = pAssignedStringMatrixID;
	}
	
	private void setAssignedStringMatrixIndexColumn (int pAssignedStringMatrixIndexColumn)
	{
		assignedStringMatrixIndexColumn = pAssignedStringMatrixIndexColumn;
	}

	/**
	 * Sollen die Spaltenwerte komplett ignoriert werden beim Mindest-Breite berechnen?
	 * Nur in diesem Block wird gridMinWidth ignoriert, ansonsten wird sie immer als -1 behandelt.
	 * 
	 * @return
	 */
	public boolean isIgnoredForMinWidthCalc()
	{
		return gridIgnoredForMinWidthCalc;
	}

	/**
	 * gridIgnoredForMinWidthCalc = true => keine Berechnung wird durchgefuehrt, die Spaltenbreite wird immer in einen minimalen Breite gesetzt (ausser gewisse Spalten werden im resize manuell gefuellt)
	 * @param pGridIgnoredForMinWidthCalc
	 */
	public void setIgnoredForMinWidthCalc (boolean pGridIgnoredForMinWidthCalc)
	{
		gridIgnoredForMinWidthCalc = pGridIgnoredForMinWidthCalc;
	}

	/**
	 * Muss die Spalte immer min  breite nehmen, aber soll der groesstmoegliche Platz verwenden oder nur wenn alle knapp ueber dem Minimum sind
	 * @return
	 */
	public boolean isFitContent()
	{
		return gridFitContent;
	}

	/**
	 * Muss die Spalte immer min  breite nehmen, aber soll der groesstmoegliche Platz verwenden oder nur wenn alle knapp ueber dem Minimum sind
	 * @param pGridFitContent
	 */
	public void setFitContent (boolean pGridFitContent)
	{
		gridFitContent = pGridFitContent;
	}
	
	/**
	 * Responsive Only
	 * Darf die Spalte bei max groesse der Breite in max sein?
	 * 
	 * @return
	 */
	public boolean isEssential()
	{
		return essential;
	}

	/**
	 * Responsive Only
	 * Darf die Spalte bei max groesse der Breite in max sein?
	 * @param pEssential
	 */
	public void setEssential (boolean pEssential)
	{
		essential = pEssential;
	}

	/**
	 * Dieser Text wird verwendet (wenn noetig), um zu zeigen in welcher Kolonne der Wert ist.
	 * Wenn leer, dann wird der Spaltenname verwendet.
	 */
	public void setResponsiveTagName (String pTagName)
	{
		responsiveTagName = pTagName;
	}

	
	/**
	 * Dieser Text wird verwendet (wenn noetig), um zu zeigen in welcher Kolonne der Wert ist.
	 * Wenn nicht gesetzt (null), dann wird der Spaltenname verwendet.
	 */
	public String getResponsiveTagName()
	{
		return responsiveTagName;
	}

	/**
	 * When true, the column's visibility may be changed by the layout, either through visibility 0
	 * or 1 or through responsive handling.
	 */
	public boolean isVisibliltyCanChangedByLayout()
	{
		return visibliltyCanChangedByLayout;
	}

	/**
	 * Only set true for Columns with Visibilty 0 or 1
	 * @param pVisibliltyCanChangedByLayout
	 */
	public void setVisibliltyCanChangedByLayout(boolean pVisibliltyCanChangedByLayout)
	{
		visibliltyCanChangedByLayout = pVisibliltyCanChangedByLayout;
	}
	
	/**
	 * Returns the forced name of the column by getting the control value object<br>
	 * The header column name is used if no control id exists or the header column name differs from it.
	 * 
	 * @param ws
	 * @return
	 */
	public String getForcedName (WebSession ws)
	{
		// By default this is the header text, or "" when there are no items.
		String headerColumnName = getColumnNameIfHeaderColumn();
		
		if (resultListControl != null)
		{
			String id = resultListControl.getID();
			
			// The descriptor name replaces the header text only if the control has a non-blank id
			// and the header is blank or equal to that id. A custom header that differs from the
			// id is kept.
			if ( (!StringHelper.isBlank(id))
					&& ( (StringHelper.isBlank(headerColumnName)) || (id.equals(headerColumnName)) ) )
			{
				headerColumnName = ControlValueConverter.getDescriptor(id, ws).getName();
			}
		}
		
		return headerColumnName;
	}
}

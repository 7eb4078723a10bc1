package com.sytavia.evITAWeb.components.common.table;

import com.sytavia.blueline.metaDataComponents.ColumnValueFormatRule;
import com.sytavia.blueline.metaDataComponents.IColorCondition;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.filters.CustomFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Holds the values of one table cell or header, plus the column whose format rules apply to them.
 * A null header column falls back to the NONE rules.
 */
public class Items
{
	static final String EMPTYVALUE				= "";
	
	private boolean 	editable				= false;
	private Column 		headerColumn;
	private List<Item> 	items 					= new ArrayList<Item>();
	private Table 		table;
	
	/**
	 * Create a empty Items
	 * 
	 * @param pTable
	 */
	public Items(Table pTable)
	{
		table = pTable;
	}
	
	/**
	 * Create a empty Items with one item
	 * 
	 * @param pItem
	 */	
	public Items(Table pTable, Item pItem)
	{
		table = pTable;
		items.add (pItem);
	}
	
	/**
	 * Create Items from list of items
	 * 
	 * @param pItems
	 */
	public Items(Table pTable, List<Item> pItems)
	{
		table = pTable;
		// The caller's list is kept as is, not copied, so later changes to it show up here.
		items = pItems;
	}

	/**
	 * Compares the this Items to another Items.
	 * 
	 * @param pItems
	 * 
	 * @return -1 if this Items is smaller <br>
	 *         0 if, both, the Items return the same value <br>
	 *         1 if this Items is larger
	 */
	public int compareTo(Items pItems, boolean pIsFilterCompare)
	{
		// Only the first item of each side is compared. Two Items with the same first item and
		// different tails count as equal.
		return getItem().compareTo(pItems.getItem(), pIsFilterCompare);
	}
	
	/**
	 * Return true if value of Boolean in the Items
	 * 
	 * @return
	 */
	public boolean contains(Boolean pBoolean)
	{
		for(int i = 0; i < items.size(); i++)
		{
			Item item = items.get(i);
			
			if (item.getItem() instanceof Boolean)
			{
				// Answers from the first Boolean item found and ignores any later ones. A null
				// pBoolean throws here, but only when a Boolean item is present.
				return ((Boolean) item.getItem()).booleanValue() == pBoolean.booleanValue();
			}
		}
		
		return false;
	}
	
	/**
	 * Check if a filter exists
	 * 
	 * @param pCustomFilter
	 * @return
	 */
	public boolean contains(CustomFilter pCustomFilter)
	{
		for(int i = 0; i < items.size(); i++)
		{
			if (items.get(i).compareTo(pCustomFilter) )
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Check if a color condition exists
	 * 
	 * @param pColorCondition
	 * @return
	 */
	public boolean contains (IColorCondition pColorCondition)
	{
		for(int i = 0; i < items.size(); i++)
		{
			if (items.get(i).compareTo(pColorCondition) )
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Check if an item formatted as filter value equals the given value
	 *
	 * @param filterValue
	 * @return
	 */
	public boolean containsFilter(String filterValue, int pFilterType)
	{
		for(int i = 0; i < items.size(); i++)
		{
			Item item = items.get(i);
			
			// Each item is formatted with the filter rule before the text match. The table's
			// component must be non-null whenever the list is not empty.
			if (ColumnValueFormatRuleConverter.getFormatValueFilter(table.getComponent().getWebSession(), item,
					getFilterValueFormatRule()).equals(filterValue))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Checks if this Items has the same content as the given Items.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof Items)
		{
			// Equality follows compareTo on the first item only, which is why hashCode has to be a
			// constant.
			return compareTo((Items) obj, false) == 0;
		}
		
		return false;
	}
	
	/**
	 * Get the column value format rule for display
	 * 
	 * @return
	 */
	public ColumnValueFormatRule getDisplayValueFormatRule()
	{
		if (headerColumn != null)
		{
			return headerColumn.getDisplayValueFormatRule();
		}
		
		return ColumnValueFormatRule.NONE;
	}
	
	/**
	 * Get the column value format rule for filter
	 * 
	 * @return
	 */
	public ColumnValueFormatRule getFilterValueFormatRule()
	{
		if (headerColumn != null)
		{
			return headerColumn.getFilterValueFormatRule();
		}
		
		return ColumnValueFormatRule.NONE;
	}
	
	/**
	 * Get the column value format rule for group
	 * 
	 * @return
	 */
	public ColumnValueFormatRule getGroupValueFormatRule()
	{
		if (headerColumn != null)
		{
			return headerColumn.getGroupValueFormatRule();
		}
		
		return ColumnValueFormatRule.NONE;
	}
	
	/**
	 * Get the header column with the column information
	 * 
	 * @return if exists the headercolumn otherwise @null<br>
	 * for grouped columns it doesn't exist
	 */
	public Column getHeaderColumn()
	{
		return headerColumn;
	}
	
	/**
	 * Get the first frame entry
	 * 
	 * @return
	 */
	public Item getItem()
	{
		if ( (items != null) && (items.size() > 0) )
		{
			return items.get(0);
		}
		
		// On an empty list a fresh Item is returned, not null. Callers always get an object, but
		// changes to it are lost.
		return new Item(table);
	}
	
	/**
	 * Get a item at the index
	 * 
	 * @param pIndex index of item in the list of items
	 * 
	 * @return the item or null if out of boundaries
	 */
	public Item getItem (int pIndex)
	{
		if ( (pIndex < 0) || (pIndex >= items.size()) )
		{
			return null;
		}
		
		return items.get(pIndex);
	}
	
	/**
	 * Get a Item of this Items as String
	 * 
	 * @return the item
	 */
	public String getItemAsString()
	{
		return getItemAsString(0);
	}

	/**
	 * Get a Item of this Items as String <br>
	 * <br>
	 * GroupItems are 0 based
	 * 
	 * @return the group name
	 */
	public String getItemAsString(int pListPosition)
	{
		// Show the item
		return getItemAsString(pListPosition, true, true);
	}
	
	/**
	 * Get a Item of this Items as String in the text format(not in the format value)
	 * 
	 * @return the item
	 */
	public String getItemAsStringInTextFormat()
	{
		return getItemAsString(0, false, false);
	}
	
	/**
	 * Make a items list
	 * 
	 * @return
	 */
	public Item[] getItems()
	{
		// Sizing the array exactly makes toArray fill it in place instead of allocating a new one.
		Item[] itemList = new Item[items.size()];
		items.toArray(itemList);
		
		return itemList;
	}
	
	/**
	 * Make a items string list
	 * 
	 * @return
	 */
	public String[] getItemsAsString()
	{
		String[] itemList = new String[items.size()];
		
		for (int i = 0; i < items.size(); i++)
		{
			itemList[i] = getItemAsString (i);
		}
		
		return itemList;
	}
	
	/**
	 * Get the multiplesort mode
	 * 
	 * @return
	 */
	public int getMutlipleSort()
	{
		if (headerColumn != null)
		{
			return headerColumn.getMutlipleSort();
		}
		
		return 0;
	}
	
	/**
	 * get sorted Items list
	 * 
	 * @return
	 */
	public List<Item> getSortedItems()
	{
		int mutlipleSort = getMutlipleSort();
		// Sorting works on a copy, so the stored order is never changed. Modes 1 and 2 sort
		// ascending, 3 and 4 descending, and any other mode keeps the insertion order.
		List<Item> itemList = new ArrayList<Item>(items);
		
		if (itemList.size() > 1)
		{
			if ( (mutlipleSort == 1) || (mutlipleSort == 2) )
			{
				Collections.sort (itemList, new Comparator<Item>()
				{
					@Override
					public int compare(Item pI1, Item pI2)
					{
						return pI1.compareTo (pI2, false);
					}
				});
			}
			else if ( (mutlipleSort == 3) || (mutlipleSort == 4))
			{
				Collections.sort (itemList, new Comparator<Item>()
				{
					@Override
					public int compare(Item pI1, Item pI2)
					{
						// The arguments are swapped to reverse the order, so ties keep their
						// stable order.
						return pI2.compareTo (pI1, false);
					}
				});
			}
		}
		
		return itemList;
	}
	
	/**
	 * Returns a constant hash code for all Items
	 */
	@Override
	public int hashCode()
	{
		// A fixed value keeps hashCode consistent with the first-item equals, at the cost of every
		// Items landing in the same hash bucket.
		return 22;
	}
	
	/**
	 * Return true if the item is editable
	 * 
	 * @return
	 */
	public boolean isEditable()
	{
		return editable;
	}

	/**
	 * Set if the item is editable or not
	 * 
	 * @param pEditable
	 */
	public void setEditable(boolean pEditable)
	{
		editable = pEditable;
	}

	/**
	 * Set the Header column
	 * 
	 * @param pHeaderColumn
	 */
	public void setHeaderColumn (Column pHeaderColumn)
	{
		headerColumn = pHeaderColumn;
	}
	
	/**
	 * Set the items in the frame
	 * 
	 * @param pItems
	 */
	public void setItems(Vector<Item> pItems)
	{
		items = pItems;
	}
	
	/**
	 * Count of Items
	 * 
	 * @return
	 */
	public int size()
	{
		return items.size();
	}
	
	//********************************************************************************************************************
	//*** private ********************************************************************************************************
	//********************************************************************************************************************
	/**
	 * Get e Item of this Items as String
	 * 
	 * @return the group name
	 */
	private String getItemAsString(int pListPosition, boolean pUseDisplayFormat, boolean pUseFormat)
	{
		if (!items.isEmpty())
		{
			// Only emptiness is checked. An index outside 0..size-1 on a non-empty list throws
			// IndexOutOfBoundsException, unlike getItem(int), which returns null.
			Item item = items.get(pListPosition);
			
			if (item != null)
			{
				return item.convertItemToDisplayString(pUseDisplayFormat, getDisplayValueFormatRule(), pUseFormat);
			}
		}
		
		return EMPTYVALUE;
	}

	/**
	 *  Set the item guid if there is exactly one item
	 *  
	 * @param pGuidHigh
	 * @param pGuidLow
	 */
	protected void setItemGuid (int pGuidHigh, int pGuidLow)
	{
		// With zero items, or with two or more, the call does nothing, so a guid is never spread
		// across several items.
		if ( (items != null) && (items.size() == 1) )
		{
			items.get(0).setItemGuid(pGuidHigh, pGuidLow);
		}
	}
}

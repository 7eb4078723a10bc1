package com.sytavia.evITAWeb.components.common.table.filters;

import com.sytavia.blueline.metaDataComponents.ColumnValueFormatRule;
import com.sytavia.cube.client.ui.table.moderngrid.FilterValueObject;
import com.sytavia.evITAWeb.components.common.table.ColumnValueFormatRuleConverter;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * This class manages filter values of specific column for particular table
 */
public class ColumnFilterValues {
	//table this particular column belongs to
	private Table table;
	/**
	 * getValuesAsString never sets this flag; only setColumnHasEmptyValues changes it.
	 */
	private boolean columnHasEmptyValues = false;
	/**
	 * The TreeSet treats a compareFilter result of 0 as equality, so addValue silently drops any
	 * Items whose item compares equal to one already held.
	 */
	private Set<Items> columns = new TreeSet<Items>((o1, o2) -> o1.getItem().compareFilter(o2.getItem(), false));
	private boolean customSettingsEnabled = true;
	
	private Logger log = Logger.getLogger(ColumnFilterValues.class);
	
	public ColumnFilterValues(Table _table) {
		this.table = _table;
	}

	/**
	 * Leaves table null. getValuesAsString dereferences it as soon as one Items has a non-null
	 * array, so setTable must be called first.
	 */
	public ColumnFilterValues() {
		
	}


	/**
	 * Requires both an icon format rule and a display item, because the filter HTML is read from
	 * the display item.
	 */
	public static boolean isFilterIcon(Items item) {
		return isFilterIconFormat(item.getFilterValueFormatRule()) && item.getItem().getDisplayItem() != null;
	}
	
	public static boolean isFilterIconFormat(ColumnValueFormatRule rule) {
		return ColumnValueFormatRule.ICON.equals(rule)
				|| ColumnValueFormatRule.ICON_WITH_LEADING_TEXT.equals(rule)
				|| ColumnValueFormatRule.ICON_WITH_TRAILING_TEXT.equals(rule);
	}
	
	public void addValue(Items item){
		columns.add(item);
	}

	public Table getTable() {
		return table;
	}
	
	/**
	 * 
	 * This method returns list of available filter values in list of @FilterValueObject
	 * @return
	 */
	public List<FilterValueObject> getValuesAsString() {

		long startTime = System.currentTimeMillis();
		List<FilterValueObject> values = new ArrayList<>();
		Set<String> addedDistinctValues = new HashSet<>();
		String value;
		for(Items column: columns) {

			Item[] items = column.getItems();
			if(items == null) continue;
			for(Item item: items) {
				value = 
					ColumnValueFormatRuleConverter.getFormatValueFilter(table.getComponent().getWebSession(), item, column.getFilterValueFormatRule());
				// Null and blank formatted values are skipped, so they never become filter
				// entries.
				if (value == null || value.trim().isEmpty()) {
					continue;
				}
				FilterValueObject valueObj = new FilterValueObject();
				//we have set html value only when format rule is icon or icon_with_text
				String htmlValue = "";
				// The HTML comes from the column's own item, so every value of one Items shares
				// the same icon markup.
				if(isFilterIcon(column)) {
					//item does not have icon as html but it has it as display item
					htmlValue = column.getItem().getDisplayItem().getHTMLStringForFilter();
				}
				valueObj.setValue(value);
				valueObj.setHtmlValue(htmlValue);
				
				//let's add only one value to values, so we can avoid duplicates
				if (!addedDistinctValues.contains(value)) {
					values.add(valueObj);
					addedDistinctValues.add(value);
				}
			}
		
		}
		
		long endTime = System.currentTimeMillis() - startTime;
		log.info("\n####" + "time taken to get filter values "+ endTime +"\n");
		return values;
	}
	
	public boolean ifColumnHasEmptyValues() {
		return columnHasEmptyValues;
	}

	/**
	 * Checks whether custom settings are enabled for current column filter
	 * Default value: true
	 * @return
	 */
	public boolean isCustomSettingsEnabled() {
		return customSettingsEnabled;
	}

	public void setColumnHasEmptyValues(boolean columnHasEmptyValues) {
		this.columnHasEmptyValues = columnHasEmptyValues;
	}

	
	/**
	 * Sets whether custom settings are enabled for current column filter
	 * @param customSettingsEnabled
	 */
	public void setCustomSettingsEnabled(boolean customSettingsEnabled) {
		this.customSettingsEnabled = customSettingsEnabled;
	}

	public void setTable(Table table) {
		this.table = table;
	}
	

}

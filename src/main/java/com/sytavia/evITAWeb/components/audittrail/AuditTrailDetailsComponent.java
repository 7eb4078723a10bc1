/*
 * Builds a detail grid for one audit record selected in another grid. initialize reads the cached
 * tab and row id from the request, then fills the table in one of three ways: from custom detail
 * data supplied by an AuditTrailComponent, from name/value pairs built from key values or custom
 * attributes, or from old and new descriptor values side by side. addValueRow, addChangedValues
 * and the custom-data loop each append rows to the inherited table, giving every new row the
 * current row count as its id, so in an empty table the ids run 0, 1, 2 in insertion order.
 */
package com.sytavia.evITAWeb.components.audittrail;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.audittrail.IAuditRecord;
import com.sytavia.blueline.audittrail.IAuditTrailAttribute;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class AuditTrailDetailsComponent extends Grid
{
	/**
	 * The session must be set here because initialize returns false when getWebSession() is null.
	 */
	public AuditTrailDetailsComponent(WebSession webSession)
	{
		super();
		setWebSession(webSession);
	}

	@Override
	public int getDragItemState()
	{
		return 0;
	}

	@Override
	public int getDragListState()
	{
		return 0;
	}

	/**
	 * Returns false when the session, the request data or the selected audit row is missing, and
	 * true once a layout has been built; the grid settings at the top are applied even when it
	 * returns false.
	 */
	public boolean initialize() throws EvitaWebException
	{
		configuration.setPositionChangeAllowed(false);
		configuration.setShowOpenLink(false);
		configuration.getGroupConfiguration().setAdHocGrouping(false);
		configuration.getCheckBox().setType(2);
		
		if(getWebSession() == null)
			return false;

		if(requestData == null)
			return false;

		// getValueWithoutNull turns a missing parameter into an empty string instead of null; the
		// first value names the cached tab that holds the main audit grid, the second the id of
		// the row selected there.
		String tabsessionUID = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("mainAudiTabSession"));

		String selectRowId = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("auditRecordId"));
		
		Grid mainGrid = webSession.getTabFromCache(tabsessionUID).getTable().getComponent();

		Row row = mainGrid.getTable().getRowByRowId(selectRowId);
		
		// Only rows that carry an IAuditRecord can be shown in detail; any other row ends
		// initialization with false.
		if (row == null || !(row.getObject() instanceof IAuditRecord))
		{
			return false;
		}
		
		int rowNumber = row.getRowNumber();
		//check for custom audit trail details 
		if (mainGrid instanceof AuditTrailComponent){
			AuditTrailComponent mainAuditTrailGrid = (AuditTrailComponent) mainGrid;
			// Row numbers count from one while custom details are indexed from zero, so row number
			// 1 reads entry 0. A null result falls through to the standard record layout.
			AuditTrailComponent.CustomDetailsData customDetailsData = mainAuditTrailGrid.getCustomDetailsZeroBased(rowNumber -1);
			if (customDetailsData != null){
				for (String column : customDetailsData.getColumnLabels()) {
					Column localizedColumn = Column.createColumn(table, column);
					// Each label is both the header text and the column key, which is how the cell
					// loop below finds its column through getColumnLabels().get(columnIndex); the
					// label list therefore needs at least getColumnCount() entries.
					table.appendColumn(localizedColumn, column);
				}				
				for (int rowIndex = 0; rowIndex < customDetailsData.getColumnValues().getRowCount(); rowIndex++) {
					final int rowIdLength = table.getRowMap().size();
					// The row map size serves as both index and id, so in an empty table the first
					// row gets id "0", the next "1", and so on.
					Row currentRow = Row.createRow(table, rowIdLength, Integer.toString(rowIdLength));
					currentRow.setRowNumber(table.getNumberOfRows() + 1);
					table.appendRow(currentRow);
					for (int columnIndex = 0; columnIndex < customDetailsData.getColumnValues().getColumnCount(); columnIndex++) {
						String columnValue = customDetailsData.getColumnValues().getValue(rowIndex, columnIndex);
						Item column = new Item(table);
						Items columns = new Items(table, column);
						column.setItem(columnValue);
						String columnName = customDetailsData.getColumnLabels().get(columnIndex);
						table.setItems(currentRow, columnName, columns);
					}
				}
				return true;
			}
		}
				
		IAuditRecord auditRecord = (IAuditRecord) row.getObject();
		
		if (auditRecord == null)
			return false;
		
		IValueDescriptor[] oldValues = auditRecord.getOldDescriptors();
		IValueDescriptor[] newValues = auditRecord.getNewDescriptors();
		
		IValueDescriptor[] oldValuesInternal = auditRecord.getOldInternalDescriptors(1);
		IValueDescriptor[] newValuesInternal = auditRecord.getNewInternalDescriptors(1);
		
		// Each flag needs both the old and the new array to be non-empty; for example, two old
		// values with an empty new array leave hasValueDescriptors false.
		boolean hasValueDescriptors = (oldValues != null && oldValues.length > 0) && (newValues != null && newValues.length > 0);
		
		boolean hasValueDescriptorsInternal = (oldValuesInternal != null && oldValuesInternal.length > 0) && (newValuesInternal != null && newValuesInternal.length > 0);

		boolean hasAtLeastOneDescriptor = (hasValueDescriptors || hasValueDescriptorsInternal);
		
		// Without descriptors the grid uses two columns, name and value. Key values take
		// precedence, and custom attributes are listed only when the key value map is empty.
		if(!hasAtLeastOneDescriptor){
			Column column = Column.createColumn(table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_NAME"));
			table.appendColumn(column, "name");	

			Column column2 = Column.createColumn(table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_VALUE"));
			table.appendColumn(column2, "value");	

			Map<String, String> keyValues = auditRecord.getKeyValues();
			
			if(!keyValues.isEmpty())
			{
				Set<Map.Entry<String,String>> set = keyValues.entrySet();
				for (Map.Entry<String,String> entry : set) 
				{
					String key = entry.getKey();
					String value = entry.getValue();
					
					List<String> values = new ArrayList<String>();
					values.add(value);
					
					Vector<Item> items = createItemVector(values);
					
					addValueRow(key, items);
				}
			}
			else
			{
				List<IAuditTrailAttribute> customAttributes = auditRecord.getCustomAttributes();
				
				if(!customAttributes.isEmpty())
				{
					for (IAuditTrailAttribute attribute : customAttributes) 
					{
						String key = attribute.getKey();
						
						// This key is shown under a localized label instead of its raw name; every
						// other key is shown as it is.
						if("OBJECT_SHARED_WITH_EMAILS".equals(key))
						{
							key = webSession.getLocalization().getLocaleString("TXT_AUDIT_TRAIL_LINK_SEND");
						}
						
						List<String> values = new ArrayList<String>();
						
						// Each attribute value becomes one display string, so an attribute with
						// three values yields one row whose value cell holds three items.
						for (Object object : attribute.getValues()) 
						{
							String convertedString = DescriptorFormatHelper.convertToDisplayFormat(webSession, null, -1, -1, object, true, null);
							values.add(convertedString);
						}
						
						Vector<Item> items = createItemVector(values);
						
						addValueRow(key, items);
					}
				}
			}
			
			return true;
		}
		
		// Three columns keyed descName, oldValue and newValue; addChangedValues fills its cells by
		// these keys.
		Column column = Column.createColumn(table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_GRIDVIEW_DESCRIPTOR"));
		table.appendColumn(column, "descName");	

		Column column2 = Column.createColumn(table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_DESC_OLD_VALUE"));
		table.appendColumn(column2, "oldValue");	

		Column column3 = Column.createColumn(table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_DESC_NEW_VALUE"));
		table.appendColumn(column3, "newValue");	

		// Ordinary descriptors are added before internal ones, so their rows come first.
		if(hasValueDescriptors)
			addChangedValues(oldValues, newValues, false);

		if(hasValueDescriptorsInternal)
			addChangedValues(oldValuesInternal, newValuesInternal, true);

		return true;
	}

	/**
	 * Rows follow the order of newValues. Old values are matched through a HashMap keyed by
	 * IDescriptor, so matching depends on that type's equals and hashCode. Example: old {A, B} and
	 * new {A, C} give row A with both values and row C with an empty old cell, while B, which
	 * appears only among the old values, gets no row. If two old entries share a descriptor, the
	 * later one wins.
	 */
	private void addChangedValues(IValueDescriptor[] oldValues, IValueDescriptor[] newValues, boolean internal)
	{
		HashMap<IDescriptor, List<String>> oldValuesMap = new HashMap<IDescriptor, List<String>>();
		
		for (IValueDescriptor valueDescriptor : oldValues) 
		{
			IDescriptor descriptor = valueDescriptor.getDescriptor();
			
			List<String> list = createDisplay(internal, valueDescriptor);			
			
			oldValuesMap.put(descriptor, list);
		}
		
		for(int i = 0; i < newValues.length; ++i)
		{
			IValueDescriptor valueDescriptor = newValues[i];

			List <String> oldValueArray = null;

			IDescriptor descriptor = valueDescriptor.getDescriptor();
			oldValueArray = oldValuesMap.get(descriptor);
			if (oldValueArray == null)
				oldValueArray = new ArrayList<String>();

			List <String> newValueArray =  createDisplay(internal, valueDescriptor);

			// Add new row
			final int rowIdLength = table.getRowMap().size();
			Row row = Row.createRow(table, rowIdLength, Integer.toString(rowIdLength));
			row.setRowNumber(table.getNumberOfRows() + 1);
			table.appendRow(row);

			String descName = DisplayNameHelper.getDisplayName(webSession, valueDescriptor);

			// Add col value
			Item column = new Item(table);
			Items columns = new Items(table, column);
			column.setItem(descName);
			table.setItems(row, "descName", columns);

			// oldValueArray is empty when the descriptor had no old entry.
			Vector<Item> oldItems = createItemVector(oldValueArray);
			
			// Add col value
			Items columnsOldValue = new Items(table);
			columnsOldValue.setItems(oldItems);
			table.setItems(row, "oldValue", columnsOldValue);

			Vector<Item> newItems = createItemVector(newValueArray);
			
			// Add col value
			Items columnsNewValue = new Items(table);
			columnsNewValue.setItems(newItems);
			table.setItems(row, "newValue", columnsNewValue);
		}
	}

	/**
	 * Internal descriptors are formatted from their raw string values by the audit-specific
	 * helper; all others go through the general display conversion.
	 */
	private List<String> createDisplay(boolean internal, IValueDescriptor valueDescriptor)
	{
		List <String> values  = null;
		
		if(internal)
			values = DescriptorFormatHelper.getInternalDescriptorValuesForAuditTrailDetails(webSession,valueDescriptor.getDescriptor(), valueDescriptor.getStringValues());
		else
			values  = DescriptorFormatHelper.convertToDisplayFormat(webSession, null, valueDescriptor, false, null);
		
		return values;
	}
	
	/**
	 * Appends one row with the key as a single item in the name column and the given items,
	 * possibly several, in the value column.
	 */
	private void addValueRow(String key, Vector<Item> values)
	{
		final int rowIdLength = table.getRowMap().size();

		Row row = Row.createRow(table, rowIdLength, Integer.toString(rowIdLength));
		row.setRowNumber(table.getNumberOfRows() + 1);
		table.appendRow(row);

		// Add col value
		Item column = new Item(table);
		Items columns = new Items(table, column);
		column.setItem(key);
		table.setItems(row, "name", columns);

		Items columns2 = new Items(table);
		columns2.setItems(values);
		table.setItems(row, "value", columns2);
	}

	/**
	 * Creates one Item per string, in list order; an empty list yields an empty vector.
	 */
	protected Vector<Item> createItemVector(List <String> array)
	{
		CrossVector<Item> vec = new CrossVector<Item>();

		for (String val : array) {

			Item column2 = new Item(table);
			column2.setItem(val);			
			vec.add(column2);
		}
		return vec;
	}
}

/*
 * Creates PropertyItemValue objects and keeps them in a HashMap keyed by id. Every typed addValue
 * overload goes through addValue(id), which builds a fresh value and stores it, then fills one
 * typed slot and the display text. Lookup depends on the equals and hashCode of
 * PropertyItemValueId.
 */
package com.sytavia.cubeHelper.client.ui.property.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Collection of property values, keyed by their {@link PropertyItemValueId}.
 */
public class PropertyItemValues implements IsCubeSerializable {

	private static final long serialVersionUID = -7117978304714630395L;
	private Map<PropertyItemValueId, PropertyItemValue> valueMap;

	public PropertyItemValues() {
		super();
		valueMap = new HashMap<PropertyItemValueId, PropertyItemValue>();
	}

	public PropertyItemValue addValue(final PropertyItemValueId id) {
		// A fresh instance always replaces any entry for an equal id, so data set on the earlier
		// instance is no longer reachable through the map.
		PropertyItemValue value = new PropertyItemValue(id);
		valueMap.put(id, value);
		return value;	
	}

	public PropertyItemValue addValue(final PropertyItemValueId id, final Date dateValue) {
		return addValue(id, dateValue, null);	
	}

	public PropertyItemValue addValue(final PropertyItemValueId id, final Date dateValue, final String displayValue) {
		PropertyItemValue value = addValue(id);
		value.setDateValue(dateValue);
		value.setDisplayValue(displayValue);
		return value;	
	}

	public PropertyItemValue addValue(final PropertyItemValueId id, final String stringValue) {
		// The string doubles as its own display text.
		return addValue(id, stringValue, stringValue);	
	}

	public PropertyItemValue addValue(final PropertyItemValueId id, final String stringValue, final String displayValue) {
		PropertyItemValue value = addValue(id);
		value.setStringValue(stringValue);
		value.setDisplayValue(displayValue);
		return value;	
	}	
	
	/**
	 * Booleans get no display text; it stays null.
	 */
	public PropertyItemValue addValue(final PropertyItemValueId id, final boolean booleanValue) {
		PropertyItemValue value = addValue(id);
		value.setBooleanValue(booleanValue);
		return value;	
	}	

	public PropertyItemValue addValue(final PropertyItemValueId id, final long longValue) {
		// The display text is null here, unlike the single-string overload.
		return addValue(id, longValue, null);	
	}
	
	public PropertyItemValue addValue(final PropertyItemValueId id, final long longValue, final String displayValue) {
		PropertyItemValue value = addValue(id);
		value.setNumberValue(longValue);
		value.setDisplayValue(displayValue);
		return value;	
	}	
	

	
	public PropertyItemValue getValue(final PropertyItemValueId id) {
		// Returns null for an id that was never added.
		return valueMap.get(id);
	}	
	
}

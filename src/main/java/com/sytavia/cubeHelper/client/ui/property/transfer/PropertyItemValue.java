/*
 * Holds one property value under a PropertyItemValueId, with typed slots for a string, a date and
 * a long, a display string, and optional string arrays keyed by a byte index. Booleans and ints
 * share the long slot: booleans are stored as 1 or 0, and ints are read by narrowing it.
 */
package com.sytavia.cubeHelper.client.ui.property.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;
import java.util.HashMap;

/**
 * 
 * This class holds a datum together with its display value.
 *
 */

public class PropertyItemValue implements IsCubeSerializable {
	
	private static final long serialVersionUID = 4084150469048723115L;

	private PropertyItemValueId propertyItemValueId;
	
	private String stringValue = null;
	private Date dateValue = null;
	/**
	 * Starts at -1, so getBooleanValue returns false and getIntValue returns -1 until a setter
	 * runs.
	 */
	private long longValue = -1;
	private String displayValue = null; 
	private HashMap<Byte, String[]> arrays = null;
	
	
	@SuppressWarnings("unused")
	public PropertyItemValue() {}

	public PropertyItemValue(final PropertyItemValueId propertyItemValueId) {
		this.propertyItemValueId = propertyItemValueId;
	}

	/**
	 * Protected, so only code in this package (such as PropertyItemValues) or a subclass can set
	 * the display text.
	 */
	protected void setDisplayValue(final String displayValue) {
		this.displayValue = displayValue;
	}

	public String getStringValue() {
		return stringValue;
	}


	public void setStringValue(final String stringValue) {
		this.stringValue = stringValue;
	}

	/**
	 * True only when the shared long is exactly 1; any other number, such as 2, reads as false.
	 */
	public boolean getBooleanValue() {
		return longValue == 1;
	}
	
	public void setBooleanValue(final boolean booleanValue) {
		longValue = booleanValue ? 1 : 0;
	}

	public Date getDateValue() {
		return dateValue;
	}

	
	public void setDateValue(final Date dateValue) {
		this.dateValue = dateValue;
	}

	
	/**
	 * The cast keeps only the low 32 bits, so 4294967297L reads as 1.
	 */
	public int getIntValue() {
		return (int) longValue;
	}
	
	public long getLongValue() {
		return longValue;
	}


	public void setNumberValue(long numberValue) {
		this.longValue = numberValue;
	}
	
	public PropertyItemValueId getPropertyItemValueId() {
		return propertyItemValueId;
	}

	public String getDisplayValue() {
		return displayValue;
	}

	public void setArray(final byte index, final String[] array) {
		// The map is created on the first put; putting an existing index replaces its array.
		if(arrays == null)
			arrays = new HashMap<Byte, String[]>();
		arrays.put(index, array);
	}

	public String[] getArray(final byte index) {
		if(arrays != null)
			return arrays.get(index);
		return null;
	}

	public void clearArrays() {
		// Dropping the map makes getArray return null for every index until setArray is called
		// again.
		this.arrays = null;		
	}

}

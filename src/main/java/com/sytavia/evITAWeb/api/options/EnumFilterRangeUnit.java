package com.sytavia.evITAWeb.api.options;

/**
 * The unit of a filter date range; the value is its position as in the document server units.
 */
public enum EnumFilterRangeUnit {
	DAY(0),
	MONTH(1),
	YEAR(2);

	private final int value;

	EnumFilterRangeUnit(final int value) {
		this.value = value;
	}

	/**
	 * Returns the value that stands for this constant where it is stored or sent to the client.
	 */
	public int getValue() {
		return value;
	}
}

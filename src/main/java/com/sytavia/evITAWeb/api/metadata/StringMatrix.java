package com.sytavia.evITAWeb.api.metadata;

/**
 * Scripting API view of the string matrix.
 */
public interface StringMatrix {

	/**
	 * Returns the column count.
	 */
	int getColumnCount();

	/**
	 * Returns the row count.
	 */
	int getRowCount();

	/**
	 * Returns the value.
	 */
	String getValue(int rowIndex, int colIndex);
}

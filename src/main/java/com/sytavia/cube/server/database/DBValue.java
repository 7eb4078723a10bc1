/*
 * Pairs a column with the string value meant for it, holding the value exactly as passed.
 */
package com.sytavia.cube.server.database;

public class DBValue {

	DBColumn selectedColumn;
	String value;

	public DBValue(DBColumn column, String value) {
		this.selectedColumn = column;
		this.value = value;
	}

	public DBColumn getColumn() {
		return selectedColumn;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "Column[" + selectedColumn.getName() + "] Value[" + value + "]";
	}

}

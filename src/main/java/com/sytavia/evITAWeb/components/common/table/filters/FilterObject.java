/*
 * Mutable record of one filter on a table column: its number and name, the value and an HTML form
 * of it, and whether it is custom, in which case a CustomFilter may be attached.
 */
package com.sytavia.evITAWeb.components.common.table.filters;

public class FilterObject {

	/**
	 * Fields are package-private, so classes in the filters package can use them without the
	 * accessors. Strings start empty and the number at 0, while customFilterObject stays null
	 * until set.
	 */
	int columnNumber = 0;
	String columnName="";	
	String value="";
	String htmlValue="";
	boolean custom = false;
	CustomFilter customFilterObject;
	
	public String getColumnName() {
		return columnName;
	}

	public int getColumnNumber() {
		return columnNumber;
	}

	public CustomFilter getCustomFilterObject() {
		return customFilterObject;
	}

	public String getHtmlValue() {
		return htmlValue;
	}
	
	public String getValue() {
		return value;
	}

	public boolean isCustom() {
		return custom;
	}
	
	
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setColumnNumber(int columnNumber) {
		this.columnNumber = columnNumber;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}
	

	public void setCustomFilterObject(CustomFilter cFilter) {
		this.customFilterObject = cFilter;
	}


	public void setHtmlValue(String htmlValue) {
		this.htmlValue = htmlValue;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}

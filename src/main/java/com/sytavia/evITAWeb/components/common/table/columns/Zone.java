/*
 * Plain data holder for a named group of table columns, given by an id, a label and start and end
 * column numbers. No check ties the two numbers together; both default to 0 and the strings to
 * null.
 */
package com.sytavia.evITAWeb.components.common.table.columns;

public class Zone {

	private int endColumnNo;
	private int startColumnNo;
	private String zoneId;
	private String zoneLabel;
	
	public Zone() {
	}

	public int getEndColumnNo() {
		return endColumnNo;
	}
	
	public int getStartColumnNo() {
		return startColumnNo;
	}

	public String getZoneId() {
		return zoneId;
	}
	
	public String getZoneLabel() {
		return zoneLabel;
	}
	
	public void setEndColumnNo(int endColumnNo) {
		this.endColumnNo = endColumnNo;
	}
	
	public void setStartColumnNo(int startColumnNo) {
		this.startColumnNo = startColumnNo;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
	
	public void setZoneLabel(String zoneLabel) {
		this.zoneLabel = zoneLabel;
	}
	
}

/*
 * Filing tab of type 6 whose record-class id is kept in the inherited tab id, so getRecordClassId
 * and getId always agree.
 */
package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.evITAWeb.api.tabs.IRecordClassTab;

public class RecordClassTab extends FilingBaseTab implements IRecordClassTab{
	
	public RecordClassTab(String recordClassId) {
		super();
		this.type = 6;
		setId(recordClassId);
	}
	/**
	 * Returns the desired record-class ID.
	 *
	 * @return record-class ID
	 */
	public String getRecordClassId() {
		return getId();
	}
	
	public void setRecordClassId(String recordClassId) {
		setId(recordClassId);
	}
}

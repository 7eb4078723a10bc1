/*
 * Extends the grid state with record values: a dirty flag, counts of deleted and filtered
 * information objects, and the selected node id, each with a plain getter and setter. The defaults
 * are false, zero and the empty string, so a new state starts clean with nothing selected.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.objects.CubeSmartGridState;

public class SmartGridRecordState extends CubeSmartGridState {

	/**
	 * A fixed serial version keeps serialized states compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 8224909288145360122L;
	
	private boolean dirty = false;
	private int deletedInformationObjectCount = 0;
	private int filteredInformationObjectCount = 0;
	private String selectedNodeId = "";
	
	public SmartGridRecordState() {
		super();
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public int getDeletedInformationObjectCount() {
		return deletedInformationObjectCount;
	}

	public void setDeletedInformationObjectCount(int integer) {
		this.deletedInformationObjectCount = integer;
	}

	public int getFilteredInformationObjectCount() {
		return filteredInformationObjectCount;
	}

	public void setFilteredInformationObjectCount(int filteredInformationObjectCount) {
		this.filteredInformationObjectCount = filteredInformationObjectCount;;
	}

	public String getSelectedNodeId() {
		return selectedNodeId;
	}

	public void setSelectedNodeId(String selectedNodeId) {
		this.selectedNodeId = selectedNodeId;
	}
}

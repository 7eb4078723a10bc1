/*
 * Serializable state for ProcessClassSelectionDialog. The dialog lists the process types held
 * here, and on OK it writes the chosen process type id back. The other fields are only stored and
 * returned by the accessors in this class. Setters assign the given references directly, so
 * callers and the view share the same lists.
 */
package com.sytavia.cube.client.workflow.dialogs.processcreate;

import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.objects.ProcessTypeBPM;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.LinkedList;
import java.util.List;

public class ProcessClassSelectionDialogView extends BpmDialogView implements IsCubeSerializable {

	private static final long serialVersionUID = -464866630351694421L;

	/**
	 * Starts as an empty list, so the dialog's init loop simply adds no nodes unless
	 * setProcessTypes replaces it; a null set here would make that for-each throw.
	 */
	private List<ProcessTypeBPM> processTypes = new LinkedList<ProcessTypeBPM>();
	
	private List<String> informationObjectsToAdd = new LinkedList<>();
	
	/**
	 * Has no default and stays null until setType is called.
	 */
	private ProcessInstanceOpenerType type;

	private String localRootTaskId = "";
	
	private String processTypeId = "";
	private String displayName = "";
	
	/**
	 * Null until setNavigationTileInformation is called.
	 */
	private NavigationTileInformation navigationTileInformation = null;
	
	public List<ProcessTypeBPM> getProcessTypes() {
		return processTypes;
	}

	public void setProcessTypes(List<ProcessTypeBPM> processTypes) {
		this.processTypes = processTypes;
	}

	public List<String> getInformationObjectsToAdd() {
		return informationObjectsToAdd;
	}

	public void setInformationObjectsToAdd(List<String> informationObjectsToAdd) {
		this.informationObjectsToAdd = informationObjectsToAdd;
	}
	
	public ProcessInstanceOpenerType getType() {
		return type;
	}

	public void setType(ProcessInstanceOpenerType type) {
		this.type = type;
	}

	public String getProcessTypeId() {
		return processTypeId;
	}

	/**
	 * ProcessClassSelectionDialog.onOK calls this with the id of the last clicked tree node.
	 */
	public void setProcessTypeId(String processTypeId) {
		this.processTypeId = processTypeId;
	}

	public String getLocalRootTaskId() {
		return localRootTaskId;
	}

	public void setLocalRootTaskId(String localRootTaskId) {
		this.localRootTaskId = localRootTaskId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	
	public NavigationTileInformation getNavigationTileInformation() {
		return navigationTileInformation;
	}
	
	public void setNavigationTileInformation(NavigationTileInformation navigationTileInformation) {
		this.navigationTileInformation = navigationTileInformation;
	}

}

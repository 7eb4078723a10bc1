package com.sytavia.cube.client.workflow.dialogs.rights;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cubeHelper.client.objects.CrossVector;

/**
 * Zustand des Dialogs zur Bearbeitung der Zugriffsrechte
 * 
 * 
 */
public class RightsDialogView extends CubeDialogState {

	/**
	 * The serial id has to stay unchanged, or previously serialized dialog states no longer load.
	 */
	private static final long serialVersionUID = 3648282978763370688L;
	
	/**
	 * addRow compares row ids with these keys to lock the selection box, bold the row and block
	 * the administer right.
	 */
	public static final String CREATINGACTOR_KEY = "0000_wfRT_CREATINGACTOR";
	public static final String CURRENTACTOR_KEY = "0001_wfRT_CURRENTACTOR";
	public static final String PRECEEDINGPARTS_KEY = "0002_wfRT_PRECEEDINGPARTS";

	/**
	 * IDs der WorkItems, deren Zugriffsrechte bearbeitet werden sollen
	 */
	protected CrossVector<String> workItemIds = new CrossVector<String>();
	
	/**
	 * Liste der Zugriffsrechte
	 */
	protected CrossVector<SecurityEntry> securityEntries = new CrossVector<SecurityEntry>();

	/**
	 * Lese-Recht global setzen
	 */
	public boolean publicRead = false;
	
	/**
	 * Lese-Recht global setzen
	 */
	public boolean publicReadORG = false;
	
	/**
	 * Schreib-Recht global setzen
	 */
	public boolean publicWrite = false;
	
	/**
	 * Schreib-Recht global setzen
	 */
	public boolean publicWriteORG = false;

	/**
	 * Standardkonstruktor
	 */
	public RightsDialogView() {
	}

	public CrossVector<String> getWorkItemIds() {
		return workItemIds;
	}

	public void setWorkItemIds(CrossVector<String> workItemIds) {
		this.workItemIds = workItemIds;
	}
	
	/**
	 * Returns the live list, which the dialog clears and refills in place when saving.
	 */
	public CrossVector<SecurityEntry> getSecurityEntries() {
		return securityEntries;
	}
}

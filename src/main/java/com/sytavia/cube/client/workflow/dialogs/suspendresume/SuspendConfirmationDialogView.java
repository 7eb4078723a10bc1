/*
 * Carries the suspend confirmation choice between client and server, together with a work basket
 * id and the ids of the affected work items.
 */
package com.sytavia.cube.client.workflow.dialogs.suspendresume;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cubeHelper.client.objects.CrossVector;

/**
 * <p>Handles the state between server side client side
 */
public class SuspendConfirmationDialogView extends CubeDialogState {

	/////////////////////////////////////////////////////
	// ATTRIBUTES
	/////////////////////////////////////////////////////
	
	private static final long serialVersionUID = -1741370272024205717L;
	
	/**
	 * Starts true, unlike ResumeDialogView.
	 */
	private boolean resultOnOK = true;
	
	/**
	 * SuspendConfirmationDialog.onOK writes 1 for the first option and 2 for the second; -1 stays
	 * when neither is selected.
	 */
	private int suspendResumeConfirmation = -1;
	/**
	 * Empty rather than null by default.
	 */
	private String workBasketId = "";
	protected CrossVector<String> workItemIds = new CrossVector<String>();
	
	/////////////////////////////////////////////////////
	// Getters/Setters
	/////////////////////////////////////////////////////
	
	public int getSuspendResumeConfirmation() {
		return this.suspendResumeConfirmation;
	}
	public void setSuspendResumeConfirmation(int option){
		this.suspendResumeConfirmation = option;
	}
	public String getWorkBasketId() {
		return workBasketId;
	}
	public void setWorkBasketId(String workBasketId) {
		this.workBasketId = workBasketId;
	}
	public boolean isResultOnOK() {
		return this.resultOnOK;
	}
	public void setResultOnOK(boolean onOK){
		this.resultOnOK = onOK;
	}
	public CrossVector<String> getWorkItemIds() {
		return workItemIds;
	}
	public void setWorkItemIds(CrossVector<String> workItemIds) {
		this.workItemIds = workItemIds;
	}	
}

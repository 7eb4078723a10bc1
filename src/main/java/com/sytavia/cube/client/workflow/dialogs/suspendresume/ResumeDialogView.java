/*
 * Carries the result of a resume request: an OK flag and the ids of the work items involved, which
 * SuspendConfirmationDialog.handleResult passes to WFDialogManager.closeWorkItemTabsIfOpen.
 */
package com.sytavia.cube.client.workflow.dialogs.suspendresume;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cubeHelper.client.objects.CrossVector;

public class ResumeDialogView extends CubeDialogState {

	private static final long serialVersionUID = -7492497396665528158L;
	
	/**
	 * Defaults to false, unlike SuspendConfirmationDialogView where it starts true.
	 */
	private boolean resultOnOK;
	protected CrossVector<String> workItemIds = new CrossVector<String>();
	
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

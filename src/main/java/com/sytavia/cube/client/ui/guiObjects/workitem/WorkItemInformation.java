/*
 * Serializable transfer object holding the client's view of one work item: collected errors, a
 * view flag, the basic work item data and an integer of allowed operations. The context menu gets
 * it from the workflow service or a grid cache, shows its errors, and hands it to the
 * WorkItemsControler.
 */
package com.sytavia.cube.client.ui.guiObjects.workitem;

import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.objects.WorkitemBasic;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WorkItemInformation extends InformationTransferObject implements IsCubeSerializable {

	private static final long serialVersionUID = -3174043929073935768L;

	/**
	 * There is no setter, so this is never null and callers can read its error list without a
	 * check.
	 */
	private Errors errors = new Errors();

	private boolean canView = true;

	/**
	 * Stays null until setWorkItemBasic is called.
	 */
	private WorkitemBasic workItemBasicInfo = null;

	/**
	 * Starts at 0 and is stored and returned as given, without being interpreted here.
	 */
	private int allowedOperations = 0;

	public Errors getErrors() {
		return errors;
	}

	public boolean canView() {
		return canView;
	}

	public WorkitemBasic getWorkItemBasic() {
		return workItemBasicInfo;
	}

	public void setCanView(boolean aCanView) {
		this.canView = aCanView;
	}

	public void setWorkItemBasic(WorkitemBasic bd) {
		this.workItemBasicInfo = bd;
	}

	public int getAllowedOperations() {
		return allowedOperations;
	}

	public void setAllowedOperations(int operations) {
		this.allowedOperations = operations;
	}

}

/*
 * Handles the server reply of a delete action on work items without showing a dialog of its own.
 * The constructor seeds the state with an empty DeleteDialogView. handleResult replaces it with
 * the returned state, refreshes the main tab, shows each error, closes open tabs of the affected
 * work items and refreshes the parent tab.
 */
package com.sytavia.cube.client.workflow.dialogs.delete;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.WorkflowDialog;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;

public class DeleteDialog extends WorkflowDialog
{
	public DeleteDialog(CubeTab parentTab)
	{
		super(parentTab);
		state = new DeleteDialogView();
	}
	
	public DeleteDialogView getDialogView()
	{
		return (DeleteDialogView)getState();
	}
	
	@Override
	public void show()
	{
		//do nothing here, we do not want to open deletedialog
	}
	
	@Override
	public void handleResult(CubeDialogState state)
	{
		this.state = state;
		DeleteDialogView dialogView = getDialogView();
		if (null != dialogView)
		{
			CrossVector<String> errors = dialogView.getErrors().getErrors();
			MainEntryPoint.get().refreshMainTab();
			
			for(int i = 0; i < errors.size(); i++)
			{
				// Each error message gets its own error dialog; an empty error list shows nothing.
				ExceptionDialog.showError(errors.elementAt(i));
			}

			WFDialogManager.closeWorkItemTabsIfOpen(dialogView.getWorkItemIds(), state);
			
			//update the parent
			if (!(getParentTab() instanceof WorkitemTab))
			{
				refreshParentTab();
			}//if (!(parentTab instanceof WorkitemTab))
		}//if (null != dialogView)
	}
	
}

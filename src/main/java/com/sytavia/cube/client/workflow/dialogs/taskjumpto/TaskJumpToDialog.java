/*
 * Dialog for jumping a task to another task definition. The constructor stores the view and the
 * transfer object, then builds a TaskJumpToPanel that reads its lists from that view. On OK the
 * entered comment and the chosen receiver are written back into the view, the base OK runs, and
 * the jump action receives the view and the transfer object.
 */
package com.sytavia.cube.client.workflow.dialogs.taskjumpto;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class TaskJumpToDialog extends CubeDialogBox {

	private BpmTransferObject bpmTransferObject;
	private TaskJumpToDialogView taskJumpToDialogView;
	private TaskJumpToPanel taskJumpToPanel;

	public TaskJumpToDialog(TaskJumpToDialogView taskJumpToDialogView, BpmTransferObject bpmTransferObject)
	{
		super();

		this.bpmTransferObject = bpmTransferObject;
		// Must be assigned before init, because the panel built in initImpl reads the view through
		// getTaskJumpToDialogView.
		this.taskJumpToDialogView = taskJumpToDialogView;
		
		init(GUIResourceIDHelper.getGUIResourceIDs().TASK_JUMP_TO_DLG());
	}

	public TaskJumpToDialogView getTaskJumpToDialogView()
	{
		return taskJumpToDialogView;
	}

	public void setTaskJumpToDialogView(TaskJumpToDialogView taskJumpToDialogView)
	{
		this.taskJumpToDialogView = taskJumpToDialogView;
	}

    @Override
   	public void onOK()
   	{
    	MainEntryPoint.showPleaseWait(0);
		// Comment and receiver are copied into the view before the base OK and the action, so the
		// action sees what the user entered.
		taskJumpToDialogView.setInfoText(taskJumpToPanel.getInfoText());
		taskJumpToDialogView.setSelectedReceiver(taskJumpToPanel.getToReceiverSelection());
   		
        super.onOK();
   		
   		TaskActionsHelper.jumpToAction(taskJumpToDialogView, bpmTransferObject);
   	}

	public void init(String guiDialogID)
	{
		initImpl(guiDialogID);
	}	
	
    protected void initImpl(String guiResourceId)
	{
		// The panel is created first because setGuiResourceId reads its text area and receiver
		// widget.
		taskJumpToPanel = new TaskJumpToPanel(this);
		
		setCaption(taskJumpToDialogView.getDialogCaption());
		getWorkPanel().add(taskJumpToPanel);
		
		setGuiResourceId(guiResourceId);
	}

	public void setGuiResourceId(String guiResourceId)
	{
		// Element ids are the dialog id followed by a per-control suffix, one for the comment area
		// and one for the receiver input.
		GUIResourceIDHelper.setElementId(taskJumpToPanel.getCommentTextArea().getElement(), guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_TEXTAREA());
		taskJumpToPanel.getToReceiver().setGUIResourceID(guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_SEND_TO_RECEIVER());
	}
	
	
	@Override
	public boolean isDialogDisplaySynchronized() {
		return true;
	}
	
    @Override
    protected boolean isBaseDialog()
    {
        return true;
    }
        
}

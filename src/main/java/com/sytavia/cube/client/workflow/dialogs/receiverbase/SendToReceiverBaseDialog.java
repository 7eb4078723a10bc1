/*
 * Provides the shared base of a dialog for choosing To and Cc task receivers and entering a
 * comment, with all settings and results held in a SendToReceiverBaseDialogView. The constructor
 * only stores its inputs, and init builds the panel only when the view marks the dialog visible.
 * Because of that, onOK, isInputValid, setGuiResourceId and the previous-workbasket setup all need
 * init to have run first. The panel's OK and Cancel buttons call back into onOK and onCancel, and
 * onOK writes the user's choices back into the same view.
 */
package com.sytavia.cube.client.workflow.dialogs.receiverbase;

import com.sytavia.cube.client.workflow.BpmDialogManager;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.List;

public abstract class SendToReceiverBaseDialog extends CubeDialogBox
{
	/**
	 * Null until initImpl runs, and initImpl runs only when the view marks the dialog visible.
	 */
	protected SendToReceiverBasePanel sendToReceiverBasePanel;
	protected SendToReceiverBaseDialogView view;
	protected BpmTransferObject bpmTransferObject;
	protected List<TaskState> taskStates;

	public SendToReceiverBaseDialog(SendToReceiverBaseDialogView view, BpmTransferObject bpmTransferObject, List<TaskState> taskStates)
	{
		this.view = view;
		this.bpmTransferObject = bpmTransferObject;
		this.taskStates = taskStates;
		super.hidebuttons();
	}
	
	@Override
	public void show()
	{
		// Stays hidden when the view marks the dialog invisible, which matches init never building
		// the panel in that case.
		if(view.isDialogVisible())
		{
			super.show();
		}
	}

	@Override
	public void onOK()
	{
		// Copies the comment text, only the first selected To receiver, and the whole Cc selection
		// into the view; nothing is validated here.
		view.setInfoText(sendToReceiverBasePanel.getInfoText());		
		view.setSelectedToReceivers(sendToReceiverBasePanel.getToReceiverSelection());
		view.setSelectedCcReceivers(sendToReceiverBasePanel.getCcReceiverSelection());
	}

	/**
	 * Both checks always run, so the result is false if either visible field fails. Only To uses
	 * orMandatory, and Cc is always checked as not mandatory. A hidden field is skipped, so with
	 * To hidden and a valid Cc the result is true.
	 */
	protected boolean isInputValid(boolean orMandatory)
	{
		boolean ret = true;
		if(view.isToReceiversVisible() && !BpmDialogManager.validateReceiversInput(sendToReceiverBasePanel.getToReceiver(), orMandatory))
		{
			ret = false;
		}
		if(view.isCcReceiversVisible() && false == BpmDialogManager.validateReceiversInput(sendToReceiverBasePanel.getCcReceiver(), false))
		{
			ret = false;
		}
		return ret;
	}

	public void init(String guiRessourceID)
	{
		if(view.isDialogVisible() == true)
		{
			initImpl(guiRessourceID);
		}
	}

	protected void initImpl(String guiRessourceID)
	{
		// The panel reads this dialog's view in its constructor, so the view must already be set,
		// which the constructor does.
		sendToReceiverBasePanel = new SendToReceiverBasePanel(this, taskStates);
		setCaption(view.getDialogCaption());
		getWorkPanel().add(sendToReceiverBasePanel);
		setGuiResourceId(guiRessourceID);
	}

	/**
	 * Each element id is the given prefix followed by a fixed suffix, one per widget; it fails if
	 * the panel has not been built yet.
	 */
	public void setGuiResourceId(String guiRessourceID)
	{
		GUIResourceIDHelper.setElementId(sendToReceiverBasePanel.getAppointment().getElement(), guiRessourceID + GUIResourceIDHelper.getGUIResourceIDs().TASK_PLANNING_DLG());
		GUIResourceIDHelper.setElementId(sendToReceiverBasePanel.getCommentTextArea().getElement(), guiRessourceID + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_TEXTAREA());
		sendToReceiverBasePanel.getCcReceiver().setGUIResourceID(guiRessourceID + GUIResourceIDHelper.getGUIResourceIDs().TASK_SEND_CC_RECEIVER());
		sendToReceiverBasePanel.getToReceiver().setGUIResourceID(guiRessourceID + GUIResourceIDHelper.getGUIResourceIDs().TASK_SEND_TO_RECEIVER());
		GUIResourceIDHelper.setElementId(sendToReceiverBasePanel.getPreviousWorkbasketButton().getElement(), guiRessourceID + GUIResourceIDHelper.getGUIResourceIDs().ASSIGN_TASK_TO_PREVIOUS_WB());
		GUIResourceIDHelper.setElementId(sendToReceiverBasePanel.getPreviousWorkbasketCcButton().getElement(), guiRessourceID + GUIResourceIDHelper.getGUIResourceIDs().ASSIGN_TASK_TO_PREVIOUS_WB_CC());
	}

	@Override
	public boolean isDialogDisplaySynchronized()
	{
		return true;
	}

	@Override
	protected boolean isBaseDialog()
	{
		return true;
	}

	/**
	 * Must run after init, since it uses the panel. It does nothing unless the view has a previous
	 * workbasket and the option is visible. The To button gets its action only if To is both
	 * enabled and allowed, and the Cc button only if Cc is allowed; otherwise the button is
	 * disabled and its panel styled "disabled".
	 */
	protected void initializePreviousWorkbasketButtons()
	{
		if((view.getPreviousWorkbasket() != null) && view.isPreviousWorkbasketOptionVisible())
		{
			sendToReceiverBasePanel.getPreviousWorkbasketButton().setVisible(view.isToReceiversVisible());
			sendToReceiverBasePanel.getPreviouWorkbasketPanel().setVisible(view.isToReceiversVisible());
			sendToReceiverBasePanel.getPreviousWorkbasketCcButton().setVisible(view.isCcReceiversVisible());
			sendToReceiverBasePanel.getPreviousWorkbasketCcPanel().setVisible(view.isCcReceiversVisible());
			if(view.isToReceiversEnabled() && view.isPreviousWorkbasketAllowedTo())
			{
				sendToReceiverBasePanel.getPreviousWorkbasketButton().addClickHandler(event -> addPreviousWorkbasketOnClickAction());
			}
			else
			{
				sendToReceiverBasePanel.getPreviousWorkbasketButton().setEnabled(false);
				sendToReceiverBasePanel.getPreviouWorkbasketPanel().addStyleName("disabled");
			}
			if(view.isPreviousWorkbasketAllowedCc())
			{
				sendToReceiverBasePanel.getPreviousWorkbasketCcButton().addClickHandler(event -> addPreviousWorkbasketCcOnClickAction());
			}
			else
			{
				sendToReceiverBasePanel.getPreviousWorkbasketCcButton().setEnabled(false);
				sendToReceiverBasePanel.getPreviousWorkbasketCcPanel().addStyleName("disabled");
			}
			// Widens the comment area only when at least one of the two button rows can be shown.
			if(view.isToReceiversVisible() || view.isCcReceiversVisible())
			{
				sendToReceiverBasePanel.getCommentTextArea().setWidth("100%");
				sendToReceiverBasePanel.getCommentTextAreaPanel().addStyleName("previous-wb-text-area");
			}
		}
	}

	public void addPreviousWorkbasketOnClickAction()
	{
		sendToReceiverBasePanel.getToReceiver().addValue(view.getPreviousWorkbasket());
	}

	public void addPreviousWorkbasketCcOnClickAction()
	{
		sendToReceiverBasePanel.getCcReceiver().addValue(view.getPreviousWorkbasket());
	}
}

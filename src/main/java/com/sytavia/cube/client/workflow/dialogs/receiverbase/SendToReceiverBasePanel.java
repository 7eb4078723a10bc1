/*
 * Builds the body of the receiver dialog from a UiBinder template and configures it once, in the
 * constructor, from the dialog's view and the task states. It preselects receivers, hides rows
 * that the view flags or the task rights rule out, and prepares the appointment and
 * previous-workbasket buttons. The dialog then reads the widgets through the getters, and the OK
 * and Cancel buttons call straight back into the dialog. Nothing reapplies this configuration
 * later, so changes to the view after construction are not shown.
 */
package com.sytavia.cube.client.workflow.dialogs.receiverbase;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.TableRowElement;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.UIObject;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.TaskReceiverInputPanel;
import com.sytavia.cube.client.ui.controls.CancelButton;
import com.sytavia.cube.client.ui.controls.OkButton;
import com.sytavia.cube.client.ui.guiObjects.task.TasksController;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.ribbon.client.HasGroupElementId;

import java.util.List;

public class SendToReceiverBasePanel extends Composite
{
	/**
	 * One binder is shared by all panels, and GWT.create supplies its generated implementation of
	 * the interface declared below.
	 */
	private static SendToReceiverBaseDialogUiBinder uiBinder = (SendToReceiverBaseDialogUiBinder) GWT.create(SendToReceiverBaseDialogUiBinder.class);
	private SendToReceiverBaseDialogView dialogView;
	private SendToReceiverBaseDialog dialog;

	/**
	 * With provided = true, the binder uses the instances already held in these fields, so both
	 * must be assigned before createAndBindUi runs.
	 */
	@UiField(provided = true)
	TaskReceiverInputPanel ccReceiver;
	@UiField(provided = true)
	TaskReceiverInputPanel toReceiver;
	@UiField
	Label commentLabel;
	@UiField
	TextArea commentTextArea;
	@UiField
	Label toReceiverText;
	@UiField
	Label ccReceiverText;
	@UiField
	Button appointment;
	@UiField
	CancelButton cancelButton;
	@UiField
	OkButton okButton;
	@UiField
	TableRowElement toReceiverRow;
	@UiField
	TableRowElement ccReceiverRow;
	@UiField
	Button previousWb;
	@UiField
	Button previousWbCc;
	@UiField
	HorizontalPanel previousWbPanel;
	@UiField
	HorizontalPanel previousWbCcPanel;
	@UiField
	SimplePanel commentTextAreaPanel;
	
	/**
	 * May be null, in which case both rights checks treat the right as granted.
	 */
	private List<TaskState> taskStates;

	public SendToReceiverBasePanel(SendToReceiverBaseDialog dialog, List<TaskState> taskStates)
	{
		this.dialog = dialog;
		// Reads the view through the dialog, so the dialog's constructor must have set it before
		// creating this panel.
		this.dialogView = dialog.view;
		this.taskStates = taskStates;
		toReceiver = new TaskReceiverInputPanel(dialogView.getToReceivers(), false);
		ccReceiver = new TaskReceiverInputPanel(dialogView.getCcReceivers(), true);
		initWidget(uiBinder.createAndBindUi(this));

		// Preselects whatever the view already holds as selected receivers, skipping To when it is
		// null.
		if(dialogView.getSelectedToReceivers() != null)
		{
			toReceiver.addValue(dialogView.getSelectedToReceivers());
		}
		for(TaskReceiver taskReceiver : dialogView.getSelectedCcReceivers())
		{
			ccReceiver.addValue(taskReceiver);
		}
		if(dialogView.isToReceiversVisible() == false)
		{
			toReceiver.setVisible(false);
			toReceiverText.setVisible(false);
			UIObject.setVisible(toReceiverRow, false);
		}
		else
		{
			toReceiver.setEnabled(dialogView.isToReceiversEnabled());
		}
		// Cc is hidden when the view hides it or when any task lacks the copy-sending right
		// checked by hasSendCcRight.
		if(dialogView.isCcReceiversVisible() == false || hasSendCcRight() == false)
		{
			ccReceiver.setVisible(false);
			ccReceiverText.setVisible(false);
			UIObject.setVisible(ccReceiverRow, false);
		}
		commentTextArea.setText(dialogView.getInfoText());
		if(dialogView.isUserInfoVisible() == false)
		{
			commentLabel.setVisible(false);
			commentTextArea.setVisible(false);
		}
		// Showing the button needs both the view flag and the global "ID_BPMTaskScheduling" menu
		// right, while whether it is enabled is decided per task by canChangeAppointment.
		if((dialogView.isAppointmentVisible() == false) || (MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMTaskScheduling") == false))
		{
			appointment.setVisible(false);
		}
		appointment.setEnabled(canChangeAppointment());
		Image image = MainEntryPoint.get().getImages().taskAppointmentButtonImage().createImage();
		appointment.getElement().insertFirst(image.getElement());
		
		// Both previous-workbasket buttons and their panels start hidden, and the dialog's
		// initializePreviousWorkbasketButtons decides later whether to show them.
		previousWb.setVisible(false);
		Image previousWbImage = MainEntryPoint.get().getImages().getPreviousWorkbasket().createImage();
		previousWb.getElement().insertFirst(previousWbImage.getElement());
		previousWbCc.setVisible(false);
		Image previousWbCcImage = MainEntryPoint.get().getImages().getPreviousWorkbasket().createImage();
		previousWbCc.getElement().insertFirst(previousWbCcImage.getElement());
		previousWbPanel.setVisible(false);
		previousWbCcPanel.setVisible(false);
	}

	/**
	 * Returns true for null or empty task states and false as soon as one task refuses an
	 * appointment. The lambda supplies the fixed group element id "appointmentTaskButton" for each
	 * check.
	 */
	public boolean canChangeAppointment()
	{
		HasGroupElementId groupElement = () -> "appointmentTaskButton";
		if(taskStates != null)
			for(TaskState taskState : taskStates)
				if(!TasksController.canCreateAppointment(taskState, groupElement))
					return false;
		return true;
	}

	public TaskReceiverInputPanel getCcReceiver()
	{
		return ccReceiver;
	}

	public TaskReceiverInputPanel getToReceiver()
	{
		return toReceiver;
	}

	public Label getCommentLabel()
	{
		return commentLabel;
	}

	public TextArea getCommentTextArea()
	{
		return commentTextArea;
	}

	public Label getToReceiverText()
	{
		return toReceiverText;
	}

	public Label getCcReceiverText()
	{
		return ccReceiverText;
	}

	public Button getAppointment()
	{
		return appointment;
	}

	public Button getPreviousWorkbasketButton()
	{
		return previousWb;
	}

	public Button getPreviousWorkbasketCcButton()
	{
		return previousWbCc;
	}

	public HorizontalPanel getPreviouWorkbasketPanel()
	{
		return previousWbPanel;
	}

	public HorizontalPanel getPreviousWorkbasketCcPanel()
	{
		return previousWbCcPanel;
	}

	public SendToReceiverBaseDialogView getDialogView()
	{
		return dialogView;
	}

	/**
	 * Only swaps the reference; widgets already configured keep the earlier view's settings.
	 */
	public void setDialogView(SendToReceiverBaseDialogView dialogView)
	{
		this.dialogView = dialogView;
	}

	public String getInfoText()
	{
		return commentTextArea.getText();
	}

	/**
	 * Only the first selected entry is returned, because the view stores a single To receiver.
	 */
	public TaskReceiver getToReceiverSelection()
	{
		return toReceiver.getFirstSelectedElementIfExist();
	}

	public List<TaskReceiver> getCcReceiverSelection()
	{
		return ccReceiver.getSelectedElements();
	}

	@UiHandler("cancelButton")
	void onClickCancel(ClickEvent event)
	{
		dialog.onCancel();
	}

	@UiHandler("okButton")
	void onClickOK(ClickEvent event)
	{
		// Delegates straight to the dialog, and the base onOK copies values without validating
		// them.
		dialog.onOK();
	}
	
	interface SendToReceiverBaseDialogUiBinder extends UiBinder<Widget, SendToReceiverBasePanel>
	{
	}

	public SimplePanel getCommentTextAreaPanel()
	{
		return commentTextAreaPanel;
	}
	/**
	 * Sprawdza czy jest prawa wysylania zadan to kopii dla tasku
	 */
	private boolean hasSendCcRight() 
	{
		// Null or empty task states count as having the right; a single task without
		// "toAttentionTaskButton" makes the result false.
		if (taskStates != null)
			for (TaskState ts : taskStates)
				if (ts.hasRight("toAttentionTaskButton") == false)
					return false;
		return true;
	}
}

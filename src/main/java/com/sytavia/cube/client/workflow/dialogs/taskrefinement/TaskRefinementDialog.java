/*
 * Dialog for adding or editing an ad hoc refinement task, with the action enum choosing the mode.
 * The constructor stores its collaborators and builds the form panel through init, which also
 * assigns GUI resource IDs. On OK the inputs are validated in order and the form values are copied
 * into the view. The executer then adds one task, adds one task per receiver from copies of the
 * view, or edits the task. Cancel and close drop the cached refinement task when the refinement
 * started from a subtask list or a task comment.
 */
package com.sytavia.cube.client.workflow.dialogs.taskrefinement;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.TaskReceiverInputPanel;
import com.sytavia.cube.client.workflow.BpmDialogManager;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.RefinementOrigin;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cube.client.workflow.task.TaskRefinementExecuter;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;
import java.util.List;

public class TaskRefinementDialog extends CubeDialogBox {

	/**
	 * Limits measured with String.length, so a 128-character name passes and a 129-character name
	 * stops onOK with an error dialog.
	 */
	public static final int MAX_LENGTH_TASK_NAME = 128;

	public static final int MAX_LENGTH_TASK_SUBJECT = 128;

	public static final int MAX_LENGTH_TASK_INTO_TEXT = 1024;

	/**
	 * Runs the add or edit request and reports where the refinement started, which decides whether
	 * cancel and close clear the cache.
	 */
	private TaskRefinementExecuter taskRefinementExecuter;

	private TaskRefinementClientObject taskRefinementClientObject;

	/**
	 * Container that onOK fills from the form and hands to the executer; its caption also titles
	 * the dialog.
	 */
	private TaskRefinementDialogView taskRefinementDialogView;

	/**
	 * Created in initImpl; it must exist before any validation or resource ID setup reads from it.
	 */
	private TaskRefinementPanel taskRefinementPanel;

	/**
	 * Decides which receiver field is validated and given an ID, and which executer call onOK
	 * makes.
	 */
	private DialogActionOnOk action;

	public TaskRefinementDialog(TaskRefinementDialogView taskRefinementDialogView, 
								TaskRefinementExecuter taskRefinementExecuter, 
								TaskRefinementClientObject taskRefinementClientObject, 
								DialogActionOnOk action) {
		
		this.taskRefinementExecuter = taskRefinementExecuter;
		this.taskRefinementClientObject = taskRefinementClientObject;
		this.taskRefinementDialogView = taskRefinementDialogView;
		this.action = action;

		// init runs last because initImpl reads the view's caption and setGuiResourceId reads the
		// action, both assigned above.
		init(GUIResourceIDHelper.getGUIResourceIDs().TASK_REFINEMENT_DLG());
	}

	public TaskRefinementDialogView getTaskRefinementDialogView() {
		return taskRefinementDialogView;
	}

	public void setTaskRefinementDialogView(TaskRefinementDialogView taskRefinementDialogView) {
		this.taskRefinementDialogView = taskRefinementDialogView;
	}

	public TaskRefinementClientObject getTaskRefinementClientObject() {
		return taskRefinementClientObject;
	}

	public DialogActionOnOk getAction() {
		return action;
	}

	@Override
	public void onOK() {

		MainEntryPoint.showPleaseWait(0);

		boolean valid = isInputValid();

		if (!valid) {
			// On invalid input the view is left unchanged and the dialog stays open.
			MainEntryPoint.hidePleaseWait();

			return;
		}

		// Read in both modes; an empty list leaves the view's receiver as it was.
		List<TaskReceiver> receivers = taskRefinementPanel.getToReceiverSelection();

		if (!receivers.isEmpty()) {
			/**
			 * Save the first receiver in a single object of the dialog container
			 * If dialog container contains more than one task receivers 
			 * than for each one of them a new container object is created
			 */
			taskRefinementDialogView.setReceiver(receivers.get(0));
		}

		// Every form value is copied into the view before the base OK handling and the executer
		// calls below.
		taskRefinementDialogView.setInfoText(taskRefinementPanel.getInfoText());
		taskRefinementDialogView.setOptional(taskRefinementPanel.getOptionalCheckBox().getValue());
		taskRefinementDialogView.setName(taskRefinementPanel.getTaskNameText());
		taskRefinementDialogView.setSubject(taskRefinementPanel.getTaskSubjectText());
		taskRefinementDialogView.setDependencyList(taskRefinementPanel.getDependencySelection());
		taskRefinementDialogView.setSelectedDecisionDefinitions(taskRefinementPanel.getDecisionSelection());
		taskRefinementDialogView.setActivateCheckboxEnabled(taskRefinementPanel.getActivateCheckBox().getValue());

		super.onOK();

		// For receivers A, B and C, the loop below keeps the filled view for A and adds new views
		// for B and C that copy its other fields, and all three go to addNewAdHocTasks in one
		// call.
		if (DialogActionOnOk.ADD_ADHOC_TASK.equals(action)) {

			if (receivers.size() > 1) {

				/**
				 *  List of dialog container objects is needed
				 *  First object is already existing
				 */
				List<TaskRefinementDialogView> taskRefinementDialogViewList = new LinkedList<TaskRefinementDialogView>();
				taskRefinementDialogViewList.add(taskRefinementDialogView);

				for (int i=1; i<receivers.size();i++) {
					TaskRefinementDialogView taskRefinementDialogViewForEachReceiver = new TaskRefinementDialogView();
					/**
					 * Only the receiver differs per container
					 */
					taskRefinementDialogViewForEachReceiver.setReceiver(receivers.get(i));

					/**
					 * All following information is equal
					 * and does not need to be extra asked from the form!
					 */
					taskRefinementDialogViewForEachReceiver.setInfoText(taskRefinementDialogView.getInfoText());
					taskRefinementDialogViewForEachReceiver.setOptional(taskRefinementDialogView.isOptional());
					taskRefinementDialogViewForEachReceiver.setActivateCheckboxEnabled(taskRefinementDialogView.isActivateCheckboxEnabled());
					taskRefinementDialogViewForEachReceiver.setName(taskRefinementDialogView.getName());
					taskRefinementDialogViewForEachReceiver.setSubject(taskRefinementDialogView.getSubject());
					taskRefinementDialogViewForEachReceiver.setDependencyList(taskRefinementDialogView.getDependencyList());
					taskRefinementDialogViewForEachReceiver.setSelectedDecisionDefinitions(taskRefinementDialogView.getSelectedDecisionDefinitions());

					taskRefinementDialogViewList.add(taskRefinementDialogViewForEachReceiver);
				}

				taskRefinementExecuter.addNewAdHocTasks(taskRefinementDialogViewList);

			} else { // If only one receiver is available or none

				// Also taken for an empty list, so the view goes out with whatever receiver it
				// already held.
				taskRefinementExecuter.addNewAdHocTask(taskRefinementDialogView);
			}

		} else if (DialogActionOnOk.EDIT_ADHOC_TASK.equals(action)) {

			// Editing sends only the single view, which holds the first selected receiver even if
			// more were chosen.
			taskRefinementExecuter.editAdHocTask(taskRefinementDialogView);
			
		}
	}

	@Override
	public void onCancel()
	{
		// Only refinements started from the subtask list or a task comment drop their cached task;
		// other origins keep it.
		if (RefinementOrigin.SUBTASKS_LIST.equals(taskRefinementExecuter.getRefinementOrigin()) || RefinementOrigin.COMMENT_TASK.equals(taskRefinementExecuter.getRefinementOrigin()))
		{
			taskRefinementExecuter.removeRefinementTaskFromCache();
		}

		super.onCancel();
	}

	@Override
	public void onClose()
	{
		// Same cleanup as cancel, so closing the window from those origins also leaves no cached
		// refinement task.
		if (RefinementOrigin.SUBTASKS_LIST.equals(taskRefinementExecuter.getRefinementOrigin()) || RefinementOrigin.COMMENT_TASK.equals(taskRefinementExecuter.getRefinementOrigin()))
		{
			taskRefinementExecuter.removeRefinementTaskFromCache();
		}

		super.onClose();
	}

	@Override
	public void show()
	{
		MainEntryPoint.hidePleaseWait();

		super.show();
	}

	private boolean isInputValid() {

		// The && chain stops at the first failing check, so later checks and their error dialogs
		// are skipped; the order is receiver, name, info text, subject.
		return validateReceiverWithErrorMessage() && 
			   validateTaskNameWithErrorMessage() && 
			   validateInfoTextWithErrorMessage() && 
			   validateSubjectWithErrorMessage();
	}

	private boolean validateReceiverWithErrorMessage() {

		if (DialogActionOnOk.ADD_ADHOC_TASK.equals(action)) {
			TaskReceiverInputPanel toInputReceiver = taskRefinementPanel.getToReceiver();
			return BpmDialogManager.validateReceiversInput(toInputReceiver, true);

		} else if (DialogActionOnOk.EDIT_ADHOC_TASK.equals(action)) {

			TaskReceiverInputPanel toEditReceiver = taskRefinementPanel.getToReceiverEdit();

			return BpmDialogManager.validateReceiversInput(toEditReceiver, true);
		}

		// Any other action, including null, skips receiver validation and counts as valid.
		return true;
	}

	private boolean validateTaskNameWithErrorMessage() {

		boolean nameIsInValidLength = true;

		// Check if the length of the name is valid
		if (taskRefinementPanel.getTaskNameText().length() > MAX_LENGTH_TASK_NAME) {
			// The error message begins with the name widget's text, followed by the localized
			// invalid-value message.
			String errText = taskRefinementPanel.getTaskName().getText();
			errText += " " + Intl.getIntl().ERR_INVALID_VALUE();

			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), errText);
			nameIsInValidLength = false;
		}

		return nameIsInValidLength;
	}

	private boolean validateInfoTextWithErrorMessage() {
		boolean infoTextIsInValidLength = true;

		// Check if the length of the Info-Text is valid
		if (taskRefinementPanel.getInfoText().length() > MAX_LENGTH_TASK_INTO_TEXT) {
			String errText = taskRefinementPanel.getCommentLabel().getText();
			errText += " " + Intl.getIntl().ERR_INVALID_VALUE();

			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), errText);
			infoTextIsInValidLength = false;
		}

		return infoTextIsInValidLength;
	}

	private boolean validateSubjectWithErrorMessage() {
		boolean subjectIsInValidLength = true;

		// Check if the length of the title is valid
		if (taskRefinementPanel.getTaskSubjectText().length() > MAX_LENGTH_TASK_SUBJECT) {
			String errText = taskRefinementPanel.getTaskSubject().getText();
			errText += " " + Intl.getIntl().ERR_INVALID_VALUE();

			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), errText);
			subjectIsInValidLength = false;
		}

		return subjectIsInValidLength;
	}

	public void init(final String guiResourceId) {
		// init only forwards to initImpl, so a subclass can override initImpl to change the setup.
		initImpl(guiResourceId);
	}

	protected void initImpl(final String guiResourceId) {

		// The panel is built with this dialog as its owner before any getter on it is used below.
		taskRefinementPanel = new TaskRefinementPanel(this);

		setCaption(taskRefinementDialogView.getDialogCaption());

		getWorkPanel().add(taskRefinementPanel);

		// IDs are assigned only after the panel is added, since setGuiResourceId reads the panel's
		// widgets.
		setGuiResourceId(guiResourceId);
	}

	public void setGuiResourceId(String guiResourceId) {

		// Each ID is the dialog's resource ID plus a control suffix; the checkbox IDs put an
		// underscore between the two.
		GUIResourceIDHelper.setElementId(taskRefinementPanel.getCommentTextArea().getElement(), 
				guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_TEXTAREA());

		// Only the receiver field for the current action gets an ID; with neither action, no
		// receiver ID is set.
		if (DialogActionOnOk.ADD_ADHOC_TASK.equals(action)) {
			taskRefinementPanel.getToReceiver().setGUIResourceID(guiResourceId + 
					GUIResourceIDHelper.getGUIResourceIDs().TASK_SEND_TO_RECEIVER());

		} else if (DialogActionOnOk.EDIT_ADHOC_TASK.equals(action)) {
			taskRefinementPanel.getToReceiverEdit().setGUIResourceID(guiResourceId + 
					GUIResourceIDHelper.getGUIResourceIDs().TASK_SEND_TO_RECEIVER());
		}

		GUIResourceIDHelper.setElementId(taskRefinementPanel.getTaskNameField().getElement(), 
				guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_NAME_FIELD());

		GUIResourceIDHelper.setElementId(taskRefinementPanel.getTaskSubjectField().getElement(), 
				guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_SUBJECT_FIELD());

		GUIResourceIDHelper.setControlId(taskRefinementPanel.getOptionalCheckBox(), 
				guiResourceId + "_" + GUIResourceIDHelper.getGUIResourceIDs().TASK_REFINEMENT_TASK_OPTIONAL(), GUIResourceIDHelper.ControlType.CheckBox);

		// Visibility at the time of this call decides whether the activate checkbox gets an ID.
		if (taskRefinementPanel.getActivateCheckBox().isVisible()) {
			GUIResourceIDHelper.setControlId(taskRefinementPanel.getActivateCheckBox(), 
					guiResourceId + "_" + GUIResourceIDHelper.getGUIResourceIDs().TASK_REFINEMENT_ACTIVATE_DIRECTLY(), GUIResourceIDHelper.ControlType.CheckBox);
		}
	}

	public RefinementOrigin getRefinementOrigin() {
		return taskRefinementExecuter.getRefinementOrigin();
	}

	@Override
	public boolean isDialogDisplaySynchronized() {
		return true;
	}

	@Override
	protected boolean isBaseDialog() {
		return true;
	}

	/**
	 * Serializable mode that selects receiver validation, resource ID wiring and the executer call
	 * in onOK.
	 */
	public enum DialogActionOnOk implements IsCubeSerializable {
		ADD_ADHOC_TASK,
		EDIT_ADHOC_TASK;
	}
}

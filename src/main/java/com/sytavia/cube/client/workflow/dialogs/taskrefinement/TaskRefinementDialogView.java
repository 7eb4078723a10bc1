package com.sytavia.cube.client.workflow.dialogs.taskrefinement;

import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad hoc subtask as edited in the task refinement dialog: name, subject, info text, receiver,
 * dependencies on other subtasks, allowed decisions and whether it is optional and activated.
 */
public class TaskRefinementDialogView extends BpmDialogView implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String parentTaskId;
	private String dialogCaption;
	private String name;
	private String subject;
	private String infoText;
	private TaskReceiver receiver;
	private boolean optional;
	private boolean activated;
	/**
	 * Whether the new subtasks are activated right away.
	 */
	private boolean activateCheckboxEnabled;
	private String priority;
	private String scheduledEndDate;
	private TaskState taskState;
	/**
	 * The ids of the subtasks this one depends on.
	 */
	private List<String> dependencyList = new ArrayList<String>();
	/**
	 * The ids of the decision definitions the subtask can be completed with.
	 */
	private List<String> selectedDecisionDefinitions = new ArrayList<String>();

	public TaskRefinementDialogView() {
	}

	/** @return the id of the subtask */
	public String getId() {
		return id;
	}

	/** @param id the id of the subtask */
	public void setId(String id) {
		this.id = id;
	}

	/** @param parentTaskId the id of the task the subtask belongs to */
	public void setParentTaskId(String parentTaskId) {
		this.parentTaskId = parentTaskId;
	}

	/** @return the caption of the dialog */
	public String getDialogCaption() {
		return dialogCaption;
	}

	/** @param dialogCaption the caption of the dialog */
	public void setDialogCaption(String dialogCaption) {
		this.dialogCaption = dialogCaption;
	}

	/** @return the name */
	public String getName() {
		return name;
	}

	/** @param name the name */
	public void setName(String name) {
		this.name = name;
	}

	/** @return the subject */
	public String getSubject() {
		return subject;
	}

	/** @param subject the subject */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/** @return the info text for the receiver */
	public String getInfoText() {
		return infoText;
	}

	/** @param infoText the info text for the receiver */
	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	/** @return the receiver */
	public TaskReceiver getReceiver() {
		return receiver;
	}

	/** @param receiver the receiver */
	public void setReceiver(TaskReceiver receiver) {
		this.receiver = receiver;
	}

	/** @return true if the subtask is optional */
	public boolean isOptional() {
		return optional;
	}

	/** @param optional true if the subtask is optional */
	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	/** @return true if the subtask is activated */
	public boolean isActivated() {
		return activated;
	}

	/** @param activated true if the subtask is activated */
	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	/** @return true if the subtasks are to be activated right away */
	public boolean isActivateCheckboxEnabled() {
		return activateCheckboxEnabled;
	}

	/** @param activateCheckboxEnabled true to activate the subtasks right away */
	public void setActivateCheckboxEnabled(boolean activateCheckboxEnabled) {
		this.activateCheckboxEnabled = activateCheckboxEnabled;
	}

	/** @return the shown priority */
	public String getPriority() {
		return priority;
	}

	/** @param priority the shown priority */
	public void setPriority(String priority) {
		this.priority = priority;
	}

	/** @return the scheduled end date as shown */
	public String getScheduledEndDate() {
		return scheduledEndDate;
	}

	/** @param scheduledEndDate the scheduled end date as shown */
	public void setScheduledEndDate(String scheduledEndDate) {
		this.scheduledEndDate = scheduledEndDate;
	}

	/** @return the state of the subtask, or null for a new one */
	public TaskState getTaskState() {
		return taskState;
	}

	/** @param taskState the state of the subtask */
	public void setTaskState(TaskState taskState) {
		this.taskState = taskState;
	}

	/** @return the ids of the subtasks this one depends on */
	public List<String> getDependencyList() {
		return dependencyList;
	}

	/** @param dependencyList the ids of the subtasks this one depends on */
	public void setDependencyList(List<String> dependencyList) {
		this.dependencyList = dependencyList;
	}

	/** @return the ids of the allowed decision definitions */
	public List<String> getSelectedDecisionDefinitions() {
		return selectedDecisionDefinitions;
	}

	/** @param selectedDecisionDefinitions the ids of the allowed decision definitions */
	public void setSelectedDecisionDefinitions(List<String> selectedDecisionDefinitions) {
		this.selectedDecisionDefinitions = selectedDecisionDefinitions;
	}
}

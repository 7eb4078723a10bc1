/*
 * Holds the refinement state of one task as returned by the BPM service's getRefinementInformation
 * call, and the action helpers read it through a TaskRefinementExecuter. Its ad hoc subtask map
 * supplies the dialog views for copying, editing and removing subtasks, and its display name fills
 * in the name field of new-task dialogs.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cube.client.workflow.objects.DecisionDefinition;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TaskRefinementClientObject extends BpmDialogView implements IsCubeSerializable {

	private static final long serialVersionUID = 7659210770396262550L;

	private String taskId = "";

	/**
	 * Starts empty rather than null; the add-task helpers skip filling in the dialog name only
	 * when this is null, so an empty name is still copied into the dialog.
	 */
	private String taskDisplayName = "";

	private boolean taskActive;

	private List<TaskReceiver> allowedReceiverForSubtasks = new LinkedList<>();

	/**
	 * Keyed by ad hoc subtask id; the helpers look up entries with get(id) and hand the stored
	 * view itself to the copy and edit dialogs, so a caption set there changes this entry. An
	 * unknown id yields null.
	 */
	private Map<String, TaskRefinementDialogView> adHocSubtasks = new HashMap<>();

	private String infoText = "";

	private List<DecisionDefinition> decisionDefinitions = new LinkedList<>();

	private boolean isActivateDirectlyEnabled = false;

	/**
	 * Stays DEFAULT until set; requests to the service name COMMENT_TASK or SUBTASKS_LIST as the
	 * source instead.
	 */
	private RefinementOrigin refinementOrigin = RefinementOrigin.DEFAULT;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskDisplayName() {
		return taskDisplayName;
	}

	public void setTaskDisplayName(String taskDisplayName) {
		this.taskDisplayName = taskDisplayName;
	}

	public boolean isTaskActive() {
		return taskActive;
	}

	public void setTaskActive(boolean taskActive) {
		this.taskActive = taskActive;
	}

	public List<TaskReceiver> getAllowedReceiverForSubtasks() {
		return allowedReceiverForSubtasks;
	}

	public void setAllowedReceiverForSubtasks(List<TaskReceiver> allowedReceiverForSubtasks) {
		this.allowedReceiverForSubtasks = allowedReceiverForSubtasks;
	}

	public Map<String, TaskRefinementDialogView> getAdHocSubtasks() {
		return adHocSubtasks;
	}

	public void setAdHocSubtasks(Map<String, TaskRefinementDialogView> adHocSubtasks) {
		this.adHocSubtasks = adHocSubtasks;
	}

	public String getInfoText() {
		return infoText;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	public List<DecisionDefinition> getDecisionDefinitions() {
		return decisionDefinitions;
	}

	public void setDecisionDefinitions(List<DecisionDefinition> decisionDefinitions) {
		this.decisionDefinitions = decisionDefinitions;
	}

	public boolean isActivateDirectlyEnabled() {
		return isActivateDirectlyEnabled;
	}

	public void setActivateDirectlyEnabled(boolean isActivateDirectlyEnabled) {
		this.isActivateDirectlyEnabled = isActivateDirectlyEnabled;
	}

	public RefinementOrigin getRefinementOrigin() {
		return refinementOrigin;
	}

	public void setRefinementOrigin(RefinementOrigin refinementOrigin) {
		this.refinementOrigin = refinementOrigin;
	}

}

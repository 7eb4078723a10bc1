/*
 * Dialog state for ChangeProcessDefinitionsDialog. It supplies the definitions that the dialog
 * sorts in place and displays. Through onOK it receives the selected definition id and start step
 * id, both of which start as empty strings until a node is confirmed.
 */
package com.sytavia.cube.client.workflow.dialogs.processdef;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.ArrayList;
import java.util.List;

/**
 * View zum ChangeProcessDefinitionsDialog. Der View enthält die ID der
 * bei der Instanziierung ausgewählten Definition.
 */
public class ChangeProcessDefinitionsDialogView extends CubeDialogState {
	private static final long serialVersionUID = 4057977452638248886L;

	/**
	 * ChangeProcessDefinitionsDialog does not read these ids; they are only held and returned
	 * here.
	 */
	protected CrossVector<String> workItemIds = new CrossVector<String>();

	private List<ProcessDefinition> processDefinitions = new ArrayList<ProcessDefinition>();
	private String selectedProcessDefinitionId = "";
	private String selectedStartStepId = "";

	public CrossVector<String> getWorkItemIds() {
		return workItemIds;
	}

	public void setWorkItemIds(CrossVector<String> workItemIds) {
		this.workItemIds = workItemIds;
	}

	public List<ProcessDefinition> getProcessDefinitions() {
		return processDefinitions;
	}

	public String getSelectedStartStepId() {
		return selectedStartStepId;
	}

	public void setSelectedStartStepId(String selectedStartActivityId) {
		this.selectedStartStepId = selectedStartActivityId;
	}

	public String getSelectedProcessDefinitionId() {
		return selectedProcessDefinitionId;
	}

	public void setSelectedProcessDefinitionId(String selectedProcessDefinitionId) {
		this.selectedProcessDefinitionId = selectedProcessDefinitionId;
	}

	/**
	 * Replaces the list reference; the dialog later sorts whichever list is set here.
	 */
	public void setProcessDefinitions(List<ProcessDefinition> processDefinitions) {
		this.processDefinitions = processDefinitions;
	}

}

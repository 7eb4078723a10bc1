package com.sytavia.cube.client.workflow.dialogs.processdef;

import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Repräsentiert einen Knoten im ProcessDefinition-Auswahlbaum. Der Knoten kann
 * Kinder haben, wenn multiple StartActivities existieren.
 */
public class ProcessDefinitionNode extends TreeNode implements IsCubeSerializable {
	/**
	 * A definition parent node with one start step holds that step id itself; a child node holds
	 * its own step id, and the parent with several steps holds none.
	 */
	private static final long serialVersionUID = 7507599374973719675L;

	/**
	 * Gibt es mehr als eine StartActivity / einen Startprozessschritt? Dann true
	 */
	private boolean multipleStartActivities = false;

	/**
	 * Id der ProcessDefinition
	 */
	private String processDefinitionId = "";

	/**
	 * Startprozessschritt des Knotens
	 */
	private String processStepId = "";

	/**
	 * Liste aller relevanten Ablagen
	 */
	private List<BaseObject> filings = new ArrayList<BaseObject>();

	/**
	 * Vorausgewählte Ablage; nur der erste gesetzte Wert wird übernommen
	 */
	private BaseObject preSelectedFiling = null;

	public boolean isMultipleStartActivities() {
		return multipleStartActivities;
	}

	public void setMultipleStartActivities(boolean multipleStartActivities) {
		this.multipleStartActivities = multipleStartActivities;
	}

	public String getProcessDefinitionId() {
		return processDefinitionId;
	}

	public void setProcessDefinitionId(String processDefinitionId) {
		this.processDefinitionId = processDefinitionId;
	}

	public String getProcessStepId() {
		return processStepId;
	}

	public void setProcessStepId(String processStepId) {
		this.processStepId = processStepId;
	}

	public void setFilings(List<BaseObject> filings) {
		this.filings = filings;
	}

	public List<BaseObject> getFilings() {
		return filings;
	}

	/**
	 * Adds to whatever list is current, including one given to setFilings, which it then changes.
	 */
	public void addFiling(BaseObject filing) {
		this.filings.add(filing);
	}

	public BaseObject getPreSelectedFiling() {
		return preSelectedFiling;
	}

	/**
	 * Only the first non-null value is kept; later calls are ignored, and a null call leaves it
	 * open for the next value.
	 */
	public void setPreSelectedFiling(BaseObject preSelectedFiling) {
		if (this.preSelectedFiling == null) {
			this.preSelectedFiling = preSelectedFiling;
		}
	}

}

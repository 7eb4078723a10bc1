package com.sytavia.cube.client.workflow.dialogs.processdef;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

/**
 * A workflow process definition offered when filing: its start steps, the controls of its process
 * mask and the values the user entered there.
 */
public class ProcessDefinition extends BaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String displayString;
	private CrossVector<ProcessStep> startSteps = new CrossVector<ProcessStep>();
	/**
	 * The controls of the process mask; null if the process has no mask.
	 */
	private ControlsTransferObject controlsTransferObject;
	/**
	 * The values entered in the process mask by control; null until the mask is submitted.
	 */
	private Map<String, String> controlMap;

	public ProcessDefinition() {
	}

	/** @return the shown name */
	public String getDisplayString() {
		return displayString;
	}

	/** @param displayString the shown name */
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}

	/** @return the start steps */
	public CrossVector<ProcessStep> getStartSteps() {
		return startSteps;
	}

	/** @return the controls of the process mask, or null */
	public ControlsTransferObject getControlsTransferObject() {
		return controlsTransferObject;
	}

	/** @param controlsTransferObject the controls of the process mask */
	public void setControlsTransferObject(ControlsTransferObject controlsTransferObject) {
		this.controlsTransferObject = controlsTransferObject;
	}

	/** @return the values entered in the process mask, or null */
	public Map<String, String> getControlMap() {
		return controlMap;
	}

	/** @param controlMap the values entered in the process mask */
	public void setControlMap(Map<String, String> controlMap) {
		this.controlMap = controlMap;
	}
}

/*
 * Metadata for a Workitem: an external URL, a string-to-string control map, a controls transfer
 * object, a scripting action, an error container and a reference to the parent. Only the URL and
 * the errors object start non-null. The map, transfer object and script action stay null until
 * set, and the parent is set only through the one-argument constructor.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

public class Metadata implements IsCubeSerializable {

	private static final long serialVersionUID = -6202006020021760974L;
	private String externalURL = "";
	private Map<String, String> controlMap;
	private ControlsTransferObject controlsTransferObject;
	private ScriptingActionObject scriptAction;
	/**
	 * Starts as a new Errors so getErrors can be used without a null check, unless setErrors later
	 * passes null.
	 */
	private Errors errors = new Errors();
	private Workitem parent;

	public Metadata() {
		super();
	}

	public Metadata(Workitem parent) {
		super();
		this.parent = parent;
	}

	public Map<String, String> getControlMap() {
		return controlMap;
	}

	public ControlsTransferObject getControlsTransferObject() {
		return controlsTransferObject;
	}

	public Errors getErrors() {
		return errors;
	}

	public Workitem getParent() {
		return parent;
	}

	public void setControlMap(Map<String, String> controlMap) {
		this.controlMap = controlMap;
	}

	public void setControlsTransferObject(ControlsTransferObject controlsTransferObject) {
		this.controlsTransferObject = controlsTransferObject;
	}

	public void setErrors(Errors errors) {
		this.errors = errors;
	}

	public String getExternalURL() {
		return externalURL;
	}

	public void setExternalURL(String externalURL) {
		this.externalURL = externalURL;
	}

	public ScriptingActionObject getScriptAction() {
		return scriptAction;
	}

	public void setScriptAction(ScriptingActionObject scriptAction) {
		this.scriptAction = scriptAction;
	}
}

/*
 * Serializable holder that pairs a record tree node with a scripting action object, an error
 * collection and a target node id, so they travel as one unit through the IsCubeSerializable
 * transfer.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * This class presents a {@link RecordNode} which has linked a certain {@link ScriptingActionObject} and some related data
 */
public class RecordNodeWithScriptingActionView implements IsCubeSerializable {

	/**
	 * UID
	 */
	private static final long serialVersionUID = 7070771962579155710L;

	private RecordNode recordNode;

	private ScriptingActionObject scriptingActionObject;

	/**
	 * Starts as an empty Errors object, so getErrors returns non-null unless setErrors is given
	 * null.
	 */
	private Errors errors = new Errors();

	/**
	 * Read and written through getTargetId and setTargetId despite the field name.
	 */
	private String targetNodeId;

	public RecordNode getRecordNode() {
		return recordNode;
	}

	public void setRecordNode(RecordNode recordNode) {
		this.recordNode = recordNode;
	}

	public ScriptingActionObject getScriptingActionObject() {
		return scriptingActionObject;
	}

	public void setScriptingActionObject(ScriptingActionObject scriptingActionObject) {
		this.scriptingActionObject = scriptingActionObject;
	}

	public Errors getErrors() {
		return errors;
	}

	public void setErrors(Errors errors) {
		this.errors = errors;
	}

	public void setTargetId(String targetId) {
		this.targetNodeId = targetId;
	}

	public String getTargetId() {
		return targetNodeId;
	}

}

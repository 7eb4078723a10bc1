package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.dragndrop.DropEffect;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Where documents added to a record node come from (source object and node) and how they came
 * (copied, moved, linked or newly added).
 */
public class ContextOfNodeAction implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String sourceId;
	private String sourceNodeId;
	private DropEffect context = DropEffect.NONE;

	/**
	 * A plain add without a source.
	 */
	public ContextOfNodeAction() {
	}

	/**
	 * @param sourceId the id of the object the documents come from, or null
	 * @param sourceNodeId the id of the node the documents come from, or null
	 * @param context how the documents came
	 */
	public ContextOfNodeAction(String sourceId, String sourceNodeId, DropEffect context) {
		this.sourceId = sourceId;
		this.sourceNodeId = sourceNodeId;
		this.context = context;
	}

	/** @return the id of the object the documents come from, or null */
	public String getSourceId() {
		return sourceId;
	}

	/** @return the id of the node the documents come from, or null */
	public String getSourceNodeId() {
		return sourceNodeId;
	}

	/** @return how the documents came */
	public DropEffect getContext() {
		return context;
	}
}

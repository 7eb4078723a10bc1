package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Serializable pair mapping a node id before a change to its id after it; both default to empty
 * strings, never null, unless a setter passes null.
 */
public class NodeIdChangeObject implements IsCubeSerializable{

	private static final long serialVersionUID = 8883721551345551771L;

	private String oldNodeId = "";
	
	private String newNodeId = "";
	
	public NodeIdChangeObject() {
	}

	/**
	 * @return the newNodeId
	 */
	public String getNewNodeId() {
		return newNodeId;
	}

	/**
	 * @param newNodeId the newNodeId to set
	 */
	public void setNewNodeId(String newNodeId) {
		this.newNodeId = newNodeId;
	}

	/**
	 * @return the oldNodeId
	 */
	public String getOldNodeId() {
		return oldNodeId;
	}

	/**
	 * @param oldNodeId the oldNodeId to set
	 */
	public void setOldNodeId(String oldNodeId) {
		this.oldNodeId = oldNodeId;
	}

}

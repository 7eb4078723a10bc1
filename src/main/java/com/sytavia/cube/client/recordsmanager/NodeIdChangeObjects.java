/*
 * Collects old-to-new node id pairs in insertion order as one serializable list.
 * generateAndAddNodeIdChangeObject builds a NodeIdChangeObject from the two ids and appends it,
 * and callers read entries back by index below size().
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class NodeIdChangeObjects implements IsCubeSerializable{

	/** Serial id */
	private static final long serialVersionUID = -5538268410045862430L;
	
	private CrossVector<NodeIdChangeObject> objects = new CrossVector<NodeIdChangeObject>();

	public NodeIdChangeObjects() {}
	
	/**
	 * @param nodeIdChangeObject
	 */
	public void addNodeIdChangeObject(NodeIdChangeObject nodeIdChangeObject) {
		objects.add(nodeIdChangeObject);
	}
	
	/**
	 * Does not check for duplicates or equal ids; each call appends a new entry.
	 */
	public void generateAndAddNodeIdChangeObject(String oldNodeId, String newNodeId) {
		NodeIdChangeObject o = new NodeIdChangeObject();
		o.setOldNodeId(oldNodeId);
		o.setNewNodeId(newNodeId);
		
		addNodeIdChangeObject(o);
	}
	
	public int size() {
		return objects.size();
	}
	
	public NodeIdChangeObject getNodeIdChangeObject(int index) {
		return objects.get(index);
	}
}

/*
 * Record tree control that keeps its node state in a RecordTreeObject holder. It translates its
 * NodeType and TreeType values into the client's integer keys and ClientTreeType through two
 * static lookup tables. Every node setter, setObjectId and the tree type set in the constructor
 * mark the control dirty after updating the holder. Node queries by type or by string id treat a
 * missing setting as enabled or visible.
 */
package com.sytavia.evITAWeb.htmlControls.tree;

import com.sytavia.cube.client.api.controls.IClientRecordTree;
import com.sytavia.cube.client.controls.RecordTreeObject;
import com.sytavia.evITAWeb.api.controls.tree.IRecordTree;

import java.util.HashMap;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualTreeBidiMap;

public class RecordTreeControl extends TreeControl implements IRecordTree  {

	/**
	 * Shared by all instances and filled once in the static block. For a NodeType that is not put
	 * here, get returns null and the intValue calls below throw NullPointerException.
	 */
	private static HashMap<NodeType, Integer> nodeTypeMap = new HashMap<NodeType, Integer>();
	/**
	 * Bidirectional, so setTreeType maps a TreeType to a ClientTreeType and getType maps it back.
	 * Only FOLDER, FOLDERDEFINITION and UNKNOWN are entered.
	 */
	private static BidiMap treeTypeMap = new DualTreeBidiMap();

	// Internal dataholder object to store the information in client format
	private RecordTreeObject recordTreeObject;

	static {
		nodeTypeMap.put(NodeType.DYNAMIC_DOCS, Integer.valueOf(9));
		nodeTypeMap.put(NodeType.DYNAMIC_DOCS, Integer.valueOf(1));
		nodeTypeMap.put(NodeType.DYNAMIC_WF, Integer.valueOf(2));
		nodeTypeMap.put(NodeType.FOLDER_ACTIVEX, Integer.valueOf(8));
		nodeTypeMap.put(NodeType.FOLDER_ONLY, Integer.valueOf(3));
		nodeTypeMap.put(NodeType.FOLDER_ONLY_PREDEF, Integer.valueOf(4));
		nodeTypeMap.put(NodeType.FOLDER_STATIC_PREDEF, Integer.valueOf(6));
		nodeTypeMap.put(NodeType.FOLDER_STATIC_RUNTIME, Integer.valueOf(5));
		nodeTypeMap.put(NodeType.FOLDER_VIRTUAL, Integer.valueOf(7));

		treeTypeMap.put(TreeType.FOLDER, IClientRecordTree.ClientTreeType.FOLDER);
		treeTypeMap.put(TreeType.FOLDERDEFINITION, IClientRecordTree.ClientTreeType.FOLDERDEFINITION);
		treeTypeMap.put(TreeType.UNKNOWN, IClientRecordTree.ClientTreeType.UNKNOWN);
	}

	public RecordTreeControl(TreeType type) {
		super();
		// The holder must exist before setTreeType writes into it and marks the new control dirty.
		recordTreeObject = new RecordTreeObject();
		setTreeType(type);
	}

	public String getNodeImage(NodeType type) {
		// type must be a key in nodeTypeMap; the integer it maps to is the key the holder uses.
		int key = nodeTypeMap.get(type).intValue();
		return recordTreeObject.getNodeImage(key);
	}

	public String getNodeImage(String id) {
		return recordTreeObject.getNodeImage(id);
	}

	public String getObjectId() {
		return recordTreeObject.getObjectId();
	}

	public RecordTreeObject getRecordTreeObject() {
		return recordTreeObject;
	}

	public TreeType getType() {
		// Fetch key from BidiMap
		return (TreeType) treeTypeMap.getKey(recordTreeObject.getTreeType());
	}
	
	public boolean isFolder() {
		return recordTreeObject.getTreeType() == IClientRecordTree.ClientTreeType.FOLDER;
	}

	public boolean isFolderDefinition() {
		return recordTreeObject.getTreeType() == IClientRecordTree.ClientTreeType.FOLDERDEFINITION;
	}

	public boolean isNodeEnabled(NodeType type) {
		Boolean enabled = recordTreeObject.isNodeEnabled(nodeTypeMap.get(type).intValue());
		// A null from the holder means no explicit setting, so the node counts as enabled.
		return ((enabled != null) ? enabled.booleanValue() : true);
	}

	public boolean isNodeEnabled(String id) {
		Boolean enabled = recordTreeObject.isNodeEnabled(id);
		return ((enabled != null) ? enabled.booleanValue() : true);
	}

	public boolean isNodeVisible(NodeType type) {
		Boolean visible = recordTreeObject.isNodeVisible(nodeTypeMap.get(type).intValue());
		// As with enabling, an unset visibility defaults to true.
		return ((visible != null) ? visible.booleanValue() : true);
	}

	public boolean isNodeVisible(String id) {
		Boolean visible = recordTreeObject.isNodeVisible(id);
		return ((visible != null) ? visible.booleanValue() : true);
	}

	public void setNodeEnabled(NodeType type, boolean enabled) {

		recordTreeObject.setNodeEnabled(nodeTypeMap.get(type).intValue(), enabled);
		

		// Marks the control dirty after the holder is updated.
		this.setDirty(true);
	}

	public void setNodeEnabled(String id, boolean enabled) {

		recordTreeObject.setNodeEnabled(id, enabled);
		this.setDirty(true);
	}

	public void setNodeImage(NodeType type, String imageClassName) {
		

		recordTreeObject.setNodeImage(nodeTypeMap.get(type).intValue(), imageClassName);
		
		this.setDirty(true);
	}

	public void setNodeImage(String id, String imageClassName) {

		recordTreeObject.setNodeImage(id, imageClassName);
		
		this.setDirty(true);
	}

	public void setNodeVisibility(NodeType type, boolean visible) {

		recordTreeObject.setNodeVisibility(nodeTypeMap.get(type).intValue(), visible);
		
		this.setDirty(true);
	}

	public void setNodeVisibility(String id, boolean visible) {

		recordTreeObject.setNodeVisibility(id, visible);
		
		this.setDirty(true);
	}

	public void setObjectId(String id) {

		recordTreeObject.setObjectId(id);
		
		this.setDirty(true);
	}

	public void setToolTipVisible(boolean visible) {

		recordTreeObject.setToolTipVisible(visible);
		
	}

	private void setTreeType(TreeType type) {
		

		// A TreeType that is not in the table yields null, and that null is stored as the client
		// tree type.
		IClientRecordTree.ClientTreeType clientTreeType = ((IClientRecordTree.ClientTreeType) treeTypeMap.get(type));
		recordTreeObject.setTreeType(clientTreeType);
		
		this.setDirty(true);
	}

}

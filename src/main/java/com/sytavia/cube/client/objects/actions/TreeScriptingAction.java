/*
 * Carries a tree scripting event: the ids of all selected nodes, one node id the event concerns,
 * and which kind of event it was.
 */
package com.sytavia.cube.client.objects.actions;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class TreeScriptingAction extends ScriptingActionObject{

	private static final long serialVersionUID = -2694745899458538420L;

	private List<String> selectedNodeIds;
	/**
	 * Kept separate from selectedNodeIds: it names a single node, for example the one a DESELECT
	 * targets, while the list holds the whole selection.
	 */
	private String nodeId;
	/**
	 * Defaults to EXTERN, unlike the multi-value selection box action, which defaults to SELECT.
	 */
	private TreeActionType actionType = TreeActionType.EXTERN;
	
	public List<String> getSelectedNodeIds() {
		return selectedNodeIds;
	}
	public void setSelectedNodeIds(List<String> selectedNodeIds) {
		this.selectedNodeIds = selectedNodeIds;
	}
	public TreeActionType getActionType() {
		return actionType;
	}
	public void setActionType(TreeActionType actionType) {
		this.actionType = actionType;
	}
	
	public static enum TreeActionType implements IsCubeSerializable
	{
		EXTERN, // auf externe OK Events reagieren
		SELECT, // Selektion wurde vom Nutzer veraendert
		SELECTALL, // Alle Knoten wurden selektiert
		DOUBLECLICK, 
		DESELECT, // Einen bestimmten Knoten deselektieren
		DESELECTALL; // Alle Knoten deselektieren
	}
	
	public String getNodeId() {
		return nodeId;
	}
	
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	
}

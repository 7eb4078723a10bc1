/*
 * Carries one batch of tree nodes together with the id of the node they belong under, serialized
 * through IsCubeSerializable. LazyTree.onSuccess attaches each node under the item found for
 * parentId, or as a root item when no parent item exists and the node is not yet present, and
 * skips a container whose node list is null.
 */
package com.sytavia.cube.client.ui.tree;

import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class TreeContainer implements IsCubeSerializable {

    private static final long serialVersionUID = 880204746899647131L;

    private List<TreeNode> treeNodes = new ArrayList<>();
    private String parentId = "";
    private InformationTransferObject parentInformationTransferObject = null;
    private TreeNode parentTreeNode = null;

    public TreeContainer() {
    }

    public List<TreeNode> getTreeNodes() {
	return treeNodes;
    }

    public void setTreeNodes(List<TreeNode> treeNodes) {
	// Stores the given list itself, so later changes to that list show through the container.
	this.treeNodes = treeNodes;
    }

    public String getParentId() {
	return parentId;
    }

    public void setParentId(String parentId) {
	this.parentId = parentId;
    }

    public InformationTransferObject getParentInformationTransferObject() {
        return parentInformationTransferObject;
    }

    public void setParentInformationTransferObject(InformationTransferObject ito) {
        parentInformationTransferObject = ito;
    }

    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("parentId:[").append(parentId).append("]");
	// One node with id 7 and text A under parent 5 gives "parentId:[5] treeNodes:[[7 : A]]"; a
	// node list set to null makes this throw NullPointerException.
	sb.append(" treeNodes:[").append(treeNodes.toString()).append("]");

	return sb.toString();
    }

    public TreeNode getParentTreeNode() {
	return parentTreeNode;
    }

    public void setParentTreeNode(TreeNode parentTreeNode) {
	this.parentTreeNode = parentTreeNode;
    }
}

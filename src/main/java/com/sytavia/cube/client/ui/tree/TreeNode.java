/*
 * Serializable description of one tree node: display text, tooltip, image and custom icon ids,
 * flags for selection, bold text, checkbox and open state, drag data, and optionally its loaded
 * children. hasChild and childNodes are set independently: LazyTree draws an expander from
 * hasChild and treats a non-empty childNodes as already loaded, building those children at once
 * instead of fetching them on expand.
 */
package com.sytavia.cube.client.ui.tree;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class TreeNode implements IsCubeSerializable {

	private static final long serialVersionUID = 2646804771856163329L;
    /**
     * Read and written only through getDragItemId and setDragItemId, apart from nodeId, which
     * LazyTree uses to find the node's tree item.
     */
    private String id = "";
    private String nodeId = "";
    private String nodeText = "";
    private String nodeToolTip = "";
    private int nodeImageId = -1;
    private int[] possibleDragOnElements = new int[] {};
    private int type = 0;
    /**
     * True together with an empty or null child list marks a node whose children LazyTree loads
     * when it is opened.
     */
    private boolean hasChild = false;
    private boolean open = false;
    private boolean checkboxChecked = false;
    private boolean textBold = false;
    private boolean selectable = true;
    private boolean hasImage = false;
    private boolean hasDragOnEvent = false;
    /**
     * Stays empty for nodes whose children are fetched later; setChildNodes may replace it with
     * null, which LazyTree.hasChildrenLoaded accepts but toString then throws NullPointerException
     * on.
     */
    private List<TreeNode> childNodes = new ArrayList<>();
	// Ressource id in GUI's life
    private String guiResourceId="";
    private boolean showTooltip = true;
    
    private String nodeCustomIconId = "";

	public TreeNode() {
    }

    
    
    /**
     * Returns true until setShowTooltip(false) is called.
     */
    public boolean ifShowTooltip() {
		return showTooltip;
	}



	public void setShowTooltip(boolean showTooltip) {
		this.showTooltip = showTooltip;
	}



	public String getDragItemId() {
	return id;
    }

    public void setDragItemId(String nodeOID) {
	this.id = nodeOID;
    }

    public int getDragItemType() {
	return type;
    }

    public void setDragItemType(int type) {
	this.type = type;
    }

    public boolean hasChild() {
	return hasChild;
    }

    public void setHasChild(boolean hasChild) {
	this.hasChild = hasChild;
    }

    public String getNodeId() {
	return nodeId;
    }

    public void setNodeId(String nodeId) {
	this.nodeId = nodeId;
    }

    public String getNodeToolTip() {
	return nodeToolTip;
    }

    public void setNodeToolTip(String toolTip) {
	this.nodeToolTip = toolTip;
    }

    public String getNodeText() {
	return nodeText;
    }

    public void setNodeText(String nodeText) {
	this.nodeText = nodeText;
    }

    public int getNodeImageId() {
	return nodeImageId;
    }

    public void setNodeImageId(int imageId) {
	this.nodeImageId = imageId;
    }

    public String getNodeCustomIconId() {
	return nodeCustomIconId;
    }

    public void setNodeCustomIconId(String iconId) {
	this.nodeCustomIconId = iconId;
    }

    public List<TreeNode> getChildNodes() {
	return this.childNodes;
    }

    public void setChildNodes(List<TreeNode> children) {
	// Stores the given list itself rather than a copy.
	this.childNodes = children;
    }

    public boolean isSelectable() {
	return selectable;
    }

    public void setSelectable(boolean selectable) {
	this.selectable = selectable;
    }

    public boolean hasImage() {
	return hasImage;
    }

    public void setHasImage(boolean hasImage) {
	this.hasImage = hasImage;
    }

    public boolean isOpen() {
	return open;
    }

    public void setOpen(boolean open) {
	this.open = open;
    }

    public boolean isCheckboxChecked() {
	return checkboxChecked;
    }

    public void setCheckboxChecked(boolean checked) {
	this.checkboxChecked = checked;
    }

    public boolean isTextBold() {
	return this.textBold;
    }

    public void setTextBold(boolean bold) {
	this.textBold = bold;
    }

    public boolean isHasDragOnEvent() {
	return hasDragOnEvent;
    }

    public void setHasDragOnEvent(boolean hasDragOnEvent) {
	this.hasDragOnEvent = hasDragOnEvent;
    }

    public int[] getPossibleDragOnElements() {
	return possibleDragOnElements;
    }

    public void setPossibleDragOnElements(int[] possibleDragOnElements) {
	// Stores the array reference, so the caller's later edits to that array are visible here.
	this.possibleDragOnElements = possibleDragOnElements;
    }

    @Override
    public String toString() {
	// A node with id 7, text Root and one child 8 : Leaf gives "7 : Root childs:[[8 : Leaf]]"; the
	// Object.toString fallback applies only when nothing was appended, which needs nodeText to be
	// null, nodeId to be null or empty and no children.
	String result = "";
	if (nodeId != null) {
	    result += nodeId;
	}

	if (nodeText != null) {
	    result += " : " + nodeText;
	}

	if (!childNodes.isEmpty()) {
	    result += " childs:[" + childNodes.toString() + "]";
	}

	if (null == result || result.isEmpty()) {
	    result = super.toString();
	}

	return result;
    }

	public String getGUIResourceId() {
		return guiResourceId;
	}

	public void setGUIResourceId(String guiResourceId) {
		this.guiResourceId = guiResourceId;
	}
}

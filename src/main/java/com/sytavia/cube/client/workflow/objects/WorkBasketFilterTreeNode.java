/*
 * Builds a tree of filter nodes, each holding a WorkBasketFilterObject and its children keyed by
 * filter id in insertion order. addNode routes a new node downward by comparing each child's id
 * with the new node's id cut to that child's level, getFilterTreeNodeById searches depth first,
 * and getParentNodeByFilter walks up the parent links. Count getters read straight from the
 * filter, so each node needs a filter before it is counted, searched or added.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.LinkedHashMap;
import java.util.Map;

public class WorkBasketFilterTreeNode implements IsCubeSerializable {

	private static final long serialVersionUID = 8893492714335198482L;

	public enum WorkBasketTreeNodeType implements IsCubeSerializable{
		NONE,
		WORKBASKET_BASE,
		TASK_FILTER,
		REPOSITORY_FILTER,
		PROCESS_FILTER;
	}

	private WorkBasketTreeNodeType filterTreeNodeType = WorkBasketTreeNodeType.NONE;

	private WorkBasketFilterTreeNode parentNode;
	private String displayName;

	private WorkBasketFilterObject filter;

	/**
	 * Live map also returned by getFilterNodeChildren; adding a second node with the same id
	 * replaces the earlier one in its original position.
	 */
	private LinkedHashMap<String, WorkBasketFilterTreeNode> filterNodeChildren = new LinkedHashMap<String, WorkBasketFilterTreeNode>();

	public WorkBasketTreeNodeType getFilterTreeNodeType() {
		return filterTreeNodeType;
	}

	public void setFilterTreeNodeType(WorkBasketTreeNodeType filterTreeNodeType) {
		this.filterTreeNodeType = filterTreeNodeType;
	}

	public WorkBasketFilterTreeNode getParentNode() {
		return parentNode;
	}

	public void setParentNode(WorkBasketFilterTreeNode parentNode) {
		this.parentNode = parentNode;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public long getTaskCount() {
		return filter.getFilterTaskCount();
	}

	public long getTaskCountNewTasks() {
		return filter.getFilterTaskCountNewTasks();
	}

	public long getTaskCountReminderTasks() {
		return filter.getFilterTaskCountReminderTasks();
	}

	public long getTaskCountNotReminderTasks() {
		return filter.getFilterTaskCountNotReminderTasks();
	}
	
	public WorkBasketFilterObject getFilter() {
		return filter;
	}

	public void setFilter(WorkBasketFilterObject filter) {
		this.filter = filter;
	}

	public boolean hasChildren() {
		return !this.filterNodeChildren.isEmpty();
	}

	public Map<String, WorkBasketFilterTreeNode> getFilterNodeChildren() {
		return filterNodeChildren;
	}

	/**
	 * Every child whose non-blank id equals the new node's id prefix at that child's level
	 * receives the node recursively, not just the first; only when none match is the node attached
	 * here. Example: a TASK_FILTER child with id "wb1#open" takes a node with keys wb1, open, r1.
	 */
	public void addNode(WorkBasketFilterTreeNode node) {
		//Test if node has suitable parent node
		boolean hasChildMatch = false;
		if (this.hasChildren()) {
			for (WorkBasketFilterTreeNode child : this.filterNodeChildren.values()) {
				if (!child.getFilter().getFilterObjectId().trim().isEmpty() && child.getFilter().getFilterObjectId().equals(node.getFilter().getFilterObjectIdSuffix(child.filterTreeNodeType)))  {
					hasChildMatch = true;
					child.addNode(node);
				}
			}
			if (!hasChildMatch) {
				node.setParentNode(this);
				this.filterNodeChildren.put(node.getFilter().getFilterObjectId(), node);
			}

		}
		else {
			node.setParentNode(this);
			this.filterNodeChildren.put(node.getFilter().getFilterObjectId(), node);
		}

	}

	public boolean isRoot() {
		return this.parentNode == null;
	}
	
	/**
	 * Pre-order search returning the first match; a node with a blank id never matches itself, but
	 * its children are still searched.
	 */
	public WorkBasketFilterTreeNode getFilterTreeNodeById(String idString) {
		if (!this.filter.getFilterObjectId().trim().isEmpty() && this.filter.getFilterObjectId().equals(idString)) 
			return this;
		if (this.hasChildren())
			for (WorkBasketFilterTreeNode aFilterTreeNode : this.filterNodeChildren.values()) {
				WorkBasketFilterTreeNode nodeToFind = aFilterTreeNode.getFilterTreeNodeById(idString);
				if (nodeToFind != null)
					return nodeToFind;
			}
		return null;
	}
	
	/**
	 * Ignores this instance and starts from filterNode's parent, returning the nearest ancestor of
	 * the given type. For a root or when no ancestor matches it returns a new empty node of type
	 * NONE with no filter, never null; filterNodeType must not be null.
	 */
	public WorkBasketFilterTreeNode getParentNodeByFilter(WorkBasketFilterTreeNode filterNode, WorkBasketTreeNodeType filterNodeType) {
		WorkBasketFilterTreeNode parentFilterNode = new WorkBasketFilterTreeNode();
		WorkBasketFilterTreeNode parentNode = filterNode.getParentNode();
		if (parentNode != null) {
			if (filterNodeType.equals(parentNode.getFilterTreeNodeType()))
				parentFilterNode = parentNode;
			else
				parentFilterNode = this.getParentNodeByFilter(parentNode, filterNodeType);
		}
		return parentFilterNode;
	}
}

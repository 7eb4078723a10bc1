/*
 * Broadcasts tree events to a list of TreeClickListener instances. Each fire method walks the list
 * in insertion order and calls the matching callback, whose default body does nothing unless a
 * listener overrides it. As an ArrayList it accepts duplicates, so a listener added twice is
 * notified twice.
 */
package com.sytavia.cube.client.ui.tree;

import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.dragndrop.DragItemInfo;

import java.util.ArrayList;
import java.util.List;

public class TreeClickListenerCollection extends ArrayList<TreeClickListener> {

	private static final long serialVersionUID = -443736628269454773L;

	public void fireOnItemRightClick(BasicTreeItem item, int left, int top) {
		// An exception from one listener propagates and the listeners after it are not called;
		// adding or removing listeners from inside a callback makes the ArrayList iterator throw
		// ConcurrentModificationException.
		for (TreeClickListener treeClickListener : this) {
			treeClickListener.onItemRightClick(item, left, top);
		}
	}

	public void fireOnItemLeftClick(BasicTreeItem item, int left, int top) {
		for (TreeClickListener treeClickListener : this) {
			treeClickListener.onItemLeftClick(item, left, top);
		}
	}
	
	public void fireOnItemLeftDblClick(BasicTreeItem item, int left, int top) {
		for (TreeClickListener treeClickListener : this) {
			treeClickListener.onItemLeftDblClick(item, left, top);
		}
	}
	
	/**
	 * Drop events reach listeners through onItemDragUp.
	 */
	public void fireOnDragOnEvent(BasicTreeItem item, DragItemInfo dragItemInfo) {
		for (TreeClickListener treeClickListener : this) {
			treeClickListener.onItemDragUp(item, dragItemInfo);
		}
	}

	public void fireOnMouseOut(BasicTreeItem item) {
		for (TreeClickListener treeClickListener : this) {
			treeClickListener.onMouseOut(item);
		}
	}

	public void fireOnMouseOver(BasicTreeItem item) {
		for (TreeClickListener treeClickListener : this) {
			treeClickListener.onMouseOver(item);
		}
	}
	
	public void fireOnSelect(BasicTreeItem item) {
		for (TreeClickListener treeClickListener : this) {
			treeClickListener.onSelect(item);
		}
	}	
	
	/**
	 * Both arguments go unchanged to every listener, so all listeners see the same list instance.
	 */
	public void fireOnSelectAll(BasicTreeItem lastSelected,List<TreeItem> previouslySelected){
		for (TreeClickListener treeClickListener : this) {
			treeClickListener.onSelectAll(lastSelected, previouslySelected);
		}
	}
	
	public void fireOnDeselect(BasicTreeItem item) {
		for (TreeClickListener treeClickListener : this) {
			treeClickListener.onDeselect(item);
		}
	}
	
	public void fireOnDeselectAll(BasicTreeItem lastDeselected,List<TreeItem> previouslyDeselected){
		for (TreeClickListener treeClickListener : this) {
			treeClickListener.onDeselectAll(lastDeselected, previouslyDeselected);
		}
	}
}

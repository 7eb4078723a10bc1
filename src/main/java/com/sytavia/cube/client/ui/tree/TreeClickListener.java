package com.sytavia.cube.client.ui.tree;

import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.dragndrop.DragItemInfo;

import java.util.List;

/**
 * Callbacks for mouse, drag and selection events on tree items; all are empty by default, so
 * implementers override only what they need.
 */
public interface TreeClickListener {
    

	/**
	 * Wird aufgerufen, wenn der Benutzer auf einen Knoten im Baum linke-klickt.
	 * 
	 * @param item
	 *            - der Baum-Knoten
	 * @param left
	 *            - left position in tree
	 * @param top
	 *            - top position in tree
	 */
	default void onItemLeftClick(BasicTreeItem item, int left, int top) {
	}

	/**
	 * Wird aufgerufen, wenn der Benutzer auf einen Knoten im Baum linke-doppelt
	 * klickt.
	 * 
	 * @param item
	 *            - der Baum-Knoten
	 * @param left
	 *            - left position in tree
	 * @param top
	 *            - top position in tree
	 */
	default void onItemLeftDblClick(BasicTreeItem item, int left, int top) {
	}

	/**
	 * Wird aufgerufen, wenn der Benutzer auf einen Knoten im Baum rechts-klickt.
	 * 
	 * @param item
	 *            - der Baum-Knoten
	 * @param left
	 *            - left position in tree
	 * @param top
	 *            - top position in tree
	 */
	default void onItemRightClick(BasicTreeItem item, int left, int top) {
	}
	
	/**
	 * Wird aufgerufen, wenn der Benutzer etwas auf einen Knoten dragged
	 * 
	 * @param item
	 *            - der Baum-Knoten
	 * @param dragIteminfo - who was dragged
	 */
	default void onItemDragUp(BasicTreeItem item, DragItemInfo dragIteminfo) {
		
	}

	/**
	 * Wird aufgerufen, wenn die Maus den Baum verlässt.
	 * 
	 * @param item
	 *            - der Baum-Knoten
	 */
	default void onMouseOut(BasicTreeItem item) {
	}

	/**
	 * Wird aufgerufen, wenn die Maus den Baum betritt.
	 * 
	 * @param item
	 *            - der Baum-Knoten
	 */
	default void onMouseOver(BasicTreeItem item) {
	}
	
	default void onSelect(BasicTreeItem item){
	}
	
	/**
	 * Gives the last selected item and the items that were selected before it.
	 */
	default void onSelectAll(BasicTreeItem lastSelected,List<TreeItem> previouslySelected){
	}
	
	default void onDeselect(BasicTreeItem item){
	}
	
	default void onDeselectAll(BasicTreeItem lastDeselected,List<TreeItem> previouslyDeselected){
	}

}

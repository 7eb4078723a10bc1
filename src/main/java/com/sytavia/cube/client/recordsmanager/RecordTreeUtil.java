/*
 * Static helpers for the record tree. Two of them map a node's image id to a background image, one
 * for the normal state and one for the frozen state. The third builds the list of node ids from
 * the root down to a given tree item.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordTreeUtil {
	
	/**
	 * Private constructor, so the class cannot be instantiated.
	 */
	private RecordTreeUtil(){}

	
	public static Image getTreeNodeImage(Images imgs, TreeNode node) {
		return getTreeNodeImage(imgs, node.getNodeImageId());
	}
	
	/**
	 * Ids 1 to 12 each map to an image; any other id, such as 0 or a negative one, yields a 16x16
	 * transparent pixel, so a non-null image always comes back. Example: 10, 11 and 12 all give
	 * dynamicNodeRuntime.
	 */
	public static Image getTreeNodeImage(Images imgs, int nodeImageId) {
		Image image;

		switch(nodeImageId) {
			case 8:
				image = imgs.activeXNode().createImageBackground();
				break;
			case 1:
			case 2:
			case 9:
				image = imgs.dynamicNodePredefined().createImageBackground();
				break;
			case 3:
				image = imgs.folderOnlyRuntime().createImageBackground();
				break;
			case 4:
				image = imgs.folderOnlyPredefined().createImageBackground();
				break;
			case 5:
				image = imgs.staticNodeRuntime().createImageBackground();
				break;
			case 6:
				image = imgs.staticNodePredefined().createImageBackground();
				break;
			case 7:
				image = imgs.virtualNode().createImageBackground();
				break;
			case 10:
			case 11:
			case 12:
				image = imgs.dynamicNodeRuntime().createImageBackground();
				break;
			default:
				image = imgs.transparentPixel(16,16).createImageBackground();
		}

    	return image;
	}

	/**
	 * Runtime and predefined variants share one frozen image here: 5 and 6 both give
	 * staticNode_Frozen. Ids 7 and 8 give the same images as in the normal mapping.
	 */
	static Image getRecordNodeFrozenImage(Images imgs, TreeNode node) {
		Image image;
		switch(node.getNodeImageId()) {
			case 5:
			case 6:
				image = imgs.staticNode_Frozen().createImageBackground();
				break;
			case 1:
			case 2:
			case 9:
			case 10:
			case 11:
			case 12:
				image = imgs.dynamicNodeFrozen().createImageBackground();
				break;
			case 3:
			case 4:
				image = imgs.folderOnlyFrozen().createImageBackground();
				break;
			case 8:
				image = imgs.activeXNode().createImageBackground();
				break;
	    	case 7:
	    		image = imgs.virtualNode().createImageBackground();
				break;
			default:
				image = imgs.transparentPixel(16,16).createImageBackground();
		}
		return image;
	}
	
	/**
	 * Gibt einen Treepath zurück, welcher Knoten-IDs enthält.
	 * Die Art des Pathseparators wird nicht berücksichtigt.
	 */
	public static List<String> createTreepathAsList(final TreeItem item){
		
		List<String> list = new ArrayList<String>();
		// Every item on the path, including this one, must carry a TreeNode as its user object.
		list.add(((TreeNode)item.getUserObject()).getNodeId());
		addParents(list, item.getParentItem());
		
		// Ids are collected from the leaf upward and then reversed. Example: root A, child B, item
		// C gives [C, B, A] and returns [A, B, C].
		Collections.reverse(list);
		return list;	
	}
	
	/**
	 * Rekursiv aufrufen, um den Pfad zu bilden
	 */
	private static void addParents(List<String> list, TreeItem item){
		// Recursion stops at the first item with no parent, so its depth equals the item's depth
		// in the tree.
		if(item != null){
			list.add(((TreeNode)item.getUserObject()).getNodeId());
			addParents(list, item.getParentItem());
		}
	}
}

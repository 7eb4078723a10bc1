package com.sytavia.cube.client.htmlControls.categoryTree;

import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A node of a category tree: besides the tree node data it carries the category name, short name
 * (number) and path, and whether it is a hidden holder node.
 */
public class CategoryTreeNode extends TreeNode implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String shortName;
	private String path;
	/**
	 * True for a holder node that is not shown; its children are shown in its place.
	 */
	private boolean ignoreNode;

	public CategoryTreeNode() {
	}

	/** @return the category name */
	public String getName() {
		return name;
	}

	/** @param name the category name */
	public void setName(String name) {
		this.name = name;
	}

	/** @return the short name (category number) */
	public String getShortName() {
		return shortName;
	}

	/** @param shortName the short name (category number) */
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/** @return the path of the category, or null */
	public String getPath() {
		return path;
	}

	/** @param path the path of the category */
	public void setPath(String path) {
		this.path = path;
	}

	/** @return true for a hidden holder node */
	public boolean isIgnoreNode() {
		return ignoreNode;
	}

	/** @param ignoreNode true for a hidden holder node */
	public void setIgnoreNode(boolean ignoreNode) {
		this.ignoreNode = ignoreNode;
	}
}

package com.sytavia.cube.client.htmlControls.classificationSchemeView;

import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A node of a classification scheme tree: besides the tree node data it carries the node code,
 * its index among its siblings on the server and its outline level (e.g. "1.2") for automatic
 * numbering.
 */
public class ClassificationSchemeTreeNode extends TreeNode implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private int index;
	private String level;

	public ClassificationSchemeTreeNode() {
	}

	/** @return the node code */
	public String getCode() {
		return code;
	}

	/** @param code the node code */
	public void setCode(String code) {
		this.code = code;
	}

	/** @return the index among the siblings on the server */
	public int getIndex() {
		return index;
	}

	/** @param index the index among the siblings on the server */
	public void setIndex(int index) {
		this.index = index;
	}

	/** @return the outline level, e.g. "1.2" */
	public String getLevel() {
		return level;
	}

	/** @param level the outline level */
	public void setLevel(String level) {
		this.level = level;
	}
}

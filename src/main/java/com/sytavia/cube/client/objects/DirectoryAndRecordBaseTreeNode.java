package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.ui.tree.TreeNode;

public class DirectoryAndRecordBaseTreeNode extends TreeNode {

	private static final long serialVersionUID = -2694886403453095410L;

	/**
	 * The int constants below are result type codes numbered 1 to 12, and UNKNOWN (-1) sits
	 * outside that range. This node stores its type as a ResultType enum, not as one of these
	 * ints.
	 */
	public static final int UNKNOWN = -1;
	
	/**
	 * Result type value for "get all documents meeting the rules attached to the node" ({@value}).
	 */
	public static final int DYNAMIC_DOCS_PREDEF = 1;
	
	/**
	 * Result type value for "get all active workflows meeting the rules attached to the node" ({@value}).
	 */
	public static final int DYNAMIC_WF_PREDEF = 2;
	
	/**
	 * Result type value for "don't get any documents; just the node object" ({@value}).
	 */
	public static final int FOLDER_ONLY = 3;
	
	/**
	 * Result type value for "don't get any documents at all (predefined folders only)" ({@value}).
	 */
	public static final int FOLDER_ONLY_PREDEF = 4;
	
	/**
	 * Result type value for "get all documents in the classified path calculated by the backend at runtime" ({@value}).
	 */
	public static final int FOLDER_STATIC_RUNTIME = 5;
	
	/**
	 * Result type value for "get all documents in the classified path stored at the node (predefined value)" ({@value}).
	 */
	public static final int FOLDER_STATIC_PREDEF = 6;
	
	/**
	 * Result type value for "get either predefined documents or all documents meeting the rules attached to the node" ({@value}).
	 */
	public static final int FOLDER_VIRTUAL = 7;
	
	/**
	 * Result type value for "it is an Active-X node" ({@value}).
	 */
	public static final int FOLDER_ACTIVEX = 8;
	
	/**
	 * Result type value for "get all documents that were predefined or all documents meeting the rules attached to the node" ({@value}).
	 */
	public static final int ALL_REFERENCED_DOCS_PREDEF = 9;
	
	/**
	 * Result type value for "get all documents meeting the rules attached to the node" ({@value}).
	 */
	public static final int DYNAMIC_DOCS = 10;
	
	/**
	 * Result type value for "get all active workflows meeting the rules attached to the node" ({@value}).
	 */
	public static final int DYNAMIC_WF = 11;
	
	/**
	 * Result type value for "get all documents that are referenced by the node (predefined value)" ({@value}).
	 */
	public static final int ALL_REFERENCED_DOCS = 12;

	/**
	 * Starts as RESULT_TYPE_ANY, so a node that never gets setResultType does not limit its result
	 * type.
	 */
	private ResultType resultType = ResultType.RESULT_TYPE_ANY;

	/**
     * Returns the resultType for the node
	 * @return the resultType
	 */
	public ResultType getResultType() {
		return resultType;
	}

	/**
	 * Sets the resultType for the node
	 * @param resultType the resultType to set
	 */
	public void setResultType(ResultType resultType) {
		this.resultType = resultType;
	}
	
}

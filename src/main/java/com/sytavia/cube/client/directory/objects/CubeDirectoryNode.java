package com.sytavia.cube.client.directory.objects;

import com.sytavia.cube.client.objects.DirectoryAndRecordBaseTreeNode;

public class CubeDirectoryNode extends DirectoryAndRecordBaseTreeNode {

	/**
	 * Zone and directory constants for public and private use the numbers 30 to 33.
	 */
	public static final int DIRECTORY_PUBLIC_ZONE = 30;
	public static final int DIRECTORY_PRIVATE_ZONE = 31;
	public static final int DIRECTORY_PUBLIC = 32;
	public static final int DIRECTORY_PRIVATE = 33;

	private static final long serialVersionUID = 6185557753941397120L;

	/**
	 * Null after the default constructor; every is... check then returns false, including
	 * isRootNode.
	 */
	protected CubeDirectoryNodeType nodeType;

	/**
	 * True if this instance was created locally and not on the server.
	 */
	private boolean isLocal;

	/**
	 * True if this node is final.
	 */
	private boolean isFinal;

	/**
	 * Id of the result list object to preselect for this node.
	 */
	private String preselectedResultListObjectId = "";

	public CubeDirectoryNode() {

	}

	/**
	 * Return the node type
	 *
	 */
	public CubeDirectoryNodeType getDirectoryNodeType() {
		return this.nodeType;
	}

	/**
	 * Set the node type
	 *
	 */
	public void setNodeType(final CubeDirectoryNodeType nodeType) {
		this.nodeType = nodeType;
	}

	/**
	 * Returns true for dynamic nodes.
	 */
	public boolean isDynamic() {
		return this.nodeType == CubeDirectoryNodeType.DYNAMIC;
	}

	/**
	 * Returns true if the node is a regular/static directory node.
	 */
	public boolean isStatic() {
		return this.nodeType == CubeDirectoryNodeType.STATIC;
	}

	/**
	 * Returns true, if the content of this node will only contain other nodes, no result list objects.
	 */
	public boolean isNodesOnly() {
		return this.nodeType == CubeDirectoryNodeType.NODES_ONLY;
	}

	/**
	 * The two root checks are the only types isRootNode counts as root.
	 */
	public boolean isPublicDirectoryRootNode() {
		return this.nodeType == CubeDirectoryNodeType.ROOT_DIRECTORY_PUBLIC;
	}

	public boolean isPrivateDirectoryRootNode() {
		return this.nodeType == CubeDirectoryNodeType.ROOT_DIRECTORY_PRIVATE;
	}

	/**
	 * Returns true for root directory nodes
	 */
	public boolean isRootNode() {
		// Callers use this to clear bread crumbs and to send no folder id in quick searches.
		return isPublicDirectoryRootNode() || isPrivateDirectoryRootNode();
	}

	/**
	 * Returns true if this object was created locally and not on the server.
	 *
	 * @return true return true if this object was created locally
	 */
	public boolean isLocal() {
		return this.isLocal;
	}

	/**
	 * Sets the local property for this object. This is specifies if this object was created locally, or not.
	 *
	 * @param isLocal
	 *            set this to true to indicated that this object was created locally
	 */
	public void setLocal(final boolean isLocal) {
		this.isLocal = isLocal;
	}

	/**
	 * @return true if this node is final
	 */
	public boolean isFinal() {
		return this.isFinal;
	}

	/**
	 * Defines if this node is final.
	 *
	 * @see #isFinal()
	 */
	public void setFinal(final boolean isFinal) {
		this.isFinal = isFinal;
	}

	public String getPreselectedResultListObjectId() {
		return this.preselectedResultListObjectId;
	}

	public void setPreselectedResultListObjectId(final String preselectedResultListObjectId) {
		this.preselectedResultListObjectId = preselectedResultListObjectId;
	}


}

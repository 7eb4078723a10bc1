package com.sytavia.cube.client.directory.objects;

import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * This node type is used for a dynamic directory node. Filter conditions for the node are defined in its dynamic node properties.
 */

public class CubeDirectoryDynamicNode extends CubeDirectoryQuickSearchNode implements IsCubeSerializable {

	private static final long serialVersionUID = -1574991766126446552L;
	private DynamicNodeProperties properties = new DynamicNodeProperties();

	/**
	 * This constructor leaves the inherited node type null, so isDynamic is false until
	 * setNodeType or the other constructor sets it.
	 */
	public CubeDirectoryDynamicNode() {
		// Default constructor
	}

	public CubeDirectoryDynamicNode(final String quickSearchId) {
		super(quickSearchId);
		this.nodeType = CubeDirectoryNodeType.DYNAMIC;
		// New dynamic nodes start with date range option 1.
		this.properties.setDateRangeOption(1);
	}

	public DynamicNodeProperties getProperties() {
		return properties;
	}

	/**
	 * The node type of a dynamic node is always {@link CubeDirectoryNodeType#DYNAMIC}; the argument is ignored.
	 */
	@Override
	public void setNodeType(final CubeDirectoryNodeType nodeType) {
		this.nodeType = CubeDirectoryNodeType.DYNAMIC;
	}

	/**
	 * Replaces the properties object rather than copying into it, so the caller's instance is
	 * shared.
	 */
	public void setProperties(final DynamicNodeProperties properties) {
		this.properties = properties;
	}
}

package com.sytavia.cube.client.directory.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Defines different node types supported by directories.
 */

public enum CubeDirectoryNodeType implements IsCubeSerializable {

	/**
	 * New constants must be checked against the is... methods of CubeDirectoryNode, which compare
	 * against single constants.
	 */
	UNKNOWN,
	STATIC,
	NODES_ONLY,
	DYNAMIC,
	ROOT_DIRECTORY_PUBLIC,
	ROOT_DIRECTORY_PRIVATE,
}

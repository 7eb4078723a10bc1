/*
 * A delete request that adds no fields and carries only the inherited document identifiers.
 */
package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SmartCubeDeleteFileObject extends SmartCubeFileBaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 3274413813890275423L;

}

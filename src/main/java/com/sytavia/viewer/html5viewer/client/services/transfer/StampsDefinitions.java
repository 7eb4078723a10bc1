/*
 * An ArrayList of StampDefinition entries that also implements IsCubeSerializable, so the whole
 * list can be passed as one value.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;

public class StampsDefinitions extends ArrayList<StampDefinition> implements IsCubeSerializable{
	private static final long serialVersionUID = 1L;
}

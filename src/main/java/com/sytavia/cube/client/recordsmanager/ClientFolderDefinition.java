package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A record class (folder definition) by id and name.
 */
public class ClientFolderDefinition extends BaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	public ClientFolderDefinition() {
	}
}

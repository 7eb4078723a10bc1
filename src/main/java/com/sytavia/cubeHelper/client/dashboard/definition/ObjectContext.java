package com.sytavia.cubeHelper.client.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Class representing the context for a dashlet
 */
public enum ObjectContext implements IsCubeSerializable {
	NONE,
	FOLDER,
	PROCESS_INSTANCE;

	private static final long serialVersionUID = 1L;

}

package com.sytavia.cubeHelper.client;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The Enum TransferObjectStatus.
 */
public enum TransferObjectStatus implements IsCubeSerializable {

	/** The changed. */
	CHANGED,
	/** The deleted. */
	DELETED,
	/** The new. */
	NEW,
	/** The unchanged. */
	UNCHANGED
}

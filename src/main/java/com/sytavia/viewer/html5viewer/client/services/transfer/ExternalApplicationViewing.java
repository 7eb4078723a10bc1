/*
 * A serializable enum with three external application viewing options, one of them limited to
 * archived documents.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum ExternalApplicationViewing implements IsCubeSerializable {
	NONE, POSSIBLE, POSSIBLE_ONLY_FOR_ARCHIVED_DOCUMENTS
}

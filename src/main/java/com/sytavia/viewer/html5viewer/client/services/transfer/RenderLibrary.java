/*
 * Rendering engines a part or page can use; NONE is the default.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum RenderLibrary implements IsCubeSerializable {
	OUTSIDE_IN, PDF, ACCUSOFT, NONE
}

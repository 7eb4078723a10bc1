/*
 * Three serializable quick-filing modes: default, through a dialog, or automatic.
 */
package com.sytavia.cube.client.objects.filing;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum CubeQuickFilingMode implements IsCubeSerializable {
	USE_DEFAULT, USE_DIALOG, AUTOMATIC
}

/*
 * Three serializable filing modes for clipboard content: default, quick filing, or a filing
 * environment.
 */
package com.sytavia.cube.client.objects.filing;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum CubeClipboardFilingMode implements IsCubeSerializable {
	USE_DEFAULT, USE_QUICK_FILING, USE_FILING_ENVIRONMENT
}

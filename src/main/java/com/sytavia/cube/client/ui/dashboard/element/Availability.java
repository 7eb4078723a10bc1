/*
 * The two availability states, serializable for transfer.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum Availability implements IsCubeSerializable
{
	AVAILABLE, NOT_AVAILABLE
}

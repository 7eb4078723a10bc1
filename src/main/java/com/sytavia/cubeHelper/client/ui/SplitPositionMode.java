package com.sytavia.cubeHelper.client.ui;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Enum flag deciding which unit is used to set or get the position of the splitter.
 */
public enum SplitPositionMode implements IsCubeSerializable {
	/**
	 * Setting and getting positions with pixel values.
	 */
	Pixel,
	/**
	 * Setting and getting positions with percent values.
	 */
	Percent
}

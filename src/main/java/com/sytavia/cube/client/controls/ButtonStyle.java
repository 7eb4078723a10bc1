package com.sytavia.cube.client.controls;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * <p>
 * Stellt die verfuegbaren Styles der Buttons dar.
 * </p>
 */
public enum ButtonStyle implements IsCubeSerializable {
    /**
     * No explicit codes here, so the declaration order defines each ordinal; append new styles at
     * the end.
     */
    TEXT, 
    IMAGE, 
    IMAGE_WITH_LEADING_TEXT, 
    IMAGE_WITH_TRAILING_TEXT, 
    IMAGE_ABOVE_TEXT,
    IMAGE_BELOW_TEXT,
    IMAGE_SEPARATED;
}

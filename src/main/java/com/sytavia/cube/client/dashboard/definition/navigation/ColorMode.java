/*
 * The three modes that Action's background and foreground color mode fields can hold.
 */
package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum ColorMode implements IsCubeSerializable {

    SELECT_COLOR,
    TILE_TITLE_COLOR,
    TRANSPARENT,

}

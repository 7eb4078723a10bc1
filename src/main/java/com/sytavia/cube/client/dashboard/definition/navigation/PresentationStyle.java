package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Layout of the tile entries: a single list or two columns.
 */
public enum PresentationStyle implements IsCubeSerializable {

    LIST,
    TWO_COLUMNS,

}

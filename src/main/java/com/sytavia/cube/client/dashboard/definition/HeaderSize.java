/*
 * Three serializable header sizes, in order small, medium and large.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum HeaderSize implements IsCubeSerializable {
    SMALL, MEDIUM, LARGE;
}

/*
 * Lists the three horizontal alignments a button can take.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Enum for button alignment.
 */
public enum ButtonAlignment implements IsCubeSerializable {
  LEFT, CENTER, RIGHT
}

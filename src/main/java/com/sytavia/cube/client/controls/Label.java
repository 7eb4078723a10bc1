/*
 * Carries only the text and color inherited from StringValueControl, adding no state of its own.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.ILabel;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A static text on a mask.
 */
public class Label extends StringValueControl implements IsCubeSerializable, ILabel {

	private static final long serialVersionUID = 1L;
}

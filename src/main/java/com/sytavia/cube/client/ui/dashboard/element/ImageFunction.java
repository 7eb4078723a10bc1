/*
 * Function from an element type and an image id to an image prototype, also marked serializable
 * for transfer.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.function.BiFunction;

interface ImageFunction extends BiFunction<ElementType, /* imageId */ String, AbstractImagePrototype>, IsCubeSerializable
{
}

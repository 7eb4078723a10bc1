package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.function.Supplier;

/** This is like a convenience of a cube {@link Supplier} specifically for {@link SvgImageFunction}. */
interface SvgMetaDataSupplier extends Supplier<SvgMetaData>, IsCubeSerializable
{
}

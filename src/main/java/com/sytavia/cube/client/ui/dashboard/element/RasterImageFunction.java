/*
 * Image function that returns an image prototype for one fixed image URL on every call, varying
 * only the resource id, which is built from the element type name and the image id. The URL is set
 * only by the package-private constructor.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype16;

class RasterImageFunction implements ImageFunction
{
  private String imageUrl;

  /**
   * IsSerializable-Konstruktor
   */
  public RasterImageFunction()
  {
  }

  RasterImageFunction(String pImageUrl)
  {
    imageUrl = pImageUrl;
  }

  @Override
  public AbstractImagePrototype apply(ElementType pType, String pImageId)
  {
    return new AbstractImagePrototype16(imageUrl, DashboardUtil.generateGuiResourceId(pType.name(), pImageId));
  }

}

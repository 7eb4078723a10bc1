/*
 * Icon widget showing the trash SVG at the default icon size.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class BinIcon extends UiTemplateIcon {
  public BinIcon() {
      super(SvgIcons.get().getTrash());
  }
}

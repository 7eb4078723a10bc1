/*
 * Icon widget showing the flat pencil tool SVG at default icon size.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class EditIcon extends UiTemplateIcon {
  public EditIcon() {
      super(SvgIcons.get().getToolPencilFlat());
  }
}

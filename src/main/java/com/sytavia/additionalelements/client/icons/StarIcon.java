/*
 * Icon widget showing the favorite SVG at the default icon size.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class StarIcon extends UiTemplateIcon {
    public StarIcon() {
        super(SvgIcons.get().getFavorite());
    }
}

/*
 * Icon widget showing the go-to-previous action SVG at the default icon size.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class FirstPageIcon extends UiTemplateIcon {
    public FirstPageIcon() {
        super(SvgIcons.get().getActionGotoPrevious());
    }
}

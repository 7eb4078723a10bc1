/*
 * Icon widget showing the rightward expand symbol at the default icon size.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class ExpandIcon extends UiTemplateIcon {
    public ExpandIcon() {
        super(SvgIcons.get().getSymbolExpandRight());
    }
}

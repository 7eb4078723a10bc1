/*
 * Icon widget showing the rightward expand symbol, the same SVG ExpandIcon uses.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class NextPageIcon extends UiTemplateIcon {
    public NextPageIcon() {
        super(SvgIcons.get().getSymbolExpandRight());
    }
}

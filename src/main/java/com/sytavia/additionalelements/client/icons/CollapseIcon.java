/*
 * Icon widget showing the downward expand symbol at the default icon size.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class CollapseIcon extends UiTemplateIcon {
    public CollapseIcon() {
        super(SvgIcons.get().getSymbolExpandDown());
    }
}

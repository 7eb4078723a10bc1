/*
 * Icon widget showing the leftward expand symbol at the default icon size.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class PreviousPageIcon extends UiTemplateIcon {
    public PreviousPageIcon() {
        super(SvgIcons.get().getSymbolExpandLeft());
    }
}

/*
 * Icon widget showing the go-to-next action SVG at default icon size.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class FinalPageIcon extends UiTemplateIcon {
    public FinalPageIcon() {
        super(SvgIcons.get().getActionGotoNext());
    }
}

/*
 * Icon widget showing the gear SVG at the default icon size.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class SettingsIcon extends UiTemplateIcon {
    public SettingsIcon() {
        super(SvgIcons.get().getGear());
    }
}

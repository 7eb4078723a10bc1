/*
 * Icon widget showing the alert SVG at the default icon size.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;

public class NotificationIcon extends UiTemplateIcon {
    public NotificationIcon() {
        super(SvgIcons.get().getAlert());
    }
}

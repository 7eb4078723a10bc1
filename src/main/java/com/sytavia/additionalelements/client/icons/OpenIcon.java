/*
 * Icon widget showing the open SVG from the icon data mapper.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;

public class OpenIcon extends UiTemplateIcon {
    public OpenIcon() {
        super(SvgIconDataMapper.get().open());
    }
}

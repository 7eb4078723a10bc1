/*
 * Icon widget showing the task SVG from the icon data mapper at default size; its static getter
 * also supplies TaskIconSmall.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;

public class TaskIcon extends UiTemplateIcon {
    public TaskIcon() {
        super(getTaskIconData());
    }

    static SvgMetaData getTaskIconData(){
        return SvgIconDataMapper.get().task();
    }

}

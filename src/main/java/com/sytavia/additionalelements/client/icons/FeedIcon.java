/*
 * Icon widget showing the footsteps SVG at default size; its static getter shares that same data
 * with FeedIconSmall.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;

public class FeedIcon extends UiTemplateIcon {
    public FeedIcon() {
        super(getFeedIconData());
    }

    static SvgMetaData getFeedIconData(){
        return SvgIcons.get().getFootsteps();
    }
}

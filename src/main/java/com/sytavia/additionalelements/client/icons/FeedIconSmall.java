/*
 * Variant of FeedIcon drawn at small size 16 with the same SVG.
 */
package com.sytavia.additionalelements.client.icons;

public class FeedIconSmall extends UiTemplateIcon {

    public FeedIconSmall() {
        super(FeedIcon.getFeedIconData(), ICON_SMALL_SIZE);
    }
}

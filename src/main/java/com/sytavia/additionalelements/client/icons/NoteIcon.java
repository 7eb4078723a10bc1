/*
 * Icon widget showing the chat SVG at default size; its static getter shares that same data with
 * NoteIconSmall.
 */
package com.sytavia.additionalelements.client.icons;

import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;

public class NoteIcon extends UiTemplateIcon {
    public NoteIcon() {
        super(getNoteIconData());
    }

    static SvgMetaData getNoteIconData(){
        return SvgIcons.get().getChat();
    }
}

/*
 * Variant of NoteIcon drawn at small size 16 with the same SVG.
 */
package com.sytavia.additionalelements.client.icons;

public class NoteIconSmall extends UiTemplateIcon{

    public NoteIconSmall() {
        super(NoteIcon.getNoteIconData(), ICON_SMALL_SIZE);
    }

}

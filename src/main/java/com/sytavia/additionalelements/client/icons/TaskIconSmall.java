/*
 * Variant of TaskIcon drawn at small size 16 with the same SVG.
 */
package com.sytavia.additionalelements.client.icons;

public class TaskIconSmall extends UiTemplateIcon {
    public TaskIconSmall() {
        super(TaskIcon.getTaskIconData(), ICON_SMALL_SIZE);
    }
}

/*
 * A GuiObject subclass that passes its five constructor arguments straight to GuiObject, reports a
 * fixed drag item type of 0 and offers no context menu.
 */
package com.sytavia.cube.client.ui.guiObjects;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

public class UndefinedGuiObject extends GuiObject {

    public UndefinedGuiObject(String dragItemIdOrAction, AbstractImagePrototype imageProto,
            Label searchRetentionLabel, String titleButton, String tooltipInfo) {
        super(dragItemIdOrAction, imageProto, searchRetentionLabel, titleButton, tooltipInfo);
    }

    /**
     * The value is fixed; unlike Document, it does not depend on search retention.
     */
    public int getDragItemType() {
        return 0;
    }

    public void onClick(Event event) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IGuiObjectContextMenu getContextMenu() {
        return null;
    }

}

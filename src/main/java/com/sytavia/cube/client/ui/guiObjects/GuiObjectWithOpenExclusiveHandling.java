/*
 * Opens a GUI object either normally or exclusively. performOpen checks two scripting rights,
 * chooses the mode and hands off to the subclass's performOpenImpl, or shows the subclass's error
 * text when neither right is granted.
 */
package com.sytavia.cube.client.ui.guiObjects;

import com.google.gwt.user.client.ui.Label;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

public abstract class GuiObjectWithOpenExclusiveHandling extends GuiObject {

    public GuiObjectWithOpenExclusiveHandling(String informationObjectId,
            AbstractImagePrototype image, Label label, String guiResourceID, String tooltip) {
        super(informationObjectId, image, label, guiResourceID, tooltip);
    }

    /**
     * A right counts as granted when its scripting element is absent, or enabled and visible. With
     * both rights and no user choice the object opens normally; with only the exclusive right it
     * opens exclusively.
     */
    public final void performOpen(final boolean shiftCtrl)
    {
        final boolean viewRight = hasRightFromScripting("displaySeparatly");

        final boolean exclusiveRight = hasRightFromScripting("ID_FolderShowLocked");

        final boolean exclusive = exclusiveRight
                                  && (isOpenExclusiveActiveByUser() || !viewRight);


        if (exclusive || viewRight)
        {
            performOpenImpl(exclusive, shiftCtrl);
        } else {
            ExceptionDialog.showError(getNoViewRightErrorMessage());
        }
    }

    private boolean hasRightFromScripting(String id) {
        final ICubeRibbonElement element = getScriptingElement(id);
        return element == null || (element.isEnabled() && element.isVisible());
    }

    protected abstract boolean isOpenExclusiveActiveByUser();

    protected abstract void performOpenImpl(boolean exclusive, boolean newTab);

    protected abstract ICubeRibbonElement getScriptingElement(String id);

    protected abstract String getNoViewRightErrorMessage();

}

/*
 * Action that shows a message with a type, caption and text. It can also ask to close the current
 * tab, stop further actions or leave a custom dialog open. Subclasses for confirm, dialog, tab and
 * password actions reuse these fields and change the defaults in their constructors.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.actions.IMessageAction;

public class MessageAction extends BasicAction implements IMessageAction {

    private EnumMessageType type;
    private String caption;
    /**
     * Read by isCloseTab and isCloseTabWithoutDirtyCheck, which derive their results from it.
     */
    private EnumCloseTabType closeTab;
    private String message;
    private boolean stopFurtherAction;
    /**
     * Defaults to true, unlike stopFurtherAction, which starts false.
     */
    private boolean closeCustomDialog = true;

    public MessageAction() {
        super();
        type = EnumMessageType.INFO;
        caption = "";
        closeTab = EnumCloseTabType.NONE;
        message = "";
        stopFurtherAction = false;
    }

    @Override
    public String getCaption() {
        return caption;
    }

    public EnumCloseTabType getCloseTab() {
        return closeTab;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public EnumMessageType getType() {
        return type;
    }

    @Override
    public boolean isCloseTab() {
        // True for either close type. With CLOSETAB_WITHOUT_DIRTYCHECK both getters return true,
        // so a reader checking only isCloseTab cannot tell which close was asked for. NONE or null
        // gives false.
        return EnumCloseTabType.CLOSETAB_WITH_DIRTYCHECK == closeTab || isCloseTabWithoutDirtyCheck();
    }

    @Override
    public boolean isCloseTabWithoutDirtyCheck() {
        return EnumCloseTabType.CLOSETAB_WITHOUT_DIRTYCHECK == closeTab;
    }

    @Override
    public boolean isStopFurtherAction() {
        return stopFurtherAction;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCloseTab(EnumCloseTabType closeTab) {
        this.closeTab = closeTab;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStopFurtherAction(boolean stopFurtherAction) {
        this.stopFurtherAction = stopFurtherAction;
    }

    public void setType(EnumMessageType type) {
        this.type = type;
    }

    public boolean isCloseCustomDialog() {
        return this.closeCustomDialog;
    }

    public void setCloseCustomDialog(boolean closeCustomDialog) {
        this.closeCustomDialog = closeCustomDialog;
    }
}

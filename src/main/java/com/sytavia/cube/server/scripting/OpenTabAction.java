/*
 * Message action that carries the tab to open; the tab stays null until setTab is called.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.actions.IOpenTabAction;
import com.sytavia.evITAWeb.api.tabs.ITab;

public class OpenTabAction extends MessageAction implements IOpenTabAction {

    private ITab tab;

    public OpenTabAction() {
        super();
    }

    @Override
    public ITab getTab() {
        return tab;
    }

    public void setTab(ITab tab) {
        this.tab = tab;
    }

}

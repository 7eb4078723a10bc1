/*
 * A message action whose close type defaults to closing the tab with a dirty check; setCloseTab
 * can still change this.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.actions.ICloseTabBasicAction;
import com.sytavia.evITAWeb.api.actions.IMessageAction;

public class CloseTabAction extends MessageAction implements ICloseTabBasicAction {

    public CloseTabAction() {
        super();
        setCloseTab(IMessageAction.EnumCloseTabType.CLOSETAB_WITH_DIRTYCHECK);
    }

}

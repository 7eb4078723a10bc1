/*
 * Message action whose only change is that it stops further actions by default.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.actions.IReEnterPasswordAction;

public class ReEnterPasswordAction extends MessageAction implements IReEnterPasswordAction {

    public ReEnterPasswordAction() {
        super();
        setStopFurtherAction(true);
    }
    
}

/*
 * A MessageAction that always stops further actions: it sets the stop flag and implements
 * IStopFurtherAction.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.actions.IStopFurtherAction;

public class StopFurtherAction extends MessageAction implements IStopFurtherAction {

    public StopFurtherAction () {
        super();
        super.setStopFurtherAction(true);
    }
}

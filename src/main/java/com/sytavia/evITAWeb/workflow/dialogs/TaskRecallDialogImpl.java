/*
 * Holds the state of a recall dialog: the possible receivers, the selected one, visibility and
 * whether the previous-workbasket option is shown. The possible receivers have no setter, so
 * callers add to the set returned by getPossibleReceivers.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IRecallDialog;

import java.util.HashSet;
import java.util.Set;

public class TaskRecallDialogImpl
implements IRecallDialog {
    /**
     * Created once and not replaced anywhere in this class; the getter hands out this same set.
     */
    private Set<IReceivers> possibleReceivers = new HashSet<IReceivers>();
    private boolean visible = true;
    private IReceivers selectedReceivers;
    private boolean previousWorkbasketOptionVisible = true;

    public boolean isVisible() throws EvitaWebException {
        return this.visible;
    }

    public IReceivers getSelectedReceiver() throws EvitaWebException {
        return this.selectedReceivers;
    }

    public Set<IReceivers> getPossibleReceivers() throws EvitaWebException {
        return this.possibleReceivers;
    }

    public void setVisible(boolean visible) throws EvitaWebException {
        this.visible = visible;
    }

    public void setSelectedReceiver(IReceivers selectedreceiver) throws EvitaWebException {
        this.selectedReceivers = selectedreceiver;
    }

    /**
     * Only clears the flag; no method here restores it, so once disabled it stays hidden for this
     * object.
     */
    public void disablePreviousWorkbasketOption() throws EvitaWebException {
        this.previousWorkbasketOptionVisible = false;
    }

    public boolean isPreviousWorkbasketOptionVisible() {
        return this.previousWorkbasketOptionVisible;
    }
}

/*
 * Holds the state of a restart-process-instance dialog: whether it is shown, the set of receivers
 * that may be chosen, and the single receiver selected.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IRestartProcessInstanceDialog;

import java.util.HashSet;
import java.util.Set;

public class TaskRestartProcessInstanceDialogImpl implements IRestartProcessInstanceDialog
{

    private IReceivers selectedReceivers;
    /**
     * getPossibleReceivers returns this set itself, not a copy, and there is no setter, so the
     * choices are filled by adding to the returned set.
     */
    private Set<IReceivers> possibleReceivers = new HashSet<IReceivers>();

    private boolean visible = true;

    @Override
    public boolean isVisible() throws EvitaWebException
    {
        return visible;
    }

    public void setVisible(boolean visible) throws EvitaWebException
    {
        this.visible = visible;
    }

    @Override
    public Set<IReceivers> getPossibleReceivers() throws EvitaWebException
    {
        return possibleReceivers;
    }

    @Override
    public IReceivers getSelectedReceiver() throws EvitaWebException
    {
        return selectedReceivers;
    }

    public void setSelectedReceiver(IReceivers selectedReceiver) throws EvitaWebException
    {
        selectedReceivers = selectedReceiver;

    }

}

/*
 * Holds the state of a dialog in which the user specifies a recipient: an info text and its
 * visibility, the dialog's visibility, the set of possible receivers and the selected one. Every
 * method just stores or returns a field; TaskDialogObjectMapper fills it from a view and copies it
 * back.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.ISpecifyRecipientDialog;

import java.util.HashSet;
import java.util.Set;

public class TaskDefineReceiverDialogImpl
implements ISpecifyRecipientDialog {
    /**
     * Empty set by default, so callers can iterate before any receivers are set.
     */
    private Set<IReceivers> receivers = new HashSet<IReceivers>();
    private String infoText;
    private boolean infoTextVisible;
    /**
     * Unlike the other dialogs here, visibility defaults to false and has to be switched on
     * explicitly.
     */
    private boolean visible;
    private IReceivers selectedReceiver;

    public String getInfoText() throws EvitaWebException {
        return this.infoText;
    }

    public Set<IReceivers> getPossibleReceivers() throws EvitaWebException {
        return this.receivers;
    }

    public IReceivers getSelectedReceiver() throws EvitaWebException {
        return this.selectedReceiver;
    }

    public boolean isInfoTextVisible() throws EvitaWebException {
        return this.infoTextVisible;
    }

    public boolean isVisible() throws EvitaWebException {
        return this.visible;
    }

    public void setInfoText(String text) throws EvitaWebException {
        this.infoText = text;
    }

    public void setInfoTextVisible(boolean visible) throws EvitaWebException {
        this.infoTextVisible = visible;
    }

    public void setPossibleReceivers(Set<IReceivers> receivers) throws EvitaWebException {
        this.receivers = receivers;
    }

    public void setSelectedReceiver(IReceivers selectedReceiver) throws EvitaWebException {
        this.selectedReceiver = selectedReceiver;
    }

    public void setVisible(boolean visible) throws EvitaWebException {
        this.visible = visible;
    }
}

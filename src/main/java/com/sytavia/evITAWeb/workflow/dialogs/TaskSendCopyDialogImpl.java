/*
 * Holds the state of a dialog for sending copies of a task: an information text with its
 * visibility, the visibility of the send-copy part and of the dialog, and the possible and
 * selected copy receivers. The possible receivers are loaded lazily. setWebSession and setTask
 * must be called before the first getPossibleReceiversForCopy, which then asks BpmHelperForCSB
 * once for the copy receivers defined by scripting. Subclasses reuse the protected fields
 * directly. toString reports the number of possible receivers and the details of each selected one
 * for logging.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IFYIDialog;

import java.util.HashSet;
import java.util.Set;

public class TaskSendCopyDialogImpl implements IFYIDialog
{
    protected WebSession webSession;
    protected ITask task;
    /**
     * Becomes true on the first getPossibleReceiversForCopy call whatever its outcome, so the
     * lookup is tried at most once per instance.
     */
    protected boolean isPossibleReceiversForCopyInitialized = false;

    protected String infoText;
    /**
     * These visibility flags have no initializer and so start false.
     */
    protected boolean isInfoTextVisible;
    protected boolean isSendCopyVisible;
    protected boolean isVisible;
    protected Set<IReceivers> possibleReceiversForCopy = new HashSet<IReceivers>();

    protected Set<IReceivers> selectedReceiversForCopy = new HashSet<IReceivers>();

    @Override
    public String getInformation() throws EvitaWebException
    {
        return infoText;
    }

    @Override
    public Set<IReceivers> getPossibleReceiversForCopy()
            throws EvitaWebException
    {
        // On first access, an empty set is filled from the scripting-defined copy receivers
        if (possibleReceiversForCopy.isEmpty() && (webSession != null) && (task != null) && !isPossibleReceiversForCopyInitialized)
        {
            // The helper's result replaces the field's set. A non-empty set given through
            // setPossibleReceiversForCopy before the first read therefore skips this lookup
            // entirely.
            possibleReceiversForCopy = BpmHelperForCSB.getCCReceiversForScriptingDynamically(webSession, task);
        }

        // Set even when nothing was loaded. A first call made while the task is still null returns
        // the empty set, and a later setTask will not trigger a lookup.
        isPossibleReceiversForCopyInitialized = true;
        return possibleReceiversForCopy;
    }

    /**
     * Returns the current set without attempting the lookup or setting the flag. It shows only
     * what an earlier getPossibleReceiversForCopy or setter stored.
     */
    public Set<IReceivers> getPossibleReceiversForCopyAfterScriptingExecution()
    {
        return possibleReceiversForCopy;
    }

    @Override
    public Set<IReceivers> getSelectedReceiversForCopy()
            throws EvitaWebException
    {
        return selectedReceiversForCopy;
    }

    @Override
    public boolean isInformationVisible() throws EvitaWebException
    {
        return isInfoTextVisible;
    }

    @Override
    public boolean isSendCopyVisible() throws EvitaWebException
    {
        return isSendCopyVisible;
    }

    @Override
    public boolean isVisible() throws EvitaWebException
    {
        return isVisible;
    }

    @Override
    public void setInformation(String information) throws EvitaWebException
    {
        infoText = information;
    }

    @Override
    public void setInformationVisible(boolean isVisible)
            throws EvitaWebException
    {
        isInfoTextVisible = isVisible;
    }

    @Override
    public void setPossibleReceiversForCopy(Set<IReceivers> possibleReceiversForCopy)
    {
        this.possibleReceiversForCopy = possibleReceiversForCopy;
    }

    @Override
    public void setSelectedReceiversForCopy(Set<IReceivers> selectedReceiversForCopy)
    {
        this.selectedReceiversForCopy = selectedReceiversForCopy;
    }

    @Override
    public void setSendCopyVisible(boolean isVisible) throws EvitaWebException
    {
        isSendCopyVisible = isVisible;
    }

    @Override
    public void setVisible(boolean isVisible) throws EvitaWebException
    {
        this.isVisible = isVisible;
    }

    /**
     * @param webSession the webSession to set
     */
    public void setWebSession(WebSession webSession)
    {
        this.webSession = webSession;
    }

    /**
     * @param task the task to set
     */
    public void setTask(ITask task)
    {
        this.task = task;
    }

    @Override
    public String toString()
    {
        StringBuilder logInfo = new StringBuilder("\nITaskFYIDialog:{");

        // The setter accepts any reference, so the count is written only when the set is non-null.
        if (possibleReceiversForCopy != null)
        {
            logInfo.append("\nnumber of ccReceivers = ").append(possibleReceiversForCopy.size());
        }
        // A null selection and an empty one both print "none". Otherwise each selected receiver
        // gets its own line, so two receivers produce two lines after "selectedCcReceiver = ".
        if (selectedReceiversForCopy != null && !selectedReceiversForCopy.isEmpty())
        {
            logInfo.append("\nselectedCcReceiver = ");
            for (IReceivers receivers : selectedReceiversForCopy)
            {
                fillReceiverLogInfo(logInfo, receivers);
                logInfo.append("\n");
            }
        }
        else
        {
            logInfo.append("\nselectedCcReceivers = none\n");
        }
        logInfo.append("isInfoTextVisible = ").append(isInfoTextVisible);
        logInfo.append("; isSendCopyVisible = ").append(isSendCopyVisible);
        logInfo.append("; isVisible = ").append(isVisible);
        logInfo.append("}");

        return logInfo.toString();
    }

    protected void fillReceiverLogInfo(StringBuilder logInfo, IReceivers receivers)
    {
        // A null entry adds nothing here, leaving only the caller's line break.
        if (receivers != null)
        {
            logInfo.append(" referenceID[").append(receivers.getReceiversReferenceID()).append("]");
            logInfo.append(" name[").append(receivers.getName()).append("]");
            logInfo.append(" type[").append(receivers.getType().name()).append("]");
        }
    }
}

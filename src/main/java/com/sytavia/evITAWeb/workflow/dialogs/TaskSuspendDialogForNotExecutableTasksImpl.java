/*
 * Extends the suspend dialog for tasks that cannot be executed, adding a task name, an
 * open-process-instance checkbox, and a receiver choice with its visibility. The information text
 * and its visibility are the parent's reason and reason visibility under other names, so
 * setInformation and setReason change the same value. toString is inherited and reports only the
 * parent's fields.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.ISuspendDialogForFYITasks;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;

import java.util.Set;

public class TaskSuspendDialogForNotExecutableTasksImpl extends TaskSuspendDialogImpl
        implements ISuspendDialogForFYITasks
{
    private IDialogCheckBox openProcessInstanceCheckbox = new DialogCheckBox();
    /**
     * Unlike the parent's defaults, this starts null, so getPossibleReceivers returns null until
     * setPossibleReceivers is called.
     */
    private Set<IReceivers> possibleReceivers;
    private IReceivers selectedReceivers;
    private String taskName = "";
    private boolean taskNameVisible = true;
    /**
     * The receivers part starts hidden while the task name starts shown.
     */
    private boolean toReceiversVisible = false;

    /**
     * super() first sets up the reason, the resume checkbox and the visibility defaults; the added
     * checkbox is then made hidden and unchecked.
     */
    public TaskSuspendDialogForNotExecutableTasksImpl()
    {
        super();
        openProcessInstanceCheckbox.setVisible(false);
        openProcessInstanceCheckbox.setChecked(false);
    }

    @Override
    public String getInformation() throws EvitaWebException
    {
        // Goes through getReason rather than the field, so any override of getReason also changes
        // what is returned here.
        return getReason();
    }

    @Override
    public String getName()
    {
        return taskName;
    }

    @Override
    public IDialogCheckBox getOpenProcessInstanceCheckBox() throws EvitaWebException
    {
        return openProcessInstanceCheckbox;
    }

    @Override
    public Set<IReceivers> getPossibleReceivers()
    {
        return possibleReceivers;
    }

    @Override
    public IReceivers getSelectedReceiver()
    {
        return selectedReceivers;
    }

    @Override
    public boolean isInformationVisible() throws EvitaWebException
    {
        return isReasonVisible();
    }

    @Override
    public boolean isNameVisible()
    {
        return taskNameVisible;
    }

    @Override
    public boolean isToReceiversVisible()
    {
        return toReceiversVisible;
    }

    @Override
    public void setInformation(String information) throws EvitaWebException
    {
        setReason(information);

    }

    @Override
    public void setInformationVisible(boolean isVisible) throws EvitaWebException
    {
        // Shares the reason flag, so hiding the information also reports isReasonVisible as false.
        setReasonVisible(isVisible);
    }

    @Override
    public void setName(String taskName)
    {
        this.taskName = taskName;

    }

    @Override
    public void setNameVisible(boolean isVisible)
    {
        taskNameVisible = isVisible;

    }

    @Override
    public void setPossibleReceivers(Set<IReceivers> possibleReceivers)
    {
        this.possibleReceivers = possibleReceivers;
    }

    @Override
    public void setSelectedReceiver(IReceivers selectedReceiver)
    {
        selectedReceivers = selectedReceiver;
    }

    @Override
    public void setToReceiversVisible(boolean isVisible)
    {
        toReceiversVisible = isVisible;

    }

}

/*
 * Extends the send-copy dialog with a task name, its visibility and an open-process-instance
 * checkbox. It keeps all of the parent's receiver handling, including the one-time lazy lookup of
 * copy receivers.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IForwardingDialogForFYITasks;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;

public class TaskSendCopyDialogForNotExecutableTasksImpl extends TaskSendCopyDialogImpl
        implements IForwardingDialogForFYITasks {

    private IDialogCheckBox openProcessInstanceCheckbox = new DialogCheckBox();
    /**
     * The name starts empty and shown until setName and setNameVisible change it.
     */
    private String taskNameText = "";
    private boolean taskNameVisible = true;

    /**
     * After the parent's state is set up, the checkbox is made hidden and unchecked, so callers
     * must switch it on themselves to offer it.
     */
    public TaskSendCopyDialogForNotExecutableTasksImpl()
    {
        super();
        openProcessInstanceCheckbox.setVisible(false);
        openProcessInstanceCheckbox.setChecked(false);
    }

    @Override
    public String getName()
    {
        return taskNameText;
    }

    @Override
    public IDialogCheckBox getOpenProcessInstanceCheckBox() throws EvitaWebException
    {
        return openProcessInstanceCheckbox;
    }

    @Override
    public boolean isNameVisible()
    {
        return taskNameVisible;
    }

    @Override
    public void setName(String name)
    {
        taskNameText = name;
    }

    @Override
    public void setNameVisible(boolean visible)
    {
        taskNameVisible = visible;
    }
}

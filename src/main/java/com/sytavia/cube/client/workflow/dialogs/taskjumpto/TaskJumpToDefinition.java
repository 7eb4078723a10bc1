/*
 * Serializable record of one task definition that a task can be jumped to: its id, name, code,
 * default receiver and subject. Every field starts null. The jump-to panel shows name, code,
 * receiver and subject as one grid row, treating null strings as empty, and compares ids to
 * restore an earlier selection.
 */
package com.sytavia.cube.client.workflow.dialogs.taskjumpto;

import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class TaskJumpToDefinition implements IsCubeSerializable{

    private static final long serialVersionUID = 6216952358764869292L;

    /**
     * When the panel restores a previous selection, it calls equals on this id for each listed
     * definition, so each listed definition needs a non-null id in that case.
     */
    private String taskDefinitionId;

    private String taskDefinitionName;

    private String taskDefinitionCode;

    /**
     * When non-null, the panel puts this receiver into the receiver input and disables it; when
     * null, the input stays editable.
     */
    private TaskReceiver taskDefinitionReceiver;

    private String taskDefinitionSubject;

    public TaskJumpToDefinition()
    {
        super();
    }

    public String getTaskDefinitionId()
    {
        return taskDefinitionId;
    }

    public void setTaskDefinitionId(String taskDefinitionId)
    {
        this.taskDefinitionId = taskDefinitionId;
    }

    public String getTaskDefinitionName()
    {
        return taskDefinitionName;
    }

    public void setTaskDefinitionName(String taskDefinitionName)
    {
        this.taskDefinitionName = taskDefinitionName;
    }

    public String getTaskDefinitionCode()
    {
        return taskDefinitionCode;
    }

    public void setTaskDefinitionCode(String taskDefinitionCode)
    {
        this.taskDefinitionCode = taskDefinitionCode;
    }

    public TaskReceiver getTaskDefinitionReceiver()
    {
        return taskDefinitionReceiver;
    }

    public void setTaskDefinitionReceiver(TaskReceiver taskDefinitionReceiver)
    {
        this.taskDefinitionReceiver = taskDefinitionReceiver;
    }

    public String getTaskDefinitionSubject()
    {
        return taskDefinitionSubject;
    }

    public void setTaskDefinitionSubject(String taskDefinitionSubject)
    {
        this.taskDefinitionSubject = taskDefinitionSubject;
    }
}

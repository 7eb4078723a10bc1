/*
 * Holds the state of a dialog for jumping to another task definition: an information text, the
 * task definitions to choose from, the chosen one, the selected receiver and visibility. Each
 * method stores or returns a field reference with no checks, so the selected definition need not
 * be in the list.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.ITaskJumpToDialog;

import java.util.LinkedList;
import java.util.List;

public class TaskJumpToDialogImpl
implements ITaskJumpToDialog {
    /**
     * Starts as an empty string and the list as an empty LinkedList, so the getters return
     * non-null until set otherwise; visible defaults to true.
     */
    private String information = "";
    private ITaskDefinition selectedTaskDefinition;
    private List<ITaskDefinition> taskDefinitions = new LinkedList<ITaskDefinition>();
    private boolean visible = true;
    private IReceivers selectedReceiver;

    public String getInformation() throws EvitaWebException {
        return this.information;
    }

    public List<ITaskDefinition> getJumpToTaskDefinitions() throws EvitaWebException {
        return this.taskDefinitions;
    }

    public ITaskDefinition getSelectedJumpToTaskDefinition() throws EvitaWebException {
        return this.selectedTaskDefinition;
    }

    public IReceivers getSelectedReceiver() throws EvitaWebException {
        return this.selectedReceiver;
    }

    public boolean isVisible() throws EvitaWebException {
        return this.visible;
    }

    public void setInformation(String info) throws EvitaWebException {
        this.information = info;
    }

    /**
     * Stores the caller's list itself, so later changes by the caller are seen here.
     */
    public void setJumpToTaskDefinitions(List<ITaskDefinition> taskList) throws EvitaWebException {
        this.taskDefinitions = taskList;
    }

    public void setSelectedJumptToTaskDefinition(ITaskDefinition selectedTaskdefinition) throws EvitaWebException {
        this.selectedTaskDefinition = selectedTaskdefinition;
    }

    public void setSelectedReceiver(IReceivers selectedReceiver) throws EvitaWebException {
        this.selectedReceiver = selectedReceiver;
    }

    public void setVisible(boolean visible) throws EvitaWebException {
        this.visible = visible;
    }
}

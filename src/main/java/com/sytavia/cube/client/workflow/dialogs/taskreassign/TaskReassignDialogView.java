/*
 * Holds the reassign dialog's state: the base send-to-receiver fields, an optional task planning
 * view, and a flag that says whether task planning should be saved.
 */
package com.sytavia.cube.client.workflow.dialogs.taskreassign;

import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDialogView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class TaskReassignDialogView extends SendToReceiverBaseDialogView implements IsCubeSerializable {

    private static final long serialVersionUID = -4710371593266932683L;

    private TaskPlanningDialogView taskPlanningView;
    
    /**
     * Starts as true. The reassign dialog replaces it on OK with the panel's canChangeAppointment
     * result.
     */
    private boolean saveTaskPlanning = true; 

    public TaskPlanningDialogView getTaskPlanningView() {
        return taskPlanningView;
    }

    public void setTaskPlanningView(TaskPlanningDialogView taskPlanningView) {
        this.taskPlanningView = taskPlanningView; 
    }

    /* (non-Javadoc)
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // Prints the flag, then the planning view only when it is non-null, then the base fields,
        // all inside one brace pair. For example, with no planning view the output is the header,
        // then "saveTaskPlanning = true", then the base text and "}".
        StringBuilder s = new StringBuilder("\nTaskReassignDialogView:{");
        s.append("\nsaveTaskPlanning = ").append(saveTaskPlanning);
        if (taskPlanningView != null) {
            s.append("\ntaskPlanningView = ").append(taskPlanningView.toString());
        }
        s.append(super.toString());
        s.append("}");
        return s.toString();
    }
    
    public boolean isSaveTaskPlanning() {
        return saveTaskPlanning;
    }

    public void setSaveTaskPlanning(boolean saveTaskPlanning) {
        this.saveTaskPlanning = saveTaskPlanning; 
    }
}

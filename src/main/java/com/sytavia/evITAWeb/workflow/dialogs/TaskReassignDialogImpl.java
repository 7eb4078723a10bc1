/*
 * Holds the state of an assign dialog: the receivers that may be chosen, the one selected, a
 * nested planning dialog for scheduling values and whether the previous-workbasket option is
 * shown. It extends the copy-sending dialog and appends that parent's dump in toString. The nested
 * planning dialog is reached two ways, as ISchedulingDialog through getAppointmentsDialog and as
 * the concrete class through getTaskPlanningDialog, both returning the same object.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IAssignDialog;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.ISchedulingDialog;

import java.util.HashSet;
import java.util.Set;

public class TaskReassignDialogImpl
extends TaskSendCopyDialogImpl
implements IAssignDialog {
    /**
     * Created with the dialog, so getAppointmentsDialog is non-null unless setTaskPlanningDialog
     * is given null.
     */
    protected TaskPlanningDialogImpl planningDialog = new TaskPlanningDialogImpl();
    protected Set<IReceivers> allowedReceivers = new HashSet<IReceivers>();
    protected IReceivers selectedReceivers;
    protected boolean previousWorkbasketOptionVisible = true;
    protected boolean isAppointmentVisible;

    public ISchedulingDialog getAppointmentsDialog() throws EvitaWebException {
        return this.planningDialog;
    }

    public Set<IReceivers> getPossibleReceivers() throws EvitaWebException {
        return this.allowedReceivers;
    }

    public IReceivers getSelectedReceiver() throws EvitaWebException {
        return this.selectedReceivers;
    }

    public TaskPlanningDialogImpl getTaskPlanningDialog() {
        return this.planningDialog;
    }

    public void setPossibleReceivers(Set<IReceivers> allowedReceivers) {
        this.allowedReceivers = allowedReceivers;
    }

    public void setSelectedReceiver(IReceivers selectedReceivers) throws EvitaWebException {
        this.selectedReceivers = selectedReceivers;
    }

    public void setTaskPlanningDialog(TaskPlanningDialogImpl planningDialog) {
        this.planningDialog = planningDialog;
    }

    /**
     * One-way switch: no method in this class sets the flag back to true.
     */
    public void disablePreviousWorkbasketOption() throws EvitaWebException {
        this.previousWorkbasketOptionVisible = false;
    }

    public boolean isPreviousWorkbasketOptionVisible() {
        return this.previousWorkbasketOptionVisible;
    }

    /**
     * Debug dump that nests the planning dialog's own dump and then the parent's; missing values
     * print as null.
     */
    @Override
    public String toString() {
        StringBuilder log = new StringBuilder();
        log.append("\nIAssignDialog:{");
        if (this.allowedReceivers != null) {
            log.append("\nallowedReceivers = ").append(this.allowedReceivers.size());
        }
        if (this.selectedReceivers != null) {
            log.append("\nselectedReceivers = ");
            fillReceiverLogInfo(log, this.selectedReceivers);
        } else {
            log.append("\nselectedReceivers = null");
        }
        log.append("\nplanningDialog = ");
        if (this.planningDialog != null) {
            log.append(this.planningDialog.toString());
        } else {
            log.append("null");
        }
        log.append("\nisAppointmentVisible = ").append(this.isAppointmentVisible);
        log.append("\npreviousWorkbasketOptionVisible = ").append(this.previousWorkbasketOptionVisible);
        log.append(super.toString()).append("}");
        return log.toString();
    }
}

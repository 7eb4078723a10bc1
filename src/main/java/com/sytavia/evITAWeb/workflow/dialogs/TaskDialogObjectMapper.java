/*
 * Copies dialog state in both directions between client view objects and the BPM dialog
 * implementations, converting each TaskReceiver to an IReceivers and back through BpmHelperForCSB
 * with the web session. The two static methods handle the recipient dialog. The instance mapValues
 * overloads take a start view into a send-copy or suspend dialog, or write such a dialog back into
 * the view field by field. The write-back overloads end by attaching a scripting action built from
 * the session and tab name held in the fields.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.starttask.StartCCProcessDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkBasketUtil;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class TaskDialogObjectMapper {
    private WebSession webSession;
    /**
     * Passed with the web session to CubeHelper when the scripting action is built.
     */
    private String tabSessionName;

    public TaskDialogObjectMapper(WebSession webSession, String tabSessionName) {
        this.webSession = webSession;
        this.tabSessionName = tabSessionName;
    }

    /**
     * Builds a new recipient dialog from the view; the converted receivers are collected in a set,
     * so two that convert to equal IReceivers collapse into one entry.
     */
    public static TaskDefineReceiverDialogImpl mapValuesToTaskDefineReceiverDialogImpl(SendToReceiverBaseDialogView sendToView, WebSession webSession) throws EvitaWebException {
        TaskDefineReceiverDialogImpl defineDialogImpl = new TaskDefineReceiverDialogImpl();
        defineDialogImpl.setInfoText(sendToView.getInfoText());
        defineDialogImpl.setVisible(sendToView.isDialogVisible());
        HashSet<IReceivers> bpmReceivers = new HashSet<IReceivers>();
        for (TaskReceiver receiver : sendToView.getToReceivers()) {
            bpmReceivers.add(BpmHelperForCSB.getReceiver(receiver, webSession));
        }
        defineDialogImpl.setPossibleReceivers(bpmReceivers);
        defineDialogImpl.setInfoTextVisible(sendToView.isUserInfoVisible());
        // The selection is converted on its own, not checked against the possible receivers.
        defineDialogImpl.setSelectedReceiver(BpmHelperForCSB.getReceiver(sendToView.getSelectedToReceivers(), webSession));
        return defineDialogImpl;
    }

    /**
     * Reverse of the method above: writes text, visibility flags and receivers back into the view,
     * converting each IReceivers to a TaskReceiver in the iteration order of the dialog's set.
     */
    public static void mapValuesToView(SendToReceiverBaseDialogView view, TaskDefineReceiverDialogImpl defineReceiverDialog, WebSession webSession) throws EvitaWebException {
        view.setInfoText(defineReceiverDialog.getInfoText());
        view.setDialogVisible(defineReceiverDialog.isVisible());
        view.setUserInfoVisible(defineReceiverDialog.isInfoTextVisible());
        LinkedList<TaskReceiver> receivers = new LinkedList<TaskReceiver>();
        for (IReceivers bpmReceiver : defineReceiverDialog.getPossibleReceivers()) {
            TaskReceiver taskReceiver = BpmHelperForCSB.getTaskReceiver(bpmReceiver, webSession);
            receivers.add(taskReceiver);
        }
        view.setToReceivers(receivers);
        view.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiver(defineReceiverDialog.getSelectedReceiver(), webSession));
    }

    /**
     * Attaches to the view a scripting action object built by CubeHelper from this mapper's
     * session and tab name plus the given script and action.
     */
    public void createAndSetScriptingAction(ScriptingBase scriptingAction, IBasicAction action, BpmDialogView view) throws EvitaWebException {
        view.setScriptingAction(CubeHelper.getScriptingActionObject(this.webSession, this.tabSessionName, scriptingAction, action));
    }

    /**
     * Fills a send-copy dialog for a task that is not executable from the start view.
     */
    public void mapValues(StartCCProcessDialogView view, TaskSendCopyDialogForNotExecutableTasksImpl dialog) throws EvitaWebException {
        Set<IReceivers> receiversForDialog = new HashSet<IReceivers>();
        // The empty set is handed to the dialog before it is filled; since the same instance is
        // then populated, the dialog sees the added receivers.
        dialog.setPossibleReceiversForCopy(receiversForDialog);
        for (TaskReceiver receiver : view.getToReceivers()) {
            IReceivers iReceiver = BpmHelperForCSB.getReceiver(receiver, this.webSession);
            // Receivers that cannot be converted are skipped rather than added as null.
            if (iReceiver == null) continue;
            receiversForDialog.add(iReceiver);
        }
        TaskReceiver selectedTaskReceiver = view.getSelectedToReceivers();
        // The view holds one selected receiver but the dialog takes a set, so this set holds zero
        // or one element; a missing or unconvertible selection yields an empty set.
        HashSet<IReceivers> selectedReceivers = new HashSet<IReceivers>();
        if (selectedTaskReceiver != null) {
            IReceivers selectedReceiver = BpmHelperForCSB.getReceiver(selectedTaskReceiver, this.webSession);
            if (selectedReceiver != null) {
                selectedReceivers.add(selectedReceiver);
            }
        }
        dialog.setSelectedReceiversForCopy(selectedReceivers);
        dialog.setSendCopyVisible(view.isToReceiversVisible());
        dialog.setName(view.getTaskName());
        dialog.setNameVisible(view.isTaskNameVisible());
        dialog.setInformation(view.getInfoText());
        dialog.setInformationVisible(view.isUserInfoVisible());
        // Copies the open-task checkbox from the view into the dialog's checkbox; the write-back
        // overloads use updateCheckBoxState for the opposite direction.
        WorkBasketUtil.updateCheckBox(view.getOpenTaskCheckBox(), dialog.getOpenProcessInstanceCheckBox());
        dialog.setVisible(view.isDialogVisible());
    }

    /**
     * Same mapping as the send-copy overload but into a suspend dialog, which holds a single
     * selected receiver plus the reminder date and resume checkbox.
     */
    public void mapValues(StartCCProcessDialogView view, TaskSuspendDialogForNotExecutableTasksImpl dialog) throws EvitaWebException {
        Set<IReceivers> receiversForDialog = new HashSet<IReceivers>();
        dialog.setPossibleReceivers(receiversForDialog);
        for (TaskReceiver receiver : view.getToReceivers()) {
            IReceivers iReceiver = BpmHelperForCSB.getReceiver(receiver, this.webSession);
            if (iReceiver == null) continue;
            receiversForDialog.add(iReceiver);
        }
        TaskReceiver selectedReceiver = view.getSelectedToReceivers();
        if (selectedReceiver != null) {
            // The conversion result is stored as is, so an unconvertible selection becomes null.
            dialog.setSelectedReceiver(BpmHelperForCSB.getReceiver(selectedReceiver, this.webSession));
        } else {
            dialog.setSelectedReceiver(null);
        }
        dialog.setToReceiversVisible(view.isToReceiversVisible());
        dialog.setName(view.getTaskName());
        dialog.setNameVisible(view.isTaskNameVisible());
        dialog.setInformation(view.getInfoText());
        dialog.setInformationVisible(view.isUserInfoVisible());
        WorkBasketUtil.updateCheckBox(view.getOpenTaskCheckBox(), dialog.getOpenProcessInstanceCheckBox());
        dialog.setReminderDate(view.getReminderDate());
        ((DialogCheckBox)dialog.getResumeCheckBox()).setState(view.isReminderOptionChecked() ? IDialogCheckBox.CheckBoxState.CHECKED : IDialogCheckBox.CheckBoxState.UNCHECKED);
        // The resume checkbox state is set just above through a cast to DialogCheckBox; here only
        // its visibility follows the view's reminder option.
        dialog.getResumeCheckBox().setVisible(view.isReminderOptionVisible());
        dialog.setVisible(view.isDialogVisible());
    }

    /**
     * Writes a send-copy dialog back into the view and attaches the scripting action.
     */
    public void mapValues(TaskSendCopyDialogForNotExecutableTasksImpl dialog, ScriptingBase scriptingAction, IBasicAction action, StartCCProcessDialogView view) throws EvitaWebException {
        // Cleared first, so when further action is stopped the view ends up with no receivers
        // while its other fields keep their old values.
        view.getToReceivers().clear();
        // When the action asks to stop further action, only the clearing above and the scripting
        // action below take effect.
        if (!ScriptingHelper.isStopFurtherAction(action)) {
            for (IReceivers receiver : dialog.getPossibleReceiversForCopy()) {
                TaskReceiver taskReceiver = BpmHelperForCSB.getTaskReceiver(receiver, this.webSession);
                if (receiver == null) continue;
                view.getToReceivers().add(taskReceiver);
            }
            Set<IReceivers> selected = dialog.getSelectedReceiversForCopy();
            // The view takes one selected receiver, so only the first element of the set is used;
            // with several selected, which one comes first depends on the set's iteration order.
            if (!selected.isEmpty()) {
                LinkedList<IReceivers> selectedList = new LinkedList<IReceivers>(selected);
                view.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiver(selectedList.get(0), this.webSession));
            } else {
                view.setSelectedToReceivers(null);
            }
            view.setToReceiversVisible(dialog.isSendCopyVisible());
            view.setTaskName(dialog.getName());
            view.setTaskNameVisible(dialog.isNameVisible());
            view.setInfoText(dialog.getInformation());
            view.setUserInfoVisible(dialog.isInformationVisible());
            WorkBasketUtil.updateCheckBoxState(dialog.getOpenProcessInstanceCheckBox(), view.getOpenTaskCheckBox());
            view.setDialogVisible(dialog.isVisible());
        }
        // Runs whether or not further action was stopped, so the view always gets the scripting
        // action.
        this.createAndSetScriptingAction(scriptingAction, action, view);
    }

    /**
     * Writes a suspend dialog back into the view and attaches the scripting action; unlike the
     * send-copy overload it does not check for stopping further action.
     */
    public void mapValues(TaskSuspendDialogForNotExecutableTasksImpl dialog, ScriptingBase scriptingAction, IBasicAction action, StartCCProcessDialogView view) throws EvitaWebException {
        view.getToReceivers().clear();
        TaskReceiver selectedReceiver = null;
        String selectedReceiverId = null;
        // The selection is put on the view first and its receiver id kept, so the loop below can
        // check it against the possible receivers.
        if (dialog.getSelectedReceiver() != null) {
            selectedReceiver = BpmHelperForCSB.getTaskReceiver(dialog.getSelectedReceiver(), this.webSession);
            selectedReceiverId = selectedReceiver.getReceiverId();
            view.setSelectedToReceivers(selectedReceiver);
        } else {
            view.setSelectedToReceivers(null);
        }
        // Tracks whether any possible receiver has the selection's receiver id. For example,
        // selection id 7 with possible ids 3 and 7 keeps the selection; with only 3 it is cleared
        // below.
        boolean selectedReceiverIsInPossibleReceivers = false;
        for (IReceivers receiver : dialog.getPossibleReceivers()) {
            TaskReceiver tReceiver = BpmHelperForCSB.getTaskReceiver(receiver, this.webSession);
            view.getToReceivers().add(tReceiver);
            // Once a match is found, or when there is no selection, the remaining iterations only
            // add receivers.
            if (receiver == null || selectedReceiverIsInPossibleReceivers || selectedReceiverId == null || !selectedReceiverId.equals(tReceiver.getReceiverId())) continue;
            selectedReceiverIsInPossibleReceivers = true;
        }
        // Keeps the view from showing a selection that is absent from its receiver list; with no
        // selection this sets null again.
        if (!selectedReceiverIsInPossibleReceivers) {
            view.setSelectedToReceivers(null);
        }
        view.setToReceiversVisible(dialog.isToReceiversVisible());
        view.setTaskName(dialog.getName());
        view.setTaskNameVisible(dialog.isNameVisible());
        view.setInfoText(dialog.getInformation());
        view.setUserInfoVisible(dialog.isInformationVisible());
        WorkBasketUtil.updateCheckBoxState(dialog.getOpenProcessInstanceCheckBox(), view.getOpenTaskCheckBox());
        view.setDialogVisible(dialog.isVisible());
        view.setReminderDate(dialog.getReminderDate());
        // The reminder option takes the resume checkbox's checked state and visibility, mirroring
        // the view-to-dialog overload.
        view.setReminderOptionChecked(dialog.getResumeCheckBox().isChecked());
        view.setReminderOptionVisible(dialog.getResumeCheckBox().isVisible());
        this.createAndSetScriptingAction(scriptingAction, action, view);
    }
}

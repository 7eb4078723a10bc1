/*
 * Collects a "send copy" or planned-task request (receivers, comment, task name, reminder date,
 * open-task choice) and submits it to the BPM service. buildDialog is the entry point: it asks the
 * service for the process types available for one information object, lets the user pick one when
 * there is more than one, then fetches a prepared StartCCProcessDialogView. If that view is marked
 * visible, the dialog is built with init and shown, and onOK copies the panel values into the same
 * view before executeOK runs. Otherwise executeOK runs at once with the view as received.
 * executeOK makes a pre-start call and then a start call, and a scripting action returned with
 * either result can end the flow early.
 */
package com.sytavia.cube.client.workflow.dialogs.starttask;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.ProcessInstanceOpener;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.BpmDialogManager;
import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialog;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialogView;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderPanel;
import com.sytavia.cube.client.workflow.objects.ProcessTypeBPM;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.task.ribbon.TaskActionGroup;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

import java.util.ArrayList;
import java.util.List;

public class StartCCProcessDialogBox extends CubeDialogBox {

    /**
     * Package-private so StartCCProcessDialogBoxPanel can read it while building its controls. The
     * same instance is filled by onOK and sent to the server by executeOK.
     */
    StartCCProcessDialogView view;
    /**
     * Stays null until init runs for a visible dialog, so code reached without the dialog being
     * shown must not rely on it.
     */
    private StartCCProcessDialogBoxPanel basePanel;
    /**
     * Carries the sub-session and tab session passed to every service call made by executeOK.
     */
    private BpmTransferObject bpmTransferObject;

    /**
     * Only stores its arguments. For a visible dialog, init must be called before show so the
     * panel exists.
     */
    protected StartCCProcessDialogBox(StartCCProcessDialogView view, BpmTransferObject bpmTransferObject) {
        this.view = view;
        this.bpmTransferObject = bpmTransferObject;
    }

    @Override
    public void onOK() {
        // All panel values are written into the view before validation, so the start call sends
        // the user's current input. If validation fails, nothing is sent.
        view.setInfoText(basePanel.getInfoText());
        view.setSelectedToReceivers(basePanel.getToReceiverSelection());
        view.setReminderDate(basePanel.getSelectedReminderDate());
        view.setReminderOptionChecked(basePanel.getReminderCheckBox().getValue());
        view.setTaskName(basePanel.getTaskName());
        // Only the receiver input is checked here, through the isInputValid hook.
        if (isInputValid()) {
            executeOK();
        }
    }

    /**
     * Overridable hook. The default accepts the input only when BpmDialogManager approves the
     * receiver panel's contents.
     */
    protected boolean isInputValid() {
        return BpmDialogManager.validateReceiversInput(basePanel.getToReceiver(), true);
    }

    /**
     * Builds and adds the panel only when the view says the dialog is visible. For a hidden view
     * this method does nothing.
     */
    public void init(String guiResourceId) {
        if (view.isDialogVisible()) {
            basePanel = new StartCCProcessDialogBoxPanel(this);
            setCaption(view.getDialogCaption());
            getWorkPanel().add(basePanel);
            if (view.isReminderOptionPossible()) {
                // The date/time holder starts hidden, and ReminderPanel.showDateTimeControls then
                // sets it up from the selector. The panel runs the same call again whenever the
                // time unit box changes.
                basePanel.dateTimeSelectorHolder.setVisible(false);
                ReminderPanel.showDateTimeControls(basePanel.dateTimeSelector, basePanel.dateTimeSelectorHolder);
            }
            setGuiResourceId(guiResourceId);
        }
    }

    /**
     * Element IDs are formed by appending a fixed suffix to the caller's prefix. For example, the
     * TASK_START_CC_DLG prefix plus the CONTROL_TEXTAREA suffix gives the comment area's ID.
     */
    private void setGuiResourceId(String guiResourceId) {
        GUIResourceIDHelper.setElementId(basePanel.getCommentTextArea().getElement(), guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_TEXTAREA());
        basePanel.getToReceiver().setGUIResourceID(guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_SEND_TO_RECEIVER());
        GUIResourceIDHelper.setElementId(basePanel.getTaskNameField().getElement(), guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_NAME_FIELD());
        GUIResourceIDHelper.setControlId(basePanel.getReminderCheckBox(), guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_REMINDER(), GUIResourceIDHelper.ControlType.CheckBox);
        GUIResourceIDHelper.setControlId(basePanel.getOpenTaskCheckBox(), guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().TASK_OPEN(), GUIResourceIDHelper.ControlType.CheckBox);
    }

    /**
     * Runs in two stages: preStartCCProcessInstance first, then startCCProcessInstance only if no
     * scripting action on the pre-start result asks to stop.
     */
    final void executeOK() {
        PleaseWaitOverlay.showPleaseWait(0);
        // The callback parameter hides the view field. The view returned here is only checked for
        // scripting, while the start call sends the dialog's own view.
        Settings.getBpmService().preStartCCProcessInstance(view, bpmTransferObject.getSubsession(), bpmTransferObject.getTabSession(), new CubeAsyncCallback<StartCCProcessDialogView>() {
            @Override
            public void onSuccess(final StartCCProcessDialogView view) {
                // A stopping scripting action on the pre-start result ends the flow: the start
                // call is skipped, and the else branch closes the dialog and the overlay.
                if (!handleScripting(view)) {
                    Settings.getBpmService().startCCProcessInstance(StartCCProcessDialogBox.this.view, bpmTransferObject.getSubsession(), bpmTransferObject.getTabSession(), new CubeAsyncCallback<StartCCProcessDialogView>() {
                        @Override
                        public void onSuccess(StartCCProcessDialogView view) {

                            // The dialog and the overlay are closed before the result's scripting
                            // runs, so a stopping action still leaves the UI cleared.
                            hide();
                            PleaseWaitOverlay.hidePleaseWait();
                            if (handleScripting(view)) {
                                return;
                            }
                            // basePanel is null here when the dialog was never shown (init
                            // skipped); the view's open-task setting decides then.
                            if (basePanel != null ? basePanel.openTaskChecked() : StartCCProcessDialogBox.this.view.getOpenTaskCheckBox().isChecked()) {
                                String subSession = bpmTransferObject.getSubsession();
                                boolean workItemToBeOpenedExclusively = MainEntryPoint.get().getCache().getUserPreferences(subSession).isWorkItemToBeOpenedExclusively();
                                // The created task ID comes from the start call's result. The
                                // exclusive-open flag comes from the user preferences of this
                                // sub-session.
                                TaskActionsHelper.openTask(new TaskOpenerObject(view.getCreatedTaskId(), "", workItemToBeOpenedExclusively));
                            }
                        }
                    });
                } else {
                    hide();
                    PleaseWaitOverlay.hidePleaseWait();
                }
            }
        });
    }

    /**
     * Runs the scripting action attached to the view, if there is one, and then clears it so the
     * same view cannot run it a second time. Returns true only when that action requests a stop;
     * returns false when there is no action or it lets processing continue.
     */
    static boolean handleScripting(BpmDialogView view) {
        if ((view.getScriptingAction() != null) && (view.getScriptingAction().getScriptingActionView() != null)) {
            ScriptingActionView scriptingActionView = view.getScriptingAction().getScriptingActionView();
            CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);
            view.setScriptingAction(null);
            if (scriptingActionView.isStopFurtherAction()) {
                return true;
            }
        }
        return false;
    }

    /**
     * hasReminderOption picks the opener type (TASK_PLANNED when true, TASK_SEND_COPY when false)
     * and is later stored in the view as "reminder option possible".
     */
    public static void buildDialog(TaskActionGroup group, final boolean hasReminderOption) {
        // The overlay stays up across the process-type lookup and is hidden either before the
        // selection dialog opens or in createReceiverDialog's callback.
        PleaseWaitOverlay.showPleaseWait(0);
        final String subSession = group.getSubSession();
        final String tabSession = group.getTabSession();
        final String informationObjectId = group.getInformationObjectId();

        ProcessInstanceOpenerType type = hasReminderOption ? ProcessInstanceOpenerType.TASK_PLANNED : ProcessInstanceOpenerType.TASK_SEND_COPY;
        // The lookup takes a list, but here it always holds only the group's single information
        // object.
        List<String> informationObjectIds = new ArrayList<>();
        informationObjectIds.add(informationObjectId);
        BpmTransferObject bpmTransferObject = new BpmTransferObject();
        bpmTransferObject.setSubsession(subSession);
        bpmTransferObject.setTabSession(tabSession);

        ProcessInstanceOpener processInstanceOpener = new ProcessInstanceOpener();
        processInstanceOpener.setOpenerType(type);
        Settings.getBpmService().getProcessClassSelectionDialogInformation(bpmTransferObject, informationObjectIds, processInstanceOpener,
                new CubeAsyncCallback<ProcessClassSelectionDialogView>() {
                    @Override
                    public void onSuccess(ProcessClassSelectionDialogView view) {
                        // With exactly one process type the selection dialog is skipped and the
                        // overlay stays visible. Zero or several types open the selection dialog.
                        if (view.getProcessTypes().size() == 1) {
                            createReceiverDialog(subSession, view.getProcessTypes().get(0).getId());
                        } else {
                            PleaseWaitOverlay.hidePleaseWait();
                            ProcessClassSelectionDialog processClassSelectionDialog = new ProcessClassSelectionDialog(view, null, null,
                                    MainEntryPoint.get().getTabbedWorkSpace()) {
                                @Override
                                public void onOK() {
                                    String processId = getSelectedProcessTypeId();
                                    // A null or empty selection is ignored and the selection
                                    // dialog stays open. Otherwise the overlay comes back until
                                    // the next server call returns.
                                    if (processId != null && !processId.isEmpty()) {
                                        PleaseWaitOverlay.showPleaseWait(0);
                                        this.hide();
                                        createReceiverDialog(subSession, processId);
                                    }
                                }
                            };
                            processClassSelectionDialog.center();
                        }
                    }

                    // Builds the request view from the information object, the reminder flag and
                    // the chosen process type, and lets the server fill in the rest.
                    void createReceiverDialog(final String subSession, String processType) {
                        StartCCProcessDialogView view = new StartCCProcessDialogView();
                        view.setMainInformationObject(informationObjectId);
                        view.setReminderOptionPossible(hasReminderOption);
                        view.setProcessTypeId(processType);
                        // Create the StartCCProcessViewInstance
                        Settings.getBpmService().getStartCCProcessInstanceFromInformationObjectView(view, tabSession, subSession, new CubeAsyncCallback<StartCCProcessDialogView>() {
                            @Override
                            public void onSuccess(StartCCProcessDialogView view) {
                                PleaseWaitOverlay.hidePleaseWait();
                                // A stopping scripting action on the prepared view means no dialog
                                // is created at all.
                                if (handleScripting(view)) {
                                    return;
                                }
                                BpmTransferObject transfer = new BpmTransferObject();
                                transfer.setSubsession(subSession);
                                transfer.setTabSession(tabSession);

                                StartCCProcessDialogBox dialog = new StartCCProcessDialogBox(view, transfer);
                                // A view that is not visible is submitted straight away with its
                                // server-supplied values, skipping init and onOK validation.
                                if (view.isDialogVisible()) {
                                    dialog.init(GUIResourceIDHelper.getGUIResourceIDs().TASK_START_CC_DLG());
                                    dialog.show();
                                } else {
                                    dialog.executeOK();
                                }
                            }
                        });
                    }
                });
    }
}

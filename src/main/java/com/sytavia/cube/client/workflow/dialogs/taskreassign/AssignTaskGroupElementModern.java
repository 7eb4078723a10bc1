package com.sytavia.cube.client.workflow.dialogs.taskreassign;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.TaskReceiverInputPanel;
import com.sytavia.cube.client.main.navigation.GroupElementModern;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype16;
import com.sytavia.cubeHelper.client.objects.FixedSizeFirstInFirstOutList;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.custom.CustomRibbonEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class is used to add the new workitem assign (assign) button to the Ribbon.<br>
 * If the assign button is clicked, a popup-Menu containing the recently assigned receivers will be displayed
 * and below a button to show the dialog.
 */
public abstract class AssignTaskGroupElementModern extends GroupElementModern {
    // session for sub-tabs like search, mailbox, directory, home (if activated)
    private String subSession;
    
    private String openerTabSession;

    private FixedSizeFirstInFirstOutList<TaskReceiver> receivers;

    private TaskReceiver previousReceiver;
    
    GroupElement assignDialog = new GroupElement(new GroupIcon(Intl.getIntl().TXT_DIALOG_DISPLAY(), MainEntryPoint.get().getImages().assignTaskDefault16()),
            Intl.getIntl().TXT_DIALOG_DISPLAY(), "assignTaskDialog") {
        @Override
        public void onClick() {
            AssignTaskGroupElementModern.this.onShowAssignDialogClick();
        }

        @Override
        public CustomRibbonEventHandler getCustomRibbonEventHandler() {
            return AssignTaskGroupElementModern.this.getCustomRibbonEventHandler();
        }
    };

    /**
     * Constructor.
     * 
     * @param subSession
     * @param openerTabSession
     */
    public AssignTaskGroupElementModern(String subSession, String openerTabSession) {
        this(subSession, openerTabSession, null);
    }

    /**
     * Constructor.
     * 
     * @param subSession
     * @param openerTabSession
     * @param taskIds
     */
    public AssignTaskGroupElementModern(String subSession, String openerTabSession, List<String> taskIds) {
        super(MainEntryPoint.get().getImages().assignTaskDefault32(), Intl.getIntl().TXT_RBN_TASK_ASSIGN(),
            "assignTask", "assignTaskDialog", true);
        // The standard action is a no-op because the dialog entry is supplied through
        // getStandardAction instead.
        this.setStandardAction(() -> null);
        this.subSession = subSession;
        this.openerTabSession = openerTabSession;

        // execute server request for assign receiver list as early as possible
        if (taskIds != null && !taskIds.isEmpty()) {
            // Prefetch made from the constructor shows no overlay, so it must not try to hide one.
            executeAssignReceiverExpandAction(false, taskIds);
        }
    }

    @Override
    protected GroupElement getStandardAction(String id) {
        return assignDialog;
    }

    @Override
    public void onClick() {
        clearExpandContent();

        // Grid selections can change between clicks, so those always refetch; otherwise a cached
        // list is reused until a receiver click clears it.
        if (receivers == null || isFromGrid()) {
            // The overlay shown here is hidden in the server callback, which is passed true for
            // that reason.
            PleaseWaitOverlay.showPleaseWait(0);
            executeAssignReceiverExpandAction(true, getTaskIds());
        } else {
            callBack();
        }
    }

    /**
     * Returns ids of one or several tasks that need to be executed.<br>
     * Note that in some cases, several tasks could be obtained from grid.
     * 
     * @return
     */
    protected abstract List<String> getTaskIds();

    /**
     * Dynamically checks if function should be executed for process cases/single task or for tasks taken
     * from grid, many or 1.
     * 
     * @return
     */
    protected abstract boolean isFromGrid();

    private void executeAssignReceiverExpandAction(boolean hidePleaseWait, List<String> taskIds) {
        Settings.getBpmService().getAssignReceiverSuggestions(taskIds, subSession, openerTabSession,
            new CubeAsyncCallback<AssignReceiverSuggestions>() {
                @Override
                public void onSuccess(AssignReceiverSuggestions newReceivers) {
                    // A null result is stored as well, so the next click fetches again rather than
                    // showing stale suggestions.
                    receivers = newReceivers;
                    if (newReceivers != null) {
                        previousReceiver = newReceivers.getPreviousReceiver();
                    }

                    if (hidePleaseWait) {
                        PleaseWaitOverlay.hidePleaseWait();
                    }

                    // server can return null
                    if (receivers != null) {
                        callBack();
                    }
                }
            });
    }

    private void callBack() {
        // Walks the list from last to first, so the entries appear in reverse of their list order.
        for (int i = receivers.getSize() - 1; i >= 0; i--) {
            TaskReceiver storedReceiver = receivers.get(i);
            addExpandContent(createTaskReceiverGroupElement(storedReceiver));
        }

        // The separator is added only when at least one receiver button was added above it, so an
        // empty list shows no leading separator.
        if (receivers.getSize() > 0) {
            addSeparator();
        }

        // Order of the menu is fixed: recent receivers, previous receiver, then the dialog entry
        // at the bottom.
        addPreviousReceiver();
        addExpandContent(assignDialog);
    }

    private void addPreviousReceiver() {
        if (previousReceiver != null) {
            GroupElement previousWorkbasketAssignment = createPreviousTaskReceiverGroupElement(previousReceiver);
            // do not add other elements if previous workbasket button is invisible
            if (previousWorkbasketAssignment.isVisible()) {
                addExpandContent(previousWorkbasketAssignment);
                addSeparator();
            }
        }
    }

    /**
     * The caption puts the localized label before the display name, for example "<label>: <name>".
     */
    private GroupElement.GroupElementWithCtrlHandling createPreviousTaskReceiverGroupElement(TaskReceiver previousReceiver) {
        String receiverName = Intl.getIntl().TXT_PREVIOUS_RECEIVER() + ": " + previousReceiver.getReceiverDisplayName();
        String elementId = "assignTaskToPreviousWorkbasket";
        String iconId = TaskReceiverInputPanel.createGuiResourceId(GUIResourceIDHelper.getGUIResourceIDs().PREFIX_ASSIGN_TASK_TO_PREVIOUS_WB(),
            previousReceiver);
        AbstractImagePrototype previousWbIcon = MainEntryPoint.get().getImages().getPreviousWorkbasket();
        previousWbIcon.setGUIResourceID(iconId);

        GroupElement.GroupElementWithCtrlHandling previousWorkbasketAssignment = new GroupElement.GroupElementWithCtrlHandling(new GroupIcon(receiverName,
            previousWbIcon), receiverName, elementId) {
            @Override
            public void onClick(boolean isControlPressed) {
                AssignTaskGroupElementModern.this.onTaskReceiverClick(previousReceiver, isControlPressed);
            }

            @Override
            public CustomRibbonEventHandler getCustomRibbonEventHandler() {
                return AssignTaskGroupElementModern.this.getCustomRibbonEventHandler();
            }
        };

        // workaround: set the visibility and dynamically adjusted caption manually
        ICubeRibbonElement element = NavigationIcons.fetchRibbonElement(elementId, getModifiedRibbonElements(),
            ICubeRibbonElement.CubeMenuElementLocation.ALL);
        // A configured ribbon element with this id overrides visibility, caption and tooltip; when
        // none is found the defaults built above are kept.
        if (element != null) {
            previousWorkbasketAssignment.setVisible(element.isVisible());
            previousWorkbasketAssignment.setText(element.getText());
            previousWorkbasketAssignment.setTitle(element.getTooltip());
        }

        return previousWorkbasketAssignment;
    }

    /**
     * Creates the task receiver button
     * 
     * @param storedReceiver
     * @return
     */
    protected GroupElement.GroupElementWithCtrlHandling createTaskReceiverGroupElement(TaskReceiver storedReceiver) {
        String receiverName = storedReceiver.getReceiverDisplayName();
        // The id is made unique for each receiver by appending its receiver id, for example
        // "assignTaskDialog_42".
        String elementId = "assignTaskDialog" + "_" + storedReceiver.getReceiverId();
        String iconId = TaskReceiverInputPanel.createGuiResourceId(GUIResourceIDHelper.getGUIResourceIDs().PREFIX_ASSIGN_TASK(),
            storedReceiver);
        AbstractImagePrototype16 storedReceiverIcon = new AbstractImagePrototype16(
            TaskReceiverInputPanel.getImageUrlForTaskReceiver(storedReceiver, true), iconId);

        return new GroupElement.GroupElementWithCtrlHandling(new GroupIcon(receiverName, storedReceiverIcon), receiverName, elementId) {
            @Override
            public void onClick(boolean isControlPressed) {
                AssignTaskGroupElementModern.this.onTaskReceiverClick(storedReceiver, isControlPressed);
            }

            @Override
            public CustomRibbonEventHandler getCustomRibbonEventHandler() {
                return AssignTaskGroupElementModern.this.getCustomRibbonEventHandler();
            }
        };
    }

    /**
     * Callback on task receiver button click.<br>
     * This function should be overridden in case it is necessary e.g. to check some aspects of the task, like
     * permissions or armed state.
     * 
     * @param receiver
     * @param isControlPressed
     */
    protected void onTaskReceiverClick(TaskReceiver receiver, boolean isControlPressed) {
        onStoredReceiverClick(receiver, isControlPressed);

        // Both caches are cleared after an assignment so the next menu open reloads suggestions
        // that reflect this choice.
        receivers = null;
        previousReceiver = null;
    }

    /**
     * This method is called when a {@link TaskReceiver} Ribbon group element is selected
     * 
     * @param receiver The {@link TaskReceiver} for which the group element is selected
     * @param isControlPressed
     */
    public abstract void onStoredReceiverClick(TaskReceiver receiver, boolean isControlPressed);

    /**
     * This method is called when the assign dialog Ribbon group element is clicked
     */
    public abstract void onShowAssignDialogClick();

    /**
     * Returns a collection of the modified Ribbon elements.
     * 
     * @return The ribbon elements.
     */
    protected abstract Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements();
}

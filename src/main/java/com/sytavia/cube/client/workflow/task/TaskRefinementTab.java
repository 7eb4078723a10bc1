/*
 * Implements a GWT tab for planning the ad hoc subtasks of one task. The left side is an overview
 * with a receiver picker, an info-text checkbox and a text area; the right side is a result grid
 * listing the subtasks. The UI is built once, on the first onShow. triggerOverviewChanges compares
 * the overview against the current TaskRefinementClientObject and sends edit, then add, then
 * remove calls to the BPM service, each success replacing that object. The saveAction and
 * activateAction flags carry a pending save or activate through that chain. Closing the tab goes
 * through a dirty check that can offer activate, save or cancel.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.collaboration.TaskReceiverInputPanel;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogSelectOption;
import com.sytavia.cubeHelper.client.ui.controls.ThreeStateCheckbox;
import com.sytavia.cubeHelper.client.ui.dialog.SelectionConfirmDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The tab treats the TaskRefinementClientObject returned by the server as its working state, so
 * receiver diffs are always computed against the last server answer rather than against the
 * widgets.
 */
public class TaskRefinementTab extends ResultTab implements TaskRefinementExecuter {
    /**
     * Style added to the label, receiver panel and checkbox so the stacked overview widgets get
     * vertical spacing.
     */
    private static final String BOTTOM_SPACE_STYLE = "bottomSpace";
    private CubeTabInfo info;
    /**
     * Created in the constructor; getTaskRefinementRibbon casts its instance to reach the overview
     * and details toggles.
     */
    private NavigationTabInfo taskRefinementRibbon = null;
    private String taskId = "";
    /**
     * Session of the tab that opened this refinement; it is refreshed and selected after a save or
     * activation, and it is sent when the client object is re-fetched.
     */
    private String openerTabSession = "";
    /**
     * May be null; the link back to this tab is cleared on clear and on close, and when it is null
     * an open task tab is looked up by taskId instead.
     */
    private TaskTab sourceTaskTab;
    private CubeHorizontalSplitPanel basePanel = new CubeHorizontalSplitPanel(false);
    private CubeVerticalDivPanel overviewBasePanel = new CubeVerticalDivPanel();
    private TaskReceiverInputPanel receiverPanel;
    private ThreeStateCheckbox receiverInfoTextCheckbox = new ThreeStateCheckbox();
    private TextArea receiverInfoTextArea = new TextArea();
    private TaskRefinementClientObject taskRefinementClientObject = null;

    /**
     * Set only at the end of initializePanel, so onShow builds the panels on the first show alone.
     */
    private boolean isInitialized = false;
    /**
     * True once a local change has reached the server but has not been saved or activated; save
     * and activate success clear it, and it decides whether the close dialog offers saving.
     */
    private boolean isDirty = false;
    /**
     * Run after the tab has really closed, and its executeOnCancel runs when the close dialog is
     * dismissed.
     */
    private ExecuteHandler customRefinementCloseMeHandler = null;
    /**
     * Set by savePlanning and activateAdHocSubtasks; when non-null, success runs it instead of
     * refreshing or self-closing.
     */
    private ExecuteHandler closeHandler = null;

    /**
     * Marks checkbox or text-area edits that have not yet been pushed to the server; save and
     * activate push them first, and triggerOverviewChanges clears it.
     */
    private boolean changeEvent = false;
    /**
     * Pending save to run once the overview changes have been applied; cleared when the save is
     * started.
     */
    private boolean saveAction = false;
    private boolean activateAction = false;
    /**
     * While true, receiver count changes only update countCached and do not push changes, so the
     * programmatic refill does not echo back to the server.
     */
    private boolean noChangeEventFlag = false;
    /**
     * Last receiver count seen, so an actual change in count is needed before the overview is
     * pushed.
     */
    private int countCached = 0;

    /**
     * The same number is passed to the TabWidget and to CubeTabInfo. The ribbon is initialised
     * before the tab info because the tab info takes it as an argument.
     */
    public TaskRefinementTab(String taskId, TaskRefinementClientObject taskRefinementClientObject,
            String tabTitle, String openerTabSession, TaskTab sourceTaskTab) {
        this.sourceTaskTab = sourceTaskTab;
        this.taskRefinementClientObject = taskRefinementClientObject;
        this.taskId = taskId;
        this.openerTabSession = openerTabSession;
        this.tabWidget = new TabWidget(tabTitle, this, 78, "tabTaskRefinement");
        // Installs the close listener so that every close request goes through the dirty check.
        addCloseTabHandler(this.tabWidget);
        this.taskRefinementRibbon = TaskRefinementRibbon.init(this);
        this.info = CubeTabInfo.create(taskId, 78, taskId, this.taskRefinementRibbon);
    }

    public String getTaskId() {
        return this.taskId;
    }

    @Override
    public TaskRefinementClientObject getTaskRefinementClientObject() {
        return this.taskRefinementClientObject;
    }

    public boolean isDirty() {
        return this.isDirty;
    }

    public void setDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }

    public boolean isChangeEvent() {
        return this.changeEvent;
    }

    public ExecuteHandler getCustomRefinementCloseMeHandler() {
        return this.customRefinementCloseMeHandler;
    }

    public void setCustomRefinementCloseMeHandler(ExecuteHandler customRefinementCloseMeHandler) {
        this.customRefinementCloseMeHandler = customRefinementCloseMeHandler;
    }

    @Override
    public CubeTabInfo getTabInfo() {
        return this.info;
    }

    public NavigationTabInfo getRibbon() {
        return this.taskRefinementRibbon;
    }

    public void setSaveAction(boolean saveAction) {
        this.saveAction = saveAction;
    }

    public void setActivateAction(boolean activateAction) {
        this.activateAction = activateAction;
    }

    public String getOverviewInfoText() {
        return this.receiverInfoTextArea.getText();
    }

    /**
     * The build order matters: the overview creates receiverPanel and the left widget, the result
     * component creates the right widget, and initializePanel then decides which side is visible.
     */
    @Override
    public void onShow() {
        super.onShow();

        if (!isInitialized) {
            loadTaskRefinementClientObject();
            loadResultComponent();
            initializePanel();
        }
    }

    /**
     * Builds the left overview panel and fills it from the current client object.
     */
    private void loadTaskRefinementClientObject() {
        this.overviewBasePanel.setSize("100%", "100%");
        this.overviewBasePanel.addStyleName("taskrefineoverview");

        Label label = new Label();
        label.setText(Intl.getIntl().TXT_RECEIVER() + ":");
        label.addStyleName(BOTTOM_SPACE_STYLE);
        this.overviewBasePanel.add(label);

        TextBox tb = new TextBox();
        tb.setSize("100%", "100%");

        List<TaskReceiver> allowedReceivers = this.taskRefinementClientObject
                .getAllowedReceiverForSubtasks();
        // Anonymous subclass whose count hook turns user edits to the receiver list into immediate
        // server updates.
        this.receiverPanel = new TaskReceiverInputPanel(allowedReceivers, true) {
            @Override
            protected void onItemCountChanged(int count, boolean added) {
                // While detached, with the details side showing, or during a refill, only the
                // count is recorded, so nothing is sent for changes the user did not make in the
                // visible overview.
                if (!isAttached() || !isOverviewPanelActive() || noChangeEventFlag) {
                    countCached = count;
                    return;
                }

                // Only a change in count pushes changes; for example going from 2 to 3 receivers
                // triggers a push, while a report of 3 again does not.
                if (countCached != count) {
                    triggerOverviewChanges();
                }
                countCached = count;
            }
        };

        // Duplicates are allowed, so one receiver may get several subtasks; the diff methods count
        // occurrences by display name to handle this.
        this.receiverPanel.setDuplicateElementsAllowed(true);

        // Starting state; fillAdHocSubTasksInformation may turn it into INDETERMINATE when
        // existing subtasks disagree.
        ThreeStateCheckbox.ThreeStates threeState = ThreeStateCheckbox.ThreeStates.CHECKED;

        this.receiverInfoTextCheckbox.setText(Intl.getIntl().TXT_RECEIVER_INFORMATION());
        this.receiverInfoTextCheckbox.setState(threeState, false);
        this.receiverInfoTextCheckbox.addStyleName(BOTTOM_SPACE_STYLE);

        // A checkbox toggle only marks the overview as changed; it is applied on the next save or
        // activate.
        this.receiverInfoTextCheckbox.setChangeHandler(state -> {
            this.changeEvent = true;
        });

        this.receiverInfoTextArea.setText(this.taskRefinementClientObject.getInfoText());
        this.receiverInfoTextArea.setSize("100%", "100%");
        // Typing re-checks the box, so the typed text will be applied to every subtask.
        this.receiverInfoTextArea.addKeyUpHandler(event -> {
            this.receiverInfoTextCheckbox.setState(ThreeStateCheckbox.ThreeStates.CHECKED);
        });
        // GWT change events on a text area fire when focus leaves after an edit, which marks the
        // text as pending.
        this.receiverInfoTextArea.addChangeHandler(event -> {
            this.changeEvent = true;
        });

        // Runs before the receiver panel is attached, so count reports from the refill are only
        // cached by the hook above.
        fillAdHocSubTasksInformation(this.taskRefinementClientObject, threeState);
        this.receiverPanel.addStyleName(BOTTOM_SPACE_STYLE);

        this.overviewBasePanel.add(this.receiverPanel);
        this.overviewBasePanel.add(this.receiverInfoTextCheckbox);
        this.overviewBasePanel.add(this.receiverInfoTextArea);
        // Lets the text area take the remaining height of the overview column.
        this.overviewBasePanel.setFullSizedWidget(this.receiverInfoTextArea, false);
        this.overviewBasePanel.setExpandToParentStyle(true);

        this.basePanel.setLeftWidget(this.overviewBasePanel);
    }

    @Override
    public void showNavigationIcons() {
        this.getNavigation().clearAndAddNavigationTab(this.taskRefinementRibbon);
    }

    /**
     * Besides the default clearing, the source task tab is unlinked and the server is asked to
     * drop its cached refinement for this task.
     */
    @Override
    public void clear() {
        super.clear();

        if (this.sourceTaskTab != null) {
            this.sourceTaskTab.setTaskRefinementTab(null);
        }

        removeRefinementTaskFromCache();
    }

    /**
     * If any subtask is archived, the overview is disabled and only the details grid is shown;
     * otherwise the overview is shown and the grid hidden.
     */
    private void initializePanel() {
        this.setWidget(this.basePanel);

        boolean isArchive = false;
        Iterator<TaskRefinementDialogView> it = this.taskRefinementClientObject.getAdHocSubtasks()
                .values().iterator();

        // The loop does not stop at the first archived subtask, but a single match is enough to
        // set the flag.
        while (it.hasNext()) {
            TaskRefinementDialogView taskRefinementDialogView = it.next();
            if (taskRefinementDialogView.getTaskState() != null
                    && taskRefinementDialogView.getTaskState().isArchived()) {
                isArchive = true;
            }
        }

        if (isArchive) {
            // we have grid with archive information disable the subtasks
            // overview widget
            this.getTaskRefinementRibbon().getOverview().setEnabled(false);
            this.basePanel.hideLeftWidget();
            this.getTaskRefinementRibbon().getDetails().setActivated(true);

        } else {
            this.getTaskRefinementRibbon().getOverview().setActivated(true);
            this.basePanel.hideRightWidget();

        }

        this.getTaskRefinementRibbon().updateRibbonElements();
        this.isInitialized = true;
    }

    /**
     * Both sides are shown first so that hiding the right side leaves the left one visible,
     * whichever side was hidden before.
     */
    public void showOverviewPanel() {
        this.basePanel.showLeftAndRightWidget();
        this.basePanel.hideRightWidget();
    }

    public void showDetailsPanel() {
        this.basePanel.showLeftAndRightWidget();
        this.basePanel.hideLeftWidget();
    }

    /**
     * The overview is the first (left) widget of the split panel, so it is active when that widget
     * is not hidden.
     */
    private boolean isOverviewPanelActive() {
        return !this.basePanel.isFirstWidgetHidden();
    }

    public TaskRefinementRibbon getTaskRefinementRibbon() {
        return (TaskRefinementRibbon) this.taskRefinementRibbon.getInstance();
    }

    /**
     * Builds the details grid, filtered by this taskId, and wires it to the tab's result component
     * and user interface handler.
     */
    private void loadResultComponent() {
        MainEntryPoint.showPleaseWait(0);

        Map<String, String> customParameters = new HashMap<>();
        customParameters.put("taskid", this.taskId);
        SmartResultGrid smartTable = new SmartResultGrid(this.tabSessionName,
                47, customParameters,
                0, 600, 500);
        ResultComponent resultComponent = new ResultComponent(this.tabSessionName, smartTable);
        resultComponent.setParentTabSession(this.tabSessionName);
        resultComponent.setResultType(ResultType.RESULT_TYPE_TASK);
        resultComponent.setCubeTab(this);
        // The handler has to be set before getUserInterfaceHandler is used to register the grid
        // below.
        this.setUserInterfaceHandler(new TaskRefinementUserInterfaceHandler(this));
        smartTable.setResultComponent(resultComponent);

        this.getUserInterfaceHandler().addSmartGrid(smartTable);

        resultComponent.setResultView(null);
        this.setResultComponent(resultComponent);
        this.basePanel.setRightWidget(this.getResultComponent());
    }

    /**
     * Does nothing before loadResultComponent has created the result component.
     */
    public void refreshGrid() {
        if (this.getResultComponent() != null) {
            MainEntryPoint.showPleaseWait(0);
            this.getResultComponent().getTable().refresh(true);
            this.getResultComponent().resize();
        }
    }

    /**
     * Each add, edit and remove call sends the current client object plus the views. On success,
     * handleOnSuccessActionAfterChange either runs a pending save or activate, or marks the tab
     * dirty and redraws.
     */
    @Override
    public void addNewAdHocTask(TaskRefinementDialogView taskRefinementDialogView) {
        Settings.getBpmService().addNewAdHocTask(this.taskRefinementClientObject,
                taskRefinementDialogView, this.tabSessionName,
                MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()),
                new CubeAsyncCallback<TaskRefinementClientObject>() {
                    public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
                        TaskRefinementTab.this.handleOnSuccessActionAfterChange(taskRefinementClientObject);
                    }
                });
    }

    @Override
    public void addNewAdHocTasks(List<TaskRefinementDialogView> taskRefinementDialogViews) {
        Settings.getBpmService().addNewAdHocTasks(this.taskRefinementClientObject,
                taskRefinementDialogViews, this.tabSessionName,
                MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()),
                new CubeAsyncCallback<TaskRefinementClientObject>() {
                    public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
                        TaskRefinementTab.this.handleOnSuccessActionAfterChange(taskRefinementClientObject);
                    }
                });
    }

    @Override
    public void editAdHocTask(TaskRefinementDialogView taskRefinementDialogView) {
        Settings.getBpmService().editAdHocTask(this.taskRefinementClientObject,
                taskRefinementDialogView, this.tabSessionName,
                MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()),
                new CubeAsyncCallback<TaskRefinementClientObject>() {
                    public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
                        TaskRefinementTab.this.handleOnSuccessActionAfterChange(taskRefinementClientObject);
                    }
                });
    }

    /**
     * Also the final step of the handleAddRemove chain, which is how removals end in
     * handleOnSuccessActionAfterChange.
     */
    @Override
    public void removeAdHocTasks(List<TaskRefinementDialogView> taskRefinementDialogViews) {
        Settings.getBpmService().removeAdHocTasks(this.taskRefinementClientObject,
                taskRefinementDialogViews, this.tabSessionName,
                MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()),
                new CubeAsyncCallback<TaskRefinementClientObject>() {
                    public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
                        TaskRefinementTab.this.handleOnSuccessActionAfterChange(taskRefinementClientObject);
                    }
                });
    }

    /**
     * With no close handler, a successful save refreshes the tab in place instead of closing it.
     */
    public void savePlanning() {
        this.savePlanning((ExecuteHandler) null);
    }

    /**
     * Unpushed overview edits are applied first, with saveAction set, so that the edit/add/remove
     * chain ends in saveAdHocTaskPlanning. Invalid input hides the wait indicator that the dialog
     * option showed, and stops without setting the flag.
     */
    public void savePlanning(ExecuteHandler getCloseHandler) {
        this.closeHandler = getCloseHandler;

        if (this.changeEvent) {
            if (!this.isInputValid()) {
                MainEntryPoint.hidePleaseWait();
                return;
            }

            this.saveAction = true;
            this.triggerOverviewChanges();

        } else {
            this.saveAdHocTaskPlanning();
        }
    }

    @Override
    public void saveAdHocTaskPlanning() {
        Settings.getBpmService().saveAdHocTaskPlanning(this.taskRefinementClientObject,
                this.tabSessionName,
                MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()),
                new CubeAsyncCallback<TaskRefinementClientObject>() {
                    public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
                        saveAdHocTaskPlanningOnSuccess(taskRefinementClientObject);
                    }
                });
    }

    /**
     * A scripting view marked stop-further-action ends processing before the state is adopted.
     * Otherwise the tab is clean again, and it either redraws itself or runs the close handler;
     * the opener tabs are refreshed in both cases.
     */
    private void saveAdHocTaskPlanningOnSuccess(TaskRefinementClientObject taskRefinementClientObject) {
        if (this.handleScriptingAction(taskRefinementClientObject)) {
            return;
        }

        this.isDirty = false;
        this.taskRefinementClientObject = taskRefinementClientObject;

        if (this.closeHandler == null) {
            fillAdHocSubTasksInformation(this.taskRefinementClientObject,
                    this.receiverInfoTextCheckbox.getState());
            refreshGrid();
            this.getTaskRefinementRibbon().updateRibbonElements();
        } else {
            this.closeHandler.executeHandler();
        }

        this.refreshOpenerTabs();
    }

    @Override
    public void activateAdHocSubtasks() {
        this.activateAdHocSubtasks((ExecuteHandler) null);
    }

    /**
     * Same pattern as savePlanning: pending overview edits run first with activateAction set, so
     * activation starts only after they have succeeded.
     */
    public void activateAdHocSubtasks(ExecuteHandler getCloseHandler) {
        this.closeHandler = getCloseHandler;

        if (this.changeEvent) {
            if (!this.isInputValid()) {
                MainEntryPoint.hidePleaseWait();
                return;
            }

            this.activateAction = true;
            this.triggerOverviewChanges();

        } else {
            this.activateAdHocSubtasksOnServer();
        }
    }

    private void activateAdHocSubtasksOnServer() {
        Settings.getBpmService().activateAdHocSubtasks(this.taskRefinementClientObject,
                this.tabSessionName,
                MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()),
                new CubeAsyncCallback<TaskRefinementClientObject>() {
                    public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
                        activateAdHocSubtasksOnSuccess(taskRefinementClientObject);
                    }
                });
    }

    /**
     * Mirrors the save success path, but ends by closing the tab instead of redrawing it.
     */
    private void activateAdHocSubtasksOnSuccess(TaskRefinementClientObject taskRefinementClientObject) {
        if (this.handleScriptingAction(taskRefinementClientObject)) {
            return;
        }

        this.isDirty = false;
        this.taskRefinementClientObject = taskRefinementClientObject;

        this.handleCloseAndRefreshOnSuccess();
    }

    /**
     * With no close handler, the tab closes itself and, if the user preference asks for it, also
     * closes the source task tab. With a close handler, only the handler runs, so the source tab
     * stays open on that path.
     */
    private void handleCloseAndRefreshOnSuccess() {
        boolean closeTaskTabAfterStartTaskRefinement = MainEntryPoint.get().getCache()
                .getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()))
                .isCloseOnTaskRefinementStart();

        if (this.closeHandler == null) {
            this.closeMe();

            if (closeTaskTabAfterStartTaskRefinement) {
                CubeTab sourceTab = this.sourceTaskTab;

                if (sourceTab == null) {
                    // Fallback when no source tab was passed in: an already open tab for this
                    // taskId is looked up, using the number 67 as the tab type.
                    sourceTab = CubeTabInfo.getAlreadyOpenTab(MainEntryPoint.get().getTabbedWorkSpace(),
                            this.taskId, 67);
                }

                if (sourceTab != null) {
                    sourceTab.closeMe();
                }
            }
        } else {
            this.closeHandler.executeHandler();
        }

        this.refreshOpenerTabs();
    }

    /**
     * Runs any scripting view that the server returned, after hiding the wait indicator. It
     * returns true only when that view asks to stop further action, which makes the callers skip
     * their success handling.
     */
    private boolean handleScriptingAction(TaskRefinementClientObject taskRefinementClientObject) {
        boolean fullStop = false;

        if (this.isScriptingActionView(taskRefinementClientObject)) {
            MainEntryPoint.hidePleaseWait();
            CustomRibbonActionHandler.executeBasicAction(
                    taskRefinementClientObject.getScriptingAction().getScriptingActionView(),
                    this.getTaskRefinementRibbon(), null);

            if (taskRefinementClientObject.getScriptingAction().getScriptingActionView()
                    .isStopFurtherAction()) {
                fullStop = true;
            }
        }

        return fullStop;
    }

    /**
     * Both the scripting action and its view must be non-null before handleScriptingAction
     * dereferences them.
     */
    private boolean isScriptingActionView(TaskRefinementClientObject taskRefinementClientObject) {
        boolean scriptingAction = taskRefinementClientObject.getScriptingAction() != null;
        scriptingAction = scriptingAction && taskRefinementClientObject.getScriptingAction()
                .getScriptingActionView() != null;
        return scriptingAction;
    }

    /**
     * A session with no open tab is ignored; otherwise the tab is refreshed and, if requested,
     * brought to the front.
     */
    private void refreshOpenerTab(String tabSession, boolean doSelectTab) {
        CubeTab cubeTab = MainEntryPoint.get().getCubeTab(tabSession);
        if (cubeTab != null) {
            // Refresh the cube tab
            cubeTab.refresh();

            if (doSelectTab) {
                MainEntryPoint.get().getTabbedWorkSpace().selectTab(cubeTab);
            }
        }
    }

    /**
     * Discards the server-side unsaved subtask changes for this task, and only then closes; the
     * cancel option uses it when the tab is dirty.
     */
    private void resetLocalAdHocTaskChangesOnClose(ExecuteHandler closeHandler) {
        Settings.getBpmService().resetLocalAdHocTaskChangesOnClose(this.taskId, this.tabSessionName,
                MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()),
                new CubeAsyncCallback<Void>() {
                    public void onSuccess(Void result) {
                        closeHandler.executeHandler();
                    }
                });
    }

    /**
     * Rebuilds the receiver list from the subtasks and chooses the checkbox state. The box is
     * checked with the shared text when every subtask with a receiver and a text has the same
     * text, and it is indeterminate when they differ. For example, texts "A","A" give CHECKED and
     * the area shows "A"; texts "A","B" give INDETERMINATE and leave the area unchanged.
     */
    private void fillAdHocSubTasksInformation(TaskRefinementClientObject taskRefinementClientObject,
            ThreeStateCheckbox.ThreeStates threeState) {
        ThreeStateCheckbox.ThreeStates tempThreeState = threeState;
        // The flag and the zeroed count keep the refill from being treated as a user edit.
        this.noChangeEventFlag = true;
        this.receiverPanel.clearSelectedValues();
        this.countCached = 0;

        // With no subtasks, the box is forced to checked and the area shows the task's own info
        // text.
        if (taskRefinementClientObject.getAdHocSubtasks() == null
                || taskRefinementClientObject.getAdHocSubtasks().isEmpty()) {
            tempThreeState = ThreeStateCheckbox.ThreeStates.CHECKED;
            this.receiverInfoTextArea.setText(taskRefinementClientObject.getInfoText());
        } else {
            // i counts subtasks that have a receiver. If the first of them has no text, the
            // reference stays "", so a later text "A" at i=2 differs and makes the state
            // INDETERMINATE.
            int i = 1;
            String infoText = "";
            Iterator<TaskRefinementDialogView> it = taskRefinementClientObject.getAdHocSubtasks()
                    .values().iterator();

            while (it.hasNext()) {
                TaskRefinementDialogView taskRefinementDialogView = it.next();
                if (taskRefinementDialogView.getReceiver() != null) {
                    this.receiverPanel.addValue(taskRefinementDialogView.getReceiver());

                    if (taskRefinementDialogView.getInfoText() != null) {
                        if (i == 1) {
                            infoText = taskRefinementDialogView.getInfoText();
                        } else if (i > 1) {
                            if (!infoText.equals(taskRefinementDialogView.getInfoText())) {
                                tempThreeState = ThreeStateCheckbox.ThreeStates.INDETERMINATE;
                                // Once a mismatch is found, the reference is reset to "", so later
                                // texts also mismatch and the area is not overwritten.
                                infoText = "";
                            }
                        }
                    }

                    ++i;
                }
            }

            // The area is only overwritten when there is one common non-empty text and the state
            // is still checked; a passed-in UNCHECKED state is kept and leaves the area as it is.
            if (!infoText.isEmpty() && ThreeStateCheckbox.ThreeStates.CHECKED.equals(tempThreeState)) {
                this.receiverInfoTextArea.setText(infoText);
            }
        }

        this.receiverInfoTextCheckbox.setState(tempThreeState, false);
        // Released only after setState, so no pending change is recorded during the refill.
        this.noChangeEventFlag = false;
    }

    /**
     * A close request first runs the dirty check. Only when the check calls back does executeSuper
     * unlink the source tab, perform the default close, hide the wait indicator and run the custom
     * close handler.
     */
    private void addCloseTabHandler(TabWidget tabWidget) {
        tabWidget.setExecuteCloseHandler(new TabWidgetCloseListener(tabWidget) {
            public void executeSuper() {
                if (TaskRefinementTab.this.sourceTaskTab != null) {
                    TaskRefinementTab.this.sourceTaskTab.setTaskRefinementTab(null);
                }

                super.execute();
                MainEntryPoint.hidePleaseWait();
                TaskRefinementTab.this.executeCustomRefinementCloseMeHandler();
            }

            public void execute() {
                TaskRefinementTab.this.onCloseRequested(new ExecuteHandler() {
                    public void execute() {
                        executeSuper();
                    }
                });
            }
        });
    }

    private void executeCustomRefinementCloseMeHandler() {
        if (this.customRefinementCloseMeHandler != null) {
            this.customRefinementCloseMeHandler.executeHandler();
        }
    }

    public void onCloseRequested(ExecuteHandler closeHandler) {
        this.taskRefinementDirtyCheck(closeHandler);
    }

    /**
     * Closes at once when the tab is clean and either every subtask is activated or the user
     * preference does not ask on close; an empty subtask map counts as all activated. Otherwise
     * the dialog is shown, and it offers saving only if the tab is dirty.
     */
    public void taskRefinementDirtyCheck(ExecuteHandler closeHandler) {
        boolean allActivated = true;
        Iterator it = this.taskRefinementClientObject.getAdHocSubtasks().values().iterator();

        while (it.hasNext()) {
            TaskRefinementDialogView taskRefinementDialogView = (TaskRefinementDialogView) it.next();
            if (!taskRefinementDialogView.isActivated()) {
                allActivated = false;
            }
        }

        boolean showDialog = MainEntryPoint.get().getCache()
                .getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()))
                .isTaskRefinementOnClose();
        if ((allActivated || !showDialog) && !this.isDirty) {
            closeHandler.executeHandler();
        } else {
            this.prepareAndShowDialog(closeHandler, this.isDirty);
        }
    }

    /**
     * Activate is offered only for an active task that has subtasks, and save only when dirty;
     * cancel is always added. If cancel ends up as the only option, the tab closes without a
     * dialog, for example for a clean tab whose task is not active.
     */
    private void prepareAndShowDialog(ExecuteHandler closeHandler, boolean showSave) {
        List<CubeDialogSelectOption> options = new LinkedList();
        if (this.taskRefinementClientObject.isTaskActive() && !this.taskRefinementClientObject.getAdHocSubtasks().isEmpty()) {
            options.add(this.createActivateOption(closeHandler));
        }

        if (showSave) {
            options.add(this.createSavePlanningOption(closeHandler));
        }

        CubeDialogSelectOption cancelOption = this.createCancelOption(closeHandler, showSave);
        options.add(cancelOption);
        String message = Intl.getIntl().TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE();
        // When nothing is dirty, the dialog is only about activation, so the cancel text and the
        // message are swapped to their activation variants.
        if (!showSave) {
            cancelOption.setText(Intl.getIntl().TXT_DLG_TASK_REFINEMENT_CLOSE_NOT_ACTIVATE());
            message = Intl.getIntl().TXT_DLG_TASK_REFINEMENT_CLOSE_MESSAGE_ACTIVATE();
        }

        if (options.size() > 1) {
            MainEntryPoint.hidePleaseWait();
            new SelectionConfirmDialog(Intl.getIntl().TXT_DLG_TASK_REFINEMENT_PLANNING(), message, options, true) {
                // Dismissing the dialog keeps the tab open and notifies the custom handler through
                // executeOnCancel.
                public void onCancel() {
                    super.onCancel();
                    if (TaskRefinementTab.this.customRefinementCloseMeHandler != null) {
                        TaskRefinementTab.this.customRefinementCloseMeHandler.executeOnCancel();
                    }
                }
            }.center();
        } else {
            closeHandler.executeHandler();
        }
    }

    /**
     * Passes the close handler on, so that the tab closes only after activation has succeeded.
     */
    protected CubeDialogSelectOption createActivateOption(final ExecuteHandler closeHandler) {
        String guiResourceId = GUIResourceIDHelper.getGUIResourceIDs().TASK_REFINEMENT_DIALOG_OPTION_ACTIVATE();
        String buttonText = Intl.getIntl().TXT_DLG_TASK_REFINEMENT_CLOSE_ACTIVATE();
        CubeDialogSelectOption activateOption = new CubeDialogSelectOption() {
            public void onClickEvent() {
                MainEntryPoint.showPleaseWait(0);
                TaskRefinementTab.this.activateAdHocSubtasks(closeHandler);
            }
        };
        activateOption.setText(buttonText);
        activateOption.setGuiResourceId(guiResourceId);
        return activateOption;
    }

    protected CubeDialogSelectOption createSavePlanningOption(final ExecuteHandler closeHandler) {
        String guiResourceId = GUIResourceIDHelper.getGUIResourceIDs().TASK_REFINEMENT_DIALOG_OPTION_SAVE_PLANNING();
        String buttonText = Intl.getIntl().TXT_DLG_TASK_REFINEMENT_CLOSE_SAVE_PLANNING();
        CubeDialogSelectOption savePlanningOption = new CubeDialogSelectOption() {
            public void onClickEvent() {
                MainEntryPoint.showPleaseWait(0);
                TaskRefinementTab.this.savePlanning(closeHandler);
            }
        };
        savePlanningOption.setText(buttonText);
        savePlanningOption.setGuiResourceId(guiResourceId);
        return savePlanningOption;
    }

    /**
     * When the tab is dirty, cancel first discards the server-side changes and closes afterwards;
     * otherwise it closes at once.
     */
    protected CubeDialogSelectOption createCancelOption(final ExecuteHandler closeHandler,
            final boolean isTaskDirty) {
        String guiResourceId = GUIResourceIDHelper.getGUIResourceIDs().TASK_REFINEMENT_DIALOG_OPTION_CANCLE();
        String buttonText = Intl.getIntl().TXT_DLG_TASK_REFINEMENT_CLOSE_CANCEL();
        CubeDialogSelectOption cancelOption = new CubeDialogSelectOption() {
            public void onClickEvent() {
                if (isTaskDirty) {
                    TaskRefinementTab.this.resetLocalAdHocTaskChangesOnClose(closeHandler);
                } else {
                    closeHandler.executeHandler();
                }
            }
        };
        cancelOption.setText(buttonText);
        cancelOption.setGuiResourceId(guiResourceId);
        return cancelOption;
    }

    /**
     * Turns the overview into server calls. For example, existing receivers A,B with selection
     * A,C,C give new C,C and removed B. An empty selection removes every subtask, including those
     * without a receiver. New views get the text only when the box is checked. changeEvent is
     * cleared right away, before the asynchronous calls finish.
     */
    public void triggerOverviewChanges() {
        List<TaskReceiver> receivers = new LinkedList();
        List<TaskRefinementDialogView> deletedReceivers = new LinkedList();
        if (this.receiverPanel.isEmpty()) {
            deletedReceivers.addAll(this.taskRefinementClientObject.getAdHocSubtasks().values());
        } else {
            List<TaskReceiver> selectedReceivers = this.receiverPanel.getSelectedElements();
            receivers.addAll(this.getNewReceiversFromOverviewChanges(selectedReceivers));
            deletedReceivers.addAll(this.getRemovedReceiversFromOverviewChanges(selectedReceivers));
        }

        List<TaskRefinementDialogView> editTasks = this
                .updateTasksToEditBasedOnInfoTextAndCheckbox(deletedReceivers);
        List<TaskRefinementDialogView> newAdHocViews = new LinkedList();
        Iterator it = receivers.iterator();

        while (it.hasNext()) {
            TaskReceiver receiver = (TaskReceiver) it.next();
            TaskRefinementDialogView view = new TaskRefinementDialogView();
            if (ThreeStateCheckbox.ThreeStates.CHECKED.equals(this.receiverInfoTextCheckbox.getState())) {
                view.setInfoText(this.receiverInfoTextArea.getText());
            }

            view.setReceiver(receiver);
            view.setOptional(false);
            view.setName(this.taskRefinementClientObject.getTaskDisplayName());
            view.setSubject("");
            view.setDependencyList(new LinkedList());
            newAdHocViews.add(view);
        }

        this.handleAddRemoveEdit(newAdHocViews, deletedReceivers, editTasks);
        this.changeEvent = false;
    }

    /**
     * CHECKED copies the area text into each surviving subtask whose text differs, and UNCHECKED
     * clears each surviving non-empty text; INDETERMINATE edits nothing. The views are changed in
     * place inside the client object before the server call.
     */
    private List<TaskRefinementDialogView> updateTasksToEditBasedOnInfoTextAndCheckbox(List<TaskRefinementDialogView> deletedReceivers) {
        List<TaskRefinementDialogView> editTasks = new LinkedList();
        if (ThreeStateCheckbox.ThreeStates.CHECKED.equals(this.receiverInfoTextCheckbox.getState())) {
            Iterator it = this.taskRefinementClientObject.getAdHocSubtasks().values().iterator();

            while (it.hasNext()) {
                TaskRefinementDialogView taskRefinementDialogView = (TaskRefinementDialogView) it.next();
                if (!deletedReceivers.contains(taskRefinementDialogView) && !this.receiverInfoTextArea
                        .getText().equals(taskRefinementDialogView.getInfoText())) {
                    taskRefinementDialogView.setInfoText(this.receiverInfoTextArea.getText());
                    editTasks.add(taskRefinementDialogView);
                }
            }
        } else if (ThreeStateCheckbox.ThreeStates.UNCHECKED.equals(this.receiverInfoTextCheckbox.getState())) {
            Iterator it = this.taskRefinementClientObject.getAdHocSubtasks().values().iterator();

            while (it.hasNext()) {
                TaskRefinementDialogView taskRefinementDialogView = (TaskRefinementDialogView) it.next();
                if (!deletedReceivers.contains(taskRefinementDialogView) && taskRefinementDialogView.getInfoText() != null
                        && !taskRefinementDialogView.getInfoText().isEmpty()) {
                    taskRefinementDialogView.setInfoText("");
                    editTasks.add(taskRefinementDialogView);
                }
            }
        }

        return editTasks;
    }

    /**
     * Matches by display name, one occurrence at a time, so with selection A and existing A,A the
     * second A is reported as removed. Subtasks without a receiver are never reported here.
     */
    private List<TaskRefinementDialogView> getRemovedReceiversFromOverviewChanges(List<TaskReceiver> selectedReceivers) {
        List<TaskRefinementDialogView> deletedReceivers = new LinkedList();
        List<String> tempList = new LinkedList();
        Iterator it = selectedReceivers.iterator();

        while (it.hasNext()) {
            TaskReceiver taskReceiver = (TaskReceiver) it.next();
            tempList.add(taskReceiver.getReceiverDisplayName());
        }

        it = this.taskRefinementClientObject.getAdHocSubtasks().values().iterator();

        while (it.hasNext()) {
            TaskRefinementDialogView taskRefinementDialogView = (TaskRefinementDialogView) it.next();
            if (taskRefinementDialogView.getReceiver() != null) {
                String displayName = taskRefinementDialogView.getReceiver().getReceiverDisplayName();
                if (tempList.contains(displayName)) {
                    tempList.remove(displayName);
                } else {
                    deletedReceivers.add(taskRefinementDialogView);
                }
            }
        }

        return deletedReceivers;
    }

    /**
     * Counterpart of the removal diff: each selected name consumes one existing occurrence, and
     * any surplus selections become new receivers.
     */
    private List<TaskReceiver> getNewReceiversFromOverviewChanges(List<TaskReceiver> selectedReceivers) {
        List<TaskReceiver> newReceivers = new LinkedList();
        List<String> tempList = new LinkedList();
        Iterator it = this.taskRefinementClientObject.getAdHocSubtasks().values().iterator();

        while (it.hasNext()) {
            TaskRefinementDialogView taskRefinementDialogView = (TaskRefinementDialogView) it.next();
            if (taskRefinementDialogView.getReceiver() != null) {
                tempList.add(taskRefinementDialogView.getReceiver().getReceiverDisplayName());
            }
        }

        it = selectedReceivers.iterator();

        while (it.hasNext()) {
            TaskReceiver taskReceiver = (TaskReceiver) it.next();
            String displayName = taskReceiver.getReceiverDisplayName();
            if (tempList.contains(displayName)) {
                tempList.remove(displayName);
            } else {
                newReceivers.add(taskReceiver);
            }
        }

        return newReceivers;
    }

    /**
     * The steps run in the order edit, add, remove, each starting from the success of the one
     * before, after that result has been adopted, so every call sends the latest client object.
     * The chain ends in handleOnSuccessActionAfterChange, or in executeActionIfAny when there is
     * nothing to send.
     */
    private void handleAddRemoveEdit(List<TaskRefinementDialogView> adHocTasksToAdd, List<TaskRefinementDialogView> adHocTasksToRemove, List<TaskRefinementDialogView> editTasks) {
        if (editTasks != null && !editTasks.isEmpty()) {
            Settings.getBpmService().editAdHocTasks(this.taskRefinementClientObject, editTasks,
                    this.tabSessionName,
                    MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()),
                    new CubeAsyncCallback<TaskRefinementClientObject>() {
                        public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
                            TaskRefinementTab.this.taskRefinementClientObject = taskRefinementClientObject;
                            if ((adHocTasksToAdd == null || adHocTasksToAdd.isEmpty()) && (adHocTasksToRemove == null || adHocTasksToRemove.isEmpty())) {
                                TaskRefinementTab.this.handleOnSuccessActionAfterChange(
                                        taskRefinementClientObject);
                            } else {
                                TaskRefinementTab.this.handleAddRemove(adHocTasksToAdd, adHocTasksToRemove);
                            }

                        }
                    });
        } else {
            this.handleAddRemove(adHocTasksToAdd, adHocTasksToRemove);
        }

    }

    private void handleAddRemove(List<TaskRefinementDialogView> tasksToAdd, List<TaskRefinementDialogView> adHocTasksToRemove) {
        if (tasksToAdd != null && !tasksToAdd.isEmpty()) {
            Settings.getBpmService().addNewAdHocTasks(this.taskRefinementClientObject, tasksToAdd,
                    this.tabSessionName,
                    MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()),
                    new CubeAsyncCallback<TaskRefinementClientObject>() {
                        public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
                            TaskRefinementTab.this.taskRefinementClientObject = taskRefinementClientObject;
                            if (adHocTasksToRemove != null
                                    && !adHocTasksToRemove.isEmpty()) {
                                TaskRefinementTab.this.removeAdHocTasks(adHocTasksToRemove);
                            } else {
                                TaskRefinementTab.this.handleOnSuccessActionAfterChange(
                                        taskRefinementClientObject);
                            }

                        }
                    });
        } else if (adHocTasksToRemove != null && !adHocTasksToRemove.isEmpty()) {
            this.removeAdHocTasks(adHocTasksToRemove);
        } else {
            // Nothing changed on the server, so only a pending save or activate runs; otherwise
            // the wait indicator is hidden.
            this.executeActionIfAny();
        }

    }

    /**
     * Input counts as invalid while the receiver panel holds typed text that has not become a
     * selection.
     */
    public boolean isInputValid() {
        return !this.receiverPanel.hasInputValueForSelection();
    }

    /**
     * A pending save takes precedence over a pending activate. Each flag is cleared before its
     * call so that it cannot run twice. Without a pending action, the tab becomes dirty and
     * redraws its overview, grid and ribbon.
     */
    private void handleOnSuccessActionAfterChange(TaskRefinementClientObject taskRefinementClientObject) {
        this.taskRefinementClientObject = taskRefinementClientObject;
        if (this.saveAction) {
            this.saveAction = false;
            this.saveAdHocTaskPlanning();
        } else if (this.activateAction) {
            this.activateAction = false;
            this.activateAdHocSubtasksOnServer();
        } else {
            this.isDirty = true;
            this.fillAdHocSubTasksInformation(this.taskRefinementClientObject,
                    this.receiverInfoTextCheckbox.getState());
            this.refreshGrid();
            getTaskRefinementRibbon().updateRibbonElements();
        }
    }

    private void executeActionIfAny() {
        if (this.saveAction) {
            this.saveAction = false;
            this.saveAdHocTaskPlanning();
        } else if (this.activateAction) {
            this.activateAction = false;
            this.activateAdHocSubtasksOnServer();
        } else {
            MainEntryPoint.hidePleaseWait();
        }

    }

    /**
     * Re-fetches the refinement for the opener session and updates only the stored object and the
     * ribbon; the overview and the grid keep their current content.
     */
    public void updateTaskRefinementClientObject() {
        Settings.getBpmService().getRefinementInformationUpdate(this.taskId, this.openerTabSession,
                MainEntryPoint.get().getCache().getSubSessionName(null),
                RefinementOrigin.DEFAULT, new CubeAsyncCallback<TaskRefinementClientObject>() {
                    public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
                        TaskRefinementTab.this.taskRefinementClientObject = taskRefinementClientObject;
                        TaskRefinementTab.this.getTaskRefinementRibbon().updateRibbonElements();
                    }
                });
    }

    protected boolean hasReceivers() {
        return !this.receiverPanel.isEmpty();
    }

    /**
     * The result is ignored; clear does not wait for the server call to finish.
     */
    @Override
    public void removeRefinementTaskFromCache() {
        Settings.getBpmService().removeRefinementTaskFromCache(this.taskId,
                MainEntryPoint.get().getCache().getSubSessionName(this.getTabSessionName()),
                new CubeAsyncCallback<Void>() {
                    public void onSuccess(Void result) {
                    }
                });
    }

    @Override
    public RefinementOrigin getRefinementOrigin() {
        return RefinementOrigin.DEFAULT;
    }

    /**
     * The opener tab is refreshed and selected. The source tab's opener is refreshed without being
     * selected, and only when it differs from this tab's opener, so the same tab is not refreshed
     * twice.
     */
    private void refreshOpenerTabs() {
        if (this.openerTabSession != null) {
            this.refreshOpenerTab(this.openerTabSession, true);
        }

        if (this.sourceTaskTab != null && this.sourceTaskTab.getOpenerTabSession() != null
                && !this.sourceTaskTab.getOpenerTabSession().equals(this.openerTabSession)) {
            this.refreshOpenerTab(this.sourceTaskTab.getOpenerTabSession(), false);
        }

    }

}

package com.sytavia.cube.client.common.list;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.dms.result.SearchResultFromFavoriteTab;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.listener.gridlistener.EmptyClassicGridListener;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.DeleteInformationObjectsView;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.objects.ResultDialogInfo;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskInformationObjects;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.CubeHandlerWithIdList;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementId;
import com.sytavia.ribbon.client.HasGroupElementId;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ResultComponent extends Composite implements ResizeListener, HasNavigation, IsDestroyable,
        ICommandExecutor<String> {

    /*
     * DataMembers
     */

    protected SimplePanelWithCubeScrollHandler panel = new SimplePanelWithCubeScrollHandler();
    protected FlowPanel mainPanelContainer = new FlowPanel();

    protected SmartResultGrid table;

    protected ResultComponent childResultComponent;

    protected CubeTab cubeTab;
    protected NavigationTabInfo toolbar;

    /**
     * Starts empty rather than null so the session-based lookups never receive null.
     */
    protected String tabSession = "";
    protected String subSessionName;

    protected EmptyClassicGridListener emptyListener = new EmptyClassicGridListener();
    /**
     * Passed this during field initialisation, before the constructor has finished.
     */
    protected RefreshListOnlyCallback refreshCallBack = new RefreshListOnlyCallback(this);

    /**
     * Fetched once when the object is built, so the cache must already be loaded by then.
     */
    private MenuRights menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();

    private ActionHandler actionHandler;
    private ResultDialogInfo resultDialogInfo;
    private boolean disableRibbon = false;

    /**
     * Stays null until handlers are added; cleanup treats null as nothing to remove.
     */
    private List<StateUpdateHandler> gridUpdateHandlers = null;

    public FlowPanel getCustomGridViewParentElement() {
        return mainPanelContainer;
    }

    private boolean showFloatingAdditionalInformation = true;
    private boolean showFloatingActionButton = false;
    private boolean showTimeFilter = true;
    private CubeFloatingElementsManager floatingElementsManager;

    /**
     * Acts on one selected task only; with no selection, several rows or a non-task row nothing is
     * completed.
     */
    public void completeTask(Decision decision, boolean hasComment) {
        TaskState selectedTaskState = getSelectedTaskState();
        if (selectedTaskState != null) {
            List<TaskState> taskStates = new ArrayList<>();
            taskStates.add(selectedTaskState);
            TaskActionsHelper.completeTaskWithSubtaskStateCheck(decision, getTransferObject(), taskStates, hasComment);
        }
    }

    /**
     * Unlike completeTask, this collects every selected task row and skips non-task rows, so the
     * helper may receive an empty list.
     */
    public void assignTasks(TaskReceiver receiver, boolean withoutMessage) {
        List<TaskState> taskStates = new LinkedList<TaskState>();
        for (SmartGridElement element : table.getSelectedGridElements()) {
            if (GuiObjectHelper.isTask(element.getInformationObjectType())) {
                InformationTransferObject informationTransferObject = table
                        .getInformationTransferObject(element.getInformationObjectId());
                if (informationTransferObject instanceof TaskState) {
                    taskStates.add((TaskState) informationTransferObject);
                }
            }
        }
        TaskActionsHelper.assignTasks(getTransferObject(), receiver, withoutMessage, taskStates);
    }

    /**
     * Only possible inside a task tab with BPM support. The task must not be locked by someone
     * else, the id must differ from its current main object, and the task must grant the element's
     * right. A null id throws when a main object is set.
     */
    public boolean canSetAsMainInformationObject(String id, HasGroupElementId element) {
        if (MainEntryPoint.get().getCache().isBpmSupported()) {
            CubeTab cubeTab = CubeTab.getCubeTab(getTabSession());
            if (cubeTab instanceof TaskInformationObjects) {
                TaskClientObject task = ((TaskInformationObjects) cubeTab).getTaskTab().getTask();
                return !task.getLockingStatus().isForeignLocked()
                        && (task.getMainInformationObject() == null || !id.equals(task.getMainInformationObject().getId()))
                        && task.hasRight(element.getGroupElementId());
            }
        }
        return false;
    }

    private void restartProcessInstance() {
        TaskState selectedTaskState = getSelectedTaskState();
        if (selectedTaskState != null) {
            List<TaskState> taskStates = new ArrayList<>();
            taskStates.add(selectedTaskState);
            TaskActionsHelper.restartProcessInstance(getTransferObject(), taskStates);
        }
    }

    private void recallTask() {
        TaskState selectedTaskState = getSelectedTaskState();
        if (selectedTaskState != null) {
            List<TaskState> taskStates = new ArrayList<>();
            taskStates.add(selectedTaskState);
            TaskActionsHelper.recallTask(getTransferObject(), taskStates);
        }
    }

    /**
     * Returns a task only for exactly one selected row; zero or several selected rows, or a single
     * non-task row, give null and the callers then do nothing.
     */
    private TaskState getSelectedTaskState() {
        TaskState taskState = null;
        CrossVector<SmartGridElement> selectedGridElements = table.getSelectedGridElements();
        if (selectedGridElements.size() == 1) {
            InformationTransferObject informationTransferObject = getTable().getInformationTransferObjects()
                    .get(selectedGridElements.get(0).getInformationObjectId());
            if (informationTransferObject instanceof TaskState) {
                taskState = (TaskState) informationTransferObject;
            }
        }
        return taskState;
    }

    public BpmTransferObject getTransferObject() {
        BpmTransferObject transferObject = new BpmTransferObject();
        transferObject.setFromList(true);
        transferObject.setOpenerTabSession(tabSession);
        transferObject.setParentObject(TaskActionsHelper.getParentObject(tabSession));
        transferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(tabSession));
        transferObject.setTabSession(tabSession);
        List<String> taskIds = new LinkedList<>();
        InformationTransferObjects informationTransferObjects = getTable().getInformationTransferObjects();
        for (SmartGridElement gridElement : table.getSelectedGridElements()) {
            String informationObjectId = gridElement.getInformationObjectId();
            // A single selected row that is not a TaskState empties the whole list, so the
            // transfer object carries task ids only when every selected row is a task; mixed
            // selections send none.
            if (!(informationTransferObjects.get(informationObjectId) instanceof TaskState)) {
                taskIds.clear();
                break;
            }
            taskIds.add(informationObjectId);
        }
        transferObject.setTaskIds(taskIds);
        transferObject.setControls(getTaskControlsWhenFromTaskTab(taskIds));
        return transferObject;
    }

    /**
     * Hook for subclasses; returns null here, so a plain result list passes no task controls.
     * Overrides receive the ids gathered in getTransferObject, which may be empty.
     */
    protected Map<String, String> getTaskControlsWhenFromTaskTab(List<String> taskIds) {
        return null;
    }

    public InformationObject createInformationObject(String informationObjectId) {

        InformationObject informationObject = new InformationObject();
        informationObject.setId(informationObjectId);
        informationObject.setIndexOnly(isIndexOnly(informationObjectId));
        informationObject.setWikiDocument(isWikiDocument(informationObjectId));
        informationObject.setType(getTable().getInformationObjectType(informationObjectId));
        informationObject.setCanView(checkViewRightViaOpenButton(informationObjectId));
        informationObject.setStatus(getTable().getStatusForDocId(informationObjectId));
        informationObject.setExternal(isInformationObjectExternal(informationObjectId));
        informationObject.setContentLink(isContentLink(informationObjectId));
        informationObject.setCommentsOnly(isCommentsOnly(informationObjectId));
        return informationObject;
    }

    protected boolean checkViewRightViaOpenButton(String informationObjectId) {
        Map<String, ArrayList<ICubeRibbonElement>> scriptingRibbonElements = getScriptingRibbonElements(informationObjectId);
        List<ICubeRibbonElement> openRibbonElements = scriptingRibbonElements
                .get("displaySeparatly");
        ICubeRibbonElement openRibbonElement = Group.findGroupElement(openRibbonElements, getToolbar().getRibbonType());

        // index-only objects can only be viewed when they are comments-only
        boolean isIndexOnlyWithoutComments = isIndexOnly(informationObjectId) && !isCommentsOnly(informationObjectId);

        // A missing open button does not block viewing; when present it must be both enabled and
        // visible. Wiki and external objects are never viewable this way.
        return canViewInformationObject(informationObjectId, GroupElementId.getGroupElementId("displaySeparatly")) && !isIndexOnlyWithoutComments
                && !isWikiDocument(informationObjectId) && !isInformationObjectExternal(informationObjectId) && (openRibbonElement == null || (openRibbonElement.isEnabled() && openRibbonElement.isVisible()));
    }

    /*
     * Privat methods
     */

    private void executeCustomHandler(CubeHandlerWithIdList customBeforeHandler, CrossVector<String> docIds, List<String> senEMailTasks) {
        // A null handler means nothing runs and the wait indicator is left as it is.
        if (customBeforeHandler != null) {
            List<String> idsToExecuteWith = new ArrayList<>();
            for (String id : docIds) {
                // Ids already listed in senEMailTasks are skipped; a null list skips none.
                if (senEMailTasks != null && senEMailTasks.contains(id)) {
                    continue;
                }
                idsToExecuteWith.add(id);
            }
            // When every id is filtered out the handler is not called, so the wait indicator is
            // hidden here instead of by the handler.
            if (!idsToExecuteWith.isEmpty()) {
                customBeforeHandler.execute(idsToExecuteWith);
            } else {
                MainEntryPoint.hidePleaseWait();
            }
        }
    }

    public boolean isInformationObjectExternal(String informationObjectId) {
        // Before a table exists, or after destroy, every object counts as internal.
        if (table != null) {
            return table.isExternal(informationObjectId);
        }
        return false;
    }

    public boolean hasResultDialogInfo() {
        return resultDialogInfo != null;
    }

    public void setResultDialogInfo(ResultDialogInfo resultDialogInfo) {
        this.resultDialogInfo = resultDialogInfo;
    }

    public ResultDialogInfo getResultDialogInfo() {
        return resultDialogInfo;
    }

    /*
     * Implementation of abstract methods (IsDestroyable)
     */
    @Override
    public void destroy() {
        // References are cleared before the fields are nulled, because the cleaner needs the live
        // objects.
        MemoryCleaner.clearReferences(table, childResultComponent, getResultToolbar(), floatingElementsManager,
                actionHandler, panel);

        table = null;
        childResultComponent = null;
        cubeTab = null;
        emptyListener = null;
        refreshCallBack = null;
        actionHandler = null;
        toolbar = null;
        floatingElementsManager = null;

        // Runs after the fields are nulled; removal goes through removeGridStateUpdateHandler, and
        // the list is then dropped so a second destroy does nothing.
        cleanGridUpdateHandlers();
    }

    private void cleanGridUpdateHandlers() {
        if (gridUpdateHandlers != null) {
            // Each registered handler is removed through the shared removal method rather than by
            // clearing the list directly.
            gridUpdateHandlers.forEach(this::removeGridStateUpdateHandler);
            gridUpdateHandlers = null;
        }
    }

    /**
     * override to trigger actions after initial grid is loaded
     */
    public void executeAfterGridLoaded() {
    }

    public void setDisableRibbon(boolean disableRibbon) {
        this.disableRibbon = disableRibbon;
    }

    public boolean isDisableRibbon() {
        return disableRibbon;
    }

    public void setPrimaryAction(CubeHandler primaryAction) {
        this.primaryAction = primaryAction;
    }

    private CubeHandler primaryAction;

    protected CubeHandler getPrimaryAction() {
        return primaryAction;
    }

    public static void openTask(String taskId, String tabSession) {
        String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
        boolean openExclusively = MainEntryPoint.get().getCache().getUserPreferences(subSession).isWorkItemToBeOpenedExclusively();
        TaskOpenerObject taskOpenerObject = new TaskOpenerObject(taskId, tabSession, openExclusively);
        taskOpenerObject.setPreviewMode(true);
        taskOpenerObject.setCheckExclusiveOpenBasedOnTaskState(true);
        TaskActionsHelper.openTask(taskOpenerObject);
    }

    /**
     * A single id, or none, always gives false; with two or more, all must pass and the loop stops
     * at the first failure.
     */
    public boolean canAutoOpenTasks(CrossVector<String> docIds, GroupElement openSeparateButton) {
        boolean canAutoOpenAll = false;
        if (docIds.size() > 1) {
            for (String id : docIds) {
                canAutoOpenAll = canAutoOpenTask(id, openSeparateButton);
                if (!canAutoOpenAll) {
                    break;
                }
            }
        }
        return canAutoOpenAll;
    }

    public boolean canAutoOpenTask(String id, GroupElement openSeparateButton) {
        // Needs a task object, the global locked-task right and the element right of the given
        // button.
        return isTask(id) && MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights().hasRight("ID_BPMShowTaskLocked") && table.hasElementIdRight(id, openSeparateButton);
    }

    public boolean isShowFloatingAdditionalInformation() {
        return showFloatingAdditionalInformation;
    }

    /**
     * Stores the flag and, if the floating elements already exist, passes it on at once; otherwise
     * it is only kept for later.
     */
    public void setShowFloatingAdditionalInformation(boolean showFloatingAdditionalInformation) {
        this.showFloatingAdditionalInformation = showFloatingAdditionalInformation;
        if (floatingElementsManager != null) {
            floatingElementsManager.setShowFloatingAdditionalInformation(showFloatingAdditionalInformation);
        }
    }

    public boolean isShowFloatingActionButton() {
        return showFloatingActionButton;
    }

    private int getDragMode() {
        // Uses the type of the first checked row only, so it assumes at least one row is checked.
        return table.getInformationObjectType(table.getDocIdOfCheckedRows().elementAt(0));
    }

    public CubeFloatingElementsManager getFloatingElementsManager() {
        return floatingElementsManager;
    }

    /**
     * Returns null unless the table is a preview grid whose owner is a ResultComponentWithPreview.
     */
    public ResultComponentWithPreview getResultComponentWithPreviewIfExists() {
        Object resultComponent = null;
        if (table instanceof SmartResultGridWithDocPreview) {
            SmartResultGridWithDocPreview smartResultGrid = (SmartResultGridWithDocPreview) table;
            if (smartResultGrid.getResultComponent() instanceof ResultComponentWithPreview) {
                resultComponent = smartResultGrid.getResultComponent();
            }
        }
        return (ResultComponentWithPreview) resultComponent;
    }

    private void privilegedDeleteInformationObjectLogically(CrossVector<String> docIdsOfSelectedItems,
                                                            CubeHandlerWithIdList customAfterHandler) {
        // The indicator is hidden in onSuccess; the callback handles only success here.
        MainEntryPoint.showPleaseWait(0);
        Settings.getCommonService().preDeleteInformationObjects(subSessionName, tabSession, null,
                docIdsOfSelectedItems, null, toolbar.getRibbonType(), CubeDeleteOperationType.PRIVILEGED_DELETE_LOGICALLY, new CubeAsyncCallback<DeleteInformationObjectsView>() {

                    @Override
                    public void onSuccess(DeleteInformationObjectsView result) {
                        MainEntryPoint.hidePleaseWait();
                        // A null result just closes the indicator; the delete flow stops without
                        // further steps.
                        if (result != null) {
                            preDeleteInformationObjectsOnSuccess(result, docIdsOfSelectedItems,
                                    customAfterHandler, CubeDeleteOperationType.PRIVILEGED_DELETE_LOGICALLY);
                        }
                    }
                });
    }

    private void privilegedDeleteInformationObjectPhysically(CrossVector<String> docIdsOfSelectedItems,
                                                             CubeHandlerWithIdList customAfterHandler) {
        MainEntryPoint.showPleaseWait(0);
        Settings.getCommonService().preDeleteInformationObjects(subSessionName, tabSession, null,
                docIdsOfSelectedItems, null, toolbar.getRibbonType(), CubeDeleteOperationType.PRIVILEGED_DELETE_PHYSICALLY, new CubeAsyncCallback<DeleteInformationObjectsView>() {

                    @Override
                    public void onSuccess(DeleteInformationObjectsView result) {
                        MainEntryPoint.hidePleaseWait();
                        // Unlike the logical variant, the result goes on without a null check, to
                        // a different handler method.
                        handlePreDeleteInformationObjectsOnSuccess(result, docIdsOfSelectedItems,
                                customAfterHandler, CubeDeleteOperationType.PRIVILEGED_DELETE_PHYSICALLY);
                    }
                });
    }

    public void importFiles(FileList files) {
        // Null or empty drops are ignored; otherwise the files are stored before the quick filing
        // command runs so it can pick them up.
        if (files != null && files.getLength() > 0) {
            HTML5DragAndDropController.setDroppedFiles(files);
            execute("quickFiling");
        }
    }

    public void handleFilterOnChange(String keyValue) {
        // Search tabs handle the filter themselves; other tabs load their settings, set the
        // interval and re-run the search.
        if (cubeTab instanceof SearchMaskTab) {
            ((SearchMaskTab) cubeTab).handleFilterOnChange(keyValue);
        } else if (cubeTab instanceof SearchResultFromFavoriteTab) {
            ((SearchResultFromFavoriteTab) cubeTab).handleFilterOnChange(keyValue);
        } else {
            Settings.getDMSService().getSettingsView(subSessionName, getTabSession(),
                    new CubeAsyncCallback<SettingsView>() {
                        @Override
                        public void onSuccess(SettingsView settingsView) {
                            // keyValue must be numeric text; anything else makes Integer.valueOf
                            // throw inside the callback.
                            settingsView.setTimeFilter(
                                    TimeFilterIntervalType.getTimeFilterIntervalType(Integer.valueOf(keyValue)));
                            // Marks the update as coming from the time filter.
                            settingsView.setTimeFilterAction(true);
                            updateSearchSettings(settingsView);
                        }
                    });
        }

    }

    public void setShowTimeFilter(boolean showTimeFilter) {
        this.showTimeFilter = showTimeFilter;
    }

    public boolean isShowTimeFilter() {
        return showTimeFilter;
    }

    public boolean canShowPreview() {
        // Read from the menu rights fetched when this component was created; later changes to the
        // rights cache are not seen.
        return menuRights.hasRight("ID_ShowDocumentPreview");
    }

    public interface StateUpdateHandler {

        /**
         * Called with the grid state before and after an update.
         */
        void onResulStateUpdate(CubeSmartGridState oldState, CubeSmartGridState newState);

    }
}

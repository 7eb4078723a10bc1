package com.sytavia.cube.server.workflow.bpm;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IInformationObjectLinks;
import com.sytavia.blueline.bpm.IBpmDatabase;
import com.sytavia.blueline.bpm.IDependency;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.RefinementMethod;
import com.sytavia.blueline.bpm.State;
import com.sytavia.blueline.bpm.TaskMetaType;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.blueline.metaDataComponents.CommentsPaneLocation;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskDisplay;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.FilingClientObjectsHelper;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.BpmServiceImpl;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.doxis4.AddInDefintionForInformationObject;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.sedna.client.bluelineimpl.bpm.TaskDefinition;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class BpmHelperForCSB {

    private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

    /**
     * Builds the client view of a task. If the task is null, an empty TaskClientObject is returned
     * with nothing filled in. Display settings are layered: extension tabs first, then the process
     * display overrides them, then scripting overrides both.
     */
    public static TaskClientObject prepareTaskForOpen(CubeTaskObject paCubeTaskObject, boolean paTakeFollowingReminderTaskOnProgress, WebSession paSession, String paTabSessionName) throws EvitaWebException {
        TaskClientObject lTaskClientObject = new TaskClientObject();
        ITask lTask = paCubeTaskObject.getTask();

        if (null != lTask) {
            // Runs first so the display is built from current server data. If the task has
            // vanished, the client object is flagged unavailable and building goes on.
            refreshTaskAndCheckForExistance(paSession, lTask, lTaskClientObject);

            FavoriteHelper.addTask2MRUList(paSession, lTask);

            TaskScripting lTaskScripting = paCubeTaskObject.getScripting();
            IProcessDisplay lProcessDisplay = paCubeTaskObject.getProcessDisplay();
            TaskDisplay lTaskDisplay = lTaskClientObject.getTaskDisplay();
            // collect custom tabs provided by extensions
            ServiceRegistry.registry().getExtentionManager().findCustomTabs(lTaskClientObject.getTaskDisplay().getCustomTabs(), paSession.getDoxisServer(), lTask, AddInDefintionForInformationObject.AddInInformationObjectType.TASK, paSession.getSubSessionName(), paTabSessionName);

            // overwrite with one from the processDisplay if exists
            if (null != lProcessDisplay) {
                // Must run before the scripting step, because scripting values take precedence
                // over the process display.
                fillProcessDisplay(paSession, lTask, lProcessDisplay, lTaskDisplay);
            }

            // overwrite with one from the scripting if exists
            if (null != lTaskScripting) {
                fillProcessDisplayFromScripting(lTaskScripting, lTaskDisplay);
                // add custom ribbon commands from scripting
                lTaskClientObject.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(lTaskScripting, lTaskScripting.getRibbon()));
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(lTaskDisplay);
            }

            // Set list types to be displayed in the result list of the user interface.
            if (null != lProcessDisplay) {
                setResultListTypes(lProcessDisplay, lTaskDisplay, paSession);
            }

            // Locking, accepting and seen-marking happen before read-only is decided, because a
            // lock held by another user forces read-only even when the task object itself is
            // writable.
            TaskLockingStatus lTaskLockingStatus = handleLockAcceptSeen(paCubeTaskObject,
                    paTakeFollowingReminderTaskOnProgress, paSession);
            lTaskClientObject.setReadOnly(paCubeTaskObject.isReadonly() || lTaskLockingStatus.isForeignLocked());
            lTaskClientObject.setLockingStatus(lTaskLockingStatus);

            // information objects of the tasks (client side - !!)
            InformationObjectHelper.fillTaskTransferObject(paSession, lTaskClientObject, paCubeTaskObject.getTask(), -1,
                    IBasicConfiguration.Context.TASK);

            // main information object
            String lMainInformationObjectId = getMainInformationObjectId(paSession, lTask);
            if (lMainInformationObjectId != null) {
                lTaskClientObject.setMainInformationObject(InformationObjectHelper
                        .createClientInformationObject(null, lMainInformationObjectId, paSession));
            }

            setPossibleFilingClassesState(paSession, paCubeTaskObject, lTaskClientObject);

            setComments(lTask, lTaskDisplay, paSession);

            setFeeds(paCubeTaskObject, lTaskDisplay, paSession);

            // setting ratings, if supported
            setRatings(lTask, lTaskDisplay, paSession);

            lTaskClientObject.setExtensionObject(ServiceRegistry.registry().getExtentionManager().loadTaskMetaDataExtension(paSession, lTask, paTabSessionName));
            // These four settings come from the process type of the task's process instance, not
            // from the process display, so they apply even when no display is configured.
            lTaskClientObject.setQuickFilingMode(FilingClientObjectsHelper.getCubeQuickFilingMode(lTask.getProcessInstance().getProcessType().getQuickFilingMode()));
            lTaskClientObject.setClipboardFilingMode(FilingClientObjectsHelper.getCubeClipboardFilingMode(lTask.getProcessInstance().getProcessType().getClipboardFilingMode()));
            lTaskClientObject.setQuickFilingSupported(lTask.getProcessInstance().getProcessType().isQuickFilingSupported());
            lTaskClientObject.setFilingEnvironmentSupported(lTask.getProcessInstance().getProcessType().isFilingEnvironmentSupported());

            if (lProcessDisplay != null) {
                lTaskClientObject.setEnableRefinementInSubtasksRibbon(RefinementMethod.REFINE_DIALOG_OR_TASK_LIST.equals(lProcessDisplay.getRefinementMethod()));
            }

            // A null process display is allowed here. In that case the default position falls back
            // to the user preference.
            lTaskClientObject.setCommentsScreenPositionSelection(getTaskCommentsScreenPositionSelection(paSession, lProcessDisplay));
            lTaskClientObject.setCommentsScreenPositionDefault(getTaskCommentsScreenPositionDefault(paSession, lProcessDisplay));
            lTaskClientObject.setCommentsScreenPositionDefaultSelected(isTaskCommentsScreenPositionDefaultSelected(paSession));
        }
        return lTaskClientObject;
    }

    private static boolean isTaskCommentsScreenPositionDefaultSelected(WebSession paSession) {
        ScreenPosition lScreenPosition = paSession.getUserPreferences().getTaskCommentsPosition();
        return ScreenPosition.DEFAULT.equals(lScreenPosition);
    }

    /**
     * The user preference wins unless it is DEFAULT. In that case the process display's pane
     * location is used, or the user's default position when the display gives none.
     */
    private static ScreenPosition getTaskCommentsScreenPositionSelection(WebSession paSession, IProcessDisplay paProcessDisplay) {
        ScreenPosition lScreenPosition = paSession.getUserPreferences().getTaskCommentsPosition();
        if (ScreenPosition.DEFAULT.equals(lScreenPosition)) {
            lScreenPosition = getTaskCommentsScreenPositionDefault(paSession, paProcessDisplay);
        }
        return lScreenPosition;
    }

    /**
     * BOTTOM and RIGHT map one-to-one. Any other pane location, or a missing display, falls back
     * to the user's default comments position.
     */
    private static ScreenPosition getTaskCommentsScreenPositionDefault(WebSession paSession, IProcessDisplay paProcessDisplay) {
        ScreenPosition lScreenPosition = null;
        if (null != paProcessDisplay) {
            CommentsPaneLocation lCommentsPaneLocation = paProcessDisplay.getCommentsPaneLocation();
            if (CommentsPaneLocation.BOTTOM.equals(lCommentsPaneLocation)) {
                lScreenPosition = ScreenPosition.BOTTOM;
            } else if (CommentsPaneLocation.RIGHT.equals(lCommentsPaneLocation)) {
                lScreenPosition = ScreenPosition.RIGHT;
            } else {
                // user preference default
                lScreenPosition = paSession.getUserPreferences().getDefaultCommentsScreenPosition();
            }
        } else {
            // if no processdisplay from task or processtype is defined
            lScreenPosition = paSession.getUserPreferences().getDefaultCommentsScreenPosition();
        }
        return lScreenPosition;
    }

    /**
     * Only the values 5, 2, 0 and -2 have a label. Any other priority gives an empty string, not
     * an error. For example, 2 gives the localized "high" text and 1 gives "".
     */
    public static String priorityMapper(int priority, WebSession paSession) {
        String prioName = "";
        if (5 == priority) {
            prioName = EvitaWebHelper.getLocalizedText(paSession.getLocalization(), "TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH");
        } else if (2 == priority) {
            prioName = EvitaWebHelper.getLocalizedText(paSession.getLocalization(), "TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH");
        } else if (-2 == priority) {
            prioName = EvitaWebHelper.getLocalizedText(paSession.getLocalization(), "TXT_DLG_TASK_APPOINTMENT_PRIO_LOW");
        } else if (0 == priority) {
            prioName = EvitaWebHelper.getLocalizedText(paSession.getLocalization(), "TXT_DLG_TASK_APPOINTMENT_PRIO_NORMAL");
        }
        return prioName;
    }

    /**
     * Refreshes the task mask metadata of the given client object
     *
     * @param paClientObject The client object to be refreshed
     * @param paTabSession   The tab session
     * @param paSession      The session
     */
    public static void refreshMetadata(TaskClientObject paClientObject, String paTabSession, WebSession paSession) throws EvitaWebException {
        // Nothing is refreshed when the task is no longer in the session. The mask is reloaded
        // only for controls the client already has, and only when the user may edit: a local root
        // task or a task locked by this user.
        CubeTaskObject lTaskObj = CubeTaskObject.getTaskSessionObject(paSession, paClientObject.getId());
        if (null != lTaskObj) {
            TaskMaskComponent lTaskMaskComponent = lTaskObj.getTaskMaskComponent();
            if ((null != paClientObject.getMetadata().getControlMap()) && (lTaskObj.isLocalProcessInstanceRootTask() || getTaskLockingStatus(paSession, lTaskObj.getTask()).isLockedByMe())) {
                lTaskMaskComponent.refreshMetadata();
                paClientObject.getMetadata().setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(paTabSession, lTaskObj.getTaskMaskComponent(), false));
            }
        }
    }

    /**
     * If the refresh fails, the caller only learns whether the task is gone. A missing task is
     * reported by marking the state unavailable, while any other failure is rethrown. Dirty tasks
     * are never refreshed, so unsaved local edits are kept.
     */
    public static void refreshTaskAndCheckForExistance(WebSession paSession, ITask paTask, TaskState paTaskState) {
        try {
            // Refreshing a dirty task would discard the user's pending changes.
            if (!paTask.isDirty()) {
                paTask.refresh();
            }
        } catch (BlueLineException e) {
            // check if the task still exists
            if (null == paSession.getWorkflowSessionCSB().getWorkflowService().findTask(paTask.getID())) {
                // task does not exist anymore or is somehow invalid
                paTaskState.setAvailable(false);
            } else {
                // exception is thrown again, if task still exists
                throw e;
            }
        }
    }

    /**
     * Removes each given ad-hoc definition from the task, depth first: sub-definitions go before
     * the definition itself, and its incoming and outgoing dependencies go before it is detached.
     * The list is copied to an array first because removing a definition from the task can change
     * the list being iterated.
     */
    public static void removeAdhocTaskDefinitionsAndDependencies(ITask paTask, List<ITaskDefinition> paTaskDefinitionsList) {
        ITaskDefinition[] lTaskDefinitionsArray = paTaskDefinitionsList.toArray(new ITaskDefinition[0]);
        for (ITaskDefinition lTaskDefinitionToRemove : lTaskDefinitionsArray) {
            ITaskDefinition lTaskDefinition = lTaskDefinitionToRemove;
            // remove subTaskDefinitions recursively
            if (null != lTaskDefinition.getLoadedSubTaskDefinitions() && !lTaskDefinition.getLoadedSubTaskDefinitions().isEmpty()) {
                // Recursion runs against the definition's own ad-hoc task, so nested definitions
                // are detached from their parent task and not from paTask.
                removeAdhocTaskDefinitionsAndDependencies(lTaskDefinition.getAdhocTask(), lTaskDefinition.getLoadedSubTaskDefinitions());
            }
            // remove dependencies to it
            removeDependencies(paTask, lTaskDefinition.getLoadedIncomingDependencies());
            // remove dependencies from it
            removeDependencies(paTask, lTaskDefinition.getLoadedOutgoingDependencies());
            // remove subtask definition
            paTask.removeAdhocSubTaskDefinition(lTaskDefinition);
            // Workflow type back to human task if there aren't any remaining (!)
            // subTaskdefinitions
            if (paTask.getLoadedAdhocSubTaskDefinitions().isEmpty()) {
                paTask.setWorkflowType(WorkflowType.HUMAN_TASK);
            } else {
                boolean lAllElementsRemoved = true;
                // check if all adhoc definitions are marked as deleted
                List<ITaskDefinition> lTaskDefinitionsList = (List<ITaskDefinition>) (List) paTask.getLoadedAdhocSubTaskDefinitions();
                for (ITaskDefinition taskDefinitionLoop : lTaskDefinitionsList) {
                    if (!State.REMOVED.equals(taskDefinitionLoop.getState())) {
                        lAllElementsRemoved = false;
                    }
                }
                if (lAllElementsRemoved) {
                    paTask.setWorkflowType(WorkflowType.HUMAN_TASK);
                }
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("adhoc subtask removed id:" + lTaskDefinition.getID() + getCodeStringForLog(lTaskDefinition.getCode()));
            }
        }
    }

    /**
     * IDs that do not match an information object of the task are ignored. Matches are collected
     * first and unlinked afterwards, so the task's own map is not changed while it is being
     * iterated.
     */
    public static void removeInformationObjectFromList(String paTabSessionName, List<String> paInformationObjectIDsToRemove, WebSession paSession) {
        CubeTaskObject lCubeTaskObject = CubeTaskObject.getTaskSessionObject(paSession, paTabSessionName);
        List<IInformationObject> lInformationObjectsToRemove = new LinkedList<>();
        for (IInformationObject loopInformationObject : lCubeTaskObject.getInformationObjects().values()) {
            for (String loopInformationObjectID : paInformationObjectIDsToRemove) {
                if (loopInformationObjectID.equals(loopInformationObject.getID())) {
                    lInformationObjectsToRemove.add(loopInformationObject);
                }
            }
        }
        // remove information objects taken as parameter from our list
        IInformationObjectLinks lInformationObjectLinks = lCubeTaskObject.getTask().getProcessInstance().findInformationObjectLinks();
        for (IInformationObject linkRemoveLoop : lInformationObjectsToRemove) {
            lInformationObjectLinks.removeInformationObject(linkRemoveLoop.getID(), true);
        }
    }

    /**
     * Reverts unsaved local edits on a saved ad-hoc definition. ADDED incoming dependencies are
     * dropped, REMOVED ones are re-added, and a REMOVED mark on the definition is cleared. Only
     * incoming dependencies are handled here.
     */
    public static void removeLocalChangesOfSavedAdhocTasks(ITask paTask, ITaskDefinition paTaskDefinition) {
        // Copied to an array because removing or adding dependencies changes the loaded list
        // during the loop.
        IDependency[] lRemoveable = paTaskDefinition.getLoadedIncomingDependencies().toArray(new IDependency[0]);
        for (IDependency lDependencyLoop : lRemoveable) {
            // Dependency was locally added by the user and has to be removed
            if (State.ADDED.equals(lDependencyLoop.getState())) {
                paTask.removeAdhocDependency(lDependencyLoop);
            }
            // Dependency was locally deleted by the user and has to be restored
            if (State.REMOVED.equals(lDependencyLoop.getState())) {
                paTask.addNewAdhocDependency(lDependencyLoop.getSourceTaskDefinition(), lDependencyLoop.getDestinationTaskDefinition());
            }
        }
        // If TD was marked as deleted the mark is reset
        if (State.REMOVED.equals(paTaskDefinition.getState())) {
            ((TaskDefinition) paTaskDefinition).setState(null);
        }
        // Refresh runs last so the ad-hoc task reloads its state after the local dependency and
        // state changes.
        paTaskDefinition.getAdhocTask().refresh();
    }

    /**
     * Discards unsaved changes by refreshing the task and rebuilding the main object, comments,
     * feeds, ratings, linked objects and metadata. If the refresh fails because the task no longer
     * exists, the client object is marked unavailable instead of throwing.
     */
    public static void resetTaskChanges(WebSession paSession, CubeTaskObject paCubeTaskObject, TaskClientObject paTaskClientObject, BpmTransferObject paTransferObject) throws EvitaWebException {
        try {
            ITask lTask = paCubeTaskObject.getTask();
            lTask.refresh();
            // main information objects
            String lMainInformationObjectId = getMainInformationObjectId(paSession, lTask);
            if (lMainInformationObjectId != null) {
                paTaskClientObject.setMainInformationObject(InformationObjectHelper
                        .createClientInformationObject(null, lMainInformationObjectId, paSession));
            }

            setComments(lTask, paTaskClientObject.getTaskDisplay(), paSession);

            setFeeds(paCubeTaskObject, paTaskClientObject.getTaskDisplay(), paSession);

            setRatings(lTask, paTaskClientObject.getTaskDisplay(), paSession);

            // information objects of the tasks (client side - !!)
            InformationObjectHelper.fillTaskTransferObject(paSession, paTaskClientObject, lTask, -1,
                    IBasicConfiguration.Context.TASK);

            refreshMetadata(paTaskClientObject,paTransferObject.getTabSession(),paSession);
        } catch (BlueLineException e) {
            // check if the task still exists
            if (null == paSession.getWorkflowSessionCSB().getWorkflowService().findTask(paCubeTaskObject.getTaskId())) {
                // task does not exist anymore or is somehow invalid
                paTaskClientObject.setAvailable(false);
            } else {
                // exception is thrown again, if task still exists
                throw e;
            }
        }
    }

    /**
     * Adds a non-executable CC task for the workbasket and commits the whole process instance at
     * once. Its name is the localized CC label plus the origin task name, for example "CC:
     * Review". A null origin name gives "CC: ".
     */
    public static void sendTaskCc(final ITask paTask, IWorkbasket paWorkbasket, String paComment, WebSession paSession) {
        // create a receiver object for the workbasket
        IReceivers lReceivers = paSession.getWorkflowSessionCSB().getWorkflowService().createReceivers(paWorkbasket);
        // create the informational task
        ITask lCcTask = paTask.getProcessInstance().addNonExecutableTask(TaskMetaType.CC,
                lReceivers);
        lCcTask.setUserInfo(paComment);
        String lbase = EvitaWebHelper.getLocalizedText(paSession.getLocalization(), "TXT_CC");
        String lorigin = paTask.getTaskDefinition().getName();
        if (lorigin == null) {
            lorigin = "";
        }

        lCcTask.getTaskDefinition().setName(lbase + ": " + lorigin);
        lCcTask.getProcessInstance().commit();
    }

    public static void setComments(ITask paTask, TaskDisplay paTaskDisplay, WebSession paSession) {
        // Comments need three things: the process type must allow COMMENT items, the server must
        // be 3.1 or higher, and the user must hold ID_BPMShowTaskComments.
        boolean lVersion03_01 = paSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
        boolean lShowTaskCommentsRight = paSession.checkRight("ID_BPMShowTaskComments");
        paTaskDisplay.setShowComments(paTask.getProcessInstance().getProcessType().isAdditionalItemTypeAllowed(AdditionalItemType.COMMENT) && lVersion03_01 && lShowTaskCommentsRight);
    }

    /**
     * Feeds use the same version and right gate as comments. They show only when at least one feed
     * entry type survives filtering by process display, by allowed additional items, and by
     * rights.
     */
    public static void setFeeds(CubeTaskObject taskObject, TaskDisplay paTaskDisplay, WebSession paSession) throws EvitaWebException {
        boolean lVersion03_01 = paSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
        boolean lShowTaskCommentsRight = paSession.checkRight("ID_BPMShowTaskComments");
        if (lVersion03_01 && lShowTaskCommentsRight) {
            ITask lTask = taskObject.getTask();
            List lFeedEntryTypesDefinedInProcessDisplay = FeedEntryHelper.getFeedEntryTypesForProcessDisplay(FeedEntryHelper.getProcessDisplayFeedEntryCategory(taskObject.getProcessDisplay()));
            FeedEntryHelper.restrictFeedEntriesBasedOnAllowedAdditionalElements(lFeedEntryTypesDefinedInProcessDisplay, lTask.getProcessType());
            FeedEntryHelper.restrictFeedEntriesBasedOnRights(lFeedEntryTypesDefinedInProcessDisplay, paSession, lTask);
            paTaskDisplay.setCanShowFeeds(!lFeedEntryTypesDefinedInProcessDisplay.isEmpty());
        } else {
            paTaskDisplay.setCanShowFeeds(false);
        }
    }

    /**
     * Unlike comments, ratings need no user right, only an allowed RATING item type and a 3.1 or
     * higher server.
     */
    public static void setRatings(ITask paTask, TaskDisplay paTaskDisplay, WebSession paSession) {
        boolean lVersion03_01 = paSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
        paTaskDisplay.setShowRatings(paTask.getProcessInstance().getProcessType().isAdditionalItemTypeAllowed(AdditionalItemType.RATING) && lVersion03_01);
    }

    /**
     * All five setters append to one shared builder, so a single debug line describes every result
     * list type.
     */
    public static void setResultListTypes(final IProcessDisplay paProcessDisplay, final TaskDisplay paTaskDisplay, WebSession paSession) {
        StringBuilder lDebugString = new StringBuilder();
        setResultListTypeProcessOverview(paProcessDisplay, paTaskDisplay, paSession, lDebugString);
        setResultListTypeTaskList(paProcessDisplay, paTaskDisplay, paSession, lDebugString);
        setResultListTypeDocumentList(paProcessDisplay, paTaskDisplay, paSession, lDebugString);
        setResultListTypeDocumentLinks(paProcessDisplay, paTaskDisplay, paSession, lDebugString);
        setResultListTypeReferencingDocuments(paProcessDisplay, paTaskDisplay, paSession, lDebugString);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(lDebugString);
        }

    }

    /**
     * A workbasket is valid only if it is active and lists the process type's default database
     * among its allowed BPM databases. A process type with no default database is never valid.
     */
    public static boolean isStartupWorkbasketValidForProcessType(IWorkbasket paWorkbasket, IProcessType paProcessType) {
        boolean lWorkbasketValidForProcessType = false;

        if (paWorkbasket != null && paWorkbasket.isActive()) {
            IDatabase lDefaultDatabase = paProcessType.getDefaultDatabase();

            if (lDefaultDatabase != null) {
                Iterator lAllowedDatabases = paWorkbasket.getAllowedBpmDatabases().iterator();

                while (lAllowedDatabases.hasNext()) {
                    IBpmDatabase lAllowedDatabase = (IBpmDatabase) lAllowedDatabases.next();
                    if (lDefaultDatabase.getDatabaseID().equals(lAllowedDatabase.getDatabaseID())) {
                        lWorkbasketValidForProcessType = true;
                        break;
                    }
                }
            }
        }

        return lWorkbasketValidForProcessType;
    }


    /**
     * Return the adhoc ITask list of the given task definitions, sorted by
     * {@link BpmHelperForCSB#compareAdHocTasks(ITask, ITask)}
     *
     * @param paListOfTaskDefinitions the task definitions
     * @return sorted list of ITask instances
     */
    public static List<ITask> sortAdHocTasks(List<ITaskDefinition> paListOfTaskDefinitions) {
        List<ITask> adhocTasks = new LinkedList<>();
        Iterator<ITaskDefinition> i = paListOfTaskDefinitions.iterator();
        while (i.hasNext()) {
            ITaskDefinition taskDefinition = i.next();
            adhocTasks.add(taskDefinition.getAdhocTask());
        }
        adhocTasks.sort(BpmHelperForCSB::compareAdHocTasks);
        return adhocTasks;
    }

    /**
     * Returns the process instance ID only when an archived task's instance was unlocked by this
     * call. Otherwise it returns null. The session entry, the tab cache and the local task ID are
     * cleared whenever the task object is found, whether or not anything was unlocked.
     */
    public static String unlockAndClearImpl(String taskId, String tabSessionName, WebSession session) {

        String lProcessInstanceId = null;

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("unlockAndClearImpl was called for taskId[" + taskId + "] tabSessionName[" + tabSessionName + "] subSession[" + session.getSubSessionName() + "]\n");
        }

        CubeTaskObject lCubeTaskObject = CubeTaskObject.getTaskSessionObject(session, taskId);

        if (lCubeTaskObject != null) {
            // synchronize on the process instance so that concurrent requests
            // for the same process instance are handled one at a time
            synchronized (lCubeTaskObject.getTask().getProcessInstance()) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("cubeTaskObject was found for taskId[" + taskId + "]\n");
                }
                // unlock the referenced task
                if (lCubeTaskObject.isArchivedTask()) {

                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("cubeTaskObject.isArchivedTask()[" + lCubeTaskObject.isArchivedTask() + "] for taskId[" + taskId + "]\n");
                    }

                    ITask lTaskToUnLock = lCubeTaskObject.getTask();
                    // unlock the process instance only if it is locked by me and not locked by another task
                    if (BpmHelperForCSB.isLockedByMe(lTaskToUnLock, session) && !BpmHelperForCSB.isProcessInstanceLockedByOtherTask(lTaskToUnLock, session)) {
                        try {
                            BpmHelperForCSB.unlockProcessInstance(lTaskToUnLock, session);
                        } catch (BlueLineException e) {
                            // check if the task still exists
                            if (null != session.getWorkflowSessionCSB().getWorkflowService().findTask(lTaskToUnLock.getID())) {
                                // exception is thrown again, if task still exists
                                LOGGER.debug("", e);
                                // A failed unlock is swallowed only when the task no longer
                                // exists. In that case the process instance ID is still returned.
                                throw e;
                            }
                        }
                        lProcessInstanceId = lTaskToUnLock.getProcessInstanceID();
                    }
                }

                // clear the task
                CubeTaskObject.removeTaskSessionObject(session, taskId);

                if (tabSessionName != null) {
                    session.removeTabFromCache(tabSessionName);
                }

                // remove task id from local task list
                session.getWorkflowSessionCSB().getLocalTasks().remove(taskId);
            }
        } else {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Can't find CubeTaskObject for taskId[" + taskId + "] unlock process instance not possible.\n");
            }
        }

        return lProcessInstanceId;
    }

}

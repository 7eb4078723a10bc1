package com.sytavia.cube.server.workflow.bpm;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IInformationObjectLinks;
import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.ProcessDisplayOverviewItem;
import com.sytavia.blueline.bpm.IDependency;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.RefinementType;
import com.sytavia.blueline.bpm.State;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cube.client.workflow.task.TaskDisplay;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.BpmServiceImpl;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPlanningDialogImpl;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;
import com.sytavia.foldermanager.IFolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;

public class BpmHelperForCSB {

    private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

    private static final String NEW_ID = "<new>";

    public static final int PRIO_VALUE_VERY_HIGH = 5;
    public static final int PRIO_VALUE_HIGH = 2;
    public static final int PRIO_VALUE_NORMAL = 0;
    public static final int PRIO_VALUE_LOW = -2;

    private BpmHelperForCSB() {
    }

    /**
     * Links the objects to the task's process and runs the task scripting first.
     */
    public static ScriptingActionObject addArchivedInformationObjectToTask(List<IInformationObject> infoObjects,
                                                                           CubeTaskObject taskObject, String scriptParameter, WebSession session) throws EvitaWebException {
        return addArchivedInformationObjectToTask(infoObjects, taskObject, scriptParameter, session, true);
    }

    public static ScriptingActionObject addArchivedInformationObjectToTask(final List<IInformationObject> infoObjects,
                                                                           final CubeTaskObject taskObject, final String scriptParameter, WebSession session,
                                                                           boolean executeScriptingAfterWards) throws EvitaWebException {
        ScriptingActionObject resp = null;
        List<IInformationObject> infoObjectsToAdd = new LinkedList<>();
        // Copied into a new list so scripting can change the objects to add without touching the
        // caller's list.
        infoObjectsToAdd.addAll(infoObjects);
        IBasicAction action = null;
        // Scripting runs only when requested and present; its action can veto linking through
        // isStopFurtherAction, while a null action lets linking proceed.
        if (executeScriptingAfterWards && taskObject.getScripting() != null) {
            action = taskObject.getScripting().onInformationObjectAdd(null, null, -1, infoObjectsToAdd);
            resp = CubeHelper.getScriptingActionObject(session, scriptParameter, taskObject.getScripting(), action);
        }
        // Linking happens even when scripting is skipped, since a null action is not a stop.
        if (!ScriptingHelper.isStopFurtherAction(action)) {
            IProcessInstance pi = taskObject.getTask().getProcessInstance();
            if (pi != null) {
                IInformationObjectLinks objectLinks = pi.findInformationObjectLinks();
                // Stays empty unless at least one object is newly linked, which stops the main
                // object being reset when every object was already present.
                String mainId = "";
                // only add objects that are not linked to the process yet

                for (IInformationObject io : infoObjectsToAdd) {
                    if (!BpmHelperForCSB.checkIfInformationObjectExistsInTask(io, objectLinks)) {
                        objectLinks.addInformationObject(io.getID());
                        // Holds the id of the last object added; it is only used when the process
                        // ends up with exactly one link.
                        mainId = io.getID();
                    }
                }

                // a single linked object becomes the main information object
                if (objectLinks.getLinks() != null && objectLinks.getLinks().size() == 1
                        && !mainId.isEmpty()) {
                    pi.setMainInformationObjectID(mainId);
                }
            }
        }
        // Null when scripting did not run.
        return resp;
    }

    /**
     * Each precondition id is looked up first among session local tasks, then among the loaded ad
     * hoc sub task definitions of newTask; ids found in neither are skipped silently.
     */
    public static void addDependencies(ITask newTask, List<String> preConditionList, ITaskDefinition taskDef,
                                       WebSession session) {
        for (String input : preConditionList) {
            ITask existingTask = session.getWorkflowSessionCSB().getLocalTasks().get(input);
            if (null != existingTask) {
                // use existing sub task
                newTask.addNewAdhocDependency(existingTask.getTaskDefinition(), taskDef);
            } else {
                // use new sub task
                for (ITaskDefinition taskDefinition : newTask.getLoadedAdhocSubTaskDefinitions()) {
                    // No break, so every loaded definition whose ad hoc task id matches gets a
                    // dependency.
                    if (taskDefinition.getAdhocTask().getID().equals(input)) {
                        newTask.addNewAdhocDependency(taskDefinition, taskDef);
                    }
                }
            }
        }
    }

    /**
     * Creates an ad hoc human sub task under fromTask from the dialog values and records it in the
     * session.
     */
    public static void addNewAdHocTask(ITask fromTask, TaskRefinementDialogView task, WebSession session) {
        ITaskDefinition adHocTask = fromTask.addNewAdhocSubTaskDefinition();
        // Ad hoc sub tasks with dependencies need the parent to run as a DEPENDENCY workflow, so
        // the parent type is switched if needed.
        if (!WorkflowType.DEPENDENCY.equals(fromTask.getWorkflowType())) {
            fromTask.setWorkflowType(WorkflowType.DEPENDENCY);
        }
        // The random UUID serves both as the code and as the local task key, letting later edits
        // and dependency lookups find this not yet stored task.
        String uuid = UUID.randomUUID().toString();
        adHocTask.setCode(uuid);
        adHocTask.setName(task.getName());
        adHocTask.setWorkflowType(WorkflowType.HUMAN_TASK);
        adHocTask.setReceivers(getReceiver(task.getReceiver(), session));
        adHocTask.setAllowedRefinement(RefinementType.ADHOC);
        adHocTask.setAutomaticallyStartSubTasks(true);
        adHocTask.setAutoCompletionRule(null);
        adHocTask.setSubject(task.getSubject());
        adHocTask.setOptional(task.isOptional());
        adHocTask.getAdhocTask().setUserInfo(task.getInfoText());

        // An empty selection leaves the definition's decision definitions as they are.
        if (!task.getSelectedDecisionDefinitions().isEmpty()) {
            adHocTask.setDecisionDefinitions(
					getDecisionDefinitionSetByIds(task.getSelectedDecisionDefinitions(), session));
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("adhoc subtask added id:" + adHocTask.getID() + getCodeStringForLog(adHocTask.getCode()));
        }

        // add dependencies
        addDependencies(fromTask, task.getDependencyList(), adHocTask, session);

        // Registered after the dependencies are added, so a new task cannot be chosen as its own
        // precondition.
        session.getWorkflowSessionCSB().getLocalTasks().put(uuid, adHocTask.getAdhocTask());
    }

    /**
     * Objects of any type other than document, task or folder are never treated as already linked.
     */
    public static boolean checkIfInformationObjectExistsInTask(IInformationObject io,
                                                               IInformationObjectLinks linkedEntries) {
        switch (io.getInformationObjectType()) {
            case DOCUMENT:
                return checkIfDocumentExistsInObjectList((IDocument) io, linkedEntries);
            case TASK:
                return checkIfTaskExistsInObjectList((ITask) io, linkedEntries);
            case FOLDER:
                return checkIfFolderExistsInObjectList((IFolder) io, linkedEntries);
            default:
                return false;
        }
    }

    /**
     * An empty id does nothing; runtime failures are logged, not thrown, so cleanup never aborts
     * the caller.
     */
    public static void cleanupLocalProcessInstance(WebSession session, String id) {
        try {
            if (!id.isEmpty()) {
                CubeTaskObject.removeTaskSessionObject(session, id);
                session.getWorkflowSessionCSB().getLocalTasks().remove(id);
            }
        } catch (RuntimeException e) {
            LOGGER.error("Error in cleanupLocalProcessInstance", e);
        }
    }

    /**
     * Finds the definition among session local tasks first, then among the loaded ad hoc sub task
     * definitions; if neither matches, nothing changes.
     */
    public static void editAdHocTask(ITask fromTask, TaskRefinementDialogView task, WebSession session) {
        ITaskDefinition editTask = null;
        ITask adHocTask = session.getWorkflowSessionCSB().getLocalTasks().get(task.getId());
        if (adHocTask != null) {
            editTask = adHocTask.getTaskDefinition();
        } else {
            // No break, so the last matching definition wins.
            for (ITaskDefinition taskDefinition : fromTask.getLoadedAdhocSubTaskDefinitions()) {
                if (task.getId().equals(taskDefinition.getAdhocTask().getID())) {
                    editTask = taskDefinition;
                }
            }
        }
        if (editTask != null) {
            editTask.setName(task.getName());
            editTask.setReceivers(getReceiver(task.getReceiver(), session));
            editTask.setSubject(task.getSubject());
            editTask.setOptional(task.isOptional());
            editTask.getAdhocTask().setUserInfo(task.getInfoText());

            // An empty selection keeps the existing decision definitions instead of clearing them.
            if (!task.getSelectedDecisionDefinitions().isEmpty()) {
                editTask.setDecisionDefinitions(
                        getDecisionDefinitionSetByIds(task.getSelectedDecisionDefinitions(), session));
            }

            // update dependencies
            editTaskDependencies(fromTask, task.getDependencyList(), editTask, session);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(
                        "adhoc subtask edited id:" + editTask.getID() + getCodeStringForLog(editTask.getCode()));
            }
        }
    }

    /**
     * Keeps the incoming dependencies of taskDef in line with preConditionList, removing stale
     * ones before adding missing ones.
     */
    public static void editTaskDependencies(ITask fromTask, List<String> preConditionList,
                                            ITaskDefinition taskDef, WebSession session) {
        List<IDependency> existingList = taskDef.getLoadedIncomingDependencies();
        List<IDependency> foundList = new LinkedList<>();
        List<IDependency> removed = new LinkedList<>();
        List<String> newList = new LinkedList<>();

        // An empty precondition list drops all incoming dependencies; otherwise only dependencies
        // whose source id is absent from the list are removed.
        if (preConditionList.isEmpty() && !existingList.isEmpty()) {
            removed.addAll(existingList);
        } else {
            for (String id : preConditionList) {
                boolean found = false;
                for (IDependency existing : existingList) {
                    String existingId = "";
                    ITask adhocTask = existing.getSourceTaskDefinition().getAdhocTask();
                    if (adhocTask != null) {
                        // Ad hoc tasks not yet persisted carry an id containing "<new>", so they
                        // are matched by their code, which addNewAdHocTask sets to the same UUID
                        // used as the key in the session's local tasks.
                        if (adhocTask.getID().contains(NEW_ID)) {
                            existingId = adhocTask.getCode();
                        } else {
                            existingId = adhocTask.getID();
                        }
                    }

                    if (id.equals(existingId)) {
                        found = true;
                        foundList.add(existing);
                    }
                    removed.add(existing);
                }
                // Ids with no matching incoming dependency are handed to addDependencies, which
                // resolves them from local tasks or loaded ad hoc sub task definitions.
                if (!found) {
                    newList.add(id);
                }
            }
        }
        // Every incoming dependency was added to removed once per precondition id; dropping the
        // matched ones leaves only dependencies no longer listed, duplicates included.
        removed.removeAll(foundList);
        if (!removed.isEmpty()) {
            removeDependencies(fromTask, removed);
        }
        addDependencies(fromTask, newList, taskDef, session);
    }

    public static Map<String, TaskRefinementDialogView> fillAdHocTasksClient(List<ITask> existingAdHocTasks, WebSession session) throws EvitaWebException {
        Map<String, TaskRefinementDialogView> tasks = new HashMap<>();
        for (ITask task : existingAdHocTasks) {
            // Tasks whose definition is in REMOVED state are left out of the client map.
            if (!State.REMOVED.equals(task.getTaskDefinition().getState())) {
                fillAdHocTaskClient(task, tasks, session);
            }
        }
        return tasks;
    }

    public static void fillClientCheckbox(IDialogCheckBox serverObject, CheckBoxState clientObject) {
        clientObject.setEnabled(serverObject.isEnabled());
        clientObject.setVisible(serverObject.isVisible());
        // The cast assumes the server checkbox is always the DialogCheckBox implementation.
        DialogCheckBox internalCheckbox = (DialogCheckBox) serverObject;
        switch (internalCheckbox.getState()) {
            case CHECKED:
                clientObject.setCheckedState(CheckBoxState.State.CHECKED);
                break;
            case UNCHECKED:
                clientObject.setCheckedState(CheckBoxState.State.UNCHECKED);
                break;
            // Any state other than checked or unchecked is shown as indeterminate.
            default:
                clientObject.setCheckedState(CheckBoxState.State.INDETERMINATE);
                break;
        }
    }

    /**
     * Does nothing when the source task is not in the session or has no task.
     */
    public static void fillDialogViewForDocumentArchiveInTask(WebSession session,
                                                              SelectFilingEnvironmentViewResponse filingEnvironmentDialog, boolean creatingNewLinkedItem,
                                                              boolean checkPermissionForClass, boolean isScriptingEnabled) throws EvitaWebException {
        CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session,
                filingEnvironmentDialog.getSourceTaskId());
        if (taskObject != null) {
            if (taskObject.getTask() != null) {
                StringBuilder debugBuffer = new StringBuilder();
                // The debug text is collected during the whole step and written in finally, so it
                // is logged even when an exception is thrown.
                boolean doDebug = LOGGER.isDebugEnabled();
                try {
                    // Get the list of all archive plugins
                    FilingEnvironmentObject[] allFilingEnvironments = session.getCache()
                            .getMetadataCache().getFilingEnvironments();

                    // Calculate the list of archive plugins available in the task
                    // for this users
                    List<IFilingEnvironment> availableFilingEnvironments = new ArrayList<>();
                    List availableArchiveClasses = new ArrayList<>();

                    // Set all initial archive plugins and archive classes
                    initializeFilingEnvironmentsAndArchiveClasses(session, taskObject,
                            allFilingEnvironments, availableFilingEnvironments,
                            availableArchiveClasses, creatingNewLinkedItem, checkPermissionForClass,
                            debugBuffer);

                    // Filter the archive classes by the target restrictions of the task
                    List allowedArchiveClasses = getAllowedArchiveClassesByTargetRestriction(
                            taskObject, availableArchiveClasses);

                    // Scripting may change allowedArchiveClasses in place, so its result is what
                    // the transfer object is built from.
                    if ((taskObject.getScripting() != null) && isScriptingEnabled) {
                        debugBuffer.append("\nBefore scripting archive classes=[")
                                .append(allowedArchiveClasses).append("]");
                        taskObject.getScripting().onSelectDocumentClasses(availableFilingEnvironments,
                                allowedArchiveClasses);
                        debugBuffer.append("\nAfter scripting archive classes=[")
                                .append(allowedArchiveClasses).append("]");
                    }

                    // See if plugins have allowed archive classes
                    // Fill the transfer object with the actual archive classes
                    // in the archive plugins
                    List<String> availableFilingEnviromentIds = new ArrayList<>();

                    for (IFilingEnvironment env : availableFilingEnvironments) {
                        availableFilingEnviromentIds.add(env.getId());
                    }

                    List list = fillTransferObjectForDocumentArchiveInTask(session,
                            allFilingEnvironments, availableFilingEnviromentIds, allowedArchiveClasses,
                            checkPermissionForClass);
                    // An empty result leaves the dialog's filing list as it was.
                    if (!list.isEmpty()) {
                        filingEnvironmentDialog.setFilingListForDMSType(list);
                    }
                } finally {
                    if (doDebug) {
                        LOGGER.debug(debugBuffer);
                    }
                }
            }
        }
    }

    /**
     * Same flow as the document variant, but for folder classes, and no transfer object is built
     * when no folder class remains.
     */
    public static void fillDialogViewForRecordArchiveInTask(WebSession session,
                                                            SelectFilingEnvironmentViewResponse filingEnvironmentDialog, boolean isScriptingEnabled)
            throws EvitaWebException {
        CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session,
                filingEnvironmentDialog.getSourceTaskId());
        if (taskObject != null) {
            if (taskObject.getTask() != null) {
                StringBuilder debugBuffer = new StringBuilder();
                boolean doDebug = LOGGER.isDebugEnabled();
                try {
                    // Get the list of all archive plugins
                    FilingEnvironmentObject[] allFilingEnvironments = session.getCache()
                            .getMetadataCache().getFilingEnvironments();

                    // Calculate the list of archive plugins available in the task
                    // for this users
                    List<IFilingEnvironment> availableFilingEnvironments = new ArrayList<>();
                    List availableArchiveFolderClasses = new ArrayList<>();

                    // Set all initial archive plugins and archive classes
                    initializeFilingEnvironmentsAndArchiveFolderClasses(session, taskObject,
                            allFilingEnvironments, availableFilingEnvironments,
                            availableArchiveFolderClasses, debugBuffer);

                    // Filter the folder classes by the target restrictions of the task
                    List allowedArchiveFolderClasses = getAllowedArchiveFolderClassesByTargetRestriction(
                            taskObject, availableArchiveFolderClasses);

                    if ((taskObject.getScripting() != null) && isScriptingEnabled) {
                        debugBuffer.append("\nBefore scripting folder classes=[")
                                .append(allowedArchiveFolderClasses).append("]");
                        taskObject.getScripting().onSelectFolderClasses(allowedArchiveFolderClasses);
                        debugBuffer.append("\nAfter scripting folder classes=[")
                                .append(allowedArchiveFolderClasses).append("]");
                    }

                    // With no allowed folder class left after restriction and scripting, the
                    // dialog is not filled.
                    if (!allowedArchiveFolderClasses.isEmpty()) {
                        // See if plugins have allowed archive classes
                        // Fill the transfer object with the actual archive classes
                        // in
                        // the archive plugins
                        List list = fillTransferObjectForRecordArchiveInTask(session,
                                allFilingEnvironments, availableFilingEnvironments,
                                allowedArchiveFolderClasses);
                        if (!list.isEmpty()) {
                            filingEnvironmentDialog.setFilingListForDMSType(list);
                        }
                    }
                } finally {
                    if (doDebug) {
                        LOGGER.debug(debugBuffer);
                    }
                }
            }
        }
    }

    public static void fillProcessDisplay(WebSession session, ITask parentTask, IProcessDisplay processDisplaySettings,
                                          TaskDisplay display) {
        Map<TaskDisplay.TaskDisplayItem, Boolean> map = display.getTaskDisplayItems();
        Map<TaskDisplay.TaskDisplayOverviewItem, Boolean> pmap = display.getOverviewDisplayItems();
        map.put(TaskDisplay.TaskDisplayItem.PROCESS_OVERVIEW,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.PROCESS_OVERVIEW));
        map.put(TaskDisplay.TaskDisplayItem.PROCESS_PROPERTIES,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.PROCESS_PROPERTIES));
        // The audit trail is shown only if enabled in the settings and the user has audit trail
        // permission on the database.
        map.put(TaskDisplay.TaskDisplayItem.AUDIT_TRAIL_SERVICE,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.AUDIT_TRAIL_SERVICE)
                        && AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(session, parentTask));
        map.put(TaskDisplay.TaskDisplayItem.DOCUMENT_LINKS,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.DOCUMENT_LINKS));
        map.put(TaskDisplay.TaskDisplayItem.DOCUMENT_LIST,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.DOCUMENT_LIST));
        map.put(TaskDisplay.TaskDisplayItem.NOTIFICATION_SUBSCRIPTIONS,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.NOTIFICATION_SUBSCRIPTIONS));
        // Client process notes map to the server PROCESS_COMMENTS item.
        map.put(TaskDisplay.TaskDisplayItem.PROCESS_NOTES,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.PROCESS_COMMENTS));
        map.put(TaskDisplay.TaskDisplayItem.REFERENCING_DOCUMENTS,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.REFERENCING_DOCUMENTS));
        map.put(TaskDisplay.TaskDisplayItem.TASKLIST,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.TASKLIST));
        map.put(TaskDisplay.TaskDisplayItem.MAIN_DOCUMENT_KEYCHANGE,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.MAIN_DOCUMENT_KEYCHANGE));

        pmap.put(TaskDisplay.TaskDisplayOverviewItem.DOCUMENT_LIST,
                processDisplaySettings.isOverviewItemVisible(ProcessDisplayOverviewItem.DOCUMENT_LIST));
        pmap.put(TaskDisplay.TaskDisplayOverviewItem.MAIN_DOCUMENT,
                processDisplaySettings.isOverviewItemVisible(ProcessDisplayOverviewItem.MAIN_DOCUMENT));
        pmap.put(TaskDisplay.TaskDisplayOverviewItem.PROCESS_DESCRIPTORS,
                processDisplaySettings.isOverviewItemVisible(ProcessDisplayOverviewItem.PROCESS_DESCRIPTORS));
        pmap.put(TaskDisplay.TaskDisplayOverviewItem.PROCESS_NOTES,
                processDisplaySettings.isOverviewItemVisible(ProcessDisplayOverviewItem.PROCESS_COMMENTS));
        // Without a configured default item, the display keeps its current default.
        if (null != processDisplaySettings.getDefaultProcessDisplayItem()) {
            display.setDefaultProcessDisplayItem(processDisplaySettings.getDefaultProcessDisplayItem().getValue());
        }
    }

    public static TaskPlanningDialogImpl fillTaskPlanningDialogInitial(ITask task) throws EvitaWebException {
        TaskPlanningDialogImpl rval = new TaskPlanningDialogImpl();
        fillTaskReminderDialogInitial(task, rval);
        rval.setPriority(task.getPriority());
        rval.setScheduledStartDate(task.getScheduledStartDate());
        ((DialogCheckBox) rval.getStartsCheckBox()).setState((task.getScheduledStartDate() == null) ? IDialogCheckBox.CheckBoxState.UNCHECKED : IDialogCheckBox.CheckBoxState.CHECKED);
        rval.setScheduledEndDate(task.getScheduledEndDate());
        ((DialogCheckBox) rval.getEndsCheckBox()).setState((task.getScheduledEndDate() == null) ? IDialogCheckBox.CheckBoxState.UNCHECKED : IDialogCheckBox.CheckBoxState.CHECKED);
        rval.setPercentageComplete(task.getPercentageDone());
        ((DialogCheckBox) rval.getPercentageCompleteCheckBox()).setState((task.getPercentageDone() == null) ? IDialogCheckBox.CheckBoxState.UNCHECKED : IDialogCheckBox.CheckBoxState.CHECKED);
        return rval;
    }

    /**
     * Reminder values are updated first, then start date, end date, priority and percentage done,
     * each under check.
     */
    public static void fillTaskPlanningDialogUpdate(TaskPlanningDialogImpl dialog, ITask task, TaskPlanningCheck check) throws EvitaWebException {
        fillTaskReminderDialogUpdate(dialog, task, check);
        updateTaskPlanningStartDate(dialog, task, check);
        updateTaskPlanningEndDate(dialog, task, check);
        updateTaskPlanningPrio(dialog, task, check);
        updateTaskPlanningPercentageDone(dialog, task, check);
    }
}

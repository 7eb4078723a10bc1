/*
 * Static server-side helpers behind the web client's BPM task screens. They link information
 * objects to process instances, create, edit and drop unsaved ad hoc subtasks and their
 * dependencies, and translate between dialog objects, client transfer objects and task API
 * objects. They also resolve receivers and workbaskets and work out which filing environments and
 * archive classes a task may file into. Most methods read or change state held in the WebSession:
 * the workflow session's local task map keys unsaved ad hoc tasks by their generated code, its
 * locked-process-instance set records the locks this session took, and the tab cache holds one
 * CubeTaskObject per open task. Locking follows a fixed path: lockProcessInstance adds to the set,
 * isLockedByMe and getTaskLockingStatus read it, and unlockAndClearImpl with unlockProcessInstance
 * remove the entry again.
 */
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
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IBpmDatabase;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IDecision;
import com.sytavia.blueline.bpm.IDecisionDefinition;
import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IReceiverDefinition;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.security.ReceiverDefinitionRight;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.DecisionDefinition;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskMetadata;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.ObjectClassRestrictionHelper;
import com.sytavia.cube.server.common.ObjectClassRestrictionObject;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogImpl;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import java.util.HashSet;
import java.util.Set;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.bpm.IProcessDefinition;
import com.sytavia.blueline.bpm.ITaskDefinitionSettings;
import com.sytavia.blueline.bpm.ProcessDefinitionStatus;
import com.sytavia.blueline.bpm.ProcessMetaType;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.RefinementOrigin;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.common.FilingClientObjectsHelper;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.workflow.dialogs.TaskRefinementDialogImpl;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.bpm.IProcessInstanceLockInfo;
import com.sytavia.blueline.bpm.TaskMetaType;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.TaskReassignDialogView;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.directory.DirectoryServiceImpl;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceImpl;
import com.sytavia.cube.server.workflow.WorkflowServiceImpl;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskReassignDialogImpl;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.bpm.RefinementMethod;
import com.sytavia.blueline.metaDataComponents.CommentsPaneLocation;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.doxis4.AddInDefintionForInformationObject;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.sedna.client.bluelineimpl.bpm.TaskDefinition;
import java.util.Iterator;
import com.sytavia.blueline.ILink;
import com.sytavia.cube.client.dms.document.choose.ChoosingDocumentArchiveClass;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.FilingEnvironmentSelectionHelper;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.options.EnumReadonlyMode;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.blueline.ClientType;
import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.bpm.TaskDefinitionMetaDataUsage;
import com.sytavia.blueline.bpm.WorkbasketActionOnAssign;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import java.util.Arrays;
import com.sytavia.blueline.bpm.TaskDefinitionMetaDataSelection;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.workflow.dialogs.taskrestartprocess.TaskRestartProcessInstanceDialogView;
import com.sytavia.blueline.bpm.IDmnDefinition;
import com.sytavia.blueline.bpm.IWorkbasketContentViewDefinition;
import com.sytavia.blueline.bpm.ProcessInstanceScope;
import com.sytavia.blueline.bpm.WorkbasketContentSearchRangeUnit;
import com.sytavia.blueline.security.DmnDefinitionRight;
import com.sytavia.blueline.security.ProcessPermission;
import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrecall.TaskRecallDialogView;
import com.sytavia.cube.client.workflow.objects.DMNModeler;
import com.sytavia.cube.client.workflow.objects.DmnDefinitionObject;
import com.sytavia.cube.client.workflow.task.AutoOpenClientObject;
import com.sytavia.cube.client.workflow.task.AutoOpenClientQueue;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.websocket.WebSocketHelper;
import com.sytavia.evITAWeb.api.dialogs.IBaseDialog;
import com.sytavia.evITAWeb.api.workflow.WorkBasketPreferences;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskForMetadataPreview;
import java.util.Comparator;
import java.util.Map.Entry;

/**
 * Holds no state of its own: every member is static and the private constructor blocks instances,
 * so all mutable state arrives through the WebSession, task and dialog arguments.
 */
public class BpmHelperForCSB {

    /**
     * Logs under the BpmServiceImpl category, so messages from these helpers appear with that
     * class name in log configuration and output; most debug output is guarded by isDebugEnabled
     * so strings are not built when debug is off.
     */
    private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

    /**
     * Marker contained in the ID of a task that exists only locally; for such tasks the generated
     * code is used as the identifier in dialogs and in the local task map. fillAdHocTaskClient
     * spells the same literal out, so both places must change together.
     */
    private static final String NEW_ID = "<new>";

    /**
     * Priority values that priorityMapper turns into localized labels; any other int, such as 1 or
     * -1, gets an empty label there.
     */
    public static final int PRIO_VALUE_VERY_HIGH = 5;
    public static final int PRIO_VALUE_HIGH = 2;
    public static final int PRIO_VALUE_NORMAL = 0;
    public static final int PRIO_VALUE_LOW = -2;

    private BpmHelperForCSB() {
    }

    /**
     * Same as the five-argument overload with executeScriptingAfterWards set, so the task
     * scripting's onInformationObjectAdd runs first and may stop the linking.
     */
    public static ScriptingActionObject addArchivedInformationObjectToTask(List<IInformationObject> infoObjects,
                                                                           CubeTaskObject taskObject, String scriptParameter, WebSession session) throws EvitaWebException {
        return addArchivedInformationObjectToTask(infoObjects, taskObject, scriptParameter, session, true);
    }

    /**
     * Returns the scripting response built from the onInformationObjectAdd action, or null when
     * scripting is off or the task has none. The linking itself is a side effect on the process
     * instance's link list and is skipped entirely when that action asks to stop further action.
     */
    public static ScriptingActionObject addArchivedInformationObjectToTask(final List<IInformationObject> infoObjects,
                                                                           final CubeTaskObject taskObject, final String scriptParameter, WebSession session,
                                                                           boolean executeScriptingAfterWards) throws EvitaWebException {
        ScriptingActionObject resp = null;
        // Works on a copy so that scripting, which receives this list, can add or remove entries
        // without touching the caller's list; the loop below links whatever the copy holds
        // afterwards.
        List<IInformationObject> infoObjectsToAdd = new LinkedList<>();
        infoObjectsToAdd.addAll(infoObjects);
        IBasicAction action = null;
        if (executeScriptingAfterWards && taskObject.getScripting() != null) {
            // No drag source exists here, so source id, container id and repository type go to
            // scripting as null, null and -1, the same value
            // handleOnMoveInformationObjectsToTaskScripting uses for unmapped drag types.
            action = taskObject.getScripting().onInformationObjectAdd(null, null, -1, infoObjectsToAdd);
            resp = CubeHelper.getScriptingActionObject(session, scriptParameter, taskObject.getScripting(), action);
        }
        if (!ScriptingHelper.isStopFurtherAction(action)) {
            // Without a process instance nothing can be linked and the method just returns the
            // scripting response.
            IProcessInstance pi = taskObject.getTask().getProcessInstance();
            if (pi != null) {
                IInformationObjectLinks objectLinks = pi.findInformationObjectLinks();
                // Ends as the ID of the last object linked in this call; it stays empty when every
                // object was already linked, which keeps the main object unchanged below.
                String mainId = "";
                // only add objects that are not linked to the process yet

                for (IInformationObject io : infoObjectsToAdd) {
                    // Duplicates are detected per type (unique key for documents, raw ID for
                    // folders and tasks); types other than these three always count as not linked
                    // and are added.
                    if (!BpmHelperForCSB.checkIfInformationObjectExistsInTask(io, objectLinks)) {
                        objectLinks.addInformationObject(io.getID());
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
        return resp;
    }

    /**
     * Adds one dependency per precondition ID, from that task's definition to taskDef. An ID is
     * first looked up in the session's local task map, which holds unsaved ad hoc tasks under
     * their generated code, and otherwise matched against the IDs of the loaded ad hoc subtasks;
     * IDs found in neither place are silently ignored.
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
                    // No break: every loaded definition whose ad hoc task has this ID gets a
                    // dependency.
                    if (taskDefinition.getAdhocTask().getID().equals(input)) {
                        newTask.addNewAdhocDependency(taskDefinition, taskDef);
                    }
                }
            }
        }
    }

    /**
     * Creates an unsaved ad hoc subtask definition under fromTask from the refinement dialog
     * values and registers its task in the local task map under a random UUID code, the ID the
     * client uses for it until the task is saved.
     */
    public static void addNewAdHocTask(ITask fromTask, TaskRefinementDialogView task, WebSession session) {
        ITaskDefinition adHocTask = fromTask.addNewAdhocSubTaskDefinition();
        // A parent with ad hoc subtasks runs as a DEPENDENCY workflow;
        // removeAdhocTaskDefinitionsAndDependencies sets it back to HUMAN_TASK once no live
        // subtask definitions remain.
        if (!WorkflowType.DEPENDENCY.equals(fromTask.getWorkflowType())) {
            fromTask.setWorkflowType(WorkflowType.DEPENDENCY);
        }
        // The code doubles as the client-side ID of the new task: fillAdHocTaskClient reports the
        // code instead of the ID while the ID still contains the new-task marker, and the dialog
        // sends it back for edits and dependencies.
        String uuid = UUID.randomUUID().toString();
        adHocTask.setCode(uuid);
        adHocTask.setName(task.getName());
        adHocTask.setWorkflowType(WorkflowType.HUMAN_TASK);
        // getReceiver returns null for a missing receiver or an unknown receiver type, in which
        // case the definition gets null receivers.
        adHocTask.setReceivers(getReceiver(task.getReceiver(), session));
        adHocTask.setAllowedRefinement(RefinementType.ADHOC);
        // New subtasks start automatically, carry no auto-completion rule and may be refined
        // further only as ad hoc tasks.
        adHocTask.setAutomaticallyStartSubTasks(true);
        adHocTask.setAutoCompletionRule(null);
        adHocTask.setSubject(task.getSubject());
        adHocTask.setOptional(task.isOptional());
        adHocTask.getAdhocTask().setUserInfo(task.getInfoText());

        // An empty selection leaves the decision definitions as the freshly created definition has
        // them.
        if (!task.getSelectedDecisionDefinitions().isEmpty()) {
            adHocTask.setDecisionDefinitions(
					getDecisionDefinitionSetByIds(task.getSelectedDecisionDefinitions(), session));
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("adhoc subtask added id:" + adHocTask.getID() + getCodeStringForLog(adHocTask.getCode()));
        }

        // add dependencies
        addDependencies(fromTask, task.getDependencyList(), adHocTask, session);

        // The dependencies are added just before this line, so at that point the precondition list
        // cannot resolve the new task through the local map. The key is the UUID code, matching
        // the ID that editAdHocTask, addDependencies and getRefinementAdhocTask look up first.
        session.getWorkflowSessionCSB().getLocalTasks().put(uuid, adHocTask.getAdhocTask());
    }

    /**
     * Dispatches on the information object type and casts accordingly; the cast relies on
     * getInformationObjectType matching the runtime type.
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
     * Removes the tab's task session object and the local task entry for id. An empty id does
     * nothing; a null id throws inside the try and, like any runtime failure here, is only logged,
     * so callers never see an exception.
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
     * Applies the dialog values to an existing ad hoc subtask definition. The dialog ID is looked
     * up first in the local map (unsaved tasks, keyed by code) and then among the loaded ad hoc
     * subtasks of fromTask by ID; when neither matches, nothing changes and no error is raised.
     * Dependencies are diffed by editTaskDependencies rather than rebuilt, so unchanged ones keep
     * their state.
     */
    public static void editAdHocTask(ITask fromTask, TaskRefinementDialogView task, WebSession session) {
        ITaskDefinition editTask = null;
        ITask adHocTask = session.getWorkflowSessionCSB().getLocalTasks().get(task.getId());
        if (adHocTask != null) {
            editTask = adHocTask.getTaskDefinition();
        } else {
            // No break, so if several loaded definitions share the ID, the last one is edited.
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

            // An empty selection keeps the previous decision definitions rather than clearing
            // them.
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
     * Brings the incoming dependencies of taskDef in line with preConditionList: kept ones stay,
     * missing ones are removed, new IDs are added. Example: existing sources A and B, list [B, C]:
     * B is found and kept, A is removed, and C goes to newList and is added through
     * addDependencies.
     */
    public static void editTaskDependencies(ITask fromTask, List<String> preConditionList,
                                            ITaskDefinition taskDef, WebSession session) {
        List<IDependency> existingList = taskDef.getLoadedIncomingDependencies();
        List<IDependency> foundList = new LinkedList<>();
        List<IDependency> removed = new LinkedList<>();
        List<String> newList = new LinkedList<>();

        // An empty list with existing dependencies removes all of them; both empty leaves removed
        // and newList empty, so nothing changes.
        if (preConditionList.isEmpty() && !existingList.isEmpty()) {
            removed.addAll(existingList);
        } else {
            for (String id : preConditionList) {
                boolean found = false;
                for (IDependency existing : existingList) {
                    // Source IDs are compared in the form the client uses: the code for unsaved
                    // tasks (ID containing the marker) and the ID otherwise; a source without ad
                    // hoc task gets an empty ID and never matches.
                    String existingId = "";
                    ITask adhocTask = existing.getSourceTaskDefinition().getAdhocTask();
                    if (adhocTask != null) {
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
                    // Every existing dependency lands here on each pass over the list; the ones
                    // found for some ID are subtracted afterwards.
                    removed.add(existing);
                }
                if (!found) {
                    newList.add(id);
                }
            }
        }
        // removeAll drops every occurrence of each kept dependency, so only dependencies matched
        // by no ID remain.
        removed.removeAll(foundList);
        if (!removed.isEmpty()) {
            removeDependencies(fromTask, removed);
        }
        addDependencies(fromTask, newList, taskDef, session);
    }

    /**
     * Builds one dialog view per ad hoc task whose definition is not marked REMOVED, keyed by the
     * view ID (code for unsaved tasks, ID otherwise); a later task with the same key replaces an
     * earlier one.
     */
    public static Map<String, TaskRefinementDialogView> fillAdHocTasksClient(List<ITask> existingAdHocTasks, WebSession session) throws EvitaWebException {
        Map<String, TaskRefinementDialogView> tasks = new HashMap<>();
        for (ITask task : existingAdHocTasks) {
            if (!State.REMOVED.equals(task.getTaskDefinition().getState())) {
                fillAdHocTaskClient(task, tasks, session);
            }
        }
        return tasks;
    }

    /**
     * Copies enabled, visible and checked state from a server dialog checkbox to its client form;
     * serverObject must be a DialogCheckBox, and any state other than CHECKED or UNCHECKED becomes
     * INDETERMINATE.
     */
    public static void fillClientCheckbox(IDialogCheckBox serverObject, CheckBoxState clientObject) {
        clientObject.setEnabled(serverObject.isEnabled());
        clientObject.setVisible(serverObject.isVisible());
        DialogCheckBox internalCheckbox = (DialogCheckBox) serverObject;
        switch (internalCheckbox.getState()) {
            case CHECKED:
                clientObject.setCheckedState(CheckBoxState.State.CHECKED);
                break;
            case UNCHECKED:
                clientObject.setCheckedState(CheckBoxState.State.UNCHECKED);
                break;
            default:
                clientObject.setCheckedState(CheckBoxState.State.INDETERMINATE);
                break;
        }
    }

    /**
     * Fills the document-filing choice of the dialog for the task named by getSourceTaskId. Task
     * definition settings pick the filing environments and archive classes, the target classes and
     * databases of the task's process type narrow the classes into a new list, task scripting may
     * edit both lists, and the result becomes sorted tree nodes. Nothing happens when the task is
     * not in the session.
     */
    public static void fillDialogViewForDocumentArchiveInTask(WebSession session,
                                                              SelectFilingEnvironmentViewResponse filingEnvironmentDialog, boolean creatingNewLinkedItem,
                                                              boolean checkPermissionForClass, boolean isScriptingEnabled) throws EvitaWebException {
        CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session,
                filingEnvironmentDialog.getSourceTaskId());
        if (taskObject != null) {
            if (taskObject.getTask() != null) {
                StringBuilder debugBuffer = new StringBuilder();
                boolean doDebug = LOGGER.isDebugEnabled();
                // The debug buffer is written in the finally block so that collected information
                // is logged even when a step throws.
                try {
                    // Get the list of all archive plugins
                    FilingEnvironmentObject[] allFilingEnvironments = session.getCache()
                            .getMetadataCache().getFilingEnvironments();

                    // Calculate the list of archive plugins available in the task
                    // for this users
                    List<IFilingEnvironment> availableFilingEnvironments = new ArrayList<>();
                    // Filled by the initialize call below: creatingNewLinkedItem becomes
                    // considerContentTypes, and checkPermissionForClass becomes the switch that
                    // takes all cached archive classes instead of those per filing environment; in
                    // that mode availableFilingEnvironments stays empty.
                    List availableArchiveClasses = new ArrayList<>();

                    // Set all initial archive plugins and archive classes
                    initializeFilingEnvironmentsAndArchiveClasses(session, taskObject,
                            allFilingEnvironments, availableFilingEnvironments,
                            availableArchiveClasses, creatingNewLinkedItem, checkPermissionForClass,
                            debugBuffer);

                    // Filter the archive classes by the target restrictions of the task
                    List allowedArchiveClasses = getAllowedArchiveClassesByTargetRestriction(
                            taskObject, availableArchiveClasses);

                    // Scripting gets the live lists and may change them in place; the debug buffer
                    // records the class list before and after to show its effect.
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

                    // Only IDs of environments are needed downstream, where they are matched
                    // against the cached filing environment objects.
                    for (IFilingEnvironment env : availableFilingEnvironments) {
                        availableFilingEnviromentIds.add(env.getId());
                    }

                    // checkPermissionForClass is passed again, here as the quick-filing switch:
                    // true lists classes without their filing environments, which fits the empty
                    // environment list of that mode.
                    List list = fillTransferObjectForDocumentArchiveInTask(session,
                            allFilingEnvironments, availableFilingEnviromentIds, allowedArchiveClasses,
                            checkPermissionForClass);
                    // An empty result leaves the dialog's filing list as it was;
                    // setPossibleFilingClassesState treats null and empty alike as nothing
                    // available.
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
     * Record-filing counterpart of fillDialogViewForDocumentArchiveInTask for archive folder
     * classes: same settings, restriction and scripting steps, but without content-type or
     * all-classes switches, and tree building is skipped when no folder class survives.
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
                    // Filled below: allowed environments come from the settings, and every folder
                    // class of an allowed environment that has at least one assigned database is
                    // collected, with no per-ID filter.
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
                        // Scripting may edit the folder class list in place; the environments are
                        // not passed to it.
                        taskObject.getScripting().onSelectFolderClasses(allowedArchiveFolderClasses);
                        debugBuffer.append("\nAfter scripting folder classes=[")
                                .append(allowedArchiveFolderClasses).append("]");
                    }

                    // With no folder class left there is nothing to offer, and the dialog keeps
                    // its previous filing list.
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

    /**
     * Copies the item and overview visibility of a configured process display onto the client
     * display, overwriting existing map entries. The audit trail needs both the display flag and
     * the audit-trail permission on the database; the notes entries are taken from the
     * PROCESS_COMMENTS items.
     */
    public static void fillProcessDisplay(WebSession session, ITask parentTask, IProcessDisplay processDisplaySettings,
                                          TaskDisplay display) {
        Map<TaskDisplay.TaskDisplayItem, Boolean> map = display.getTaskDisplayItems();
        Map<TaskDisplay.TaskDisplayOverviewItem, Boolean> pmap = display.getOverviewDisplayItems();
        map.put(TaskDisplay.TaskDisplayItem.PROCESS_OVERVIEW,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.PROCESS_OVERVIEW));
        map.put(TaskDisplay.TaskDisplayItem.PROCESS_PROPERTIES,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.PROCESS_PROPERTIES));
        // Both must hold: a display that shows the audit trail still hides it for a user without
        // the database permission.
        map.put(TaskDisplay.TaskDisplayItem.AUDIT_TRAIL_SERVICE,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.AUDIT_TRAIL_SERVICE)
                        && AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(session, parentTask));
        map.put(TaskDisplay.TaskDisplayItem.DOCUMENT_LINKS,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.DOCUMENT_LINKS));
        map.put(TaskDisplay.TaskDisplayItem.DOCUMENT_LIST,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.DOCUMENT_LIST));
        map.put(TaskDisplay.TaskDisplayItem.NOTIFICATION_SUBSCRIPTIONS,
                processDisplaySettings.isItemVisible(ProcessDisplayItem.NOTIFICATION_SUBSCRIPTIONS));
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
        // The default item is copied only when set, so an earlier default on the client display
        // survives otherwise.
        if (null != processDisplaySettings.getDefaultProcessDisplayItem()) {
            display.setDefaultProcessDisplayItem(processDisplaySettings.getDefaultProcessDisplayItem().getValue());
        }
    }

    /**
     * Builds a planning dialog from one task: reminder values via fillTaskReminderDialogInitial,
     * then priority, dates and percentage; each checkbox is CHECKED exactly when the task has a
     * value, e.g. no scheduled start date gives UNCHECKED.
     */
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
     * Merges a further task into a dialog built by fillTaskPlanningDialogInitial. Each step
     * compares one field with the task and, when the matching check flag is still on and the
     * values differ, blanks the field, marks it mixed and turns the flag off, so later tasks no
     * longer touch that field. Example: priorities 2 and then 0 leave priority null.
     */
    public static void fillTaskPlanningDialogUpdate(TaskPlanningDialogImpl dialog, ITask task, TaskPlanningCheck check) throws EvitaWebException {
        fillTaskReminderDialogUpdate(dialog, task, check);
        updateTaskPlanningStartDate(dialog, task, check);
        updateTaskPlanningEndDate(dialog, task, check);
        updateTaskPlanningPrio(dialog, task, check);
        updateTaskPlanningPercentageDone(dialog, task, check);
    }

	/**
	 * Writes dialog values back to the task. An INDETERMINATE checkbox matches neither branch, so
	 * that field of the task stays as it was; mixed values from several tasks therefore survive a
	 * save.
	 */
	public static void fillTaskPlanningTask(TaskPlanningDialogImpl taskPlanningDialogImpl, ITask task) throws EvitaWebException {
		// Reminder date and reason are taken only when resume is CHECKED and the value is
		// non-null; unchecking resume keeps the old date and reason and only changes the status
		// below.
		if (((DialogCheckBox) taskPlanningDialogImpl.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
			if (taskPlanningDialogImpl.getReminderDate() != null) {
				task.setReminderDate(taskPlanningDialogImpl.getReminderDate());
			}
			if (taskPlanningDialogImpl.getReason() != null) {
				task.setReminderInfo(taskPlanningDialogImpl.getReason());
			}
		}
		// Marking as occurred wins over the resume checkbox; with resume INDETERMINATE and no
		// occurred mark, the reminder status is left alone.
		if (taskPlanningDialogImpl.isMarkAsOccured()) {
			task.setReminderStatus(ReminderStatus.OCCURRED);
		} else if (((DialogCheckBox) taskPlanningDialogImpl.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
			task.setReminderStatus(ReminderStatus.ACTIVE);
		} else if (((DialogCheckBox) taskPlanningDialogImpl.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED) {
			task.setReminderStatus(ReminderStatus.NOT_ACTIVE);
		}

		if (((DialogCheckBox) taskPlanningDialogImpl.getStartsCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
			task.setScheduledStartDate(taskPlanningDialogImpl.getScheduledStartDate());
		} else if (((DialogCheckBox) taskPlanningDialogImpl.getStartsCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED) {
			task.setScheduledStartDate(null);
		}
		if (((DialogCheckBox) taskPlanningDialogImpl.getEndsCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
			task.setScheduledEndDate(taskPlanningDialogImpl.getScheduledEndDate());
		} else if (((DialogCheckBox) taskPlanningDialogImpl.getEndsCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED) {
			task.setScheduledEndDate(null);
		}
		// A null priority is what updateTaskPlanningPrio leaves for differing priorities, so the
		// task then keeps its own.
		if (taskPlanningDialogImpl.getPriority() != null) {
			task.setPriority(taskPlanningDialogImpl.getPriority());
		}
		// Percentage follows the same checked, unchecked and indeterminate rule as the two dates
		// above.
		if (((DialogCheckBox) taskPlanningDialogImpl.getPercentageCompleteCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
			task.setPercentageDone(taskPlanningDialogImpl.getPercentageComplete());
		} else if (((DialogCheckBox) taskPlanningDialogImpl.getPercentageCompleteCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED) {
			task.setPercentageDone(null);
		}
	}

	/**
	 * Only ACTIVE checks the resume box; NOT_ACTIVE, OCCURRED and a null status all give
	 * UNCHECKED, with OCCURRED shown through the mark-as-occurred flag instead.
	 */
	public static void fillTaskReminderDialogInitial(ITask task, TaskSuspendDialogImpl taskSuspendDialogImpl)
			throws EvitaWebException {
		taskSuspendDialogImpl.setReminderDate(task.getReminderDate());
		taskSuspendDialogImpl.setReason(task.getReminderInfo());
		taskSuspendDialogImpl.setMarkAsOccured(ReminderStatus.OCCURRED.equals(task.getReminderStatus()));
		if (ReminderStatus.ACTIVE.equals(task.getReminderStatus())) {
			((DialogCheckBox) taskSuspendDialogImpl.getResumeCheckBox()).setState(IDialogCheckBox.CheckBoxState.CHECKED);
		} else {
			((DialogCheckBox) taskSuspendDialogImpl.getResumeCheckBox()).setState(IDialogCheckBox.CheckBoxState.UNCHECKED);
		}
	}

	/**
	 * Reminder values are compared as one unit (status, reason, date); the first task that differs
	 * in any of them turns the resume box INDETERMINATE, clears date and reason in the dialog, and
	 * stops further reminder checks.
	 */
	public static void fillTaskReminderDialogUpdate(TaskSuspendDialogImpl taskSuspendDialogImpl, ITask task,
			TaskPlanningCheck taskPlanningCheck) throws EvitaWebException {
		if (taskPlanningCheck.isCheckReminder() && !isSameReminder(taskSuspendDialogImpl, task)) {
			((DialogCheckBox) taskSuspendDialogImpl.getResumeCheckBox()).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
			taskSuspendDialogImpl.setReminderDate(null);
			taskSuspendDialogImpl.setReason(null);
			taskPlanningCheck.setCheckReminder(false);
		}
	}

	/**
	 * Chooses the process display for a task by precedence: the display type named by scripting,
	 * then for archived tasks the type from the task definition settings, then the process type's
	 * displays for that type or the standard fallbacks. Returns null for a null task or when no
	 * step finds a display.
	 */
	public static IProcessDisplay findProcessDisplay(WebSession session, ITask task, TaskScripting taskScripting) {
		IProcessDisplay processDisplay = null;
		if (task != null) {
			if (taskScripting != null) {
				processDisplay = getProcessDisplayFromScripting(task, taskScripting);
			}
			if (processDisplay == null) {
				String processDisplayType = "";
				// Unarchived tasks skip the task definition settings and pass an empty type, which
				// goes straight to the standard fallback order.
				if (task.isArchived()) {
					processDisplayType = getProcessDisplayTypeFromTaskDefinitionSettings(session, task);
				}
				processDisplay = getProcessDisplayFromProcessType(task, processDisplayType, session);
			}
		}
		return processDisplay;
	}

	/**
	 * Builds the task mask for the task object and returns its controls for the client. Order
	 * matters: the custom dialog type must be set before initializeMask, and the mask is attached
	 * to the task object and registered in the session under maskID, where later refreshes find
	 * it.
	 */
	public static TaskMetadata generateTaskMetadata(CubeTaskObject taskObject, WebSession webSession, String maskID, String taskMetadataType)
			throws EvitaWebException {
		TaskMetadata dialog = new TaskMetadata();
		TaskMaskComponent taskMask = new TaskMaskComponent(webSession, taskObject);
		taskMask.setCustomDialogType(taskMetadataType);
		taskObject.setTaskMaskComponent(taskMask);
		taskMask.initializeMask();
		dialog.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(maskID, taskMask, false));
		webSession.addMask(maskID, taskMask);
		return dialog;
	}

	/**
	 * Narrows allArchiveClasses to those allowed by the target classes and databases of the task's
	 * process type; the result is a new list and the input is not changed.
	 */
	public static List<IArchiveClass> getAllowedArchiveClassesByTargetRestriction(CubeTaskObject taskObject, List<IArchiveClass> allArchiveClasses) {
		List<IArchiveClass> allowedArchiveClasses = new ArrayList<IArchiveClass>();
		List<IObjectClassBase> allowedClasses = getAllowedTargetClasses(taskObject);
		List<IDatabase> allowedDatabases = getAllowedTargetDatabases(taskObject);
		allowedArchiveClasses.addAll(
				ObjectClassRestrictionHelper.getAllowedArchiveClasses(allowedClasses, allowedDatabases, allArchiveClasses));
		return allowedArchiveClasses;
	}

	/**
	 * Lists the process types the user may start from the current context. Types first pass
	 * getProcessTypesForRights for the opener type; with a selection each selected object must fit
	 * a type's target restrictions, without a selection the parent object's restrictions apply,
	 * and with neither every rights-checked type is returned.
	 */
	public static List<IProcessType> getAllowedProcessTypesByTargetRestriction(WebSession session, BpmTransferObject bpmObject,
			List<String> selectedListOfIDs, ProcessInstanceOpenerType openerType) {
		List<IProcessType> allowedProcessTypes = null;
		ISession dmsSession = session.getDMSSession().getSession();
		IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
		List<IProcessType> allProcessTypes = bpmService.getProcessTypes();
		allProcessTypes = getProcessTypesForRights(session.getDMSSession().getSecurityManager(), allProcessTypes, dmsSession, openerType);
		if (!selectedListOfIDs.isEmpty()) {
			allowedProcessTypes = getAllowedProcessTypesByTargetRestriction(session, bpmObject, allProcessTypes, selectedListOfIDs);
		} else {
			if (bpmObject.getParentObject() != null) {
				allowedProcessTypes = getAllowedProcessTypesByTargetRestriction(session, bpmObject.getParentObject(),
						bpmObject.getOpenerTabSession(), allProcessTypes);
			} else {
				allowedProcessTypes = allProcessTypes;
			}
		}
		return allowedProcessTypes;
	}

	/**
	 * Keeps each type whose target restrictions every resolvable selected object meets. A type
	 * without allowed classes and databases is always kept; IDs that resolve to no object are
	 * skipped. Example: a type limited to database X with selected documents in X and Y fails on
	 * the second document and is dropped.
	 */
	public static List<IProcessType> getAllowedProcessTypesByTargetRestriction(WebSession webSession, BpmTransferObject bpmObject,
			List<IProcessType> allowedTypes, List<String> allSelectedIDs) {
		List<IProcessType> allowedProcessTypes = new ArrayList<IProcessType>();
		for (IProcessType procType : allowedTypes) {
			List<IObjectClassBase> allowedClasses = procType.getAllowedTargetClasses();
			List<IDatabase> allowedDatabases = procType.getAllowedTargetDatabases();
			boolean isAllowed = true;
			if (!allowedClasses.isEmpty() || !allowedDatabases.isEmpty()) {
				for (String id : allSelectedIDs) {
					IInformationObject infObj = BluelineHelper.getInformationObject(webSession, bpmObject.getOpenerTabSession(), id, 0);
					if (infObj != null) {
						String databaseId = infObj.getDatabaseID();
						isAllowed = ObjectClassRestrictionHelper.checkTargetInformationForAllowedTargetClassesAndDatabases(allowedClasses,
								allowedDatabases, infObj.getObjectClassBase(), databaseId);
						// One object outside the restriction is enough to exclude the type, so the
						// rest of the selection is not checked.
						if (!isAllowed) {
							break;
						}
					}
				}
			}
			if (isAllowed) {
				allowedProcessTypes.add(procType);
			}
		}
		return allowedProcessTypes;
	}

	/**
	 * Restricts process types by the parent object the process is started from. The parent is
	 * resolved from the session caches by its type code, or otherwise looked up by tab session and
	 * ID, and its allowed target classes and database IDs, taken for the selected tree node,
	 * filter allProcessTypes.
	 */
	public static List<IProcessType> getAllowedProcessTypesByTargetRestriction(WebSession session, InformationObject parentObject,
			String tabSessionId, List<IProcessType> allProcessTypes) {
		List<IProcessType> allowedProcessTypes = new ArrayList<IProcessType>();
		IInformationObject infoObject = getParentInformationObject(parentObject, session);
		if (infoObject == null && parentObject != null) {
			infoObject = BluelineHelper.getInformationObject(session, tabSessionId, parentObject.getId(), parentObject.getType());
		}
		if (infoObject != null) {
			ObjectClassRestrictionObject retrictionObject = new ObjectClassRestrictionObject();
			ObjectClassRestrictionHelper.fillAllowedTargetClassesForInformationObject(infoObject, parentObject.getSelectedNode(),
					retrictionObject);
			ObjectClassRestrictionHelper.fillAllowedDatabaseIdsForInformationObject(infoObject, parentObject.getSelectedNode(), retrictionObject);
			if (!retrictionObject.isEmptyRestriction()) {
				allowedProcessTypes.addAll(ObjectClassRestrictionHelper.getAllowedProcessTypes(retrictionObject.getAllowedTargetClasses(),
						retrictionObject.getAllowedDatabaseIds(), allProcessTypes));
			}
		}
		return allowedProcessTypes;
	}

	/**
	 * Wraps every receiver definition the session user may use as a runtime receiver into an
	 * IReceivers; definitions without that right are left out.
	 */
	public static List<IReceivers> getAllowedReceiverDefinitions(WebSession wbs, IBpmService bpmService) {
		List<IReceivers> allowedDefinitions = new LinkedList<IReceivers>();
		List<IReceiverDefinition> availableReceiverDefinitions = (List<IReceiverDefinition>) bpmService.getReceiverDefinitions();
		for (IReceiverDefinition rd : availableReceiverDefinitions) {
			if (wbs.getDMSSession().getDocumentServer().getSecurityManager().hasRight(wbs.getDMSSession().getSession(), rd,
					ReceiverDefinitionRight.USE_AS_RUNTIME_RECEIVER.getClientValue())) {
				allowedDefinitions.add(bpmService.createReceivers(rd));
			}
		}
		return allowedDefinitions;
	}

	/**
	 * Computes the receivers every selected task can be assigned to. A task with its own allowed
	 * set contributes that set, one without contributes receivers for its database's workbaskets,
	 * and one with an empty set forces an empty result. Example: workbaskets {A,B} and {B,C} leave
	 * {B}; a single task with {A,B} keeps both and also gets the allowed receiver definitions.
	 */
	public static Set<IReceivers> getAllowedReceiversForAssign(List<ITask> selectedTasks, WebSession wbs) {
		// keeps only the receivers that every selected task can be assigned to
		IBpmService bpmService = wbs.getWorkflowSessionCSB().getWorkflowService();
		Set<IReceivers> alwaysExist = new HashSet<IReceivers>();
		Set<IReceivers> uiExcluded = new HashSet<IReceivers>();
		boolean allHaveAny = true;
		boolean allHaveDirectly = false;
		boolean isFirstTask = true;
		for (ITask task : selectedTasks) {
			Set<IReceivers> directlyAllowed = null;
			Set<IReceivers> taskReceivers = new HashSet<IReceivers>();
			directlyAllowed = task.getAllowedReceiversForAssign();
			// An empty (not null) set means the task allows no receiver at all, so the
			// intersection is empty and the loop stops early.
			if (directlyAllowed != null && directlyAllowed.isEmpty()) {
				allHaveAny = false;
				alwaysExist.clear();
				break;
			}
			if (directlyAllowed == null) {
				List<IWorkbasket> tasksWbs = getAllowedWorkbaskets(task, bpmService);
				for (IWorkbasket wb : tasksWbs) {
					taskReceivers.add(bpmService.createReceivers(wb));
				}
			} else {
				allHaveDirectly = true;
				taskReceivers.addAll(directlyAllowed);
			}
			// The first task seeds the candidates; later tasks only remove candidates, never add,
			// because calculateIntersection collects candidates missing from the task's set by
			// reference ID.
			if (isFirstTask) {
				// init with first
				isFirstTask = false;
				alwaysExist.addAll(taskReceivers);
			} else {
				calculateIntersection(taskReceivers, alwaysExist, uiExcluded);
			}
			// Exclusions accumulate across tasks, so a receiver dropped once stays dropped.
			alwaysExist.removeAll(uiExcluded);
		}
		// Receiver definitions are added only when every task derived its receivers from
		// workbaskets and nothing was excluded, so each later task offered at least the first
		// task's receivers.
		if (allHaveAny && !allHaveDirectly && uiExcluded.isEmpty()) {
			alwaysExist.addAll(getAllowedReceiverDefinitions(wbs, bpmService));
		}
		return alwaysExist;
	}

	/**
	 * Resolves each internal ID through getTask, which prefers the session's task object, and
	 * delegates to the list overload.
	 */
	public static Set<IReceivers> getAllowedReceiversForAssign(List<String> selectedInternalIDs, WebSession wbs, String tabSession) {
		List<ITask> selectedTasks = new LinkedList<ITask>();
		for (String internID : selectedInternalIDs) {
			selectedTasks.add(getTask(internID, wbs, tabSession));
		}
		return getAllowedReceiversForAssign(selectedTasks, wbs);
	}

	/**
	 * Returns the process type's allowed target classes in a new list, empty when the process
	 * instance has no process type; the task and its process instance must be non-null.
	 */
	public static List<IObjectClassBase> getAllowedTargetClasses(CubeTaskObject taskObject) {
		List<IObjectClassBase> allowedObjectClasses = new ArrayList<IObjectClassBase>();
		IProcessType processType = taskObject.getTask().getProcessInstance().getProcessType();
		if (processType != null) {
			allowedObjectClasses.addAll(processType.getAllowedTargetClasses());
		}
		return allowedObjectClasses;
	}

	/**
	 * Database counterpart of getAllowedTargetClasses, with the same empty result for a missing
	 * process type.
	 */
	public static List<IDatabase> getAllowedTargetDatabases(CubeTaskObject taskObject) {
		List<IDatabase> allowedDatabases = new ArrayList<IDatabase>();
		IProcessType processType = taskObject.getTask().getProcessInstance().getProcessType();
		if (processType != null) {
			allowedDatabases.addAll(processType.getAllowedTargetDatabases());
		}
		return allowedDatabases;
	}

	/**
	 * A null task yields an empty list, which means no database filter: all active, visible
	 * workbaskets except the one fixed ID excluded in the String overload.
	 */
	public static List<IWorkbasket> getAllowedWorkbaskets(ITask selectedTask, IBpmService bpmService) {
		List<ITask> singleTask = new LinkedList<ITask>();
		if (selectedTask != null) {
			singleTask.add(selectedTask);
		}
		return getAllowedWorkbaskets(singleTask, bpmService);
	}

	/**
	 * All selected tasks must live in one database, taken from the process instance's BPM database
	 * or, without one, the process type's default. Example: tasks in X and X give X's workbaskets,
	 * tasks in X and Y give an empty list, and a null or empty selection gives the unfiltered
	 * list.
	 */
	public static List<IWorkbasket> getAllowedWorkbaskets(List<ITask> selectedTasks, IBpmService bpmService) {
		String knownDatabaseID = "";
		if (selectedTasks != null && !selectedTasks.isEmpty()) {
			for (ITask task : selectedTasks) {
				String taskDBID = null;
				if (task.getProcessInstance().getBpmDatabase() != null) {
					taskDBID = task.getProcessInstance().getBpmDatabase().getDatabaseID();
				} else {
					taskDBID = task.getProcessInstance().getProcessType().getDefaultDatabaseID();
				}
				if (knownDatabaseID.isEmpty()) {
					knownDatabaseID = taskDBID;
				} else {
					if (!knownDatabaseID.equals(taskDBID)) {
						// selected tasks belong to different databases
						return new LinkedList<IWorkbasket>();
					}
				}
			}
		}
		return getAllowedWorkbaskets(knownDatabaseID, bpmService);
	}

	/**
	 * Returns active, visible workbaskets other than the one with the fixed ID; with a non-empty
	 * databaseID a workbasket must also list that database among its allowed BPM databases, so
	 * workbaskets with none listed are dropped.
	 */
	public static List<IWorkbasket> getAllowedWorkbaskets(String databaseID, IBpmService bpmService) {
		List<IWorkbasket> allowedWorkbaskets = new LinkedList<IWorkbasket>();
		List<IWorkbasket> workbaskets = (List<IWorkbasket>) bpmService.getWorkbaskets();
		for (IWorkbasket wb : workbaskets) {
			if (!"00000029-0020-9000-0000-000000000001".equals(wb.getID()) && wb.isActive() && wb.isVisible()) {
				if (databaseID.isEmpty()) {
					allowedWorkbaskets.add(wb);
				} else {
					// filter for allowed db
					Set<IBpmDatabase> allowedBpmDatabases = (Set<IBpmDatabase>) (Set) wb.getAllowedBpmDatabases();
					if (allowedBpmDatabases != null && !allowedBpmDatabases.isEmpty()) {
						boolean sameDatabase = false;
						for (IBpmDatabase bpmDatabase : allowedBpmDatabases) {
							if (bpmDatabase.getDatabaseID().equals(databaseID)) {
								sameDatabase = true;
							}
						}
						if (sameDatabase) {
							allowedWorkbaskets.add(wb);
						}
					}
				}
			}
		}
		return allowedWorkbaskets;
	}

	/**
	 * Converts a possible decision for the client. Returns null for a null input and an empty
	 * Decision when it has no decision. The button resource ID is built from the decision
	 * definition ID when one exists, else from the decision code, e.g. CloseTask_id_ followed by
	 * the definition ID.
	 */
	public static Decision getDecision(IPossibleDecision possibleDecision, WebSession wbs) {
		Decision decision = new Decision();
		if (possibleDecision != null) {
			IDecision dec = possibleDecision.getDecision();
			if (dec != null) {
				decision.setName(dec.getName());
				decision.setDisplayString(dec.getDisplayString(wbs.getDMSSession().getSession()));
				decision.setCode(dec.getCode());
				IDecisionDefinition decisionDefinition = dec.getDecisionDefinition();
				if (decisionDefinition != null) {
					DecisionDefinition csbDecisionDefinition = new DecisionDefinition();
					csbDecisionDefinition.setId(decisionDefinition.getID());
					csbDecisionDefinition.setDisplayName(getDecisionDefinitionDisplayString(wbs, decisionDefinition));
					csbDecisionDefinition.setName(decisionDefinition.getName());
					String customIconID = decisionDefinition.getIconID();
					// Only icons known to the session are passed on; otherwise no custom icon ID
					// is set.
					if (wbs.isCustomIconExist(customIconID)) {
						csbDecisionDefinition.setCustomIconID(customIconID);
					}
					decision.setDecisionDefinition(csbDecisionDefinition);
					decision.setButtonResourceId("CloseTask_id_" + decisionDefinition.getID());
					decision.setSortIndex(decisionDefinition.getIndex());
				} else {
					decision.setButtonResourceId("CloseTask_code_" + dec.getCode());
				}
			}
		} else {
			decision = null;
		}
		return decision;
	}

	/**
	 * Lists all decision definitions of the workflow service for the client; unlike getDecision,
	 * the icon ID is copied without checking that the session knows the icon.
	 */
	public static List<DecisionDefinition> getDecisionDefinitions(WebSession wbs) {
		List<DecisionDefinition> allDecisionDefinitions = new ArrayList<DecisionDefinition>();
		List<IDecisionDefinition> decisionDefinitions = (List<IDecisionDefinition>) wbs.getWorkflowSessionCSB().getWorkflowService()
				.getDecisionDefinitions();
		for (IDecisionDefinition definition : decisionDefinitions) {
			DecisionDefinition decisionDefinition = new DecisionDefinition();
			decisionDefinition.setId(definition.getID());
			decisionDefinition.setName(definition.getName());
			decisionDefinition.setDescription(definition.getDescription());
			decisionDefinition.setCode(definition.getCode());
			String displayName = getDecisionDefinitionDisplayString(wbs, definition);
			decisionDefinition.setDisplayName(displayName);
			decisionDefinition.setCustomIconID(definition.getIconID());
			allDecisionDefinitions.add(decisionDefinition);
		}
		return allDecisionDefinitions;
	}

	/**
	 * Resolves IDs against all decision definitions; unknown IDs are ignored and duplicates
	 * collapse in the set, so two equal IDs give one entry.
	 */
	public static Set<IDecisionDefinition> getDecisionDefinitionSetByIds(List<String> decisionDefinitionIDs, WebSession cubeSession) {
		Set<IDecisionDefinition> decisionDefinitionSet = new HashSet<IDecisionDefinition>();
		List<IDecisionDefinition> allDecisionDefinitions = (List<IDecisionDefinition>) cubeSession.getWorkflowSessionCSB()
				.getWorkflowService().getDecisionDefinitions();
		for (String id : decisionDefinitionIDs) {
			for (IDecisionDefinition decisionDefinition : allDecisionDefinitions) {
				if (decisionDefinition.getID().equals(id)) {
					decisionDefinitionSet.add(decisionDefinition);
				}
			}
		}
		return decisionDefinitionSet;
	}

	/**
	 * Returns the process instance's main object ID, possibly null or empty. Only document IDs,
	 * recognised by the D type identifier of DocumentID, are mapped: unless the process type
	 * references the exact version, a version-specific ID is looked up, and the stored ID is kept
	 * when that lookup gives null or empty.
	 */
	public static String getMainInformationObjectId(WebSession session, ITask task) {
		String mainObjectId = task.getProcessInstance().getMainInformationObjectID();
		VersionIdentifier versionIdentifier = task.getProcessInstance().getProcessType().getReferencedInformationObjectVersionIdentifier();
		if (mainObjectId != null && !mainObjectId.isEmpty() && "D"
				.equals(new DocumentID(mainObjectId).getInformationObjectTypeIdentifier())) {
			if (!VersionIdentifier.EXACT_VERSION.equals(versionIdentifier)) {
				String documentId = BluelineHelper.getDocumentVersionId(session, mainObjectId, versionIdentifier);
				if (documentId != null && !documentId.isEmpty()) {
					mainObjectId = documentId;
				}
			}

		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("getMainInformationObjectId. Invoking method=[" + EvitaWebHelper.getCallingMethod() + "] id=[" + mainObjectId
					+ "]");
		}
		return mainObjectId;
	}

	/**
	 * Picks the workbasket a new process instance starts in: the workbasket of the filter cached
	 * for the transfer object's tab, if any, otherwise the workbasket associated with the current
	 * user.
	 */
	public static IWorkbasket getStartupWorkbasketForProcessInstance(WebSession webSession, BpmTransferObject bpmTransferObject,
			IBpmService bpmService) {
		IWorkbasket foundWorkBasket = null;
		String tabSessionId = bpmTransferObject.getTabSession();
		if (tabSessionId != null) {
			WorkbasketTabCacheObject workBasketTabCacheObj = webSession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(tabSessionId);
			if (workBasketTabCacheObj != null) {
				foundWorkBasket = bpmService.getWorkbasket(workBasketTabCacheObj.getFilterObject().getWorkBasketId());
			}
		}
		if (foundWorkBasket == null) {
			foundWorkBasket = bpmService.getWorkbasketByAssociatedOrgaElement(webSession.getDMSSession().getSession().getUser());
		}
		return foundWorkBasket;
	}

    /**
     * Resolves the parent from session-held objects only: a folder's document, a directory object,
     * or a task session's task; other type codes and unknown IDs give null.
     */
    public static IInformationObject getParentInformationObject(InformationObject parentInformationObject, WebSession session) {
		IInformationObject result = null;
		if (parentInformationObject != null) {
			// 3: folder, 7: directory object, 6: task
			if (parentInformationObject.getType() == 3) {
				CubeFolder cubeFolder = session.getFolderById(parentInformationObject.getId());
				if (cubeFolder != null) {
					result = cubeFolder.getDocument();
				}
			} else if (parentInformationObject.getType() == 7) {
				DirectorySessionObject directorySessionObject = session.getCache()
					.getDirectory(parentInformationObject.getId());
				if (directorySessionObject != null) {
					result = directorySessionObject.getIDirectoryObject();
				}
			} else if (parentInformationObject.getType() == 6) {
				CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(session, parentInformationObject.getId());
				if (cubeTaskObject != null) {
					result = cubeTaskObject.getTask();
				}
			}
		}
		return result;
	}

    /**
     * Finds the possible decision the user picked. With exactly one possible decision it is
     * returned whatever decision was passed, even null or the default. Otherwise a non-default
     * decision is matched by decision definition ID when it has one, else by code; the first match
     * wins and no match gives null.
     */
    public static IPossibleDecision getPossibleDecision(Decision decision, ITask task) {
		IPossibleDecision result = null;
		List<IPossibleDecision> pd = task.findPossibleDecisions();
		if (pd.size() == 1) {
			result = pd.get(0);
		} else if (decision != null && !decision.isDefaultDecision()) {
			for (IPossibleDecision possibleDecision : pd) {
				if (isMatchingPosition(possibleDecision, decision)) {
					result = possibleDecision;
					break;
				}
			}
		}
		return result;
	}

    /**
     * Offers each valid workbasket (not the fixed excluded ID, active, visible, with some BPM
     * database) that allows one of dbIds; a null or empty dbIds list accepts all valid
     * workbaskets.
     */
    public static List<TaskReceiver> getPossibleReceiversForDatabaseIds(List<String> dbIds, IBpmService bpmService, WebSession session) {
		List<TaskReceiver> result = new ArrayList<>();
		List<IWorkbasket> wblist = bpmService.getWorkbaskets();
		for (IWorkbasket workbasket : wblist) {
			if (isWorkbasketValid(workbasket) && isDbValidOrEmpty(workbasket, dbIds)) {
				result.add(getTaskReceiverByWorkbasket(workbasket, session));
			}
		}
		return result;
	}

    /**
     * Builds the client object for the root task of a local process instance, which is marked not
     * archived and flagged as local root. Display settings come from the process display, then
     * scripting overrides them, and finally updateProcessDisplayForRootTask hides the items a root
     * task cannot show.
     */
    public static TaskClientObject getProcessInstanceRootTask(CubeTaskObject rootTaskSessionObject, WebSession session)
			throws EvitaWebException {
		TaskClientObject result = new TaskClientObject();
		ITask rootTask = rootTaskSessionObject.getTask();
		if (rootTask != null) {
			InformationObjectHelper.fillTaskTransferObject(session, result, rootTask,
					-1, IBasicConfiguration.Context.TASK);
			result.setId(rootTaskSessionObject.getTaskId());
			result.setArchived(false);
			result.setLocalProcessInstanceRootTask(true);

			TaskDisplay taskDisplay = result.getTaskDisplay();
			IProcessDisplay processDisplay = rootTaskSessionObject.getProcessDisplay();
			if (processDisplay != null) {
				fillProcessDisplay(session, rootTask, processDisplay, taskDisplay);
			}

			TaskScripting scripting = rootTaskSessionObject.getScripting();
			if (scripting != null) {
				fillProcessDisplayFromScripting(scripting, taskDisplay);
				result.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(scripting, scripting.getRibbon()));
			}

			if (LOGGER.isDebugEnabled())
				LOGGER.debug(taskDisplay);

			if (processDisplay != null)
				setResultListTypes(processDisplay, taskDisplay, session);

			// Runs after scripting, so scripting cannot re-enable the four items it hides.
			updateProcessDisplayForRootTask(taskDisplay);

			String informationObjectId = getMainInformationObjectId(session, rootTask);
			if (informationObjectId != null) {
				result.setMainInformationObject(InformationObjectHelper.createClientInformationObject(null,
						informationObjectId, session));
			}

			// Runs the filing dialog logic for documents and records to set the client's filing
			// availability flags.
			setPossibleFilingClassesState(session, rootTaskSessionObject, result);

			setComments(rootTask, taskDisplay, session);
			setFeeds(rootTaskSessionObject, taskDisplay, session);
			setRatings(rootTask, taskDisplay, session);

			result.setQuickFilingMode(FilingClientObjectsHelper.getCubeQuickFilingMode(
					rootTask.getProcessInstance().getProcessType().getQuickFilingMode()));

			result.setClipboardFilingMode(FilingClientObjectsHelper.getCubeClipboardFilingMode(
					rootTask.getProcessInstance().getProcessType().getClipboardFilingMode()));

			result.setQuickFilingSupported(rootTask.getProcessInstance().getProcessType().isQuickFilingSupported());

			result.setFilingEnvironmentSupported(
					rootTask.getProcessInstance().getProcessType().isFilingEnvironmentSupported());

			result.setCommentsScreenPositionSelection (
				getTaskCommentsScreenPositionSelection(session, processDisplay));
			
			result.setCommentsScreenPositionDefault(
				getTaskCommentsScreenPositionDefault(session, processDisplay));
		    
			result.setCommentsScreenPositionDefaultSelected(
			    isTaskCommentsScreenPositionDefaultSelected(session));
		}
		return result;
	}

    /**
     * Keeps process types the user may create instances of and that are not reuse-only, then
     * filters by meta type. Example: for TASK_PLANNED or TASK_SEND_COPY openers only
     * ADHOC_NOT_EXECUTABLE types remain; for any other opener those types are removed, and
     * PD_REQUIRED types additionally need an active RELEASED process definition.
     */
    public static List<IProcessType> getProcessTypesForRights(ISecurityManager security, List<IProcessType> processTypes,
			ISession session, ProcessInstanceOpenerType openerType) {
		List<IProcessType> result = new LinkedList<>();

		// Not guarded by isDebugEnabled, so the message string is built even when debug is off.
		LOGGER.debug("check rights for process types. number of process types initially: " + processTypes.size());

		boolean onlyCCNotExecutAble = false;
		if (openerType == ProcessInstanceOpenerType.TASK_PLANNED
				|| openerType == ProcessInstanceOpenerType.TASK_SEND_COPY) {
			onlyCCNotExecutAble = true;
		}

		for (IProcessType processType : processTypes) {
			if (hasCreateProcessInstanceRightForProcessType(processType, security, session)
					&& !processType.isReuseOnly()) {
				boolean ok = true;
				boolean adhocNotExecutab =
					ProcessMetaType.ADHOC_NOT_EXECUTABLE.equals(processType.getProcessMetaType());
				if (onlyCCNotExecutAble) {
					if (!adhocNotExecutab) {
						ok = false;
						processTypeRightsLogger(processType.getID(),"removed - onlyCCNotExecutAble with state adhocNotExecutable=false");
					}
				} else if(adhocNotExecutab){
					ok = false;
					processTypeRightsLogger(processType.getID(),"removed - ProcessMetaType is ADHOC_NOT_EXECUTABLE");
				} else if (ProcessMetaType.PD_REQUIRED.equals (processType.getProcessMetaType())) {
					IProcessDefinition pd = processType.getActiveProcessDefinition();
					if(pd==null || !ProcessDefinitionStatus.RELEASED.equals(pd.getStatus())) {
						ok = false;
						processTypeRightsLogger(processType.getID(),"removed - process definition is required but does not exist");
					}

				}
				if (ok) {
					result.add(processType);
					processTypeRightsLogger (processType.getID(),"added - rights check OK");
				}
			} else {
				String additionalInfo="";
				if(processType.isReuseOnly()) { 
					additionalInfo=" - process type is for subprocess reuse only";
				}
				processTypeRightsLogger (processType.getID(),"removed - no process type create right for processType"+additionalInfo);
			}
		}
		LOGGER.debug("number of process types after rights check: " + result.size());
		return result;
	}

    /**
     * Writes one per-type decision line when debug logging is on.
     */
    private static void processTypeRightsLogger (String id,String text) {
		if(LOGGER.isDebugEnabled())
			LOGGER.debug("processType " + id + ": " + text);
	}

    /**
     * Turns a client receiver into an API receiver by its object type; a null receiver, a null
     * object type or an unknown type gives null. A workbasket ID may also name a receiver
     * definition, see getReceiversByWorkbasketOrDefintionId.
     */
    public static IReceivers getReceiver(TaskReceiver taskReceiver, WebSession session) {
		IReceivers result = null;

		if (taskReceiver != null) {
			IBpmService bpmService = session.getDMSSession().getSession().getBpmService();
			ISession bpmsession = session.getDMSSession().getSession();
			if (taskReceiver.getReceiverObjectType() != null) {
				switch (taskReceiver.getReceiverObjectType()) {
					case WORKBASKET:
						result = getReceiversByWorkbasketOrDefintionId(session, taskReceiver.getReceiverId());
						break;
					case AGENT_DEFINITION:
						result = bpmService.createReceivers(session.getDMSSession().getDocumentServer()
								.getAgentDefinition(bpmsession, taskReceiver.getReceiverId()));
						break;
					case RECEIVER_DEFINITION:
						IReceiverDefinition receiverDefinition = session.getWorkflowSessionCSB().getWorkflowService()
								.getReceiverDefinition(taskReceiver.getReceiverId());
						result = bpmService.createReceivers(receiverDefinition);
						break;
					case ORGA_ELEMENT:
						result = getReceiversForOrgaElement(session, taskReceiver);
						break;
					default:
						break;
				}
			}
		}
		return result;
	}

    /**
     * Tries the ID as a workbasket first and then as a receiver definition, so one client ID field
     * serves both; null when neither exists.
     */
    public static IReceivers getReceiversByWorkbasketOrDefintionId(WebSession session, String id) {
		IReceivers result = null;
		IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
		IWorkbasket workbasketToRefinement = bpmService.getWorkbasket(id);
		if (workbasketToRefinement != null) {
			result = bpmService.createReceivers(workbasketToRefinement);
		} else {
			IReceiverDefinition receiverDefinition = bpmService.getReceiverDefinition(id);
			if (receiverDefinition != null) {
				result = bpmService.createReceivers(receiverDefinition);
			}
		}
		return result;
	}

    /**
     * Finds an ad hoc task to refine: first in the local task map, where unsaved tasks sit under
     * their code, then among the parent's loaded ad hoc subtasks by ID; the last match wins and
     * null means not found.
     */
    public static ITask getRefinementAdhocTask(final String refinementTaskId, final String parentTaskId,
			String openerTabSession, final WebSession session) {
		ITask taskToRefine = session.getWorkflowSessionCSB().getLocalTasks().get(refinementTaskId);
		if (taskToRefine == null) {
			ITask parentTask = getTask(parentTaskId, session, openerTabSession);
			List<ITaskDefinition> definitions = parentTask.getLoadedAdhocSubTaskDefinitions();
			for (ITaskDefinition def : definitions) {
				if (def.getAdhocTask().getID().equals(refinementTaskId)) {
					taskToRefine = def.getAdhocTask();
				}
			}
		}
		return taskToRefine;
	}

    /**
     * Collects what the refinement dialog needs for one task: display name, info text, active
     * state, allowed subtask receivers and sorted existing ad hoc subtasks. The task is cached in
     * the session cache under taskId, so later calls reuse the same task object instead of loading
     * it again.
     */
    public static TaskRefinementClientObject getRefinementInformation(String taskId, boolean dialog,
			String openerTabSession, final WebSession session, final RefinementOrigin refinementOrigin)
			throws EvitaWebException {
		TaskRefinementClientObject result = new TaskRefinementClientObject();
		ITask taskToRefinement = session.getCache().getRefinementTask(taskId);

		if (taskToRefinement == null) {
			// Note the argument order: the opener tab session is passed as the third
			// parameter of getTask.
			taskToRefinement = getTask(taskId, session, openerTabSession);
			session.getCache().addRefinementTask(taskId, taskToRefinement);

		}
		result.setRefinementOrigin(refinementOrigin);
		result.setTaskId(taskToRefinement.getID());
		String taskName = getTaskName(session, taskToRefinement);
		if (taskName != null) {
			result.setTaskDisplayName(taskName);
		}
		result.setInfoText(taskToRefinement.getUserInfo());

		// A task counts as active unless its status is missing or DISABLED.
		result.setTaskActive(taskToRefinement.getStatus() != null
				&& !TaskStatus.DISABLED.equals(taskToRefinement.getStatus()));

		result.setAllowedReceiverForSubtasks(getAllowedReceiverForSubtasks(session, taskToRefinement));

		List<ITaskDefinition> adHocTaskDefinitions = taskToRefinement.findAdhocSubTaskDefinitions();

		List<ITask> adHocTaskList = sortAdHocTasks(adHocTaskDefinitions);

		result.setAdHocSubtasks(fillAdHocTasksClient(adHocTaskList, session));

		// Global scripting may hide the dialog, replace the info text and request decision
		// definitions; a non-empty default text from scripting replaces the task's own info text.
		if (dialog) {
			if (session.getGlobalScripting() != null) {

				TaskRefinementDialogImpl dialogImpl = new TaskRefinementDialogImpl();
				EnumRefinementOrigin refinementOriginEnum = getEnumRefinementOriginFromClient(refinementOrigin);
				dialogImpl.setRefinementOrigin(refinementOriginEnum);
				IBasicAction refinementDialogAction = session.getGlobalScripting()
						.onTaskRefinement(taskToRefinement, dialogImpl);
				result.setScriptingAction(CubeHelper.getScriptingActionObject(session,
						openerTabSession, session.getGlobalScripting(), refinementDialogAction));
				result.setDialogVisible(dialogImpl.isVisible());
				if (dialogImpl.getDefaultInformationText() != null
						&& !dialogImpl.getDefaultInformationText().isEmpty()) {
					result.setInfoText(dialogImpl.getDefaultInformationText());
				}
				if (dialogImpl.isShowDecisionDefinition()) {
					result.setDecisionDefinitions(getDecisionDefinitions(session));
				}
			}
		}
		// Activating directly is disabled as soon as one loaded ad hoc subtask is DISABLED.
		result.setActivateDirectlyEnabled(!hasTaskAnyTasksInPlanningState(taskToRefinement));

		return result;
	}

    /**
     * Maps the client origin to the scripting enum one to one; other values give null.
     */
    private static EnumRefinementOrigin getEnumRefinementOriginFromClient(RefinementOrigin refinementOrigin) {
		EnumRefinementOrigin result;
		switch (refinementOrigin) {
			case DEFAULT:
				result = EnumRefinementOrigin.DEFAULT;
				break;
			case COMMENT_TASK:
				result = EnumRefinementOrigin.COMMENT_TASK;
				break;

			case SUBTASKS_LIST:
				result = EnumRefinementOrigin.SUBTASKS_LIST;
				break;

			default:
				result = null;
				break;
		}
		return result;
	}

    /**
     * True when any loaded ad hoc subtask has status DISABLED; stops at the first one.
     */
    private static boolean hasTaskAnyTasksInPlanningState(ITask ta) {
		boolean hasPlannedTask = false;
		List<ITaskDefinition> adhocDefs = ta.getLoadedAdhocSubTaskDefinitions();
		for (ITaskDefinition iTaskDefinition : adhocDefs) {
			ITask t = iTaskDefinition.getAdhocTask();
			if (TaskStatus.DISABLED.equals(t.getStatus())) {
				hasPlannedTask = true;
				break;
			}
		}
		return hasPlannedTask;
	}

    /**
     * Uses the already loaded root task; only when none is loaded and shouldLoadTask is true is it
     * fetched with findRootTask. A null task or process instance gives null.
     */
    public static ITask getRootTask(ITask t, boolean shouldLoadTask) {
		ITask result = null;
		if (t != null && t.getProcessInstance() != null) {
			IProcessInstance processInstance = t.getProcessInstance();
			result = processInstance.getLoadedRootTask();
			if (result == null && shouldLoadTask)
				result = processInstance.findRootTask();
		}
		return result;
	}

    /**
     * Returns the root task's definition settings, but only for archived tasks; for others, and
     * when the root or its definition is missing, it returns null. It may load the root task from
     * the server, and appends to debugMessage only when debug logging is on.
     */
    public static ITaskDefinitionSettings getRootTaskDefinitionSettings(CubeTaskObject cts, StringBuilder debugMessage) {
		final boolean withDebugLogging = LOGGER.isDebugEnabled();
		ITaskDefinitionSettings def = null;
		if (cts != null && cts.isArchivedTask()) {
			ITask rootTask = getRootTask(cts.getTask(), true);

			if (withDebugLogging)
				debugMessage.append("\n").append("Using rootTask=[").append(rootTask).append("]");

			if (rootTask != null && withDebugLogging)
				debugMessage.append("\n").append("Using rootTask.getTaskDefinition()=[")
								.append(rootTask.getTaskDefinition())
								.append("]");
			
			if (rootTask != null && rootTask.getTaskDefinition() != null)
				def = rootTask.getTaskDefinition().getTaskDefinitionSettings();
		}
		
		if (withDebugLogging)
			debugMessage.append("\n").append("Root TaskDefinitionSettings=[").append(def).append("]");
		
		return def;
	}

    public static ITask getTask(String taskId, WebSession session, String openerTabSession) {
		ITask iTask;
		// A task held in the session is preferred; otherwise it is looked up by opener tab session
		// and task id.
		CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(session, taskId);
		if (cubeTaskObject != null)
			iTask = cubeTaskObject.getTask();
		else
			iTask = BluelineHelper.getTask(session, openerTabSession, taskId);
		return iTask;
	}

    /**
     * Chooses whose settings govern the task. For an unarchived task in a process instance with an
     * active process definition it is that definition's root task definition, not the task's own;
     * without an active definition, and for archived tasks, the task's own definition.
     * debugMessage must be non-null even with debug off, because several appends are not guarded.
     */
    public static ITaskDefinitionSettings getTaskDefinitionSettings(CubeTaskObject cts, StringBuilder debugMessage) {
		final boolean withDebugLogging = LOGGER.isDebugEnabled();
		ITaskDefinitionSettings taskDefSettings = null;

		if (cts != null && cts.getTask() != null) {
			ITask task = cts.getTask();
			if (!cts.isArchivedTask() && task.getProcessInstance() != null) {
			    IProcessType processType = task.getProcessInstance().getProcessType();
				debugMessage.append("\n").append("Using task.getProcessInstance().getProcessType()=[")
					.append(processType)
					.append("]");

				if (processType != null && processType.getActiveProcessDefinition() != null) {
					ITaskDefinition td = processType
							.getActiveProcessDefinition()
							.getRootTaskDefinition();
					if(withDebugLogging)
						debugMessage.append("\n").append(
							"Using task.getProcessInstance().getProcessType().getActiveProcessDefinition().getRootTaskDefinition()=[")
									.append(td)
									.append("]");

					if (td != null)
						taskDefSettings = td.getTaskDefinitionSettings();
				} else {
					if (task.getTaskDefinition() != null) {
						debugMessage.append("\n").append("Using task.getTaskDefinition()=[").append(task.getTaskDefinition())
							.append("]");
						taskDefSettings = task.getTaskDefinition().getTaskDefinitionSettings();
					}

				}

            } else {
				debugMessage.append("\n").append("Using task.getTaskDefinition()=[").append(task.getTaskDefinition())
								.append("]");
				if (task.getTaskDefinition() != null)
					taskDefSettings = task.getTaskDefinition().getTaskDefinitionSettings();
			}
		}

		if (withDebugLogging)
			debugMessage.append("\n").append("TaskDefinitionSettings=[").append(taskDefSettings).append("]");
		
		return taskDefSettings;
	}

    /**
     * Reports the lock from this session's point of view. If the session's locked set holds the
     * process instance it is locked by me; otherwise a lock owner that the process instance does
     * not report as locked by me is a foreign lock; else the task is unlocked.
     */
    public static TaskLockingStatus getTaskLockingStatus(final WebSession session, final ITask task) {

		TaskLockingStatus lockingStatus = new TaskLockingStatus();

		boolean isLockedByMe = isLockedByMe(task, session);
		lockingStatus.setLockedByMe(isLockedByMe);

		if (isLockedByMe) {
			lockingStatus.setForeignLocked(false);
			lockingStatus.setLocked(true);
		} else {

			boolean isForeignLocked = isForeignLocked(task);

			lockingStatus.setLocked(isForeignLocked);

			if (isForeignLocked) {

				lockingStatus.setLockedByMe(false);

				lockingStatus.setForeignLocked(true);

				IUser lockOwner = task.getProcessInstance().getLockOwner();

				IUser myUser = session.getDMSSession().getSession().getUser();

				// A foreign lock may still belong to the current user, e.g. from another session;
				// lockedByCurrentUser marks that case while foreignLocked stays true.
				if (myUser.getID().equals(lockOwner.getID())) {
					lockingStatus.setLockedByCurrentUser(true);
				}

				lockingStatus.setLockingUser(OrganizationalHelper.convertToCubeOrganizationalElement(session, lockOwner));

			} else {
				lockingStatus.setForeignLocked(false);
				lockingStatus.setLocked(false);
				lockingStatus.setLockedByMe(false);
			}
		}

		return lockingStatus;
	}

    /**
     * Null when the task is not held in the session.
     */
    public static TaskMaskComponent getTaskMaskComponent(String taskId, WebSession session) {
		CubeTaskObject task = CubeTaskObject.getTaskSessionObject(session, taskId);
		if (task != null) {
			return task.getTaskMaskComponent();
		}
		return null;
	}

    /**
     * Converts an API receiver into its client form by receiver type. Null in gives null, while an
     * unknown type gives an empty TaskReceiver.
     */
    public static TaskReceiver getTaskReceiver(IReceivers bpmSourceReceivers, WebSession session) {
		TaskReceiver taskReceiver = null;
		if (bpmSourceReceivers != null) {
			taskReceiver = new TaskReceiver();
			switch (bpmSourceReceivers.getType()) {
				case AGENT:
					fillAgendReceiver(session, bpmSourceReceivers, taskReceiver);
					break;
				case GROUP:
					fillOrgaElementReceiver(session, bpmSourceReceivers, TaskReceiver.TaskReceiverType.GROUP, taskReceiver);
					break;
				case ROLE:
					fillOrgaElementReceiver(session, bpmSourceReceivers, TaskReceiver.TaskReceiverType.ROLE, taskReceiver);
					break;
				case UNIT:
					fillOrgaElementReceiver(session, bpmSourceReceivers, TaskReceiver.TaskReceiverType.UNIT, taskReceiver);
					break;
				case USER:
					fillOrgaElementReceiver(session, bpmSourceReceivers, TaskReceiver.TaskReceiverType.USER, taskReceiver);
					break;
				case WORKBASKET:
					fillWorkbasketReceiver(session, bpmSourceReceivers, taskReceiver);
					break;
				case RECEIVER_DEFINITION:
					fillReceiverDefinitionReceiver(session, bpmSourceReceivers, taskReceiver);
					break;
				default:
					break;
			}
		}

		return taskReceiver;
	}

	/**
	 * Gets the task receiver by workbasket.
	 *
	 * @param workbasket the workbasket
	 * @param session    the session
	 * @return the task receiver by workbasket
	 */
	public static TaskReceiver getTaskReceiverByWorkbasket(IWorkbasket workbasket, WebSession session) {
		// A null workbasket gives null; otherwise receiver type, delegate flag and receiver name
		// come from fillTaskReceiverByWorkbasket, the name there being the workbasket's plain name
		// next to the display name set here.
		if (workbasket != null) {
			TaskReceiver receiver = new TaskReceiver();
			receiver.setReceiverDisplayName(DisplayNameHelper.getDisplayName(session, workbasket));
			receiver.setReceiverId(workbasket.getID());
			receiver.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.WORKBASKET);
			fillTaskReceiverByWorkbasket(workbasket, receiver);
			return receiver;
		}
		return null;
	}

	/**
	 * Gets the TaskScripting from an corresponding evitaWeb UI.
	 *
	 * @param task    the task
	 * @param session the Cube session
	 * @return the task scripting
	 * @throws EvitaWebException the evita web exception
	 */
	public static TaskScripting getTaskScripting(ITask task, WebSession session) throws EvitaWebException {
		TaskScripting scripting;
		// A task held in the session returns its scripting even when that is null; only tasks not
		// in the session go to the scripting configuration.
		CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(session, task.getID());
		if (taskSessionObject != null) {
			scripting = taskSessionObject.getScripting();
		} else {
			scripting = session.getScriptingConfig().findTaskScripting(session, task);
		}
		return scripting;
	}

	/**
	 * Handle lock and accept at seen.
	 *
	 * @param taskObject the task object
	 * @param setLock    the set lock
	 * @param session    the session
	 * @return the task locking status
	 */
	public static TaskLockingStatus handleLockAcceptSeen(CubeTaskObject taskObject, boolean setLock, WebSession session) {
		ITask task = taskObject.getTask();
		// The status taken here, together with the task object's read-only flag, decides the
		// read-only case: a foreign lock makes the task read-only and prevents any lock attempt
		// below.
		TaskLockingStatus lockingStatus = getTaskLockingStatus(session, task);
		// Modification constraints
		boolean readonly = taskObject.isReadonly() || lockingStatus.isForeignLocked();

		// Lock processInstance
		if (!readonly && setLock && !lockingStatus.isForeignLocked() && task.getProcessInstance().hasRight(session.getDMSSession().getSession(), 4194304L)) {
			// Locks only when requested, not read-only, and the process instance grants the
			// session the right tested with the flag value 4194304L; the returned status replaces
			// the earlier one.
			lockingStatus = lockProcessInstance(task, session);

			// Accept task when the lock is held
			if (lockingStatus.isLockedByMe() && BpmRightsHelper.canAcceptTask(task, session.getDMSSession().getSession())) {
				// Accepting right after locking only happens when the lock really went to this
				// session.
				task.accept();
			}
			// Renew the lock when it is already held
		} else if (!readonly && lockingStatus.isLockedByMe()) {
			// Already holding the lock: calling lockProcessInstance again repeats the lock,
			// including the lock of the other open tabs of the instance.
			lockingStatus = lockProcessInstance(task, session);
		}

		// Accept unless the preference restricts starting tasks to exclusive mode
		if (BpmRightsHelper.canAcceptTask(task, session.getDMSSession().getSession()) && !session.getUserPreferences().isStartTaskExclusiveOnly()) {
			// Separate from the lock path: accepting also happens without a lock unless the user
			// prefers to start tasks in exclusive mode only; with that preference, only the locked
			// path above accepts.
			task.accept();
		}

		// Set seen unless the preference sets tasks as read on start only
		if (!task.isSeen() && !session.getUserPreferences().isSetTaskAsReadOnStartOnly() && BpmRightsHelper.canModifyTaskSeenState(lockingStatus, task, session.getDMSSession().getSession(), session)) {
			// Marking as seen is committed at once; it is skipped when the preference delays read
			// marking until start or when canModifyTaskSeenState refuses for this locking status.
			task.setSeen(true);
			task.commit();
		}

		return lockingStatus;
	}

	/**
	 * Calls the task scripting when information objects are added to the task.
	 *
	 * @param taskObject the task object
	 * @param dragItemType the type of the source task / process instance or an
	 *                     other database
	 * @param sourceId the sourceId
	 * @param objectContainerId the objectContainerId
	 * @param informationObjects the information objects
	 * @return the action of the scripting, or null if there is no scripting
	 * @throws EvitaWebException if action could not be executed
	 *
	 */
	public static IBasicAction handleOnMoveInformationObjectsToTaskScripting(CubeTaskObject taskObject,
																			 DragItemType dragItemType,
																			 String sourceId,
																			 String objectContainerId,
																			 List<IInformationObject> informationObjects) throws EvitaWebException {
		// check for customer specific scripting
		IBasicAction action = null;
		if (taskObject.getScripting() != null) {
			// repository type code of the source passed to the scripting
			int dRepoType;
			// The codes match those getParentInformationObject uses for task, folder and directory
			// objects; WORKITEM gets 4 and any other source -1.
			switch (dragItemType) {
				case TASK:
					dRepoType = 6;
					break;
				case WORKITEM:
					dRepoType = 4;
					break;
				case FOLDER:
					dRepoType = 3;
					break;
				case DIRECTORY_PUBLIC:
				case DIRECTORY_PRIVATE:
					dRepoType = 7;
					break;
				default: dRepoType = -1;
			}
			// Null when the task has no scripting; callers decide what the action means.
			action = taskObject.getScripting().onInformationObjectAdd(sourceId, objectContainerId, dRepoType, informationObjects);
		}
		return action;
	}

	/**
	 * Assigns the tasks to the selected receivers.
	 * Receivers are defined by view structure based on possible process receivers definition in current task.
	 *
	 * @param session wrapper for Cube session
	 * @param tasks list of tasks
	 * @param dialog the task reassign dialog
	 * @param view   the task reassign dialog view
	 * @throws EvitaWebException if action could not be executed
	 */
	public static void handleTaskAssign(WebSession session, List<ITask> tasks, TaskReassignDialogImpl dialog, TaskReassignDialogView view) throws EvitaWebException {
		// Processes the tasks one by one; an invalid receiver on one task throws, leaving earlier
		// tasks already assigned and later ones untouched.
		TaskPlanningDialogView taskPlanning = view.getTaskPlanningView();
		for (ITask task : tasks) {
			if (taskPlanning != null && view.isSaveTaskPlanning()) {
				// Planning values are saved only when the view carries planning and asks to save
				// it; INDETERMINATE fields leave each task's own value.
				fillTaskPlanningTask(dialog.getTaskPlanningDialog(), task);
			}

			// The same client receiver is resolved again for every task; resolveReceivers below
			// checks it against that particular task.
			IReceivers receiver = getReceiver(view.getSelectedToReceivers(), session);
			if (BpmRightsHelper.hasWritePermission(task)) {
				// Info text is written only with write permission, and only when the dialog was
				// visible or a text was supplied, so a hidden dialog with no text keeps the old
				// info.
				if (view.isDialogVisible() || (view.getInfoText() != null && !view.getInfoText().isEmpty())) {
					task.setUserInfo(view.getInfoText());
				}
			}

			// The receiver must resolve to at least one workbasket for this task, otherwise the
			// assignment is rejected with a localized message.
			Set<IWorkbasket> possibleReceivers = task.resolveReceivers(receiver);
			if (possibleReceivers == null || possibleReceivers.isEmpty()) {
				LOGGER.error("error in assign of task: no match of receiver");
				throw new EvitaWebException(Intl.getLocaleString(session.getLocalization(), "TXT_ERR_TASK_INVALID_RECEIVER_DEFINITION"));
			}
			// Copies are sent before the assignment call, each committing the process instance on
			// its own.
			sendTasksCc(task, view.getInfoText(), view.getSelectedCcReceivers(), session);
			task.assignWithUpdate(receiver); // call server API
			// Records the chosen receiver as a suggestion for this user; the selected target
			// receiver must be non-null here.
			session.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().writeAssignReceiverSuggestion(session.getUserPreferences().getUserId(), view.getSelectedToReceivers().getReceiverId(), session.getEvitaWebSession());
		}
	}

	/**
	 * Sends a copy (CC) of the task to every workbasket resolved from the selected cc receivers.
	 *
	 * @param task the task
	 * @param infoText the Infotext from TaskDialog
	 * @param ccReceivers the selected receiver for cc sending
	 * @param session the session
	 */
	public static void sendTasksCc(ITask task, String infoText, List<TaskReceiver> ccReceivers, WebSession session) {
		// Client receivers that map to no API receiver are skipped; each resolved workbasket gets
		// its own CC task via sendTaskCc. An empty list sends nothing.
		for (TaskReceiver ccReceiver : ccReceivers) {
			IReceivers proposal = getReceiver(ccReceiver, session);
			if (proposal != null) {
				Set<IWorkbasket> workbaskets = session.getWorkflowSessionCSB().getWorkflowService().resolveReceivers(proposal);
				for (IWorkbasket workbasket : workbaskets) {
					sendTaskCc(task, workbasket, infoText, session);
				}
			}
		}
	}

	/**
	 * Completes the task. An empty info text is sent as null. A non-default decision must match a
	 * possible decision and its mandatory descriptors must be present; a workbasket or
	 * receiver-definition target is turned into receivers, any other target type leaves them null.
	 * Without a decision the task completes with no decision and no receivers.
	 */
	public static void handleTaskComplete(WebSession session, ITask task, TaskCompleteDialogView dialogView) throws EvitaWebException {
		String empty = convertInfoTextToNullIfEmpty(dialogView.getInfoText());

		if (dialogView.getDecision() != null && !dialogView.getDecision().isDefaultDecision()) {
			IPossibleDecision decision = getPossibleDecision(dialogView.getDecision(), task);
			// No match, for example a decision code the task does not offer, aborts before
			// anything is sent.
			if (decision == null) {
				LOGGER.error("error in completion of task: no match of decision");
				throw new EvitaWebException("the task could not be completed");
			}

			validateDecisionDefinitionMandatoryDescriptors(session, decision, task);

			IReceivers receivers = null;
			if (dialogView.getSelectedToReceivers() != null) {
				TaskReceiver selectedReceivers = dialogView.getSelectedToReceivers();
				// A workbasket target is used as is; only receiver-definition targets are checked
				// to resolve to at least one workbasket for this task.
				if (TaskReceiver.TaskReceiverObjectType.WORKBASKET.equals(selectedReceivers.getReceiverObjectType())) {
					IWorkbasket workbasket = session.getWorkflowSessionCSB().getWorkflowService().getWorkbasket(selectedReceivers.getReceiverId());
					receivers = session.getWorkflowSessionCSB().getWorkflowService().createReceivers(workbasket);
				} else if (TaskReceiver.TaskReceiverObjectType.RECEIVER_DEFINITION.equals(selectedReceivers.getReceiverObjectType())) {
					IReceiverDefinition receiverDefinition = session.getWorkflowSessionCSB().getWorkflowService().getReceiverDefinition(selectedReceivers.getReceiverId());
					receivers = session.getWorkflowSessionCSB().getWorkflowService().createReceivers(receiverDefinition);

					Set<IWorkbasket> possibleReceivers = task.resolveReceivers(receivers);
					if (possibleReceivers == null || possibleReceivers.isEmpty()) {
						LOGGER.error("error in completion of task: no match of receiver");
						throw new EvitaWebException(Intl.getLocaleString(session.getLocalization(), "TXT_ERR_TASK_INVALID_RECEIVER_DEFINITION"));
					}
				}
			}
			// CC tasks are created before completion in both paths, with the same normalized text.
			sendTasksCc(task, empty, dialogView.getSelectedCcReceivers(), session);
			task.completeWithUpdate2(decision.getDecision(), receivers, empty);
		} else {
			sendTasksCc(task, empty, dialogView.getSelectedCcReceivers(), session);
			task.completeWithUpdate2(null, null, empty);

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("task completed without decision");
			}
		}
	}

	/**
	 * Maps an empty string to null and leaves other values, including null, unchanged.
	 */
	private static String convertInfoTextToNullIfEmpty(String infoText) {
		String empty = infoText;
		if (empty != null && empty.isEmpty()) {
			empty = null;
		}
		return empty;
	}

	/**
	 * Each mandatory descriptor of the decision's definition must appear in the task's descriptor
	 * list, matched by descriptor ID; presence of the entry suffices, its value is not inspected.
	 * The first missing one is logged by name and ID and aborts with a localized message.
	 */
	private static void validateDecisionDefinitionMandatoryDescriptors(WebSession session, IPossibleDecision decision, ITask task) throws EvitaWebException {
		if (isDecisionDefintionWithMandatoryValues(decision)) {
			Set<IDescriptor> mandatoryDescriptors = decision.getDecision().getDecisionDefinition().getMandatoryDescriptors();
			for (IDescriptor descriptor : mandatoryDescriptors) {
				boolean found = false;
				for (IValueDescriptor valDesc : task.getDescriptorList()) {
					if (valDesc.getDescriptor().getId().equals(descriptor.getId())) {
						found = true;
						break;
					}
				}

				if (!found) {
					String errorMsg = "error in completion of task: missing decision definition mandatory descriptor value: " + descriptor.getName() + "(" + descriptor.getId() + ")";
					LOGGER.error(errorMsg);
					throw new EvitaWebException(Intl.getLocaleString(session.getLocalization(), "TXT_ERR_TASK_DECISION_MANDATORY_DESCRIPTOR"));
				}
			}
		}
	}

	/**
	 * Null-safe chain: false when any link from decision to its definition's mandatory descriptors
	 * is missing or the set is empty.
	 */
	private static boolean isDecisionDefintionWithMandatoryValues(IPossibleDecision decision) {
		return decision.getDecision() != null && decision.getDecision().getDecisionDefinition() != null && decision.getDecision().getDecisionDefinition().getMandatoryDescriptors() != null && !decision.getDecision().getDecisionDefinition().getMandatoryDescriptors().isEmpty();
	}

	/**
	 * Checks if is assign allowed.
	 *
	 * @param possibleReceivers the possible receivers
	 * @param receivers         the receivers
	 * @return true, if is assign allowed
	 */
	public static boolean isAssignAllowedBySelectedReceiver(Set<IReceivers> possibleReceivers, IReceivers receivers) {
		// True when the given receivers share a reference ID with any possible receiver; null
		// receivers or an empty set give false.
		boolean assignAllow = false;
		for (IReceivers possibleReceiver : possibleReceivers) {
			if (receivers != null && receivers.getReceiversReferenceID().equals(possibleReceiver.getReceiversReferenceID())) {
				assignAllow = true;
			}
		}
		return assignAllow;
	}

	/**
	 * Checks if assign possible.
	 *
	 * @param view the task reassign dialog view
	 * @return true, if assign possible
	 */
	public static boolean isAssignPossible(TaskReassignDialogView view) {
		// Possible when scripting did not stop further action and a target receiver was selected;
		// a view without scripting action counts as not stopped.
		boolean StopActionOnReceiverList =
				view.getScriptingAction() != null && view.getScriptingAction().getScriptingActionView().isStopFurtherAction();
		return !StopActionOnReceiverList && (view.getSelectedToReceivers() != null);
	}

	/**
	 * Indicates if this task is an copy (CC) task.
	 *
	 * @param task the workflow task object
	 *
	 * @return true if task is marked as task receiver metatype CC otherwise false
	 */
	public static boolean isCopy(ITask task) {
		if (task == null) {
			return false;
		}
		if (task.getTaskMetaType() != null) {
			return task.getTaskMetaType() == TaskMetaType.CC;
		} else {
			return false;
		}
	}

	/**
	 * Checks if task is finished.
	 *
	 * @param task the task
	 * @return true, if is finished
	 */
	public static boolean isFinished(ITask task) {
		if (task == null) {
			return false;
		}

		return TaskStatus.FINISHED_TASKS.contains(task.getStatus());
	}


	/**
	 * Lock process instance.
	 *
	 * @param task the task
	 * @param activeSession the active session
	 * @return the task locking status
	 */
	public static TaskLockingStatus lockProcessInstance(ITask task, WebSession activeSession) {
		// Lock processInstance
		IProcessInstanceLockInfo processInstanceLockInfo = task.lock();
		// The lock counts as taken only if the lock info names this session's DMS session ID; a
		// lock held by another session returns a different ID and leads to the refresh branch.
		if ((processInstanceLockInfo != null) && (processInstanceLockInfo.getSessionID().equals(activeSession.getDMSSession().getSession().getId()))) {
			// Lock successful, so we add the processInstance to our lockedProcessInstanceList
			activeSession.getWorkflowSessionCSB().getLockedProcessInstances().add(task.getProcessInstanceID());
			// Each open tab task of the same process instance is locked as well.
			lockProcessInstanceOpenTasks(task.getProcessInstanceID(), activeSession);
		} else {
			// Refreshing loads the current lock state, so the status computed below sees the
			// actual lock owner.
			task.refresh();
		}
		// The status is recomputed rather than derived from the lock info, so it reflects the
		// session's locked set as updated above.
		return getTaskLockingStatus(activeSession, task);
	}

	/**
	 * Mapping.
	 *
	 * @param dialog the dialog
	 * @return the task planning dialog view
	 * @throws EvitaWebException the evita web exception
	 */
	public static TaskPlanningDialogView mappingTaskPlanningDialog(TaskPlanningDialogImpl dialog) throws EvitaWebException {
		// Copies dialog state to the client view. When the reminder is marked as occurred, the
		// view's resume checkbox is forced to CHECKED instead of copying the dialog's checkbox.
		TaskPlanningDialogView view = new TaskPlanningDialogView();
		view.setDialogVisible(dialog.isVisible());

		// reminder
		view.setReminderDate(dialog.getReminderDate());
		view.setReminderReason(dialog.getReason());
		// priority
		view.setPriority(dialog.getPriority());
		view.setPriorityVisible(dialog.isPriorityVisible());
		view.setPriorityEnabled(dialog.isPriorityEnabled());
		// scheduleStartDate
		view.setReasonVisible(dialog.isReasonVisible());
		view.setScheduledStartDate(dialog.getScheduledStartDate());
		fillClientCheckbox(dialog.getStartsCheckBox(), view.getScheduledStartDateCheckbox());
		// scheduleEndDate
		view.setScheduledEndDate(dialog.getScheduledEndDate());
		fillClientCheckbox(dialog.getEndsCheckBox(), view.getScheduledEndDateCheckbox());
		// percentageComplete
		view.setPercentageDone(dialog.getPercentageComplete());
		fillClientCheckbox(dialog.getPercentageCompleteCheckBox(), view.getPercentageDoneCheckbox());
		// mark as occurred
		view.setMarkAsOccured(dialog.isMarkAsOccured());
		if (dialog.isMarkAsOccured()) {
			view.getResumeCheckbox().setCheckedState(CheckBoxState.State.CHECKED);
		} else {
			// resume
			fillClientCheckbox(dialog.getResumeCheckBox(), view.getResumeCheckbox());
		}
		return view;
	}

	/**
	 * Mapping.
	 *
	 * @param dialogView the dialog view
	 * @return the task planning dialog impl
	 * @throws EvitaWebException the evita web exception
	 */
	public static TaskPlanningDialogImpl mappingTaskPlanningDialog(TaskPlanningDialogView dialogView) throws EvitaWebException {
		// Rebuilds a server dialog from the client view; all four checkboxes are copied, so
		// INDETERMINATE states in the view reach fillTaskPlanningTask, which then leaves those
		// fields untouched.
		TaskPlanningDialogImpl dialog = new TaskPlanningDialogImpl();
		dialog.setReason(dialogView.getReminderReason());
		dialog.setReminderDate(dialogView.getReminderDate());

		// priority
		dialog.setPriority(dialogView.getPriority());

		// scheduleStartDate
		fillServerCheckbox(dialogView.getScheduledStartDateCheckbox(), dialog.getStartsCheckBox());
		dialog.setScheduledStartDate(dialogView.getScheduledStartDate());

		// scheduleEndDate
		dialog.setScheduledEndDate(dialogView.getScheduledEndDate());
		fillServerCheckbox(dialogView.getScheduledEndDateCheckbox(), dialog.getEndsCheckBox());

		// percentageComplete
		dialog.setPercentageComplete(dialogView.getPercentageDone());

		// mark as occurred
		dialog.setMarkAsOccured(dialogView.isMarkedAsOccured());
		fillServerCheckbox(dialogView.getPercentageDoneCheckbox(), dialog.getPercentageCompleteCheckBox());

		// resume
		fillServerCheckbox(dialogView.getResumeCheckbox(), dialog.getResumeCheckBox());

		return dialog;
	}

	/**
	 * Mapping task reassign dialog to view.
	 *
	 * @param session the session
	 * @param view the view
	 * @param dialog the dialog
	 * @throws EvitaWebException the evita web exception
	 */
	public static void mappingTaskReassignDialogToView(WebSession session, TaskReassignDialogView view,
			TaskReassignDialogImpl dialog) throws EvitaWebException {
		// Copies scripting-adjusted dialog values back to the view; CC receivers are converted one
		// by one, and an API receiver of unknown type becomes an empty TaskReceiver.
		view.setInfoText(dialog.getInformation());
		view.setDialogVisible(dialog.isVisible());
		view.setAppointmentVisible(dialog.getAppointmentsDialog().isVisible());
		view.setSelectedToReceivers(getTaskReceiver(dialog.getSelectedReceiver(), session));
		List<TaskReceiver> selectedReceivers = new LinkedList<TaskReceiver>();
		for (IReceivers selectedReceiver : dialog.getSelectedReceiversForCopy()) {
			selectedReceivers.add(getTaskReceiver(selectedReceiver, session));
		}
		view.setSelectedCcReceivers(selectedReceivers);
	}

	/**
	 * Mapping task reassign view to dialog.
	 *
	 * @param session the session
	 * @param view the view
	 * @param chosenReceiver the chosen receiver
	 * @param possibleReceivers the possible receivers
	 * @return the task reassign dialog impl
	 * @throws EvitaWebException the evita web exception
	 */
	public static TaskReassignDialogImpl mappingTaskReassignViewToDialog(WebSession session,
			TaskReassignDialogView view, IReceivers chosenReceiver,
			Set<IReceivers> possibleReceivers) throws EvitaWebException {
		// Builds the reassign dialog from the view; CC receivers are converted into a set, so two
		// client entries mapping to equal receivers yield one.
		TaskReassignDialogImpl dialog = new TaskReassignDialogImpl();
		TaskPlanningDialogView taskPlanning = view.getTaskPlanningView();
		dialog.setInformation(view.getInfoText());
		dialog.setVisible(view.isDialogVisible());
		dialog.setSelectedReceiver(chosenReceiver);
		Set<IReceivers> selectedReceiversForCopy = new HashSet<IReceivers>();
		for (TaskReceiver selectedReceiver : view.getSelectedCcReceivers()) {
			selectedReceiversForCopy.add(getReceiver(selectedReceiver, session));
		}
		dialog.setSelectedReceiversForCopy(selectedReceiversForCopy);
		dialog.setPossibleReceivers(possibleReceivers);
		// Planning is only attached when the view carries planning data.
		if (taskPlanning != null) {
			dialog.setTaskPlanningDialog(mappingTaskPlanningDialog(taskPlanning));
		}
		return dialog;
	}

	/**
	 * Move to task.
	 *
	 * @param session the session
	 * @param taskObject the task object
	 * @param informationObjects the information objects
	 * @param dragItemType the type of the source task / process instance or an
	 *                     other database
	 * @param sourceId the sourceId
	 * @param objectContainerId the objectContainerId
	 * @throws EvitaWebException the evita web exception
	 * @throws RPCException the RPC exception
	 */
	public static void moveInformationObjectsToTaskAction(WebSession session, CubeTaskObject taskObject,
			List<IInformationObject> informationObjects, DragItemType dragItemType, String sourceId, String objectContainerId) throws EvitaWebException, RPCException {
		// Links each object not yet linked to the task's process instance, then removes all moved
		// objects from their source according to the drag type; the ID list includes objects that
		// were already linked, so those are removed from the source too.
		List<String> ids = new ArrayList<String>();

		IProcessInstance processInstance = taskObject.getTask().getProcessInstance();
		if (processInstance != null) {
			IInformationObjectLinks objectLinks = processInstance.findInformationObjectLinks();

			// link the information objects that are not linked to the process instance yet
			for (IInformationObject informationObject : informationObjects) {
				if (!BpmHelperForCSB.checkIfInformationObjectExistsInTask(informationObject, objectLinks)) {
					objectLinks.addInformationObject(informationObject.getID());
				}
				ids.add(informationObject.getID());
			}

		}

		// remove the moved elements from their source
		if (dragItemType == DragItemType.FOLDER) {
			RecordsManagementServiceImpl.deleteDocuments(objectContainerId, ids, "", session, session.getFolderById(sourceId));
		} else if (dragItemType == DragItemType.DIRECTORY_PRIVATE || dragItemType == DragItemType.DIRECTORY_PUBLIC) {
			// removing from the fromList
			DirectoryServiceImpl.removeInformationsObjects(ids, session, sourceId, objectContainerId);
		} else if (dragItemType == DragItemType.WORKITEM) {
			try {
				// A BPM line failure is wrapped in the method's declared exception type.
				WorkflowServiceImpl.deleteDocuments(sourceId, ids, session);
			} catch (BpmLineException e) {
				throw new EvitaWebException(e);
			}
		} else if (dragItemType == DragItemType.TASK) {
			// removing from the fromList
			removeInformationObjectFromList(sourceId, ids, session);
		}
	}

    /**
     * Fills the client object for opening a task. Display flags come from extensions' custom tabs,
     * the process display, then scripting, which overrides; locking, accepting and seen state
     * follow, then linked objects, main object, filing, comments, feeds and ratings. The boolean
     * parameter is passed on as the setLock argument of handleLockAcceptSeen.
     */
    public static TaskClientObject prepareTaskForOpen(CubeTaskObject paCubeTaskObject, boolean paTakeFollowingReminderTaskOnProgress, WebSession paSession, String paTabSessionName) throws EvitaWebException {
        TaskClientObject lTaskClientObject = new TaskClientObject();
        ITask lTask = paCubeTaskObject.getTask();

        if (null != lTask) {
            // If the refresh fails because the task no longer exists, the client object is marked
            // unavailable.
            refreshTaskAndCheckForExistance(paSession, lTask, lTaskClientObject);

            FavoriteHelper.addTask2MRUList(paSession, lTask);

            TaskScripting lTaskScripting = paCubeTaskObject.getScripting();
            IProcessDisplay lProcessDisplay = paCubeTaskObject.getProcessDisplay();
            TaskDisplay lTaskDisplay = lTaskClientObject.getTaskDisplay();
            // collect custom tabs provided by extensions
            ServiceRegistry.registry().getExtentionManager().findCustomTabs(lTaskClientObject.getTaskDisplay().getCustomTabs(), paSession.getDoxisServer(), lTask, AddInDefintionForInformationObject.AddInInformationObjectType.TASK, paSession.getSubSessionName(), paTabSessionName);

            // overwrite with one from the processDisplay if exists
            if (null != lProcessDisplay) {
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

            // Runs after the display setup and before the read-only flag, which depends on the
            // status returned here.
            TaskLockingStatus lTaskLockingStatus = handleLockAcceptSeen(paCubeTaskObject,
                    paTakeFollowingReminderTaskOnProgress, paSession);
            // Read-only when the task object is, or when another session holds the lock.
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

            // Extension metadata is loaded on each open, with the tab session name.
            lTaskClientObject.setExtensionObject(ServiceRegistry.registry().getExtentionManager().loadTaskMetaDataExtension(paSession, lTask, paTabSessionName));
            lTaskClientObject.setQuickFilingMode(FilingClientObjectsHelper.getCubeQuickFilingMode(lTask.getProcessInstance().getProcessType().getQuickFilingMode()));
            lTaskClientObject.setClipboardFilingMode(FilingClientObjectsHelper.getCubeClipboardFilingMode(lTask.getProcessInstance().getProcessType().getClipboardFilingMode()));
            lTaskClientObject.setQuickFilingSupported(lTask.getProcessInstance().getProcessType().isQuickFilingSupported());
            lTaskClientObject.setFilingEnvironmentSupported(lTask.getProcessInstance().getProcessType().isFilingEnvironmentSupported());

            if (lProcessDisplay != null) {
                // The refinement entry in the subtasks ribbon is offered only for the
                // REFINE_DIALOG_OR_TASK_LIST method; without a process display the flag stays at
                // its default.
                lTaskClientObject.setEnableRefinementInSubtasksRibbon(RefinementMethod.REFINE_DIALOG_OR_TASK_LIST.equals(lProcessDisplay.getRefinementMethod()));
            }

            // Comment pane position: the selection is the user's own choice, resolved to the
            // display's default when that choice is DEFAULT.
            lTaskClientObject.setCommentsScreenPositionSelection(getTaskCommentsScreenPositionSelection(paSession, lProcessDisplay));
            lTaskClientObject.setCommentsScreenPositionDefault(getTaskCommentsScreenPositionDefault(paSession, lProcessDisplay));
            lTaskClientObject.setCommentsScreenPositionDefaultSelected(isTaskCommentsScreenPositionDefaultSelected(paSession));
        }
        return lTaskClientObject;
    }

    /**
     * True when the user left the comment position at DEFAULT.
     */
    private static boolean isTaskCommentsScreenPositionDefaultSelected(WebSession paSession) {
        ScreenPosition lScreenPosition = paSession.getUserPreferences().getTaskCommentsPosition();
        return ScreenPosition.DEFAULT.equals(lScreenPosition);
    }

    /**
     * Example: user preference RIGHT gives RIGHT; preference DEFAULT with a display set to BOTTOM
     * gives BOTTOM.
     */
    private static ScreenPosition getTaskCommentsScreenPositionSelection(WebSession paSession, IProcessDisplay paProcessDisplay) {
        ScreenPosition lScreenPosition = paSession.getUserPreferences().getTaskCommentsPosition();
        if (ScreenPosition.DEFAULT.equals(lScreenPosition)) {
            lScreenPosition = getTaskCommentsScreenPositionDefault(paSession, paProcessDisplay);
        }
        return lScreenPosition;
    }

    /**
     * BOTTOM and RIGHT from the process display win; any other location, or no display at all,
     * falls back to the user's default comment position.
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
     * Only the PRIO_VALUE_ constants have a label. Any other priority gives an empty string, not
     * an error. For example, PRIO_VALUE_HIGH gives the localized "high" text and 1 gives "".
     */
    public static String priorityMapper(int priority, WebSession paSession) {
        String prioName = "";
        if (PRIO_VALUE_VERY_HIGH == priority) {
            prioName = EvitaWebHelper.getLocalizedText(paSession.getLocalization(), "TXT_DLG_TASK_APPOINTMENT_PRIO_VERY_HIGH");
        } else if (PRIO_VALUE_HIGH == priority) {
            prioName = EvitaWebHelper.getLocalizedText(paSession.getLocalization(), "TXT_DLG_TASK_APPOINTMENT_PRIO_HIGH");
        } else if (PRIO_VALUE_LOW == priority) {
            prioName = EvitaWebHelper.getLocalizedText(paSession.getLocalization(), "TXT_DLG_TASK_APPOINTMENT_PRIO_LOW");
        } else if (PRIO_VALUE_NORMAL == priority) {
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
        // Rebuilds client controls only when the task is in the session, the client sent a control
        // map, and the task is a local root or locked by this session; otherwise the client object
        // keeps its controls.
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
     * Refreshes the task unless it has unsaved changes, so dirty local edits are not overwritten.
     * When the refresh throws a BlueLineException, the task is marked unavailable if findTask no
     * longer finds it, and the exception is rethrown otherwise.
     */
    public static void refreshTaskAndCheckForExistance(WebSession paSession, ITask paTask, TaskState paTaskState) {
        try {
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
     * Removes the given ad hoc subtask definitions from paTask together with their dependencies,
     * depth first: each definition's own loaded subdefinitions are removed from its ad hoc task
     * before the definition itself.
     */
    public static void removeAdhocTaskDefinitionsAndDependencies(ITask paTask, List<ITaskDefinition> paTaskDefinitionsList) {
        // Iterates over a copy because the list may be a live list that
        // removeAdhocSubTaskDefinition shrinks.
        ITaskDefinition[] lTaskDefinitionsArray = paTaskDefinitionsList.toArray(new ITaskDefinition[0]);
        for (ITaskDefinition lTaskDefinitionToRemove : lTaskDefinitionsArray) {
            ITaskDefinition lTaskDefinition = lTaskDefinitionToRemove;
            // remove subTaskDefinitions recursively
            if (null != lTaskDefinition.getLoadedSubTaskDefinitions() && !lTaskDefinition.getLoadedSubTaskDefinitions().isEmpty()) {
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
                // With no definitions left, the parent goes back to HUMAN_TASK, undoing the
                // DEPENDENCY type that addNewAdHocTask set.
                paTask.setWorkflowType(WorkflowType.HUMAN_TASK);
            } else {
                // Removal may only mark definitions REMOVED, so the type also reverts when every
                // remaining definition carries that mark.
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
     * Unlinks the given IDs from the task's process instance. The first argument is used as the
     * key for the task session object; only IDs matching information objects held by that task
     * object are unlinked, others are ignored.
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
     * Reverts local edits on a saved ad hoc subtask definition: dependencies added locally are
     * removed, dependencies marked removed are added again, a REMOVED mark on the definition is
     * cleared, and its ad hoc task is refreshed. The definition must be the TaskDefinition
     * implementation, which the mark reset casts to.
     */
    public static void removeLocalChangesOfSavedAdhocTasks(ITask paTask, ITaskDefinition paTaskDefinition) {
        // Works on a copy since both branches change the incoming dependency list.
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
        // Reloads the ad hoc task after its definition was reverted.
        paTaskDefinition.getAdhocTask().refresh();
    }

    /**
     * Discards local task changes by refreshing unconditionally, unlike
     * refreshTaskAndCheckForExistance, then rebuilds main object, comments, feeds, ratings, linked
     * objects and metadata on the client object. A BlueLineException marks the client object
     * unavailable when the task is gone and is rethrown otherwise.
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
     * Adds a non-executable CC task for one workbasket with the comment as user info, named from
     * the localized TXT_CC text, a colon and space, and the source task definition's name, which
     * becomes empty when missing. Example: source name Approve gives the CC text followed by ":
     * Approve". The process instance is committed on each call.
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

    /**
     * Comments show only when the process type allows comments, the server version check passes,
     * and the user has the show-task-comments right.
     */
    public static void setComments(ITask paTask, TaskDisplay paTaskDisplay, WebSession paSession) {
        boolean lVersion03_01 = paSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
        boolean lShowTaskCommentsRight = paSession.checkRight("ID_BPMShowTaskComments");
        paTaskDisplay.setShowComments(paTask.getProcessInstance().getProcessType().isAdditionalItemTypeAllowed(AdditionalItemType.COMMENT) && lVersion03_01 && lShowTaskCommentsRight);
    }

    /**
     * Feeds use the same version and right gate as comments. The feed types of the display's
     * category are then cut down, in place, by the process type's allowed elements and by rights;
     * feeds show when any type remains.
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
     * Ratings need only the process type allowance and the server version, no right.
     */
    public static void setRatings(ITask paTask, TaskDisplay paTaskDisplay, WebSession paSession) {
        boolean lVersion03_01 = paSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
        paTaskDisplay.setShowRatings(paTask.getProcessInstance().getProcessType().isAdditionalItemTypeAllowed(AdditionalItemType.RATING) && lVersion03_01);
    }

    /**
     * Applies the result-list definitions of five display items to their client settings. Process
     * overview and document list write the same settings object, and document list runs later, so
     * its definition wins when both are set.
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
     * Valid when the workbasket is active and allows the process type's default database; a null
     * workbasket or a missing default database gives false.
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
        // Collects the ad hoc task of each definition before sorting; the input list is not
        // changed.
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
     * Closes a task tab: synchronized on its process instance, it may unlock the instance, then
     * removes the task session object, the tab cache entry and the local task entry. Returns the
     * process instance ID only when an unlock was attempted, otherwise null; an unknown taskId
     * changes nothing.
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
                        // Unlocks only if this session holds the lock and no other open tab works
                        // on the same instance, so another open tab of the instance keeps the
                        // lock.
                        try {
                            BpmHelperForCSB.unlockProcessInstance(lTaskToUnLock, session);
                        } catch (BlueLineException e) {
                            // check if the task still exists
                            if (null != session.getWorkflowSessionCSB().getWorkflowService().findTask(lTaskToUnLock.getID())) {
                                // exception is thrown again, if task still exists
                                LOGGER.debug("", e);
                                // A failure for a task that no longer exists is swallowed and the
                                // tab is still cleared; for an existing task the exception
                                // propagates and the clearing below does not run.
                                throw e;
                            }
                        }
                        // Set even if unlockProcessInstance found no tab able to release the lock,
                        // as it reports no result.
                        lProcessInstanceId = lTaskToUnLock.getProcessInstanceID();
                    }
                }

                // clear the task
                CubeTaskObject.removeTaskSessionObject(session, taskId);

                if (tabSessionName != null) {
                    // A null tab session name skips only the tab cache removal.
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

    /**
     * Removes the process instance from this session's locked set first, whatever happens next,
     * then asks the archived tasks of open tabs on that instance to unlock, stopping at the first
     * that succeeds. unlockAndClearImpl calls this before removing the task session object, so
     * that object can still be among the candidates.
     */
    public static void unlockProcessInstance(ITask task, WebSession session){
        StringBuilder sb = new StringBuilder(128);

        session.getWorkflowSessionCSB().getLockedProcessInstances().remove(task.getProcessInstanceID());

        if (LOGGER.isDebugEnabled()){
            sb.append("Removed lock cache object for processInstanceID[" + task.getProcessInstanceID() + "]\n");
        }


        for(TabCacheObject tco : session.getCache().getTabCache().values().toArray(new TabCacheObject[0])){
            if(tco instanceof CubeTaskObject){
                CubeTaskObject cubeTaskObject = (CubeTaskObject) tco;

                if(cubeTaskObject.getTask().getProcessInstanceID().equals(task.getProcessInstanceID()) && cubeTaskObject.getTask().isArchived()){
                    if(cubeTaskObject.getTask().unlock()){
                        if (LOGGER.isDebugEnabled()){
                            sb.append("Unlock processInstance[" + task.getProcessInstanceID() + "] was possible with task[" + cubeTaskObject.getTask().getID() + "]\n");
                            LOGGER.debug(sb);
                        }
                        return;
                    }else{
                        if (LOGGER.isDebugEnabled()){
                            sb.append("Unlock processInstance[" + task.getProcessInstanceID() + "] not possible with task[" + cubeTaskObject.getTask().getID() + "]\n");
                        }
                    }
                }
            }
        }

        if (LOGGER.isDebugEnabled()){
            sb.append("processInstance[" + task.getProcessInstanceID() + "] was not unlocked\n");
            LOGGER.debug(sb);
        }

    }

    /**
     * Drops the process instance from the locked set when the server no longer reports a lock
     * owner; instances not in the set are left alone.
     */
    public static void updateLockedProcessInstancesCache(WebSession session, ITask task){
        if(session.getWorkflowSessionCSB().getLockedProcessInstances().contains(task.getProcessInstanceID())){
            if(task.getProcessInstance().getLockOwner() == null){
                session.getWorkflowSessionCSB().getLockedProcessInstances().remove(task.getProcessInstanceID());

                if (LOGGER.isDebugEnabled()){
                    LOGGER.debug("lock no longer exists - process instance lock state removed from cache");
                }
            }
        }
    }

    /**
     * Applies the single-task update to each task in the list; other information objects are
     * skipped.
     */
    public static void updateLockedProcessInstancesCache(WebSession session, List<IInformationObject> iObjects){
        for(IInformationObject iInfoObject : iObjects){
            if(iInfoObject instanceof ITask){
                ITask task = (ITask) iInfoObject;

                BpmHelperForCSB.updateLockedProcessInstancesCache(session, task);
            }
        }
    }

    /**
     * Updates task descriptors from the mask only when the client sent controls and the task
     * object allows editing descriptors; null arguments do nothing.
     */
    public static void updateTaskDescriptors(CubeTaskObject tco, TaskClientObject task) throws EvitaWebException{
        if(tco != null && task != null){
            boolean isCompletable = tco.canEditDescriptors();

            TaskMaskComponent taskMaskComponent = tco.getTaskMaskComponent();

            if(task.getMetadata().getControlMap() != null && isCompletable){
                taskMaskComponent.updateTaskDescriptors();
            }
        }
    }

    /**
     * Sets every mask field read-only when descriptors cannot be edited, clears the dirty state
     * and rebuilds the client controls, passing the customer argument as the ID to the control
     * generator with flag true.
     */
    public static void updateTaskMetadata(TaskClientObject task, CubeTaskObject cubeTaskObject, String customer) throws EvitaWebException{
        if(task != null && cubeTaskObject != null && cubeTaskObject.getTaskMaskComponent() != null){
            boolean readOnly = !cubeTaskObject.canEditDescriptors();

            for(IControl c : cubeTaskObject.getTaskMaskComponent().getFields()){
                Control control = (Control)c;

                control.setApplicationReadOnly(readOnly);
            }

            cubeTaskObject.getTaskMaskComponent().resetDirty();

            task.getMetadata().setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(customer, cubeTaskObject.getTaskMaskComponent(), true));
        }
    }

    /**
     * Validates the mask under the same conditions as updateTaskDescriptors.
     */
    public static void validateTaskMetadata(CubeTaskObject tco, TaskClientObject task) throws EvitaWebException{
        if(tco != null && task != null){
            boolean isCompletable = tco.canEditDescriptors();

            TaskMaskComponent taskMaskComponent = tco.getTaskMaskComponent();

            if(task.getMetadata().getControlMap() != null && isCompletable){
                taskMaskComponent.validate();
            }
        }
    }

    /**
     * True when task and dialog both have an active reminder: ACTIVE status and resume CHECKED.
     */
    private static boolean activeEquals(TaskSuspendDialogImpl tsd, ITask task) throws EvitaWebException {
        return task.getReminderStatus() == ReminderStatus.ACTIVE && ((DialogCheckBox)tsd.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED;
    }

    /**
     * Adds to diffSet each element of set2 whose reference ID appears nowhere in set1; set1 and
     * set2 stay unchanged. Example: set2 {A,B} and set1 {B,C} add A.
     */
    private static void calculateIntersection(Set<IReceivers> set1, Set<IReceivers> set2, Set<IReceivers> diffSet) {



        for(IReceivers r2 : set2) {
            boolean found = false;

            for(IReceivers r1 : set1) {
                if(r2.getReceiversReferenceID().equals(r1.getReceiversReferenceID())) {
                    found = true;
                    break;
                }
            }

            if(!found) {
                diffSet.add(r2);
            }
        }

    }

    /**
     * Documents are compared by the unique key parsed from the link target, not by raw ID strings;
     * folders and tasks below compare raw IDs.
     */
    private static boolean checkIfDocumentExistsInObjectList(IDocument document, IInformationObjectLinks infoObjectLinks) {
        List<ILink> links = infoObjectLinks.getLinks();
        for (ILink link : links) {
            DocumentID docId = new DocumentID(link.getTargetDocumentId());
            if (document.getDocumentID().getUniqueKey().equals(docId.getUniqueKey())) {
                return true;
            }
        }

        return false;
    }

    private static boolean checkIfFolderExistsInObjectList(IFolder folder, IInformationObjectLinks infoObjectLinks) {
        List<ILink> links = infoObjectLinks.getLinks();
        for (ILink link : links) {
            String folderId = link.getTargetDocumentId();
            if (folder.getID().equals(folderId)) {
                return true;
            }
        }

        return false;
    }

    private static boolean checkIfTaskExistsInObjectList(ITask task, IInformationObjectLinks infoObjectLinks) {
        List<ILink> links = infoObjectLinks.getLinks();
        for (ILink link : links) {
            String taskId = link.getTargetDocumentId();
            if (task.getID().equals(taskId)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Orders by number ascending, but a ready date overrides: a task without ready date sorts
     * after one with, two dated tasks go by date, and equal or missing dates on both keep the
     * number order. Example: #3 with a ready date and #1 without puts #3 first.
     */
    private static int compareAdHocTasks(ITask o1, ITask o2) {
        int comparison = o1.getNumber() == o2.getNumber() ? 0 : -1;
        comparison = o1.getNumber() > o2.getNumber() ? 1 : comparison;

        if (o1.getReadyDate() == null && o2.getReadyDate() == null) {
            // keep the comparison by number
        } else if (o1.getReadyDate() == null) {
            comparison = 1;
        } else if (o2.getReadyDate() == null) {
            comparison = -1;
        } else {
            comparison = o1.getReadyDate().equals(o2.getReadyDate()) ? comparison: -1;
            comparison = o1.getReadyDate().after(o2.getReadyDate()) ? 1 : comparison;
        }

        return comparison;
    }

    /**
     * Builds the dialog view for one ad hoc task and puts it into map under its view ID. Unsaved
     * tasks, whose ID contains the marker, are reported by code, the same key the local task map
     * uses; dependency source IDs follow the same rule, and dependencies marked REMOVED are left
     * out.
     */
    private static void fillAdHocTaskClient(ITask task, Map<String, TaskRefinementDialogView> map, WebSession session) throws EvitaWebException {
        TaskRefinementDialogView taskRefinementDialogView = new TaskRefinementDialogView();

        if(task.getID().contains("<new>")) {
            taskRefinementDialogView.setId(task.getCode());
        } else {
            taskRefinementDialogView.setId(task.getID());
        }

        taskRefinementDialogView.setParentTaskId(task.getParentID());
        taskRefinementDialogView.setInfoText(task.getUserInfo());
        taskRefinementDialogView.setName(task.getName());
        taskRefinementDialogView.setOptional(task.getTaskDefinition().isOptional());
        taskRefinementDialogView.setReceiver(BpmHelperForCSB.getTaskReceiver(task.getReceivers(), session));
        taskRefinementDialogView.setSubject(task.getSubject());
        List<String> dependencyIds = new LinkedList<>();
        for(IDependency incomingDependency:task.getTaskDefinition().getLoadedIncomingDependencies()) {
            if(!State.REMOVED.equals(incomingDependency.getState())) {
                ITaskDefinition sourceTaskDef = incomingDependency.getSourceTaskDefinition();
                if(sourceTaskDef != null) {
                    ITask sourceTask = sourceTaskDef.getAdhocTask();
                    if(sourceTask != null) {
                        if(sourceTask.getID().contains("<new>")) {
                            dependencyIds.add(sourceTask.getCode());
                        } else {
                            dependencyIds.add(sourceTask.getID());
                        }
                    }
                }
            }
        }
        taskRefinementDialogView.setDependencyList(dependencyIds);
        // Priority becomes a label; values other than the named constants give an empty string.
        taskRefinementDialogView.setPriority(priorityMapper(task.getPriority(), session));
        taskRefinementDialogView.setScheduledEndDate(DateHelper.getDateAsString(session, task.getScheduledEndDate(), false));
        TaskState taskState = new TaskState();
        // Fills the list-context task state; if its filled ID is the bare marker, the code
        // replaces it so it matches the view ID.
        InformationObjectHelper.fillTaskTransferObject(session, taskState, task, 47, IBasicConfiguration.Context.LIST);
        if("<new>".equals(taskState.getId())) {
            taskState.setId(task.getCode());
        }
        taskRefinementDialogView.setTaskState(taskState);
        // Activated unless the status is missing or DISABLED, the same rule as the active flag in
        // getRefinementInformation.
        taskRefinementDialogView.setActivated(task.getStatus() != null && !TaskStatus.DISABLED.equals(task.getStatus()));

        // IDs are appended to the view's existing list, which is empty for a new view.
        for(IDecisionDefinition sDecDef : (Set<IDecisionDefinition>)task.getTaskDefinition().getDecisionDefinitions()) {
            taskRefinementDialogView.getSelectedDecisionDefinitions().add(sDecDef.getID());
        }

        map.put(taskRefinementDialogView.getId(), taskRefinementDialogView);
    }

    /**
     * Agent receivers use the display string, then the name, then an empty string, for both
     * display name and receiver name.
     */
    private static void fillAgendReceiver(WebSession session, IReceivers iReceiver, TaskReceiver receiver) {
        final String displayName = getTaskReceiverDisplayName(iReceiver, session);
        receiver.setReceiverDisplayName(displayName);
        receiver.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.AGENT_DEFINITION);
        receiver.setReceiverId(iReceiver.getAgentDefinitionID());
        receiver.setReceiverName(displayName);
    }

    /**
     * Sets orga-element fields from the receivers; when they also carry a workbasket,
     * fillTaskReceiverByWorkbasket runs last and overwrites receiver type and receiver name with
     * the workbasket's values.
     */
    private static void fillOrgaElementReceiver(WebSession session, IReceivers iReceiver, TaskReceiver.TaskReceiverType type, TaskReceiver receiver) {
        final String displayName = DisplayNameHelper.getDisplayName(session, iReceiver.getOrgaElement());

        receiver.setReceiverDisplayName(displayName);
        receiver.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.ORGA_ELEMENT);
        receiver.setReceiverType(type);
        receiver.setReceiverId(iReceiver.getOrgaElementID());
        receiver.setReceiverName(displayName);
        if(iReceiver.getWorkbasket() != null) {
            fillTaskReceiverByWorkbasket(iReceiver.getWorkbasket(), receiver);
        }
    }

    /**
     * Scripting counterpart of fillProcessDisplay, run after it and overwriting all ten item and
     * four overview flags. Unlike fillProcessDisplay there is no audit-trail permission check, and
     * the links pane becomes read-only when scripting marks the links item READONLY. The process
     * view must be a TaskView.
     */
    private static void fillProcessDisplayFromScripting(TaskScripting taskScripting, TaskDisplay display) {
        TaskView processView = (TaskView)taskScripting.getProcessView();
        Map<TaskDisplay.TaskDisplayItem, Boolean> taskDisplayItems = display.getTaskDisplayItems();
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.PROCESS_OVERVIEW, processView.isItemVisible(ProcessDisplayItem.PROCESS_OVERVIEW));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.PROCESS_PROPERTIES, processView.isItemVisible(ProcessDisplayItem.PROCESS_PROPERTIES));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.AUDIT_TRAIL_SERVICE, processView.isItemVisible(ProcessDisplayItem.AUDIT_TRAIL_SERVICE));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.DOCUMENT_LINKS, processView.isItemVisible(ProcessDisplayItem.DOCUMENT_LINKS));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.DOCUMENT_LIST, processView.isItemVisible(ProcessDisplayItem.DOCUMENT_LIST));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.NOTIFICATION_SUBSCRIPTIONS, processView.isItemVisible(ProcessDisplayItem.NOTIFICATION_SUBSCRIPTIONS));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.PROCESS_NOTES, processView.isItemVisible(ProcessDisplayItem.PROCESS_COMMENTS));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.REFERENCING_DOCUMENTS, processView.isItemVisible(ProcessDisplayItem.REFERENCING_DOCUMENTS));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.TASKLIST, processView.isItemVisible(ProcessDisplayItem.TASKLIST));
        taskDisplayItems.put(TaskDisplay.TaskDisplayItem.MAIN_DOCUMENT_KEYCHANGE, processView.isItemVisible(ProcessDisplayItem.MAIN_DOCUMENT_KEYCHANGE));
        Map<TaskDisplay.TaskDisplayOverviewItem, Boolean> overviewDisplayItems = display.getOverviewDisplayItems();
        overviewDisplayItems.put(TaskDisplay.TaskDisplayOverviewItem.DOCUMENT_LIST, processView.isOverviewItemVisible(
                ProcessDisplayOverviewItem.DOCUMENT_LIST));
        overviewDisplayItems.put(TaskDisplay.TaskDisplayOverviewItem.MAIN_DOCUMENT, processView.isOverviewItemVisible(
                ProcessDisplayOverviewItem.MAIN_DOCUMENT));
        overviewDisplayItems.put(TaskDisplay.TaskDisplayOverviewItem.PROCESS_DESCRIPTORS, processView.isOverviewItemVisible(
                ProcessDisplayOverviewItem.PROCESS_DESCRIPTORS));
        overviewDisplayItems.put(TaskDisplay.TaskDisplayOverviewItem.PROCESS_NOTES, processView.isOverviewItemVisible(
                ProcessDisplayOverviewItem.PROCESS_COMMENTS));
        if(processView.getDefaultProcessDisplayItem() != null) {
            display.setDefaultProcessDisplayItem(processView.getDefaultProcessDisplayItem().getValue());
        }
        display.setLinksReadonly(processView.getItemReadOnlyMode(ProcessDisplayItem.DOCUMENT_LINKS) == EnumReadonlyMode.READONLY);
    }

    /**
     * Receiver-definition receivers use the same display name fallback as agents.
     */
    private static void fillReceiverDefinitionReceiver(WebSession session, IReceivers iReceiver, TaskReceiver receiver) {
        final String displayName = getTaskReceiverDisplayName(iReceiver, session);
        receiver.setReceiverDisplayName(displayName);
        receiver.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.RECEIVER_DEFINITION);
        receiver.setReceiverId(iReceiver.getReceiverDefinitionID());
        receiver.setReceiverName(displayName);
    }

    /**
     * Inverse of fillClientCheckbox: anything but CHECKED or UNCHECKED becomes INDETERMINATE, and
     * the server checkbox must be a DialogCheckBox.
     */
    private static void fillServerCheckbox(CheckBoxState clientCheckBoxState, IDialogCheckBox serverCheckbox) {
        serverCheckbox.setEnabled(clientCheckBoxState.isEnabled());
        serverCheckbox.setVisible(clientCheckBoxState.isVisible());

        switch (clientCheckBoxState.getCheckedState()) {
            case CHECKED:
                ((DialogCheckBox) serverCheckbox).setState(IDialogCheckBox.CheckBoxState.CHECKED);
                break;

            case UNCHECKED:
                ((DialogCheckBox) serverCheckbox).setState(IDialogCheckBox.CheckBoxState.UNCHECKED);
                break;

            default:
                ((DialogCheckBox) serverCheckbox).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
        }

    }

    /**
     * Quick filing lists the classes alone, without filing environments; otherwise each class
     * carries the allowed environments that contain it. Either way the nodes are sorted for the
     * session.
     */
    private static List<TreeNode> fillTransferObjectForDocumentArchiveInTask(WebSession session, FilingEnvironmentObject[] fileCabinetObjects, List<String> fileCabinetIds, List<IArchiveClass> iArchiveClasses, boolean quickFiling) {
        final Map<String, ChoosingDocumentArchiveClass> clientArchiveClassesResult;
        if (quickFiling) {
            clientArchiveClassesResult = fillArchiveClassesForQuickFiling(session, iArchiveClasses);
        } else {
            Map<String, ChoosingDocumentArchiveClass> clientArchiveClasses = fillArchiveClassesWithFilingEnvironment(iArchiveClasses, fileCabinetObjects, fileCabinetIds);
            clientArchiveClassesResult = clientArchiveClasses;
        }
        List<TreeNode> choosingDocumentArchiveClasses = new ArrayList(clientArchiveClassesResult.values());
        FilingEnvironmentSelectionHelper.sortTreeNodes(session, choosingDocumentArchiveClasses);
        return choosingDocumentArchiveClasses;
    }


    /**
     * Groups classes under their environments: each class appears once and collects every listed
     * environment that has it. Example: E1 with C1 and C2, and DMS-only E2 with C2, give C1 [E1]
     * and C2 [E1, E2] with E2 preselected; of several DMS-only environments the last preselects.
     */
    private static Map<String, ChoosingDocumentArchiveClass> fillArchiveClassesWithFilingEnvironment(
            List<IArchiveClass> iArchiveClasses, FilingEnvironmentObject[] fileCabinetObjects,
            List<String> fileCabinetIds) {
        Map<String, ChoosingDocumentArchiveClass> clientArchiveClasses = new HashMap<>();

        List<String> iArchiveClassIds = new ArrayList<>();
        for (IArchiveClass i : iArchiveClasses) {
            iArchiveClassIds.add(i.getID());
        }

        for (FilingEnvironmentObject fileCabinetObject : fileCabinetObjects) {
            String fileCabinetId = fileCabinetObject.getId();

            if (fileCabinetIds.contains(fileCabinetId)) {
                BaseObject fileCabinet = new BaseObject(fileCabinetId, fileCabinetObject.getDisplayName());

                for (ArchiveClass archiveClass : fileCabinetObject.getArchiveClasses()) {
                    String archiveClassId = archiveClass.getId();

                    // an empty id list allows every archive class
                    if (iArchiveClassIds.isEmpty() || iArchiveClassIds.contains(archiveClassId)) {
                        ChoosingDocumentArchiveClass clientArchiveClass = clientArchiveClasses.computeIfAbsent(archiveClassId,
                                (id) -> new ChoosingDocumentArchiveClass(archiveClass.getId(),
                                        archiveClass.getDisplayName(),
                                        archiveClass.getCustomIconID(), archiveClass.getPreferredContentType()));

                        clientArchiveClass.addFiling(fileCabinet);

                        if (fileCabinetObject.isDMSOnly()) {
                            clientArchiveClass.setPreSelectedFiling(fileCabinet);
                        }
                    }
                }
            }
        }
        return clientArchiveClasses;
    }

    /**
     * Builds one entry per distinct class ID through the client archive class conversion; no
     * filing environments are attached.
     */
    private static Map<String, ChoosingDocumentArchiveClass> fillArchiveClassesForQuickFiling(WebSession session, List<IArchiveClass> iArchiveClasses) {
        Map<String, ChoosingDocumentArchiveClass> clientArchiveClasses = new HashMap<>();

        for (IArchiveClass i : iArchiveClasses) {
            final ArchiveClass tempArchiveClass = EvitaWebObjects.createClientArchiveClass(null, null, session, i);

            clientArchiveClasses.computeIfAbsent(tempArchiveClass.getId(),
                    (id) -> new ChoosingDocumentArchiveClass(tempArchiveClass.getId(), tempArchiveClass.getDisplayName(),
                            tempArchiveClass.getCustomIconID(), tempArchiveClass.getPreferredContentType()));
        }
        return clientArchiveClasses;
    }

	/**
	 * Returns a list of TreeNodes, one per allowed ArchiveFolderClass, each holding the allowed FilingEnvironments that contain it.<br>
	 * The TreeNodes are sorted before they are returned.
	 * @param objects The FilingEnvironments in form of a Transfer Object
	 * @param filingEnvironments The FilingEnvironments in form of an API Object
	 * @param fcs The ArchiveFolderClasses in form of an API Object
	 * @return the List of TreeNodes
	 */
	private static List<TreeNode> fillTransferObjectForRecordArchiveInTask(WebSession webSession, FilingEnvironmentObject[] objects, List<IFilingEnvironment> filingEnvironments, List<IArchiveFolderClass> fcs) {
		// Unlike the document variant, an empty folder class list yields no nodes; environments
		// appear under their name, and a record-only environment is preselected, the last one
		// winning.
		List<Object> feIds = new ArrayList<>();
		for (IFilingEnvironment fe : filingEnvironments) {
			feIds.add(fe.getId());
		}
		List<Object> afcIds = new ArrayList<>();
		for (IArchiveFolderClass afc : fcs) {
			afcIds.add(afc.getID());
		}
		Map<String, ChoosingDocumentArchiveClass> filingMap = new HashMap<>();
		for (FilingEnvironmentObject parentFiling : objects) {
			String feId = parentFiling.getId();
			if (feIds.contains(feId)) {
				BaseObject filingBO = new BaseObject(feId, parentFiling.getName());
				ArchiveFolderClass[] afcList = parentFiling.getArchiveFolderClasses();
				for (ArchiveFolderClass afc : afcList) {
					String afcId = afc.getId();
					if (afcIds.contains(afcId)) {
						ChoosingDocumentArchiveClass cdAfc = filingMap.computeIfAbsent(afcId, key -> new ChoosingDocumentArchiveClass(afc.getId(), afc.getDisplayName(), afc.getCustomIconID()));
						cdAfc.addFiling(filingBO);
						if (parentFiling.isRecordOnly()) {
							cdAfc.setPreSelectedFiling(filingBO);
						}
					}
				}
			}
		}
		List<TreeNode> treeNodes = new ArrayList<>(filingMap.values());
		FilingEnvironmentSelectionHelper.sortTreeNodes(webSession, treeNodes);
		return treeNodes;
	}

	/**
	 * Fills a TaskReceiver with all necessary data out of a workbasket receiver definition
	 *
	 * @param webSession
	 * @param rd         the receiver definition
	 * @param tr         the filled task receiver
	 */
	private static void fillWorkbasketReceiver(WebSession webSession, IReceivers rd, TaskReceiver tr) {
		// Workbaskets
		IWorkbasket wb = rd.getWorkbasket();
		// The receiver ID is the workbasket ID stored in the receivers object.
		tr.setReceiverDisplayName(DisplayNameHelper.getDisplayName(webSession, wb));
		tr.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.WORKBASKET);
		tr.setReceiverId(rd.getWorkbasketID());
		fillTaskReceiverByWorkbasket(wb, tr);
	}

	/**
	 * Fills a TaskReceiver with all necessary data out of a workbasket object
	 *
	 * @param wb
	 * @param tr
	 */
	private static void fillTaskReceiverByWorkbasket(IWorkbasket wb, TaskReceiver tr) {
		// Prüfen, welchem Orga-Element der Workbasket zugeordnet ist
		IOrgaElement associatedOE = wb.getAssociatedOrgaElement();
		// An orga element of another type, or none, leaves the receiver type as it was.
		if (associatedOE instanceof IRole) {
			tr.setReceiverType(TaskReceiver.TaskReceiverType.ROLE);
		} else if (associatedOE instanceof IUnit) {
			tr.setReceiverType(TaskReceiver.TaskReceiverType.UNIT);
		} else if (associatedOE instanceof IUser) {
			tr.setReceiverType(TaskReceiver.TaskReceiverType.USER);
		} else if (associatedOE instanceof IGroup) {
			tr.setReceiverType(TaskReceiver.TaskReceiverType.GROUP);
		}

		// Delegate
		tr.setDelegateActive(wb.getActionOnAssign() == WorkbasketActionOnAssign.DELEGATE);

		// Standardname
		tr.setReceiverName(wb.getName());
	}

	/**
	 * Filters folder classes by the process type's allowed target classes and databases into a new
	 * list.
	 */
	private static List<IArchiveFolderClass> getAllowedArchiveFolderClassesByTargetRestriction(CubeTaskObject to, List<IArchiveFolderClass> fileClassList) {
		List<IArchiveFolderClass> allowedFileFolderClassList = new ArrayList<>();
		allowedFileFolderClassList.addAll(ObjectClassRestrictionHelper.getAllowedArchiveFolderClasses(getAllowedTargetClasses(to), getAllowedTargetDatabases(to), fileClassList));
		return allowedFileFolderClassList;
	}

	/**
	 * A task-specific receiver set is used as is, even when empty. Without one, the receivers are
	 * the workbaskets of the task's database followed by the allowed receiver definitions, and
	 * those definitions are added only when at least one workbasket was found.
	 */
	private static List<TaskReceiver> getAllowedReceiverForSubtasks(WebSession webSession, ITask task) {
		List<TaskReceiver> allowedSubtaskReceivers = new LinkedList<>();
		Set<IReceivers> receivers = task.getAllowedReceiversForAdhocSubTasks();
		if (receivers != null) {
			for (IReceivers receiver : receivers) {
				allowedSubtaskReceivers.add(getTaskReceiver(receiver, webSession));
			}
		} else {
			IBpmService bpmService = webSession.getWorkflowSessionCSB().getWorkflowService();
			List<IWorkbasket> workbaskets = getAllowedWorkbaskets(task, bpmService);
			if (workbaskets != null && !workbaskets.isEmpty()) {
				for (IWorkbasket workbasket : workbaskets) {
					allowedSubtaskReceivers.add(getTaskReceiverByWorkbasket(workbasket, webSession));
				}
				List<IReceivers> allowedReceiverDefinitions = getAllowedReceiverDefinitions(webSession, bpmService);
				for (IReceivers recDef : allowedReceiverDefinitions) {
					allowedSubtaskReceivers.add(getTaskReceiver(recDef, webSession));
				}
			}
		}
		return allowedSubtaskReceivers;
	}

	/**
	 * Null display strings become empty strings for the client.
	 */
	private static String getDecisionDefinitionDisplayString(WebSession webSession, IDecisionDefinition dd) {
		String decDefDisp = dd.getDisplayString(webSession.getDMSSession().getSession());
		if (decDefDisp == null) {
			decDefDisp = "";
		}
		return decDefDisp;
	}

	/**
	 * Returns the appropriate ProcessDisplay of the given Task by process display type string (or default).<br>
	 * Order for acquiring:<br>
	 *   1. Custom process display from the BPM service (if a custom type is given)<br>
	 *   2. Process displays of the task's ProcessType (given type first, then standard types depending on archived)
	 * @param task
	 * @param processDisplayType the process display type of the current task at runtime
	 * @param webSession
	 * @return IProcessDisplay
	 */
	private static IProcessDisplay getProcessDisplayFromProcessType(ITask task, String processDisplayType, WebSession webSession) {
		// A custom type (non-empty and not one of the standard names) is tried first with the BPM
		// service; otherwise, or if that finds nothing, the process type's displays are searched
		// with the standard fallbacks, using the task's process type or else the instance's.
		IProcessDisplay processDisplay = null;

		if (isCustomProcessType(processDisplayType)) {
			processDisplay = getProcessDisplayFromCustomProcessType(processDisplayType, webSession);
		}

		if (processDisplay == null) {
			IProcessType type = task.getProcessType();
			if (type == null) {
				type = task.getProcessInstance().getProcessType();
			}
			if (type != null) {
				processDisplay = getProcessDisplayFromStandardProcessType(type, task.isArchived(), processDisplayType);
			}
		}

		return processDisplay;
	}

	/**
	 * Looks the display up on the BPM service by name; null when unknown.
	 */
	private static IProcessDisplay getProcessDisplayFromCustomProcessType(final String processType, WebSession webSession) {

		IProcessDisplay processDisplay = null;

		IBpmService bpmService = webSession.getWorkflowSessionCSB().getWorkflowService();

		processDisplay = bpmService.getProcessDisplay(processType);

		if (processDisplay != null && LOGGER.isDebugEnabled()) {
			LOGGER.debug(getProcessDisplayStringForLog(processDisplay));
		}

		return processDisplay;
	}

	/**
	 * Tries the specified type first, then fallbacks that depend on archiving: archived tasks try
	 * view, key change, archive and default; unarchived tasks only archive and default. Example:
	 * archived with type X tries X, then the four fallbacks; the first type the process type knows
	 * wins, and none gives null.
	 */
	private static IProcessDisplay getProcessDisplayFromStandardProcessType(IProcessType processType, boolean isArchived, String specifiedProcessDisplayType) {
		IProcessDisplay processDisplay = null;

		// determine order of process display types to get the process view, if necessary
		List<String> processDisplayTypes = new ArrayList<>();

		if (specifiedProcessDisplayType != null && !specifiedProcessDisplayType.isEmpty()) {
			processDisplayTypes.add(specifiedProcessDisplayType);
		}

		if (isArchived) {
			// if task is archived, check in order: view, change, archive (not query), default
			processDisplayTypes.addAll(Arrays.asList("webCube-View", "webCube-KeyChange", "webCube-Archive", "default"));
		} else {
			// if task is not archived, check in order: archive (not query), default
			processDisplayTypes.addAll(Arrays.asList("webCube-Archive", "default"));
		}

		// log order of process display types in debug mode
		LOGGER.debug("Checking process displays in following order" + processDisplayTypes);

		// iterate through created process display types to check all possible process displays in proper order, stop when one process display is available
		for (String displayType : processDisplayTypes) {
			if (displayType == null) {
				continue;
			}
			processDisplay = processType.getProcessDisplay(displayType);
			if (processDisplay == null) {
				continue;
			}
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(getProcessDisplayStringForLog(processDisplay));
			}
			break;
		}

		return processDisplay;
	}

	/**
	 * True for a non-empty name that is not one of the standard display names; null, empty and
	 * standard names are not custom. The set is rebuilt on each call.
	 */
	private static boolean isCustomProcessType(final String processType) {
		if (processType != null && !processType.isEmpty()) {
			final Set<String> supportedProcessTypes = new HashSet<>();
			supportedProcessTypes.add("default");
			supportedProcessTypes.add("evITAWeb-Archive");
			supportedProcessTypes.add("evITAWeb-KeyChange");
			supportedProcessTypes.add("evITAWeb-Query");
			supportedProcessTypes.add("evITAWeb-View");
			supportedProcessTypes.add("webCube-Archive");
			supportedProcessTypes.add("webCube-KeyChange");
			supportedProcessTypes.add("webCube-Query");
			supportedProcessTypes.add("webCube-QuickArchive");
			supportedProcessTypes.add("webCube-View");

			if (supportedProcessTypes.contains(processType)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scripting may name a display type; it is looked up on the task's process type or, failing
	 * that, the instance's. An empty, null or unknown type gives null and lets findProcessDisplay
	 * fall back.
	 */
	private static IProcessDisplay getProcessDisplayFromScripting(ITask task, TaskScripting ts) {
		IProcessDisplay processDisplay = null;
		if (ts != null) {
			// Hole den Prozess Anzeigetyp
			String processDisplayType = ts.getProcessView().getProcessDisplayType();
			LOGGER.debug("Process display type returned from scripting [" + processDisplayType + "]");
			if (processDisplayType != null && !processDisplayType.isEmpty()) {
				IProcessType processType = task.getProcessType();
				if (processType == null && task.getProcessInstance() != null) {
					processType = task.getProcessInstance().getProcessType();
				}
				if (processType != null) {
					processDisplay = processType.getProcessDisplay(processDisplayType);
					if (processDisplay != null && LOGGER.isDebugEnabled()) {
						LOGGER.debug(getProcessDisplayStringForLog(processDisplay));
					}
				}
			}
		}
		return processDisplay;
	}

	/**
	 * Reads the web client's display usage: USE_ENTRY returns the configured type, USE_ROOT_TASK
	 * repeats the lookup on the root task found through the process instance, anything else gives
	 * an empty type. Missing settings also give an empty type.
	 */
	private static String getProcessDisplayTypeFromTaskDefinitionSettings(WebSession webSession, ITask task) {
		String processDisplayType = "";
		ITaskDefinitionSettings taskDefinitionSettings = task.getTaskDefinition().getTaskDefinitionSettings();
		if (taskDefinitionSettings != null) {
			TaskDefinitionMetaDataUsage processDisplayTypeUsage = taskDefinitionSettings.getProcessDisplayUsage(ClientType.WEB);
			switch (processDisplayTypeUsage) {
			case USE_ENTRY: {
				processDisplayType = taskDefinitionSettings.getProcessDisplayType(ClientType.WEB);
				break;
			}
			case USE_ROOT_TASK: {
				return getProcessDisplayTypeFromTaskDefinitionSettings(webSession, task.getProcessInstance().findRootTask());
			}
			default: {
				processDisplayType = "";
				break;
			}
			}
			LOGGER.debug("Process display type returned from taskDefinitionSettings [" + processDisplayType + "]");
		}
		return processDisplayType;
	}

	/**
	 * Looks up the orga element by receiver type through the document server and wraps it; other
	 * types give null.
	 */
	private static IReceivers getReceiversForOrgaElement(WebSession webSession, TaskReceiver recipient) {
		IReceivers iReceiver = null;
		ISession dmsSession = webSession.getDMSSession().getSession();
		IBpmService bpmService = webSession.getDMSSession().getSession().getBpmService();
		switch (recipient.getReceiverType()) {
		case GROUP:
			iReceiver = bpmService.createReceivers(webSession.getDMSSession().getDocumentServer().getGroup(dmsSession, recipient.getReceiverId()));
			break;
		case ROLE:
			iReceiver = bpmService.createReceivers(webSession.getDMSSession().getDocumentServer().getRole(dmsSession, recipient.getReceiverId()));
			break;
		case UNIT:
			iReceiver = bpmService.createReceivers(webSession.getDMSSession().getDocumentServer().getUnit(dmsSession, recipient.getReceiverId()));
			break;
		case USER:
			iReceiver = bpmService.createReceivers(webSession.getDMSSession().getDocumentServer().getUser(dmsSession, recipient.getReceiverId()));
			break;
		default:
			break;
		}
		return iReceiver;
	}

	/**
	 * Prefers the display string, then the name, then an empty string.
	 */
	private static String getTaskReceiverDisplayName(IReceivers r, WebSession webSession) {
		String displayName;
		String displayString = r.getDisplayString(webSession.getDMSSession().getSession());
		String name = r.getName();
		if (displayString != null) {
			displayName = displayString;
		} else {
			if (name != null) {
				displayName = name;
			} else {
				displayName = "";
			}
		}
		return displayName;
	}

	/**
	 * Requires the process type right tested with flag 4L and, on at least one assigned database,
	 * the right tested with flag 2L. A type without assigned databases fails, and any runtime
	 * exception is logged with the type name and counts as no right.
	 */
	public static boolean hasCreateProcessInstanceRightForProcessType(IProcessType processType, ISecurityManager securityManager, ISession session) {
		boolean hasRight = false;
		boolean hasDocumentRight = false;
		String processTypeName = processType.getName();
		try {
			hasRight = securityManager.hasRight(session, processType, 4L);
			if (hasRight) {
				String[] assignedDatabaseIDs = processType.getAssignedDatabaseIDs();
				for (String databaseID : assignedDatabaseIDs) {
					if (securityManager.hasRight(session, session.getDatabase(databaseID), 2L)) {
						hasDocumentRight = true;
						break;
					}
				}
			}
		} catch (RuntimeException e) {
			BpmHelperForCSB.LOGGER.error("Error for processtype Name=[" + processTypeName + "]", e);
		}
		return hasRight && hasDocumentRight;
	}

	/**
	 * Fills filingEnvironments and dcList from the task's definition settings. With
	 * selectableObjectsAllDocumentClasses every cached archive class is a candidate and
	 * filingEnvironments stays empty; otherwise each allowed environment is resolved and its
	 * classes become candidates. A candidate is kept when allowed by ID or all-classes mode,
	 * resolvable, not excluded by content type, and assigned to a database.
	 */
	public static void initializeFilingEnvironmentsAndArchiveClasses(WebSession webSession, CubeTaskObject to,
			FilingEnvironmentObject[] objects, List<IFilingEnvironment> filingEnvironments, List<IArchiveClass> dcList,
			final boolean considerContentTypes, final boolean selectableObjectsAllDocumentClasses,
			final StringBuilder debugs) {
		final ITaskDefinitionSettings settings = getTaskDefinitionSettings(to, debugs);
		final List<String> feIds = new ArrayList<>();
		final List<String> dcIds = new ArrayList<>();
		// Both calls append allowed IDs and return whether everything is allowed; without settings
		// they return false and add nothing, so no environment or class passes.
		final boolean allFilingEnvironments = checkAndAddFilingEnvironmemnts(to, settings, feIds, debugs);
		final boolean allDocumentClasses = checkAndAddDocumentClasses(to, settings, dcIds, debugs);
		if (selectableObjectsAllDocumentClasses) {
			for (IArchiveClass archiveClass : Arrays.asList(webSession.getCache().getMetadataCache().getArchiveClasses())) {
				addArchiveClassWhenAllowed(webSession, archiveClass.getID(), dcIds, dcList, allDocumentClasses,
						considerContentTypes);
			}
		} else {
			for (FilingEnvironmentObject feObject : objects) {
				IFilingEnvironment fe = getFilingEnvironment(webSession, feObject, feIds, allFilingEnvironments);
				if (fe != null) {
					filingEnvironments.add(fe);
					final ArchiveClass[] documentClasses = feObject.getArchiveClasses();
					for (ArchiveClass dc : documentClasses) {
						addArchiveClassWhenAllowed(webSession, dc.getId(), dcIds, dcList, allDocumentClasses,
								considerContentTypes);
					}
				}
			}
		}
	}

	/**
	 * Appends the settings' explicit environment IDs, then lets isUseAllFilingEnvironments decide
	 * between all environments and an ID list, which may get the root task's IDs appended.
	 */
	private static boolean checkAndAddFilingEnvironmemnts(
			CubeTaskObject to,
			final ITaskDefinitionSettings settings, final List<String> allowedIds, final StringBuilder debugs) {
		boolean allFilingEnvironments = false;
		if (settings != null) {
			if (settings.getFilingEnvironmentIDs() != null && !settings.getFilingEnvironmentIDs().isEmpty()) {
				allowedIds.addAll(settings.getFilingEnvironmentIDs());
			}
			allFilingEnvironments = isUseAllFilingEnvironments(settings,
					getRootTaskDefinitionSettings(to, debugs), allowedIds, debugs);
		}
		return allFilingEnvironments;
	}

	/**
	 * Document class counterpart of checkAndAddFilingEnvironmemnts with the same
	 * explicit-then-root rule.
	 */
	private static boolean checkAndAddDocumentClasses(
			CubeTaskObject to,
			final ITaskDefinitionSettings settings, final List<String> allowedIds, final StringBuilder debugs) {
		boolean allDocumentClasses = false;
		if (settings != null) {
			if (settings.getArchiveClassIDs() != null && !settings.getArchiveClassIDs().isEmpty()) {
				allowedIds.addAll(settings.getArchiveClassIDs());
			}
			allDocumentClasses = isUseAllDocumentClasses(settings,
					getRootTaskDefinitionSettings(to, debugs), allowedIds, debugs);
		}
		return allDocumentClasses;
	}

	/**
	 * Returns the environment from the document server when allowed; null tells the caller to skip
	 * it.
	 */
	private static IFilingEnvironment getFilingEnvironment(WebSession webSession, FilingEnvironmentObject feObject,
			final List<String> allowedIds, final boolean allFilingEnvironments) {
		final String id = feObject.getId();
		if (allFilingEnvironments || allowedIds.contains(id)) {
			return webSession.getDMSSession().getDocumentServer().getEvitaFilingEnvironment(id, webSession.getDMSSession().getSession());
		}
		return null;
	}

	/**
	 * Adds a class once (by equals); classes the document server cannot resolve, with an excluded
	 * content type or without assigned databases are skipped.
	 */
	private static void addArchiveClassWhenAllowed(
			WebSession webSession, String classId,
			final List<String> allowedIds,
			List<IArchiveClass> dcList, final boolean allDocumentClasses,
			final boolean considerContentTypes) {
		if (allDocumentClasses || allowedIds.contains(classId)) {
			IArchiveClass dc = webSession.getDMSSession().getDocumentServer().getArchiveClass(classId, webSession.getDMSSession().getSession());
			if (dc != null
					&& isArchiveClassAllowedBasedOnContent(dc, considerContentTypes)
					&& dc.getAssignedDatabaseIDs() != null 
					&& dc.getAssignedDatabaseIDs().length > 0 
					&& !dcList.contains(dc)) {
				dcList.add(dc);
			}
		}
	}

	/**
	 * With considerContentTypes, classes whose preferred content type is 1 or 3 are excluded;
	 * without it every class passes.
	 */
	private static boolean isArchiveClassAllowedBasedOnContent(IArchiveClass archiveClass, boolean considerContentTypes) {
		return !considerContentTypes ||
				(1 != archiveClass.getPreferredContentType()
				&& 3 != archiveClass.getPreferredContentType());
	}

	/**
	 * Initialize the FilingEnvironments and ArchiveFolderClasses
	 * @param webSession
	 * @param to
	 * @param objects
	 * @param filingEnvironments
	 * @param fcs
	 * @param debugs
	 */
	private static void initializeFilingEnvironmentsAndArchiveFolderClasses(WebSession webSession, CubeTaskObject to,
			FilingEnvironmentObject[] objects, List<IFilingEnvironment> filingEnvironments,
			List<IArchiveFolderClass> fcs, final StringBuilder debugs) {
		// Without settings or without a selection mode the ID list is empty, and missing settings
		// make isUseAllFilingEnvironments return false, so no environment is taken.
		boolean allFilingEnvironments;
		List<String> feIds = new ArrayList<>();
		final ITaskDefinitionSettings settings = getTaskDefinitionSettings(to, debugs);	
		if (settings != null && settings.getFilingEnvironmentMetaDataSelection() != null) {
			feIds = settings.getFilingEnvironmentIDs();
		}
		allFilingEnvironments = isUseAllFilingEnvironments(settings,
				getRootTaskDefinitionSettings(to, debugs), feIds, debugs);
		for (FilingEnvironmentObject feObject : objects) {
			IFilingEnvironment fe = getFilingEnvironment(webSession, feObject, feIds, allFilingEnvironments);
			if (fe != null) {
				filingEnvironments.add(fe);
				final ArchiveFolderClass[] fileFolderClasses = feObject.getArchiveFolderClasses();
				for (ArchiveFolderClass afc : fileFolderClasses) {
					addArchiveFolderClassWhenAllowed(webSession, afc, fcs);
				}
			}
		}
	}

	/**
	 * Resolves the folder class through the document server and adds it once if it has assigned
	 * databases.
	 */
	private static void addArchiveFolderClassWhenAllowed(WebSession webSession, ArchiveFolderClass afc,	List<IArchiveFolderClass> fcs) {
		String afcId = afc.getId();
		IArchiveFolderClass ffc = webSession.getDMSSession().getDocumentServer().getArchiveFolderClass(afcId, webSession.getDMSSession().getSession());
		if (ffc != null && ffc.getAssignedDatabaseIDs() != null && ffc.getAssignedDatabaseIDs().length > 0 && !fcs.contains(ffc)) {
			fcs.add(ffc);
		}
	}

	/**
	 * Returns whether the ProcessType has autoDetermineStartupReceiver set/true
	 * 
	 * @param processType
	 * @return whether the ProcessType has autoDetermineStartupReceiver set/true
	 */
	public static boolean isAutoDeterminateStartupReceiver(final IProcessType processType) {
		// True without an active process definition, otherwise the definition's flag.
		return processType.getActiveProcessDefinition() == null
				|| (processType.getActiveProcessDefinition() != null
					&& processType.getActiveProcessDefinition().getAutoDetermineStartupReceiver());
	}

	/**
	 * Returns whether the ProcessType has rootReceiverForCreateNecessary set/true
	 *
	 * @param processType
	 * @return whether the ProcessType has rootReceiverForCreateNecessary set/true
	 */
	public static boolean isRootReceiverForCreateNecessary(final IProcessType processType) {
		// Same rule as isAutoDeterminateStartupReceiver for the root-receiver flag: no active
		// definition gives true.
		return processType.getActiveProcessDefinition() == null
				|| (processType.getActiveProcessDefinition() != null
						&& processType.getActiveProcessDefinition().isRootReceiverForCreateNecessary());
	}

	/**
	 * Checks if the given {@link IWorkbasket} workbasket allows at least one of the given database IDs
	 * @param workbasket Given workbasket
	 * @param dbIDs list of database IDs
	 * @return true if the workbasket allows at least one of the databases
	 * 
	 */
	private static boolean isDbValid(IWorkbasket workbasket, List<String> dbIDs) {
		boolean isValid = false;
		for (IBpmDatabase bpmDb : (Set<IBpmDatabase>) (Set) workbasket.getAllowedBpmDatabases()) {
			for (String dbId : dbIDs) {
				if (dbId.equals(bpmDb.getDatabaseID())) {
					isValid = true;
				}
			}
		}
		return isValid;
	}

	/**
	 * Checks if the list of database IDs is empty or the workbasket allows one of them
	 * @param workbasket
	 * @param dbIDs
	 * @return true if we have an empty list of databases or if the workbasket is valid for one of the databases in the list
	 */
	private static boolean isDbValidOrEmpty(IWorkbasket workbasket, List<String> dbIDs) {
		return dbIDs == null || dbIDs.isEmpty() || isDbValid(workbasket, dbIDs);
	}

	/**
	 * Server view of the lock: an owner exists and the process instance does not report the lock
	 * as this session's.
	 */
	private static boolean isForeignLocked(ITask task) {
		return task != null && task.getProcessInstance() != null && task.getProcessInstance().getLockOwner() != null && !task.getProcessInstance().isLockedByMe();
	}

	/**
	 * Session view of the lock: only the locked set filled by lockProcessInstance counts, not the
	 * server's lock owner.
	 */
	@SuppressWarnings("unused")
	private static boolean isLockedByMe(ITask task, WebSession session) {
		if (session.getWorkflowSessionCSB().getLockedProcessInstances().contains(task.getProcessInstanceID())) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Process instance[" + task.getProcessInstanceID() + "] is locked");
			}
			return true;
		} else {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Process instance[" + task.getProcessInstanceID() + "] is not locked");
			}
			return false;
		}
	}

	/**
	 * Matches on decision definition ID when the client decision carries a non-empty one, else on
	 * decision code.
	 */
	private static boolean isMatchingPosition(IPossibleDecision possibleDecision, Decision decisionObject) {
		boolean result = false;
		if (decisionObject.getDecisionDefinition() != null && !decisionObject.getDecisionDefinition().getId().isEmpty()) {
			String defId = decisionObject.getDecisionDefinition().getId();
			if (possibleDecision.getDecision() != null && possibleDecision.getDecision().getDecisionDefinition() != null
					&& possibleDecision.getDecision().getDecisionDefinition().getID().equals(defId)) {
				result = true;
			}
		} else {
			if (possibleDecision.getDecision() != null && possibleDecision.getDecision().getCode().equals(decisionObject.getCode())) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * True when an open tab holds a different task of the same process instance;
	 * unlockAndClearImpl then keeps the lock.
	 */
	private static boolean isProcessInstanceLockedByOtherTask(ITask task, WebSession session) {
		TabCacheObject[] openDocuments = session.getCache().getTabCache().values().toArray(new TabCacheObject[] {});
		for (TabCacheObject tab : openDocuments) {
			if (tab instanceof CubeTaskObject) {
				CubeTaskObject taskObject = (CubeTaskObject) tab;
				if (taskObject.getTask().getProcessInstanceID().equals(task.getProcessInstanceID())
						&& !taskObject.getTask().getID().equals(task.getID())) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Process instance [" + taskObject.getTask().getProcessInstanceID() + "] is locked by [" + task.getID() + "]\n");
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @param dialog
	 * @param task
	 * @return if taskSuspendDialog and iTask are equal
	 * @throws EvitaWebException
	 */
	private static boolean isSameReminder(TaskSuspendDialogImpl dialog, ITask task) throws EvitaWebException {
		// Status, reason and date must all match, with null equal to null. Example: ACTIVE with
		// resume CHECKED, the same reason and both dates null count as the same reminder.
		boolean isStatusEqual = occureEquals(dialog, task) || activeEquals(dialog, task) || notActiveEquals(dialog, task);
		boolean isResumableEqual = (dialog.getReason() == null && task.getReminderInfo() == null) || (dialog.getReason() != null && dialog.getReason().equals(task.getReminderInfo()));
		boolean isDateEqual = (dialog.getReminderDate() == null && task.getReminderDate() == null) || (dialog.getReminderDate() != null && dialog.getReminderDate().equals(task.getReminderDate()));

		return isStatusEqual && isResumableEqual && isDateEqual;
	}

	/**
	 * Decides whether all document classes are allowed. ANY allows all; USE_ROOT_TASK with no
	 * explicit IDs defers to the root: root ANY allows all, root LIST appends its IDs, and missing
	 * root settings allow all. Root settings exist only for archived tasks, so an unarchived task
	 * with USE_ROOT_TASK and no IDs gets all classes.
	 */
	@SuppressWarnings("unused")
	private static boolean isUseAllDocumentClasses(ITaskDefinitionSettings interestingTaskDefitionSettings, ITaskDefinitionSettings rootTaskDefinitionSettings, List<String> documentClassIds, StringBuilder tempLog)
			{
		boolean useAllDocumentClasses = false;
		final boolean IS_DEBUG_ENABLED = LOGGER.isDebugEnabled();
		if (interestingTaskDefitionSettings == null) {
			return useAllDocumentClasses;
		}

		if (IS_DEBUG_ENABLED) {
			tempLog.append("\nTaskDefinitionSettings.getArchiveClassMetaDataSelection()=[").append(interestingTaskDefitionSettings.getArchiveClassMetaDataSelection()).append("]");
			tempLog.append("\nTaskDefinitionSettings.getArchiveClassIDs()=[").append(documentClassIds).append("]");
		}
		if (interestingTaskDefitionSettings.getArchiveClassMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
			useAllDocumentClasses = true;
		} else if (interestingTaskDefitionSettings.getArchiveClassMetaDataSelection() == TaskDefinitionMetaDataSelection.USE_ROOT_TASK && documentClassIds.isEmpty()) {
			if (rootTaskDefinitionSettings != null) {
				if (IS_DEBUG_ENABLED) {
					tempLog.append("\nRootTaskDefinitionSettings.getArchiveClassMetaDataSelection()=[").append(rootTaskDefinitionSettings.getArchiveClassMetaDataSelection()).append("]");
					tempLog.append("\nRootTaskDefinitionSettings.getArchiveClassIDs()=[").append(rootTaskDefinitionSettings.getArchiveClassIDs()).append("]");
				}
				if (rootTaskDefinitionSettings.getArchiveClassMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
					useAllDocumentClasses = true;
				} else if (rootTaskDefinitionSettings.getArchiveClassMetaDataSelection() == TaskDefinitionMetaDataSelection.LIST) {
					if (rootTaskDefinitionSettings.getArchiveClassIDs() != null && !rootTaskDefinitionSettings.getArchiveClassIDs().isEmpty()) {
						documentClassIds.addAll(rootTaskDefinitionSettings.getArchiveClassIDs());
					}
				}
			} else {
				useAllDocumentClasses = true;
			}
		}
		return useAllDocumentClasses;
	}

	/**
	 * Same decision as isUseAllDocumentClasses, applied to filing environments and their ID list.
	 */
	@SuppressWarnings("unused")
	private static  boolean isUseAllFilingEnvironments(ITaskDefinitionSettings interestingTaskDefitionSettings, ITaskDefinitionSettings rootTaskDefinitionSettings ,List<String> filingEnvironmentIds, StringBuilder tempLog)
			{
		boolean useAllFilingEnvironments = false;
		final boolean IS_DEBUG_ENABLED = LOGGER.isDebugEnabled();
		if (interestingTaskDefitionSettings == null) {
			return useAllFilingEnvironments;
		}

		if (IS_DEBUG_ENABLED) {
			tempLog.append("\nTaskDefinitionSettings.getFilingEnvironmentMetaDataSelection()=[").append(interestingTaskDefitionSettings.getFilingEnvironmentMetaDataSelection()).append("]");
			tempLog.append("\nTaskDefinitionSettings.getFilingEnvironmentIDs()=[").append(filingEnvironmentIds).append("]");
		}
		if (interestingTaskDefitionSettings.getFilingEnvironmentMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
			useAllFilingEnvironments = true;
		} else if (interestingTaskDefitionSettings.getFilingEnvironmentMetaDataSelection() == TaskDefinitionMetaDataSelection.USE_ROOT_TASK && filingEnvironmentIds.isEmpty()) {
			if (rootTaskDefinitionSettings != null) {
				if (IS_DEBUG_ENABLED) {
					tempLog.append("\nRootTaskDefinitionSettings.getFilingEnvironmentMetaDataSelection()=[").append(rootTaskDefinitionSettings.getFilingEnvironmentMetaDataSelection()).append("]");
					tempLog.append("\nRootTaskDefinitionSettings.getFilingEnvironmentIDs()=[").append(rootTaskDefinitionSettings.getFilingEnvironmentIDs()).append("]");
				}
				if (rootTaskDefinitionSettings.getFilingEnvironmentMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
					useAllFilingEnvironments = true;
				} else if (rootTaskDefinitionSettings.getFilingEnvironmentMetaDataSelection() == TaskDefinitionMetaDataSelection.LIST) {
					if (rootTaskDefinitionSettings.getFilingEnvironmentIDs() != null && !rootTaskDefinitionSettings.getFilingEnvironmentIDs().isEmpty()) {
						filingEnvironmentIds.addAll(rootTaskDefinitionSettings.getFilingEnvironmentIDs());
					}
				}
			} else {
				useAllFilingEnvironments = true;
			}
		}
		return useAllFilingEnvironments;
	}

	/**
	 * @param workbasket
	 * @return boolean if workbasket is valid
	 */
	private static boolean isWorkbasketValid(IWorkbasket workbasket) {
		// Valid when not the one fixed excluded ID, active, visible, and allowing at least one BPM
		// database.
		boolean allowAllUsersWorkbasket = "00000029-0020-9000-0000-000000000001".equals(workbasket.getID());
		boolean isActive = workbasket.isActive();
		boolean isVisible = workbasket.isVisible();
		boolean hasBpmDatabases = workbasket.getAllowedBpmDatabases() != null && !workbasket.getAllowedBpmDatabases().isEmpty();
		return !allowAllUsersWorkbasket && isActive && isVisible && hasBpmDatabases;
	}

	/**
	 * Emulate locking of process instance by locking its tabs/tasks
	 * 
	 * @param processInstanceId
	 *            the process instance id
	 * @param session
	 *            the {@link WebSession} object
	 */
	private static void lockProcessInstanceOpenTasks(String processInstanceId, WebSession session) {
		// Every open tab on the instance is included, even one showing the task that took the
		// lock.
		TabCacheObject[] openDocuments = session.getCache().getTabCache().values().toArray(new TabCacheObject[] {});
		for (TabCacheObject tab : openDocuments) {
			if (tab instanceof CubeTaskObject) {
				CubeTaskObject taskObject = (CubeTaskObject) tab;
				if (taskObject.getTask().getProcessInstanceID().equals(processInstanceId)) {
					taskObject.getTask().lock();
				}
			}
		}
	}

	/**
	 * @param dialog
	 * @param task
	 * @return if taskSuspendDialog and iTask are not active
	 * @throws EvitaWebException
	 */
	private static boolean notActiveEquals(TaskSuspendDialogImpl dialog, ITask task) throws EvitaWebException {
		return task.getReminderStatus() == ReminderStatus.NOT_ACTIVE && ((DialogCheckBox) dialog.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED;
	}

	/**
	 * @param dialog
	 * @param task
	 * @return if taskSuspendDialog and iTask are occured
	 * @throws EvitaWebException
	 */
	private static boolean occureEquals(TaskSuspendDialogImpl dialog, ITask task) throws EvitaWebException {
		return task.getReminderStatus() == ReminderStatus.OCCURRED && dialog.isMarkAsOccured();
	}

	/**
	 * Copies to an array first because the list may be the live dependency list that
	 * removeAdhocDependency shrinks.
	 */
	private static void removeDependencies(ITask task, List<IDependency> adhocDependencies) {
		IDependency[] dependencies = adhocDependencies.toArray(new IDependency[] {});
		for (IDependency dependency : dependencies) {
			task.removeAdhocDependency(dependency);
		}
	}

	/**
	 * Links list settings come from the DOCUMENT_LINKS definition; a missing definition ID or
	 * result dialog leaves them unchanged.
	 */
	private static void setResultListTypeDocumentLinks(IProcessDisplay processDisplay, TaskDisplay task, WebSession session, StringBuilder tempLog) {
		String documentLinksId = processDisplay.getDefinitionID(ProcessDisplayItem.DOCUMENT_LINKS);
		if (LOGGER.isDebugEnabled()) {
			tempLog.append(getResultListLogString(ProcessDisplayItem.DOCUMENT_LINKS, documentLinksId));
		}
		if (documentLinksId != null) {
			IResultDlg resultListDefinition = session.getDMSSession().getDocumentServer().getResultDlg(documentLinksId, session.getDMSSession().getSession());
			if (resultListDefinition != null) {
				setResultDlgDisplaySettings(task.getResultDlgDisplaySettingsLinksList(), resultListDefinition);
			}
		}
	}

	/**
	 * Writes the information-object list settings, the same slot the process overview uses;
	 * running after it, this one wins.
	 */
	private static void setResultListTypeDocumentList(IProcessDisplay processDisplay, TaskDisplay task, WebSession session, StringBuilder tempLog) {
		String documentListId = processDisplay.getDefinitionID(ProcessDisplayItem.DOCUMENT_LIST);
		if (LOGGER.isDebugEnabled()) {
			tempLog.append(getResultListLogString(ProcessDisplayItem.DOCUMENT_LIST, documentListId));
		}
		if (documentListId != null) {
			IResultDlg resultListDefinition = session.getDMSSession().getDocumentServer().getResultDlg(documentListId, session.getDMSSession().getSession());
			if (resultListDefinition != null) {
				setResultDlgDisplaySettings(task.getResultDlgDisplaySettingsInformationObjectList(), resultListDefinition);
			}
		}
	}

	/**
	 * The process overview definition goes into the information-object list settings.
	 */
	private static void setResultListTypeProcessOverview(IProcessDisplay processDisplay, TaskDisplay task, WebSession session, StringBuilder tempLog) {
		String processOverviewId = processDisplay.getDefinitionID(ProcessDisplayItem.PROCESS_OVERVIEW);
		if (LOGGER.isDebugEnabled()) {
			tempLog.append(getResultListLogString(ProcessDisplayItem.PROCESS_OVERVIEW, processOverviewId));
		}
		if (processOverviewId != null) {
			IResultDlg resultListDefinition = session.getDMSSession().getDocumentServer().getResultDlg(processOverviewId, session.getDMSSession().getSession());
			if (resultListDefinition != null) {
				setResultDlgDisplaySettings(task.getResultDlgDisplaySettingsInformationObjectList(), resultListDefinition);
			}
		}
	}

	/**
	 * The referencing documents definition goes into the references settings.
	 */
	private static void setResultListTypeReferencingDocuments(IProcessDisplay processDisplay, TaskDisplay task, WebSession session, StringBuilder tempLog) {
		String showReferencingDocumentsId = processDisplay.getDefinitionID(ProcessDisplayItem.REFERENCING_DOCUMENTS);
		if (LOGGER.isDebugEnabled()) {
			tempLog.append(getResultListLogString(ProcessDisplayItem.REFERENCING_DOCUMENTS, showReferencingDocumentsId));
		}
		if (showReferencingDocumentsId != null) {
			IResultDlg resultListDefinition = session.getDMSSession().getDocumentServer().getResultDlg(showReferencingDocumentsId, session.getDMSSession().getSession());
			if (resultListDefinition != null) {
				setResultDlgDisplaySettings(task.getResultDlgDisplaySettingsReferences(), resultListDefinition);
			}
		}
	}

	/**
	 * The task list definition goes into the subtask list settings.
	 */
	private static void setResultListTypeTaskList(IProcessDisplay processDisplay, TaskDisplay task, WebSession session, StringBuilder tempLog) {
		String taskListId = processDisplay.getDefinitionID(ProcessDisplayItem.TASKLIST);
		if (LOGGER.isDebugEnabled()) {
			tempLog.append(getResultListLogString(ProcessDisplayItem.TASKLIST, taskListId));
		}

		if (taskListId != null) {
			IResultDlg resultListDefinition = session.getDMSSession().getDocumentServer().getResultDlg(taskListId, session.getDMSSession().getSession());
			if (resultListDefinition != null) {
				setResultDlgDisplaySettings(task.getResultDlgDisplaySettingsSubTasks(), resultListDefinition);
			}
		}
	}

	/**
	 * Copies result type and breadcrumb visibility of a result dialog definition.
	 */
	private static void setResultDlgDisplaySettings(ResultDlgDisplaySettings settings, IResultDlg resultDlg) {
		settings.setResultType(ResultType.getResultType(resultDlg.getResultType()));
		settings.setShowBredcrumb(resultDlg.isShowBreadcrumb());
	}

	/**
	 * Forces audit trail, document links, notification subscriptions and referencing documents off
	 * for a root task, leaving other items as set; setValue on the entry writes through to the map
	 * during iteration.
	 */
	private static void updateProcessDisplayForRootTask(TaskDisplay taskDisplay) {
		Iterator<Map.Entry<TaskDisplay.TaskDisplayItem, Boolean>> iterator = taskDisplay.getTaskDisplayItems().entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<TaskDisplay.TaskDisplayItem, Boolean> taskDisplayItemsEntry = iterator.next();
			switch (taskDisplayItemsEntry.getKey()) {
			case AUDIT_TRAIL_SERVICE:

				taskDisplayItemsEntry.setValue(Boolean.FALSE);
				break;

			case DOCUMENT_LINKS:

				taskDisplayItemsEntry.setValue(Boolean.FALSE);
				break;
			case NOTIFICATION_SUBSCRIPTIONS:

				taskDisplayItemsEntry.setValue(Boolean.FALSE);
				break;
			case REFERENCING_DOCUMENTS:

				taskDisplayItemsEntry.setValue(Boolean.FALSE);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * End dates differ unless both are null or equal. Example: dialog date set and task date null
	 * differ; both null do not. On the first difference the field is cleared, the box set
	 * INDETERMINATE and the check turned off.
	 */
	private static void updateTaskPlanningEndDate(TaskPlanningDialogImpl dialog, ITask task, TaskPlanningCheck checks) throws EvitaWebException {

		boolean endDateDiffers = (dialog.getScheduledEndDate() == null && task.getScheduledEndDate() == null) || (dialog.getScheduledEndDate() != null && dialog.getScheduledEndDate().equals(task.getScheduledEndDate())) ? false : true;
		if (checks.isCheckEndDate() && endDateDiffers) {
			dialog.setScheduledEndDate(null);
			((DialogCheckBox) dialog.getEndsCheckBox()).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
			checks.setCheckEndDate(false);

		}
	}

	/**
	 * Like the dates, except the dialog keeps its percentage value; only the checkbox turns
	 * INDETERMINATE, which makes fillTaskPlanningTask ignore it.
	 */
	private static void updateTaskPlanningPercentageDone(TaskPlanningDialogImpl dialog, ITask task, TaskPlanningCheck checks) throws EvitaWebException {
		boolean percentageDoneDiffers = (dialog.getPercentageComplete() == null && task.getPercentageDone() == null) || (dialog.getPercentageComplete() != null && dialog.getPercentageComplete().equals(task.getPercentageDone())) ? false : true;
		if (checks.isCheckPercentageDone() && percentageDoneDiffers) {
			((DialogCheckBox) dialog.getPercentageCompleteCheckBox()).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
			checks.setCheckPercentageDone(false);

		}
	}

	/**
	 * The dialog priority must be non-null while checkPrio is on; after the first mismatch it is
	 * set to null and the check turned off, so the intValue call is never reached again.
	 */
	private static void updateTaskPlanningPrio(TaskPlanningDialogImpl dialog, ITask task, TaskPlanningCheck checks) {
		if (checks.isCheckPrio() && dialog.getPriority().intValue() != task.getPriority()) {
			dialog.setPriority(null);
			checks.setCheckPrio(false);
		}
	}

	/**
	 * Start date counterpart of updateTaskPlanningEndDate.
	 */
	private static void updateTaskPlanningStartDate(TaskPlanningDialogImpl dialog, ITask task, TaskPlanningCheck checks) throws EvitaWebException {

		boolean startDateDiffers = (dialog.getScheduledStartDate() == null && task.getScheduledStartDate() == null) || (dialog.getScheduledStartDate() != null && dialog.getScheduledStartDate().equals(task.getScheduledStartDate())) ? false : true;
		if (checks.isCheckStartDate() && startDateDiffers) {
			dialog.setScheduledStartDate(null);
			((DialogCheckBox) dialog.getStartsCheckBox()).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
			checks.setCheckStartDate(false);

		}
	}

	/**
	 * Prepares the restart dialog: visible by default, hidden when the active definition hides
	 * startup receiver selection. Only a visible dialog gets the workbaskets of the task's
	 * database as targets, and the startup workbasket is preselected when valid for the process
	 * type and receivers are determined automatically.
	 */
	public static void initializeRestartProcessInstanceInformation(WebSession session, BpmTransferObject transferObject, ITask task, TaskRestartProcessInstanceDialogView restartProcessInstanceDialog) {
		restartProcessInstanceDialog.setTaskIds(transferObject.getTaskIds());
		restartProcessInstanceDialog.setDialogVisible(true);
		restartProcessInstanceDialog.setToReceiversVisible(true);
		restartProcessInstanceDialog.setCcReceiversVisible(false);
		restartProcessInstanceDialog.setUserInfoVisible(false);
		IProcessType processType = task.getProcessType();
		IProcessDefinition processDefinition = processType.getActiveProcessDefinition();
		
		if(processDefinition!=null){
			restartProcessInstanceDialog.setDialogVisible(!processDefinition.getHideStartupReceiverSelection());
			restartProcessInstanceDialog.setReceiverIsNecessary(processDefinition.isStartupReceiverForCreateNecessary());
		}
		
		if (restartProcessInstanceDialog.isDialogVisible()) {

			List<TaskReceiver> toReceivers = new LinkedList<TaskReceiver>();
			IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
			List<IWorkbasket> workbaskets = BpmHelperForCSB.getAllowedWorkbaskets(task, bpmService);
			for (IWorkbasket workbasket : workbaskets) {
				toReceivers.add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, session));
			}
			restartProcessInstanceDialog.setToReceivers(toReceivers);

			
			IWorkbasket startupWorkbaskets = BpmHelperForCSB.getStartupWorkbasketForProcessInstance(session, transferObject, bpmService);
			if (BpmHelperForCSB.isStartupWorkbasketValidForProcessType(startupWorkbaskets, processType)) {
				if (BpmHelperForCSB.isAutoDeterminateStartupReceiver(processType)) {
					restartProcessInstanceDialog.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiverByWorkbasket(startupWorkbaskets, session));
				}
			}
		}
	}
	
	/**
	 * Restarts with the chosen receiver; the same receiver also serves as root receiver when the
	 * process type requires one, otherwise the root receiver is null.
	 */
	public static void executeRestartProcessInstance(WebSession session, ITask task, TaskRestartProcessInstanceDialogView restartProcessInstanceDialog){
		IReceivers restartReceiver = BpmHelperForCSB.getReceiver(restartProcessInstanceDialog.getSelectedToReceivers(), session);

		IReceivers rootReceiver = null;
		
		if(BpmHelperForCSB.isRootReceiverForCreateNecessary(task.getProcessType())) {
			rootReceiver = restartReceiver;
		}
		
		
		task.getProcessInstance().restart(rootReceiver,restartReceiver, true);

	}
	/**
	 * Union of receivers for the task database's workbaskets and the allowed receiver definitions;
	 * the set removes duplicates by equals.
	 */
	public static Set<IReceivers> getCCReceiversForScriptingDynamically(WebSession session, ITask task) {
		IBpmService bpmService = session.getDMSSession().getSession().getBpmService();
		Set<IReceivers> availableCcReceivers = new HashSet<IReceivers>();
		List<IWorkbasket> allowedWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets(task, bpmService);
		for (IWorkbasket workbasket : allowedWorkbaskets) {
			availableCcReceivers.add(bpmService.createReceivers(workbasket));
		}
		List<IReceivers> allowedReceiverDefinitions = BpmHelperForCSB.getAllowedReceiverDefinitions(session, session.getWorkflowSessionCSB().getWorkflowService());
		for (IReceivers iReceivers : allowedReceiverDefinitions) {
			availableCcReceivers.add(iReceivers);
		}
		
		return availableCcReceivers;
	}

	/**
	 * Activates the task's ad hoc subtasks. Definitions with decision definitions lose any
	 * auto-completion rule, the parent auto-starts subtasks when it allows ADHOC refinement, and
	 * the refinement is committed before enabling, so a failed commit throws and leaves them
	 * disabled. Afterwards the definitions' codes are removed from the local task map.
	 */
	public static void enableAdHocSubtasks(ITask task, WebSession session, TaskRefinementClientObject taskRefinementClientObject){
		List<ITaskDefinition> defs = (List<ITaskDefinition>) (List) task.getLoadedAdhocSubTaskDefinitions();
		for (ITaskDefinition taskDefinition : defs) {
			if ((taskDefinition.getDecisionDefinitions() != null) && (!taskDefinition.getDecisionDefinitions().isEmpty()) && (taskDefinition.getAutoCompletionRule() != null)) {
				taskDefinition.setAutoCompletionRule(null);
			}
		}
		if ((task.getTaskDefinition() != null) && (RefinementType.ADHOC.equals(task.getTaskDefinition().getAllowedRefinement()))) {
			task.setAutomaticallyStartSubTasks(true);
		}

		BpmHelperForCSB.commitTaskRefinement(taskRefinementClientObject, task, session);

		task.enableAdhocSubTasks();

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("adhoc subtasks activated for task id: " + task.getID());
		}
        
		// reload the definitions, enabling the adhoc subtasks may have changed them
		defs = (List<ITaskDefinition>) (List) task.getLoadedAdhocSubTaskDefinitions();
		for (ITaskDefinition taskDefinition : defs) {
			// Drops local map entries by code; codes with no entry simply match nothing.
			session.getWorkflowSessionCSB().getLocalTasks().remove(taskDefinition.getCode());
		}
	}
	
	/**
	 * Commits ad hoc changes: newer servers commit the task transitively, older ones the whole
	 * process instance. On a runtime failure from the comment-task or subtasks-list origin, local
	 * ad hoc changes are reset before rethrowing; other origins rethrow with the changes kept.
	 */
	public static void commitTaskRefinement(
			TaskRefinementClientObject taskSettingsClientObject, ITask task, final WebSession webSession) {
		try {
			if(webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_03OrHigher()) {
				task.commit(ProcessInstanceScope.TASK_ONLY_TRANSTIVE);
			} else {
				task.getProcessInstance().commit();
			}
		}
		catch (RuntimeException e) {
			if (RefinementOrigin.COMMENT_TASK.equals(taskSettingsClientObject
					.getRefinementOrigin())
					|| RefinementOrigin.SUBTASKS_LIST
							.equals(taskSettingsClientObject
									.getRefinementOrigin())) {
				// make sure that the process instance cache does not hold
				// adhoc tasks that have been created locally
				resetLocalAdHocTaskChanges(task, webSession);
			}
			throw e;
		}
	}

	/**
	 * Undoes uncommitted ad hoc work: definitions whose code is in the local map were created
	 * locally and are removed with their dependencies; the others are saved definitions whose
	 * local edits are reverted. Their map entries are removed in passing.
	 */
	@SuppressWarnings("deprecation")
	public static void resetLocalAdHocTaskChanges(ITask task,
			final WebSession webSession) {
		List<ITaskDefinition> localUncommitedTaskDefinitions = new LinkedList<ITaskDefinition>();

		for (ITaskDefinition adHocTaskDefinition : task
				.getLoadedAdhocSubTaskDefinitions()) {
			// remove possible local changes of task definitions
			ITask localTask = webSession.getWorkflowSessionCSB()
					.getLocalTasks()
					.remove(adHocTaskDefinition.getCode());
			if (localTask != null) {
				localUncommitedTaskDefinitions.add(localTask
						.getTaskDefinition());
			} else {
				// try to remove local changes of saved ad hoc tasks
				removeLocalChangesOfSavedAdhocTasks(task,
						adHocTaskDefinition);
			}
		}
		// Removal runs after the loop, so the loaded definition list is not changed while it is
		// iterated.
		removeAdhocTaskDefinitionsAndDependencies(task,
				localUncommitedTaskDefinitions);
	}
	
	/**
	 * Checks whether a task can be opened and prepares the open. A null task is unavailable.
	 * Otherwise view rights are checked, the task is refreshed and filled, and scripting may
	 * finish early; then a task session object is created and, under the process instance monitor,
	 * the instance is locked when an exclusive open was asked for and allowed.
	 */
	public static TaskState getTaskOpenState(final String taskId, ITask task,
			WebSession session, String tabId,
			final boolean desiredTaskLockState, boolean calledAsDefaultAction)
			throws EvitaWebException {
		TaskState state = new TaskState();
		if (task == null) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Task not found:[" + taskId + "]");
			}
			state.setAvailable(false);
		} else {
			BluelineHelper.checkInstanceRightsForViewing(session, taskId, task);
			// check if the task still exists and set some informations of the
			// TaskState
			refreshTaskAndCheckForExistance(session, task, state);
			// fill the task transfer object
			InformationObjectHelper.fillTaskTransferObject(session, state,
					task, -1, IBasicConfiguration.Context.LIST);
			if (BpmScriptingHelper.executeScriptingOnOpenTask(session, task,
					state)) {
				return state;
			}
			boolean openExclusive = desiredTaskLockState;
			// On a default-action open the exclusive wish is dropped for tasks that may not be
			// opened exclusively that way.
			if (desiredTaskLockState && calledAsDefaultAction
					&& !BpmRightsHelper.canTaskBeOpenedExclusivelyOnDefaultOpen(task)) {
				// the task may not be opened exclusively on default open
				openExclusive = false;
			}
			CubeTaskObject cubeTaskObject = CubeTaskObject.createTaskSessionObject(
					session, task, tabId);
			BpmScriptingHelper.executeScriptingForGetTaskOpenState(session,
					cubeTaskObject.getProcessDisplay(), state, cubeTaskObject,
					openExclusive);
			// Uses the same monitor object as unlockAndClearImpl, so opening and closing tabs of
			// one process instance do not interleave in this server when both get the same
			// instance object.
			synchronized (task.getProcessInstance()) {
				TaskLockingStatus lockingStatus = getTaskLockingStatus(session,
						task);

				if (openExclusive && !lockingStatus.isForeignLocked()) {
					// the task should be opened exclusively and is not
					// locked by someone else
					boolean isAllowedBySettings = task.hasPermission(ProcessPermission.READ);
					// Locking needs the READ permission on the task and the process instance right
					// tested with flag 4194304L; without them the task opens with its current
					// locking status.
					if (task.getProcessInstance().hasRight(
							session.getDMSSession().getSession(),
							4194304L) && isAllowedBySettings) {
						lockingStatus = lockProcessInstance(task, session);
					}
				}
				state.setLockingStatus(lockingStatus);
				state.setOpenExclusive(openExclusive);
			}
		}
		return state;
	}
	
	/**
	 * Walks the auto-open queue from startPos recursively to the next task this user can open.
	 * Finished and removed entries are passed over; passing the end wraps to 0 unless all tasks
	 * were opened once, which ends the walk as all skipped. A state error counts as denied.
	 */
	public static void executeTaskAutoOpenNextStep(WebSession webSession,
			String instanceCode, int startPos, TaskAutoOpenQueue taskQueue)
			throws EvitaWebException {
		// check we have at least one task in the queue to open
		boolean doMoreTasks = true;
		// Example: in a queue of 3 entries, startPos 3 is past the end.
		if (startPos > taskQueue.getAutoOpenTasks().size() - 1) {
			// The current position is out of the position of task queue list,
			// meaning we looped through it completely at least once.
			if (taskQueue.isAllExecutedOnce()) {
				// all tasks have been opened once and there is no
				// task which can be opened so saved the state
				taskQueue.setAllSkipped(true);
				doMoreTasks = false;
			} else {
				// looped at least once through task queue and there are still
				// to be executed tasks
				startPos = 0;
				doMoreTasks = true;
			}
		}
		if (doMoreTasks) {
			AutoOpenClientObject autoOpenObj = taskQueue
					.getAutoOpenTasks().get(startPos);
			if (autoOpenObj.isFinished() || autoOpenObj.isRemoved()) {
				// The current task is already finished or has been removed,
				// try next task in the queue
				executeTaskAutoOpenNextStep(webSession, instanceCode,
						++startPos, taskQueue);
			} else {
				// set as current position
				ITask task = taskQueue.updateCurrentPositionAndGetTask(
						webSession, startPos);
				TaskState taskState = getTaskStateSilently(task.getID(), task,
						webSession, instanceCode, true, false);
				autoOpenObj.setTaskState(taskState);

				// The task state must carry the lockWI right to be openable; a null state from
				// getTaskStateSilently fails here too.
				if (taskState != null && taskState.hasRight("lockWI")) {
					// the current user is able to open (lock) the task
					if (taskState.getLockingStatus().isForeignLocked()) {
						autoOpenObj.setLocked(true);
						skipTaskAutoOpenPosition(webSession, instanceCode,
								taskQueue, startPos, task.getID());
					} else {
						// A successful open resets the skip marker, so the next round detects a
						// full pass from scratch.
						taskQueue.setSkippedAtTaskId(null);

						autoOpenObj.setLocked(false);
						autoOpenObj.setDenied(false);

						// update preloaded tasks
						taskQueue.preloadTasks(webSession);
					}
				} else {
					// the current user is NOT able to open (lock) the task
					autoOpenObj.setDenied(true);
					skipTaskAutoOpenPosition(webSession, instanceCode,
							taskQueue, startPos, task.getID());
				}
			}
		}
	}

	/**
	 * Invokes method getTaskOpenState silently, thus no EvitaWebException is
	 * thrown, instead the error message is logged.
	 * 
	 * @return the task state or null if an error occurred
	 */
	private static TaskState getTaskStateSilently(final String id,
			ITask taskToOpen, WebSession webSession, String instanceCode,
			boolean desiredTaskLockState, boolean calledAsDefaultAction) {

		// Only the checked exception declared by getTaskOpenState is caught and logged; runtime
		// exceptions still propagate.
		TaskState tempTaskState = null;
		try {
			tempTaskState = BpmHelperForCSB.getTaskOpenState(id, taskToOpen,
					webSession, instanceCode, desiredTaskLockState,
					calledAsDefaultAction);

		} catch (EvitaWebException exc) {
			LOGGER.error("exception created in getTaskOpenState", exc);
		}
		return tempTaskState;
	}
	
	/**
	 * Sets position of queue to next position.
	 */
	private static void skipTaskAutoOpenPosition(WebSession webSession,
			String instanceCode, TaskAutoOpenQueue taskQueue,
			int currentPosition, String currentTaskId)
			throws EvitaWebException {

		// Remembers the first task skipped in a round; reaching it again means every task was
		// tried and none opened. Example: A foreign locked and B denied: A sets the marker, B is
		// skipped, the walk returns to A and marks all skipped.
		int nextPosition = currentPosition + 1;

		if (taskQueue.getSkippedAtTaskId() == null) {
			taskQueue.setSkippedAtTaskId(currentTaskId);
			// could not open task and in one round no task was opened, keep
			// looping
			executeTaskAutoOpenNextStep(webSession, instanceCode, nextPosition,
					taskQueue);
		} else {
			// only continue looping if the current position is
			// not the same as the previously skipped id
			if (!currentTaskId.equals(taskQueue.getSkippedAtTaskId())) {
				executeTaskAutoOpenNextStep(webSession, instanceCode,
						nextPosition, taskQueue);
			} else {
				// if current position has been skipped before it means all task
				// have been checked if they can be opened, so no task remains
				taskQueue.setAllSkipped(true);
			}
		}
	}
	
	public static AutoOpenClientQueue fillTaskAutoOpenClientQueue(
			TaskAutoOpenQueue serverQueue) {
		// Copies the queue fields to a client object; the auto-open entries are the same objects,
		// shared by both queues.
		AutoOpenClientQueue clientQueue = new AutoOpenClientQueue();
		clientQueue.setId(serverQueue.getId());
		clientQueue.setCurrentPosition(serverQueue.getCurrentPosition());
		clientQueue.getAutoOpenTasks().addAll(serverQueue.getAutoOpenTasks());
		clientQueue.setAllSkipped(serverQueue.isAllSkipped());
		clientQueue.setDisplayName(serverQueue.getDisplayName());
		clientQueue.setImageUrl(serverQueue.getImageUrl());
		return clientQueue;
	}

	/**
	 * Initializes the information needed for the task recall.
	 */
	public static void initializeTaskRecallInformation(WebSession session,
			BpmTransferObject bpmTransferObject, ITask mainTask,
			TaskRecallDialogView taskRecallView) {

		// Prepares the recall dialog with the workbaskets of the task's database as targets. The
		// current workbasket is preselected and the previous one offered only if each is among
		// them; the task's current workbasket must be non-null.
		taskRecallView.setTaskIds(bpmTransferObject.getTaskIds());
		taskRecallView.setDialogVisible(true);
		taskRecallView.setToReceiversVisible(true);
		taskRecallView.setCcReceiversVisible(false);
		taskRecallView.setUserInfoVisible(false);
		taskRecallView.setPreviousWorkbasketOptionVisible(true);

		List<TaskReceiver> toReceivers = new LinkedList<>();
		IBpmService bpmService = session.getWorkflowSessionCSB()
				.getWorkflowService();
		IWorkbasket currentWorkbasket = mainTask.getCurrentWorkbasket();
		IWorkbasket previousWorkbasket = mainTask.getPreviousWorkbasket();

		for (IWorkbasket allowedWorkbasket : getAllowedWorkbaskets(
				mainTask, bpmService)) {
			// set the current workbasket as selected receiver
			if (currentWorkbasket.getID().equals(allowedWorkbasket.getID())) {
				taskRecallView.setSelectedToReceivers(getTaskReceiverByWorkbasket(
						currentWorkbasket, session));

			}
			toReceivers.add(getTaskReceiverByWorkbasket(allowedWorkbasket,
					session));
			// mark the previous workbasket if it is among the allowed ones
			if (previousWorkbasket != null
					&& allowedWorkbasket.getID().equals(
							previousWorkbasket.getID())) {
				taskRecallView.setPreviousWorkbasket(getTaskReceiverByWorkbasket(
						previousWorkbasket, session));
				taskRecallView.setPreviousWorkbasketAllowedTo(true);
			}
		}
		taskRecallView.setToReceivers(toReceivers);
	}

	private static String getCodeStringForLog(String code) {
		return " code: " + code;
	}
	
	private static String getProcessDisplayStringForLog(
			IProcessDisplay processDisplay) {
		StringBuilder message = new StringBuilder();
		message.append("Process display [");
		message.append(processDisplay.getName());
		message.append("/");
		message.append(processDisplay.getID());
		message.append("]");
		return message.toString();
	}

	private static String getResultListLogString(ProcessDisplayItem item,
			String value) {
		StringBuilder log = new StringBuilder();
		log.append("\nResult list for [");
		log.append(item);
		log.append("=");
		log.append(value);
		log.append("]");
		return log.toString();
	}
	
	/**
	 * Pushes a tab title update for every open tab of the active task's process instance, the
	 * active tab included, then lets updateMasksForTask refresh every cached mask that concerns
	 * it.
	 */
	public static void updateTaskTabTitleAndMask(WebSession session, CubeTaskObject cubeTaskObjectActive) throws EvitaWebException {

		//update the tabtitle for all CubeTaskObject which are belonging to the same process instance
		Iterator<Entry<String, TabCacheObject>> tabCachItr = session.getCache().getTabCache().entrySet().iterator();
		CubeTaskObject cubeTaskObjectSecondary;
		while (tabCachItr.hasNext()) {
			Entry<String, TabCacheObject> currTabPair = tabCachItr.next();
			Object currTabPairObj = currTabPair.getValue();
			if (currTabPairObj instanceof CubeTaskObject) {
				cubeTaskObjectSecondary = (CubeTaskObject) currTabPair.getValue();
				final IProcessInstance activeProcessInstance = cubeTaskObjectActive.getTask().getProcessInstance();
				if (cubeTaskObjectSecondary.getTask().getProcessInstance().equals(activeProcessInstance)) {
					WebSocketHelper.sendUpdateTabTitleToClient(null, cubeTaskObjectSecondary.getWebSession(), cubeTaskObjectSecondary.getTaskId());
				}
			}
		}
		
		//update all masks for tasks of the same process instance
		Iterator<Entry<String, Mask>> maskCacheItr = session.getCache().getMasks().entrySet().iterator();
		while (maskCacheItr.hasNext()) {
			Entry<String, Mask> currMaskCacheObj = maskCacheItr.next();
			BpmHelperForCSB.updateMasksForTask(cubeTaskObjectActive, currMaskCacheObj.getValue());
		}
	}

	/**
	 * Task masks of the same process instance reload from their task and are pushed to the client;
	 * metadata preview masks are refreshed only when they show the active task object itself.
	 * Other masks are ignored.
	 */
	public static void updateMasksForTask(CubeTaskObject cubeTaskObjectActive, Mask maskCacheObj) throws EvitaWebException {
		if(maskCacheObj instanceof TaskMaskComponent) {
			TaskMaskComponent taskMaskComponentMain = (TaskMaskComponent) maskCacheObj;
			IProcessInstance secondaryProcessInstance = ((TaskMaskComponent)maskCacheObj).getTask().getProcessInstance();
			final IProcessInstance activeProcessInstance = cubeTaskObjectActive.getTask().getProcessInstance();
			if(secondaryProcessInstance.equals(activeProcessInstance)) {
				taskMaskComponentMain.updateMaskFromTempInformationObject(((TaskMaskComponent)maskCacheObj).getTask(), true);
				WebSocketHelper.sendUpdateMaskToClient(taskMaskComponentMain.getTabSession(), taskMaskComponentMain.getWebSession());
			}
		} else if(maskCacheObj instanceof MaskForMetadataPreview) {
			MaskForMetadataPreview metadataPreviewMaskMain = (MaskForMetadataPreview) maskCacheObj;
			IInformationObject mainInformationObject = cubeTaskObjectActive.getTask();
			IInformationObject secondaryInformationObject = ((MaskForMetadataPreview)maskCacheObj).getInfoObject();
			if(mainInformationObject.equals(secondaryInformationObject)) {
				metadataPreviewMaskMain.updateMaskFromTempInformationObject(metadataPreviewMaskMain.getInfoObject(), true);
				WebSocketHelper.sendUpdateMaskToClient(metadataPreviewMaskMain.getTabSession(), metadataPreviewMaskMain.getWebSession());
			}
		}
	}
	
	/**
	 * Logs the BPM dialog information before scripting.
	 * 
	 * @param bpmDialogClientObject
	 *            the BPM dialog client object.
	 */
	public static void logBpmDialogInformation(IBaseDialog bpmDialogClientObject) {
		if (LOGGER.isDebugEnabled()) {
			StringBuilder info = new StringBuilder();
			info.append("state before scripting: ");
			info.append(bpmDialogClientObject.toString());
			LOGGER.debug(info);
		}
	}

	/**
	 * Logs the BPM dialog information shown to the user for updated state.
	 * 
	 * @param bpmDialogClientObject
	 *            the BPM dialog client object.
	 */
	public static void logBpmDialogInformation(BpmDialogView bpmDialogClientObject) {
		if (LOGGER.isDebugEnabled()) {
			StringBuilder info = new StringBuilder();
			info.append(bpmDialogClientObject.toString());
			LOGGER.debug(info);
		}
	}


	/**
	 * Returns a searched document or folder first from the tab cache objects, otherwise
	 * looks it up via the BluelineHelper.
	 */
	public static IInformationObject getDocumentOrFolderFromTabCache(WebSession session, String paramTabId, final String sessionTabId) {
		// Lookup order: a document viewer tab with paramTabId gives its document, then the object
		// held in the sessionTabId tab if it is an information object, then a lookup by both tab
		// IDs.
		if (session.getCache().getTabCache().containsKey(paramTabId)) {
			TabCacheObject cObj = session.getCache().getTabCache().get(paramTabId);
			if (cObj instanceof DocumentViewerTabCacheObject) {
				final DocumentViewerTabCacheObject taskTabCache = (DocumentViewerTabCacheObject) cObj;
				return taskTabCache.getDocument();
			}
		}
		
		if(session.getCache().getTabCache().containsKey(sessionTabId)) {
			TabCacheObject cObj = session.getCache().getTabCache().get(sessionTabId);
			if(cObj!=null) {
				Object cachedObject = cObj.getObject();
				if(cachedObject instanceof IInformationObject) {
					return (IInformationObject) cachedObject;
				}
			}
		}
		
		//otherwise look it up via the BluelineHelper
		return BluelineHelper.getDocument(session, paramTabId, sessionTabId);
	}
	
	/**
	 * @param wbContentViewDef  Definition for a view for the content of a workbasket 
	 * @param finishedTasks     Indicator if finished tasks want to be received
	 * @return the default filter range given in the definition 
	 */
	public static int getFilterRange(IWorkbasketContentViewDefinition wbContentViewDef, boolean finishedTasks) {
		// Without a view definition the range is 7 for finished tasks and 3 otherwise; a
		// definition replaces it entirely. Example: no definition and finished tasks give 7,
		// paired with DAY by getFilterRangeUnit.
		int filterRange = (finishedTasks==true ? 7 : 3);
		if (wbContentViewDef != null) {
			if (finishedTasks) {
				filterRange = wbContentViewDef.getFinishedTasksSearchRange();
			} else {
				filterRange = wbContentViewDef.getSearchRange();
			}
		}
		return filterRange;
	}

	/**
	 * @param wbContentViewDef  Definition for view for the content of a workbasket 
	 * @param finishedTasks     Indicator if finished tasks want to be received
	 * @return the default unit of measurement for the filter range given in the definition
	 */
	public static WorkbasketContentSearchRangeUnit getFilterRangeUnit(IWorkbasketContentViewDefinition wbContentViewDef, boolean finishedTasks) {
		// Defaults to DAY for finished tasks and the preferences' default unit otherwise. A
		// definition sets the finished unit directly, but the open-task unit only when it is not
		// USE_DEFAULT.
		WorkbasketContentSearchRangeUnit filterRangeUnit = WorkBasketPreferences.DEFAULT_RANGE_UNIT;
		if(finishedTasks==true)
			filterRangeUnit = WorkbasketContentSearchRangeUnit.DAY;
		
		if (wbContentViewDef != null) {
			if (finishedTasks) {
				filterRangeUnit = wbContentViewDef.getFinishedTasksSearchRangeUnit();
			} else {
				if(WorkbasketContentSearchRangeUnit.USE_DEFAULT != wbContentViewDef.getSearchRangeUnit())
					filterRangeUnit = wbContentViewDef.getSearchRangeUnit();
			}
		}
		return filterRangeUnit;
	}
	
	/**
	 * Returns the name of the task. If the internal attribute 'TaskName' has a
	 * single value set, this is taken. Otherwise the display name of the task
	 * is returned.
	 * 
	 * @param task
	 *            the task.
	 *            
	 * @return the name of the task
	 */
	public static String getTaskName(WebSession session, ITask task) {
		// Exactly one value of the internal TaskName descriptor is required; no descriptor, no
		// value or several values fall back to the display name.
		final IDescriptor internalDescriptor = session
				.getDMSSession()
				.getDocumentServer()
				.getInternalDescriptor(session.getDMSSession().getSession(),
						"TaskName");

		// internal descriptor is available
		String taskName = null;
		if (internalDescriptor != null) {
			IValueDescriptor taskNameValue = task.getDescriptor(internalDescriptor);
			if (taskNameValue != null) {
				String[] taskNames = taskNameValue.getStringValues();
				if (taskNames != null && taskNames.length == 1) {
					taskName = taskNames[0];
				}
			}
		}
		if (taskName != null) {
			return taskName;
		}		
		return DisplayNameHelper.getDisplayName(session, task);
	}
	
	@SuppressWarnings("deprecation")
	public static DMNModeler getDmnDefinitions(WebSession session) {
		DMNModeler dmnModeler = new DMNModeler();
		if(session.getDoxisServer().getCubeSednaServerInfo().isVersion04OrHigher()) {
			List<? extends IDmnDefinition> dmnDefinitions = session.getWorkflowSessionCSB().getWorkflowService().getDmnDefinitions();
			for(IDmnDefinition dmnDefinition : dmnDefinitions) {
				if (hasRightDmnDefinitionEdit(session, dmnDefinition)
						|| hasRightDmnDefinitionChangeValues(session, dmnDefinition)) {
					DmnDefinitionObject dmnDef = new DmnDefinitionObject();
					dmnDef.setDisplayName(dmnDefinition.getDisplayString(session.getDMSSession().getSession()));
					dmnDef.setId(dmnDefinition.getID());
					dmnDef.setWindowName(dmnDef.getDisplayName()+"_"+UUID.randomUUID().toString());
					dmnModeler.getDmnDefinitions().add(dmnDef);
				}
			}
			dmnModeler.getDmnDefinitions().sort(Comparator.comparing(DmnDefinitionObject::getDisplayName));
		}
		return dmnModeler;
	}
	
	private static boolean hasRightDmnDefinitionEdit(WebSession session, IDmnDefinition dmnDefinition) {
		return session.getDMSSession().getDocumentServer().getSecurityManager().hasRight(session.getDMSSession().getSession(), dmnDefinition, DmnDefinitionRight.EDIT.getClientValue());
	}
	
	private static boolean hasRightDmnDefinitionChangeValues(WebSession session, IDmnDefinition dmnDefinition) {
		return session.getDMSSession().getDocumentServer().getSecurityManager().hasRight(session.getDMSSession().getSession(), dmnDefinition, DmnDefinitionRight.CHANGE_VALUES.getClientValue());
	}
	
	/**
	 * Always throws: logs the exception carrying the localized unexpected-error text, then throws
	 * it.
	 */
	public static void createCubeTaskObjectException(WebSession session) throws RPCException {
		final String errorMessage = session.getLocalization().getLocaleString("ERR_UNEXPECTED");
		RPCException ex = new RPCException(errorMessage);
		LOGGER.error("Unexpected Error - CubeTaskObject does not exist", ex);
		throw ex;
	}
	
	/**
	 * Sets the states for if cabinets and folders are available for filing.
	 * 
	 * @param webSession
	 *            the session
	 * @param cubeTaskObject
	 *            the task object
	 * @param taskClientObject
	 *            the task state
	 * @throws EvitaWebException if an permission problem or similar occurred
	 */
	private static void setPossibleFilingClassesState(WebSession webSession,
			CubeTaskObject cubeTaskObject, TaskClientObject taskClientObject)
			throws EvitaWebException {
		// Sets four filing flags on the client object, all false except index-only when the
		// process instance lacks the right tested with flag 1024L. Document classes are narrowed
		// by target restriction and task settings; record and document availability then need the
		// respective dialog filler, run without scripting, to produce a non-empty filing list.
		StringBuilder debugInformation = new StringBuilder();

		boolean documentClassAvailable = false;
		boolean recordClassAvailable = false;
		boolean documentClassAllowedIndexOnly = true;
		boolean recordAvailable = false;

		final ITask task = cubeTaskObject.getTask();

		if (task.getProcessInstance() != null && task.getProcessInstance().hasRight(webSession.getDMSSession().getSession(), 1024L)) {
			List<IArchiveClass> archiveClass = Arrays.asList(webSession.getDMSSession()
					.getDocumentServer()
					.getArchiveClasses(webSession.getDMSSession().getSession()));
			
			archiveClass = BpmHelperForCSB.getAllowedArchiveClassesByTargetRestriction(cubeTaskObject, archiveClass);

			ITaskDefinitionSettings taskDefinitionSettings = BpmHelperForCSB.getTaskDefinitionSettings(
					cubeTaskObject, debugInformation);

			List<String> respectedArchiveClassIds = new ArrayList<String>();
			boolean allArchiveClassesRespected = BpmHelperForCSB.checkAndAddDocumentClasses(
					cubeTaskObject, taskDefinitionSettings,
					respectedArchiveClassIds, debugInformation);
			
			for (IArchiveClass docClass : archiveClass) {
				// Unless all classes are allowed, only classes listed in the task settings count.
				if (!allArchiveClassesRespected) {
					if (!respectedArchiveClassIds.contains(docClass.getID())) {
						continue;
					}
				}
				// Preferred content type 2 or 0 on any counted class clears the index-only flag;
				// the flag stays true when no class counts.
				if (docClass.getPreferredContentType() == 2
						|| docClass.getPreferredContentType() == 0) {
					documentClassAllowedIndexOnly = false;
				}
				//If at least one document archive class is found, set variable to true
				documentClassAvailable = true;
			}
			
			//Check for available record classes
			recordClassAvailable = !BpmHelperForCSB.getAllowedArchiveFolderClassesByTargetRestriction(cubeTaskObject,
					Arrays.asList(webSession.getDMSSession()
					.getDocumentServer()
					.getArchiveFolderClasses(webSession.getDMSSession().getSession()))).isEmpty();
				
			//Check if we have at least one free, available and allowed record
			if(recordClassAvailable) {
				SelectFilingEnvironmentViewResponse selectFilingEnvView = new SelectFilingEnvironmentViewResponse();
				selectFilingEnvView.setSourceTaskId(cubeTaskObject.getTaskId());
				// Runs the full record filing computation; availability needs a non-empty list,
				// not just an allowed folder class.
				BpmHelperForCSB.fillDialogViewForRecordArchiveInTask(webSession, selectFilingEnvView, false);
				recordClassAvailable = selectFilingEnvView.getFilingListForDMSType() == null 
						|| selectFilingEnvView.getFilingListForDMSType().isEmpty() ? false : true;
			}
			
			if (documentClassAvailable) {
				SelectFilingEnvironmentViewResponse selectFilingEnvView = new SelectFilingEnvironmentViewResponse();
				selectFilingEnvView.setSourceTaskId(cubeTaskObject.getTaskId());
				// considerContentTypes is the inverse of the index-only flag, and the other two
				// switches are false, so classes are grouped per filing environment without
				// scripting.
				BpmHelperForCSB.fillDialogViewForDocumentArchiveInTask(
						webSession, selectFilingEnvView, ! documentClassAllowedIndexOnly, false, false);
				// recordAvailable holds the outcome of this document dialog and is reported below
				// as the filing-environment-for-document flag.
				recordAvailable = selectFilingEnvView.getFilingListForDMSType() == null 
						|| selectFilingEnvView.getFilingListForDMSType().isEmpty() ? false : true;
			}
		}

		taskClientObject.setFilingDocumentClassAvailable(documentClassAvailable);
		taskClientObject.setFilingRecordClassAvailable(recordClassAvailable);
		taskClientObject.setFilingDocumentClassIndexOnly(documentClassAllowedIndexOnly);
		taskClientObject.setFilingEnvironmentForDocumentAvailable(recordAvailable);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(debugInformation);
		}
	}
}

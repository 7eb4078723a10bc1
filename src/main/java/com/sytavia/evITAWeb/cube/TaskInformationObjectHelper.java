package com.sytavia.evITAWeb.cube;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.scripting.BasicConfiguration;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmRightsHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.components.task.refinement.TaskRefinementList;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * The Class TaskInformationObjectHelper.
 */
public abstract class TaskInformationObjectHelper {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(TaskInformationObjectHelper.class);

	/**
	 * Instantiates a new task information object helper.
	 */
	private TaskInformationObjectHelper() {

	}

	/**
	 * Fill ad hoc task transfer objects.
	 *
	 * @param session      the session
	 * @param gridElements the grid elements
	 * @param objects      the objects
	 * @param gridType     the grid type
	 * @param listID       the list ID
	 * @throws EvitaWebException the evita web exception
	 */
	public static void fillAdHocTaskTransferObjects(WebSession session, List<SmartGridElement> gridElements, InformationTransferObjects objects, int gridType, String listID) throws EvitaWebException {
		TaskState taskTransferObject;
		ITask task;

		// For each grid element one TaskState is built and stored in objects under the element's
		// information object id. An empty list leaves objects untouched.
		try {
			for (SmartGridElement gridElement : gridElements) {

				taskTransferObject = new TaskState();

				String id = gridElement.getInformationObjectId();
				// Only tasks already known in the local task cache of the workflow session are
				// found here; any other id yields null and falls through to the refinement lookup
				// below.
				task = session.getWorkflowSessionCSB().getLocalTasks().get(id);

				// If a sub task was created in the current session, could be null,
				// then try to get it from the refinement task definition
				if (task == null) {
					// The list is assumed to be a task refinement list, because
					// getRefinementTaskId casts the tab's table component to TaskRefinementList
					// and throws ClassCastException otherwise, which is rethrown as
					// EvitaWebException.
					String refinementTaskID = getRefinementTaskId(session, listID);
					// Every loaded ad hoc sub task definition is scanned without breaking, so if
					// two definitions share the id, the last match wins. If none matches, task
					// stays null and the fill call below throws at task.isSeen().
					for (final ITaskDefinition taskDefinition : session.getCache().getRefinementTask(refinementTaskID).getLoadedAdhocSubTaskDefinitions()) {
						if (taskDefinition.getAdhocTask().getID().equals(id)) {
							task = taskDefinition.getAdhocTask();
						}
					}

				}

				// The id from the grid element is set after the fill, so it overrides the task ID
				// written inside fillTaskTransferObject, and the map key and the object id stay
				// equal.
				fillTaskTransferObject(session, taskTransferObject, task, gridType, IBasicConfiguration.Context.LIST);
				taskTransferObject.setId(id);
				// A repeated id in gridElements replaces the earlier transfer object under the
				// same key.
				objects.put(id, taskTransferObject);
			}
		} catch (RuntimeException e) {
			// Only RuntimeExceptions are wrapped with the localized unexpected-error text; an
			// EvitaWebException thrown by the fill call passes through unchanged.
			throw new EvitaWebException(session.getLocalization().getLocaleString("ERR_UNEXPECTED"), e);
		}

	}

	/**
	 * Fill task transfer object.
	 *
	 * @param session the session
	 * @param object  the object
	 * @param task    the task
	 * @param gridType the grid type
	 * @param context  the context
	 * @throws EvitaWebException the evita web exception
	 */
	public static void fillTaskTransferObject(WebSession session, TaskState object, ITask task, int gridType, IBasicConfiguration.Context context)
			throws EvitaWebException
	{
		// The builder is always created, because addWorkflowElementsRights passes it on to the
		// database write permission check, but text is only appended and logged at debug level.
		StringBuilder debugMessage = new StringBuilder();
		if(LOGGER.isDebugEnabled()) {
			debugMessage.append("\nfill task transfer object:\ntask: "+ task.getID() + " gridType: "+ gridType +" context:"+ context +"\n");
		}

		BasicConfiguration config = new BasicConfiguration();
		config.setContext(context);
		config.setGridType(gridType);

		// The filter rule type must be initialized before global scripting runs, so onObjectAccess
		// sees the default and may change it. The debug output below reports the value after
		// scripting.
		InformationObjectHelper.initializeFilterRuleType(task, config, session);
		if(session.getGlobalScripting() != null) {
			session.getGlobalScripting().onObjectAccess(task, config);
			
			if(LOGGER.isDebugEnabled()) {
				// config was created above and is never null here; the check only guards against a
				// missing sharing view and a missing default filter rule type.
				if(config != null && config.getInformationObjectSharingView() != null) {
					String filterRuleTypeName = null;
					if(config.getInformationObjectSharingView().getDefaultFilterRuleType() != null) {
						filterRuleTypeName = config.getInformationObjectSharingView().getDefaultFilterRuleType().getName();  
					}
					LOGGER.debug("\n# FilterRuleType after GlobalScripting:"+ filterRuleTypeName);
				}
			}
		}
		ISession connection = session.getDMSSession().getSession();

		object.setSeen(task.isSeen());
		object.setId(task.getID());
		object.setDisplayName(DisplayNameHelper.getDisplayName(session, task));
		object.setProcessInstanceId(task.getProcessInstance().getID());
		object.setProcessTypeId(getProcessTypeId(task));
		object.setReminderDate(task.getReminderDate());
		object.setReminderMarkedAsOccured(ReminderStatus.OCCURRED.equals(task.getReminderStatus()));
		object.setReminderActive(ReminderStatus.ACTIVE.equals(task.getReminderStatus()));
		object.setPriority(task.getPriority());
		TaskStatus status = task.getStatus();
		// Archived means any non-null status, so a task whose status is DISABLED or WAITING is
		// also flagged as archived here.
		object.setArchived(status != null);

		// The startup receiver flag is only set when both a process type and an active process
		// definition exist; otherwise the TaskState keeps its previous value.
		if (task.getProcessInstance().getProcessType() != null && task.getProcessInstance().getProcessType().getActiveProcessDefinition() != null) {
			object.setHideStartupReceiverSelection(task.getProcessInstance().getProcessType().getActiveProcessDefinition().getHideStartupReceiverSelection());
		}
		object.setActivated(isTaskStatusActive(status));

		TaskLockingStatus lockingStatus = BpmHelperForCSB.getTaskLockingStatus(session, task);
		object.setLockingStatus(lockingStatus);
		// Foreign locking is read once from the locking status and reused for all comment and
		// additional element rights, so they agree with the locking status shown in the object.
		boolean foreignLocked = lockingStatus.isForeignLocked();

		boolean canAddProcessInstanceReference = BpmRightsHelper.canAddProcessInstanceReference(lockingStatus, task, connection, session);
		object.setCanInformationObjectsBeDropped(canAddProcessInstanceReference);
		// An ad hoc task counts as a refinement subtask only when it is not the root. The base
		// refinement flag below covers the opposite set: non ad hoc tasks and ad hoc roots.
		object.setAdHocRefinementSubtask(task.isAdhoc() && !task.isRootTask());
		boolean canBeRefined = BpmRightsHelper.canBeRefined(lockingStatus, task, connection, session);
		object.setBaseRefinementTask(canBeRefined && (!task.isAdhoc() || task.isRootTask()));
		// Refining here as an ad hoc task requires that refinement is allowed and that there is no
		// refinement right on the parent; the two flags can both be true for the same task.
		object.setRefineAdhocTask(canBeRefined && !BpmRightsHelper.hasRefinementRightOnParent(lockingStatus, task, connection, session));
		object.setParentTaskId(task.getParentID());
		object.setModifyProcess(BpmRightsHelper.hasWritePermission(task));
		object.setNumberCommentItems(BluelineHelper.getNumberCommentItems(task));

		// The viewing right is computed once and shared by the document list and cube ribbon
		// rights so both use the same answer.
		boolean hasInstanceRightsForViewing = BluelineHelper.hasInstanceRightsForViewing(session, task);
		// All right maps must be filled before fillReturnObject, which copies the configuration
		// into the transfer object; rights added after that call would not reach the client.
		addWorkflowElementsRights(config, lockingStatus, task, context, connection, session, debugMessage);
		addCubeDocumentListRibbonElements(config, lockingStatus, task, hasInstanceRightsForViewing, connection, session);
		addCubeRibbonElements(config, task, hasInstanceRightsForViewing, canAddProcessInstanceReference, connection);
		addBasicRibbonElements(config, task, foreignLocked, connection, session);

		InformationObjectHelper.fillReturnObject(object, config, session);

		InformationObjectHelper.fillFavoriteInformation(object, task, session);
		
		if(LOGGER.isDebugEnabled()) {
			debugMessage.append(object.toString());
			LOGGER.debug(debugMessage);
		}
	}

	/**
	 * Gets the process type id.
	 *
	 * @param task the task
	 * @return the process type id
	 */
	private static String getProcessTypeId(final ITask task) {
		String processTypeId = "";
		// With no process type the id stays an empty string rather than null.
		if (task.getProcessInstance().getProcessType() != null) {
			processTypeId = task.getProcessInstance().getProcessType().getID();
		}
		return processTypeId;
	}

	/**
	 * Adds the basic ribbon elements.
	 *
	 * @param config the config
	 * @param task the task
	 * @param foreignLocked the foreign locked
	 * @param connection the connection
	 * @param session the session
	 */
	private static void addBasicRibbonElements(BasicConfiguration config, ITask task, boolean foreignLocked, ISession connection, WebSession session) {
		// add comment
		config.getRights().put("addComment", BpmRightsHelper.canAddComment(task, foreignLocked, connection, session));

		// delete comment
		config.getRights().put("deleteComment", BpmRightsHelper.canDeleteComment(task, foreignLocked, connection, session));

		// delete foreign comment
		config.getRights().put("deleteForeignComment", BpmRightsHelper.canDeleteForeignComment(task, foreignLocked, connection, session));

		// edit comment
		config.getRights().put("editComment", BpmRightsHelper.canEditComment(task, foreignLocked, connection, session));

		// edit foreign comment
		config.getRights().put("editForeignComment", BpmRightsHelper.canEditForeignComment(task, foreignLocked, connection, session));

		// add and edit additional elements
		config.getRights().put("addAndEditAdditionalElements", BpmRightsHelper.canAddAndEditAdditionalElements(task, foreignLocked, connection, session));

		// delete Additional Elements
		config.getRights().put("deleteAdditionalElements", BpmRightsHelper.canDeleteAdditionalElements(task, foreignLocked, connection, session));
	}

	/**
	 * Adds the cube document list ribbon elements.
	 *
	 * @param config the config
	 * @param lockingStatus the locking status
	 * @param task the task
	 * @param hasInstanceRightsForViewing the has instance rights for viewing
	 * @param connection the connection
	 * @param session the session
	 */
	private static void addCubeDocumentListRibbonElements(BasicConfiguration config, TaskLockingStatus lockingStatus, ITask task, boolean hasInstanceRightsForViewing,
			ISession connection, WebSession session)
	{
		// add key
		config.getRights().put("singleKeychange", hasInstanceRightsForViewing && task.hasRight(connection, 8L));

		// Deleting requires no foreign lock and right flag 64 on the task; the database check with
		// the same flag is added when the right is stored.
		boolean hasRightDeleteDocument = !lockingStatus.isForeignLocked() && task.hasRight(connection, 64L);
		// Remove, restore and retention hold are always reported as not allowed for tasks.
		boolean hasRightRemoveDocument = false;
		boolean hasRightRestoreDocument = false;
		boolean hasRightChangeRH = false;
		
		config.getRights().put("ID_DeleteDocument",hasRightDeleteDocument && BluelineHelper.hasRightsOnDatabase(session, task, 64L));				
		config.getRights().put("ID_RemoveDocument", hasRightRemoveDocument);
		config.getRights().put("ID_RestoreDocument", hasRightRestoreDocument);
		config.getRights().put("ID_ChangeRetentionHold", hasRightChangeRH);

		// export csv
		config.getRights().put("exportCSV", true);

		config.getRights().put("createPIWithexistingItemReference", hasInstanceRightsForViewing);
		config.getRights().put("ID_SendDocumentLink", hasInstanceRightsForViewing);
		config.getRights().put("ID_CopyLinkToClipboard", hasInstanceRightsForViewing);
		config.getRights().put("ID_SendResults", true);

		// document properties
		config.getRights().put("documentProperties", true);
	}

	/**
	 * Adds the cube ribbon elements.
	 *
	 * @param config the config
	 * @param task the task
	 * @param hasInstanceRightsForViewing the has instance rights for viewing
	 * @param canAddProcessInstanceReference the can add process instance reference
	 * @param connection the connection
	 */
	private static void addCubeRibbonElements(BasicConfiguration config, ITask task, boolean hasInstanceRightsForViewing, boolean canAddProcessInstanceReference,
			ISession connection)
	{
		// save
		config.getRights().put("Save", true);

		// separate view
		config.getRights().put("displaySeparatly", hasInstanceRightsForViewing);

		// show locked
		config.getRights().put("ID_FolderShowLocked", hasInstanceRightsForViewing && task.hasRight(connection, 4194304L));

		// edit right info
		config.getRights().put("ID_EditDocumentRights", true);

		// add existing doc
		config.getRights().put("ID_FolderAddDocument", canAddProcessInstanceReference);

		// quick filing
		config.getRights().put("quickFiling", canAddProcessInstanceReference);

		// add folder
		config.getRights().put("ID_FolderAddFolder", canAddProcessInstanceReference);

		// create from template
		config.getRights().put("createDocumentFromTemplate", canAddProcessInstanceReference);
	}

	/**
	 * Adds the workflow elements rights.
	 *
	 * @param config the config
	 * @param lockingStatus the locking status
	 * @param task the task
	 * @param context the context
	 * @param connection the connection
	 * @param session the session
	 * @param debugString the debug string
	 */
	private static void addWorkflowElementsRights(BasicConfiguration config, TaskLockingStatus lockingStatus, ITask task, IBasicConfiguration.Context context,
			ISession connection, WebSession session, StringBuilder debugString)
	{
		// Every right defaults to false, so without database write permission every workflow
		// ribbon entry, including opening detail tasks, is disabled. The later puts still write
		// each key, so the client always receives the full set.
		boolean canBeAssigned = false;
		boolean canBeRefined = false;
		boolean canBeCompleted = false;
		boolean canModifyTaskSeenState = false;
		boolean canJumpTo = false;
		boolean canSkipTask = false;
		boolean canRestartTask = false;
		boolean canLockProcess = false;
		boolean canUpdateTaskPlanningAttributes = false;
		boolean canChangePriority = false;
		boolean canRemoveProcessInstanceReference = false;
		boolean canCancelProcess = false;
		boolean canChangeProcessClass = false;
		boolean canCreateNonExecutableTask = false;
		boolean canDeleteNonExecutableTask = false;
		boolean canChangePercentageDone = false;
		boolean canScheduleTask = false;
		boolean canReleaseLock = false;
		boolean canRestartProcess = false;
		boolean canUnacceptTask = false;
		boolean canRecallTask = false;
		boolean canAddTask = false;
		boolean canAddTaskOnSameHierarchyLevel = false;
		boolean canCopyTask = false;
		boolean canDeleteTaskFromTaskRefinement = false;
		boolean canEditTaskFromTaskRefinement = false;
		boolean canActivateRefinement = false;
		boolean canOpenDetailTasks = false;

		// The debug builder is passed in so the permission check can add its reasoning to the
		// single debug message logged at the end of fillTaskTransferObject.
		if (BpmRightsHelper.hasDatabaseWritePermission(task, session, debugString))
		{
			canBeAssigned = BpmRightsHelper.canBeAssigned(lockingStatus, task, connection, session);
			canBeRefined = BpmRightsHelper.canBeRefined(lockingStatus, task, connection, session);
			canBeCompleted = BpmRightsHelper.canBeCompleted(lockingStatus, task, connection, session);
			canModifyTaskSeenState = BpmRightsHelper.canModifyTaskSeenState(lockingStatus, task, connection, session);
			canJumpTo = BpmRightsHelper.canJumpTo(lockingStatus, task, connection, session);
			canSkipTask = BpmRightsHelper.canSkipTask(lockingStatus, task, connection, session);
			canRestartTask = BpmRightsHelper.canRestartTask(lockingStatus, task, connection, session);
			canLockProcess = BpmRightsHelper.canLockProcess(task, connection, session);
			canUpdateTaskPlanningAttributes = BpmRightsHelper.hasUpdateTaskPlanningAttributesRight(lockingStatus, task, connection, session);
			canChangePriority = BpmRightsHelper.canChangePriority(lockingStatus, task, connection, session);
			canRemoveProcessInstanceReference = BpmRightsHelper.canRemoveProcessInstanceReference(lockingStatus, task, connection, session);
			canCancelProcess = BpmRightsHelper.canCancelProcess(lockingStatus, task, connection, session);
			canChangeProcessClass = BpmRightsHelper.canChangeProcessClass(lockingStatus, task, connection, session);
			canCreateNonExecutableTask = BpmRightsHelper.canCreateNonExecutableTask(lockingStatus, task, connection, session);
			canDeleteNonExecutableTask = BpmRightsHelper.canDeleteNonExecutableTask(lockingStatus, task, session);
			canChangePercentageDone = BpmRightsHelper.canChangePercentageDone(lockingStatus, task, connection, session);
			canScheduleTask = BpmRightsHelper.canScheduleTask(lockingStatus, task, connection, session);
			canReleaseLock = BpmRightsHelper.canReleaseLock(lockingStatus, task, connection, session);
			canRestartProcess = BpmRightsHelper.canRestartProcess(lockingStatus, task, connection, session);
			canUnacceptTask = BpmRightsHelper.canUnacceptTask(lockingStatus, task, connection, session);
			canRecallTask = BpmRightsHelper.canRecallTask(lockingStatus, task, connection);
			canAddTask = BpmRightsHelper.canAddTask(lockingStatus, task, connection, session);
			canAddTaskOnSameHierarchyLevel = BpmRightsHelper.canAddTaskOnSameHierarchy(lockingStatus, task, connection, session);
			// Copying is granted by the same check as adding a task on the same hierarchy level,
			// so both rights always have the same value.
			canCopyTask = BpmRightsHelper.canAddTaskOnSameHierarchy(lockingStatus, task, connection, session);
			canDeleteTaskFromTaskRefinement = BpmRightsHelper.canDeleteTaskInTaskRefinement(lockingStatus, task, connection, session);
			canEditTaskFromTaskRefinement = BpmRightsHelper.canEditTaskInTaskRefinement(task);
			canActivateRefinement = BpmRightsHelper.canActivateRefinement(task);
			canOpenDetailTasks = true;
		}

		// Ribbon element of the list view
		if (context == IBasicConfiguration.Context.LIST) {
			config.getRights().put("CompleteTask", canBeCompleted);
		} else {
			config.getRights().put("CompleteTaskPanel", canBeCompleted);
		}

		// lock process
		config.getRights().put("lockWI", canLockProcess);

		// change process definition
		config.getRights().put("changeProcessDefinition", canChangeProcessClass);

		// To ad-Hoc Task
		config.getRights().put("toAttentionTaskButton", canCreateNonExecutableTask);

		// assign to other user
		config.getRights().put("assignTask", canBeAssigned);

		// refine Task
		config.getRights().put("refineTask", canBeRefined);

		// cancel process
		config.getRights().put("CloseTask", canCancelProcess);

		// remove reference
		config.getRights().put("ID_RemoveReference", canRemoveProcessInstanceReference);

		// appointment of the task
		config.getRights().put("appointmentTaskButton", canUpdateTaskPlanningAttributes);

		// priority of the task
		config.getRights().put("priorityTaskButton", canChangePriority);

		// jump to task
		config.getRights().put("jumpTask", canJumpTo);

		// skip task
		config.getRights().put("skipTask", canSkipTask);

		// restart agent task
		config.getRights().put("restartAgentTask", canRestartTask);

		// release lock task
		config.getRights().put("releaseLockTask", canReleaseLock);

		// set seen task
		config.getRights().put("seenTaskButton", canModifyTaskSeenState);

		// reminder appointments
		config.getRights().put("mainReminderTask", canUpdateTaskPlanningAttributes);
		// All reminder shortcuts share the planning attributes right, so each is enabled or
		// disabled together with the appointment button.
		config.getRights().put("todayReminderTask", canUpdateTaskPlanningAttributes);
		config.getRights().put("tomorrowReminderTask", canUpdateTaskPlanningAttributes);
		config.getRights().put("theDayAfterTomorrowReminderTask", canUpdateTaskPlanningAttributes);
		config.getRights().put("in7DaysReminderTask", canUpdateTaskPlanningAttributes);
		config.getRights().put("in14DaysReminderTask", canUpdateTaskPlanningAttributes);
		config.getRights().put("beginOfNextWeekReminderTask", canUpdateTaskPlanningAttributes);
		config.getRights().put("endOfWeekReminderTask", canUpdateTaskPlanningAttributes);
		config.getRights().put("customReminderTask", canUpdateTaskPlanningAttributes);
		config.getRights().put("flagAsOccuredReminderTask", canUpdateTaskPlanningAttributes);
		config.getRights().put("cancelResubmissionReminderTask", canUpdateTaskPlanningAttributes);

		// delete non-executable task
		config.getRights().put("deleteTaskCC", canDeleteNonExecutableTask);

		// change percentage done
		config.getRights().put("taskChangePercentageDone", canChangePercentageDone);

		// scheduling
		config.getRights().put("taskScheduleTask", canScheduleTask);

		// set as main information object
		config.getRights().put("setAsMainInFormationObject", true);

		// restart process
		config.getRights().put("taskRestartProcess", canRestartProcess);

		// unaccept task
		config.getRights().put("taskUnaccept", canUnacceptTask);

		// recall task
		config.getRights().put("taskRecall", canRecallTask);

		// task refinement
		config.getRights().put("taskRefinementDelete", canDeleteTaskFromTaskRefinement);
		config.getRights().put("taskRefinementEdit", canEditTaskFromTaskRefinement);
		config.getRights().put("taskRefinementNewTask", canAddTask);
		config.getRights().put("taskRefinementNewTaskWithDependency", canAddTaskOnSameHierarchyLevel);
		config.getRights().put("taskRefinementCopy", canCopyTask);
		config.getRights().put("taskRefinementActivate", canActivateRefinement);

		// open detail tasks
		config.getRights().put("tasksAutoOpen", canOpenDetailTasks);
	}

	/**
	 * Gets the refinement task id.
	 *
	 * @param session the session
	 * @param listID the tab ID
	 * @return the refinement task id
	 */
	private static String getRefinementTaskId(final WebSession session, String listID) {
		// This assumes the tab cache entry for listID exists and its table component is a
		// TaskRefinementList.
		return ((TaskRefinementList) session.getCache().getTabCache(listID).getTable().getComponent()).getTask().getID();
	}

	/**
	 * Checks if is task status active.
	 *
	 * @param status the status
	 * @return true, if is task status active
	 */
	private static boolean isTaskStatusActive(TaskStatus status) {
		// A null status counts as active, because only DISABLED and WAITING are excluded; equals
		// is called on the constants, so a null status never throws here.
		return !TaskStatus.DISABLED.equals(status) && !TaskStatus.WAITING.equals(status);
	}

}

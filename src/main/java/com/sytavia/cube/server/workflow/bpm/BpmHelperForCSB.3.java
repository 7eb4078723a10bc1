package com.sytavia.cube.server.workflow.bpm;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.blueline.bpm.IProcessDefinition;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IReceiverDefinition;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.ITaskDefinitionSettings;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.ProcessDefinitionStatus;
import com.sytavia.blueline.bpm.ProcessMetaType;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.RefinementOrigin;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskDisplay;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.common.FilingClientObjectsHelper;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.BpmServiceImpl;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskRefinementDialogImpl;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

// Static helper methods that look up and convert workflow tasks, process types, receivers and
// refinement data for the client.
public class BpmHelperForCSB {

    private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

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

    public static IPossibleDecision getPossibleDecision(Decision decision, ITask task) {
		IPossibleDecision result = null;
		List<IPossibleDecision> pd = task.findPossibleDecisions();
		// A single possible decision is taken regardless of the requested decision, even a null or
		// default one. With several, a default or null decision yields null; otherwise the first
		// position match wins.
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

    public static List<TaskReceiver> getPossibleReceiversForDatabaseIds(List<String> dbIds, IBpmService bpmService, WebSession session) {
		List<TaskReceiver> result = new ArrayList<>();
		// Every workbasket is checked; a workbasket passes the database filter when it matches one
		// of the ids or when the id list is empty.
		List<IWorkbasket> wblist = bpmService.getWorkbaskets();
		for (IWorkbasket workbasket : wblist) {
			if (isWorkbasketValid(workbasket) && isDbValidOrEmpty(workbasket, dbIds)) {
				result.add(getTaskReceiverByWorkbasket(workbasket, session));
			}
		}
		return result;
	}

    public static TaskClientObject getProcessInstanceRootTask(CubeTaskObject rootTaskSessionObject, WebSession session)
			throws EvitaWebException {
		TaskClientObject result = new TaskClientObject();
		// With no ITask behind the session object an empty TaskClientObject is returned.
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
				// Scripting values are applied after the process display values, so scripting
				// settings take precedence.
				fillProcessDisplayFromScripting(scripting, taskDisplay);
				result.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(scripting, scripting.getRibbon()));
			}

			if (LOGGER.isDebugEnabled())
				LOGGER.debug(taskDisplay);

			if (processDisplay != null)
				setResultListTypes(processDisplay, taskDisplay, session);

			// The root task adjustments run after both display sources have been applied.
			updateProcessDisplayForRootTask(taskDisplay);

			String informationObjectId = getMainInformationObjectId(session, rootTask);
			if (informationObjectId != null) {
				result.setMainInformationObject(InformationObjectHelper.createClientInformationObject(null,
						informationObjectId, session));
			}

			setPossibleFilingClassesState(session, rootTaskSessionObject, result);

			setComments(rootTask, taskDisplay, session);
			setFeeds(rootTaskSessionObject, taskDisplay, session);
			setRatings(rootTask, taskDisplay, session);

			// The filing settings all come from the process type of the root task's process
			// instance.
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

    public static List<IProcessType> getProcessTypesForRights(ISecurityManager security, List<IProcessType> processTypes,
			ISession session, ProcessInstanceOpenerType openerType) {
		List<IProcessType> result = new LinkedList<>();

		// The size is logged before filtering so it can be compared with the count logged at the
		// end.
		LOGGER.debug("check rights for process types. number of process types initially: " + processTypes.size());

		boolean onlyCCNotExecutAble = false;
		// Opening from a planned task or a send-copy action narrows the list to
		// ADHOC_NOT_EXECUTABLE process types; every other opener excludes exactly those types.
		if (openerType == ProcessInstanceOpenerType.TASK_PLANNED
				|| openerType == ProcessInstanceOpenerType.TASK_SEND_COPY) {
			onlyCCNotExecutAble = true;
		}

		for (IProcessType processType : processTypes) {
			// Reuse-only types are dropped even when the create right is granted, because they
			// serve only as reusable subprocesses.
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
     * The debug check avoids building the message string when debug logging is off.
     */
    private static void processTypeRightsLogger (String id,String text) {
		if(LOGGER.isDebugEnabled())
			LOGGER.debug("processType " + id + ": " + text);
	}

    public static IReceivers getReceiver(TaskReceiver taskReceiver, WebSession session) {
		IReceivers result = null;

		if (taskReceiver != null) {
			IBpmService bpmService = session.getDMSSession().getSession().getBpmService();
			ISession bpmsession = session.getDMSSession().getSession();
			// Receiver types without a case here, or a null type, give a null result.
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
     * The id is tried first as a workbasket and then as a receiver definition; null when neither
     * exists.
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

    public static ITask getRefinementAdhocTask(final String refinementTaskId, final String rootProcessInstanceId,
			String processInstanceId, final WebSession session) {
		// Locally held tasks take priority; the parent's loaded ad hoc subtask definitions are
		// searched only when the id is not in the local task map.
		ITask taskToRefine = (ITask) session.getWorkflowSessionCSB().getLocalTasks().get(refinementTaskId);
		if (taskToRefine == null) {
			ITask parentTask = getTask(rootProcessInstanceId, session, processInstanceId);
			List<ITaskDefinition> definitions = parentTask.getLoadedAdhocSubTaskDefinitions();
			// No break here, so when several definitions carry the same ad hoc task id, the last
			// match is returned.
			for (ITaskDefinition def : definitions) {
				if (def.getAdhocTask().getID().equals(refinementTaskId)) {
					taskToRefine = def.getAdhocTask();
				}
			}
		}
		return taskToRefine;
	}

    public static TaskRefinementClientObject getRefinementInformation(String taskId, boolean dialog,
			String rootProcessInstanceId, final WebSession session, final RefinementOrigin refinementOrigin)
			throws EvitaWebException {
		TaskRefinementClientObject result = new TaskRefinementClientObject();
		// The refinement task is cached per task id, so repeated calls reuse the same ITask
		// instead of loading it again.
		ITask taskToRefinement = session.getCache().getRefinementTask(taskId);

		if (taskToRefinement == null) {
			// Note the argument order: the root process instance id is passed as the third
			// parameter of getTask.
			taskToRefinement = getTask(taskId, session, rootProcessInstanceId);
			session.getCache().addRefinementTask(taskId, taskToRefinement);

		}
		result.setRefinementOrigin(refinementOrigin);
		result.setTaskId(taskToRefinement.getID());
		String taskName = getTaskName(session, taskToRefinement);
		if (taskName != null) {
			result.setTaskDisplayName(taskName);
		}
		result.setInfoText(taskToRefinement.getUserInfo());

		// A null status counts as inactive, and so does DISABLED; any other status counts as
		// active.
		result.setTaskActive(taskToRefinement.getStatus() != null
				&& !TaskStatus.DISABLED.equals(taskToRefinement.getStatus()));

		result.setAllowedReceiverForSubtasks(getAllowedReceiverForSubtasks(session, taskToRefinement));

		List<ITaskDefinition> adHocTaskDefinitions = taskToRefinement.findAdhocSubTaskDefinitions();

		List<ITask> adHocTaskList = sortAdHocTasks(adHocTaskDefinitions);

		result.setAdHocSubtasks(fillAdHocTasksClient(adHocTaskList, session));

		// Scripting runs only for dialog requests with a global scripting object; it may hide the
		// dialog, replace the info text and request decision definitions.
		if (dialog) {
			if (session.getGlobalScripting() != null) {

				TaskRefinementDialogImpl dialogImpl = new TaskRefinementDialogImpl();
				EnumRefinementOrigin refinementOriginEnum = getEnumRefinementOriginFromClient(refinementOrigin);
				dialogImpl.setRefinementOrigin(refinementOriginEnum);
				IBasicAction refinementDialogAction = session.getGlobalScripting()
						.onTaskRefinement(taskToRefinement, dialogImpl);
				result.setScriptingAction(CubeHelper.getScriptingActionObject(session,
						rootProcessInstanceId, session.getGlobalScripting(), refinementDialogAction));
				result.setDialogVisible(dialogImpl.isVisible());
				// An empty default information text from the dialog keeps the task's own user
				// info.
				if (dialogImpl.getDefaultInformationText() != null
						&& !dialogImpl.getDefaultInformationText().isEmpty()) {
					result.setInfoText(dialogImpl.getDefaultInformationText());
				}
				if (dialogImpl.isShowDecisionDefinition()) {
					result.setDecisionDefinitions(getDecisionDefinitions(session));
				}
			}
		}
		// Direct activation is offered only while no loaded ad hoc subtask is still DISABLED,
		// which this code treats as the planning state.
		result.setActivateDirectlyEnabled(!hasTaskAnyTasksInPlanningState(taskToRefinement));

		return result;
	}

    /**
     * Origins with no matching server value map to null, which is then passed to the dialog as it
     * is.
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
     * Returns null for a null task or a task without process instance. With shouldLoadTask false
     * only an already loaded root task is returned.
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

    public static ITaskDefinitionSettings getRootTaskDefinitionSettings(CubeTaskObject cts, StringBuilder debugMessage) {
		// The flag is read once so every append in this call follows the same log level; the
		// builder is then left untouched when debug is off.
		final boolean withDebugLogging = LOGGER.isDebugEnabled();
		ITaskDefinitionSettings def = null;
		// Root settings are looked up only for archived tasks; for live tasks this returns null.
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

    public static ITask getTask(String taskId, WebSession session, String rootProcessInstanceId) {
		ITask iTask;
		// A task held in the session is preferred; otherwise it is looked up by process instance
		// id and task id.
		CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(session, taskId);
		if (cubeTaskObject != null)
			iTask = cubeTaskObject.getTask();
		else
			iTask = BluelineHelper.getTask(session, rootProcessInstanceId, taskId);
		return iTask;
	}

    public static ITaskDefinitionSettings getTaskDefinitionSettings(CubeTaskObject cts, StringBuilder debugMessage) {
		final boolean withDebugLogging = LOGGER.isDebugEnabled();
		ITaskDefinitionSettings taskDefSettings = null;

		if (cts != null && cts.getTask() != null) {
			ITask task = cts.getTask();
			// Live tasks take their settings from the root task definition of the process type's
			// active process definition, falling back to the task's own definition when no type or
			// active definition exists. Archived tasks, or tasks without process instance, always
			// use their own definition.
			if (!cts.isArchivedTask() && task.getProcessInstance() != null) {
			    IProcessType processType = task.getProcessInstance().getProcessType();
				// This append runs regardless of the debug level, unlike the guarded appends.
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

    public static TaskLockingStatus getTaskLockingStatus(final WebSession session, final ITask task) {

		TaskLockingStatus lockingStatus = new TaskLockingStatus();

		boolean isLockedByMe = isLockedByMe(task, session);
		lockingStatus.setLockedByMe(isLockedByMe);

		// Own lock wins: when the current session holds the lock, the foreign-lock check is
		// skipped and the result is locked, locked-by-me, not foreign.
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

				// A foreign lock can still belong to the same user, for example from another
				// session; that case is flagged separately as locked by the current user.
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

    public static TaskMaskComponent getTaskMaskComponent(String taskId, WebSession session) {
		CubeTaskObject task = CubeTaskObject.getTaskSessionObject(session, taskId);
		if (task != null) {
			return task.getTaskMaskComponent();
		}
		return null;
	}

    /**
     * Returns null only for null input; an unhandled receiver type gives an empty TaskReceiver.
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

}

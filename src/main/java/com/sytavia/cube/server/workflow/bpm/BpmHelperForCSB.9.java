package com.sytavia.cube.server.workflow.bpm;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IDmnDefinition;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.ITaskDefinitionSettings;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.IWorkbasketContentViewDefinition;
import com.sytavia.blueline.bpm.ProcessInstanceScope;
import com.sytavia.blueline.bpm.WorkbasketContentSearchRangeUnit;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.security.DmnDefinitionRight;
import com.sytavia.blueline.security.ProcessPermission;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrecall.TaskRecallDialogView;
import com.sytavia.cube.client.workflow.objects.DMNModeler;
import com.sytavia.cube.client.workflow.objects.DmnDefinitionObject;
import com.sytavia.cube.client.workflow.task.AutoOpenClientObject;
import com.sytavia.cube.client.workflow.task.AutoOpenClientQueue;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.RefinementOrigin;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.websocket.WebSocketHelper;
import com.sytavia.cube.server.workflow.BpmServiceImpl;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.dialogs.IBaseDialog;
import com.sytavia.evITAWeb.api.workflow.WorkBasketPreferences;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskForMetadataPreview;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map.Entry;
import java.util.UUID;

import org.apache.log4j.Logger;

public class BpmHelperForCSB {

	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);
	
	public static void commitTaskRefinement(
			TaskRefinementClientObject taskSettingsClientObject, ITask task, final WebSession webSession) {
		try {
			// Servers at 03_03 or higher commit only the task and the objects it reaches
			// transitively; older servers commit the whole process instance.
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

	@SuppressWarnings("deprecation")
	public static void resetLocalAdHocTaskChanges(ITask task,
			final WebSession webSession) {
		List<ITaskDefinition> localUncommitedTaskDefinitions = new LinkedList<ITaskDefinition>();

		// Each loaded ad hoc definition is taken out of the session's local task map by its code;
		// a hit means it was created locally and never committed.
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
		// Uncommitted definitions are gathered first and removed together after the loop, so the
		// ad hoc collection being looped over is not changed during iteration.
		removeAdhocTaskDefinitionsAndDependencies(task,
				localUncommitedTaskDefinitions);
	}
	
	public static TaskState getTaskOpenState(final String taskId, ITask task,
			WebSession session, String tabId,
			final boolean desiredTaskLockState, boolean calledAsDefaultAction)
			throws EvitaWebException {
		TaskState state = new TaskState();
		// A missing task is not an error: the state is returned with available=false and no rights
		// check runs.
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
			// When the open-task script reports it handled the open, the state is returned before
			// any locking or task session object is created.
			if (BpmScriptingHelper.executeScriptingOnOpenTask(session, task,
					state)) {
				return state;
			}
			boolean openExclusive = desiredTaskLockState;
			// On a default-action open the exclusive wish can be downgraded by rights; the
			// downgraded value is what scripting and the returned state see.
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
			// Reading the locking status and acquiring the lock happen under the process-instance
			// monitor, so two callers in this JVM sharing that instance object cannot both see it
			// unlocked and both lock it.
			synchronized (task.getProcessInstance()) {
				TaskLockingStatus lockingStatus = getTaskLockingStatus(session,
						task);

				// A lock is only attempted when exclusive opening is wanted and no other holder
				// owns it; otherwise the status read above is reported unchanged.
				if (openExclusive && !lockingStatus.isForeignLocked()) {
					// the task should be opened exclusively and is not
					// locked by someone else
					boolean isAllowedBySettings = task.hasPermission(ProcessPermission.READ);
					// Locking needs both the READ task permission and the process-instance right
					// passed here as a numeric flag; if either is missing the task still opens,
					// just without a lock.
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
	
	public static void executeTaskAutoOpenNextStep(WebSession webSession,
			String instanceCode, int startPos, TaskAutoOpenQueue taskQueue)
			throws EvitaWebException {
		// check we have at least one task in the queue to open
		boolean doMoreTasks = true;
		// An empty queue makes size() - 1 equal -1, so any startPos falls here; with
		// isAllExecutedOnce true the method stops without touching a task.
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
			// Finished or removed entries are skipped by recursing with startPos + 1; each step
			// adds a stack frame, so depth grows with the queue length.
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

				// A null state, meaning getTaskOpenState threw and the error was only logged,
				// counts as denied, just like a missing "lockWI" right.
				if (taskState != null && taskState.hasRight("lockWI")) {
					// the current user is able to open (lock) the task
					if (taskState.getLockingStatus().isForeignLocked()) {
						autoOpenObj.setLocked(true);
						skipTaskAutoOpenPosition(webSession, instanceCode,
								taskQueue, startPos, task.getID());
					} else {
						// Clearing the skip marker after a successful open restarts the "one full
						// round without an open" detection for the next call.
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

		int nextPosition = currentPosition + 1;

		// The first skip remembers its task ID; the loop ends once that same ID is reached again,
		// which means a whole round passed without any task being opened.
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

	public static void updateMasksForTask(CubeTaskObject cubeTaskObjectActive, Mask maskCacheObj) throws EvitaWebException {
		// Task masks match on the process instance, while metadata preview masks match only the
		// exact task object.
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
		// The parameter tab is tried first and only counts if it is a document viewer tab. Then
		// the session tab counts if it holds any information object, and only then does the server
		// lookup run.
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
		// Fallback without a view definition: 7 for finished tasks, 3 otherwise, in the unit
		// chosen by getFilterRangeUnit.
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
		// Without a definition, finished tasks default to DAY and open tasks to the preference
		// default. For finished tasks the definition's unit is always taken, while for open tasks
		// USE_DEFAULT keeps the fallback.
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
		final IDescriptor internalDescriptor = session
				.getDMSSession()
				.getDocumentServer()
				.getInternalDescriptor(session.getDMSSession().getSession(),
						"TaskName");

		// internal descriptor is available
		String taskName = null;
		// The 'TaskName' attribute is used only when it holds exactly one value; no value or
		// several values fall back to the display name.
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
		// Below server version 04 an empty modeler is returned, so the DMN service is never
		// queried.
		if(session.getDoxisServer().getCubeSednaServerInfo().isVersion04OrHigher()) {
			List<? extends IDmnDefinition> dmnDefinitions = session.getWorkflowSessionCSB().getWorkflowService().getDmnDefinitions();
			for(IDmnDefinition dmnDefinition : dmnDefinitions) {
				if (hasRightDmnDefinitionEdit(session, dmnDefinition)
						|| hasRightDmnDefinitionChangeValues(session, dmnDefinition)) {
					DmnDefinitionObject dmnDef = new DmnDefinitionObject();
					dmnDef.setDisplayName(dmnDefinition.getDisplayString(session.getDMSSession().getSession()));
					dmnDef.setId(dmnDefinition.getID());
					// The random UUID suffix gives every listed definition its own window name,
					// even when two definitions share a display name.
					dmnDef.setWindowName(dmnDef.getDisplayName()+"_"+UUID.randomUUID().toString());
					dmnModeler.getDmnDefinitions().add(dmnDef);
				}
			}
			// Sorting by display name happens after filtering; a null display name would make this
			// comparator throw.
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
	
	public static void createCubeTaskObjectException(WebSession session) throws RPCException {
		final String errorMessage = session.getLocalization().getLocaleString("ERR_UNEXPECTED");
		RPCException ex = new RPCException(errorMessage);
		// The exception is logged here and then thrown, so callers receive it with the localized
		// ERR_UNEXPECTED message.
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
		StringBuilder debugInformation = new StringBuilder();

		boolean documentClassAvailable = false;
		boolean recordClassAvailable = false;
		boolean documentClassAllowedIndexOnly = true;
		boolean recordAvailable = false;

		final ITask task = cubeTaskObject.getTask();

		// Without a process instance or the right passed here as a numeric flag, every filing flag
		// stays at its initial value, and index-only stays true.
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
				// When the task definition restricts document classes, only classes whose IDs were
				// collected into respectedArchiveClassIds count.
				if (!allArchiveClassesRespected) {
					if (!respectedArchiveClassIds.contains(docClass.getID())) {
						continue;
					}
				}
				// A preferred content type of 0 or 2 means at least one class permits more than
				// index-only filing.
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
				BpmHelperForCSB.fillDialogViewForRecordArchiveInTask(webSession, selectFilingEnvView, false);
				recordClassAvailable = selectFilingEnvView.getFilingListForDMSType() == null 
						|| selectFilingEnvView.getFilingListForDMSType().isEmpty() ? false : true;
			}
			
			if (documentClassAvailable) {
				SelectFilingEnvironmentViewResponse selectFilingEnvView = new SelectFilingEnvironmentViewResponse();
				selectFilingEnvView.setSourceTaskId(cubeTaskObject.getTaskId());
				BpmHelperForCSB.fillDialogViewForDocumentArchiveInTask(
						webSession, selectFilingEnvView, ! documentClassAllowedIndexOnly, false, false);
				// Despite its name, recordAvailable reports whether a filing target exists for
				// documents; it is sent as FilingEnvironmentForDocumentAvailable.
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

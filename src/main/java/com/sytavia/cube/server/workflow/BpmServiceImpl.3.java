package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.cube.client.objects.ProcessInstanceOpener;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialogView;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.starttask.StartCCProcessDialogView;
import com.sytavia.cube.client.workflow.dialogs.tasksendcc.TaskSendCcDialogView;
import com.sytavia.cube.client.workflow.objects.ProcessTypeBPM;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.RefinementOrigin;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.common.SortingHelper;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmScriptingHelper;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskDialogObjectMapper;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSendCopyDialogForNotExecutableTasksImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSendCopyDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogForNotExecutableTasksImpl;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.log4j.Logger;

/**
 * The serverside implementation of the RPC service.
 */
public class BpmServiceImpl extends RemoteServiceServlet implements BpmService, ICubeService {

	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

	@Override
	public ProcessClassSelectionDialogView getProcessClassSelectionDialogInformation(BpmTransferObject transferObject, List<String> informationObjectIds, ProcessInstanceOpener opener)
			throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		ProcessInstanceOpenerType type = opener.getOpenerType();
		WebSession session = getWebSession(transferObject.getSubsession());
		ProcessClassSelectionDialogView dialog = new ProcessClassSelectionDialogView();
		dialog.setInformationObjectsToAdd(informationObjectIds);
		dialog.setType(type);
		try {
			List<IProcessType> processTypesList = BpmHelperForCSB.getAllowedProcessTypesByTargetRestriction(session, transferObject, informationObjectIds, type);
			// Scripting receives the same list that is mapped below, so any types it removes or
			// adds are what the dialog shows.
			BpmScriptingHelper.executeScriptingOnChooseProcessType(session, transferObject, informationObjectIds, opener, processTypesList);
			for (IProcessType type2 : processTypesList) {
				ProcessTypeBPM pType = new ProcessTypeBPM();
				pType.setId(type2.getID());
				pType.setDisplayName(type2.getDisplayString(session.getDMSSession().getSession()));
				// The icon id is only sent when the session has a custom icon for it; otherwise
				// the client gets no icon id for this type.
				if (session.isCustomIconExist(type2.getIconID())) {
					pType.setIconId(type2.getIconID());
				}
				dialog.getProcessTypes().add(pType);
			}

			// Sorting runs after the scripting hook and the mapping loop, so the dialog always
			// lists process types by display name in the session's collation, whatever order the
			// helper or the script left in processTypesList.
			Collections.sort(dialog.getProcessTypes(), (p1, p2) -> SortingHelper.compare(session, p1.getDisplayName(), p2.getDisplayName()) );
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return dialog;
	}

	@Override
	public RatingsResponseObject getRatings(String taskId, String openerTabSession, String subsession,
											String informationObjectHit) throws RPCException {
		WebSession session = getWebSession(subsession);
		RatingsResponseObject ratingTransportObject = null;
		try {
			CubeTaskObject cubeTask = CubeTaskObject.getTaskSessionObject(session, taskId);
			ITask task = null;
			// When the task is not held in the session, it is taken from the ratings tab cache of
			// the opener tab.
			if (cubeTask == null) {
				task = (ITask) DMSServiceImpl.getCachedObjectForRatingsTab(openerTabSession, session, taskId);
			} else {
				task = cubeTask.getTask();
			}
			if (task != null) {
				ratingTransportObject = RatingsHelper.getRatings(task, session, informationObjectHit);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		// Callers never get null: a missing task or an exception path that returns yields an empty
		// response for the task id.
		if (ratingTransportObject == null) {
			ratingTransportObject = new RatingsResponseObject(taskId);
		}
		return ratingTransportObject;
	}

	@Override
	public TaskRefinementClientObject getRefinementInformation(String openerTabSession, String taskId,String subsession, RefinementOrigin origin)
			throws RPCException {
		TaskRefinementClientObject refinementObject = new TaskRefinementClientObject();
		WebSession session = getWebSession(subsession);
		try {
			// true requests the full refinement information; the update variant below passes
			// false.
			refinementObject = BpmHelperForCSB.getRefinementInformation(openerTabSession, true, taskId, session, origin);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return refinementObject;
	}

	@Override
	public TaskRefinementClientObject getRefinementInformationUpdate(String openerTabSession, String taskId,
			String subsession, RefinementOrigin origin)
			throws RPCException {
		TaskRefinementClientObject refinementObject = new TaskRefinementClientObject();
		WebSession session = getWebSession(subsession);
		try {
			refinementObject = BpmHelperForCSB.getRefinementInformation(openerTabSession, false, taskId, session, origin);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return refinementObject;
	}

	@Override
	public SelectFilingEnvironmentViewResponse getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest request, String subsession) throws RPCException {
		WebSession session = getWebSession(subsession);
		SelectFilingEnvironmentViewResponse responseObj = new SelectFilingEnvironmentViewResponse();
		try {
			// check right
			final ITask task = BpmHelperForCSB.getTask(request.getSourceTaskId(), session, request.getOpenerTabSessionName());
			IProcessInstance processInstanceForTask = task.getProcessInstance();
			responseObj.setSourceTaskId(request.getSourceTaskId());
			// The filing dialog is only filled when the task belongs to a process instance and the
			// user holds right 1024 on it; otherwise the response carries just the source task id
			// and empty filing data.
			if(processInstanceForTask != null && processInstanceForTask.hasRight(session.getDMSSession().getSession(), 1024L)) {				
				// Action 11 selects the record filing dialog; every other action value falls
				// through to document filing.
				if(request.getAction()==11) {
					// record filing dialog
					BpmHelperForCSB.fillDialogViewForRecordArchiveInTask(session, responseObj, true);
				} else {
					// document filing dialog
					BpmHelperForCSB.fillDialogViewForDocumentArchiveInTask(session, responseObj, request.isFilingWithData(), request.isUseQuickFiling(), true);
				}
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return responseObj;
	}

	@Override
	public TaskSendCcDialogView getSendCcDialogInformation(BpmTransferObject transferObject) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		String webSessionKey = transferObject.getSubsession();
		List<String> taskIds = transferObject.getTaskIds();
		Map<String, String> controls = transferObject.getControls();
		WebSession session = getWebSession(webSessionKey);
		TaskSendCcDialogView dialog = new TaskSendCcDialogView();
		dialog.setTaskIds(taskIds);
		dialog.setDialogVisible(true);
		dialog.setToReceiversVisible(false);
		dialog.setCcReceiversVisible(true);
		try {
			IBpmService bpmService = session.getDMSSession().getSession().getBpmService();
			List<ITask> tasks = new ArrayList<>();
			for (String taskId : taskIds) {
				ITask task = BpmHelperForCSB.getTask(taskId, session, transferObject.getOpenerTabSession());
				tasks.add(task);
			}
			// Display name and info text are only set for a single task; with several tasks the
			// dialog keeps no per-task text.
			if (taskIds.size() == 1) {
				ITask task = tasks.get(0);
				dialog.setTaskDisplayName(DisplayNameHelper.getDisplayName(session, task));
				dialog.setInfoText(task.getUserInfo());
			}

			// A set merges the receivers built from allowed workbaskets with the allowed receiver
			// definitions, so duplicates that compare equal appear once.
			Set<IReceivers> allowedReceivers = new HashSet<>();
			Set<IWorkbasket> allowWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets(tasks, bpmService);
			for (IWorkbasket workbasket : allowWorkbaskets) {
				IReceivers workbasketReceivers = bpmService.createReceivers(workbasket);
				allowedReceivers.add(workbasketReceivers);
			}
			Set<IReceivers> allowReceivers = BpmHelperForCSB.getAllowedReceiverDefinitions(session, bpmService);
			allowedReceivers.addAll(allowReceivers);
			IBasicAction action = null;
			TaskSendCopyDialogImpl sendDialog = null;
			boolean scriptingResult = false;
			ScriptingBase scriptingReference = null;

			// The view values are copied into the scripting dialog object so scripts can change
			// them, then copied back below; the order of copy, script and copy back must be kept.
			sendDialog = new TaskSendCopyDialogImpl();
			sendDialog.setInformation(dialog.getInfoText());
			sendDialog.setVisible(dialog.isDialogVisible());
			sendDialog.setSendCopyVisible(dialog.isCcReceiversVisible());
			sendDialog.setInformationVisible(dialog.isUserInfoVisible());
			sendDialog.setPossibleReceiversForCopy(allowedReceivers);

			for (ITask task : tasks) {
				TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, session);
				TaskMaskComponent maskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getID(), session);
				// Task scripting only runs for calls not coming from a list. Each task with
				// scripting overwrites action and scriptingReference, so with several tasks the
				// last scripted task decides the action sent back.
				if (taskScripting != null && !transferObject.isFromList()) {
					BpmHelperForCSB.logBpmDialogInformation(sendDialog);
					scriptingResult = true;
					if (maskComponent != null) {
						// The mask controls from the client are stored into the mask component
						// before onSendFYI, so the script sees the current form values.
						maskComponent.store(controls);
					}
					scriptingReference = taskScripting;
					action = taskScripting.onSendFYI(sendDialog, maskComponent);
				}
			}

			// For calls from a list, the global scripting hook runs once for all tasks instead of
			// the per-task hooks above.
			if (session.getGlobalScripting() != null && transferObject.isFromList()) {
				BpmHelperForCSB.logBpmDialogInformation(sendDialog);
				scriptingResult = true;
				scriptingReference = session.getGlobalScripting();
				InformationObject parentObject = transferObject.getParentObject();
				String selectedNode = null;
				if (parentObject != null) {
					selectedNode = parentObject.getSelectedNode();
				}
				IInformationObject parentInformationObject = BpmHelperForCSB.getParentInformationObject(parentObject, session);
				action = session.getGlobalScripting().onTaskSendFYI(tasks, parentInformationObject, selectedNode, sendDialog);
			}

			dialog.setInfoText(sendDialog.getInformation());
			dialog.setDialogVisible(sendDialog.isVisible());
			dialog.setCcReceiversVisible(sendDialog.isSendCopyVisible());
			dialog.setUserInfoVisible(sendDialog.isInformationVisible());
			// Receivers are read back from sendDialog rather than from allowedReceivers, so
			// changes made by scripting to the possible and selected receivers reach the client.
			List possibleCopyTaskReceivers = new LinkedList<>();
			for (IReceivers receivers : sendDialog.getPossibleReceiversForCopy()) {
				possibleCopyTaskReceivers.add(BpmHelperForCSB.getTaskReceiver(receivers, session));
			}
			dialog.setCcReceivers(possibleCopyTaskReceivers);
			List selectedCopyTaskReceivers = new LinkedList<>();
			for (IReceivers receivers : sendDialog.getSelectedReceiversForCopy()) {
				selectedCopyTaskReceivers.add(BpmHelperForCSB.getTaskReceiver(receivers, session));
			}
			dialog.setSelectedCcReceivers(selectedCopyTaskReceivers);

			// A scripting action object is only attached when some hook ran, even if that hook
			// returned a null action.
			if (scriptingResult) {
				dialog.setScriptingAction(BpmScriptingHelper.getScriptingActionObject(transferObject, session, scriptingReference, action));
			}
			BpmHelperForCSB.logBpmDialogInformation(dialog);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return dialog;

	}

	@Override
	public StartCCProcessDialogView getStartCCProcessInstanceFromInformationObjectView(StartCCProcessDialogView response,
			String tabCacheKey, String subsession) throws RPCException {
		WebSession session = getWebSession(subsession);
		try {
			Set<IReceivers> allowedReceivers = new HashSet<>();
			com.sytavia.blueline.bpm.IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
			List allowedTargets = new LinkedList<>();
			IProcessType processType = bpmService.getProcessType(response.getProcessTypeId());
			IDatabase defaultDatabase = processType.getDefaultDatabase();
			// With no default database on the process type, an empty database id is passed on to
			// the workbasket lookup.
			String databaseId = "";
			if (defaultDatabase != null) {
				databaseId = defaultDatabase.getDatabaseID();
			}
			IInformationObject informationObject = BpmHelperForCSB.getDocumentOrFolderFromTabCache(session, tabCacheKey, response.getMainInformationObject());
			String processSubject = DisplayNameHelper.getDisplayName(session, informationObject);
			// The task subject is only replaced when a display name could be built; otherwise the
			// client's value stays.
			if(processSubject!=null) {
				response.setTaskSubjectText(processSubject);
			}

			// Each allowed workbasket is offered as a target and also added to the to-receivers of
			// the passed-in response, so repeated calls with the same response object add it
			// again.
			Set<IWorkbasket> allowWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets(databaseId, bpmService);
			for (IWorkbasket workbasket : allowWorkbaskets) {
				allowedTargets.add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, session));
				response.getToReceivers().add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket,session));
				IReceivers workbasketReceivers = bpmService.createReceivers(workbasket);
				allowedReceivers.add(workbasketReceivers);
			}
			// The current user's own workbasket is preselected as receiver only for a reminder.
			IWorkbasket workbasket = session.getWorkflowSessionCSB().getWorkflowService()
					.getWorkbasketByAssociatedOrgaElement(session.getDoxisServer().getUser());
			if(response.isReminderOptionPossible()) {
				response.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, session));
			}
			String actionText = ""; 
			if(response.isReminderOptionPossible()) {
				// A reminder defaults to the same time one day later, e.g. a call on the 5th at
				// 14:00 gives the 6th at 14:00.
				Calendar myCalendar = Calendar.getInstance();
				myCalendar.add(Calendar.DATE, 1);
				actionText = Intl.getLocaleString(session.getLocalization(), "TXT_FOR_REMINDER");
				response.setReminderDate(myCalendar.getTime());
			} else {
				actionText = Intl.getLocaleString(session.getLocalization(), "TXT_RBN_TASK_TO_ATTENTION");
			}
			response.setDialogCaption(Intl.getLocaleString(session.getLocalization(), "TXT_START_TASK"));
			response.setToReceiversVisible(true);
			response.setInfoText(actionText);
			response.setTaskName(actionText);
			response.setTaskNameVisible(true);
			response.setTaskSubjectVisible(false);
			response.getOpenTaskCheckBox().setChecked(true);
			// Without global scripting, the response goes out with the defaults set above and no
			// scripting action.
			if (session.getGlobalScripting() != null) {
				TaskDialogObjectMapper dialogObjectMapper = new TaskDialogObjectMapper(session, tabCacheKey);

				if(response.isReminderOptionPossible()) {
					TaskSuspendDialogForNotExecutableTasksImpl dialog = new TaskSuspendDialogForNotExecutableTasksImpl();
					// Values are mapped into the dialog before the script runs and mapped back
					// afterwards, together with the returned action, so script changes reach the
					// response.
					dialogObjectMapper.mapValues(response, dialog);

					IBasicAction action = session.getGlobalScripting().onFYITaskSuspend(informationObject, processType, dialog);
					dialogObjectMapper.mapValues(dialog, session.getGlobalScripting(), action, response);
				} else {
					TaskSendCopyDialogForNotExecutableTasksImpl dialog = new TaskSendCopyDialogForNotExecutableTasksImpl();
					dialogObjectMapper.mapValues(response, dialog);

					IBasicAction action = session.getGlobalScripting().onFYITaskSendCopy(informationObject, processType, dialog);
					dialogObjectMapper.mapValues(dialog, session.getGlobalScripting(), action, response);
				}
			}
			// Returns from inside the try; the null below is only reached when throwRPCException
			// returns instead of throwing.
			return response;
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return null;
	}

	@Override
	public SendToReceiverBaseDialogView getStartReceiverDialogInformation(BpmTransferObject transferObject)
			throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		WebSession session = getWebSession(transferObject.getSubsession());
		SendToReceiverBaseDialogView dialog = new SendToReceiverBaseDialogView();
		dialog.setTaskIds(transferObject.getTaskIds());
		dialog.setDialogVisible(true);
		dialog.setToReceiversVisible(true);
		dialog.setCcReceiversVisible(false);
		try {
			List toReceivers = new LinkedList<>();
			// Only the first task id is used; the call expects at least one id whose task is
			// already held in the session.
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(session, (String) transferObject.getTaskIds().get(0));
			ITask task = taskSessionObject.getTask();
			com.sytavia.blueline.bpm.IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
			Set<IWorkbasket> allowedWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets(task, bpmService );
			for (IWorkbasket workbasket : allowedWorkbaskets) {
				toReceivers.add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, session));
			}

			dialog.setToReceivers(toReceivers);
			final IProcessInstance processInstance = task.getProcessInstance();
			IReceivers startupReceivers = processInstance.getCreationModifier().getStartupReceivers();
			// A startup receiver defined on the process instance becomes the preselected receiver;
			// without one, nothing is preselected.
			if (startupReceivers != null) {
				dialog.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiver(startupReceivers, session));
			}
			dialog.setInfoText(task.getUserInfo());
			// Scripting runs last, after all defaults are filled, so it can override any of them.
			BpmScriptingHelper.executeScriptingStartReceiverDialogInformation(session, taskSessionObject, transferObject, dialog);

			BpmHelperForCSB.logBpmDialogInformation(dialog);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return dialog;
	}

	@Override
	public TaskClientObject getTask(String taskId, String subsession, String openerTabSession, String informationObjectHit, boolean localOpen)
			throws RPCException {
		TaskClientObject task = new TaskClientObject();
		WebSession session = getWebSession(subsession);
		CubeTaskObject bl_task;
		try {
			bl_task = CubeTaskObject.getTaskSessionObject(session, taskId);
			// A task not yet held in the session is created there, using the hit information for
			// the new session object.
			if (bl_task == null) {
				bl_task = CubeTaskObject.createTaskSessionObject(session, taskId, informationObjectHit);
			}
			// Root tasks of local process instances bypass the locked prepare path.
			if (bl_task.isLocalProcessInstanceRootTask()) {
				task = BpmHelperForCSB.getProcessInstanceRootTask(bl_task, session);
			} else {
				// Preparing for open is serialized per task session object, so concurrent requests
				// for the same task do not prepare it at the same time.
				synchronized (bl_task) {
					task = BpmHelperForCSB.prepareTaskForOpen(bl_task, localOpen, session, openerTabSession);
				}
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return task;
	}

	@Override
	public Map<String, TaskState> getTaskBasicState(List<String> taskIds, String subsession, String openerTabSession)throws RPCException {
		WebSession session = getWebSession(subsession);
		Map<String, TaskState> stateMap = new HashMap<>();
		try {
			for (String taskId : taskIds) {
				TaskState taskState = new TaskState();
				ITask task = BpmHelperForCSB.getTask(taskId, session, openerTabSession);
				// Tasks that cannot be found are still reported, marked unavailable, so every
				// requested id has an entry in the map.
				if (task == null) {
					LOGGER.debug("Task not found:[" + taskId + "]");
					taskState.setAvailable(false);
					stateMap.put(taskId, taskState);
					continue;
				}
				stateMap.put(taskId, taskState);
				// The state is put into the map before it is filled; if filling throws, the entry
				// stays in the map, partly filled.
				InformationObjectHelper.fillTaskTransferObject(session, taskState, task, -1, IBasicConfiguration.Context.LIST);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return stateMap;
	}

}

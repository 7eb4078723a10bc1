package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.TaskReassignDialogView;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskMetadata;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmScriptingHelper;
import com.sytavia.cube.server.workflow.bpm.TaskPlanningCheck;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskCompleteDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPlanningDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskReassignDialogImpl;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.log4j.Logger;

public class BpmServiceImpl extends RemoteServiceServlet implements BpmService, ICubeService {

	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);


	/**
	 * Builds the view for the task-complete dialog for the first task in the transfer object. It
	 * works out which "to" and copy receivers may be offered, and lets task or global scripting
	 * adjust the dialog before the view is returned.
	 */
	@Override
	public com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialogView getTaskCompleteDialogInformation(final BpmTransferObject transferObject, final Decision selectedDecision,
			final boolean isDialogVisible) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		final String sessionId = transferObject.getSubsession();
		final String tabUUID = transferObject.getOpenerTabSession();
		// Only the first task id is used. The transfer object must hold at least one id, or get(0)
		// throws outside the try block.
		final String taskId = transferObject.getTaskIds().get(0);
		final Map<Integer, Object> controls = transferObject.getControls();
		final WebSession session = getWebSession(sessionId);
		final TaskCompleteDialogView taskCompleteDialogInformation = new TaskCompleteDialogView();
		final List<String> taskIdList = new LinkedList<String>();
		taskIdList.add(taskId);
		taskCompleteDialogInformation.setTaskIds(taskIdList);
		taskCompleteDialogInformation.setCcReceiversVisible(true);
		taskCompleteDialogInformation.setToReceiversVisible(true);
		taskCompleteDialogInformation.setDecision(selectedDecision);

		try {
			final IBpmService bpmService = session.getDMSSession().getSession().getBpmService();

			final ITask task = BpmHelperForCSB.getTask(taskId, session, tabUUID);
			final TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, session);
			final TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, session);

			// display name of the task
			final String displayName = DisplayNameHelper.getDisplayName(session, task);
			taskCompleteDialogInformation.setTaskDisplayName(displayName);

			taskCompleteDialogInformation.setDialogVisible(isDialogVisible);

			boolean receiverSpecificationNecessary = false;
			boolean restrictedToWorkbaskets = false;
			Set<IWorkbasket> possibleDecisionPossibleWorkbaskets = new HashSet<IWorkbasket>();

			// A missing or default decision never requires a receiver, so both flags stay false
			// and no possible decision is looked up.
			if (selectedDecision != null && !selectedDecision.isDefaultDecision()) {
				final IPossibleDecision possibleDecision = BpmHelperForCSB.getPossibleDecision(selectedDecision, task);
				receiverSpecificationNecessary = possibleDecision.isReceiverSpecificationNecessary();

				if (receiverSpecificationNecessary) {
					possibleDecisionPossibleWorkbaskets = possibleDecision.getAllowedWorkbaskets();

					if (possibleDecisionPossibleWorkbaskets != null && !possibleDecisionPossibleWorkbaskets.isEmpty()) {
						restrictedToWorkbaskets = true;
					}
				}
			}

			taskCompleteDialogInformation.setReceiverSpecificationNecessary(receiverSpecificationNecessary);

			// do not override isDialogVisible if it was already set to true without reason
			taskCompleteDialogInformation.setDialogVisible(receiverSpecificationNecessary || isDialogVisible);
			taskCompleteDialogInformation.setToReceiversEnabled(receiverSpecificationNecessary);

			// When the decision demands a receiver but allows no particular workbaskets, every
			// workbasket allowed for the task becomes a possible "to" receiver. If the decision
			// does list workbaskets, only those are offered.
			if (receiverSpecificationNecessary && (possibleDecisionPossibleWorkbaskets == null || possibleDecisionPossibleWorkbaskets.isEmpty())) {
				possibleDecisionPossibleWorkbaskets.addAll(BpmHelperForCSB.getAllowedWorkbaskets(task, bpmService));
			}

			List<IWorkbasket> ccPossibleWorkbaskets = null;
			List<IReceivers> ccPossibleReceiverDefinitions = null;

			// initialization only when the dialog needs the receivers
			if (!receiverSpecificationNecessary && !isDialogVisible) {
				ccPossibleWorkbaskets = new ArrayList<IWorkbasket>();
				ccPossibleReceiverDefinitions = new ArrayList<IReceivers>();
			} else {
				ccPossibleWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets(task, bpmService);
				ccPossibleReceiverDefinitions = BpmHelperForCSB.getAllowedReceiverDefinitions(session, session.getWorkflowSessionCSB().getWorkflowService());
			}

			// Scripting runs in one of two modes: the task's own scripting for a task opened
			// singly, or the session's global scripting for a task completed from a list. When
			// neither applies, the receiver lists are built directly from the workbaskets and
			// receiver definitions below.
			final boolean useScripting = (!transferObject.isFromList() && taskScripting != null)
					|| (transferObject.isFromList() && session.getGlobalScripting() != null);

			if (!useScripting) {
				// If no scripting will be used, then all possible receivers can be displayed
				final List<TaskReceiver> possibleReceiversList = new LinkedList<TaskReceiver>();
				final List<TaskReceiver> ccPossibleReceiversList = new LinkedList<TaskReceiver>();

				for (final IWorkbasket workbasket : possibleDecisionPossibleWorkbaskets) {
					possibleReceiversList.add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, session));
				}

				for (final IWorkbasket workbasket : ccPossibleWorkbaskets) {
					ccPossibleReceiversList.add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, session));
				}

				for (final IReceivers workflowUserOrRole : ccPossibleReceiverDefinitions) {
					ccPossibleReceiversList.add(BpmHelperForCSB.getTaskReceiver(workflowUserOrRole, session));

					// A decision limited to specific workbaskets must not offer workflow users or
					// roles as "to" receivers. They are still offered as copy receivers.
					if (!restrictedToWorkbaskets) {
						// Only add the possible workflow roles & users if the decision is not restricted to specific workbaskets
						possibleReceiversList.add(BpmHelperForCSB.getTaskReceiver(workflowUserOrRole, session));
					}
				}
				taskCompleteDialogInformation.setToReceivers(possibleReceiversList);
				taskCompleteDialogInformation.setCcReceivers(ccPossibleReceiversList);
			}

			// Only create a scripting action if scripting is used
			ScriptingActionObject scriptingActionObject = null;
			IBasicAction basicAction = null;

			if (useScripting) {
				final TaskCompleteDialogImpl taskDialog = new TaskCompleteDialogImpl();
				taskDialog.setWebSession(session);
				taskDialog.setTask(task);

				final Set<IReceivers> possibleReceivers = new HashSet<IReceivers>();
				final Set<IReceivers> possibleReceiversForCopy = new HashSet<IReceivers>();

				for (final IWorkbasket workbasket : possibleDecisionPossibleWorkbaskets) {
					possibleReceivers.add(bpmService.createReceivers(workbasket));
				}

				for (final IWorkbasket workbasket : ccPossibleWorkbaskets) {
					possibleReceiversForCopy.add(bpmService.createReceivers(workbasket));
				}

				for (final IReceivers workflowUserOrRole : ccPossibleReceiverDefinitions) {
					possibleReceiversForCopy.add(workflowUserOrRole);

					if (!restrictedToWorkbaskets) {
						// Only add the possible workflow roles & users if the decision is not restricted to specific workbaskets
						possibleReceivers.add(workflowUserOrRole);
					}
				}

				taskDialog.setInformation(taskCompleteDialogInformation.getInfoText());
				taskDialog.setVisible(taskCompleteDialogInformation.isDialogVisible());
				taskDialog.setPossibleReceivers(possibleReceivers);
				taskDialog.setPossibleReceiversForCopy(possibleReceiversForCopy);

				taskDialog.setSendCopyVisible(taskCompleteDialogInformation.isCcReceiversVisible());
				taskDialog.setInformationVisible(taskCompleteDialogInformation.isUserInfoVisible());
				taskDialog.setReceiverVisible(taskCompleteDialogInformation.isToReceiversVisible());
				taskDialog.setDecision(BpmHelperForCSB.getPossibleDecision(taskCompleteDialogInformation.getDecision(), task));

				BpmHelperForCSB.logBpmDialogInformation(taskDialog);

				// The same condition as the first half of useScripting. The task mask is stored
				// before onComplete so the script sees the controls sent by the client.
				if (!transferObject.isFromList() && taskScripting != null) {
					if (taskMaskComponent != null) {
						taskMaskComponent.store(controls);
					}

					basicAction = taskScripting.onComplete(taskDialog, taskMaskComponent);
				} else if (transferObject.isFromList() && session.getGlobalScripting() != null) {
					// In the list case the controls may be null, so the mask is stored only when
					// both the mask and the controls exist.
					if ((taskMaskComponent != null) && (controls != null)) {
						taskMaskComponent.store(controls);
					}

					final InformationObject parent = transferObject.getParentObject();
					String selectedNode = null;

					if (parent != null) {
						selectedNode = parent.getSelectedNode();
					}

					final IInformationObject parentInformationObject = BpmHelperForCSB.getParentInformationObject(parent, session);
					basicAction = session.getGlobalScripting().onTaskComplete(task, parentInformationObject, selectedNode, taskDialog, taskMaskComponent);
				}

				// Mapping back possible updated values from scripting
				taskCompleteDialogInformation.setInfoText(taskDialog.getInformation());
				taskCompleteDialogInformation.setDialogVisible(taskDialog.isVisible());
				taskCompleteDialogInformation.setUserInfoVisible(taskDialog.isInformationVisible());
				taskCompleteDialogInformation.setCcReceiversVisible(taskDialog.isSendCopyVisible());
				taskCompleteDialogInformation.setToReceiversVisible(taskDialog.isReceiverVisible());

				final List<TaskReceiver> possibleReceiversList = new LinkedList<TaskReceiver>();

				for (final IReceivers receivers : taskDialog.getPossibleReceivers()) {
					possibleReceiversList.add(BpmHelperForCSB.getTaskReceiver(receivers, session));
				}

				taskCompleteDialogInformation.setToReceivers(possibleReceiversList);
				taskCompleteDialogInformation.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiver(taskDialog.getSelectedReceiver(), session));

				final List<TaskReceiver> ccPossibleReceiversList = new LinkedList<TaskReceiver>();

				// Copy receivers are read back from the list produced after the script ran, not
				// from the set passed in.
				for (final IReceivers receivers : taskDialog.getPossibleReceiversForCopyAfterScriptingExecution()) {
					ccPossibleReceiversList.add(BpmHelperForCSB.getTaskReceiver(receivers, session));
				}

				taskCompleteDialogInformation.setCcReceivers(ccPossibleReceiversList);

				final List<TaskReceiver> selectedCcReceiversList = new LinkedList<TaskReceiver>();

				for (final IReceivers receivers : taskDialog.getSelectedReceiversForCopy()) {
					selectedCcReceiversList.add(BpmHelperForCSB.getTaskReceiver(receivers, session));
				}

				taskCompleteDialogInformation.setSelectedCcReceivers(selectedCcReceiversList);
				taskCompleteDialogInformation.setDecision(BpmHelperForCSB.getDecision(taskDialog.getDecision(), session));

				scriptingActionObject = BpmScriptingHelper.getScriptingActionObject(transferObject, session, BpmScriptingHelper.getSourceScripting(transferObject, session, taskScripting),
						basicAction);

				taskCompleteDialogInformation.setScriptingAction(scriptingActionObject);
			}

			// Logging happens in both the scripting and non-scripting paths. It is skipped when an
			// exception is thrown before this point.
			BpmHelperForCSB.logBpmDialogInformation(taskCompleteDialogInformation);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			// If the handler returns instead of throwing, the view built so far is returned
			// anyway.
			ExceptionHandler.throwRPCException(session, e);
		}

		return taskCompleteDialogInformation;
	}

	/**
	 * Returns empty metadata when no task object is stored in the session for this id. In that
	 * case the helper is asked to create the matching error.
	 */
	@Override
	public TaskMetadata getTaskMetadata(final String taskID, final String sessionId, final String optionOne, final String optionTwo) throws RPCException {
		TaskMetadata result = new TaskMetadata();
		final WebSession session = getWebSession(sessionId);

		try {
			final CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(session, taskID);

			if (cubeTaskObject != null) {
				result = BpmHelperForCSB.generateTaskMetadata(cubeTaskObject, session, optionOne, optionTwo);
			} else {
				BpmHelperForCSB.createCubeTaskObjectException(session);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return result;
	}

	/**
	 * Looks up the task for the given tab and reports whether it can be opened, and how.
	 */
	@Override
	public TaskState getTaskOpenState(final String taskId, final String sessionId, final String tabUUID, final boolean isForFieldTask, final boolean currentUserWantsToEdit) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		TaskState result = new TaskState();

		try {
			final ITask task = BpmHelperForCSB.getTask(taskId, session, tabUUID);
			result = BpmHelperForCSB.getTaskOpenState(taskId, task, session, tabUUID, isForFieldTask, currentUserWantsToEdit);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return result;
	}

	/**
	 * Merges the planning values of every task that can be found into a single dialog. The first
	 * task sets the initial values, and each further task adjusts them through the checks enabled
	 * below.
	 */
	@Override
	public TaskPlanningDialogView getTaskPlanningDialogInformation(final BpmTransferObject transferObject) throws RPCException {
		TaskPlanningDialogView result = new TaskPlanningDialogView();
		final WebSession session = getWebSession(transferObject.getSubsession());

		try {
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("transferObject=" + transferObject.toString());
			}

			TaskPlanningDialogImpl taskPlanningImpl = null;
			final List<ITask> foundTasks = new ArrayList<ITask>();
			final TaskPlanningCheck taskPlanningCheck = new TaskPlanningCheck();

			taskPlanningCheck.setCheckEndDate(true);
			taskPlanningCheck.setCheckPercentageDone(true);
			taskPlanningCheck.setCheckPrio(true);
			taskPlanningCheck.setCheckReminder(true);
			taskPlanningCheck.setCheckStartDate(true);

			for (final String taskID : transferObject.getTaskIds()) {
				ITask task = null;

				// Case when ad-hoc task should be refined
				if (!transferObject.getAdhocRefinementParentTaskId().isEmpty()) {
					task = BpmHelperForCSB.getRefinementAdhocTask(taskID, transferObject.getAdhocRefinementParentTaskId(), transferObject.getOpenerTabSession(), session);
				} else {
					task = BpmHelperForCSB.getTask(taskID, session, transferObject.getOpenerTabSession());
				}

				// Tasks that cannot be found are skipped. If none are found, taskPlanningImpl
				// stays null when it is passed to scripting and mapping.
				if (task != null) {
					// Collect initial values from first task
					if (taskPlanningImpl == null) {
						taskPlanningImpl = BpmHelperForCSB.fillTaskPlanningDialogInitial(task);
					} else {
						// Adjust initial fill with other tasks
						BpmHelperForCSB.fillTaskPlanningDialogUpdate(taskPlanningImpl, task, taskPlanningCheck);
					}
					foundTasks.add(task);
				}
			}

			ScriptingActionObject scriptingAction = BpmScriptingHelper.executeScriptingForTaskPlanningDialogInformation(session, transferObject, foundTasks, taskPlanningImpl);

			result = BpmHelperForCSB.mappingTaskPlanningDialog(taskPlanningImpl);

			if (scriptingAction != null) {
				result.setScriptingAction(scriptingAction);
			}

			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("returned TaskPlanningDialogView=" + result.toString());
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return result;
	}
	
	/**
	 * Builds the reassign dialog view for one or more tasks. Task name, user info and the previous
	 * workbasket are filled only when exactly one task is given, so the previous-workbasket option
	 * needs a single task.
	 */
	@Override
	public TaskReassignDialogView getTaskReassignDialogInformation(final BpmTransferObject transferObject, final TaskReceiver selectedReceiver) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		
		final String sessionId = transferObject.getSubsession();
		final List<String> taskIds = transferObject.getTaskIds();
		final Map<Integer, Object> controls = transferObject.getControls();
		final WebSession session = getWebSession(sessionId);
		final TaskReassignDialogView view = new TaskReassignDialogView();
		view.setTaskIds(taskIds);
		view.setDialogVisible(true);
		view.setToReceiversVisible(true);
		view.setCcReceiversVisible(true);
		view.setAppointmentVisible(true);
		if (selectedReceiver != null) {
			view.setSelectedToReceivers(selectedReceiver);
		}
		
		try {
			final IBpmService bpmService = session.getDMSSession().getSession().getBpmService();
			
			final List<ITask> tasks = new ArrayList<ITask>();
			
			for (final String taskId : taskIds) {
				tasks.add(BpmHelperForCSB.getTask(taskId, session, transferObject.getOpenerTabSession()));
			}
			
			IWorkbasket ccWorkbasket = null;
			
			// With several tasks there is no single previous workbasket, so ccWorkbasket stays
			// null and no previous workbasket is set on the view.
			if (taskIds.size() == 1) {
				final ITask task = tasks.get(0);
				final String displayName = DisplayNameHelper.getDisplayName(session, task);
				
				if (displayName != null) {
					view.setTaskDisplayName(displayName);
				}
				view.setInfoText(task.getUserInfo());
				ccWorkbasket = task.getPreviousWorkbasket();
			}
			
			final Set<IReceivers> possibleRoles = BpmHelperForCSB.getAllowedReceiversForAssign(tasks, session);
			final Set<IWorkbasket> possibleReceiversForCopy = new HashSet<IWorkbasket>();
			possibleReceiversForCopy.addAll(BpmHelperForCSB.getAllowedWorkbaskets(tasks, bpmService));
			final Set<IReceivers> receivers = new HashSet<IReceivers>();
			
			for (final IWorkbasket workbasket : possibleReceiversForCopy) {
				receivers.add(bpmService.createReceivers(workbasket));
				
				// Workbaskets are matched by id, and only a previous workbasket that is also
				// allowed for copy is put on the view.
				if (ccWorkbasket != null && workbasket.getID().equals(ccWorkbasket.getID())) {
					view.setPreviousWorkbasket(BpmHelperForCSB.getTaskReceiverByWorkbasket(ccWorkbasket, session));
				}
			}
			
			receivers.addAll(BpmHelperForCSB.getAllowedReceiverDefinitions(session, bpmService));
			IBasicAction basicAction = null;
			boolean useScripting = false;
			ScriptingBase customerProcessScripting = null;
			final TaskReassignDialogImpl taskReassignDialog = new TaskReassignDialogImpl();
			final TaskPlanningCheck taskPlanningCheck = new TaskPlanningCheck();
			taskPlanningCheck.setCheckEndDate(true);
			taskPlanningCheck.setCheckPercentageDone(true);
			taskPlanningCheck.setCheckPrio(true);
			taskPlanningCheck.setCheckReminder(true);
			taskPlanningCheck.setCheckStartDate(true);
			taskReassignDialog.setInformation(view.getInfoText());
			taskReassignDialog.setVisible(view.isDialogVisible());
			taskReassignDialog.setSendCopyVisible(view.isCcReceiversVisible());
			taskReassignDialog.setInformationVisible(view.isUserInfoVisible());
			taskReassignDialog.setPossibleReceivers(possibleRoles);
			taskReassignDialog.setPossibleReceiversForCopy(receivers);
			
			if (selectedReceiver != null) {
				taskReassignDialog.setSelectedReceiver(BpmHelperForCSB.getReceiver(selectedReceiver, session));
			}

			boolean firstTask = true;

			// Every task with its own scripting runs onAssign on the same dialog, one after
			// another. The last script's action and scripting object replace earlier ones, and
			// each script sees the changes made before it.
			for (final ITask task : tasks) {
				final TaskScripting scripting = BpmHelperForCSB.getTaskScripting(task, session);
				final TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getID(), session);

				// Collect initial values from first task
				if (firstTask) {
					taskReassignDialog.setTaskPlanningDialog( 
							BpmHelperForCSB.fillTaskPlanningDialogInitial(task));
					firstTask = false;
				} else {
					// Adjust initial fill with other tasks
					BpmHelperForCSB.fillTaskPlanningDialogUpdate(taskReassignDialog.getTaskPlanningDialog(), task, taskPlanningCheck);
				}
						
				if (scripting != null && !transferObject.isFromList()) {
					BpmHelperForCSB.logBpmDialogInformation(taskReassignDialog);
					useScripting = true;
					if (taskMaskComponent != null) {
						taskMaskComponent.store(controls);
					}
					customerProcessScripting = scripting;
					basicAction = scripting.onAssign(taskReassignDialog, taskMaskComponent);
				}
			}

			// Global scripting runs once for all tasks, only for list calls, and after any
			// per-task scripting. Per-task scripting runs only for non-list calls, so the two
			// never both run for one request.
			if (session.getGlobalScripting() != null && transferObject.isFromList()) {
				BpmHelperForCSB.logBpmDialogInformation(taskReassignDialog);
				useScripting = true;
				customerProcessScripting = session.getGlobalScripting();
				final InformationObject parent = transferObject.getParentObject();
				String selectedNode = null;
				
				if (parent != null) {
					selectedNode = parent.getSelectedNode();
				}
				
				final IInformationObject parentInformationObject = BpmHelperForCSB.getParentInformationObject(parent, session);
				basicAction = session.getGlobalScripting().onTaskAssign(tasks, parentInformationObject, selectedNode, taskReassignDialog);
			}
			
			view.setInfoText(taskReassignDialog.getInformation());
			view.setDialogVisible(taskReassignDialog.isVisible());
			view.setCcReceiversVisible(taskReassignDialog.isSendCopyVisible());
			view.setAppointmentVisible(taskReassignDialog.getAppointmentsDialog().isVisible());
			view.setUserInfoVisible(taskReassignDialog.isInformationVisible());
			
			final List<TaskReceiver> possibleReceiversList = new LinkedList<TaskReceiver>();
			boolean previousWorkbasketAllowedTo = false;
			
			for (final IReceivers receiver : taskReassignDialog.getPossibleReceivers()) {
				final TaskReceiver taskReceiver = BpmHelperForCSB.getTaskReceiver(receiver, session);
				possibleReceiversList.add(taskReceiver);
				// The view reports whether the previous workbasket is still among the "to"
				// receivers after scripting, so the client can tell if that option can be used.
				if (view.getPreviousWorkbasket() != null && taskReceiver.getId().equals(view.getPreviousWorkbasket().getId())) {
					previousWorkbasketAllowedTo = true;
				}
			}
			
			view.setPreviousWorkbasketAllowedTo(previousWorkbasketAllowedTo);
			view.setToReceivers(possibleReceiversList);
			
			final List<TaskReceiver> ccPossibleReceiversList = new LinkedList<TaskReceiver>();
			boolean previousWorkbasketAllowedCc = false;
			
			// Copy receivers are read from the set that scripting may have changed, not from the
			// set built above.
			for (final IReceivers receiver : taskReassignDialog.getPossibleReceiversForCopy()) {
				final TaskReceiver taskReceiver = BpmHelperForCSB.getTaskReceiver(receiver, session);
				ccPossibleReceiversList.add(taskReceiver);
				if (view.getPreviousWorkbasket() != null && taskReceiver.getId().equals(view.getPreviousWorkbasket().getId())) {
					previousWorkbasketAllowedCc = true;
				}
			}
			
			view.setPreviousWorkbasketAllowedCc(previousWorkbasketAllowedCc);
			view.setCcReceivers(ccPossibleReceiversList);
			view.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiver(taskReassignDialog.getSelectedReceiver(), session));
			
			final List<TaskReceiver> selectedCcReceiversList = new LinkedList<TaskReceiver>();
			for (final IReceivers receiver : taskReassignDialog.getSelectedReceiversForCopy()) {
				selectedCcReceiversList.add(BpmHelperForCSB.getTaskReceiver(receiver, session));
			}
			view.setSelectedCcReceivers(selectedCcReceiversList);
			view.setTaskPlanningView(BpmHelperForCSB.mappingTaskPlanningDialog(taskReassignDialog.getTaskPlanningDialog()));
			view.setPreviousWorkbasketOptionVisible(taskReassignDialog.isPreviousWorkbasketOptionVisible());
						
			// A scripting action is attached only when some script actually ran. Otherwise the
			// view carries none.
			if (useScripting) {
				final ScriptingActionObject scriptingActionObject = BpmScriptingHelper.getScriptingActionObject(transferObject, session, customerProcessScripting, basicAction);
				view.setScriptingAction(scriptingActionObject);
			}
			
			BpmHelperForCSB.logBpmDialogInformation(view);
			
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		
		return view;
	}

}

package com.sytavia.cube.server.workflow.bpm;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IInformationObjectLinks;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.IProcessInstanceLockInfo;
import com.sytavia.blueline.bpm.IReceiverDefinition;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.TaskMetaType;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.TaskReassignDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.directory.DirectoryServiceImpl;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.BpmServiceImpl;
import com.sytavia.cube.server.workflow.WorkflowServiceImpl;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPlanningDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskReassignDialogImpl;
import com.sytavia.wfl.bpmline.BpmLineException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class BpmHelperForCSB {
	/** The LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

	/**
	 * Gets the task receiver by workbasket.
	 *
	 * @param workbasket the workbasket
	 * @param session    the session
	 * @return the task receiver by workbasket
	 */
	public static TaskReceiver getTaskReceiverByWorkbasket(IWorkbasket workbasket, WebSession session) {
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
		TaskLockingStatus lockingStatus = getTaskLockingStatus(session, task);
		// Modification constraints
		boolean readonly = taskObject.isReadonly() || lockingStatus.isForeignLocked();

		// Lock processInstance
		if (!readonly && setLock && !lockingStatus.isForeignLocked() && task.getProcessInstance().hasRight(session.getDMSSession().getSession(), 4194304L)) {
			// Lock only when the task is editable, locking was requested, no other session holds
			// the lock and the caller has the right checked with 4194304L on the process instance;
			// the result replaces the earlier status, so later checks see the fresh lock state.
			lockingStatus = lockProcessInstance(task, session);

			// Accept task when the lock is held
			if (lockingStatus.isLockedByMe() && BpmRightsHelper.canAcceptTask(task, session.getDMSSession().getSession())) {
				task.accept();
			}
			// Renew the lock when it is already held
		} else if (!readonly && lockingStatus.isLockedByMe()) {
			// Reached when no new lock is requested but this session already owns the lock;
			// calling lockProcessInstance again re-reads and refreshes the lock instead of leaving
			// a stale status.
			lockingStatus = lockProcessInstance(task, session);
		}

		// Accept unless the preference restricts starting tasks to exclusive mode
		if (BpmRightsHelper.canAcceptTask(task, session.getDMSSession().getSession()) && !session.getUserPreferences().isStartTaskExclusiveOnly()) {
			task.accept();
		}

		// Set seen unless the preference sets tasks as read on start only
		if (!task.isSeen() && !session.getUserPreferences().isSetTaskAsReadOnStartOnly() && BpmRightsHelper.canModifyTaskSeenState(lockingStatus, task, session.getDMSSession().getSession(), session)) {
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
		// Without scripting on the task no callback runs and null is returned.
		if (taskObject.getScripting() != null) {
			// repository type code of the source passed to the scripting
			int dRepoType;
			// Maps the drag source to the numeric repository type the scripting expects: task 6,
			// work item 4, folder 3, either directory 7; any other source is passed as -1.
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
		TaskPlanningDialogView taskPlanning = view.getTaskPlanningView();
		for (ITask task : tasks) {
			if (taskPlanning != null && view.isSaveTaskPlanning()) {
				fillTaskPlanningTask(dialog.getTaskPlanningDialog(), task);
			}

			// The "to" receiver is resolved once per task from the same view selection, so every
			// task in the list goes to the same receiver.
			IReceivers receiver = getReceiver(view.getSelectedToReceivers(), session);
			if (BpmRightsHelper.hasWritePermission(task)) {
				// Info text is written only with write permission, and then either when the dialog
				// was shown (even an empty text overwrites) or when a non-empty text was entered.
				if (view.isDialogVisible() || (view.getInfoText() != null && !view.getInfoText().isEmpty())) {
					task.setUserInfo(view.getInfoText());
				}
			}

			// Resolving the receiver to at least one workbasket is required before anything is
			// sent; an empty or null result aborts the whole loop with a localized error, leaving
			// earlier tasks already assigned.
			Set<IWorkbasket> possibleReceivers = task.resolveReceivers(receiver);
			if (possibleReceivers == null || possibleReceivers.isEmpty()) {
				LOGGER.error("error in assign of task: no match of receiver");
				throw new EvitaWebException(Intl.getLocaleString(session.getLocalization(), "TXT_ERR_TASK_INVALID_RECEIVER_DEFINITION"));
			}
			// CC copies are sent before the assignment itself, so a failing assignment can leave
			// copies already delivered.
			sendTasksCc(task, view.getInfoText(), view.getSelectedCcReceivers(), session);
			task.assignWithUpdate(receiver); // call server API
			// Stores the chosen receiver id as a suggestion for this user's later assign dialogs.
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
		// An empty cc list sends nothing; receivers that cannot be resolved to a proposal are
		// skipped.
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
	 * Completes a task from the complete dialog, optionally with a non-default decision and a
	 * chosen receiver, and sends CC copies first.
	 */
	public static void handleTaskComplete(WebSession session, ITask task, TaskCompleteDialogView dialogView) throws EvitaWebException {
		// An empty info text is passed on as null.
		String empty = convertInfoTextToNullIfEmpty(dialogView.getInfoText());

		// A missing or default decision completes the task without decision and receivers.
		if (dialogView.getDecision() != null && !dialogView.getDecision().isDefaultDecision()) {
			IPossibleDecision decision = getPossibleDecision(dialogView.getDecision(), task);
			if (decision == null) {
				LOGGER.error("error in completion of task: no match of decision");
				throw new EvitaWebException("the task could not be completed");
			}

			// Mandatory descriptors of the decision definition must all be present on the task
			// before completion.
			validateDecisionDefinitionMandatoryDescriptors(session, decision, task);

			IReceivers receivers = null;
			if (dialogView.getSelectedToReceivers() != null) {
				TaskReceiver selectedReceivers = dialogView.getSelectedToReceivers();
				// A workbasket receiver is used as is; only a receiver definition is checked to
				// resolve to at least one workbasket.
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
			sendTasksCc(task, empty, dialogView.getSelectedCcReceivers(), session);
			// Receivers stays null when no receiver was selected or its type is neither workbasket
			// nor receiver definition.
			task.completeWithUpdate2(decision.getDecision(), receivers, empty);
		} else {
			sendTasksCc(task, empty, dialogView.getSelectedCcReceivers(), session);
			task.completeWithUpdate2(null, null, empty);

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("task completed without decision");
			}
		}
	}

	private static String convertInfoTextToNullIfEmpty(String infoText) {
		String empty = infoText;
		if (empty != null && empty.isEmpty()) {
			empty = null;
		}
		return empty;
	}

	/**
	 * Throws on the first mandatory descriptor id that has no matching descriptor in the task's
	 * descriptor list; only presence is checked, not the value.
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
	 * True only when decision, definition and a non-empty mandatory descriptor set all exist; any
	 * null link yields false instead of an exception.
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
		// Matching compares receivers reference ids; a null receivers argument or an empty set
		// always gives false.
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
		// A scripting action that asks to stop further action blocks assigning even when a
		// receiver is selected.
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
		// Null tasks and tasks without a meta type are not treated as copies.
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
		// A null task is reported as not finished.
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
		// The lock counts as ours only when the returned lock info carries this DMS session's id;
		// a null result or another session's id means someone else holds it, and the task is
		// refreshed so its state reflects the server.
		if ((processInstanceLockInfo != null) && (processInstanceLockInfo.getSessionID().equals(activeSession.getDMSSession().getSession().getId()))) {
			// Lock successful, so we add the processInstance to our lockedProcessInstanceList
			activeSession.getWorkflowSessionCSB().getLockedProcessInstances().add(task.getProcessInstanceID());
			lockProcessInstanceOpenTasks(task.getProcessInstanceID(), activeSession);
		} else {
			task.refresh();
		}
		// The status is always recomputed from the task after locking or refreshing, never derived
		// from the lock info alone.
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
		// A task marked as occurred always shows the resume checkbox as checked, ignoring the
		// server-side resume checkbox.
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
		view.setInfoText(dialog.getInformation());
		view.setDialogVisible(dialog.isVisible());
		view.setAppointmentVisible(dialog.getAppointmentsDialog().isVisible());
		view.setSelectedToReceivers(getTaskReceiver(dialog.getSelectedReceiver(), session));
		// Each cc receiver is converted in order; the list keeps duplicates as given by the
		// dialog.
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
		TaskReassignDialogImpl dialog = new TaskReassignDialogImpl();
		TaskPlanningDialogView taskPlanning = view.getTaskPlanningView();
		dialog.setInformation(view.getInfoText());
		dialog.setVisible(view.isDialogVisible());
		dialog.setSelectedReceiver(chosenReceiver);
		// A set is used here, so cc receivers that compare equal after conversion collapse into
		// one entry.
		Set<IReceivers> selectedReceiversForCopy = new HashSet<IReceivers>();
		for (TaskReceiver selectedReceiver : view.getSelectedCcReceivers()) {
			selectedReceiversForCopy.add(getReceiver(selectedReceiver, session));
		}
		dialog.setSelectedReceiversForCopy(selectedReceiversForCopy);
		dialog.setPossibleReceivers(possibleReceivers);
		// The planning dialog is mapped only when the view carries planning data.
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
		List<String> ids = new ArrayList<String>();

		// Objects are linked only when the task has a process instance; otherwise ids stays empty
		// and the source removal below receives an empty list.
		IProcessInstance processInstance = taskObject.getTask().getProcessInstance();
		if (processInstance != null) {
			IInformationObjectLinks objectLinks = processInstance.findInformationObjectLinks();

			// link the information objects that are not linked to the process instance yet
			for (IInformationObject informationObject : informationObjects) {
				// Objects already linked are not linked twice, but their ids are still collected
				// so they are removed from the source too.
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
				// Work item removal errors are rethrown wrapped in EvitaWebException; other drag
				// types such as unknown sources remove nothing.
				WorkflowServiceImpl.deleteDocuments(sourceId, ids, session);
			} catch (BpmLineException e) {
				throw new EvitaWebException(e);
			}
		} else if (dragItemType == DragItemType.TASK) {
			// removing from the fromList
			removeInformationObjectFromList(sourceId, ids, session);
		}
	}
}

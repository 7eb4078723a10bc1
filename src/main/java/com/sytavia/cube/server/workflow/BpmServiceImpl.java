package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IProcessDefinition;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.TaskReassignDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.ObjectClassRestrictionHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmScriptingHelper;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.evITAWeb.workflow.dialogs.TaskReassignDialogImpl;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import org.apache.log4j.Logger;

/**
 * Service which handles BPM.<br/> Client requests on an active task are handled by means of the {@link CubeTaskObject}
 * stored in the web session for that task.
 */
public class BpmServiceImpl extends RemoteServiceServlet implements BpmService, ICubeService {
	/**
	 * logging instance
	 */
	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

	private static final long serialVersionUID = 1L;

	@Override
	public TaskRefinementClientObject activateAdHocSubtasks(TaskRefinementClientObject task, String bpmSubsession, String subsession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		try {
			// The refinement task comes from the session cache by task ID. A missing entry
			// surfaces as a runtime exception, which is reported to the client.
			final ITask refinementTask = webSession.getCache().getRefinementTask(task.getTaskId());
			IBasicAction basicAction = null;
			if (webSession.getGlobalScripting() != null) {
				basicAction = webSession.getGlobalScripting().onTaskRefinementActivated(refinementTask);
				if (basicAction != null) {
					task.setScriptingAction(CubeHelper.getScriptingActionObject(webSession, bpmSubsession, webSession.getGlobalScripting(), basicAction));
				}
			}
			// Ad hoc subtasks are enabled unless global scripting returned an action that asks to
			// stop further action. The client's subtask list is refreshed, sorted, only in that
			// case.
			if (basicAction == null || !ScriptingHelper.isStopFurtherAction(basicAction)) {
				BpmHelperForCSB.enableAdHocSubtasks(refinementTask, webSession, task);
				task.setAdHocSubtasks(BpmHelperForCSB.fillAdHocTasksClient(BpmHelperForCSB.sortAdHocTasks(refinementTask.getLoadedAdhocSubTaskDefinitions()), webSession));
			}
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return task;
	}

	@Override
	public TaskRefinementClientObject activateAdHocSubtasksForAllHierarchies(TaskRefinementClientObject task, String bpmSubsession, String subsession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		try {
			final ITask refinementTask = webSession.getCache().getRefinementTask(task.getTaskId());
			IBasicAction basicAction = null;
			if (webSession.getGlobalScripting() != null) {
				basicAction = webSession.getGlobalScripting().onTaskRefinementActivated(refinementTask);
				if (basicAction != null) {
					task.setScriptingAction(CubeHelper.getScriptingActionObject(webSession, bpmSubsession, webSession.getGlobalScripting(), basicAction));
				}
			}
			if (basicAction == null || !ScriptingHelper.isStopFurtherAction(basicAction)) {
				// Enables disabled ad hoc subtasks on every loaded task of the process instance,
				// not just the refinement task. Unlike the single-hierarchy variant, this method
				// does not refresh the client's subtask list.
				for (ITask modRefinementTask : (Collection<ITask>) (Collection) refinementTask.getProcessInstance().getLoadedTasks()) {
					if (modRefinementTask.hasDisabledAdhocSubTasks()) {
						BpmHelperForCSB.enableAdHocSubtasks(modRefinementTask, webSession, task);
					}
				}
			}
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return task;
	}

	@Override
	public TaskClientObject addArchivedInformationObjectToTask(TaskClientObject taskClientObject, List<String> informationObjectIds, String subsession, String bpmSubsession)
			throws RPCException {
		// get current webSession
		final WebSession webSession = getWebSession(subsession);

		CubeTaskObject cubeTaskObject = null;
		try {
			// lookup task in session
			cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, taskClientObject.getId());
			if (cubeTaskObject != null) {
				// fill object list with relevant information objects only
				final LinkedList relevantInformationObjects = new LinkedList<>();
				// The information objects are loaded in their exact version, and only those
				// passing the object class restriction go into the list. If the check fails,
				// nothing is added and a localized error is returned instead.
				final boolean objectsAreValid = ObjectClassRestrictionHelper.checkAndFillTargetInformationObjects(cubeTaskObject,
						webSession.getDMSSession().getDocumentServer().getInformationObjectsByIDs(webSession.getDMSSession().getSession(), informationObjectIds, VersionIdentifier.EXACT_VERSION, 1, false),
						relevantInformationObjects);
				if (objectsAreValid) {
					final ScriptingActionObject scriptingAction = BpmHelperForCSB.addArchivedInformationObjectToTask(relevantInformationObjects, cubeTaskObject, bpmSubsession, webSession);
					taskClientObject.setScriptingAction(scriptingAction);
				} else {
					taskClientObject.getErrors().getErrors().add(Intl.getLocaleString(webSession.getLocalization(), "TXT_INVALID_WF_OPERATION"));
				}

			} else {
				BpmHelperForCSB.createCubeTaskObjectException(webSession);
			}
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return taskClientObject;
	}

	@Override
	public TaskRefinementClientObject addNewAdHocTask(TaskRefinementClientObject task, TaskRefinementDialogView refinementTaskDialog, String bpmSubsession, String subsession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		try {
			final ITask refinementTask = webSession.getCache().getRefinementTask(task.getTaskId());
			// The workflow type is set to DEPENDENCY before the new ad hoc task is added, and this
			// is done on every call.
			refinementTask.setWorkflowType(WorkflowType.DEPENDENCY);
			BpmHelperForCSB.addNewAdHocTask(refinementTask, refinementTaskDialog, webSession);
			task.setAdHocSubtasks(BpmHelperForCSB.fillAdHocTasksClient(BpmHelperForCSB.sortAdHocTasks(refinementTask.getLoadedAdhocSubTaskDefinitions()), webSession));
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return task;
	}

	@Override
	public TaskRefinementClientObject addNewAdHocTasks(TaskRefinementClientObject task, List<TaskRefinementDialogView> refinementTaskDialog, String bpmSubsession, String subsession)
			throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		try {
			final ITask refinementTask = webSession.getCache().getRefinementTask(task.getTaskId());
			// All dialogs are added to the same refinement task before the client list is rebuilt
			// once. If one add fails, the tasks added before it stay on the refinement task.
			refinementTask.setWorkflowType(WorkflowType.DEPENDENCY);
			for (final TaskRefinementDialogView singleRefinementTaskDialog : refinementTaskDialog) {
				BpmHelperForCSB.addNewAdHocTask(refinementTask, singleRefinementTaskDialog, webSession);
			}
			task.setAdHocSubtasks(BpmHelperForCSB.fillAdHocTasksClient(BpmHelperForCSB.sortAdHocTasks(refinementTask.getLoadedAdhocSubTaskDefinitions()), webSession));
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return task;
	}

	@Override
	public TaskReassignDialogView assign(BpmTransferObject transferObject, TaskReassignDialogView dialog) throws RPCException {
		if (BpmServiceImpl.LOGGER.isTraceEnabled()) {
			BpmServiceImpl.LOGGER.trace("transferObject=" + transferObject.toString());
		}
		final String subsession = transferObject.getSubsession();
		final String bpmSubsession = transferObject.getTabSession();
		// get current webSession
		final WebSession webSession = getWebSession(subsession);
		final TaskClientObject task = dialog.getTaskClientObject();

		try {
			final Set<IReceivers> possibleReceivers = new HashSet<IReceivers>();
			// without receivers from the dialog all receivers allowed for assign are possible
			if (dialog.getToReceivers().isEmpty()) {
				possibleReceivers.addAll(BpmHelperForCSB.getAllowedReceiversForAssign(transferObject.getTaskIds(), webSession, transferObject.getOpenerTabSession()));
			} else {
				for (final TaskReceiver taskReceiver : dialog.getToReceivers()) {
					possibleReceivers.add(BpmHelperForCSB.getReceiver(taskReceiver, webSession));
				}
			}
			// recalculate selectedReceiver
			final IReceivers selectedReceiver = BpmHelperForCSB.getReceiver(dialog.getSelectedToReceivers(), webSession);
			// check if selectedReceiver can be found within possibleReceivers object
			final boolean assignAllowedBySelectedReceiver = BpmHelperForCSB.isAssignAllowedBySelectedReceiver(possibleReceivers, selectedReceiver);
			// get task object
			final List<ITask> tasks = new ArrayList<ITask>();
			for (final String taskId : dialog.getTaskIds()) {
				final ITask task2Assign = BpmHelperForCSB.getTask(taskId, webSession, transferObject.getOpenerTabSession());
				if (task2Assign != null) {
					tasks.add(task2Assign);
				}
			}
			CubeTaskObject cubeTaskObject = null;
			// lookup task in session
			cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, tasks.get(0).getID());
			if (cubeTaskObject != null) {
				// store task in current mask
				if (cubeTaskObject.getTaskMaskComponent() != null) {
					cubeTaskObject.getTaskMaskComponent().store(transferObject.getControls());
				}
			}

			// map mask dialog to core dialog
			TaskReassignDialogImpl taskDialog = BpmHelperForCSB.mappingTaskReassignViewToDialog(webSession, dialog, selectedReceiver, possibleReceivers);
			// execute other scripting implementations
			BpmScriptingHelper.executeScriptingOnAssign(webSession, transferObject, tasks, dialog, taskDialog);
			// map core dialog to mask dialog
			BpmHelperForCSB.mappingTaskReassignDialogToView(webSession, dialog, taskDialog);

			// validate task
			BpmHelperForCSB.validateTaskMetadata(cubeTaskObject, task);

			BpmHelperForCSB.updateTaskDescriptors(cubeTaskObject, task);

			if (BpmHelperForCSB.isAssignPossible(dialog)) {
				// check if receiver is allowed
				boolean selectedReceiverCheckOK = false;
				// The receiver check runs twice: first against the receivers known before
				// scripting, then against the possible and selected receivers on the core dialog
				// after scripting ran. Scripting can therefore widen the allowed receivers, but
				// the assignment only goes through if one of the two checks passes.
				if (!assignAllowedBySelectedReceiver) {
					// check again with the receivers of the core dialog
					if (BpmHelperForCSB.isAssignAllowedBySelectedReceiver(taskDialog.getPossibleReceivers(), taskDialog.getSelectedReceiver())) {
						selectedReceiverCheckOK = true;
					}
				} else {
					selectedReceiverCheckOK = true;
				}
				if (selectedReceiverCheckOK) {
					BpmHelperForCSB.handleTaskAssign(webSession, tasks, taskDialog, dialog);
					BpmHelperForCSB.updateTaskMetadata(task, cubeTaskObject, bpmSubsession);
					BpmHelperForCSB.logBpmDialogInformation(dialog);
				} else {
					// Reached only when neither receiver check accepts the selected receiver. The
					// exception goes through the generic handler below and reaches the client as
					// an RPCException.
					throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_PREDEF_RCVR_1"));
				}
			}
		} catch (final QueryValidationException qve) {
			BpmServiceImpl.LOGGER.error("Exception in assign", qve);
			MaskValidator.mapValidationError(qve, task.getErrors());
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			// Builds a summary of the dialog parameters for the log. The cc display names are
			// joined without separators.
			String selectedReceivers = "";
			if (dialog.getSelectedToReceivers() != null) {
				selectedReceivers = dialog.getSelectedToReceivers().getReceiverDisplayName();
			}

			final StringBuilder sb = new StringBuilder();

			for (final TaskReceiver taskReceiver : dialog.getSelectedCcReceivers()) {
				sb.append(taskReceiver.getReceiverDisplayName());
			}
			final String ccReceivers = sb.toString();
			BpmServiceImpl.LOGGER.error("Assign parameter: Info text: " + dialog.getInfoText() + " receiver: " + selectedReceivers + " CC-reveiver:" + ccReceivers);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return dialog;
	}

	/**
	 * Handles the commit/save of a task
	 *
	 * @param transferObject
	 * 	transfer object of the request
	 * @param task
	 * 	grid view task
	 * @return transfer object indicating result
	 * @throws RPCException
	 * 	communication with other side threw an exception
	 */
	@Override
	public TaskClientObject commit(BpmTransferObject transferObject, TaskClientObject task) throws RPCException {
		String bpmSubSession = transferObject.getTabSession();
		final String subsession = transferObject.getSubsession();
		// get current webSession
		final WebSession webSession = getWebSession(subsession);

		CubeTaskObject cubeTaskObject = null;
		// lookup task in session
		try {
			cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, task.getId());
			if (cubeTaskObject != null) {
				// store task in current mask
				if (cubeTaskObject.getTaskMaskComponent() != null) {
					cubeTaskObject.getTaskMaskComponent().store(transferObject.getControls());
				}
				// execute scripting
				final TaskScripting scripting = cubeTaskObject.getScripting();
				// Scripting hooks run only for the DEFAULT transfer action. Any other action skips
				// onCommit and onCommitted and commits directly.
				if( scripting != null && BpmTransferObject.BpmTransferAction.DEFAULT.equals( transferObject.getTransferAction() )) {
					final IBasicAction basicAction = scripting.onCommit(cubeTaskObject.getTaskMaskComponent());
					if (basicAction != null) {
						task.setScriptingAction(BpmScriptingHelper.getScriptingActionObject(transferObject, webSession, scripting, basicAction));
					}
					// A stop-further-action result ends the request before validation and commit.
					// Only the task metadata is refreshed for the client.
					if (basicAction != null && ScriptingHelper.isStopFurtherAction(basicAction)) {
						BpmHelperForCSB.updateTaskMetadata(task, cubeTaskObject, bpmSubSession);
						return task;
					}
				}
				// validate task
				BpmHelperForCSB.validateTaskMetadata(cubeTaskObject, task);
				BpmHelperForCSB.updateTaskDescriptors(cubeTaskObject, task);

				// single start task saves directly
				if (cubeTaskObject.isLocalProcessInstanceRootTask()) {
					// a root task without receivers takes the startup receivers
					if (cubeTaskObject.getTask().getProcessInstance().getProcessType() != null) {
						final IProcessDefinition processDefinition = cubeTaskObject.getTask().getProcessInstance().getProcessType().getActiveProcessDefinition();
						if (processDefinition != null) {
							// Creation fails with a user error, and no exception, when the
							// definition requires startup receivers and none are set. The process
							// instance is then not committed.
							if (cubeTaskObject.getTask().getProcessInstance().getCreationModifier().getStartupReceivers() == null && processDefinition.isStartupReceiverForCreateNecessary()) {
								task.getErrors().getErrors().add(Intl.getLocaleString(webSession.getLocalization(), "TXT_ERR_TASK_STARTUP_RECEIVER_NOT_SET"));
								return task;
							} else {
								if (processDefinition.isRootReceiverForCreateNecessary()) {
									// set Receiver
									if (cubeTaskObject.getTask().getReceivers() == null) {
										cubeTaskObject.getTask().setReceivers(cubeTaskObject.getTask().getProcessInstance().getCreationModifier().getStartupReceivers());
									}
								}
							}
						}
					}

					// The ID is read before commit because the same ID is used afterwards as the
					// key to remove the local task and the session object.
					final String taskId = cubeTaskObject.getTaskId();
					cubeTaskObject.getTask().getProcessInstance().commit();
					LOGGER.debug("new process instance commited ["+cubeTaskObject.getTask().getProcessInstance().getID()+"]");
					// the committed task is removed from the local tasks and the task session
					webSession.getWorkflowSessionCSB().getLocalTasks().remove(taskId);
					CubeTaskObject.removeTaskSessionObject(webSession, taskId);
					// Refills the client object from the committed task, now that it is archived.
					// Passing -1 as the third argument is deliberate.
					InformationObjectHelper.fillTaskTransferObject(webSession, task, cubeTaskObject.getTask(), -1, IBasicConfiguration.Context.TASK);
					task.setArchived(true);
					FavoriteHelper.addTask2MRUList(webSession, cubeTaskObject.getTask());
				} else {
					cubeTaskObject.getTask().getProcessInstance().commit();
					LOGGER.debug("task commited [" + cubeTaskObject.getTask().getID() + "]");
				}

				// success
				if( scripting != null && BpmTransferObject.BpmTransferAction.DEFAULT.equals( transferObject.getTransferAction() )) {
					final IBasicAction basicAction = scripting.onCommitted();
					if (basicAction != null) {
						task.setScriptingAction(BpmScriptingHelper.getScriptingActionObject(transferObject, webSession, scripting, basicAction));
					}
					// no need to STOP further action here!
				}
				BpmHelperForCSB.updateTaskMetadata(task, cubeTaskObject, bpmSubSession);
				BpmHelperForCSB.updateTaskTabTitleAndMask(cubeTaskObject.getWebSession(), cubeTaskObject);
			} else {
				// Without a session object for the task, this helper is relied on to raise the
				// error that the catch blocks below report.
				BpmHelperForCSB.createCubeTaskObjectException(webSession);
			}
		} catch (final QueryValidationException qve) {
			BpmServiceImpl.LOGGER.error("Exception in commit", qve);
			MaskValidator.mapValidationError(qve, task.getErrors());
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return task;
	}

	@Override
	public TaskCompleteDialogView complete(BpmTransferObject transferObject, TaskCompleteDialogView dialog) throws RPCException {
		if (BpmServiceImpl.LOGGER.isTraceEnabled()) {
			BpmServiceImpl.LOGGER.trace("transferObject=" + transferObject.toString());
		}
		final String subsession = transferObject.getSubsession();
		final String openerBpmSubSession = transferObject.getOpenerTabSession();
		final String bpmSubSession = transferObject.getTabSession();
		// get current webSession
		final WebSession webSession = getWebSession(subsession);
		CubeTaskObject cubeTaskObject = null;
		final TaskClientObject task = dialog.getTaskClientObject();

		try {
			// only the first task is completed
			final String taskId = dialog.getTaskIds().get(0);
			final ITask assignedTask = BpmHelperForCSB.getTask(taskId, webSession, openerBpmSubSession);
			// The session object may be missing; the mask is then not stored, and null is passed
			// on to validation and descriptor updates.
			cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, assignedTask.getID());
			if (cubeTaskObject != null && cubeTaskObject.getTaskMaskComponent() != null) {
				// store task in current mask
				cubeTaskObject.getTaskMaskComponent().store(transferObject.getControls());
			}
			/*
			 * call scripting
			 */
			final ScriptingActionObject jsonObject = BpmScriptingHelper.executeScriptingForComplete(webSession, transferObject, assignedTask, taskId, dialog);

			// validate task
			BpmHelperForCSB.validateTaskMetadata(cubeTaskObject, task);
			BpmHelperForCSB.updateTaskDescriptors(cubeTaskObject, task);

			// Completion is skipped only when scripting returned an action that asks to stop
			// further action.
			if ((jsonObject == null) || !jsonObject.getScriptingActionView().isStopFurtherAction()) {
				BpmHelperForCSB.handleTaskComplete(webSession, assignedTask, dialog);
				BpmHelperForCSB.updateTaskMetadata(task, cubeTaskObject, bpmSubSession);
				BpmHelperForCSB.logBpmDialogInformation(dialog);
			} else {
				if (BpmServiceImpl.LOGGER.isDebugEnabled()) {
					BpmServiceImpl.LOGGER.debug("complete not called: stop further action is set");
				}
			}
		} catch (final QueryValidationException qve) {
			BpmServiceImpl.LOGGER.error("Exception in commit", qve);
			MaskValidator.mapValidationError(qve, task.getErrors());
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return dialog;
	}

	/**
	 * Delete non executable tasks
	 *
	 * @param taskIds
	 * 	list of task IDs
	 * @param subsession,
	 * 	current sub session
	 * @param bpmSubSession,
	 * 	current subsession of bpm tab
	 * @throws RPCException
	 * 	communication with another application threw an exception
	 */
	@Override
	public void deleteNonExecutableTasks(CrossVector<String> taskIds, String subsession, String bpmSubSession) throws RPCException {
		// get current webSession
		final WebSession webSession = getWebSession(subsession);
		try {
			// Each task is deleted and committed on its own process instance, so tasks processed
			// before a failure stay deleted. Only runtime exceptions are caught here.
			for (final String taskId : taskIds) {
				final ITask itask = BpmHelperForCSB.getTask(taskId, webSession, bpmSubSession);
				final IProcessInstance pi = itask.getProcessInstance();
				pi.deleteNonExecutableTask(itask);
				pi.commit();
			}
		} catch (final RuntimeException re) {
			BpmServiceImpl.LOGGER.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
	}

	@Override
	public TaskRefinementClientObject editAdHocTask(TaskRefinementClientObject task, TaskRefinementDialogView refinementTaskDialog, String bpmSubsession, String subsession)
			throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		try {
			final ITask refinementTask = webSession.getCache().getRefinementTask(task.getTaskId());
			BpmHelperForCSB.editAdHocTask(refinementTask, refinementTaskDialog, webSession);
			task.setAdHocSubtasks(BpmHelperForCSB.fillAdHocTasksClient(BpmHelperForCSB.sortAdHocTasks(refinementTask.getLoadedAdhocSubTaskDefinitions()), webSession));
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return task;
	}

	/**
	 * edit one ore more subtasks
	 *
	 * @param task
	 * 	parent task
	 * @param refinementTaskDialog
	 * 	list of subtasks
	 * @param bpmSubsession
	 * 	subsession of open BPM tab
	 * @param subsession
	 * 	master session
	 * @return refinement parent dialog
	 * @throws RPCException
	 * 	a common EvitaWeb exception
	 */
	@Override
	public TaskRefinementClientObject editAdHocTasks(TaskRefinementClientObject task, List<TaskRefinementDialogView> refinementTaskDialog, String bpmSubsession, String subsession)
			throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		try {
			final ITask refinementTask = webSession.getCache().getRefinementTask(task.getTaskId());
			// Edits are applied in list order. A failure stops the loop, so earlier edits remain
			// and the client list is not refreshed.
			for (final TaskRefinementDialogView singleRefinementTaskDialog : refinementTaskDialog) {
				BpmHelperForCSB.editAdHocTask(refinementTask, singleRefinementTaskDialog, webSession);
			}
			task.setAdHocSubtasks(BpmHelperForCSB.fillAdHocTasksClient(BpmHelperForCSB.sortAdHocTasks(refinementTask.getLoadedAdhocSubTaskDefinitions()), webSession));
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return task;
	}
}

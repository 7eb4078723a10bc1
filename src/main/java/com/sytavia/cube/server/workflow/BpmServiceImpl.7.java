package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IInformationObjectLinks;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cube.client.workflow.dialogs.tasksendcc.TaskSendCcDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmScriptingHelper;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSendCopyDialogImpl;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.log4j.Logger;

/**
 * GWT RPC servlet for workflow task operations. Each method resolves the WebSession from the
 * subsession id first, so that the catch blocks can pass it on. Runtime and EvitaWeb exceptions
 * are logged and then converted into an RPCException for the client.
 */
public class BpmServiceImpl extends RemoteServiceServlet implements BpmService, ICubeService {

	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);





	/**
	 * Releases locks that another user holds on the given tasks. Scripting hooks run before and
	 * after the release, and the "before" hook can veto it.
	 */
	@Override
	public ScriptingActionObject releaseForeignLock(BpmTransferObject bpmTransferObject) throws RPCException {
		ScriptingActionObject result = null;

		String subsession = bpmTransferObject.getSubsession();
		WebSession webSession = getWebSession(subsession);

		try {
			IBasicAction action = null;
			List<ITask> tasks = new LinkedList<ITask>();

			for (String taskId : bpmTransferObject.getTaskIds()) {
				ITask task = BpmHelperForCSB.getTask(taskId, webSession, bpmTransferObject.getOpenerTabSession());
				tasks.add(task);
			}

			InformationObject parentObject = bpmTransferObject.getParentObject();

			String selectedNode = null;
			if (parentObject != null) {
				selectedNode = parentObject.getSelectedNode();
			}

			ScriptingBase currentScripting = null;

			if (bpmTransferObject.isFromList() && webSession.getGlobalScripting() != null) {
				IInformationObject parentInformationObject = BpmHelperForCSB.getParentInformationObject(parentObject, webSession);
				action = webSession.getGlobalScripting().onTaskForeignLockRevoke(tasks, parentInformationObject, selectedNode);
				currentScripting = webSession.getGlobalScripting();

			} else if (!bpmTransferObject.isFromList() && tasks.size() == 1){
				ITask task = tasks.get(0);
				TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, webSession);
				currentScripting = taskScripting;

				if (taskScripting != null) {
					TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getID(), webSession);
					if (taskMaskComponent != null) {
						// The client's current control values are stored into the mask before the
						// scripting hook runs, so the hook reads what the user has on screen.
						taskMaskComponent.store(bpmTransferObject.getControls());
					}
					action = taskScripting.onForeignLockRevoke(taskMaskComponent);
				}
			}

			// Unless the pre-revoke scripting asks to stop, every collected task's
			// process-instance lock is released. When neither scripting branch ran, action is
			// still null here and the locks are released unconditionally.
			if (!ScriptingHelper.isStopFurtherAction(action)) {
				for (ITask task : tasks) {
					task.getProcessInstance().releaseLock();
				}

				// The "revoked" hooks run only after the locks are released, so scripting sees the
				// post-release state. Their result replaces the action from the "revoke" hook, and
				// only this later action is turned into the returned object.
				if (bpmTransferObject.isFromList() && webSession.getGlobalScripting() != null) {
					IInformationObject parentInformationObject = BpmHelperForCSB.getParentInformationObject(parentObject, webSession);
					currentScripting = webSession.getGlobalScripting();
					action = webSession.getGlobalScripting().onTaskForeignLockRevoked(tasks, parentInformationObject, selectedNode);

				} else if (!bpmTransferObject.isFromList() && tasks.size() == 1){
					ITask task = tasks.get(0);
					TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, webSession);
					currentScripting = taskScripting;

					if (taskScripting != null) {
						TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getID(), webSession);
						if (taskMaskComponent != null) {
							taskMaskComponent.store(bpmTransferObject.getControls());
						}
						action = taskScripting.onForeignLockRevoked(taskMaskComponent);
					}
				}
			}

			// Returns null when no scripting produced an action. The client then has nothing to
			// execute.
			if (action != null) {
				result = BpmScriptingHelper.getScriptingActionObject(bpmTransferObject, webSession, currentScripting, action);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} catch (EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return result;
	}

	@Override
	public boolean releaseLock(String taskId, String subsession, String openerTabSession) throws RPCException {
		WebSession webSession = getWebSession(subsession);
		boolean result = false;

		try {
			ITask task = BpmHelperForCSB.getTask(taskId, webSession, openerTabSession);
			// Returns whatever the process instance reports for the release. If conversion raises
			// the RPCException, false is never returned to the client.
			result = task.getProcessInstance().releaseLock();


		} catch (RuntimeException e) {
			LOGGER.error("Exception in releaseLock", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return result;
	}

	/**
	 * Deletes ad hoc subtasks from a refinement task and sends the client the re-sorted remaining
	 * list. An empty deletion list leaves the client object untouched.
	 */
	@Override
	public TaskRefinementClientObject removeAdHocTasks(TaskRefinementClientObject taskClientObject, List<TaskRefinementDialogView> adHocTasksToDelete, String tabSession, String subsession) throws RPCException {
		WebSession webSession = getWebSession(subsession);

		try {
			if (!adHocTasksToDelete.isEmpty()) {
				ITask refinementTask = webSession.getCache().getRefinementTask(taskClientObject.getTaskId());
				List<ITaskDefinition> definitionsToRemove = new LinkedList<>();

				for (TaskRefinementDialogView adhocTasksToDelete : adHocTasksToDelete) {
					// Tasks that exist only in the session's local task map are removed from that
					// map as well. All other tasks are matched against the already loaded ad hoc
					// definitions by their ad hoc task id.
					ITask taskById = webSession.getWorkflowSessionCSB().getLocalTasks().get(adhocTasksToDelete.getId());
					if (taskById != null) {
						definitionsToRemove.add(taskById.getTaskDefinition());
						webSession.getWorkflowSessionCSB().getLocalTasks().remove(adhocTasksToDelete.getId());

					} else {
						for (ITaskDefinition taskDefinition : refinementTask.getLoadedAdhocSubTaskDefinitions()) {
							if (adhocTasksToDelete.getId().equals(taskDefinition.getAdhocTask().getID())) {
								definitionsToRemove.add(taskDefinition);
							}
						}
					}
				}

				BpmHelperForCSB.removeAdhocTaskDefinitionsAndDependencies(refinementTask, definitionsToRemove);

				// The list is re-read after removal, so the client receives the state without the
				// deleted definitions.
				List<ITaskDefinition> loadedAdhocSubTaskDefinitions = refinementTask.getLoadedAdhocSubTaskDefinitions();
				loadedAdhocSubTaskDefinitions = BpmHelperForCSB.sortAdHocTasks(loadedAdhocSubTaskDefinitions);
				List<TaskRefinementDialogView> adHocSubtasksClient = BpmHelperForCSB.fillAdHocTasksClient(loadedAdhocSubTaskDefinitions, webSession);
				taskClientObject.setAdHocSubtasks(adHocSubtasksClient);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} catch (EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}


		return taskClientObject;
	}

	/**
	 * Unlinks the given DMS objects from the task's process instance, unless task scripting stops
	 * the action. Ids that match no linked object are ignored silently.
	 */
	@Override
	public ScriptingActionObject removeInformationObjectFromList(String taskId,
														  List<String> dms_ids,
														  String subsession,
														  String openerTabSession,
														  String currentTabSession
	) throws RPCException {
		WebSession webSession = getWebSession(subsession);
		ScriptingActionObject result = null;

		try {
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(webSession, taskId);
			if (taskSessionObject != null) {
				List<IInformationObject> objectsToDelete = new LinkedList<>();

				Map<String, IInformationObject> infoObjects = taskSessionObject.getInformationObjects();
				for (IInformationObject informationObject : infoObjects.values()) {
					// A nested loop keeps each linked object at most once, even if an id appears
					// twice in dms_ids.
					for (String id : dms_ids) {
						if (id.equals(informationObject.getID())) {
							objectsToDelete.add(informationObject);
						}
					}
				}

				IBasicAction action = null;
				if (taskSessionObject.getScripting() != null) {
					action = taskSessionObject.getScripting().onInformationObjectRemove(objectsToDelete);
					// The scripting action object is built even when the hook returns null. result
					// is therefore non-null whenever scripting exists.
					result = CubeHelper.getScriptingActionObject(webSession,
							openerTabSession,
							taskSessionObject.getScripting(),
							action
					);
				}

				if (!ScriptingHelper.isStopFurtherAction(action)) {
					IInformationObjectLinks informationObjectLinks = taskSessionObject.getTask().getProcessInstance().findInformationObjectLinks();
					for (IInformationObject informationObject : objectsToDelete) {
						// With no scripting present, action stays null and the removal always goes
						// ahead.
						informationObjectLinks.removeInformationObject(informationObject.getID(), true);
					}
				}


			} else {
				// A task object missing from the session cache is reported through the helper,
				// which is expected to raise the exception handled below.
				BpmHelperForCSB.createCubeTaskObjectException(webSession);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} catch (EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return result;
	}

	@Override
	public void removeTaskFromCache(String taskId, String subsession, String tabSession) throws RPCException {
		WebSession webSession = getWebSession(subsession);

		try {
			// The tab cache is cleared only if a cached task object was actually removed. A second
			// call for the same task therefore does nothing.
			CubeTaskObject cubeTaskObjectCached = CubeTaskObject.removeTaskSessionObject(webSession, taskId);
			if (cubeTaskObjectCached != null) {
				webSession.removeTabFromCache(tabSession);

				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("cube task object from cache removed: " + taskId);
				}
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

	}

	@Override
	public void resetLocalAdHocTaskChangesOnClose(String refinementTaskId, String openerTabSession, String subsession)
			throws RPCException {
		WebSession webSession = getWebSession(subsession);

		try {
			ITask refinementTask = webSession.getCache().getRefinementTask(refinementTaskId);
			BpmHelperForCSB.resetLocalAdHocTaskChanges(refinementTask, webSession);

			// important: refresh task in order to get all information once again
			refinementTask.refresh();

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

	}

	@Override
	public TaskClientObject resetTaskChanges(BpmTransferObject bpmTransferObject, TaskClientObject returnTaskClientObject)
			throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + bpmTransferObject.toString());
		}

		WebSession webSession = getWebSession(bpmTransferObject.getSubsession());

		try {
			// Only the first task id is used, and an empty id list fails here. The reset is
			// applied only to archived tasks; for other tasks the client object comes back
			// unchanged.
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(webSession, bpmTransferObject.getTaskIds().get(0));
			if (taskSessionObject != null) {
				if (taskSessionObject.isArchivedTask()) {
					BpmHelperForCSB.resetTaskChanges(webSession, taskSessionObject, returnTaskClientObject, bpmTransferObject);
				}

			} else {
				BpmHelperForCSB.createCubeTaskObjectException(webSession);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} catch (EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return returnTaskClientObject;
	}

	@Override
	public ScriptingActionObject restartAgentTasks(BpmTransferObject bpmTransferObject) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + bpmTransferObject.toString());
		}

		WebSession webSession = getWebSession(bpmTransferObject.getSubsession());
		ScriptingActionObject result = null;

		try {

			List<ITask> tasks = new LinkedList<ITask>();

			// Per-task scripting runs inside the collection loop, and a stop returns at once. In
			// that case none of the tasks restart, including those already collected. With several
			// tasks, only the last hook's result is kept.
			for (String taskId : bpmTransferObject.getTaskIds()) {
				ITask task = BpmHelperForCSB.getTask(taskId, webSession, bpmTransferObject.getOpenerTabSession());
				tasks.add(task);
				TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, webSession);
				TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, webSession);
				if (!bpmTransferObject.isFromList() && taskScripting != null) {
					if (taskMaskComponent != null) {
						taskMaskComponent.store(bpmTransferObject.getControls());
					}

					IBasicAction action = taskScripting.onTaskRestart(taskMaskComponent);
					result = BpmScriptingHelper.getScriptingActionObject(bpmTransferObject, webSession, taskScripting, action);
					if (ScriptingHelper.isStopFurtherAction(action)) {
						return result;
					}
				}
			}

			InformationObject parentObject = bpmTransferObject.getParentObject();

			String selectedNode = null;
			if (parentObject != null) {
				selectedNode = parentObject.getSelectedNode();
			}

			// This lookup runs even when the global scripting branch below is skipped.
			IInformationObject parentInformationObject = BpmHelperForCSB.getParentInformationObject(parentObject, webSession);

			if (bpmTransferObject.isFromList() && webSession.getGlobalScripting() != null) {
				IBasicAction action = webSession.getGlobalScripting().onTaskRestart(tasks, parentInformationObject, selectedNode);
				if (action != null) {
					result = BpmScriptingHelper.getScriptingActionObject(bpmTransferObject, webSession, webSession.getGlobalScripting(), action);
					if (ScriptingHelper.isStopFurtherAction(action)) {
						return result;
					}
				}
			}

			// The restart happens only after all scripting hooks allowed it. The result is null
			// when no hook produced an action.
			for (ITask task: tasks) {
				task.restart();
			}


		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} catch (EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return result;
	}

	@Override
	public TaskRefinementClientObject saveAdHocTaskPlanning(TaskRefinementClientObject taskClientObject, String openerTabSession, String subsession) throws RPCException {
		WebSession webSession = getWebSession(subsession);

		try {
			ITask refinementTask = webSession.getCache().getRefinementTask(taskClientObject.getTaskId());

			IBasicAction action = null;

			if (webSession.getGlobalScripting() != null) {
				action = webSession.getGlobalScripting().onTaskRefinementSaved(refinementTask);
				if (action != null) {
					taskClientObject.setScriptingAction(CubeHelper.getScriptingActionObject(webSession, openerTabSession, webSession.getGlobalScripting(), action));
				}
			}

			// The refinement is committed unless global scripting explicitly stops it. Without
			// global scripting it is always committed.
			if (action == null || !ScriptingHelper.isStopFurtherAction(action)) {
				BpmHelperForCSB.commitTaskRefinement(taskClientObject, refinementTask, webSession);

				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("adhoc subtasks planning saved for task id: " + refinementTask.getID());
				}

				List<ITaskDefinition> loadedAdhocSubTaskDefinitions = refinementTask.getLoadedAdhocSubTaskDefinitions();

				// remove background local tasks
				for (ITaskDefinition taskDefinition : loadedAdhocSubTaskDefinitions) {
					// After the commit, the background local tasks are keyed by definition code,
					// so entries for the saved definitions are dropped from the session map.
					webSession.getWorkflowSessionCSB().getLocalTasks().remove(taskDefinition.getCode());
				}

				loadedAdhocSubTaskDefinitions = BpmHelperForCSB.sortAdHocTasks(loadedAdhocSubTaskDefinitions);
				List<TaskRefinementDialogView> adHocSubtasksClient = BpmHelperForCSB.fillAdHocTasksClient(loadedAdhocSubTaskDefinitions, webSession);
				taskClientObject.setAdHocSubtasks(adHocSubtasksClient);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} catch (EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return taskClientObject;
	}

	@Override
	public TaskSendCcDialogView sendCc(BpmTransferObject bpmTransferObject, TaskSendCcDialogView taskCopyDialog)
			throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + bpmTransferObject.toString());
		}

		String subsession = bpmTransferObject.getSubsession();
		final Map<String, String> controls = bpmTransferObject.getControls();
		WebSession webSession = getWebSession(subsession);


		try {
			// A server-side dialog is filled from the client view so that scripting can read and
			// modify the info text, visibility and receivers. The results are copied back to the
			// client view further down.
			TaskSendCopyDialogImpl taskSendCopyDialog = new TaskSendCopyDialogImpl();
			taskSendCopyDialog.setInformation(taskCopyDialog.getInfoText());
			taskSendCopyDialog.setVisible(taskCopyDialog.isDialogVisible());

			// A set removes duplicate receivers, and the order of the client's selection is not
			// kept.
			Set<IReceivers> selectedReceivers = new HashSet<>();

			List<TaskReceiver> selectedCcReceivers = taskCopyDialog.getSelectedCcReceivers();
			for (TaskReceiver taskReceiver : selectedCcReceivers) {
				IReceivers receiver = BpmHelperForCSB.getReceiver(taskReceiver, webSession);
				selectedReceivers.add(receiver);
			}

			taskSendCopyDialog.setSelectedReceiversForCopy(selectedReceivers);

			IBasicAction basicAction = null;
			boolean isScriptingAction = false;

			ScriptingBase scripting = null;

			List<ITask> tasks = new ArrayList<ITask>();

			for (String taskId : taskCopyDialog.getTaskIds()) {
				ITask task = BpmHelperForCSB.getTask(taskId, webSession, bpmTransferObject.getOpenerTabSession());

				TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, webSession);
				TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, webSession);

				if (taskScripting != null && !bpmTransferObject.isFromList()) {
					BpmHelperForCSB.logBpmDialogInformation(taskSendCopyDialog);

					isScriptingAction = true;

					if (taskMaskComponent != null) {
						taskMaskComponent.store(controls);
					}

					scripting = taskScripting;
					// With several tasks, each task's hook overwrites basicAction. Only the last
					// task's action decides whether the send goes ahead.
					basicAction = taskScripting.onSentFYI(taskSendCopyDialog, taskMaskComponent);
				}

				tasks.add(task);
			}

			// List mode uses the global scripting instead. Both branches never apply to the same
			// call, because they test isFromList the opposite way.
			if (webSession.getGlobalScripting() != null && bpmTransferObject.isFromList()) {
				BpmHelperForCSB.logBpmDialogInformation(taskSendCopyDialog);
				isScriptingAction = true;
				scripting = webSession.getGlobalScripting();

				InformationObject parentObject = bpmTransferObject.getParentObject();
				String selectedNode = null;
				if (parentObject != null) {
					selectedNode = parentObject.getSelectedNode();
				}

				IInformationObject parentInformationObject = BpmHelperForCSB.getParentInformationObject(parentObject, webSession);

				basicAction = webSession.getGlobalScripting().onTaskSentFYI(tasks, parentInformationObject, selectedNode, taskSendCopyDialog);
			}



			taskCopyDialog.setInfoText(taskSendCopyDialog.getInformation());
			taskCopyDialog.setDialogVisible(taskSendCopyDialog.isVisible());

			List<TaskReceiver> taskReceivers = new LinkedList<TaskReceiver>();
			Set<IReceivers> selectedReceiversForCopy = taskSendCopyDialog.getSelectedReceiversForCopy();

			for (IReceivers iReceiver : selectedReceiversForCopy) {
				TaskReceiver taskReceiver =  BpmHelperForCSB.getTaskReceiver(iReceiver, webSession);
				taskReceivers.add(taskReceiver);
			}

			taskCopyDialog.setSelectedCcReceivers(taskReceivers);

			if (isScriptingAction) {
				ScriptingActionObject scriptingActionObject = BpmScriptingHelper.getScriptingActionObject(bpmTransferObject, webSession, scripting, basicAction);
				taskCopyDialog.setScriptingAction(scriptingActionObject);
			}

			// Copies are sent with the receivers and text as possibly changed by scripting, since
			// both are read back from taskCopyDialog.
			if (basicAction == null || !ScriptingHelper.isStopFurtherAction(basicAction)) {
				for (ITask task : tasks) {
					BpmHelperForCSB.sendTasksCc(task, taskCopyDialog.getInfoText(), taskCopyDialog.getSelectedCcReceivers(), webSession);
				}

				BpmHelperForCSB.logBpmDialogInformation(taskCopyDialog);

			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} catch (EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return taskCopyDialog;
	}

	/**
	 * Sets the main information object of the task's process instance, unless task scripting stops
	 * the action. Returns the scripting result, which may be null.
	 */
	@Override
	public ScriptingActionObject setMainInformationObject(InformationObject informationObject,
														  String taskId,
														  Map<String, String> controls,
														  String subSession,
														  String tabSession,
														  String openerTabSession) throws RPCException {

		WebSession webSession = getWebSession(subSession);

		try {
			if (LOGGER.isTraceEnabled()) {
				String logControls = controls != null ? controls.toString() : "";
				LOGGER.trace("informationObject=" + informationObject +
						" taskId=" + taskId +
						" controls=" + logControls +
						" subSession=" + subSession +
						" tabSession=" + tabSession +
						" openerTabSession=" + openerTabSession
				);
			}

			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(webSession, taskId);
			if (taskSessionObject != null) {
				ScriptingActionObject result = BpmScriptingHelper.executeTaskScriptingForOnMainInformationObjectSet(webSession, controls, taskSessionObject,
						informationObject, tabSession, openerTabSession);


				// The stop flag is read from the view of the converted result, not from a raw
				// action.
				if (result != null && result.getScriptingActionView().isStopFurtherAction()) {
					return result;
				}

				// A null informationObject fails here with a RuntimeException, which is converted
				// for the client like all other errors.
				taskSessionObject.getTask().getProcessInstance().setMainInformationObjectID(informationObject.getId());

				return result;

			} else {
				BpmHelperForCSB.createCubeTaskObjectException(webSession);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} catch (EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		// Reached only when the task object is missing or an exception was converted, assuming
		// both paths throw. In that case the method returns nothing.
		return null;
	}

}

package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDialogView;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmRightsHelper;
import com.sytavia.cube.server.workflow.bpm.BpmScriptingHelper;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPlanningDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPriorityImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSeenImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogImpl;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import org.apache.log4j.Logger;

public class BpmServiceImpl extends RemoteServiceServlet implements BpmService, ICubeService {

	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

	@Override
	public ScriptingActionObject setPriority(BpmTransferObject transferObject, Integer value) throws RPCException {

		WebSession webSession = getWebSession(transferObject.getSubsession());

		try {
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("transferObject=" + transferObject.toString() + ", value=" + value);
			}

			ITask currentTask;

			TaskPriorityImpl tp = new TaskPriorityImpl();
			if (value != null) {
				tp.setPriority(value);

				List<ITask> tasks = new ArrayList<ITask>();

				currentTask = null;
				for (String taskId : transferObject.getTaskIds()) {
					if (!transferObject.getAdhocRefinementParentTaskId().isEmpty()) {
						currentTask = BpmHelperForCSB.getRefinementAdhocTask(taskId, transferObject.getAdhocRefinementParentTaskId(), transferObject.getOpenerTabSession(), webSession);
					} else {
						currentTask = BpmHelperForCSB.getTask(taskId, webSession, transferObject.getOpenerTabSession());
					}

					if (currentTask != null) {
						tasks.add(currentTask);
					}
				}

				ScriptingActionObject scriptingActionObject = BpmScriptingHelper.executeScriptingForSetPriority(webSession, transferObject, tasks, tp);

				if (scriptingActionObject == null || (scriptingActionObject != null && !scriptingActionObject.getScriptingActionView().isStopFurtherAction())) {
					for (ITask task : tasks) {
						task.setPriority(tp.getPriority());
						if (transferObject.isFromList() && transferObject.getAdhocRefinementParentTaskId().isEmpty()) {
							task.commit();
						}
					}
				}

				return scriptingActionObject;

			}

		} catch (RuntimeException | EvitaWebException ex) {
			LOGGER.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return null;
	}

	@Override
	public ScriptingActionObject setTaskPlanning(BpmTransferObject transferObject, TaskPlanningDialogView taskPlanningDialogView) throws RPCException {
		WebSession webSession = getWebSession(transferObject.getSubsession());

		try {
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("transferObject=" + transferObject.toString() + ", view=" + taskPlanningDialogView.toString());
			}

			TaskPlanningDialogImpl tpd = BpmHelperForCSB.mappingTaskPlanningDialog(taskPlanningDialogView);
			IBasicAction action = null;
			ScriptingBase scripting = null;

			ITask currentTask;

			boolean hasScriptingBeenExecuted = false;

			List<ITask> tasks = new ArrayList<ITask>();

			currentTask = null;
			for (String taskId : transferObject.getTaskIds()) {
				if (!transferObject.getAdhocRefinementParentTaskId().isEmpty()) {
					currentTask = BpmHelperForCSB.getRefinementAdhocTask(taskId, transferObject.getAdhocRefinementParentTaskId(), transferObject.getOpenerTabSession(), webSession);
				} else {
					currentTask = BpmHelperForCSB.getTask(taskId, webSession, transferObject.getOpenerTabSession());
				}
				if (currentTask != null) {
					tasks.add(currentTask);

					if (!transferObject.isFromList()) {
						TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(currentTask, webSession);
						TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, webSession);

						if (taskScripting != null) {
							if (taskMaskComponent != null) {
								taskMaskComponent.store(transferObject.getControls());
							}

							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug("before onTaskPlanned for taskId= " + taskId + ", dlg=" + tpd);
							}
							scripting = taskScripting;
							action = taskScripting.onScheduled(tpd, taskMaskComponent);
							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug("after onTaskPlanned for taskId= " + taskId + ", dlg=" + tpd);
							}

							hasScriptingBeenExecuted = true;
						}
					}
				}
			}

			if (transferObject.isFromList() && webSession.getGlobalScripting() != null) {

				InformationObject informationObject = transferObject.getParentObject();
				scripting = webSession.getGlobalScripting();

				String infoObjectId = null;
				String selectedNode = null;

				if (informationObject != null) {
					infoObjectId = informationObject.getId();
					selectedNode = informationObject.getSelectedNode();
				}

				IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, webSession);

				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("before onTaskPlanned for tasks= " + Arrays.toString(transferObject.getTaskIds().toArray()) + ", infoObjectId=" + infoObjectId + ", nodeId=" + selectedNode + ",dlg="
							+ tpd);
				}
				action = webSession.getGlobalScripting().onTaskScheduled(tasks, parentObject, selectedNode, tpd);
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("after onTaskPlanned for tasks= " + Arrays.toString(transferObject.getTaskIds().toArray()) + ", infoObjectId=" + infoObjectId + ", nodeId=" + selectedNode + ",dlg="
							+ tpd);
				}

				hasScriptingBeenExecuted = true;
			}

			if (action == null || !ScriptingHelper.isStopFurtherAction(action)) {
				for (ITask task : tasks) {
					BpmHelperForCSB.fillTaskPlanningTask(tpd, task);
					if (transferObject.isFromList() && transferObject.getAdhocRefinementParentTaskId().isEmpty()) {
						task.commit();
					}
				}
			}

			if (!hasScriptingBeenExecuted) {
				return null;
			}

			return BpmScriptingHelper.getScriptingActionObject(transferObject, webSession, scripting, action);
		} catch (RuntimeException | EvitaWebException ex) {
			LOGGER.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return null;
	}

	@Override
	public ScriptingActionObject setTaskReminder(BpmTransferObject transferObject, ReminderDialogView reminderDialogView) throws RPCException {
		WebSession webSession = getWebSession(transferObject.getSubsession());

		try {
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("transferObject=" + transferObject.toString() + ", view=" + reminderDialogView.toString());
			}

			TaskSuspendDialogImpl reminderDialog = new TaskSuspendDialogImpl();

			reminderDialog.setReason(reminderDialogView.getReminderReason());
			reminderDialog.setReminderDate(reminderDialogView.getReminderDate());
			reminderDialog.setMarkAsOccured(reminderDialogView.isMarkedAsOccured());
			
			IBasicAction action = null;
			ScriptingBase scripting = null;

			switch (reminderDialogView.getResumeCheckbox().getCheckedState()) {
				case CHECKED:
					((DialogCheckBox) reminderDialog.getResumeCheckBox()).setState(IDialogCheckBox.CheckBoxState.CHECKED);
					break;
				case UNCHECKED:
					((DialogCheckBox) reminderDialog.getResumeCheckBox()).setState(IDialogCheckBox.CheckBoxState.UNCHECKED);
					break;
				case INDETERMINATE:
					((DialogCheckBox) reminderDialog.getResumeCheckBox()).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
					break;
				default:
					break;
			}
			
			ITask currentTask;

			boolean hasScriptingBeenExecuted = false;

			List<ITask> tasks = new ArrayList<ITask>();

			currentTask = null;
			for (String taskId : transferObject.getTaskIds()) {
				
				if (!transferObject.getAdhocRefinementParentTaskId().isEmpty()) {
					currentTask = BpmHelperForCSB.getRefinementAdhocTask(taskId, transferObject.getAdhocRefinementParentTaskId(), transferObject.getOpenerTabSession(), webSession);
				} else {
					currentTask = BpmHelperForCSB.getTask(taskId, webSession, transferObject.getOpenerTabSession());
				}

				if (currentTask != null) {
					tasks.add(currentTask);

					if (!transferObject.isFromList()) {
						TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(currentTask, webSession);
						TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, webSession);

						if (taskScripting != null) {
							if (taskMaskComponent != null) {
								taskMaskComponent.store(transferObject.getControls());
							}

							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug("before onTaskSuspended for taskId= " + taskId + ", dlg=" + reminderDialog);
							}
							scripting = taskScripting;
							action = taskScripting.onSuspended(reminderDialog, taskMaskComponent);
							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug("after onTaskSuspended for taskId= " + taskId + ", dlg=" + reminderDialog);
							}
							hasScriptingBeenExecuted = true;
						}
					}
				}
			}

			if (transferObject.isFromList() && webSession.getGlobalScripting() != null) {

				InformationObject informationObject = transferObject.getParentObject();

				String infoObjectId = null;
				String selectedNode = null;

				if (informationObject != null) {
					infoObjectId = informationObject.getId();
					selectedNode = informationObject.getSelectedNode();
				}

				IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, webSession);

				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("before onTaskPlanned for tasks= " + Arrays.toString(transferObject.getTaskIds().toArray()) + ", infoObjectId=" + infoObjectId + ", nodeId=" + selectedNode + ",dlg="
							+ reminderDialog);
				}

				action = webSession.getGlobalScripting().onTaskSuspended(tasks, parentObject, selectedNode, reminderDialog);

				scripting = webSession.getGlobalScripting();

				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("after onTaskPlanned for tasks= " + Arrays.toString(transferObject.getTaskIds().toArray()) + ", infoObjectId=" + infoObjectId + ", nodeId=" + selectedNode + ",dlg="
							+ reminderDialog);
				}

				hasScriptingBeenExecuted = true;
			}

			if (action == null || !ScriptingHelper.isStopFurtherAction(action)) {
				for (ITask task : tasks) {
					if(((DialogCheckBox) reminderDialog.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
						if (reminderDialog.getReminderDate() != null) {
							Calendar cal = Calendar.getInstance();
							cal.setTime(reminderDialog.getReminderDate());
							cal.set(Calendar.MILLISECOND, 0);
							task.setReminderDate(cal.getTime());
						}

						if (reminderDialog.getReason() != null) {
							task.setReminderInfo(reminderDialog.getReason());
						}
					}

					if (reminderDialog.isMarkAsOccured()) {
						task.setReminderStatus(ReminderStatus.OCCURRED);
					} else {
						if(((DialogCheckBox) reminderDialog.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
							task.setReminderStatus(ReminderStatus.ACTIVE);
						} else if(((DialogCheckBox) reminderDialog.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED) {
							task.setReminderStatus(ReminderStatus.NOT_ACTIVE);
						}
					}

					if (transferObject.isFromList() && transferObject.getAdhocRefinementParentTaskId().isEmpty()) {
						task.commit();
					}
				}
			}

			if (!hasScriptingBeenExecuted) {
				return null;
			}

			return BpmScriptingHelper.getScriptingActionObject(transferObject, webSession, scripting, action);
		} catch (RuntimeException | EvitaWebException ex) {
			LOGGER.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return null;
	}

	@Override
	public ScriptingActionObject setTasksAsSeen(BpmTransferObject transferObject, boolean seen) throws RPCException {
		WebSession webSession = getWebSession(transferObject.getSubsession());

		try {
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("transferObject=" + transferObject.toString());
			}

			TaskSeenImpl taskSeen = new TaskSeenImpl();
			taskSeen.setSeen(seen);
			
			ScriptingBase scripting = null;
			IBasicAction action = null;

			List<ITask> tasks = new ArrayList<ITask>();
			boolean hasScriptingBeenExecuted = false;

			for (String taskId : transferObject.getTaskIds()) {
				ITask task = BpmHelperForCSB.getTask(taskId, webSession, transferObject.getOpenerTabSession());
				TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, webSession);
				TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, webSession);

				if(task != null) {
					tasks.add(task);
					if (!transferObject.isFromList()) {
						 
						if (taskScripting != null) {
							if (taskMaskComponent != null) {
								taskMaskComponent.store(transferObject.getControls());
							}
	
							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug("before onTaskSeen for taskId= " + taskId + ", taskSeen=" + taskSeen);
							}
							
							scripting = taskScripting;
							action = taskScripting.onSeen(taskSeen, taskMaskComponent);
							
							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug("after onTaskSeen for taskId= " + taskId + ", taskSeen=" + taskSeen);
							}
							
							hasScriptingBeenExecuted = true;
						}
					}
				}
			}

			if (transferObject.isFromList() && webSession.getGlobalScripting() != null) {
				scripting = webSession.getGlobalScripting();
				InformationObject informationObject = transferObject.getParentObject();

				String infoObjectId = null;
				String selectedNode = null;

				if (informationObject != null) {
					infoObjectId = informationObject.getId();
					selectedNode = informationObject.getSelectedNode();
				}

				IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, webSession);

				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("before onTaskSeen for tasks= " + Arrays.toString(transferObject.getTaskIds().toArray()) + ", infoObjectId=" + infoObjectId + ", nodeId=" + selectedNode + ",taskSeen=" + taskSeen);
				}
				
				action = webSession.getGlobalScripting().onTaskSeen(tasks, parentObject, selectedNode, taskSeen);
				
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("after onTaskSeen for tasks= " + Arrays.toString(transferObject.getTaskIds().toArray()) + ", infoObjectId=" + infoObjectId + ", nodeId=" + selectedNode + ",taskSeen=" + taskSeen);
				}
				
				hasScriptingBeenExecuted = true;
			}
			
			if (action == null || !ScriptingHelper.isStopFurtherAction(action)) {
				for (ITask task : tasks) {
					task.setSeen(taskSeen.isSeen());
					if (transferObject.isFromList()) {
						task.commit();
					}
				}
			}
			
			if (!hasScriptingBeenExecuted) {
				return null;
			}

			return BpmScriptingHelper.getScriptingActionObject(transferObject, webSession, scripting, action);
		} catch (RuntimeException | EvitaWebException ex) {
			LOGGER.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return null;
	}

	@Override
	public void setWorkbasketAccessibleBy(String workbasketId, Collection<String> userIds, Collection<String> roleIds, String subsession) throws RPCException {

		WebSession webSession = getWebSession(subsession);

		try {
			IWorkbasket workbasket = webSession.getDoxisServer().getBpmWfService().getWorkbasket(workbasketId);

			if (workbasket != null) {
				ISession session = webSession.getDMSSession().getSession();
				IWorkbasket modifiableWorkbasket = workbasket.getModifiableCopy(session);

				Set<? extends IOrgaElement> accessibleBy = modifiableWorkbasket.getAccessibleBy();
				Set<IOrgaElement> newAccessibleBy = new HashSet<IOrgaElement>();

				String id;

				for (IOrgaElement orgaElement : accessibleBy) {
					id = orgaElement.getID();
					if (userIds.contains(id)) {
						newAccessibleBy.add(orgaElement);
						userIds.remove(id);
					} else if (roleIds.contains(id)) {
						newAccessibleBy.add(orgaElement);
						roleIds.remove(id);
					}
				}

				IUser user;
				IRole role;
				for (String userId : userIds) {
					user = webSession.getDMSSession().getDocumentServer().getUser(session, userId);
					if (user != null) {
						newAccessibleBy.add(user);
					}
				}

				for (String roleId : roleIds) {
					role = webSession.getDMSSession().getDocumentServer().getRole(session, roleId);
					if (role != null) {
						newAccessibleBy.add(role);
					}
				}

				modifiableWorkbasket.setAccessibleBy(newAccessibleBy);
				modifiableWorkbasket.commit();
			}

		} catch (RuntimeException ex) {
			LOGGER.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}
	}

	@Override
	public ScriptingActionObject skipTasks(BpmTransferObject transferObject) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		WebSession webSession = getWebSession(transferObject.getSubsession());

		ScriptingActionObject scriptingActionObject = null;
		ScriptingActionObject scriptingActionObjectOnSkipped = null;

		try {
			ITask task;
			List<ITask> skippableTasks = new LinkedList<ITask>();
			for (String taskId : transferObject.getTaskIds()) {
				task = BpmHelperForCSB.getTask(taskId, webSession, transferObject.getOpenerTabSession());
				if (!BpmRightsHelper.checkSkipTaskWithServerCall(task, webSession)) {
					throw new RPCException(webSession.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
				}
				skippableTasks.add(task);
			}

			scriptingActionObject = BpmScriptingHelper.executeScriptingOnSkip(webSession, transferObject, skippableTasks);

			if (scriptingActionObject == null || !scriptingActionObject.getScriptingActionView().isStopFurtherAction()) {
				for (ITask skippableTask : skippableTasks) {
					skippableTask.skip();
				}
				scriptingActionObjectOnSkipped = BpmScriptingHelper.executeScriptingOnSkipped(webSession, transferObject, skippableTasks);
				if (scriptingActionObjectOnSkipped != null) {
					scriptingActionObject = scriptingActionObjectOnSkipped;
				}
			}

		} catch (RuntimeException | EvitaWebException ex) {
			LOGGER.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return scriptingActionObject;
	}

}

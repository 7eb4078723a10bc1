package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IInformationObjectLinks;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.WorkbasketActionOnAssign;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.cube.client.navigationbar.workflow.CSBWorkbasketDelegateObject;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.dialogs.starttask.StartCCProcessDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrestartprocess.TaskRestartProcessInstanceDialogView;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.client.workflow.task.TaskMetadata;
import com.sytavia.cube.client.workflow.workbasket.contextmenu.CSBWorkbasketNotificationState;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmRightsHelper;
import com.sytavia.cube.server.workflow.bpm.BpmScriptingHelper;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskDialogObjectMapper;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import org.apache.log4j.Logger;

/**
 * BpmService callback implementation
 */
public class BpmServiceImpl extends RemoteServiceServlet implements BpmService, ICubeService {

	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

	@Override
	public StartCCProcessDialogView startCCProcessInstance(StartCCProcessDialogView dialogView, String subsessionId,
			String tabSession) throws RPCException {
		WebSession session = getWebSession(subsessionId);

		try {
			IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
			IProcessInstance processInstance = bpmService
					.createProcessInstanceObject(bpmService.getProcessType(dialogView.getProcessTypeId()));

			IInformationObjectLinks links = processInstance.findInformationObjectLinks();
			links.addInformationObject(dialogView.getMainInformationObject());

			processInstance.setMainInformationObjectID(dialogView.getMainInformationObject());
			processInstance.setSubject(dialogView.getTaskSubjectText());

			IReceivers receivers = BpmHelperForCSB.getReceiver(dialogView.getSelectedToReceivers(), session);

			ITask rootTask = processInstance.getLoadedRootTask();
			rootTask.setUserInfo(dialogView.getInfoText());
			rootTask.getTaskDefinition().setName(dialogView.getTaskName());
			rootTask.setReceivers(receivers);
			rootTask.setSubject(dialogView.getTaskSubjectText());

			// reminder
			if (dialogView.getReminderDate() != null) {
				Calendar reminderDateCalendar = Calendar.getInstance();
				reminderDateCalendar.setTime(dialogView.getReminderDate());
				// Milliseconds are cleared so the stored reminder time falls on a whole second.
				reminderDateCalendar.set(Calendar.MILLISECOND, 0);
				rootTask.setReminderDate(reminderDateCalendar.getTime());
				rootTask.setReminderStatus(ReminderStatus.ACTIVE);
				rootTask.setReminderInfo(dialogView.getInfoText());
			}

			// The process instance is committed before global scripting runs, so the script gets a
			// root task that is already saved, and its ID is set on the dialog afterwards.
			processInstance.commit();

			if (session.getGlobalScripting() != null) {

				IInformationObject infoObject = BpmHelperForCSB.getDocumentOrFolderFromTabCache(session, tabSession,
						dialogView.getMainInformationObject());

				TaskDialogObjectMapper taskDialogObjectMapper = new TaskDialogObjectMapper(session, tabSession);

				// A dialog that allows the reminder option is reported to scripting as a suspend
				// operation; every other dialog is reported as FYI.
				GlobalScripting.FYITaskOperationType type = dialogView.isReminderOptionPossible()
						? GlobalScripting.FYITaskOperationType.Suspend
						: GlobalScripting.FYITaskOperationType.FYI;

				taskDialogObjectMapper.createAndSetScriptingAction(null,
						session.getGlobalScripting().onFYITaskCommitted(infoObject, rootTask, type), dialogView);
			}

			dialogView.setCreatedTaskId(rootTask.getID());

			return dialogView;

		} catch (RuntimeException | EvitaWebException exception) {
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(session, exception);
			// throwRPCException is expected to throw, so this return only satisfies the compiler.
			return null;
		}

	}

	@Override
	public RatingItem tempDeleteRating(String taskId, String ratingId, String tabSession, String subsessionId)
			throws RPCException {

		WebSession session = getWebSession(subsessionId);

		IInformationObject infObj = null;

		try {

			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(session, taskId);

			// Without a task session object the rating target is looked up in the ratings tab
			// cache of the given tab session; when neither source has it, null is returned.
			if (taskSessionObject == null) {
				infObj = DMSServiceImpl.getCachedObjectForRatingsTab(tabSession, session, taskId);
			} else {
				infObj = taskSessionObject.getTask();
			}

			if (infObj == null) {
				return null;
			} else {
				return RatingsHelper.tempDeleteRating(infObj, ratingId, session);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}

	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public CommentItem tempSaveComment(String taskId, String subsessionId, CommentItem comment) throws RPCException {
		WebSession session = getWebSession(subsessionId);

		try {
			CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, taskId);
			// When no task session object exists for the ID, a helper raises an error for the
			// client; the trailing null return is reached only if that helper does not throw.
			if (null != taskObject) {
				return BluelineHelper.updateCommentItem(session,
						taskObject.getTask().getProcessInstance().getCommentItems(), comment);
			} else {
				BpmHelperForCSB.createCubeTaskObjectException(session);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}

	@Override
	public RatingItem tempSaveRating(String taskId, String tabSession, String subsessionId, RatingItem ratingItem)
			throws RPCException {
		WebSession session = getWebSession(subsessionId);

		ITask infObj = null;

		try {
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(session, taskId);

			if (taskSessionObject == null) {
				// The cached object is cast to ITask, so an object of another type in the ratings
				// tab cache raises a ClassCastException, which the catch below turns into an RPC
				// error.
				infObj = (ITask) DMSServiceImpl.getCachedObjectForRatingsTab(tabSession, session, taskId);
			} else {
				infObj = taskSessionObject.getTask();
			}

			// Unlike tempDeleteRating, a missing object is an error here and does not produce a
			// null result.
			if (infObj == null) {
				String errMsgTemplate = session.getLocalization().getLocaleString("ERR_UNEXPECTED");

				// info object can not be null
				throw new RPCException(errMsgTemplate);
			} else {
				return RatingsHelper.tempSaveRating(ratingItem, infObj, session);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}

	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public TaskClientObject toggleLock(String selectedTaskId, String subsession, String openerTabSession,
			TaskClientObject transferObject) throws RPCException {

		WebSession session = getWebSession(subsession);
		try {
			CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, selectedTaskId);
			if (null != taskObject) {
				TaskLockingStatus lockingStatus = BpmHelperForCSB.getTaskLockingStatus(session, taskObject.getTask());
				TaskScripting scripting = taskObject.getScripting();
				IBasicAction action = null;
				if (null != scripting) {
					TaskMaskComponent component = BpmHelperForCSB.getTaskMaskComponent(selectedTaskId, session);
					action = scripting.onToggleExclusive(lockingStatus.isLocked(), component);

					// A script that stops further action ends the call here: the lock state is
					// neither changed nor refreshed, and only the scripting action is returned to
					// the client.
					if (ScriptingHelper.isStopFurtherAction(action)) {
						transferObject
								.setScriptingAction(
										CubeHelper.getScriptingActionObject(session, openerTabSession, scripting, action));
						return transferObject;
					}
				}

				// Toggle rule: a lock held by the current user is released; in every other case a
				// lock is requested, and the resulting status comes from the lock call itself.
				if (lockingStatus.isLockedByMe()) {
					BpmHelperForCSB.unlockProcessInstance(taskObject.getTask(), session);
					// After unlocking, the status is read again so the client sees the server's
					// current lock state rather than an assumed one.
					lockingStatus = BpmHelperForCSB.getTaskLockingStatus(session, taskObject.getTask());
				} else {
					lockingStatus = BpmHelperForCSB.lockProcessInstance(taskObject.getTask(), session);
				}

				transferObject.setLockingStatus(lockingStatus);
				// A script action that did not stop processing is still passed to the client after
				// the lock change.
				if (action != null) {
					transferObject.setScriptingAction(
							CubeHelper.getScriptingActionObject(session, openerTabSession, scripting, action));
				}

				BpmHelperForCSB.updateTaskMetadata(transferObject, taskObject, openerTabSession);
				return transferObject;
			} else {
				BpmHelperForCSB.createCubeTaskObjectException(session);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return null;
	}

	@Override
	public String unlockAndClear(String taskId, String subsession, String openerTabSession) throws RPCException {

		String taskId2Update = null;
		WebSession session = getWebSession(subsession);
		try {
			taskId2Update = BpmHelperForCSB.unlockAndClearImpl(taskId, openerTabSession, session);

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return taskId2Update;
	}

	@Override
	public CommentItem updateComment(String taskId, String subsession, String commentText) throws RPCException {

		WebSession session = getWebSession(subsession);

		try {

			CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, taskId);
			if (null != taskObject) {

				return BluelineHelper.getUpdatedCommentItem(session,
						taskObject.getTask().getProcessInstance().getCommentItems(), commentText);

			} else {
				BpmHelperForCSB.createCubeTaskObjectException(session);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}

	@Override
	public void updateNotificationStateForWorkbasket(String workbasketId, CSBWorkbasketNotificationState notification,
			String subsession) throws RPCException {

		WebSession session = getWebSession(subsession);

		try {

			INotificationSubscription notificationSubscription = session.getDoxisServer().getDocumentServer()
					.getNotificationSubscription(session.getDoxisServer().getSession(), NotificationType.WORKBASKET,
							notification.getId());

			IWorkbasket workbasket = session.getDoxisServer().getBpmWfService().getWorkbasket(workbasketId);

			// The subscription state is toggled: a selected notification is unregistered for this
			// workbasket and an unselected one is registered.
			if (notification.isSelected()) {
				notificationSubscription.unregisterWorkbasket(workbasket);
			} else {
				notificationSubscription.registerWorkbasket(workbasket);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
	}

	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public TaskClientObject updateTaskClientObject(TaskClientObject transferObject, String subsession)
			throws RPCException {
		WebSession session = getWebSession(subsession);

		try {
			CubeTaskObject taskSession = CubeTaskObject.getTaskSessionObject(session, transferObject.getId());
			// The task session object is used without a null check, so an unknown task ID ends as
			// a RuntimeException that is reported as an RPC error.
			InformationObjectHelper.fillTaskTransferObject(session, transferObject, taskSession.getTask(), -1,
					IBasicConfiguration.Context.TASK);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return transferObject;
	}

	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public TaskClientObject updateTaskClientObjectAfterPiSave(TaskClientObject transferObject, String subsession,
			String openerTabSession) throws RPCException {
		WebSession session = getWebSession(subsession);

		try {
			ITask task = CubeTaskObject.getTaskSessionObject(session, transferObject.getId()).getTask();
			// task.refresh() below reloads the task from the server, so the dirty flag must be
			// read first; once refreshed, the task no longer reports whether the user had unsaved
			// edits, and the restore block would be skipped.
			boolean isTaskDirty = task.isDirty();

			// task.refresh() discards unsaved changes of the task and its process instance,
			// therefore these values are buffered in local variables and restored afterwards

			IInformationObjectLinks links = task.getProcessInstance().findInformationObjectLinks();
			// Despite the name, this list holds the target document IDs of the process instance
			// links as they were before the refresh, including links added in the session and not
			// yet saved.
			List<String> modificationDates = new LinkedList<>();
			for (ILink link : links.getLinks()) {
				modificationDates.add(link.getTargetDocumentId());
			}

			Integer percentDone = task.getPercentageDone();
			int priority = task.getPriority();
			Date reminderDate = task.getReminderDate();
			String reminderInfo = task.getReminderInfo();
			ReminderStatus reminderStatus = task.getReminderStatus();

			Date scheduledStartDate = task.getScheduledStartDate();
			Date scheduledEndDate = task.getScheduledEndDate();

			task.refresh();

			// Buffered values are written back only when the task had unsaved changes; a clean
			// task keeps the freshly loaded state, so a save made elsewhere is not overwritten
			// with stale values.
			if (isTaskDirty) {
				Set<String> setLinks = new HashSet<>();
				for (ILink link : links.getLinks()) {
					setLinks.add(link.getTargetDocumentId());
				}

				// Only IDs missing after the refresh are re-added, so a link that survived the
				// refresh is not added twice. Example: before refresh {A, B, C}, after refresh {A,
				// B}; only C is added again.
				for (String dateModification : modificationDates) {
					if (!setLinks.contains(dateModification)) {
						links.addInformationObject(dateModification);

					}
				}

				// The fields restored here must match the fields buffered above; a task field
				// changed in the client but not listed in both places is lost on refresh.
				task.setPercentageDone(percentDone);
				task.setPriority(priority);
				task.setReminderDate(reminderDate);
				task.setReminderInfo(reminderInfo);
				task.setReminderStatus(reminderStatus);
				task.setScheduledStartDate(scheduledStartDate);
				task.setScheduledEndDate(scheduledEndDate);

			}
			InformationObjectHelper.fillTaskTransferObject(session, transferObject, task, -1,
					IBasicConfiguration.Context.TASK);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return transferObject;
	}

	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public TaskMetadata updateTaskMetadata(TaskClientObject transferObject, String subsession, String openerTabSession)
			throws RPCException {

		WebSession session = getWebSession(subsession);
		try {
			CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, transferObject.getId());
			if (null != taskObject) {
				BpmHelperForCSB.updateTaskMetadata(transferObject, taskObject, openerTabSession);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		// The metadata is returned even when no task session object exists, in which case it is
		// returned as the client sent it.
		return transferObject.getMetadata();
	}

	@Override
	public void updateTaskStateOnOpenExternalLink(String selectedTaskId, String subsession, boolean forceLock)
			throws RPCException {
		WebSession session = getWebSession(subsession);
		try {
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(session, selectedTaskId);
			ITask task = taskSessionObject.getTask();
			// Locking, accepting and marking as seen are done before the task is added to the most
			// recently used list.
			BpmHelperForCSB.handleLockAcceptSeen(taskSessionObject, forceLock, session);

			// add history entry
			FavoriteHelper.addTask2MRUList(session, task);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception in updateTaskStateOnOpenExternalLink", e);
			ExceptionHandler.throwRPCException(session, e);
		}
	}

	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public String updateWordBasketDelegate(String workbasketid, CSBWorkbasketDelegateObject delegateObject,
			String subsessionId) throws RPCException {
		WebSession session = getWebSession(subsessionId);
		try {
			IBpmService service = session.getWorkflowSessionCSB().getWorkflowService();

			IWorkbasket workbasket = service.getWorkbasket(workbasketid);

			// Forwarding must name a receiver; this check runs before the modifiable copy is made,
			// so a rejected request leaves the workbasket unchanged.
			if (delegateObject.isForwardActive() && delegateObject.getForwardReceiver() == null) {
				throw new EvitaWebException(Intl.getLocaleString(session.getLocalization(), "ERR_RECIPIENT_NO_SET"));
			}

			// Setters are called on the modifiable copy bound to the DMS session, and the change
			// takes effect only through commit() on that copy.
			workbasket = workbasket.getModifiableCopy(session.getDMSSession().getSession());
			// Turning forwarding off clears both the assign action and, when no receiver is sent,
			// the assign receivers, so no stale delegation target remains.
			workbasket.setActionOnAssign(
					delegateObject.isForwardActive() ? WorkbasketActionOnAssign.DELEGATE : null);

			IReceivers receiver = null;
			if (delegateObject.getForwardReceiver() != null) {
				receiver = BpmHelperForCSB.getReceiver(delegateObject.getForwardReceiver(), session);
			}
			workbasket.setActionOnAssignReceivers(receiver);
			workbasket.commit();

			// Null means no forward receiver is set; otherwise the display name of the receiver's
			// workbasket is returned for the client to show.
			if (receiver == null) {
				return null;
			}
			return DisplayNameHelper.getDisplayName(session, receiver.getWorkbasket());

		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}

	@Override
	public TaskRestartProcessInstanceDialogView getRestartProcessInstanceInformation(BpmTransferObject transferObject)
			throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		WebSession session = getWebSession(transferObject.getSubsession());
		TaskRestartProcessInstanceDialogView dialogView = new TaskRestartProcessInstanceDialogView();

		try {
			// Only the first task ID of the transfer object is used; an empty list fails here and
			// is reported as an RPC error.
			ITask task = BpmHelperForCSB.getTask((String) transferObject.getTaskIds().get(0), session,
					transferObject.getOpenerTabSession());
			ITask rootTask = task.getProcessInstance().findRootTask();
			ISession isession = session.getDMSSession().getSession();

			// Check restart process available
			TaskLockingStatus lockingStatus = BpmHelperForCSB.getTaskLockingStatus(session, rootTask);
			boolean canRestartProcess = BpmRightsHelper.canRestartProcess(lockingStatus, rootTask, isession, session);

			if (canRestartProcess) {
				// Initialize restart process instance dialog information
				BpmHelperForCSB.initializeRestartProcessInstanceInformation(session, transferObject, rootTask,
						dialogView);
				BpmScriptingHelper.executeScriptingOnInitializeRestartProcessInstanceInformation(session, task,
						task.getID(), transferObject, dialogView);
				BpmHelperForCSB.logBpmDialogInformation(dialogView);
			} else {
				// When a restart is not allowed, the dialog is returned with an error entry and
				// without restart data, and no exception is thrown.
				dialogView.getErrors().getErrors().add(
						Intl.getLocaleString(session.getLocalization(), "TXT_ERR_TASK_RESTART_PROCESS_NOT_POSSIBLE"));
			}

		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return dialogView;
	}

	@Override
	public TaskRestartProcessInstanceDialogView restartProcessInstance(BpmTransferObject transferObject,
			TaskRestartProcessInstanceDialogView dialogView) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		WebSession session = getWebSession(transferObject.getSubsession());
		try {
			ITask task = BpmHelperForCSB.getTask((String) transferObject.getTaskIds().get(0), session,
					transferObject.getOpenerTabSession());
			ITask rootTask = task.getProcessInstance().findRootTask();

			BpmScriptingHelper.executeScriptingOnExecuteRestartProcessInstance(session, task, task.getID(),
					transferObject, dialogView);

			// The restart runs unless the scripting set an action that stops further processing;
			// with no scripting action, the restart always runs.
			if ((dialogView.getScriptingAction() == null)
					|| (!dialogView.getScriptingAction().getScriptingActionView().isStopFurtherAction())) {

				// Execute restart process instance
				BpmHelperForCSB.executeRestartProcessInstance(session, rootTask, dialogView);
				BpmHelperForCSB.logBpmDialogInformation(dialogView);

			}

		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return dialogView;
	}

	@Override
	public void removeRefinementTaskFromCache(String objectId, String subsession) throws RPCException {
		WebSession webSession = getWebSession(subsession);
		webSession.getCache().removeRefinementTask(objectId);
	}
}

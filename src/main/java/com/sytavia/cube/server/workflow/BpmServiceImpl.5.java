package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.OrgaElementType;
import com.sytavia.blueline.bpm.IBpmDatabase;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.WorkbasketActionOnAssign;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.INotificationSubscriptionQuery;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.blueline.security.IAccessIdentifierSource;
import com.sytavia.cube.client.navigationbar.workflow.CSBWorkbasketDelegateObject;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskjumpto.TaskJumpToDialogView;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.workbasket.contextmenu.CSBWorkbasketNotificationState;
import com.sytavia.cube.client.workflow.workbasket.contextmenu.CSBWorkbasketState;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmScriptingHelper;
import com.sytavia.cube.server.workflow.bpm.TaskPlanningCheck;
import com.sytavia.cubeHelper.client.objects.BaseObjectComparator;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskJumpToDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogImpl;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.log4j.Logger;

/**
 * RPC service for the workflow (BPM) functions of the web client.
 */
public class BpmServiceImpl extends RemoteServiceServlet implements BpmService, ICubeService
{
	/** logger. */
	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

	@Override
	public ReminderDialogView getTaskReminderDialogInformation(BpmTransferObject transferObject) throws RPCException
	{
		ReminderDialogView reminderInformation = new ReminderDialogView();
		WebSession session = getWebSession(transferObject.getSubsession());
		try
		{
			if (LOGGER.isTraceEnabled())
			{
				LOGGER.trace("transferObject=" + transferObject.toString());
			}
			TaskSuspendDialogImpl dialogPlanningInformation = null;
			List<ITask> tasks = new ArrayList<ITask>();
			TaskPlanningCheck checkPlanning = new TaskPlanningCheck();
			// The check is set to compare reminders when the dialog is updated for several tasks.
			checkPlanning.setCheckReminder(true);
			for (String taskId : transferObject.getTaskIds())
			{
				// A non-empty adhoc refinement parent ID means the IDs name refinement adhoc
				// tasks, which are looked up under that parent.
				ITask task = (!transferObject.getAdhocRefinementParentTaskId().isEmpty()) ? 
				    BpmHelperForCSB.getRefinementAdhocTask(taskId,transferObject.getAdhocRefinementParentTaskId(), 
																			transferObject.getOpenerTabSession(), session)
				   : BpmHelperForCSB.getTask(taskId, session, transferObject.getOpenerTabSession());
				// IDs that resolve to no task are skipped and not passed to scripting.
				if (task != null)
				{
					// The first task found fills the dialog; each further task only updates it, so
					// the values shown reflect the whole selection.
					if (dialogPlanningInformation == null)
					{
						dialogPlanningInformation = new TaskSuspendDialogImpl();
						BpmHelperForCSB.fillTaskReminderDialogInitial(task, dialogPlanningInformation);
					} else
					{
						BpmHelperForCSB.fillTaskReminderDialogUpdate(dialogPlanningInformation, task, checkPlanning);
					}
					tasks.add(task);
				}
			}

			ScriptingActionObject scriptingActionObject = BpmScriptingHelper.executeScriptingForGetTaskReminderDialogInformation(
							session, transferObject, tasks, dialogPlanningInformation);
			
			reminderInformation.setDialogVisible(dialogPlanningInformation.isVisible());
			reminderInformation.setReminderDate(dialogPlanningInformation.getReminderDate());
			reminderInformation.setReminderReason(dialogPlanningInformation.getReason());
			reminderInformation.setMarkAsOccured(dialogPlanningInformation.isMarkAsOccured());
			reminderInformation.setReasonVisible(dialogPlanningInformation.isReasonVisible());

			// A reminder marked as occurred always shows the resume checkbox as checked; otherwise
			// its state is copied from the server dialog.
			if (dialogPlanningInformation.isMarkAsOccured())
			{
				reminderInformation.getResumeCheckbox().setCheckedState(CheckBoxState.State.CHECKED);
			} else
			{
				BpmHelperForCSB.fillClientCheckbox(dialogPlanningInformation.getResumeCheckBox(),reminderInformation.getResumeCheckbox());
			}

			// The scripting action is set only when scripting returned one.
			if (scriptingActionObject != null)
			{
				reminderInformation.setScriptingAction(scriptingActionObject);
			}

			if (LOGGER.isTraceEnabled())
			{
				LOGGER.trace("returned ReminderDialogView=" + reminderInformation.toString());
			}
		} catch (RuntimeException | EvitaWebException exception)
		{
			LOGGER.error("Exception created in service", exception);
			// Errors are logged and turned into an RPC exception for the client.
			ExceptionHandler.throwRPCException(session, exception);
		}
		return reminderInformation;
	}

    @Override
	public InformationTransferObjects getUpdatedInformationTransferObjects(List<InformationTransferObject> transferObjects, String subsession) throws RPCException
    {
    	WebSession session = getWebSession(subsession);
    	InformationTransferObjects updatedObjects = new InformationTransferObjects();
    	
    	try
    	{
    		// Objects that are not TaskClientObject are ignored.
    		for(InformationTransferObject object : transferObjects)
    		{
    			if(object instanceof TaskClientObject)
    			{
    				TaskClientObject task = (TaskClientObject)object;
    				String id = task.getId();

    				ITask iTask = null;
    				// Only tasks already held in the session are refreshed; others are left out of
    				// the result.
    				CubeTaskObject cubeTask = CubeTaskObject.getTaskSessionObject(session, task.getId());
    					
    				if (cubeTask != null && cubeTask.getTask() != null)
					{
    					iTask = cubeTask.getTask();
    				}
    				
    				if(iTask != null)
    				{
    					// The object is put under its ID and then filled in place with the current
    					// task data.
    					updatedObjects.put(id, task);
    					
    					// The value -1 is passed as given to the fill helper.
    					InformationObjectHelper.fillTaskTransferObject(session, task, iTask, -1, IBasicConfiguration.Context.TASK);
    				}
    			}
    		}
    	} catch (RuntimeException | EvitaWebException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(session, exception);
		}
    	
    	return updatedObjects;
    }
		
    public WebSession getWebSession(String subSession) throws RPCException
	{
		// The web session is resolved from the current request and the client's subsession ID,
		// then checked for validity before use.
		WebSession session = WebSession.getWebSession(getThreadLocalRequest(), subSession);

		WebSession.checkWebSessionValidity(session, false);

		return session;
	}

	@Override
	public Collection<String> getWorkbasketAccessibleBy(String workbasketId, String subsession, String formId)
			throws RPCException
	{
		WebSession session = getWebSession(subsession);
		Set<String> selectedUsers = new HashSet<String>();
		try
		{

			IWorkbasket workbasket = session.getDoxisServer().getBpmWfService().getWorkbasket(workbasketId);
			IUser workbasketUser = null;
			if (workbasket != null)
			{
				// Each orga element that can access the workbasket is added by its unique ID; the
				// set drops duplicates.
				for (IOrgaElement element : workbasket.getAccessibleBy())
				{
					selectedUsers.add(OrganizationCache.getUniqueId((IAccessIdentifierSource) element, session));
				}
				// Only a workbasket owned by a user gets the selection list below; group or other
				// owners leave it unset.
				if ((workbasket.getAssociatedOrgaElement() != null)
						&& (OrgaElementType.USER.equals(workbasket.getAssociatedOrgaElement().getOrgaElementType())))
				{
					workbasketUser = (IUser) workbasket.getAssociatedOrgaElement();
				}
			}

			if (workbasketUser != null)
			{
				List<String> possibleOrga = new ArrayList<String>();
				for (Map.Entry<String, IUser> entry : session.getOrganizationCache().getUsers().entrySet())
				{
					// The owner is left out, so the form offers every other cached user.
					if (!entry.getKey().equals(workbasketUser.getID()))
					{
						possibleOrga.add(entry.getKey());
					}
				}
				// The list is cached per form ID for later selection in that form.
				session.getCache().addPossibleOrgaSelection(formId, possibleOrga);
			}
		} catch (RuntimeException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(session, exception);
		}

		return selectedUsers;
	}

	@Override
	public CSBWorkbasketDelegateObject getWorkBasketDelegate(String workbasketId, String subsession) throws RPCException
	{
		WebSession webSession = getWebSession(subsession);
		try
		{
			CSBWorkbasketDelegateObject object = new CSBWorkbasketDelegateObject();
			IBpmService service = webSession.getWorkflowSessionCSB().getWorkflowService();
			IWorkbasket workbasket = service.getWorkbasket(workbasketId);
			// Forwarding is active only when the workbasket delegates on assign.
			object.setForwardActive(workbasket.getActionOnAssign() == WorkbasketActionOnAssign.DELEGATE);
			object.setForwardReceiver(BpmHelperForCSB.getTaskReceiver(workbasket.getActionOnAssignReceivers(), webSession));

			List<String> databases = new LinkedList<String>();
			// No allowed BPM databases gives an empty list to the receiver lookup.
			if (workbasket.getAllowedBpmDatabases() != null)
			{
				for (IBpmDatabase db : workbasket.getAllowedBpmDatabases())
				{
					databases.add(db.getDatabaseID());
				}

			}
			object.setPossibleForwardReceivers(BpmHelperForCSB.getPossibleReceiversForDatabaseIds(databases, service, webSession));

			return object;
		} catch (RuntimeException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(webSession, exception);
		}
		// Reached only after the exception handler returns.
		return null;
	}

	@Override
	public CrossVector<WorkBasketObject> getWorkBaskets(String subsession) throws RPCException
	{
		WebSession webSession = getWebSession(subsession);
		try
		{
			return webSession.getWorkflowSessionCSB().getWorkBaskets(true, true);
		} catch (RuntimeException | EvitaWebException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(webSession, exception);
			// An empty list is returned after the exception has been handled.
			return new CrossVector<WorkBasketObject>();
		}
	}

	@Override
	public CSBWorkbasketState getWorkbasketState(String workbasketId, String subsession) throws RPCException
	{
		WebSession webSession = getWebSession(subsession);
		try
		{
			DoxisServer doxisServer = webSession.getDoxisServer();
			IWorkbasket workbasket = doxisServer.getBpmWfService().getWorkbasket(workbasketId);
			boolean allowSharing = doxisServer.getDocumentServer().getSecurityManager()
					.hasRight(doxisServer.getSession(), workbasket, 4L);

			CSBWorkbasketState state = new CSBWorkbasketState();
			state.setOpenShareAllowed(allowSharing);

			boolean allowManagingDelegates = doxisServer.getDocumentServer().getSecurityManager()
					.hasRight(doxisServer.getSession(), workbasket, 8L);

			// Notification subscriptions are loaded only with the second right; without it the
			// list stays empty.
			if (allowManagingDelegates)
			{
				INotificationSubscriptionQuery query = doxisServer.getDocumentServer()
						.createNotificationSubscriptionQuery(doxisServer.getSession());
				query.setNotificationType(NotificationType.WORKBASKET);
				INotificationSubscription[] subscriptions = query.execute();
				if (subscriptions != null && subscriptions.length > 0)
				{
					for (INotificationSubscription subscription : subscriptions)
					{
						// Subscriptions without query details are skipped.
						if (subscription.getQuerySubscriptionDetails() != null)
						{
							// A subscription counts as delegated when this workbasket is among its
							// receiver workbaskets.
							boolean delegated = ArrayUtils.contains(subscription.getQuerySubscriptionDetails()
									.getReceiverWorkbasketIDs(), workbasketId);

							CSBWorkbasketNotificationState notificationState = new CSBWorkbasketNotificationState(
									subscription.getID(), subscription.getName(), delegated);
							state.getNotificationStates().add(notificationState);
						}
					}
					// Sorted so the client gets a stable order.
					Collections.sort(state.getNotificationStates(), BaseObjectComparator.get());
				}
			}

			state.setCanManageDelegate(allowManagingDelegates);
			return state;
		} catch (RuntimeException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(webSession, exception);
		}
		return null;
	}

	@Override
	public Map<ProcessInstanceOpenerType, Boolean> hasProcessTypes(List<ProcessInstanceOpenerType> types, String subsession)
			throws RPCException
	{
		WebSession webSession = getWebSession(subsession);
		Map<ProcessInstanceOpenerType, Boolean> result = new HashMap<ProcessInstanceOpenerType, Boolean>();

		try
		{
			IBpmService service = webSession.getWorkflowSessionCSB().getWorkflowService();
			ISession session = webSession.getDMSSession().getSession();
			// The process types are fetched once and reused for every opener type.
			List processTypes = service.getProcessTypes();
			for (ProcessInstanceOpenerType type : types)
			{
				LOGGER.debug("check rights for process types for opener type: " + type.name());
				// An opener type maps to true when at least one process type passes the rights
				// check for it.
				boolean hasProcessTypes = !BpmHelperForCSB.getProcessTypesForRights(
						webSession.getDMSSession().getSecurityManager(), processTypes, session, type).isEmpty();
				result.put(type, hasProcessTypes);
				LOGGER.debug("process types for " + type.name() + " exist: " + hasProcessTypes);
			}
		} catch (RuntimeException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(webSession, exception);
		}
		return result;
	}

	@Override
	public boolean hasSubtaskPlanningState(String taskId, String subSession, String openerTabSession) throws RPCException
	{
		WebSession webSession = getWebSession(subSession);
		try
		{
			return BpmHelperForCSB.getTask(taskId, webSession,openerTabSession).hasDisabledAdhocSubTasks();
		} catch (RuntimeException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(webSession, exception);
		}
		return false;
	}

	@Override
	public boolean ifTaskExists(String taskId, String openerTabSession, String subSession) throws RPCException
	{
		WebSession webSession = getWebSession(subSession);
		try
		{
			// Throws when the task cannot be viewed, which reaches the client as an RPC exception;
			// the result is then always true.
			BluelineHelper.checkInstanceRightsForViewing(webSession, taskId, 
														 BpmHelperForCSB.getTask(taskId, webSession, null));
			return true;
		} catch (RuntimeException | EvitaWebException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(webSession, exception);
		}
		return false;
	}

	@Override
	public boolean isTaskDirty(String subsession, String taskId) throws RPCException
	{
		WebSession webSession = getWebSession(subsession);
		try
		{
			CubeTaskObject cubeTask = CubeTaskObject.getTaskSessionObject(webSession, taskId);
			// A task not held in the session counts as not dirty.
			if(cubeTask == null)
				return false;
			else
			{
				return cubeTask.getTask().isDirty();
			}
		} catch (RuntimeException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(webSession, exception);
		}
		// Reached only after the exception handler returns; the task then counts as dirty.
		return true;
	}

	@Override
	public TaskJumpToDialogView jumpTo(TaskJumpToDialogView taskJumpToDialogView, BpmTransferObject transferObject) throws RPCException
	{
		if (LOGGER.isTraceEnabled())
		{
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		WebSession webSession = getWebSession(transferObject.getSubsession());
		try
		{
			ITask task = BpmHelperForCSB.getTask(taskJumpToDialogView.getId(), webSession,transferObject.getOpenerTabSession());
			ITaskDefinition taskDefinition = null;
			IReceivers receivers = null;

			String information = taskJumpToDialogView.getInfoText();

			if (taskJumpToDialogView.getSelectedDefinition() != null)
			{
				// The definition is matched by ID against the task's current jump targets; if
				// nothing matches, taskDefinition stays null.
				for (ITaskDefinition def : task.getJumpToTaskDefinitions())
				{
					if (def.getID().equals(taskJumpToDialogView.getSelectedDefinition().getTaskDefinitionId()))
					{
						taskDefinition = def;
						// The receiver picked in the dialog is used only when the definition has
						// no fixed receivers.
						if (def.getReceivers() == null && taskJumpToDialogView.getSelectedReceiver() != null)
						{
							receivers = BpmHelperForCSB.getReceiver(taskJumpToDialogView.getSelectedReceiver(), webSession);
						} else
						{
							receivers = def.getReceivers();
						}
					}
				}
			}
			TaskScripting scripting = BpmHelperForCSB.getTaskScripting(task, webSession);
			TaskMaskComponent mask = BpmHelperForCSB.getTaskMaskComponent(task.getID(), webSession);
			IBasicAction scriptingBasicAction = null;

			TaskJumpToDialogImpl taskJumpToDialog = new TaskJumpToDialogImpl();
			// Scripting comes from the task's own scripting when the call starts from an open
			// task, and from the session's global scripting when it starts from a list.
			boolean hasScripting = (!transferObject.isFromList() && scripting != null)
					|| (transferObject.isFromList() && webSession.getGlobalScripting() != null);
			if (hasScripting)
			{
				taskJumpToDialog.setInformation(taskJumpToDialogView.getInfoText());
				taskJumpToDialog.setJumpToTaskDefinitions(task.getJumpToTaskDefinitions());
				taskJumpToDialog.setVisible(taskJumpToDialogView.isDialogVisible());
				taskJumpToDialog.setSelectedJumptToTaskDefinition(taskDefinition);
				taskJumpToDialog.setSelectedReceiver(receivers);
			}

			if (!transferObject.isFromList() && scripting != null)
			{
				// The client's control values are stored in the mask first, so the script sees
				// what the user entered.
				if (mask != null)
				{
					mask.store(transferObject.getControls());
				}
				scriptingBasicAction = scripting.onJumpedTo(taskJumpToDialog, mask);
			} else if (transferObject.isFromList() && webSession.getGlobalScripting() != null)
			{
				InformationObject client = transferObject.getParentObject();
				String node = null;
				if (client != null)
				{
					node = client.getSelectedNode();
				}
				IInformationObject object = BpmHelperForCSB.getParentInformationObject(client, webSession);
				scriptingBasicAction = webSession.getGlobalScripting().onTaskJumpedTo(task, object, node, taskJumpToDialog);
			}

			// After the script ran, the dialog object holds the values to use, so a script may
			// change the info text, target definition and receiver before the jump.
			if (hasScripting)
			{
				information = taskJumpToDialog.getInformation();
				taskDefinition = taskJumpToDialog.getSelectedJumpToTaskDefinition();
				receivers = taskJumpToDialog.getSelectedReceiver();
				taskJumpToDialogView.setScriptingAction(
						BpmScriptingHelper.getScriptingActionObject(transferObject, webSession,
												BpmScriptingHelper.getSourceScripting(transferObject, webSession, scripting), 
												scriptingBasicAction));
			}

			// The jump runs only when no script returned an action, or the returned action does
			// not ask to stop further processing, so a script can cancel the jump.
			if (scriptingBasicAction == null || !ScriptingHelper.isStopFurtherAction(scriptingBasicAction))
			{
				IWorkbasket receiver = null;
				// A workbasket is passed only when the chosen definition has no receivers of its
				// own; otherwise the jump uses the definition's receivers and receiver stays null.
				if (taskDefinition.getReceivers() == null && receivers != null)
				{
					receiver = receivers.getWorkbasket();
				}
				task.jumpTo(taskDefinition, receiver, information);
			}
		} catch (RuntimeException | EvitaWebException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(webSession, exception);
		}
		return taskJumpToDialogView;
	}

}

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
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.ITaskDefinitionSettings;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.TaskDefinitionMetaDataSelection;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.workflow.dialogs.taskjumpto.TaskJumpToDefinition;
import com.sytavia.cube.client.workflow.dialogs.taskjumpto.TaskJumpToDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.AssignReceiverSuggestions;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.DecisionDefinition;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.server.common.feed.TaskFeedEntries;
import com.sytavia.cube.server.workflow.bpm.BpmRightsHelper;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.workflow.dialogs.TaskJumpToDialogImpl;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.cube.client.objects.ProcessInstanceOpener;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialogView;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.starttask.StartCCProcessDialogView;
import com.sytavia.cube.client.workflow.dialogs.tasksendcc.TaskSendCcDialogView;
import com.sytavia.cube.client.workflow.objects.ProcessTypeBPM;
import com.sytavia.cube.client.workflow.task.RefinementOrigin;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.common.SortingHelper;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskDialogObjectMapper;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSendCopyDialogForNotExecutableTasksImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSendCopyDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogForNotExecutableTasksImpl;
import java.util.Calendar;
import java.util.Collections;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDialogView;
import com.sytavia.cube.client.workflow.task.TaskMetadata;
import com.sytavia.cube.server.workflow.bpm.TaskPlanningCheck;
import com.sytavia.evITAWeb.workflow.dialogs.TaskCompleteDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPlanningDialogImpl;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.OrgaElementType;
import com.sytavia.blueline.bpm.IBpmDatabase;
import com.sytavia.blueline.bpm.WorkbasketActionOnAssign;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.INotificationSubscriptionQuery;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.blueline.security.IAccessIdentifierSource;
import com.sytavia.cube.client.navigationbar.workflow.CSBWorkbasketDelegateObject;
import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderDialogView;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.contextmenu.CSBWorkbasketNotificationState;
import com.sytavia.cube.client.workflow.workbasket.contextmenu.CSBWorkbasketState;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cubeHelper.client.objects.BaseObjectComparator;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogImpl;
import org.apache.commons.lang3.ArrayUtils;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.bpm.IWorkbasketContentViewDefinition;
import com.sytavia.blueline.bpm.WorkbasketContentSearchRangeUnit;
import com.sytavia.blueline.bpm.WorkbasketContentViewFilterView;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterObject;
import com.sytavia.cube.server.common.ResultListFilterMapper;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cube.server.workflow.bpm.ProcessInstanceProperties;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.workflow.dialogs.TaskDefineReceiverDialogImpl;
import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;
import java.util.TreeMap;
import java.util.UUID;
import com.sytavia.blueline.IInformationObjectLinks;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPriorityImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSeenImpl;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.blueline.ILink;
import com.sytavia.cube.client.workflow.dialogs.taskrestartprocess.TaskRestartProcessInstanceDialogView;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import java.util.Date;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.cube.client.workflow.dialogs.taskrecall.TaskRecallDialogView;
import com.sytavia.cube.client.workflow.objects.DMNModeler;
import com.sytavia.cube.client.workflow.task.AutoOpenClientObject;
import com.sytavia.cube.client.workflow.task.AutoOpenClientQueue;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.database.FeedSettingMapper;
import com.sytavia.cube.server.workflow.bpm.DmnDefinitionProxyUtil;
import com.sytavia.cube.server.workflow.bpm.TaskAutoOpenQueue;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import java.net.MalformedURLException;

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

	/**
	 * Enables the disabled ad hoc subtasks of the refinement task cached in the session under the
	 * client object's task id, and returns the same client object with a refreshed, sorted subtask
	 * map. Global scripting, when configured, hears about the activation first through
	 * onTaskRefinementActivated. Its action is attached to the client object, and a
	 * stop-further-action result leaves the subtasks disabled and the client's subtask map as it
	 * was. Failures are logged and handed to ExceptionHandler.throwRPCException with the web
	 * session.
	 */
	@Override
	public TaskRefinementClientObject activateAdHocSubtasks(TaskRefinementClientObject task, String bpmSubsession, String subsession) throws RPCException {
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
			// basicAction stays null when there is no global scripting or the hook returns
			// nothing, so in both cases the subtasks are enabled.
			if (basicAction == null || !ScriptingHelper.isStopFurtherAction(basicAction)) {
				BpmHelperForCSB.enableAdHocSubtasks(refinementTask, webSession, task);
				// The map is rebuilt from the refinement task's loaded ad hoc definitions after
				// sorting, so the client sees the new enabled state in the helper's order.
				task.setAdHocSubtasks(BpmHelperForCSB.fillAdHocTasksClient(BpmHelperForCSB.sortAdHocTasks(refinementTask.getLoadedAdhocSubTaskDefinitions()), webSession));
			}
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return task;
	}

	/**
	 * Uses the same scripting gate as activateAdHocSubtasks, but enables the disabled ad hoc
	 * subtasks of every loaded task in the refinement task's process instance, not only those of
	 * the refinement task itself. It does not rebuild the client object's subtask map, so the
	 * returned object changes only by the scripting action, if one was attached.
	 */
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
				// The raw double cast lets the loaded task collection be iterated as ITask; tasks
				// without disabled ad hoc subtasks are passed over.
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

	/**
	 * Links archived information objects, given by id, to a task open in this session. The objects
	 * are loaded at their exact version and checked against the task's object class restrictions;
	 * only objects that pass are collected, and only when the check succeeds are they handed to
	 * the helper. A failed check adds a localized invalid-operation message to the client object's
	 * errors instead of throwing. A task with no session object is reported through
	 * createCubeTaskObjectException.
	 */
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
				final boolean objectsAreValid = ObjectClassRestrictionHelper.checkAndFillTargetInformationObjects(cubeTaskObject,
						webSession.getDMSSession().getDocumentServer().getInformationObjectsByIDs(webSession.getDMSSession().getSession(), informationObjectIds, VersionIdentifier.EXACT_VERSION, 1, false),
						relevantInformationObjects);
				if (objectsAreValid) {
					// The helper's scripting action is attached even when it is null, replacing
					// whatever action the client object carried.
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

	/**
	 * Adds one ad hoc subtask, described by the dialog view, to the cached refinement task, then
	 * rebuilds the client object's subtask map from the sorted loaded definitions.
	 */
	@Override
	public TaskRefinementClientObject addNewAdHocTask(TaskRefinementClientObject task, TaskRefinementDialogView refinementTaskDialog, String tabSession, String subsession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		try {
			final ITask refinementTask = webSession.getCache().getRefinementTask(task.getTaskId());
			// The workflow type is switched to DEPENDENCY before any subtask is added, and it is
			// not reset if adding fails afterwards.
			refinementTask.setWorkflowType(WorkflowType.DEPENDENCY);
			BpmHelperForCSB.addNewAdHocTask(refinementTask, refinementTaskDialog, webSession);
			task.setAdHocSubtasks(BpmHelperForCSB.fillAdHocTasksClient(BpmHelperForCSB.sortAdHocTasks(refinementTask.getLoadedAdhocSubTaskDefinitions()), webSession));
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return task;
	}

	/**
	 * Batch form of addNewAdHocTask: switches the refinement task to DEPENDENCY once, adds each
	 * dialog view in list order, and rebuilds the client subtask map once at the end. An empty
	 * list still sets the workflow type and refreshes the map. If an add fails part-way, the
	 * subtasks added before it remain on the cached refinement task.
	 */
	@Override
	public TaskRefinementClientObject addNewAdHocTasks(TaskRefinementClientObject task, List<TaskRefinementDialogView> refinementTaskDialog, String tabSession, String subsession)
			throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		try {
			final ITask refinementTask = webSession.getCache().getRefinementTask(task.getTaskId());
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

	/**
	 * Assigns one or more tasks to the receiver chosen in the reassign dialog. It works out the
	 * receivers the dialog may choose from, stores the mask of the first task when that task is
	 * open, runs assign scripting on a core dialog object, validates the mask, and assigns only
	 * when the receiver check passes. Mask validation errors are mapped into the task client
	 * object and the dialog is returned normally. Other failures are logged together with the
	 * dialog's info text and receivers before conversion.
	 */
	@Override
	public TaskReassignDialogView assign(BpmTransferObject transferObject, TaskReassignDialogView dialog) throws RPCException {
		if (BpmServiceImpl.LOGGER.isTraceEnabled()) {
			BpmServiceImpl.LOGGER.trace("transferObject=" + transferObject.toString());
		}
		final String subsession = transferObject.getSubsession();
		final String bpmSubsession = transferObject.getTabSession();
		// get current webSession
		final WebSession webSession = getWebSession(subsession);
		// The task client object from the dialog collects validation errors and receives the
		// refreshed metadata.
		final TaskClientObject task = dialog.getTaskClientObject();

		try {
			final Set<IReceivers> possibleReceivers = new HashSet<IReceivers>();
			// without receivers from the dialog all receivers allowed for assign are possible
			if (dialog.getToReceivers().isEmpty()) {
				// Example: a dialog with no To receivers for tasks t1 and t2 accepts whatever
				// getAllowedReceiversForAssign returns for both; a dialog listing R1 and R2
				// narrows the set to those two converted receivers.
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
			// Task ids are read from the dialog, not from the transfer object; ids that do not
			// resolve are dropped, so the list can be shorter than the dialog's id list.
			for (final String taskId : dialog.getTaskIds()) {
				final ITask task2Assign = BpmHelperForCSB.getTask(taskId, webSession, transferObject.getOpenerTabSession());
				if (task2Assign != null) {
					tasks.add(task2Assign);
				}
			}
			CubeTaskObject cubeTaskObject = null;
			// lookup task in session
			cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, tasks.get(0).getID());
			// At least one dialog task id must resolve, since the first task's id is used for the
			// lookup. Only that first task's mask is stored; masks of further tasks are not
			// touched.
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

			// Descriptors are updated before the assign check, so they change even when
			// isAssignPossible is false or the receiver check fails.
			BpmHelperForCSB.updateTaskDescriptors(cubeTaskObject, task);

			// isAssignPossible decides from the dialog alone whether anything is assigned; when it
			// is false the dialog is returned after scripting and validation, without assigning
			// and without an error.
			if (BpmHelperForCSB.isAssignPossible(dialog)) {
				// check if receiver is allowed
				boolean selectedReceiverCheckOK = false;
				// The receiver passes if it was in the original possible set, or else if the core
				// dialog, as scripting left it, contains its own selected receiver. Example: a
				// script that adds R3 to the possible receivers and selects it lets R3 pass
				// although the client never offered R3.
				if (!assignAllowedBySelectedReceiver) {
					// check again with the receivers of the core dialog
					if (BpmHelperForCSB.isAssignAllowedBySelectedReceiver(taskDialog.getPossibleReceivers(), taskDialog.getSelectedReceiver())) {
						selectedReceiverCheckOK = true;
					}
				} else {
					selectedReceiverCheckOK = true;
				}
				if (selectedReceiverCheckOK) {
					// The assignment happens first, then the task metadata is refreshed for the
					// BPM tab, then the dialog is logged.
					BpmHelperForCSB.handleTaskAssign(webSession, tasks, taskDialog, dialog);
					BpmHelperForCSB.updateTaskMetadata(task, cubeTaskObject, bpmSubsession);
					BpmHelperForCSB.logBpmDialogInformation(dialog);
				} else {
					throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_PREDEF_RCVR_1"));
				}
			}
		} catch (final QueryValidationException qve) {
			// This branch comes before the general one, so mask validation problems reach the
			// client in the task's error list rather than as an RPC exception.
			BpmServiceImpl.LOGGER.error("Exception in assign", qve);
			MaskValidator.mapValidationError(qve, task.getErrors());
		} catch (RuntimeException | EvitaWebException e) {
			BpmServiceImpl.LOGGER.error("Exception created in service", e);
			// The extra log line holds the selected receiver's display name, or an empty string
			// when none is selected, and the CC receiver names appended without separators.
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
		// Commit works only on a task that has a session object: the posted controls are stored in
		// its mask, onCommit scripting may stop the save, the mask is validated, and the whole
		// process instance is committed. Both scripting hooks run only for the DEFAULT transfer
		// action; any other transfer action saves without onCommit and onCommitted.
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
				// With a stop result from onCommit the metadata is still refreshed, so the client
				// sees the state scripting left, but nothing is validated or committed.
				if( scripting != null && BpmTransferObject.BpmTransferAction.DEFAULT.equals( transferObject.getTransferAction() )) {
					final IBasicAction basicAction = scripting.onCommit(cubeTaskObject.getTaskMaskComponent());
					if (basicAction != null) {
						task.setScriptingAction(BpmScriptingHelper.getScriptingActionObject(transferObject, webSession, scripting, basicAction));
					}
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
						// The startup receiver checks use the process type's active definition;
						// with no process type or no active definition they are skipped and the
						// root task commits as it is.
						final IProcessDefinition processDefinition = cubeTaskObject.getTask().getProcessInstance().getProcessType().getActiveProcessDefinition();
						if (processDefinition != null) {
							// A missing startup receiver is reported as a localized error on the
							// client object and the method returns without committing, leaving the
							// local task and its session object in place for another attempt.
							if (cubeTaskObject.getTask().getProcessInstance().getCreationModifier().getStartupReceivers() == null && processDefinition.isStartupReceiverForCreateNecessary()) {
								task.getErrors().getErrors().add(Intl.getLocaleString(webSession.getLocalization(), "TXT_ERR_TASK_STARTUP_RECEIVER_NOT_SET"));
								return task;
							} else {
								// Startup receivers are copied onto the root task only when the
								// definition requires a root receiver and the root task has none;
								// an existing receiver is kept.
								if (processDefinition.isRootReceiverForCreateNecessary()) {
									// set Receiver
									if (cubeTaskObject.getTask().getReceivers() == null) {
										cubeTaskObject.getTask().setReceivers(cubeTaskObject.getTask().getProcessInstance().getCreationModifier().getStartupReceivers());
									}
								}
							}
						}
					}

					// The local id is read before the commit because it keys both the local task
					// map and the task session object, and both entries are removed right after.
					final String taskId = cubeTaskObject.getTaskId();
					cubeTaskObject.getTask().getProcessInstance().commit();
					LOGGER.debug("new process instance commited ["+cubeTaskObject.getTask().getProcessInstance().getID()+"]");
					// the committed task is removed from the local tasks and the task session
					webSession.getWorkflowSessionCSB().getLocalTasks().remove(taskId);
					CubeTaskObject.removeTaskSessionObject(webSession, taskId);
					// The client object is refilled from the committed task and flagged archived,
					// so the client treats the former local root task as a stored one.
					InformationObjectHelper.fillTaskTransferObject(webSession, task, cubeTaskObject.getTask(), -1, IBasicConfiguration.Context.TASK);
					task.setArchived(true);
					// Only this root task branch adds the new task to the user's recently used
					// list.
					FavoriteHelper.addTask2MRUList(webSession, cubeTaskObject.getTask());
				} else {
					// Tasks of an already stored process instance need only the commit; no local
					// map or session entry is removed.
					cubeTaskObject.getTask().getProcessInstance().commit();
					LOGGER.debug("task commited [" + cubeTaskObject.getTask().getID() + "]");
				}

				// success
				if( scripting != null && BpmTransferObject.BpmTransferAction.DEFAULT.equals( transferObject.getTransferAction() )) {
					// onCommitted runs after a successful commit; its action replaces the onCommit
					// action on the client object, and no stop request can undo the commit at this
					// point.
					final IBasicAction basicAction = scripting.onCommitted();
					if (basicAction != null) {
						task.setScriptingAction(BpmScriptingHelper.getScriptingActionObject(transferObject, webSession, scripting, basicAction));
					}
					// no need to STOP further action here!
				}
				BpmHelperForCSB.updateTaskMetadata(task, cubeTaskObject, bpmSubSession);
				// The tab title and mask are refreshed through the session object's own web
				// session, after the metadata update.
				BpmHelperForCSB.updateTaskTabTitleAndMask(cubeTaskObject.getWebSession(), cubeTaskObject);
			} else {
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

	/**
	 * Completes the first task named in the dialog; any further ids in the dialog's task list are
	 * ignored. Scripting runs through executeScriptingForComplete before validation, and a
	 * stop-further-action flag in its result skips completion while still returning the dialog. As
	 * in commit, mask validation errors go into the task client object's error list and do not
	 * fail the call.
	 */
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
			// The task is resolved in the context of the opener tab session rather than the tab of
			// the dialog.
			final ITask assignedTask = BpmHelperForCSB.getTask(taskId, webSession, openerBpmSubSession);
			// The session object may be missing; the mask is then not stored, and null is passed
			// on to validation and descriptor updates. A list sends no mask values to store.
			cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, assignedTask.getID());
			if (!transferObject.isFromList() && cubeTaskObject != null && cubeTaskObject.getTaskMaskComponent() != null) {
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

			// A null scripting object means no scripting produced an action, so completion goes
			// ahead.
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
		// Each id is resolved, its non-executable task deleted and its process instance committed
		// at once, so tasks handled before a failure stay deleted. Only runtime exceptions are
		// caught.
		try {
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

	/**
	 * Applies one dialog view's changes to an ad hoc subtask of the cached refinement task and
	 * rebuilds the client subtask map from the sorted loaded definitions. Unlike the add methods,
	 * it leaves the refinement task's workflow type as it is.
	 */
	@Override
	public TaskRefinementClientObject editAdHocTask(TaskRefinementClientObject task, TaskRefinementDialogView refinementTaskDialog, String tabSession, String subsession)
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
	 * @param tabSession
	 * 	subsession of open BPM tab
	 * @param subsession
	 * 	master session
	 * @return refinement parent dialog
	 * @throws RPCException
	 * 	a common EvitaWeb exception
	 */
	@Override
	public TaskRefinementClientObject editAdHocTasks(TaskRefinementClientObject task, List<TaskRefinementDialogView> refinementTaskDialog, String tabSession, String subsession)
			throws RPCException {
		// Each view is applied in list order; the map is rebuilt once after the last edit, and an
		// empty list only rebuilds it.
		final WebSession webSession = getWebSession(subsession);
		try {
			final ITask refinementTask = webSession.getCache().getRefinementTask(task.getTaskId());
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

	/**
	 * Sets the fetch-next flag on the tab's workbasket cache for a later hit list load to read.
	 * There is no try block, so a runtime exception here is not passed through ExceptionHandler.
	 */
	public void fetchNextHitList(final String subsession, final String tabSessionId) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		webSession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(tabSessionId).setFetchNext(true);
	}

	/**
	 * Builds the assign dialog's receiver suggestions from the user's last used receivers, keeping
	 * only those also in the allowed assign set, matched by reference id. For a single task the
	 * task's previous workbasket is offered separately when it is allowed. Null is returned for a
	 * local process instance root task, which has no stored state to suggest from.
	 */
	public AssignReceiverSuggestions getAssignReceiverSuggestions(final List<String> taskIds, final String subsession, final String tabSession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		try {
			IWorkbasket previousWorkbasket = null;
			// The previous workbasket is read only for a single task; with several tasks no
			// previous receiver is suggested.
			if (taskIds.size() == 1) {
				// No receiver suggestions for the local process instance root task.
				final CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(webSession, taskIds.get(0));
				if (taskObject != null && taskObject.isLocalProcessInstanceRootTask()) {
					return null;
				}
				final ITask task = BpmHelperForCSB.getTask(taskIds.get(0), webSession, tabSession);
				previousWorkbasket = task.getPreviousWorkbasket();
			}
			final Set<IReceivers> receivers = BpmHelperForCSB.getAllowedReceiversForAssign(taskIds, webSession, tabSession);
			final int maxSuggestions = UserPreferences.getMaxAssignReceiverSuggestion(webSession.getEvitaWebSession());
			final AssignReceiverSuggestions suggestions = new AssignReceiverSuggestions(maxSuggestions);
			final List<String> lastReceivers = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().getAssignReceiverSuggestions(webSession.getUserPreferences().getUserId());
			// The outer loop follows the stored last-receiver order, so matches are added in that
			// order; a guid matching no allowed receiver adds nothing. The preference maximum is
			// handed to the suggestion object's constructor, and this loop adds every match.
			for (final String guid : lastReceivers) {
				for (final IReceivers tempReceivers : receivers) {
					final IReceivers reciver = BpmHelperForCSB.getReceiversByWorkbasketOrDefintionId(webSession, guid);
					if (guid.equals(tempReceivers.getReceiversReferenceID())) {
						suggestions.add(BpmHelperForCSB.getTaskReceiver(reciver, webSession));
					}
				}
			}
			// The break stops at the first allowed receiver whose reference id equals the previous
			// workbasket's id, so the previous receiver is set at most once; a null previous
			// workbasket never matches.
			for (final IReceivers tempReceivers : receivers) {
				if (previousWorkbasket != null && previousWorkbasket.getID().equals(tempReceivers.getReceiversReferenceID())) {
					suggestions.setPreviousReceiver(BpmHelperForCSB.getTaskReceiverByWorkbasket(previousWorkbasket, webSession));
					break;
				}
			}
			return suggestions;
		} catch (RuntimeException | SQLException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		// Reached only if throwRPCException returns normally.
		return null;
	}

	/**
	 * Builds the comment feed elements for a task. A task open in this session is read through its
	 * session object; otherwise the task is loaded by id only when searchAlsoAssignedFeedEntries
	 * is true. With neither, an empty AdditionalElements object is returned. TaskFeedEntries
	 * receives true here, while getFeedEntries passes false.
	 */
	public AdditionalElements getComments(final String completeTaskId, final String subsession, final String tabSession, final boolean searchAlsoAssignedFeedEntries) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		AdditionalElements additionalElements = new AdditionalElements();
		try {
			final CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(webSession, completeTaskId);
			TaskFeedEntries consolidatedFeedEntries = null;
			if (taskObject != null) {
				consolidatedFeedEntries = new TaskFeedEntries(taskObject, true, webSession);
			} else if (searchAlsoAssignedFeedEntries) {
				final ITask task = BpmHelperForCSB.getTask(completeTaskId, webSession, tabSession);
				consolidatedFeedEntries = new TaskFeedEntries(task, true, webSession);
			}
			if (consolidatedFeedEntries != null) {
				additionalElements = consolidatedFeedEntries.initializeAdditionalElements();
			}
		} catch (RuntimeException | EvitaWebException | SQLException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return additionalElements;
	}

	/**
	 * Resolves an id to the id the task itself reports, with a null tab session; an unresolved
	 * task yields an empty string rather than null.
	 */
	public String getCompleteTaskId(final String taskId, final String subsession) throws RPCException {
		String completeTaskId = "";
		final WebSession webSession = getWebSession(subsession);
		try {
			ITask task = BluelineHelper.getTask(webSession, null, taskId);
			if (task != null) {
				completeTaskId = task.getID();
			}
		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return completeTaskId;
	}

	/**
	 * Delegates to the helper; the empty list is returned only if a runtime failure is converted
	 * and throwRPCException returns.
	 */
	public List<DecisionDefinition> getDecisionDefinitions(final String subsession) throws RPCException {
		List<DecisionDefinition> decisionDefinitions = new ArrayList<>();
		final WebSession webSession = getWebSession(subsession);
		try {
			decisionDefinitions = BpmHelperForCSB.getDecisionDefinitions(webSession);
		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return decisionDefinitions;
	}

	/**
	 * Lists the document templates a user may create from a task, each mapped to the ids of
	 * archive classes that accept it under the task's target restrictions. Candidates come from
	 * the task definition settings: ANY takes all server templates, USE_ROOT_TASK with no own
	 * templates falls back to the root task settings, and any other case uses the settings' own
	 * list. Candidates are filtered by the session's allowed-template map, offered to task
	 * scripting, and filtered again. Debug text collected on the way is logged in the finally
	 * block when debug logging is on.
	 */
	public Map<DocumentTemplate, List<String>> getDocumentTemplates(final String completeTaskId, final String subsession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		final Map<DocumentTemplate, List<String>> documentTemplateMap = new HashMap<>();
		final StringBuilder debugLog = new StringBuilder();
		final boolean debugMode = LOGGER.isDebugEnabled();
		try {
			final CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(webSession, completeTaskId);
			ITaskDefinitionSettings taskSettings = null;
			if (taskObject != null && taskObject.getTask() != null) {
				taskSettings = BpmHelperForCSB.getTaskDefinitionSettings(taskObject, debugLog);
				final List<IDocumentTemplate> docTemplates = new ArrayList<>();
				if (taskSettings != null) {
					List<IDocumentTemplate> settingsTemplates = taskSettings.getDocumentTemplates();
					boolean useAllTemplates = false;
					if (debugMode) {
						debugLog.append("\nTaskDefinitionSettings.getDocumentTemplateMetaDataSelection()=[").append(taskSettings.getDocumentTemplateMetaDataSelection()).append("]");
						debugLog.append("\nTaskDefinitionSettings.getDocumentTemplates()=[").append(settingsTemplates).append("]");
					}
					// Example: a task set to USE_ROOT_TASK with no templates, whose root settings
					// are LIST with templates A and B, ends with A and B as candidates; if the
					// root settings are missing altogether, every server template becomes a
					// candidate.
					if (taskSettings.getDocumentTemplateMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
						// check whether all document types should be used (i.e. ANY)
						useAllTemplates = true;
					} else if (taskSettings.getDocumentTemplateMetaDataSelection() == TaskDefinitionMetaDataSelection.USE_ROOT_TASK && (settingsTemplates == null || settingsTemplates.isEmpty())) {
						// OR check whether the root task definition settings have ANY or specific templates selected:
						final ITaskDefinitionSettings rootTaskSettings = BpmHelperForCSB.getRootTaskDefinitionSettings(taskObject, debugLog);
						if (rootTaskSettings != null) {
							if (debugMode) {
								debugLog.append("\nRootTaskDefinitionSettings.getDocumentTemplateMetaDataSelection()=[").append(rootTaskSettings.getDocumentTemplateMetaDataSelection()).append("]");
							}
							if (rootTaskSettings.getDocumentTemplateMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
								useAllTemplates = true;
							} else if (rootTaskSettings.getDocumentTemplateMetaDataSelection() == TaskDefinitionMetaDataSelection.LIST) {
								// A root selection that is neither ANY nor LIST leaves
								// settingsTemplates as the task's own null or empty list, so no
								// candidate remains before scripting.
								settingsTemplates = rootTaskSettings.getDocumentTemplates();
								if (debugMode) {
									debugLog.append("\nRootTaskDefinitionSettings.getDocumentTemplates()=[").append(settingsTemplates).append("]");
								}
							}
						} else {
							// no process root task definition settings / task definition settings
							// --> all document templates should be selectable
							useAllTemplates = true;
						}
					}
					if (useAllTemplates) {
						// Arrays.asList wraps the server's array in a fixed-size list, which the
						// loop below only reads.
						final List<IDocumentTemplate> temp = Arrays.asList(webSession.getDMSSession().getDocumentServer().getDocumentTemplates(webSession.getDMSSession().getSession()));
						settingsTemplates = temp;
						if (debugMode) {
							debugLog.append("\nUsing all DocumentTemplates()=[").append(settingsTemplates).append("]");
						}
					}
					if (settingsTemplates != null && !settingsTemplates.isEmpty()) {
						for (final IDocumentTemplate template : settingsTemplates) {
							// check whether the document template is restricted to certain bluelinean users, roles or groups.
							final Boolean allowed = webSession.getAllowedDocumentTemplates().get(template.getGUID());
							if (allowed != null && allowed) {
								docTemplates.add(template);
							} else {
								debugLog.append("\nSkipping document template [" + template + "]");
							}
						}
					}
					// Scripting receives the filtered ArrayList itself, so whatever it leaves in
					// that list is what the second filter sees.
					if (taskObject.getScripting() != null) {
						debugLog.append("\nBefore scripting document templates()=[").append(docTemplates).append("]");
						taskObject.getScripting().onSelectDocumentTemplates(docTemplates);
						debugLog.append("\nAfter scripting document templates()=[").append(docTemplates).append("]");
					}
					if (docTemplates != null && !docTemplates.isEmpty()) {
						for (final IDocumentTemplate template : docTemplates) {
							// check whether the document template is restricted to certain bluelinean users, roles or groups.
							final Boolean allowed = webSession.getAllowedDocumentTemplates().get(template.getGUID());
							// The allowed check is repeated for entries scripting may have put
							// into the list; an unallowed entry is skipped and noted in the debug
							// text.
							if (allowed != null && allowed) {
								final DocumentTemplate docTemp = new DocumentTemplate();
								docTemp.setDisplayName(template.getDisplayString(webSession.getDMSSession().getSession()));
								docTemp.setGuid(template.getGUID());

								final List<String> archiveClassesIds = new ArrayList<>();
								// The server's archive classes are fetched and restricted again
								// for every allowed template; an empty id list means no allowed
								// archive class holds that template.
								final List<IArchiveClass> archiveClasses = Arrays.asList(webSession.getDMSSession().getDocumentServer().getArchiveClasses(webSession.getDMSSession().getSession()));
								final List<IArchiveClass> allowedTargetArchiveClasses = BpmHelperForCSB.getAllowedArchiveClassesByTargetRestriction(taskObject, archiveClasses);
								for (final IArchiveClass archiveClass : allowedTargetArchiveClasses) {
									// Membership uses List.contains and therefore the template
									// objects' equals.
									if (Arrays.asList(archiveClass.getDocumentTemplates()).contains(template)) {
										archiveClassesIds.add(archiveClass.getID());
									}
								}
								documentTemplateMap.put(docTemp, archiveClassesIds);
							} else {
								debugLog.append("\nSkipping document template [" + template + "]");
							}
						}
					}
				}
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} finally {
			if (debugMode) {
				// Skip notes are appended to the builder in all modes, but the builder is written
				// to the log only here, under debug logging.
				LOGGER.debug(debugLog);
			}
		}
		return documentTemplateMap;
	}

	/**
	 * Prepares the jump-to dialog for the first task id: checks the jump right, offers the allowed
	 * workbaskets as To receivers, and converts the task's jump targets into client definitions.
	 * Scripting runs from the task for mask calls or globally for list calls, working on a
	 * TaskJumpToDialogImpl whose targets, text, visibility and preselected target then replace the
	 * defaults. A stop-further-action result leaves the view's definitions unset, while the
	 * scripting action is still returned.
	 */
	public TaskJumpToDialogView getJumpToDialogInformation(final BpmTransferObject transferObject) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		final String subsession = transferObject.getSubsession();
		final List<String> taskIds = transferObject.getTaskIds();
		final WebSession webSession = getWebSession(subsession);
		final TaskJumpToDialogView taskView = new TaskJumpToDialogView();
		// The id is set before the try block, so the returned view carries it even when later
		// steps fail.
		taskView.setId(taskIds.get(0));
		try {
			ITask task = BpmHelperForCSB.getTask(taskIds.get(0), webSession, transferObject.getOpenerTabSession());
			
			if (!BpmRightsHelper.checkJumpToWithServerCall(task, webSession)) {
				throw new RPCException(webSession.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
			}
			final List receivers = new LinkedList<>();
			taskView.setInfoText(task.getUserInfo());
			final List<IWorkbasket> workbaskets = BpmHelperForCSB.getAllowedWorkbaskets(task, webSession.getWorkflowSessionCSB().getWorkflowService());
			for (final IWorkbasket workbasket : workbaskets) {
				receivers.add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, webSession));
			}
			taskView.setToReceivers(receivers);
			List<ITaskDefinition> definitions = task.getJumpToTaskDefinitions();
			final TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, webSession);
			IBasicAction scriptingAction = null;
			ScriptingBase scripting = null;
			final TaskJumpToDialogImpl taskDialog = new TaskJumpToDialogImpl();
			// Example: a mask call on a task with scripting, or a list call with global scripting,
			// launches scripting; a list call without global scripting runs none, even if the task
			// has its own scripting.
			final boolean launchScripting = !transferObject.isFromList() && taskScripting != null || transferObject.isFromList() && webSession.getGlobalScripting() != null;
			if (launchScripting) {
				taskDialog.setInformation(taskView.getInfoText());
				// The dialog starts with all of the task's jump targets so scripting can narrow
				// them; without scripting the dialog object is left empty.
				taskDialog.setJumpToTaskDefinitions(task.getJumpToTaskDefinitions());
			}
			if (!transferObject.isFromList() && taskScripting != null) {
				final TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getID(), webSession);
				if (taskMaskComponent != null) {
					taskMaskComponent.store(transferObject.getControls());
				}
				scripting = taskScripting;
				scriptingAction = taskScripting.onJumpTo(taskDialog, taskMaskComponent);
			} else if (transferObject.isFromList() && webSession.getGlobalScripting() != null) {
				final InformationObject informationObject = transferObject.getParentObject();
				String selectedTask = null;
				if (informationObject != null) {
					selectedTask = informationObject.getSelectedNode();
				}
				final IInformationObject parentInformationObject = BpmHelperForCSB.getParentInformationObject(informationObject, webSession);
				scripting = webSession.getGlobalScripting();
				scriptingAction = webSession.getGlobalScripting().onTaskJumpTo(task, parentInformationObject, selectedTask, taskDialog);
			}
			// When no scripting ran, scriptingAction is still null and that null is passed to
			// isStopFurtherAction.
			if (!ScriptingHelper.isStopFurtherAction(scriptingAction)) {
				if (launchScripting) {
					definitions = taskDialog.getJumpToTaskDefinitions();
					taskView.setDialogVisible(taskDialog.isVisible());
					taskView.setInfoText(taskDialog.getInformation());
					taskView.setDialogVisible(taskDialog.isVisible());
					// A target preselected by scripting becomes the view's selected definition,
					// and that target's receiver becomes the selected receiver.
					if (taskDialog.getSelectedJumpToTaskDefinition() != null) {
						final ITaskDefinition selectedDefinition = taskDialog.getSelectedJumpToTaskDefinition();
						final TaskJumpToDefinition jmpDefinition = new TaskJumpToDefinition();
						jmpDefinition.setTaskDefinitionCode(selectedDefinition.getCode());
						jmpDefinition.setTaskDefinitionReceiver(BpmHelperForCSB.getTaskReceiver(selectedDefinition.getReceivers(), webSession));
						jmpDefinition.setTaskDefinitionSubject(selectedDefinition.getSubject());
						jmpDefinition.setTaskDefinitionId(selectedDefinition.getID());
						jmpDefinition.setTaskDefinitionName(selectedDefinition.getName());
						taskView.setSelectedDefinition(jmpDefinition);
						taskView.setSelectedReceiver(jmpDefinition.getTaskDefinitionReceiver());
					}
				}
				final List<TaskJumpToDefinition> jumpToDefinitions = new LinkedList<>();
				// Without scripting, definitions still holds the task's own jump targets read
				// above.
				for (final ITaskDefinition definition : definitions) {
					final TaskJumpToDefinition jumpToDefinition = new TaskJumpToDefinition();
					jumpToDefinition.setTaskDefinitionCode(definition.getCode());
					jumpToDefinition.setTaskDefinitionReceiver(BpmHelperForCSB.getTaskReceiver(definition.getReceivers(), webSession));
					jumpToDefinition.setTaskDefinitionSubject(definition.getSubject());
					jumpToDefinition.setTaskDefinitionId(definition.getID());
					jumpToDefinition.setTaskDefinitionName(definition.getName());
					jumpToDefinitions.add(jumpToDefinition);
				}
				taskView.setDefinitions(jumpToDefinitions);
			}
			if (launchScripting) {
				taskView.setScriptingAction(BpmScriptingHelper.getScriptingActionObject(transferObject, webSession, scripting, scriptingAction));
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return taskView;
	}

	/**
	 * Reports a task's locking status. When the task is not locked by this user, a task without
	 * unsaved changes is first refreshed from the server and the status is read again; a task with
	 * unsaved changes is not refreshed, so its edits survive. A task locked by this user is
	 * reported without refreshing.
	 */
	public TaskLockingStatus getLockingStatus(final String subsession, final String completeTaskId, final String tabSession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		TaskLockingStatus status = null;
		try {
			final ITask task = BpmHelperForCSB.getTask(completeTaskId, webSession, tabSession);
			status = BpmHelperForCSB.getTaskLockingStatus(webSession, task);
			if (!status.isLockedByMe()) {
				if (!task.isDirty()) {
					task.refresh(false);
				}
				status = BpmHelperForCSB.getTaskLockingStatus(webSession, task);
			}
		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return status;
	}

	/**
	 * Finds the information object linked to the task's process instance that matches the browser
	 * id, comparing document unique keys. Links are resolved with the version identifier the
	 * process type requests for referenced objects, and the first match's id is returned; no match
	 * gives an empty string. The task must be open in this session, as its session object is read
	 * without a null check.
	 */
	public String getMatchingInformationObjectId(final String completeTaskId, final String subsession, final String browserId) throws RPCException {
		String informationObjectId = "";
		final WebSession webSession = getWebSession(subsession);
		try {
			final DocumentID docID = new DocumentID(browserId);
			final String uniqueKey = docID.getUniqueKey();
			final ITask task = CubeTaskObject.getTaskSessionObject(webSession, completeTaskId).getTask();
			final VersionIdentifier vid = task.getProcessInstance().getProcessType().getReferencedInformationObjectVersionIdentifier();
			for (final IInformationObject informationObject : task.getProcessInstance().findInformationObjectLinks().resolveInformationObjects(vid, 1, false).getInformationObjects()) {
				if (informationObject.getDocumentID().getUniqueKey().equals(uniqueKey)) {
					return informationObject.getID();
				}
			}
		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return informationObjectId;
	}

	/**
	 * Lists the decisions the client can offer when completing a task. Decisions are loaded only
	 * for an archived task that may be completed under its current locking status; otherwise the
	 * list is empty. Task scripting may replace the loaded list through onPossibleDecisionsLoad
	 * before conversion. Example: an archived task with no defined decisions returns one Decision
	 * flagged as default, while a task that is not archived returns an empty list.
	 */
	public List<Decision> getPossibleDecisions(final String completeTaskId, final String subsession, final String tabSession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		final List<Decision> decisions = new ArrayList<>();
		try {
			final ITask task = BpmHelperForCSB.getTask(completeTaskId, webSession, tabSession);
			final TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, webSession);
			if (task.isArchived() && BpmRightsHelper.canBeCompleted(BpmHelperForCSB.getTaskLockingStatus(webSession, task), task, webSession.getDMSSession().getSession(), webSession)) {
				final List<IPossibleDecision> dec = task.findPossibleDecisions();
				List<IPossibleDecision> possibleDecisions = dec;
				if (taskScripting != null) {
					possibleDecisions = taskScripting.onPossibleDecisionsLoad(possibleDecisions);
				}
				for (final IPossibleDecision d : possibleDecisions) {
					decisions.add(BpmHelperForCSB.getDecision(d, webSession));
				}
				// Add a default decision for tasks that don't have any possible decisions defined
				if (decisions.isEmpty()) {
					final Decision d = new Decision();
					d.setDefaultDecision(true);
					decisions.add(d);
				}
				// Sorting uses Decision.compareTo, the same order natural ordering would give.
				decisions.sort((Decision d1, Decision d2) -> d1.compareTo(d2));
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return decisions;
	}

	/**
	 * Fills the process class selection dialog for creating a process instance from the given
	 * objects and opener type. Process types are restricted by target rights for the objects and
	 * opener, global scripting may then change that same list, and each remaining type becomes a
	 * client entry. An icon id is set only when the session has that custom icon, and entries are
	 * sorted by display name with the session-aware SortingHelper comparison.
	 */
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
			// The list is passed by reference, so whatever the scripting helper leaves in it is
			// what the dialog shows.
			BpmScriptingHelper.executeScriptingOnChooseProcessType(session, transferObject, informationObjectIds, opener, processTypesList);
			for (IProcessType type2 : processTypesList) {
				ProcessTypeBPM pType = new ProcessTypeBPM();
				pType.setId(type2.getID());
				pType.setDisplayName(type2.getDisplayString(session.getDMSSession().getSession()));
				if (session.isCustomIconExist(type2.getIconID())) {
					pType.setIconId(type2.getIconID());
				}
				dialog.getProcessTypes().add(pType);
			}

			Collections.sort(dialog.getProcessTypes(), (p1, p2) -> SortingHelper.compare(session, p1.getDisplayName(), p2.getDisplayName()) );
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return dialog;
	}

	/**
	 * Loads ratings for a task, taken from its session object when the task is open, otherwise
	 * from the object cached for the ratings tab of the opener tab session. When no task is found,
	 * an empty response for the task id is returned instead of null.
	 */
	@Override
	public RatingsResponseObject getRatings(String taskId, String openerTabSession, String subsession,
											String informationObjectHit) throws RPCException {
		WebSession session = getWebSession(subsession);
		RatingsResponseObject ratingTransportObject = null;
		try {
			CubeTaskObject cubeTask = CubeTaskObject.getTaskSessionObject(session, taskId);
			ITask task = null;
			// The session object takes precedence over the ratings tab cache.
			if (cubeTask == null) {
				// The cached object is cast to ITask, so the cache entry for this id has to be a
				// task.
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
		if (ratingTransportObject == null) {
			ratingTransportObject = new RatingsResponseObject(taskId);
		}
		return ratingTransportObject;
	}

	/**
	 * Returns the refinement data for a task from the helper with its boolean argument true;
	 * getRefinementInformationUpdate differs only by passing false.
	 */
	@Override
	public TaskRefinementClientObject getRefinementInformation(String taskId, String openerTabSession,String subsession, RefinementOrigin origin)
			throws RPCException {
		TaskRefinementClientObject refinementObject = new TaskRefinementClientObject();
		WebSession session = getWebSession(subsession);
		try {
			refinementObject = BpmHelperForCSB.getRefinementInformation(taskId, true, openerTabSession, session, origin);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return refinementObject;
	}

	/**
	 * Same as getRefinementInformation except that the helper's boolean argument is false.
	 */
	@Override
	public TaskRefinementClientObject getRefinementInformationUpdate(String taskId, String openerTabSession,
			String subsession, RefinementOrigin origin)
			throws RPCException {
		TaskRefinementClientObject refinementObject = new TaskRefinementClientObject();
		WebSession session = getWebSession(subsession);
		try {
			refinementObject = BpmHelperForCSB.getRefinementInformation(taskId, false, openerTabSession, session, origin);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return refinementObject;
	}

	/**
	 * Prepares the filing dialog for filing from a task. The response always receives the source
	 * task id, but its dialog content is filled only when the task's process instance grants the
	 * session the right value 1024L; otherwise the client gets an otherwise empty response. An
	 * action value of 11 selects the record variant; every other value, zero included, selects the
	 * document variant with the request's filing-with-data and quick-filing flags.
	 */
	@Override
	public SelectFilingEnvironmentViewResponse getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest request, String subsession) throws RPCException {
		WebSession session = getWebSession(subsession);
		SelectFilingEnvironmentViewResponse responseObj = new SelectFilingEnvironmentViewResponse();
		try {
			// check right
			final ITask task = BpmHelperForCSB.getTask(request.getSourceTaskId(), session, request.getOpenerTabSessionName());
			IProcessInstance processInstanceForTask = task.getProcessInstance();
			responseObj.setSourceTaskId(request.getSourceTaskId());
			if(processInstanceForTask != null && processInstanceForTask.hasRight(session.getDMSSession().getSession(), 1024L)) {				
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

	/**
	 * Prepares the send-copy dialog for one or more tasks. CC candidates are the workbaskets
	 * allowed for all the tasks together plus the allowed receiver definitions. Scripting then
	 * edits a TaskSendCopyDialogImpl: for mask calls each task's own scripting runs in turn, for
	 * list calls the global scripting runs once, and the dialog's text, visibility and receiver
	 * lists are copied back to the view.
	 */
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
		// Defaults before scripting: dialog shown, CC list shown, To list hidden.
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
			// With several tasks no single display name or info text applies, so both keep their
			// defaults.
			if (taskIds.size() == 1) {
				ITask task = tasks.get(0);
				dialog.setTaskDisplayName(DisplayNameHelper.getDisplayName(session, task));
				dialog.setInfoText(task.getUserInfo());
			}

			Set<IReceivers> allowedReceivers = new HashSet<>();
			// The whole task list goes to getAllowedWorkbaskets, so candidates are computed for
			// all tasks together.
			List<IWorkbasket> allowWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets(tasks, bpmService);
			for (IWorkbasket workbasket : allowWorkbaskets) {
				IReceivers workbasketReceivers = bpmService.createReceivers(workbasket);
				allowedReceivers.add(workbasketReceivers);
			}
			List<IReceivers> allowReceivers = BpmHelperForCSB.getAllowedReceiverDefinitions(session, bpmService);
			allowedReceivers.addAll(allowReceivers);
			IBasicAction action = null;
			TaskSendCopyDialogImpl sendDialog = null;
			boolean scriptingResult = false;
			ScriptingBase scriptingReference = null;

			sendDialog = new TaskSendCopyDialogImpl();
			sendDialog.setInformation(dialog.getInfoText());
			sendDialog.setVisible(dialog.isDialogVisible());
			sendDialog.setSendCopyVisible(dialog.isCcReceiversVisible());
			sendDialog.setInformationVisible(dialog.isUserInfoVisible());
			sendDialog.setPossibleReceiversForCopy(allowedReceivers);

			// Example: three tasks opened from a mask, each with scripting, call onSendFYI three
			// times on the same dialog object, each script seeing the previous one's edits; only
			// the last action and scripting object are kept.
			for (ITask task : tasks) {
				TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, session);
				TaskMaskComponent maskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getID(), session);
				if (taskScripting != null && !transferObject.isFromList()) {
					BpmHelperForCSB.logBpmDialogInformation(sendDialog);
					scriptingResult = true;
					if (maskComponent != null) {
						maskComponent.store(controls);
					}
					scriptingReference = taskScripting;
					action = taskScripting.onSendFYI(sendDialog, maskComponent);
				}
			}

			// List calls ignore task scripting; only the global hook runs, with the parent object
			// and its selected node.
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

			// A scripting object is created only when some scripting ran, and a null action from
			// that scripting is passed on as well.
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

	/**
	 * Fills the dialog for starting an FYI or reminder task on a document or folder taken from a
	 * tab cache. Allowed workbaskets of the process type's default database become the To
	 * receivers, and the subject defaults to the object's display name. In reminder mode the
	 * user's own workbasket is preselected and the reminder date is set one day ahead; otherwise
	 * the attention text is used. Global scripting, when present, edits the values through a
	 * suspend or send-copy dialog matching the mode.
	 */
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
			// A process type without a default database passes an empty database id to
			// getAllowedWorkbaskets.
			String databaseId = "";
			if (defaultDatabase != null) {
				databaseId = defaultDatabase.getDatabaseID();
			}
			IInformationObject informationObject = BpmHelperForCSB.getDocumentOrFolderFromTabCache(session, tabCacheKey, response.getMainInformationObject());
			String processSubject = DisplayNameHelper.getDisplayName(session, informationObject);
			if(processSubject!=null) {
				response.setTaskSubjectText(processSubject);
			}

			List<IWorkbasket> allowWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets(databaseId, bpmService);
			for (IWorkbasket workbasket : allowWorkbaskets) {
				allowedTargets.add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, session));
				response.getToReceivers().add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket,session));
				IReceivers workbasketReceivers = bpmService.createReceivers(workbasket);
				allowedReceivers.add(workbasketReceivers);
			}
			// The current user's own workbasket, found through the user's organisation element, is
			// the preselected target in reminder mode.
			IWorkbasket workbasket = session.getWorkflowSessionCSB().getWorkflowService()
					.getWorkbasketByAssociatedOrgaElement(session.getDoxisServer().getUser());
			if(response.isReminderOptionPossible()) {
				response.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, session));
			}
			String actionText = ""; 
			if(response.isReminderOptionPossible()) {
				// Example: a call at 14:05 on the 3rd gives a reminder at 14:05 on the 4th;
				// Calendar.add rolls over month ends, so the 31st becomes the 1st of the next
				// month.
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
			// The same localized text serves as info text and as task name.
			response.setTaskName(actionText);
			response.setTaskNameVisible(true);
			response.setTaskSubjectVisible(false);
			response.getOpenTaskCheckBox().setChecked(true);
			if (session.getGlobalScripting() != null) {
				TaskDialogObjectMapper dialogObjectMapper = new TaskDialogObjectMapper(session, tabCacheKey);

				if(response.isReminderOptionPossible()) {
					TaskSuspendDialogForNotExecutableTasksImpl dialog = new TaskSuspendDialogForNotExecutableTasksImpl();
					// The two-argument mapValues copies the response into the scripting dialog;
					// after the hook, the four-argument form copies the dialog and the action back
					// into the response.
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
			return response;
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return null;
	}

	/**
	 * Prepares the dialog for choosing the startup receiver of a process instance, through the
	 * session object of the first task id. The task's allowed workbaskets are offered, the process
	 * instance's current startup receivers are preselected when set, and scripting run by the
	 * helper may edit the dialog. The task must be open in this session, since its session object
	 * is read without a null check.
	 */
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
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(session, transferObject.getTaskIds().get(0));
			ITask task = taskSessionObject.getTask();
			com.sytavia.blueline.bpm.IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
			List<IWorkbasket> allowedWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets(task, bpmService );
			for (IWorkbasket workbasket : allowedWorkbaskets) {
				toReceivers.add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, session));
			}

			dialog.setToReceivers(toReceivers);
			final IProcessInstance processInstance = task.getProcessInstance();
			IReceivers startupReceivers = processInstance.getCreationModifier().getStartupReceivers();
			if (startupReceivers != null) {
				dialog.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiver(startupReceivers, session));
			}
			dialog.setInfoText(task.getUserInfo());
			BpmScriptingHelper.executeScriptingStartReceiverDialogInformation(session, taskSessionObject, transferObject, dialog);

			BpmHelperForCSB.logBpmDialogInformation(dialog);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return dialog;
	}

	/**
	 * Opens a task for the client and creates its session object when missing. The root task of a
	 * local, not yet stored process instance is built by getProcessInstanceRootTask. Any other
	 * task is prepared by prepareTaskForOpen while holding the session object's monitor, so
	 * concurrent open requests on the same session object are prepared one at a time.
	 */
	@Override
	public TaskClientObject getTask(String taskId, String subsession, String tabSessionName, String openerTabSession, boolean localOpen)
			throws RPCException {
		// This empty client object is what is returned if a failure is converted and
		// throwRPCException returns.
		TaskClientObject task = new TaskClientObject();
		WebSession session = getWebSession(subsession);
		CubeTaskObject bl_task;
		try {
			bl_task = CubeTaskObject.getTaskSessionObject(session, taskId);
			// A task not yet held in the session is created there, using the opener tab session for
			// the new session object.
			if (bl_task == null) {
				bl_task = CubeTaskObject.createTaskSessionObject(session, taskId, openerTabSession);
			}
			if (bl_task.isLocalProcessInstanceRootTask()) {
				task = BpmHelperForCSB.getProcessInstanceRootTask(bl_task, session);
			} else {
				synchronized (bl_task) {
					task = BpmHelperForCSB.prepareTaskForOpen(bl_task, localOpen, session, tabSessionName);
				}
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return task;
	}

	/**
	 * Returns a state per requested id. An id that does not resolve maps to a state marked
	 * unavailable; a resolved task's state is filled in the list context. A repeated id writes the
	 * same key again, so the later entry replaces the earlier one.
	 */
	@Override
	public Map<String, TaskState> getTaskBasicState(List<String> taskIds, String subsession, String openerTabSession)throws RPCException {
		WebSession session = getWebSession(subsession);
		Map<String, TaskState> stateMap = new HashMap<>();
		try {
			for (String taskId : taskIds) {
				TaskState taskState = new TaskState();
				ITask task = BpmHelperForCSB.getTask(taskId, session, openerTabSession);
				if (task == null) {
					LOGGER.debug("Task not found:[" + taskId + "]");
					taskState.setAvailable(false);
					stateMap.put(taskId, taskState);
					continue;
				}
				stateMap.put(taskId, taskState);
				InformationObjectHelper.fillTaskTransferObject(session, taskState, task, -1, IBasicConfiguration.Context.LIST);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return stateMap;
	}


	/**
	 * Builds the complete dialog for the first task id and a selected decision. The decision
	 * decides whether a receiver must be named and may restrict the choice to its allowed
	 * workbaskets; CC candidates are loaded only when the dialog will be shown. Without scripting
	 * the receiver lists are built directly. With scripting a TaskCompleteDialogImpl is filled,
	 * handed to task or global scripting, and everything it holds afterwards, including the
	 * decision and the selected receivers, is copied back to the view.
	 */
	@Override
	public com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialogView getTaskCompleteDialogInformation(final BpmTransferObject transferObject, final Decision selectedDecision,
			final boolean isDialogVisible) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		final String sessionId = transferObject.getSubsession();
		final String tabUUID = transferObject.getOpenerTabSession();
		final String taskId = transferObject.getTaskIds().get(0);
		final Map<String, String> controls = transferObject.getControls();
		final WebSession session = getWebSession(sessionId);
		final TaskCompleteDialogView taskCompleteDialogInformation = new TaskCompleteDialogView();
		final List<String> taskIdList = new LinkedList<String>();
		taskIdList.add(taskId);
		taskCompleteDialogInformation.setTaskIds(taskIdList);
		taskCompleteDialogInformation.setCcReceiversVisible(true);
		taskCompleteDialogInformation.setToReceiversVisible(true);
		taskCompleteDialogInformation.setDecision(selectedDecision);

		try {
			// The BPM service comes from the DMS session, while the receiver definitions below use
			// the workflow session's service.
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

			// A null decision or the default decision added by getPossibleDecisions needs no
			// receiver; only a real decision is looked up on the task.
			if (selectedDecision != null && !selectedDecision.isDefaultDecision()) {
				final IPossibleDecision possibleDecision = BpmHelperForCSB.getPossibleDecision(selectedDecision, task);
				receiverSpecificationNecessary = possibleDecision.isReceiverSpecificationNecessary();

				if (receiverSpecificationNecessary) {
					possibleDecisionPossibleWorkbaskets = possibleDecision.getAllowedWorkbaskets();

					// A null or empty allowed set means the decision imposes no workbasket
					// restriction.
					if (possibleDecisionPossibleWorkbaskets != null && !possibleDecisionPossibleWorkbaskets.isEmpty()) {
						restrictedToWorkbaskets = true;
					}
				}
			}

			taskCompleteDialogInformation.setReceiverSpecificationNecessary(receiverSpecificationNecessary);

			// do not override isDialogVisible if it was already set to true without reason
			taskCompleteDialogInformation.setDialogVisible(receiverSpecificationNecessary || isDialogVisible);
			taskCompleteDialogInformation.setToReceiversEnabled(receiverSpecificationNecessary);

			// Example: a decision that requires a receiver but lists no workbaskets falls back to
			// all workbaskets allowed for the task; one listing W1 and W2 keeps just those two
			// and, being restricted, also keeps roles and users out of the To list.
			if (receiverSpecificationNecessary && (possibleDecisionPossibleWorkbaskets == null || possibleDecisionPossibleWorkbaskets.isEmpty())) {
				if (possibleDecisionPossibleWorkbaskets == null) {
					possibleDecisionPossibleWorkbaskets = new HashSet<IWorkbasket>();
				}
				possibleDecisionPossibleWorkbaskets.addAll(BpmHelperForCSB.getAllowedWorkbaskets(task, bpmService));
			}

			List<IWorkbasket> ccPossibleWorkbaskets = null;
			List<IReceivers> ccPossibleReceiverDefinitions = null;

			// initialization only when the dialog needs the receivers
			if (!receiverSpecificationNecessary && !isDialogVisible) {
				// Empty lists keep the loops below valid for a hidden dialog without asking the
				// server for candidates.
				ccPossibleWorkbaskets = new ArrayList<IWorkbasket>();
				ccPossibleReceiverDefinitions = new ArrayList<IReceivers>();
			} else {
				ccPossibleWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets(task, bpmService);
				ccPossibleReceiverDefinitions = BpmHelperForCSB.getAllowedReceiverDefinitions(session, session.getWorkflowSessionCSB().getWorkflowService());
			}

			// Same rule as the other dialogs: mask calls use the task's scripting, list calls the
			// global scripting.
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

				// Receiver definitions go into the CC list in every case, and into the To list
				// only when the decision is not restricted to workbaskets.
				for (final IReceivers workflowUserOrRole : ccPossibleReceiverDefinitions) {
					ccPossibleReceiversList.add(BpmHelperForCSB.getTaskReceiver(workflowUserOrRole, session));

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

				// The sets drop duplicate receivers according to the receivers' equals and
				// hashCode.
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

				// The info text is still the view's default here, since nothing earlier in this
				// method sets it.
				taskDialog.setInformation(taskCompleteDialogInformation.getInfoText());
				taskDialog.setVisible(taskCompleteDialogInformation.isDialogVisible());
				taskDialog.setPossibleReceivers(possibleReceivers);
				taskDialog.setPossibleReceiversForCopy(possibleReceiversForCopy);

				taskDialog.setSendCopyVisible(taskCompleteDialogInformation.isCcReceiversVisible());
				taskDialog.setInformationVisible(taskCompleteDialogInformation.isUserInfoVisible());
				taskDialog.setReceiverVisible(taskCompleteDialogInformation.isToReceiversVisible());
				// The client Decision is turned back into the task's IPossibleDecision for
				// scripting; the reverse conversion follows after scripting.
				taskDialog.setDecision(BpmHelperForCSB.getPossibleDecision(taskCompleteDialogInformation.getDecision(), task));

				BpmHelperForCSB.logBpmDialogInformation(taskDialog);

				if (!transferObject.isFromList() && taskScripting != null) {
					if (taskMaskComponent != null) {
						taskMaskComponent.store(controls);
					}

					basicAction = taskScripting.onComplete(taskDialog, taskMaskComponent);
				} else if (transferObject.isFromList() && session.getGlobalScripting() != null) {
					// For list calls the mask is stored only when both a mask component and posted
					// controls exist.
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

				// CC candidates are read through
				// getPossibleReceiversForCopyAfterScriptingExecution, not the plain getter used
				// for the To receivers.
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

				// The scripting object bound to the action comes from getSourceScripting, given
				// the transfer object and the task scripting.
				scriptingActionObject = BpmScriptingHelper.getScriptingActionObject(transferObject, session, BpmScriptingHelper.getSourceScripting(transferObject, session, taskScripting),
						basicAction);

				taskCompleteDialogInformation.setScriptingAction(scriptingActionObject);
			}

			BpmHelperForCSB.logBpmDialogInformation(taskCompleteDialogInformation);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return taskCompleteDialogInformation;
	}

	/**
	 * Builds metadata for a task open in this session for the given mask id and custom dialog
	 * type; an unknown task goes to createCubeTaskObjectException, and the empty default object is
	 * returned if that returns.
	 */
	@Override
	public TaskMetadata getTaskMetadata(final String taskID, final String sessionId, final String maskID, final String customDialogType) throws RPCException {
		TaskMetadata result = new TaskMetadata();
		final WebSession session = getWebSession(sessionId);

		try {
			final CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(session, taskID);

			if (cubeTaskObject != null) {
				result = BpmHelperForCSB.generateTaskMetadata(cubeTaskObject, session, maskID, customDialogType);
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
	 * Resolves the task in the tab's context and lets the helper compute its open state from the
	 * field-task and wants-to-edit flags.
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
	 * Prepares the planning dialog for one or more tasks, or for ad hoc subtasks when a refinement
	 * parent id is set. The first resolved task seeds the dialog values; each later task is merged
	 * in through fillTaskPlanningDialogUpdate with all five checks switched on: end date,
	 * percentage done, priority, reminder and start date. Scripting then runs over the resolved
	 * tasks, and the dialog is mapped to the client view together with any scripting action.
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
					// A non-empty parent id means the ids name ad hoc subtasks of that refinement
					// task; the id must be non-null and is empty for ordinary tasks.
					task = BpmHelperForCSB.getRefinementAdhocTask(taskID, transferObject.getAdhocRefinementParentTaskId(), transferObject.getOpenerTabSession(), session);
				} else {
					task = BpmHelperForCSB.getTask(taskID, session, transferObject.getOpenerTabSession());
				}

				// Unresolved ids are skipped; if none resolves, taskPlanningImpl stays null when
				// it reaches scripting and mapping.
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
	 * Builds the reassign dialog for the given tasks. To candidates are the receivers allowed for
	 * assigning all the tasks; CC candidates are the workbaskets allowed for the tasks plus the
	 * receiver definitions. For a single task its display name, info text and previous workbasket
	 * are added, and the view records whether that workbasket is still among the To and CC
	 * candidates after scripting. Planning values are seeded from the first task and merged over
	 * the others.
	 */
	@Override
	public TaskReassignDialogView getTaskReassignDialogInformation(final BpmTransferObject transferObject, final TaskReceiver selectedReceiver) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		
		final String sessionId = transferObject.getSubsession();
		final List<String> taskIds = transferObject.getTaskIds();
		final Map<String, String> controls = transferObject.getControls();
		final WebSession session = getWebSession(sessionId);
		final TaskReassignDialogView view = new TaskReassignDialogView();
		view.setTaskIds(taskIds);
		view.setDialogVisible(true);
		view.setToReceiversVisible(true);
		view.setCcReceiversVisible(true);
		view.setAppointmentVisible(true);
		// A receiver preselected by the client is kept on the view and converted for the core
		// dialog below; after scripting the core dialog's selection replaces it.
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
			
			if (taskIds.size() == 1) {
				final ITask task = tasks.get(0);
				final String displayName = DisplayNameHelper.getDisplayName(session, task);
				
				if (displayName != null) {
					view.setTaskDisplayName(displayName);
				}
				view.setInfoText(task.getUserInfo());
				// The previous workbasket is taken only for a single task and matched against the
				// allowed workbaskets by id below.
				ccWorkbasket = task.getPreviousWorkbasket();
			}
			
			final Set<IReceivers> possibleRoles = BpmHelperForCSB.getAllowedReceiversForAssign(tasks, session);
			final Set<IWorkbasket> possibleReceiversForCopy = new HashSet<IWorkbasket>();
			possibleReceiversForCopy.addAll(BpmHelperForCSB.getAllowedWorkbaskets(tasks, bpmService));
			final Set<IReceivers> receivers = new HashSet<IReceivers>();
			
			for (final IWorkbasket workbasket : possibleReceiversForCopy) {
				receivers.add(bpmService.createReceivers(workbasket));
				
				// The previous workbasket is offered only when it is among the allowed
				// workbaskets; a match stores its client form for the later To and CC checks.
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

			for (final ITask task : tasks) {
				final TaskScripting scripting = BpmHelperForCSB.getTaskScripting(task, session);
				final TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getID(), session);

				// Collect initial values from first task
				if (firstTask) {
					// The reassign dialog carries its own planning sub-dialog, seeded from the
					// first task in the same way as getTaskPlanningDialogInformation.
					taskReassignDialog.setTaskPlanningDialog( 
							BpmHelperForCSB.fillTaskPlanningDialogInitial(task));
					firstTask = false;
				} else {
					// Adjust initial fill with other tasks
					BpmHelperForCSB.fillTaskPlanningDialogUpdate(taskReassignDialog.getTaskPlanningDialog(), task, taskPlanningCheck);
				}
						
				// Each task with scripting runs onAssign on the same dialog in turn, and the last
				// action and scripting object are kept.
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
				// Matching is by client id. Example: previous workbasket W7 remains a To option
				// only if scripting left it among the possible receivers, so a script that removes
				// it turns previousWorkbasketAllowedTo false.
				if (view.getPreviousWorkbasket() != null && taskReceiver.getId().equals(view.getPreviousWorkbasket().getId())) {
					previousWorkbasketAllowedTo = true;
				}
			}
			
			view.setPreviousWorkbasketAllowedTo(previousWorkbasketAllowedTo);
			view.setToReceivers(possibleReceiversList);
			
			final List<TaskReceiver> ccPossibleReceiversList = new LinkedList<TaskReceiver>();
			boolean previousWorkbasketAllowedCc = false;
			
			for (final IReceivers receiver : taskReassignDialog.getPossibleReceiversForCopy()) {
				final TaskReceiver taskReceiver = BpmHelperForCSB.getTaskReceiver(receiver, session);
				ccPossibleReceiversList.add(taskReceiver);
				if (view.getPreviousWorkbasket() != null && taskReceiver.getId().equals(view.getPreviousWorkbasket().getId())) {
					previousWorkbasketAllowedCc = true;
				}
			}
			
			view.setPreviousWorkbasketAllowedCc(previousWorkbasketAllowedCc);
			view.setCcReceivers(ccPossibleReceiversList);
			// The selection comes from the core dialog after scripting and overwrites the client's
			// preselection.
			view.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiver(taskReassignDialog.getSelectedReceiver(), session));
			
			final List<TaskReceiver> selectedCcReceiversList = new LinkedList<TaskReceiver>();
			for (final IReceivers receiver : taskReassignDialog.getSelectedReceiversForCopy()) {
				selectedCcReceiversList.add(BpmHelperForCSB.getTaskReceiver(receiver, session));
			}
			view.setSelectedCcReceivers(selectedCcReceiversList);
			view.setTaskPlanningView(BpmHelperForCSB.mappingTaskPlanningDialog(taskReassignDialog.getTaskPlanningDialog()));
			view.setPreviousWorkbasketOptionVisible(taskReassignDialog.isPreviousWorkbasketOptionVisible());
						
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

	/**
	 * Prepares the reminder dialog for tasks or ad hoc subtasks, seeding it from the first
	 * resolved task and merging later ones with only the reminder check on. After scripting,
	 * visibility, date, reason, mark-as-occurred and reason visibility are copied to the view.
	 * Mark-as-occurred forces the resume checkbox to checked; otherwise the dialog's checkbox
	 * state is copied. At least one id must resolve, since the dialog object is used without a
	 * null check.
	 */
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
			checkPlanning.setCheckReminder(true);
			for (String taskId : transferObject.getTaskIds())
			{
				// Same parent rule as getTaskPlanningDialogInformation: a non-empty refinement
				// parent id loads ad hoc subtasks.
				ITask task = (!transferObject.getAdhocRefinementParentTaskId().isEmpty()) ? 
				    BpmHelperForCSB.getRefinementAdhocTask(taskId,transferObject.getAdhocRefinementParentTaskId(), 
																			transferObject.getOpenerTabSession(), session)
				   : BpmHelperForCSB.getTask(taskId, session, transferObject.getOpenerTabSession());
				if (task != null)
				{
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

			if (dialogPlanningInformation.isMarkAsOccured())
			{
				reminderInformation.getResumeCheckbox().setCheckedState(CheckBoxState.State.CHECKED);
			} else
			{
				BpmHelperForCSB.fillClientCheckbox(dialogPlanningInformation.getResumeCheckBox(),reminderInformation.getResumeCheckbox());
			}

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
			ExceptionHandler.throwRPCException(session, exception);
		}
		return reminderInformation;
	}

    /**
     * Refreshes client rows that are tasks open in this session. Each TaskClientObject whose
     * session object holds a task is refilled in the task context and put into the result under
     * its id. Other row types, and tasks without a session object here, are left out of the
     * result.
     */
    @Override
	public InformationTransferObjects getUpdatedInformationTransferObjects(List<InformationTransferObject> transferObjects, String subsession) throws RPCException
    {
    	WebSession session = getWebSession(subsession);
    	InformationTransferObjects updatedObjects = new InformationTransferObjects();
    	
    	try
    	{
    		for(InformationTransferObject object : transferObjects)
    		{
    			if(object instanceof TaskClientObject)
    			{
    				TaskClientObject task = (TaskClientObject)object;
    				String id = task.getId();

    				ITask iTask = null;
    				CubeTaskObject cubeTask = CubeTaskObject.getTaskSessionObject(session, task.getId());
    					
    				if (cubeTask != null && cubeTask.getTask() != null)
					{
    					iTask = cubeTask.getTask();
    				}
    				
    				if(iTask != null)
    				{
    					// The row is put before it is filled; it is the same instance, so the map
    					// holds the filled values.
    					updatedObjects.put(id, task);
    					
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
		
    /**
     * Resolves the web session for the subsession key from the current servlet request and checks
     * its validity with the flag false. Service methods call this before their try blocks, so a
     * failure here is not logged by their catch branches.
     */
    public WebSession getWebSession(String subSession) throws RPCException
	{
		WebSession session = WebSession.getWebSession(getThreadLocalRequest(), subSession);

		WebSession.checkWebSessionValidity(session, false);

		return session;
	}

	/**
	 * Returns the unique ids of the organisation elements a workbasket is shared with. When the
	 * workbasket belongs to a user, the ids of all other cached users are stored in the session
	 * cache for the tab, with the owner left out. An unknown workbasket yields an empty set and
	 * caches nothing.
	 */
	@Override
	public Collection<String> getWorkbasketAccessibleBy(String workbasketId, String subsession, String tabSession)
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
				for (IOrgaElement element : workbasket.getAccessibleBy())
				{
					// Each element is cast to IAccessIdentifierSource to look up its cached unique
					// id.
					selectedUsers.add(OrganizationCache.getUniqueId((IAccessIdentifierSource) element, session));
				}
				if ((workbasket.getAssociatedOrgaElement() != null)
						&& (OrgaElementType.USER.equals(workbasket.getAssociatedOrgaElement().getOrgaElementType())))
				{
					workbasketUser = (IUser) workbasket.getAssociatedOrgaElement();
				}
			}

			if (workbasketUser != null)
			{
				List<String> possibleOrga = new ArrayList<String>();
				for (Map.Entry<String, com.sytavia.cube.client.common.organization.OrganizationalElement> entry : session.getOrganizationCache().getUsers().entrySet())
				{
					// Example: cached users U1, U2 and U3 with workbasket owner U2 give the
					// selection U1 and U3.
					if (!entry.getKey().equals(workbasketUser.getID()))
					{
						possibleOrga.add(entry.getKey());
					}
				}
				// The list is cached per tab session for later selection in that tab.
				session.getCache().addPossibleOrgaSelection(tabSession, possibleOrga);
			}
		} catch (RuntimeException exception)
		{
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(session, exception);
		}

		return selectedUsers;
	}

	/**
	 * Reads a workbasket's forwarding settings: forwarding counts as active when its action on
	 * assign is DELEGATE, the forward receiver is converted from its action-on-assign receivers,
	 * and the possible forward receivers come from its allowed databases. A workbasket without
	 * allowed databases hands an empty database list to the helper.
	 */
	@Override
	public CSBWorkbasketDelegateObject getWorkBasketDelegate(String workbasketId, String subsession) throws RPCException
	{
		WebSession webSession = getWebSession(subsession);
		try
		{
			CSBWorkbasketDelegateObject object = new CSBWorkbasketDelegateObject();
			IBpmService service = webSession.getWorkflowSessionCSB().getWorkflowService();
			IWorkbasket workbasket = service.getWorkbasket(workbasketId);
			object.setForwardActive(workbasket.getActionOnAssign() == WorkbasketActionOnAssign.DELEGATE);
			object.setForwardReceiver(BpmHelperForCSB.getTaskReceiver(workbasket.getActionOnAssignReceivers(), webSession));

			List<String> databases = new LinkedList<String>();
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
		return null;
	}

	/**
	 * Returns the user's workbaskets from the workflow session with both flags true;
	 * refreshWorkbasketCount passes false as the second flag. An empty vector is returned if
	 * conversion returns.
	 */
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
			return new CrossVector<WorkBasketObject>();
		}
	}

	/**
	 * Builds the context menu state for a workbasket: sharing is allowed with right value 4L,
	 * delegate management with right value 8L. Only with the second right are the user's
	 * workbasket notification subscriptions listed, each flagged delegated when its receiver
	 * workbasket ids contain this workbasket, and the list is sorted with BaseObjectComparator.
	 */
	@Override
	public CSBWorkbasketState getWorkbasketState(String workbasketId, String subsession) throws RPCException
	{
		WebSession webSession = getWebSession(subsession);
		try
		{
			DoxisServer doxisServer = webSession.getDoxisServer();
			IWorkbasket workbasket = doxisServer.getBpmWfService().getWorkbasket(workbasketId);
			// The rights are asked of the security manager for the workbasket object on the server
			// session.
			boolean allowSharing = doxisServer.getDocumentServer().getSecurityManager()
					.hasRight(doxisServer.getSession(), workbasket, 4L);

			CSBWorkbasketState state = new CSBWorkbasketState();
			state.setOpenShareAllowed(allowSharing);

			boolean allowManagingDelegates = doxisServer.getDocumentServer().getSecurityManager()
					.hasRight(doxisServer.getSession(), workbasket, 8L);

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
						// Subscriptions without query details are left out of the list.
						if (subscription.getQuerySubscriptionDetails() != null)
						{
							// ArrayUtils.contains returns false for a null array, so missing
							// receiver ids count as not delegated.
							boolean delegated = ArrayUtils.contains(subscription.getQuerySubscriptionDetails()
									.getReceiverWorkbasketIDs(), workbasketId);

							CSBWorkbasketNotificationState notificationState = new CSBWorkbasketNotificationState(
									subscription.getID(), subscription.getName(), delegated);
							state.getNotificationStates().add(notificationState);
						}
					}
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

	/**
	 * Tells, for each opener type, whether the user has rights on at least one process type. The
	 * process types are read once and filtered per opener type by the helper; a repeated opener
	 * type writes the same key again.
	 */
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
			List processTypes = service.getProcessTypes();
			for (ProcessInstanceOpenerType type : types)
			{
				LOGGER.debug("check rights for process types for opener type: " + type.name());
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

	/**
	 * Reports whether the task, resolved in the opener tab's context, has disabled ad hoc
	 * subtasks; false is returned only if conversion of a failure returns.
	 */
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

	/**
	 * Checks that the task can be viewed: the task is resolved without a tab session and the
	 * viewing rights check runs on it. True means the check passed; a failed check is converted
	 * into an RPC exception rather than answered with false.
	 */
	@Override
	public boolean ifTaskExists(String taskId, String openerTabSession, String subSession) throws RPCException
	{
		WebSession webSession = getWebSession(subSession);
		try
		{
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

	/**
	 * Reports unsaved changes of a task open in this session; a task without a session object
	 * counts as clean, and true is returned if conversion of a failure returns.
	 */
	@Override
	public boolean isTaskDirty(String subsession, String taskId) throws RPCException
	{
		WebSession webSession = getWebSession(subsession);
		try
		{
			CubeTaskObject cubeTask = CubeTaskObject.getTaskSessionObject(webSession, taskId);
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
		return true;
	}

	/**
	 * Moves a task to the jump target chosen in the dialog. The target definition is found among
	 * the task's jump targets by id; its own receivers are used, or the receiver picked in the
	 * dialog when the definition has none. Scripting may change the information text, target and
	 * receiver. Unless it asks to stop, the task jumps, with a workbasket passed only when the
	 * target definition has no fixed receivers.
	 */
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
				for (ITaskDefinition def : task.getJumpToTaskDefinitions())
				{
					// The loop does not break, so with duplicate ids the last matching definition
					// is used.
					if (def.getID().equals(taskJumpToDialogView.getSelectedDefinition().getTaskDefinitionId()))
					{
						taskDefinition = def;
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
			// Same mask-versus-list rule as the other dialogs.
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

			if (hasScripting)
			{
				// After scripting the dialog's values replace the view's, so a script can redirect
				// the jump.
				information = taskJumpToDialog.getInformation();
				taskDefinition = taskJumpToDialog.getSelectedJumpToTaskDefinition();
				receivers = taskJumpToDialog.getSelectedReceiver();
				taskJumpToDialogView.setScriptingAction(
						BpmScriptingHelper.getScriptingActionObject(transferObject, webSession,
												BpmScriptingHelper.getSourceScripting(transferObject, webSession, scripting), 
												scriptingBasicAction));
			}

			if (scriptingBasicAction == null || !ScriptingHelper.isStopFurtherAction(scriptingBasicAction))
			{
				IWorkbasket receiver = null;
				// A target with its own receivers jumps with a null workbasket. A target
				// definition must be set by this point, since it is dereferenced here.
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
	
	/**
	 * Builds the time filter entries for a workbasket tab. Range length and unit come from the
	 * workbasket's content view definition, using the completed-task values when the tab's filter
	 * shows completed tasks. Day, month and year units map to the matching filter type; any other
	 * unit leaves the result an empty TreeMap, whose keys are kept in ascending order.
	 */
	@Override
	public Map<Integer, String> loadTimeFilterSettings(String workbasketID, String subsessionId, String tabSessionId) throws RPCException {
		WebSession websession = getWebSession(subsessionId);
		Map<Integer, String> result = new TreeMap<Integer, String>();
		
		try{
			ISession session = websession.getDMSSession().getSession();
			IBpmService bpmService = session.getBpmService();
			IWorkbasket workbasket = bpmService.getWorkbasket(workbasketID);
			IWorkbasketContentViewDefinition workbasketContentViewDefinition = bpmService.getWorkbasketContentViewDefinition(workbasket.getWorkbasketContentViewDefinitionID());
			
			WorkbasketTabCacheObject wbCache = websession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(tabSessionId);
			// Completed mode needs a filter object whose status filter equals the COMPLETED_TASKS
			// name; the conditional just yields that boolean.
			boolean completedTasks = (wbCache.getFilterObject() != null && WorkbasketContentViewFilterView.COMPLETED_TASKS.name().equals(wbCache.getFilterObject().getTaskStatusFilter())) ? true :  false;
			int possibleRange = BpmHelperForCSB.getFilterRange(workbasketContentViewDefinition, completedTasks);
			WorkbasketContentSearchRangeUnit filterRangeUnit = BpmHelperForCSB.getFilterRangeUnit(workbasketContentViewDefinition, completedTasks);
			
			TimeFilterIntervalType info = null;
			
			// Only completed mode has a preselected interval; otherwise info stays null.
			if (completedTasks) {
				info = TimeFilterIntervalType.getPreselectedTimeFilterForCompletedTasks();
			}else{
				info = null;
			}
			
			if (filterRangeUnit == WorkbasketContentSearchRangeUnit.DAY) {
				result = ResultListFilterMapper.createFiltersForIntervalType(TimeFilterIntervalType.DAY_FILTER, info, false, EnumFilterRangeUnit.DAY, possibleRange, websession);
			} else if (filterRangeUnit == WorkbasketContentSearchRangeUnit.MONTH) {
				result = ResultListFilterMapper.createFiltersForIntervalType(TimeFilterIntervalType.MONTH_FILTER, info, false, EnumFilterRangeUnit.MONTH, possibleRange, websession);
			} else if (filterRangeUnit == WorkbasketContentSearchRangeUnit.YEAR) {
				result = ResultListFilterMapper.createFiltersForIntervalType(TimeFilterIntervalType.YEAR_FILTER, info, false, EnumFilterRangeUnit.YEAR, possibleRange, websession);
			}
		}catch(RuntimeException exception){
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
		}
		
		return result;
	}
	
	
	/**
	 * Sets the startup receiver of a local process instance from the dialog. When the task has
	 * scripting, the mask is stored, a define-receiver dialog built from the view is handed to
	 * onStartupReceiverSelected, and its edits are copied back unless it asks to stop. Without a
	 * stop request the receiver chosen in the view becomes the startup receiver and the view's
	 * info text becomes the task's user info.
	 */
	@Override
	public SendToReceiverBaseDialogView modifyStartReceiver(BpmTransferObject transferObject, SendToReceiverBaseDialogView view) throws RPCException {
		WebSession websession = getWebSession(transferObject.getSubsession());
		
		try{
			CubeTaskObject task = CubeTaskObject.getTaskSessionObject(websession, transferObject.getTaskIds().get(0));
			ITask iTask = task.getTask();
			
			IReceivers startReceiver = BpmHelperForCSB.getReceiver(view.getSelectedToReceivers(), websession);
			IBasicAction action = null;
			
			TaskScripting scripting = task.getScripting();
			TaskDefineReceiverDialogImpl defineReceiverDialog;
			
			if(scripting != null){
				defineReceiverDialog = TaskDialogObjectMapper.mapValuesToTaskDefineReceiverDialogImpl(view, websession);
				
				TaskMaskComponent maskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getTaskId(), websession);
				if (maskComponent != null)
					maskComponent.store(transferObject.getControls());
				BpmHelperForCSB.logBpmDialogInformation(defineReceiverDialog);
				action = scripting.onStartupReceiverSelected(defineReceiverDialog, maskComponent);
				
				// With a stop request the dialog's edits are not copied back, but the scripting
				// action is still attached.
				if(!ScriptingHelper.isStopFurtherAction(action)){
					TaskDialogObjectMapper.mapValuesToView(view, defineReceiverDialog, websession);
				}
				view.setScriptingAction(BpmScriptingHelper.getScriptingActionObject(transferObject, websession, scripting, action));
			}
			
			if(action == null || !ScriptingHelper.isStopFurtherAction(action)){
				iTask.getProcessInstance().getCreationModifier().setStartupReceivers(startReceiver);
				iTask.setUserInfo(view.getInfoText());
			}
			BpmHelperForCSB.logBpmDialogInformation(view);
		} catch(RuntimeException | EvitaWebException exception){
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
		}
		
		return view;
	}
	
	/**
	 * Adds dragged information objects to a task open in this session. The objects are loaded at
	 * their exact version, checked against the task's class restrictions, and passed to the move
	 * scripting; unless it asks to stop, the helper performs the action for the drag type, source
	 * task and tab. A failed restriction check adds a localized error to the client object.
	 */
	@Override
	public TaskClientObject moveInformationObjectsToTask(TaskClientObject task, String sourceTaskId, String tabId, DragItemType dragItemType, CrossVector<String> informationObjectIDs, String scriptingContext, String subsessionId) throws RPCException {
		WebSession websession = getWebSession(subsessionId);
		List<IInformationObject> informationObjects = null;
		
		try{
			CubeTaskObject cubeTask = CubeTaskObject.getTaskSessionObject(websession, task.getId());
			if(cubeTask != null){
				// The document server is cast to IInternalDocumentServer to load the objects for
				// the id vector.
				IDocumentHitList documents = ((IInternalDocumentServer) websession.getDMSSession().getDocumentServer()).getInformationObjectsByIDs(websession.getDMSSession().getSession(), informationObjectIDs, VersionIdentifier.EXACT_VERSION, 1, false);
				informationObjects = new ArrayList<>();
				if(ObjectClassRestrictionHelper.checkAndFillTargetInformationObjects(cubeTask, documents, informationObjects)){					
					IBasicAction action = BpmHelperForCSB.handleOnMoveInformationObjectsToTaskScripting(cubeTask, dragItemType, sourceTaskId, tabId, informationObjects);
					task.setScriptingAction(CubeHelper.getScriptingActionObject(websession, scriptingContext, cubeTask.getScripting(), action));
				
					if(!ScriptingHelper.isStopFurtherAction(action)){
						BpmHelperForCSB.moveInformationObjectsToTaskAction(websession, cubeTask, informationObjects, dragItemType, sourceTaskId, tabId);
					}
				} else{
					task.getErrors().getErrors().add(Intl.getLocaleString(websession.getLocalization(), "TXT_INVALID_WF_OPERATION"));
				}
			} else{
				BpmHelperForCSB.createCubeTaskObjectException(websession);
			}
		} catch(RuntimeException | EvitaWebException exception){
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
		}
		
		return task;
	}
	
	
	/**
	 * Creates a new, not yet stored process instance for the chosen type and registers its root
	 * task locally. Properties start with the type and the objects to add; a startup workbasket is
	 * applied only when it is valid for the type and the type determines its startup receiver
	 * automatically. Global scripting may edit the properties or stop. The root task is stored
	 * under a random UUID, a session object is created, objects are linked when rights allow, and
	 * task scripting runs last; a failure cleans up the local instance.
	 */
	@Override
	public ProcessClassSelectionDialogView prepareProcessInstance(BpmTransferObject transferObject, ProcessClassSelectionDialogView dialogView) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		WebSession websession = getWebSession(transferObject.getSubsession());
		
		String localRootTaskId = "";
		try {
			IBpmService bpmService = websession.getWorkflowSessionCSB().getWorkflowService();
			ISession session = websession.getDMSSession().getSession();
			IProcessType processType = bpmService.getProcessType(dialogView.getProcessTypeId());
			ProcessInstanceProperties properties = new ProcessInstanceProperties(processType);
			properties.getInformationObjectIDs().addAll(dialogView.getInformationObjectsToAdd());
			IWorkbasket workbasket = null;
			
			// This workbasket is passed to task scripting at the end even when it was not applied
			// to the properties.
			workbasket = BpmHelperForCSB.getStartupWorkbasketForProcessInstance(websession, transferObject, bpmService);
			if(BpmHelperForCSB.isStartupWorkbasketValidForProcessType(workbasket, processType) && BpmHelperForCSB.isAutoDeterminateStartupReceiver(processType)){
				properties.setStartupWorkbasket(workbasket);
			}
			
			if(websession.getGlobalScripting() != null){
				IBasicAction action = websession.getGlobalScripting().onProcessInstanceCreate(properties);
				dialogView.setScriptingAction(BpmScriptingHelper.getScriptingActionObject(transferObject, websession, websession.getGlobalScripting(), action));
				
				// The dialog's list is replaced by the properties' list, so the ids scripting left
				// there are the ones linked later.
				dialogView.getInformationObjectsToAdd().clear();
				dialogView.getInformationObjectsToAdd().addAll(properties.getInformationObjectIDs());
				if(ScriptingHelper.isStopFurtherAction(action)){
					return dialogView;
				}
			}
			
			IDatabase settingDatabase = null;
			// An empty or null database name leaves settingDatabase null for
			// createProcessInstanceObject.
			if (properties.getDatabaseName() != null && !"".equals(properties.getDatabaseName())) {
				settingDatabase = session.getDatabaseByName(properties.getDatabaseName());
			}
			
			ITask rootTask = bpmService.createProcessInstanceObject(processType, settingDatabase, properties.getWorkbasket(), properties.getStartupWorkbasket()).getLoadedRootTask();
			// The instance has no stored id yet, so a UUID keys its root task in the local task
			// map and the session; commit removes both entries under the session object's task id.
			localRootTaskId = UUID.randomUUID().toString();
			websession.getWorkflowSessionCSB().getLocalTasks().put(localRootTaskId, rootTask);
			dialogView.setLocalRootTaskId(localRootTaskId);
			
			String displayName = processType.getDisplayString(session);
			// Example: type Invoice with active definition Approval is shown as Invoice: Approval;
			// without an active definition only the type name appears.
			if (processType.getActiveProcessDefinition() != null) {
				displayName += ": " + processType.getActiveProcessDefinition().getDisplayString(session);
			}
			dialogView.setDisplayName(displayName);
			
			ISecurityManager secManager = websession.getDMSSession().getSecurityManager();
			boolean processClassSecurityForAddDoc = false;
			
			// 1024L: access right on the process class checked for adding documents
			if (websession.getCache().hasMenuRight("ID_BPMAddDocument") && secManager.hasRight(session, processType, 1024L)) {
				// Linking needs both the menu right ID_BPMAddDocument and the process class right;
				// without either, the ids stay on the dialog but nothing is linked.
				processClassSecurityForAddDoc = true;
			}
			
			// The session object is created with a null opener tab session.
			CubeTaskObject cubeTaskObject = CubeTaskObject.createTaskSessionObject(websession, localRootTaskId, null);
			if (!dialogView.getInformationObjectsToAdd().isEmpty() && processClassSecurityForAddDoc) {
				List<IInformationObject> iObjects = new LinkedList<IInformationObject>();
				for (String dokId : dialogView.getInformationObjectsToAdd()) {
					// Ids that do not resolve to an object are skipped.
					IInformationObject iObject = BluelineHelper.getInformationObject(websession, transferObject.getTabSession(), dokId, 0);
					if (iObject != null) {
						iObjects.add(iObject);
					}
				}
				// This overload takes a trailing false, unlike the four-argument form used in
				// addArchivedInformationObjectToTask.
				BpmHelperForCSB.addArchivedInformationObjectToTask(iObjects, cubeTaskObject, transferObject.getTabSession(), websession, false);
			}
			
			// Task scripting runs last, with the new session object and the startup workbasket
			// looked up earlier.
			BpmScriptingHelper.executeTaskScriptingForPrepareProcessInstance(websession, transferObject, cubeTaskObject, workbasket, dialogView);
		} catch (RuntimeException | EvitaWebException exception) {
			// localRootTaskId is still the empty string when the failure came before the UUID was
			// assigned, and the cleanup receives that value.
			BpmHelperForCSB.cleanupLocalProcessInstance(websession, localRootTaskId);
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
		}
		
		return dialogView;
	}
	
	/**
	 * Runs the global scripting hooks for the FYI start dialog before any instance is created:
	 * onFYITaskSuspended in reminder mode, onFYITaskSentCopy otherwise, with values mapped to the
	 * dialog and back. Without global scripting the view comes back unchanged; a failure returns
	 * null after conversion.
	 */
	@Override
	public StartCCProcessDialogView preStartCCProcessInstance(StartCCProcessDialogView view, String subsession, String tabSession) throws RPCException {
		WebSession websession = getWebSession(subsession);
		
		try {
			IBpmService bpmService = websession.getWorkflowSessionCSB().getWorkflowService();
			IProcessType processType = bpmService.getProcessType(view.getProcessTypeId());
			
			if (websession.getGlobalScripting() != null) {
				IInformationObject mainInformationObject = BpmHelperForCSB.getDocumentOrFolderFromTabCache(websession, tabSession, view.getMainInformationObject());
				TaskDialogObjectMapper mapper = new TaskDialogObjectMapper(websession, tabSession);
				if(view.isReminderOptionPossible()){
					TaskSuspendDialogForNotExecutableTasksImpl dialog = new TaskSuspendDialogForNotExecutableTasksImpl();
					mapper.mapValues(view, dialog);
					
					IBasicAction action = websession.getGlobalScripting().onFYITaskSuspended(mainInformationObject, processType, dialog);
					mapper.mapValues(dialog, websession.getGlobalScripting(), action, view);
				} else{
					TaskSendCopyDialogForNotExecutableTasksImpl dialog = new TaskSendCopyDialogForNotExecutableTasksImpl();
					mapper.mapValues(view, dialog);
					
					IBasicAction action = websession.getGlobalScripting().onFYITaskSentCopy(mainInformationObject, processType, dialog);
					mapper.mapValues(dialog, websession.getGlobalScripting(), action, view);
				}
			}
		} catch (RuntimeException | EvitaWebException exception) {
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
			return null;
		}
		
		return view;
	}
	
	/**
	 * Stores a workbasket tab's filter and ribbon settings and flags the hit list for reload. The
	 * tab cache is created on first use. When the client sends a filter whose id differs from the
	 * cached one, grid states, table, alternative result information and task cache are cleared
	 * first, so results of the old filter are not reused.
	 */
	@Override
	public void putFilterSettings(String workbasketId, boolean resetSettings, String subsessionId, String tabSessionId, String workbasketDefinitionID, WBSettingsView wbSettingsView, WorkBasketFilterObject filterObject) throws RPCException {
		WebSession websession = getWebSession(subsessionId);
		
		try{
			WorkbasketTabCacheObject wbCacheObject = websession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(tabSessionId);
			if(wbCacheObject == null){
				// A tab seen for the first time gets a cache object bound to the workbasket.
				wbCacheObject = websession.getWorkflowSessionCSB().createWorkBasketTabCacheObject(tabSessionId, workbasketId);
			}
			
			// The id comparison reads the cached filter object, so one must exist; a null filter
			// from the client skips the reset and keeps the cached filter.
			if (filterObject != null && !filterObject.getFilterObjectId().equals( wbCacheObject.getFilterObject().getFilterObjectId())) {
				wbCacheObject.getGridServerStateObjects().clear();
				wbCacheObject.setTable(null);
				wbCacheObject.getGridState().setAlternativeResultDlgInformation(null);
				wbCacheObject.getTaskCache().clear();
			}
			
			wbCacheObject.setWorkbasketDefinitionId(workbasketDefinitionID);
			// resetSettings takes precedence over a sent settings view and clears the ribbon
			// settings to null.
			if (resetSettings) {
				wbCacheObject.setSettingsFromRibbon(null);
			} else {
				wbCacheObject.setSettingsFromRibbon(wbSettingsView);
			}
			
			if(filterObject != null){
				wbCacheObject.setFilterObject(filterObject);
			}
			
			// The reload flag is set on every successful call, even when nothing changed.
			wbCacheObject.setLoadHitList(true);
			
		} catch(RuntimeException exception){
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
		}
	}

	/**
	 * Rebuilds the client form of a task's main information object. Null is returned when the task
	 * has no session object here or its process has no main object id.
	 */
	@Override
	public InformationObject refreshMainInformationObject(String localTaskId, String subsessionId, String tabSessionId, String mainInformationId) throws RPCException {
		WebSession websession = getWebSession(subsessionId);
		
		try{
			CubeTaskObject cubeTask = CubeTaskObject.getTaskSessionObject(websession, localTaskId);
			if(cubeTask == null){
				return null;
			}
			
			String mainInformationObjectId = BpmHelperForCSB.getMainInformationObjectId(websession, cubeTask.getTask());
			if(mainInformationObjectId == null){
				return null;
			}
			
			return InformationObjectHelper.createClientInformationObject(null, mainInformationObjectId, websession);
			
		} catch(RuntimeException exception){
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
			
			return null;
		}
	}

	/**
	 * Same workbasket list as getWorkBaskets, but with the second flag false.
	 */
	@Override
	public CrossVector<WorkBasketObject> refreshWorkbasketCount(String subsessionId, String tabSessionId) throws RPCException {
		WebSession websession = getWebSession(subsessionId);
		
		try{
			return websession.getWorkflowSessionCSB().getWorkBaskets(true, false);
		} catch(RuntimeException | EvitaWebException exception){
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
			
			return new CrossVector<WorkBasketObject>();
		}
	}





	/**
	 * Releases locks held by others on the process instances of the given tasks, with scripting
	 * before and after. For list calls the global hooks onTaskForeignLockRevoke and
	 * onTaskForeignLockRevoked run with all tasks; for mask calls they run only for a single task
	 * through its task scripting. A stop request from the first hook keeps the locks. The result
	 * wraps the last action assigned, which is the after-hook's whenever that hook ran; a null
	 * action gives a null result.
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
						taskMaskComponent.store(bpmTransferObject.getControls());
					}
					action = taskScripting.onForeignLockRevoke(taskMaskComponent);
				}
			}

			if (!ScriptingHelper.isStopFurtherAction(action)) {
				for (ITask task : tasks) {
					task.getProcessInstance().releaseLock();
				}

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

	/**
	 * Releases the process instance lock of one task and returns what releaseLock reports; false
	 * is returned if conversion of a failure returns.
	 */
	@Override
	public boolean releaseLock(String taskId, String subsession, String openerTabSession) throws RPCException {
		WebSession webSession = getWebSession(subsession);
		boolean result = false;

		try {
			ITask task = BpmHelperForCSB.getTask(taskId, webSession, openerTabSession);
			result = task.getProcessInstance().releaseLock();


		} catch (RuntimeException e) {
			LOGGER.error("Exception in releaseLock", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return result;
	}

	/**
	 * Removes ad hoc subtasks from a refinement task. A subtask still in the local task map is
	 * identified by its task definition and dropped from that map; a stored one is found by
	 * matching its ad hoc task id against the refinement task's loaded definitions. All collected
	 * definitions and their dependencies are removed in one helper call, and the client subtask
	 * map is rebuilt. An empty list does nothing.
	 */
	@Override
	public TaskRefinementClientObject removeAdHocTasks(TaskRefinementClientObject taskClientObject, List<TaskRefinementDialogView> adHocTasksToDelete, String tabSession, String subsession) throws RPCException {
		WebSession webSession = getWebSession(subsession);

		try {
			if (!adHocTasksToDelete.isEmpty()) {
				ITask refinementTask = webSession.getCache().getRefinementTask(taskClientObject.getTaskId());
				List<ITaskDefinition> definitionsToRemove = new LinkedList<>();

				for (TaskRefinementDialogView adhocTasksToDelete : adHocTasksToDelete) {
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

				List<ITaskDefinition> loadedAdhocSubTaskDefinitions = refinementTask.getLoadedAdhocSubTaskDefinitions();
				List<ITask> loadedAdhocSubTasks = BpmHelperForCSB.sortAdHocTasks(loadedAdhocSubTaskDefinitions);
				Map<String, TaskRefinementDialogView> adHocSubtasksClient = BpmHelperForCSB.fillAdHocTasksClient(loadedAdhocSubTasks, webSession);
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
	 * Removes links between a task's process instance and the given information objects. Only
	 * objects already in the session object's information object map are removed, matched by id;
	 * unknown ids are ignored. Task scripting may stop the removal through
	 * onInformationObjectRemove, and its scripting object is returned; without scripting the
	 * result is null.
	 */
	@Override
	public ScriptingActionObject removeInformationObjectFromList(String taskId,
														  List<String> dms_ids,
														  String subsession,
														  String tabSessionName,
														  String openerTabSession
	) throws RPCException {
		WebSession webSession = getWebSession(subsession);
		ScriptingActionObject result = null;

		try {
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(webSession, taskId);
			if (taskSessionObject != null) {
				List<IInformationObject> objectsToDelete = new LinkedList<>();

				Map<String, IInformationObject> infoObjects = taskSessionObject.getInformationObjects();
				for (IInformationObject informationObject : infoObjects.values()) {
					for (String id : dms_ids) {
						if (id.equals(informationObject.getID())) {
							objectsToDelete.add(informationObject);
						}
					}
				}

				IBasicAction action = null;
				if (taskSessionObject.getScripting() != null) {
					action = taskSessionObject.getScripting().onInformationObjectRemove(objectsToDelete);
					result = CubeHelper.getScriptingActionObject(webSession,
							tabSessionName,
							taskSessionObject.getScripting(),
							action
					);
				}

				if (!ScriptingHelper.isStopFurtherAction(action)) {
					// The links are changed on the process instance in memory; nothing here
					// commits them.
					IInformationObjectLinks informationObjectLinks = taskSessionObject.getTask().getProcessInstance().findInformationObjectLinks();
					for (IInformationObject informationObject : objectsToDelete) {
						informationObjectLinks.removeInformationObject(informationObject.getID(), true);
					}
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

		return result;
	}

	/**
	 * Drops a task's session object and, only when one existed, the cache of the given tab as
	 * well.
	 */
	@Override
	public void removeTaskFromCache(String taskId, String subsession, String tabSession) throws RPCException {
		WebSession webSession = getWebSession(subsession);

		try {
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

	/**
	 * Discards local ad hoc subtask changes when the refinement view closes: the helper resets
	 * them and the refinement task is then refreshed. The refinement task stays in the session
	 * cache; removeRefinementTaskFromCache removes it.
	 */
	@Override
	public void resetLocalAdHocTaskChangesOnClose(String refinementTaskId, String tabSession, String subsession)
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

	/**
	 * Resets unsaved changes of the first task id's session object, only for archived tasks; local
	 * tasks of unsaved instances are left as they are. The client object passed in is filled by
	 * the helper and returned.
	 */
	@Override
	public TaskClientObject resetTaskChanges(BpmTransferObject bpmTransferObject, TaskClientObject returnTaskClientObject)
			throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + bpmTransferObject.toString());
		}

		WebSession webSession = getWebSession(bpmTransferObject.getSubsession());

		try {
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

	/**
	 * Restarts the given tasks. For mask calls each task's scripting runs onTaskRestart in turn,
	 * and the first stop request returns at once, before any task restarts; for list calls the
	 * global hook runs once for all tasks. Without a stop every task is restarted, and the result
	 * holds the last scripting object created, or null.
	 */
	@Override
	public ScriptingActionObject restartAgentTasks(BpmTransferObject bpmTransferObject) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + bpmTransferObject.toString());
		}

		WebSession webSession = getWebSession(bpmTransferObject.getSubsession());
		ScriptingActionObject result = null;

		try {

			List<ITask> tasks = new LinkedList<ITask>();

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

	/**
	 * Commits the subtask planning of a refinement task after global scripting's
	 * onTaskRefinementSaved has had the chance to stop it. After the commit, local background
	 * tasks are removed from the local task map by each loaded definition's code, and the client
	 * subtask map is rebuilt.
	 */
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

			if (action == null || !ScriptingHelper.isStopFurtherAction(action)) {
				BpmHelperForCSB.commitTaskRefinement(taskClientObject, refinementTask, webSession);

				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("adhoc subtasks planning saved for task id: " + refinementTask.getID());
				}

				List<ITaskDefinition> loadedAdhocSubTaskDefinitions = refinementTask.getLoadedAdhocSubTaskDefinitions();

				// remove background local tasks
				for (ITaskDefinition taskDefinition : loadedAdhocSubTaskDefinitions) {
					webSession.getWorkflowSessionCSB().getLocalTasks().remove(taskDefinition.getCode());
				}

				List<ITask> loadedAdhocSubTasks = BpmHelperForCSB.sortAdHocTasks(loadedAdhocSubTaskDefinitions);
				Map<String, TaskRefinementDialogView> adHocSubtasksClient = BpmHelperForCSB.fillAdHocTasksClient(loadedAdhocSubTasks, webSession);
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
	 * Sends copies of tasks to the CC receivers chosen in the dialog. The selected receivers are
	 * converted into a TaskSendCopyDialogImpl; mask calls run onSentFYI for each task with
	 * scripting, list calls run the global onTaskSentFYI once. Text, visibility and selected
	 * receivers are copied back, and unless scripting stops, each task is sent with the view's
	 * info text and CC receivers as scripting left them.
	 */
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
			TaskSendCopyDialogImpl taskSendCopyDialog = new TaskSendCopyDialogImpl();
			taskSendCopyDialog.setInformation(taskCopyDialog.getInfoText());
			taskSendCopyDialog.setVisible(taskCopyDialog.isDialogVisible());

			// The HashSet collapses receivers listed twice by the client, according to the
			// receivers' equals.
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
					basicAction = taskScripting.onSentFYI(taskSendCopyDialog, taskMaskComponent);
				}

				tasks.add(task);
			}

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

			if (basicAction == null || !ScriptingHelper.isStopFurtherAction(basicAction)) {
				for (ITask task : tasks) {
					// Each task is sent on its own, with the same info text and receivers.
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
	 * Sets the main information object of a task's process instance after task scripting reacts
	 * through executeTaskScriptingForOnMainInformationObjectSet. A stop request returns the
	 * scripting result without changing the process instance; otherwise the main object id is set
	 * in memory and the result, possibly null, is returned.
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
				// Null controls are logged as an empty string.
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


				if (result != null && result.getScriptingActionView().isStopFurtherAction()) {
					return result;
				}

				// The client object's id becomes the main object id; no commit happens here.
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

		return null;
	}

	/**
	 * Sets a priority on tasks or ad hoc subtasks. A null value does nothing and returns null. The
	 * priority travels in a TaskPriorityImpl that scripting may change; unless scripting stops,
	 * every resolved task gets the final value. List calls on ordinary tasks commit each task at
	 * once, while mask calls and subtask calls leave the change uncommitted.
	 */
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

				// Proceeds when no scripting object came back or the one that did does not ask to
				// stop.
				if (scriptingActionObject == null || (scriptingActionObject != null && !scriptingActionObject.getScriptingActionView().isStopFurtherAction())) {
					for (ITask task : tasks) {
						task.setPriority(tp.getPriority());
						// Example: a list call on two ordinary tasks commits both; the same call
						// for subtasks of a refinement parent commits neither here.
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

	/**
	 * Applies the planning values of the dialog view to tasks or ad hoc subtasks. The view is
	 * mapped to a TaskPlanningDialogImpl, mask calls run onScheduled for each task with scripting,
	 * list calls run the global onTaskScheduled once, and unless the last action stops, the
	 * dialog's values are written to each task. Returns null when no scripting ran, otherwise the
	 * scripting object for the last action.
	 */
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
					// Same commit rule as setPriority: only list calls on ordinary tasks commit
					// here.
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

	/**
	 * Applies reminder settings to tasks or ad hoc subtasks. The view's reason, date,
	 * mark-as-occurred flag and resume checkbox are copied into a TaskSuspendDialogImpl for
	 * scripting. Unless scripting stops: a checked resume box writes the date and reason;
	 * mark-as-occurred sets OCCURRED, otherwise a checked box sets ACTIVE and an unchecked one
	 * NOT_ACTIVE, and an indeterminate box leaves the status alone. List calls on ordinary tasks
	 * commit each task.
	 */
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

			// The client checkbox state maps one to one onto the dialog's; the cast relies on the
			// dialog's checkbox being a DialogCheckBox.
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
					// With an unchecked or indeterminate box, date and reason on the tasks stay as
					// they were, so a multi-task call can leave differing reminder dates
					// untouched.
					if(((DialogCheckBox) reminderDialog.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
						if (reminderDialog.getReminderDate() != null) {
							Calendar cal = Calendar.getInstance();
							cal.setTime(reminderDialog.getReminderDate());
							// Milliseconds are cleared before storing. Example: 09:30:15.742 is
							// stored as 09:30:15.000.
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

	/**
	 * Marks tasks as seen or unseen. The flag travels in a TaskSeenImpl that mask scripting
	 * (onSeen per task) or global scripting (onTaskSeen once, for list calls) may change; unless
	 * stopped, every collected task gets the final flag, and list calls commit each task. There is
	 * no ad hoc subtask path, and list commits do not depend on a refinement parent id.
	 */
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

				// Unresolved ids are left out of the task list.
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

	/**
	 * Replaces the set of users and roles a workbasket is shared with. A modifiable copy is
	 * edited: current members whose id is among the user or role ids are kept, and the leftover
	 * ids are looked up as new users or roles. Current members not listed are dropped. Example:
	 * members U1 and R1 with user ids U1 and U2 and no role ids keep U1, drop R1 and add U2 when
	 * the server knows it.
	 */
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
						// The caller's collections are changed in place, so they must be
						// modifiable; removing kept ids stops those members from being looked up
						// again below.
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

	/**
	 * Skips the given tasks after checking the skip right for each one; a single task without the
	 * right fails the whole call before any scripting or skipping. Skip scripting may stop the
	 * operation; after skipping, the onSkipped scripting result, when there is one, replaces the
	 * earlier one.
	 */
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

			// Skipping happens for all tasks or for none.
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

	/**
	 * Creates and commits an FYI or reminder process instance for a document or folder. The main
	 * object is linked and set as main object; subject, info text, task name and receiver are
	 * written to the root task, and a given reminder date is stored without milliseconds, with
	 * status ACTIVE and the info text as reminder text. After the commit, global scripting
	 * receives onFYITaskCommitted with the mode, and the root task's id is returned in the view.
	 */
	@Override
	public StartCCProcessDialogView startCCProcessInstance(StartCCProcessDialogView dialogView, String subsessionId,
			String tabSession) throws RPCException {
		WebSession session = getWebSession(subsessionId);

		try {
			IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
			IProcessInstance processInstance = bpmService
					.createProcessInstanceObject(bpmService.getProcessType(dialogView.getProcessTypeId()));

			IInformationObjectLinks links = processInstance.findInformationObjectLinks();
			// The object is linked before it is set as the main object.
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
				reminderDateCalendar.set(Calendar.MILLISECOND, 0);
				rootTask.setReminderDate(reminderDateCalendar.getTime());
				rootTask.setReminderStatus(ReminderStatus.ACTIVE);
				rootTask.setReminderInfo(dialogView.getInfoText());
			}

			// The commit precedes scripting, so onFYITaskCommitted sees a stored task and cannot
			// prevent its creation.
			processInstance.commit();

			if (session.getGlobalScripting() != null) {

				IInformationObject infoObject = BpmHelperForCSB.getDocumentOrFolderFromTabCache(session, tabSession,
						dialogView.getMainInformationObject());

				TaskDialogObjectMapper taskDialogObjectMapper = new TaskDialogObjectMapper(session, tabSession);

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
			return null;
		}

	}

	/**
	 * Removes a creator's rating from a task found in the session or in the ratings tab cache.
	 * Unlike tempSaveRating, a missing object returns null instead of failing, and the cached
	 * object is used without a cast to ITask.
	 */
	@Override
	public RatingItem tempDeleteRating(String taskId, String creatorId, String tabSession, String subsessionId)
			throws RPCException {

		WebSession session = getWebSession(subsessionId);

		IInformationObject infObj = null;

		try {

			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(session, taskId);

			if (taskSessionObject == null) {
				infObj = DMSServiceImpl.getCachedObjectForRatingsTab(tabSession, session, taskId);
			} else {
				infObj = taskSessionObject.getTask();
			}

			if (infObj == null) {
				return null;
			} else {
				return RatingsHelper.tempDeleteRating(infObj, creatorId, session);
			}

		} catch (RuntimeException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}

	/**
	 * Updates a comment in the comment items of the process instance of a task open in this
	 * session and returns the helper's resulting item.
	 */
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public CommentItem tempSaveComment(String taskId, String subsessionId, CommentItem comment) throws RPCException {
		WebSession session = getWebSession(subsessionId);

		try {
			CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, taskId);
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

	/**
	 * Saves a rating on a task found in the session or in the ratings tab cache; a missing object
	 * raises an RPCException with the localized unexpected-error text.
	 */
	@Override
	public RatingItem tempSaveRating(String taskId, String tabSession, String subsessionId, RatingItem ratingItem)
			throws RPCException {
		WebSession session = getWebSession(subsessionId);

		ITask infObj = null;

		try {
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(session, taskId);

			if (taskSessionObject == null) {
				infObj = (ITask) DMSServiceImpl.getCachedObjectForRatingsTab(tabSession, session, taskId);
			} else {
				infObj = taskSessionObject.getTask();
			}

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

	/**
	 * Toggles the exclusive lock on a task's process instance. Task scripting hears the current
	 * locked state first and may stop the toggle, in which case only its action is returned.
	 * Otherwise a lock held by this user is released and the status read again, while any other
	 * state attempts a lock; the new status, scripting action and metadata are set on the client
	 * object.
	 */
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public TaskClientObject toggleLock(String selectedTaskId, String subsession, String openerTabSession,
			TaskClientObject transferObject) throws RPCException {

		WebSession session = getWebSession(subsession);
		try {
			CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, selectedTaskId);
			if (null != taskObject) {
				// The status is read before scripting, so the hook learns the state prior to the
				// toggle.
				TaskLockingStatus lockingStatus = BpmHelperForCSB.getTaskLockingStatus(session, taskObject.getTask());
				TaskScripting scripting = taskObject.getScripting();
				IBasicAction action = null;
				if (null != scripting) {
					TaskMaskComponent component = BpmHelperForCSB.getTaskMaskComponent(selectedTaskId, session);
					action = scripting.onToggleExclusive(lockingStatus.isLocked(), component);

					if (ScriptingHelper.isStopFurtherAction(action)) {
						transferObject
								.setScriptingAction(
										CubeHelper.getScriptingActionObject(session, openerTabSession, scripting, action));
						return transferObject;
					}
				}

				if (lockingStatus.isLockedByMe()) {
					BpmHelperForCSB.unlockProcessInstance(taskObject.getTask(), session);
					lockingStatus = BpmHelperForCSB.getTaskLockingStatus(session, taskObject.getTask());
				} else {
					// The resulting status comes straight from lockProcessInstance.
					lockingStatus = BpmHelperForCSB.lockProcessInstance(taskObject.getTask(), session);
				}

				transferObject.setLockingStatus(lockingStatus);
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

	/**
	 * Delegates unlocking and clearing to the helper and returns the task id it reports for the
	 * client to update; null if conversion of a failure returns.
	 */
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

	/**
	 * Builds an updated comment item from the text for a task open in this session.
	 */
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

	/**
	 * Registers or unregisters a workbasket with a notification subscription, chosen by the client
	 * state's selected flag.
	 */
	@Override
	public void updateNotificationStateForWorkbasket(String workbasketId, CSBWorkbasketNotificationState notification,
			String subsession) throws RPCException {

		WebSession session = getWebSession(subsession);

		try {

			INotificationSubscription notificationSubscription = session.getDoxisServer().getDocumentServer()
					.getNotificationSubscription(session.getDoxisServer().getSession(), NotificationType.WORKBASKET,
							notification.getId());

			IWorkbasket workbasket = session.getDoxisServer().getBpmWfService().getWorkbasket(workbasketId);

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

	/**
	 * Refills a client object from its task's session object in the task context; the task must be
	 * open in this session.
	 */
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public TaskClientObject updateTaskClientObject(TaskClientObject transferObject, String subsession)
			throws RPCException {
		WebSession session = getWebSession(subsession);

		try {
			CubeTaskObject taskSession = CubeTaskObject.getTaskSessionObject(session, transferObject.getId());
			InformationObjectHelper.fillTaskTransferObject(session, transferObject, taskSession.getTask(), -1,
					IBasicConfiguration.Context.TASK);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return transferObject;
	}

	/**
	 * Brings a task up to date after its process instance was saved elsewhere, keeping this user's
	 * unsaved edits. Link targets and planning values are buffered, the task is refreshed, and
	 * when the task had unsaved changes, missing links are added again and the buffered values
	 * written back. A task without unsaved changes just keeps the refreshed values.
	 */
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public TaskClientObject updateTaskClientObjectAfterPiSave(TaskClientObject transferObject, String subsession,
			String tabSession) throws RPCException {
		WebSession session = getWebSession(subsession);

		try {
			ITask task = CubeTaskObject.getTaskSessionObject(session, transferObject.getId()).getTask();
			boolean isTaskDirty = task.isDirty();

			// task.refresh() discards unsaved changes of the task and its process instance,
			// therefore these values are buffered in local variables and restored afterwards

			IInformationObjectLinks links = task.getProcessInstance().findInformationObjectLinks();
			// Holds the target document ids of the links as they were before the refresh.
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

			if (isTaskDirty) {
				Set<String> setLinks = new HashSet<>();
				for (ILink link : links.getLinks()) {
					setLinks.add(link.getTargetDocumentId());
				}

				// Only links missing after the refresh are added again. Example: links A and B
				// before and A and C after the refresh end as A, C and B.
				for (String dateModification : modificationDates) {
					if (!setLinks.contains(dateModification)) {
						links.addInformationObject(dateModification);

					}
				}

				// The buffered values overwrite whatever the refresh loaded for these fields.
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

	/**
	 * Refreshes and returns the client object's metadata for a task open in this session; for any
	 * other task the metadata the client sent comes back unchanged.
	 */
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
		return transferObject.getMetadata();
	}

	/**
	 * Handles lock, accept and seen state for a task opened through an external link, with the
	 * force-lock flag, and adds it to the recently used list. The task must be open in this
	 * session.
	 */
	@Override
	public void updateTaskStateOnOpenExternalLink(String selectedTaskId, String subsession, boolean forceLock)
			throws RPCException {
		WebSession session = getWebSession(subsession);
		try {
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(session, selectedTaskId);
			ITask task = taskSessionObject.getTask();
			BpmHelperForCSB.handleLockAcceptSeen(taskSessionObject, forceLock, session);

			// add history entry
			FavoriteHelper.addTask2MRUList(session, task);
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception in updateTaskStateOnOpenExternalLink", e);
			ExceptionHandler.throwRPCException(session, e);
		}
	}

	/**
	 * Saves a workbasket's forwarding settings and returns the forward receiver's workbasket
	 * display name, or null when no receiver is set. Active forwarding without a receiver is
	 * rejected with a localized error before anything changes. A modifiable copy receives DELEGATE
	 * or null as action on assign and the converted receiver, and is committed.
	 */
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	@Override
	public String updateWordBasketDelegate(String workbasketid, CSBWorkbasketDelegateObject delegateObject,
			String subsessionId) throws RPCException {
		WebSession session = getWebSession(subsessionId);
		try {
			IBpmService service = session.getWorkflowSessionCSB().getWorkflowService();

			IWorkbasket workbasket = service.getWorkbasket(workbasketid);

			if (delegateObject.isForwardActive() && delegateObject.getForwardReceiver() == null) {
				throw new EvitaWebException(Intl.getLocaleString(session.getLocalization(), "ERR_RECIPIENT_NO_SET"));
			}

			// Changes go to a modifiable copy, which is committed below.
			workbasket = workbasket.getModifiableCopy(session.getDMSSession().getSession());
			workbasket.setActionOnAssign(
					delegateObject.isForwardActive() ? WorkbasketActionOnAssign.DELEGATE : null);

			IReceivers receiver = null;
			if (delegateObject.getForwardReceiver() != null) {
				receiver = BpmHelperForCSB.getReceiver(delegateObject.getForwardReceiver(), session);
			}
			workbasket.setActionOnAssignReceivers(receiver);
			workbasket.commit();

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

	/**
	 * Prepares the restart dialog for the process instance of the first task. Rights are checked
	 * on the root task with its locking status; when a restart is allowed the helper fills the
	 * dialog and scripting may edit it, otherwise a localized error is added to the dialog's
	 * errors.
	 */
	@Override
	public TaskRestartProcessInstanceDialogView getRestartProcessInstanceInformation(BpmTransferObject transferObject)
			throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		WebSession session = getWebSession(transferObject.getSubsession());
		TaskRestartProcessInstanceDialogView dialogView = new TaskRestartProcessInstanceDialogView();

		try {
			ITask task = BpmHelperForCSB.getTask(transferObject.getTaskIds().get(0), session,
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
				// Scripting receives the selected task and its id, not the root task.
				BpmScriptingHelper.executeScriptingOnInitializeRestartProcessInstanceInformation(session, task,
						task.getID(), transferObject, dialogView);
				BpmHelperForCSB.logBpmDialogInformation(dialogView);
			} else {
				dialogView.getErrors().getErrors().add(
						Intl.getLocaleString(session.getLocalization(), "TXT_ERR_TASK_RESTART_PROCESS_NOT_POSSIBLE"));
			}

		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return dialogView;
	}

	/**
	 * Restarts the process instance of the first task through its root task, unless scripting run
	 * on the selected task leaves a stop request in the dialog's scripting action.
	 */
	@Override
	public TaskRestartProcessInstanceDialogView restartProcessInstance(BpmTransferObject transferObject,
			TaskRestartProcessInstanceDialogView dialogView) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		WebSession session = getWebSession(transferObject.getSubsession());
		try {
			ITask task = BpmHelperForCSB.getTask(transferObject.getTaskIds().get(0), session,
					transferObject.getOpenerTabSession());
			ITask rootTask = task.getProcessInstance().findRootTask();

			BpmScriptingHelper.executeScriptingOnExecuteRestartProcessInstance(session, task, task.getID(),
					transferObject, dialogView);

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

	/**
	 * Removes a refinement task from the session cache; there is no try block, so runtime
	 * exceptions are not converted.
	 */
	@Override
	public void removeRefinementTaskFromCache(String objectId, String subsession) throws RPCException {
		WebSession webSession = getWebSession(subsession);
		webSession.getCache().removeRefinementTask(objectId);
	}

    /**
     * Same lookup as getComments, with loading of a task not open here controlled by
     * loadTaskIfNotAvailable, but TaskFeedEntries receives false instead of true.
     */
    @Override
    public AdditionalElements getFeedEntries(String taskId, String sessionId, String openerTabSession, boolean loadTaskIfNotAvailable) throws RPCException {
        WebSession webSession = getWebSession(sessionId);

        AdditionalElements resultList = new AdditionalElements();
        try {

            TaskFeedEntries feedEntries = null;
            CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, taskId);
            if (cubeTaskObject != null) {
                feedEntries = new TaskFeedEntries(cubeTaskObject, false, webSession);
            } else if (loadTaskIfNotAvailable) {
                ITask task = BpmHelperForCSB.getTask(taskId, webSession, openerTabSession);
                feedEntries = new TaskFeedEntries(task, false, webSession);
            }

            if (feedEntries != null) {
                resultList = feedEntries.initializeAdditionalElements();
            }
        } catch (RuntimeException | EvitaWebException | SQLException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return resultList;
    }

    /**
     * Stores the user's feed settings for a task in the preferences database. The feed id comes
     * from the task, its process display and whether the comments tab is meant; an open task
     * supplies its session's process display, otherwise the task is loaded and its display looked
     * up.
     */
    @Override
    public void saveUserFeedSettings(String taskId, AdditionalElements additionalElemts, String sessionId, String openerTabSession) throws RPCException {
        WebSession webSession = getWebSession(sessionId);

        try {
            ITask task = null;
            IProcessDisplay processDispaly = null;
            CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, taskId);
            if (cubeTaskObject == null) {
                task = BpmHelperForCSB.getTask(taskId, webSession, openerTabSession);
                processDispaly = BpmHelperForCSB.findProcessDisplay(webSession, task, null);
            } else {
                task = cubeTaskObject.getTask();
                processDispaly = cubeTaskObject.getProcessDisplay();
            }

            webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().insertOrUpdateUserFeedSetting(
                    FeedSettingMapper.mapAdditionalElementSettingsToFeedSettingsObject(FeedSettingMapper
                    .getFeedIdForTask(task, processDispaly, additionalElemts.isCommentsTab()), additionalElemts, webSession));
        } catch (SQLException | RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
    }

    /**
     * Creates a queue that opens the given tasks one after another and starts it. The queue is
     * cached in the session under its id before its entries are built; each task gets a client
     * entry with a one-based position, its display name or a localized fallback, and an image for
     * its locking state. The first step runs at index 0 and the filled queue is returned.
     */
    @Override
    public AutoOpenClientQueue autoOpenTasks(List<String> taskIds, String queueId, String queueDisplayName, String queueImageUrl, String sessionId,
                                             String openerTabSession) throws RPCException {
        AutoOpenClientQueue queue = new AutoOpenClientQueue();
        WebSession webSession = getWebSession(sessionId);
        try {
            TaskAutoOpenQueue taskAutoOpenQueue = new TaskAutoOpenQueue(taskIds, queueId, queueDisplayName, queueImageUrl, openerTabSession, webSession);
            // Add to cache
            webSession.getCache().getTaskAutoOpenQueue().put(taskAutoOpenQueue.getId(), taskAutoOpenQueue);

            // Example: ids t1, t2 and t3 get display positions 1, 2 and 3, while the first step
            // below runs for index 0.
            int currentPos = 1;
            for (String taskId : taskIds) {
                ITask task = taskAutoOpenQueue.getTaskFromMap(taskId);
                AutoOpenClientObject dialog = new AutoOpenClientObject();
                dialog.setTaskId(taskId);

                // The name comes from a task resolved in the opener tab, separately from the
                // queue's own task map; a null or empty name falls back to the localized task
                // text.
                String displayName = DisplayNameHelper.getDisplayName(webSession, BluelineHelper.getTask(webSession, openerTabSession, taskId));
                if (displayName == null || displayName.isEmpty()) {
                    displayName = Intl.getLocaleString(webSession.getLocalization(), "TXT_TASK");
                }
                dialog.setDisplayName(displayName);

                dialog.setDisplayPosition(currentPos);
                String taskImage = OpenLinkHelper.getTaskImage(task, BpmHelperForCSB.getTaskLockingStatus(webSession, task));
                dialog.setImageUrl(taskImage);
                taskAutoOpenQueue.getAutoOpenTasks().add(dialog);
                currentPos++;
            }

            BpmHelperForCSB.executeTaskAutoOpenNextStep(webSession, openerTabSession, 0, taskAutoOpenQueue);
            queue = BpmHelperForCSB.fillTaskAutoOpenClientQueue(taskAutoOpenQueue);

        } catch (RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return queue;
    }

    /**
     * Advances an auto-open queue. A non-negative position jumps there; otherwise a non-negative
     * previous position marks that entry finished and moves to the next one; with both negative
     * the queue's current position is kept. A finished queue is removed from the cache and cleared
     * instead of opening another task.
     */
    @Override
    public AutoOpenClientQueue executeTaskAutoOpenStep(String queueId, int position, int previousPosition, String sessionId, String openerTabSession) throws RPCException {
        AutoOpenClientQueue queue = new AutoOpenClientQueue();
        WebSession webSession = getWebSession(sessionId);

        try {
            TaskAutoOpenQueue taskAutoOpenQueue = webSession.getCache().getTaskAutoOpenQueue().get(queueId);

            // Example: position -1 and previous position 2 finish entry 2 and continue at 3;
            // position 0 ignores the previous position entirely.
            int currentPosition = taskAutoOpenQueue.getCurrentPosition();
            if (position >= 0) {
                currentPosition = position;
            } else if (previousPosition >= 0) {
                taskAutoOpenQueue.finishTask(previousPosition);
                currentPosition = previousPosition + 1;
            }

            if (taskAutoOpenQueue.isFinished()) { // Remove from cache
                webSession.getCache().getTaskAutoOpenQueue().remove(taskAutoOpenQueue.getId());
                taskAutoOpenQueue.clear();
            } else {
                BpmHelperForCSB.executeTaskAutoOpenNextStep(webSession, openerTabSession, currentPosition, taskAutoOpenQueue);
            }

            queue = BpmHelperForCSB.fillTaskAutoOpenClientQueue(taskAutoOpenQueue);

        } catch (RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return queue;
    }

    /**
     * Returns the client form of a cached queue without changing it.
     */
    @Override
    public AutoOpenClientQueue getTaskAutoOpenQueue(String queueId, String sessionId) throws RPCException {
        AutoOpenClientQueue queue = new AutoOpenClientQueue();
        WebSession webSession = getWebSession(sessionId);
        try {
            TaskAutoOpenQueue taskAutoOpenQueue = webSession.getCache().getTaskAutoOpenQueue().get(queueId);
            queue = BpmHelperForCSB.fillTaskAutoOpenClientQueue(taskAutoOpenQueue);

        } catch (RuntimeException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return queue;
    }

    /**
     * Removes the queue from the cache, clears it and returns its client form.
     */
    @Override
    public AutoOpenClientQueue cancleTaskAutoOpenQueue(String queueId, String sessionId, String openerTabSession) throws RPCException {
        AutoOpenClientQueue queue = new AutoOpenClientQueue();
        WebSession webSession = getWebSession(sessionId);
        try {
            TaskAutoOpenQueue taskAutoOpenQueue = webSession.getCache().getTaskAutoOpenQueue().remove(queueId);
            taskAutoOpenQueue.clear();
            queue = BpmHelperForCSB.fillTaskAutoOpenClientQueue(taskAutoOpenQueue);

        } catch (RuntimeException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return queue;
    }

    /**
     * Removes one entry by index, ignoring negative indexes, and drops the queue from the cache
     * once it counts as finished.
     */
    @Override
    public AutoOpenClientQueue removeTaskAutoOpenQueueElement(String queueId, int index, String sessionId, String openerTabSession) throws RPCException {
        AutoOpenClientQueue queue = new AutoOpenClientQueue();
        WebSession webSession = getWebSession(sessionId);
        try {
            TaskAutoOpenQueue taskAutoOpenQueue = webSession.getCache().getTaskAutoOpenQueue().get(queueId);
            if(index >= 0) {
                taskAutoOpenQueue.removeTask(index);
            }
            if(taskAutoOpenQueue.isFinished()) { // Remove from cache
                webSession.getCache().getTaskAutoOpenQueue().remove(taskAutoOpenQueue.getId());
                taskAutoOpenQueue.clear();
            }
            queue = BpmHelperForCSB.fillTaskAutoOpenClientQueue(taskAutoOpenQueue);

        } catch (RuntimeException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return queue;
    }

    /**
     * Reverts acceptance of the given tasks after scripting through executeScriptingTaskUnaccept;
     * a stop request keeps every task accepted. The scripting result, or null, is returned.
     */
    @Override
    public ScriptingActionObject unacceptTask(BpmTransferObject transferObject) throws RPCException {
        WebSession webSession = getWebSession(transferObject.getSubsession());
        ScriptingActionObject action = null;

        try {
            List<ITask> tasks = new LinkedList<>();
            for (String taskId : transferObject.getTaskIds()) {
                ITask task = BpmHelperForCSB.getTask(taskId, webSession, transferObject.getOpenerTabSession());
                tasks.add(task);
            }

            action = BpmScriptingHelper.executeScriptingTaskUnaccept(webSession, transferObject, tasks);
            if (action == null || !action.getScriptingActionView().isStopFurtherAction()) {
                for (ITask task : tasks) {
                    task.unaccept(true);
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }

        return action;
    }

    /**
     * Prepares the recall dialog for the first task: the helper fills it, then scripting may edit
     * it before it is logged and returned.
     */
    @Override
    public TaskRecallDialogView getRecallTaskInformation(BpmTransferObject transferObject) throws RPCException {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("transferObject=" + transferObject.toString());
        }
        WebSession webSession = getWebSession(transferObject.getSubsession());
        TaskRecallDialogView view = new TaskRecallDialogView();
        try {
            ITask task = BpmHelperForCSB.getTask(transferObject.getTaskIds().get(0), webSession, transferObject.getOpenerTabSession());
            BpmHelperForCSB.initializeTaskRecallInformation(webSession, transferObject, task, view);

            // trigger scripting
            BpmScriptingHelper.executeScriptingOnInitializeTaskRecallInformation(webSession, task, transferObject, view);

            BpmHelperForCSB.logBpmDialogInformation(view);
        } catch (RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return view;
    }

    /**
     * Recalls the first task unless scripting leaves a stop request; with a receiver selected in
     * the view recall2 targets it, otherwise recall runs without a receiver.
     */
    @Override
    public TaskRecallDialogView recallTask(BpmTransferObject transferObject, TaskRecallDialogView view) throws RPCException {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("transferObject=" + transferObject.toString());
        }
        WebSession webSession = getWebSession(transferObject.getSubsession());

        try {
            ITask task = BpmHelperForCSB.getTask(transferObject.getTaskIds().get(0), webSession, transferObject.getOpenerTabSession());

            // trigger scripting
            BpmScriptingHelper.executeScriptingOnExecuteTaskRecall(webSession, task, transferObject, view);

            if(view.getScriptingAction() == null || !view.getScriptingAction().getScriptingActionView().isStopFurtherAction()) {
                IReceivers receivers = BpmHelperForCSB.getReceiver(view.getSelectedToReceivers(), webSession);
                if (receivers != null) {
                    task.recall2(receivers);
                } else {
                    task.recall();
                }
            }
        } catch (RuntimeException | EvitaWebException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }

        return view;
    }

    /**
     * Sets date strings on the view for its time filter; each branch except CUSTOM sets both
     * range-open flags, so a CUSTOM view keeps whatever the client sent.
     */
    @Override
    public WBSettingsView getDatesForActiveTimeFilter(String uuid, String sessionId, String tabSessionId, WBSettingsView view) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        try {
            /*
             * prepare start date. In case of none leave the start and end range open, in case of custom do nothing. Otherwise get the DMS filter
             * parameters and calculate the date depending on the selected range. Then set the dates as string to the result object.
             */
            if (view.getTimeFilter().equals(TimeFilterIntervalType.NONE)) {
                view.setStartRangeOpen(true);
                view.setEndRangeOpen(true);
            } else if (!view.getTimeFilter().equals(TimeFilterIntervalType.CUSTOM)) {
                /*
                 * get standard default value for start range from definition
                 */
                IBpmService bpmService = webSession.getDMSSession().getSession().getBpmService();
                IWorkbasketContentViewDefinition contentViewDefinition = bpmService
                        .getWorkbasketContentViewDefinition(bpmService.getWorkbasket(uuid).getWorkbasketContentViewDefinitionID());
                WorkbasketTabCacheObject cacheObject = webSession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(tabSessionId);
                boolean isCompletedTaskFilter = false;
                if(cacheObject.getFilterObject() != null && WorkbasketContentViewFilterView.COMPLETED_TASKS.name().equals(cacheObject.getFilterObject().getTaskStatusFilter())) {
                    isCompletedTaskFilter = true;
                }
                int filterRange = BpmHelperForCSB.getFilterRange(contentViewDefinition, isCompletedTaskFilter);
                WorkbasketContentSearchRangeUnit codeUnit = BpmHelperForCSB.getFilterRangeUnit(contentViewDefinition, isCompletedTaskFilter);
                // MONTH is the fallback when the definition's unit is not day, month or year,
                // whereas loadTimeFilterSettings returns no entries in that case.
                EnumFilterRangeUnit rangeUnit = EnumFilterRangeUnit.MONTH;
                if(codeUnit == WorkbasketContentSearchRangeUnit.DAY) {
                    rangeUnit = EnumFilterRangeUnit.DAY;
                } else if(codeUnit == WorkbasketContentSearchRangeUnit.MONTH) {
                    rangeUnit = EnumFilterRangeUnit.MONTH;
                } else if(codeUnit == WorkbasketContentSearchRangeUnit.YEAR) {
                    rangeUnit = EnumFilterRangeUnit.YEAR;
                }
                view.setStartDate(DateHelper.getDateAsString(webSession,
                        ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(view.getTimeFilter(), filterRange, rangeUnit), false));
                view.setStartRangeOpen(false);
                view.setEndDate(DateHelper.getDateAsString(webSession, ResultListFilterMapper.getTodaysDate(), false));
                view.setEndRangeOpen(false);
            }
        } catch (RuntimeException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
        return view;
    }

    /**
     * Loads the DMN definitions for the modeler through the helper; null if conversion of a
     * failure returns.
     */
    @Override
    public DMNModeler getDmnModeler(String sessionId) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        DMNModeler modeler = null;
        try {
            modeler = BpmHelperForCSB.getDmnDefinitions(webSession);
        } catch (RuntimeException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }

        return modeler;
    }

    /**
     * Builds a server URL for one DMN definition from the current request; a MalformedURLException
     * is converted like a runtime exception.
     */
    @Override
    public String getDmnDefinitionCsbUrl(String dmnDefinitionId, String sessionId) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        String url = null;
        try {
            url = DmnDefinitionProxyUtil.getCsbServerDmnDefinitionUrl(webSession, dmnDefinitionId, this.getThreadLocalRequest());
        } catch (RuntimeException | MalformedURLException e) {
            LOGGER.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }

        return url;
    }
}

package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.ITaskDefinitionSettings;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.TaskDefinitionMetaDataSelection;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.dialogs.taskjumpto.TaskJumpToDefinition;
import com.sytavia.cube.client.workflow.dialogs.taskjumpto.TaskJumpToDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.AssignReceiverSuggestions;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.DecisionDefinition;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.feed.TaskFeedEntries;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmRightsHelper;
import com.sytavia.cube.server.workflow.bpm.BpmScriptingHelper;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskJumpToDialogImpl;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.log4j.Logger;

public class BpmServiceImpl extends RemoteServiceServlet implements BpmService, ICubeService {
	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

	public void fetchNextHitList(final String subsession, final String basketID) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		// This only flags the basket's cached tab to load the next page, and nothing is fetched
		// here.
		webSession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(basketID).setFetchNext(true);
	}

	public AssignReceiverSuggestions getAssignReceiverSuggestions(final List<String> taskIds, final String subsession, final String tabSession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		try {
			IWorkbasket previousWorkbasket = null;
			// The previous workbasket and the root-task exclusion only apply when exactly one task
			// is selected. For several tasks there is no previous receiver.
			if (taskIds.size() == 1) {
				// No receiver suggestions for the local process instance root task.
				final CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(webSession, taskIds.get(0));
				if (taskObject != null && taskObject.isLocalProcessInstanceRootTask()) {
					// Null tells the client that no suggestions exist. This differs from an empty
					// suggestion object.
					return null;
				}
				final ITask task = BpmHelperForCSB.getTask(taskIds.get(0), webSession, tabSession);
				previousWorkbasket = task.getPreviousWorkbasket();
			}
			final Set<IReceivers> receivers = BpmHelperForCSB.getAllowedReceiversForAssign(taskIds, webSession, tabSession);
			final int maxSuggestions = UserPreferences.getMaxAssignReceiverSuggestion(webSession.getEvitaWebSession());
			final AssignReceiverSuggestions suggestions = new AssignReceiverSuggestions(maxSuggestions);
			final List<String> lastReceivers = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().getAssignReceiverSuggestions(webSession.getUserPreferences().getUserId());
			// Suggestions follow the order of the user's stored recent receivers. Only those that
			// are also allowed receivers for these tasks are added, and the suggestion object is
			// created with the configured maximum.
			for (final String guid : lastReceivers) {
				for (final IReceivers tempReceivers : receivers) {
					final IReceivers reciver = BpmHelperForCSB.getReceiversByWorkbasketOrDefintionId(webSession, guid);
					if (guid.equals(tempReceivers.getReceiversReferenceID())) {
						suggestions.add(BpmHelperForCSB.getTaskReceiver(reciver, webSession));
					}
				}
			}
			for (final IReceivers tempReceivers : receivers) {
				// The previous workbasket is offered only if it is among the allowed receivers.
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
		return null;
	}

	public AdditionalElements getComments(final String completeTaskId, final String subsession, final String tabSession, final boolean searchAlsoAssignedFeedEntries) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		AdditionalElements additionalElements = new AdditionalElements();
		try {
			final CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(webSession, completeTaskId);
			TaskFeedEntries consolidatedFeedEntries = null;
			// Feed entries come from the session task object when it is open. The server is only
			// asked for them when searchAlsoAssignedFeedEntries is set. Otherwise an empty
			// AdditionalElements is returned.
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

	public String getCompleteTaskId(final String taskId, final String subsession) throws RPCException {
		// An empty string is returned when no task is found for the ID.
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
					// Selection rules: ANY uses every template on the server. USE_ROOT_TASK with
					// no templates of its own defers to the root task's settings. Any other case
					// keeps this task's own list, which may be null or empty and then yields no
					// templates.
					if (taskSettings.getDocumentTemplateMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
						// check whether all document types should be used (i.e. ANY)
						useAllTemplates = true;
					} else if (taskSettings.getDocumentTemplateMetaDataSelection() == TaskDefinitionMetaDataSelection.USE_ROOT_TASK && (settingsTemplates == null || settingsTemplates.isEmpty())) {
						// OR check whether the root task definition settings have ANY or specific templates selected:
						final ITaskDefinitionSettings rootTaskSettings = BpmHelperForCSB.getRootTaskDefinitionSettings(taskObject, debugLog);
						// If the root settings cannot be resolved, every template becomes
						// selectable. If the root selection is neither ANY nor LIST, the task's
						// own (empty) list stays in effect.
						if (rootTaskSettings != null) {
							if (debugMode) {
								debugLog.append("\nRootTaskDefinitionSettings.getDocumentTemplateMetaDataSelection()=[").append(rootTaskSettings.getDocumentTemplateMetaDataSelection()).append("]");
							}
							if (rootTaskSettings.getDocumentTemplateMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
								useAllTemplates = true;
							} else if (rootTaskSettings.getDocumentTemplateMetaDataSelection() == TaskDefinitionMetaDataSelection.LIST) {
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
						final List<IDocumentTemplate> temp = Arrays.asList(webSession.getDMSSession().getDocumentServer().getDocumentTemplates(webSession.getDMSSession().getSession()));
						settingsTemplates = temp;
						if (debugMode) {
							debugLog.append("\nUsing all DocumentTemplates()=[").append(settingsTemplates).append("]");
						}
					}
					if (settingsTemplates != null && !settingsTemplates.isEmpty()) {
						// A template whose GUID is missing from the allowed map counts as not
						// allowed, the same as an explicit false.
						for (final IDocumentTemplate template : settingsTemplates) {
							// check whether the document template is restricted to certain bluelinean users, roles or groups.
							final Boolean allowed = (Boolean) webSession.getAllowedDocumentTemplates().get(template.getGUID());
							if (allowed != null && allowed) {
								docTemplates.add(template);
							} else {
								debugLog.append("\nSkipping document template [" + template + "]");
							}
						}
					}
					if (taskObject.getScripting() != null) {
						debugLog.append("\nBefore scripting document templates()=[").append(docTemplates).append("]");
						// Scripting receives the already filtered, mutable list and may add,
						// remove or reorder entries in place. Its result is read back from the
						// same list.
						taskObject.getScripting().onSelectDocumentTemplates(docTemplates);
						debugLog.append("\nAfter scripting document templates()=[").append(docTemplates).append("]");
					}
					// Templates are checked against the session's allowed set a second time
					// because scripting may add entries to the list after the first filter. Only
					// templates that pass again reach the client.
					if (docTemplates != null && !docTemplates.isEmpty()) {
						for (final IDocumentTemplate template : docTemplates) {
							// check whether the document template is restricted to certain bluelinean users, roles or groups.
							final Boolean allowed = (Boolean) webSession.getAllowedDocumentTemplates().get(template.getGUID());
							if (allowed != null && allowed) {
								final DocumentTemplate docTemp = new DocumentTemplate();
								docTemp.setDisplayName(template.getDisplayString(webSession.getDMSSession().getSession()));
								docTemp.setGuid(template.getGUID());

								final List<String> archiveClassesIds = new ArrayList<>();
								// Each template maps to the IDs of the archive classes that
								// contain it and that pass the task's target restriction. The list
								// may be empty, so the template is offered with no archive class.
								final List<IArchiveClass> archiveClasses = Arrays.asList(webSession.getDMSSession().getDocumentServer().getArchiveClasses(webSession.getDMSSession().getSession()));
								final List<IArchiveClass> allowedTargetArchiveClasses = BpmHelperForCSB.getAllowedArchiveClassesByTargetRestriction(taskObject, archiveClasses);
								for (final IArchiveClass archiveClass : allowedTargetArchiveClasses) {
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
			// The debug buffer is always filled, but it is only written when debug logging is on,
			// and this happens even when an exception was raised.
			if (debugMode) {
				LOGGER.debug(debugLog);
			}
		}
		return documentTemplateMap;
	}

	public TaskJumpToDialogView getJumpToDialogInformation(final BpmTransferObject transferObject) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		final String subsession = transferObject.getSubsession();
		final List<String> taskIds = transferObject.getTaskIds();
		final WebSession webSession = getWebSession(subsession);
		final TaskJumpToDialogView taskView = new TaskJumpToDialogView();
		// Only the first task ID is used. An empty list fails here, before the try block, so the
		// error is not converted by ExceptionHandler.
		taskView.setId(taskIds.get(0));
		try {
			ITask task = BpmHelperForCSB.getTask(taskIds.get(0), webSession, transferObject.getOpenerTabSession());
			
			// The jump-to right is checked on the server, so the dialog data cannot be obtained
			// without permission.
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
			// Task-level scripting applies to calls from the task mask. Global scripting applies
			// to calls from a list. The dialog is only prepared, and its results only read back,
			// when the matching hook exists.
			final boolean launchScripting = !transferObject.isFromList() && taskScripting != null || transferObject.isFromList() && webSession.getGlobalScripting() != null;
			if (launchScripting) {
				taskDialog.setInformation(taskView.getInfoText());
				taskDialog.setJumpToTaskDefinitions(task.getJumpToTaskDefinitions());
			}
			if (!transferObject.isFromList() && taskScripting != null) {
				final TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getID(), webSession);
				if (taskMaskComponent != null) {
					// The client's current control values are stored in the mask before the hook
					// runs, so scripting sees the user's edits.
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
			// When scripting requests that further action stop, no definitions are sent, and the
			// view keeps only the info text and receivers set earlier.
			if (!ScriptingHelper.isStopFurtherAction(scriptingAction)) {
				if (launchScripting) {
					// Scripting may change the offered definitions, the info text, the visibility
					// and a preselected definition. These replace the values read from the task.
					definitions = taskDialog.getJumpToTaskDefinitions();
					taskView.setDialogVisible(taskDialog.isVisible());
					taskView.setInfoText(taskDialog.getInformation());
					taskView.setDialogVisible(taskDialog.isVisible());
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

	public TaskLockingStatus getLockingStatus(final String subsession, final String completeTaskId, final String tabSession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		TaskLockingStatus status = null;
		try {
			final ITask task = BpmHelperForCSB.getTask(completeTaskId, webSession, tabSession);
			status = BpmHelperForCSB.getTaskLockingStatus(webSession, task);
			// If another user holds the lock, the task is reloaded and the status read again so it
			// is not stale. The reload is skipped for a dirty task so unsaved local changes are
			// not discarded.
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

	public String getMatchingInformationObjectId(final String completeTaskId, final String subsession, final String browserId) throws RPCException {
		String informationObjectId = "";
		final WebSession webSession = getWebSession(subsession);
		try {
			// The browser ID is reduced to its unique key so that it can be compared independently
			// of the document version.
			final DocumentID docID = new DocumentID(browserId);
			final String uniqueKey = docID.getUniqueKey();
			// The task must be open in this session. A missing session object leads to a
			// RuntimeException, which is turned into an RPCException.
			final ITask task = CubeTaskObject.getTaskSessionObject(webSession, completeTaskId).getTask();
			final VersionIdentifier vid = task.getProcessInstance().getProcessType().getReferencedInformationObjectVersionIdentifier();
			// Only linked objects of the process type's referenced version are searched. An empty
			// string is returned when none matches.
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

	public List<Decision> getPossibleDecisions(final String completeTaskId, final String subsession, final String tabSession) throws RPCException {
		final WebSession webSession = getWebSession(subsession);
		final List<Decision> decisions = new ArrayList<>();
		try {
			final ITask task = BpmHelperForCSB.getTask(completeTaskId, webSession, tabSession);
			final TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, webSession);
			// Decisions are only offered for a task that is archived and that the current user may
			// complete under its locking status. Otherwise the returned list stays empty.
			if (task.isArchived() && BpmRightsHelper.canBeCompleted(BpmHelperForCSB.getTaskLockingStatus(webSession, task), task, webSession.getDMSSession().getSession(), webSession)) {
				final List<IPossibleDecision> dec = task.findPossibleDecisions();
				List<IPossibleDecision> possibleDecisions = dec;
				if (taskScripting != null) {
					// Scripting may replace the decision list. The returned list, not the
					// original, is what gets converted.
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
				// The sort uses Decision's natural order, so scripting cannot fix the display
				// order.
				decisions.sort((Decision d1, Decision d2) -> d1.compareTo(d2));
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return decisions;
	}
}

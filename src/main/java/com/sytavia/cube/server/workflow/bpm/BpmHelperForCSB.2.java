package com.sytavia.cube.server.workflow.bpm;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IBpmDatabase;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IDecision;
import com.sytavia.blueline.bpm.IDecisionDefinition;
import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IReceiverDefinition;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.security.ReceiverDefinitionRight;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.DecisionDefinition;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskMetadata;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.ObjectClassRestrictionHelper;
import com.sytavia.cube.server.common.ObjectClassRestrictionObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cube.server.workflow.BpmServiceImpl;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPlanningDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogImpl;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class BpmHelperForCSB {

	/**
	 * Log output appears under BpmServiceImpl's logger category, not this class.
	 */
	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

	/**
	 * Each checkbox that is in neither the CHECKED nor the UNCHECKED state leaves its task field
	 * untouched, so mixed values across several tasks survive. CHECKED copies the dialog value;
	 * UNCHECKED clears it.
	 */
	public static void fillTaskPlanningTask(TaskPlanningDialogImpl taskPlanningDialogImpl, ITask task) throws EvitaWebException {
		if (((DialogCheckBox) taskPlanningDialogImpl.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
			// A null reminder date or reason keeps the task's current value even when resume is
			// checked.
			if (taskPlanningDialogImpl.getReminderDate() != null) {
				task.setReminderDate(taskPlanningDialogImpl.getReminderDate());
			}
			if (taskPlanningDialogImpl.getReason() != null) {
				task.setReminderInfo(taskPlanningDialogImpl.getReason());
			}
		}
		// Marking the reminder as occurred takes precedence over the resume checkbox.
		if (taskPlanningDialogImpl.isMarkAsOccured()) {
			task.setReminderStatus(ReminderStatus.OCCURRED);
		} else if (((DialogCheckBox) taskPlanningDialogImpl.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
			task.setReminderStatus(ReminderStatus.ACTIVE);
		} else if (((DialogCheckBox) taskPlanningDialogImpl.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED) {
			task.setReminderStatus(ReminderStatus.NOT_ACTIVE);
		}

		if (((DialogCheckBox) taskPlanningDialogImpl.getStartsCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
			task.setScheduledStartDate(taskPlanningDialogImpl.getScheduledStartDate());
		} else if (((DialogCheckBox) taskPlanningDialogImpl.getStartsCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED) {
			task.setScheduledStartDate(null);
		}
		if (((DialogCheckBox) taskPlanningDialogImpl.getEndsCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
			task.setScheduledEndDate(taskPlanningDialogImpl.getScheduledEndDate());
		} else if (((DialogCheckBox) taskPlanningDialogImpl.getEndsCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED) {
			task.setScheduledEndDate(null);
		}
		// Priority has no checkbox, so a null priority means unchanged.
		if (taskPlanningDialogImpl.getPriority() != null) {
			task.setPriority(taskPlanningDialogImpl.getPriority());
		}
		if (((DialogCheckBox) taskPlanningDialogImpl.getPercentageCompleteCheckBox()).getState() == IDialogCheckBox.CheckBoxState.CHECKED) {
			task.setPercentageDone(taskPlanningDialogImpl.getPercentageComplete());
		} else if (((DialogCheckBox) taskPlanningDialogImpl.getPercentageCompleteCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED) {
			task.setPercentageDone(null);
		}
	}

	public static void fillTaskReminderDialogInitial(ITask task, TaskSuspendDialogImpl taskSuspendDialogImpl)
			throws EvitaWebException {
		taskSuspendDialogImpl.setReminderDate(task.getReminderDate());
		taskSuspendDialogImpl.setReason(task.getReminderInfo());
		// Occurred and active are set independently. A NOT_ACTIVE or null status leaves resume
		// unchecked.
		taskSuspendDialogImpl.setMarkAsOccured(ReminderStatus.OCCURRED.equals(task.getReminderStatus()));
		if (ReminderStatus.ACTIVE.equals(task.getReminderStatus())) {
			((DialogCheckBox) taskSuspendDialogImpl.getResumeCheckBox()).setState(IDialogCheckBox.CheckBoxState.CHECKED);
		} else {
			((DialogCheckBox) taskSuspendDialogImpl.getResumeCheckBox()).setState(IDialogCheckBox.CheckBoxState.UNCHECKED);
		}
	}

	/**
	 * Called once per task when several tasks fill one dialog. At the first reminder that differs,
	 * the dialog shows resume as indeterminate with empty fields, and checking stops so later
	 * tasks cannot overwrite it.
	 */
	public static void fillTaskReminderDialogUpdate(TaskSuspendDialogImpl taskSuspendDialogImpl, ITask task,
			TaskPlanningCheck taskPlanningCheck) throws EvitaWebException {
		if (taskPlanningCheck.isCheckReminder() && !isSameReminder(taskSuspendDialogImpl, task)) {
			((DialogCheckBox) taskSuspendDialogImpl.getResumeCheckBox()).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
			taskSuspendDialogImpl.setReminderDate(null);
			taskSuspendDialogImpl.setReason(null);
			taskPlanningCheck.setCheckReminder(false);
		}
	}

	/**
	 * Scripting gets the first say. Only archived tasks look up a display type in the task
	 * definition settings; all others pass an empty type. A null task gives null.
	 */
	public static IProcessDisplay findProcessDisplay(WebSession session, ITask task, TaskScripting taskScripting) {
		IProcessDisplay processDisplay = null;
		if (task != null) {
			if (taskScripting != null) {
				processDisplay = getProcessDisplayFromScripting(task, taskScripting);
			}
			if (processDisplay == null) {
				String processDisplayType = "";
				if (task.isArchived()) {
					processDisplayType = getProcessDisplayTypeFromTaskDefinitionSettings(session, task);
				}
				processDisplay = getProcessDisplayFromProcessType(task, processDisplayType, session);
			}
		}
		return processDisplay;
	}

	/**
	 * The custom dialog type must be set before initializeMask, and the mask is attached to the
	 * task object before it builds. The mask is registered under maskID so later requests with
	 * that ID find it.
	 */
	public static TaskMetadata generateTaskMetadata(CubeTaskObject taskObject, WebSession webSession, String maskID, String taskMetadataType)
			throws EvitaWebException {
		TaskMetadata dialog = new TaskMetadata();
		TaskMaskComponent taskMask = new TaskMaskComponent(webSession, taskObject);
		taskMask.setCustomDialogType(taskMetadataType);
		taskObject.setTaskMaskComponent(taskMask);
		taskMask.initializeMask();
		dialog.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(maskID, taskMask, false));
		webSession.addMask(maskID, taskMask);
		return dialog;
	}

	public static List<IArchiveClass> getAllowedArchiveClassesByTargetRestriction(CubeTaskObject taskObject, List<IArchiveClass> allArchiveClasses) {
		List<IArchiveClass> allowedArchiveClasses = new ArrayList<IArchiveClass>();
		List<IObjectClassBase> allowedClasses = getAllowedTargetClasses(taskObject);
		List<IDatabase> allowedDatabases = getAllowedTargetDatabases(taskObject);
		allowedArchiveClasses.addAll(
				ObjectClassRestrictionHelper.getAllowedArchiveClasses(allowedClasses, allowedDatabases, allArchiveClasses));
		return allowedArchiveClasses;
	}

	/**
	 * Rights are filtered first, so the target restrictions only narrow the types the user may
	 * open. With no selection and no parent, every permitted type is returned.
	 */
	public static List<IProcessType> getAllowedProcessTypesByTargetRestriction(WebSession session, BpmTransferObject bpmObject,
			List<String> selectedListOfIDs, ProcessInstanceOpenerType openerType) {
		List<IProcessType> allowedProcessTypes = null;
		ISession dmsSession = session.getDMSSession().getSession();
		IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
		List<IProcessType> allProcessTypes = bpmService.getProcessTypes();
		allProcessTypes = getProcessTypesForRights(session.getDMSSession().getSecurityManager(), allProcessTypes, dmsSession, openerType);
		if (!selectedListOfIDs.isEmpty()) {
			allowedProcessTypes = getAllowedProcessTypesByTargetRestriction(session, bpmObject, allProcessTypes, selectedListOfIDs);
		} else {
			if (bpmObject.getParentObject() != null) {
				allowedProcessTypes = getAllowedProcessTypesByTargetRestriction(session, bpmObject.getParentObject(),
						bpmObject.getOpenerTabSession(), allProcessTypes);
			} else {
				allowedProcessTypes = allProcessTypes;
			}
		}
		return allowedProcessTypes;
	}

	/**
	 * A process type with neither class nor database restrictions is always kept. Otherwise every
	 * selected object must pass. IDs that resolve to no object are skipped and do not block the
	 * type.
	 */
	public static List<IProcessType> getAllowedProcessTypesByTargetRestriction(WebSession webSession, BpmTransferObject bpmObject,
			List<IProcessType> allowedTypes, List<String> allSelectedIDs) {
		List<IProcessType> allowedProcessTypes = new ArrayList<IProcessType>();
		for (IProcessType procType : allowedTypes) {
			List<IObjectClassBase> allowedClasses = procType.getAllowedTargetClasses();
			List<IDatabase> allowedDatabases = procType.getAllowedTargetDatabases();
			boolean isAllowed = true;
			if (!allowedClasses.isEmpty() || !allowedDatabases.isEmpty()) {
				for (String id : allSelectedIDs) {
					IInformationObject infObj = BluelineHelper.getInformationObject(webSession, bpmObject.getOpenerTabSession(), id, 0);
					if (infObj != null) {
						String databaseId = infObj.getDatabaseID();
						isAllowed = ObjectClassRestrictionHelper.checkTargetInformationForAllowedTargetClassesAndDatabases(allowedClasses,
								allowedDatabases, infObj.getObjectClassBase(), databaseId);
						if (!isAllowed) {
							break;
						}
					}
				}
			}
			if (isAllowed) {
				allowedProcessTypes.add(procType);
			}
		}
		return allowedProcessTypes;
	}

	/**
	 * Unlike the selected-IDs variant, an empty restriction on the parent yields an empty list
	 * rather than all types. An unresolvable parent also yields an empty list.
	 */
	public static List<IProcessType> getAllowedProcessTypesByTargetRestriction(WebSession session, InformationObject parentObject,
			String tabSessionId, List<IProcessType> allProcessTypes) {
		List<IProcessType> allowedProcessTypes = new ArrayList<IProcessType>();
		IInformationObject infoObject = getParentInformationObject(parentObject, session);
		// Looks the parent up through the tab session only when the direct resolution failed.
		if (infoObject == null && parentObject != null) {
			infoObject = BluelineHelper.getInformationObject(session, tabSessionId, parentObject.getId(), parentObject.getType());
		}
		if (infoObject != null) {
			ObjectClassRestrictionObject retrictionObject = new ObjectClassRestrictionObject();
			ObjectClassRestrictionHelper.fillAllowedTargetClassesForInformationObject(infoObject, parentObject.getSelectedNode(),
					retrictionObject);
			ObjectClassRestrictionHelper.fillAllowedDatabaseIdsForInformationObject(infoObject, parentObject.getSelectedNode(), retrictionObject);
			if (!retrictionObject.isEmptyRestriction()) {
				allowedProcessTypes.addAll(ObjectClassRestrictionHelper.getAllowedProcessTypes(retrictionObject.getAllowedTargetClasses(),
						retrictionObject.getAllowedDatabaseIds(), allProcessTypes));
			}
		}
		return allowedProcessTypes;
	}

	/**
	 * Only definitions the session user may use as a runtime receiver are wrapped as receivers.
	 */
	public static List<IReceivers> getAllowedReceiverDefinitions(WebSession wbs, IBpmService bpmService) {
		List<IReceivers> allowedDefinitions = new LinkedList<IReceivers>();
		List<IReceiverDefinition> availableReceiverDefinitions = (List<IReceiverDefinition>) (List) bpmService.getReceiverDefinitions();
		for (IReceiverDefinition rd : availableReceiverDefinitions) {
			if (wbs.getDMSSession().getDocumentServer().getSecurityManager().hasRight(wbs.getDMSSession().getSession(), rd,
					ReceiverDefinitionRight.USE_AS_RUNTIME_RECEIVER.getClientValue())) {
				allowedDefinitions.add(bpmService.createReceivers(rd));
			}
		}
		return allowedDefinitions;
	}

	/**
	 * Works out the receivers that every selected task can be assigned to. A task whose own
	 * receiver set is empty (not null) ends the loop at once, so nothing from later tasks is added
	 * and the runtime receiver definitions are left out. A task with a null set falls back to the
	 * workbaskets allowed for its database.
	 */
	public static Set<IReceivers> getAllowedReceiversForAssign(List<ITask> selectedTasks, WebSession wbs) {
		// keeps only the receivers that every selected task can be assigned to
		IBpmService bpmService = wbs.getWorkflowSessionCSB().getWorkflowService();
		Set<IReceivers> alwaysExist = new HashSet<IReceivers>();
		Set<IReceivers> uiExcluded = new HashSet<IReceivers>();
		boolean allHaveAny = true;
		boolean allHaveDirectly = false;
		for (ITask task : selectedTasks) {
			Set<IReceivers> directlyAllowed = null;
			Set<IReceivers> taskReceivers = new HashSet<IReceivers>();
			directlyAllowed = task.getAllowedReceiversForAssign();
			if (directlyAllowed != null && directlyAllowed.isEmpty()) {
				allHaveAny = false;
				break;
			}
			if (directlyAllowed == null) {
				List<IWorkbasket> tasksWbs = getAllowedWorkbaskets(task, bpmService);
				for (IWorkbasket wb : tasksWbs) {
					taskReceivers.add(bpmService.createReceivers(wb));
				}
			} else {
				// Once any task brings its own receiver list, the runtime receiver definitions are
				// no longer added at the end.
				allHaveDirectly = true;
				taskReceivers.addAll(directlyAllowed);
			}
			if (alwaysExist.isEmpty()) {
				// init with first
				alwaysExist.addAll(taskReceivers);
			} else {
				// Receivers missing from this task go into uiExcluded and stay excluded for the
				// rest of the loop, even if a later task offers them again.
				calculateIntersection(taskReceivers, alwaysExist, uiExcluded);
			}
			alwaysExist.removeAll(uiExcluded);
		}
		// Runtime receiver definitions are added only when no task was empty, every task used the
		// workbasket fallback, and the intersection dropped nothing. For example, two tasks that
		// both resolve to workbaskets {A, B} get A, B plus the definitions; {A, B} and {A} give
		// only A.
		if (allHaveAny && !allHaveDirectly && uiExcluded.isEmpty()) {
			alwaysExist.addAll(getAllowedReceiverDefinitions(wbs, bpmService));
		}
		return alwaysExist;
	}

	public static Set<IReceivers> getAllowedReceiversForAssign(List<String> selectedInternalIDs, WebSession wbs, String tabSession) {
		List<ITask> selectedTasks = new LinkedList<ITask>();
		for (String internID : selectedInternalIDs) {
			selectedTasks.add(getTask(internID, wbs, tabSession));
		}
		return getAllowedReceiversForAssign(selectedTasks, wbs);
	}

	/**
	 * A process instance without a process type yields an empty list. The list is always new, so
	 * callers may modify it.
	 */
	public static List<IObjectClassBase> getAllowedTargetClasses(CubeTaskObject taskObject) {
		List<IObjectClassBase> allowedObjectClasses = new ArrayList<IObjectClassBase>();
		IProcessType processType = taskObject.getTask().getProcessInstance().getProcessType();
		if (processType != null) {
			allowedObjectClasses.addAll(processType.getAllowedTargetClasses());
		}
		return allowedObjectClasses;
	}

	public static List<IDatabase> getAllowedTargetDatabases(CubeTaskObject taskObject) {
		List<IDatabase> allowedDatabases = new ArrayList<IDatabase>();
		IProcessType processType = taskObject.getTask().getProcessInstance().getProcessType();
		if (processType != null) {
			allowedDatabases.addAll(processType.getAllowedTargetDatabases());
		}
		return allowedDatabases;
	}

	public static List<IWorkbasket> getAllowedWorkbaskets(ITask selectedTask, IBpmService bpmService) {
		List<ITask> singleTask = new LinkedList<ITask>();
		if (selectedTask != null) {
			singleTask.add(selectedTask);
		}
		return getAllowedWorkbaskets(singleTask, bpmService);
	}

	/**
	 * All tasks must share one BPM database. Each task uses its instance database, or the process
	 * type default when there is none. Mixed databases give an empty list. An empty or null task
	 * list leaves the ID empty, so no database filter is applied.
	 */
	public static List<IWorkbasket> getAllowedWorkbaskets(List<ITask> selectedTasks, IBpmService bpmService) {
		String knownDatabaseID = "";
		if (selectedTasks != null && !selectedTasks.isEmpty()) {
			for (ITask task : selectedTasks) {
				String taskDBID = null;
				if (task.getProcessInstance().getBpmDatabase() != null) {
					taskDBID = task.getProcessInstance().getBpmDatabase().getDatabaseID();
				} else {
					taskDBID = task.getProcessInstance().getProcessType().getDefaultDatabaseID();
				}
				if (knownDatabaseID.isEmpty()) {
					knownDatabaseID = taskDBID;
				} else {
					if (!knownDatabaseID.equals(taskDBID)) {
						// selected tasks belong to different databases
						return new LinkedList<IWorkbasket>();
					}
				}
			}
		}
		return getAllowedWorkbaskets(knownDatabaseID, bpmService);
	}

	/**
	 * One fixed workbasket ID is always skipped, along with inactive or hidden workbaskets. With a
	 * non-empty databaseID, a workbasket is kept only if its allowed BPM databases include that
	 * ID. A null or empty allowed set drops it instead of allowing everything.
	 */
	public static List<IWorkbasket> getAllowedWorkbaskets(String databaseID, IBpmService bpmService) {
		List<IWorkbasket> allowedWorkbaskets = new LinkedList<IWorkbasket>();
		List<IWorkbasket> workbaskets = (List<IWorkbasket>) (List) bpmService.getWorkbaskets();
		for (IWorkbasket wb : workbaskets) {
			if (!"00000029-0020-9000-0000-000000000001".equals(wb.getID()) && wb.isActive() && wb.isVisible()) {
				if (databaseID.isEmpty()) {
					allowedWorkbaskets.add(wb);
				} else {
					// filter for allowed db
					Set<IBpmDatabase> allowedBpmDatabases = (Set<IBpmDatabase>) (Set) wb.getAllowedBpmDatabases();
					if (allowedBpmDatabases != null && !allowedBpmDatabases.isEmpty()) {
						boolean sameDatabase = false;
						for (IBpmDatabase bpmDatabase : allowedBpmDatabases) {
							if (bpmDatabase.getDatabaseID().equals(databaseID)) {
								sameDatabase = true;
							}
						}
						if (sameDatabase) {
							allowedWorkbaskets.add(wb);
						}
					}
				}
			}
		}
		return allowedWorkbaskets;
	}

	/**
	 * A null possibleDecision returns null, but a possible decision without an IDecision returns
	 * an empty Decision. The button resource ID uses the definition ID when a definition exists
	 * and the decision code otherwise. For example, code 5 without a definition gives
	 * "CloseTask_code_5".
	 */
	public static Decision getDecision(IPossibleDecision possibleDecision, WebSession wbs) {
		Decision decision = new Decision();
		if (possibleDecision != null) {
			IDecision dec = possibleDecision.getDecision();
			if (dec != null) {
				decision.setName(dec.getName());
				decision.setDisplayString(dec.getDisplayString(wbs.getDMSSession().getSession()));
				decision.setCode(dec.getCode());
				IDecisionDefinition decisionDefinition = dec.getDecisionDefinition();
				if (decisionDefinition != null) {
					DecisionDefinition csbDecisionDefinition = new DecisionDefinition();
					csbDecisionDefinition.setId(decisionDefinition.getID());
					csbDecisionDefinition.setDisplayName(getDecisionDefinitionDisplayString(wbs, decisionDefinition));
					csbDecisionDefinition.setName(decisionDefinition.getName());
					String customIconID = decisionDefinition.getIconID();
					// The icon ID is passed on only if a custom icon with that ID exists in the
					// session.
					if (wbs.isCustomIconExist(customIconID)) {
						csbDecisionDefinition.setCustomIconID(customIconID);
					}
					decision.setDecisionDefinition(csbDecisionDefinition);
					decision.setButtonResourceId("CloseTask_id_" + decisionDefinition.getID());
					decision.setSortIndex(decisionDefinition.getIndex());
				} else {
					decision.setButtonResourceId("CloseTask_code_" + dec.getCode());
				}
			}
		} else {
			decision = null;
		}
		return decision;
	}

	public static List<DecisionDefinition> getDecisionDefinitions(WebSession wbs) {
		List<DecisionDefinition> allDecisionDefinitions = new ArrayList<DecisionDefinition>();
		List<IDecisionDefinition> decisionDefinitions = (List<IDecisionDefinition>) (List) wbs.getWorkflowSessionCSB().getWorkflowService()
				.getDecisionDefinitions();
		for (IDecisionDefinition definition : decisionDefinitions) {
			DecisionDefinition decisionDefinition = new DecisionDefinition();
			decisionDefinition.setId(definition.getID());
			decisionDefinition.setName(definition.getName());
			decisionDefinition.setDescription(definition.getDescription());
			decisionDefinition.setCode(definition.getCode());
			String displayName = getDecisionDefinitionDisplayString(wbs, definition);
			decisionDefinition.setDisplayName(displayName);
			decisionDefinition.setCustomIconID(definition.getIconID());
			allDecisionDefinitions.add(decisionDefinition);
		}
		return allDecisionDefinitions;
	}

	/**
	 * IDs with no matching definition are skipped silently, and repeated IDs collapse in the set.
	 */
	public static Set<IDecisionDefinition> getDecisionDefinitionSetByIds(List<String> decisionDefinitionIDs, WebSession cubeSession) {
		Set<IDecisionDefinition> decisionDefinitionSet = new HashSet<IDecisionDefinition>();
		List<IDecisionDefinition> allDecisionDefinitions = (List<IDecisionDefinition>) (List) cubeSession.getWorkflowSessionCSB()
				.getWorkflowService().getDecisionDefinitions();
		for (String id : decisionDefinitionIDs) {
			for (IDecisionDefinition decisionDefinition : allDecisionDefinitions) {
				if (decisionDefinition.getID().equals(id)) {
					decisionDefinitionSet.add(decisionDefinition);
				}
			}
		}
		return decisionDefinitionSet;
	}

	/**
	 * Only document IDs (type identifier "D") are redirected to another version. When the process
	 * type does not require the exact version, the version resolved through BluelineHelper
	 * replaces the stored ID. A null or empty result keeps the stored ID.
	 */
	public static String getMainInformationObjectId(WebSession session, ITask task) {
		String mainObjectId = task.getProcessInstance().getMainInformationObjectID();
		VersionIdentifier versionIdentifier = task.getProcessInstance().getProcessType().getReferencedInformationObjectVersionIdentifier();
		if (mainObjectId != null && !mainObjectId.isEmpty() && "D"
				.equals(new DocumentID(mainObjectId).getInformationObjectTypeIdentifier())) {
			if (!VersionIdentifier.EXACT_VERSION.equals(versionIdentifier)) {
				String documentId = BluelineHelper.getDocumentVersionId(session, mainObjectId, versionIdentifier);
				if (documentId != null && !documentId.isEmpty()) {
					mainObjectId = documentId;
				}
			}

		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("getMainInformationObjectId. Invoking method=[" + EvitaWebHelper.getCallingMethod() + "] id=[" + mainObjectId
					+ "]");
		}
		return mainObjectId;
	}

	/**
	 * Prefers the workbasket chosen in the opener tab's filter cache. Otherwise it falls back to
	 * the workbasket of the user's organisation element. The result can still be null.
	 */
	public static IWorkbasket getStartupWorkbasketForProcessInstance(WebSession webSession, BpmTransferObject bpmTransferObject,
			IBpmService bpmService) {
		IWorkbasket foundWorkBasket = null;
		String tabSessionId = bpmTransferObject.getTabSession();
		if (tabSessionId != null) {
			WorkbasketTabCacheObject workBasketTabCacheObj = webSession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(tabSessionId);
			if (workBasketTabCacheObj != null) {
				foundWorkBasket = bpmService.getWorkbasket(workBasketTabCacheObj.getFilterObject().getWorkBasketId());
			}
		}
		if (foundWorkBasket == null) {
			foundWorkBasket = bpmService.getWorkbasketByAssociatedOrgaElement(webSession.getDMSSession().getSession().getUser());
		}
		return foundWorkBasket;
	}

}

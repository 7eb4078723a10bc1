package com.sytavia.cube.server.workflow.bpm;
import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IDependency;
import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.blueline.bpm.IProcessDefinition;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.ITaskDefinitionSettings;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.RefinementType;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.TaskDefinitionMetaDataSelection;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.workflow.dialogs.taskrestartprocess.TaskRestartProcessInstanceDialogView;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskDisplay;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.workflow.BpmServiceImpl;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPlanningDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogImpl;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Helper class for BPM operations used by CSB.
 */
public class BpmHelperForCSB {
	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

	@SuppressWarnings("unused")
	private static boolean isLockedByMe(ITask task, WebSession session) {
		if (session.getWorkflowSessionCSB().getLockedProcessInstances().contains(task.getProcessInstanceID())) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Process instance[" + task.getProcessInstanceID() + "] is locked");
			}
			return true;
		} else {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Process instance[" + task.getProcessInstanceID() + "] is not locked");
			}
			return false;
		}
	}

	private static boolean isMatchingPosition(IPossibleDecision possibleDecision, Decision decisionObject) {
		boolean result = false;
		// A decision definition with a non-empty ID takes precedence. The match is then made by
		// definition ID, and the decision code is ignored. Without one, the match falls back to
		// comparing decision codes.
		if (decisionObject.getDecisionDefinition() != null && !decisionObject.getDecisionDefinition().getId().isEmpty()) {
			String defId = decisionObject.getDecisionDefinition().getId();
			if (possibleDecision.getDecision() != null && possibleDecision.getDecision().getDecisionDefinition() != null
					&& possibleDecision.getDecision().getDecisionDefinition().getID().equals(defId)) {
				result = true;
			}
		} else {
			// getCode() of the possible decision is called on its side, so a null code there
			// throws. A null code on decisionObject simply yields no match.
			if (possibleDecision.getDecision() != null && possibleDecision.getDecision().getCode().equals(decisionObject.getCode())) {
				result = true;
			}
		}
		return result;
	}

	private static boolean isProcessInstanceLockedByOtherTask(ITask task, WebSession session) {
		// Snapshot of the tab cache as an array, so the scan is not iterating the live map's value
		// view. A matching tab must belong to the same process instance but carry a different task
		// ID. The task itself being open does not count as a lock.
		TabCacheObject[] openDocuments = session.getCache().getTabCache().values().toArray(new TabCacheObject[] {});
		for (TabCacheObject tab : openDocuments) {
			if (tab instanceof CubeTaskObject) {
				CubeTaskObject taskObject = (CubeTaskObject) tab;
				if (taskObject.getTask().getProcessInstanceID().equals(task.getProcessInstanceID())
						&& !taskObject.getTask().getID().equals(task.getID())) {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("Process instance [" + taskObject.getTask().getProcessInstanceID() + "] is locked by [" + task.getID() + "]\n");
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @param dialog
	 * @param task
	 * @return if taskSuspendDialog and iTask are equal
	 * @throws EvitaWebException
	 */
	private static boolean isSameReminder(TaskSuspendDialogImpl dialog, ITask task) throws EvitaWebException {
		// The reminder status matches if any one of the three status pairings holds (occurred,
		// active or not active). Reason and reminder date must also both match, with two nulls
		// counting as equal.
		boolean isStatusEqual = occureEquals(dialog, task) || activeEquals(dialog, task) || notActiveEquals(dialog, task);
		boolean isResumableEqual = (dialog.getReason() == null && task.getReminderInfo() == null) || (dialog.getReason() != null && dialog.getReason().equals(task.getReminderInfo()));
		boolean isDateEqual = (dialog.getReminderDate() == null && task.getReminderDate() == null) || (dialog.getReminderDate() != null && dialog.getReminderDate().equals(task.getReminderDate()));

		return isStatusEqual && isResumableEqual && isDateEqual;
	}

	@SuppressWarnings("unused")
	private static boolean isUseAllDocumentClasses(ITaskDefinitionSettings interestingTaskDefitionSettings, ITaskDefinitionSettings rootTaskDefinitionSettings, List<String> documentClassIds, StringBuilder tempLog)
			{
		boolean useAllDocumentClasses = false;
		final boolean IS_DEBUG_ENABLED = LOGGER.isDebugEnabled();
		// A null task definition setting means "not all", and the ID list is left untouched.
		if (interestingTaskDefitionSettings == null) {
			return useAllDocumentClasses;
		}

		if (IS_DEBUG_ENABLED) {
			tempLog.append("\nTaskDefinitionSettings.getArchiveClassMetaDataSelection()=[").append(interestingTaskDefitionSettings.getArchiveClassMetaDataSelection()).append("]");
			tempLog.append("\nTaskDefinitionSettings.getArchiveClassIDs()=[").append(documentClassIds).append("]");
		}
		if (interestingTaskDefitionSettings.getArchiveClassMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
			useAllDocumentClasses = true;
		} else if (interestingTaskDefitionSettings.getArchiveClassMetaDataSelection() == TaskDefinitionMetaDataSelection.USE_ROOT_TASK && documentClassIds.isEmpty()) {
			if (rootTaskDefinitionSettings != null) {
				if (IS_DEBUG_ENABLED) {
					tempLog.append("\nRootTaskDefinitionSettings.getArchiveClassMetaDataSelection()=[").append(rootTaskDefinitionSettings.getArchiveClassMetaDataSelection()).append("]");
					tempLog.append("\nRootTaskDefinitionSettings.getArchiveClassIDs()=[").append(rootTaskDefinitionSettings.getArchiveClassIDs()).append("]");
				}
				if (rootTaskDefinitionSettings.getArchiveClassMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
					useAllDocumentClasses = true;
				} else if (rootTaskDefinitionSettings.getArchiveClassMetaDataSelection() == TaskDefinitionMetaDataSelection.LIST) {
					if (rootTaskDefinitionSettings.getArchiveClassIDs() != null && !rootTaskDefinitionSettings.getArchiveClassIDs().isEmpty()) {
						documentClassIds.addAll(rootTaskDefinitionSettings.getArchiveClassIDs());
					}
				}
			} else {
				useAllDocumentClasses = true;
			}
		}
		return useAllDocumentClasses;
	}

	@SuppressWarnings("unused")
	private static  boolean isUseAllFilingEnvironments(ITaskDefinitionSettings interestingTaskDefitionSettings, ITaskDefinitionSettings rootTaskDefinitionSettings ,List<String> filingEnvironmentIds, StringBuilder tempLog)
			{
		boolean useAllFilingEnvironments = false;
		final boolean IS_DEBUG_ENABLED = LOGGER.isDebugEnabled();
		if (interestingTaskDefitionSettings == null) {
			return useAllFilingEnvironments;
		}

		if (IS_DEBUG_ENABLED) {
			tempLog.append("\nTaskDefinitionSettings.getFilingEnvironmentMetaDataSelection()=[").append(interestingTaskDefitionSettings.getFilingEnvironmentMetaDataSelection()).append("]");
			tempLog.append("\nTaskDefinitionSettings.getFilingEnvironmentIDs()=[").append(filingEnvironmentIds).append("]");
		}
		if (interestingTaskDefitionSettings.getFilingEnvironmentMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
			useAllFilingEnvironments = true;
		} else if (interestingTaskDefitionSettings.getFilingEnvironmentMetaDataSelection() == TaskDefinitionMetaDataSelection.USE_ROOT_TASK && filingEnvironmentIds.isEmpty()) {
			if (rootTaskDefinitionSettings != null) {
				if (IS_DEBUG_ENABLED) {
					tempLog.append("\nRootTaskDefinitionSettings.getFilingEnvironmentMetaDataSelection()=[").append(rootTaskDefinitionSettings.getFilingEnvironmentMetaDataSelection()).append("]");
					tempLog.append("\nRootTaskDefinitionSettings.getFilingEnvironmentIDs()=[").append(rootTaskDefinitionSettings.getFilingEnvironmentIDs()).append("]");
				}
				if (rootTaskDefinitionSettings.getFilingEnvironmentMetaDataSelection() == TaskDefinitionMetaDataSelection.ANY) {
					useAllFilingEnvironments = true;
				} else if (rootTaskDefinitionSettings.getFilingEnvironmentMetaDataSelection() == TaskDefinitionMetaDataSelection.LIST) {
					if (rootTaskDefinitionSettings.getFilingEnvironmentIDs() != null && !rootTaskDefinitionSettings.getFilingEnvironmentIDs().isEmpty()) {
						filingEnvironmentIds.addAll(rootTaskDefinitionSettings.getFilingEnvironmentIDs());
					}
				}
			} else {
				useAllFilingEnvironments = true;
			}
		}
		return useAllFilingEnvironments;
	}

	/**
	 * @param workbasket
	 * @return boolean if workbasket is valid
	 */
	private static boolean isWorkbasketValid(IWorkbasket workbasket) {
		// This single fixed workbasket ID is always rejected, even when it is active, visible and
		// has BPM databases.
		boolean allowAllUsersWorkbasket = "00000029-0020-9000-0000-000000000001".equals(workbasket.getID());
		boolean isActive = workbasket.isActive();
		boolean isVisible = workbasket.isVisible();
		// A workbasket with no allowed BPM databases, whether null or empty, is invalid.
		boolean hasBpmDatabases = workbasket.getAllowedBpmDatabases() != null && !workbasket.getAllowedBpmDatabases().isEmpty();
		return !allowAllUsersWorkbasket && isActive && isVisible && hasBpmDatabases;
	}

	/**
	 * Emulate locking of process instance by locking its tabs/tasks
	 * 
	 * @param processInstanceId
	 *            the process instance id
	 * @param session
	 *            the {@link WebSession} object
	 */
	private static void lockProcessInstanceOpenTasks(String processInstanceId, WebSession session) {
		// Iterates a snapshot array of the tab cache rather than the live value view. Every open
		// task tab of the given process instance is locked, including the task that triggered the
		// call, which stands in for locking the process instance itself.
		TabCacheObject[] openDocuments = session.getCache().getTabCache().values().toArray(new TabCacheObject[] {});
		for (TabCacheObject tab : openDocuments) {
			if (tab instanceof CubeTaskObject) {
				CubeTaskObject taskObject = (CubeTaskObject) tab;
				if (taskObject.getTask().getProcessInstanceID().equals(processInstanceId)) {
					taskObject.getTask().lock();
				}
			}
		}
	}

	/**
	 * @param dialog
	 * @param task
	 * @return if taskSuspendDialog and iTask are not active
	 * @throws EvitaWebException
	 */
	private static boolean notActiveEquals(TaskSuspendDialogImpl dialog, ITask task) throws EvitaWebException {
		// A NOT_ACTIVE reminder only matches when the resume checkbox is UNCHECKED. INDETERMINATE
		// and CHECKED do not match.
		return task.getReminderStatus() == ReminderStatus.NOT_ACTIVE && ((DialogCheckBox) dialog.getResumeCheckBox()).getState() == IDialogCheckBox.CheckBoxState.UNCHECKED;
	}

	/**
	 * @param dialog
	 * @param task
	 * @return if taskSuspendDialog and iTask are occured
	 * @throws EvitaWebException
	 */
	private static boolean occureEquals(TaskSuspendDialogImpl dialog, ITask task) throws EvitaWebException {
		return task.getReminderStatus() == ReminderStatus.OCCURRED && dialog.isMarkAsOccured();
	}

	private static void removeDependencies(ITask task, List<IDependency> adhocDependencies) {
		// Copied to an array before removal, in case removeAdhocDependency changes the same list
		// that is being walked.
		IDependency[] dependencies = adhocDependencies.toArray(new IDependency[] {});
		for (IDependency dependency : dependencies) {
			task.removeAdhocDependency(dependency);
		}
	}

	/**
	 * Each of these setters resolves the result list definition configured for one display item.
	 * They only copy its result type and breadcrumb flag into the matching task settings. If no
	 * definition ID or definition is found, the settings stay unchanged.
	 */
	private static void setResultListTypeDocumentLinks(IProcessDisplay processDisplay, TaskDisplay task, WebSession session, StringBuilder tempLog) {
		String documentLinksId = processDisplay.getDefinitionID(ProcessDisplayItem.DOCUMENT_LINKS);
		if (LOGGER.isDebugEnabled()) {
			tempLog.append(getResultListLogString(ProcessDisplayItem.DOCUMENT_LINKS, documentLinksId));
		}
		if (documentLinksId != null) {
			IResultDlg resultListDefinition = session.getDMSSession().getDocumentServer().getResultDlg(documentLinksId, session.getDMSSession().getSession());
			if (resultListDefinition != null) {
				setResultDlgDisplaySettings(task.getResultDlgDisplaySettingsLinksList(), resultListDefinition);
			}
		}
	}

	private static void setResultListTypeDocumentList(IProcessDisplay processDisplay, TaskDisplay task, WebSession session, StringBuilder tempLog) {
		String documentListId = processDisplay.getDefinitionID(ProcessDisplayItem.DOCUMENT_LIST);
		if (LOGGER.isDebugEnabled()) {
			tempLog.append(getResultListLogString(ProcessDisplayItem.DOCUMENT_LIST, documentListId));
		}
		if (documentListId != null) {
			IResultDlg resultListDefinition = session.getDMSSession().getDocumentServer().getResultDlg(documentListId, session.getDMSSession().getSession());
			if (resultListDefinition != null) {
				setResultDlgDisplaySettings(task.getResultDlgDisplaySettingsInformationObjectList(), resultListDefinition);
			}
		}
	}

	private static void setResultListTypeProcessOverview(IProcessDisplay processDisplay, TaskDisplay task, WebSession session, StringBuilder tempLog) {
		String processOverviewId = processDisplay.getDefinitionID(ProcessDisplayItem.PROCESS_OVERVIEW);
		if (LOGGER.isDebugEnabled()) {
			tempLog.append(getResultListLogString(ProcessDisplayItem.PROCESS_OVERVIEW, processOverviewId));
		}
		if (processOverviewId != null) {
			IResultDlg resultListDefinition = session.getDMSSession().getDocumentServer().getResultDlg(processOverviewId, session.getDMSSession().getSession());
			if (resultListDefinition != null) {
				// The process overview shares the information object list settings with
				// DOCUMENT_LIST, so whichever of the two is applied last wins.
				setResultDlgDisplaySettings(task.getResultDlgDisplaySettingsInformationObjectList(), resultListDefinition);
			}
		}
	}

	private static void setResultListTypeReferencingDocuments(IProcessDisplay processDisplay, TaskDisplay task, WebSession session, StringBuilder tempLog) {
		String showReferencingDocumentsId = processDisplay.getDefinitionID(ProcessDisplayItem.REFERENCING_DOCUMENTS);
		if (LOGGER.isDebugEnabled()) {
			tempLog.append(getResultListLogString(ProcessDisplayItem.REFERENCING_DOCUMENTS, showReferencingDocumentsId));
		}
		if (showReferencingDocumentsId != null) {
			IResultDlg resultListDefinition = session.getDMSSession().getDocumentServer().getResultDlg(showReferencingDocumentsId, session.getDMSSession().getSession());
			if (resultListDefinition != null) {
				setResultDlgDisplaySettings(task.getResultDlgDisplaySettingsReferences(), resultListDefinition);
			}
		}
	}

	private static void setResultListTypeTaskList(IProcessDisplay processDisplay, TaskDisplay task, WebSession session, StringBuilder tempLog) {
		String taskListId = processDisplay.getDefinitionID(ProcessDisplayItem.TASKLIST);
		if (LOGGER.isDebugEnabled()) {
			tempLog.append(getResultListLogString(ProcessDisplayItem.TASKLIST, taskListId));
		}

		if (taskListId != null) {
			IResultDlg resultListDefinition = session.getDMSSession().getDocumentServer().getResultDlg(taskListId, session.getDMSSession().getSession());
			if (resultListDefinition != null) {
				setResultDlgDisplaySettings(task.getResultDlgDisplaySettingsSubTasks(), resultListDefinition);
			}
		}
	}

	private static void setResultDlgDisplaySettings(ResultDlgDisplaySettings settings, IResultDlg resultDlg) {
		settings.setResultType(ResultType.getResultType(resultDlg.getResultType()));
		settings.setShowBredcrumb(resultDlg.isShowBreadcrumb());
	}

	/**
	 * For a root task, audit trail, document links, notification subscriptions and referencing
	 * documents are hidden. The entries are changed in place through Map.Entry.setValue, so no map
	 * structure is modified while iterating.
	 */
	private static void updateProcessDisplayForRootTask(TaskDisplay taskDisplay) {
		Iterator<Map.Entry<TaskDisplay.TaskDisplayItem, Boolean>> iterator = taskDisplay.getTaskDisplayItems().entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<TaskDisplay.TaskDisplayItem, Boolean> taskDisplayItemsEntry = iterator.next();
			switch (taskDisplayItemsEntry.getKey()) {
			case AUDIT_TRAIL_SERVICE:

				taskDisplayItemsEntry.setValue(Boolean.FALSE);
				break;

			case DOCUMENT_LINKS:

				taskDisplayItemsEntry.setValue(Boolean.FALSE);
				break;
			case NOTIFICATION_SUBSCRIPTIONS:

				taskDisplayItemsEntry.setValue(Boolean.FALSE);
				break;
			case REFERENCING_DOCUMENTS:

				taskDisplayItemsEntry.setValue(Boolean.FALSE);
				break;
			default:
				break;
			}

		}
	}

	private static void updateTaskPlanningEndDate(TaskPlanningDialogImpl dialog, ITask task, TaskPlanningCheck checks) throws EvitaWebException {

		// True when exactly one side is null or both are set and unequal; two nulls count as
		// equal. Example: dialog null and task null gives false, dialog 1 June and task null gives
		// true.
		boolean endDateDiffers = (dialog.getScheduledEndDate() == null && task.getScheduledEndDate() == null) || (dialog.getScheduledEndDate() != null && dialog.getScheduledEndDate().equals(task.getScheduledEndDate())) ? false : true;
		// Once a task's value differs, the field is cleared, its checkbox is set to INDETERMINATE
		// and the check is switched off. Later tasks are then no longer compared for this field.
		if (checks.isCheckEndDate() && endDateDiffers) {
			dialog.setScheduledEndDate(null);
			((DialogCheckBox) dialog.getEndsCheckBox()).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
			checks.setCheckEndDate(false);

		}
	}

	private static void updateTaskPlanningPercentageDone(TaskPlanningDialogImpl dialog, ITask task, TaskPlanningCheck checks) throws EvitaWebException {
		// Same null-aware comparison as for the dates. On a difference only the checkbox goes
		// INDETERMINATE; the percentage value itself is left as it is.
		boolean percentageDoneDiffers = (dialog.getPercentageComplete() == null && task.getPercentageDone() == null) || (dialog.getPercentageComplete() != null && dialog.getPercentageComplete().equals(task.getPercentageDone())) ? false : true;
		if (checks.isCheckPercentageDone() && percentageDoneDiffers) {
			((DialogCheckBox) dialog.getPercentageCompleteCheckBox()).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
			checks.setCheckPercentageDone(false);

		}
	}

	private static void updateTaskPlanningPrio(TaskPlanningDialogImpl dialog, ITask task, TaskPlanningCheck checks) {
		// getPriority() is unboxed without a null test, so a null priority in the dialog throws
		// here while the check is still on. After the first difference it is set to null and the
		// check is switched off, so it is not unboxed again.
		if (checks.isCheckPrio() && dialog.getPriority().intValue() != task.getPriority()) {
			dialog.setPriority(null);
			checks.setCheckPrio(false);
		}
	}

	private static void updateTaskPlanningStartDate(TaskPlanningDialogImpl dialog, ITask task, TaskPlanningCheck checks) throws EvitaWebException {

		boolean startDateDiffers = (dialog.getScheduledStartDate() == null && task.getScheduledStartDate() == null) || (dialog.getScheduledStartDate() != null && dialog.getScheduledStartDate().equals(task.getScheduledStartDate())) ? false : true;
		if (checks.isCheckStartDate() && startDateDiffers) {
			dialog.setScheduledStartDate(null);
			((DialogCheckBox) dialog.getStartsCheckBox()).setState(IDialogCheckBox.CheckBoxState.INDETERMINATE);
			checks.setCheckStartDate(false);

		}
	}

	public static void initializeRestartProcessInstanceInformation(WebSession session, BpmTransferObject transferObject, ITask task, TaskRestartProcessInstanceDialogView restartProcessInstanceDialog) {
		restartProcessInstanceDialog.setTaskIds(transferObject.getTaskIds());
		restartProcessInstanceDialog.setDialogVisible(true);
		restartProcessInstanceDialog.setToReceiversVisible(true);
		restartProcessInstanceDialog.setCcReceiversVisible(false);
		restartProcessInstanceDialog.setUserInfoVisible(false);
		IProcessType processType = task.getProcessType();
		IProcessDefinition processDefinition = processType.getActiveProcessDefinition();
		
		// With no active process definition, the dialog stays visible and the receiver-necessary
		// flag is left as it was.
		if(processDefinition!=null){
			restartProcessInstanceDialog.setDialogVisible(!processDefinition.getHideStartupReceiverSelection());
			restartProcessInstanceDialog.setReceiverIsNecessary(processDefinition.isStartupReceiverForCreateNecessary());
		}
		
		// Receivers are only gathered when the dialog is shown. The startup workbasket is
		// preselected only if it is valid for the process type and auto determination is enabled.
		if (restartProcessInstanceDialog.isDialogVisible()) {

			List<TaskReceiver> toReceivers = new LinkedList<TaskReceiver>();
			IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
			List<IWorkbasket> workbaskets = BpmHelperForCSB.getAllowedWorkbaskets(task, bpmService);
			for (IWorkbasket workbasket : workbaskets) {
				toReceivers.add(BpmHelperForCSB.getTaskReceiverByWorkbasket(workbasket, session));
			}
			restartProcessInstanceDialog.setToReceivers(toReceivers);

			
			IWorkbasket startupWorkbaskets = BpmHelperForCSB.getStartupWorkbasketForProcessInstance(session, transferObject, bpmService);
			if (BpmHelperForCSB.isStartupWorkbasketValidForProcessType(startupWorkbaskets, processType)) {
				if (BpmHelperForCSB.isAutoDeterminateStartupReceiver(processType)) {
					restartProcessInstanceDialog.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiverByWorkbasket(startupWorkbaskets, session));
				}
			}
		}
	}
	
	public static void executeRestartProcessInstance(WebSession session, ITask task, TaskRestartProcessInstanceDialogView restartProcessInstanceDialog){
		IReceivers restartReceiver = BpmHelperForCSB.getReceiver(restartProcessInstanceDialog.getSelectedToReceivers(), session);

		IReceivers rootReceiver = null;
		
		// The root receiver is passed only when the process type requires one on create; otherwise
		// null is passed and only the restart receiver is used.
		if(BpmHelperForCSB.isRootReceiverForCreateNecessary(task.getProcessType())) {
			rootReceiver = restartReceiver;
		}
		
		
		task.getProcessInstance().restart(rootReceiver,restartReceiver, true);

	}
	/**
	 * A set is used so that a workbasket receiver and a receiver definition that are equal are
	 * offered only once. Equality is left to IReceivers.
	 */
	public static Set<IReceivers> getCCReceiversForScriptingDynamically(WebSession session, ITask task) {
		IBpmService bpmService = session.getDMSSession().getSession().getBpmService();
		Set<IReceivers> availableCcReceivers = new HashSet<IReceivers>();
		List<IWorkbasket> allowedWorkbaskets = BpmHelperForCSB.getAllowedWorkbaskets(task, bpmService);
		for (IWorkbasket workbasket : allowedWorkbaskets) {
			availableCcReceivers.add(bpmService.createReceivers(workbasket));
		}
		List<IReceivers> allowedReceiverDefinitions = BpmHelperForCSB.getAllowedReceiverDefinitions(session, session.getWorkflowSessionCSB().getWorkflowService());
		for (IReceivers iReceivers : allowedReceiverDefinitions) {
			availableCcReceivers.add(iReceivers);
		}
		
		return availableCcReceivers;
	}

	public static void enableAdHocSubtasks(ITask task, WebSession session, TaskRefinementClientObject taskRefinementClientObject){
		List<ITaskDefinition> defs = (List<ITaskDefinition>) (List) task.getLoadedAdhocSubTaskDefinitions();
		for (ITaskDefinition taskDefinition : defs) {
			// Auto-completion rules are removed from ad hoc subtask definitions that have
			// decisions, so those subtasks wait for a decision instead of completing
			// automatically.
			if ((taskDefinition.getDecisionDefinitions() != null) && (!taskDefinition.getDecisionDefinitions().isEmpty()) && (taskDefinition.getAutoCompletionRule() != null)) {
				taskDefinition.setAutoCompletionRule(null);
			}
		}
		if ((task.getTaskDefinition() != null) && (RefinementType.ADHOC.equals(task.getTaskDefinition().getAllowedRefinement()))) {
			task.setAutomaticallyStartSubTasks(true);
		}

		// The refinement is committed before enableAdhocSubTasks(), so the cleared rules and the
		// auto-start flag are in place when the subtasks are enabled.
		BpmHelperForCSB.commitTaskRefinement(taskRefinementClientObject, task, session);

		task.enableAdhocSubTasks();

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("adhoc subtasks activated for task id: " + task.getID());
		}
        
		// reload the definitions, enabling the adhoc subtasks may have changed them
		defs = (List<ITaskDefinition>) (List) task.getLoadedAdhocSubTaskDefinitions();
		for (ITaskDefinition taskDefinition : defs) {
			// Local task entries are keyed by definition code. They are removed for the reloaded
			// definitions, so stale local copies of these subtasks are dropped.
			session.getWorkflowSessionCSB().getLocalTasks().remove(taskDefinition.getCode());
		}
	}
}

package com.sytavia.evITAWeb.scripting.bpmservice.task;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.cube.server.scripting.context.TaskContext;
import com.sytavia.cube.server.workflow.bpm.TaskView;
import com.sytavia.doxis4.AddInDefintionForInformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.bpmservice.IProcessView;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IRecallDialog;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IRestartProcessInstanceDialog;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.archive.objects.FilingEnvironmentSelectionDialog;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.components.task.documents.TaskInformationObjectList;
import com.sytavia.evITAWeb.components.task.subtasks.SubTasksList;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskCompleteDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskDefineReceiverDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskJumpToDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPlanningDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPriorityImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskReassignDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSeenImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSendCopyDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogImpl;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Script of a task of the BPM service; it is chosen by process type, process definition and task definition.
 */
public class TaskScripting extends ScriptingBase {

	private ITask task;
	private TaskView processView = new TaskView(this);
	private Toolbar ribbon = new com.sytavia.evITAWeb.components.common.toolbar.Toolbar();
	private Map<ProcessDisplayItem, Toolbar> ribbons = new EnumMap<>(ProcessDisplayItem.class);
	private TaskContext sourceContext;
	private String sourceId;
	private String sourceNodeId;
	private int sourceType;
	private FilingEnvironmentScripting.FilingOperationType sourceOperationType = FilingEnvironmentScripting.FilingOperationType.UNKNOWN;

	/**
	 * Sets the task.
	 */
	public void setTask(ITask task) {
		this.task = task;
	}

	/**
	 * Sets sourceId, sourceNodeId, sourceType, sourceOperationType.
	 */
	public void setSourceInformation(String sourceId, String sourceNodeId, int sourceType, FilingEnvironmentScripting.FilingOperationType sourceOperationType) {
		this.sourceId = sourceId;
		this.sourceNodeId = sourceNodeId;
		this.sourceType = sourceType;
		this.sourceOperationType = sourceOperationType;
	}

	/**
	 * Returns the source id.
	 */
	public String getSourceId() {
		return this.sourceId;
	}

	/**
	 * Returns the source node id.
	 */
	public String getSourceNodeId() {
		return this.sourceNodeId;
	}

	/**
	 * Returns the source type.
	 */
	public int getSourceType() {
		return this.sourceType;
	}

	/**
	 * Returns the source operation type.
	 */
	public FilingEnvironmentScripting.FilingOperationType getSourceOperationType() {
		return this.sourceOperationType;
	}

	/**
	 * Returns the source context.
	 */
	public TaskContext getSourceContext() {
		return this.sourceContext;
	}

	/**
	 * Returns the view settings of the task.
	 */
	public IProcessView getProcessView() {
		return this.processView;
	}

	/**
	 * Returns the additional ribbon of the task; the script fills it.
	 */
	public Toolbar getRibbon() {
		return this.ribbon;
	}

	/**
	 * Returns the additional ribbon of the given part of the task view; the script fills it.
	 */
	public Toolbar getRibbon(ProcessDisplayItem item) {
		return this.ribbons.computeIfAbsent(item, i -> new com.sytavia.evITAWeb.components.common.toolbar.Toolbar());
	}

	/**
	 * Returns the task.
	 */
	public ITask getTask() {
		return this.task;
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onAssign(TaskReassignDialogImpl taskReassignDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onAssign");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onAssigned(TaskReassignDialogImpl taskReassignDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onAssigned");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onChooseFilingEnvironmentForRelatedDocument(FilingEnvironmentSelectionDialog scriptingObject, IDocument docToCopy) throws EvitaWebException {
		return noAction("onChooseFilingEnvironmentForRelatedDocument");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onCommit(TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onCommit");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onCommitted() throws EvitaWebException {
		return noAction("onCommitted");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onComplete(TaskCompleteDialogImpl taskDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onComplete");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onCompleted(TaskCompleteDialogImpl taskCompleteDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onCompleted");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onForeignLockRevoke(TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onForeignLockRevoke");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onForeignLockRevoked(TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onForeignLockRevoked");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectAdd(String sourceId, String sourceNodeId, int sourceType, List<? extends IInformationObject> informationObjects) throws EvitaWebException {
		return noAction("onInformationObjectAdd");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onInformationObjectRemove(List<IInformationObject> objectsToDelete) throws EvitaWebException {
		return noAction("onInformationObjectRemove");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitAddInTab(AddInDefintionForInformationObject addInDefinition) throws EvitaWebException {
		trace("onInitAddInTab");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitMetadataDialog(TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		trace("onInitMetadataDialog");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitInformationObjectsList(TaskInformationObjectList taskInformationObjectList) throws EvitaWebException {
		trace("onInitInformationObjectsList");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onInitSubTasksList(SubTasksList subTasksList) throws EvitaWebException {
		trace("onInitSubTasksList");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onJumpTo(TaskJumpToDialogImpl taskDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onJumpTo");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onJumpedTo(TaskJumpToDialogImpl taskJumpToDialog, TaskMaskComponent mask) throws EvitaWebException {
		return noAction("onJumpedTo");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onMainInformationObjectSet(IInformationObject selectedInfoObject, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onMainInformationObjectSet");
	}

	/**
	 * Returns the decisions offered, by default the given ones.
	 */
	public List<IPossibleDecision> onPossibleDecisionsLoad(List<IPossibleDecision> possibleDecisions) throws EvitaWebException {
		trace("onPossibleDecisionsLoad");
		return possibleDecisions;
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onProcessInstanceRestart(IRestartProcessInstanceDialog restartProcessInstanceDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onProcessInstanceRestart");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onProcessInstanceRestarted(IRestartProcessInstanceDialog restartProcessInstanceDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onProcessInstanceRestarted");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onRecall(IRecallDialog taskRecallDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onRecall");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onRecalled(IRecallDialog taskRecallDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onRecalled");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onScheduled(TaskPlanningDialogImpl tpd, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onScheduled");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onScheduling(TaskPlanningDialogImpl taskPlanningDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onScheduling");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onSeen(TaskSeenImpl taskSeen, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onSeen");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSelectDocumentClasses(List<IFilingEnvironment> availableFilingEnvironments, List allowedArchiveClasses) throws EvitaWebException {
		trace("onSelectDocumentClasses");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSelectDocumentTemplates(List<IDocumentTemplate> docTemplates) throws EvitaWebException {
		trace("onSelectDocumentTemplates");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onSelectFolderClasses(List allowedArchiveFolderClasses) throws EvitaWebException {
		trace("onSelectFolderClasses");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onSetPriority(TaskPriorityImpl taskPriority, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onSetPriority");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onSendFYI(TaskSendCopyDialogImpl sendDialog, TaskMaskComponent maskComponent) throws EvitaWebException {
		return noAction("onSendFYI");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onSentFYI(TaskSendCopyDialogImpl taskSendCopyDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onSentFYI");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onSkip(TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onSkip");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onStartupReceiverSelect(TaskDefineReceiverDialogImpl taskDefineReceiverDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onStartupReceiverSelect");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onStartupReceiverSelected(TaskDefineReceiverDialogImpl defineReceiverDialog, TaskMaskComponent maskComponent) throws EvitaWebException {
		return noAction("onStartupReceiverSelected");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onSuspend(TaskSuspendDialogImpl taskSuspendDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onSuspend");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onSuspended(TaskSuspendDialogImpl reminderDialog, TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onSuspended");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onTaskRestart(TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onTaskRestart");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onToggleExclusive(boolean value, TaskMaskComponent component) throws EvitaWebException {
		return noAction("onToggleExclusive");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onUnaccept(TaskMaskComponent taskMaskComponent) throws EvitaWebException {
		return noAction("onUnaccept");
	}

	/**
	 * Sets the source context.
	 */
	public void setSourceContext(TaskContext scriptingContext) {
		this.sourceContext = scriptingContext;
	}
}

package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.IWorkbasketContentViewDefinition;
import com.sytavia.blueline.bpm.WorkbasketContentSearchRangeUnit;
import com.sytavia.blueline.bpm.WorkbasketContentViewFilterView;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.workflow.BpmService;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialogView;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.starttask.StartCCProcessDialogView;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterObject;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.ObjectClassRestrictionHelper;
import com.sytavia.cube.server.common.ResultListFilterMapper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cube.server.workflow.bpm.BpmScriptingHelper;
import com.sytavia.cube.server.workflow.bpm.ProcessInstanceProperties;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskDefineReceiverDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskDialogObjectMapper;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSendCopyDialogForNotExecutableTasksImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogForNotExecutableTasksImpl;

import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import org.apache.log4j.Logger;

public class BpmServiceImpl extends RemoteServiceServlet implements BpmService, ICubeService {
	
	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);
	
	@Override
	public Map<Integer, String> loadTimeFilterSettings(String workbasketID, String subsessionId, String tabSessionId) throws RPCException {
		WebSession websession = getWebSession(subsessionId);
		// A TreeMap keeps the filters ordered by their integer key.
		Map<Integer, String> result = new TreeMap<Integer, String>();
		
		try{
			ISession session = websession.getDMSSession().getSession();
			IBpmService bpmService = session.getBpmService();
			IWorkbasket workbasket = bpmService.getWorkbasket(workbasketID);
			IWorkbasketContentViewDefinition workbasketContentViewDefinition = bpmService.getWorkbasketContentViewDefinition(workbasket.getWorkbasketContentViewDefinitionID());
			
			WorkbasketTabCacheObject wbCache = websession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(tabSessionId);
			// The list counts as completed tasks only when a cached filter selects
			// COMPLETED_TASKS. That choice picks the range and unit read from the view definition
			// and the preselected interval.
			boolean completedTasks = (wbCache.getFilterObject() != null && WorkbasketContentViewFilterView.COMPLETED_TASKS.name().equals(wbCache.getFilterObject().getTaskStatusFilter())) ? true :  false;
			int possibleRange = BpmHelperForCSB.getFilterRange(workbasketContentViewDefinition, completedTasks);
			WorkbasketContentSearchRangeUnit filterRangeUnit = BpmHelperForCSB.getFilterRangeUnit(workbasketContentViewDefinition, completedTasks);
			
			TimeFilterIntervalType info = null;
			
			if (completedTasks) {
				info = TimeFilterIntervalType.getPreselectedTimeFilterForCompletedTasks();
			}else{
				info = null;
			}
			
			// The unit picks the interval type. For any other unit the map stays empty, and an
			// empty map is also returned when an exception is converted.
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
	
	
	@Override
	public SendToReceiverBaseDialogView modifyStartReceiver(BpmTransferObject transferObject, SendToReceiverBaseDialogView view) throws RPCException {
		WebSession websession = getWebSession(transferObject.getSubsession());
		
		try{
			// Only the first task ID is used. An empty list fails here and is turned into an
			// RPCException by the catch block.
			CubeTaskObject task = CubeTaskObject.getTaskSessionObject(websession, transferObject.getTaskIds().get(0));
			ITask iTask = task.getTask();
			
			// The receivers are resolved from the selection before scripting runs, so changes the
			// script makes to the dialog do not affect the receivers set below.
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
				
				// The scripted dialog values reach the view only when scripting lets the action
				// proceed. The scripting action object is attached to the view either way.
				if(!ScriptingHelper.isStopFurtherAction(action)){
					TaskDialogObjectMapper.mapValuesToView(view, defineReceiverDialog, websession);
				}
				view.setScriptingAction(BpmScriptingHelper.getScriptingActionObject(transferObject, websession, scripting, action));
			}
			
			// Without scripting, action stays null and the receivers are always applied. With
			// scripting, they are applied only when it did not stop further action, so a stopping
			// script leaves the process instance unchanged.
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
	
	@Override
	public TaskClientObject moveInformationObjectsToTask(TaskClientObject task, String sourceTaskId, String tabId, DragItemType dragItemType, CrossVector<String> informationObjectIDs, String scriptingContext, String subsessionId) throws RPCException {
		WebSession websession = getWebSession(subsessionId);
		List<IInformationObject> informationObjects = null;
		
		try{
			CubeTaskObject cubeTask = CubeTaskObject.getTaskSessionObject(websession, task.getId());
			if(cubeTask != null){
				// Loads the exact version of each requested ID through the internal document
				// server interface. This cast fails if the document server does not implement it.
				IDocumentHitList documents = ((IInternalDocumentServer) websession.getDMSSession().getDocumentServer()).getInformationObjectsByIDs(websession.getDMSSession().getSession(), informationObjectIDs, VersionIdentifier.EXACT_VERSION, 1, false);
				informationObjects = new ArrayList<>();
				// Fills informationObjects with the documents allowed for the target task and
				// returns false on a class restriction. In that case no scripting runs and the
				// client gets a localized error instead of an exception.
				if(ObjectClassRestrictionHelper.checkAndFillTargetInformationObjects(cubeTask, documents, informationObjects)){					
					IBasicAction action = BpmHelperForCSB.handleOnMoveInformationObjectsToTaskScripting(cubeTask, dragItemType, sourceTaskId, tabId, informationObjects);
					task.setScriptingAction(CubeHelper.getScriptingActionObject(websession, scriptingContext, cubeTask.getScripting(), action));
				
					// The move runs only when the scripting action allows it. The scripting action
					// is set on the task client object in both cases.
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
	
	
	@Override
	public ProcessClassSelectionDialogView prepareProcessInstance(BpmTransferObject transferObject, ProcessClassSelectionDialogView dialogView) throws RPCException {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("transferObject=" + transferObject.toString());
		}
		WebSession websession = getWebSession(transferObject.getSubsession());
		
		// Stays empty until a local root task is registered, so a failure before that point passes
		// an empty id to the cleanup call in the catch block.
		String localRootTaskId = "";
		try {
			IBpmService bpmService = websession.getWorkflowSessionCSB().getWorkflowService();
			ISession session = websession.getDMSSession().getSession();
			IProcessType processType = bpmService.getProcessType(dialogView.getProcessTypeId());
			ProcessInstanceProperties properties = new ProcessInstanceProperties(processType);
			properties.getInformationObjectIDs().addAll(dialogView.getInformationObjectsToAdd());
			IWorkbasket workbasket = null;
			
			workbasket = BpmHelperForCSB.getStartupWorkbasketForProcessInstance(websession, transferObject, bpmService);
			// The startup workbasket is preset only when it fits the process type and the receiver
			// is determined automatically. It is applied before global scripting, so scripting
			// sees it and may still change it.
			if(BpmHelperForCSB.isStartupWorkbasketValidForProcessType(workbasket, processType) && BpmHelperForCSB.isAutoDeterminateStartupReceiver(processType)){
				properties.setStartupWorkbasket(workbasket);
			}
			
			if(websession.getGlobalScripting() != null){
				IBasicAction action = websession.getGlobalScripting().onProcessInstanceCreate(properties);
				dialogView.setScriptingAction(BpmScriptingHelper.getScriptingActionObject(transferObject, websession, websession.getGlobalScripting(), action));
				
				// Global scripting may add or remove IDs on the properties, so the dialog list is
				// replaced with the scripted result. This runs even when scripting stops further
				// action, so the client still sees the scripted list.
				dialogView.getInformationObjectsToAdd().clear();
				dialogView.getInformationObjectsToAdd().addAll(properties.getInformationObjectIDs());
				if(ScriptingHelper.isStopFurtherAction(action)){
					return dialogView;
				}
			}
			
			IDatabase settingDatabase = null;
			// The database is looked up only for a non-empty name. With null or "", null is passed
			// and no database is set explicitly.
			if (properties.getDatabaseName() != null && !"".equals(properties.getDatabaseName())) {
				settingDatabase = session.getDatabaseByName(properties.getDatabaseName());
			}
			
			// The root task is created only here, after global scripting, so the database,
			// workbasket and startup workbasket that scripting set on the properties are the ones
			// used.
			ITask rootTask = bpmService.createProcessInstanceObject(processType, settingDatabase, properties.getWorkbasket(), properties.getStartupWorkbasket()).getLoadedRootTask();
			// A random local ID keys the root task in the session's local task map. The client
			// uses it to refer back to this not yet persisted task, and the same key creates the
			// CubeTaskObject below.
			localRootTaskId = UUID.randomUUID().toString();
			websession.getWorkflowSessionCSB().getLocalTasks().put(localRootTaskId, rootTask);
			dialogView.setLocalRootTaskId(localRootTaskId);
			
			String displayName = processType.getDisplayString(session);
			if (processType.getActiveProcessDefinition() != null) {
				displayName += ": " + processType.getActiveProcessDefinition().getDisplayString(session);
			}
			dialogView.setDisplayName(displayName);
			
			ISecurityManager secManager = websession.getDMSSession().getSecurityManager();
			boolean processClassSecurityForAddDoc = false;
			
			// 1024L: access right on the process class checked for adding documents
			if (websession.getCache().hasMenuRight("ID_BPMAddDocument") && secManager.hasRight(session, processType, 1024L)) {
				processClassSecurityForAddDoc = true;
			}
			
			CubeTaskObject cubeTaskObject = CubeTaskObject.createTaskSessionObject(websession, localRootTaskId, null);
			// Documents are attached only when IDs remain after scripting and the user holds both
			// the menu right and the process class right. IDs that resolve to null are skipped,
			// not reported.
			if (!dialogView.getInformationObjectsToAdd().isEmpty() && processClassSecurityForAddDoc) {
				List<IInformationObject> iObjects = new LinkedList<IInformationObject>();
				for (String dokId : dialogView.getInformationObjectsToAdd()) {
					IInformationObject iObject = BluelineHelper.getInformationObject(websession, transferObject.getTabSession(), dokId, 0);
					if (iObject != null) {
						iObjects.add(iObject);
					}
				}
				BpmHelperForCSB.addArchivedInformationObjectToTask(iObjects, cubeTaskObject, transferObject.getTabSession(), websession, false);
			}
			
			BpmScriptingHelper.executeTaskScriptingForPrepareProcessInstance(websession, transferObject, cubeTaskObject, workbasket, dialogView);
		} catch (RuntimeException | EvitaWebException exception) {
			// Runs before the exception is rethrown, so the local root task and its session object
			// do not outlive a failed preparation. When the failure came before registration, only
			// the empty id is passed.
			BpmHelperForCSB.cleanupLocalProcessInstance(websession, localRootTaskId);
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
		}
		
		return dialogView;
	}
	
	@Override
	public StartCCProcessDialogView preStartCCProcessInstance(StartCCProcessDialogView view, String subsession, String tabSession) throws RPCException {
		WebSession websession = getWebSession(subsession);
		
		try {
			IBpmService bpmService = websession.getWorkflowSessionCSB().getWorkflowService();
			IProcessType processType = bpmService.getProcessType(view.getProcessTypeId());
			
			if (websession.getGlobalScripting() != null) {
				IInformationObject mainInformationObject = BpmHelperForCSB.getDocumentOrFolderFromTabCache(websession, tabSession, view.getMainInformationObject());
				TaskDialogObjectMapper mapper = new TaskDialogObjectMapper(websession, tabSession);
				// The reminder option decides which event global scripting receives: suspend or
				// send copy. The mapper copies view values into the dialog and maps the scripted
				// result back onto the view.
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
			// Only reached if throwRPCException returns without throwing. The client then receives
			// null instead of the view.
			return null;
		}
		
		return view;
	}
	
	@Override
	public void putFilterSettings(String mainMenuName, boolean toRibbon, String subsessionId, String tabSessionId, String workbasketDefinitionID, WBSettingsView wbSettingsView, WorkBasketFilterObject filterObject) throws RPCException {
		WebSession websession = getWebSession(subsessionId);
		
		try{
			WorkbasketTabCacheObject wbCacheObject = websession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(tabSessionId);
			if(wbCacheObject == null){
				wbCacheObject = websession.getWorkflowSessionCSB().createWorkBasketTabCacheObject(tabSessionId, mainMenuName);
			}
			
			// When another filter is chosen, the cached grid state, table and task cache are
			// cleared before the new filter is stored, so no rows of the old filter are shown. A
			// null filter keeps the current one and its cache.
			if (filterObject != null && !filterObject.getFilterObjectId().equals( wbCacheObject.getFilterObject().getFilterObjectId())) {
				wbCacheObject.getGridServerStateObjects().clear();
				wbCacheObject.setTable(null);
				wbCacheObject.getGridState().setAlternativeResultDlgInformation(null);
				wbCacheObject.getTaskCache().clear();
			}
			
			wbCacheObject.setWorkbasketDefinitionId(workbasketDefinitionID);
			// Settings that came from the ribbon are reset to null here. Otherwise the view is
			// kept as the ribbon settings.
			if (toRibbon) {
				wbCacheObject.setSettingsFromRibbon(null);
			} else {
				wbCacheObject.setSettingsFromRibbon(wbSettingsView);
			}
			
			if(filterObject != null){
				wbCacheObject.setFilterObject(filterObject);
			}
			
			// Marks the hit list for reloading, so the next load applies the changed settings.
			wbCacheObject.setLoadHitList(true);
			
		} catch(RuntimeException exception){
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
		}
	}

	@Override
	public InformationObject refreshMainInformationObject(String localTaskId, String subsessionId, String tabSessionId, String mainInformationId) throws RPCException {
		WebSession websession = getWebSession(subsessionId);
		
		try{
			CubeTaskObject cubeTask = CubeTaskObject.getTaskSessionObject(websession, localTaskId);
			// A missing task session object or a task without a main information object gives
			// null, not an error.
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

	@Override
	public CrossVector<WorkBasketObject> refreshWorkbasketCount(String subsessionId, String tabSessionId) throws RPCException {
		WebSession websession = getWebSession(subsessionId);
		
		try{
			// The arguments request workbaskets with refreshed counts. A failure yields an empty
			// vector if throwRPCException returns.
			return websession.getWorkflowSessionCSB().getWorkBaskets(true, false);
		} catch(RuntimeException | EvitaWebException exception){
			LOGGER.error("Exception created in service", exception);
			ExceptionHandler.throwRPCException(websession, exception);
			
			return new CrossVector<WorkBasketObject>();
		}
	}
}

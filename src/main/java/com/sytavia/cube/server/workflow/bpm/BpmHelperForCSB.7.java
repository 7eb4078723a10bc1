package com.sytavia.cube.server.workflow.bpm;
import com.sytavia.blueline.ClientType;
import com.sytavia.blueline.IGroup;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.bpm.IBpmDatabase;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IDecisionDefinition;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinitionSettings;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.TaskDefinitionMetaDataUsage;
import com.sytavia.blueline.bpm.WorkbasketActionOnAssign;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.dms.document.choose.ChoosingDocumentArchiveClass;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.FilingEnvironmentSelectionHelper;
import com.sytavia.cube.server.common.ObjectClassRestrictionHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.BpmServiceImpl;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class BpmHelperForCSB {

	/**
	 * The logger is registered under BpmServiceImpl's name, so output from this helper appears
	 * under that category.
	 */
	private static final Logger LOGGER = Logger.getLogger(BpmServiceImpl.class);

	/**
	 * Returns a list of TreeNodes, one per allowed ArchiveFolderClass, each holding the allowed FilingEnvironments that contain it.<br>
	 * The TreeNodes are sorted before they are returned.
	 * @param objects The FilingEnvironments in form of a Transfer Object
	 * @param filingEnvironments The FilingEnvironments in form of an API Object
	 * @param fcs The ArchiveFolderClasses in form of an API Object
	 * @return the List of TreeNodes
	 */
	private static List<TreeNode> fillTransferObjectForRecordArchiveInTask(WebSession webSession, FilingEnvironmentObject[] objects, List<IFilingEnvironment> filingEnvironments, List<IArchiveFolderClass> fcs) {
		List<Object> feIds = new ArrayList<>();
		for (IFilingEnvironment fe : filingEnvironments) {
			feIds.add(fe.getId());
		}
		List<Object> afcIds = new ArrayList<>();
		for (IArchiveFolderClass afc : fcs) {
			afcIds.add(afc.getID());
		}
		Map<String, ChoosingDocumentArchiveClass> filingMap = new HashMap<>();
		for (FilingEnvironmentObject parentFiling : objects) {
			String feId = parentFiling.getId();
			// Filing environments not in the allowed list are skipped entirely, along with all
			// their folder classes.
			if (feIds.contains(feId)) {
				BaseObject filingBO = new BaseObject(feId, parentFiling.getName());
				ArchiveFolderClass[] afcList = parentFiling.getArchiveFolderClasses();
				for (ArchiveFolderClass afc : afcList) {
					String afcId = afc.getId();
					if (afcIds.contains(afcId)) {
						// Keyed by folder class id, so a folder class found in several filing
						// environments becomes a single node listing all of them.
						ChoosingDocumentArchiveClass cdAfc = filingMap.computeIfAbsent(afcId, key -> new ChoosingDocumentArchiveClass(afc.getId(), afc.getDisplayName(), afc.getCustomIconID()));
						cdAfc.addFiling(filingBO);
						// When several record-only filing environments contain the same folder
						// class, the last one visited stays preselected.
						if (parentFiling.isRecordOnly()) {
							cdAfc.setPreSelectedFiling(filingBO);
						}
					}
				}
			}
		}
		// HashMap order is arbitrary, so the sort below is what fixes the order shown to the user.
		List<TreeNode> treeNodes = new ArrayList<>(filingMap.values());
		FilingEnvironmentSelectionHelper.sortTreeNodes(webSession, treeNodes);
		return treeNodes;
	}

	/**
	 * Fills a TaskReceiver with all necessary data out of a workbasket receiver definition
	 *
	 * @param webSession
	 * @param rd         the receiver definition
	 * @param tr         the filled task receiver
	 */
	private static void fillWorkbasketReceiver(WebSession webSession, IReceivers rd, TaskReceiver tr) {
		// Workbaskets
		IWorkbasket wb = rd.getWorkbasket();
		tr.setReceiverDisplayName(DisplayNameHelper.getDisplayName(webSession, wb));
		tr.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.WORKBASKET);
		tr.setReceiverId(rd.getWorkbasketID());
		fillTaskReceiverByWorkbasket(wb, tr);
	}

	/**
	 * Fills a TaskReceiver with all necessary data out of a workbasket object
	 *
	 * @param wb
	 * @param tr
	 */
	private static void fillTaskReceiverByWorkbasket(IWorkbasket wb, TaskReceiver tr) {
		// Prüfen, welchem Orga-Element der Workbasket zugeordnet ist
		IOrgaElement associatedOE = wb.getAssociatedOrgaElement();
		// If the associated orga element matches none of these types, or is null, the receiver
		// type is left unchanged.
		if (associatedOE instanceof IRole) {
			tr.setReceiverType(TaskReceiver.TaskReceiverType.ROLE);
		} else if (associatedOE instanceof IUnit) {
			tr.setReceiverType(TaskReceiver.TaskReceiverType.UNIT);
		} else if (associatedOE instanceof IUser) {
			tr.setReceiverType(TaskReceiver.TaskReceiverType.USER);
		} else if (associatedOE instanceof IGroup) {
			tr.setReceiverType(TaskReceiver.TaskReceiverType.GROUP);
		}

		// Delegate
		tr.setDelegateActive(wb.getActionOnAssign() == WorkbasketActionOnAssign.DELEGATE);

		// Standardname
		tr.setReceiverName(wb.getName());
	}

	private static List<IArchiveFolderClass> getAllowedArchiveFolderClassesByTargetRestriction(CubeTaskObject to, List<IArchiveFolderClass> fileClassList) {
		List<IArchiveFolderClass> allowedFileFolderClassList = new ArrayList<>();
		// The result is a fresh list, so callers may change it without touching the helper's
		// result.
		allowedFileFolderClassList.addAll(ObjectClassRestrictionHelper.getAllowedArchiveFolderClasses(getAllowedTargetClasses(to), getAllowedTargetDatabases(to), fileClassList));
		return allowedFileFolderClassList;
	}

	private static List<TaskReceiver> getAllowedReceiverForSubtasks(WebSession webSession, ITask task) {
		List<TaskReceiver> allowedSubtaskReceivers = new LinkedList<>();
		Set<IReceivers> receivers = task.getAllowedReceiversForAdhocSubTasks();
		// A non-null set from the task takes precedence, even when it is empty; the workbasket
		// fallback runs only on null.
		if (receivers != null) {
			for (IReceivers receiver : receivers) {
				allowedSubtaskReceivers.add(getTaskReceiver(receiver, webSession));
			}
		} else {
			IBpmService bpmService = webSession.getWorkflowSessionCSB().getWorkflowService();
			List<IWorkbasket> workbaskets = getAllowedWorkbaskets(task, bpmService);
			// Receiver definitions are added only when at least one allowed workbasket exists;
			// with none, the list stays empty.
			if (workbaskets != null && !workbaskets.isEmpty()) {
				for (IWorkbasket workbasket : workbaskets) {
					allowedSubtaskReceivers.add(getTaskReceiverByWorkbasket(workbasket, webSession));
				}
				List<IReceivers> allowedReceiverDefinitions = getAllowedReceiverDefinitions(webSession, bpmService);
				for (IReceivers recDef : allowedReceiverDefinitions) {
					allowedSubtaskReceivers.add(getTaskReceiver(recDef, webSession));
				}
			}
		}
		return allowedSubtaskReceivers;
	}

	private static String getDecisionDefinitionDisplayString(WebSession webSession, IDecisionDefinition dd) {
		String decDefDisp = dd.getDisplayString(webSession.getDMSSession().getSession());
		// A missing display string becomes "" so callers never receive null.
		if (decDefDisp == null) {
			decDefDisp = "";
		}
		return decDefDisp;
	}

	/**
	 * Returns the appropriate ProcessDisplay of the given Task by process display type string (or default).<br>
	 * Order for acquiring:<br>
	 *   1. Custom process display from the BPM service (if a custom type is given)<br>
	 *   2. Process displays of the task's ProcessType (given type first, then standard types depending on archived)
	 * @param task
	 * @param processType the process display type of the current task at runtime
	 * @param webSession
	 * @return IProcessDisplay
	 */
	private static IProcessDisplay getProcessDisplayFromProcessType(ITask task, String processType, WebSession webSession) {
		IProcessDisplay processDisplay = null;

		// Only a non-empty name outside the built-in set is looked up as a custom display on the
		// BPM service.
		if (isCustomProcessType(processType)) {
			processDisplay = getProcessDisplayFromCustomProcessType(processType, webSession);
		}

		// The standard lookup also runs when a custom name was given but the service has no
		// display for it.
		if (processDisplay == null) {
			IProcessType type = task.getProcessType();
			// The task's own process type wins; the process instance's type is the fallback.
			if (type == null) {
				type = task.getProcessInstance().getProcessType();
			}
			if (type != null) {
				processDisplay = getProcessDisplayFromStandardProcessType(type, task.isArchived(), processType);
			}
		}

		return processDisplay;
	}

	private static IProcessDisplay getProcessDisplayFromCustomProcessType(final String processType, WebSession webSession) {

		IProcessDisplay processDisplay = null;

		IBpmService bpmService = webSession.getWorkflowSessionCSB().getWorkflowService();

		processDisplay = bpmService.getProcessDisplay(processType);

		if (processDisplay != null && LOGGER.isDebugEnabled()) {
			LOGGER.debug(getProcessDisplayStringForLog(processDisplay));
		}

		return processDisplay;
	}

	private static IProcessDisplay getProcessDisplayFromStandardProcessType(IProcessType processType, boolean isArchived, String specifiedProcessDisplayType) {
		IProcessDisplay processDisplay = null;

		// determine order of process display types to get the process view, if necessary
		List<String> processDisplayTypes = new ArrayList<>();

		// A specified type is tried first; a null or empty one is left out, and the built-in types
		// follow.
		if (specifiedProcessDisplayType != null && !specifiedProcessDisplayType.isEmpty()) {
			processDisplayTypes.add(specifiedProcessDisplayType);
		}

		// Archived tasks try view and key change before archive; the query type is never tried in
		// either branch.
		if (isArchived) {
			// if task is archived, check in order: view, change, archive (not query), default
			processDisplayTypes.addAll(Arrays.asList("webCube-View", "webCube-KeyChange", "webCube-Archive", "default"));
		} else {
			// if task is not archived, check in order: archive (not query), default
			processDisplayTypes.addAll(Arrays.asList("webCube-Archive", "default"));
		}

		// log order of process display types in debug mode
		LOGGER.debug("Checking process displays in following order" + processDisplayTypes);

		// iterate through created process display types to check all possible process displays in proper order, stop when one process display is available
		for (String displayType : processDisplayTypes) {
			if (displayType == null) {
				continue;
			}
			processDisplay = processType.getProcessDisplay(displayType);
			if (processDisplay == null) {
				continue;
			}
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(getProcessDisplayStringForLog(processDisplay));
			}
			// The first display type that yields a display wins; if none does, null is returned.
			break;
		}

		return processDisplay;
	}

	private static boolean isCustomProcessType(final String processType) {
		// Null or empty counts as not custom, so the caller falls back to the standard order.
		if (processType != null && !processType.isEmpty()) {
			final Set<String> supportedProcessTypes = new HashSet<>();
			supportedProcessTypes.add("default");
			supportedProcessTypes.add("evITAWeb-Archive");
			supportedProcessTypes.add("evITAWeb-KeyChange");
			supportedProcessTypes.add("evITAWeb-Query");
			supportedProcessTypes.add("evITAWeb-View");
			supportedProcessTypes.add("webCube-Archive");
			supportedProcessTypes.add("webCube-KeyChange");
			supportedProcessTypes.add("webCube-Query");
			supportedProcessTypes.add("webCube-QuickArchive");
			supportedProcessTypes.add("webCube-View");

			// Any name outside this fixed set, including one differing only in case, is treated as
			// custom.
			if (supportedProcessTypes.contains(processType)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	private static IProcessDisplay getProcessDisplayFromScripting(ITask task, TaskScripting ts) {
		IProcessDisplay processDisplay = null;
		if (ts != null) {
			// Hole den Prozess Anzeigetyp
			String processDisplayType = ts.getProcessView().getProcessDisplayType();
			LOGGER.debug("Process display type returned from scripting [" + processDisplayType + "]");
			if (processDisplayType != null && !processDisplayType.isEmpty()) {
				IProcessType processType = task.getProcessType();
				// Unlike the lookup above, this one also tolerates a task with no process
				// instance.
				if (processType == null && task.getProcessInstance() != null) {
					processType = task.getProcessInstance().getProcessType();
				}
				if (processType != null) {
					processDisplay = processType.getProcessDisplay(processDisplayType);
					if (processDisplay != null && LOGGER.isDebugEnabled()) {
						LOGGER.debug(getProcessDisplayStringForLog(processDisplay));
					}
				}
			}
		}
		return processDisplay;
	}

	private static String getProcessDisplayTypeFromTaskDefinitionSettings(WebSession webSession, ITask task) {
		// Returns "" both when no settings exist and when the usage names no entry.
		String processDisplayType = "";
		ITaskDefinitionSettings taskDefinitionSettings = task.getTaskDefinition().getTaskDefinitionSettings();
		if (taskDefinitionSettings != null) {
			TaskDefinitionMetaDataUsage processDisplayTypeUsage = taskDefinitionSettings.getProcessDisplayUsage(ClientType.WEB);
			switch (processDisplayTypeUsage) {
			case USE_ENTRY: {
				processDisplayType = taskDefinitionSettings.getProcessDisplayType(ClientType.WEB);
				break;
			}
			// Recurses to the root task's settings; the root task's own usage decides again.
			case USE_ROOT_TASK: {
				return getProcessDisplayTypeFromTaskDefinitionSettings(webSession, task.getProcessInstance().findRootTask());
			}
			default: {
				processDisplayType = "";
				break;
			}
			}
			LOGGER.debug("Process display type returned from taskDefinitionSettings [" + processDisplayType + "]");
		}
		return processDisplayType;
	}

	private static IReceivers getReceiversForOrgaElement(WebSession webSession, TaskReceiver recipient) {
		IReceivers iReceiver = null;
		ISession dmsSession = webSession.getDMSSession().getSession();
		IBpmService bpmService = webSession.getDMSSession().getSession().getBpmService();
		// Receiver types other than these four produce null.
		switch (recipient.getReceiverType()) {
		case GROUP:
			iReceiver = bpmService.createReceivers(webSession.getDMSSession().getDocumentServer().getGroup(dmsSession, recipient.getReceiverId()));
			break;
		case ROLE:
			iReceiver = bpmService.createReceivers(webSession.getDMSSession().getDocumentServer().getRole(dmsSession, recipient.getReceiverId()));
			break;
		case UNIT:
			iReceiver = bpmService.createReceivers(webSession.getDMSSession().getDocumentServer().getUnit(dmsSession, recipient.getReceiverId()));
			break;
		case USER:
			iReceiver = bpmService.createReceivers(webSession.getDMSSession().getDocumentServer().getUser(dmsSession, recipient.getReceiverId()));
			break;
		default:
			break;
		}
		return iReceiver;
	}

	private static String getTaskReceiverDisplayName(IReceivers r, WebSession webSession) {
		String displayName;
		String displayString = r.getDisplayString(webSession.getDMSSession().getSession());
		String name = r.getName();
		// The display string is preferred, then the raw name, and "" when both are null.
		if (displayString != null) {
			displayName = displayString;
		} else {
			if (name != null) {
				displayName = name;
			} else {
				displayName = "";
			}
		}
		return displayName;
	}

	public static boolean hasCreateProcessInstanceRightForProcessType(IProcessType processType, ISecurityManager securityManager, ISession session) {
		boolean hasRight = false;
		boolean hasDocumentRight = false;
		String processTypeName = processType.getName();
		try {
			// The right on the process type is checked first; database rights are checked only if
			// it is granted.
			hasRight = securityManager.hasRight(session, processType, 4L);
			if (hasRight) {
				String[] assignedDatabaseIDs = processType.getAssignedDatabaseIDs();
				for (String databaseID : assignedDatabaseIDs) {
					// One assigned database with the required right is enough; a type with no
					// assigned databases never passes.
					if (securityManager.hasRight(session, session.getDatabase(databaseID), 2L)) {
						hasDocumentRight = true;
						break;
					}
				}
			}
		} catch (RuntimeException e) {
			BpmHelperForCSB.LOGGER.error("Error for processtype Name=[" + processTypeName + "]", e);
		}
		// Both the process type right and at least one database right are required.
		return hasRight && hasDocumentRight;
	}

	public static void initializeFilingEnvironmentsAndArchiveClasses(WebSession webSession, CubeTaskObject to,
			FilingEnvironmentObject[] objects, List<IFilingEnvironment> filingEnvironments, List<IArchiveClass> dcList,
			final boolean considerContentTypes, final boolean selectableObjectsAllDocumentClasses,
			final StringBuilder debugs) {
		final ITaskDefinitionSettings settings = getTaskDefinitionSettings(to, debugs);
		final List<String> feIds = new ArrayList<>();
		final List<String> dcIds = new ArrayList<>();
		final boolean allFilingEnvironments = checkAndAddFilingEnvironmemnts(to, settings, feIds, debugs);
		final boolean allDocumentClasses = checkAndAddDocumentClasses(to, settings, dcIds, debugs);
		// This flag takes all document classes from the metadata cache and skips the filing
		// environments entirely, so the filingEnvironments list stays unfilled.
		if (selectableObjectsAllDocumentClasses) {
			for (IArchiveClass archiveClass : Arrays.asList(webSession.getCache().getMetadataCache().getArchiveClasses())) {
				addArchiveClassWhenAllowed(webSession, archiveClass.getID(), dcIds, dcList, allDocumentClasses,
						considerContentTypes);
			}
		} else {
			for (FilingEnvironmentObject feObject : objects) {
				IFilingEnvironment fe = getFilingEnvironment(webSession, feObject, feIds, allFilingEnvironments);
				if (fe != null) {
					filingEnvironments.add(fe);
					final ArchiveClass[] documentClasses = feObject.getArchiveClasses();
					for (ArchiveClass dc : documentClasses) {
						addArchiveClassWhenAllowed(webSession, dc.getId(), dcIds, dcList, allDocumentClasses,
								considerContentTypes);
					}
				}
			}
		}
	}

	private static boolean checkAndAddFilingEnvironmemnts(
			CubeTaskObject to,
			final ITaskDefinitionSettings settings, final List<String> allowedIds, final StringBuilder debugs) {
		boolean allFilingEnvironments = false;
		if (settings != null) {
			// Ids are appended to the caller's list so that the all-environments check below can
			// see them.
			if (settings.getFilingEnvironmentIDs() != null && !settings.getFilingEnvironmentIDs().isEmpty()) {
				allowedIds.addAll(settings.getFilingEnvironmentIDs());
			}
			allFilingEnvironments = isUseAllFilingEnvironments(settings,
					getRootTaskDefinitionSettings(to, debugs), allowedIds, debugs);
		}
		return allFilingEnvironments;
	}

	private static boolean checkAndAddDocumentClasses(
			CubeTaskObject to,
			final ITaskDefinitionSettings settings, final List<String> allowedIds, final StringBuilder debugs) {
		boolean allDocumentClasses = false;
		if (settings != null) {
			if (settings.getArchiveClassIDs() != null && !settings.getArchiveClassIDs().isEmpty()) {
				allowedIds.addAll(settings.getArchiveClassIDs());
			}
			allDocumentClasses = isUseAllDocumentClasses(settings,
					getRootTaskDefinitionSettings(to, debugs), allowedIds, debugs);
		}
		return allDocumentClasses;
	}

	private static IFilingEnvironment getFilingEnvironment(WebSession webSession, FilingEnvironmentObject feObject,
			final List<String> allowedIds, final boolean allFilingEnvironments) {
		final String id = feObject.getId();
		// The all flag overrides the id list; otherwise only listed ids are fetched.
		if (allFilingEnvironments || allowedIds.contains(id)) {
			return webSession.getDMSSession().getDocumentServer().getEvitaFilingEnvironment(id, webSession.getDMSSession().getSession());
		}
		return null;
	}

	private static void addArchiveClassWhenAllowed(
			WebSession webSession, String classId,
			final List<String> allowedIds,
			List<IArchiveClass> dcList, final boolean allDocumentClasses,
			final boolean considerContentTypes) {
		if (allDocumentClasses || allowedIds.contains(classId)) {
			IArchiveClass dc = webSession.getDMSSession().getDocumentServer().getArchiveClass(classId, webSession.getDMSSession().getSession());
			// Classes with no assigned database are dropped, and the contains check keeps
			// duplicates out when several filing environments share a class.
			if (dc != null
					&& isArchiveClassAllowedBasedOnContent(dc, considerContentTypes)
					&& dc.getAssignedDatabaseIDs() != null 
					&& dc.getAssignedDatabaseIDs().length > 0 
					&& !dcList.contains(dc)) {
				dcList.add(dc);
			}
		}
	}

	private static boolean isArchiveClassAllowedBasedOnContent(IArchiveClass archiveClass, boolean considerContentTypes) {
		// With content types considered, classes whose preferred content type is 1 or 3 are
		// excluded.
		return !considerContentTypes ||
				(1 != archiveClass.getPreferredContentType()
				&& 3 != archiveClass.getPreferredContentType());
	}

	/**
	 * Initialize the FilingEnvironments and ArchiveFolderClasses
	 * @param webSession
	 * @param to
	 * @param objects
	 * @param filingEnvironments
	 * @param fcs
	 * @param debugs
	 */
	private static void initializeFilingEnvironmentsAndArchiveFolderClasses(WebSession webSession, CubeTaskObject to,
			FilingEnvironmentObject[] objects, List<IFilingEnvironment> filingEnvironments,
			List<IArchiveFolderClass> fcs, final StringBuilder debugs) {
		boolean allFilingEnvironments;
		List<String> feIds = new ArrayList<>();
		final ITaskDefinitionSettings settings = getTaskDefinitionSettings(to, debugs);	
		// The configured ids are used only when a metadata selection exists; otherwise the list
		// stays empty and the all-environments check decides.
		if (settings != null && settings.getFilingEnvironmentMetaDataSelection() != null) {
			feIds = settings.getFilingEnvironmentIDs();
		}
		allFilingEnvironments = isUseAllFilingEnvironments(settings,
				getRootTaskDefinitionSettings(to, debugs), feIds, debugs);
		for (FilingEnvironmentObject feObject : objects) {
			// Folder classes are collected only from filing environments that pass the id check.
			IFilingEnvironment fe = getFilingEnvironment(webSession, feObject, feIds, allFilingEnvironments);
			if (fe != null) {
				filingEnvironments.add(fe);
				final ArchiveFolderClass[] fileFolderClasses = feObject.getArchiveFolderClasses();
				for (ArchiveFolderClass afc : fileFolderClasses) {
					addArchiveFolderClassWhenAllowed(webSession, afc, fcs);
				}
			}
		}
	}

	private static void addArchiveFolderClassWhenAllowed(WebSession webSession, ArchiveFolderClass afc,	List<IArchiveFolderClass> fcs) {
		String afcId = afc.getId();
		IArchiveFolderClass ffc = webSession.getDMSSession().getDocumentServer().getArchiveFolderClass(afcId, webSession.getDMSSession().getSession());
		// Folder classes need at least one assigned database and are added once only.
		if (ffc != null && ffc.getAssignedDatabaseIDs() != null && ffc.getAssignedDatabaseIDs().length > 0 && !fcs.contains(ffc)) {
			fcs.add(ffc);
		}
	}

	/**
	 * Returns whether the ProcessType has autoDetermineStartupReceiver set/true
	 * 
	 * @param processType
	 * @return whether the ProcessType has autoDetermineStartupReceiver set/true
	 */
	public static boolean isAutoDeterminateStartupReceiver(final IProcessType processType) {
		// A process type with no active definition counts as auto-determining.
		return processType.getActiveProcessDefinition() == null
				|| (processType.getActiveProcessDefinition() != null
					&& processType.getActiveProcessDefinition().getAutoDetermineStartupReceiver());
	}

	/**
	 * Returns whether the ProcessType has rootReceiverForCreateNecessary set/true
	 *
	 * @param processType
	 * @return whether the ProcessType has rootReceiverForCreateNecessary set/true
	 */
	public static boolean isRootReceiverForCreateNecessary(final IProcessType processType) {
		// A process type with no active definition counts as requiring a root receiver.
		return processType.getActiveProcessDefinition() == null
				|| (processType.getActiveProcessDefinition() != null
						&& processType.getActiveProcessDefinition().isRootReceiverForCreateNecessary());
	}

	/**
	 * Checks if the given {@link IWorkbasket} workbasket allows at least one of the given database IDs
	 * @param workbasket Given workbasket
	 * @param dbIDs list of database IDs
	 * @return true if the workbasket allows at least one of the databases
	 * 
	 */
	private static boolean isDbValid(IWorkbasket workbasket, List<String> dbIDs) {
		boolean isValid = false;
		// The raw cast adapts the returned set's element type to IBpmDatabase.
		for (IBpmDatabase bpmDb : (Set<IBpmDatabase>) (Set) workbasket.getAllowedBpmDatabases()) {
			for (String dbId : dbIDs) {
				// A single matching database id makes the workbasket valid.
				if (dbId.equals(bpmDb.getDatabaseID())) {
					isValid = true;
				}
			}
		}
		return isValid;
	}

	/**
	 * Checks if the list of database IDs is empty or the workbasket allows one of them
	 * @param workbasket
	 * @param dbIDs
	 * @return true if we have an empty list of databases or if the workbasket is valid for one of the databases in the list
	 */
	private static boolean isDbValidOrEmpty(IWorkbasket workbasket, List<String> dbIDs) {
		// A null or empty id list places no restriction and passes every workbasket.
		return dbIDs == null || dbIDs.isEmpty() || isDbValid(workbasket, dbIDs);
	}

	private static boolean isForeignLocked(ITask task) {
		// True only when another owner holds the lock; an unlocked instance or one locked by this
		// session is not foreign.
		return task != null && task.getProcessInstance() != null && task.getProcessInstance().getLockOwner() != null && !task.getProcessInstance().isLockedByMe();
	}
}

package com.sytavia.evITAWeb.scripting;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.bpm.IProcessDefinition;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.scripting.impl.GlobalScriptingCache;
import com.sytavia.cube.server.scripting.impl.GlobalScriptingInterceptor;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.transfer.scripting.DmsScriptDefinition;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptDefinitionBase;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptingTypes;
import com.sytavia.cubeHelper.client.transfer.scripting.WorkflowScriptDefinition;
import com.sytavia.doxis4.ScriptingHelperForExtensions;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.checkinout.CheckInComponent;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.workflow.archive.filingenvironments.search.SearchMasks;
import com.sytavia.evITAWeb.components.workflow.search.CubeSearch;
import com.sytavia.evITAWeb.components.workflow.search.WFSearchResultForDoxisWorkflow;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketComponent;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.scripting.archive.ArchiveScripting;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.scripting.bpmservice.workbasket.WorkbasketScripting;
import com.sytavia.evITAWeb.scripting.checkin.CheckinScripting;
import com.sytavia.evITAWeb.scripting.directory.DirectoryScripting;
import com.sytavia.evITAWeb.scripting.display.DisplayScripting;
import com.sytavia.evITAWeb.scripting.document.DocumentScripting;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.scripting.hitlist.HitListScripting;
import com.sytavia.evITAWeb.scripting.keychange.KeyChangeScripting;
import com.sytavia.evITAWeb.scripting.login.LoginScripting;
import com.sytavia.evITAWeb.scripting.password.PasswordScripting;
import com.sytavia.evITAWeb.scripting.passwordmenu.PasswordMenuScripting;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.evITAWeb.scripting.role.RoleScripting;
import com.sytavia.evITAWeb.scripting.search.SearchScripting;
import com.sytavia.evITAWeb.scripting.toolbar.ToolbarScripting;
import com.sytavia.evITAWeb.scripting.toolbar.workflow.workitem.WorkItemToolbarScripting;
import com.sytavia.evITAWeb.scripting.workflow.workbasket.WorkBasketScripting;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.wfl.bpmline.api.IWFProcessCreationContext;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitionVersion;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitionVersions;
import com.sytavia.wfl.bpmline.api.IWFProcessSteps;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.security.CodeSource;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The scripting configuration of the web application: the active script definitions of the
 * database (dms and workflow scripts) and the lookup of the script class configured for an event.
 * A script matches when its server, system, reference and further keys are empty (or "*") or equal
 * to the values of the event; of several matching scripts the most specific one is used, the
 * reference counting most, then the further keys, the server and the system.
 */
public class ScriptingConfig {

	private static final Logger LOG = Logger.getLogger(ScriptingConfig.class);

	private final EvitaWebSession evitaWebSession;
	private volatile List<DmsScriptDefinition> dmsScripts = Collections.emptyList();
	private volatile List<WorkflowScriptDefinition> workflowScripts = Collections.emptyList();

	/**
	 * Creates the configuration and reads the active scripts from the database.
	 */
	public ScriptingConfig(EvitaWebSession evitaWebSession) throws SQLException {
		this.evitaWebSession = evitaWebSession;
		reloadScriptings();
	}

	/**
	 * Reads the active scripts from the database again.
	 */
	public void reloadScriptings() throws SQLException {
		this.dmsScripts = ScriptingHelper.getDmsScriptingFromDataBase(this.evitaWebSession, true, false);
		this.workflowScripts = ScriptingHelper.getWorkflowScriptingFromDataBase(this.evitaWebSession, true);
		LOG.debug("Scripting loaded: " + this.dmsScripts.size() + " dms scripts, " + this.workflowScripts.size() + " workflow scripts");
	}

	/**
	 * Appends the name, class loader and origin of a script class to the message.
	 */
	public static void logScriptingClassInfo(Class<?> scripting, StringBuilder message) {
		message.append("\nScripting class <").append(scripting.getName()).append(">");
		message.append("\n  class loader <").append(scripting.getClassLoader()).append(">");
		CodeSource codeSource = scripting.getProtectionDomain() == null ? null : scripting.getProtectionDomain().getCodeSource();
		if (codeSource != null) {
			message.append("\n  location <").append(codeSource.getLocation()).append(">");
		}
	}

	/**
	 * Returns the first active login script; login scripts are not bound to a server.
	 */
	public LoginScripting findLoginScripting() throws EvitaWebException {
		for (DmsScriptDefinition definition : this.dmsScripts) {
			if (ScriptingTypes.TYPE_DMS_LOGIN.getId().equals(definition.getType())) {
				return instantiate(definition, LoginScripting.class, null);
			}
		}
		return null;
	}

	/**
	 * Returns the global scripting of the session: all global scripts of its server and system in
	 * their execution order, called one after the other; without one, the default behaviour.
	 */
	public GlobalScripting findGlobalScripting(WebSession webSession) throws EvitaWebException {
		DoxisServer server = webSession.getDoxisServer();
		List<DmsScriptDefinition> definitions = new ArrayList<>();
		for (DmsScriptDefinition definition : this.dmsScripts) {
			if (definition.isGlobal() && matches(definition.getServer(), server == null ? null : server.getProfileIdFromDB())
					&& matches(definition.getSystem(), server == null ? null : server.getSystemIdFromDB())) {
				definitions.add(definition);
			}
		}
		definitions.sort(Comparator.comparingInt(definition -> order(definition.getOrder())));
		List<GlobalScripting> scriptings = new ArrayList<>();
		for (DmsScriptDefinition definition : definitions) {
			GlobalScripting scripting = instantiate(definition, GlobalScripting.class, server);
			if (scripting != null) {
				scriptings.add(scripting);
			}
		}
		if (scriptings.isEmpty()) {
			GlobalScripting scripting = new GlobalScripting();
			scripting.setDoxisServer(server);
			return scripting;
		}
		if (scriptings.size() == 1) {
			return scriptings.get(0);
		}
		return GlobalScriptingInterceptor.createProxy(new GlobalScriptingCache(scriptings), scriptings);
	}

	/**
	 * Returns the archive script of the document class of the dialog.
	 */
	public ArchiveScripting findArchiveScripting(DoxisServer server, ArchiveComponent archiveComponent) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_ARCHIVE.getId(), archiveComponent.getMaskId(), ArchiveScripting.class);
	}

	/**
	 * Returns the check in script of the document class of the document checked in.
	 */
	public CheckinScripting findCheckinScripting(DoxisServer server, CheckInComponent checkInComponent) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_CHECKIN.getId(), classId(checkInComponent.getDocument()), CheckinScripting.class);
	}

	/**
	 * Returns the display script of the document class of the document.
	 */
	public DisplayScripting findDisplayScripting(DoxisServer server, IDocument document) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_DISPLAY.getId(), classId(document), DisplayScripting.class);
	}

	/**
	 * Returns the document script of the document class of the document.
	 */
	public DocumentScripting findDocumentScripting(DoxisServer server, IDocument document) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_DOCUMENT.getId(), classId(document), DocumentScripting.class);
	}

	/**
	 * Returns the key change script of the document class of the dialog.
	 */
	public KeyChangeScripting findKeyChangeScripting(DoxisServer server, CubeKeyChangeComponent keyChangeComponent) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_KEYCHANGE.getId(), keyChangeComponent.getArchiveId(), KeyChangeScripting.class);
	}

	/**
	 * Returns the script of the filing environment.
	 */
	public FilingEnvironmentScripting findFilingScripting(DoxisServer server, IFilingEnvironment filingEnvironment) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_FILING.getId(), filingEnvironment == null ? null : filingEnvironment.getId(),
				FilingEnvironmentScripting.class);
	}

	/**
	 * Returns the hit list script of the search the result list comes from.
	 */
	public HitListScripting findHitListScripting(DoxisServer server, SearchComponent searchComponent, CubeResultComponent resultList)
			throws EvitaWebException {
		return findHitListScripting(server, searchComponent == null ? null : searchComponent.getId(), resultList);
	}

	/**
	 * Returns the hit list script of the search with the given id.
	 */
	public HitListScripting findHitListScripting(DoxisServer server, String searchId, CubeResultComponent resultList) throws EvitaWebException {
		HitListScripting scripting = findDms(server, ScriptingTypes.TYPE_DMS_HITLIST.getId(), searchId, HitListScripting.class);
		if (scripting != null) {
			scripting.setResultList(resultList);
		}
		return scripting;
	}

	/**
	 * Returns the search script of the search mask.
	 */
	public SearchScripting findSearchScripting(DoxisServer server, SearchComponent searchComponent) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_SEARCH.getId(), searchComponent.getId(), SearchScripting.class);
	}

	/**
	 * Returns the search script of the search class shown by the search masks.
	 */
	public SearchScripting findSearchScripting(DoxisServer server, SearchMasks searchMasks) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_SEARCH.getId(), searchMasks.getCurrentQueryClassId(), SearchScripting.class);
	}

	/**
	 * Returns the workflow search script of the work item search mask.
	 */
	public com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting findSearchScripting(DoxisServer server,
			com.sytavia.evITAWeb.components.workflow.search.SearchComponent searchComponent) throws EvitaWebException {
		return findWorkflow(server, ScriptingTypes.TYPE_WF_SEARCH.getId(), searchComponent.getId(), null,
				com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting.class);
	}

	/**
	 * Returns the workflow search script of the work item search.
	 */
	public com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting findSearchScripting(DoxisServer server, CubeSearch cubeSearch)
			throws EvitaWebException {
		return findWorkflow(server, ScriptingTypes.TYPE_WF_SEARCH.getId(), cubeSearch.getId(), null,
				com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting.class);
	}

	/**
	 * Returns the script of the result list of the work item search with the given id.
	 */
	public com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting findWorkItemSearchResultScripting(WebSession webSession, String searchId,
			WFSearchResultForDoxisWorkflow resultList) throws EvitaWebException {
		com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting scripting = findWorkflow(webSession.getDoxisServer(),
				ScriptingTypes.TYPE_WF_WORKITEMSEARCHRESULT.getId(), searchId, null, com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting.class);
		if (scripting != null) {
			scripting.setSearchResult(resultList);
		}
		return scripting;
	}

	/**
	 * Returns the record script of the record class of the dialog.
	 */
	public RecordScripting findRecordScripting(DoxisServer server, RecordDialogComponent recordDialog) throws EvitaWebException {
		IArchiveFolderClass folderClass = recordDialog == null ? null : recordDialog.getArchiveFolderClass(server.getSession());
		return findRecordScripting(server, folderClass);
	}

	/**
	 * Returns the record script of the record class.
	 */
	public RecordScripting findRecordScripting(DoxisServer server, IArchiveFolderClass folderClass) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_RECORD.getId(), folderClass == null ? null : folderClass.getID(), RecordScripting.class);
	}

	/**
	 * Returns the script of the directory type; the directory object is set once it exists.
	 */
	public DirectoryScripting findDirectoryScripting(WebSession webSession, IDirectoryObject directoryObject, IDirectoryType directoryType)
			throws EvitaWebException {
		DirectoryScripting scripting = findDms(webSession.getDoxisServer(), ScriptingTypes.TYPE_DMS_DIRECTORY.getId(),
				directoryType == null ? null : directoryType.getID(), DirectoryScripting.class);
		if (scripting != null) {
			scripting.setDirectoryObject(directoryObject);
		}
		return scripting;
	}

	/**
	 * Returns the password script of the server.
	 */
	public PasswordScripting findPasswordScripting(DoxisServer server) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_PASSWORD.getId(), null, PasswordScripting.class);
	}

	/**
	 * Returns the password menu script of the server.
	 */
	public PasswordMenuScripting findPasswordMenuScripting(DoxisServer server) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_PASSWORDMENU.getId(), null, PasswordMenuScripting.class);
	}

	/**
	 * Returns the role script of the server.
	 */
	public RoleScripting findRoleScripting(DoxisServer server) throws EvitaWebException {
		return findDms(server, ScriptingTypes.TYPE_DMS_ROLE.getId(), null, RoleScripting.class);
	}

	/**
	 * Returns the script of the task, chosen by its process type, process definition and task
	 * definition.
	 */
	public TaskScripting findTaskScripting(WebSession webSession, ITask task) throws EvitaWebException {
		String processType = task == null || task.getProcessType() == null ? null : task.getProcessType().getID();
		String taskDefinition = task == null || task.getTaskDefinition() == null ? null : task.getTaskDefinition().getID();
		String processDefinition = processDefinitionId(task == null ? null : task.getProcessType(), taskDefinition);
		DmsScriptDefinition best = null;
		int bestScore = -1;
		DoxisServer server = webSession.getDoxisServer();
		for (DmsScriptDefinition definition : this.dmsScripts) {
			if (ScriptingTypes.TYPE_BPMSERVICE_TASK.getId().equals(definition.getType())) {
				int score = score(definition, server, null, new String[] { definition.getProcessType(), definition.getProcessDefinition(),
						definition.getTaskDefinition() }, new String[] { processType, processDefinition, taskDefinition });
				if (score > bestScore) {
					best = definition;
					bestScore = score;
				}
			}
		}
		TaskScripting scripting = instantiate(best, TaskScripting.class, server);
		if (scripting != null) {
			scripting.setTask(task);
		}
		return scripting;
	}

	/**
	 * Returns the id of the process definition of the process type that holds the task
	 * definition, or null.
	 */
	private static String processDefinitionId(IProcessType processType, String taskDefinitionId) {
		if (processType == null || taskDefinitionId == null || processType.listProcessDefinitions() == null) {
			return null;
		}
		for (IProcessDefinition processDefinition : processType.listProcessDefinitions()) {
			if (processDefinition.getTaskDefinitions() != null) {
				for (ITaskDefinition taskDefinition : processDefinition.getTaskDefinitions()) {
					if (taskDefinitionId.equals(taskDefinition.getID())) {
						return processDefinition.getID();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the script of the BPM service workbasket of the component.
	 */
	public WorkbasketScripting findWorkbasketBPMScripting(DoxisServer server, WorkBasketComponent workbasketComponent) throws EvitaWebException {
		WorkbasketScripting scripting = findDms(server, ScriptingTypes.TYPE_BPMSERVICE_WORKBASKET.getId(), workbasketComponent.getWorkBasketId(),
				WorkbasketScripting.class);
		if (scripting != null) {
			scripting.setWorkbasketComponent(workbasketComponent);
		}
		return scripting;
	}

	/**
	 * Returns the script of the workflow workbasket of the component.
	 */
	public WorkBasketScripting findWorkbasketScripting(DoxisServer server, WorkBasketComponent workbasketComponent) throws EvitaWebException {
		WorkBasketScripting scripting = findWorkflow(server, ScriptingTypes.TYPE_WF_WORKBASKET.getId(), workbasketComponent.getWorkBasketId(), null,
				WorkBasketScripting.class);
		if (scripting != null) {
			scripting.setWorkbasketComponent(workbasketComponent);
		}
		return scripting;
	}

	/**
	 * Returns the ribbon script of the workbasket; it fills the given toolbar.
	 */
	public ToolbarScripting findWorkBasketToolbarScripting(DoxisServer server, String workbasketId, Toolbar toolbar) throws EvitaWebException {
		ToolbarScripting scripting = findWorkflow(server, ScriptingTypes.TYPE_WF_WORKBASKETTOOLBAR.getId(), workbasketId, null, ToolbarScripting.class);
		if (scripting != null) {
			scripting.setToolbar(toolbar);
		}
		return scripting;
	}

	/**
	 * Returns the script of the work item, chosen by its workbasket, process, step and version.
	 */
	public WorkItemScripting findWorkItemScripting(DoxisServer server, IWFWorkItem workItem) throws EvitaWebException {
		String workbasketId = null;
		try {
			workbasketId = workItem == null || workItem.getCurrentWorkBasket() == null ? null : workItem.getCurrentWorkBasket().getId();
		} catch (Exception e) {
			LOG.error("Workbasket of work item not readable", e);
		}
		WorkItemScripting scripting = findWorkflow(server, ScriptingTypes.TYPE_WF_WORKITEM.getId(), workbasketId, workItem, WorkItemScripting.class);
		if (scripting != null) {
			scripting.setWorkItem(workItem);
		}
		return scripting;
	}

	/**
	 * Returns the ribbon script of the work item in the workbasket; it fills the given toolbar.
	 */
	public WorkItemToolbarScripting findWorkItemToolbarScripting(DoxisServer server, String workbasketId, IWFWorkItem workItem, Toolbar toolbar)
			throws EvitaWebException {
		WorkItemToolbarScripting scripting = findWorkflow(server, ScriptingTypes.TYPE_WF_WORKITEMTOOLBAR.getId(), workbasketId, workItem,
				WorkItemToolbarScripting.class);
		if (scripting != null) {
			scripting.setToolbar(toolbar);
			scripting.setWorkItem(workItem);
		}
		return scripting;
	}

	/**
	 * Finds and creates the best matching dms script of the type.
	 */
	private <T extends ScriptingBase> T findDms(DoxisServer server, String type, String reference, Class<T> base) throws EvitaWebException {
		DmsScriptDefinition best = null;
		int bestScore = -1;
		for (DmsScriptDefinition definition : this.dmsScripts) {
			if (type.equals(definition.getType())) {
				int score = score(definition, server, reference, new String[0], new String[0]);
				if (score > bestScore) {
					best = definition;
					bestScore = score;
				}
			}
		}
		return instantiate(best, base, server);
	}

	/**
	 * Finds and creates the best matching workflow script of the type; for a work item the
	 * process, step and version of its current step count as further keys.
	 */
	private <T extends ScriptingBase> T findWorkflow(DoxisServer server, String type, String reference, IWFWorkItem workItem, Class<T> base)
			throws EvitaWebException {
		String[] workItemKeys = workItemKeys(workItem);
		WorkflowScriptDefinition best = null;
		int bestScore = -1;
		for (WorkflowScriptDefinition definition : this.workflowScripts) {
			if (type.equals(definition.getType())) {
				int score = score(definition, server, reference, new String[] { definition.getProcessref(), definition.getVersion(), definition.getStep() },
						workItemKeys);
				if (score > bestScore) {
					best = definition;
					bestScore = score;
				}
			}
		}
		return instantiate(best, base, server);
	}

	/**
	 * Returns process definition, version and step id of the current step of the work item.
	 */
	private static String[] workItemKeys(IWFWorkItem workItem) {
		String[] keys = new String[3];
		if (workItem == null) {
			return keys;
		}
		try {
			IWFProcessCreationContext creationContext = workItem.getProcessInstance().getProcessCreationContext();
			keys[0] = creationContext.getProcessDefinition().getId();
			keys[2] = workItem.getCurrentProcessStep().getId();
			IWFProcessDefinitionVersions versions = creationContext.getProcessDefinition().getProcessDefinitionVersions();
			for (int i = 0; versions != null && i < versions.getCount(); i++) {
				IWFProcessDefinitionVersion version = versions.getItem(i);
				IWFProcessSteps steps = version.getProcessSteps();
				for (int j = 0; steps != null && j < steps.getCount(); j++) {
					if (steps.getItem(j).getId().equals(keys[2])) {
						keys[1] = version.getId();
					}
				}
			}
		} catch (Exception e) {
			LOG.error("Process data of work item not readable", e);
		}
		return keys;
	}

	/**
	 * Rates how specifically a script matches: -1 if it does not match, otherwise the higher the
	 * more of its keys are set (reference before further keys, server and system).
	 */
	private static int score(ScriptDefinitionBase definition, DoxisServer server, String reference, String[] scriptKeys, String[] keys) {
		int score = 0;
		int weight = 1;
		if (!matchesIgnoreCase(definition.getSystem(), server == null ? null : server.getSystemIdFromDB())) {
			return -1;
		}
		score += isSet(definition.getSystem()) ? weight : 0;
		weight <<= 1;
		if (!matchesIgnoreCase(definition.getServer(), server == null ? null : server.getProfileIdFromDB())) {
			return -1;
		}
		score += isSet(definition.getServer()) ? weight : 0;
		weight <<= 1;
		for (int i = scriptKeys.length - 1; i >= 0; i--) {
			if (!matches(scriptKeys[i], keys[i])) {
				return -1;
			}
			score += isSet(scriptKeys[i]) ? weight : 0;
			weight <<= 1;
		}
		if (!matches(definition.getReference(), reference)) {
			return -1;
		}
		return score + (isSet(definition.getReference()) ? weight : 0);
	}

	/**
	 * A script value matches when it is empty, "*" or equal to the value of the event.
	 */
	private static boolean matches(String scriptValue, String value) {
		return !isSet(scriptValue) || scriptValue.equals(value);
	}

	private static boolean matchesIgnoreCase(String scriptValue, String value) {
		return !isSet(scriptValue) || scriptValue.equalsIgnoreCase(value);
	}

	private static boolean isSet(String scriptValue) {
		return scriptValue != null && !scriptValue.isEmpty() && !"*".equals(scriptValue);
	}

	/**
	 * Execution order of a global script; scripts without a valid order run last.
	 */
	private static int order(String order) {
		try {
			return Integer.parseInt(order);
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	private static String classId(IDocument document) {
		return document == null ? null : document.getClassID();
	}

	/**
	 * Loads the script class of the definition, from its extension if it comes from one, and
	 * creates the script for the server.
	 */
	private <T extends ScriptingBase> T instantiate(ScriptDefinitionBase definition, Class<T> base, DoxisServer server) throws EvitaWebException {
		if (definition == null || definition.getClassname() == null || definition.getClassname().trim().isEmpty()) {
			return null;
		}
		String className = definition.getClassname().trim();
		String extensionName = definition.isExtensionBasedScript() ? definition.getExtensionName() : null;
		StringBuilder message = new StringBuilder("Scripting <").append(definition.getName()).append("> of type <").append(definition.getType())
				.append(">");
		try {
			Class<?> scriptClass = null;
			if (extensionName != null) {
				scriptClass = ScriptingHelperForExtensions.findScriptingClassInExtension(server, extensionName, className, message);
			}
			if (scriptClass == null) {
				scriptClass = Class.forName(className, true, ScriptingConfig.class.getClassLoader());
				logScriptingClassInfo(scriptClass, message);
			}
			if (!base.isAssignableFrom(scriptClass)) {
				throw new EvitaWebException("Scripting class " + className + " does not extend " + base.getName());
			}
			T scripting = base.cast(scriptClass.getDeclaredConstructor().newInstance());
			scripting.setExtensionName(extensionName);
			scripting.setDoxisServer(server);
			return scripting;
		} catch (ReflectiveOperationException | LinkageError e) {
			throw new EvitaWebException("Scripting class " + className + " cannot be created", e);
		} finally {
			LOG.debug(message);
		}
	}
}

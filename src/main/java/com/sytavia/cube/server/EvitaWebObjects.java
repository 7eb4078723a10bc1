/*
 * Static helpers that turn server-side DMS, scripting and toolbar objects into the client objects
 * the cube UI receives. getFilingEnvironments is the main path: it lists the session's filing
 * environments, applies display-name overrides from global scripting, adds the document and folder
 * classes through the private createAndAdd helpers, marks workflow options, and sorts the result
 * with the shared display-name comparator. getRibbonState passes toolbar buttons through
 * convertToCubeClientIcons, which drops buttons with a duplicate name or title. Other helpers read
 * the EvitaWebSession and scripting config from servlet-context attributes, check whether a
 * document template can be used, and look up search masks in the session's metadata cache.
 */
package com.sytavia.cube.server;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IObjectClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassCategory;
import com.sytavia.cube.client.api.INameComparableClass;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.scripting.ribbon.CubeCustomRibbonGroup;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.toolbar.Button;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveMasks;
import com.sytavia.evITAWeb.components.common.toolbar.CustomGroupScriptingObject;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.filingenvironments.FilingEnvironments;
import com.sytavia.evITAWeb.framework.searchmasks.SearchMasks;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class EvitaWebObjects {
	
	private EvitaWebObjects() {
		// private constructor to prevent calling the constructor. This class has only static methods to convert objects.
	}
	
	private static final Logger LOG = Logger.getLogger(EvitaWebObjects.class);
	
	/**
	 * Each check below returns false at the first failure and logs the reason at debug level; true
	 * comes back only when every check passes.
	 */
	public static boolean canDocumentTemplateBeUsed(WebSession session, IDocumentTemplate documentTemplate, Date today) {
		try {
			ISession dmsSession = session.getDMSSession().getSession();
			// The session must hold right value 4 on the template in the document server's
			// security manager.
			if (!session.getDMSSession().getDocumentServer().getSecurityManager().hasRight(dmsSession, documentTemplate, 4L)) {
				LOG.debug("Document template ignored! No right to use for this document template." + "  Template info:["
						+ documentTemplate.getGUID() + "/" + documentTemplate.getName() + "]");
				return false;
			}
			// 2 = MS Office OpenXML
			if (documentTemplate.getApplicationType() != 2) {
				LOG.debug("Document template ignored! Value for application type is not MS Office OpenXML."
						+ "  Template info:[" + documentTemplate.getGUID() + "/" + documentTemplate.getName() + "]");
				return false;
			}
			// With mapping action 1 or 2 and no descriptor mapping table, this is only logged; the
			// validity dates and the reference are still checked.
			if ((documentTemplate.getMappingAction() == 1)
					|| (documentTemplate.getMappingAction() == 2)) {
				if (documentTemplate.getDescriptorMappingTable() == null) {
					LOG.debug("No mapping table defined for template. Template info:[" + documentTemplate.getGUID()
							+ "/" + documentTemplate.getName() + "]");
				}
			}
			// Validity bounds are exclusive: a valid-from equal to today fails because before() is
			// false, and a valid-to equal to today fails the same way; a null bound is not
			// checked.
			if (documentTemplate.getValidFrom() != null && !documentTemplate.getValidFrom().before(today)) {
				LOG.debug("Document template ignored! Value for valid from is after actual date."
						+ " Template info:[" + documentTemplate.getGUID() + "/" + documentTemplate.getName() + "]");
				return false;
			}
			if (documentTemplate.getValidTo() != null && !documentTemplate.getValidTo().after(today)) {
				LOG.debug("Document template ignored! Value for valid to is before actual date."
						+ " Template info:[" + documentTemplate.getGUID() + "/" + documentTemplate.getName() + "]");
				return false;
			}
			// reference type 0 = file, 1 = document
			if (documentTemplate.getReferenceType() == 0 && documentTemplate.getReference() == null
					|| documentTemplate.getReference() != null && documentTemplate.getReference().trim().length() == 0) {
				// Reached when reference type 0 has a null reference, or when any present
				// reference is blank after trim, such as "  ".
				LOG.debug(
						"Document template ignored! No template file specified for template with reference type file."
								+ " Template info:[" + documentTemplate.getGUID() + "/" + documentTemplate.getName() + "]");
				return false;
			}
			if (documentTemplate.getReferenceType() == 1 && documentTemplate.getReference() == null
					|| documentTemplate.getReference().trim().length() == 0) {
				LOG.debug(
						"Document template ignored! No template document id specified for template with reference type document."
								+ " Template info:[" + documentTemplate.getGUID() + "/" + documentTemplate.getName() + "]");
				return false;
			}
			return true;
		} catch (Exception e) {
			// Logs the failure with its stack trace and rethrows the same exception, so callers
			// still see it; the method declares no checked exceptions, so only unchecked ones can
			// reach here.
			LOG.error("Exception in canDocumentTemplateBeUsed", e);
			throw e;
		}
	}

	/**
	 * Maps toolbar buttons to client icons in list order, copying each button's action, display
	 * and type data; the type is matched to CustomIconType by constant name, so a name missing
	 * there makes valueOf throw IllegalArgumentException.
	 */
	public static List<CustomIcon> convertToCubeClientIcons(ScriptingBase scriptingBase, List<Button> buttons) {
		// Null and empty input both give null rather than an empty list, so a custom group without
		// buttons ends up with null icons in getRibbonState.
		if (null == buttons) {
			return null;
		}
		if (buttons.isEmpty()) {
			return null;
		}
		List<CustomIcon> customIcons = new ArrayList<>();
		// Taken names and taken titles are tracked in separate lists, so a name and a title with
		// the same text do not clash.
		List<String> addedButtons = new ArrayList<>();
		List<String> addedTooltips = new ArrayList<>();
		for (Button button : buttons) {
			CustomIcon customIcon = new CustomIcon();
			customIcon.setClassToExecute(button.getClassToExecute());
			// The extension name is set only when a scripting base is given.
			if (scriptingBase != null) {
				customIcon.setExtensionName(scriptingBase.getExtensionName());
			}
			customIcon.setMessageBeforeAction(button.getMessageBeforeAction());
			// A button without a tooltip gets the icon's empty one: the client's top-bar entry reads its length.
			customIcon.setToolTip(button.getToolTip() == null ? "" : button.getToolTip());
			customIcon.setRedirectionUrl(button.getRedirectionUrl());
			customIcon.setImagePath(button.getImagePath());
			customIcon.setId(button.getId());
			customIcon.setIconID(button.getIconID());
			customIcon.setSynchronizedExecution(button.isSynchronizedExecution());
			if (button.getType() != null) {
				customIcon.setType(CustomIcon.CustomIconType.valueOf(button.getType().name()));
			}
			// The name is stored untrimmed but compared trimmed: with buttons named "Save" and "
			// Save ", the second counts as a duplicate and is dropped.
			String buttonName = button.getName();
			if (buttonName == null) {
				buttonName = "";
			}
			customIcon.setName(buttonName);
			buttonName = buttonName.trim();
			// Unlike the name, the title is trimmed before it is stored.
			String buttonTitle = button.getTitle();
			if (buttonTitle == null) {
				buttonTitle = "";
			}
			buttonTitle = buttonTitle.trim();
			customIcon.setTitle(buttonTitle);
			boolean isDuplbuttonNameOrTitlePresent = false;
			// A non-blank name decides uniqueness, and the title is compared only when the name is
			// blank; for example, of two unnamed buttons titled "Print" only the first is kept,
			// while a button named "Print" next to them is also kept.
			if (!"".equals(buttonName)) {
				// buttons with forced names.. we will not insert another with same name
				if (!addedButtons.contains(buttonName)) {
					addedButtons.add(buttonName);
				} else {
					// do NOT add the button if pushbutton name is already added (to disallow
					// double-proceeding by CubeClient)
					isDuplbuttonNameOrTitlePresent = true;
				}
			} else if (!"".equals(buttonTitle)) {
				// buttons with dynamic names.. we will not insert another with same title
				if (!addedTooltips.contains(buttonTitle)) {
					addedTooltips.add(buttonTitle);
				} else {
					// do NOT add the button if pushbutton title is already added (to disallow
					// double-proceeding by CubeClient)
					isDuplbuttonNameOrTitlePresent = true;
				}
			}
			if (!isDuplbuttonNameOrTitlePresent) {
				customIcons.add(customIcon);
			}
			// if no name or title was set, it would always be added
		}
		return customIcons;
	}

	/**
	 * Each getDefault helper reads the default server profile info of the EvitaWebSession and
	 * returns "" when no session is given.
	 */
	public static String getDefaultServerProfileId(EvitaWebSession evitaWebSession) {
		return evitaWebSession != null
				? evitaWebSession.getServers().getDefaultServerProfileInfo().getDefaultProfileId()
				: "";
	}
	
	public static String getDefaultServerProfileName(EvitaWebSession evitaWebSession) {
		return evitaWebSession != null
				? evitaWebSession.getServers().getDefaultServerProfileInfo().getDefaultProfileName()
				: "";
	}
	
	public static String getDefaultSystemId(EvitaWebSession evitaWebSession) {
		return evitaWebSession != null
				? evitaWebSession.getServers().getDefaultServerProfileInfo().getDefaultSystemId()
				: "";
	}
	
	public static String getDefaultSystemName(EvitaWebSession evitaWebSession) {
		return evitaWebSession != null
				? evitaWebSession.getServers().getDefaultServerProfileInfo().getDefaultSystemName()
				: "";
	}
	
	/**
	 * Returns the default user id from that profile info.
	 */
	public static String getDefaultUserName(EvitaWebSession evitaWebSession) {
		return evitaWebSession != null
				? evitaWebSession.getServers().getDefaultServerProfileInfo().getDefaultUserId() : "";
	}

	/**
	 * request.getSession() creates an HTTP session if none exists; the result is read from the
	 * servlet context, so every request of the web application gets the same object.
	 */
	public static EvitaWebSession getEvitaWebSession(HttpServletRequest request) {
		if (request != null) {
			return EvitaWebObjects.getEvitaWebSession(request.getSession().getServletContext());
		}
		return null;
	}

	public static EvitaWebSession getEvitaWebSession(ServletContext servletContext) {
		if (servletContext != null) {
			// Returns the value stored under "ewSession" only when it is an EvitaWebSession; any
			// other value yields null.
			Object object = servletContext.getAttribute("ewSession");
			if (object != null && object instanceof EvitaWebSession) {
				return (EvitaWebSession) object;
			}
		}
		return null;
	}

	/**
	 * Builds the client list of filing environments for the session, ordered by display name
	 * ignoring case; the scripting maps, keyed by environment name and by class name, override
	 * display names.
	 */
	public static FilingEnvironmentObject[] getFilingEnvironments(WebSession webSession)
			throws EvitaWebException, BpmLineException {
		ISession dmsSession = webSession.getDMSSession().getSession();
		IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
		Map<String, String> scriptingFilingMaskNames = null;
		Map<String, String> scriptingDocumentClassNames = null;
		// Without global scripting both maps stay null, and the server's display names are kept.
		GlobalScripting global = webSession.getGlobalScripting();
		if (global != null) {
			scriptingFilingMaskNames = global.onShowFilingsMasksInNavigationTree();
			scriptingDocumentClassNames = global.onShowDocumentClasses();
		}
		List<FilingEnvironmentObject> filingEnvironmentsList = new ArrayList<>();
		for (com.sytavia.evITAWeb.framework.filingenvironments.FilingEnvironmentObject filingEnvironment : FilingEnvironments
				.create(webSession).getSortedList()) {
			FilingEnvironmentObject filingEnvironmentObject = new FilingEnvironmentObject();
			filingEnvironmentObject.setId(filingEnvironment.getId());
			filingEnvironmentObject
					.setCategoryId(filingEnvironment.getFilingEnvironment().getParentCategoryID());
			filingEnvironmentObject
					.setGlobalUsageAllowed(filingEnvironment.isGlobalUsageAllowed());
			filingEnvironmentObject.setCustomIconID(filingEnvironment.getCustomIconID());
			filingEnvironmentObject.setBatchEnvironment(filingEnvironment.isBatchEnvironment());
			String filingEnvName = filingEnvironment.getName();
			if (scriptingFilingMaskNames != null) {
				String displayName = scriptingFilingMaskNames.get(filingEnvName);
				if (displayName != null) {
					// The scripting name is written onto the framework object itself and then
					// copied from there below, so the override also stays on that object.
					filingEnvironment.setDisplayName(displayName);
				}
			}
			filingEnvironmentObject.setName(filingEnvironment.getName());
			filingEnvironmentObject.setDisplayName(filingEnvironment.getDisplayName());
			IFilingEnvironment wfcFilingEnvironment = filingEnvironment.getFilingEnvironment();
			if (wfcFilingEnvironment != null) {
				IArchiveClass[] archiveClasses = getArchiveClass(dmsSession, documentServer,wfcFilingEnvironment);
				if (archiveClasses != null) {
					// The document classes passed on are the result of ArchiveMasks.checkRights
					// for this session, not the raw array.
					createAndAddClientSideArchiveClasses(filingEnvironmentObject, wfcFilingEnvironment,
							(List) ArchiveMasks.checkRights(archiveClasses, webSession), scriptingDocumentClassNames,
							webSession);
				}
				IArchiveFolderClass[] archiveFolderClasses = getArchiveFolderClass(dmsSession, documentServer, wfcFilingEnvironment);
				if (archiveFolderClasses != null) {
					// The document-class scripting map is also passed for folder classes, so one
					// map renames both kinds by name.
					createAndAddClientSideArchiveFolderClasses(filingEnvironmentObject, wfcFilingEnvironment,
							(List) ArchiveMasks.checkRights(archiveFolderClasses, webSession), scriptingDocumentClassNames,
							webSession);
				}
				// Workflow data is filled only when the inner workflow session is non-null;
				// otherwise no process ids are added and workflow search is not set.
				if (webSession.getWorkflowSession().getWorkflowSession() != null) {
					List<IWFProcessDefinition> filingEnvProcesses = FilingEnvironments
							.getProcessDefintionsForFilingEnvironment(webSession, wfcFilingEnvironment);
					filingEnvironmentObject.setUseAllWFProcessDefinitions(
							wfcFilingEnvironment.isUseAllWFProcessDefinitions());
					if (filingEnvProcesses != null) {
						for (IWFProcessDefinition processDefinition : filingEnvProcesses) {
							String id = processDefinition.getId();
							// Only the ids of the process definitions are sent to the client.
							filingEnvironmentObject.getPossibleProcessDefinitionIds().add(id);
						}
					}
					// Workflow search is turned on when all query classes are used or the
					// environment lists at least one; a null or empty list with use-all off leaves
					// it off.
					if (wfcFilingEnvironment.isUseAllWFQueryClasses() || (!wfcFilingEnvironment.isUseAllWFQueryClasses()
							&& wfcFilingEnvironment.getWFQueryClasses() != null
							&& wfcFilingEnvironment.getWFQueryClasses().length != 0)) {
						filingEnvironmentObject.setWorkflowSearch(true);
					}
				}
				filingEnvironmentObject.setDefaultPane(wfcFilingEnvironment.getDefaultPane());
			}
			filingEnvironmentsList.add(filingEnvironmentObject);
		}
		FilingEnvironmentObject[] result = new FilingEnvironmentObject[filingEnvironmentsList.size()];
		filingEnvironmentsList.toArray(result);
		// The final order is by display name ignoring case and replaces the order from
		// getSortedList; for example "archive" sorts before "Billing".
		Arrays.sort(result, getNameComparableClassComparator());
		return result;
	}
	
	/**
	 * Shared stateless comparator on display names, ignoring case; it is reused for filing
	 * environments, document classes and folder classes.
	 */
	private static Comparator<INameComparableClass> nameComparableClassComparator =
			(incc1, incc2) -> incc1.getDisplayName().compareToIgnoreCase(incc2.getDisplayName());
			
	/**
	 * Orders object classes by name, ignoring case; this file exposes it only through
	 * getObjectClassComparator.
	 */
	private static Comparator<IObjectClass> objectClassComparator =
			(ioc1, ioc2) -> ioc1.getName().compareToIgnoreCase(ioc2.getName());

	public static Comparator<INameComparableClass> getNameComparableClassComparator() {
		return nameComparableClassComparator;
	}	

	/**
	 * Converts every object class category of the document server into a client category, keeping
	 * the server's order without sorting.
	 */
	public static List<ObjectCategory> getObjectCategories(WebSession webSession) {
		List<ObjectCategory> objectCategories = new ArrayList<>();
		for (IObjectClassCategory category : webSession.getDMSSession().getDocumentServer()
				.getObjectClassCategories(webSession.getDMSSession().getSession())) {
			ObjectCategory objectcategory = new ObjectCategory();
			objectcategory.setId(category.getID());
			// The custom icon id is set only when the session knows that icon; otherwise the
			// client object keeps its default.
			if (webSession.isCustomIconExist(category.getIconID())) {
				objectcategory.setCustomIconId(category.getIconID());
			}
			objectcategory.setName(category.getName());
			objectcategory.setParentId(category.getParentID());
			objectcategory
					.setDisplayName(category.getDisplayString(webSession.getDMSSession().getSession()));
			objectCategories.add(objectcategory);
		}
		return objectCategories;
	}

	public static Comparator<IObjectClass> getObjectClassComparator() {
		return objectClassComparator;
	}

	/**
	 * Loose toolbar buttons form one unnamed, non-dropdown group placed first, and each custom
	 * group becomes its own group carrying its name, id, icon and dropdown setting; the result is
	 * null when the toolbar is null or has neither buttons nor custom groups.
	 */
	public static List<CubeCustomRibbonGroup> getRibbonState(ScriptingBase scriptingBase, Toolbar toolbar) {
		if (null == toolbar) {
			return null;
		}
		List<CubeCustomRibbonGroup> ribbonGroupsActions = null;
		boolean haveOngoingToolbarActions = null != toolbar.getButtons() && !toolbar.getButtons().isEmpty();
		boolean everGroupsActionsAvailable = null != toolbar.getCustomGroups() && !toolbar.getCustomGroups().isEmpty();
		if (haveOngoingToolbarActions || everGroupsActionsAvailable) {
			ribbonGroupsActions = new ArrayList<>();
		}
		if (null == ribbonGroupsActions) {
			return null;
		}
		if (haveOngoingToolbarActions) {
			CubeCustomRibbonGroup ribbonGroup = new CubeCustomRibbonGroup();
			ribbonGroup.setDisplayAsDropDown(false);
			ribbonGroup.setCustomIcons(convertToCubeClientIcons(scriptingBase, toolbar.getButtons()));
			ribbonGroupsActions.add(ribbonGroup);
		}
		if (everGroupsActionsAvailable) {
			for (CustomGroupScriptingObject customGroup : (List<CustomGroupScriptingObject>) (List) toolbar.getCustomGroups()) {
				CubeCustomRibbonGroup ribbonGroup = new CubeCustomRibbonGroup();
				ribbonGroupsActions.add(ribbonGroup);
				ribbonGroup.setCustomIcons(convertToCubeClientIcons(scriptingBase, customGroup.getButtons()));
				ribbonGroup.setName(customGroup.getName());
				ribbonGroup.setDisplayName(customGroup.getDisplayName());
				ribbonGroup.setId(customGroup.getId());
				ribbonGroup.setDisplayAsDropDown(customGroup.ifDisplayAsDropDown());
				ribbonGroup.setImagePath(customGroup.getImagePath());
				ribbonGroup.setIconID(customGroup.getIconID());
			}
		}
		return ribbonGroupsActions;
	}

	/**
	 * Returns the "scripting_config" context attribute only when an EvitaWebSession is also stored
	 * in the same context; otherwise it returns null.
	 */
	public static ScriptingConfig getScriptingConfig(ServletContext servletContext) {
		if (servletContext == null) {
			return null;
		}
		EvitaWebSession evSession = EvitaWebObjects.getEvitaWebSession(servletContext);
		if (evSession == null) {
			return null;
		}
		return (ScriptingConfig) servletContext.getAttribute("scripting_config");
	}

	public static SearchMaskObject getSearchMask(WebSession webSession, String searchMaskName)
			throws EvitaWebException {
		if (searchMaskName == null) {
			return null;
		}
		if (webSession == null) {
			return null;
		}
		// The mask is looked up in the session's cached search masks, and a missing cache gives
		// null.
		SearchMasks masks = webSession.getCache().getMetadataCache().getSearchMasksCache();
		if (masks != null) {
			return masks.getSearchMask(searchMaskName);
		}
		return null;
	}

	/**
	 * Converts the document classes, indexes them by id in the environment's map, sorts them by
	 * display name and picks the default class.
	 */
	private static void createAndAddClientSideArchiveClasses(FilingEnvironmentObject filingEnvironmentObject,
			IFilingEnvironment wfcFilingEnvironment, List<IArchiveClass> checkedArchiveClasses,
			Map<String, String> scriptingDocumentClassNames, WebSession webSession) {
		// Stays "" when no class is available.
		String filingDefaultDocumentClassId = "";
		String activeFilingEnvironmentDefaultDocumentClass = "";
		boolean isFilingEnvironmentDefaultDocumentClassFound = false;
		if (wfcFilingEnvironment.getDefaultArchiveClass() != null) {
			activeFilingEnvironmentDefaultDocumentClass = wfcFilingEnvironment.getDefaultArchiveClass().getID();
		}
		ArchiveClass[] archiveClasses = new ArchiveClass[checkedArchiveClasses.size()];
		for (int index = 0; index < checkedArchiveClasses.size(); index++) {
			IArchiveClass wfcArchiveClass = checkedArchiveClasses.get(index);
			String id = wfcArchiveClass.getID();
			// The environment's default class counts only if it appears among the classes passed
			// in.
			if (id != null && id.equals(activeFilingEnvironmentDefaultDocumentClass)) {
				isFilingEnvironmentDefaultDocumentClassFound = true;
			}
			archiveClasses[index] = createClientArchiveClass(filingEnvironmentObject, scriptingDocumentClassNames,
					webSession, wfcArchiveClass);
			// The map is keyed by class id, so a repeated id overwrites the earlier entry.
			filingEnvironmentObject.getArchiveClassesMap().put(archiveClasses[index].getId(), archiveClasses[index]);
		}
		Arrays.sort(archiveClasses, getNameComparableClassComparator());
		// Example: an environment default "D7" that is absent, with classes sorted as Contracts
		// then Invoices, gives the id of Contracts; an empty list leaves "".
		if (isFilingEnvironmentDefaultDocumentClassFound) {
			filingDefaultDocumentClassId = activeFilingEnvironmentDefaultDocumentClass;
		} else if (archiveClasses.length > 0 && archiveClasses[0] != null) {
			filingDefaultDocumentClassId = archiveClasses[0].getId();
		}
		// The default class and the selected class start out equal.
		filingEnvironmentObject.setDefaultDocumentClass(filingDefaultDocumentClassId);
		filingEnvironmentObject.setSelectedDocumentClass(filingDefaultDocumentClassId);
		filingEnvironmentObject.setArchiveClasses(archiveClasses);
	}

	/**
	 * Builds one client document class; for a non-batch environment it also marks the environment
	 * as having document templates when any template of the class is allowed in the session's map.
	 */
	public static ArchiveClass createClientArchiveClass(FilingEnvironmentObject filingEnvironmentObject,
			Map<String, String> scriptingDocumentClassNames, WebSession webSession,
			IArchiveClass wfcArchiveClass) {
		ISession dmsSession = webSession.getDMSSession().getSession();
		ArchiveClass clientArchiveClass = new ArchiveClass();
		if (filingEnvironmentObject != null && !filingEnvironmentObject.isBatchEnvironment()) {
			for (IDocumentTemplate documentTemplate : wfcArchiveClass.getDocumentTemplates()) {
				Boolean allowed = webSession.getAllowedDocumentTemplates().get(documentTemplate.getGUID());
				// A null entry in the allowed map counts as not allowed; the flag is only ever set
				// to true here, and the loop stops at the first match.
				if (allowed != null && allowed) {
					filingEnvironmentObject.setDocumentTemplatesConfigured(true);
					break;
				}
			}
		}
		clientArchiveClass.setPreferredContentType(wfcArchiveClass.getPreferredContentType());
		clientArchiveClass.setDisplayName(wfcArchiveClass.getDisplayString(dmsSession));
		clientArchiveClass.setName(wfcArchiveClass.getName());
		if (webSession.isCustomIconExist(wfcArchiveClass.getIconID())) {
			clientArchiveClass.setCustomIconID(wfcArchiveClass.getIconID());
		}
		// A scripting name keyed by class name takes precedence over the server's display string.
		if (scriptingDocumentClassNames != null) {
			String displayString = scriptingDocumentClassNames.get(wfcArchiveClass.getName());
			if (displayString != null) {
				clientArchiveClass.setDisplayName(displayString);
			}
		}
		clientArchiveClass.setId(wfcArchiveClass.getID());
		return clientArchiveClass;
	}

	/**
	 * Converts folder classes the same way, without an id map and without a document-template
	 * check.
	 */
	private static void createAndAddClientSideArchiveFolderClasses(FilingEnvironmentObject filingEnvironmentObject,
			IFilingEnvironment wfcFilingEnvironment, List<IArchiveFolderClass> checkedArchiveFolderClasses,
			Map<String, String> scriptingFolderClassNames, WebSession webSession) {
		ISession dmsSession = webSession.getDMSSession().getSession();
		String filingDefaultFolderClassId = "";
		ArchiveFolderClass[] archiveFolderClasses = new ArchiveFolderClass[checkedArchiveFolderClasses.size()];
		for (int index = 0; index < checkedArchiveFolderClasses.size(); index++) {
			IArchiveFolderClass archiveFolderClass = checkedArchiveFolderClasses.get(index);
			ArchiveFolderClass clientArchiveFolderClass = new ArchiveFolderClass();
			clientArchiveFolderClass.setName(archiveFolderClass.getName());
			clientArchiveFolderClass.setDisplayName(archiveFolderClass.getDisplayString(dmsSession));
			if (scriptingFolderClassNames != null) {
				String displayString = scriptingFolderClassNames.get(archiveFolderClass.getName());
				if (displayString != null) {
					clientArchiveFolderClass.setDisplayName(displayString);
				}
			}
			clientArchiveFolderClass.setId(archiveFolderClass.getID());
			clientArchiveFolderClass.setFolderDefinitionID(archiveFolderClass.getFolderDefinitionID());
			if (webSession.isCustomIconExist(archiveFolderClass.getIconID())) {
				clientArchiveFolderClass.setCustomIconID(archiveFolderClass.getIconID());
			}
			archiveFolderClasses[index] = clientArchiveFolderClass;
		}
		Arrays.sort(archiveFolderClasses, getNameComparableClassComparator());
		// Unlike document classes, the environment's default folder class is used as is, without
		// checking that it is among the classes passed in; otherwise the first class after sorting
		// is taken.
		if (wfcFilingEnvironment.getDefaultArchiveFolderClass() != null) {
			filingDefaultFolderClassId = wfcFilingEnvironment.getDefaultArchiveFolderClass().getID();
		} else if (archiveFolderClasses.length > 0 && archiveFolderClasses[0] != null) {
			filingDefaultFolderClassId = archiveFolderClasses[0].getId();
		}
		filingEnvironmentObject.setDefaultFolderClass(filingDefaultFolderClassId);
		filingEnvironmentObject.setSelectedFolderClass(filingDefaultFolderClassId);
		filingEnvironmentObject.setArchiveFolderClasses(archiveFolderClasses);
	}

	/**
	 * With the use-all flag set, every document class on the server is returned, otherwise only
	 * the classes assigned to the environment; a null result makes the caller skip document
	 * classes.
	 */
	private static IArchiveClass[] getArchiveClass(ISession session, IDocumentServer documentServer,
			IFilingEnvironment defaultEnvironment) {
		IArchiveClass[] archiveClasses = null;
		if (!defaultEnvironment.isUseAllArchiveDocClasses()) {
			archiveClasses = defaultEnvironment.getArchiveClasses();
		} else {
			archiveClasses = documentServer.getArchiveClasses(session);
		}
		return archiveClasses;
	}

	/**
	 * Makes the same choice for folder classes, driven by the folder use-all flag.
	 */
	private static IArchiveFolderClass[] getArchiveFolderClass(ISession session, IDocumentServer documentServer,
			IFilingEnvironment defaultEnvironment) {
		IArchiveFolderClass[] archiveFolderClasses = null;
		if (!defaultEnvironment.isUseAllArchiveFolderClasses()) {
			archiveFolderClasses = defaultEnvironment.getArchiveFolderClasses();
		} else {
			archiveFolderClasses = documentServer.getArchiveFolderClasses(session);
		}
		return archiveFolderClasses;
	}

}

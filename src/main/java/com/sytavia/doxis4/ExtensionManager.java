/*
 * Manages web extensions (add-ins) kept in an ExtensionsRepository. It loads the enabled ones at
 * construction, then adds, updates, deletes, reloads and stops them, and turns their definitions
 * into tabs, URLs and servlet bindings. For an information object, findCustomTabs and
 * loadTaskMetaDataExtension both go through findPossibleAddIns. That method asks each enabled
 * definition for ExtensionObjects, either from its designer configuration or from its
 * extension.properties file, and builds relative URLs under the "extensions" path.
 * getExtensionModules produces Guice servlet modules that bind each extension's servlets behind
 * one shared security filter, and refreshContext re-initializes the filter kept in the servlet
 * context. The session passed to the constructor and the repository built from it are the state
 * every method shares.
 */
package com.sytavia.doxis4;

import com.google.common.net.UrlEscapers;
import com.google.inject.Module;
import com.google.inject.servlet.ServletModule;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ClientType;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinitionSettings;
import com.sytavia.cube.client.main.custom.AddInsTransferObject;
import com.sytavia.cube.client.objects.ExtensionObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.TaskContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeHelper.client.transfer.scripting.ScriptDefinitionBase;
import com.sytavia.doxis4.servlets.ExtensionServlet;
import com.sytavia.doxis4.servlets.SecurityFilter;
import com.sytavia.doxis4.servlets.WebCubeExtensionServletRequestWrapper;
import com.sytavia.doxis4.webcubeapi.IWebCubeExtension;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.util.collections.Collections;
import com.sytavia.evITAWeb.util.functions.Functions;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLClassLoader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.Filter;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class ExtensionManager {

	public static final String ADDINS_PROPERTIES = "extension.properties";
	public static final String ADDINS_XML = "addins.xml";

	/**
	 * One filter instance is shared by every ServletModuleExtension; configureServlets puts it in
	 * front of each extension's URL space.
	 */
	private static final Filter SECURITY_FILTER = new SecurityFilter();

	/**
	 * Created in the constructor and not replaced in this class; every definition, extension and
	 * class-loader lookup goes through it.
	 */
	private ExtensionsRepository repository;

	/**
	 * Servlet context attribute name under which refreshContext looks up the filter to
	 * re-initialize.
	 */
	public static final String EXTENSION_FILTER = "extensionFilter";

	public static final String SCRIPT_ORIGIN_EXTENSION = "EXT";

	private EvitaWebSession evitaWebSession;

	// -- Private constants ------------------------------------------------------------------------------------------ //

	private static final Logger LOGGER = Logger.getLogger( ExtensionManager.class );

	// Property keys used for extension configurations.
	@Deprecated
	private static final String PROP_EXTENSION_ADMIN_ENTRYPOINT = "ExtensionAdminEntryPoint";
	/**
	 * Keys read from extension.properties; the deprecated entry-point keys are consulted only when
	 * these are missing or empty.
	 */
	private static final String PROP_EXTENSION_ADMIN_URL = "ExtensionAdminMainPage";
	static final String PROP_EXTENSION_CLASS = "ExtensionClass";
	@Deprecated
	private static final String PROP_EXTENSION_MAIN_ENTRYPOINT = "ExtensionEntryPoint";
	private static final String PROP_EXTENSION_MAIN_URL = "ExtensionMainPage";

	/**
	 * Top-level path segment used both by createURL links and by the servlet mappings in
	 * ServletModuleExtension, so links and bound servlets share one prefix.
	 */
	private static final String URL_PATH_EXTENSIONS = "extensions";

	// -- Public constants --------------------------------------------------------------------------------------------
	public static final Set<String> internalExtensionPaths = Collections.asImmutableSet("upload");

	/**
	 * Fallback policy returned by getCommonSecurityPolicy: one rule whose pattern ".*" matches
	 * every path, using the NO_AUTH_DENY_RULE weighted rule and assigned the Admin role.
	 */
	private static final AddInSecurityPolicies commonSecurity = AddInSecurityPoliciesImpl.builder()
		.addPolicy(AddInSecurityPolicy.builder()
			.addPattern(".*")
			.setRule(AddInSecurityPolicy.WeightedRule.NO_AUTH_DENY_RULE)
			.assignRole(AddInSecurityPolicy.Role.Admin())
			.build()
		)
		.build();


	ExtensionsRepository getRepo() {
		return repository;
	}

	/**
	 * Builds the repository from the session root, then loads every enabled extension with a fresh
	 * processing context and no callback. The try sits inside the lambda, so a Throwable from one
	 * extension is logged and the others still load.
	 */
	ExtensionManager(EvitaWebSession session) {
		this.evitaWebSession = session;
		repository = new ExtensionsRepository(this, session.getStrRoot());

		getRepo().getEnabledExtensions().forEach(extension -> {
			try {
				extension.load(extension.getDefinition(), new ExtensionProcessingContext(), null);
			} catch (Throwable t) {
				LOGGER.error("", t);
			}
		});
	}

	/**
	 * An SQLException from scripting setup is logged and not rethrown, so the caller carries on.
	 */
	public void initialize() {
		try {
			evitaWebSession.initializeScripting();
		} catch (SQLException e) {
			LOGGER.error("", e);
		}
	}

	/**
	 * Reloads every extension in the repository, not only the enabled ones, with one shared
	 * context.
	 */
	public void reloadAll(ExtensionProcessingContext ctx) {
		getRepo().getExtensions().forEach(e -> e.reload(ctx, null));
	}

	/**
	 * Max age -1 makes this a browser-session cookie; it is scoped to the context path and marked
	 * secure when the request is. removeSubSessionCookieForExtensions must use the same name and
	 * path to clear it.
	 */
	public void setSubSessionCookieForExtensions(String subSession, HttpServletRequest request,
			HttpServletResponse response) {
		CookieHelper.addCookie("subSession", subSession, -1, request.getContextPath(),
				request.isSecure(), true, response, false);

	}

	public void removeSubSessionCookieForExtensions(HttpServletRequest request, HttpServletResponse response) {

		// A cookie with the same name and path and max age 0 makes the browser drop the one set by
		// setSubSessionCookieForExtensions; a different path would leave that cookie in place.
		Cookie cookie = new Cookie("subSession", "");

		cookie.setMaxAge(0);
		cookie.setPath(request.getContextPath());
		cookie.setHttpOnly(true);

		response.addCookie(cookie);

	}

	/**
	 * Adds this object's add-in tabs to the transfer object, split into left and right lists.
	 * Nothing is added unless the transfer object, server and information object are all non-null
	 * and the document server passes isSednaServer. Debug text is collected during the call and
	 * logged once in the finally block, also when an exception escapes.
	 */
	public void findCustomTabs(final AddInsTransferObject aTransferObject, DoxisServer doxisServer,
			IInformationObject io, AddInDefintionForInformationObject.AddInInformationObjectType type, String aSubSession, String aTabSessionId)
			throws EvitaWebException {

		StringBuilder logBody = new StringBuilder();

		try
		{
			if (LOGGER.isDebugEnabled()) {
				logBody.append("\n" + "IInformationObject=" + io);
				logBody.append("\n" + "AddInInformationObjectType=" + type);
			}

			if (aTransferObject != null && doxisServer != null && io != null) {

				if (BluelineHelper.isSednaServer(doxisServer.getDocumentServer())) {

					List<ExtensionObject> addins = findPossibleAddIns(doxisServer, io, type, aSubSession,
							aTabSessionId);

					if (!addins.isEmpty()) {
						if (LOGGER.isDebugEnabled())
							logBody.append("\n" + "Possible AddIns" + "\n" + addins);

						// distribute them on both sides
						Iterator<ExtensionObject> iter = addins.iterator();

						// use treemap to be able to check key existence
						Map<Double, ExtensionObject> addInsLeft = new TreeMap<>();
						// TreeMap sorts keys ascending, so values() yields left tabs from the most
						// negative position towards zero and right tabs from lowest to highest.
						Map<Double, ExtensionObject> addInsRight = new TreeMap<>();

						while (iter.hasNext()) {
							ExtensionObject addin = iter.next();
							// Negative positions go left; zero and positive go right. Equal
							// positions are made unique by stepping away from zero in 0.1 steps.
							// Three add-ins at 2.0 get keys 2.0, about 2.1 and about 2.2, and two
							// at -1.0 get -1.0 and about -1.1.
							double position = addin.getTabPosition();

							// check if tab is on left side
							if (position < 0) {
								double alphaPos = position;
								while (addInsLeft.containsKey(alphaPos)) {
									alphaPos -= 0.1d;
								}

								addInsLeft.put(alphaPos, addin);
							} else {
								double alphaPos = position;
								while (addInsRight.containsKey(alphaPos)) {
									alphaPos += 0.1d;
								}
								addInsRight.put(alphaPos, addin);
							}
						}

						// The tabs are appended, so anything already in the transfer object's
						// lists is kept in front of them.
						if (!addInsLeft.isEmpty())
							aTransferObject.getLeftAddIns().addAll(addInsLeft.values());

						if (!addInsRight.isEmpty())
							aTransferObject.getRightAddIns().addAll(addInsRight.values());

					} else {
						if (LOGGER.isDebugEnabled()) {
							logBody.append("\n" + "No possible AddIns" + "\n" + addins);
						}
					}
				}
			}
		}
		finally {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(logBody);
			}
		}
	}

	/**
	 * Collects ExtensionObjects for all enabled definitions, in the order the repository returns
	 * them. A mixed add-in is asked through its designer configuration for any object type. An
	 * old-style task metadata add-in contributes only when the object is an ITask and the
	 * requested type is TASKMETADATA. Other definitions add nothing. Both helpers append to one
	 * shared list and write to one log builder, which is emitted as a single debug message.
	 */
	private List<ExtensionObject> findPossibleAddIns(DoxisServer doxisServerObject,
													 IInformationObject io,
													 AddInDefintionForInformationObject.AddInInformationObjectType addInInformationObjectType,
													 String aSessionID,
													 String aTabSessionId
	) throws EvitaWebException {

		StringBuilder logBody = new StringBuilder();
		final List<ExtensionObject> addins = new ArrayList<>();

		try {

			Collection<WebCubeExtensionDefinition> activeExtensions = getActiveExtensionDefinitions();

			// For each active extension found
			for (WebCubeExtensionDefinition extType : activeExtensions) {

				String addInName = extType.getName();

				logBody.append("\n#################################Finding possible Addins of type ["+addInInformationObjectType +"] for Addin ["+addInName+"] begins#################################");

				if ( extType.isMixedAddIn() ) {
					//	New setup done with designer
					findPossibleMixedAddIns (doxisServerObject, io, addInInformationObjectType, aSessionID, addins, extType, aTabSessionId, logBody );

				} else if ( extType.isTaskMetadataAddIn() && io instanceof ITask && addInInformationObjectType == AddInDefintionForInformationObject.AddInInformationObjectType.TASKMETADATA ) {
					//	Old setup via configuration file
					findTaskMetadataAddInsFromOldConfiguration ( doxisServerObject, io, aSessionID, addins, extType, logBody );
				}

				logBody.append("\n#################################Finding possible Addins of type ["+addInInformationObjectType +"] for Addin ["+addInName+"] ends#################################\n");

			}
			logBody.append("\nTotal Number of Add-ins to be displayed="+addins.size());

			return addins;
		}
		finally {
			if (LOGGER.isDebugEnabled()) {
				if (logBody.length() > 0)
					LOGGER.debug(logBody);
			}
		}
	}

	/**
	 * Builds at most one ExtensionObject for an old-style task metadata add-in configured through
	 * extension.properties. Each of the server, system, process type and version filters matches
	 * either an equal value or an empty filter, and all four must match. If the process type
	 * cannot be read, its ids stay empty, so only definitions whose process and version filters
	 * are empty still match.
	 */
	private void findTaskMetadataAddInsFromOldConfiguration(DoxisServer doxisServerObject,
															IInformationObject io,
															String aSessionID,
															List<ExtensionObject> addins,
															WebCubeExtensionDefinition extType,
															StringBuilder logBody) {

		String addInName = extType.getName();
		boolean invoiceCheckEnabled = false;

		// check server details and proces details
		String profileId = "";
		String systemId = "";
		if ( doxisServerObject!=null ){
			profileId   = doxisServerObject.getProfileIdFromDB();
			systemId    = doxisServerObject.getSystemIdFromDB();
		}
		ITask task = (ITask) io;
		String processTypeId = "";
		String processDefinitionId = "";
		try {
			IProcessType processType = task.getProcessType();
			processTypeId = processType.getID();
			if(processType.getActiveProcessDefinition() != null) {
				processDefinitionId = processType.getActiveProcessDefinition().getID();
			}

		} catch ( BlueLineException e) {
			LOGGER.error("Could not get processType from task <"+task.getID()+">",e);
		}

		ExtensionObject eo = new ExtensionObject();
		eo.setExtensionDefinition(extType);

		// Example: a definition with server "" and system "S1" matches any profile, provided the
		// database system id is "S1".
		boolean serverMatched = (extType.getServer().equals(profileId) || extType.getServer().isEmpty());
		boolean systemMatched = (extType.getSystem().equals(systemId) || extType.getSystem().isEmpty());
		boolean processrefMatched = (extType.getProcessref().equals(processTypeId) || extType.getProcessref().isEmpty());
		boolean versionMatched = (extType.getVersion().equals(processDefinitionId) || extType.getVersion().isEmpty());

		// The extension object is added to the list only when all filters match.
		if ( serverMatched && systemMatched && processrefMatched && versionMatched ) {
			try {

				String url = "";
				if (invoiceCheckEnabled){
					url = "customJsps/invoice/metadata.jsp";
				}
				else{
					// Old setup via configuration file
					Properties properties = this.getExtensionProperties( extType.getName() );
					if (properties != null){
						// Property 'ExtensionMainPage' falls back to the deprecated 'ExtensionEntryPoint'.
						String path = properties.getProperty(PROP_EXTENSION_MAIN_URL);
						if (path == null || "".equals(path)) {
							path = properties.getProperty(PROP_EXTENSION_MAIN_ENTRYPOINT);
						}
						url = createURL(addInName, path);
					}
				}

				// The URL is the page URL, then subsession, taskId and locale, then the raw
				// ExtensionAdditionalUrlParameter text, then the copied request parameters.
				StringBuilder sb = new StringBuilder();

				sb.append( url );
				sb.append( "?subsession=" ).append( aSessionID );
				sb.append( "&taskId=" ).append( task.getID() );
				sb.append( "&locale=" ).append( doxisServerObject.getGuiLanguage() );
				// The additional parameter text is appended unescaped, so it has to begin with "&"
				// and already be URL-encoded for the query to stay well formed.
				sb.append( getAdditionalUrlParameter( extType ) );

				// Request parameters are copied into the URL form-escaped, except the browser type
				// and tab session, which are left out.
				Map<String, String> reqParam = new HashMap<>(doxisServerObject.getRequestParameters());

				// Keys and values go through the form parameter escaper: key "a b" with value
				// "x&y" becomes "&a+b=x%26y". A null value becomes the text "null" through
				// String.valueOf. Order follows the HashMap copy, not the request.
				for(String key:reqParam.keySet()) {

					if (!"webcubebrowsertype".equals(key)&&!"tabsession".equals(key)) {
						String value = reqParam.get(key);
						sb.append( "&" ).append(UrlEscapers.urlFormParameterEscaper().escape(key)).append("=");
						sb.append( UrlEscapers.urlFormParameterEscaper().escape(String.valueOf(value)) );
					}
				}

				eo.setURL( sb.toString() );
				eo.setBroken(false);

			}
			catch (RuntimeException e){
				// A RuntimeException while building the URL marks the object broken; it is still
				// logged and added to the list below.
				LOGGER.error("Could not get task meta extension for task <"+task.getID()+">",e);
				eo.setBroken(true);
			}

			logBody.append("\n" + "loaded "+( eo.isBroken() ? "broken" : "valid" )+" extension \n" +
					"for task <"+task.getID()+">  \n" +
					"with url <"+eo.getURL()+">"
			);

			addins.add(eo);
		}

	}

	/**
	 * Builds ExtensionObjects for a designer-configured (mixed) add-in, but only when its server
	 * and system filters match; an empty filter matches anything. The target object is resolved by
	 * information object type: a folder by id, a task through its task session object, and a
	 * document through the viewer tab cache for aTabSessionId rather than the object id. Each
	 * definition that the configuration finds for this object and type becomes one tab object
	 * carrying URL, ribbon, icon, position and dialog type.
	 */
	private void findPossibleMixedAddIns (
			DoxisServer doxisServerObject,
			IInformationObject io,
			AddInDefintionForInformationObject.AddInInformationObjectType addInInformationObjectType,
			String aSessionID,
			List<ExtensionObject> addins,
			WebCubeExtensionDefinition extType,
			String aTabSessionId,
			StringBuilder logBody) throws EvitaWebException {

		boolean invoiceCheckEnabled = false;
		String addInName = extType.getName();
		
		// check server details and proces details
		String profileId = "";
		String systemId = "";
		if ( doxisServerObject!=null ){
			profileId   = doxisServerObject.getProfileIdFromDB();
			systemId    = doxisServerObject.getSystemIdFromDB();
		}

		boolean serverMatch = (extType.getServer().equals(profileId) || extType.getServer().isEmpty());
		boolean systemMatch = (extType.getSystem().equals(systemId) || extType.getSystem().isEmpty());

		if ( serverMatch && systemMatch ) {

			CubeFolder targetFolder = null;
			CubeTaskObject targetTask = null;
			DocumentViewerTabCacheObject targetDocument = null;

			//	Get target object
			if (io != null) {

				String targetObjectId = io.getID();
				WebSession webSession = doxisServerObject.getWebSession();

				if ( io.getInformationObjectType() == InformationObjectType.FOLDER) {
					targetFolder = webSession.getFolderById(targetObjectId);

				} else if ( io.getInformationObjectType() == InformationObjectType.TASK) {
					targetTask = CubeTaskObject.getTaskSessionObject(webSession, targetObjectId);

				} else if ( io.getInformationObjectType() == InformationObjectType.DOCUMENT) {
					targetDocument = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(aTabSessionId, webSession);
				}
			}

			//	Identify source of this add-in
			AddInConfiguration addInConfiguration = getExtension( extType )
					.flatMap( Extension::getConfiguration )
					.orElse( null );

			// Numbers the add-ins in the debug log only, starting at 1.
			int count =1;

			//	Check if this add-in is for this target object
			if ( addInConfiguration != null ) {

				// The configuration decides which definitions fit the object and type, and writes
				// its own lines into the shared log builder.
				List<AddInDefintionForInformationObject> mixedAddinDefinitionsFetched = addInConfiguration.findMatchingAddInDefintions( io, addInInformationObjectType, logBody );

				for (AddInDefintionForInformationObject mixedAddInDefinitionOrg : mixedAddinDefinitionsFetched) {

					// The steps below clear the ribbon and let scripting fill it, so they run on
					// the object returned by createCopy, not on the definition held by the
					// configuration. A null result skips the definition without adding anything.
					AddInDefintionForInformationObject mixedAddinDefinition = AddInDefintionForInformationObject.createCopy( mixedAddInDefinitionOrg );

					if ( mixedAddinDefinition != null ) {

						ExtensionObject eo = new ExtensionObject();
						eo.setExtensionDefinition(extType);
						String pagePath = mixedAddinDefinition.getPage();
						int position = mixedAddinDefinition.getPosition();

						//	Load URL
						if ( pagePath != null && !"".equals( pagePath ) ) {

							// With a page, the URL is "extensions/<escaped name>/<page>" plus
							// subsession, id and locale, none of which is escaped. Without a page
							// the object is marked broken and gets no URL.
							String url = createURL(addInName, pagePath);

							if (invoiceCheckEnabled) {
								url = "customJsps/invoice/metadata.jsp";
							}

							//	Create final URL
							String finalURL = url
									+ "?subsession=" + aSessionID
									+ "&id=" + io.getID()
									+ "&locale=" + doxisServerObject.getGuiLanguage();

							eo.setBroken(false);
							eo.setURL( finalURL );

						} else {
							eo.setBroken(true);
						}

						//	Prepare toolbar and scripting
						Toolbar toolbarToAssignByScripting = (Toolbar) mixedAddinDefinition.getRibbon();
						// The ribbon is cast to Toolbar and emptied before onInitAddInTab, so
						// scripting starts from no entries. Only one scripting source runs,
						// checked in the order folder, task, document. With none available the
						// ribbon stays empty and no custom groups are set.
						toolbarToAssignByScripting.clear();

						if ( targetFolder != null && targetFolder.getRecordScripting() != null ) {
							//	Initialize toolbar
							targetFolder.getRecordScripting().onInitAddInTab(mixedAddinDefinition);
							eo.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(targetFolder.getRecordScripting(), mixedAddinDefinition.getRibbon()));

						} else if ( targetTask != null && targetTask.getScripting() != null ) {
							//	Initialize ribbon
							targetTask.getScripting().onInitAddInTab(mixedAddinDefinition);
							eo.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(targetTask.getScripting(), mixedAddinDefinition.getRibbon()));

						} else if ( targetDocument != null && targetDocument.getDocumentScripting() != null ) {
							//	Initialize ribbon
							targetDocument.getDocumentScripting().onInitAddInTab(mixedAddinDefinition);
							eo.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(targetDocument.getDocumentScripting(), mixedAddinDefinition.getRibbon()));
						}

						eo.setTabIconPath(mixedAddinDefinition.getIconPath());
						eo.setTabPosition( position );
						eo.setCustomDialogType(mixedAddinDefinition.getCustomDialogType());

						// The object is added before its name is set; the list holds the same
						// reference, so the title still appears in the result.
						addins.add(eo);

						eo.setName( mixedAddinDefinition.getTitle() );

						logBody.append("\n" + "Addin "+count+eo);
						count++;
					}
				}
			}
		}
		else
			logBody.append("\nSkipping Addin ["+addInName+"] as either server or system do not match ");
	}

	/**
	 * Null when the repository knows no definition with this name.
	 */
	public WebCubeExtensionDefinition getExtensionDefinition(String name) {
		return this.getRepo().getDefinition( name ).orElse(null);
	}

	public WebCubeExtensionDefinition getActiveExtensionDefinition(String name) {
		// Same lookup as getExtensionDefinition, but a definition that exists and is not active
		// also gives null.
		return this.getRepo().getDefinition( name ).filter( ScriptDefinitionBase::isActive ).orElse( null );
	}

	public Collection<WebCubeExtensionDefinition> getActiveExtensionDefinitions() {
		LOGGER.debug("check active extensions");
		return getRepo().getEnabledDefinitions();
	}
	public Collection<WebCubeExtensionDefinition> getAllExtensionDefinitions() {
		return getRepo().getAllDefinitions();
	}

	private Optional<Extension> getExtension(WebCubeExtensionDefinition extType) {
		// A null definition gives an empty Optional without asking the repository.
		return extType == null
			? Optional.empty()
			: getRepo().getExtension( extType )
		;
	}

	/**
	 * fallback security configuration for cases without a custom configuration
	 */
	public AddInSecurityPolicies getCommonSecurityPolicy() {
		return commonSecurity;
	}

	public AddInSecurityPolicies getSecurityPolicy(WebCubeExtensionDefinition extType) {
		// Null when the definition is null, the extension is unknown or it has no designer
		// configuration; getCommonSecurityPolicy is the fallback for those cases.
		return getExtension( extType )
			.flatMap( Extension::getConfiguration )
			.map( AddInConfiguration::getSecurityPolicy )
			.orElse( null );
	}

	/**
	 * Returns the admin page path relative to the extension: from the designer configuration when
	 * there is one, otherwise from extension.properties. The result is "" for a null definition
	 * and null when neither property is set, since Properties.getProperty returns null for a
	 * missing key.
	 */
	public String getAdminPage(WebCubeExtensionDefinition extType) {
		String adminPage = "";
		String extensionName = null ;

		if (extType != null )
			extensionName = extType.getName();

		LOGGER.debug("getAdminURL for extension <"+extensionName+"> begins.........");

		// Obtain extension's administration page from its configuration or its properties.
		if ( extType != null ) {
			AddInConfiguration addInConfiguration = getExtension( extType )
				.flatMap( Extension::getConfiguration )
				.orElse( null );

			// configuration for admin page
			if ( addInConfiguration != null )
				adminPage = addInConfiguration.getAdminPage();

			else {
				// Old setup via configuration file
				final Properties props = this.getExtensionProperties( extType.getName() );
				// Property 'ExtensionAdminMainPage' falls back to the deprecated 'ExtensionAdminEntryPoint'.
				adminPage = props.getProperty( PROP_EXTENSION_ADMIN_URL );
				if ( adminPage == null || "".equals( adminPage ) ) {
					adminPage = props.getProperty(PROP_EXTENSION_ADMIN_ENTRYPOINT);
				}
			}
		}

		LOGGER.debug("getAdminPage for extension <"+extensionName+"> ends........., \nURL=["+adminPage+"]");

		return adminPage ;
	}

	/**
	 * Prefixes the admin page with the extension path: name "My Ext" with page "admin.jsp" gives
	 * "extensions/My%20Ext/admin.jsp". A null definition gives "", and a null or empty page gives
	 * null through createURL.
	 */
	public String getAdminURL(WebCubeExtensionDefinition extType) {
		String adminURL = "";

		if ( extType != null )
			adminURL = createURL(extType.getName(), this.getAdminPage(extType));

		LOGGER.debug("getAdminURL for extension <"+(extType!=null ? extType.getName() : null)+"> ends........., \nURL=["+adminURL+"]");

		return adminURL;
	}

	/**
	 *
	 * @param extensionName the extension name
	 * @return the extension class loader of the extension with the given name.
	 */
	public ExtensionClassLoader getExtensionClassLoader(String extensionName) {
		return getRepo().getClassLoader( extensionName ).orElse( null );
	}

	/**
	 * Returns one Guice module per enabled extension whose web app supplies a non-empty
	 * path-to-servlet mapping. This happens only when the global boolean property
	 * "extensionsEnabled" is true; a missing session or missing global properties counts as false.
	 * The module with a null extension at the end is added in every case.
	 */
	public List<Module> getExtensionModules() {
		List<Module> modules = new ArrayList<>();

		boolean extensionsEnabled = false;
		if (evitaWebSession != null && evitaWebSession.getGlobalProperties() != null){
			extensionsEnabled = evitaWebSession.getGlobalProperties().getGlobalBooleanProperty("extensionsEnabled");
		}
		if(extensionsEnabled) {
			LOGGER.debug("Extensions enabled. Loading the extension modules........" );
			for (Extension extension : repository.getEnabledExtensions()) {


				Map<String, Class<? extends HttpServlet>> extensionModuleMapping =
						extension.getWebApp()
								.map( IWebCubeExtension::getExtensionModuleMapping )
								.orElse( null );

				if (extensionModuleMapping != null && extensionModuleMapping.size() > 0) {
					LOGGER.debug("Binding servlets mapping defined in class<"+ extension.getWebApp().orElse(null)+"> " +
							"for extension <" + extension.getName() + ">\n" +
							"Mappings:" + extensionModuleMapping);
					modules.add(new ServletModuleExtension(extension, extensionModuleMapping));
				} else {
					LOGGER.debug("No servlets mapping defined in class<"+ extension.getWebApp().orElse(null)+"> for " +
							"extension <" + extension.getName() + ">");
				}
			}
		} else {
			LOGGER.debug("Extensions not enabled. Skipping the extension modules........." );
		}
		modules.add(new ServletModuleExtension(null, java.util.Collections.singletonMap("", ExtensionServlet.class)));
		return modules;

	}

	/**
	 * Returns the extension properties.
	 *
	 * @param extensionName  the WebCube extension name
	 * @return the properties
	 */
	Properties getExtensionProperties(String extensionName) {
		LOGGER.debug("loading extension.properties for <"+extensionName+">" );

		// Never returns null: an unknown extension gets empty Properties, so callers such as
		// getAdminPage can read keys without a null check.
		ExtensionClassLoader classLoader = getExtensionClassLoader(extensionName);
		if (classLoader == null) {
			LOGGER.debug("missing extension class loader, skipping properties" );
			return new Properties();
		}
		return getExtensionProperties(classLoader);
	}

	public String getExtensionsPath() {
		return repository.getExtensionsPath();
	}

	public void setExtensionsPath(String path) {
		repository.setExtensionsPath(path);
	}

	public void saveConfiguration() {
		// Persists the add-in list through the repository; addNewExtension calls it only after
		// validation passes.
		repository.saveAddIns();
	}

	/**
	 * Picks the one task metadata add-in to show for a task; only archived tasks with at least one
	 * candidate can get a result, otherwise null. Dialog types are tried in priority order. First
	 * comes the type the global script returns, then the type set in the designer for the web
	 * client, or "webCube-KeyChange" followed by "default" when the designer sets none. The first
	 * type that some candidate declares wins.
	 */
	public ExtensionObject loadTaskMetaDataExtension (WebSession webSession, ITask aTask, String aTabSessionId) throws EvitaWebException {
		DoxisServer doxisServerObject = webSession.getDoxisServer();

		List<ExtensionObject> addIns = findPossibleAddIns (
				doxisServerObject,
				aTask,
				AddInDefintionForInformationObject.AddInInformationObjectType.TASKMETADATA,
				webSession.getSubSessionName(),
				aTabSessionId);

		if (!addIns.isEmpty() && aTask.isArchived()) {
			StringBuilder logBody = new StringBuilder();
			boolean scriptLogsEnabled = LOGGER.isDebugEnabled();
			try {
				List<String> dialogTypes = new ArrayList<>();

				//	from script
				if (webSession.getGlobalScripting() != null) {
					TaskContext taskCtx = CreationContextFactory.createTaskContext(aTask);
					String scriptDialog = null;
					try {
						// A script error is logged and the designer setting is still consulted.
						scriptDialog = webSession.getGlobalScripting().getCustomDialog(taskCtx);
						if (scriptLogsEnabled) {
							logBody.append("\n" + " Scripting returned task metadata dialog=[" + scriptDialog + "]" );
						}
						if (scriptDialog != null && !scriptDialog.isEmpty())
							dialogTypes.add(scriptDialog);

					} catch (EvitaWebException e) {
						LOGGER.error("", e);
					}
				}

				//	from designer
				ITaskDefinitionSettings taskDefSettings = aTask.getTaskDefinition().getTaskDefinitionSettings();
				// Without task definition settings, neither the designer type nor the two default
				// types are added.
				if (taskDefSettings!=null){
					String taskMetaDataDialogType = taskDefSettings.getArchiveDialogType(ClientType.WEB);
					if (scriptLogsEnabled) {
						logBody.append("\n" + " cube Designer defined task metadata dialog=[" + taskMetaDataDialogType + "]" );
					}

					if (taskMetaDataDialogType!=null && !"".equals(taskMetaDataDialogType)){
						dialogTypes.add(taskMetaDataDialogType);
					} else {
						dialogTypes.add("webCube-KeyChange");
						dialogTypes.add("default");
					}
				}

				// Candidates are keyed by their custom dialog type; when two declare the same
				// type, the later one in the list replaces the earlier one.
				Map<String, ExtensionObject> mapDialogType_ExtensionObject = new HashMap<>();
				boolean emptyDialogTypePresent = false;
				for (final ExtensionObject addIn : addIns) {
					String addInCustomDialogType = addIn.getCustomDialogType();
					String AddInName = addIn.getExtensionDefinition().getName();
					if (addInCustomDialogType != null && !addInCustomDialogType.isEmpty()) {
						if (scriptLogsEnabled) {
							logBody.append("\n" + "CustomDialogtype[" + addIn.getCustomDialogType() +"]" );
							logBody.append(" in TaskMetadata Addin [" + AddInName +"]" );
						}

						mapDialogType_ExtensionObject.put(addInCustomDialogType, addIn);
					} else {
						emptyDialogTypePresent = true;
						if (scriptLogsEnabled) {
							logBody.append("\n" + "Empty dialog type defined for TaskMetadata Addin [" + AddInName +"]" );
						}
					}
				}

				//	Fetch right add-in according to priority

				if (!dialogTypes.isEmpty() && !mapDialogType_ExtensionObject.isEmpty()) {

					// Example: the script returns "A", the designer returns "B", and the
					// candidates declare "B" and "A". "A" comes first in the priority list, so the
					// candidate declaring "A" is returned.
					for (String dialogType : dialogTypes) {
						if (dialogType != null && !dialogType.isEmpty() && mapDialogType_ExtensionObject.containsKey(dialogType)) {

							ExtensionObject addIn = mapDialogType_ExtensionObject.get(dialogType);

							if (scriptLogsEnabled) {
								String AddInName = addIn.getExtensionDefinition().getName();
								logBody.append("\n" + "Found definition for CustomDialogtype[" + dialogType +"]" );
								logBody.append(" in TaskMetadata Addin [" + AddInName +"]" );
							}
							return addIn;
						}
					}
				}

				//	Empty custom dialog type present, fetch first definition
				if ( emptyDialogTypePresent ) {

					// When no dialog type matched but some candidate has no type, the first
					// candidate in the list is returned, whichever type it declares. If every
					// candidate has a type and none matched, the result is null.
					ExtensionObject defaultDialog = addIns.get(0);

					if (scriptLogsEnabled) {
						String AddInName = defaultDialog.getExtensionDefinition().getName();
						logBody.append("\n" + "No mapping for dialog found in" + (addIns.size()>1 ? "multiple " : "" ) +" AddIns");
						logBody.append("\n" + "Using Addin [" + AddInName +"]" );
					}


					return defaultDialog;
				}

				return null;
			}
			finally {
				if (scriptLogsEnabled) {
					LOGGER.debug(logBody);
				}
			}
		} else
			return null;
	}

	public void shutdownNotification(ExtensionProcessingContext ctx) {
		try {
			// Stops each enabled extension and hands it a callback that closes its class loader
			// through Functions.silent. The try surrounds the whole forEach, so a RuntimeException
			// from one extension is logged once and the extensions after it are not stopped.
			getRepo().getEnabledExtensions().forEach(ext -> ext.stop( ctx, () -> ext.getClassLoader().ifPresent( Functions.silent( URLClassLoader::close) )) );
		} catch (RuntimeException e) {
            LOGGER.error("Error during shutdown for extensions", e);
		}
	}

	public void logoutNotification(String subSession, HttpSession httpSession) {
		try {
			// Each enabled web app instance gets the subsession and HTTP session for admin
			// cleanup; as with shutdown, a RuntimeException ends the loop for the remaining
			// instances.
			getRepo().getEnabledWebAppInstances().forEach(inst -> inst.logoutAdminCleanup(subSession, httpSession));
		} catch (RuntimeException e) {
			LOGGER.error("Error during logout notification", e);
		}
	}

	public void assignNewExtension(WebCubeExtensionDefinition extension) {
		getRepo().addOrUpdate( extension );
	}

	/**
	 * Adds the definition as inactive, loads it, then checks validity. An invalid definition
	 * causes the extension to be deleted again and its validation error codes to be returned. A
	 * valid one is saved and null is returned, so null means success.
	 */
	public Map<Integer, WebCubeExtensionDefinition.ExtensionErrorCode> addNewExtension(WebCubeExtensionDefinition extensionToAdd,
																					   ExtensionProcessingContext ctx) {
		extensionToAdd.setActive( false );
		getRepo().addOrUpdate( extensionToAdd );

		Optional<Extension> extension = getRepo().getExtension( extensionToAdd );
		extension.ifPresent( ext -> ext.load( extensionToAdd, ctx, null) );

		if (!extensionToAdd.isValid()) {
			extension.ifPresent( ext -> ext.delete( ctx ) );
			return extensionToAdd.getValidationErrorCodes();
		}

		saveConfiguration();

		return null;
	}

	public void deleteExtension(WebCubeExtensionDefinition extensionToBeDeleted, ExtensionProcessingContext ctx) {
		// Nothing happens when the repository has no extension for the definition.
		getRepo().getExtension( extensionToBeDeleted ).ifPresent( extension -> extension.delete( ctx ) );
	}

	/**
	 * An extension that is not yet loaded and whose new definition is active gets loaded. Every
	 * other case, including deactivation, only updates the definition. Both paths pass
	 * refreshContext as the callback, and an unknown extension is left untouched.
	 */
	public void updateExtension(WebCubeExtensionDefinition extensionToBeUpdated, ExtensionProcessingContext ctx) {
		Optional<Extension> extension = getRepo().getExtension(extensionToBeUpdated);
		if (extension.map( ext -> !ext.isLoaded() ).orElse( false ) && extensionToBeUpdated.isActive()) {
			extension.ifPresent( ext -> ext.load( extensionToBeUpdated, ctx, this::refreshContext ) );
		} else {
			extension.ifPresent( ext -> ext.updateDefinition( extensionToBeUpdated, ctx, this::refreshContext ) );
		}
	}

	public void refreshContext() {
		try {
			// Re-initializes the filter stored under EXTENSION_FILTER with a null config. Nothing
			// happens when the attribute is missing, and a ServletException is only logged.
			Filter guiceFilter = (Filter) evitaWebSession.getServletContext().getAttribute(EXTENSION_FILTER);
			LOGGER.debug("refreshContext guiceFilter = " + guiceFilter);
			if (guiceFilter != null) {
				guiceFilter.init(null);
			}
		} catch (ServletException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Creates the URL to load the specified resource.
	 *
	 * @param name  the extension name
	 * @param path  path to resource
	 * @return the URL
	 */
	private String createURL(String name, String path) {
		// Gives null for a null or empty path; otherwise "extensions/" + escaped name + "/" +
		// path, with the path left unescaped. If escaping throws, the raw name is used.
		if (path != null && !"".equals(path)) {
			String url = "";
			String encodedExtensionName = name;

			try {
				encodedExtensionName = UrlEscapers.urlFragmentEscaper().escape( encodedExtensionName );
			} catch (Exception e) {
				LOGGER.error(e);
			}

			url = URL_PATH_EXTENSIONS + "/" + encodedExtensionName + "/" + path;

			return url;
		}
		return null;
	}

	private String getAdditionalUrlParameter(WebCubeExtensionDefinition extType) {
		// Reads ExtensionAdditionalUrlParameter from extension.properties and returns "" when the
		// key is missing or reading fails.
		ClassLoader classLoader = getExtensionClassLoader( extType.getName() );

		// Read additional URL parameters from the extension properties.
		Properties properties = new Properties();

		try (InputStream propertyInputStream = classLoader.getResourceAsStream(ADDINS_PROPERTIES)) {
			properties.load(propertyInputStream);
		} catch (IOException e) {
			LOGGER.error("Loading extension.properties failed", e);
			return "";
		}

		String addInAdditionalParameter = properties.getProperty("ExtensionAdditionalUrlParameter");
		if (addInAdditionalParameter != null) {
			return addInAdditionalParameter;
		}

		return "";
	}

	/**
	 * Returns the extension properties.
	 *
	 * @param classLoader  the class loader
	 * @return the properties of the extension
	 */
	Properties getExtensionProperties(ClassLoader classLoader) {
		final Properties result = new Properties();

		try (InputStream in = classLoader.getResourceAsStream(ADDINS_PROPERTIES)) {
			// A missing resource yields empty Properties. On an IOException the result may already
			// hold entries read before the failure.
			if (in == null) {
				LOGGER.debug("missing file <extension.properties> in extension class loader" );
				return new Properties();
			}
			result.load(in);
		} catch (IOException e) {
			LOGGER.error("loading file <extension.properties> failed", e);
		}

		return result;
	}

	/**
	 * Guice servlet module placing one extension's servlets under "/extensions/<escaped name>",
	 * all behind the shared security filter.
	 */
	private static final class ServletModuleExtension extends ServletModule {

		private ServletModuleExtension(Extension ext, Map<String, Class<? extends HttpServlet>> extensionModuleMapping) {
			this.extension = ext;
			this.extensionModuleMapping = extensionModuleMapping;
		}

		private final Map<String, Class<? extends HttpServlet>> extensionModuleMapping;

		private final Extension extension;

		@Override
		protected void configureServlets() {

			//bind the extension related servlets
			boolean filterRegistered = false;
			for (Map.Entry<String, Class<? extends HttpServlet>> entry : extensionModuleMapping.entrySet()) {
				Class<? extends HttpServlet> extensionServletClass = entry.getValue();
				String path = entry.getKey();

				StringBuilder url = new StringBuilder();
				url.append("/");
				url.append(URL_PATH_EXTENSIONS);
				url.append("/");

				// With a null extension the method returns at the first entry, before any filter
				// or servlet is bound.
				if (extension != null) {
					url.append(escape(extension.getName()));
				} else {
					return;
				}

				LOGGER.debug("Mapping URL <" + url.toString() + "> with <" + extensionServletClass + ">");
				// The security filter is registered once, before the first servlet, and covers all
				// of this extension's paths.
				if (!filterRegistered) {
					LOGGER.debug("Add Filter <" + url.toString() + "/*>");
					filter(url.toString() + "/*", new String[0]).through(SECURITY_FILTER);
					filterRegistered = true;
				}

				if (!path.startsWith("/")) {
					url.append("/");
				}

				url.append(escape(path));
				LOGGER.debug("Mapping URL <" + url.toString() + "> with <" + extensionServletClass + ">");
				try {
					// Each mapping gets a new servlet instance from newInstance, wrapped in
					// WebCubeExtensionServletRequestWrapper. If instantiation fails, the error is
					// logged and only that mapping is skipped.
					serve(url.toString(), new String[0]).with(new WebCubeExtensionServletRequestWrapper(extensionServletClass.newInstance()));
				} catch (InstantiationException | IllegalAccessException e) {
					LOGGER.error(e);
				}
			}
		}

		private String escape(String s) {
			// The fragment escaper leaves "/" as it is, so a multi-segment path keeps its separate
			// segments.
			return UrlEscapers.urlFragmentEscaper().escape(s);
		}

	}

}

package com.sytavia.cube.server.common;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.security.IFilterRuleType;
import com.sytavia.cube.client.collaboration.PossibleFilterRulesObject;
import com.sytavia.cube.client.collaboration.transfer.ClientTemporarySharingDialogView;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.main.recentlyUsedList.RecentlyUsedList;
import com.sytavia.cube.client.main.settings.SettingsObject;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.MenuRight;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.SelectFilingDialogViewType;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.recordsmanager.RecordTransferObject;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.VelocityHelper;
import com.sytavia.cube.server.collaboration.ExecuteInformationObjectSharingView;
import com.sytavia.cube.server.collaboration.FilterRuleHelper;
import com.sytavia.cube.server.collaboration.ShareInformationObject;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsHelper;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.HelpManagement;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.common.base.grid.UserIconWithMessageDisplayItem;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * GWT RPC servlet for the common client service. Each call resolves the WebSession from the passed
 * sessionId, then maps RuntimeException and checked backend exceptions to an RPCException through
 * ExceptionHandler.
 */
@SuppressWarnings("serial")
public class CommonServiceImpl extends RemoteServiceServlet implements CommonService, ICubeService {

	private static final Logger LOG = Logger.getLogger(CommonServiceImpl.class);

	@Override
	public InformationTransferObjects getInformationTransferObjects(List<SmartGridElement> gridElements,
			int listType, String cubeId, String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try {
			InformationTransferObjects infoObjects = new InformationTransferObjects();
			
			// The list type picks the fill strategy. Types 37 and 47 are filled in bulk by the
			// helper for all grid elements, while every other type is resolved object by object
			// below.
			switch(listType){
			// Notifications
			case 37 :
				
				InformationObjectHelper.fillNotificationsTransferObjects(webSession,
						gridElements, infoObjects, listType, cubeId);
				break;
			// Ad-hoc tasks
			case 47 :
				
				InformationObjectHelper.fillAdHocTaskTransferObjects(webSession,
						gridElements, infoObjects, listType, cubeId);
				break;
			default : 
				
				// For list types other than notifications and ad-hoc active tasks, define the infoObjects list individually
				for (SmartGridElement object : gridElements) {
				
					int objectType = object.getInformationObjectType();
					String objectId = object.getInformationObjectId();
				
					// Each grid element is looked up separately in the backend, so cost grows with
					// the number of rows requested.
					IInformationObject infoObject = BluelineHelper.getInformationObject(webSession, 
							cubeId, objectId, objectType);
					
					InformationTransferObject informationTransferObject = null;
					
					// Add information for active tasks
					if (infoObject instanceof ITask){
						informationTransferObject = new TaskState();
						InformationObjectHelper.fillTaskTransferObject(webSession, 
								(TaskState) informationTransferObject, (ITask) infoObject, 
								listType, IBasicConfiguration.Context.LIST);
					}
					// Add information for documents
					else if (infoObject instanceof IDocument){
						
						// Add information to records, if the infoObject represents a folder
						if (BluelineHelper.isFolder(infoObject)) {
							informationTransferObject = new RecordTransferObject();
							InformationObjectHelper.fillFolderTransferObject(webSession,
									informationTransferObject, (IFolder) infoObject, listType,
									IBasicConfiguration.Context.LIST);
						}
						else if (BluelineHelper.isDirectory(infoObject)) {
							informationTransferObject = new InformationTransferObject();
							InformationObjectHelper.fillDirectoryTransferObject(webSession,
									informationTransferObject, (IDocument) infoObject, listType,
									IBasicConfiguration.Context.LIST);
						}
						// Add information to normal documents, if the infoObject represents a document
						else {
							informationTransferObject = new InformationTransferObject();
							InformationObjectHelper.fillDocumentTransferObject(webSession,
									informationTransferObject, (IDocument) infoObject, listType,
									IBasicConfiguration.Context.LIST);	
						}
					}
					
					// Add information if no specific InformationObject was found
					if (informationTransferObject == null) {
						informationTransferObject = new InformationTransferObject();
					}
					
					// Entries are keyed by objectId, so duplicate ids in gridElements leave only
					// the last one filled.
					infoObjects.put(objectId, informationTransferObject);
				}
				break;
			}
			
			return infoObjects;
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			// throwRPCException is expected to throw, so the return after the catch block is
			// reached only if it returns normally; callers then get null.
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}
	
	@Override
	public ClientFavorite getLatestStateOfFavorite(ClientFavorite clientFavorite,
			String sessionId) throws RPCException {

		WebSession webSession = getWebSession(sessionId);
		
		try{

			Favorite favorite = webSession.getCache().getUserFavorites().getDBEntryById(clientFavorite.getId());
			
			// A favorite no longer in the user's cached favorites is handed back unchanged rather
			// than treated as an error.
			if (null == favorite)
				return clientFavorite;
			
			return FavoriteHelper.makeClientFavorite(favorite, webSession, null, false);
			
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		// Reached only when the exception handler returns, in which case the caller gets back its
		// own input.
		return clientFavorite;
	}

	public Map<String, MenuRight> getMenuRights(String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try{
			Map<String, MenuRight> menuRights = webSession.getCache().getMenuRights(true);
			
			return menuRights;
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	@Override
	public RecentlyUsedList getMRUList(String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try{
			return webSession.getCache().getMRUList();
		} catch (RuntimeException | SQLException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}
	
	@Override
	public ClientFilterRule getNewClientFilterRuleWithInformationObjectDescriptors(
			String filterRuleType, String objectType, String objectId,
			String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try {
			
			// Fetch IInformationObject
			IInformationObject infoObject = FilterRuleHelper.findInformationObject(objectType, objectId, webSession);
			
			ISession session = webSession.getDMSSession().getSession();
			// Without a backend session no filter rule can be built, so null is returned instead
			// of throwing.
			if (session == null) {
				return null;
			}
			
			IFilterRuleType filterRuleTypeObject = session.getFilterRuleService().getFilterRuleType(filterRuleType);
			if (filterRuleTypeObject == null) {
				return null;
			}
			
			// Create new Filterrule and convert it into a ClientFilterRule
			ClientFilterRule clientFilterRule = FilterRuleHelper.getClientFilterRule(webSession,
					FilterRuleHelper.getNewFilterRuleWithInformationObjectDescriptors(
							filterRuleTypeObject, infoObject, session));
			
			return clientFilterRule;
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	@Override
	public PossibleFilterRulesObject getPossibleFilterRules(String filterRuleTypeName,
			String dmsName, String informationObjectId, String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		ISession bluelineSession = webSession.getDMSSession().getSession();
		PossibleFilterRulesObject possibleFilterRulesObject = new PossibleFilterRulesObject();
		
		// The filter rule type is not null-checked here, unlike in
		// getNewClientFilterRuleWithInformationObjectDescriptors.
		try {
			IFilterRuleType filterRuleType = bluelineSession.getFilterRuleService().getFilterRuleType(filterRuleTypeName);
			IInformationObject informationObject = FilterRuleHelper.findInformationObject(dmsName, informationObjectId, webSession);

			// If the information object cannot be found, an empty PossibleFilterRulesObject is
			// returned, not null.
			if(informationObject != null) {

				List possibleFilterRules = FilterRuleHelper.getPossibleFilterRules(
						filterRuleType, informationObject, webSession);

				// Global scripting may veto the dialog. A stop action suppresses the filter rule
				// type, but the action itself is still sent to the client.
				IBasicAction basicAction = null;
				if (webSession.getGlobalScripting() != null)	{
					basicAction = webSession.getGlobalScripting().preFilterRuleDialogInitialize(informationObject, possibleFilterRules);	
				}
				
				// The filter rule type is set only if scripting did not stop further action and
				// possible rules were found.
				if (!ScriptingHelper.isStopFurtherAction(basicAction) && possibleFilterRules != null) {
					
					possibleFilterRulesObject.setFilterRuleType(FilterRuleHelper.createClientFilterRuleType(
							webSession, filterRuleType, possibleFilterRules));
				}
				
				if(basicAction != null) {
					ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
					scriptingActionObject.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, null,
							webSession.getGlobalScripting(), basicAction, null));
					possibleFilterRulesObject.setScriptingAction(scriptingActionObject);
				}
			}
		} catch(RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return possibleFilterRulesObject;
	}
	
	@Override
	public CubeSmartGridState getPostLoadSmartGridState(String sessionId, String tabId) throws RPCException{
		
		WebSession webSession = getWebSession(sessionId);

		try {
			TabCacheObject tabCacheObject = webSession.getTabFromCache(tabId);

			if(tabCacheObject == null) {
				return null;
			}
			
			return tabCacheObject.getGridState();
			
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	@Override
	public QuickSearchClientDefinition getQuickSearchClientDefinition(
			String quickSearchName, String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try {
			QuickSearchClientDefinition quickSearchClientDefinition = QuickSearchHelper.getQuickSearchClientDefinition(quickSearchName, webSession);
			return quickSearchClientDefinition;
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	@Override
	public InformationTransferObjects getRatingsInformationTransferObjects(SmartGridElement gridElement, int listType,
			String tabId, String cubeId, String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);

		InformationTransferObjects infoObjects = null;
		
		// A null grid element returns null without any backend call.
		if(gridElement != null) {
			
			try {
				
				List<SmartGridElement> gridElements = new ArrayList<>();
				gridElements.add(gridElement);
		
				IInformationObject informationObject = BluelineHelper.getInformationObject(webSession,
						cubeId, gridElement.getInformationObjectId(), gridElement.getInformationObjectType());
				
				// The tab cache entry is dereferenced without a null check, so an unknown tabId
				// ends in a NullPointerException that is turned into an RPCException.
				TabCacheObject tabCacheObject = webSession.getTabFromCache(tabId);
				// The resolved object is stored in the tab cache before the rating objects are
				// built.
				tabCacheObject.setObject(informationObject);
				
				infoObjects = getInformationTransferObjectsForRatings(gridElements, listType, cubeId, sessionId);
				
			} catch (RuntimeException e) {
				LOG.error("Exception created in service", e);
				ExceptionHandler.throwRPCException(webSession, e);
			}
		}
		
		return infoObjects;
	}

	/**
	 * Gets the organizational elements assigned to a user, sorted
	 */
	@Override
	public List<OrganizationalElement> getRolesAssignedToUser(String sessionId, String userId)
			throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		long start = System.currentTimeMillis();
		
		List<OrganizationalElement> rolesAssignedToUser = null;
		try {
			LOG.debug("Fetching getRolesAssignedToUser begins .... ");
			
			rolesAssignedToUser = webSession.getOrganizationCache().getRolesAssignedToUser(userId);

			// The end time is taken before sorting, so the logged duration covers only the cache
			// fetch.
			long end = System.currentTimeMillis();
			
			SortingHelper.sort(rolesAssignedToUser, webSession);
			
			LOG.debug("Fetching getRolesAssignedToUser ends... total time=["+(end - start)+"]ms");
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return rolesAssignedToUser;
	}

	@Override
	public SelectFilingEnvironmentViewResponse getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest requestObject, String sessionId)
			throws RPCException {
		
		long startTime = System.currentTimeMillis();
		
		WebSession webSession = getWebSession(sessionId);
		SelectFilingEnvironmentViewResponse response = new SelectFilingEnvironmentViewResponse();
		
		// The caller label is filled in per branch so that the finally block can log which dialog
		// type was timed. For any other type, the label stays empty and the response stays empty.
		StringBuilder caller = new StringBuilder();
		
		try {
			
			if(requestObject.getType() == SelectFilingDialogViewType.DMS) {
				
				caller.append("DMS");
				
				FilingEnvironmentSelectionHelper.handleSelectFilingEnvironmentDialogViewForDMS(webSession, response, requestObject, caller);
				
			} else if (requestObject.getType() == SelectFilingDialogViewType.WF) {
				
				caller.append("WF");
				
				FilingEnvironmentSelectionHelper.handleSelectFilingEnvironmentDialogViewForWorkFlow(webSession, response, requestObject, caller);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		} finally {
			long endTime = System.currentTimeMillis();
			LOG.debug("Total time for call getSelectFilingEnvironmentDialogView=[" + (endTime - startTime) + "ms] type: " + caller.toString());
			
		}

		return response;
	}

	@Override
	public SettingsObject getSettingsObject(String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		SettingsObject settingsObject = new SettingsObject();
		
		try {
			
			// Get metadata languages (if necessary)
			if(webSession.checkRight("ID_ChangeUILanguage")) {				
				settingsObject.setMetadataLanguages(getMetadataLanguages(webSession));
			}
			
			// Get help languages
			settingsObject.setHelpLanguages(HelpManagement.getHelpLanguages());
			
			// Get roles
			settingsObject.setRoles(DMSServiceImpl.getRoles(webSession));
			
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return settingsObject;
	}

	@Override
	public SettingsView getSettingsView(String defautltSearchText, String quickSearch, String sessionId)
			throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try {
			
			// An empty or null default search text means there are no quick search settings to
			// generate.
			if (defautltSearchText == null || "".equals(defautltSearchText)){
				return null;
			}
				
			SettingsView settings = generateSettingsForQuickSearch(defautltSearchText, quickSearch,
					webSession, true);
			
			return settings;

		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
			
		return null;
	}

	public String getSharingSubject(WebSession webSession, IInformationObject infoObject) {
		// The subject is rendered from the email-subject.vm template in templates/tempsharing,
		// read as UTF-8.
		VelocityEngine ve = VelocityHelper.getEngine(getServletContext(), "templates/tempsharing");

		VelocityContext context = ShareInformationObject.buildContext(infoObject, webSession, null,  true, null,
					null, null);		
		Template template = ve.getTemplate("email-subject.vm", "UTF-8");
		StringWriter writer = new StringWriter();
		
		template.merge(context, writer);
		
		String subject = writer.toString();		
		return subject;
	}
	
	@Override
	public ClientTemporarySharingDialogView getTemporarySharingDialogView(String dmsName, String dmsId,
			int objectType, String cubeId, String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		ClientTemporarySharingDialogView clientTemporarySharingDialogView = new ClientTemporarySharingDialogView();
		
		try {
			IInformationObject infoObject = InformationObjectHelper
					.getCubeInformationObject(cubeId, dmsName, objectType,
							webSession);
			
			// An unknown object yields null instead of an empty dialog view.
			if(infoObject == null)
				return null;
			
			ExecuteInformationObjectSharingView view = new ExecuteInformationObjectSharingView();
			// External addresses are allowed by default, and global scripting may turn this off in
			// onShareDialogInitialize.
			view.setExternalEmailAddressAllowed(true);
			
			IBasicAction basicAction = null;
			// Let the global scripting adjust the sharing dialog
			if(webSession.getGlobalScripting() != null) {
				basicAction = webSession.getGlobalScripting().onShareDialogInitialize(infoObject, view);
			}
			
			if (!ScriptingHelper.isStopFurtherAction(basicAction)) {
				
				List clientPossibleOrgaElements = FilterRuleHelper
						.getClientPossibleOrgaElementIds(view.getPossibleOrgaElements());

				// The offered organizational elements are cached per cubeId, so a later request
				// for the same cube can be checked against this selection.
				webSession.getCache().addPossibleOrgaSelection(cubeId,
						clientPossibleOrgaElements);

				clientTemporarySharingDialogView
						.setPossibleOrgaElementIds(clientPossibleOrgaElements);
				clientTemporarySharingDialogView.setExternalEmailAddressAllowed(view
						.ifExternalEmailAddressAllowed());
			}

			// A scripting action is passed on to the client even when it stopped the default
			// dialog setup.
			if (basicAction != null) {
				ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
				// Builds scripting action view
				scriptingActionObject
						.setScriptingActionView(CubeHelper
								.getScriptingActionView(webSession, null,
										webSession.getGlobalScripting(),
										basicAction, null));
				clientTemporarySharingDialogView
						.setActionObject(scriptingActionObject);
			}

		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return clientTemporarySharingDialogView;
	}

	@Override
	public String getUserPicturerHTML(String sessionId, String userLogin, String pictureType) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		try {
			if (!webSession.isUserPictureDisplayEnabled())
				return null;
			
			return UserIconWithMessageDisplayItem.getAsHtml(webSession, userLogin, pictureType);
			
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	public ClientUserPreferences getUserPreferences(WebSession webSession) {
		
		// Get client user preferences
		ClientUserPreferences clientUserPreferences = UserPreferences.getClientUserPreferences(webSession);

		return clientUserPreferences;
	}

	@Override
	public CrossVector<String> ifInformationObjectsAlreadyExistsAsFavorite(
			CrossVector<String> favoriteDmsIds, String name,
			boolean recordFavoriteCheck, int queryType, String sessionId)
			throws RPCException {

		WebSession webSession = getWebSession(sessionId);

		CrossVector<String> result = new CrossVector<String>();

		IDocumentServer documentServer = webSession.getDMSSession()
				.getDocumentServer();
		ISession bluelineSession = webSession.getDMSSession().getSession();

		try {
			for (int i = 0; i < favoriteDmsIds.size(); i++) {

				String favoriteDmsId = favoriteDmsIds.get(i);

				Favorite favorite = null;

				// Query types 1 to 3 are document favorites. Type 4 is work items, and any other
				// type leaves the favorite null for the existence check.
				if (queryType == 1
						|| queryType == 2
						|| queryType == 3) {

					String queryDocGuid = favoriteDmsId;

					// Favorite type codes used below: 1 is a document, 7 a record document, 4 a
					// folder and 8 a record folder. For example, a folder with recordFavoriteCheck
					// set gives type 8.
					int type = 1;
					if (recordFavoriteCheck) {
						type = 7;
					}

					IDocument queryDoc = documentServer.getDocument4ID(
							bluelineSession, queryDocGuid, (recordFavoriteCheck ? 2 : 1));

					if (queryDoc != null && BluelineHelper.isFolder(queryDoc)) {
						type = 4;
						if (recordFavoriteCheck) {
							type = 8;
						}

						// A folder favorite is stored under its record id, not under the document
						// guid, so the lookup must use the same key.
						queryDocGuid = BluelineHelper.getRecordId(documentServer,
								bluelineSession, queryDoc);
					}

					favorite = new Favorite(webSession);
					favorite.setName(name);
					favorite.setAction(queryDocGuid);
					favorite.setType(FavoriteHelper.getFavoriteType(type));
				}

				else if (queryType == 4) {
					// Work items
					String processInstanceId = "";
					String workItemId = favoriteDmsId;
					IWFWorkItem workItem = webSession.getWorkflowSession()
							.getWorkflowSession().getWorkItem(workItemId);
					if (workItem != null) {
						if (workItem.getProcessInstance() != null) {
							processInstanceId = workItem.getProcessInstance()
									.getGUID();
						}
						// The work item favorite action has the form
						// processInstanceGuid&workItemId. When there is no process instance, it
						// begins with "&".
						String action = processInstanceId + "&" + workItemId;
						favorite = new Favorite(webSession);
						favorite.setName("");
						favorite.setAction(action);
						favorite.setType(FavoriteHelper
								.getFavoriteType(6));
					}
				}

				// One result is added per input id, in the same order, so the client can match
				// results by index.
				String id = FavoriteHelper.getIdOfAlreadyExistingFavorite(
						webSession, favorite);
				result.add(id);

			}

		} catch (RuntimeException | BpmLineException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return result;
	}

	@Override
	public String ifResultListAlreadyExistsAsFavorite(int queryType,
			String query, String sessionId) throws RPCException {

		WebSession webSession = getWebSession(sessionId);

		String id = "";

		// queryType := DMS result list = 6, workflow result list = 7

		Favorite favorite;
		ClientFavorite clientFavorite = null;

		try {
			if (queryType == 6) {

				clientFavorite = FavoriteHelper.createDMSClientFavorite(
						webSession, webSession.getCache().getUserFavorites().generateSuggestionName("", 2),
						query, "1", null);
			} else if (queryType == 7) {
				clientFavorite = FavoriteHelper.createWorkflowFavorite(
						webSession, webSession.getCache().getUserFavorites().generateSuggestionName("", 3),
						query, false);

			}
			// Query types other than 6 and 7 return "" without checking.
			if (clientFavorite == null) {
				return "";
			}

			favorite = FavoriteHelper.makeServerFavorite(webSession, clientFavorite);
			id = FavoriteHelper.getIdOfAlreadyExistingFavorite(webSession, favorite);

		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return "";
		}

		// Both null and empty ids are reported as "" so the client only has to test for an empty
		// string.
		if (id == null) {
			return "";
		} else if ("".equals(id)) {
			return "";
		}

		return id;
	}

	@Override
	public CollaborationInitializationParameters initCollaboration(
			String sessionId) throws RPCException {

		WebSession webSession = getWebSession(sessionId);

		try {
			return webSession.getCache().getCollaborationParameters(true);
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}

	@Override
	public boolean isCollaborationMyProjectsAlreadyExist(String sessionId)
			throws RPCException {

		WebSession webSession = getWebSession(sessionId);

		try {
			// A null result from fetching the projects means they do not exist. Any non-null
			// result, even an empty one, counts as existing.
			if (MyProjectsHelper.fetchMyProjects(webSession) == null) {
				return false;
			}

		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return false;
		}

		return true;
	}

	@Override
	public boolean isGITInitialized(String sessionId) throws RPCException {
		
		WebSession webSession = getWebSession(sessionId);
		
		// This call has no exception mapping, so runtime failures here reach GWT unwrapped.
		return webSession.isGITInitialized();
	}
}

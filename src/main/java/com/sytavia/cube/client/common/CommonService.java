package com.sytavia.cube.client.common;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.sytavia.cube.client.aggregation.AggregationClientObject;
import com.sytavia.cube.client.audittrail.AuditTrailSearchClientObject;
import com.sytavia.cube.client.collaboration.PossibleFilterRulesObject;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleDialogView;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleSaveReturnObject;
import com.sytavia.cube.client.collaboration.transfer.ClientInviteDialogData;
import com.sytavia.cube.client.collaboration.transfer.ClientTemporarySharingDialogView;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInviteSubmitResult;
import com.sytavia.cube.client.collaboration.transfer.InviteUserTransferObject;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsResults;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.database.CubeDatabase;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.common.mail.SendAsReferenceTrasferObject;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.CubeMask;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesView;
import com.sytavia.cube.client.dms.document.DocumentViewingSettingsData;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewSettingsData;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleType;
import com.sytavia.cube.client.filterrules.transfer.FilterRuleTypeRights;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.PreferenceUpdateReturnObject;
import com.sytavia.cube.client.login.objects.UserLoginInfo;
import com.sytavia.cube.client.main.crossreferencedlist.CrossReferencedList;
import com.sytavia.cube.client.main.recentlyUsedList.RecentlyUsedList;
import com.sytavia.cube.client.main.settings.SettingsObject;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.DeleteInformationObjectsView;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.NavigationIconCheckResult;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.quickaccesstoolbar.transfer.QuickAccessToolbarSaveObject;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.moderngrid.FilterValuesObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cubeHelper.client.date.ICalendarLocale;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.ExecuteButtonActionTransferObject;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Client/Server RPC service
 */
public interface CommonService extends RemoteService {
	/**
	 * GWT RPC rule for every method of this interface: each needs a matching method in
	 * CommonServiceAsync with the same parameters plus an AsyncCallback, and every parameter and
	 * return type must be GWT-serializable. RPCException is the checked error these calls declare;
	 * the client receives it through the callback's failure path.
	 */
	public void tempStoreMask(Map<String, String> widgetValueMap, boolean skipValidation, String sessionId, String maskId) throws RPCException;

	
	/**
	 * Returns an int instead of void; callers may depend on that value.
	 */
	public int saveQuickAccessToolbar(QuickAccessToolbarSaveObject quickAccessToolbar, String sessionID)
			throws RPCException;

	/**
	 * Creates a new transferObject for a Ratings Result List
	 * @param listModel DRESS Model which represents the result list
	 * @param listType
	 * @param tabId Identifies the calling tab
	 * @param cubeId
	 * @param sessionId Identifies the current session
	 * @return The transferObjects to create a Smartgrid in the client
	 */
	public InformationTransferObjects getRatingsInformationTransferObjects(SmartGridElement listModel, int listType, String tabId, String cubeId, String sessionId) throws RPCException;
	
	/**
	 * startRow gives the first row of the block to build, so the client can load a grid in parts.
	 */
	public InformationTransferObjects getInformationTransferObjects(List<SmartGridElement> elements,  int listType, String cubeId, String sessionId) throws RPCException;
	
	/**
	 * The menu location is passed along with the object ID, so the same object may be built
	 * differently depending on where it was opened.
	 */
	public InformationTransferObject getInformationTransferObjectForTreeItem(String sessionID, String informationObjectReferenceString, String containerReferenceString, ICubeRibbonElement.CubeMenuElementLocation cubeMenuElementLocation) throws RPCException;
	
	/**
	 * Keyed by a user ID given here, not only by the session.
	 */
	public List<OrganizationalElement> getRolesAssignedToUser(String sessionID, String userID) throws RPCException;
	
	/**
	 * Scoped by tab; the tab ID selects the server-side state for that view.
	 */
	public ScriptingActionView getScriptingActionView(String sessionID, String tabID) throws RPCException;
	
	/**
	 * Result map is keyed by String, one entry per element looked up.
	 */
	public Map<String, String> getDisplayText(List<SmartGridElement> listModels, String sessionID, String tabID) throws RPCException;
	
	/**
	 * columnIndex refers to a column of the grid held for the given tab.
	 */
	public FilterValuesObject getFilterValues(int columnIndex, String key, String sessionId) throws RPCException;

	/**
	 * Takes the mask map and session but no tab ID.
	 */
	public ScriptingActionView executeBasicCommand(Map<String, String> mask, String sessionID) throws RPCException;

	/**
	 * Overloaded with the method below; GWT RPC tells them apart by their parameter types, so both
	 * signatures must stay distinct in CommonServiceAsync too.
	 */
	public void updateLayoutObject(String sessionID, String tabID, Map<String, Boolean> visibilityMap, Map<String, String> options) throws RPCException;

	/**
	 * Overload of updateLayoutObject that applies one column's filter instead of the visibility
	 * and size maps.
	 */
	public void updateLayoutObject(String sessionID, String tabID, String key, String value) throws RPCException;

	public void saveLayout(LayoutObject layout, String sessionID, String search) throws RPCException;

	public void deleteLayout(LayoutObject layout, String sessionID, String tabID) throws RPCException;
	
	/**
	 * Loads all the necessary objects from the database for the correct display of the GIT
	 * e.g. recent elements, important links
	 * @param sessionID Identifies the current session
	 * @throws RPCException
	 */
	public void loadWikiNavigation(String sessionID) throws RPCException;
	
	/**
	 * Updates the settings on the client and persists all settings in the database
	 * @param userPreferences The changed user preferences to persist
	 * @param sessionID Identifies the current session
	 * @throws RPCException
	 */
	public PreferenceUpdateReturnObject updateUserPreferences(ClientUserPreferences userPreferences, 	String sessionID) throws RPCException;	
	
	/**
	 * Update just one setting and persist it in the database
	 * @param key The key to identify the setting to update
	 * @param value The new value to persist
	 * @param sessionID Identifies the current session
	 * @throws RPCException
	 */
	public void updateOneUserPreference(String key, String value, String sessionID) throws RPCException;
	
	/**
	 * Updates the user preferences with the settings from the database
	 * @param sessionID Identifies the current session
	 * @return An updated Preferences object
	 * @throws RPCException
	 */
	public ClientUserPreferences updateClientUserPreferences(String sessionID) throws RPCException;

	/**
	 * Returns HTML text; size is passed through as a string.
	 */
	public String getUserPicturerHTML(String sessionID, String userID, String pictureType) throws RPCException;

	public List<CubeDatabase> getDatabases(String SessionID) throws RPCException;

	public DoxisOrga getDoxisOrganizationElements(String sessionID) throws RPCException;

	public ClientFavorite getFavoriteSuggestionNameForResultList(int favoriteType, String recid, String sessionId) throws RPCException;
	
	/**
	 * Two parallel lists plus a mode flag; the returned vector holds the favorites that result.
	 */
	public CrossVector<ClientFavorite> addInformationObject2Favorites(String SessionID, String tabID, CrossVector<String> bITDList, CrossVector<String> favoriteNameList, int favoriteMode) throws RPCException;

	
	/**
	 * Index-based; it relies on the favorite order held for the given tab.
	 */
	public void deleteFavoriteById(String favoriteId, String sessionID, int mode) throws RPCException;
	
	public ClientFavorite changeFavoriteAutostartState(ClientFavorite clientFavorite, String SessionID) throws RPCException;
	
	public void deleteFavorite(ClientFavorite clientFavorite, String SessionID) throws RPCException;
	
	/**
	 * Takes IDs rather than ClientFavorite objects, unlike deleteFavorite above.
	 */
	void deleteFavorites(List<String> clientFavoriteIDs, String sessionID) throws RPCException;
	
	/**
	 * Looks the favorite up by its id and mode, like deleteFavoriteById.
	 */
	public void renameFavoriteById(String favoriteId, String newName, String sessionID, int mode) throws RPCException;
	
	/**
	 * Renames a favorite.
	 * @param favorite the favorite to rename
	 * @param cubeSessionId the session identifier
	 * @throws RPCException
	 */
	public void renameFavorite(ClientFavorite favorite, String cubeSessionId) throws RPCException;
	
	/**
	 * Returns a fresh copy from the server for the favorite passed in.
	 */
	public ClientFavorite getLatestStateOfFavorite(ClientFavorite clientFavorite, String SessionID)	throws RPCException;

	public ClientFavorite updateFavoritePreference(ClientFavorite clientFavorite, String SessionID) throws RPCException;

	public RecentlyUsedList getMRUList(String SessionID) throws RPCException;

	/**
	 * Bulk form of clearTabSessionObject for several tabs in one call.
	 */
	public void clearTabSessionObjects(String sessionID, List<String> tabIDs) throws RPCException;
	
	public void clearTabSessionObject(String sessionID, String tabID) throws RPCException;
	
	public AboutDialogInfos getAboutDialogInfos(String sessionID) throws RPCException;
	
	public List<ClientFavorite> getClientFavoritesAutostart(String sessionID) throws RPCException;
	
	public CrossVector<ClientFavorite> getClientFavorites(String sessionID) throws RPCException;
	
	public boolean isGITInitialized(String SessionID) throws RPCException;
	
	public boolean isCollaborationMyProjectsAlreadyExist(String sessionID) throws RPCException;
	
	public NavigationIconCheckResult checkNavigationIconRightsAndScripts(String sessionID) throws RPCException;
	
	public ScriptingActionObject updateDialogUsingJS(String sessionID, String maskId, Map<String, String> evitaWebControlsIds, CubeMask maskDefinition) throws RPCException;
	
	/**
	 * Carries no separate session ID parameter; session data must come from the transfer object.
	 */
	public ScriptingActionView executeButtonAction(ExecuteButtonActionTransferObject executeButtonActionTransferObject, String tabID, String script) throws RPCException;
	
	/**
	 * The two lists are passed together and are read alongside each other.
	 */
	public ScriptingActionObject executeShareObject(String sessionID, String parentId, int type, String objectId,	String nodeId, boolean includeLink, List<String> emailAddresses, List<String> receiverIds) throws RPCException;
	
	public ClientTemporarySharingDialogView getTemporarySharingDialogView(String dmsName, String recordNodeId, int objectType, String cubeId, String sessionId) throws RPCException;
	
	public QuickSearchClientDefinition getQuickSearchClientDefinition(String quickSearchName, String sessionId) throws RPCException;

	public SettingsObject getSettingsObject(String sessionID) throws RPCException;
	
	public SettingsView getSettingsView(String defautltSearchText, String quickSearch, String sessionId) throws RPCException;
	
	public ICalendarLocale getCalendarLocale(String sessionID) throws RPCException;
	
	public ClientInviteDialogData initializeInviteUserView(String sessionID, String parentId, String emailAddress, String guestEmail, int actionType) throws RPCException;
	
	/**
	 * Declares no RPCException, unlike the other methods, so server-side errors here reach the
	 * client only as a generic RPC failure. StackTraceElement[] passes the client-side trace to
	 * the server.
	 */
	public void logThrowable(LogLevel logLevel, String throwableMessage, String throwableName, StackTraceElement[] stackTraceElement, String strongName);

	/**
	 * Same shape as logThrowable but also takes the session ID first; it likewise declares no
	 * checked exception.
	 */
	public void logMessageEncrypted(String sessionID, LogLevel logLevel, String throwableMessage, String throwableName, StackTraceElement[] stackTraceElement, String strongName);
	
	public InformationObject getInformationObject(String sessionID,	String informationObjectID) throws RPCException;
	
	/**
	 * Returns an RPCException as a value, built from its name, as well as being able to throw one.
	 */
	public RPCException getException(String sessionID, String exid)	throws RPCException;
	
	public AggregationClientObject getAggregationInformation(String sessionID, String tabID) throws RPCException;
	
	public void resetAggregation(String sessionID, String aggregation) throws RPCException;
	
	public void setAuditTrailSearchInformation(String sessionID, String tabID, AuditTrailSearchClientObject aTobject) throws RPCException;
	
	public AuditTrailSearchClientObject getAuditTrailSearchInformation(String sessionID, String tabID) throws RPCException;

	public AuditTrailSearchClientObject getCachedAuditTrailSearchInformation(String sessionID, String tabID)	throws RPCException;

	public SettingsView searchQuickSearchResults(String searchTerm, String cubeSessionId, String parentSettingsId, SettingsView settingsView, String hint, String clientSessionId)	throws RPCException;

	/**
	 * The last parameter is of type CubeDeleteOperationType, whatever its name suggests.
	 */
	public DeleteInformationObjectsView preDeleteInformationObjects(String sessionID, String tabID, String subDlgId, List<String> ids, String piid, ICubeRibbonElement.CubeMenuElementLocation cubeMenuElementLocation, CubeDeleteOperationType deleteOperation) throws RPCException;

	/**
	 * The last parameter is of type ControlValueChangedHandler.ExecuteLevel, whatever its name
	 * suggests.
	 */
	public ScriptingActionObject executeControlValueChanged(ScriptingActionObject scriptingActionObject, SettingsView settingsView, String sessionID, String tabID, ControlValueChangedHandler.ExecuteLevel executeLevel) throws RPCException;
	
	/**
	 * The last parameter is an int.
	 */
	public InformationObjectPropertiesView getInformationObjectProperties(String sessionID,	String informationObjectId, String folderId, int objectType)	throws RPCException;

	public ClientFavorite addResultList2Favorites(ClientFavorite clientFavorite, String SessionID) throws RPCException;
	
	/**
	 * Returns a vector of strings for the IDs that are checked against the favorites.
	 */
	public CrossVector<String> ifInformationObjectsAlreadyExistsAsFavorite(CrossVector<String> informationObjectIDS, String name, boolean recordFavoriteCheck,int queryType,String sessionId) throws RPCException;
	
	public String ifResultListAlreadyExistsAsFavorite(int queryType, String query, String sessionId) throws RPCException;
	
	public CubeSmartGridState getPostLoadSmartGridState(String sessionID, String tabID) throws RPCException;
	
	/**
	 * The last argument is a boxed Boolean, so the client may send null.
	 */
	public CrossReferencedList getCrossReferencedList(String documentId, int documentType, String documentSessionName, String loginSession, String sessionId, Boolean isRetention) throws RPCException;

	public void updateGlobalQuickSearchShortcutSelection(String quickSearchId, String shortcutId, String sessionId) throws RPCException;
	
	//SELECTRESULTFILINGSTYPEDIALOG
	public SelectFilingEnvironmentViewResponse getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest viewRequest, String sessionID) throws RPCException;

	/**
	 * Same request and response types as the method above, used for the related-document case.
	 */
	public SelectFilingEnvironmentViewResponse getSelectFilingEnvironmentDialogViewForRelatedDocument(SelectFilingEnvironmentViewRequest viewRequest, String sessionID) throws RPCException;

	/**
	 * A Set, so a cell selected twice is stored once.
	 */
	public void storeAggregationCellSelection(String sessionID, String tabID, Set<String> selectedCells) throws RPCException;
	
	/**
	 * Package-default visibility is still public in an interface; the missing modifier changes
	 * nothing.
	 */
	CollaborationInitializationParameters initCollaboration(String sessionID) throws RPCException;
	
	CrossVector<String> getFavoriteSuggestionNameForInformationObject(String sessionID, String databaseId, String informationObjectId, int favoriteType)	throws RPCException;
	
	public Errors validateQSstring(String qsdefId, String qsshortcutId, String qsString, String sessionId) throws RPCException;
	
	/**
	 * retrieves the rights for special filter rule types for the logged in user.
	 * @return rights in an {@link FilterRuleTypeRights}
	 */
	public FilterRuleTypeRights getFilterRuleTypeRights(String filterRuleTypeId, String sessionId) throws RPCException;
	
	/**
	 * @return all filter rule types that are available for current session.
	 */
	public List<ClientFilterRuleType> getFilterRuleTypes(String sessionID)throws RPCException;
	
	/**
	 * Retrieves a filter rule dialg view that is used to transfer to the client.
	 * If the rule is already a filter rule (according to isNew) to his used both for filtering a result list resp. the advanced search query and checked if the new rule should be a replacement of the former rule.
	 * May return null.
	 * @param rule the rule for which a view should be initialized. may be a rule that's already existing but may also be new.
	 * @param canEditDescriptors true if the descriptors of the rule may be edited.
	 * @param informationObjectId
	 * @return the view.
	 */
	public ClientFilterRuleDialogView getFilterRuleDialogView(ClientFilterRule rule, boolean canEditDescriptors, String informationObjectId, String tabSessionId, String sessionId) throws RPCException;

	
	/**
	 * Saves a filter rule given by a view from the client.
	 * 
	 * @param filterRule the view of the rule to save.
	 * @param objectSession
	 * @return the result of the save operation.
	 */
	public ClientFilterRuleSaveReturnObject saveFilterRule(ClientFilterRuleDialogView filterRule, String objectSession, String parentDlgSesionId, String clientSessionId) throws RPCException;
	
	/**
	 * Builds a new client rule from the descriptors of one information object in the given tab and
	 * query.
	 */
	public ClientFilterRule getNewClientFilterRuleWithInformationObjectDescriptors(String filterRuleType, String objectType, String objectId, String sessionId) throws RPCException;
	
	/**
	 * Gets information for checking if there are filter rules defined elsewise on preconditions available.
	 * see {@link PossibleFilterRulesObject} for details about the possible fields.
	 * 
	 * @param filterRuleTypeName
	 * @param dmsName
	 * @return an {@link PossibleFilterRulesObject} may not be <code>null</code>
	 * @throws RPCException
	 */
	public PossibleFilterRulesObject  getPossibleFilterRules(String filterRuleTypeName, String dmsName, String informationObjectId, String sessionId) throws RPCException;

	/**
	 * Saves the given filter rule views.
	 * 
	 * @param viewMap the filter rules mapped to their views
	 * @param objectSession
	 * @throws RPCException
	 */
	public void saveFilterRuleTypes(Map<ClientFilterRule, ClientFilterRuleDialogView> viewMap, String objectSession, String tabId, String clientSessionId) throws RPCException;
	
	//SELECTRESULTFILINGSTYPEDIALOG
	
	public void updateResultlistSelectedAlternativeResultDlgInDatabaseAndResetGrid(String sessionID, String tabID, AlternativeResultDlg selectedView) throws RPCException;

	/**
	 * Returns a String, so the server may send back a title different from the one it received.
	 */
	public String updateTabTitle(String sessionID, String tabID, String taskId) throws RPCException;
	
	public UserLoginInfo getSuccesfulUnsuccessfulLoginInfo(String sessionID) throws RPCException;
	
	public String getFavoriteNameById(String favoriteId, String sessionID, int mode) throws RPCException;
	
	public LoginReturnObject getCurrentLoginReturnForRestart(String sessionID) throws RPCException;
	
	/**
	 * Takes no session ID; the user object and template ID carry the data.
	 */
	public CollaborationInviteSubmitResult copyUserByTemplate(InviteUserTransferObject transferObject, String subSession, String organizationID, int rightsBlock) throws RPCException;
	
	public MyProjectsTransferObject fillCollaborationMyProjectsTransferObject(String viewID, String sessionID) throws RPCException;
	
	public MyProjectsTransferObject saveCollaborationMyProjects(MyProjectsTransferObject myProjectsTransfeObject, String sessionID) throws RPCException;

	/**
	 * lowerBounds and upperBounds page the project items; showArchived widens the set.
	 */
	public MyProjectsResults getCollaborationMyProjectsItems(String sessionID, boolean forceRefresh, int row, int batchSize) throws RPCException;
	
	public DocumentViewingSettingsData getDocumentViewingSettingsData(String sessionID) throws RPCException;
	
	/**
	 * Returns the saved settings so the client can take on what the server stored.
	 */
	public DocumentViewingSettingsData saveDocumentViewingSettings(DocumentViewingSettingsData documentsOverviewSettings, String queueuID, String sessionID) throws RPCException;

	/**
	 * Takes no session ID and returns nothing, unlike saveDocumentViewingSettings above.
	 */
	public void saveDocumentsOverviewSettings(DocumentsOverviewSettingsData documentsOverviewSettings, String queueuID) throws RPCException;
	
	/**
	 * The mail content is a plain string map.
	 */
	public SendAsReferenceTrasferObject sendReferenz(String docId, boolean withSubject, int cubeObject, String tabSession, String cubeSessionId, Map<String, String> consoleUrlParameters) throws RPCException;
	
	/**
	 * Retrieves the selected information objects an the main information object ready to send as a mail.
	 * 
	 * Should not be used for dms documents but for all other cubeObjects.
	 * If this is the sharable objects each selected object will be contained in a send as reference object.
	 * for all remaining registered Procedures the selected objects will be put in a general reference object.
	 * If the main object is also selected significantProperties may be also set.
	 * The general excecution context is set to the current active tab if isAutostart is set to <code>false</code>.
	 * If it's set to <code>true</code> in anyway preceding the dashboardTabSessionID will be set.
	 * 
	 * @param queries a list of query objecst to retrieve all the selected objects per tab.
	 * @param withSubject if set to <code>true</code> the references get the object's display name as subject.
	 * @param tabSession the current active tab/dashboard
	 * @param cubeSessionId the session identifier
	 * @return a list of {@link SendAsReferenceTrasferObject} containing all the required data for the registred processes to perform
	 * @throws RPCException
	 */
	public List<SendAsReferenceTrasferObject> retrieveSharableObjectReferences(List<ObjectsReferenceQueryTransferObject> queries, boolean withSubject, String tabSession, String cubeSessionId) throws RPCException;
	
	/**
	 * Reads a custom tab by definition ID; addCustomTabToCache below stores one under the same
	 * kind of ID.
	 */
	public CustomTab retrieveCustomTab(String sessionID, String tabKey) throws RPCException;
	
	/**
	 * Parameter order is definition ID, then session ID, unlike most methods here, where the
	 * session comes first.
	 */
	public String addCustomTabToCache(String sessionID, String tabKey, CustomTab customTab) throws RPCException;
	
	
	/**
	 * Holder for the single async proxy of this service; callers obtain it through getInstance
	 * rather than creating their own.
	 */
	public class Instance {
		/**
		 * Stays null until the first getInstance call.
		 */
		private static CommonServiceAsync ourInstance = null;

		/**
		 * Private so the holder cannot be instantiated; access is only through the static getter.
		 */
		private Instance() {

		}

		/**
		 * Lazy singleton shared by all callers; synchronized guards the null check and creation
		 * together so only one proxy is created and given its entry point.
		 */
		public static synchronized CommonServiceAsync getInstance() {
			// The entry point is set only on first creation, so every later caller gets the same
			// configured proxy.
			if (ourInstance == null) {
				// GWT.create on the synchronous interface yields the generated client proxy, which
				// implements CommonServiceAsync and ServiceDefTarget; that is why both casts hold.
				// The entry point is the module base URL plus "commonservice", so the server
				// servlet must be mapped to that same path or every call fails on the client.
				ourInstance = (CommonServiceAsync) GWT.create(CommonService.class);
				((ServiceDefTarget) ourInstance).setServiceEntryPoint(GWT.getModuleBaseURL() + "commonservice");
			}

			// Always non-null here, because the branch above fills it on first use.
			return ourInstance;
		}
	}
}

/*
 * Declares the callback form of the shared service. Each method returns void at once and delivers
 * its result later: the typed value goes to the AsyncCallback's onSuccess, or the error goes to
 * onFailure. A caller cannot read a result right after the call, so any follow-up step has to live
 * inside the callback. Two calls made one after another carry no promise about which answers
 * first. Arguments and results are sent as serialized copies: changes made on the receiving side
 * reach the caller only through the value delivered to onSuccess, never through the objects that
 * were passed in. Most methods take a session id string, and many also take a tab id.
 */
package com.sytavia.cube.client.common;

import com.google.gwt.user.client.rpc.AsyncCallback;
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
 * Asynchronous twin of {@link CommonService}: each method has the same parameters plus a trailing
 * AsyncCallback that receives the result.
 */
public interface CommonServiceAsync
{
	/**
	 * A Void callback only signals completion, and onSuccess receives null. The widget values
	 * travel as a String-to-String map.
	 */
	void tempStoreMask(Map<String, String> widgetValueMap, boolean skipValidation, String sessionId, String maskId, AsyncCallback<Void> callback);

	/**
	 * The result arrives as a boxed Integer, not a primitive int.
	 */
	void saveQuickAccessToolbar(QuickAccessToolbarSaveObject quickAccessToolbar, String sessionID, AsyncCallback<Integer> callback);

	/**
	 * Takes a single grid element plus a tab id, while the next method takes a list of elements
	 * and no tab id. Both deliver the same InformationTransferObjects type.
	 */
	void getRatingsInformationTransferObjects(SmartGridElement listModel, int listType, String tabId, String cubeId, String sessionId, AsyncCallback<InformationTransferObjects> callback);

	void getInformationTransferObjects(List<SmartGridElement> elements, int listType, String cubeId, String sessionId, AsyncCallback<InformationTransferObjects> callback);

	/**
	 * Besides two reference strings, this passes the ribbon menu location, an enum nested in
	 * ICubeRibbonElement. A single InformationTransferObject comes back.
	 */
	void getInformationTransferObjectForTreeItem(String sessionID, String informationObjectReferenceString, String containerReferenceString, ICubeRibbonElement.CubeMenuElementLocation cubeMenuElementLocation, AsyncCallback<InformationTransferObject> callback);

	void getRolesAssignedToUser(String sessionID, String userID, AsyncCallback<List<OrganizationalElement>> callback);

	void getScriptingActionView(String sessionID, String tabID, AsyncCallback<ScriptingActionView> callback);

	/**
	 * A list goes in and a String-to-String map comes back, so each result is found by key, not by
	 * its position in the list.
	 */
	void getDisplayText(List<SmartGridElement> listModels, String sessionID, String tabID, AsyncCallback<Map<String, String>> callback);

	void getFilterValues(int columnIndex, String key, String sessionId, AsyncCallback<FilterValuesObject> callback);

	/**
	 * Sends a whole mask as a string map. It shares the ScriptingActionView result type with
	 * getScriptingActionView and executeButtonAction, so one handler type can process all three.
	 */
	void executeBasicCommand(Map<String, String> mask, String sessionID, AsyncCallback<ScriptingActionView> callback);

	/**
	 * One of two overloads, chosen by argument types. This form sends a map of visibility flags
	 * and a map of options in one call. The other form sends one key and one value.
	 */
	void updateLayoutObject(String sessionID, String tabID, Map<String, Boolean> visibilityMap, Map<String, String> options, AsyncCallback<Void> callback);

	void updateLayoutObject(String sessionID, String tabID, String key, String value, AsyncCallback<Void> callback);

	/**
	 * The third parameter is named search here, whereas deleteLayout takes a tab id in that
	 * position. Both take the LayoutObject itself.
	 */
	void saveLayout(LayoutObject layout, String sessionID, String search, AsyncCallback<Void> callback);

	void deleteLayout(LayoutObject layout, String sessionID, String tabID, AsyncCallback<Void> callback);

	void loadWikiNavigation(String sessionID, AsyncCallback<Void> callback);

	/**
	 * Sends a whole ClientUserPreferences object and gets a PreferenceUpdateReturnObject back.
	 * updateOneUserPreference sends one key and value and only signals completion.
	 */
	void updateUserPreferences(ClientUserPreferences userPreferences, String sessionID, AsyncCallback<PreferenceUpdateReturnObject> callback);

	void updateOneUserPreference(String key, String value, String sessionID, AsyncCallback<Void> callback);

	/**
	 * Sends nothing but the session id and receives a ClientUserPreferences. Despite its name, it
	 * fetches preferences rather than sending them.
	 */
	void updateClientUserPreferences(String sessionID, AsyncCallback<ClientUserPreferences> callback);

	/**
	 * The result is a plain String.
	 */
	void getUserPicturerHTML(String sessionID, String userID, String pictureType, AsyncCallback<String> callback);

	void getDatabases(String SessionID, AsyncCallback<List<CubeDatabase>> callback);

	void getDoxisOrganizationElements(String sessionID, AsyncCallback<DoxisOrga> callback);

	/**
	 * Delivers a whole ClientFavorite, not only a name. By contrast, the information-object
	 * variant of the suggestion call delivers a CrossVector of strings.
	 */
	void getFavoriteSuggestionNameForResultList(int favoriteType, String recid, String sessionId, AsyncCallback<ClientFavorite> callback);

	/**
	 * Takes two CrossVector string lists and an int mode, and yields a CrossVector of
	 * ClientFavorite.
	 */
	void addInformationObject2Favorites(String SessionID, String tabID, CrossVector<String> bITDList, CrossVector<String> favoriteNameList, int favoriteMode, AsyncCallback<CrossVector<ClientFavorite>> callback);

	/**
	 * The id-based favorite calls (delete, rename and get name by id) each take an int mode. The
	 * calls that take a ClientFavorite object carry no mode.
	 */
	void deleteFavoriteById(String favoriteId, String sessionID, int mode, AsyncCallback<Void> callback);

	void changeFavoriteAutostartState(ClientFavorite clientFavorite, String SessionID, AsyncCallback<ClientFavorite> callback);

	void deleteFavorite(ClientFavorite clientFavorite, String SessionID, AsyncCallback<Void> callback);

	/**
	 * Deletes by a list of ids, whereas deleteFavorite takes a single ClientFavorite object.
	 */
	void deleteFavorites(List<String> clientFavoriteIDs, String sessionID, AsyncCallback<Void> callback);

	void renameFavoriteById(String favoriteId, String newName, String sessionID, int mode, AsyncCallback<Void> callback);

	void renameFavorite(ClientFavorite favorite, String cubeSessionId, AsyncCallback<Void> callback);

	/**
	 * Both this call and updateFavoritePreference send a ClientFavorite and receive one. Because
	 * arguments travel as copies, the caller must use the delivered instance to see any changes.
	 */
	void getLatestStateOfFavorite(ClientFavorite clientFavorite, String SessionID, AsyncCallback<ClientFavorite> callback);

	void updateFavoritePreference(ClientFavorite clientFavorite, String SessionID, AsyncCallback<ClientFavorite> callback);

	void getMRUList(String SessionID, AsyncCallback<RecentlyUsedList> callback);

	/**
	 * Takes a list of tab ids. clearTabSessionObject below takes exactly one.
	 */
	void clearTabSessionObjects(String sessionID, List<String> tabIDs, AsyncCallback<Void> callback);

	void clearTabSessionObject(String sessionID, String tabID, AsyncCallback<Void> callback);

	void getAboutDialogInfos(String sessionID, AsyncCallback<AboutDialogInfos> callback);

	void getClientFavoritesAutostart(String sessionID, AsyncCallback<List<ClientFavorite>> callback);

	void getClientFavorites(String sessionID, AsyncCallback<CrossVector<ClientFavorite>> callback);

	void isGITInitialized(String SessionID, AsyncCallback<Boolean> callback);

	void isCollaborationMyProjectsAlreadyExist(String sessionID, AsyncCallback<Boolean> callback);

	void checkNavigationIconRightsAndScripts(String sessionID, AsyncCallback<NavigationIconCheckResult> callback);

	/**
	 * Sends a map of control ids together with the CubeMask definition, and gets a
	 * ScriptingActionObject back.
	 */
	void updateDialogUsingJS(String sessionID, String maskId, Map<String, String> evitaWebControlsIds, CubeMask maskDefinition, AsyncCallback<ScriptingActionObject> callback);

	/**
	 * Has no session id parameter. Everything besides the tab id and the script string travels
	 * inside the transfer object.
	 */
	void executeButtonAction(ExecuteButtonActionTransferObject executeButtonActionTransferObject, String tabID, String script, AsyncCallback<ScriptingActionView> callback);

	/**
	 * Takes two separate lists, email addresses and receiver ids, plus an includeLink flag and an
	 * int type.
	 */
	void executeShareObject(String sessionID, String parentId, int type, String objectId, String nodeId, boolean includeLink, List<String> emailAddresses, List<String> receiverIds, AsyncCallback<ScriptingActionObject> callback);

	void getTemporarySharingDialogView(String dmsName, String recordNodeId, int objectType, String cubeId, String sessionId, AsyncCallback<ClientTemporarySharingDialogView> callback);

	void getQuickSearchClientDefinition(String quickSearchName, String sessionId, AsyncCallback<QuickSearchClientDefinition> callback);

	void getSettingsObject(String sessionID, AsyncCallback<SettingsObject> callback);

	void getSettingsView(String defautltSearchText, String quickSearch, String sessionId, AsyncCallback<SettingsView> callback);

	void getCalendarLocale(String sessionID, AsyncCallback<ICalendarLocale> callback);

	void initializeInviteUserView(String sessionID, String parentId, String emailAddress, String guestEmail, int actionType, AsyncCallback<ClientInviteDialogData> callback);

	/**
	 * Has no session id. logMessageEncrypted takes the same values with a session id in front.
	 * Both send the stack as a StackTraceElement array along with a strong-name string.
	 */
	void logThrowable(LogLevel logLevel, String throwableMessage, String throwableName, StackTraceElement[] stackTraceElement, String strongName, AsyncCallback<Void> callback);

	void logMessageEncrypted(String sessionID, LogLevel logLevel, String throwableMessage, String throwableName, StackTraceElement[] stackTraceElement, String strongName, AsyncCallback<Void> callback);

	void getInformationObject(String sessionID, String informationObjectID, AsyncCallback<InformationObject> callback);

	/**
	 * The RPCException is delivered as an ordinary value to onSuccess, not raised through
	 * onFailure.
	 */
	void getException(String sessionID, String exid, AsyncCallback<RPCException> callback);

	void getAggregationInformation(String sessionID, String tabID, AsyncCallback<AggregationClientObject> callback);

	void resetAggregation(String sessionID, String aggregation, AsyncCallback<Void> callback);

	void setAuditTrailSearchInformation(String sessionID, String tabID, AuditTrailSearchClientObject aTobject, AsyncCallback<Void> callback);

	void getAuditTrailSearchInformation(String sessionID, String tabID, AsyncCallback<AuditTrailSearchClientObject> callback);

	void getCachedAuditTrailSearchInformation(String sessionID, String tabID, AsyncCallback<AuditTrailSearchClientObject> callback);

	/**
	 * Sends a SettingsView and receives a SettingsView. It carries two distinct session strings,
	 * cubeSessionId and clientSessionId, which must not be swapped.
	 */
	void searchQuickSearchResults(String searchTerm, String cubeSessionId, String parentSettingsId, SettingsView settingsView, String hint, String clientSessionId, AsyncCallback<SettingsView> callback);

	/**
	 * The delete operation type travels as a CubeDeleteOperationType value, next to the ids list
	 * and the menu location. The result is a DeleteInformationObjectsView.
	 */
	void preDeleteInformationObjects(String sessionID, String tabID, String subDlgId, List<String> ids, String piid, ICubeRibbonElement.CubeMenuElementLocation cubeMenuElementLocation, CubeDeleteOperationType deleteOperation, AsyncCallback<DeleteInformationObjectsView> callback);

	/**
	 * The execute level is an enum nested in ControlValueChangedHandler. The result type matches
	 * the ScriptingActionObject passed in.
	 */
	void executeControlValueChanged(ScriptingActionObject scriptingActionObject, SettingsView settingsView, String sessionID, String tabID, ControlValueChangedHandler.ExecuteLevel executeLevel, AsyncCallback<ScriptingActionObject> callback);

	void getInformationObjectProperties(String sessionID, String informationObjectId, String folderId, int objectType, AsyncCallback<InformationObjectPropertiesView> callback);

	void addResultList2Favorites(ClientFavorite clientFavorite, String SessionID, AsyncCallback<ClientFavorite> callback);

	/**
	 * Mixes a boolean and an int query type with a CrossVector of ids, and yields a CrossVector of
	 * strings.
	 */
	void ifInformationObjectsAlreadyExistsAsFavorite(CrossVector<String> informationObjectIDS, String name, boolean recordFavoriteCheck,int queryType,String sessionId, AsyncCallback<CrossVector<String>> callback);

	/**
	 * The answer comes back as a single String.
	 */
	void ifResultListAlreadyExistsAsFavorite(int queryType, String query, String sessionId, AsyncCallback<String> callback);

	void getPostLoadSmartGridState(String sessionID, String tabID, AsyncCallback<CubeSmartGridState> callback);

	/**
	 * isRetention is a boxed Boolean, so a caller may pass null, which a primitive boolean
	 * parameter would not allow.
	 */
	void getCrossReferencedList(String documentId, int documentType, String documentSessionName, String loginSession, String sessionId, Boolean isRetention, AsyncCallback<CrossReferencedList> callback);

	void updateGlobalQuickSearchShortcutSelection(String quickSearchId, String shortcutId, String sessionId, AsyncCallback<Void> callback);

	void getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest viewRequest, String sessionID, AsyncCallback<SelectFilingEnvironmentViewResponse> callback);

	void getSelectFilingEnvironmentDialogViewForRelatedDocument(SelectFilingEnvironmentViewRequest viewRequest, String sessionID, AsyncCallback<SelectFilingEnvironmentViewResponse> callback);

	/**
	 * The selected cells are sent as a Set, so a duplicate id is sent only once.
	 */
	void storeAggregationCellSelection(String sessionID, String tabID, Set<String> selectedCells, AsyncCallback<Void> callback);

	void initCollaboration(String sessionID, AsyncCallback<CollaborationInitializationParameters> callback);

	void getFavoriteSuggestionNameForInformationObject(String sessionID, String databaseId, String informationObjectId, int favoriteType, AsyncCallback<CrossVector<String>> callback);

	/**
	 * Validation problems come back as an Errors value through onSuccess. onFailure is not the
	 * channel for them.
	 */
	void validateQSstring(String qsdefId, String qsshortcutId, String qsString, String sessionId, AsyncCallback<Errors> callback);

	void getFilterRuleTypeRights(String filterRuleTypeId, String sessionId, AsyncCallback<FilterRuleTypeRights> callback);

	void getFilterRuleTypes(String sessionID, AsyncCallback<List<ClientFilterRuleType>> callback);

	void getFilterRuleDialogView(ClientFilterRule rule, boolean canEditDescriptors, String informationObjectId, String tabSessionId, String sessionId, AsyncCallback<ClientFilterRuleDialogView> callback);

	/**
	 * Takes three separate session-style strings after the dialog view: the object session, the
	 * parent dialog session and the client session.
	 */
	void saveFilterRule(ClientFilterRuleDialogView filterRule, String objectSession, String parentDlgSesionId, String clientSessionId, AsyncCallback<ClientFilterRuleSaveReturnObject> callback);

	void getNewClientFilterRuleWithInformationObjectDescriptors(String filterRuleType, String objectType, String objectId, String sessionId, AsyncCallback<ClientFilterRule> callback);

	void getPossibleFilterRules(String filterRuleTypeName, String dmsName, String informationObjectId, String sessionId, AsyncCallback<PossibleFilterRulesObject> callback);

	/**
	 * The map is keyed by ClientFilterRule. Two rules count as separate entries only if that
	 * class's equals and hashCode tell them apart.
	 */
	void saveFilterRuleTypes(Map<ClientFilterRule, ClientFilterRuleDialogView> viewMap, String objectSession, String tabId, String clientSessionId, AsyncCallback<Void> callback);

	void updateResultlistSelectedAlternativeResultDlgInDatabaseAndResetGrid(String sessionID, String tabID, AlternativeResultDlg selectedView, AsyncCallback<Void> callback);

	void updateTabTitle(String sessionID, String tabID, String taskId, AsyncCallback<String> callback);

	void getSuccesfulUnsuccessfulLoginInfo(String sessionID, AsyncCallback<UserLoginInfo> callback);

	void getFavoriteNameById(String favoriteId, String sessionID, int mode, AsyncCallback<String> callback);

	void getCurrentLoginReturnForRestart(String sessionID, AsyncCallback<LoginReturnObject> callback);

	/**
	 * Has no session id. It takes a sub-session, an organization id and an int rights block.
	 */
	void copyUserByTemplate(InviteUserTransferObject transferObject, String subSession, String organizationID, int rightsBlock, AsyncCallback<CollaborationInviteSubmitResult> callback);

	void fillCollaborationMyProjectsTransferObject(String viewID, String sessionID, AsyncCallback<MyProjectsTransferObject> callback);

	void saveCollaborationMyProjects(MyProjectsTransferObject myProjectsTransfeObject, String sessionID, AsyncCallback<MyProjectsTransferObject> callback);

	/**
	 * Takes a starting row and a batch size, along with a forceRefresh flag.
	 */
	void getCollaborationMyProjectsItems(String sessionID, boolean forceRefresh, int row, int batchSize, AsyncCallback<MyProjectsResults> callback);

	void getDocumentViewingSettingsData(String sessionID, AsyncCallback<DocumentViewingSettingsData> callback);

	/**
	 * Returns the saved DocumentViewingSettingsData. The overview-settings save below returns Void
	 * and takes no session id.
	 */
	void saveDocumentViewingSettings(DocumentViewingSettingsData documentsOverviewSettings, String queueuID, String sessionID, AsyncCallback<DocumentViewingSettingsData> callback);

	void saveDocumentsOverviewSettings(DocumentsOverviewSettingsData documentsOverviewSettings, String queueuID, AsyncCallback<Void> callback);

	void sendReferenz(String docId, boolean withSubject, int cubeObject, String tabSession, String cubeSessionId, Map<String, String> consoleUrlParameters, AsyncCallback<SendAsReferenceTrasferObject> callback);

	/**
	 * A list of queries goes in and a list of SendAsReferenceTrasferObject comes back.
	 */
	void retrieveSharableObjectReferences(List<ObjectsReferenceQueryTransferObject> queries, boolean withSubject, String tabSession, String cubeSessionId, AsyncCallback<List<SendAsReferenceTrasferObject>> callback);

	void retrieveCustomTab(String sessionID, String tabKey, AsyncCallback<CustomTab> callback);

	/**
	 * Sends a CustomTab with its key and receives a String. retrieveCustomTab takes the key and
	 * delivers a CustomTab.
	 */
	void addCustomTabToCache(String sessionID, String tabKey, CustomTab customTab, AsyncCallback<String> callback);
}

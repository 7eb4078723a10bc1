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
	void tempStoreMask(Map<String, String> mask, boolean skipValidation, String sessionID, String tabID, AsyncCallback<Void> callback);

	void saveQuickAccessToolbar(QuickAccessToolbarSaveObject quickAccessToolbar, String sessionID, AsyncCallback<Integer> callback);

	void getRatingsInformationTransferObjects(SmartGridElement listModel, int lfd, String sessionID, String tabID, String sRatingViaValue, AsyncCallback<InformationTransferObjects> callback);

	void getInformationTransferObjects(List<SmartGridElement> elements, int startRow, String sessionID, String tabID, AsyncCallback<InformationTransferObjects> callback);

	void getInformationTransferObjectForTreeItem(String sessionID, String tabID, String informationObjectID, ICubeRibbonElement.CubeMenuElementLocation cubeMenuElementLocation, AsyncCallback<InformationTransferObject> callback);

	void getRolesAssignedToUser(String sessionID, String userID, AsyncCallback<List<OrganizationalElement>> callback);

	void getScriptingActionView(String sessionID, String tabID, AsyncCallback<ScriptingActionView> callback);

	void getDisplayText(List<SmartGridElement> listModels, String sessionID, String tabID, AsyncCallback<Map<String, String>> callback);

	void getFilterValues(int columnIndex, String sessionID, String tabID, AsyncCallback<FilterValuesObject> callback);

	void executeBasicCommand(Map<String, String> mask, String sessionID, AsyncCallback<ScriptingActionView> callback);

	void updateLayoutObject(String sessionID, String tabID, Map<String, Boolean> checkedElements, Map<String, String> widthHeightMap, AsyncCallback<Void> callback);

	void updateLayoutObject(String sessionID, String tabID, String columnID, String columnFilter, AsyncCallback<Void> callback);

	void saveLayout(LayoutObject layout, String sessionID, String tabID, AsyncCallback<Void> callback);

	void deleteLayout(LayoutObject layout, String sessionID, String tabID, AsyncCallback<Void> callback);

	void loadWikiNavigation(String sessionID, AsyncCallback<Void> callback);

	void updateUserPreferences(ClientUserPreferences userPreferences, String sessionID, AsyncCallback<PreferenceUpdateReturnObject> callback);

	void updateOneUserPreference(String key, String value, String sessionID, AsyncCallback<Void> callback);

	void updateClientUserPreferences(String sessionID, AsyncCallback<ClientUserPreferences> callback);

	void getUserPicturerHTML(String sessionID, String userID, String size, AsyncCallback<String> callback);

	void getDatabases(String SessionID, AsyncCallback<List<CubeDatabase>> callback);

	void getDoxisOrganizationElements(String sessionID, AsyncCallback<DoxisOrga> callback);

	void getFavoriteSuggestionNameForResultList(int lfd, String sessionID, String tabID, AsyncCallback<ClientFavorite> callback);

	void addInformationObject2Favorites(String SessionID, String tabID, CrossVector<String> bITDList, CrossVector<String> favoriteNameList, int favoriteMode, AsyncCallback<CrossVector<ClientFavorite>> callback);

	void deleteFavoriteById(String sessionID, String tabID, int index, AsyncCallback<Void> callback);

	void changeFavoriteAutostartState(ClientFavorite clientFavorite, String SessionID, AsyncCallback<ClientFavorite> callback);

	void deleteFavorite(ClientFavorite clientFavorite, String SessionID, AsyncCallback<Void> callback);

	void deleteFavorites(List<String> clientFavoriteIDs, String sessionID, AsyncCallback<Void> callback);

	void renameFavoriteById(String favoriteId, String newName, String sessionID, int mode, AsyncCallback<Void> callback);

	void renameFavorite(ClientFavorite favorite, String newName, AsyncCallback<Void> callback);

	void getLatestStateOfFavorite(ClientFavorite clientFavorite, String SessionID, AsyncCallback<ClientFavorite> callback);

	void updateFavoritePreference(ClientFavorite clientFavorite, String SessionID, AsyncCallback<ClientFavorite> callback);

	void getMRUList(String SessionID, AsyncCallback<RecentlyUsedList> callback);

	void clearTabSessionObjects(String sessionID, List<String> tabIDs, AsyncCallback<Void> callback);

	void clearTabSessionObject(String sessionID, String tabID, AsyncCallback<Void> callback);

	void getAboutDialogInfos(String sessionID, AsyncCallback<AboutDialogInfos> callback);

	void getClientFavoritesAutostart(String sessionID, AsyncCallback<List<ClientFavorite>> callback);

	void getClientFavorites(String sessionID, AsyncCallback<CrossVector<ClientFavorite>> callback);

	void isGITInitialized(String SessionID, AsyncCallback<Boolean> callback);

	void isCollaborationMyProjectsAlreadyExist(String sessionID, AsyncCallback<Boolean> callback);

	void checkNavigationIconRightsAndScripts(String sessionID, AsyncCallback<NavigationIconCheckResult> callback);

	void updateDialogUsingJS(String sessionID, String tabID, Map<String, String> mask, CubeMask scriptLanguage, AsyncCallback<ScriptingActionObject> callback);

	void executeButtonAction(ExecuteButtonActionTransferObject executeButtonActionTransferObject, String tabID, String script, AsyncCallback<ScriptingActionView> callback);

	void executeShareObject(String sessionID, String tabID, int objectType, String userOrGroup, String message, boolean executeAsLink, List<String> executionUserOrGroupIdentifieds, List<String> executionObjectdata, AsyncCallback<ScriptingActionObject> callback);

	void getTemporarySharingDialogView(String sessionID, String tabID, int objectType, String informationObjectID, String queryReference, AsyncCallback<ClientTemporarySharingDialogView> callback);

	void getQuickSearchClientDefinition(String sessionID, String tabID, AsyncCallback<QuickSearchClientDefinition> callback);

	void getSettingsObject(String sessionID, AsyncCallback<SettingsObject> callback);

	void getSettingsView(String sessionID, String tabID, String settingsID, AsyncCallback<SettingsView> callback);

	void getCalendarLocale(String sessionID, AsyncCallback<ICalendarLocale> callback);

	void initializeInviteUserView(String sessionID, String tabID, String userID, String logonName, int actionType, AsyncCallback<ClientInviteDialogData> callback);

	void logThrowable(LogLevel logLevel, String throwableMessage, String throwableName, StackTraceElement[] stackTraceElement, String sourceClass, AsyncCallback<Void> callback);

	void logMessageEncrypted(String sessionID, LogLevel logLevel, String throwableMessage, String throwableName, StackTraceElement[] stackTraceElement, String sourceClass, AsyncCallback<Void> callback);

	void getInformationObject(String sessionID, String informationObjectID, AsyncCallback<InformationObject> callback);

	void getException(String sessionID, String exceptionName, AsyncCallback<RPCException> callback);

	void getAggregationInformation(String sessionID, String tabID, AsyncCallback<AggregationClientObject> callback);

	void resetAggregation(String sessionID, String tabID, AsyncCallback<Void> callback);

	void setAuditTrailSearchInformation(String sessionID, String tabID, AuditTrailSearchClientObject aTobject, AsyncCallback<Void> callback);

	void getAuditTrailSearchInformation(String sessionID, String tabID, AsyncCallback<AuditTrailSearchClientObject> callback);

	void getCachedAuditTrailSearchInformation(String sessionID, String tabID, AsyncCallback<AuditTrailSearchClientObject> callback);

	void searchQuickSearchResults(String sessionID, String tabID, String moduleShortCut, SettingsView ratingsView, String queryReference, String executionFlag, AsyncCallback<SettingsView> callback);

	void preDeleteInformationObjects(String sessionID, String tabID, String moduleShortCut, List<String> tabIDs, String queryName, ICubeRibbonElement.CubeMenuElementLocation cubeMenuElementLocation, CubeDeleteOperationType sourceClass, AsyncCallback<DeleteInformationObjectsView> callback);

	void executeControlValueChanged(ScriptingActionObject scriptingActionObject, SettingsView settingsView, String sessionID, String tabID, ControlValueChangedHandler.ExecuteLevel fieldID, AsyncCallback<ScriptingActionObject> callback);

	void getInformationObjectProperties(String sessionID, String tabID, String informationObjectID, int queryName, AsyncCallback<InformationObjectPropertiesView> callback);

	void addResultList2Favorites(ClientFavorite clientFavorite, String SessionID, AsyncCallback<ClientFavorite> callback);

	void ifInformationObjectsAlreadyExistsAsFavorite(CrossVector<String> informationObjectIDS, String sessionID, boolean autoStart,int listID,String listReference, AsyncCallback<CrossVector<String>> callback);

	void ifResultListAlreadyExistsAsFavorite(int lfd, String sessionID, String tabID, AsyncCallback<String> callback);

	void getPostLoadSmartGridState(String sessionID, String tabID, AsyncCallback<CubeSmartGridState> callback);

	void getCrossReferencedList(String sessionID, int queryName, String moduleShortCut, String queryReference, String executionFlag, Boolean alloowSequentialResultsLoading, AsyncCallback<CrossReferencedList> callback);

	void updateGlobalQuickSearchShortcutSelection(String sessionID, String tabID, String fieldValue, AsyncCallback<Void> callback);

	void getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest viewRequest, String sessionID, AsyncCallback<SelectFilingEnvironmentViewResponse> callback);

	void getSelectFilingEnvironmentDialogViewForRelatedDocument(SelectFilingEnvironmentViewRequest viewRequest, String sessionID, AsyncCallback<SelectFilingEnvironmentViewResponse> callback);

	void storeAggregationCellSelection(String sessionID, String tabID, Set<String> selectedCells, AsyncCallback<Void> callback);

	void initCollaboration(String sessionID, AsyncCallback<CollaborationInitializationParameters> callback);

	void getFavoriteSuggestionNameForInformationObject(String sessionID, String tabID, String mainBITDObject, int lfd, AsyncCallback<CrossVector<String>> callback);

	void validateQSstring(String sessionID, String tabID, String queryString, String moduleShortCut, AsyncCallback<Errors> callback);

	void getFilterRuleTypeRights(String sessionID, String globalVariableValue, AsyncCallback<FilterRuleTypeRights> callback);

	void getFilterRuleTypes(String sessionID, AsyncCallback<List<ClientFilterRuleType>> callback);

	void getFilterRuleDialogView(ClientFilterRule rule, boolean isNew, String sessionID, String tabID, String queryReference, AsyncCallback<ClientFilterRuleDialogView> callback);

	void saveFilterRule(ClientFilterRuleDialogView filterRule, String sessionID, String tabID, String queryReference, AsyncCallback<ClientFilterRuleSaveReturnObject> callback);

	void getNewClientFilterRuleWithInformationObjectDescriptors(String sessionID, String tabID, String queryReference, String informationObjectID, AsyncCallback<ClientFilterRule> callback);

	void getPossibleFilterRules(String sessionID, String tabID, String queryName, String moduleShortCut, AsyncCallback<PossibleFilterRulesObject> callback);

	void saveFilterRuleTypes(Map<ClientFilterRule, ClientFilterRuleDialogView> viewMap, String sessionID, String databaseID, String id, AsyncCallback<Void> callback);

	void updateResultlistSelectedAlternativeResultDlgInDatabaseAndResetGrid(String sessionID, String tabID, AlternativeResultDlg selectedView, AsyncCallback<Void> callback);

	void updateTabTitle(String sessionID, String tabID, String title, AsyncCallback<String> callback);

	void getSuccesfulUnsuccessfulLoginInfo(String sessionID, AsyncCallback<UserLoginInfo> callback);

	void getFavoriteNameById(String sessionID, String tabID, int index, AsyncCallback<String> callback);

	void getCurrentLoginReturnForRestart(String sessionID, AsyncCallback<LoginReturnObject> callback);

	void copyUserByTemplate(InviteUserTransferObject user, String orgTemplateID, String newLName, int spawn, AsyncCallback<CollaborationInviteSubmitResult> callback);

	void fillCollaborationMyProjectsTransferObject(String viewID, String sessionID, AsyncCallback<MyProjectsTransferObject> callback);

	void saveCollaborationMyProjects(MyProjectsTransferObject myProjectsTransfeObject, String sessionID, AsyncCallback<MyProjectsTransferObject> callback);

	void getCollaborationMyProjectsItems(String sessionID, boolean showArchived, int lowerBounds, int upperBounds, AsyncCallback<MyProjectsResults> callback);

	void getDocumentViewingSettingsData(String sessionID, AsyncCallback<DocumentViewingSettingsData> callback);

	void saveDocumentViewingSettings(DocumentViewingSettingsData documentsOverviewSettings, String queueuID, String sessionID, AsyncCallback<DocumentViewingSettingsData> callback);

	void saveDocumentsOverviewSettings(DocumentsOverviewSettingsData documentsOverviewSettings, String queueuID, AsyncCallback<Void> callback);

	void sendReferenz(String sessionID, boolean executeAsLink, int objectType, String mainObjectID, String emailSubjectKey, Map<String, String> mail, AsyncCallback<SendAsReferenceTrasferObject> callback);

	void retrieveSharableObjectReferences(List<ObjectsReferenceQueryTransferObject> queries, boolean isAutostart, String sessionID, String dashboardTabSessionID, AsyncCallback<List<SendAsReferenceTrasferObject>> callback);

	void retrieveCustomTab(String sessionID, String definitionID, AsyncCallback<CustomTab> callback);

	void addCustomTabToCache(String definitionID, String sessionID, CustomTab customTab, AsyncCallback<String> callback);
}

package com.sytavia.cube.client.dms;

import com.google.gwt.user.client.rpc.RemoteService;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoritePreferences;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.common.mail.SendListAsReferenceTransferObject;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.dms.checkout.KeyChangeCheckinObject;
import com.sytavia.cube.client.dms.classchange.DocClassChangeSubmitResponse;
import com.sytavia.cube.client.dms.document.DocComponentView;
import com.sytavia.cube.client.dms.document.DocumentDisplay;
import com.sytavia.cube.client.dms.document.editcontent.EditContentObject;
import com.sytavia.cube.client.dms.export.transfer.ExportView;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.dms.objects.PartDocument;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.htmlControls.categoryTree.CategoryTreeNode;
import com.sytavia.cube.client.htmlControls.dbrs.DBRSTransferObject;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutDocumentsCallbackObject;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.ChangeDescriptorView;
import com.sytavia.cube.client.objects.CubeMaskState;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.KeyChangeObject;
import com.sytavia.cube.client.objects.KeyChangeView;
import com.sytavia.cube.client.objects.MappedSearchView;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.client.objects.RetentionManagementView;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentInformation;
import com.sytavia.cube.client.ui.guiObjects.folder.FolderInformation;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.workitem.WorkItemActionState;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;

import java.util.List;
import java.util.Map;

/**
 * GWT RPC service contract. Every method here needs a twin in the matching async interface, with
 * the same parameters plus a trailing AsyncCallback, so any signature change must be made in both.
 * All parameter and return types must be GWT-serializable. RPCException is the declared checked
 * exception that reaches the client's onFailure.
 */
public interface DMSService extends RemoteService{
    
    
    /**
     * Returns the settings used for searching.
     * 
     * @param pSubSession The session id.
     * @param pMaskSessionName The tab session name.
     * @return The SettingsView used for searching or null.
     */
    public SettingsView getSettingsView (String pSubSession, String pMaskSessionName) throws RPCException;

    /**
     * Returns the ChangeDescriptorView (list of pairs Keys and possible values depend on the object state)
     * 
     * @param pActionsInfos Alle Objekte deren Status geändert werden soll.
     * @param pSessionName The session id.
     * @param pTabIDString The tab session name.
     * @param pMultiMask Ob, fuer alle Elemente der Listen die Aenderungen beim Aendern der Objekte gefordert sind.
     * @throws RPCException
     */
    public ChangeDescriptorView getSingleKeyChangeView (String pResultListId, String pKey, String pSessionName, String pDescriptorId, CrossVector<String> pActionsInfos, String pTabIDString, CrossVector<String> pIDs, boolean pMultiMask, CrossVector<String> pDescriptors) throws RPCException;
    
    /**
     * Update the ChangeDescriptorView with a new key value
     * 
     * @param webSessionID The session id.
     * @param tabID The tab session name.
     * @param descriptorID The id of the descriptor to change.
     * @param propertyValues The new key values.
     * @param documentIDs The ids of the objects to change.
     * @throws RPCException
     */
    public ChangeDescriptorView updateSingleKey(String webSessionID, String tabID, String descriptorID, Map<String, String> propertyValues, CrossVector<String> documentIDs) throws RPCException;

    /**
     * Returns the KeyChangeView (list of list of pairs Keys).
     * 
     * @param keyChangeObject The KeyChange object.
     * @param maskKey The tab session name.
     * @throws RPCException
     */
    public KeyChangeView getKeyChangeView (KeyChangeObject keyChangeObject,String sessionId, String maskKey) throws RPCException;

    /**
     * Update the KeyChangeView with new values
     * 
     * @param propertyValues The new values.
     * @param webSessionID The session id.
     * @param maskID The tab session name.
     * @param tabID The tab session name.
     * @throws RPCException
     */
    public KeyChangeView updateKeyChange (Map<String, String> propertyValues, String webSessionID,String maskID, String tabID, boolean isHtml5Viewer) throws RPCException;
    
    
    /**
     * Returns a SearchView used for showing.
     * 
     * @param object The search mask object.
     * @param sessionId The session id.
     * @param tabName The tab session name.
     * @throws RPCException 
     */
    public SearchView getSearchView (SearchMaskObject object, String sessionId, String tabName) throws RPCException;
    
    
    /**
     * Updates a SearchView used for showing.
     * 
     * @param object The search mask describing the result list.
     * @param map The request parameters to prefill the search mask with.
     * @param sessionId The session id.
     * @param tabName The tab session name.
     * @throws RPCException 
     */
    public SearchView getSearchViewWithParameters (SearchMaskObject object, Map<String, String> map, String sessionId, String tabName) throws RPCException;

    /**
     * Returns a SearchView for the search mask with the given control mapping.
     */
    public SearchView getSearchViewWithMapping(int controlId, String maskTabSessionId, SearchMaskObject object, Map<String, String> map, String sessionId, String tabName) throws RPCException;
    
    /**
     * Returns a FilingView used for filing.
     * 
     * @param environment The FilingEnvironmentObject.
     * @param filingObjects The files to file.
     * @param currentProcessId The id of the process to change to.
     * @param startStepId The id of the step to start with.
     * @param createSearchMask Describes, if a search mask is created.
     * @param sessionId The session id.
     * @param tabSessionName The tab session name.
     * @throws RPCException 
     */
    public FilingView getFilingView (FilingEnvironmentObject environment, CrossVector<String> filingObjects, String currentProcessId, String startStepId, boolean createSearchMask, String sessionId, String tabSessionName) throws RPCException;

    /**
     * Files the given FilingView.
     * 
     * @param pFilingView The filingView.
     * @param pWebSesID The session id.
     * @param pArchiveID The tab session name.
     * @throws RPCException 
     */
    public FilingView file(FilingView pFilingView, String pWebSesID, String pArchiveID) throws RPCException;

    /**
     * Unlocks a WikiPage associated with the objectId
     * 
     * @param objectId The objectId of the Wikipage
     * @param webSessionID The session id.
     * @throws RPCException 
     */
    public void unlockWikiPage(String objectId, String webSessionID) throws RPCException;

    /**
     * Executes the selected PI action.
     * 
     * @param filingView The filingView.
     * @param workItemActionState The {@link WorkItemActionState}.
     * @param webSessionId The session id.
     * @param tabSessionId The tab session name.
     * @throws RPCException 
     */
    public WorkItemActionState executePIActionInFiling(FilingView filingView, WorkItemActionState workItemActionState, String webSessionId, String tabSessionId) throws RPCException;
    
    
    /**
     * Appends additional documents to a filing pi.
     * 
     * @param filingView The filingView.
     * @param documentIds A list of document guids to append.
     * @param sessionId The session id.
     * @param processCacheObjectKey The tab session name.
     */
    public FilingView addDocumentsToProcessInstance(FilingView filingView, List<String> documentIds, String sessionId, String processCacheObjectKey) throws RPCException;
    
    /**
     * Returns a CategoryTreeNode showing the subtree of the classification scheme.
     * 
     * @param controlId The control id.
     * @param rootId The root id.
     * @param sessionId The session id.
     * @param maskId The tab session name.
     * @throws RPCException 
     */
    public CategoryTreeNode getCategoryTreeView (String controlId, String rootId, String sessionId, String maskId) throws RPCException;
    
    
    /**
     * Saves the settings used for searching.
     * 
     * @param settingsView The settings to save.
     * @param webSessionID The session id.
     * @param maskID The tab session name.
     * @throws RPCException 
     */
    public SettingsView updateSearchSettings(String webSessionID, String maskID, SettingsView settingsView) throws RPCException;

    
    
    /**
     * Removes the check-in component stored under nameOfComponent from the server-side state kept
     * for sessionId. The component is looked up by name, so the name must match the one it was
     * stored under.
     */
    public void removeCheckInComponentFromSession (String checkInCompId, String cubeSession) throws RPCException;
    
    /**
     * Returns a SearchView used for showing.
     * 
     * @param clientFavorite The ClientFavorite describing the result list.
     * @param cubeSession The session id.
     * @param tabSessionName The tab session name.
     * @throws RPCException 
     */
    public SearchView search(ClientFavorite clientFavorite, String cubeSession, String tabSessionName) throws RPCException;
    
    
    /**
     * Redo the query of the given Result-ArrayList ID
     * 
     * @throws RPCException 
     */
    public void refreshResultList(String cubeSessionID, String tabSessionName, int type) throws RPCException;
    
    
    
    /**
     * Executes the OnCheckInAction within the editContent - DialogInterface
     * 
     * @throws RPCException 
     */
    public ScriptingActionView onCheckedInAction(String pSessionGuid, String pWebSessionId, String pTabSessionName) throws RPCException;    
    
    /**
     * Returns a SearchView used for showing data published by a searchMask 
     * like the search from favorites or http-request.
     * 
     * @param settings The UserSettings describing the result list.
     * @param maskeControls The values of the controls used as searchfields by the searchmask.
     * @param sessionKey The session id.
     * @param tabSessionKey The tab session name.
     * @throws RPCException 
     */
    public SearchView search(SettingsView settings, Map<String, String> maskeControls, String sessionKey, String tabSessionKey) throws RPCException;
    
    /**
     * Takes the same MailDialogInfos type that getMailDialogInfos returns, so a client can fill in
     * that result and send it back here. viewId is passed as an int, unlike the String viewName.
     */
    public void sendMail(CrossVector<String> documentIds, int representationId, MailDialogInfos dialogInfos, String tabSessionName, String sessionKey) throws RPCException;
    
    /**
     * mailMode is a plain int. Callers must pass a value the server recognises, because the
     * interface does not restrict it.
     */
    public MailDialogInfos getMailDialogInfos(CrossVector<String> objectIds, int representationId, String sessionId, String tabSessionName) throws RPCException;

    /**
     * Checks an object out.
     * 
     * @param id The objectId.
     * @param repno The representation number.
     * @param webSessionId the session id.
     * @param tabSessionId The tab session name.
     * @throws RPCException 
     */
    public String checkout (String id, String repno, String webSessionId, String tabSessionId) throws RPCException;

    /**
     * Executes the action preceding the checkout of an object.
     * 
     * @param docId The objectId.
     * @param webSessionId The session id.
     * @param tabSessionId The tab session name.
     * @throws RPCException 
     */
    public PreCheckOutActionResult doPreCheckOutAction(String docId, String webSessionId, String tabSessionId) throws RPCException;

    /**
     * undo the checkout of an object
     * 
     * @param documentId The objectId.
     * @param cubeSession The session id.
     * @param tabSessionName The tab session name.
     * @throws RPCException 
     */
    public String revokeCheckout (String documentId, String cubeSession, String tabSessionName) throws RPCException;
    
    /**
     * Initializes IDocument archiving
     * 
     * @param pFilingView The filing view.
     * @param pSessionName The session id.
     * @param pTabSessionName The tab session name.
     * @throws RPCException 
     */
    public String initializeIDocumentArchiving (FilingView pFilingView, String pSessionName, String pTabSessionName) throws RPCException;

    /**
     * Initializes the feeds for the archived object
     */
    public DocumentDisplay initializeFeedsOnArchive(FilingView filingView, String sessionId, String archiveId) throws RPCException;
    
    /**
     * Handles the controls for preselecetd document class
     * 
     * @param filingEnvironmentObject filingObject
     * @param sessionId The session id.
     * @param tabSessionId The tab session name.
     * @throws RPCException 
     */
    public CubeMaskState getControlsForDocumentClass(FilingEnvironmentObject filingEnvironmentObject, String sessionId, String tabSessionId) throws RPCException;
    
    /**
     * Gets the control data for preselecetd document template class
     * 
     * @param documentClassID class ID
     * @param sessionID The session id.
     * @throws RPCException 
     */
    public CubeMaskState getControlsForDocumentTemplateDocumentClass(String documentClassID, String sessionID, String tabSessionID) throws RPCException;

    /**
     * Returns the document templates available for the given class
     */
    public List<DocumentTemplate> getAvailableDocumentTemplateForClass(String sessionKey, String archiveSessionName, String classSessionName) throws RPCException;
    
   /**
    * Returns the security for the objectId.
    * 
    * @param pObjectId The objectId.
    * @param pType The objectType.
    * @param pTabSession The tab session name.
    * @param pSubSession the session id.
    */
    public SecurityObject getSecurityObject (String pObjectId, int pType, String pTabSession, boolean pSearchRetention, String pSubSession, boolean pFromCache) throws RPCException;
    
    /**
     * Returns the FilingEnvironmentObject for this sessionId
     * 
     * @param sessionId the session id.
     */
    public FilingEnvironmentObject[] getFilingEnvironments (String sessionId) throws RPCException;
    
    /**
     * Returns the SearchMask objects available for this sessionId
     * 
     * @param sessionId the session id.
     */
    public SearchMaskObject[] getSearchMasks (String sessionId) throws RPCException;

    /**
     * Updates the document viewer for the given objectId
     * 
     * @param webSessionID The session id.
     * @param tabID The tab session name.
     * @param documentDOXIS The document id.
     */
    public void updateDocumentViewer(String webSessionID, String tabID, String documentDOXIS, String locale) throws RPCException;
    
    /**
     * Returns the keys and values for the given objectIds and selected keyName
     * 
     * @param selectedObjectIDs The objectIds.
     * @param sessionID The session id.
     * @param tabID The tab session name.
     * @param descriptorID The descriptor id.
     */
    public Map<String, String> getDescriptorValue(CrossVector<String> selectedObjectIDs, String sessionID, String tabID, String descriptorID, String resultDlgID) throws RPCException;
    
    /**
     * Returns the SearchMaskObject initial data selected by id
     * 
     * @param sessionId The session id.
     * @param name The name of the search mask.
     */ 
    public SearchMaskObject getSearchMask(String sessionId, String name) throws RPCException;

    /**
     * Returns the documents or folders that changed
     * 
     * @param objectIds The ids of the objects.
     * @param versionUsage The version to use.
     * @param sessionId The session id.
     * @param tabSessionId The tab session name.
     */
    public CrossVector<DocumentCallbackObject> getOverviewDocuments(CrossVector<String> objectIds, int versionUsage, String sessionId, String overviewTabId, String tabSessionId) throws RPCException;
    
    /**
     * Returns the DocumentCallbackObject for the given objectId
     * 
     * @param documentId The objectId of the document.
     * @param versionIdentifier The version to use.
     * @param sessionId The session id.
     * @param openerTabSession The tab session name.
     */
    public DocumentCallbackObject getDocumentState(String documentId, int versionIdentifier, String sessionId, String openerTabSession) throws RPCException;
    
    /**
     * Resets the current filing data inside the users's session
     * 
     * @param cubeSession The session id.
     * @param tabSessionId The tab session name.
     */
    public void resetFiling(String cubeSession, String tabSessionId) throws RPCException;
       
    /**
     * Refresh the shown information of a grid row with the newest version of the information object the row is intended for
     * 
     * @param oldVersionDocumentId The objectId of the document.
     * @param sessionId The session id.
     * @param archiveId The tab session name.
     */
    public DocumentCallbackObject replaceGridRowWithNewestVersion(String oldVersionDocumentId, String sessionId, String archiveId) throws RPCException;
    
    /**
     * Returns an up-to-date DocumentCallbackObject for the given folderId
     * 
     * @param id The objectId of the folder.
     * @param zeroAndOneLevel True if callback has to be done for zero and one recursive level of folderId.
     * @param sessionId the session id.
     */
    public DocumentCallbackObject getFolderState(String id, boolean zeroAndOneLevel, String sessionId) throws RPCException;
         
  
    /**
     * Returns the folder information for folderId
     * 
     * @param id The objectId of the folder.
     * @param refresh
     * @param sessionId the session id.
     */
    public FolderInformation getFolderInformations(String id, boolean refresh, String sessionId) throws RPCException;
    

    /**
     * Returns the document information for a list of guids
     * 
     * @param documentIds The ids of the documents
     * @param withVersions True if the version history should be returned.
     * @param sessionId the session id.
     */
    public List<DocumentInformation> getDocumentsInformations(List<String> documentIds, boolean withVersions, String tabSessionId, String sessionId) throws RPCException;
    
    /**
     * Returns the document information for the objectId
     * 
     * @param documentId The objectId of the document.
     * @param withVersions True if the version history should be returned.
     * @param sessionId the session id.
     */
    public DocumentInformation getDocumentInformations(String documentId, boolean withVersions, String sessionId) throws RPCException;
        
    /**
     * Returns the DBRSTransferObject with the values from sfrcn-dialog
     * 
     * @param dbrsTransferObject The values from the dbrs dialog.
     * @param webSessionID The session id.
     * @param maskID The tab session name.
     */
    public DBRSTransferObject updateDBRSTransferObject(String controlName, String webSessionID, String maskID, DBRSTransferObject dbrsTransferObject) throws RPCException;
       
    /**
     * Rollsback a document given by its objectId
     * 
     * @param documentId The objectId of the document.
     * @param maskTabSession The tab session name.
     * @param documentViewerTabSession The tab session name.
     */
    public void rollbackDocument(String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession) throws RPCException;
    
    /**
     * Rollsback a information object given by its objectId from a viewer
     * 
     * @param documentId The objectId of the information object.
     * @param maskTabSession The tab session name.
     * @param documentViewerTabSession The tab session name.
     */
    public void rollbackInformationObject(String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession) throws RPCException;

    /**
     * Returns the documents where similar are to be searched.
     * 
     * @param documentIds The objectIds.
     * @param sessionId the session id.
     */
    public CrossVector<InformationObjectInfo> getDocuments(CrossVector<String> documentIds, String sessionId) throws RPCException;

    /**
     * Returns the urls to the images to be shown as the documentPreview
     * 
     * @param objectIds The guids of the documents.
     * @param sessionId The session id.
     * @param tabSessionId The tab session name.
     */
    public Map<String, String> getPicturePath(List<String> objectIds, String sessionId, String tabSessionId) throws RPCException;
    
    /**
     * Returns the SearchView for the search on similar items.
     * 
     * @param selectedIDocGuid The guid of the document.
     * @param parentTabSessionId The tab session name.
     * @param sessionId The session id.
     */
    public SearchView findSimilarDocuments(String selectedIDocGuid, String sessionId, String locale, String parentTabSessionId, boolean onlyLatest) throws RPCException;
    
    /**
     * Returns the InformationObject object for the objectId
     * 
     * @param id The objectId of the information object.
     * @param sessionId the session id.
     * @param forInitScripting Whether the state is read for the init scripting.
     * @param preventVersion Whether the newest version is not looked up.
     */
    public InformationObjectInfo getInformationObjectCurrentState(String id, String sessionId, boolean forInitScripting, boolean preventVersion) throws RPCException;
    
    /**
     * Undoes the checkout of an object.
     * 
     * @param objectID The objectId.
     * @param tabID The tab session name.
     * @param webSessionID The session id.
     */
    public void undocheckout( String objectID, String webSessionID, String tabID) throws RPCException;
   
    
    /**
     * Publishes the working versions of the selected items
     *
     * @param ids The CrossVector of selected items.
     * @param cubeSessionID The session id.
     * @param tabSessionID The tab session name.
     * @throws RPCException 
     */
    public ScriptingActionView 	publishWorkingVersions(CrossVector<String> ids, String cubeSessionID, String tabSessionID, boolean callScripting) throws RPCException;

    
    /**
     * mutability is a raw int and is applied to every id in objectIds. An empty list gives the
     * call nothing to act on.
     */
    public void changeMutability(List<String> documentIds, int newMutability, String sessionId, String tabSessionId, String viewerTabSessionId) throws RPCException;
    
    /**
     * The flags are independent booleans. hold picks which hold state is applied, and
     * recursiveDescent and unsetIndex are passed along as given. The result reports back through a
     * RetentionManagementView, as the delete and restore calls also do.
     */
    public RetentionManagementView changeRetentionHoldState(CrossVector<String> collectionItems, boolean checkOutItems, boolean checkForSameHoldStats, boolean uncheckOutItems, String webSessionId, String tabSessionId)throws RPCException;
    
    /**
     * Unlike deleteInformationObjectsPhysically, this takes no recursiveDescent flag.
     * CubeDeleteOperationType selects the kind of operation for the whole batch in cv.
     */
    public RetentionManagementView deleteInformationObjectsLogically(final CrossVector<String> collectionItems, boolean checkOutHoldStatus, final String webSessionId, final String tabSessionId, CubeDeleteOperationType deleteOperationType, String deleteThesId) throws RPCException;
    
    /**
     * Same parameters as the logical delete plus recursiveDescent. Keep both methods aligned with
     * their async twins, since they differ by only one boolean.
     */
    public RetentionManagementView deleteInformationObjectsPhysically(final CrossVector<String> collectionItems, boolean checkOutHoldStatus, boolean checkForSameHoldStats, final String webSessionId, final String tabSessionId, CubeDeleteOperationType deleteOperationType, String deleteThesId) throws RPCException;
    
    /**
     * Despite its singular name, objectId is a CrossVector, so several ids can be restored in one
     * call.
     */
    public RetentionManagementView restoreDocument(CrossVector<String> ids, boolean overwrite, final String cubeSessionID, final String tabSessionName)throws RPCException;

    
    /**
     * Creates a viewer ticket for changing the document display.
     * 
     * @param tabSession The tab session name.
     * @param webSessionId The session id.
     * @param id The document id.
     */
    public String createViewerTicketForChangeDocDisplay(String tabSession, String webSessionId, String id, Map<String, String[]> map, String searchTabId) throws RPCException;

    /**
     * Returns the controls for the preview of search masks
     * 
     * @param tabSessionId The tab session name.
     * @param oldMaskId The tab session name.
     * @param newMaskId The tab session name.
     */
    public ControlsTransferObject getMaskControlsForPreview(String tabSessionId, String oldMaskId, String newMaskId, String sessionId, String objectId) throws RPCException;

    /**
     * Returns a control's connected descriptors
     * 
     * @param informationObjectId The id of the information object.
     * @param sessionKey The session id.
     * @param sourceTabSessionKey The tab session name.
     */
    public ControlsTransferObject getValuesForMaskControls(String informationObjectId, int sourceControlId, String sessionKey, String sourceTabSessionKey, String resultTabSessionKey) throws RPCException;

    /**
     * Returns a control's connected descriptors as reset defaults
     * 
     * @param sessionKey The session id.
     * @param sourceTabSessionKey The tab session name.
     */
    public ControlsTransferObject getResetValuesForMaskControls(int sourceControlId, String sessionKey, String sourceTabSessionKey, String currentContentGroup) throws RPCException;

    /**
     * Returns whether the document is dirty.
     * 
     * @param pDocGuid The objectId.
     * @param pUploadInfoHashtableKey The tab session name.
     * @param pTabSessionName The tab session name.
     */
    public boolean isDocumentDirty(String pDocGuid, String pUploadInfoHashtableKey, String pTabSessionName, String pOverviewTabSessionName, String pSessionName) throws RPCException;
    
    /**
     * Returns a document components which are necessary to load a viewer.
     */
    public DocComponentView getDocComponentView(List<String> objectIDs, String openerTabID, String sessionID, String documentOverviewTabID, String locale, boolean useCache, String viewerType) throws RPCException;
    
    /**
     * Returns a document components view which are necessary to load a viewer given by task.
     */
    public String getDocComponentViewFromTask(String processID, String viewName, String sessionID, String taskID) throws RPCException;
    
    /**
     * The final modifiers on interface parameters are not part of the signature. They do not bind
     * implementations or the async twin.
     */
    public DocumentDisplay getDocumentDisplay(final String objectId, final String openerTabSession, final String viewerType, final String tabSessionName, String sessionId) throws RPCException;

    /**
     * Returns the part document for the given internal id.
     */
    public PartDocument getPartDocumentForInternalId(String partDocumentId, int representationIndex, String documentGlobalObjectName, String sessionId, String locale, String userId) throws RPCException;
    
    /**
     * Returns a document class change.
     */
    public DocClassChangeSubmitResponse getDocClassChangeSubmitData(String objectID, String selectedNodeID, String sessionID, String tabID, boolean workflow) throws RPCException;
    
    /**
     * Returns a TreeContainer which are necessary which are initially set.
     */
    public TreeContainer getDocClassChangeInitData(String objectID, String sessionID, String tabID, boolean workflow) throws RPCException;
    
    /**
     * Set the initially selected document class for a class change dialog
     */
    public void setSelectedDocumentClass(String sessionKey, String archiveSessionId, String classSessionName, String viewerSessionName) throws RPCException;
    
    /**
     * Sends the search result list as {@link Reference}s to other cube people.
     */
    public SendListAsReferenceTransferObject sendResultListAsReference(final Map<String, String> maskValues, final String maskSessionId, final String sessionKey, final Map<String, String> resultValues) throws RPCException;
    
    
    /**
     * Toggle isActual property of an informationobject. 
     */
    public void markAsActualVersion(final CrossVector<String> pDocIDs, final String pSessionName) throws RPCException;

    /**
     * Search in Cube from an URL string. 
     */
    public SearchView getSearchWithURLView(Map<String, String> map, String sessionId, String tabSessionName) throws RPCException;

	/**
	 * Has no public modifier, but interface methods are public anyway. It identifies the caller by
	 * valueField alongside sessionId and returns a LoginReturnObject.
	 */
	LoginReturnObject changeRole(String role, String webSessionId) throws RPCException;

	/**
	 * Takes only valueField and no sessionId, unlike most methods here.
	 */
	RoleChangeResult getRoles(String sessionId) throws RPCException;

	/**
	 * Takes the confirmation value as well as the new password. changePassWords takes no
	 * confirmation, so matching the two entries is this call's job.
	 */
	PassWordChangeResult validatePassWords(String oldPassword,
			String newPassword, String confirmPassword, String sessionId)
            throws RPCException;
	
	/**
	 * Takes only the old and new password, with no confirmation parameter. Any comparison with a
	 * confirmation value has to happen before this call.
	 */
	PassWordChangeResult changePassWords(String oldPassWord,
			String newPassWord, String sessionKey)
            throws RPCException;
	
	/**
	 * zoomLevel and zoomLevelCount are passed as separate ints. refresh is a plain flag passed
	 * with the request.
	 */
	public ExportView getExportDocuments(final List<String> documentIds, final String tabSessionName, final String sessionId, final String folderResultCtrlId, final int selectedRepresentation, final int exportType, final boolean forceRepresentation) throws RPCException;

	/**
	 * Returns the Boolean wrapper rather than boolean, so a null can reach the client. Callers
	 * should not unbox it without a check.
	 */
	public Boolean isDocumentTemplateUpToDateForFiling(final Map<String, String> pControlsInfos, final DocumentTemplate pDocTemplate, final String pFilingEnvironmentId, final String pMaskGuid, final String pSessionName, final String pViewerSessionKey) throws RPCException;
	
	/**
	 * The result map is keyed by Integer. Over GWT RPC the keys arrive boxed, so lookups must use
	 * Integer keys.
	 */
	public Map<Integer, String> loadTimeFilterSettings(final String sessionId, final String dialogId) throws RPCException;
	
    /**
     * Returns the settings used for searching on client site.
     * 
     * @param sessionId The session id.
     * @param viewId The tab session name.
     * @return The SettingsView used for searching or null.
     */
    public SettingsView getDatesForActiveTimeFilter(String sessionId, String viewId, SettingsView preferences) throws RPCException;
    
    /**
     * Overload of the SettingsView variant, chosen by the static type of timeObj. Both overloads
     * must exist in the async interface, and a null argument there needs a cast to pick one.
     */
    public ClientFavoritePreferences getDatesForActiveTimeFilter(String sessionId, String favoriteId, ClientFavoritePreferences preferences) throws RPCException;
    
    /**
     * Reinitializes the search results (_resultnumbers).
     * 
     * @param webSessionId The session id.
     * @param maskId The tab session name.
     * @throws RPCException 
     */
    public void deleteSearchSettings(String webSessionId, String maskId) throws RPCException;

	/**
	 * contentId and an EditContentObject are sent together, and an EditContentObject comes back.
	 * The returned instance is a deserialized copy, not the object the client passed in.
	 */
	EditContentObject getEditContentObject(String sessionId, EditContentObject object) throws RPCException;;
	
	/**
	 * Returns an EditContentObject, so the client should use the returned instance after
	 * submitting.
	 */
	EditContentObject submitEditContent(final String sessionKey, final EditContentObject editContentObject) throws RPCException;

	/**
	 * Deletes each link id in linkIds. An empty vector leaves nothing to delete.
	 */
	void deleteLinks(String webSessionId, String tabSession, String sourceInformationObjectId, CrossVector<String> linkIds) throws RPCException;
	
	public SaveReturnObject saveInformationObject(String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession) throws RPCException;
    
    /**
     * selectedNode is a TreeNode sent across RPC, so it must be serializable together with
     * whatever it references.
     */
    public TreeContainer getClassificationSchemeTreeContainer(String controlId, TreeNode requestedNode, String sessionId, String tabSessionId, String insertedValue) throws RPCException;
    
    /**
     * Returns one TreeContainer per match, as a list.
     */
    public List<TreeContainer> getClassificationSchemeTreeContainer4SearchCode(String controlId, List<String> searchCodes, String sessionId, String tabSessionId, String insertedValue) throws RPCException;
    
    /**
     * Overloaded below by a variant that adds an options map. Both must stay in the async
     * interface.
     */
    public TreeContainer getClassificationSchemeView(String controlId, String insertedValue, String sessionId, String tabSessionId) throws RPCException;

    public CheckedOutDocumentsCallbackObject getCheckedOutDocuments(String sessionId) throws RPCException;

    /**
     * append is passed as a plain flag with the request.
     */
    public AdditionalElements getFeedEntries(final String documentId, final String parentTabSession, final String tabSession, String sessionId, boolean activateLiveFeed) throws RPCException;
    public String getImagingServiceVersion(final String sessionId) throws RPCException;
    public List<ObjectCategory> getObjectCategories(final String sessionId) throws RPCException;
	
    /**
     * feedSettings is sent whole as an AdditionalElements for the object given by objectGuid.
     */
    public void saveUserFeedSettings(final String documentId, final AdditionalElements additionalElements, final String tabSessionId, final String sessionId) throws RPCException;


	/**
	 * Takes no sessionId. properties maps each name to a String array, so one name can carry
	 * several values.
	 */
	public ScriptingActionView executeEditContent(final String webSessionId, final EditContentObject checkinObject, final Map<String, String[]> map) throws RPCException;

	/**
	 * Returns a single String, not a structured object.
	 */
	public String getCategoryTreeDisplayValues(final String controlId, final String dataValue, final String sessionId, final String maskId) throws RPCException;

	/**
	 * Overload of getClassificationSchemeView(String, String, String, String), told apart by the
	 * Map parameter. The abstract modifier adds nothing, since interface methods are abstract
	 * already.
	 */
	public abstract TreeContainer getClassificationSchemeView(String controlId, String insertedValue,
			 Map<String, Boolean> checkedStatesMap, 
			String sessionId, String tabSessionId)
			throws RPCException;

	/**
	 * Returns void, so the outcome reaches the client only by normal completion or an
	 * RPCException.
	 */
	public abstract void checkABACRights(String documentId,
			 String sessionId, String tabSessionId, DragItemType dragItemType) throws RPCException;

	/**
	 * mode is a raw int, like the modes on the other methods here.
	 */
	public boolean isRatingDirty(String pRatingGuid, int pRatingType, String pParentTabSession, String pTabSession, String pSessionName) throws RPCException;
	/**
	 * controlsMap is sent as a String-to-String map together with searchMaskId.
	 */
	public abstract ControlsTransferObject updateServerControls(Map<String, String> propertyValues, String componentID,
			 String sessionId, String webSessionID) throws RPCException;


	/**
	 * Returns a long. GWT emulates long on the client, so counts above the 32-bit range arrive
	 * intact.
	 */
	public abstract long getTotalHitCount(ClientFavorite clientFavorite, String cubeSessionId, String tabSessionName) throws RPCException;

	/**
	 * xseriesToDelete is sent as a String alongside the request for ratings.
	 */
	public abstract RatingsResponseObject getRatings(String objectId, String parentTabSession, String tabSession, String sessionId, String numberOfResult) throws RPCException;
	/**
	 * Same shape as getFeedEntries, with an append flag.
	 */
	public abstract AdditionalElements getComments(final String documentId, String parentTabSession, String tabSession, String sessionId, boolean activateLiveFeed) throws RPCException;;
	public abstract InformationTransferObject updateInformationtransferObject(final String itemId, String tabSessionId, String sessionId) throws RPCException;
	public abstract InformationObjectContentLink getContentLinkDialogInformation(final String sessionId, String archiveId, String contentLinkType) throws RPCException;
	public abstract InformationObjectContentLink validateContentLinkInput(String sessionId, final String archiveId, String contentLinkType, String contentLink) throws RPCException;
	/**
	 * Takes userId, mySessionId and myLocale rather than the usual viewName and sessionId names.
	 * mapId is an int.
	 */
	public abstract MappedSearchView searchFromControlMapping(final int sourceControlId, final Map<String, String> values, String sessionKey, String sourceTabSessionKey, String sessionName) throws RPCException;
	/**
	 * Returns the CommentItem, so the client should keep the returned instance.
	 */
	public abstract CommentItem updateComment(final String objectID, final String parentTabID, String tabID, final String webSessionID, String commentID) throws RPCException;
	/**
	 * Passes a CommentItem in and gets one back. The returned object is a serialized copy,
	 * distinct from the argument.
	 */
	public abstract CommentItem tempSaveComment(final String documentId, final String parentTabSession, String tabSession, final String sessionId, final CommentItem item) throws RPCException;
	/**
	 * Like tempSaveComment, it returns a fresh deserialized RatingItem.
	 */
	public abstract RatingItem tempSaveRating(final String objectID, String parentTabID, final String tabID, final String webSessionID, final RatingItem ratingItem) throws RPCException;
	public abstract RatingItem tempDeleteRating(final String documentId, final String ratingGuid, String parentTabSession, final String tabSession, String sessionKey) throws RPCException;

    /**
     * isInformationObjectList is passed as a plain flag with the request.
     */
    CheckedOutDocument getLatestCheckedOutState(String sessionId, String tabSession, String objectId, boolean writeOperation) throws RPCException;
	CheckOutState getCheckOutState(final String id, String sessionId) throws RPCException;
	/**
	 * Each check-in-with-key-change step passes a KeyChangeCheckinObject in and returns one.
	 * Clients should carry the returned instance into the next step rather than reuse the one they
	 * sent.
	 */
	KeyChangeCheckinObject checkinDocumentWithKeyChange(KeyChangeCheckinObject checkinObj, String sessionId) throws RPCException;
	KeyChangeCheckinObject getKeyChangeCheckinObject(String documentGlobalObjectName, String sessionId) throws RPCException;
	KeyChangeCheckinObject cancleCheckinWithKeyChange(KeyChangeCheckinObject checkinObj, String sessionId) throws RPCException;
	KeyChangeCheckinObject updateKeyChangeCheckinMask(KeyChangeCheckinObject checkinObj, String sessionId) throws RPCException;
	/**
	 * Follows the same in-and-out pattern as the other KeyChangeCheckinObject calls, so the
	 * returned object replaces the one sent.
	 */
	KeyChangeCheckinObject undoPreparationOnCloseWithoutCancle(KeyChangeCheckinObject checkinObj, String sessionId) throws RPCException;
}

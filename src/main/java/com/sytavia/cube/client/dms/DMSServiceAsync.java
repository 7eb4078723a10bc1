/*
 * Declares the client-side asynchronous API for document management over GWT RPC: searching,
 * filing, checkout and check-in, key changes, comments, ratings, retention and deletion, mail and
 * export. Every method returns void at once and later hands its outcome to the trailing
 * AsyncCallback, whose type argument is the result type; a failed call reaches onFailure instead.
 * Most methods also take one or more string session keys, often a web session plus a tab session,
 * which are sent as given. Several families pass a transfer object in and receive one of the same
 * type back, such as the filing, key-change check-in and edit-content calls.
 */
package com.sytavia.cube.client.dms;

import com.google.gwt.user.client.rpc.AsyncCallback;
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
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;

import java.util.List;
import java.util.Map;

/**
 * GWT RPC requires every method here to match a synchronous service method of the same name and
 * parameters, with that method's return type moved into the callback, or the generated proxy
 * cannot be created.
 */
public interface DMSServiceAsync
{
	/**
	 * Takes the same controlId, sessionId and maskId as getCategoryTreeDisplayValues, plus a root
	 * id, and delivers one CategoryTreeNode rather than a list.
	 */
	void getCategoryTreeView( String controlId, String rootId, String sessionId, String maskId, AsyncCallback<CategoryTreeNode> callback );

	/**
	 * This is one of four ways to get a SearchView: this one takes only the mask object,
	 * getSearchViewWithParameters adds a value map, getSearchWithURLView uses only a map, and
	 * getSearchViewWithMapping adds a control id and the mask's tab session.
	 */
	void getSearchView( SearchMaskObject object, String sessionId, String tabName, AsyncCallback<SearchView> callback );

	/**
	 * Fetches one mask by name, while getSearchMasks delivers all of them as an array.
	 */
	void getSearchMask( String sessionId, String name, AsyncCallback<SearchMaskObject> callback );

	/**
	 * Delivers the same KeyChangeView type as getKeyChangeView, so the client can swap in the
	 * returned view after sending edited values.
	 */
	void updateKeyChange( Map<String, String> propertyValues, String webSessionID, String maskID, String tabID, boolean isHtml5Viewer, AsyncCallback<KeyChangeView> callback );

	/**
	 * The ControlsTransferObject answer is the same type that getMaskControlsForPreview,
	 * getValuesForMaskControls and getResetValuesForMaskControls deliver.
	 */
	void updateServerControls( Map<String, String> propertyValues, String componentID, String localeId, String webSessionID,
			AsyncCallback<ControlsTransferObject> callback );

	void getKeyChangeView( KeyChangeObject keyChangeObject, String sessionId, String maskKey, AsyncCallback<KeyChangeView> callback );

	/**
	 * GWT RPC copies its arguments, so any change the server makes to the filing reaches the
	 * client only through the returned FilingView, never through pFilingView itself.
	 */
	void file( FilingView pFilingView, String pWebSesID, String pArchiveID, AsyncCallback<FilingView> callback );

	void getSearchMasks( String sessionId, AsyncCallback<SearchMaskObject[]> callback );

	/**
	 * Bulk form: a CrossVector of ids in, a CrossVector of InformationObjectInfo out;
	 * getInformationObjectCurrentState gives the same type for a single id.
	 */
	void getDocuments( CrossVector<String> documentIds, String sessionId, AsyncCallback<CrossVector<InformationObjectInfo>> callback );

	/**
	 * Overloaded with the ClientFavorite search; the two differ in parameter count, so the
	 * compiler picks by arity and null arguments cause no ambiguity.
	 */
	void search( SettingsView settings, Map<String, String> maskeControls, String sessionKey, String tabSessionKey, AsyncCallback<SearchView> callback );

	/**
	 * Takes the ids as a java.util.List, while many other bulk calls here take a CrossVector, so
	 * callers may need to convert.
	 */
	void addDocumentsToProcessInstance( FilingView filingView, List<String> documentIds, String sessionId, String processCacheObjectKey,
			AsyncCallback<FilingView> callback );

	/**
	 * The updated WorkItemActionState comes back only through the callback, because the passed-in
	 * state object is copied, not shared.
	 */
	void executePIActionInFiling( FilingView filingView, WorkItemActionState workItemActionState, String webSessionId, String tabSessionId,
			AsyncCallback<WorkItemActionState> callback );

	void getSearchWithURLView( Map<String, String> map, String sessionId, String tabSessionName, AsyncCallback<SearchView> callback );

	void getSearchViewWithParameters( SearchMaskObject object, Map<String, String> map, String sessionId, String tabName,
            AsyncCallback<SearchView> callback );

	/**
	 * With a Void result, onSuccess receives null and only signals that the call completed.
	 */
	void refreshResultList( String cubeSessionID, String tabSessionName, int type, AsyncCallback<Void> callback );

	/**
	 * Unlike checkout and revokeCheckout, which deliver a String, this reports only completion or
	 * failure.
	 */
	void undocheckout( String objectID, String webSessionID, String tabID, AsyncCallback<Void> callback );

	void unlockWikiPage( String objectId, String webSessionID, AsyncCallback<Void> callback );

	/**
	 * Shares the RetentionManagementView result type with changeRetentionHoldState and both delete
	 * methods.
	 */
	void restoreDocument( CrossVector<String> ids, boolean overwrite, String cubeSessionID, String tabSessionName,
			AsyncCallback<RetentionManagementView> callback );

	/**
	 * Here the session keys come before the object ids, whereas most methods put them last; all
	 * are Strings, so a swap still compiles.
	 */
	void deleteLinks( String webSessionId, String tabSession, String sourceInformationObjectId, CrossVector<String> linkIds, AsyncCallback<Void> callback );

	/**
	 * Single-object form with no tab session; getDocumentsInformations takes a List of ids plus a
	 * tab session and delivers a List.
	 */
	void getDocumentInformations( String documentId, boolean isMultiSelect, String sessionId, AsyncCallback<DocumentInformation> callback );

	void getFolderInformations( String id, boolean isMultiSelect, String sessionId, AsyncCallback<FolderInformation> callback );

	/**
	 * The three trailing ids are all Strings, so mixing up the session, tab and viewer tab order
	 * compiles silently.
	 */
	void changeMutability( List<String> documentIds, int newMutability, String sessionId, String tabSessionId, String viewerTabSessionId,
			AsyncCallback<Void> callback );

	/**
	 * Three booleans in a row are matched by position only, so their order must be kept exactly
	 * when calling.
	 */
	void changeRetentionHoldState( CrossVector<String> collectionItems, boolean checkOutItems, boolean checkForSameHoldStats, boolean uncheckOutItems,
			String webSessionId, String tabSessionId, AsyncCallback<RetentionManagementView> callback );

	/**
	 * The two booleans sit apart, one on each side of sessionId, so check their positions when
	 * changing a call.
	 */
	void getInformationObjectCurrentState( String id, String sessionId, boolean forInitScripting, boolean preventVersion,
			AsyncCallback<InformationObjectInfo> callback );

	/**
	 * Delivers a String on success, as revokeCheckout does.
	 */
	void checkout( String id, String repno, String webSessionId, String tabSessionId, AsyncCallback<String> callback );

	void revokeCheckout( String documentId, String cubeSession, String tabSessionName, AsyncCallback<String> callback );

	/**
	 * Delivers a CubeMaskState from a whole FilingEnvironmentObject, while
	 * getControlsForDocumentTemplateDocumentClass needs only a document class id.
	 */
	void getControlsForDocumentClass( FilingEnvironmentObject filingEnvironmentObject, String sessionId, String tabSessionId,
			AsyncCallback<CubeMaskState> callback );

	void getCheckOutState( String id, String sessionId, AsyncCallback<CheckOutState> callback );

	void getCheckedOutDocuments( String sessionId, AsyncCallback<CheckedOutDocumentsCallbackObject> callback );

	void getFilingEnvironments( String sessionId, AsyncCallback<FilingEnvironmentObject[]> callback );

	void getControlsForDocumentTemplateDocumentClass( String documentClassID, String sessionID, String tabSessionID,
			AsyncCallback<CubeMaskState> callback );

	void initializeIDocumentArchiving( FilingView pFilingView, String pSessionName, String pTabSessionName, AsyncCallback<String> callback );

	/**
	 * Shares the DocumentCallbackObject result type with getFolderState,
	 * replaceGridRowWithNewestVersion and getOverviewDocuments.
	 */
	void getDocumentState( String documentId, int versionIdentifier, String sessionId, String openerTabSession, AsyncCallback<DocumentCallbackObject> callback );

	void getFolderState( String id, boolean refreshTasklist, String sessionId, AsyncCallback<DocumentCallbackObject> callback );

	/**
	 * The tab session name comes before the session id here, the reverse of most methods, and both
	 * are Strings.
	 */
	void getExportDocuments( List<String> documentIds, String tabSessionName, String sessionId, String folderResultCtrlId, int selectedRepresentation, int exportType,
			boolean forceRepresentation, AsyncCallback<ExportView> callback );

	/**
	 * Delivers a TreeContainer; getDocClassChangeSubmitData takes the same object, session and tab
	 * ids plus a selected node id.
	 */
	void getDocClassChangeInitData( String objectID, String sessionID, String tabID, boolean honorDuplicateIndex,
			AsyncCallback<TreeContainer> callback );

	void getDocClassChangeSubmitData( String objectID, String selectedNodeID, String sessionID, String tabID, boolean isForMaskView,
			AsyncCallback<DocClassChangeSubmitResponse> callback );

	/**
	 * This overload and the next differ by the extra checked-states map, so the parameter count
	 * selects one.
	 */
	void getClassificationSchemeView( String controlId, String insertedValue, String sessionId, String
			tabSessionId, AsyncCallback<TreeContainer> callback );

	void getClassificationSchemeView( String controlId, String insertedValue, Map<String, Boolean> checkedStatesMap, String sessionId,
			String tabSessionId, AsyncCallback<TreeContainer> callback );

	/**
	 * Like onCheckedInAction and executeEditContent, this delivers a ScriptingActionView.
	 */
	void publishWorkingVersions( CrossVector<String> ids, String cubeSessionID, String tabSessionID, boolean callScripting,
			AsyncCallback<ScriptingActionView> callback );

	/**
	 * Five String ids in a row are matched by position only.
	 */
	void getDocumentDisplay( String objectId, String openerTabSession, String viewerType, String tabSessionName, String sessionId,
			AsyncCallback<DocumentDisplay> callback );

	/**
	 * selectedDocumentList is a single String, not a collection.
	 */
	void updateDocumentViewer( String webSessionID, String tabID, String documentDOXIS, String selectedDocumentList, AsyncCallback<Void> callback );

	void updateComment( String objectID, String parentTabID, String tabID, String webSessionID, String commentID,
			AsyncCallback<CommentItem> callback );

	void tempSaveComment( String documentId, String parentTabSession, String tabSession, String sessionId, CommentItem item,
			AsyncCallback<CommentItem> callback );

	/**
	 * getFeedEntries has the same parameter list and result type, so calling the wrong one still
	 * compiles.
	 */
	void getComments( String documentId, String parentTabSession, String tabSession, String sessionId, boolean activateLiveFeed,
			AsyncCallback<AdditionalElements> callback );

	void getFeedEntries( String documentId, String parentTabSession, String tabSession, String sessionId, boolean activateLiveFeed,
			AsyncCallback<AdditionalElements> callback );

	/**
	 * tabSessionId comes before sessionId here, unlike getComments and getFeedEntries.
	 */
	void saveUserFeedSettings( String documentId, AdditionalElements additionalElements, String tabSessionId, String sessionId,
			AsyncCallback<Void> callback );

	void getObjectCategories( String sessionId, AsyncCallback<List<ObjectCategory>> callback );

	/**
	 * pType is a bare int and the two booleans sit apart, so each argument must go in its own
	 * slot.
	 */
	void getSecurityObject( String pObjectId, int pType, String pTabSession, boolean pSearchRetention, String pSubSession,
			boolean pFromCache, AsyncCallback<SecurityObject> callback );

	void getDescriptorValue( CrossVector<String> selectedObjectIDs, String sessionID, String tabID, String descriptorID, String resultDlgID,
			AsyncCallback<Map<String, String>> callback );

	/**
	 * Overload of search taking a ClientFavorite; getTotalHitCount takes the same arguments.
	 */
	void search( ClientFavorite clientFavorite, String cubeSession, String tabSessionName, AsyncCallback<SearchView> callback );

	/**
	 * The count arrives boxed as a Long in onSuccess.
	 */
	void getTotalHitCount( ClientFavorite clientFavorite, String cubeSessionId, String tabSessionName, AsyncCallback<Long> callback );

	void onCheckedInAction( String pSessionGuid, String pWebSessionId, String pTabSessionName, AsyncCallback<ScriptingActionView> callback );

	void removeCheckInComponentFromSession( String checkInCompId, String cubeSession, AsyncCallback<Void> callback );

	/**
	 * The updated DBRSTransferObject comes back only through the callback.
	 */
	void updateDBRSTransferObject( String controlName, String webSessionID, String maskID, DBRSTransferObject dbrsTransferObject,
			AsyncCallback<DBRSTransferObject> callback );

	void resetFiling( String cubeSession, String tabSessionId, AsyncCallback<Void> callback );

	/**
	 * Delivers a FilingView, the type that file, addDocumentsToProcessInstance and
	 * executePIActionInFiling take as input.
	 */
	void getFilingView( FilingEnvironmentObject environment, CrossVector<String> filingObjects, String currentProcessId,
			String startStepId, boolean createSearchMask, String sessionId, String tabSessionName, AsyncCallback<FilingView> callback );

	void setSelectedDocumentClass( String sessionKey, String archiveSessionId, String classSessionName, String viewerSessionName,
			AsyncCallback<Void> callback );

	/**
	 * Uses the same session key, archive session and class session names as
	 * setSelectedDocumentClass.
	 */
	void getAvailableDocumentTemplateForClass( String sessionKey, String archiveSessionName, String classSessionName,
			AsyncCallback<List<DocumentTemplate>> callback );

	void markAsActualVersion( CrossVector<String> pDocIDs, String pSessionName, AsyncCallback<Void> callback );

	void getSettingsView( String pSubSession, String pMaskSessionName, AsyncCallback<SettingsView> callback );

	/**
	 * Returns a new SettingsView; deleteSearchSettings takes the same web session and mask ids.
	 */
	void updateSearchSettings( String webSessionID, String maskID, SettingsView settingsView, AsyncCallback<SettingsView> callback );

	void findSimilarDocuments( String selectedIDocGuid, String sessionId, String contextId, String parentTabSessionId, boolean returnAll, AsyncCallback<SearchView> callback );


	/**
	 * Identical to deleteInformationObjectsPhysically except for that method's extra
	 * checkForSameHoldStats flag, which sits between the other boolean and the session id.
	 */
	void deleteInformationObjectsLogically( CrossVector<String> collectionItems, boolean checkOutHoldStatus, String webSessionId, String tabSessionId,
			CubeDeleteOperationType deleteOperationType, String deleteThesId, AsyncCallback<RetentionManagementView> callback );

	void deleteInformationObjectsPhysically( CrossVector<String> collectionItems, boolean checkOutHoldStatus, boolean checkForSameHoldStats, String webSessionId,
			String tabSessionId, CubeDeleteOperationType deleteOperationType, String deleteThesId, AsyncCallback<RetentionManagementView> callback );

	void getPicturePath( List<String> objectIds, String sessionId, String tabSessionId, AsyncCallback<Map<String, String>> callback );

	/**
	 * Single-node form; getClassificationSchemeTreeContainer4SearchCode takes a list of search
	 * codes and delivers one TreeContainer per code in a List.
	 */
	void getClassificationSchemeTreeContainer( String controlId, TreeNode requestedNode, String sessionId,
			String tabSessionId, String insertedValue, AsyncCallback<TreeContainer> callback );

	void getClassificationSchemeTreeContainer4SearchCode( String controlId, List<String> searchCodes, String sessionId,
    		String tabSessionId, String insertedValue, AsyncCallback<List<TreeContainer>> callback );
	
	/**
	 * validatePassWords delivers the same PassWordChangeResult but also takes a confirmation
	 * value.
	 */
	void changePassWords( String oldPassWord, String newPassWord, String sessionKey, AsyncCallback<PassWordChangeResult> callback );

	void initializeFeedsOnArchive( FilingView filingView, String sessionId, String archiveId, AsyncCallback<DocumentDisplay> callback );

	/**
	 * The answer arrives as a boxed Boolean in onSuccess.
	 */
	void isDocumentTemplateUpToDateForFiling( Map<String, String> pControlsInfos, DocumentTemplate pDocTemplate,
			String pFilingEnvironmentId, String pMaskGuid, String pSessionName, String pViewerSessionKey, AsyncCallback<Boolean> callback );

	void createViewerTicketForChangeDocDisplay( String tabSession, String webSessionId, String id,
			Map<String, String[]> map, String searchTabId, AsyncCallback<String> callback );

	void getRoles( String sessionId, AsyncCallback<RoleChangeResult> callback );

	/**
	 * Delivers a LoginReturnObject, not a role result like getRoles.
	 */
	void changeRole( String role, String webSessionId, AsyncCallback<LoginReturnObject> callback );

	void updateInformationtransferObject( String itemId, String tabSessionId, String sessionId,
			AsyncCallback<InformationTransferObject> callback );

	void getContentLinkDialogInformation( String sessionId, String archiveId, String contentLinkType,
			AsyncCallback<InformationObjectContentLink> callback );

	/**
	 * Shares the InformationObjectContentLink result type with getContentLinkDialogInformation and
	 * adds the entered link.
	 */
	void validateContentLinkInput( String sessionId, String archiveId, String contentLinkType, String contentLink,
			AsyncCallback<InformationObjectContentLink> callback );

	void getDocComponentViewFromTask( String processID, String tabId, String sessionID, String taskID,
			AsyncCallback<String> callback );

	/**
	 * Takes the MailDialogInfos that getMailDialogInfos delivers for the same ids and
	 * representation.
	 */
	void sendMail( CrossVector<String> documentIds, int representationId, MailDialogInfos dialogInfos, String tabSessionName,
			String sessionKey, AsyncCallback<Void> callback );

	void getMailDialogInfos( CrossVector<String> objectIds, int representationId, String sessionId, String tabSessionName,
			AsyncCallback<MailDialogInfos> callback );

	/**
	 * getEditContentObject and submitEditContent each take and return an EditContentObject, while
	 * executeEditContent delivers a ScriptingActionView.
	 */
	void getEditContentObject( String sessionId, EditContentObject object,
			AsyncCallback<EditContentObject> callback );

	void executeEditContent( String webSessionId, EditContentObject checkinObject,
			Map<String, String[]> map, AsyncCallback<ScriptingActionView> callback );

	void submitEditContent( String sessionKey, EditContentObject editContentObject,
			AsyncCallback<EditContentObject> callback );

	/**
	 * The source control id is an int here, while most control ids in this interface are Strings.
	 */
	void searchFromControlMapping( int sourceControlId, Map<String, String> values, String sessionKey, String sourceTabSessionKey, String sessionName,
			AsyncCallback<MappedSearchView> callback );

	void getSearchViewWithMapping( int controlId, String maskTabSessionId, SearchMaskObject object, Map<String, String> map,
			String sessionId, String tabName, AsyncCallback<SearchView> callback );

	/**
	 * List form of getDocumentInformations; it also takes a tab session id.
	 */
	void getDocumentsInformations( List<String> documentIds, boolean isMultiSelect, String tabSessionId, String sessionId,
			AsyncCallback<List<DocumentInformation>> callback );

	void getImagingServiceVersion( String sessionId, AsyncCallback<String> callback );

	void getPartDocumentForInternalId( String partDocumentId, int representationIndex, String documentGlobalObjectName, String sessionId, String locale,
			String contextId2, AsyncCallback<PartDocument> callback );

	/**
	 * Takes two separate String maps, one for the mask values and one for the result values.
	 */
	void sendResultListAsReference( Map<String, String> maskValues, String maskSessionId, String sessionKey,
			Map<String, String> resultValues, AsyncCallback<SendListAsReferenceTransferObject> callback );

	/**
	 * Each key-change check-in call takes and returns a KeyChangeCheckinObject, so the object
	 * returned by one call can be passed to the next.
	 */
	void checkinDocumentWithKeyChange( KeyChangeCheckinObject checkinObj, String sessionId,
			AsyncCallback<KeyChangeCheckinObject> callback );

	void getKeyChangeCheckinObject( String documentGlobalObjectName, String sessionId,
			AsyncCallback<KeyChangeCheckinObject> callback );

	void cancleCheckinWithKeyChange( KeyChangeCheckinObject checkinObj, String sessionId,
			AsyncCallback<KeyChangeCheckinObject> callback );

	void updateKeyChangeCheckinMask( KeyChangeCheckinObject checkinObj, String sessionId,
			AsyncCallback<KeyChangeCheckinObject> callback );

	void undoPreparationOnCloseWithoutCancle( KeyChangeCheckinObject checkinObj, String sessionId,
			AsyncCallback<KeyChangeCheckinObject> callback );

	/**
	 * The settings arrive keyed by Integer rather than String.
	 */
	void loadTimeFilterSettings( String sessionId, String dialogId, AsyncCallback<Map<Integer, String>> callback );

	/**
	 * Same arity as the next overload, so the compiler picks by the static types of preferences
	 * and callback.
	 */
	void getDatesForActiveTimeFilter( String sessionId, String viewId, SettingsView preferences,
			AsyncCallback<SettingsView> callback );

	void getDatesForActiveTimeFilter( String sessionId, String favoriteId, ClientFavoritePreferences preferences, AsyncCallback<ClientFavoritePreferences> callback );

	void getCategoryTreeDisplayValues( String controlId, String dataValue, String sessionId, String maskId, AsyncCallback<String> callback );

	void deleteSearchSettings( String webSessionId, String maskId, AsyncCallback<Void> callback );

	/**
	 * The result fields are set by the server and read from the PreCheckOutActionResult in
	 * onSuccess.
	 */
	void doPreCheckOutAction( String docId, String webSessionId, String tabSessionId, AsyncCallback<PreCheckOutActionResult> callback );

	/**
	 * With a Void result, the callback can report only success or failure.
	 */
	void checkABACRights( String documentId, String sessionId, String tabSessionId, DragItemType dragItemType, AsyncCallback<Void> callback );

	void replaceGridRowWithNewestVersion( String oldVersionDocumentId, String sessionId, String archiveId, AsyncCallback<DocumentCallbackObject> callback );

	void getMaskControlsForPreview( String tabSessionId, String oldMaskId,  String newMaskId, String sessionId, String objectId, AsyncCallback<ControlsTransferObject> callback );

	void getValuesForMaskControls( String informationObjectId, int sourceControlId, String sessionKey, String sourceTabSessionKey, String resultTabSessionKey,
			AsyncCallback<ControlsTransferObject> callback );

	void getResetValuesForMaskControls( int sourceControlId, String sessionKey, String sourceTabSessionKey, String perspectiveId, AsyncCallback<ControlsTransferObject> callback );

	/**
	 * rollbackDocument and saveInformationObject take the same five ids; only save delivers a
	 * result.
	 */
	void rollbackInformationObject( String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession, AsyncCallback<Void> callback );

	void saveInformationObject( String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession,  AsyncCallback<SaveReturnObject> callback );

	/**
	 * isRatingDirty answers the same kind of question for a rating, also as a boxed Boolean.
	 */
	void isDocumentDirty( String pDocGuid, String pUploadInfoHashtableKey, String pTabSessionName, String pOverviewTabSessionName, String pSessionName, AsyncCallback<Boolean> callback );

	void rollbackDocument( String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession,  AsyncCallback<Void> callback );

	void getDocComponentView( List<String> objectIDs, String openerTabID, String sessionID, String documentOverviewTabID,
			String filingEnvironmentId, boolean useCache, String viewerType, AsyncCallback<DocComponentView> callback );

	/**
	 * numberOfResult is passed as a String, not an int.
	 */
	void getRatings( String objectId, String parentTabSession, String tabSession, String sessionId,
			String numberOfResult, AsyncCallback<RatingsResponseObject> callback );

	void tempSaveRating( String objectID, String parentTabID, String tabID, String webSessionID, RatingItem ratingItem,
			AsyncCallback<RatingItem> callback );

	void tempDeleteRating( String documentId, String ratingGuid, String parentTabSession, String tabSession, String sessionKey,
			AsyncCallback<RatingItem> callback );

	/**
	 * pRatingType is a bare int that the interface does not limit.
	 */
	void isRatingDirty( String pRatingGuid, int pRatingType, String pParentTabSession, String pTabSession, String pSessionName, AsyncCallback<Boolean> callback );

	void getLatestCheckedOutState( String sessionId, String tabSession, String objectId, boolean writeOperation, AsyncCallback<CheckedOutDocument> callback );

	/**
	 * Shares the ChangeDescriptorView result with getSingleKeyChangeView.
	 */
	void updateSingleKey( String webSessionID, String tabID, String descriptorID, Map<String, String> propertyValues,
			CrossVector<String> documentIDs, AsyncCallback<ChangeDescriptorView> callback );

	void getSingleKeyChangeView( String pResultListId, String pKey, String pSessionName, String pDescriptorId,
			CrossVector<String> pActionsInfos, String pTabIDString, CrossVector<String> pIDs, boolean pMultiMask,
			CrossVector<String> pDescriptors, AsyncCallback<ChangeDescriptorView> callback );

	void validatePassWords( String oldPassword, String newPassword, String confirmPassword, String sessionId,
			AsyncCallback<PassWordChangeResult> callback );

	/**
	 * Bulk form delivering one DocumentCallbackObject per id in a CrossVector.
	 */
	void getOverviewDocuments( CrossVector<String> objectIds, int versionUsage, String sessionId,
			String overviewTabId, String tabSessionId, AsyncCallback<CrossVector<DocumentCallbackObject>> callback );

}

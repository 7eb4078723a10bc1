/*
 * Mirrors the server calls as non-blocking methods. Each returns void at once and later hands the
 * result to the AsyncCallback passed last, through onSuccess, or through onFailure for an
 * RPCException or a transport error. GWT pairs each method with the RemoteService method of the
 * same name and the same leading parameter types, so parameter names may differ but types and
 * order may not. The callback's type argument is the boxed sync return type, Boolean for Boolean
 * and Void for void calls. Declaration order here differs from the sync interface and does not
 * matter; only signatures are matched.
 */
package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.cube.client.api.controls.IClientRecordTree;
import com.sytavia.cube.client.dashboard.DialogDigest;
import com.sytavia.cube.client.dashboard.RecordDialogTransferObject;
import com.sytavia.cube.client.dashboard.chart.UiElement;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterTransferObject;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.recordsmanager.dialogs.AddNodeDialogView;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.FolderStructure;
import com.sytavia.cubeHelper.client.scripting.InformationObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The async counterpart of <code>RecordsManagementService</code>.
 */

public interface RecordsManagementServiceAsync {
	
	//Basics
	
	void onPreShowScripting(String id, String tabSessionId, boolean isRetentionQueryClass, String sessionId, AsyncCallback<PreShowScriptingObject> callback);
	
	/**
	 * The callback receives the server's answer as a boxed Boolean.
	 */
	void	isDirty( String state, String webSessionId, String folderKey, AsyncCallback<Boolean> callback);
	
	/**
	 * Three-string overload; the four-string one with nodeId is declared further down, and GWT
	 * tells them apart by parameter count.
	 */
	void getTreeContainerForNode( String treeId, String webSessionId, String folderKey, AsyncCallback<TreeContainer> callback);
	
	/**
	 * Six-argument overload carrying nodeId and the ClientTreeType; the four-string
	 * getTreeContainer overload appears later.
	 */
	void getTreeContainer( String treeId, String nodeId, String controlKey, String webSessionId, String tabSessionId, IClientRecordTree.ClientTreeType clientTreeType, AsyncCallback<TreeContainer> callback);
	
	/**
	 * The RecordView arrives only in onSuccess, so code that needs the view must run inside the
	 * callback, not after this call returns.
	 */
	void	getFolderViewWithDisplay( RecordObject recordObject, String subSession, String folderTabSession, String parentTabSession, AsyncCallback<RecordView> callback);

	/**
	 * Returns before the server answers; the resulting RecordView is available only once onSuccess
	 * runs.
	 */
	void lockRecord( RecordObject recordObject, String webSessionId, String folderKey, RecordNode nodeToSelect, AsyncCallback<RecordView> callback);
	
	/**
	 * Same RecordObject-first order as lockRecord, without the node to select.
	 */
	void rollbackLockRecord(RecordObject recordObject, String sessionId, String tabSessionId, AsyncCallback<RecordView> callback);
	
	/**
	 * AsyncCallback<Void> mirrors the void server method; onSuccess gets null.
	 */
	void killSubSession( String webSessionId, String folderKey, AsyncCallback<Void> callback);
	
	/**
	 * The callback carries the RecordView the server returns for the saved record.
	 */
	void saveRecord(RecordSaveObject recordSaveObject, AsyncCallback<RecordView> callback);
	
	/**
	 * typeAsInt stays a primitive int, exactly as in the sync method.
	 */
	void addNode(String nodeName, String folderNodeId, String treeNodeId, int typeAsInt, String sessionId, String folderKey, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	/**
	 * Four String parameters match addNodeWithDialog's four Strings by position only.
	 */
	void addNodeWithDialog(String recordId, String neighbourElementId, String sessionId, String folderKey, AsyncCallback<AddNodeDialogView> callback);
	
	/**
	 * tryDeleteNode and deleteNode both take a ScriptingActionObject callback, but their third
	 * string differs: tab session id here, folder key there.
	 */
	void tryDeleteNode( String nodeId, String sessionId, String tabSessionId, AsyncCallback<ScriptingActionObject> callback);
	
	void deleteNode( String deleteNodeId, String sessionId, String folderKey, AsyncCallback<ScriptingActionObject> callback);
	
	/**
	 * By position, the fourth String is
	 * sessionId and the fifth is tabSessionId.
	 */
	void addDocument( String recordId, String fmNodeId, CrossVector<String> ids, String sessionId, String tabSessionId, ContextOfNodeAction contextOfNodeAction, DragItemType dragItemType, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	/**
	 * By position, the second String is treeNodeId and the fifth is folderId in the sync method.
	 */
	void addProcess( String recordId, String treeNodeId, CrossVector<String> filePaths, String sessionId, String folderId, AsyncCallback<RecordNode> callback);
	
	/**
	 * A single targetId, in the same five-argument order as addProcess but without a CrossVector.
	 */
	void addURL( String recordId, String treeNodeId, String targetId, String sessionId, String folderId, AsyncCallback<RecordNode> callback);

	/**
	 * The fifth string is tabSessionId here, where the neighbouring add and delete calls use
	 * folderId.
	 */
	void addAttribute( String recordId, String nodeId, String newAttribute, String sessionId, String tabSessionId, AsyncCallback<RecordNode> callback);

	/**
	 * Only this delete variant reports a RecordNodeWithScriptingActionView.
	 */
	void deleteDocuments( String recordId, String treeNodeId, CrossVector<String> documentIds, String sessionId, String folderId, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	/**
	 * processIds go in one CrossVector<String>, so several ids travel in a single call.
	 */
	void deleteProcess( String recordId, String treeNodeId, CrossVector<String> processIds, String sessionId, String folderId, AsyncCallback<RecordNode> callback);
	
	void deleteURLs( String recordId, String treeNodeId, CrossVector<String> urlIds, String sessionId, String folderId, AsyncCallback<RecordNode> callback);

	/**
	 * attributeRows is a CrossVector<String>, the same container the other multi-item calls use.
	 */
	void deleteAttributes( String recordId, String treeNodeId, CrossVector<String> attributeRows, String sessionId, String folderId, AsyncCallback<RecordNode> callback);

	/**
	 * By position these are state, treeNodeId, sessionId and folderId.
	 */
	void getActiveXObject( String recordId, String treeNodeId, String sessionId, String folderId, AsyncCallback<ActiveXObject> callback);
	
	/**
	 * newName comes first and recordId last; swapping same-typed strings compiles without error,
	 * so the order must be checked by hand.
	 */
	void renameNode( String newName, String folderNodeId, String nodeId, String sessionId, String recordId, AsyncCallback<RecordNode> callback);

	/**
	 * The first String is the session id, as in the sync method.
	 */
	void getFolderDefinitions( String sessionId, AsyncCallback<ClientFolderDefinitions> callback);

	/**
	 * The int archiveType is third, between the InformationObject and the folder id.
	 */
	void createFolder( ArchiveFolderClass archiveFolderClass, InformationObject sourceInformationObject, int archiveType, String folderId, String sessionId, AsyncCallback<RecordView> callback );
	
	/**
	 * Positions map to id, subObject, securityType, category and sessionId on the server.
	 */
	void getSecurityObject( String id, String subObject, int securityType, String category, String sessionId, AsyncCallback<SecurityObject> callback);
	
	/**
	 * Positions map to elementId, elementType, elementDBType, parentTabSession and sessionId on the
	 * server.
	 */
	void getNodeSecurityObject( String elementId, String elementType, int elementDBType, String parentTabSession, String sessionId, AsyncCallback<NodeSecurityObject> callback);
	
	/**
	 * The four update calls share one signature, so picking the wrong method or swapping cellId
	 * and value is not caught by the compiler.
	 */
	void updateAttribute( String cellId, String value, String folderKey, String sessionId, AsyncCallback<UpdateAttributeObject> callback);
	
	void updateDocumentListAttribute( String cellId, String value, String folderKey, String sessionId, AsyncCallback<UpdateAttributeObject> callback);
	
	void updateWorkFlowListAttribute( String cellId, String value, String folderKey, String sessionId, AsyncCallback<UpdateAttributeObject> callback);
	
	void updateURLAttribute( String cellId, String value, String folderKey, String sessionId, AsyncCallback<UpdateAttributeObject> callback);
	
	/**
	 * Void result; only success or failure reaches the callback.
	 */
	void renameAttribute( String oldName, String newName, String listType, String recordId, String sessionId, AsyncCallback<Void> callback);
	
	/**
	 * columnType is passed as an int, after the two session strings.
	 */
	void addAttributesColumn( String fmNodeId, String selectedAttribute, String sessionId, String tabSessionId, int columnType, AsyncCallback<Void> callback);
	
	/**
	 * Takes the same NodeSecurityObject type that getNodeSecurityObject delivers; the two strings
	 * are the sub and tab session names.
	 */
	void saveNodeRights( NodeSecurityObject nodeSecurityObject, String subSessionName, String tabSessionName, AsyncCallback<Void> callback);
	
	/**
	 * relationshipHistory stays a List<Relationship>, matching the sync method's type exactly.
	 */
	void getTreeContainerForRelationShip( String treeId, String webSessionId, String folderKey, String nodeId, List<Relationship> relationshipHistory, AsyncCallback<TreeContainer> callback );

	/**
	 * Four-string overload of getTreeContainer, without nodeId and tree type.
	 */
	void getTreeContainer( String treeId, String controlKey, String webSessionId, String tabSessionId, AsyncCallback<TreeContainer> callback);
	
	/**
	 * Three-argument reloadFolder; the four-argument overload adds recordId after the
	 * RecordObject.
	 */
	void reloadFolder( RecordObject recordObject, String sessionId, String folderId, AsyncCallback<RecordView> callback);

	/**
	 * As with isDirty, the result arrives as a boxed Boolean object in the callback.
	 */
	void moveNode( TreeNode movedNode, RecordNode parentNode, String sessionId, String tabSessionId, AsyncCallback<Boolean> callback);
	
	/**
	 * The fourth String is the nodeId of the sync overload.
	 */
	void getTreeContainerForNode( String treeId, String webSessionId, String folderKey, String nodeId, AsyncCallback<TreeContainer> callback);
	
	/**
	 * The third String is the sessionId argument of the sync method.
	 */
	void addDynamicWorkflowList( DynamicNodeProperties dynamicNodeProperties, String tabSessionId, String sessionId, AsyncCallback<RecordNode> callback);
	
	/**
	 * Same signature as addDynamicWorkflowList; only the name differs.
	 */
	void addDynamicDocumentList( DynamicNodeProperties dynamicNodeProperties, String tabSessionId, String sessionId, AsyncCallback<RecordNode> callback);
	
	/**
	 * Four-string overload, led by the document list tab session.
	 */
	void getDynamicDocumentListProperties( String documentListTabSession, String nodeId, String folderId, String sessionId, AsyncCallback<DynamicNodeProperties> callback);
	
	/**
	 * Four-string workflow overload, led by the workflow list tab session.
	 */
	void getDynamicWorkflowListProperties( String workflowListTabSession, String nodeId, String folderId, String sessionId, AsyncCallback<DynamicNodeProperties> callback);
	
	/**
	 * By position these are nodeId, folderId and sessionId; the four-String overload is the one
	 * taking documentListTabSession.
	 */
	void getDynamicDocumentListProperties( String nodeId, String folderId, String sessionId, AsyncCallback<DynamicNodeProperties> callback);
	
	/**
	 * Sends a DynamicNodeProperties with the record id, and the callback gets the RecordNode.
	 */
	void saveDynamicDocumentList( DynamicNodeProperties node, String recordId, String sessionId, AsyncCallback<RecordNode> callback);
	
	/**
	 * By position the third String is sessionId, as in the sync method.
	 */
	void getDynamicWorkflowListProperties( String nodeId, String folderId, String sessionId, AsyncCallback<DynamicNodeProperties> callback);

	/**
	 * Workflow counterpart of saveDynamicDocumentList, with the same parameter order.
	 */
	void saveDynamicWorkflowList( DynamicNodeProperties node, String recordId, String sessionId, AsyncCallback<RecordNode> callback);
	
	/**
	 * By position the seventh and eighth Strings are tabSessionName and nodeId, and the boolean is
	 * isSearchInclusiveSubNodes.
	 */
	void searchRecordQuickSearchResults( String quickSearchDefinitionId, String quickSearchShortcutDefinitionId, String searchValue, SettingsView settingsView, String searchTabName, String subSessionName, String tabSessionName, String nodeId, boolean isSearchInclusiveSubNodes, AsyncCallback<SettingsView> callback);

	/**
	 * By position these are nodeId, qsId and shortcutId, followed by the SettingsView.
	 */
	void getSettingsView( String webSessionId, String folderKey, String nodeId, String qsId, String shortcutId, SettingsView settingsView, AsyncCallback<SettingsView> callback);
	
	/**
	 * A SettingsView goes out and a SettingsView comes back in the callback.
	 */
	void setSpecialDynamicNodeSettings(String subSessionName, String tabSession, String quickSearchDefinitionId, SettingsView settingsView, AsyncCallback<SettingsView> callback);
	
	/**
	 * The session ids precede the node id.
	 */
	void regenerateNode(String sessionId, String tabSessionId, String nodeId, AsyncCallback<RecordNode> callback);
	
	/**
	 * Eight arguments come before the callback, including the DragItemType and the id vector.
	 */
	void moveDocuments(String sourceFolderId, String sourceNodeId, String destinationFolderId, String destinationNodeId, DragItemType type, CrossVector<String> informationObjectsIds, String webSessionId, String folderKey, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	/**
	 * Same shape as moveDocuments, but the callback is typed for a plain RecordNode.
	 */
	void moveProcess(String sourceRecordId, String sourceNodeId, String targetRecordId, String targetNodeId, DragItemType type, CrossVector<String> docVector, String pSessionId, String sessionId, AsyncCallback<RecordNode> callback);
	
	/**
	 * Sends the whole CommentItem and receives a CommentItem back; the session parameter is
	 * spelled sessionID.
	 */
	void tempSaveComment(String folderId, String sessionID, CommentItem comment, AsyncCallback<CommentItem> callback);
	
	/**
	 * By position these Strings are folderId, sessionId and itemID.
	 */
	void updateComment(String folderId, String sessionId, String itemID, AsyncCallback<CommentItem> callback);
	
	/**
	 * The first argument is the record id, the third the session id.
	 */
	void getComments(String recordId, String folderId, String sessionId, boolean isSearchtypeRecords, AsyncCallback<AdditionalElements> callback); 
	
	/**
	 * The sync order is tabId, id, sessionId, targetElementId.
	 */
	void getRatings(String tabId, String id, String sessionId, String targetElementId, AsyncCallback<RatingsResponseObject> callback);
	
	/**
	 * Ratings are keyed by ratingKey; the two session strings are the tab and sub session names.
	 */
	void tempDeleteRating(String recordId, String ratingKey, String tabSessionName, String subSessionName, AsyncCallback<RatingItem> callback);
	
	/**
	 * By position the second String is folderKey and the third is sessionId.
	 */
	void tempSaveRating(String recordId, String folderKey, String sessionId, RatingItem currentItem, AsyncCallback<RatingItem> callback);
	
	/**
	 * Four-argument reloadFolder overload, with recordId second.
	 */
	void reloadFolder( RecordObject recordObject, String recordId, String sessionId, String folderId, AsyncCallback<RecordView> callback);
	
	/**
	 * The boolean isSearchFolder sits third, between the tab session id and the session id.
	 */
	void getLockState( String recordId, String tabSessionId, boolean isSearchFolder, String sessionId, AsyncCallback<RecordState> callback);

	/**
	 * The third String is the tab session id on the server side.
	 */
	void releaseLock( String id, String sessionId, String tabSessionId, AsyncCallback<Void> callback);

	/**
	 * Same shape and the same RecordState callback as getLockState; only the boolean's name
	 * differs.
	 */
	void tryLock( String id, String tabSessionId, boolean unused, String sessionId, AsyncCallback<RecordState> callback);
	
	/**
	 * The AdditionalElements type is shared with getComments and saveUserFeedSettings.
	 */
	void getFeedEntries( String folderId, String folderName, String sessionId, boolean isRecord, AsyncCallback<AdditionalElements> callback);
	
	/**
	 * folderName is last here, while getFeedEntries takes it second.
	 */
	void saveUserFeedSettings( String folderId, AdditionalElements additionalElements, String sessionId, String folderName, AsyncCallback<Void> callback);
	
	/**
	 * fileNo leads, then the folder and session ids and the elementsImmutable flag.
	 */
	void getDashboardRecordComments( String fileNo, String folderId, String sessionId, boolean elementsImmutable, AsyncCallback<AdditionalElements> callback);

	/**
	 * The callback's type is the whole Collection<DialogDigest>, not a single digest.
	 */
	void getAllDialogs(String doxisClassId, String sessionId, AsyncCallback<Collection<DialogDigest>> callback);
		
	/**
	 * Folder class id, dialog id, folder id and session id, in that order.
	 */
	void getRecordDialog( String folderClassId, String dialogId, String folderId, String sessionId, AsyncCallback<RecordDialogTransferObject> callback);
	
	/**
	 * The result is a Set, so the order of registers depends on the Set implementation the server
	 * sends.
	 */
	void getGlobalRootRegisters( String folderId, String sessionId, AsyncCallback<Set<RecordRegisterTransferObject>> callback);
	
	/**
	 * By position the list is the path and the String is the sessionId.
	 */
	void getGlobalChildRegisters( String folderId, List<String> path, String sessionId, AsyncCallback<Set<RecordRegisterTransferObject>> callback);
	
	/**
	 * The session id is the first argument here and in getRegisterTreepath.
	 */
	void getRegister( String sessionId, String folderId, String registerId, AsyncCallback<RecordRegisterTransferObject> callback);
	
	/**
	 * The List<String> result has the same type as the path parameter of getGlobalChildRegisters.
	 */
	void getRegisterTreepath( String sessionId, String folderId, String registerId, AsyncCallback<List<String>> callback);
	
	/**
	 * Both custom UI calls deliver a single String; this one also sends a json string.
	 */
	void getCustomUiValueOpenRecord( Collection<UiElement> uiElements, String json, String recordId, String subSessionId, AsyncCallback<String> callback);
	
	/**
	 * Here subSessionId comes second, before selectedNode and recordId, whereas in
	 * getCustomUiValueOpenRecord it is last.
	 */
	void getCustomUiValue( Collection<UiElement> uiElements, String subSessionId, String selectedNode, String recordId, AsyncCallback<String> callback); 
	
	/**
	 * By position these are ID, parentId and tagListItem in the sync method.
	 */
	void getNodeIdsForFolders( String sessionId, String recordId, String historyAbsolutePath, String parentId, List<String> folderNames, boolean tagListItem, AsyncCallback<Map<String, String>> callback);

	/**
	 * Void callback; the RecordNode and FolderStructure are serialized whole with the call.
	 */
	void handleFileSystemFolderDropStart( String subSessionId, String tabSessionName, String folderId, RecordNode recordNode, FolderStructure structure, AsyncCallback<Void> callback);
}

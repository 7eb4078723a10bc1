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
	
	void onPreShowScripting(String state, String folderNodeId, boolean hasEditPermission, String CHTreePath, AsyncCallback<PreShowScriptingObject> callback);
	
	/**
	 * Each method mirrors RecordsManagementService: same name, same parameter types in the same
	 * order, return type void, and an AsyncCallback of the sync return type added last. Parameter
	 * names do not need to match.
	 */
	void	isDirty( String state, String webSessionId, String folderKey, AsyncCallback<Boolean> callback);
	
	/**
	 * The three-String overload. The four-String getTreeContainerForNode further down is a
	 * separate RPC method.
	 */
	void getTreeContainerForNode( String treeId, String webSessionId, String folderKey, AsyncCallback<TreeContainer> callback);
	
	/**
	 * The callback's type argument must match the sync return type exactly, here TreeContainer.
	 */
	void getTreeContainer( String treeId, String nodeId, String controlKey, String webSessionId, String tabSessionId, IClientRecordTree.ClientTreeType clientTreeType, AsyncCallback<TreeContainer> callback);
	
	/**
	 * The call returns at once. The RecordView arrives later in onSuccess, so nothing after this
	 * line may assume the view exists.
	 */
	void	getFolderViewWithDisplay( RecordObject recordObject, String subSession, String folderTabSession, String parentTabSession, AsyncCallback<RecordView> callback);

	/**
	 * Order of async calls is not guaranteed. Issuing lockRecord and saveRecord back to back
	 * without waiting for callbacks can reorder them on the server.
	 */
	void lockRecord( RecordObject recordObject, String state, String folderNodeId, RecordNode nodeToSelect, AsyncCallback<RecordView> callback);
	
	void rollbackLockRecord(RecordObject recordObject, String state, String folderNodeId, AsyncCallback<RecordView> callback);
	
	/**
	 * Void return types map to AsyncCallback<Void>, and onSuccess receives null.
	 */
	void killSubSession( String webSessionId, String folderKey, AsyncCallback<Void> callback);
	
	/**
	 * The whole save request is one serialized RecordSaveObject.
	 */
	void saveRecord(RecordSaveObject recordSaveObject, AsyncCallback<RecordView> callback);
	
	void addNode(String nodeName, String folderNodeId, String treeNodeId, int typeAsInt, String sessionId, String folderKey, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	/**
	 * Four String parameters match addNodeWithDialog's four Strings by position only.
	 */
	void addNodeWithDialog(String state, String neighbourElementId, String sessionId, String folderKey, AsyncCallback<AddNodeDialogView> callback);
	
	void tryDeleteNode( String state, String folderNodeId, String nodeId, AsyncCallback<ScriptingActionObject> callback);
	
	void deleteNode( String deleteNodeId, String sessionId, String folderKey, AsyncCallback<ScriptingActionObject> callback);
	
	/**
	 * By position, the fourth String is
	 * sessionId and the fifth is tabSessionId.
	 */
	void addDocument( String state, String fmNodeId, CrossVector<String> ids, String sessionId, String tabSessionId, ContextOfNodeAction contextOfNodeAction, DragItemType dragItemType, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	/**
	 * By position, the second String is treeNodeId and the fifth is folderId in the sync method.
	 */
	void addProcess( String state, String treeNodeId, CrossVector<String> filePaths, String sessionId, String folderId, AsyncCallback<RecordNode> callback);
	
	void addURL( String state, String treeNodeId, String targetId, String sessionId, String folderId, AsyncCallback<RecordNode> callback);

	void addAttribute( String state, String nodeId, String newAttribute, String sessionId, String tabSessionId, AsyncCallback<RecordNode> callback);

	void deleteDocuments( String state, String treeNodeId, CrossVector<String> documentIds, String sessionId, String folderId, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	void deleteProcess( String state, String treeNodeId, CrossVector<String> processIds, String sessionId, String folderId, AsyncCallback<RecordNode> callback);
	
	void deleteURLs( String state, String treeNodeId, CrossVector<String> urlIds, String sessionId, String folderId, AsyncCallback<RecordNode> callback);

	void deleteAttributes( String state, String treeNodeId, CrossVector<String> attributeRows, String sessionId, String folderId, AsyncCallback<RecordNode> callback);

	/**
	 * By position these are state, treeNodeId, sessionId and folderId.
	 */
	void getActiveXObject( String state, String treeNodeId, String sessionId, String folderId, AsyncCallback<ActiveXObject> callback);
	
	void renameNode( String newName, String folderNodeId, String nodeId, String sessionId, String recordId, AsyncCallback<RecordNode> callback);

	/**
	 * The first String is the session id, as in the sync method.
	 */
	void getFolderDefinitions( String sessionId, AsyncCallback<ClientFolderDefinitions> callback);

	void createFolder( ArchiveFolderClass archiveFolderClass, InformationObject information, int parentDepth, String id, String displayName, AsyncCallback<RecordView> callback );
	
	/**
	 * Positions map to id, subObject, securityType, category and sessionId on the server.
	 */
	void getSecurityObject( String id, String subObject, int securityType, String category, String sessionId, AsyncCallback<SecurityObject> callback);
	
	/**
	 * Positions map to elementId, elementType, elementDBType, parentTabSession and sessionId on the
	 * server.
	 */
	void getNodeSecurityObject( String elementId, String elementType, int elementDBType, String parentTabSession, String sessionId, AsyncCallback<NodeSecurityObject> callback);
	
	void updateAttribute( String cellId, String value, String folderKey, String sessionId, AsyncCallback<UpdateAttributeObject> callback);
	
	void updateDocumentListAttribute( String cellId, String value, String folderKey, String sessionId, AsyncCallback<UpdateAttributeObject> callback);
	
	void updateWorkFlowListAttribute( String cellId, String value, String folderKey, String sessionId, AsyncCallback<UpdateAttributeObject> callback);
	
	void updateURLAttribute( String cellId, String value, String folderKey, String sessionId, AsyncCallback<UpdateAttributeObject> callback);
	
	void renameAttribute( String oldName, String newName, String listType, String recordId, String sessionId, AsyncCallback<Void> callback);
	
	void addAttributesColumn( String state, String folderNodeId, String nodeId, String information, int parentDepth, AsyncCallback<Void> callback);
	
	void saveNodeRights( NodeSecurityObject nodeSecurityObject, String state, String information, AsyncCallback<Void> callback);
	
	void getTreeContainerForRelationShip( String treeId, String webSessionId, String folderKey, String nodeId, List<Relationship> relationshipHistory, AsyncCallback<TreeContainer> callback );

	/**
	 * This is the four-String getTreeContainer overload; the six-argument one with the tree type
	 * is above.
	 */
	void getTreeContainer( String treeId, String controlKey, String webSessionId, String tabSessionId, AsyncCallback<TreeContainer> callback);
	
	void reloadFolder( RecordObject recordObject, String state, String information, AsyncCallback<RecordView> callback);

	void moveNode( TreeNode targetNode, RecordNode sourceNode, String DragItemType, String folderNodeId, AsyncCallback<Boolean> callback);
	
	/**
	 * The fourth String is the nodeId of the sync overload.
	 */
	void getTreeContainerForNode( String treeId, String webSessionId, String folderKey, String nodeId, AsyncCallback<TreeContainer> callback);
	
	/**
	 * The third String is the sessionId argument of the sync method.
	 */
	void addDynamicWorkflowList( DynamicNodeProperties dynamicNodeProperties, String tabSessionId, String sessionId, AsyncCallback<RecordNode> callback);
	
	void addDynamicDocumentList( DynamicNodeProperties dynamicNodeProperties, String tabSessionId, String sessionId, AsyncCallback<RecordNode> callback);
	
	void getDynamicDocumentListProperties( String documentListTabSession, String nodeId, String folderId, String sessionId, AsyncCallback<DynamicNodeProperties> callback);
	
	void getDynamicWorkflowListProperties( String workflowListTabSession, String nodeId, String folderId, String sessionId, AsyncCallback<DynamicNodeProperties> callback);
	
	/**
	 * By position these are nodeId, folderId and sessionId; the four-String overload is the one
	 * taking documentListTabSession.
	 */
	void getDynamicDocumentListProperties( String nodeId, String folderId, String sessionId, AsyncCallback<DynamicNodeProperties> callback);
	
	void saveDynamicDocumentList( DynamicNodeProperties node, String state, String folderNodeId, AsyncCallback<RecordNode> callback);
	
	/**
	 * By position the third String is sessionId, as in the sync method.
	 */
	void getDynamicWorkflowListProperties( String nodeId, String folderId, String sessionId, AsyncCallback<DynamicNodeProperties> callback);

	void saveDynamicWorkflowList( DynamicNodeProperties node, String state, String folderNodeId, AsyncCallback<RecordNode> callback);
	
	/**
	 * By position the seventh and eighth Strings are tabSessionName and nodeId, and the boolean is
	 * isSearchInclusiveSubNodes.
	 */
	void searchRecordQuickSearchResults( String quickSearchDefinitionId, String quickSearchShortcutDefinitionId, String searchValue, SettingsView settingsView, String searchTabName, String subSessionName, String tabSessionName, String nodeId, boolean isSearchInclusiveSubNodes, AsyncCallback<SettingsView> callback);

	/**
	 * By position these are nodeId, qsId and shortcutId, followed by the SettingsView.
	 */
	void getSettingsView( String webSessionId, String folderKey, String nodeId, String qsId, String shortcutId, SettingsView settingsView, AsyncCallback<SettingsView> callback);
	
	void setSpecialDynamicNodeSettings(String state, String folderNodeId, String nodeId, SettingsView settingsView, AsyncCallback<SettingsView> callback);
	
	void regenerateNode(String state, String folderNodeId, String nodeId, AsyncCallback<RecordNode> callback);
	
	void moveDocuments(String state, String folderNodeId, String istrInformation, String parentDepth, DragItemType dragItemType, CrossVector<String> istrInformation2, String webSessionId, String folderKey, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	void moveProcess(String state, String folderNodeId, String istrInformation, String parentDepth, DragItemType dragItemType, CrossVector<String> istrInformation2, String name, String nodeId, AsyncCallback<RecordNode> callback);
	
	void tempSaveComment(String state, String folderNodeId, CommentItem comment, AsyncCallback<CommentItem> callback);
	
	/**
	 * By position these Strings are folderId, sessionId and itemID.
	 */
	void updateComment(String folderId, String sessionId, String itemID, AsyncCallback<CommentItem> callback);
	
	/**
	 * The first argument is the record id, the third the session id.
	 */
	void getComments(String recordId, String nodeId, String sessionId, boolean elementsImmutable, AsyncCallback<AdditionalElements> callback); 
	
	/**
	 * The sync order is tabId, id, sessionId, targetElementId.
	 */
	void getRatings(String tabId, String id, String sessionId, String targetElementId, AsyncCallback<RatingsResponseObject> callback);
	
	void tempDeleteRating(String state, String ratingKey, String tabSessionName, String subSessionName, AsyncCallback<RatingItem> callback);
	
	/**
	 * By position the second String is folderKey and the third is sessionId.
	 */
	void tempSaveRating(String state, String folderKey, String sessionId, RatingItem currentItem, AsyncCallback<RatingItem> callback);
	
	void reloadFolder( RecordObject recordObject, String state, String folderNodeId, String nodeId, AsyncCallback<RecordView> callback);
	
	void getLockState( String state, String folderNodeId, boolean unused, String displayName, AsyncCallback<RecordState> callback);

	/**
	 * The third String is the tab session id on the server side.
	 */
	void releaseLock( String id, String sessionId, String tabSessionId, AsyncCallback<Void> callback);

	void tryLock( String state, String folderNodeId, boolean unused, String displayName, AsyncCallback<RecordState> callback);
	
	void getFeedEntries( String state, String folderNodeId, String ID, boolean elementsImmutable, AsyncCallback<AdditionalElements> callback);
	
	void saveUserFeedSettings( String state, AdditionalElements additionalElements, String ID, String name, AsyncCallback<Void> callback);
	
	void getDashboardRecordComments( String state, String folderNodeId, String ID, boolean elementsImmutable, AsyncCallback<AdditionalElements> callback);

	void getAllDialogs(String state, String folderNodeId, AsyncCallback<Collection<DialogDigest>> callback);
		
	void getRecordDialog( String folderClassId, String dialogId, String folderId, String sessionId, AsyncCallback<RecordDialogTransferObject> callback);
	
	void getGlobalRootRegisters( String state, String folderNodeId, AsyncCallback<Set<RecordRegisterTransferObject>> callback);
	
	/**
	 * By position the list is the path and the String is the sessionId.
	 */
	void getGlobalChildRegisters( String folderId, List<String> path, String sessionId, AsyncCallback<Set<RecordRegisterTransferObject>> callback);
	
	void getRegister( String state, String folderNodeId, String name, AsyncCallback<RecordRegisterTransferObject> callback);
	
	void getRegisterTreepath( String state, String folderNodeId, String name, AsyncCallback<List<String>> callback);
	
	void getCustomUiValueOpenRecord( Collection<UiElement> uiElements, String state, String connectionHandle, String folderNodeId2, AsyncCallback<String> callback);
	
	void getCustomUiValue( Collection<UiElement> uiElements, String state, String folderNodeId, String ID, AsyncCallback<String> callback); 
	
	/**
	 * By position these are ID, parentId and tagListItem in the sync method.
	 */
	void getNodeIdsForFolders( String sessionId, String recordId, String historyAbsolutePath, String parentId, List<String> folderNames, boolean tagListItem, AsyncCallback<Map<String, String>> callback);

	/**
	 * By position the third String is information, followed by the node and the folder structure.
	 */
	void handleFileSystemFolderDropStart( String subSessionId, String folderName, String nodeId, RecordNode recordNode, FolderStructure structure, AsyncCallback<Void> callback);
}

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
	void	isDirty( String state, String folderNodeId, String textfieldInformation, AsyncCallback<Boolean> callback);
	
	/**
	 * The three-String overload. The four-String getTreeContainerForNode further down is a
	 * separate RPC method.
	 */
	void getTreeContainerForNode( String state, String folderNodeId, String nodeId, AsyncCallback<TreeContainer> callback);
	
	/**
	 * The callback's type argument must match the sync return type exactly, here TreeContainer.
	 */
	void getTreeContainer( String state, String folderNodeId, String information, String name, String parentDepth, IClientRecordTree.ClientTreeType clientTreeType, AsyncCallback<TreeContainer> callback);
	
	/**
	 * The call returns at once. The RecordView arrives later in onSuccess, so nothing after this
	 * line may assume the view exists.
	 */
	void	getFolderViewWithDisplay( RecordObject recordObject, String state, String displayIdentifier, String istrInformation, AsyncCallback<RecordView> callback);

	/**
	 * Order of async calls is not guaranteed. Issuing lockRecord and saveRecord back to back
	 * without waiting for callbacks can reorder them on the server.
	 */
	void lockRecord( RecordObject recordObject, String state, String folderNodeId, RecordNode nodeToSelect, AsyncCallback<RecordView> callback);
	
	void rollbackLockRecord(RecordObject recordObject, String state, String folderNodeId, AsyncCallback<RecordView> callback);
	
	/**
	 * Void return types map to AsyncCallback<Void>, and onSuccess receives null.
	 */
	void killSubSession( String state, String folderNodeId, AsyncCallback<Void> callback);
	
	/**
	 * The whole save request is one serialized RecordSaveObject.
	 */
	void saveRecord(RecordSaveObject recordSaveObject, AsyncCallback<RecordView> callback);
	
	void addNode(String state, String folderNodeId, String istrInformation, int parentDepth, String id, String name, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	/**
	 * Four String parameters match addNodeWithDialog's four Strings by position only. The names
	 * here differ from the sync side, so follow the sync order when calling.
	 */
	void addNodeWithDialog(String state, String parentDepth, String folderNodeId, String privilege, AsyncCallback<AddNodeDialogView> callback);
	
	void tryDeleteNode( String state, String folderNodeId, String nodeId, AsyncCallback<ScriptingActionObject> callback);
	
	void deleteNode( String state, String folderNodeId, String istrInformation, AsyncCallback<ScriptingActionObject> callback);
	
	/**
	 * The parameter names differ from the sync interface. By position, the fourth String is
	 * parentDepth and the fifth is name.
	 */
	void addDocument( String state, String folderNodeId, CrossVector<String> istrInformation, String id, String nodeId, ContextOfNodeAction contextOfNodeAction, DragItemType dragItemType, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	/**
	 * By position, the second String is folderNodeId and the fifth is name in the sync method,
	 * whatever the names here say.
	 */
	void addProcess( String state, String name, CrossVector<String> istrInformation, String parentDepth, String folderNodeId, AsyncCallback<RecordNode> callback);
	
	void addURL( String state, String folderNodeId, String istrInformation, String parentDepth, String name, AsyncCallback<RecordNode> callback);

	void addAttribute( String state, String folderNodeId, String istrInformation, String parentDepth, String name, AsyncCallback<RecordNode> callback);

	void deleteDocuments( String state, String folderNodeId, CrossVector<String> istrInformation, String parentDepth, String name, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	void deleteProcess( String state, String folderNodeId, CrossVector<String> istrInformation, String parentDepth, String name, AsyncCallback<RecordNode> callback);
	
	void deleteURLs( String state, String folderNodeId, CrossVector<String> istrInformation, String parentDepth, String name, AsyncCallback<RecordNode> callback);

	void deleteAttributes( String state, String folderNodeId, CrossVector<String> istrInformation, String parentDepth, String name, AsyncCallback<RecordNode> callback);

	/**
	 * By position these are state, folderNodeId, information and id.
	 */
	void getActiveXObject( String state, String id, String istrInformation, String name, AsyncCallback<ActiveXObject> callback);
	
	void renameNode( String state, String folderNodeId, String nodeId, String istrInformation, String istrInformation2, AsyncCallback<RecordNode> callback);

	/**
	 * The first String fills the same slot as state in the sync method.
	 */
	void getFolderDefinitions( String sessionHandle, AsyncCallback<ClientFolderDefinitions> callback);

	void createFolder( ArchiveFolderClass archiveFolderClass, InformationObject information, int parentDepth, String id, String displayName, AsyncCallback<RecordView> callback );
	
	/**
	 * Positions map to state, folderNodeIds, parentDepth, information and name on the server.
	 */
	void getSecurityObject( String state, String information, int parentDepth, String id, String json, AsyncCallback<SecurityObject> callback);
	
	/**
	 * Positions map to state, folderNodeId, parentDepth, textfieldInformation and node on the
	 * server.
	 */
	void getNodeSecurityObject( String state, String information, int parentDepth, String id, String json, AsyncCallback<NodeSecurityObject> callback);
	
	void updateAttribute( String state, String folderNodeId, String istrInformation, String nodeId, AsyncCallback<UpdateAttributeObject> callback);
	
	void updateDocumentListAttribute( String state, String folderNodeId, String istrInformation, String nodeId, AsyncCallback<UpdateAttributeObject> callback);
	
	void updateWorkFlowListAttribute( String state, String folderNodeId, String istrInformation, String nodeId, AsyncCallback<UpdateAttributeObject> callback);
	
	void updateURLAttribute( String state, String folderNodeId, String istrInformation, String nodeId, AsyncCallback<UpdateAttributeObject> callback);
	
	void renameAttribute( String state, String folderNodeId, String istrInformation, String nodeId, String name, AsyncCallback<Void> callback);
	
	void addAttributesColumn( String state, String folderNodeId, String nodeId, String information, int parentDepth, AsyncCallback<Void> callback);
	
	void saveNodeRights( NodeSecurityObject nodeSecurityObject, String state, String information, AsyncCallback<Void> callback);
	
	void getTreeContainerForRelationShip( String state, String folderNodeId, String nodeId, String ID, List<Relationship> information2, AsyncCallback<TreeContainer> callback );

	/**
	 * This is the four-String getTreeContainer overload; the six-argument one with the tree type
	 * is above.
	 */
	void getTreeContainer( String state, String folderNodeId, String istrInformation, String id, AsyncCallback<TreeContainer> callback);
	
	void reloadFolder( RecordObject recordObject, String state, String information, AsyncCallback<RecordView> callback);

	void moveNode( TreeNode targetNode, RecordNode sourceNode, String DragItemType, String folderNodeId, AsyncCallback<Boolean> callback);
	
	/**
	 * The fourth String is the treeType of the sync overload.
	 */
	void getTreeContainerForNode( String state, String folderNodeId, String ID, String information, AsyncCallback<TreeContainer> callback);
	
	/**
	 * The third String is the information argument of the sync method.
	 */
	void addDynamicWorkflowList( DynamicNodeProperties dynamicNodeProperties, String state, String Object, AsyncCallback<RecordNode> callback);
	
	void addDynamicDocumentList( DynamicNodeProperties dynamicNodeProperties, String state, String newNode, AsyncCallback<RecordNode> callback);
	
	void getDynamicDocumentListProperties( String state, String historyAbsolutePath, String folderNodeId, String name, AsyncCallback<DynamicNodeProperties> callback);
	
	void getDynamicWorkflowListProperties( String state, String historyAbsolutePath, String folderNodeId, String name, AsyncCallback<DynamicNodeProperties> callback);
	
	/**
	 * By position these are state, folderNodeId and nodeId; the four-String overload is the one
	 * taking historyAbsolutePath.
	 */
	void getDynamicDocumentListProperties( String state, String folderNodeId, String CHTreePath, AsyncCallback<DynamicNodeProperties> callback);
	
	void saveDynamicDocumentList( DynamicNodeProperties node, String state, String folderNodeId, AsyncCallback<RecordNode> callback);
	
	/**
	 * By position the third String is nodeId, not historyAbsolutePath.
	 */
	void getDynamicWorkflowListProperties( String state, String folderNodeId, String historyAbsolutePath, AsyncCallback<DynamicNodeProperties> callback);

	void saveDynamicWorkflowList( DynamicNodeProperties node, String state, String folderNodeId, AsyncCallback<RecordNode> callback);
	
	/**
	 * By position the seventh and eighth Strings are sortfield and sortorder, and the boolean is
	 * severalTypes.
	 */
	void searchRecordQuickSearchResults( String state, String folderNodeId, String name, SettingsView settings, String istrInformation, String istrInformation2, String listType, String nodeType, boolean isAutoextend, AsyncCallback<SettingsView> callback);

	/**
	 * By position these are nodeId, information and filter, followed by the SettingsView.
	 */
	void getSettingsView( String state, String folderNodeId, String oldName, String name, String id, SettingsView settingsView2, AsyncCallback<SettingsView> callback);
	
	void setSpecialDynamicNodeSettings(String state, String folderNodeId, String nodeId, SettingsView settingsView, AsyncCallback<SettingsView> callback);
	
	void regenerateNode(String state, String folderNodeId, String nodeId, AsyncCallback<RecordNode> callback);
	
	void moveDocuments(String state, String folderNodeId, String istrInformation, String parentDepth, DragItemType dragItemType, CrossVector<String> istrInformation2, String name, String nodeId, AsyncCallback<RecordNodeWithScriptingActionView> callback);
	
	void moveProcess(String state, String folderNodeId, String istrInformation, String parentDepth, DragItemType dragItemType, CrossVector<String> istrInformation2, String name, String nodeId, AsyncCallback<RecordNode> callback);
	
	void tempSaveComment(String state, String folderNodeId, CommentItem comment, AsyncCallback<CommentItem> callback);
	
	/**
	 * By position these Strings are state, folderNodeId and nodeId.
	 */
	void updateComment(String state, String istrInformation, String comment, AsyncCallback<CommentItem> callback);
	
	/**
	 * The first argument is the state string, as in every other method.
	 */
	void getComments(String sessionID, String nodeId, String ID, boolean elementsImmutable, AsyncCallback<AdditionalElements> callback); 
	
	/**
	 * The sync order is state, ratingID, folderNodeId, name. Pass the rating id second.
	 */
	void getRatings(String state, String folderNodeId, String ID, String name, AsyncCallback<RatingsResponseObject> callback);
	
	void tempDeleteRating(String state, String folderNodeId, String ratingID, String ratingKey, AsyncCallback<RatingItem> callback);
	
	/**
	 * By position the second String is folderNodeId and the third is ratingID.
	 */
	void tempSaveRating(String state, String informationObject, String folderNodeId, RatingItem currentItem, AsyncCallback<RatingItem> callback);
	
	void reloadFolder( RecordObject recordObject, String state, String folderNodeId, String nodeId, AsyncCallback<RecordView> callback);
	
	void getLockState( String state, String folderNodeId, boolean unused, String displayName, AsyncCallback<RecordState> callback);

	/**
	 * The third String is displayName on the server side.
	 */
	void releaseLock( String state, String folderNodeId, String information, AsyncCallback<Void> callback);

	void tryLock( String state, String folderNodeId, boolean unused, String displayName, AsyncCallback<RecordState> callback);
	
	void getFeedEntries( String state, String folderNodeId, String ID, boolean elementsImmutable, AsyncCallback<AdditionalElements> callback);
	
	void saveUserFeedSettings( String state, AdditionalElements additionalElements, String ID, String name, AsyncCallback<Void> callback);
	
	void getDashboardRecordComments( String state, String folderNodeId, String ID, boolean elementsImmutable, AsyncCallback<AdditionalElements> callback);

	void getAllDialogs(String state, String folderNodeId, AsyncCallback<Collection<DialogDigest>> callback);
		
	void getRecordDialog( String state, String folderNodeId, String ID, String chTreePath, AsyncCallback<RecordDialogTransferObject> callback);
	
	void getGlobalRootRegisters( String state, String folderNodeId, AsyncCallback<Set<RecordRegisterTransferObject>> callback);
	
	/**
	 * By position the list is the information list and the String is folderNodeId.
	 */
	void getGlobalChildRegisters( String state, List<String> folderNodeId2, String nodeId, AsyncCallback<Set<RecordRegisterTransferObject>> callback);
	
	void getRegister( String state, String folderNodeId, String name, AsyncCallback<RecordRegisterTransferObject> callback);
	
	void getRegisterTreepath( String state, String folderNodeId, String name, AsyncCallback<List<String>> callback);
	
	void getCustomUiValueOpenRecord( Collection<UiElement> uiElements, String state, String connectionHandle, String folderNodeId2, AsyncCallback<String> callback);
	
	void getCustomUiValue( Collection<UiElement> uiElements, String state, String folderNodeId, String ID, AsyncCallback<String> callback); 
	
	/**
	 * By position these are ID, name and includeSubfolders in the sync method.
	 */
	void getNodeIdsForFolders( String state, String folderNodeId, String historyAbsolutePath, String name, List<String> folderIds, boolean doFoldernameReturn, AsyncCallback<Map<String, String>> callback);

	/**
	 * By position the third String is information, followed by the node and the folder structure.
	 */
	void handleFileSystemFolderDropStart( String state, String folderNodeId, String nodeId, RecordNode structureIdentifier, FolderStructure folderlist, AsyncCallback<Void> callback);
}

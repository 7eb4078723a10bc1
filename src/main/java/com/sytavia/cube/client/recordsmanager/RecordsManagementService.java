package com.sytavia.cube.client.recordsmanager;

import com.google.gwt.user.client.rpc.RemoteService;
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
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * The client side stub for the RPC service.
 */

public interface RecordsManagementService extends RemoteService {
	
	//Basics
	
	PreShowScriptingObject onPreShowScripting(String state,  String folderNodeId, boolean hasEditPermission, String CHTreePath) throws RPCException;
	
	/**
	 * GWT RPC pairs each method here with the method of the same name and parameter types in
	 * RecordsManagementServiceAsync. Changing a signature on one side only makes the async proxy
	 * fail to generate.
	 */
	Boolean isDirty(String state, String webSessionId, String folderKey) throws RPCException;
	
	/**
	 * Every parameter and return type must be GWT-serializable, because the client sends and
	 * receives these values over the RPC channel.
	 */
	RecordView		getFolderViewWithDisplay( RecordObject recordObject, String subSession, String folderTabSession, String parentTabSession) throws RPCException;
		
	/**
	 * There are two overloads of this method; the other one adds a String node id. Both need a
	 * matching async method with the same parameter types in the same order.
	 */
	public TreeContainer getTreeContainerForNode( String treeId, String webSessionId, String folderKey) throws RPCException;
	
	/**
	 * The nodeToSelect value travels with the lock request, so the returned view can be built
	 * around that node.
	 */
	public RecordView lockRecord( RecordObject recordObject, String state, String folderNodeId, RecordNode nodeToSelect) throws RPCException;
	
	/**
	 * This returns a RecordView, so the caller gets a fresh view rather than keeping the one it
	 * had before locking.
	 */
	public RecordView rollbackLockRecord( RecordObject recordObject, String state, String folderNodeId) throws RPCException;
		
	/**
	 * Like every method here, this declares RPCException. On the client, that exception arrives
	 * through AsyncCallback.onFailure instead of being thrown.
	 */
	public void killSubSession( String webSessionId, String folderKey) throws RPCException;

	/**
	 * All save input is packed into one RecordSaveObject, so new save fields go into that class
	 * and the signature stays the same.
	 */
	public RecordView saveRecord( RecordSaveObject recordSaveObject) throws RPCException;

	/**
	 * Here the node type is passed as an int (typeAsInt).
	 */
	public RecordNodeWithScriptingActionView addNode( String nodeName, String folderNodeId, String treeNodeId, int typeAsInt, String sessionId, String folderKey) throws RPCException;
	
	public AddNodeDialogView addNodeWithDialog( String state, String neighbourElementId, String sessionId , String folderKey ) throws RPCException;
	
	/**
	 * This returns a ScriptingActionObject, as deleteNode does, so the client can act on the
	 * scripting result before or instead of deleting.
	 */
	public ScriptingActionObject tryDeleteNode(String state, String folderNodeId, String nodeId) throws RPCException;
	
	public ScriptingActionObject deleteNode (String deleteNodeId, String sessionId, String folderKey) throws RPCException;
	
	/**
	 * Multi-item operations take a CrossVector<String> for the ids, so one call carries
	 * several entries.
	 */
	public RecordNodeWithScriptingActionView addDocument( String state, String fmNodeId, CrossVector<String> ids, String sessionId, String tabSessionId, ContextOfNodeAction contextOfNodeAction, DragItemType dragItemType) throws RPCException;
	
	public RecordNode addProcess(String state, String treeNodeId, CrossVector<String> filePaths, String sessionId, String folderId) throws RPCException;

	public RecordNode addURL(String state, String treeNodeId, String targetId, String sessionId, String folderId) throws RPCException;
	
	public RecordNode addAttribute(String state, String nodeId, String newAttribute, String sessionId, String tabSessionId) throws RPCException;
	
	public RecordNodeWithScriptingActionView deleteDocuments( String state, String treeNodeId, CrossVector<String> documentIds, String sessionId, String folderId) throws RPCException;
	
	public RecordNode deleteProcess(String state, String treeNodeId, CrossVector<String> processIds, String sessionId, String folderId) throws RPCException;

	public RecordNode deleteURLs(String state, String treeNodeId, CrossVector<String> urlIds, String sessionId, String folderId) throws RPCException;
	
	public RecordNode deleteAttributes(String state, String treeNodeId, CrossVector<String> attributeRows, String sessionId, String folderId) throws RPCException;
	
	public ActiveXObject getActiveXObject(String state, String treeNodeId, String sessionId, String folderId) throws RPCException;
	
	public RecordNode renameNode(String newName, String folderNodeId, String nodeId, String sessionId, String recordId) throws RPCException;
	
	ClientFolderDefinitions getFolderDefinitions( String sessionId) throws RPCException;

	/**
	 * This takes no state string; the data it needs comes from the ArchiveFolderClass and the
	 * InformationObject.
	 */
	RecordView createFolder( ArchiveFolderClass archiveFolderClass, InformationObject information, int parentDepth, String id, String displayName ) throws RPCException ;
	
	SecurityObject getSecurityObject(String id, String subObject, int securityType, String category, String sessionId) throws RPCException;
	
	NodeSecurityObject getNodeSecurityObject( String elementId, String elementType, int elementDBType, String parentTabSession, String sessionId) throws RPCException;
	
	UpdateAttributeObject updateAttribute( String cellId, String value, String folderKey, String sessionId) throws RPCException;
	
	UpdateAttributeObject updateDocumentListAttribute( String cellId, String value, String folderKey, String sessionId) throws RPCException;
	
	UpdateAttributeObject updateWorkFlowListAttribute( String cellId, String value, String folderKey, String sessionId) throws RPCException;
	
	UpdateAttributeObject updateURLAttribute( String cellId, String value, String folderKey, String sessionId) throws RPCException;
	
	void renameAttribute( String oldName, String newName, String listType, String recordId, String sessionId) throws RPCException;
	
	void addAttributesColumn( String state, String folderNodeId, String nodeId, String information, int parentDepth) throws RPCException;
	
	void saveNodeRights(NodeSecurityObject nodeSecurityObject, String state, String information) throws RPCException;

	/**
	 * The relationship history list crosses the wire in full on every call, so its size adds
	 * directly to the request payload.
	 */
	TreeContainer getTreeContainerForRelationShip( String treeId, String webSessionId, String folderKey, String nodeId, List<Relationship> relationshipHistory ) throws RPCException;
	
	//Tree
	
	TreeContainer getTreeContainer( String treeId, String nodeId, String controlKey, String webSessionId, String tabSessionId, IClientRecordTree.ClientTreeType clientTreeType) throws RPCException;
	
	/**
	 * This is the short overload of getTreeContainer. It has no parentDepth or tree type, and its
	 * async twin is resolved by parameter count and types.
	 */
	TreeContainer getTreeContainer( String treeId, String controlKey, String webSessionId, String tabSessionId) throws RPCException;
	
	RecordView reloadFolder( RecordObject recordObject, String state, String information) throws RPCException;
	
	/**
	 * DragItemType is passed here as a String, while moveDocuments and moveProcess take the
	 * DragItemType enum.
	 */
	Boolean moveNode(TreeNode targetNode, RecordNode sourceNode, String DragItemType, String folderNodeId) throws RPCException;	
	
	/**
	 * The fourth String parameter is what separates this overload from the three-argument
	 * getTreeContainerForNode above.
	 */
	TreeContainer getTreeContainerForNode( String treeId, String webSessionId, String folderKey, String nodeId) throws RPCException;
	
	//Workflowlist
	
	RecordNode addDynamicWorkflowList( DynamicNodeProperties dynamicNodeProperties, String tabSessionId, String sessionId) throws RPCException;
	
	/**
	 * The two getDynamic*Properties methods below each have three-String and four-String
	 * overloads. Keep the arity distinct so GWT can tell them apart.
	 */
	RecordNode addDynamicDocumentList( DynamicNodeProperties dynamicNodeProperties, String tabSessionId, String sessionId ) throws RPCException;
	
	DynamicNodeProperties getDynamicDocumentListProperties( String documentListTabSession, String nodeId, String folderId, String sessionId) throws RPCException;
	
	DynamicNodeProperties getDynamicWorkflowListProperties( String workflowListTabSession, String nodeId, String folderId, String sessionId) throws RPCException;
	
	DynamicNodeProperties getDynamicDocumentListProperties( String nodeId, String folderId, String sessionId) throws RPCException;
	
	RecordNode saveDynamicDocumentList( DynamicNodeProperties node, String state, String folderNodeId) throws RPCException;
	
	DynamicNodeProperties getDynamicWorkflowListProperties( String nodeId, String folderId, String sessionId) throws RPCException;
		
	RecordNode saveDynamicWorkflowList( DynamicNodeProperties node, String state, String folderNodeId) throws RPCException;
	
	/**
	 * The SettingsView passed in comes back as the result, so the client should use the returned
	 * instance.
	 */
	SettingsView searchRecordQuickSearchResults( String quickSearchDefinitionId, String quickSearchShortcutDefinitionId, String searchValue, SettingsView settingsView, String searchTabName, String subSessionName, String tabSessionName, String nodeId, boolean isSearchInclusiveSubNodes) throws RPCException;

	SettingsView getSettingsView( String webSessionId, String folderKey, String nodeId, String qsId, String shortcutId, SettingsView settingsView) throws RPCException;
	
	SettingsView setSpecialDynamicNodeSettings(String state, String folderNodeId, String nodeId, SettingsView settingsView) throws RPCException;
	
	RecordNode regenerateNode( String state, String folderNodeId, String nodeId) throws RPCException;
	
	/**
	 * The folderKey String is the last argument. Keep it in that position, because the async
	 * method is matched by order, not by name.
	 */
	RecordNodeWithScriptingActionView moveDocuments( String state, String folderNodeId, String information, String parentDepth, DragItemType dragItemType, CrossVector<String> informationObjectVector, String webSessionId, String folderKey) throws RPCException;
	
	RecordNode moveProcess( String state, String folderNodeId, String information, String parentDepth, DragItemType dragItemType, CrossVector<String> informationObjectVector, String name, String persistedObject ) throws RPCException;
	
	//Comments
		
	CommentItem tempSaveComment( String state, String folderNodeId, CommentItem comment) throws RPCException;
	
	/**
	 * The "temp" methods stage comments and ratings under the given state. This method returns a
	 * CommentItem for the node.
	 */
	CommentItem updateComment( String folderId, String sessionId, String itemID) throws RPCException;
	
	AdditionalElements getComments( String recordId, String folderNodeId, String sessionId, boolean elementsImmutable) throws RPCException;
	
	//Rating
	
	RatingsResponseObject getRatings( String tabId, String id, String sessionId, String targetElementId) throws RPCException;
	
	/**
	 * Ratings are addressed by ratingKey; tempSaveRating instead sends the whole
	 * RatingItem.
	 */
	RatingItem tempDeleteRating( String state, String ratingKey, String tabSessionName, String subSessionName) throws RPCException;
	
	RatingItem tempSaveRating( String state, String folderKey, String sessionId, RatingItem currentItem) throws RPCException;
	
	//Duplicit
	public RecordView reloadFolder( RecordObject recordObject, String state, String folderNodeId, String nodeId) throws RPCException;
	
	//Lock
	public RecordState		getLockState	( String state, String folderNodeId, boolean unused, String displayName ) 	throws RPCException;
	
	/**
	 * This returns void; failures to release the lock surface only as RPCException.
	 */
	public void				releaseLock		( String id, String sessionId, String tabSessionId ) 					throws RPCException;

	/**
	 * This has the same signature as getLockState but a different name, so swapping them by
	 * mistake still compiles.
	 */
	public RecordState		tryLock			( String state, String folderNodeId, boolean unused, String displayName ) 	throws RPCException;
	
	//Feeds
	
	AdditionalElements getFeedEntries( String state, String folderNodeId, String ID, boolean elementsImmutable) throws RPCException;
	
	void saveUserFeedSettings( String state, AdditionalElements additionalElements, String ID, String name) throws RPCException;
	
	AdditionalElements getDashboardRecordComments( String state, String folderNodeId, String ID, boolean elementsImmutable) throws RPCException;
	
	//Dashboard
	
	Collection<DialogDigest> getAllDialogs( String state, String folderNodeId) throws RPCException;
	
	RecordDialogTransferObject getRecordDialog( String folderClassId, String dialogId, String folderId, String sessionId) throws RPCException;
	
	Set<RecordRegisterTransferObject> getGlobalRootRegisters( String state, String folderNodeId) throws RPCException;
	
	Set<RecordRegisterTransferObject> getGlobalChildRegisters( String folderId, List<String> path, String sessionId) throws RPCException;
	
	RecordRegisterTransferObject getRegister( String state, String folderNodeId, String name) throws RPCException;
	
	List<String> getRegisterTreepath( String state, String folderNodeId, String name) throws RPCException;
	
	String getCustomUiValueOpenRecord( Collection<UiElement> uiElements, String state, String connectionHandle, String folderNodeId2) throws RPCException;
	
	String getCustomUiValue( Collection<UiElement> uiElements, String state, String folderNodeId, String ID) throws RPCException;	
	
	/**
	 * The result maps keys to node ids. Folders with no node id are simply absent from the map.
	 */
	Map<String, String> getNodeIdsForFolders( String sessionId, String recordId, String ID, String parentId, List<String> folderNames, boolean tagListItem) throws RPCException;
	
	/**
	 * The RecordNode and FolderStructure are serialized whole for the drop, so a large dropped
	 * tree means a large request.
	 */
	void handleFileSystemFolderDropStart( String subSessionId, String folderName, String information, RecordNode recordNode, FolderStructure structure) throws RPCException;
}

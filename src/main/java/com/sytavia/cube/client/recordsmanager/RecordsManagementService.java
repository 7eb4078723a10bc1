/*
 * Declares the server calls the client makes for records: loading views and trees, locking and
 * saving, and adding, moving, renaming and deleting nodes, documents, processes, URLs and
 * attributes. It also covers security, dynamic lists, quick search, comments, ratings, feeds and
 * dashboard registers. Extending GWT's RemoteService makes it a GWT RPC interface, so every
 * parameter and return type must be GWT-serializable. Each method needs a same-named partner in
 * RecordsManagementServiceAsync with the same parameter types in the same order, followed by an
 * AsyncCallback. Nothing is held here: each call carries its session identifiers as plain String
 * arguments, and every method declares RPCException for server-side failures.
 */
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
	
	PreShowScriptingObject onPreShowScripting(String id,  String tabSessionId, boolean isRetentionQueryClass, String sessionId) throws RPCException;
	
	/**
	 * Returns a boxed Boolean, so the async partner takes an AsyncCallback<Boolean>; the state
	 * string goes first, ahead of the session ids.
	 */
	Boolean isDirty(String state, String webSessionId, String folderKey) throws RPCException;
	
	/**
	 * Takes the RecordObject plus three session strings (sub session, folder tab session, parent
	 * tab session) and answers with a whole RecordView.
	 */
	RecordView		getFolderViewWithDisplay( RecordObject recordObject, String subSession, String folderTabSession, String parentTabSession) throws RPCException;
		
	/**
	 * There are two overloads of this method; the other one adds a String node id. Both need a
	 * matching async method with the same parameter types in the same order.
	 */
	public TreeContainer getTreeContainerForNode( String treeId, String webSessionId, String folderKey) throws RPCException;
	
	/**
	 * Besides the RecordObject and two session strings it takes nodeToSelect, a RecordNode, and
	 * returns a whole RecordView rather than a RecordState.
	 */
	public RecordView lockRecord( RecordObject recordObject, String webSessionId, String folderKey, RecordNode nodeToSelect) throws RPCException;
	
	/**
	 * Same RecordObject-first shape as lockRecord without the node argument; here the two strings
	 * are named sessionId and tabSessionId rather than webSessionId and folderKey.
	 */
	public RecordView rollbackLockRecord( RecordObject recordObject, String sessionId, String tabSessionId) throws RPCException;
		
	/**
	 * Returns void, so the async partner uses AsyncCallback<Void>, whose success value is null.
	 */
	public void killSubSession( String webSessionId, String folderKey) throws RPCException;

	/**
	 * All save input travels in the single RecordSaveObject; unlike the other calls, no separate
	 * session string is passed.
	 */
	public RecordView saveRecord( RecordSaveObject recordSaveObject) throws RPCException;

	/**
	 * Here the node type is passed as an int (typeAsInt).
	 */
	public RecordNodeWithScriptingActionView addNode( String nodeName, String folderNodeId, String treeNodeId, int typeAsInt, String sessionId, String folderKey) throws RPCException;
	
	/**
	 * Unlike addNode, this takes a neighbour element id instead of a name and an int type, and
	 * returns an AddNodeDialogView rather than a node.
	 */
	public AddNodeDialogView addNodeWithDialog( String recordId, String neighbourElementId, String sessionId , String folderKey ) throws RPCException;
	
	/**
	 * Both tryDeleteNode and deleteNode return a ScriptingActionObject; the third string here is a
	 * tab session id, while deleteNode takes a folderKey in that place.
	 */
	public ScriptingActionObject tryDeleteNode(String nodeId, String sessionId, String tabSessionId) throws RPCException;
	
	public ScriptingActionObject deleteNode (String deleteNodeId, String sessionId, String folderKey) throws RPCException;
	
	/**
	 * Multi-item operations take a CrossVector<String> for the ids, so one call carries
	 * several entries.
	 */
	public RecordNodeWithScriptingActionView addDocument( String recordId, String fmNodeId, CrossVector<String> ids, String sessionId, String tabSessionId, ContextOfNodeAction contextOfNodeAction, DragItemType dragItemType) throws RPCException;
	
	/**
	 * Returns a plain RecordNode, unlike addDocument, which returns
	 * RecordNodeWithScriptingActionView; the file paths go together in one CrossVector.
	 */
	public RecordNode addProcess(String recordId, String treeNodeId, CrossVector<String> filePaths, String sessionId, String folderId) throws RPCException;

	/**
	 * Takes a single targetId rather than a CrossVector and returns the RecordNode.
	 */
	public RecordNode addURL(String recordId, String treeNodeId, String targetId, String sessionId, String folderId) throws RPCException;
	
	/**
	 * The new attribute is one string, and the last argument is a tab session id where addURL and
	 * addProcess put a folder id.
	 */
	public RecordNode addAttribute(String recordId, String nodeId, String newAttribute, String sessionId, String tabSessionId) throws RPCException;
	
	/**
	 * Of the four multi-delete calls, only deleteDocuments returns
	 * RecordNodeWithScriptingActionView; the other three return RecordNode.
	 */
	public RecordNodeWithScriptingActionView deleteDocuments( String recordId, String treeNodeId, CrossVector<String> documentIds, String sessionId, String folderId) throws RPCException;
	
	public RecordNode deleteProcess(String recordId, String treeNodeId, CrossVector<String> processIds, String sessionId, String folderId) throws RPCException;

	public RecordNode deleteURLs(String recordId, String treeNodeId, CrossVector<String> urlIds, String sessionId, String folderId) throws RPCException;
	
	/**
	 * The rows to remove are named by the strings in attributeRows, all sent in one CrossVector.
	 */
	public RecordNode deleteAttributes(String recordId, String treeNodeId, CrossVector<String> attributeRows, String sessionId, String folderId) throws RPCException;
	
	/**
	 * Uses the same recordId, treeNodeId, sessionId, folderId order as the delete calls and
	 * returns an ActiveXObject.
	 */
	public ActiveXObject getActiveXObject(String recordId, String treeNodeId, String sessionId, String folderId) throws RPCException;
	
	/**
	 * The new name comes first and the record id last, unlike the add and delete calls, which
	 * start with the record id.
	 */
	public RecordNode renameNode(String newName, String folderNodeId, String nodeId, String sessionId, String recordId) throws RPCException;
	
	/**
	 * Needs only the session id.
	 */
	ClientFolderDefinitions getFolderDefinitions( String sessionId) throws RPCException;

	/**
	 * The int archiveType sits between the source InformationObject and the folder id.
	 */
	RecordView createFolder( ArchiveFolderClass archiveFolderClass, InformationObject sourceInformationObject, int archiveType, String folderId, String sessionId ) throws RPCException ;
	
	/**
	 * securityType is the only int; the four strings are id, subObject, category and sessionId, in
	 * that order.
	 */
	SecurityObject getSecurityObject(String id, String subObject, int securityType, String category, String sessionId) throws RPCException;
	
	/**
	 * Returns the NodeSecurityObject type that saveNodeRights accepts, so an edited object can be
	 * sent back as is.
	 */
	NodeSecurityObject getNodeSecurityObject( String elementId, String elementType, int elementDBType, String parentTabSession, String sessionId) throws RPCException;
	
	/**
	 * The four update*Attribute calls share the signature cellId, value, folderKey, sessionId and
	 * one UpdateAttributeObject result; only the method name picks the list kind, so calling the
	 * wrong one is not caught by types.
	 */
	UpdateAttributeObject updateAttribute( String cellId, String value, String folderKey, String sessionId) throws RPCException;
	
	UpdateAttributeObject updateDocumentListAttribute( String cellId, String value, String folderKey, String sessionId) throws RPCException;
	
	UpdateAttributeObject updateWorkFlowListAttribute( String cellId, String value, String folderKey, String sessionId) throws RPCException;
	
	UpdateAttributeObject updateURLAttribute( String cellId, String value, String folderKey, String sessionId) throws RPCException;
	
	/**
	 * Void result; listType is a free string, not an enum, so the compiler does not check its
	 * value.
	 */
	void renameAttribute( String oldName, String newName, String listType, String recordId, String sessionId) throws RPCException;
	
	/**
	 * columnType is an int, and the call returns nothing, so the caller learns only success or
	 * failure.
	 */
	void addAttributesColumn( String fmNodeId, String selectedAttribute, String sessionId, String tabSessionId, int columnType) throws RPCException;
	
	/**
	 * Takes a subSessionName and a tabSessionName rather than a session id and a folder key.
	 */
	void saveNodeRights(NodeSecurityObject nodeSecurityObject, String subSessionName, String tabSessionName) throws RPCException;

	/**
	 * relationshipHistory is a List<Relationship>, so Relationship and the List implementation
	 * sent must both be GWT-serializable.
	 */
	TreeContainer getTreeContainerForRelationShip( String treeId, String webSessionId, String folderKey, String nodeId, List<Relationship> relationshipHistory ) throws RPCException;
	
	//Tree
	
	TreeContainer getTreeContainer( String treeId, String nodeId, String controlKey, String webSessionId, String tabSessionId, IClientRecordTree.ClientTreeType clientTreeType) throws RPCException;
	
	/**
	 * Overload without nodeId and clientTreeType; GWT RPC tells the overloads apart by parameter
	 * types: four Strings here, against five Strings and an enum.
	 */
	TreeContainer getTreeContainer( String treeId, String controlKey, String webSessionId, String tabSessionId) throws RPCException;
	
	/**
	 * Three-argument overload; the four-argument one under the Duplicit heading adds a recordId
	 * string right after the RecordObject.
	 */
	RecordView reloadFolder( RecordObject recordObject, String sessionId, String folderId) throws RPCException;
	
	/**
	 * Uses a UI TreeNode for the moved item and a RecordNode for the new parent; the answer is a
	 * boxed Boolean.
	 */
	Boolean moveNode(TreeNode movedNode, RecordNode parentNode, String sessionId, String tabSessionId) throws RPCException;	
	
	/**
	 * Overload of the three-string getTreeContainerForNode with a trailing nodeId.
	 */
	TreeContainer getTreeContainerForNode( String treeId, String webSessionId, String folderKey, String nodeId) throws RPCException;
	
	//Workflowlist
	
	RecordNode addDynamicWorkflowList( DynamicNodeProperties dynamicNodeProperties, String tabSessionId, String sessionId) throws RPCException;
	
	/**
	 * Same signature as addDynamicWorkflowList; only the method name selects the list kind.
	 */
	RecordNode addDynamicDocumentList( DynamicNodeProperties dynamicNodeProperties, String tabSessionId, String sessionId ) throws RPCException;
	
	/**
	 * The four-string overloads of the two property getters put a tab session id first; the
	 * three-string ones start with the node id.
	 */
	DynamicNodeProperties getDynamicDocumentListProperties( String documentListTabSession, String nodeId, String folderId, String sessionId) throws RPCException;
	
	DynamicNodeProperties getDynamicWorkflowListProperties( String workflowListTabSession, String nodeId, String folderId, String sessionId) throws RPCException;
	
	/**
	 * Three-string overload; GWT keeps it apart from the four-string one by parameter count.
	 */
	DynamicNodeProperties getDynamicDocumentListProperties( String nodeId, String folderId, String sessionId) throws RPCException;
	
	/**
	 * Takes back the DynamicNodeProperties type the getters return, plus the record id, and
	 * returns the saved RecordNode.
	 */
	RecordNode saveDynamicDocumentList( DynamicNodeProperties node, String recordId, String sessionId) throws RPCException;
	
	DynamicNodeProperties getDynamicWorkflowListProperties( String nodeId, String folderId, String sessionId) throws RPCException;
		
	/**
	 * Workflow twin of saveDynamicDocumentList, with the same parameter order.
	 */
	RecordNode saveDynamicWorkflowList( DynamicNodeProperties node, String recordId, String sessionId) throws RPCException;
	
	/**
	 * Takes and returns a SettingsView; the nine parameters mix definition ids, the search value,
	 * session names, a node id and the sub-node flag, so the argument order must be kept exactly.
	 */
	SettingsView searchRecordQuickSearchResults( String quickSearchDefinitionId, String quickSearchShortcutDefinitionId, String searchValue, SettingsView settingsView, String searchTabName, String subSessionName, String tabSessionName, String nodeId, boolean isSearchInclusiveSubNodes) throws RPCException;

	/**
	 * Also takes and returns a SettingsView; here the sessions come first, then nodeId, qsId and
	 * shortcutId.
	 */
	SettingsView getSettingsView( String webSessionId, String folderKey, String nodeId, String qsId, String shortcutId, SettingsView settingsView) throws RPCException;
	
	/**
	 * A third SettingsView round trip, keyed by a quick search definition id.
	 */
	SettingsView setSpecialDynamicNodeSettings(String subSessionName, String tabSession, String quickSearchDefinitionId, SettingsView settingsView) throws RPCException;
	
	/**
	 * The session ids come first and the node id last, the reverse of most node calls.
	 */
	RecordNode regenerateNode( String sessionId, String tabSessionId, String nodeId) throws RPCException;
	
	/**
	 * The folderKey String is the last argument. Keep it in that position, because the async
	 * method is matched by order, not by name.
	 */
	RecordNodeWithScriptingActionView moveDocuments( String sourceFolderId, String sourceNodeId, String destinationFolderId, String destinationNodeId, DragItemType type, CrossVector<String> informationObjectsIds, String webSessionId, String folderKey) throws RPCException;
	
	/**
	 * Same layout as moveDocuments but returns a plain RecordNode; the last two strings are named
	 * pSessionId and sessionId.
	 */
	RecordNode moveProcess( String sourceRecordId, String sourceNodeId, String targetRecordId, String targetNodeId, DragItemType type, CrossVector<String> docVector, String pSessionId, String sessionId ) throws RPCException;
	
	//Comments
		
	CommentItem tempSaveComment( String folderId, String sessionID, CommentItem comment) throws RPCException;
	
	/**
	 * Takes only the item id, not a CommentItem as tempSaveComment does, and returns a
	 * CommentItem.
	 */
	CommentItem updateComment( String folderId, String sessionId, String itemID) throws RPCException;
	
	/**
	 * Returns AdditionalElements, the type the feed calls also use, and takes the boolean
	 * isSearchtypeRecords last.
	 */
	AdditionalElements getComments( String recordId, String folderId, String sessionId, boolean isSearchtypeRecords) throws RPCException;
	
	//Rating
	
	RatingsResponseObject getRatings( String tabId, String id, String sessionId, String targetElementId) throws RPCException;
	
	/**
	 * Ratings are addressed by ratingKey; tempSaveRating instead sends the whole
	 * RatingItem.
	 */
	RatingItem tempDeleteRating( String recordId, String ratingKey, String tabSessionName, String subSessionName) throws RPCException;
	
	/**
	 * Here the session pair is folderKey and sessionId, whereas tempDeleteRating takes
	 * tabSessionName and subSessionName.
	 */
	RatingItem tempSaveRating( String recordId, String folderKey, String sessionId, RatingItem currentItem) throws RPCException;
	
	//Duplicit
	public RecordView reloadFolder( RecordObject recordObject, String recordId, String sessionId, String folderId) throws RPCException;
	
	//Lock
	public RecordState		getLockState	( String recordId, String tabSessionId, boolean isSearchFolder, String sessionId ) 	throws RPCException;
	
	/**
	 * Returns void; the id comes first, then sessionId and tabSessionId, while tryLock puts
	 * tabSessionId second.
	 */
	public void				releaseLock		( String id, String sessionId, String tabSessionId ) 					throws RPCException;

	/**
	 * Same shape and RecordState result as getLockState: id, tab session id, a boolean (here named
	 * unused), session id.
	 */
	public RecordState		tryLock			( String id, String tabSessionId, boolean unused, String sessionId ) 	throws RPCException;
	
	//Feeds
	
	AdditionalElements getFeedEntries( String folderId, String folderName, String sessionId, boolean isRecord) throws RPCException;
	
	/**
	 * Sends back an AdditionalElements, the type getFeedEntries returns; folderName is last here
	 * but second there.
	 */
	void saveUserFeedSettings( String folderId, AdditionalElements additionalElements, String sessionId, String folderName) throws RPCException;
	
	/**
	 * fileNo leads, and the trailing boolean is named elementsImmutable.
	 */
	AdditionalElements getDashboardRecordComments( String fileNo, String folderId, String sessionId, boolean elementsImmutable) throws RPCException;
	
	//Dashboard
	
	Collection<DialogDigest> getAllDialogs( String doxisClassId, String sessionId) throws RPCException;
	
	/**
	 * Returns one RecordDialogTransferObject for the given folder class id, dialog id and folder
	 * id.
	 */
	RecordDialogTransferObject getRecordDialog( String folderClassId, String dialogId, String folderId, String sessionId) throws RPCException;
	
	/**
	 * Returns a Set, so the order of registers depends on the Set implementation the server sends.
	 */
	Set<RecordRegisterTransferObject> getGlobalRootRegisters( String folderId, String sessionId) throws RPCException;
	
	/**
	 * path is a List<String>, the same type getRegisterTreepath returns.
	 */
	Set<RecordRegisterTransferObject> getGlobalChildRegisters( String folderId, List<String> path, String sessionId) throws RPCException;
	
	/**
	 * The session id comes first here and in getRegisterTreepath, unlike the two Set-returning
	 * register calls.
	 */
	RecordRegisterTransferObject getRegister( String sessionId, String folderId, String registerId) throws RPCException;
	
	List<String> getRegisterTreepath( String sessionId, String folderId, String registerId) throws RPCException;
	
	/**
	 * Both custom UI calls return one String; this one also sends a json string with the UiElement
	 * collection.
	 */
	String getCustomUiValueOpenRecord( Collection<UiElement> uiElements, String json, String recordId, String subSessionId) throws RPCException;
	
	String getCustomUiValue( Collection<UiElement> uiElements, String subSessionId, String selectedNode, String recordId) throws RPCException;	
	
	/**
	 * Returns a Map<String, String>; the third String parameter is named ID here, while the async
	 * side names it historyAbsolutePath.
	 */
	Map<String, String> getNodeIdsForFolders( String sessionId, String recordId, String ID, String parentId, List<String> folderNames, boolean tagListItem) throws RPCException;
	
	/**
	 * Void result; the RecordNode and FolderStructure are sent whole, so both must be
	 * GWT-serializable.
	 */
	void handleFileSystemFolderDropStart( String subSessionId, String tabSessionName, String folderId, RecordNode recordNode, FolderStructure structure) throws RPCException;
}

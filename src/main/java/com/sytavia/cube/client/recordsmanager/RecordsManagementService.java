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
	Boolean isDirty(String state, String nodeId, String name) throws RPCException;
	
	/**
	 * Every parameter and return type must be GWT-serializable, because the client sends and
	 * receives these values over the RPC channel.
	 */
	RecordView		getFolderViewWithDisplay( RecordObject recordObject, String state, String displayIdentifier, String folderNode) throws RPCException;
		
	/**
	 * There are two overloads of this method; the other one adds a String tree type. Both need a
	 * matching async method with the same parameter types in the same order.
	 */
	public TreeContainer getTreeContainerForNode( String state, String folderNodeId, String ID) throws RPCException;
	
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
	public void killSubSession( String state, String parentNodeId) throws RPCException;

	/**
	 * All save input is packed into one RecordSaveObject, so new save fields go into that class
	 * and the signature stays the same.
	 */
	public RecordView saveRecord( RecordSaveObject recordSaveObject) throws RPCException;

	/**
	 * Here parentDepth is an int, while addDocument, addProcess, addURL and addAttribute take it
	 * as a String. Callers must convert it to suit each method.
	 */
	public RecordNodeWithScriptingActionView addNode( String state, String folderNodeId, String information, int parentDepth, String id, String name) throws RPCException;
	
	public AddNodeDialogView addNodeWithDialog( String state, String ID, String name , String information ) throws RPCException;
	
	/**
	 * This returns a ScriptingActionObject, as deleteNode does, so the client can act on the
	 * scripting result before or instead of deleting.
	 */
	public ScriptingActionObject tryDeleteNode(String state, String folderNodeId, String nodeId) throws RPCException;
	
	public ScriptingActionObject deleteNode (String state, String folderNodeId, String information) throws RPCException;
	
	/**
	 * Multi-item operations take a CrossVector<String> for the information, so one call carries
	 * several entries.
	 */
	public RecordNodeWithScriptingActionView addDocument( String state, String folderNodeId, CrossVector<String> information, String parentDepth, String name, ContextOfNodeAction contextOfNodeAction, DragItemType dragItemType) throws RPCException;
	
	public RecordNode addProcess(String state, String folderNodeId, CrossVector<String> information, String parentDepth, String name) throws RPCException;

	public RecordNode addURL(String state, String folderNodeId, String information, String parentDepth, String name) throws RPCException;
	
	public RecordNode addAttribute(String state, String folderNodeId, String information, String parentDepth, String name) throws RPCException;
	
	public RecordNodeWithScriptingActionView deleteDocuments( String state, String folderNodeId, CrossVector<String> information, String parentDepth, String name) throws RPCException;
	
	public RecordNode deleteProcess(String state, String folderNodeId, CrossVector<String> information, String parentDepth, String name) throws RPCException;

	public RecordNode deleteURLs(String state, String folderNodeId, CrossVector<String> information, String parentDepth, String name) throws RPCException;
	
	public RecordNode deleteAttributes(String state, String folderNodeId, CrossVector<String> information, String parentDepth, String name) throws RPCException;
	
	public ActiveXObject getActiveXObject(String state, String folderNodeId, String information, String id) throws RPCException;
	
	public RecordNode renameNode(String state, String folderNodeId, String nodeId, String istrInformation, String name) throws RPCException;
	
	ClientFolderDefinitions getFolderDefinitions( String state) throws RPCException;

	/**
	 * This takes no state string; the data it needs comes from the ArchiveFolderClass and the
	 * InformationObject.
	 */
	RecordView createFolder( ArchiveFolderClass archiveFolderClass, InformationObject information, int parentDepth, String id, String displayName ) throws RPCException ;
	
	SecurityObject getSecurityObject(String state, String folderNodeIds, int parentDepth, String information, String name) throws RPCException;
	
	NodeSecurityObject getNodeSecurityObject( String state, String folderNodeId, int parentDepth, String textfieldInformation, String node) throws RPCException;
	
	UpdateAttributeObject updateAttribute( String state, String folderNodeId, String information, String nodeId) throws RPCException;
	
	UpdateAttributeObject updateDocumentListAttribute( String state, String folderNodeId, String information, String nodeId) throws RPCException;
	
	UpdateAttributeObject updateWorkFlowListAttribute( String state, String folderNodeId, String information, String nodeId) throws RPCException;
	
	UpdateAttributeObject updateURLAttribute( String state, String folderNodeId, String information, String nodeId) throws RPCException;
	
	void renameAttribute( String state, String folderNodeId, String information, String nodeId, String name) throws RPCException;
	
	void addAttributesColumn( String state, String folderNodeId, String nodeId, String information, int parentDepth) throws RPCException;
	
	void saveNodeRights(NodeSecurityObject nodeSecurityObject, String state, String information) throws RPCException;

	/**
	 * The relationship history list crosses the wire in full on every call, so its size adds
	 * directly to the request payload.
	 */
	TreeContainer getTreeContainerForRelationShip( String state, String folderNodeId, String nodeId, String ID, List<Relationship> relationshipHistory ) throws RPCException;
	
	//Tree
	
	TreeContainer getTreeContainer( String state, String folderNodeId, String information, String name, String parentDepth, IClientRecordTree.ClientTreeType clientTreeType) throws RPCException;
	
	/**
	 * This is the short overload of getTreeContainer. It has no parentDepth or tree type, and its
	 * async twin is resolved by parameter count and types.
	 */
	TreeContainer getTreeContainer( String state, String folderNodeId, String istrInformation, String name) throws RPCException;
	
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
	TreeContainer getTreeContainerForNode( String state, String folderNodeId, String ID, String treeType) throws RPCException;
	
	//Workflowlist
	
	RecordNode addDynamicWorkflowList( DynamicNodeProperties dynamicNodeProperties, String state, String information) throws RPCException;
	
	/**
	 * The two getDynamic*Properties methods below each have three-String and four-String
	 * overloads. Keep the arity distinct so GWT can tell them apart.
	 */
	RecordNode addDynamicDocumentList( DynamicNodeProperties dynamicNodeProperties, String state, String folderNodeId ) throws RPCException;
	
	DynamicNodeProperties getDynamicDocumentListProperties( String state, String historyAbsolutePath, String folderNodeId, String information) throws RPCException;
	
	DynamicNodeProperties getDynamicWorkflowListProperties( String state, String historyAbsolutePath, String folderNodeId, String information) throws RPCException;
	
	DynamicNodeProperties getDynamicDocumentListProperties( String state, String folderNodeId, String nodeId) throws RPCException;
	
	RecordNode saveDynamicDocumentList( DynamicNodeProperties node, String state, String folderNodeId) throws RPCException;
	
	DynamicNodeProperties getDynamicWorkflowListProperties( String state, String folderNodeId, String nodeId) throws RPCException;
		
	RecordNode saveDynamicWorkflowList( DynamicNodeProperties node, String state, String folderNodeId) throws RPCException;
	
	/**
	 * The SettingsView passed in comes back as the result, so the client should use the returned
	 * instance.
	 */
	SettingsView searchRecordQuickSearchResults( String state, String folderNodeId, String node, SettingsView settings, String istrInformation, String istrInformation2, String sortfield, String sortorder, boolean severalTypes) throws RPCException;

	SettingsView getSettingsView( String state, String folderNodeId, String nodeId, String information, String filter, SettingsView settingsView) throws RPCException;
	
	SettingsView setSpecialDynamicNodeSettings(String state, String folderNodeId, String nodeId, SettingsView settingsView) throws RPCException;
	
	RecordNode regenerateNode( String state, String folderNodeId, String nodeId) throws RPCException;
	
	/**
	 * The persistedObject String is the last argument. Keep it in that position, because the async
	 * method is matched by order, not by name.
	 */
	RecordNodeWithScriptingActionView moveDocuments( String state, String folderNodeId, String information, String parentDepth, DragItemType dragItemType, CrossVector<String> informationObjectVector, String name, String persistedObject) throws RPCException;
	
	RecordNode moveProcess( String state, String folderNodeId, String information, String parentDepth, DragItemType dragItemType, CrossVector<String> informationObjectVector, String name, String persistedObject ) throws RPCException;
	
	//Comments
		
	CommentItem tempSaveComment( String state, String folderNodeId, CommentItem comment) throws RPCException;
	
	/**
	 * The "temp" methods stage comments and ratings under the given state. This method returns a
	 * CommentItem for the node.
	 */
	CommentItem updateComment( String state, String folderNodeId, String nodeId) throws RPCException;
	
	AdditionalElements getComments( String state, String folderNodeId, String nodeId, boolean elementsImmutable) throws RPCException;
	
	//Rating
	
	RatingsResponseObject getRatings( String state, String ratingID, String folderNodeId, String name) throws RPCException;
	
	/**
	 * Ratings are addressed by ratingID plus ratingKey; tempSaveRating instead sends the whole
	 * RatingItem.
	 */
	RatingItem tempDeleteRating( String state, String folderNodeId, String ratingID, String ratingKey) throws RPCException;
	
	RatingItem tempSaveRating( String state, String folderNodeId, String ratingID, RatingItem currentItem) throws RPCException;
	
	//Duplicit
	public RecordView reloadFolder( RecordObject recordObject, String state, String folderNodeId, String nodeId) throws RPCException;
	
	//Lock
	public RecordState		getLockState	( String state, String folderNodeId, boolean unused, String displayName ) 	throws RPCException;
	
	/**
	 * This returns void; failures to release the lock surface only as RPCException.
	 */
	public void				releaseLock		( String state, String folderNodeId, String displayName ) 					throws RPCException;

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
	
	RecordDialogTransferObject getRecordDialog( String state, String folderNodeId, String ID, String name) throws RPCException;
	
	Set<RecordRegisterTransferObject> getGlobalRootRegisters( String state, String folderNodeId) throws RPCException;
	
	Set<RecordRegisterTransferObject> getGlobalChildRegisters( String state, List<String> information, String folderNodeId) throws RPCException;
	
	RecordRegisterTransferObject getRegister( String state, String folderNodeId, String name) throws RPCException;
	
	List<String> getRegisterTreepath( String state, String folderNodeId, String name) throws RPCException;
	
	String getCustomUiValueOpenRecord( Collection<UiElement> uiElements, String state, String connectionHandle, String folderNodeId2) throws RPCException;
	
	String getCustomUiValue( Collection<UiElement> uiElements, String state, String folderNodeId, String ID) throws RPCException;	
	
	/**
	 * The result maps keys to node ids. Folders with no node id are simply absent from the map.
	 */
	Map<String, String> getNodeIdsForFolders( String state, String folderNodeId, String ID, String name, List<String> listOfFolderIds, boolean includeSubfolders) throws RPCException;
	
	/**
	 * The RecordNode and FolderStructure are serialized whole for the drop, so a large dropped
	 * tree means a large request.
	 */
	void handleFileSystemFolderDropStart( String state, String folderNodeId, String information, RecordNode node, FolderStructure folderstructure) throws RPCException;
}

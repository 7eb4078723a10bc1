/*
 * Static helpers for the records-management service. They build Ace and Permission objects from
 * folder security entries. They map client codes for node types, drag item types and add contexts
 * to folder-manager values, and they find or create nodes under a CubeFolder. They also build the
 * add-node dialog view, push tab-title and mask updates over the web socket, and choose node
 * ordering. Finally, they validate file-system folder drops against session limits. Permission
 * names are read from RecordsManagementServiceImpl's shared permission map, which createPermission
 * initializes before every lookup.
 */
package com.sytavia.cube.server.recordsmanagement;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.DropEffect;
import com.sytavia.cube.client.objects.filing.CubeClipboardFilingMode;
import com.sytavia.cube.client.objects.filing.CubeQuickFilingMode;
import com.sytavia.cube.client.recordsmanager.ContextOfNodeAction;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.dialogs.AddNodeDialogView;
import com.sytavia.cube.client.security.Ace;
import com.sytavia.cube.client.security.Permission;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cube.server.websocket.WebSocketHelper;
import com.sytavia.cubeHelper.client.objects.FolderStructure;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.context.AddInformationObjectContext;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.api.metadata.StaticNodeType;
import com.sytavia.evITAWeb.api.record.IAddRecordNodeDialog;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskForMetadataPreview;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodeGeneric;
import com.sytavia.foldermanager.INodes;
import com.sytavia.foldermanager.security.FMEntryType;
import com.sytavia.foldermanager.security.ISecurityEntry;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class RecordsManagementServiceHelper {

	private static final Logger LOG = Logger.getLogger(RecordsManagementServiceHelper.class);

	/**
	 * isRootNode compares against this id ignoring case, so "ROOT" matches as well.
	 */
	public static final String ROOT_NODE_ID = "root";

	private RecordsManagementServiceHelper() {
	}

	/**
	 * Create an {@link Ace}.
	 *
	 * @param iSecurityEntry
	 *            {@link ISecurityEntry}
	 * @param rights
	 * @param webSession
	 * @return {@link Ace}
	 */
	static Ace checkAce(ISecurityEntry iSecurityEntry, long rights, WebSession webSession) {

		// When the entry or the session is null, the Ace carries only the permission, and its
		// organizational fields keep their defaults.
		Ace ace = new Ace();
		if (iSecurityEntry != null && webSession != null) {
			String internalID = iSecurityEntry.getIdentifier()
				.getInternalID();
			// The unique id is built from the entry's type and internal id. The same id is then
			// used to look up the element in the session's organization cache.
			ace.setOrganizationalElementId(
				OrganizationCache.getUniqueId(iSecurityEntry.getIdentifier()
					.getType(), internalID, webSession));
			ace.setOrganizationalElementType(getOrgaElementType(iSecurityEntry.getIdentifier()
				.getType()));
			ace.setOrganizationalElement(webSession.getOrganizationCache()
				.getOrganizationalElement(OrganizationCache.getUniqueId(iSecurityEntry.getIdentifier()
					.getType(), internalID, webSession)));
			ace.setInitialGrantStatus(getGarant(iSecurityEntry));
		}
		ace.setPermission(createPermission(rights));
		return ace;
	}

	/**
	 * Returns the code listed for each of the six type names and -1 for any other value. Comparing
	 * on the literal also makes a null type yield -1.
	 */
	private static int getOrgaElementType(String type) {
		if ("Administrator".equals(type)) {
			return 6;
		}
		if ("Generic".equals(type)) {
			return 5;
		}
		if ("Group".equals(type)) {
			return 1;
		}
		if ("Role".equals(type)) {
			return 2;
		}
		if ("Unit".equals(type)) {
			return 3;
		}
		if ("Person".equals(type)) {
			return 4;
		}
		return -1;

	}

	/**
	 * ALLOW and DELEGATE yield 0; every other entry type, DENY included, yields 3.
	 */
	private static int getGarant(ISecurityEntry entry) {
		if (FMEntryType.ALLOW.equals(entry.getEntryType()) || FMEntryType.DELEGATE.equals(entry.getEntryType())) {
			return 0;
		}

		if (FMEntryType.DENY.equals(entry.getEntryType())) {
			return 3;
		}
		return 3;
	}

	/**
	 * The id is the rights value in decimal, for example 8 gives "8". The name is whatever the
	 * permission map holds for that value, or null if the value is absent.
	 */
	static Permission createPermission(long pRight) {

		// get Permissions from Blueline
		RecordsManagementServiceImpl.initPermissionMap();
		Permission permission = new Permission();

		permission.setId(String.valueOf(pRight));
		String roleName = RecordsManagementServiceImpl.permissionMap.get(pRight);
		permission.setName(roleName);
		permission.setType(1);

		return permission;
	}

	public static boolean hasLockRight(IFolder currentFolder, WebSession webSession) {
		ISession session = webSession.getDMSSession()
			.getSession();
		// True when the folder grants the session either of the two rights values, 128 or 8.
		return currentFolder.hasRight(session, 128L) || currentFolder.hasRight(session, 8L);
	}

	/**
	 * @param aNodetype
	 *            the client node type code
	 * @return the matching {@link FMNodeType}, or null if there is none
	 */

	static FMNodeType getFMNodeType(int aNodetype) {
		// Only codes 5 and 3 are mapped; any other code gives null, which createAndAddNode treats
		// as nothing to add.
		FMNodeType nodeTypeToAdd = null;
		if (5 == aNodetype) {
			nodeTypeToAdd = FMNodeType.STATIC;
		} else if (3 == aNodetype) {
			nodeTypeToAdd = FMNodeType.NODESONLY;
		}
		return nodeTypeToAdd;
	}

	static INode createAndAddNode(INodes nodes, int aNodeType) {

		// Returns null when nodes is null or the type is unmapped, so callers must check the
		// result.
		INode newNode = null;
		if (nodes != null) {
			FMNodeType nodeTypeToAdd = getFMNodeType(aNodeType);
			if (nodeTypeToAdd != null) {
				newNode = nodes.addNew(nodeTypeToAdd);

			}
		}
		return newNode;
	}

	static INodes getChildNodes(String aNodeID, CubeFolder folder) {

		INodes nodes = null;

		// The root id gives the folder's top-level nodes. Any other id is searched through
		// CubeFolder.findNode, and an unknown id gives null.
		if (isRootNode(aNodeID)) {
			nodes = folder.getNodes();
		} else {

			INode node = CubeFolder.findNode(folder.getNodes(), aNodeID);
			if (node != null) {
				nodes = (INodes) node.getChildNodes();
			}

		}
		return nodes;
	}

	public static AddNodeDialogView createAddNodeView(IAddRecordNodeDialog addNodeDialog) throws EvitaWebException {
		AddNodeDialogView dialogView = new AddNodeDialogView();
		dialogView.setNodeName(addNodeDialog.getNodeName());


		// The checkbox's checked, enabled and visible states are copied separately to the view.
		final IDialogCheckBox isAddAtTopLevel = addNodeDialog.isAddAtTopLevel();
		dialogView.setAddAtTopLevel(isAddAtTopLevel.isChecked());
		dialogView.setLevelCheckboxEnabled(isAddAtTopLevel.isEnabled());
		dialogView.setLevelCheckboxVisible(isAddAtTopLevel.isVisible());

		StaticNodeType nodeType = addNodeDialog.getNodeType();
		if (nodeType == null) {
			dialogView.setNodeType(StaticNodeType.FOLDER_ONLY.getValue());
			LOG.debug("No node type specified. Using FOLDERS_ONLY.");
		} else {
			dialogView.setNodeType(nodeType.getValue());
		}

		dialogView.setVisible(addNodeDialog.isVisible());

		return dialogView;
	}

	public static boolean isRootNode(String node) {
		return ROOT_NODE_ID.equalsIgnoreCase(node);
	}

	public static AddInformationObjectContext getContextOfAddOperation(ContextOfNodeAction contextOfAddOperation) {
		AddInformationObjectContext context;
		// COPY and LINK both map to COPIED, while NONE and any other value map to ARCHIVED.
		// getContext() must not return null, because a switch on a null enum throws
		// NullPointerException.
		switch (contextOfAddOperation.getContext()) {
		case COPY:
			context = AddInformationObjectContext.COPIED;
			break;
		case MOVE:
			context = AddInformationObjectContext.MOVED;
			break;
		case LINK:
			context = AddInformationObjectContext.COPIED;
			break;
		case NONE:
			context = AddInformationObjectContext.ARCHIVED;
			break;
		default:
			context = AddInformationObjectContext.ARCHIVED;
			break;
		}
		return context;
	}

	/**
	 * Get the FM inforamtion objects tpe by DragItemType
	 *
	 * @param itemType
	 *            the item type
	 * @return the fm item type code
	 */
	public static int getItemType(DragItemType itemType) {
		// Null and unlisted drag types give -1. Both directory kinds share the code 7.
		int ret = -1;
		if (itemType == null) {
			ret = -1;
		} else if (itemType == DragItemType.FOLDER) {
			ret = 3;
		} else if (itemType == DragItemType.DIRECTORY_PRIVATE || itemType == DragItemType.DIRECTORY_PUBLIC) {
			ret = 7;
		} else if (itemType == DragItemType.WORKITEM) {
			ret = 4;
		} else if (itemType == DragItemType.TASK) {
			ret = 6;
		}
		return ret;
	}


	/**
	 * Update folder tab and mask
	 * 
	 * @param session
	 *            web session
	 * @param currentFolder
	 *            current folder
	 * @throws EvitaWebException
	 *             if an error occurs
	 */
	public static void updateFolderTabTitleAndMask(WebSession session, CubeFolder currentFolder) throws EvitaWebException {

		// The tab title is sent first, and then every cached mask of the session is scanned for
		// views of this folder.
		WebSocketHelper.sendUpdateTabTitleToClient(currentFolder.getTabSession(), currentFolder.getWebSession(), currentFolder.getID());
		for (Map.Entry<String, Mask> dialogComponentEntry : session.getCache().getMasks().entrySet()) {
			Mask mask = dialogComponentEntry.getValue();
			Object infoObj = null;
			// Record dialogs are matched against the CubeFolder itself, while metadata previews
			// are matched against the wrapped folder object, because each mask kind holds a
			// different object.
			if (mask instanceof RecordDialogComponent) {
				RecordDialogComponent rdm = (RecordDialogComponent) mask;
				infoObj = rdm.getFolder();
				if (currentFolder.equals(infoObj)) {
					rdm.updateMaskFromTempInformationObject(currentFolder.getFolder(), true);
					WebSocketHelper.sendUpdateMaskToClient(rdm.getTabSession(), rdm.getWebSession());
				}
			} else if (mask instanceof MaskForMetadataPreview) {
				MaskForMetadataPreview rdm = (MaskForMetadataPreview) mask;
				infoObj = rdm.getInfoObject();
				if (currentFolder.getFolder()
					.equals(infoObj)) {
					rdm.updateMaskFromTempInformationObject(currentFolder.getFolder(), true);
					WebSocketHelper.sendUpdateMaskToClient(rdm.getTabSession(), rdm.getWebSession());
				}
			}

		}

	}


	/**
	 * Create a comparator for the nodes
	 * 
	 * @param session
	 *            web session
	 * @param currentFolder
	 *            current folder
	 * @throws RPCException
	 *             if an error occurs
	 */
	public static Comparator<INode> getNodeComperator(WebSession session, CubeFolder currentFolder, INode parentNode) throws RPCException  {
		Comparator<INode> nodeComparator = null;
		try {
			RecordScripting recordScripting = currentFolder.getRecordScripting();
			if (recordScripting != null) {
				nodeComparator = recordScripting.getNodeComparator(parentNode);
			}
			// A comparator supplied by scripting takes precedence. Without one, nodes are ordered
			// by ascending index.
			if (nodeComparator == null) {
				// Use default comparator
				nodeComparator = Comparator.comparing(INodeGeneric::getIndex);
			}
		} catch (EvitaWebException | RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return nodeComparator ;
	}

	/**
	 * Get the folder drop count of the folder structure
	 *
	 * @param fds
	 * @return
	 */
	private static int getFolderDropCount(List<FolderStructure> fds) {
		// Counts every folder in the tree, nested ones included. Example: two folders, one of
		// which holds three subfolders, gives 5.
		int retValue = 0;
		for (FolderStructure folderStructure : fds) {
			retValue += getFolderDropCount(folderStructure.getSubFolders());
			retValue++;
		}
		return retValue;
	}

	/**
	 * Get the new folder drop count of the folder structure
	 *
	 * @param parentNodes
	 * @param fds
	 * @return
	 */
	private static int getNewFolderDropCount(INodes parentNodes, List<FolderStructure> fds) {
		// Counts a folder when no child node list exists for a node of the same name under
		// parentNodes. Below such a folder, null is passed down, so its whole subtree counts.
		// Example: with an existing node "A", dropping A holding B plus C counts B and C, giving
		// 2.
		int retValue = 0;
		for (FolderStructure folderStructure : fds) {
			INode node = parentNodes == null ? null : parentNodes.getItemByName(folderStructure.getName());
			INodes childNodes = (node == null ? null : (INodes) node.getChildNodes());
			if(childNodes == null) {
				retValue++;
			}
			retValue += getNewFolderDropCount(childNodes, folderStructure.getSubFolders());
			
		}
		return retValue;
	}

	/**
	 * Check if the static node uses automatic quick filing and quick filing for clipboard drops
	 *
	 * @param currentFolder
	 * @param folderNode
	 * @return
	 */
	private static boolean hasQuickFileNodeOptionsOptions(CubeFolder currentFolder, INode folderNode) {
		// Only STATIC nodes can qualify.
		if(folderNode.getType() != FMNodeType.STATIC) {
			return false;
		}
		INode node = folderNode;
		// Climbs while the node is local and has a parent, so the filing modes are read from the
		// nearest non-local ancestor or from the top node.
		while (node.isLocal() && node.getParent() != null) {
			//inherits config from parent without itself being inherited instance
			node = (INode) node.getParent();
		}
		IArchiveFolderClass fc = currentFolder.getArchiveFolderClass();
		// Both conditions are required: automatic quick filing, and a clipboard mode that uses
		// quick filing.
		return RecordsManagementServiceImpl.getQuickFilingMode(node, fc) == CubeQuickFilingMode.AUTOMATIC 
			&& RecordsManagementServiceImpl.getClipboardFilingMode(node, fc) == CubeClipboardFilingMode.USE_QUICK_FILING;
	}



	/**
	 * Check if folder drop is allowed for the ui
	 *
	 * @param webSession {@link WebSession}
	 * @param currentFolder
	 * @param recordNode
	 * @param folderNode
	 * @param folderStructure
	 * @throws EvitaWebException
	 */
	public static void checkFileSystemFolderDropLimitations(WebSession webSession, CubeFolder currentFolder, RecordNode recordNode, INode folderNode, FolderStructure folderStructure) throws EvitaWebException {
		// Checks run in this order: the feature is enabled, the drop mode and quick filing allow
		// it, the folder count limit holds, and the total node limit holds. The first failure
		// throws a localized EvitaWebException.
		EvitaWebSession ews = webSession.getEvitaWebSession();
		if (!ews.isFileSystemFolderDropAllowed()) {
			LOG.debug("File system folder drop is not enabled. Operation will abort.");
			throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_OP_NOT_SUPPORTED"));
		}
		boolean hasQuickFileNodeOption = hasQuickFileNodeOptionsOptions(currentFolder, folderNode);

		//already checked in uiside so here have to check if the scripting also allows it
		if (recordNode.getFileSystemDropMode() == RecordNode.FileSystemDropMode.DOCUMENTS_ONLY || recordNode.getFileSystemDropMode() == RecordNode.FileSystemDropMode.NO_DROP_ALLOWED || !hasQuickFileNodeOption) {
			String msg = null;
			LOG.debug("Node drop mode from scripting: " + recordNode.getFileSystemDropMode() + "; "
					+ "QuickFileNodeOptions: " + hasQuickFileNodeOption + ". Operation will abort.");
			// A missing quick-filing option decides the message even when the drop mode also
			// forbids the drop.
			if (!hasQuickFileNodeOption) {
				msg = webSession.getLocalization().getLocaleString("ERR_FOLDER_DROP_IN_NODE_NOT_POSSIBLE");
			} else {
				msg = webSession.getLocalization().getLocaleString("ERR_FOLDER_DROP_NOT_POSSIBLE");
			}
			throw new EvitaWebException(msg);
		}


		// Only the subfolders of the dropped structure are counted, not the structure itself.
		// Example: with a maximum of 10, a subtree of 11 folders aborts.
		List<FolderStructure> subFolders = folderStructure.getSubFolders();
		int maxFolderDropCount = ews.getMaxFileSystemFolderCountOnDrop();
		int folderDropCount = getFolderDropCount(subFolders);
		//check limit of folders per drop
		if (folderDropCount > maxFolderDropCount) {
			LOG.debug("File system folder drop count: " + folderDropCount + ">" + maxFolderDropCount + ". Operation will abort.");
			String msg = MessageFormat.format(webSession.getLocalization().getLocaleString("ERR_SYSTEM_FOLDER_COUNT_ON_DROP_LIMITED"), maxFolderDropCount);
			throw new EvitaWebException(msg);
		}

		int maxNodeCount = ews.getMaxCompoundEntityNodes();
		// Existing nodes are added to the nodes that would be newly created. Example: 95 existing
		// plus 6 new against a maximum of 100 gives 101 and aborts.
		int nodeCountBefore = currentFolder.getNodesTotalCount();
		INodes parentNodes = (INodes) folderNode.getChildNodes();
		int newNodesDropCount = getNewFolderDropCount(parentNodes, subFolders);
		int nodeTotalCount = newNodesDropCount + nodeCountBefore;
		if(nodeTotalCount > maxNodeCount) {
			LOG.debug("Folder node count exceeded; Existing nodes: " + nodeCountBefore
					+ "; To be created nodes: " + newNodesDropCount
					+ "; Possibly total count after operation: " + nodeTotalCount
					+ "; Max node count: " + maxNodeCount + ". Operation will abort.");
			throw new EvitaWebException(MessageFormat.format(webSession.getLocalization().getLocaleString("ERR_COMPOUND_ENTITY_NODES_LIMITED"), maxNodeCount));
		}
	}

}

package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.recordsmanager.ContextOfNodeAction;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordNodeWithScriptingActionView;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.client.security.Ace;
import com.sytavia.cube.client.security.Acl;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.security.Permission;
import com.sytavia.cube.client.security.RightsObject;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.recordsmanagement.components.BasicActionWithRecordNode;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.recordmanager.ViewHelper;
import com.sytavia.foldermanager.FMLockState;
import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodeGeneric;
import com.sytavia.foldermanager.INodes;
import com.sytavia.foldermanager.security.FMEntryType;
import com.sytavia.foldermanager.security.FMRightProperty;
import com.sytavia.foldermanager.security.IObjectRightProperty;
import com.sytavia.foldermanager.security.ISecurityEntries;
import com.sytavia.foldermanager.security.ISecurityEntry;
import com.sytavia.foldermanager.security.ISecurityObject;
import com.sytavia.wfl.bpmline.BpmLineException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Handles asynchronous RPC requests of the record manager. Strictly speaking,
 * it acts like a session handler for back-end communication and is not more
 * than an interface to the DMS API.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class RecordsManagementServiceImpl extends RemoteServiceServlet implements RecordsManagementService {

	private static final long serialVersionUID = -1279814763285551313L;

	private static final String ERR_NORIGHTS_OP = "ERR_NORIGHTS_OP";

	private static final Logger LOG = Logger
			.getLogger(RecordsManagementServiceImpl.class);

	// Shared by all requests, and filled lazily by initPermissionMap.
	static LinkedHashMap<Long, String> permissionMap = new LinkedHashMap<Long, String>();

	// Read and set without synchronization.
	private static boolean permissionMapNotInitialized = true;

	/**
	 * adds a document to a node after it has been archived
	 * @param ses web session
	 * @param nodeID node ID
	 * @param docID document ID
	 * @param folderID folder ID
	 * @return BasicActionWithRecordNode
	 */
	public static BasicActionWithRecordNode addDocumentAfterArchive(WebSession ses, String nodeID,
			String docID, String folderID) throws RPCException {
		try {
			// -1 is passed through as the last addDoc argument.
			return addDoc(docID, ses, nodeID, folderID, new ContextOfNodeAction(), -1);
		} catch (RPCException e) {
			LOG.error("", e);
			throw e;
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("", e);
			// The handler is expected to throw. The return null is only reached if it does not.
			ExceptionHandler.throwRPCException(ses, e);
			return null;
		}
	}

	/**
	 * adds a process to a static node after it has been archived
	 * @param ses web session
	 * @param nodeID node ID
	 * @param processID process ID
	 * @param folderID folder ID
	 * @return RecordNode or <code>null</code>
	 */
	public static RecordNode addPIAfterArchive(WebSession ses, String nodeID, String processID,
			String folderID) throws RPCException {
		CrossVector<String> ids = new CrossVector<String>();
		ids.add(processID);
		try {
			CubeFolder folder = ses.getFolder(folderID);
			RecordNode recordNode = null;
			// The process is only added on Sedna or when the folder is locked. Otherwise the
			// method returns null without touching the node.
			if (ses.getDMSSession().isSedna() || folder.isLocked()) {
				String[] idArray = ids.toArray(new String[ids.size()]);
				INode node = CubeFolder.findNode(folder.getNodes(), nodeID);
				if (node != null) {
					// Only static nodes take processes, and the 8 right is checked for them alone.
					// Any other node type is still returned as a regenerated RecordNode.
					if (node.getType() == FMNodeType.STATIC) {
						if (!node.checkRights(8L)) {
							throw new EvitaWebException(ses.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
						}
						folder.getWorkFlowList().setWebSession(ses);
						folder.getWorkFlowList().addProcess(node, folder, idArray);
						// The commit comes after addProcess, so a failed add throws before
						// anything is committed.
						makeParallelModeCommit(folder, ses);
					}
					recordNode = generateNode(ses, folder, node, folderID);
				}
			}
			return recordNode;
		} catch (RPCException e) {
			LOG.error("", e);
			throw e;
		} catch (RuntimeException | EvitaWebException | BpmLineException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(ses, e);
			return null;
		}
	}

	/**
	 * removes documents from a node of the given folder
	 * @param nodeID node ID
	 * @param docIDs IDs of the documents to remove
	 * @param folderID folder ID
	 * @param ses web session
	 * @param folder folder object
	 * @return RecordNodeWithScriptingActionView
	 */
	public static RecordNodeWithScriptingActionView deleteDocuments(String nodeID, List<String> docIDs,
			String folderID, WebSession ses, CubeFolder folder) throws RPCException, EvitaWebException {
		RecordNodeWithScriptingActionView view = new RecordNodeWithScriptingActionView();
		// The node is looked up only after canEdit. A nodeID that is not found makes checkRights
		// throw a NullPointerException.
		if (folder.canEdit()) {
			INode node = CubeFolder.findNode(folder.getNodes(), nodeID);
			// Without the 16 right, the view is returned empty and nothing is removed or
			// committed.
			if (node.checkRights(16L)) {
				folder.getDocumentList().setNode(node);
				IBasicAction action = folder.getDocumentList().removeDocuments(docIDs, node, folder);
				ScriptingActionObject scriptingActionObject = CubeHelper.getScriptingActionObject(ses, folderID,
						folder.getRecordScripting(), action);
				view.setRecordNode(generateNode(ses, folder, node, folderID));
				view.setScriptingActionObject(scriptingActionObject);
				makeParallelModeCommit(folder, ses);
			}
		} else if (folder.isParallelMode()) {
			throwParallelModeException(ses);
		}
		return view;
	}

	/**
	 * returns the security object of a node of the given folder
	 * @param nodeID node ID
	 * @param folderID folder ID
	 * @param ses web session
	 * @return NodeSecurityObject or <code>null</code> if the folder is unknown
	 */
	public static NodeSecurityObject getSecurityObject(String nodeID, String folderID, WebSession ses) {
		CubeFolder folder = ses.getFolder(folderID);
		if (folder != null) {
			return folder.getNodeSecurityObject(nodeID);
		}
		return null;
	}

	/**
	 * creates the security object of a node; an empty node ID stands for the
	 * standard node rights of the folder
	 * @param nodeID node ID
	 * @param folderID folder ID
	 * @param ses web session
	 * @return NodeSecurityObject
	 */
	public static NodeSecurityObject getSecurityObjectForNode(String nodeID, String folderID, WebSession ses) {
		CubeFolder folder = ses.getFolder(folderID);
		INode node = findNode(folder.getNodes(), nodeID);
		// The node may use default rights all the way up to the root. In that case
		// findSecurityObject returns null and the folder default security object is used instead.
		ISecurityObject securityObject = findSecurityObject(node);
		if (securityObject == null) {
			securityObject = folder.getDefaultNodeSecurityObject();
		}
		NodeSecurityObject securityObjectGWT = createSecurityObject(securityObject, folder);
		securityObjectGWT.setNodeID(nodeID);
		if (node == null) {
			// A node ID that matches no node only gets owner and backup data when it is the empty
			// string, which stands for the folder's standard node rights. Any other unknown ID
			// returns the object without owner data.
			if ("".equals(nodeID)) {
				securityObjectGWT.setOwnerChangeAllowed(securityObject.canChangeOwner());
				if (securityObject.getOwner() != null) {
					String ownerID = securityObject.getOwner().getInternalID();
					securityObjectGWT.setOwnerId(OrganizationCache.getUniqueId(securityObject.getOwner().getType(),
							ownerID, folder.getWebSession()));
				}
				securityObjectGWT.setInstanceRightsBackup(createRightsObject(folder.getDefaultNodeSecurityObject()
						.getSecurityEntries(), ses));
				securityObjectGWT.setStandardNodeRightsView(true);
				securityObjectGWT.setHasFolderDefinition(folder.getDefinitionID() != null
						&& !"".equals(folder.getDefinitionID()));
			}
		} else {
			ISecurityObject nodeSecurity = (ISecurityObject) node;
			securityObjectGWT.setOwnerChangeAllowed(nodeSecurity.canChangeOwner());
			if (nodeSecurity.getOwner() != null) {
				String ownerID = nodeSecurity.getOwner().getInternalID();
				securityObjectGWT.setOwnerId(OrganizationCache.getUniqueId(nodeSecurity.getOwner().getType(),
						ownerID, folder.getWebSession()));
			}
			securityObjectGWT.setUseDefaultRights(nodeSecurity.getUseDefaultRights());
			if (!securityObjectGWT.useDefaultRights()) {
				IObjectRightProperty prop = null;
				// Only a node that does not use default rights gets a backup built from its
				// parent's effective rights. A parent that is not an INode, and not null, leaves
				// prop null and the backup unset, so the getInstanceRightsBackup call below relies
				// on createSecurityObject having set one already.
				if (node.getParent() instanceof INode) {
					ISecurityObject parentSecurity = findSecurityObject((INode) node.getParent());
					if (parentSecurity == null) {
						parentSecurity = folder.getDefaultNodeSecurityObject();
						securityObjectGWT.setInstanceRightsBackup(createRightsObject(
								parentSecurity.getSecurityEntries(), ses));
					} else {
						securityObjectGWT.setInstanceRightsBackup(createRightsObject(
								parentSecurity.getSecurityEntries(), ses));
					}
					// The DENY_SA_DELEGATE property is read from the nearest ancestor that has its
					// own rights, or from the folder default when there is none, not from the node
					// itself.
					prop = parentSecurity.getObjectRightProperties().find(FMRightProperty.DENY_SA_DELEGATE);
				} else if (node.getParent() == null) {
					securityObjectGWT.setInstanceRightsBackup(createRightsObject(folder
							.getDefaultNodeSecurityObject().getSecurityEntries(), ses));
					prop = folder.getDefaultNodeSecurityObject().getObjectRightProperties()
							.find(FMRightProperty.DENY_SA_DELEGATE);
				}
				List<Ace> delegateACE = new ArrayList<Ace>();
				if (prop != null) {
					delegateACE = createAces(null, folder.getWebSession(), prop.getRightPropertyMask());
					for (int i = 0; i < delegateACE.size(); i++) {
						Ace ace = delegateACE.get(i);
						// hardcoded ID of the security administrators
						ace.setOrganizationalElementId("00000004-0007-9000-0000-000000000002");
						ace.setInitialGrantStatus(3);
					}
				}
				securityObjectGWT.getInstanceRightsBackup().getAcl().getDelegateAces().addAll(delegateACE);
			}
		}
		return securityObjectGWT;
	}

	/**
	 * closes a folder view: unlocks the folder if locked by this session and
	 * removes it from the HTTP session and the web session
	 * @param request HTTP request
	 * @param ses web session
	 * @param folder folder object
	 * @param sessionName name used for the session attribute
	 * @param folderID folder ID
	 */
	public static void killSubSessionImpl(HttpServletRequest request, WebSession ses, CubeFolder folder,
			String sessionName, String folderID) {
		// The folder is unlocked only if this session holds the lock, so a lock held by another
		// session is never released here.
		if (folder.getLockInfo().getLockState().equals(FMLockState.LOCKBYSELF)) {
			folder.getFolder().unlockObject();
		}
		String sessionFolderName = ViewHelper.getSessionFolderName(sessionName, "",
				CubeFolder.getFolderID(folder.getID(), folderID));
		request.getSession().removeAttribute(sessionFolderName);
		ses.getRmSession().getOpenFolders().remove(CubeFolder.getFolderID(folder.getID(), folderID));
		ses.deleteMask(folderID);
		ses.deleteFolder(folderID);
		ses.removeTabFromCache(CubeFolder.getFolderID(folder.getID(), folderID));
	}

	//Checks if the folderConnection and/or rmSession are available; if not: throws an exception
	private static void checkFolderConnection(WebSession ses)
			throws RPCException {

		// Checks the RM session first, so getFolderConnection is never called on null.
		if (ses.getRmSession() == null
				|| ses.getRmSession().getFolderConnection() == null) {
			throw (new RPCException(ses.getLocalization().getLocaleString(
					"ERR_RECORDMANAGER_UNREACHABLE")));
		}
	}

	/**
	 * creates a list of ace objects from a security entry
	 * @param entry security entry
	 * @param ws web session
	 * @param mask right mask
	 * @return List<Ace>
	 */
	private static List<Ace> createAces(ISecurityEntry entry,
			WebSession ws, long mask) {

		List<Ace> aces = new ArrayList<Ace>();

		// Bits are tested from high to low, 1024 down to 1, so the ACE list keeps that order. For
		// example, mask 1040 (1024 + 16) yields two ACEs, first for 1024 and then for 16.
		if ((mask & 1024L) != 0) {
			aces.add(RecordsManagementServiceHelper.checkAce(entry,
					1024L, ws));
		}
		if ((mask & 512L) != 0) {
			aces.add(RecordsManagementServiceHelper.checkAce(entry,
					512L, ws));
		}
		if ((mask & 256L) != 0) {
			aces.add(RecordsManagementServiceHelper.checkAce(entry,
					256L, ws));
		}
		if ((mask & 128L) != 0) {
			aces.add(RecordsManagementServiceHelper.checkAce(entry,
					128L, ws));
		}
		if ((mask & 64L) != 0) {
			aces.add(RecordsManagementServiceHelper.checkAce(entry,
					64L, ws));
		}

		if ((mask & 32L) != 0) {
			aces.add(RecordsManagementServiceHelper.checkAce(entry,
					32L, ws));
		}
		if ((mask & 16L) != 0) {
			aces.add(RecordsManagementServiceHelper
					.checkAce(entry, 16L, ws));
		}
		if ((mask & 8L) != 0) {
			aces.add(RecordsManagementServiceHelper.checkAce(entry,
					8L, ws));
		}

		if ((mask & 4L) != 0) {
			aces.add(RecordsManagementServiceHelper.checkAce(entry,
					4L, ws));
		}
		if ((mask & 2L) != 0) {
			aces.add(RecordsManagementServiceHelper.checkAce(entry,
					2L, ws));
		}
		if ((mask & 1L) != 0) {
			aces.add(RecordsManagementServiceHelper
					.checkAce(entry, 1L, ws));
		}

		return aces;
	}

	/**
	 * creates a list of ace objects from a security entry
	 * @param entry security entry
	 * @param ws web session
	 * @return List<Ace>
	 */
	private static List<Ace> createAces(ISecurityEntry entry, WebSession ws) {
		// The mask is read from the entry, so entry must not be null here.
		return createAces(entry, ws, entry.getRightMask());
	}

	/**
	 * creates an Acl Object
	 * @param entries security entries
	 * @param ws Web session
	 * @return Acl
	 */
	private static Acl createAcl(ISecurityEntries entries, WebSession ws) {

		Acl acl = new Acl();
		List<Ace> aces = new ArrayList<Ace>();
		List<Ace> delegateAces = new ArrayList<Ace>();
		for (int i = 0; i < entries.getCount(); i++) {
			// Create an Ace object out of the FMi security entries and add it
			// to the corresponding list.

			ISecurityEntry entry = entries.getItem(i);
			// DELEGATE entries go to the delegate list and every other entry type goes to the
			// normal ACE list. An empty entries collection yields an Acl with two empty lists.
			if (entry.getEntryType().equals(FMEntryType.DELEGATE)) {
				delegateAces.addAll(createAces(entry, ws));
			} else {
				aces.addAll(createAces(entry, ws));
			}
		}

		acl.setAces(aces);
		acl.setDelegateAces(delegateAces);

		return acl;
	}

	/**
	 * creates a list of Permission objects to be shown in the ui
	 * @return List<Permission>
	 */
	private static List<Permission> createDisplayPermission() {

		// The map is filled before its keys are read. Keys keep insertion order because it is a
		// LinkedHashMap, and that order is the display order.
		initPermissionMap();

		List<Permission> permissions = new ArrayList<Permission>();
		Long[] masks = permissionMap.keySet().toArray(
				new Long[permissionMap.size()]);
		
		for (int i = 0; i < masks.length; i++) {
			//The right 1024 is not shown in the RM
			if(masks[i].longValue() != 1024L){
				permissions.add(RecordsManagementServiceHelper
					.createPermission(masks[i].longValue()));
			}
		
		}
		return permissions;
	}

	/**
	 * creates the rights object of a security object
	 * @param entries security entries
	 * @param ws web session
	 * @return RightsObject
	 */
	private static RightsObject createRightsObject(ISecurityEntries entries,
			WebSession ws) {

		RightsObject rightsObject = new RightsObject();
		rightsObject.setAcl(createAcl(entries, ws));
		List<Permission> permissions = null;

		// The Sedna and non-Sedna lists differ only in which masks they leave out.
		if(ws.getDMSSession().isSedna()) {
			permissions = createSednaDisplayPermission();
		} else {
			permissions = createDisplayPermission();
		}
		
		rightsObject.setDisplayPermissions(permissions);
		return rightsObject;
	}

	/**
	 * creates the SecurityObject respectively the NodeSecurityObject of an iNode
	 * @param securityObject security object
	 * @param folder FMi folder object
	 * @return Node security object
	 */
	private static NodeSecurityObject createSecurityObject(
			ISecurityObject securityObject, CubeFolder folder) {

		NodeSecurityObject securityObjectGWT = new NodeSecurityObject();
		List<Ace> delegateACE = new ArrayList<Ace>();

		// The use-default-rights checkbox is editable only when bit 4 is among the delegable
		// rights.
		securityObjectGWT.setCanChangeUseDefaultRightsCheckbox((securityObject
				.getDelegableRights() & 4L) != 0);
		IObjectRightProperty prop = securityObject.getObjectRightProperties()
				.find(FMRightProperty.DENY_SA_DELEGATE);

		//Here we read out the "deny delegations" property and turn it into the corresponding ace
		if (prop != null) {
			delegateACE = createAces(null, folder.getWebSession(),
					prop.getRightPropertyMask());
			for (int i = 0; i < delegateACE.size(); i++) {
				Ace ace = delegateACE.get(i);
				// hardcoded ID of the security administrators
				ace.setOrganizationalElementId("00000004-0007-9000-0000-000000000002");
				ace.setInitialGrantStatus(3);
			}
		}

		IObjectRightProperty changeOwnerProp = securityObject.getObjectRightProperties().find(
				FMRightProperty.DENY_SA_CHANGEOWNER);
		
		//Here we check if the SA can change the owner of the node (main folder) or not
		boolean denyOwnerChangeThroughSA = false;
		// Owner change by the SA is denied only if the property exists and its mask has the
		// DENY_SA_CHANGEOWNER bit. A missing property means allowed.
		if (changeOwnerProp != null
				&& (changeOwnerProp.getRightPropertyMask() & FMRightProperty.DENY_SA_CHANGEOWNER
						.ord()) != 0) {
			denyOwnerChangeThroughSA = true;
		}
		securityObjectGWT.setDenyOwnerChangeThroughSA(denyOwnerChangeThroughSA);
		//Now we can fill in the metadata we've just received
		securityObjectGWT.setDirty(false);
		securityObjectGWT.setInformationObjectId(folder.getID());
		securityObjectGWT.setInformationObjectTypeRights(new RightsObject());
		// Instance rights and the backup are built separately from the same entries, so each one
		// holds its own ACE lists. Both get the same delegate ACE objects, though, so changing one
		// of those ACEs shows up in both.
		RightsObject instanceRights = createRightsObject(
				securityObject.getSecurityEntries(), folder.getWebSession());
		
		//Now we can add the delegation ace to the rest af all the rights
		instanceRights.getAcl().getDelegateAces().addAll(delegateACE);
		
		securityObjectGWT.setInstanceRights(instanceRights);

		RightsObject instanceRightsBackUp = createRightsObject(
				securityObject.getSecurityEntries(), folder.getWebSession());
		instanceRightsBackUp.getAcl().getDelegateAces().addAll(delegateACE);
		securityObjectGWT.setInstanceRightsBackup(instanceRightsBackUp);
		if (securityObject.getOwner() != null) {
			String ownerID = securityObject.getOwner().getInternalID();
			securityObjectGWT.setParentOwnerId(OrganizationCache.getUniqueId(
					securityObject.getOwner().getType(), ownerID,
					folder.getWebSession()));
		}
		securityObjectGWT.setAllowsInstanceRights(true);
		securityObjectGWT.setSaveWithSaveButton(false);
		securityObjectGWT.setType(3);

		return securityObjectGWT;

	}

	/**
	 * returns a list of Permission objects to be shown in the ui of Sedna
	 * @return List<Permission>
	 */
	private static List<Permission> createSednaDisplayPermission() {
		initPermissionMap();
		
		// The rights 64 and 512 are not shown for Sedna
		List<Permission> permissions = new ArrayList<Permission>();
		Long[] masks = permissionMap.keySet().toArray(
				new Long[permissionMap.size()]);
		
		for (int i = 0; i < masks.length; i++) {
			// Masks 64 and 512 are dropped. Unlike the non-Sedna list, 1024 stays in.
			if (masks[i].longValue() != 64L && masks[i].longValue() != 512L) {
				permissions.add(RecordsManagementServiceHelper
						.createPermission(masks[i].longValue()));
			}
		}
		return permissions;
	}

	/**
	 * removes documents from a node of the folder with the given ID
	 * @param nodeID node ID
	 * @param docIDs IDs of the documents to remove
	 * @param folderID folder ID
	 * @param ses web session
	 * @return RecordNodeWithScriptingActionView
	 */
	private static RecordNodeWithScriptingActionView deleteDocuments(String nodeID, CrossVector<String> docIDs,
			String folderID, WebSession ses) throws RPCException, EvitaWebException {
		return deleteDocuments(nodeID, docIDs, folderID, ses, ses.getFolder(folderID));
	}

	/**
	 * finds a node with the given ID in the folder INodes. If it is no Node then
	 * <code>null</code> is returned
	 * 
	 * @param notes
	 *            The folder and its subNodes
	 * @param nodeID
	 *            The ID of the node that should be found
	 * 
	 * @return The node or <code>null</code>
	 */
	private static INode findNode(final INodes notes, final String nodeID) {

		// Depth-first search: a node is matched before its children, and the first match wins if
		// IDs repeat.
		for (int i = 0; i < notes.getCount(); ++i) {
			final INode localNode = notes.getItem(i);
			if (localNode.getID().equals(nodeID)) {
				return localNode;
			}

			// The child nodes are cast to INodes, so a node whose children are null would throw a
			// NullPointerException here.
			final INode localNode2 = findNode((INodes) localNode.getChildNodes(), nodeID);
			if (localNode2 != null) {
				return localNode2;
			}
		}

		return null;
	}

	/**
	 * Iterates up the &quot;tree&quot; and returns the first found
	 * {@link ISecurityObject} instance which does not use default rights
	 * 
	 * @param notes
	 *            An instance of INode
	 * 
	 * @return A {@link ISecurityObject} instance or <code>null</code>
	 */
	private static ISecurityObject findSecurityObject(final INode notes) {

		if (notes != null) {
			final ISecurityObject so = (ISecurityObject) notes;
			if (!so.getUseDefaultRights()) {
				return so;
			} else {
				// The walk stops with null at the root, or at a parent that is not an INode.
				final INodeGeneric rt = notes.getParent();
				if (rt == null) {
					return null;
				} else if (rt instanceof INode) {
					return findSecurityObject((INode) rt);
				}
			}
		}
		return null;
	}

	/**
	 * collects all nodes whose ID starts with "*", recursively
	 * @param par nodes to search
	 * @param nodes map the found nodes are put into
	 * @return the given map
	 */
	private static HashMap<String, INode> findTempNodes(INodes par,
			HashMap<String, INode> nodes) {
		for (int i = 0; i < par.getCount(); i++) {
			INode node = par.getItem(i);
			// Map keys are node IDs, so a later node with the same ID replaces an earlier one.
			// Children are searched even when the parent does not match.
			if (node.getID().startsWith("*"))
				nodes.put(node.getID(), node);

			if (node.getChildNodes() != null
					&& node.getChildNodes().getCount() > 0)
				findTempNodes((INodes) node.getChildNodes(), nodes);
		}
		return nodes;
	}

}

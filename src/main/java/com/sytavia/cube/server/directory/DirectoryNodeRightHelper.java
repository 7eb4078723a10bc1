package com.sytavia.cube.server.directory;

import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.security.DirectoryNodeRight;
import com.sytavia.blueline.security.IExtSecurityEntries;
import com.sytavia.blueline.security.IExtSecurityObject;
import com.sytavia.cube.client.security.Acl;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Static helpers that read and save directory node rights and owners for the client security
 * dialog.
 */
public class DirectoryNodeRightHelper {

	private static final Logger log = Logger.getLogger(DirectoryNodeRightHelper.class);
	
	/* 
	 * private constructor
	 */
	private DirectoryNodeRightHelper() {
		/* not to be instantiated */
	}
	
	
	/**
	 * returns the owner id of the node
	 * 
	 * @param directoryObject
	 * @return owner id of node
	 */
	public static String getDefaultRightsOwnerID(IDirectoryObject directoryObject) {

		if (directoryObject instanceof com.sytavia.sedna.client.bluelineimpl.document.DirectoryObject) {
			com.sytavia.sedna.client.bluelineimpl.document.DirectoryObject sednaDirectoryObject = (com.sytavia.sedna.client.bluelineimpl.document.DirectoryObject) directoryObject;
			com.sytavia.sedna.client.model.FolderNode sednaFolderNode = sednaDirectoryObject.getRootNode();

			if (sednaFolderNode != null) {
				String realID = com.sytavia.sedna.client.bluelineimpl.tools.BluelineUtils
						.getExternalId("20000001", sednaFolderNode.getOwnerId());
				return realID;
			}
		} 

		return null;
	}

	public static LinkedHashMap<DirectoryNodeRight, String> getDirectoryNodeRightPermissionMap() {

		// The null check runs outside the lock, so two threads can each build and assign the map;
		// the contents are the same.
		if( null == DirectoryNodeRightHelper.nodePermissionMap )
		{
			synchronized (log) {
				// Insertion order is kept, so the rights always list in this order.
				DirectoryNodeRightHelper.nodePermissionMap = new LinkedHashMap<DirectoryNodeRight, String>();

				DirectoryNodeRightHelper.nodePermissionMap.put(DirectoryNodeRight.ADD_CHILD_NODE, "ADD_CHILD_NODE");
				DirectoryNodeRightHelper.nodePermissionMap.put(DirectoryNodeRight.ADD_DOCUMENT, "ADD_DOCUMENT");
				DirectoryNodeRightHelper.nodePermissionMap.put(DirectoryNodeRight.DELETE, "DELETE");
				DirectoryNodeRightHelper.nodePermissionMap.put(DirectoryNodeRight.EDIT, "EDIT");
				DirectoryNodeRightHelper.nodePermissionMap.put(DirectoryNodeRight.MOVE, "MOVE");
				DirectoryNodeRightHelper.nodePermissionMap.put(DirectoryNodeRight.MOVE_DOCUMENT, "MOVE_DOCUMENT");
				DirectoryNodeRightHelper.nodePermissionMap.put(DirectoryNodeRight.REMOVE_DOCUMENT, "REMOVE_DOCUMENT");

				DirectoryNodeRightHelper.nodePermissionMap.put(DirectoryNodeRight.SHOW, "SHOW");
				DirectoryNodeRightHelper.nodePermissionMap.put(DirectoryNodeRight.SHOW_CONTENT, "SHOW_CONTENT");
			}
		}
	
		return DirectoryNodeRightHelper.nodePermissionMap;
	}
	
	public static NodeSecurityObject getNodeSecurityObject( WebSession webSession, String informationObjectId, String nodeId ) throws EvitaWebException {
		// ID of information object must be set
		if( null != informationObjectId ) {
			DirectorySessionObject directorySession = webSession.getCache().getDirectory ( informationObjectId );

			if( null != directorySession.getIDirectoryObject() ) {
				IDirectoryObject informationObject = directorySession.getIDirectoryObject();
				IExtSecurityEntries parentEntries = null;
				IExtSecurityEntries entries = null;
				NodeSecurityObject nsoNodeSecurityObject = new NodeSecurityObject();
				boolean useDefaultRights = true;
				String ownerId = "";
				String parentOwnerId = "";
				// Test for Folder Definition
				boolean foldDefinitionThere = true;

				// retrieve folder definition information
				IDirectoryType directoryType = 
						webSession.getDMSSession().getDocumentServer().getDirectoryType( 
								webSession.getDMSSession().getSession(), 
								informationObject.getClassID() );
				// check if information object has a folder definition
				if( null != directoryType ) {
					foldDefinitionThere = ( null != directoryType.getDirectoryDefinitionID() ) && (  ! "".equals( directoryType.getDirectoryDefinitionID() ) );
				}

				IDirectoryNode node = null;

				// The literal string "null" and an empty id count as no node and show the default
				// rights of the information object.
				if( ( null != nodeId ) && ! "null".equals(nodeId) && ! "".equals(nodeId) ) {
					// retrieve node
					node = DirectoryHelper.findNode(webSession, informationObject, nodeId);
					// findNode never returns null for a non-empty id.
					node.refresh( false );

					nsoNodeSecurityObject.setDenyOwnerChangeThroughSA( node.isOwnerChangeDeniedForSA()  );

					// set OwnerChangeAllowed if user is System Administrator or current owner of Node
					nsoNodeSecurityObject.setOwnerChangeAllowed( canChangeOwner( webSession, node )  );


					// retrieve the value which indicates not to use the parent rights
					useDefaultRights = node.isUseParentRights();
					nsoNodeSecurityObject.setObjectDisplayName(node.getDisplayString());

					// retrieve owner of the node
					ownerId = node.getOwnerID();

					// we have to find the parentOwnerId of the first not "use parent rights" parent node
					// which is next to this "use default rights" node
					IDirectoryNode parentNode = node.getParent();

					// Walks up to the nearest ancestor that has its own rights; inherited rights
					// and owner come from there.
					while( null != parentNode ) {
						if( parentNode.isUseParentRights() ) {
							// get next parent Node
							parentNode = parentNode.getParent();
						} else {
							parentEntries = parentNode.getSecurityEntries();
							parentOwnerId = parentNode.getOwnerID();

							// we do not need any further search for parentOwnerId
							break;
						}
					} // while

					// if current node will inherit its right, the right of next parent are entries to display
					if( useDefaultRights ) {
						entries = parentEntries;
					} else
						// otherwise we use the Entries of current node
						entries = node.getSecurityEntries();

				} else { // retrieve default rights of information object
					nsoNodeSecurityObject.setStandardNodeRightsView( true );
					// With no node, default rights count as used only when a folder definition
					// exists.
					useDefaultRights = foldDefinitionThere;
				} //else

				// With no ancestor that has its own rights, the information object's default
				// rights are the parent rights.
				if( null == parentEntries ) {
					parentEntries = informationObject.getDefaultNodeSecurityObject().getSecurityEntries();

					// get the external Owner ID of the informationObject
					parentOwnerId = getDefaultRightsOwnerID( informationObject );

				} //if

				if ( null == entries ) {
					entries = parentEntries;

					// if we are on first level, the default ownerships are to display
					if (( null == ownerId ) || ( "".equals(ownerId) ) ) {
						ownerId = parentOwnerId;
					}
				}


				if( null != entries ) {

					nsoNodeSecurityObject.setInformationObjectId( informationObjectId );
					nsoNodeSecurityObject.setNodeID( nodeId );
					nsoNodeSecurityObject.setParentOwnerId( parentOwnerId );
					nsoNodeSecurityObject.setOwnerId( ownerId );

					if (node != null)
						nsoNodeSecurityObject.setCanChangeUseDefaultRightsCheckbox(node.hasDelegateRight(DirectoryNodeRight.EDIT));
					
					
					// is there a folder definition
					nsoNodeSecurityObject.setHasFolderDefinition( foldDefinitionThere );

					DirectoryNodeSecurityIdentifierManager nodeSecurityIdentifierManager = new DirectoryNodeSecurityIdentifierManager(webSession);

					// set the security objects
					nsoNodeSecurityObject.setInformationObjectTypeRights( nodeSecurityIdentifierManager.createClientRightObject(entries));
					// Type rights and instance rights get separate objects from the same entries;
					// the backup holds the parent rights so the client can go back to them.
					nsoNodeSecurityObject.setInstanceRights(nodeSecurityIdentifierManager.createClientRightObject(entries));

					nsoNodeSecurityObject.setInstanceRightsBackup(nodeSecurityIdentifierManager.createClientRightObject(parentEntries));

					// set if the properties are using the defaults from parent node
					nsoNodeSecurityObject.setUseDefaultRights(useDefaultRights);
					nsoNodeSecurityObject.setAllowsInstanceRights(true);

					nsoNodeSecurityObject.setType( 5 );

					return nsoNodeSecurityObject;
					
				} //if
			}
		}
		return null;
	}

	/**
	 * Check if Owner can be changed, if Owner is current User logged in CubeAdmin or current User has Role "System Administrator".
	 * 
	 * @param webSession
	 * @param node
	 * @return
	 */
	private static boolean canChangeOwner( WebSession webSession, IDirectoryNode node ) {
		if ( ! node.isLocal() ) {
			return false;
		}

		ISession connection = webSession.getDMSSession().getSession();
		IRole booleNode = connection.getCurrentRole();

		// The System Administrator role may change the owner unless that is denied for the node;
		// otherwise only the current owner may.
		if (booleNode != null && booleNode.getInternalId().equals("00000004-0007-9000-0000-000000000002") &&
				( ! node.isOwnerChangeDeniedForSA() ) ) {
			return true;
		} else {
			String ownerId = node.getOwnerID();
			if (ownerId != null && (connection.getUser() != null 
					&& ownerId.equals(connection.getUser().getInternalId()))) {
				return true;
			}
		}

		return false;
	}

	public static void saveNodeSecurityObject( WebSession webSession, NodeSecurityObject nsoNodeSecurityObject ) throws EvitaWebException {
		DirectorySessionObject directorySession = webSession.getCache().getDirectory ( nsoNodeSecurityObject.getInformationObjectId() );

		if( null != directorySession.getIDirectoryObject() ) {
			IDirectoryObject informationObject = directorySession.getIDirectoryObject();

			IExtSecurityObject securityObject = null;

			IDirectoryNode node = null;

			//if node is set (CubeAdmin sets it String, if it has a value) then we set node security
			boolean blnSetDefaultNodeSecurityObject = true;

			// node ID is set => then set node security
			if( null != nsoNodeSecurityObject.getNodeID() && ! "null".equals(nsoNodeSecurityObject.getNodeID())
					&& ! "".equals(nsoNodeSecurityObject.getNodeID()) ) {
				blnSetDefaultNodeSecurityObject = false;
			}

			//if node is set (CubeAdmin sets it, if it has a value) then we set node security
			if( blnSetDefaultNodeSecurityObject == false ) {
				node = DirectoryHelper.findNode(webSession, informationObject, nsoNodeSecurityObject.getNodeID());

				securityObject = node;

			} else {
				securityObject =  informationObject.getDefaultNodeSecurityObject();
			}

			if( null != securityObject ) {
				boolean useDefaultRights = nsoNodeSecurityObject.useDefaultRights();

				if( blnSetDefaultNodeSecurityObject == false && node.isUseParentRights() != useDefaultRights ) {
					//set use default rights
					node.setUseParentRights(useDefaultRights);
				}

				// Explicit rights are written only when the node does not inherit.
				if( useDefaultRights == false ) {
					Acl sednaFileInstanceRights = nsoNodeSecurityObject.getInstanceRights().getAcl();

					DirectoryNodeSecurityIdentifierManager nodeSecurityIdentifierManager = new DirectoryNodeSecurityIdentifierManager(webSession);
					nodeSecurityIdentifierManager.updateRights( sednaFileInstanceRights, securityObject );
				}

				if( blnSetDefaultNodeSecurityObject == false ){
					//just change owner if sent CubeAdmin value of transactional variable "isOwnerModified" is TRUE. 
					//CubeAdmin sets the value only if a OwnerId is selected
					node.setOwnerChangeDeniedForSA( nsoNodeSecurityObject.isOwnerChangeDeniedThroughSA() );
					// Committed before changeOwnerID, which runs only when the client marks the
					// owner as changed.
					node.commit();

					if ( nsoNodeSecurityObject.isOwnerModified() ) {	
						node.changeOwnerID(nsoNodeSecurityObject.getOwnerId());
					}

					node.refresh( false );
				}else {
					informationObject.commit();
				}
			} //if

		} //if
	}

	/**
	 * saveOwnerDialogChanges ( allow to edit the owner details )
	 * 
	 * @param webSession
	 * @param nodeSecurityObject
	 * @throws EvitaWebException 
	 */
	public static void saveOwnerDialogChanges( WebSession webSession, NodeSecurityObject nodeSecurityObject ) throws EvitaWebException {
		IDirectoryNode node = null;

		DirectorySessionObject directorySession = webSession.getCache().getDirectory ( nodeSecurityObject.getInformationObjectId() );

		if( null != directorySession.getIDirectoryObject() ) {
			IDirectoryObject informationObject = directorySession.getIDirectoryObject();

			//if node is set (CubeAdmin sets it, if it has a value) then we set node security
			boolean blnSetDefaultNodeSecurityObject = true;

			// node Id is set => then set node security
			if( null != nodeSecurityObject.getNodeID() ) {
				blnSetDefaultNodeSecurityObject = false;
			}

			//if node is set (CubeAdmin sets it, if it has a value) then we set node security
			if( blnSetDefaultNodeSecurityObject == false ) {
				node = DirectoryHelper.findNode(webSession, informationObject, nodeSecurityObject.getNodeID());
			}

			if( blnSetDefaultNodeSecurityObject == false ) {

				node.setOwnerChangeDeniedForSA( nodeSecurityObject.isOwnerChangeDeniedThroughSA() );
				node.changeOwnerID( nodeSecurityObject.getOwnerId() );
				node.commit();

			}
		}

	}
	
	private static class DirectoryNodeSecurityIdentifierManager extends SecurityIdentifierManager<DirectoryNodeRight> {
		public DirectoryNodeSecurityIdentifierManager(WebSession webSession) {
			super(webSession);
		}

		@Override
		protected LinkedHashMap<DirectoryNodeRight, String> getPermissionMap() {
			return DirectoryNodeRightHelper.getDirectoryNodeRightPermissionMap();
		}

		@Override
		protected DirectoryNodeRight[] createEmptyDummyArray() {
			return (new DirectoryNodeRight[0]);
		}

		@Override
		protected DirectoryNodeRight fetchRight(String translatedRight) {
			for (Map.Entry<DirectoryNodeRight, String> entry : getPermissionMap().entrySet()) {

				if (entry.getValue().equals(translatedRight)) {
					return entry.getKey();
				}
			}

			return null;
		}
	}
	
	private static LinkedHashMap<DirectoryNodeRight, String> nodePermissionMap = null;	
}

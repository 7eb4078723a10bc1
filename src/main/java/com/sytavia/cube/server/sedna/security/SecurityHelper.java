/*
 * Builds and saves the permission view of Sedna-backed objects for the web client: documents,
 * records, directories, retention entries, directory nodes and tasks, chosen by an integer type
 * code. Static entry points create a short-lived helper bound to one WebSession, set its id, type,
 * tab session and any preloaded document, then call a private worker. Reading resolves the object
 * and converts the server's type, class and instance ACLs into client Ace lists. It filters the
 * displayed permissions through name lists filled in the constructor and checks whether the owner
 * may be changed. Saving removes the ACL entries recorded as backups at read time, adds the edited
 * ones, updates the additional-rights flag and the owner, then commits; retention, directory-node
 * and task objects go to other helpers.
 */
package com.sytavia.cube.server.sedna.security;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.cube.client.security.Ace;
import com.sytavia.cube.client.security.Permission;
import com.sytavia.cube.client.security.RightsObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.security.TaskSecurityObject;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.directory.DirectoryNodeRightHelper;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceImpl;
import com.sytavia.cube.server.sedna.SednaConnectorServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.workflow.bpm.TaskSecurityHelper;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.sedna.client.bluelineimpl.compoundentities.DirectoryType;
import com.sytavia.sedna.client.bluelineimpl.document.DirectoryObject;
import com.sytavia.sedna.client.bluelineimpl.document.Document;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.sedna.client.bluelineimpl.metadata.ArchiveClass;
import com.sytavia.sedna.client.bluelineimpl.metadata.ArchiveFolderClass;
import com.sytavia.sedna.client.model.Acl;
import com.sytavia.sedna.client.model.AuthorizationVariant;
import com.sytavia.sedna.client.model.CompoundEntity;
import com.sytavia.sedna.client.model.CompoundEntityType;
import com.sytavia.sedna.client.model.CompoundEntityVersion;
import com.sytavia.sedna.client.model.DocumentType;
import com.sytavia.sedna.client.model.SecurityObjectType;
import com.sytavia.sedna.client.securityservice.SecurityManagementService;
import com.sytavia.sedna.client.securityservice.SecurityService;
import com.sytavia.sedna.client.securityservice.SecurityServiceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Each instance serves one request: the static methods fill its fields and call exactly one
 * private worker, so an instance is not reused across objects.
 */
public class SecurityHelper {
	

	private static final Logger LOG = Logger.getLogger(SecurityHelper.class);
	
	private boolean fromCache = false;
	
	/**
	 * updateSecurityObject overwrites this from the saved object. The read path also handles 3, 5
	 * and 6, and those branches run whether or not the session is Sedna.
	 */
	private int type = 1;  // 1 for document//2 for record//3 for retention//4 for directory//5 for dirnode//6 for task
	
	/**
	 * The format depends on type: a plain object or work item id for 1, 2, 4 and 6, and a
	 * semicolon-separated pair for 3 and 5, which getSecurityObject splits.
	 */
	private String id = "";
	
	/**
	 * Passed to BluelineHelper and the delegate helpers whenever a document, directory or task has
	 * to be loaded.
	 */
	private String tabSession = "";
	
	private WebSession webSession = null;
	
	/**
	 * Set only by one getSecurityObject overload. For types 1 and 2 a non-null value skips both
	 * the tab cache and the server load, while type 4 always replaces it with the cached
	 * directory.
	 */
	private IDocument doc = null;
	
	/**
	 * Both stay null when the session is not Sedna or when obtaining them fails in the
	 * constructor; the lookup methods test securityService and return null in that case.
	 */
	private SecurityManagementService securityMgmtService = null;
	private SecurityService securityService = null;
	
	/**
	 * Copied unchanged onto the SecurityObject built for types 1, 2 and 4.
	 */
	private boolean searchretention = false;
	
	
	
	/**
	 * Lists of permission names, not ids, that getSecurityObject picks per type. The allowed lists
	 * decide which permissions appear in the rights dialog, and the skip lists remove entries from
	 * the instance list only. All are created in the constructor, but only Sedna sessions fill
	 * them.
	 */
	private Vector<String> permissionNamesToBeAllowedForCompoundEntityTypeSecurityTypeRecordPermissions;;
	private Vector<String> permissionNamesToBeAllowedForDirectoryInstancesSecObjTypePermissions;
	private Vector<String> permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType;;
	private Vector<String> permissionNamesToBeAllowedForDocumentTypeSecurityTypePermissions;;
	private Vector<String> permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions;;
	private Vector<String> permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions;;
	private Vector<String> permissionsToBeSkippedForDirectoryInstancesSecObjTypePermissions;;
	private Vector<String> permissionsToBeSkippedForDocumentTypeInstancesSecObjTypePermissions;;
	private Vector<String> permissionsToBeSkippedForFolderTypeInstancesSecObjTypePermissions;
	public static final String SECURITY_TYPE_DOC_TYPES_ID = "00000007-0009-9000-0000-000000000001";

	/**
	 * Allocates every name list before any check so none is ever null, then fills the lists and
	 * connects the two security services only when the DMS session is Sedna. The webSession is
	 * dereferenced here, so it must not be null.
	 */
	public SecurityHelper(WebSession webSession){
		
		permissionsToBeSkippedForDocumentTypeInstancesSecObjTypePermissions = new Vector<String>();
		permissionsToBeSkippedForFolderTypeInstancesSecObjTypePermissions = new Vector<String>();
		permissionsToBeSkippedForDirectoryInstancesSecObjTypePermissions = new Vector<String>();
		permissionNamesToBeAllowedForCompoundEntityTypeSecurityTypeRecordPermissions = new Vector<String>();
		permissionNamesToBeAllowedForDocumentTypeSecurityTypePermissions = new Vector<String>();
		permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType = new Vector<String>();
		permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions = new Vector<String>();
		permissionNamesToBeAllowedForDirectoryInstancesSecObjTypePermissions = new Vector<String>();
		permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions = new Vector<String>();
		
		

		// Stored before the Sedna test because later workers read the session for caches and the
		// DMS session.
		this.webSession = webSession;
		if(webSession.getDMSSession().isSedna()){


			//Permissions not shown among the instance permissions
			
			permissionsToBeSkippedForDocumentTypeInstancesSecObjTypePermissions.add("createDocument");
			// createEntity is kept off the folder-type and directory instance lists, as
			// createDocument is for documents. These names still appear among the type
			// permissions, because the skip lists only filter the instance list.
			permissionsToBeSkippedForFolderTypeInstancesSecObjTypePermissions.add("createEntity");
			permissionsToBeSkippedForDirectoryInstancesSecObjTypePermissions.add("createEntity");
			
			
			/*
			 * Strings to be shown from the list of allowed permissions of Document Types , folder types , Directory etc.
			 * If they are not a part of the list of allowed permissions, they will not be shown
			 * 
			 * 1.) Permissions to delete/change document types, record Types/ folder types
			 * 2.) Permissions to modify specific instances of documents/records etc 
			 */

			//CompoundEntityTypeSecurityType Record permissions
			permissionNamesToBeAllowedForCompoundEntityTypeSecurityTypeRecordPermissions.add("delete");
			// Shared by records and directories: both use these two names as their type-level
			// permissions.
			permissionNamesToBeAllowedForCompoundEntityTypeSecurityTypeRecordPermissions.add("update");
			
			
			//Document Type SecurityType Permissions (the permissions of the document type object not instances of it)
			permissionNamesToBeAllowedForDocumentTypeSecurityTypePermissions.add("delete");
			// Type-level names for documents; getSecurityObject tags them with 2 and lists them
			// before the instance-level names.
			permissionNamesToBeAllowedForDocumentTypeSecurityTypePermissions.add("update");
			
			//Document Type Instance Permissions
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("createDocument");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("addContentObject");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("updateAttributeValues");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("read");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("createNewVersion");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("addAnnotationLayer");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("updateAnnotationLayer");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("deleteAnnotationLayer");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("revokeLock");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("addSignature");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("updateSignature");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("deleteSignature");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("viewForeignAnnotations");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("addForeignAnnotations");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("editForeignAnnotations");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("deleteForeignAnnotations");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("changeClassificationScheme");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("createRepresentation");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("updateRetentionProperties");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("accessNonDefaultRepresentation");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("lock");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("reassignInfoObjType");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("update");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("delete");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("unfreeze");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("createWorkingVersion");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("readWorkingVersion");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("useSubscription");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("createAdditionalItemComment");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("updateAdditionalItemComment");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("deleteAdditionalItemComment");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("updateForeignComment");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("deleteForeignAdditionalItemComment");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("useRatings");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("deleteForeignRatings");
			permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType.add("setPrimaryParent");
			
			
			//Folder Type Instance Permissions
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("changeClassificationScheme");
			// Seventeen names, used as the instance-level list for records (type 2).
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("createEntity");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("updateAttributeValues");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("read");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("updateRetentionProperties");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("reassignInfoObjType");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("update");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("delete");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("useSubscription");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("createAdditionalItemComment");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("updateAdditionalItemComment");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("deleteAdditionalItemComment");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("updateForeignComment");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("deleteForeignAdditionalItemComment");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("useRatings");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("deleteForeignRatings");
			permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions.add("setPrimaryParent");
			
			
			
			//Directory Instance Permissions
			permissionNamesToBeAllowedForDirectoryInstancesSecObjTypePermissions.add("createEntity");
			// Six names in all, used as the instance-level list for directories (type 4).
			permissionNamesToBeAllowedForDirectoryInstancesSecObjTypePermissions.add("read");
			permissionNamesToBeAllowedForDirectoryInstancesSecObjTypePermissions.add("updateRetentionProperties");
			permissionNamesToBeAllowedForDirectoryInstancesSecObjTypePermissions.add("reassignInfoObjType");
			permissionNamesToBeAllowedForDirectoryInstancesSecObjTypePermissions.add("update");
			permissionNamesToBeAllowedForDirectoryInstancesSecObjTypePermissions.add("delete");
			
			//FolderNodeSecurityType 

			permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions.add("addFolderNodeChild");
			permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions.add("delete");
			permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions.add("update");
			permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions.add("addFolderNodeRelationship");
			permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions.add("removeFolderNodeRelationship");
			permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions.add("moveFolderNodeRelationship");
			permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions.add("updateAttributeValues");
			permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions.add("showInClient");
			permissionNamesToBeAllowedForFolderNodeInstancesSecurityTypePermissions.add("read");
			
			// An RPCException is only logged. Any service not yet assigned stays null, and the
			// lookup methods then return null.
			try {
				securityService = SednaConnectorServiceImpl.getSecurityService(webSession);
				securityMgmtService = SednaConnectorServiceImpl.getSecurityManagementService(webSession);
			} catch (RPCException e) {
				LOG.error("", e);
			}
		}
	}
	
	
	/**
	 * Appends both the normal and the delegate entries of the server ACL to the client ACL, each
	 * converted with the given permission type code. Only type 1 also records separate copies in
	 * the backup lists, which updateAcl later removes from the server before adding the edited
	 * entries; type 2 entries get no backups. Does nothing when either ACL is null.
	 */
	public static void appendAcl(WebSession webSession, Acl from, int type, com.sytavia.cube.client.security.Acl to){

		if(from!=null && to!=null){
			List<Ace> aces = convertAces(webSession,from,type,false);
			to.getAces().addAll(aces);
			// The copies are taken straight after conversion, so later grant changes on the
			// displayed entries leave the recorded original grant untouched.
			if(1==type){
				List<Ace> backUpaces = copyAces(aces);
				to.getBackUpAces().addAll(backUpaces);
			}
			
			// Delegate entries go through the same conversion but into their own list, so the two
			// kinds never mix on the client.
			List<Ace> delegateaces = convertAces(webSession,from,type,true);
			to.getDelegateAces().addAll(delegateaces);
			if(1==type){
				List<Ace> backUpdelegateaces = copyAces(delegateaces);
				to.getBackUpDelegateAces().addAll(backUpdelegateaces);
			}
		}
	}
	
	public static Permission convertPermission(com.sytavia.sedna.client.model.Permission from, int type){
		
		if(from!=null){
			Permission permission = new Permission();
			permission.setId(from.getSednaId());
			permission.setName(from.getName());
			permission.setType(type);
			return permission;
		}
		return null;
	}
	
	public static List<com.sytavia.sedna.client.model.Permission> findAllPermissions(WebSession webSession){
		
		SecurityHelper secHelper = new SecurityHelper(webSession);
		
		if (webSession!=null){
			return secHelper.findAllPermissions();
		}
		return null;
	}
	
	public static List<SecurityObjectType> findAllSecurityObjectTypes(WebSession webSession){
		SecurityHelper secHelper = new SecurityHelper(webSession);
		if (webSession!=null){
			return secHelper.findAllSecurityObjects();
		}
		return null;
	}
	
	public static com.sytavia.sedna.client.model.Permission getPermission(WebSession webSession, String id){
		
		
		SecurityHelper secHelper = new SecurityHelper(webSession);
		
		if (webSession!=null){
			return secHelper.getPermission(id);
		}
		return null;
	}
	
	public static SecurityObject getSecurityObject(String id, int type, boolean searchretention, WebSession webSession)  throws EvitaWebException{
		SecurityHelper secHelper = new SecurityHelper(id,type,searchretention,webSession);
		return secHelper.getSecurityObject();
	}
	
	
	public static SecurityObject getSecurityObject(String tabSession, String id, int type, boolean searchretention, IDocument doc, WebSession webSession)  throws EvitaWebException{
		SecurityHelper secHelper = new SecurityHelper(id,type,searchretention,webSession);
		secHelper.tabSession = tabSession;
		secHelper.doc = doc;
		return secHelper.getSecurityObject();
	}
	
	
	public static SecurityObject getSecurityObject(String tabSession, String id, int type, boolean searchretention, WebSession webSession)  throws EvitaWebException{
		SecurityHelper secHelper = new SecurityHelper(id,type,searchretention,webSession);
		secHelper.tabSession = tabSession;
		return secHelper.getSecurityObject();
	}
	
	public static SecurityObject getSecurityObject(String tabSession, String id, int type, boolean searchretention, WebSession webSession, boolean fromCache)  throws EvitaWebException{
		SecurityHelper secHelper = new SecurityHelper(id,type,searchretention,webSession);
		secHelper.fromCache = fromCache;
		secHelper.tabSession = tabSession;
		return secHelper.getSecurityObject();
	}
	
	
	public static SecurityObjectType getSecurityObjectType(WebSession webSession, String id) throws EvitaWebException{
		
		SecurityHelper secHelper = new SecurityHelper(webSession);
		
		if (webSession!=null){
			return secHelper.getSecurityObjectType(id);
		}
		return null;
	}
	
	
	public static void updateSecurityObject(SecurityObject securityObject, String tabSession, WebSession webSession, int sectype) throws EvitaWebException{
		
		SecurityHelper secHelper = new SecurityHelper(webSession);
		secHelper.tabSession = tabSession;
		secHelper.updateSecurityObject(securityObject,sectype);
	}
	
	
	private SecurityHelper(String id, int type, boolean searchretention, WebSession webSession){
		this(webSession);
		this.id = id;
		this.type = type;
		this.webSession = webSession;
		this.searchretention = searchretention;
	}

	

	
	/**
	 * Converts either the delegate or the normal entries of a Sedna ACL, chosen by isdelegateaces,
	 * into client Aces. Each permission and organizational element is resolved through the session
	 * caches. Returns null for a null ACL and an empty list when the chosen entry list is empty.
	 */
	private static List<Ace> convertAces(WebSession webSession, Acl acl, int type, boolean isdelegateaces){
		if(acl!=null){
			com.sytavia.cube.client.security.Acl to = new com.sytavia.cube.client.security.Acl();
			List<Ace> outputaces = to.getAces();
			List<com.sytavia.sedna.client.model.Ace> aces = null;
			if(isdelegateaces){
				aces = acl.getDelegateAces();
			}else{
				aces = acl.getAces();
			}
			
			for (com.sytavia.sedna.client.model.Ace currentSednaAce : aces){
				
				String permissionid = currentSednaAce.getPermissionId();
				
				// A permission id missing from the cache makes convertPermission return null, so
				// the Ace then has a null permission.
				com.sytavia.sedna.client.model.Permission p = webSession.getSecurityObjectsCache().findPermission(permissionid);
				
				AuthorizationVariant authorizationVariant = currentSednaAce.getAuthorizationVariant();
				String organizationalElementId = currentSednaAce.getOrganizationalElementId();
				
				Ace ace = new Ace();
				ace.setPermission(convertPermission(p,type));
				// The grant status is the enum position of the authorization variant, so
				// reordering the AuthorizationVariant constants would change the stored codes.
				ace.setInitialGrantStatus(authorizationVariant.ordinal());
				ace.setOrganizationalElementId(organizationalElementId);
				ace.setOrganizationalElement(webSession.getOrganizationCache().getOrganizationalElement(organizationalElementId));
				outputaces.add(ace);
			}
			// The list belongs to a throwaway client Acl; appendAcl moves its elements into the
			// target ACL with addAll.
			return outputaces;
		}
		return null;
	}
	
	/**
	 * Makes a new Ace for each input entry, in order. The source's current grant status becomes
	 * the new initial grant status, and the other fields are passed straight to the setters.
	 */
	private static List<Ace> copyAces(List<Ace> acl){
		List<Ace> outputaces = new ArrayList<Ace>();
		for(int i=0; i<acl.size();i++){
			Ace newace = new Ace();
			Ace originalace = acl.get(i);
			newace.setInitialGrantStatus(originalace.getGrantStatus());
			newace.setOrganizationalElementId(originalace.getOrganizationalElementId());
			newace.setOrganizationalElement(originalace.getOrganizationalElement());
			newace.setOrganizationalElementType(originalace.getOrganizationalElementType());
			newace.setPermission(originalace.getPermission());
			outputaces.add(newace);
		}
		return outputaces;
	}

	/**
	 * Rewrites the server ACL from the client edits. Every entry recorded as a backup at read time
	 * is removed under its backup grant, then every current entry is added under its current
	 * grant. Removing first matters: an unchanged entry is in both lists, and removing after
	 * adding would drop it. Example: an entry changed to DENY is removed under its old variant and
	 * re-added as DENY. Entries on the server that are not in the backups are left as they are.
	 * Returns null when the client ACL is null.
	 */
	private static Acl updateAcl(Acl from, com.sytavia.cube.client.security.Acl to){
		if(to!=null){
			
			List<Ace> acestoremove = to.getBackUpAces();
			for(int i=0 ; i<acestoremove.size(); i++){
				Ace currentace = acestoremove.get(i);
				String organizationalElementId = currentace.getOrganizationalElementId();
				String permissionId = currentace.getPermission().getId();
				
				
				// valueOf needs the grant string to name an AuthorizationVariant constant exactly.
				// Anything else throws IllegalArgumentException, which updateSecurityObject logs
				// and wraps.
				AuthorizationVariant authorizationVariant = AuthorizationVariant.valueOf(currentace.getBackUpGrantString());
				from.removeAce(authorizationVariant, organizationalElementId, permissionId);
			}
			
			// Delegate backups are removed separately with removeDelegateAce, so a delegate entry
			// never cancels a normal one with the same element and permission.
			List<Ace> delegateacestoremove = to.getBackUpDelegateAces();
			for(int i=0 ; i<delegateacestoremove.size(); i++){
				Ace currentace = delegateacestoremove.get(i);
				String organizationalElementId = currentace.getOrganizationalElementId();
				String permissionId = currentace.getPermission().getId();
				
				
				AuthorizationVariant authorizationVariant = AuthorizationVariant.valueOf(currentace.getBackUpGrantString());
				from.removeDelegateAce(authorizationVariant, organizationalElementId, permissionId);
			}
			
			// Only now are the edited entries added, after both backup lists have been removed.
			List<Ace> aces = to.getAces();
			for(int i=0 ; i<aces.size(); i++){
				Ace currentace = aces.get(i);
				String organizationalElementId = currentace.getOrganizationalElementId();
				String permissionId = currentace.getPermission().getId();
				
				
				AuthorizationVariant authorizationVariant = AuthorizationVariant.valueOf(currentace.getGrantString());
				from.addAce(authorizationVariant, organizationalElementId, permissionId);
			}
			
			List<Ace> delegateaces = to.getDelegateAces();
			for(int i=0 ; i<delegateaces.size(); i++){
				
				Ace currentace = delegateaces.get(i);
				String organizationalElementId = currentace.getOrganizationalElementId();
				String permissionId = currentace.getPermission().getId();
				
				
				AuthorizationVariant authorizationVariant = AuthorizationVariant.valueOf(currentace.getGrantString());
				from.addDelegateAce(authorizationVariant, organizationalElementId, permissionId);
			}
			
			return from;
		}
		return null;
	}
	
	/**
	 * Times the server call and logs the duration at debug level. A SecurityServiceException is
	 * logged and turned into a null result, as is a missing service.
	 */
	private List<com.sytavia.sedna.client.model.Permission> findAllPermissions(){
		if (webSession!=null && securityService!=null){
			try {
				long startTime = System.currentTimeMillis();
				List<com.sytavia.sedna.client.model.Permission> lstPermissions = securityService.findAllPermissions();
				long endTime = System.currentTimeMillis();
				LOG.debug("time taken to fetch persmissions" + (endTime - startTime) + " ms.");
				
				return lstPermissions;
				
			} catch (SecurityServiceException e) {
				LOG.error("",e);
			}
		}
		return null;
	}
	/**
	 * Before returning, it debug-logs every security object type together with its permission ids.
	 */
	private List<SecurityObjectType> findAllSecurityObjects(){
		if (webSession!=null && securityService!=null){
			try {
				List<SecurityObjectType> lstSecurityObjects = securityService.findAllSecurityObjectTypes();
				printSecurityObjectTypes(lstSecurityObjects);
				return lstSecurityObjects;
			} catch (SecurityServiceException e) {
				LOG.error("",e);
			}
		}
		return null;
	}
	
	
	/**
	 * Asks the security service whether the permission with the fixed id below is held on the
	 * given object in the given repository. A service failure is logged and counts as not allowed,
	 * so the owner field stays locked.
	 */
	private boolean getAllowChangeOwner( String d_id, String repositoryid){
		
		boolean allow = false;
		try {
			String permissionId = "00000003-0008-9000-0000-000000000001";
			LOG.debug( "checking for " + permissionId);
			boolean isAllowed = securityService.hasPermission(d_id, permissionId, repositoryid);
			LOG.debug( "checking for " + permissionId + "returns " + isAllowed);
			allow = isAllowed;
			
		} catch (SecurityServiceException e) {
			LOG.error("",e);
		}
		return allow;
	}
	
	/**
	 * Looks up a single permission by id on the server. It returns null when the service is
	 * missing or the lookup fails.
	 */
	private com.sytavia.sedna.client.model.Permission getPermission(String id){
		if (webSession!=null && securityService!=null){
			try {
				return securityService.findPermission(id);
			} catch (SecurityServiceException e) {
				LOG.error("",e);
			}
		}
		return null;
	}
	
	
	/**
	 * Resolves the object for the current id and type and builds its SecurityObject. Types 1, 2
	 * and 4 are built here only for Sedna sessions; types 3, 5 and 6 are handed to other helpers.
	 * Any RuntimeException is logged and rethrown as EvitaWebException, and a type with no
	 * matching branch yields null.
	 */
	private SecurityObject getSecurityObject() throws EvitaWebException{
		
		SecurityObject securityObject = null;
		
		try{
			
			if(webSession.getDMSSession().isSedna()){//only for sedna
				String documenttypename = "";
				String displayname = "";
				IDocumentServer server = webSession.getDMSSession().getDocumentServer();
				ISession session = webSession.getDMSSession().getSession();
				if(type==1 || type==2 || type==4){ //for document and record and directory
					
					String securityObjectTypeIdForDocumentType = "";
					SecurityObjectType securityObjectTypeForDocumentInstance = null;
					String database = ""; 
					String ownerid = "";
					String documenttypeownerid = "";
					if(type==1||type==2){
						
						// A cache hit counts only when the cached object is an IDocument whose
						// document id equals id, so a tab holding some other object falls through
						// to the server load.
						if(doc==null){
							//try cache first
							TabCacheObject docCacheObj = webSession.getCache().getTabCache().get(id);
							
							if(docCacheObj!=null ){
								Object obj = docCacheObj.getObject();
								
								if(obj instanceof IDocument){
									IDocument doc2 = (IDocument) obj;
									if(this.id !=null && id.equals(doc2.getDocumentID().getID())){
										doc = doc2;
									}
								}
								
							}
						}
						
						if (doc==null){
							doc = BluelineHelper.getDocument(webSession, tabSession, id);
						}
					}else if (type==4){
						// Directories always come from the metadata cache and are refreshed before
						// any of their values are read.
						doc = webSession.getCache().getMetadataCache().getDirectory(id);
						doc.refresh();
					}
					
					
					// The SecurityObject is created only once an object was found; every value
					// below is read from it.
					if (doc!= null){
						String accesscontrolledObjectId = "";
						String objectClassId = "";
						String classInternalId = "";
						
						securityObject = new SecurityObject();
						// A frozen document makes the dialog read-only.
						setDialogReadonlyState(securityObject, doc);
						RightsObject docRights = new RightsObject();
						// Type rights describe the document, record or directory type; instance
						// rights describe this one object. Both start empty and are filled below.
						securityObject.setInformationObjectTypeRights(docRights);
						
						RightsObject docInstanceRights = new RightsObject();
						securityObject.setInstanceRights(docInstanceRights);
						
						
						securityObject.setType(type);
						securityObject.setInformationObjectId(id);
						// Each case gathers the repository id, the access-controlled object id,
						// the owner, the class id and names, and the security object type that
						// governs instances of the class.
						switch (type) {
						case 1://for document
							database = BluelineHelper.getDataBaseInternalId(webSession, doc);
							// A document that is not a Sedna Document leaves all these values
							// empty, so no instance security type is found and instance rights
							// stay off.
							if(doc instanceof Document) {
								Document sednaDoc = (Document)doc;
								accesscontrolledObjectId = sednaDoc.getSednaObject().getSednaId();
								ownerid = sednaDoc.getSEDNADocument().getOwnerId();
								displayname = DisplayNameHelper.getDisplayName(webSession, doc);
								if(doc.getArchiveClass()!=null){
									
									IArchiveClass docclass = doc.getArchiveClass();
								
								
									objectClassId = docclass.getID(); 

									documenttypename = BluelineHelper.getArchiveClassName(webSession,objectClassId);
									
									
									// The archive class is cast to the Sedna ArchiveClass; its
									// internal id is later used to fetch the class ACL.
									ArchiveClass sednaDocClass = (ArchiveClass) docclass;
									classInternalId = sednaDocClass.getInternalID();
									DocumentType docttype = sednaDocClass.getSednaObject();
									
									securityObjectTypeIdForDocumentType = docttype.getInstancesSecurityObjectTypeId();
									securityObjectTypeForDocumentInstance = docttype.getInstancesSecurityObjectType();
									documenttypeownerid = docttype.getOwnerId();
								}
								
							}
							
							break;
							
						case 2:// for record
							database = BluelineHelper.getDataBaseInternalId(webSession, doc);
							
							if(doc instanceof com.sytavia.sedna.client.bluelineimpl.document.Record){
								com.sytavia.sedna.client.bluelineimpl.document.Record record = (com.sytavia.sedna.client.bluelineimpl.document.Record) doc;
								// For records the access-controlled id is the DocumentID's
								// document id, not a Sedna object id as for documents.
								DocumentID documentId = (DocumentID) doc.getDocumentID();
								
								accesscontrolledObjectId = documentId.getDocumentId();
								objectClassId = record.getClassID();
								
								
								// The folder class is looked up on the document server by the
								// record's class id; if it is missing, the type fields stay empty.
								IArchiveFolderClass folderclass = server.getArchiveFolderClass(objectClassId, session);
								
								
								displayname = DisplayNameHelper.getDisplayName(webSession, doc);
								
								documenttypename = BluelineHelper.getArchiveFolderClassName(webSession,objectClassId);
								
								if(folderclass!=null){
									ArchiveFolderClass sednaDocClass = (ArchiveFolderClass) folderclass;
									classInternalId = sednaDocClass.getInternalID();
									
									CompoundEntityType docttype = sednaDocClass.getSednaObject();
									securityObjectTypeIdForDocumentType = docttype.getInstancesSecurityObjectTypeId();
									securityObjectTypeForDocumentInstance = docttype.getInstancesSecurityObjectType();
									documenttypeownerid = docttype.getOwnerId();
								}
								ownerid = ((com.sytavia.sedna.client.bluelineimpl.document.Record) doc).getSednaCompoundEntity().getOwnerId();
								
								
							}else{
								// Objects that are not a Sedna Record get their owner from the
								// security service.
								ownerid = securityService.getOwnerID(accesscontrolledObjectId, database);
							}
							break;
							
						case 4:// for directory
							database = BluelineHelper.getDataBaseInternalId(webSession, doc);
							if(doc instanceof DirectoryObject){

								DirectoryObject sDOC = (DirectoryObject) doc;
								CompoundEntity sComEntity = sDOC.getSednaCompoundEntity();
								
								accesscontrolledObjectId = sComEntity.getSednaId();
								ownerid = sComEntity.getOwnerId();
								objectClassId = sDOC.getClassID();
								// For directories the directory type is fetched from the server,
								// and its plain id serves as classInternalId.
								IDirectoryType dirttype = server.getDirectoryType(session, objectClassId);
								displayname = DisplayNameHelper.getDisplayName(webSession, doc);
								documenttypename = BluelineHelper.getDirectoryClassName(webSession,objectClassId);

								if(dirttype!=null && dirttype instanceof DirectoryType){
									classInternalId = dirttype.getID();
									
									
									CompoundEntityType docttype = ((DirectoryType)dirttype).getSednaObject();
									
									securityObjectTypeIdForDocumentType = docttype.getInstancesSecurityObjectTypeId();
									securityObjectTypeForDocumentInstance = docttype.getInstancesSecurityObjectType();
									documenttypeownerid = docttype.getOwnerId();
								}
							}
							break;
						default:
							break;
						}
					
						securityObject.setObjectClassName(documenttypename);
						securityObject.setObjectDisplayName(displayname);
						
						LOG.debug("contentRepositoryId : "+database);
						LOG.debug("ownerId : "+ownerid);
						LOG.debug("documentTypeOwnerId : "+documenttypeownerid);
						LOG.debug("accessControlledObjectId = "+accesscontrolledObjectId);
						LOG.debug("archiveClassId = "+objectClassId);
						LOG.debug("securityObjectTypeIdForDocumentType : "+securityObjectTypeIdForDocumentType );
						// Only logging; a missing instance security object type means instance
						// rights cannot be shown.
						if(securityObjectTypeForDocumentInstance!=null){
							LOG.debug("securityObjectTypeForDocumentInstance : "+securityObjectTypeForDocumentInstance.getSednaId() + " : " + securityObjectTypeForDocumentInstance.getName());						
						}else{
							LOG.debug("NO securityObjectTypeForDocumentInstance.. canot find instance rights");							 
						}
						
						securityObject.setOwnerId(ownerid);
						securityObject.setDocumentTypeOwnerId(documenttypeownerid);
						
						
						// These are the live display lists of the two RightsObjects, so adding to
						// them fills the SecurityObject directly.
						List<Permission> permissionsOfDocumentType = docRights.getDisplayPermissions();
						List<Permission> permissionsOfDocumentInstance = docInstanceRights.getDisplayPermissions();
						
						// This stays false when no instance security object type was found, which
						// hides every instance permission and skips the instance ACL.
						boolean isinstancerightsallowed = false;
						if(securityObjectTypeForDocumentInstance!=null){
							isinstancerightsallowed = securityObjectTypeForDocumentInstance.isAllowsInstanceRights();
							securityObject.setAllowsInstanceRights(isinstancerightsallowed);
							LOG.debug("Instance rights allowed :" + isinstancerightsallowed);
						}
						
						
						List<String> permissionTypeIdsToBeAllowed = new ArrayList<String>();
						List<String> permissionTypeIdsToBeAllowedOnInstanceType = new ArrayList<String>();
						List<String> permissionTypeIdsToBeSkippedFromInstanceType = new ArrayList<String>();
						
						// Records and directories share the two type-level names and differ only
						// in their instance lists.
						switch (type) {
						case 1://for document
							permissionTypeIdsToBeAllowed = permissionNamesToBeAllowedForDocumentTypeSecurityTypePermissions;
							permissionTypeIdsToBeAllowedOnInstanceType = permissionNamesToBeAllowedForDocumentTypeInstancesSecObjType;	
							permissionTypeIdsToBeSkippedFromInstanceType = permissionsToBeSkippedForDocumentTypeInstancesSecObjTypePermissions;	
							
							
							break;
							
						case 2:// for record
							permissionTypeIdsToBeAllowed = permissionNamesToBeAllowedForCompoundEntityTypeSecurityTypeRecordPermissions;
							permissionTypeIdsToBeAllowedOnInstanceType = permissionNamesToBeAllowedForFolderTypeInstancesSecObjTypePermissions;	
							permissionTypeIdsToBeSkippedFromInstanceType = permissionsToBeSkippedForFolderTypeInstancesSecObjTypePermissions;	

							break;
							
						case 4:// for directory
							permissionTypeIdsToBeAllowed = permissionNamesToBeAllowedForCompoundEntityTypeSecurityTypeRecordPermissions;
							permissionTypeIdsToBeAllowedOnInstanceType = permissionNamesToBeAllowedForDirectoryInstancesSecObjTypePermissions;
							permissionTypeIdsToBeSkippedFromInstanceType = permissionsToBeSkippedForDirectoryInstancesSecObjTypePermissions;
							break;
							
							
						default:
							break;
						}
						
						
						// The entries are names, looked up in the session cache by name. A name
						// missing from the cache is logged and left out, and the rest are tagged 2
						// as type-level.
						for(String currentpermissionid : permissionTypeIdsToBeAllowed){
						
							com.sytavia.sedna.client.model.Permission p = webSession.getSecurityObjectsCache().findPermissionByName(currentpermissionid);
							if(p==null){
								LOG.error("Can't find permission by name: " + currentpermissionid);
							}else{
								
								LOG.debug("[DocumentType : adding permissionId=" + currentpermissionid + " : " + (p!=null?p.getName():"") + "]");
								permissionsOfDocumentType.add(convertPermission(p,2));
							}
						}
						
						// Instance-level names always join the type permissions with tag 1. They
						// join the instance permissions only when instance rights are allowed and
						// the name is not skipped. Example for a document with every name cached:
						// the type list gets 2 + 36 = 38 entries and the instance list 35, since
						// createDocument is skipped.
						for(String currentpermissionid : permissionTypeIdsToBeAllowedOnInstanceType){
							com.sytavia.sedna.client.model.Permission p = webSession.getSecurityObjectsCache().findPermissionByName(currentpermissionid);
							if(p==null){
								LOG.error("Can't find permission by name: " + currentpermissionid);
							}else{
								LOG.debug("[DocumentType : adding permissionId=" + currentpermissionid + " : " + (p!=null?p.getName():"") + "]");
								permissionsOfDocumentType.add(convertPermission(p,1));
								
								if(isinstancerightsallowed){//show only if allowed
									if(permissionTypeIdsToBeSkippedFromInstanceType.contains(currentpermissionid)){//to be skipped
										LOG.debug("[Instance : skipping permissionId=" + currentpermissionid + " : " + (p!=null?p.getName():"") + "]");
									}else{
										
										permissionsOfDocumentInstance.add(convertPermission(p,1));
									}
								}
							}
						}
						LOG.debug("Display permissions size for document type=" + permissionsOfDocumentType.size());
						LOG.debug("Display permissions size for instance document types=" + permissionsOfDocumentInstance.size());
						
						
						boolean canChangeOwner = false;
						
						// Directories ask the DirectoryObject with the DMS session. Every other
						// type asks the server about the fixed change-owner permission, using the
						// unique key and the repository id.
						if (type==4 && doc instanceof  DirectoryObject){
							DirectoryObject sDOC = (DirectoryObject) doc;
							canChangeOwner = sDOC.canChangeOwner(webSession.getDMSSession().getSession());

						}else{
							canChangeOwner = getAllowChangeOwner(doc.getDocumentID().getUniqueKey(), database);
						}
						
						securityObject.setOwnerChangeAllowed(canChangeOwner);
						
						com.sytavia.cube.client.security.Acl acl = new com.sytavia.cube.client.security.Acl();
						docRights.setAcl(acl);
						// The ACL of the instance security object type is appended with tag 1, so
						// its entries get backups. The class ACL, fetched without a repository, is
						// appended with tag 2. Both go into the same client ACL.
						Acl SECURITYOBJECT = securityMgmtService.findTypeAcl(securityObjectTypeIdForDocumentType);
						
						appendAcl(webSession, SECURITYOBJECT, 1,acl);
						
						Acl TYPE_ACL = securityService.findAcl(classInternalId,null);
						
						appendAcl(webSession, TYPE_ACL, 2,acl);
						
						LOG.debug("Document type ACL : [" + docRights.getAcl() + "]");
						
						// The instance ACL is read from the object's own id in its repository and
						// shown only when instance rights are allowed.
						if(isinstancerightsallowed){
							//set instance rights
							Acl acl0 = securityService.findAcl(accesscontrolledObjectId, database);
							// The organization cache is initialised before the instance entries
							// are converted, since the conversion resolves organizational elements
							// through it.
							webSession.getOrganizationCache().initCache();
							
							com.sytavia.cube.client.security.Acl instanceacl = new com.sytavia.cube.client.security.Acl();
							docInstanceRights.setAcl(instanceacl);
							appendAcl(webSession, acl0, 1,instanceacl);
							
							LOG.debug("Instance type ACL : [" + docInstanceRights.getAcl() + "]");
							
							// The raw Sedna entries are scanned as well, because the converted
							// client entries carry only a grant code.
							if(acl0 != null){
								
								
								//a denied changeOwner entry blocks the owner change
								List<com.sytavia.sedna.client.model.Ace> aces = acl0.getAces(); 
								
								
								for(com.sytavia.sedna.client.model.Ace currentSednaAce : aces) 
								{ 
	
								String permissionid = currentSednaAce.getPermissionId();
								
								// A DENY on changeOwner in the instance ACL is flagged separately.
								// An entry whose permission is not in the cache is not checked.
								com.sytavia.sedna.client.model.Permission p = webSession.getSecurityObjectsCache().findPermission(permissionid);
								// Only normal entries are checked; delegate entries cannot set
								// this flag.
								if (p != null && "changeOwner".equals(p.getName())) {
									if (currentSednaAce.getAuthorizationVariant() == AuthorizationVariant.DENY) {
										securityObject.setDenyOwnerChangeThroughSA(true);
									}
								}
								}
							}
							
						}
						
						
					}
					// Set for types 1, 2 and 4 once the object is built.
					securityObject.setSearchRetention(searchretention);
				}
			}
			
			// The id is split at semicolons and the part after the first one is passed on, so
			// "a;b" passes "b". An id without a semicolon passes an empty string, and any other
			// number of parts returns null.
			if(type==3){//RETENTION TYPE
				String[] split = id.split(";");
				if(split.length==2){
					return RecordsManagementServiceImpl.getSecurityObject(split[1], tabSession, webSession);
				}else if (split.length==1){
					return RecordsManagementServiceImpl.getSecurityObject("", tabSession, webSession);
				}
			}
			
			// The id is "node" or "node;parent", giving a null parent when there is no second
			// part. String.split drops trailing empty parts, so an id made only of semicolons
			// gives no parts and returns null.
			if(type==5){//Directory Node TYPE
				String[] split = id.split(";");
				
				if(split.length<=0){
					return securityObject;
				}
				
				String dirNodeId = split[0];
				
				
				String parentId = split.length>1? split[1] : null;
				
				
				securityObject = DirectoryNodeRightHelper.getNodeSecurityObject(webSession, dirNodeId, parentId);
			}
			
			
			// A task already held in the session's task object is used directly; otherwise it is
			// loaded through the tab session. In both cases the id serves as the work item id.
			if(type==6){
				CubeTaskObject taskSessionObject  = CubeTaskObject.getTaskSessionObject(webSession, id);
				ITask task = null;
				if(taskSessionObject!=null && taskSessionObject.getTask()!=null){
					task = taskSessionObject.getTask();
					
					String workItemId = id;
					return TaskSecurityHelper.getSecurityObject(webSession, task, workItemId);
				}
				
				task  = BluelineHelper.getTask(webSession, tabSession, id);
				
				securityObject = TaskSecurityHelper.getSecurityObject(webSession, task, id);
			}
		}catch (RuntimeException e) {
			LOG.error("error in getSecurityObject",e);
			throw new EvitaWebException(e);
		}
		return securityObject;
	}
	

	/**
	 * Unlike the other lookups, a service failure here is rethrown as EvitaWebException instead of
	 * becoming null.
	 */
	private SecurityObjectType getSecurityObjectType(String id) throws EvitaWebException{
		if (webSession!=null && securityService!=null){
			try {
				return securityService.findSecurityObjectType(id);
			} catch (SecurityServiceException e) {
				LOG.error("error in getSecurityObject",e);
				throw new EvitaWebException(e);
			}
		}
		return null;
	}
	
	/**
	 * Debug-logs each normal entry with its permission id and name, its variant and its
	 * organizational element; delegate entries are not printed. A RuntimeException is logged, so
	 * logging never breaks the caller.
	 */
	private void printAcl(Acl acl){
		try {
			
			if(acl!=null){
				List<com.sytavia.sedna.client.model.Ace> aces = acl.getAces(); 
				for(com.sytavia.sedna.client.model.Ace currentSednaAce : aces) 
				{ 
				String permissionid = currentSednaAce.getPermissionId();
				
				com.sytavia.sedna.client.model.Permission p = webSession.getSecurityObjectsCache().findPermission(permissionid);
				
				AuthorizationVariant a = currentSednaAce.getAuthorizationVariant();
				String organizationalElementId = currentSednaAce.getOrganizationalElementId();
				LOG.debug( "[permissionId=" + permissionid + " : " + (p!=null?p.getName():"") + "][authv=" + a + "][organizationalElementId=" + organizationalElementId + "]");
				}
			}
		}catch (RuntimeException e) {
			LOG.error("",e);
		}
	}
	/**
	 * Logs at info level, unlike the other print helpers, and prints the count before the entries.
	 */
	private void printPermissions(List<com.sytavia.sedna.client.model.Permission> lstPermissions){
		
		try {
			if(lstPermissions!=null){
				LOG.info("number of permissions found=" + lstPermissions.size());
				for (com.sytavia.sedna.client.model.Permission permission : lstPermissions) {
					LOG.info("[permissionId=" + permission.getSednaId() + " : " + permission.getName() + "]");
				}
			}
		}catch (RuntimeException e) {
			LOG.error("printPermissions error ",e);
		}
	}
	
	/**
	 * A null map value throws while unboxing. The handler catches it, which ends the printout
	 * early.
	 */
	private void printPermissionsStringMap(Map<String, Boolean> mapPermissions){
		try {
			if(mapPermissions!=null){
				for (String key : mapPermissions.keySet()) {
					com.sytavia.sedna.client.model.Permission p = webSession.getSecurityObjectsCache().findPermission(key);
					Boolean ifallowed = mapPermissions.get(key);
					LOG.debug( "[permissionId=" + key + " : " + (p!=null?p.getName():"") + "][ifallowed=" + ifallowed.booleanValue() + "]");
				}
			}
		}catch (RuntimeException e) {
			LOG.error("printPermissions error",e);
		}
	}
	
	/**
	 * Resolves each id through the session cache for its name; an unknown id prints an empty name.
	 */
	private void printPermissionStringList(List<String> permissionIDs) {
		try {
			if(permissionIDs!=null){
				for (String key : permissionIDs) {
					com.sytavia.sedna.client.model.Permission p = webSession.getSecurityObjectsCache().findPermission(key);
					
					LOG.debug( "[permissionId=" + key + " : " + (p!=null?p.getName():"") + "]");
				}
			}
		}catch (RuntimeException e) {
			LOG.error("printPermissions error",e);
		}
		
	}
	
	/**
	 * Prints each type followed by its permission ids through printPermissionStringList.
	 */
	private void printSecurityObjectTypes(List<SecurityObjectType> lstSecurityObjects) {
		try {
			if(lstSecurityObjects!=null){
				
				LOG.debug( "number of printSecurityObjectTypes found=" + lstSecurityObjects.size());
				
				for (SecurityObjectType secobjtype : lstSecurityObjects) {
					LOG.debug( "[SecurityObjectType id=" + secobjtype.getSednaId() + " : " + secobjtype.getName() + "]");
					printPermissionStringList(secobjtype.getPermissionIDs());
				}
			}
		}catch (RuntimeException e) {
			LOG.error("printSecurityObjectTypes error ", e);
		}
	}
	
	/**
	 * The frozen state is asked of BluelineHelper for each object, so a document frozen since it
	 * was cached still shows read-only.
	 */
	private void setDialogReadonlyState(SecurityObject securityObject, IDocument doc) {
		boolean isDocFrozen = BluelineHelper.isDocumentFrozen(doc);
		securityObject.setShowReadonly(isDocFrozen);
	}
	
	/**
	 * Writes the edits from the client SecurityObject back to the server. The section code picks
	 * what is saved: 1 for rights and owner, 3 for instance rights only, 2 for owner only. Types 1
	 * to 4 reload the object, and tasks go to TaskSecurityHelper. Null objects, non-Sedna
	 * sessions, unknown types and objects that cannot be found are ignored without error.
	 */
	private void updateSecurityObject(SecurityObject object, int SectionForRightsToBeChecked ) throws EvitaWebException{
		try{
			if(object == null){
				return;
			}
			
			if(webSession.getDMSSession().isSedna()){
			
					// The type and id come from the saved object and overwrite the helper's
					// fields, so the static caller need not set them.
					type = object.getType();
					id = object.getInformationObjectId();
		
					IInformationObject doc = null;
					// Retention objects (3) are loaded as documents too.
					if(type==1 || type==2 || type==3){ //for document, record and retention
		
					
						doc = BluelineHelper.getDocument(webSession, tabSession, id);
					}else if (type==4){
							// No refresh here; the directory is refreshed only after its commit.
							doc = webSession.getCache().getMetadataCache().getDirectory(id);
					}else if (type==6){
						// A task is saved only when the object is a TaskSecurityObject. Either way
						// the method returns here, so the section code has no effect on tasks.
						if (object instanceof TaskSecurityObject){
							if(null == doc){
									doc = BluelineHelper.getTask(webSession, tabSession, id);
							}
							
							TaskSecurityHelper.saveTaskSecurityObject(webSession, (ITask)doc, (TaskSecurityObject)object, true);
						}
						return;
					}else {
						//NOT SUPPORTED
						return;
					}
		
					if(doc==null){
						return;
					}
					
					
					
					// The cast assumes a Sedna DocumentID. Its document id is the key of the
					// instance ACL, matching the read path for records.
					String accesscontrolledObjectId = ((DocumentID) doc.getDocumentID()).getDocumentId();
					
					// The repository id goes with the object id in both the ACL lookup and the
					// owner-permission check.
					String repositoryid = BluelineHelper.getDataBaseInternalId(webSession, doc);
					
					// Directories always allow instance rights once their class base exists; other
					// types take the flag from the class base, and no class base means no rights
					// update.
					boolean allowInstanceRights = false;
					if (doc.getObjectClassBase() != null) {
						if (type == 4) {
							allowInstanceRights = true;
						} else {
							allowInstanceRights = doc.getObjectClassBase().allowsInstanceRights();
						}
					}
					String ownerid = doc.getOwnerID();
					
					Document d =null;
					DirectoryObject dir = null;
					com.sytavia.sedna.client.bluelineimpl.document.Record r = null;
					// Only types 1, 2 and 4 set a typed handle; the flag update and the commit
					// below pick whichever one is set.
					switch (type) {
					case 1://for document
						 if(doc instanceof Document){
							 d = (Document)doc;
						 }
						
						break;
						
					case 2://for record
						if(doc instanceof com.sytavia.sedna.client.bluelineimpl.document.Record){
							r = (com.sytavia.sedna.client.bluelineimpl.document.Record) doc;
						 }
						
						break;
						
					case 4://for directory
						if(doc instanceof DirectoryObject){
							dir = (DirectoryObject) doc;
						 }

						
						break;
					default:
						break;
					}
					
					boolean needsSaving = false;
					RightsObject docInstanceRights = object.getInstanceRights();
					
					// Example: section 2 gives changeRights false and changeOwner true, so only
					// the owner can change.
					boolean changeRights = (SectionForRightsToBeChecked==3 || SectionForRightsToBeChecked==1);		
					com.sytavia.cube.client.security.Acl acl = docInstanceRights.getAcl();
					// Edits are applied only when instance rights are allowed, a rights section is
					// selected and the client object carries an instance ACL.
					if (allowInstanceRights && changeRights) {
						if(acl!=null){
							Acl acl0 = securityService.findAcl(accesscontrolledObjectId, repositoryid);
							LOG.debug( "Instance type ACL : [" + docInstanceRights.getAcl() + "]");
							// The server ACL is read again here instead of reusing the one from
							// read time; updateAcl then applies the backup removals and the
							// current additions to it.
							acl0 = updateAcl(acl0, acl);
							securityService.updateAcl(acl0);
							
							// The flag is false only when both the normal and the delegate lists
							// on the client are empty. Documents set it on their Sedna object,
							// directories and records on the first version of their compound
							// entity.
							if(d!=null){
								if(acl.getAces().isEmpty() && acl.getDelegateAces().isEmpty()){
									d.getSednaObject().setAdditionalRights(false);
								}else{
									d.getSednaObject().setAdditionalRights(true);
								}
								needsSaving = true;
							}else if(dir!=null){
								if(acl.getAces().isEmpty() && acl.getDelegateAces().isEmpty()){
									dir.getSednaCompoundEntity().getFirstVersion().setAdditionalRights(false);
								}else{
									dir.getSednaCompoundEntity().getFirstVersion().setAdditionalRights(true);
								}
								needsSaving = true;
							}else if(r!=null){
								if(acl.getAces().isEmpty() && acl.getDelegateAces().isEmpty()){
									r.getSednaCompoundEntity().getFirstVersion().setAdditionalRights(false);
								}else{
									r.getSednaCompoundEntity().getFirstVersion().setAdditionalRights(true);
								}
								needsSaving = true;
							}
						}
					}
					
					boolean changeOwner = (SectionForRightsToBeChecked==2 || SectionForRightsToBeChecked==1);
					
					// The client's ownerChangeAllowed flag only gates the attempt; the permission
					// is checked again on the server below.
					if (changeOwner) {
						if(object.isOwnerChangeAllowed()){
							// Only a real change is attempted: a null stored owner or an unchanged
							// owner id skips the whole block.
							if (ownerid != null && !ownerid.equals(object.getOwnerId())) {
								boolean canChangeOwner = false;
								if (type==4 && dir!=null){
									canChangeOwner = dir.canChangeOwner(webSession.getDMSSession().getSession());
								}else{
									canChangeOwner = getAllowChangeOwner(doc.getDocumentID().getUniqueKey(), repositoryid);
								}
								if (canChangeOwner) {
									doc.setOwnerID(object.getOwnerId());
									needsSaving = true;
								} else {
									// A refused change is only logged, so the rights changes above
									// are still committed.
									LOG.warn("owner change not permitted for " + accesscontrolledObjectId);
								}
							}
						}
					}
					
					// One commit covers both the additional-rights flag and the owner change, made
					// on the same typed handle.
					if(needsSaving){
						
						if(d!=null){
							
							d.commit();
						}else if(dir!=null){
							// After committing, the directory is refreshed.
							dir.commit();
							doc.refresh();
						}else if(r!=null){
							r.commit();
						}
						
					}
					
				}
			} catch (RuntimeException e) {
			LOG.error("error in updateSecurityObject",e);
			throw new EvitaWebException(e);
		}
	}
}

package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.recordsmanager.ContextOfNodeAction;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordNodeWithScriptingActionView;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordSaveObject;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.client.security.Acl;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchResultComponent;
import com.sytavia.cube.server.notification.cache.NotificationCachedList;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.sedna.security.SecurityHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cube.server.workflow.WorkflowServiceImpl;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.recordmanager.ViewHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.FMQueryType;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderDefinition;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.IPresentation;
import com.sytavia.foldermanager.security.FMRightProperty;
import com.sytavia.foldermanager.security.ISecurityEntry;
import com.sytavia.foldermanager.security.ISecurityObject;
import com.sytavia.foldermanager.security.Owner;
import com.sytavia.wfl.bpmline.BpmLineException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class RecordsManagementServiceImpl extends RemoteServiceServlet
        implements RecordsManagementService
{	
	private static final Logger LOG = Logger.getLogger(RecordsManagementServiceImpl.class);

	@Override
	public void saveNodeRights(NodeSecurityObject nodeSecurityObject, String subSessionName, String tabSessionName) throws RPCException {
		WebSession webSession = WebSession.getWebSession(this.getThreadLocalRequest(), subSessionName);

		try {
			CubeFolder folder = webSession.getFolder(tabSessionName);
			// With default rights only the flag and the owner are set; the instance ACL in the
			// request is not applied.
			if (nodeSecurityObject.useDefaultRights()) {
				INode node = findNode(folder.getNodes(), nodeSecurityObject.getNodeID());
				if (node != null) {
					ISecurityObject sObject = (ISecurityObject)node;
					sObject.setUseDefaultRights(true);
					if (nodeSecurityObject.getOwnerId() != null) {
						OrganizationalElement element = webSession.getOrganizationCache().getOrganizationalElement(nodeSecurityObject.getOwnerId());
						if (element != null) {
							sObject.setOwner(new Owner(OrganizationCache.getRealOrganizationalElementId(element.getId(), webSession), getIAccessIdentifierType(element)));
						}
					}
				}
			}
			else {
				INode node = findNode(folder.getNodes(), nodeSecurityObject.getNodeID());
				if (node != null) {					
					ISecurityObject sObject = (ISecurityObject)node;
					sObject.setUseDefaultRights(false);
					if (nodeSecurityObject.getOwnerId() != null) {
						OrganizationalElement element = webSession.getOrganizationCache().getOrganizationalElement(nodeSecurityObject.getOwnerId());
						if (element != null) {
							sObject.setOwner(new Owner(OrganizationCache.getRealOrganizationalElementId(element.getId(), webSession), getIAccessIdentifierType(element)));
						}
					}
					Acl acl = nodeSecurityObject.getInstanceRights().getAcl();
					//delete existing
					for (int i = 0; i < sObject.getSecurityEntries().getCount(); i++) {
						ISecurityEntry oldEntry = sObject.getSecurityEntries().getItem(i);
						sObject.getSecurityEntries().setSecurityEntry(0, oldEntry.getEntryType(), oldEntry.getIdentifier().getGUID(), oldEntry.getIdentifier().getType());
					}
					// Aces are written after the old entries have been zeroed, so an identity
					// dropped from the ACL keeps no rights and one still present gets its new
					// value.
					setSecurityEntries(sortAceByUser(acl.getAces(), sObject.getSecurityEntries()), sObject, webSession);
					// Delegate aces are sorted against the entry list as it stands after the
					// normal aces were applied, so this call has to stay after setSecurityEntries.
					setDelegateSecurityEntries(sortAceByUser(acl.getDelegateAces(), sObject.getSecurityEntries()), sObject, webSession);
					int result = 0;
					// The DENY_SA_CHANGEOWNER property is always written, as its own ordinal when
					// the flag is set and 0 when not, so clearing the flag also clears a value
					// stored earlier.
					if (nodeSecurityObject.isOwnerChangeDeniedThroughSA()) {
						result = FMRightProperty.DENY_SA_CHANGEOWNER.ord();
					}
					sObject.getObjectRightProperties().setObjectRightProperty(FMRightProperty.DENY_SA_CHANGEOWNER, result);
					
				}
				else if("".equals(nodeSecurityObject.getNodeID())) {
					ISecurityObject sObject = folder.getDefaultNodeSecurityObject();
					sObject.setUseDefaultRights(false);
					// Unlike the node branches, this branch also skips an empty owner ID, not only
					// a null one.
					if (nodeSecurityObject.getOwnerId() != null && !"".equals(nodeSecurityObject.getOwnerId())) {
						OrganizationalElement element = webSession.getOrganizationCache().getOrganizationalElement(nodeSecurityObject.getOwnerId());
						if (element != null) {
							sObject.setOwner(new Owner(OrganizationCache.getRealOrganizationalElementId(element.getId(), webSession), getIAccessIdentifierType(element)));
						}
					}
					Acl acl = nodeSecurityObject.getInstanceRights().getAcl();
					//delete existing
					for (int i = 0; i < sObject.getSecurityEntries().getCount(); i++) {
						ISecurityEntry oldEntry =  sObject.getSecurityEntries().getItem(i);
						sObject.getSecurityEntries().setSecurityEntry(0, oldEntry.getEntryType(), oldEntry.getIdentifier().getGUID(), oldEntry.getIdentifier().getType());
					}
					setSecurityEntries(sortAceByUser(acl.getAces(), sObject.getSecurityEntries()), sObject, webSession);
					setDelegateSecurityEntries(sortAceByUser(acl.getDelegateAces(), sObject.getSecurityEntries()), sObject, webSession);
					int result = 0;
					if (nodeSecurityObject.isOwnerChangeDeniedThroughSA()) {
						result = FMRightProperty.DENY_SA_CHANGEOWNER.ord();
					}
					sObject.getObjectRightProperties().setObjectRightProperty(FMRightProperty.DENY_SA_CHANGEOWNER, result);
				}
			}
			// The commit runs on every path, including the default-rights path and the case where
			// no node matched.
			makeParallelModeCommit(folder, webSession);
		}
		catch (RPCException e) {
			LOG.error("", e);
			throw e;
		}
		catch (RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}
	
	@Override
	public RecordView saveRecord(RecordSaveObject recordSaveObject) throws RPCException {
		WebSession webSession = getWebSession(recordSaveObject.getSubSessionName());
		RecordView out = new RecordView();
		try {
			CubeFolder folder = webSession.getFolder(recordSaveObject.getTabSessionName());
			// A folder locked by another user stops the save before any dialog values are stored.
			if (folder != null && folder.isLocked() && ! folder.isSelfLocked())
			{
				throwParallelModeException(webSession, new Exception());
			}
			// A null folder returns an empty view without raising an error.
			if (folder == null) {
				return out;
			}			
			// Submitted control values are stored before the submit script runs, so the script
			// sees the user's input.
			folder.getRecordDialog().store(new Hashtable<String, String>(recordSaveObject.getControls()));
			IBasicAction action = folder.getRecordDialog().scriptOnSubmit();
			if (action != null) {
				out.setScriptAction(CubeHelper.getScriptingActionObject(webSession, recordSaveObject.getTabSessionName(), folder.getRecordScripting(), action));
				// A script may stop the save; in that case nothing is validated or committed and
				// only the script action goes back to the client.
				if (ScriptingHelper.isStopFurtherAction(action)) {
					return out;
				}
			}
			RibbonState updateRibbonState = out.getRibbonState();
			if (folder.getRecordDialog() != null && folder.getRecordScripting() != null) {
				updateRibbonState.setCustomGroups(EvitaWebObjects.getRibbonState(folder.getRecordScripting(), folder.getRecordScripting().getRibbon()));
			}
			
			// Validation comes before attributes and descriptors are written; a validation failure
			// is caught below as QueryValidationException and returned as view errors.
			folder.getRecordDialog().validate();
			if (!webSession.getDMSSession().isSedna()) {
				folder.getRecordDialog().saveAttributes();
			}
			folder.getRecordDialog().saveDescriptors();
			String folderID = CubeFolder.getFolderID(folder.getID(), recordSaveObject.getTabSessionName());
			out.setRecordId(folderID);
			// The temporary ID of an unsaved record contains "newFolder", which marks a save that
			// archives a new record.
			boolean containsNewFolder = (folderID.indexOf("newFolder") != -1);
			boolean newFolderCreated = false;
			boolean theFolderWasDirty = false;
			if (folder.isDirty()) {
				if (webSession.getDMSSession().isSedna()) {
					// Temporary nodes are collected before the commit because the commit gives
					// them their final IDs; the map pairs the old IDs with the nodes so the client
					// can be told of each change.
					HashMap<String, INode> tempNodesHolder = findTempNodes(folder.getNodes(), new HashMap<String, INode>());
					folder.commit();
					generateNodeIdChangeObjects(out.getNodeIdChangeObjects(), tempNodesHolder);
				}
				else {
					folder.commit();
				}
				// At most one parent receives the newly archived record, checked in this order: a
				// record node, then a workflow process instance, then a BPM task.
				if (containsNewFolder && recordSaveObject.getParentArchiveRecordNode() != null) {
					RecordNode parentNode = recordSaveObject.getParentArchiveRecordNode();
					CrossVector<String> folderIDs = new CrossVector<String>();
					folderIDs.add(folder.getID());
					ContextOfNodeAction contextOfNodeAction = new ContextOfNodeAction();
					RecordNodeWithScriptingActionView actionView = addDocument(parentNode.getFolderId(), parentNode.getNodeId(), folderIDs, recordSaveObject.getSubSessionName(), parentNode.getTabSession(), contextOfNodeAction, DragItemType.UNDEFINED);
					if (actionView != null) {
						out.setScriptAction(actionView.getScriptingActionObject());
					}
				}
				else if (containsNewFolder && recordSaveObject.getParentArchivePiId() != null) {
					CrossVector<String> folderIDs = new CrossVector<String>();
					folderIDs.add(folder.getID());
					WorkflowServiceImpl.addDocumentsToWorkItem(folderIDs, recordSaveObject.getParentArchivePiId(), webSession, webSession.getWorkflowSession().getWorkflowSession());
				}
				else if (containsNewFolder && recordSaveObject.getParentArchiveTaskId() != null) {
					CrossVector<String> folderIDs = new CrossVector<String>();
					folderIDs.add(folder.getID());
					CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(webSession, recordSaveObject.getParentArchiveTaskId());
					List<IFolder> tasksToProcess = new LinkedList<IFolder>();
					tasksToProcess.add(folder.getFolder());
					out.setScriptAction(BpmHelperForCSB.addArchivedInformationObjectToTask(tasksToProcess, taskSessionObject, recordSaveObject.getParentArchiveTaskTabSession(), webSession));
				}

				theFolderWasDirty = true;

				//fire some actions for Record scripting

				RecordScripting recordScripting = folder.getRecordScripting();
				if (recordScripting != null) {
					IBasicAction action1 = recordScripting.onRecordSaved();
					if(null != action1) {
						// The onRecordSaved action replaces any script action set earlier in this
						// save.
						out.setScriptAction(
								CubeHelper.getScriptingActionObject(webSession, recordSaveObject.getTabSessionName(), recordScripting, action1));
					}
				}

				if (containsNewFolder) {
					// Read after the commit, so this is the archived record's ID and not the
					// temporary one.
					String archivedFolderID = CubeFolder.getFolderID(folder.getID(), recordSaveObject.getTabSessionName());
					//add the new record to the MRU list of this user on the server
					FavoriteHelper.addDocument2MRUList(webSession, BluelineHelper.getDocument(webSession,  "", archivedFolderID));
					if (folder.isLocked()) {
						folder.unlock();
					}
					// If the script asks to close the tab, or the user prefers closing new record
					// tabs on save, only the archived ID is returned and no new record tab is
					// built.
					if (
							(out.getScriptAction() != null &&
							(out.getScriptAction().getScriptingActionView().isCloseTab() || 
									out.getScriptAction().getScriptingActionView().isCloseTabWithoutDirtyCheck()))
							||	(
									webSession.getUserPreferences().hasSaveModeForNewRecordTabClosing()
									)
						) {
						out.setRecordIdAfterArchive(archivedFolderID);
						return out;
					}
					//here we will create a corresponding Record tab for this newly archived folder
					getThreadLocalRequest().getSession().removeAttribute(ViewHelper.getSessionFolderName(recordSaveObject.getSubSessionName(), "", folderID));
					CubeFolder oldFolder = (CubeFolder) webSession.getRmSession().getOpenFolders().get(folderID);
					webSession.getRmSession().getOpenFolders().remove(folderID);
					IArchiveFolderClass archiveFolderClass = oldFolder.getArchiveFolderClass();			

					if (archiveFolderClass != null) {					
						//create new folder
						IFolder archiveFolder = webSession.getRmSession().getFolderConnection().createFolder();
						IFolderDefinition folderDefinition = null;						  

						if(archiveFolderClass.getFolderDefinitionID() != null) {
							folderDefinition = webSession.getRmSession().getFolderConnection().getFolderDefinitions().getItemByID(archiveFolderClass.getFolderDefinitionID());
						}	
						archiveFolder.setDatabase(BluelineHelper.getDefaultDatabaseName(webSession, archiveFolderClass));
						if (folderDefinition != null) {						
							archiveFolder.init(folderDefinition);
						}
						archiveFolder.setFilingView(archiveFolderClass.getID());						  
						RecordObject recordObject = new RecordObject();
						recordObject.setId(CubeFolder.getFolderID(folder.getID(), recordSaveObject.getTabSessionName()));
						recordObject.setKeyChange(false);
						recordObject.setShowFolderLocked(true);
						folder = new CubeFolder(recordSaveObject.getTabSessionName());
						folder.setWebSession(webSession);		
						folder.setFolder(archiveFolder);	
						//reset record dialog before use
						oldFolder.getRecordDialog().reset();
						oldFolder.getRecordDialog().setFolder(folder);
						folder.setRecordDialog(oldFolder.getRecordDialog());
						// The script action is held across getRecordView, which returns a new view
						// that would otherwise lose it.
						ScriptingActionObject scriptActionObject = out.getScriptAction();
						out = getRecordView(webSession, recordSaveObject.getTabSessionName(), recordSaveObject.getSubSessionName(), recordObject, folder);
						out.setRecordIdAfterArchive(archivedFolderID);
						out.setScriptAction(scriptActionObject);
						out.setRecordDisplay(getRecordDisplay(recordSaveObject.getTabSessionName(), recordSaveObject.getSubSessionName(), recordObject));
						// Tree nodes are only prebuilt when the display asks for auto-expansion.
						if (out.getRecordDisplay().getAutoExpandLevel() > 0) {
							generateTreeNodes(out.getTreeContainer().getTreeNodes(), 0, out.getRecordDisplay().getAutoExpandLevel(), recordSaveObject.getSubSessionName(), recordSaveObject.getTabSessionName());
						}	
					}
					newFolderCreated = true;
				}
			}
			if (webSession.getDMSSession().isSedna() && recordSaveObject.getSecurityObject() != null
												&& recordSaveObject.getSecurityObject().isDirty()) {
				// Security changes apply only on a Sedna session and only when the client marked
				// the security object dirty.
				SecurityHelper.updateSecurityObject(recordSaveObject.getSecurityObject(), recordSaveObject.getTabSessionName() , webSession, 1);
				theFolderWasDirty = true;
			}
			
			if (recordSaveObject.getNotificationSubscription() != null) {
				NotificationCachedList notificationList = webSession.getCache().getNotificationList(recordSaveObject.getTabSessionName());
				if (notificationList != null) {
					notificationList.saveNotification(recordSaveObject.getNotificationSubscription());
					theFolderWasDirty = true;
				}
			}
			// The controls are refreshed for any change or for an existing record; a new record
			// with no change at all falls through and returns null.
			if (theFolderWasDirty || !containsNewFolder) {
				// Once the tab has been rebuilt for the archived record, its view already holds
				// fresh controls.
				if (!newFolderCreated) {
					initializeDialogComponent(folder, recordSaveObject.getSubSessionName(), recordSaveObject.getTabSessionName(), null);
					out.setControlsTransferObject(getControlsTransferObject(folder, recordSaveObject.getSubSessionName(), recordSaveObject.getTabSessionName(), true));
				}
				RecordsManagementServiceHelper.updateFolderTabTitleAndMask(webSession, folder);
				return out;
			}
		}
		catch(QueryValidationException e)
		{
			LOG.error("", e);
			MaskValidator.mapValidationError(e, out.getErrors());
			return out;
		}		
		catch (RuntimeException | EvitaWebException | BpmLineException e) {
			LOG.error("", e);
			// The parallel-mode exception is thrown from here in normal use, so the following
			// return is only reached if it does not throw.
			throwParallelModeException(webSession, e);
			return out;
		}

		return null;

	}
	
	@Override
	public SettingsView searchRecordQuickSearchResults(String quickSearchDefinitionId, String quickSearchShortcutDefinitionId,
			String searchValue, SettingsView settingsView, String searchTabName, String subSessionName, String tabSessionName,
			String nodeId, boolean isSearchInclusiveSubNodes) throws RPCException {
		WebSession session = getWebSession(subSessionName);
		SettingsView settingsViewNew = settingsView;
		try {			

			// first lets guess whats the default IResultDlg
			String strResultDlgUID = "";
			IPresentation folderPresentation = null;
			CubeFolder folder = session.getFolder(tabSessionName);
			if(folder != null) {
				folderPresentation = folder.getPresentation();
			}

			if(folderPresentation != null)
			{
				if (folderPresentation.getResultDlgDefinition(FMLinkType.DOCUMENT) != null)
				{
					strResultDlgUID = folderPresentation.getResultDlgDefinition(FMLinkType.DOCUMENT);
				}
			}
			
			// The folder is used here without a null check, although the presentation lookup above
			// checks it.
			final INode rootNode = findNode(folder.getNodes(), nodeId);
			if (rootNode == null) {
				LOG.error("Can't find node for ID[" + nodeId + "] on folder[" + folder.getID() + "]");				
				return null;
			}
			IPresentation nodePresentation = rootNode.getPresentation();
			if(nodePresentation != null && nodePresentation.getResultDlgDefinition(FMLinkType.DOCUMENT) != null) {
				strResultDlgUID = nodePresentation.getResultDlgDefinition(FMLinkType.DOCUMENT);
			}
			
			IResultDlg resultDlg = session.getDoxisServer().getDocumentServer().getResultDlg(strResultDlgUID, session.getDMSSession().getSession());
			QuickSearchResultComponent searchResultComponent;
			// Dynamic nodes, except those listing all referenced documents, run their own query;
			// other nodes limit the quick search to their documents through prepareDocumentQuery.
			if(rootNode.getType() == FMNodeType.DYNAMIC && rootNode.getQueryDefinition().getType() != FMQueryType.ALL_REFERENCED_DOCS)
			{
				searchResultComponent = new QuickSearchResultComponent();
				searchResultComponent.setResultDlgDefinition(resultDlg);
				searchResultComponent.setDynamicNode(true);
			}
			else
			{
				searchResultComponent = new QuickSearchResultComponent(
						new QuickSearchResultComponent.QuickSearchPrepareDocumentQuery() {               			
		                        @Override
		                        public void prepareDocumentQuery(IQueryParameter params) {
		                        	rootNode.prepareDocumentQuery(params, isSearchInclusiveSubNodes);
		                        }
		            		}
					);
				searchResultComponent.setSearchInclusivSubNodes(isSearchInclusiveSubNodes);
				// The node's own result dialog wins over one mapped by the quick search
				// definition.
				searchResultComponent.disableResultDialogMappingByQuickSearchDefinition();
			}
			
			if (resultDlg != null) {
				searchResultComponent.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(session, resultDlg, searchTabName));				
			}
			DocumentListSessionObject cache = (DocumentListSessionObject) session.getDMSSession().getSearchTabCacheObject(searchTabName);
			if (cache != null) {
				cache.setStartTime(System.currentTimeMillis());
			}
			// The request attribute tells the result component that this is the first search run
			// for the tab.
			getThreadLocalRequest().setAttribute("firstsearch", "true");
			searchResultComponent.setTabSessionName(searchTabName);
			searchResultComponent.setQuickSearchDefinitionId(quickSearchDefinitionId);			
			searchResultComponent.setQuickSearchShortcutDefinitionId(quickSearchShortcutDefinitionId);
			// A settings view is built only when the client sent none.
			if(settingsViewNew == null) {
				settingsViewNew = getSettingsView(subSessionName, tabSessionName, nodeId, quickSearchDefinitionId, quickSearchShortcutDefinitionId, null);
			}
			searchResultComponent.setSettingsView(settingsViewNew);
			searchResultComponent.setSearchValue(searchValue);
			searchResultComponent.setWebSession(session);
			searchResultComponent.setHttpRequest(getThreadLocalRequest());
			searchResultComponent.setFolder(folder);
			searchResultComponent.setRecordNode(rootNode);
			searchResultComponent.initialize();

		} catch (RuntimeException | EvitaWebException e) {
			 LOG.error("", e);
			 ExceptionHandler.throwRPCException(session, e);
		 }
		
		return settingsViewNew;			
	}	
	
	
	
	@Override
	public SettingsView setSpecialDynamicNodeSettings(String subSessionName, String tabSession,
			String quickSearchDefinitionId, SettingsView settingsView) throws RPCException {
		WebSession session = getWebSession(subSessionName);
		try {
			ISession session1 = session.getDMSSession().getSession();
			IDocumentServer server = session.getDMSSession().getDocumentServer();
			IMetaDataConnector metaDataConnector = server.getMetaDataConnector(session1);
			ISecurityManager securityManager = server.getSecurityManager();
			IQuickSearchShortcutDefinition shortcutDef = metaDataConnector.getQuickSearchShortcutDefinition(quickSearchDefinitionId);
			// Right 8 on the shortcut definition decides whether all versions may be searched.
			settingsView.setCanSearchAllVersions(securityManager.hasRight(session1, shortcutDef, 8L));

			// Search mode 2 is used for partial matching and 1 otherwise.
			if(shortcutDef.isPartialMatching())
			{
				settingsView.setSearchMode(2);
			}
			else
			{
				settingsView.setSearchMode(1);
			}
		}
		catch(RuntimeException e) {
			LOG.error("Failure in get settingsview", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return settingsView;
	}

	


	@SuppressWarnings("deprecation")
	@Override
	public RatingItem tempDeleteRating(String contextName, String ratingKey, String tabSessionName, String subSessionName)
	        throws RPCException {
	    WebSession webSession = getWebSession(subSessionName);
	    try {
	        CubeFolder folder = webSession.getFolder(tabSessionName);
	        // A missing folder or missing underlying folder returns null with no error.
	        if (folder == null || folder.getFolder() == null)
					return null;
	     return   RatingsHelper.tempDeleteRating(folder.getFolder(), ratingKey, webSession);
	    }
	    catch (RuntimeException e) {
	        LOG.error("Exception in tempDeleteRating", e);
	        ExceptionHandler.throwRPCException(webSession, e);
	    }
	    return null;
	}

}

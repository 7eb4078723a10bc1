package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.api.controls.IClientRecordTree;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.DropEffect;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.recordsmanager.ContextOfNodeAction;
import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordNodeWithScriptingActionView;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.ObjectClassRestrictionHelper;
import com.sytavia.cube.server.directory.DirectoryServiceImpl;
import com.sytavia.cube.server.recordsmanagement.components.BasicActionWithRecordNode;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.sedna.security.SecurityHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkflowServiceImpl;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.htmlControls.ControlContainer;
import com.sytavia.evITAWeb.htmlControls.tree.RecordTreeControl;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.evITAWeb.search.Query;
import com.sytavia.foldermanager.FMLockState;
import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.FMQueryType;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IItaQueryDefinition;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodes;
import com.sytavia.wfl.bpmline.BpmLineException;
import java.text.ParseException;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class RecordsManagementServiceImpl extends RemoteServiceServlet
		implements RecordsManagementService {

	private static final Logger LOG = Logger
			.getLogger(RecordsManagementServiceImpl.class);

	public RecordView getRecordView(IFolder folderToDiscuss, WebSession session, String sessionKey,
			String folderKey, RecordObject recordObject) throws RPCException {
		try {
			CubeFolder folder = toCubeFolder(folderToDiscuss, session, sessionKey);
			RecordView view = getRecordView(session, sessionKey, folderKey, recordObject, folder);
			return view;
		} catch (RPCException e) {
			LOG.error("", e);
			throw e;
		} catch (EvitaWebException | RuntimeException e) {
			LOG.error("", e);
			// throwRPCException is expected to throw; the null return only satisfies the compiler.
			ExceptionHandler.throwRPCException(session, e);
			return null;
		}
	}

	private static CubeFolder toCubeFolder(IFolder folderToDiscuss, WebSession session,
			String sessionKey) {
		CubeFolder folder = new CubeFolder(sessionKey);
		folder.setWebSession(session);
		folder.setFolder(folderToDiscuss);
		return folder;
	}

	@Override
	public SecurityObject getSecurityObject(String id, String subObject, int securityType,
			String category, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		SecurityObject so = null;
		try {
			if (subObject == null) {
				so = SecurityHelper.getSecurityObject(id, securityType, false, webSession);
			} else {
					// The sub object is joined to the id with a semicolon and looked up under the
					// given category.
					so = SecurityHelper.getSecurityObject(category, id + ";" + subObject,
							securityType, false, webSession);
			}
			return so;
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}

	@Override
	public SettingsView getSettingsView(String webSessionId, String folderKey, String nodeId,
			String qsId, String shortcutId, SettingsView sv) throws RPCException {
		WebSession webSession = getWebSession(webSessionId);
		ISession session = webSession.getDMSSession().getSession();
		IDocumentServer docServer = webSession.getDMSSession().getDocumentServer();
		IMetaDataConnector mdc = docServer.getMetaDataConnector(session);
		ISecurityManager sm = docServer.getSecurityManager();
		Query q = new Query();
		int maxHits = q.getMaximumHits();
		int threshold = q.getHitLimitThreshold();
		CubeFolder folder = webSession.getFolder(folderKey);
		SettingsView settingsView = sv;
		try {
			INode node = findNode(folder.getNodes(), nodeId);
			if (node == null) {
				LOG.error("Can't find node with nodeID[" + nodeId + "] on folder["
						+ folder.getID() + "]");
				// A missing node is logged and answered with null rather than an RPC error.
				return null;
			}
			IQuickSearchDefinition qsDef = mdc.getQuickSearchDefinition(qsId);
			IQuickSearchShortcutDefinition qssd = mdc.getQuickSearchShortcutDefinition(shortcutId);
			final long VIEW_COMMISSIONING_INFORMATION = 8l;
			// The right checked is on the shortcut definition, not on the quick search; it gates
			// the "search all versions" option set further down.
			boolean hasVersionRight = sm.hasRight(session, qssd, VIEW_COMMISSIONING_INFORMATION);
			// A dynamic node with an ITA query and no incoming settings takes its dates, timeout
			// and hit limit from the node's own query definition, while maximum hits and threshold
			// come from a fresh Query's defaults.
			if (settingsView == null && node.getType() == FMNodeType.DYNAMIC
					&& node.getQueryDefinition().getType() == FMQueryType.ITA) {
				IItaQueryDefinition qd = (IItaQueryDefinition) node.getQueryDefinition();
				settingsView = new SettingsView();
				DynamicNodeProperties dnp = new DynamicNodeProperties();
				setDateOptionToDynamicNodeProperties(dnp, qd);
				settingsView.setStartDate(DateHelper.getDateAsString(webSession, dnp.getFrom(), false));
				settingsView.setEndDate(DateHelper.getDateAsString(webSession, dnp.getTo(), false));
				settingsView.setEndRangeOpen(dnp.isEndDateOpen());
				settingsView.setStartRangeOpen(dnp.isStartDateOpen());
				settingsView.setMaximumDuration((int) qd.getTimeout());
				settingsView.setHitLimit((int) qd.getHitLimit());
				settingsView.setMaximumHits(maxHits);
				settingsView.setHitLimitThreshold(threshold);
				settingsView.setDynamicNodeSettings(true);
			} else if ((settingsView == null && node.getType() != FMNodeType.DYNAMIC)
					|| node.getQueryDefinition().getType() == FMQueryType.ALL_REFERENCED_DOCS) {
				settingsView = new SettingsView();
				// Limits come either from the quick search definition or from the shortcut, never
				// mixed.
				if (qssd.isUseDefaultLimits()) {
					settingsView.setMaximumDuration(qsDef.getTimeLimit());
					settingsView.setHitLimit(qsDef.getHitLimit());
					settingsView.setMaximumHits(qsDef.getMaxHits());
					settingsView.setHitLimitThreshold(qsDef.getHitLimitThreshold());
				} else {
					settingsView.setMaximumDuration(qssd.getTimeLimit());
					settingsView.setHitLimit(qssd.getHitLimit());
					settingsView.setMaximumHits(qssd.getMaxHits());
					settingsView.setHitLimitThreshold(qssd.getHitLimitThreshold());
				}
				// A search unit of 0 makes the date range come from the quick search definition;
				// any other value takes it from the shortcut.
				if (0 == qssd.getSearchUnit()) {
					settingsView.setStartDate(DateHelper.getDateAsString(webSession,
							qsDef.getQueryFrom(), false));
					settingsView.setEndDate(
							DateHelper.getDateAsString(webSession, qsDef.getQueryTo(), false));
					settingsView.setEndRangeOpen(qsDef.isEndRangeOpen());
					settingsView.setStartRangeOpen(qsDef.isStartRangeOpen());
				} else {
					settingsView.setStartDate(DateHelper.getDateAsString(webSession,
							qssd.getQueryFrom(), false));
					settingsView.setEndDate(
							DateHelper.getDateAsString(webSession, qssd.getQueryTo(), false));
					settingsView.setEndRangeOpen(qssd.isEndRangeOpen());
					settingsView.setStartRangeOpen(qssd.isStartRangeOpen());
				}
			}
			// Null here means no branch matched and nothing was passed in; the method then returns
			// null without error.
			if (settingsView != null) {
				boolean isVersionOptionAvailable = BluelineHelper.isVersionOptionAvailable(
						webSession, qssd.getDatabaseIDs());
				boolean isRootTaskSeachOptionAvailable = BluelineHelper
						.isRootTaskSearchOptionAvailable(webSession, qssd.getDatabaseIDs());
				// All-version search needs both the database support and the right on the
				// shortcut.
				settingsView.setCanSearchAllVersions(isVersionOptionAvailable && hasVersionRight);
				settingsView.setRootTaskSearchAvailableInSettings(isRootTaskSeachOptionAvailable);
				// Search mode 2 is used for partial matching, 1 otherwise.
				if (qssd.isPartialMatching()) {
					settingsView.setSearchMode(2);
				} else {
					settingsView.setSearchMode(1);
				}
			}
		} catch (RuntimeException | ParseException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return settingsView;
	}

	@Override
	public TreeContainer getTreeContainerForNode(String treeId, String webSessionId,
			String folderKey) throws RPCException {
		return getTreeContainerForNode(treeId, webSessionId, folderKey, null);
	}

	@Override
	public TreeContainer getTreeContainerForNode(String treeId, String webSessionId,
			String folderKey, String nodeId) throws RPCException {
		WebSession webSession = getWebSession(webSessionId);
		CubeFolder folder = webSession.getFolder(folderKey);
		return getTreeContainer(treeId, folderKey, nodeId, webSession, folder);
	}

	@Override
	public TreeContainer getTreeContainer(String treeId, String controlKey,
			String webSessionId, String tabSessionId) throws RPCException {
		WebSession webSession = getWebSession(webSessionId);
		Mask mask = (Mask) webSession.getMaskById(tabSessionId);
		IControl ic = mask.getFieldByHtmlId(controlKey);
		if (ic instanceof ControlContainer) {
			ControlContainer cc = (ControlContainer) ic;
			CubeFolder folder = cc.getFolder();
			// The tab session id is passed as the folder key and an empty string as node id.
			return getTreeContainer(treeId, tabSessionId, "", webSession, folder);
		} else {
			return null;
		}
	}
	
	@Override
	public TreeContainer getTreeContainer(String treeId, String nodeId, String controlKey,
			String webSessionId, String tabSessionId, IClientRecordTree.ClientTreeType type) throws RPCException {
		WebSession webSession = getWebSession(webSessionId);
		try {
			Mask mask = (Mask) webSession.getMaskById(tabSessionId);
			if (mask == null) {
				LOG.error("Mask not found! TabSession: " + tabSessionId);
				return null;
			}
			IControl ic = mask.getFieldByHtmlId(controlKey);
			if (!(ic instanceof ControlContainer)) {
				LOG.error("Control not found! controlHtmlId: " + controlKey);
				return null;
			}
			ControlContainer cc = (ControlContainer) ic;
			CubeFolder folder = cc.getFolder();
			// A dirty record tree drops the cached folder so it is rebuilt below, and the flag is
			// cleared at once so only one request does the rebuild.
			if (cc.getTree() instanceof RecordTreeControl
					&& ((RecordTreeControl) cc.getTree()).isDirty()) {
				folder = null;
				((RecordTreeControl) cc.getTree()).setDirty(false);
			}
			if (folder == null) {
				IFolder iFolder = null;
				// Any other tree type leaves iFolder null, so a missing or discarded folder makes
				// the method return null.
				if (type == IClientRecordTree.ClientTreeType.FOLDERDEFINITION) {
					iFolder = webSession.getRmSession().getFolderConnection().createFolder();
					initFolder(iFolder, webSession.getRmSession().getFolderConnection()
							.getFolderDefinitions(), treeId);
				} else if (type == IClientRecordTree.ClientTreeType.FOLDER) {
					iFolder = getIFolder(webSession, treeId, null);
				} 
				if (iFolder != null) {
					folder = new CubeFolder(tabSessionId);
					folder.setWebSession(webSession);
					folder.setFolder(iFolder);
					// The new folder is stored on the container, so later calls reuse it until the
					// tree is marked dirty again.
					cc.setFolder(folder);
				}
			}
			if (folder == null) {
				return null;
			}
			RecordNode recordNode = generatePreDefinedRecordNodeWithScripting(
					findNode(folder.getNodes(), nodeId), tabSessionId,
					webSession, folder);
			return getTreeContainerForPreDefinedRecordNode("", tabSessionId,
					recordNode, webSession, folder);
		} catch (RPCException e) {
			LOG.error("", e);
			throw e;
		} catch (RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	public TreeContainer getTreeContainerForPreDefinedRecordNode(String treeId,
			String webSessionId, String folderKey, RecordNode recordNode)
			throws RPCException {
		WebSession webSession = getWebSession(webSessionId);
		try {
			CubeFolder folder = webSession.getFolder(folderKey);
			return getTreeContainerForPreDefinedRecordNode(treeId, folderKey,
					recordNode, webSession, folder);
		} catch (RPCException e) {
			LOG.error("", e);
			throw e;
		} catch (RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}

	@Override
	public TreeContainer getTreeContainerForRelationShip(String treeId,
			String webSessionId, String folderKey, String nodeId,
			List<Relationship> relationships) throws RPCException {

		WebSession ws = getWebSession(webSessionId);
		RecordNode node = null;
		try {
			CubeFolder folder = ws.getFolder(folderKey);
			if (folder == null) {
				return null;
			}
			// Relationships are applied only for a non-empty node id that resolves to a node with
			// elements; otherwise node stays null and the preselection still runs with it.
			if (nodeId != null && !"".equals(nodeId) && relationships != null) {
				INode iNode = findNode(folder.getNodes(), nodeId);
				if (iNode != null && iNode.getElements() != null) {
					setRelationshipTypes(relationships, iNode);
					node = generatePreDefinedRecordNodeWithScripting(iNode,
							folderKey, ws, folder);
				}
			}
			setPreSelectedRelationship(node, nodeId, relationships);
			return getTreeContainerForPreDefinedRecordNode(treeId, webSessionId,
					folderKey, node);
		} catch (RPCException e) {
			LOG.error("", e);
			throw e;
		} catch (RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
		return null;
	}

	@Override
	public Boolean isDirty(String treeId, String webSessionId, String folderKey)
			throws RPCException {
		WebSession ws = getWebSession(webSessionId);
		CubeFolder folder = ws.getFolder(folderKey);
		// An unknown folder key counts as not dirty.
		if (folder == null) {
			return false;
		}
		return folder.isDirty();
	}

	@Override
	public void killSubSession(String webSessionId, String folderKey)
			throws RPCException {
		WebSession ws = getWebSession(webSessionId);
		CubeFolder folder = ws.getFolder(folderKey);
		// An unknown folder key is ignored without error.
		if (folder != null) {
			try {
				killSubSessionImpl(this.getThreadLocalRequest(), ws, folder, webSessionId,
						folderKey);
			} catch (RuntimeException e) {
				LOG.error("", e);
				ExceptionHandler.throwRPCException(ws, e);
			}
		}
	}
	
	@Override
	public RecordView lockRecord(RecordObject recordObject, String webSessionId, String folderKey, 
			RecordNode recordNode) throws RPCException{
		
		WebSession webSession = getWebSession(webSessionId);
		try {
			CubeFolder folder = webSession.getFolder(folderKey);
			// A folder without an id has no record to lock, so nothing is returned.
			if(folder == null || folder.getID() == null) {
				return null;
			}
			IBasicAction basicAction = null;
			// Scripting is consulted only when the record stays open; when closing, basicAction
			// stays null.
			if (!recordObject.isDoClose()) {
				basicAction = onToggleExclusiveFromScripting(folder,
						recordNode, recordObject);
				// A script may veto the toggle; the view is returned unchanged with the script's
				// action and no lock or unlock happens.
				if (ScriptingHelper.isStopFurtherAction(basicAction)) {
					RecordView view = createView(webSession, folder, webSessionId, folderKey,
							recordObject);
					view.setScriptAction(CubeHelper
							.getScriptingActionObject(webSession, folderKey,
									folder.getRecordScripting(), basicAction));
					return view;
				}
			}
			// Locking fails with a localized message naming the holder when another user has the
			// lock; a successful lock also switches the folder and record object into key change
			// mode.
			if(recordObject.isShowFolderLocked()) {
				if (folder.getLockInfo().getLockState() == FMLockState.LOCKBYOTHER) {
					throw new EvitaWebException(MessageFormat.format(webSession
							.getLocalization().getLocaleString("TXT_RECORD_IS_LOCKED"), folder
							.getLockInfo().getUser()));
				}
				folder.lock();
				folder.setKeychangeMode(true);
				recordObject.setKeyChange(true);
			} else {
				folder.unlock();
			}
			// Closing still unlocks or locks first, then returns no view.
			if (recordObject.isDoClose()) {
				return null;
			}
			RecordView view = createView(webSession, folder, webSessionId, folderKey,
					recordObject);
			// The script action is attached only when the folder has record scripting.
			if (folder.getRecordScripting() != null) {
				view.setScriptAction(CubeHelper
						.getScriptingActionObject(webSession, folderKey,
								folder.getRecordScripting(), basicAction));
			}
			return view;
		} catch (RPCException e) {
			LOG.error("", e);
			throw e;
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		
		return null;
	}

	/**
	 * Returns null when the folder has no record scripting; the node passed to the script is null
	 * when no record node was given.
	 */
	private IBasicAction onToggleExclusiveFromScripting(CubeFolder folder,
			RecordNode node, RecordObject recordObject) throws EvitaWebException {
		RecordScripting recordScripting = folder.getRecordScripting();
		INode n = null;
		if (recordScripting != null) {
			if (node != null) {
				n = CubeFolder.findNode(folder.getNodes(), node.getNodeId());
			}
			return recordScripting.onToggleExclusive(
					recordObject.isShowFolderLocked(), n);
		}
		return null;
	}

	@Override
	public RecordNodeWithScriptingActionView moveDocuments(String sourceFolderId, String sourceNodeId,
			String destinationFolderId, String destinationNodeId, DragItemType type,  
			CrossVector<String> informationObjectsIds, String webSessionId, String folderKey) throws RPCException {
		
		WebSession webSession = getWebSession(webSessionId);
		try {
			CubeFolder folder = webSession.getFolder(folderKey);
			INodes nodes = folder.getNodes();
			INode node = CubeFolder.findNode(nodes, sourceNodeId);
			// Only ids not already present under the source node are processed further.
			CrossVector<String> filteredIds = getNoneExistingDragIds(node, informationObjectsIds);
			BasicActionWithRecordNode basicActionRecordNode = new BasicActionWithRecordNode(folder.getRecordScripting());
			
			RecordNodeWithScriptingActionView view = new RecordNodeWithScriptingActionView();
			
			// When the target restriction check fails, the view carries only an error message and
			// nothing is moved.
			if(ObjectClassRestrictionHelper.checkTargetInformationObjects(webSession, 
					folder, sourceNodeId, filteredIds)){
			
				ContextOfNodeAction context = new ContextOfNodeAction(destinationFolderId, destinationNodeId, 
						DropEffect.MOVE);
				
				// Documents dragged from another folder, directory, work item or task are first
				// added to the source node; the origin is cleared only if the add was not stopped
				// by scripting. The numeric argument to addDoc differs per origin type.
				if (type == DragItemType.FOLDER) {
					// Moving between folders is an add here plus a delete in the destination
					// folder, found by matching its id across the session's open folders; the key
					// stays null if none matches.
					if (!sourceFolderId.equals(destinationFolderId)) {
						String destinationFolderKey = null;
						for (Map.Entry<String, CubeFolder> entry : webSession.getFoldersMap().entrySet()) {
							if (entry.getValue().getID() != null && entry.getValue().getID().equals(destinationFolderId)) {
								destinationFolderKey = entry.getKey();
								break;
							}
						}
						basicActionRecordNode = addDoc(filteredIds, webSession, sourceNodeId,
								folderKey, context, 3);
						if (!ScriptingHelper.isStopFurtherAction(basicActionRecordNode.getBasicAction())) {
							deleteDocuments(destinationFolderId, destinationNodeId, filteredIds, webSessionId,
									destinationFolderKey);
						}
					}else{
						RecordNode recordNode = null;
						IBasicAction scriptAction = null;
						// Moves inside one folder happen only on Sedna or when the folder is
						// locked; otherwise no action and no node are returned.
						if (folder != null && (webSession.getDMSSession().isSedna() || folder.isLocked())) {
							INode destinationNode = CubeFolder.findNode(nodes, destinationNodeId);
							// Without this right on the destination node the move is refused with
							// a localized error.
							if(!destinationNode.checkRights(32L)){
								throw new EvitaWebException(webSession
										.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
							}
							//Make sure that inserting of doc are started from destinationNode
							folder.getDocumentList().setNode(destinationNode);					
							scriptAction = folder.getDocumentList().moveDocuments(filteredIds, destinationNode, node, folder);
							recordNode = generateNode(webSession, folder, node, folderKey);
							// The parallel mode commit is skipped when scripting stops the move.
							if(!ScriptingHelper.isStopFurtherAction(scriptAction)){
								makeParallelModeCommit(folder, webSession);
							}
						}
						basicActionRecordNode.setBasicAction(scriptAction);
						basicActionRecordNode.setRecordNode(recordNode);
					}
				}else if (type == DragItemType.DIRECTORY_PRIVATE || type == DragItemType.DIRECTORY_PUBLIC){
					basicActionRecordNode = addDoc(filteredIds, webSession, sourceNodeId,
							folderKey, context, 7);
					if(!ScriptingHelper.isStopFurtherAction(basicActionRecordNode.getBasicAction())){
						DirectoryServiceImpl.removeInformationsObjects(filteredIds, webSession, destinationFolderId, destinationNodeId);
					}
				}else if (type == DragItemType.WORKITEM) {
					basicActionRecordNode = addDoc(filteredIds, webSession, sourceNodeId,
							folderKey, context, 4);
					if (!ScriptingHelper.isStopFurtherAction(basicActionRecordNode.getBasicAction())) {
						WorkflowServiceImpl.deleteDocuments(destinationFolderId, filteredIds,
								webSession);
					}
				}else if (type == DragItemType.TASK) {
					basicActionRecordNode = addDoc(filteredIds, webSession, sourceNodeId,
							folderKey, context, 6);
					if (!ScriptingHelper.isStopFurtherAction(basicActionRecordNode.getBasicAction())) {
						BpmHelperForCSB.removeInformationObjectFromList(destinationFolderId, filteredIds,
								webSession);
					}
				}
				view.setScriptingActionObject(CubeHelper.getScriptingActionObject(webSession, folderKey,
						folder.getRecordScripting(), basicActionRecordNode.getBasicAction()));
				view.setRecordNode(basicActionRecordNode.getRecordNode());
			}else{
				view.getErrors().getErrors().add(Intl.getLocaleString(webSession.getLocalization(), "ERR_INVALID_TARGET_RELATIONSHIP"));
			}
			
			return view;
		} catch (RPCException e) {
			LOG.error("", e);
			throw e;
		} catch (RuntimeException | EvitaWebException | BpmLineException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}
}

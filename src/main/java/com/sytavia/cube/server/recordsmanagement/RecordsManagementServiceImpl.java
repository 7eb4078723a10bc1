/*
 * Serves the record manager's GWT RPC calls by resolving the caller's WebSession from the
 * thread-local request, looking up the CubeFolder that the session keeps under a tab session key,
 * and reading or changing that folder's node tree, element lists, locks, rights and display
 * settings. Most changing calls find an INode, check one right bit from the table in
 * initPermissionMap, change the matching list, rebuild the client RecordNode with generateNode and
 * then call makeParallelModeCommit, which commits only folders in parallel mode. Failures are
 * logged and handed to ExceptionHandler, which turns them into RPCExceptions for the client. The
 * static permissionMap is shared by every request and is filled lazily on first use.
 */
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
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.metaDataComponents.ClipboardFilingMode;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.metaDataComponents.QuickFilingMode;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.objects.filing.CubeClipboardFilingMode;
import com.sytavia.cube.client.objects.filing.CubeQuickFilingMode;
import com.sytavia.cube.client.recordsmanager.NodeIdChangeObjects;
import com.sytavia.cube.server.common.FilingClientObjectsHelper;
import com.sytavia.cube.server.common.ObjectClassRestrictionHelper;
import com.sytavia.cube.server.common.ObjectClassRestrictionObject;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchHelper;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.api.controls.tree.INodeProperty;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.FMQueryType;
import com.sytavia.foldermanager.FMThresholdAction;
import com.sytavia.foldermanager.IFolder;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cube.client.recordsmanager.exception.RecordRPCException;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.foldermanager.FMSearchUnit;
import com.sytavia.foldermanager.IItaQueryDefinition;
import com.sytavia.foldermanager.INodeDefinition;
import com.sytavia.foldermanager.IWFQueryDefinition;
import java.util.Iterator;
import java.util.Vector;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IActiveXWindowDefinition;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.recordsmanager.ActiveXObject;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.recordsmanager.dialogs.AddNodeDialogView;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.common.feed.FolderFeedEntries;
import com.sytavia.cube.server.scripting.record.dialogs.AddRecordNodeDialogImpl;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.api.metadata.StaticNodeType;
import com.sytavia.evITAWeb.api.record.IAddRecordNodeDialog;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.foldermanager.IFolderDefinition;
import java.sql.SQLException;
import java.util.TreeSet;
import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.FeedEntryType;
import com.sytavia.blueline.ICommentItem;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IFeedEntry;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.recordsmanager.ClientFolderDefinition;
import com.sytavia.cube.client.recordsmanager.ClientFolderDefinitions;
import com.sytavia.cube.client.recordsmanager.RecordDisplay;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.doxis4.AddInDefintionForInformationObject;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.options.EnumReadonlyMode;
import com.sytavia.evITAWeb.api.record.IRecordView;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.foldermanager.IFolderDefinitions;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.stream.Collectors;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.api.controls.IClientRecordTree;
import com.sytavia.cube.client.dragndrop.DropEffect;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.directory.DirectoryServiceImpl;
import com.sytavia.cube.server.sedna.security.SecurityHelper;
import com.sytavia.cube.server.workflow.WorkflowServiceImpl;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.htmlControls.ControlContainer;
import com.sytavia.evITAWeb.htmlControls.tree.RecordTreeControl;
import com.sytavia.evITAWeb.search.Query;
import com.sytavia.cube.client.common.LockState;
import com.sytavia.cube.client.recordsmanager.PreShowScriptingObject;
import com.sytavia.cube.client.recordsmanager.RecordState;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.evITAWeb.api.actions.IExternalConfiguration;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.ILockInfo;
import java.util.Objects;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.cube.client.recordsmanager.RecordSaveObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchResultComponent;
import com.sytavia.cube.server.notification.cache.NotificationCachedList;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.foldermanager.IPresentation;
import com.sytavia.foldermanager.security.Owner;
import java.util.Hashtable;
import java.util.LinkedList;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.blueline.metaDataComponents.ElementViewMode;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.dashboard.definition.RecordDashboardContext;
import com.sytavia.cube.client.recordsmanager.UpdateAttributeObject;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.dashboard.command.DefinitionHelper;
import com.sytavia.cube.server.dashboard.command.GetDashboard;
import com.sytavia.foldermanager.IElement;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import java.net.MalformedURLException;
import com.sytavia.cube.server.notification.cache.NotificationCachedListOfObject;
import com.sytavia.evITAWeb.api.favorites.IResultListFavoriteSettings;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.components.search.favorites.FavoriteSearchPreferences;
import com.sytavia.evITAWeb.components.workflow.search.CubeSearch;
import com.sytavia.evITAWeb.components.workflow.search.CubeWFSearch;
import com.sytavia.evITAWeb.framework.rights.EvitaMenuitemRights;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting;
import com.sytavia.foldermanager.IElements;
import com.sytavia.foldermanager.ISearchQueryDefinition;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import java.util.Calendar;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.cube.client.dashboard.DialogDigest;
import com.sytavia.cube.client.dashboard.RecordDialogTransferObject;
import com.sytavia.cube.client.dashboard.chart.UiElement;
import com.sytavia.cube.client.dashboard.definition.RecordRegisterTransferObject;
import com.sytavia.cube.server.common.DescriptorValueJsonHelper;
import com.sytavia.cube.server.database.FeedSettingMapper;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.FolderContext;
import com.sytavia.cube.server.scripting.context.TaskContext;
import com.sytavia.cubeHelper.client.objects.FolderStructure;
import com.sytavia.evITAWeb.EvitaWebExceptionWithLabelMessage;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.foldermanager.INodesGeneric;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Function;

/**
 * Handles asynchronous RPC requests of the record manager. Strictly speaking,
 * it acts like a session handler for back-end communication and is not more
 * than an interface to the DMS API.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class RecordsManagementServiceImpl extends RemoteServiceServlet implements RecordsManagementService {

	private static final long serialVersionUID = -1279814763285551313L;

	// Localization key of the no-rights message; addPIAfterArchive uses this constant, while most
	// other methods in this class pass the same key as a literal string.
	private static final String ERR_NORIGHTS_OP = "ERR_NORIGHTS_OP";
  // Besides logging, this logger object is also the monitor that initPermissionMap synchronizes on
  // while filling the shared permission map.
  @SuppressWarnings({ "unused", "hiding" })
  private static final Logger LOG = Logger.getLogger(RecordsManagementServiceImpl.class);

	// Maps each node right bit to its label and is filled once by initPermissionMap. Because it is
	// a LinkedHashMap, createDisplayPermission and createSednaDisplayPermission list permissions
	// in insertion order (128, 256, 1, 2, 4, 512, 8, 16, 32, 64, 1024), not in numeric order.
	static LinkedHashMap<Long, String> permissionMap = new LinkedHashMap<Long, String>();

	// Guard for initPermissionMap; it is cleared the first time the map is filled, so later calls
	// skip the filling step.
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
			// Wraps the single document ID into addDoc with an empty ContextOfNodeAction and item
			// type -1. RPCExceptions are logged and rethrown unchanged, while runtime and Evita
			// errors are logged and passed to ExceptionHandler for conversion.
			return addDoc(docID, ses, nodeID, folderID, new ContextOfNodeAction(), -1);
		} catch (RPCException e) {
			LOG.error("", e);
			throw e;
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("", e);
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
		// The process ID is placed into a one-element vector because the workflow list's
		// addProcess takes an array of IDs.
		CrossVector<String> ids = new CrossVector<String>();
		ids.add(processID);
		try {
			CubeFolder folder = ses.getFolder(folderID);
			RecordNode recordNode = null;
			// The folder is only changed when the DMS session is Sedna or the folder is locked; in
			// any other case the method returns null without touching the folder or building a
			// node.
			if (ses.getDMSSession().isSedna() || folder.isLocked()) {
				String[] idArray = ids.toArray(new String[ids.size()]);
				INode node = CubeFolder.findNode(folder.getNodes(), nodeID);
				if (node != null) {
					// Only STATIC nodes take the process; a node of any other type skips the
					// insert and the commit but is still turned into a fresh RecordNode for the
					// client.
					if (node.getType() == FMNodeType.STATIC) {
						// Bit 8 is NODE_ADD_ELEMENT in initPermissionMap; a node without it makes
						// the call fail with the localized no-rights message before anything is
						// added.
						if (!node.checkRights(8L)) {
							throw new EvitaWebException(ses.getLocalization().getLocaleString(ERR_NORIGHTS_OP));
						}
						// The workflow list is given this request's web session before addProcess
						// runs, because the list object lives on the folder across requests.
						folder.getWorkFlowList().setWebSession(ses);
						folder.getWorkFlowList().addProcess(node, folder, idArray);
						// Commits only when the folder is in parallel mode; a commit failure there
						// is rethrown as the parallel-mode RPC error.
						makeParallelModeCommit(folder, ses);
					}
					// The node is rebuilt after the change so that the client receives updated
					// element counts and list flags.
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
		// Only an editable folder is changed. A non-editable folder in parallel mode raises the
		// parallel-mode RPC error, and any other non-editable folder yields an empty view with
		// neither node nor scripting action.
		if (folder.canEdit()) {
			INode node = CubeFolder.findNode(folder.getNodes(), nodeID);
			// Bit 16 is NODE_REMOVE_ELEMENT; without it the method returns the empty view silently
			// instead of reporting an error.
			if (node.checkRights(16L)) {
				// The document list's current node is set to the target before removal, since the
				// same list object serves every node of the folder.
				folder.getDocumentList().setNode(node);
				IBasicAction action = folder.getDocumentList().removeDocuments(docIDs, node, folder);
				// The action returned by removeDocuments is converted into the client form so the
				// browser can run any scripting reaction to the removal.
				ScriptingActionObject scriptingActionObject = CubeHelper.getScriptingActionObject(ses, folderID,
						folder.getRecordScripting(), action);
				view.setRecordNode(generateNode(ses, folder, node, folderID));
				view.setScriptingActionObject(scriptingActionObject);
				// The commit runs after the node has been rebuilt, so the returned counts reflect
				// the removal even if the commit later fails with the parallel-mode error.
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
		// A tab session key that has no open folder gives null; otherwise the folder itself builds
		// the node's security object.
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
		// Uses this class's private depth-first findNode; an empty or unknown nodeID yields null,
		// which later selects the standard node rights branch.
		INode node = findNode(folder.getNodes(), nodeID);
		// findSecurityObject climbs from the node toward the root and returns the first object
		// that carries its own rights; when every node on the way uses default rights, the
		// folder's default node security object takes its place.
		ISecurityObject securityObject = findSecurityObject(node);
		if (securityObject == null) {
			securityObject = folder.getDefaultNodeSecurityObject();
		}
		// The client object is filled from the effective security object found above, which may
		// belong to an ancestor rather than to the node itself.
		NodeSecurityObject securityObjectGWT = createSecurityObject(securityObject, folder);
		securityObjectGWT.setNodeID(nodeID);
		// With no node found, only an empty nodeID is treated as the request for the folder's
		// standard node rights; any other unknown ID returns the object exactly as
		// createSecurityObject built it.
		if (node == null) {
			if ("".equals(nodeID)) {
				securityObjectGWT.setOwnerChangeAllowed(securityObject.canChangeOwner());
				if (securityObject.getOwner() != null) {
					// The owner's internal ID is converted through OrganizationCache into the
					// unique ID the client uses for organizational elements.
					String ownerID = securityObject.getOwner().getInternalID();
					securityObjectGWT.setOwnerId(OrganizationCache.getUniqueId(securityObject.getOwner().getType(),
							ownerID, folder.getWebSession()));
				}
				// For the standard node rights view the backup rights are those of the folder's
				// default node security object, so the dialog can show or restore them.
				securityObjectGWT.setInstanceRightsBackup(createRightsObject(folder.getDefaultNodeSecurityObject()
						.getSecurityEntries(), ses));
				securityObjectGWT.setStandardNodeRightsView(true);
				// The folder counts as having a definition only when its definition ID is neither
				// null nor empty.
				securityObjectGWT.setHasFolderDefinition(folder.getDefinitionID() != null
						&& !"".equals(folder.getDefinitionID()));
			}
		} else {
			// The node itself is cast to ISecurityObject, so the owner and the use-default-rights
			// flag always come from the node, even when the rights shown were inherited from an
			// ancestor.
			ISecurityObject nodeSecurity = (ISecurityObject) node;
			securityObjectGWT.setOwnerChangeAllowed(nodeSecurity.canChangeOwner());
			if (nodeSecurity.getOwner() != null) {
				String ownerID = nodeSecurity.getOwner().getInternalID();
				securityObjectGWT.setOwnerId(OrganizationCache.getUniqueId(nodeSecurity.getOwner().getType(),
						ownerID, folder.getWebSession()));
			}
			securityObjectGWT.setUseDefaultRights(nodeSecurity.getUseDefaultRights());
			// When the node carries its own rights, the backup is set to the rights it would
			// otherwise inherit: those of the parent's effective security object, or of the folder
			// default when the node sits at root level.
			if (!securityObjectGWT.useDefaultRights()) {
				IObjectRightProperty prop = null;
				if (node.getParent() instanceof INode) {
					ISecurityObject parentSecurity = findSecurityObject((INode) node.getParent());
					// A parent whose whole ancestor chain uses default rights falls back to the
					// folder's default node security object.
					if (parentSecurity == null) {
						parentSecurity = folder.getDefaultNodeSecurityObject();
						securityObjectGWT.setInstanceRightsBackup(createRightsObject(
								parentSecurity.getSecurityEntries(), ses));
					} else {
						securityObjectGWT.setInstanceRightsBackup(createRightsObject(
								parentSecurity.getSecurityEntries(), ses));
					}
					// The DENY_SA_DELEGATE property is read from the same object that supplied the
					// backup, so the deny-delegate aces match the inherited rights.
					prop = parentSecurity.getObjectRightProperties().find(FMRightProperty.DENY_SA_DELEGATE);
				} else if (node.getParent() == null) {
					// A node without a parent is a root node, and its inherited rights are the
					// folder's default node rights. A parent that is neither null nor an INode
					// leaves prop null and keeps the backup built by createSecurityObject.
					securityObjectGWT.setInstanceRightsBackup(createRightsObject(folder
							.getDefaultNodeSecurityObject().getSecurityEntries(), ses));
					prop = folder.getDefaultNodeSecurityObject().getObjectRightProperties()
							.find(FMRightProperty.DENY_SA_DELEGATE);
				}
				// Each bit set in the deny-delegate mask becomes one Ace bound to the fixed
				// element ID with initial grant status 3, the status that
				// setDelegateSecurityEntries later counts into the deny mask.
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
				// The deny-delegate aces are added to whatever backup was set above; when the mask
				// was empty, the list stays empty and nothing is added.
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
		// Only a lock held by this session is released here; a lock held by another session is
		// left untouched while the view is still closed.
		if (folder.getLockInfo().getLockState().equals(FMLockState.LOCKBYSELF)) {
			folder.getFolder().unlockObject();
		}
		// The session attribute name is built from the sub-session name and the combined folder
		// ID, the same ID under which the folder is kept in the open-folder map and the tab cache.
		String sessionFolderName = ViewHelper.getSessionFolderName(sessionName, "",
				CubeFolder.getFolderID(folder.getID(), folderID));
		request.getSession().removeAttribute(sessionFolderName);
		ses.getRmSession().getOpenFolders().remove(CubeFolder.getFolderID(folder.getID(), folderID));
		// The mask and the folder registration are removed by the tab key, while the open-folder
		// map and tab cache use the combined folder ID; all four lookups must be cleared for the
		// view to be gone.
		ses.deleteMask(folderID);
		ses.deleteFolder(folderID);
		ses.removeTabFromCache(CubeFolder.getFolderID(folder.getID(), folderID));
	}

	//Checks if the folderConnection and/or rmSession are available; if not: throws an exception
	private static void checkFolderConnection(WebSession ses)
			throws RPCException {

		// Any record-manager call that needs the folder connection first passes here; a missing
		// record-manager session or connection becomes the localized ERR_RECORDMANAGER_UNREACHABLE
		// error.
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

		// Tests the eleven right bits from 1024 down to 1 and adds one Ace for each set bit, so
		// the list runs from the highest bit to the lowest. For example, a mask of 137 (128 + 8 +
		// 1) gives three aces for 128, 8 and 1 in that order; bits above 1024 are ignored.
		List<Ace> aces = new ArrayList<Ace>();

		if ((mask & 1024L) != 0) {
			// The entry may be null, as for the deny-delegate aces built from a right property
			// mask; it is handed to checkAce as given.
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
		// Uses the entry's own right mask, so this overload needs a non-null entry.
		return createAces(entry, ws, entry.getRightMask());
	}

	/**
	 * creates an Acl Object
	 * @param entries security entries
	 * @param ws Web session
	 * @return Acl
	 */
	private static Acl createAcl(ISecurityEntries entries, WebSession ws) {

		// Splits the FMi security entries by type: DELEGATE entries feed the delegate aces, and
		// every other entry type feeds the regular aces.
		Acl acl = new Acl();
		List<Ace> aces = new ArrayList<Ace>();
		List<Ace> delegateAces = new ArrayList<Ace>();
		// Each entry may produce several aces, one per right bit set in its mask, all added to the
		// same list.
		for (int i = 0; i < entries.getCount(); i++) {
			// Create an Ace object out of the FMi security entries and add it
			// to the corresponding list.

			ISecurityEntry entry = entries.getItem(i);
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

		// Makes sure the shared map is filled before its keys are read.
		initPermissionMap();

		List<Permission> permissions = new ArrayList<Permission>();
		// Keys come out in insertion order; dropping 1024 below leaves ten permissions starting
		// with 128 and 256.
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

		// A RightsObject pairs the ACL built from the entries with the list of permissions the
		// dialog may display.
		RightsObject rightsObject = new RightsObject();
		rightsObject.setAcl(createAcl(entries, ws));
		List<Permission> permissions = null;

		// Sedna servers get the list without 64 and 512, other servers the list without 1024, so
		// the visible permission columns depend on the server type.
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

		// The use-default-rights checkbox may only be changed when bit 4 is among the delegable
		// rights; for example, delegable rights of 6 (4 + 2) enable it and 3 (2 + 1) do not.
		securityObjectGWT.setCanChangeUseDefaultRightsCheckbox((securityObject
				.getDelegableRights() & 4L) != 0);
		// A missing DENY_SA_DELEGATE property means no deny-delegate aces are added to the rights
		// below.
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
		// Owner change by the security administrator counts as denied only when the property
		// exists and its mask contains the DENY_SA_CHANGEOWNER ordinal bit; a missing property
		// leaves it allowed.
		if (changeOwnerProp != null
				&& (changeOwnerProp.getRightPropertyMask() & FMRightProperty.DENY_SA_CHANGEOWNER
						.ord()) != 0) {
			denyOwnerChangeThroughSA = true;
		}
		securityObjectGWT.setDenyOwnerChangeThroughSA(denyOwnerChangeThroughSA);
		//Now we can fill in the metadata we've just received
		securityObjectGWT.setDirty(false);
		// The folder ID is used as the information object ID, and the type rights stay an empty
		// RightsObject because only instance rights are edited here.
		securityObjectGWT.setInformationObjectId(folder.getID());
		securityObjectGWT.setInformationObjectTypeRights(new RightsObject());
		// Instance rights and backup come from two separate createRightsObject calls, so each has
		// its own lists, though the appended deny-delegate Ace instances are the same objects in
		// both.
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
			// The owner of the effective security object is reported as the parent owner, since it
			// may belong to an ancestor or to the folder default.
			securityObjectGWT.setParentOwnerId(OrganizationCache.getUniqueId(
					securityObject.getOwner().getType(), ownerID,
					folder.getWebSession()));
		}
		// These fixed flags describe every node security object built here: instance rights are
		// allowed and the rights are saved on their own rather than with the save button.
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
		// Keys again come in insertion order; dropping 64 and 512 leaves nine permissions: 128,
		// 256, 1, 2, 4, 8, 16, 32 and 1024.
		Long[] masks = permissionMap.keySet().toArray(
				new Long[permissionMap.size()]);
		
		for (int i = 0; i < masks.length; i++) {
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
		// Resolves the folder from the session by its tab key and delegates to the public overload
		// that takes the folder.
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

		// Searches depth-first in pre-order: each node is compared before its subtree is searched,
		// so the first match in that order wins. An empty collection or an ID that occurs nowhere
		// gives null.
		for (int i = 0; i < notes.getCount(); ++i) {
			final INode localNode = notes.getItem(i);
			if (localNode.getID().equals(nodeID)) {
				return localNode;
			}

			// Child collections are cast to INodes so the same method can recurse into them.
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

		// A null start node gives null at once, with no walk.
		if (notes != null) {
			final ISecurityObject so = (ISecurityObject) notes;
			// A node with its own rights ends the walk; only nodes that use default rights pass
			// the search on to their parent.
			if (!so.getUseDefaultRights()) {
				return so;
			} else {
				final INodeGeneric rt = notes.getParent();
				// A root node that uses default rights gives null, and so does a parent that is
				// not an INode; callers then fall back to the folder's default node security
				// object.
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
		// Keys are the temporary IDs starting with "*", so saveRecord can pair each old ID with
		// the ID the node has after the commit; nodes below a temporary node are searched as well.
		for (int i = 0; i < par.getCount(); i++) {
			INode node = par.getItem(i);
			if (node.getID().startsWith("*"))
				nodes.put(node.getID(), node);

			if (node.getChildNodes() != null
					&& node.getChildNodes().getCount() > 0)
				findTempNodes((INodes) node.getChildNodes(), nodes);
		}
		return nodes;
	}

  // Builds the client RecordNode for one INode, or returns null when the node is hidden: by
  // lacking NODE_SHOW, by being removed with nothing visible beneath it, or by the record
  // scripting's node properties. It then fills filing, drag, move, result-type, label, icon,
  // child, element-list and threshold data. The tabSession value becomes both the folder ID suffix
  // and the node's tab session.
  private static RecordNode generateNode(WebSession session, CubeFolder cubeFolder, INode node,
     String tabSession) throws RPCException
  {
    RecordNode recordNode = null;
    try
    {
      // node rights as listed in initPermissionMap (128 = NODE_SHOW)
      boolean showNode = true && node.checkRights(128L);
      INodeProperty nodeProperties = null;
      if (showNode == true && node.isRemoved())
      {
        // A removed node stays visible when some descendant is not removed or the folder reports
        // content for the node itself.
        showNode = hasNonRemovedChildNode((INodes) node.getChildNodes()) || !cubeFolder.isEmpty(node);
      }

      RecordScripting recordScripting = cubeFolder.getRecordScripting();

      if (recordScripting != null)
      {
        // The scripting's current node is set only for the duration of each callback and cleared
        // afterwards; every scripting call in this class follows that pattern so the scripting
        // never keeps a stale node.
        recordScripting.setNode(node);
        nodeProperties = recordScripting.onFetchNodeProperties(node);
        recordScripting.setNode(null);

        if (nodeProperties != null)
        {
          // Scripting can hide a node that the rights would show, but it cannot show a node hidden
          // by the rights above.
          if (nodeProperties.isVisible() == false)
          {
            showNode = false;
          }

          if (StringHelper.isNotBlank(nodeProperties.getTranslatedDisplayString()))
          {
            // The translated label is cached on the folder by node ID; getNodeIdsForFolders reads
            // this map to match folder names against translated labels.
            cubeFolder.getNodesWithTranslationMap().put(node.getID(),
               nodeProperties.getTranslatedDisplayString());
          }
        }
      }

      if (showNode == false)
      {
        return null;
      }
      else
      {
        recordNode = new RecordNode();
      }

      // Both helpers leave the default tab and drop mode unset when the scripting returned no node
      // properties.
      setDefaultTab(nodeProperties, recordNode);
      setFileSystemDropMode(nodeProperties, recordNode);

      // The empty flag comes from CubeFolder.isAllEmpty, independent of the removed flag set next.
      recordNode.setEmpty(CubeFolder.isAllEmpty(node));
      recordNode.setRemoved(node.isRemoved());
      recordNode.setFolderId(CubeFolder.getFolderID(cubeFolder.getID(), tabSession));

      recordNode.setNodeId(node.getID());
      // The node is reported as frozen when its mutability value is 1.
      recordNode.setFrozen(node.getMutability() == 1);
      // Quick filing and clipboard filing settings are only filled when the folder has an archive
      // folder class.
      fillQuickFilingData(cubeFolder, node, recordNode);

      setPossibleFilingClassesState(cubeFolder, node, recordNode);

      recordNode.setNodeType(getDirectoryAndRecordBaseTreeNodeType(node, node.isLocal()));
      // ACTIVEX, STATIC and VIRTUAL nodes get the same list of droppable element kinds; other node
      // types keep whatever default the RecordNode has.
      if (FMNodeType.ACTIVEX == node.getType())
      {
        recordNode.setPossibleDragOnElements(new int[]
        {1, 2, 3, 4, 6, 7});
      }
      else if (FMNodeType.STATIC == node.getType())
      {
        recordNode.setPossibleDragOnElements(new int[]
        {1, 2, 3, 4, 6, 7});
      }
      else if (FMNodeType.VIRTUAL == node.getType())
      {
        recordNode.setPossibleDragOnElements(new int[]
        {1, 2, 3, 4, 6, 7});
      }
      recordNode.setHasDragOnEvent(true);

      // Sedna checks the move right (1024), otherwise the edit right (4)
      if (session.getDMSSession().isSedna())
      {
        // On Sedna the move right is NODE_MOVE (1024); other servers use NODE_EDIT (4), the same
        // choice moveNode makes when it checks the move.
        recordNode.setCanBeMove(node.checkRights(1024L));
      }
      else
      {
        recordNode.setCanBeMove(node.checkRights(4L));
      }
      recordNode.setUseDefaultThreshold(node.getPresentation().isUseDefaultThreshold());

      // The result type is only looked up on Sedna, and only for DYNAMIC, VIRTUAL and STATIC
      // nodes; startTime lets setResultType log how long the lookup took.
      if (session.getDMSSession().isSedna()
         && (node.getType() == FMNodeType.DYNAMIC || node.getType() == FMNodeType.VIRTUAL
            || node.getType() == FMNodeType.STATIC))
      {
        long startTime = System.currentTimeMillis();
        setResultType(session, recordNode, node,
           cubeFolder.getFolderHelper().getResultDlgId(recordNode.getNodeId()), startTime);
      }

      String quickSearchDefinitionID = node.getPresentation().getQuickSearchDefinitionID();
      // The quick search definition is passed on only when the helper allows its use for this
      // session; otherwise the client gets no ID.
      if (QuickSearchHelper.canUseQuickSearchDefinition(session, quickSearchDefinitionID))
      {
        recordNode.setQuickSearchDefinitionId(quickSearchDefinitionID);
      }

      // Set the image Id
      recordNode.setNodeImageId(recordNode.getNodeType());

      // get the nodes translation information
      String nodeName = node.getName();
      String displayString = node.getDisplayString();
      String nodeIconId = node.getIconID();

      // Label resolution order: a translated string from the node properties wins; otherwise the
      // map from onShowNodesInNavigationTree is consulted with the raw node name as key; otherwise
      // the node's own display string stays.
      if (recordScripting != null)
      {
        String nodeID = "";
        if (node != null)
        {
          nodeID = node.getID();
        }

        if (nodeProperties != null && nodeProperties.getTranslatedDisplayString() != null)
        {
          displayString = nodeProperties.getTranslatedDisplayString();
        }
        else
        {
          // onInitTree runs before onShowNodesInNavigationTree each time this branch is taken, so
          // the scripting can prepare the names for this node.
          recordScripting.setNode(node);
          recordScripting.onInitTree();
          Map<String, String> names = recordScripting.onShowNodesInNavigationTree(nodeID);
          recordScripting.setNode(null);

          if (names != null)
          {
            String translatedDisplayString = names.get(nodeName);
            if (translatedDisplayString != null)
            {
              displayString = translatedDisplayString;
            }
          }
        }

        // An icon from the node properties replaces the node's own icon only when it is non-null
        // and non-empty.
        if (nodeProperties != null && nodeProperties.getIconID() != null
           && !nodeProperties.getIconID().isEmpty())
        {
          nodeIconId = nodeProperties.getIconID();
        }
      }

      recordNode.setNodeCustomIconId(nodeIconId);
      recordNode.setNodeText(displayString);
      // The GUI resource ID is always the raw node name, even when a translated text is shown.
      recordNode.setGUIResourceId(node.getName());

      // hasChild starts false and is set only when the node has NODE_SHOW_NODES (256) and at least
      // one child passes the same visibility test used for the node itself.
      recordNode.setHasChild(false);
      if (node.getChildNodes() != null && node.getChildNodes().getCount() > 0)
      {
        if (node.checkRights(256L))
        {
          for (int i = 0; i < node.getChildNodes().getCount(); i++)
          {
            INode childNode = ((INodes) node.getChildNodes()).getItem(i);
            // A child counts as visible when it has NODE_SHOW and is either not removed or has a
            // non-removed descendant; the folder content check used for the node itself is not
            // applied here.
            boolean isChildNodeVisible = childNode.checkRights(128L)
               && (!childNode.isRemoved()
                  || hasNonRemovedChildNode((INodes) childNode.getChildNodes()));

            if (recordScripting != null)
            {
              recordScripting.setNode(childNode);
              INodeProperty childNodeProperties = recordScripting
                 .onFetchNodeProperties(childNode);
              recordScripting.setNode(null);

              if (childNodeProperties != null && childNodeProperties.isVisible() == false)
              {
                isChildNodeVisible = false;
              }
            }

            if (isChildNodeVisible)
            {
              // The loop stops at the first visible child, since one is enough to show an expand
              // handle.
              recordNode.setHasChild(true);
              break;
            }
          }
        }
      }

      // List flags depend on the node type: ACTIVEX nodes get an ActiveX list, DYNAMIC nodes a
      // workitem list for WF queries or a document list for ITA queries, and every other type
      // except NODESONLY gets counted lists when it has NODE_SHOW_ELEMENTS (512).
      if (node.getType().equals(FMNodeType.ACTIVEX))
      {
        recordNode.setActiveXList(true);
      }
      else if (FMNodeType.DYNAMIC == node.getType())
      {
        if (node.getQueryDefinition().getType() == FMQueryType.WF)
        {
          recordNode.setWiList(true);
        }
        else if (node.getQueryDefinition().getType() == FMQueryType.ITA)
        {
          recordNode.setDocList(true);
        }
      }
      else if (!node.getType().equals(FMNodeType.NODESONLY) && node.checkRights(512L))
      {
        int countOfBaseList = 0;
        // Attribute rows are the elements whose link type is NONE.
        int countAAttributes = node.getCountByLinkType(FMLinkType.NONE);
        recordNode.setAttributeListCount(countAAttributes);
        // regardless of attribute list, other element list nodes are added to
        // the tree

        if (cubeFolder.getFolderDisplay() != null)
        {
          // Local and global nodes are governed by two separate folder display settings for the
          // attribute list.
          if (node.isLocal())
          {
            switch (cubeFolder.getFolderDisplay().getShowNonLinksAttributesForLocalNodes())
            {
            case VISIBLE:
              recordNode.setAttributeList(true);
              break;
            // VISIBLE_IF_PRESENT shows the list when attribute elements exist or when the NONE
            // element definition declares at least one attribute name.
            case VISIBLE_IF_PRESENT:
              if (countAAttributes > 0 || (node.getElementDefinition(FMLinkType.NONE) != null
                 && node.getElementDefinition(FMLinkType.NONE).getAttributeNames().length > 0))
              {
                recordNode.setAttributeList(true);
              }
              break;
            // Any other mode hides the list here, but the count check below turns it back on
            // whenever attribute elements exist.
            default:
              recordNode.setAttributeList(false);
              break;
            }
          }
          else
          {
            switch (cubeFolder.getFolderDisplay().getShowNonLinksAttributesForGlobalNodes())
            {
            case VISIBLE:
              recordNode.setAttributeList(true);
              break;
            case VISIBLE_IF_PRESENT:
              if (countAAttributes > 0 || (node.getElementDefinition(FMLinkType.NONE) != null
                 && node.getElementDefinition(FMLinkType.NONE).getAttributeNames().length > 0))
              {
                recordNode.setAttributeList(true);
              }
              break;
            default:
              recordNode.setAttributeList(false);
              break;
            }
          }
        }
        // Example of the total: 2 attributes, 3 documents, 1 URL and 0 processes give an element
        // count of 6.
        if (countAAttributes > 0)
        {
          recordNode.setAttributeList(true);
          countOfBaseList = countOfBaseList + countAAttributes;
        }
        // Documents, folders and tasks are counted together as the document list, which is always
        // marked present for these node types even when the count is 0.
        int countDocs = node.getCountByLinkType(FMLinkType.DOCUMENT)
           + node.getCountByLinkType(FMLinkType.FOLDER) + node.getCountByLinkType(FMLinkType.TASK);

        recordNode.setDocList(true);
        recordNode.setDocListCount(countDocs);
        if (countDocs > 0)
        {
          countOfBaseList = countOfBaseList + countDocs;
        }

        int countUrl = node.getCountByLinkType(FMLinkType.URL);
        recordNode.setUrlListCount(countUrl);
        if (countUrl > 0)
        {
          recordNode.setUrlList(true);
          countOfBaseList = countOfBaseList + countUrl;
        }
        // The workitem list is only offered when a workflow session exists, is enabled and its
        // server responds; otherwise process links are neither shown nor counted.
        if (session.getWorkflowSession() != null
           && session.getWorkflowSession().isWorkFlowEnabled()
           && session.getWorkflowSession().isWorkFlowServerResponding())
        {
          int countWi = node.getCountByLinkType(FMLinkType.PROCESS);
          recordNode.setWiList(true);
          recordNode.setWiListCount(countWi);
          if (countWi > 0)
          {
            countOfBaseList = countOfBaseList + countWi;
          }
        }

        recordNode.setElementCount(countOfBaseList);
      }

      recordNode.setTabSession(tabSession);
      FMThresholdAction elementThresholdAction;
      int elementThreshold;
      // A node that uses the default threshold takes both the action and the limit from the folder
      // presentation, never a mix of the two.
      if (node.getPresentation().isUseDefaultThreshold())
      {
        elementThresholdAction = cubeFolder.getPresentation().getElementThresholdAction();
        elementThreshold = cubeFolder.getPresentation().getElementThreshold();
      }
      else
      {
        elementThresholdAction = node.getPresentation().getElementThresholdAction();
        elementThreshold = node.getPresentation().getElementThreshold();
      }

      // Each threshold action is mapped to the client enum of the same name; any other value
      // leaves the action unset while the limit is still copied.
      switch (elementThresholdAction)
      {
      case LIMIT:
        recordNode.setThresholdAction(RecordNode.ThresholdAction.LIMIT);
        break;
      case NONE:
        recordNode.setThresholdAction(RecordNode.ThresholdAction.NONE);
        break;
      case SUPPRESS:
        recordNode.setThresholdAction(RecordNode.ThresholdAction.SUPPRESS);
        break;
      }

      recordNode.setThresholdLimit(elementThreshold);
      return recordNode;
    }
    catch (EvitaWebException | RuntimeException ex)
    {
      LOG.error("", ex);
      ExceptionHandler.throwRPCException(session, ex);
    }
    return null;
  }

  private static void setPossibleFilingClassesState(CubeFolder cubeFolder, INode node,
     RecordNode recordNode)
  {
    // All flags start false, so under a restriction only the class kinds actually present become
    // available.
    boolean isDocumentClassAvailable = false;
    boolean isRecordClassAvailable = false;
    boolean isProcessClassAvailable = false;
    boolean isDocumentClassIndexOnly = false;

    ObjectClassRestrictionObject allowedTargetClasses = new ObjectClassRestrictionObject();
    // Fills the restriction object with the classes allowed for this node of the folder.
    ObjectClassRestrictionHelper.fillAllowedTargetClassesForInformationObject(
       cubeFolder.getFolder(), node.getID(), allowedTargetClasses);

    // Without a restriction, documents, records and processes are all allowed, and the index-only
    // flag stays false.
    if (allowedTargetClasses.isTargetClassRestricted() == true)
    {
      for (IObjectClassBase iObjectClassBase : allowedTargetClasses.getAllowedTargetClasses())
      {
        if (iObjectClassBase instanceof IArchiveClass)
        {
          IArchiveClass iArchiveClass = (IArchiveClass) iObjectClassBase;
          // The index-only flag is overwritten by each archive class in the list, so it reflects
          // the preferred content type of the last archive class encountered.
          isDocumentClassIndexOnly = iArchiveClass.getPreferredContentType() == 3
             || iArchiveClass.getPreferredContentType() == 1;
          isDocumentClassAvailable = true;
        }
        else if (iObjectClassBase instanceof IArchiveFolderClass)
        {
          isRecordClassAvailable = true;
        }
        else if (iObjectClassBase instanceof IProcessType)
        {
          isProcessClassAvailable = true;
        }
      }
    }
    else
    {
      isDocumentClassAvailable = true;
      isRecordClassAvailable = true;
      isProcessClassAvailable = true;
    }

    recordNode.setFilingDocumentClassAvailable(isDocumentClassAvailable);
    recordNode.setFilingRecordClassAvailable(isRecordClassAvailable);
    recordNode.setFilingProcessClassAvailable(isProcessClassAvailable);
    recordNode.setFilingDocumentClassIndexOnly(isDocumentClassIndexOnly);
  }

  private static void setFileSystemDropMode(INodeProperty nodeProperties, RecordNode recordNode)
  {
    // Null node properties leave the drop mode unset; BLOCKED maps to NO_DROP_ALLOWED and any
    // unlisted value falls back to ALL.
    if(nodeProperties != null)
    switch (nodeProperties.getFileSystemDropMode())
    {
    case ALL:
      recordNode.setFileSystemDropMode(RecordNode.FileSystemDropMode.ALL);
      break;
    case DOCUMENTS_ONLY:
      recordNode.setFileSystemDropMode(RecordNode.FileSystemDropMode.DOCUMENTS_ONLY);
      break;
    case BLOCKED:
      recordNode.setFileSystemDropMode(RecordNode.FileSystemDropMode.NO_DROP_ALLOWED);
      break;
    default:
      recordNode.setFileSystemDropMode(RecordNode.FileSystemDropMode.ALL);
      break;
    }
  }

  private static void setDefaultTab(INodeProperty nodeProperties, RecordNode recordNode)
  {
    // Null node properties leave the default tab unset; any value not listed maps to UNDEFINED.
    if(nodeProperties != null)
    switch (nodeProperties.getDefaultTab())
    {
    case CoverTab:
      recordNode.setDefaultTab(RecordNode.Tab.COVER_TAB);
      break;
    case DocumentListTab:
      recordNode.setDefaultTab(RecordNode.Tab.DOCUMENT_LIST_TAB);
      break;
    case WorkitemListTab:
      recordNode.setDefaultTab(RecordNode.Tab.WORKITEM_LIST_TAB);
      break;
    case UrlListTab:
      recordNode.setDefaultTab(RecordNode.Tab.URL_LIST_TAB);
      break;
    case AttributeListTab:
      recordNode.setDefaultTab(RecordNode.Tab.ATTRIBUTE_LIST_TAB);
      break;
    default:
      recordNode.setDefaultTab(RecordNode.Tab.UNDEFINED);
      break;
    }
  }

  // Maps a node to the integer tree node type the client uses, which generateNode also uses as the
  // image ID. For NODESONLY and STATIC nodes the local flag picks the code, so a local STATIC node
  // gives 5 and a global one 6; unknown types give -1.
  private static int getDirectoryAndRecordBaseTreeNodeType(final INodeGeneric node,
     boolean isLocalNode)
  {

    if (FMNodeType.ACTIVEX == node.getType())
    {
      return 8;
    }

    if (FMNodeType.DYNAMIC == node.getType())
    {
      // DYNAMIC nodes are classified further by the type of their query definition.
      return getDynamicNodeType(node.getQueryDefinition().getType(), isLocalNode);
    }

    if (FMNodeType.FOLDERDEFREF == node.getType())
    {
      return 4;
    }

    if (FMNodeType.NODESONLY == node.getType())
    {
      if (isLocalNode)
      {
        return 3;
      }
      else
      {
        return 4;
      }
    }

    if (FMNodeType.STATIC == node.getType())
    {
      if (isLocalNode)
      {
        return 5;
      }
      else
      {
        return 6;
      }
    }

    if (FMNodeType.VIRTUAL == node.getType())
    {
      return 7;
    }

    return -1;
  }

  // For example, a local WF query gives 11 and a global one 2; a query type other than WF, ITA or
  // ALL_REFERENCED_DOCS gives -1.
  private static int getDynamicNodeType(FMQueryType type, boolean isLocalNode)
  {
    if (type == FMQueryType.WF)
    {
      if (isLocalNode)
      {
        return 11;
      }
      else
      {
        return 2;
      }
    }
    else if (type == FMQueryType.ITA)
    {
      if (isLocalNode)
      {
        return 10;
      }
      else
      {
        return 1;
      }
    }
    else if (type == FMQueryType.ALL_REFERENCED_DOCS)
    {
      if (isLocalNode)
      {
        return 12;
      }
      else
      {
        return 9;
      }
    }

    return -1;
  }

  private static void fillQuickFilingData(CubeFolder cubeFolder, INode iNode, RecordNode recordNode)
  {
    final IArchiveFolderClass iArchiveFolderClass = cubeFolder.getArchiveFolderClass();
    // Without an archive folder class none of the filing fields are set and the RecordNode keeps
    // its defaults.
    if (iArchiveFolderClass != null)
    {
      fillQuickFilingSupported(iNode, recordNode, iArchiveFolderClass);
      fillFilingEnvironmentSupported(iNode, recordNode, iArchiveFolderClass);
      recordNode.setClipboardFilingMode(getClipboardFilingMode(iNode, iArchiveFolderClass));
      recordNode.setQuickFilingMode(getQuickFilingMode(iNode, iArchiveFolderClass));
    }
  }

  public static CubeQuickFilingMode getQuickFilingMode(INode iNode,
     final IArchiveFolderClass iArchiveFolderClass)
  {
    // A node setting other than USE_DEFAULT wins; a null node or USE_DEFAULT falls back to the
    // archive folder class.
    if (iNode != null
       && iNode.getQuickFilingMode() != QuickFilingMode.USE_DEFAULT)
    {
      return FilingClientObjectsHelper.getCubeQuickFilingMode(iNode.getQuickFilingMode());
    }
    else
    {
      return FilingClientObjectsHelper
         .getCubeQuickFilingMode(iArchiveFolderClass.getQuickFilingMode());
    }
  }

  public static CubeClipboardFilingMode getClipboardFilingMode(INode iNode,
     final IArchiveFolderClass iArchiveFolderClass)
  {
    // Same precedence as getQuickFilingMode: the node's own clipboard mode first, then the class
    // default.
    if (iNode != null
       && iNode.getClipboardFilingMode() != ClipboardFilingMode.USE_DEFAULT)
    {
      return FilingClientObjectsHelper.getCubeClipboardFilingMode(iNode.getClipboardFilingMode());
    }
    else
    {
      return FilingClientObjectsHelper
         .getCubeClipboardFilingMode(iArchiveFolderClass.getClipboardFilingMode());
    }
  }

  private static void fillFilingEnvironmentSupported(INode iNode, RecordNode recordNode,
     final IArchiveFolderClass iArchiveFolderClass)
  {
    // An empty Optional means the node has no setting of its own, so the class value is used.
    final Optional<Boolean> filingEnvironmentSupported = iNode.isFilingEnvironmentSupported();
    if (filingEnvironmentSupported.isPresent())
    {
      recordNode.setFilingEnvironmentSupported(filingEnvironmentSupported.get());
    }
    else
    {
      recordNode.setFilingEnvironmentSupported(iArchiveFolderClass.isFilingEnvironmentSupported());
    }
  }

  private static void fillQuickFilingSupported(INode iNode, RecordNode recordNode,
     final IArchiveFolderClass iArchiveFolderClass)
  {
    // Same fallback as for the filing environment: the node value when present, else the class
    // value.
    final Optional<Boolean> quickFilingSupported = iNode.isQuickFilingSupported();
    if (quickFilingSupported.isPresent())
    {
      recordNode.setQuickFilingSupported(quickFilingSupported.get());
    }
    else
    {
      recordNode.setQuickFilingSupported(iArchiveFolderClass.isQuickFilingSupported());
    }
  }

  private static void generateNodeIdChangeObjects(NodeIdChangeObjects nodesRecordNodes,
     HashMap<String, INode> nodes)
  {
    // Keys are the temporary IDs collected before the commit, and getID read after the commit
    // yields the node's new ID, so each pair maps old to new.
    for (Map.Entry<String, INode> nodeEntry : nodes.entrySet())
    {
      INode node = nodeEntry.getValue();
      nodesRecordNodes.generateAndAddNodeIdChangeObject(nodeEntry.getKey(), node.getID());
    }
  }

  private static CubeFolder getCubeFolder(WebSession webSession, String folderID)
  {
    // Looks up the open folder kept in the web session under the given key; null when none is
    // open.
    return webSession.getFolder(folderID);
  }

  private static String getIAccessIdentifierType(OrganizationalElement organizationalElement)
  {
    // Maps organizational element type numbers to the identifier type strings written into
    // security entries and owners; an unknown type gives an empty string.
    if (6 == organizationalElement.getType())
    {
      return "Administrator";
    }
    else if (5 == organizationalElement.getType())
    {
      return "Generic";
    }
    else if (1 == organizationalElement.getType())
    {
      return "Group";
    }
    else if (2 == organizationalElement.getType())
    {
      return "Role";
    }
    else if (3 == organizationalElement.getType())
    {
      return "Unit";
    }
    else if (4 == organizationalElement.getType())
    {
      return "Person";
    }

    return "";
  }

  private static IFolder getIFolder(WebSession webSession, String folderID,
     String computerType) throws RPCException
  {
    // On Sedna the folder is loaded as an information object through BluelineHelper; when the
    // result is not an IFolder, or on other servers, it is fetched through the record manager's
    // folder connection instead.
    if (webSession.getDMSSession().isSedna())
    {
      IInformationObject infoObject = BluelineHelper.getInformationObject(webSession, computerType,
         folderID, 3);
      if (infoObject instanceof IFolder)
      {
        return (IFolder) infoObject;
      }
    }

    // The connection check runs only on the fallback path, so Sedna folders can load without a
    // record-manager connection.
    checkFolderConnection(webSession);
    return webSession.getRmSession().getFolderConnection().getFolder(folderID);
  }

  private static boolean hasNonRemovedChildNode(INodes childNodes)
  {
    // Depth-first search that returns true at the first non-removed node at any depth; an empty
    // collection gives false.
    for (int i = 0; i < childNodes.getCount(); i++)
    {
      INode node = childNodes.getItem(i);

      if (node.isRemoved() == false)
      {
        return true;
      }

      // A removed child is not enough to stop; its own subtree is searched before moving on to the
      // next sibling.
      boolean hasChildNode = hasNonRemovedChildNode((INodes) node.getChildNodes());
      if (hasChildNode == true)
      {
        return hasChildNode;
      }
    }

    return false;
  }

  static void initPermissionMap()
  {
    // The flag is cleared before the map is filled, so later callers skip both the check's body
    // and the lock.
    if (permissionMapNotInitialized == true)
    {
      permissionMapNotInitialized = false;

      // Avoid synchronization in case of initialized map
      synchronized (LOG)
      {
        // Insertion order here fixes the order in which both display permission lists show the
        // rights.
        permissionMap.put(128L, "NODE_SHOW");
        permissionMap.put(256L, "NODE_SHOW_NODES");
        permissionMap.put(1L, "NODE_ADD");
        permissionMap.put(2L, "NODE_REMOVE");
        permissionMap.put(4L, "NODE_EDIT");
        permissionMap.put(512L, "NODE_SHOW_ELEMENTS");
        permissionMap.put(8L, "NODE_ADD_ELEMENT");
        permissionMap.put(16L, "NODE_REMOVE_ELEMENT");
        permissionMap.put(32L, "NODE_CHANGE_ELEMENT");
        permissionMap.put(64L, "NODE_CHANGE_ATTRIBUTES");
        permissionMap.put(1024L, "NODE_MOVE");
      }
    }
  }

  private static boolean isParallelCommitError(String exceptionMessage)
  {
    // Each test adds true or false to a set, so the set ends up as {false}, {true} or both, and
    // contains(true) is true as soon as any listed code occurs in the message. For example, a
    // message holding only the third code gives {false, true} and therefore true.
    Set<Boolean> parallelCommitExceptions = new HashSet<>();
    parallelCommitExceptions.add(exceptionMessage.contains("SEDNA0015I"));
    parallelCommitExceptions.add(exceptionMessage.contains("SEDNA0301I"));
    parallelCommitExceptions.add(exceptionMessage.contains("RELATIONSHIP0107I"));
    parallelCommitExceptions.add(exceptionMessage.contains("SEDNA0011E"));
    parallelCommitExceptions.add(exceptionMessage.contains("SEDNA0017E"));
    parallelCommitExceptions.add(exceptionMessage.contains("RELATIONSHIP0191I"));
    parallelCommitExceptions.add(exceptionMessage.contains("RELATIONSHIP0142I"));
    parallelCommitExceptions.add(exceptionMessage.contains("SEDNA0512I"));
    return parallelCommitExceptions.contains(true);
  }

  private static void makeParallelModeCommit(CubeFolder cubeFolder, WebSession webSession)
     throws RPCException
  {
    try
    {
      // Folders that are not in parallel mode are left uncommitted here; their changes are
      // committed later by saveRecord.
      if (cubeFolder.isParallelMode())
      {
        cubeFolder.commit();
      }
    }
    catch (RuntimeException ex)
    {
      LOG.error("", ex);
      // A runtime failure during the commit is logged and rethrown as the parallel-mode RPC error,
      // typed by its message.
      throwParallelModeException(webSession, ex);
    }
  }

   // Writes one DELEGATE entry per organizational element, whose mask is the sum of the permission
   // IDs of that element's aces with grant status 0. The first ace of each list decides the
   // element ID and identifier type. An element with an empty list keeps its map key as ID, an
   // empty identifier type and masks of 0, so its old entry is rewritten with mask 0.
   private static void setDelegateSecurityEntries(HashMap<String, List<Ace>> sortedAcesPerElement, ISecurityObject securityObject, WebSession webSession) {
      Iterator iterator = sortedAcesPerElement.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, List<Ace>> entry = (Map.Entry)iterator.next();
         long withinMask = 0L;
         long outsideMask = 0L;
         List<Ace> cachedAces = (List)entry.getValue();
         String elementId = entry.getKey();
         String identificationType = "";

         for(int i = 0; i < cachedAces.size(); ++i) {
            Ace ace = cachedAces.get(i);
            // When the ace has no element object, the ID is resolved through the session's
            // organization cache; an ID unknown to the cache leaves the identifier type empty.
            if (i == 0) {
               if (ace.getOrganizationalElement() == null) {
                  elementId = ace.getOrganizationalElementId();
                  OrganizationalElement orgEl = webSession.getOrganizationCache().getOrganizationalElement(elementId);
                  if (orgEl != null) {
                     identificationType = getIAccessIdentifierType(orgEl);
                  }
               } else {
                  elementId = ace.getOrganizationalElement().getId();
                  identificationType = getIAccessIdentifierType(ace.getOrganizationalElement());
               }
            }

            // grant status 0 grants the permission, 3 denies it
            if (ace.getGrantStatus() == 0) {
               // Permission IDs are decimal strings of single right bits, so the masks are sums of
               // bits; for example, granted aces "8" and "16" give a mask of 24.
               withinMask += Long.parseLong(ace.getPermission().getId());
            } else if (ace.getGrantStatus() == 3) {
               outsideMask += Long.parseLong(ace.getPermission().getId());
            }
         }

         // For the fixed element, the deny mask is merged with the DENY_SA_DELEGATE ordinal and
         // stored as the right property, alongside the ordinary DELEGATE entry; every other
         // element gets only the DELEGATE entry.
         if ("00000004-0007-9000-0000-000000000002".equals(elementId)) {
            securityObject.getObjectRightProperties().setObjectRightProperty(FMRightProperty.DENY_SA_DELEGATE, FMRightProperty.DENY_SA_DELEGATE.ord() | outsideMask);
            securityObject.getSecurityEntries().setSecurityEntry(withinMask, FMEntryType.DELEGATE, OrganizationCache.getRealOrganizationalElementId(elementId, webSession), identificationType);
         } else {
            securityObject.getSecurityEntries().setSecurityEntry(withinMask, FMEntryType.DELEGATE, OrganizationCache.getRealOrganizationalElementId(elementId, webSession), identificationType);
         }
      }

   }

   private static void setResultType(WebSession websession, RecordNode node, INode fmNode, String resultDialogId, long start) {
      try {
         // Only a non-empty dialog ID triggers the lookup; a null or empty ID logs the node name
         // and elapsed time at debug level.
         if (null != resultDialogId && !"".equals(resultDialogId)) {
            IResultDlg resultDlg = websession.getDMSSession().getDocumentServer().getResultDlg(resultDialogId, websession.getDMSSession().getSession());
            // A dialog ID that the document server does not resolve leaves the node's result type
            // unset without any log line.
            if (resultDlg != null) {
               ResultType documentResultType = BluelineHelper.getResultType(websession, resultDlg, fmNode.getAllowedDatabases());
               node.setResultType(documentResultType);
               LOG.debug("Folder node->[" + fmNode.getName() + "], resultDlg=[" + resultDlg.getName() + "], result type=[" + documentResultType + "], Duration of call=[" + (System.currentTimeMillis() - start) + "]ms");
            }
         } else {
            LOG.debug("Folder node->[" + fmNode.getName() + "], resultDlg not found, Duration of call=[" + (System.currentTimeMillis() - start) + "]ms");
         }
      } catch (BlueLineException e) {
         // A BlueLineException is logged and swallowed, so the node simply keeps no result type
         // and tree building goes on.
         LOG.error("", e);
      }

   }

   // For each organizational element, sums grant status 3 permissions into a DENY mask and status
   // 0 permissions into an ALLOW mask and writes both entries; an element with an empty list gets
   // both entries with mask 0. The first ace decides element ID and identifier type in the same
   // way as setDelegateSecurityEntries.
   private static void setSecurityEntries(HashMap<String, List<Ace>> sortedAcesPerElement, ISecurityObject securityObject, WebSession webSession) {
      Iterator iterator = sortedAcesPerElement.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, List<Ace>> entry = (Map.Entry)iterator.next();
         long withinMask = 0L;
         long outsideMask = 0L;
         List<Ace> cachedAces = (List)entry.getValue();
         String elementId = entry.getKey();
         String identificationType = "";

         for(int i = 0; i < cachedAces.size(); ++i) {
            Ace ace = cachedAces.get(i);
            if (i == 0) {
               if (ace.getOrganizationalElement() == null) {
                  elementId = ace.getOrganizationalElementId();
                  OrganizationalElement orgEl = webSession.getOrganizationCache().getOrganizationalElement(elementId);
                  if (orgEl != null) {
                     identificationType = getIAccessIdentifierType(orgEl);
                  }
               } else {
                  elementId = ace.getOrganizationalElement().getId();
                  identificationType = getIAccessIdentifierType(ace.getOrganizationalElement());
               }
            }

            if (ace.getGrantStatus() == 3) {
               outsideMask += Long.parseLong(ace.getPermission().getId());
            }

            if (ace.getGrantStatus() == 0) {
               withinMask += Long.parseLong(ace.getPermission().getId());
            }
         }

         securityObject.getSecurityEntries().setSecurityEntry(outsideMask, FMEntryType.DENY, OrganizationCache.getRealOrganizationalElementId(elementId, webSession), identificationType);
         securityObject.getSecurityEntries().setSecurityEntry(withinMask, FMEntryType.ALLOW, OrganizationCache.getRealOrganizationalElementId(elementId, webSession), identificationType);
      }

   }

   // Groups the aces by organizational element ID into Vectors, keeping their original order
   // within each group. For example, aces for elements X, Y, X give X with two aces and Y with
   // one.
   private static HashMap<String, List<Ace>> sortAceByUser(List<Ace> aceList, ISecurityEntries fmSecurityEntries) {
      HashMap<String, List<Ace>> sortedAcesPerElement = new HashMap();

      List cachedAces;
      for(int i = 0; i < aceList.size(); ++i) {
         Ace ace = aceList.get(i);
         cachedAces = (List)sortedAcesPerElement.get(ace.getOrganizationalElementId());
         if (cachedAces != null) {
            cachedAces.add(ace);
         } else {
            cachedAces = new Vector();
            cachedAces.add(ace);
            sortedAcesPerElement.put(ace.getOrganizationalElementId(), cachedAces);
         }
      }

      // elements that already hold entries get an empty list so that their entries are rewritten
      for(int i = 0; i < fmSecurityEntries.getCount(); ++i) {
         // Entries whose identifier is missing are skipped, since no element ID can be taken from
         // them.
         ISecurityEntry fmSecurityEntry = fmSecurityEntries.getItem(i);
         if (fmSecurityEntry != null && fmSecurityEntry.getIdentifier() != null) {
            String elementId = fmSecurityEntry.getIdentifier().getGUID();
            cachedAces = (List)sortedAcesPerElement.get(elementId);
            if (cachedAces == null) {
               sortedAcesPerElement.put(elementId, new Vector());
            }
         }
      }

      // The fixed element always gets a list, so setDelegateSecurityEntries rewrites its
      // DENY_SA_DELEGATE property on every save; with no deny aces the property keeps just the
      // ordinal bit.
      if ((List)sortedAcesPerElement.get("00000004-0007-9000-0000-000000000002") == null) {
         sortedAcesPerElement.put("00000004-0007-9000-0000-000000000002", new Vector());
      }

      return sortedAcesPerElement;
   }

   private static void throwParallelModeException(WebSession webSession) throws RPCException {
      // A plain Exception has no message, so the error raised this way is always typed UNKNOWN.
      throwParallelModeException(webSession, new Exception());
   }

   private static void throwParallelModeException(WebSession webSession, Exception e) throws RPCException {
      // Always ends by throwing: the message is the localized TXT_FOLDER_CANT_SAVE_CHANGES text,
      // and the type is PARALLEL_COMMIT_ERROR only when the cause's message contains one of the
      // codes checked in isParallelCommitError.
      RecordRPCException rpcException = new RecordRPCException(webSession.getLocalization().getLocaleString("TXT_FOLDER_CANT_SAVE_CHANGES"));
      if (e.getMessage() != null && isParallelCommitError(e.getMessage())) {
         rpcException.setExceptionType(RecordRPCException.ExceptionType.PARALLEL_COMMIT_ERROR);
      } else {
         rpcException.setExceptionType(RecordRPCException.ExceptionType.UNKNOWN);
      }

      // The cause's stack trace is attached according to the session's show-stack-trace setting.
      ExceptionHandler.addStackTrace(webSession.getShowStackTrace(), rpcException, e);
      throw rpcException;
   }

   // Inserts the given IDs into a STATIC node and returns the scripting action together with the
   // rebuilt node. A missing folder, a non-Sedna unlocked folder or an unknown node gives a result
   // with both parts null.
   protected static BasicActionWithRecordNode addDoc(CrossVector<String> documentIds, WebSession webSession, String fmNodeId, String fmTabSessionId, ContextOfNodeAction context, int itemType) throws EvitaWebException, RPCException {
      CubeFolder folder = webSession.getFolder(fmTabSessionId);
      RecordNode node = null;
      IBasicAction basicAction = null;
      RecordScripting scripting = null;
      if (folder != null) {
         scripting = folder.getRecordScripting();
      }

      // The wrapper is created with the folder's scripting, which is null when the folder is
      // missing or has no record scripting.
      BasicActionWithRecordNode basicActionWithRecordNode = new BasicActionWithRecordNode(scripting);
      if (folder != null && (webSession.getDMSSession().isSedna() || folder.isLocked())) {
         INode fmNode = CubeFolder.findNode(folder.getNodes(), fmNodeId);
         if (fmNode != null) {
            if (fmNode.getType() == FMNodeType.STATIC) {
               // NODE_ADD_ELEMENT (8) is required on the target node before anything is inserted.
               if (!fmNode.checkRights(8L)) {
                  throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
               }

               folder.getDocumentList().setNode(fmNode);
               // The insert receives the action context and item type, so callers can mark where
               // the items come from and what kind of item they are.
               basicAction = folder.getDocumentList().insertDocuments(webSession.getDMSSession().getDocumentServer(), webSession.getDMSSession().getSession(), folder, fmNodeId, documentIds, context, itemType);
               // When the scripting asks to stop further action, the commit is skipped, leaving
               // the change uncommitted in parallel mode.
               if (!ScriptingHelper.isStopFurtherAction(basicAction)) {
                  makeParallelModeCommit(folder, webSession);
               }
            }

            // Non-STATIC nodes are still rebuilt, so the caller gets a current node even though
            // nothing was inserted.
            node = generateNode(webSession, folder, fmNode, fmTabSessionId);
         }
      }

      basicActionWithRecordNode.setBasicAction(basicAction);
      basicActionWithRecordNode.setRecordNode(node);
      return basicActionWithRecordNode;
   }

   protected static BasicActionWithRecordNode addDoc(String documentIdWithDbId, WebSession webSession, String nodeId, String folderId, ContextOfNodeAction context, int itemType) throws EvitaWebException, RPCException {
      // Wraps the single ID into a vector and delegates to the vector overload.
      CrossVector<String> documentIDs = new CrossVector();
      documentIDs.add(documentIdWithDbId);
      return addDoc(documentIDs, webSession, nodeId, folderId, context, itemType);
   }

   @Override
   public RecordNode addAttribute(String recordId, String nodeId, String newAttribute, String sessionId, String tabSessionId) throws RPCException {
      WebSession webSession = getWebSession(sessionId);

      try {
         CubeFolder folder = webSession.getFolder(tabSessionId);
         RecordNode node = null;
         // Non-Sedna folders must be locked; otherwise the call returns null without changes.
         if (webSession.getDMSSession().isSedna() || folder.isLocked()) {
            INode fmNode = CubeFolder.findNode(folder.getNodes(), nodeId);
            // NODE_ADD_ELEMENT (8) on the node is checked before the attribute list is touched.
            if (!fmNode.checkRights(8L)) {
               throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
            }

            folder.getAttributeList().setWebSession(webSession);
            // Order matters: the attribute is added, the node is rebuilt from the changed state,
            // and only then is the parallel-mode commit attempted.
            folder.getAttributeList().addAttribute(folder, fmNode, newAttribute);
            node = generateNode(webSession, folder, fmNode, tabSessionId);
            makeParallelModeCommit(folder, webSession);
         }

         return node;
      } catch (RPCException e) {
         LOG.error("", e);
         throw e;
      } catch (RuntimeException | EvitaWebException e) {
         LOG.error("", e);
         ExceptionHandler.throwRPCException(webSession, e);
         return null;
      }
   }

   @Override
   public void addAttributesColumn(String fmNodeId, String selectedAttribute, String sessionId, String tabSessionId, int columnType) throws RPCException {
      WebSession webSession = getWebSession(sessionId);

      try {
         CubeFolder folder = webSession.getFolder(tabSessionId);
         INode fmNode = CubeFolder.findNode(folder.getNodes(), fmNodeId);
         // The column type selects the list: 29 workflow, 30 document, 31 link and 32 attribute
         // list; any other value inserts nothing, although the commit step still runs.
         switch(columnType) {
         case 29:
            folder.getWorkFlowList().insertColumn(folder, fmNode, selectedAttribute);
            break;
         case 30:
            folder.getDocumentList().insertColumn(folder, fmNode, selectedAttribute);
            break;
         case 31:
            folder.getLinkList().insertColumn(folder, fmNode, selectedAttribute);
            break;
         case 32:
            folder.getAttributeList().insertColumn(folder, fmNode, selectedAttribute);
         }

         makeParallelModeCommit(folder, webSession);
      } catch (RPCException e) {
         LOG.error("", e);
         throw e;
      } catch (RuntimeException | EvitaWebException e) {
         LOG.error("", e);
         ExceptionHandler.throwRPCException(webSession, e);
      }

   }

   @Override
   public RecordNodeWithScriptingActionView addDocument(String recordId, String fmNodeId, CrossVector<String> ids, String sessionId, String tabSessionId, ContextOfNodeAction context, DragItemType itemType) throws RPCException {
      WebSession webSession = getWebSession(sessionId);

      try {
         CubeFolder folder = webSession.getFolder(tabSessionId);
         RecordNodeWithScriptingActionView recordNodeWithCallScripting = new RecordNodeWithScriptingActionView();
         // The restriction check runs before any change; an object of a class the node does not
         // allow yields the localized error text in the view instead of an exception.
         if (ObjectClassRestrictionHelper.checkTargetInformationObjects(webSession, folder, fmNodeId, ids)) {
            // The client's drag item type is converted to the numeric item type addDoc expects.
            BasicActionWithRecordNode basicActionWithRecordNode = addDoc(ids, webSession, fmNodeId, tabSessionId, context, RecordsManagementServiceHelper.getItemType(itemType));
            recordNodeWithCallScripting.setScriptingActionObject(CubeHelper.getScriptingActionObject(webSession, tabSessionId, folder.getRecordScripting(), basicActionWithRecordNode.getBasicAction()));
            recordNodeWithCallScripting.setRecordNode(basicActionWithRecordNode.getRecordNode());
         } else {
            recordNodeWithCallScripting.getErrors().getErrors().add(Intl.getLocaleString(webSession.getLocalization(), "TXT_INVALID_FOLDER_OPERATION"));
         }

         return recordNodeWithCallScripting;
      } catch (RuntimeException | EvitaWebException e) {
         LOG.error("", e);
         ExceptionHandler.throwRPCException(webSession, e);
         return null;
      }
   }

   @Override
   public RecordNode addDynamicDocumentList(DynamicNodeProperties fmNodeProperties, String tabSessionId, String sessionId) throws RPCException {
      WebSession webSession = getWebSession(sessionId);

      try {
         CubeFolder folder = webSession.getFolder(tabSessionId);
         if (folder == null) {
            return null;
         } else {
            // The new list is created below the node named in the properties, found with the
            // depth-first findNode.
            INode dnode = findNode(folder.getNodes(), fmNodeProperties.getNodeId());
            if (dnode == null) {
               LOG.error("Can't find node with id[" + fmNodeProperties.getNodeId() + "] on folder[" + folder.getID() + "]");
               return null;
            } else {
               // The new DYNAMIC node is added to the tree before the checks below, and it is
               // given an ITA query with no document filter.
               INode node = ((INodes)dnode.getChildNodes()).addNew(FMNodeType.DYNAMIC);
               INodeDefinition definition = (INodeDefinition)node;
               definition.setQueryDefinitionType(FMQueryType.ITA);
               definition.setDocFilter(null);
               // A blank or whitespace-only name is replaced by the localized default name for
               // document search results.
               if (fmNodeProperties.getName() != null && !"".equals(fmNodeProperties.getName().trim())) {
                  definition.setName(fmNodeProperties.getName());
               } else {
                  definition.setName(webSession.getLocalization().getLocaleString("TXT_FAV_NAME_DOCSEARCHRESULT"));
               }

               IItaQueryDefinition queryDefinition = (IItaQueryDefinition)definition.getQueryDefinition();
               // Date range, hit limit and timeout from the dialog go into the query first; values
               // still at zero or empty are completed from the search source below.
               this.setDateOptionToNode(fmNodeProperties, queryDefinition);
               queryDefinition.setHitLimit(fmNodeProperties.getHitLimit());
               queryDefinition.setTimeout(fmNodeProperties.getMaxDuration());
               // The list tab must hold a document list in the search cache; any other cache
               // content ends the call with null.
               TabCacheObject favoriteTabCacheObject = webSession.getDMSSession().getSearchTabCacheObject(fmNodeProperties.getListTabSession());
               if (!(favoriteTabCacheObject instanceof DocumentListSessionObject)) {
                  return null;
               } else {
                  DocumentListSessionObject listSessionObject = (DocumentListSessionObject)favoriteTabCacheObject;
                  if (listSessionObject == null) {
                     return null;
                  } else {
                     Component component = webSession.getMaskById(fmNodeProperties.getListTabSession());
                     // An open search mask supplies databases and result dialog directly; without
                     // one, the stored favorite of that tab supplies them through
                     // setFavoriteQueryDefinition.
                     if (component instanceof SearchComponent) {
                        SearchComponent searchComponent = (SearchComponent)component;
                        if (searchComponent.getDatabaseIDs() != null) {
                           queryDefinition.setDatabases(searchComponent.getDatabaseIDs());
                        }

                        if (searchComponent.getResultDlg() != null) {
                           node.getPresentation().setResultDlgDefinition(FMLinkType.DOCUMENT, searchComponent.getResultDlg().getID());
                        }
                     } else {
                        setFavoriteQueryDefinition(webSession, queryDefinition, fmNodeProperties, node);
                     }

                     IQueryParameter query = listSessionObject.getQueryParameter();
                     if (query != null) {
                        // The cached query fills only gaps: databases when the array is empty, hit
                        // limit and timeout when not above 0, and the SQL statement when it is
                        // empty. For example, a hit limit of 0 from the dialog takes the query's
                        // limit, while 500 is kept.
                        if (queryDefinition.getDatabases() != null && queryDefinition.getDatabases().length == 0) {
                           queryDefinition.setDatabases(BluelineHelper.getDatabaseIdsForDatabaseNames(query.getDatabaseNames(), webSession));
                        }

                        if (queryDefinition.getHitLimit() <= 0L) {
                           queryDefinition.setHitLimit(query.getHitLimit());
                        }

                        if (queryDefinition.getTimeout() <= 0L) {
                           queryDefinition.setTimeout(query.getTimeLimit());
                        }

                        if (queryDefinition.getSQLStatement() == null || "".equals(queryDefinition.getSQLStatement())) {
                           // The SQL is taken from the query without its FROM part, matching the
                           // "SELECT * WHERE" form used for dynamic nodes.
                           queryDefinition.setSQLStatement(SQLHelper.getQueryTextWithoutFrom(query));
                        }

                        if (fmNodeProperties.getName() == null || "".equals(fmNodeProperties.getName())) {
                           definition.setName(webSession.getLocalization().getLocaleString("TXT_FAV_NAME_DOCSEARCHRESULT"));
                        }
                     }

                     RecordNode recordNode = generateNode(webSession, folder, node, tabSessionId);
                     // On Sedna in parallel mode the folder is committed and the returned node
                     // takes the ID the new node received from the commit.
                     makeParallelModeCommitForAddNode(folder, webSession, recordNode, node);
                     return recordNode;
                  }
               }
            }
         }
      } catch (RPCException e) {
         LOG.error("", e);
         throw e;
      } catch (RuntimeException | EvitaWebException e) {
         LOG.error("", e);
         ExceptionHandler.throwRPCException(webSession, e);
         return null;
      }
   }

   @Override
   public RecordNode addDynamicWorkflowList(DynamicNodeProperties fmNodeProperties, String tabSessionId, String sessionId) throws RPCException {
      WebSession webSession = getWebSession(sessionId);

      try {
         CubeFolder folder = webSession.getFolder(tabSessionId);
         if (folder == null) {
            return null;
         } else {
            INode dnode = findNode(folder.getNodes(), fmNodeProperties.getNodeId());
            if (dnode == null) {
               LOG.error("Can't find node with nodeid[" + fmNodeProperties.getNodeId() + "] on folder[" + folder.getID() + "]");
               return null;
            } else {
               INode newNode = ((INodes)dnode.getChildNodes()).addNew(FMNodeType.DYNAMIC);
               INodeDefinition definition = (INodeDefinition)newNode;
               // The new node gets a WF query; the name is copied as given and only the favorite
               // branch replaces a blank one.
               definition.setQueryDefinitionType(FMQueryType.WF);
               definition.setDocFilter(null);
               definition.setName(fmNodeProperties.getName());
               IWFQueryDefinition queryDefinition = (IWFQueryDefinition)definition.getQueryDefinition();
               this.setDateOptionToNode(fmNodeProperties, queryDefinition);
               queryDefinition.setHitLimit(fmNodeProperties.getHitLimit());
               Component component = webSession.getMaskById(fmNodeProperties.getListTabSession());
               String sqlTail;
               // An open workflow search mask supplies the result dialog for process links, and
               // the tab cache's string value supplies the conditions turned into SQL.
               if (component instanceof com.sytavia.evITAWeb.components.workflow.search.SearchComponent) {
                  com.sytavia.evITAWeb.components.workflow.search.SearchComponent searchComponent = (com.sytavia.evITAWeb.components.workflow.search.SearchComponent)component;
                  if (searchComponent.getResultDlg() != null) {
                     newNode.getPresentation().setResultDlgDefinition(FMLinkType.PROCESS, searchComponent.getResultDlg().getID());
                  }

                  TabCacheObject tco = webSession.getTabFromCache(fmNodeProperties.getListTabSession());
                  if (tco.getObject() != null && tco.getObject() instanceof String) {
                     String tail = (String)tco.getObject();
                     // The search component's ID, the folder tab key and the session ID are passed
                     // in the searchId, libId and searchType slots of replaceDescriptorsInWFQuery
                     // in that order.
                     sqlTail = this.replaceDescriptorsInWFQuery(searchComponent.getId(), tabSessionId, sessionId, tail, webSession);
                     queryDefinition.setSQLStatement(sqlTail);
                  }
               } else {
                  // Without an open mask, the stored favorite of the tab supplies result dialog,
                  // hit limit and conditions.
                  Favorite favorite = FavoriteHelper.fetchFavorite(webSession, fmNodeProperties.getListTabSession());
                  if (favorite != null && favorite.getResultListSettings() != null) {
                     IResultDlg resultDlg = BluelineHelper.getResultDialogFromSearchDialogId(favorite.getResultListSettings().getSearchDlgId(), webSession);
                     if (resultDlg != null) {
                        newNode.getPresentation().setResultDlgDefinition(FMLinkType.PROCESS, resultDlg.getID());
                     }

                     if (queryDefinition.getHitLimit() <= 0L) {
                        queryDefinition.setHitLimit(favorite.getResultListSettings().getHitLimit());
                     }

                     sqlTail = this.replaceDescriptorsInWFQuery(favorite.getResultListSettings().getSearchDlgId(), tabSessionId, sessionId, favorite.getAction(), webSession);
                     queryDefinition.setSQLStatement(sqlTail);
                  }

                  // The favorite branch always sets FIXEDRANGE, replacing whatever unit
                  // setDateOptionToNode chose above.
                  queryDefinition.setSearchRangeUnit(FMSearchUnit.FIXEDRANGE);
                  if (fmNodeProperties.getName() == null || "".equals(fmNodeProperties.getName())) {
                     definition.setName(webSession.getLocalization().getLocaleString("TXT_FAV_NAME_WFSEARCHRESULT"));
                  }
               }

               RecordNode recordNode = generateNode(webSession, folder, newNode, tabSessionId);
               makeParallelModeCommitForAddNode(folder, webSession, recordNode, newNode);
               return recordNode;
            }
         }
      } catch (RPCException e) {
         LOG.error("", e);
         throw e;
      } catch (RuntimeException | EvitaWebException e) {
         LOG.error("", e);
         ExceptionHandler.throwRPCException(webSession, e);
         return null;
      }
   }

  @Override
  public AddNodeDialogView addNodeWithDialog(String recordId, String neighbourElementId, String sessionId, String folderKey) throws RPCException {
    WebSession session = getWebSession(sessionId);

    try {
      CubeFolder folder = session.getFolder(folderKey);

      // A folder key with no open folder returns null instead of an error.
      if (folder == null) {
        return null;
      }

      // Without record scripting the dialog view is built from the dialog's defaults; with
      // scripting, onNodeAdd may change the dialog first.
      RecordScripting scripting = folder.getRecordScripting();

      AddRecordNodeDialogImpl addNodeDialog = new AddRecordNodeDialogImpl(neighbourElementId);

      AddNodeDialogView addNodeView;
      if (scripting == null) {
        addNodeView = RecordsManagementServiceHelper.createAddNodeView(addNodeDialog);
      } else {
        // The neighbour element is the node the scripting sees while onNodeAdd runs.
        INode rootNode = CubeFolder.findNode(folder.getNodes(), neighbourElementId);
        scripting.setNode(rootNode);
        IBasicAction scriptingAction = scripting.onNodeAdd(addNodeDialog);
        addNodeView = RecordsManagementServiceHelper.createAddNodeView(addNodeDialog);
        addNodeView.setScriptingActionObject(CubeHelper.getScriptingActionObject(session, folderKey, folder.getRecordScripting(), scriptingAction));
        scripting.setNode(null);
      }

      // When the neighbour is the root, the dialog is forced to add at top level and the level
      // checkbox is disabled.
      boolean isRootNode = RecordsManagementServiceHelper.isRootNode(neighbourElementId);

      if (isRootNode) {
        addNodeView.setAddAtTopLevel(true);
        addNodeView.setLevelCheckboxEnabled(false);
      }

      return addNodeView;
    } catch (EvitaWebException | RuntimeException e) {
      LOG.error("", e);
      ExceptionHandler.throwRPCException(session, e);
      return null;
    }
  }

  @Override
  public RecordNodeWithScriptingActionView addNode(String nodeName, String neighbourElementId, String treeNodeId, int typeAsInt, String sessionId, String folderKey) throws RPCException {
    WebSession session = getWebSession(sessionId);

    try {
      CubeFolder folder = session.getFolder(folderKey);

      if (folder == null) {
        return null;
      } else {
        // addNodeImpl receives treeNodeId as the node under which the new node is created.
        return addNodeImpl(nodeName, treeNodeId, typeAsInt, folderKey, session, folder);
      }
    } catch (RPCException rpce) {
      LOG.error("", rpce);
      throw rpce;
    } catch (EvitaWebException | RuntimeException e) {
      LOG.error("", e);
      ExceptionHandler.throwRPCException(session, e);
      return null;
    }
  }

  // With record scripting, onNodeAdded may rename the node, change its type, move it to top level
  // or stop the add. Without scripting, the node is created directly under neighbourElementId with
  // the given name and type.
  private RecordNodeWithScriptingActionView addNodeImpl(String nodeName, String neighbourElementId, int typeAsInt, String folderId, WebSession session, CubeFolder folder) throws EvitaWebException, RPCException {
    String treeNodeId = neighbourElementId;
    RecordNodeWithScriptingActionView gwtActionObject = new RecordNodeWithScriptingActionView();
    INode rootNode = CubeFolder.findNode(folder.getNodes(), neighbourElementId);
    RecordScripting scripting = folder.getRecordScripting();
    if (scripting != null) {
      // The dialog carries the requested name and type so the scripting can read and change them
      // before the node exists.
      IAddRecordNodeDialog addNodeDialog = new AddRecordNodeDialogImpl(neighbourElementId);
      addNodeDialog.setNodeName(nodeName);
      addNodeDialog.setNodeType(StaticNodeType.valueOf(typeAsInt));

      scripting.setNode(rootNode);
      IBasicAction scriptingAction = scripting.onNodeAdded(addNodeDialog);
      nodeName = addNodeDialog.getNodeName();

      StaticNodeType nodeType = addNodeDialog.getNodeType();

      // A scripting that clears the node type gets FOLDER_ONLY.
      if (nodeType == null) {
        nodeType = StaticNodeType.FOLDER_ONLY;
        LOG.debug("No node type specified. Using FOLDERS_ONLY.");
      }

      typeAsInt = nodeType.getValue();

      boolean isTopLevel = addNodeDialog.isAddAtTopLevel().isChecked();

      // A top-level add targets the key "root" instead of the neighbour, so the helper returns the
      // folder's root collection.
      if (isTopLevel) {
        treeNodeId = "root";
      }

      gwtActionObject.setTargetId(treeNodeId);

      gwtActionObject.setScriptingActionObject(CubeHelper.getScriptingActionObject(session, folderId, folder.getRecordScripting(), scriptingAction));
      scripting.setNode(null);
      // A stop action returns the view with its target and scripting action but no node, so
      // nothing is added.
      if (scriptingAction != null && ScriptingHelper.isStopFurtherAction(scriptingAction)) {
        return gwtActionObject;
      }
    }

    // Create and add a new node below the target node.
    INodes parentNodes = RecordsManagementServiceHelper.getChildNodes(treeNodeId, folder);
    // The helper turns the integer type into the node kind and appends the node to the target
    // collection; null means no node could be created.
    INode node = RecordsManagementServiceHelper.createAndAddNode(parentNodes, typeAsInt);

    if (node == null) {
      // A failed creation is only logged; the view goes back without a node and without a commit.
      LOG.error("Can't create new node on folder[" + folder.getID() + "]");
    } else {
      node.setName(nodeName);

      RecordNode recordNode = generateNode(session, folder, node, folderId);
      gwtActionObject.setRecordNode(recordNode);
      // On Sedna in parallel mode the commit can change the new node's ID, which is copied into
      // the returned node.
      makeParallelModeCommitForAddNode(folder, session, recordNode, node);
    }

    return gwtActionObject;
  }

  @Override
  public RecordNode addProcess(String recordId, String treeNodeId, CrossVector<String> filePaths, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderId);

      // Non-Sedna folders must be locked; otherwise null is returned before the node is looked up.
      if (!session.getDMSSession().isSedna() && !folder.isLocked()) {
        return null;
      }
      String[] pathes = filePaths.toArray(new String[filePaths.size()]);

      INode getProcessNode = CubeFolder.findNode(folder.getNodes(), treeNodeId);
      // NODE_ADD_ELEMENT (8) is required on the node receiving the processes.
      if (!(getProcessNode.checkRights(8))) {
        throw new EvitaWebException(session.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
      }
      folder.getWorkFlowList().setWebSession(session);
      folder.getWorkFlowList().addProcess(getProcessNode, folder, pathes);

      RecordNode returnWFNode = generateNode(session, folder, getProcessNode, folderId);

      // The node is rebuilt before the commit so the counts include the new processes.
      makeParallelModeCommit(folder, session);
      return returnWFNode;
    } catch (RPCException rpce) {
      LOG.error("", rpce);
      throw rpce;
    } catch (RuntimeException | EvitaWebException | BpmLineException rew) {
      LOG.error("", rew);
      ExceptionHandler.throwRPCException(session, rew);
      return null;
    }
  }

  @Override
  public RecordNode addURL(String recordId, String treeNodeId, String targetId, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderId);

      // Same lock rule as addProcess: only Sedna or locked folders accept a new link.
      if (!session.getDMSSession().isSedna() && !folder.isLocked()) {
        return null;
      }

      INode getLinkNode = CubeFolder.findNode(folder.getNodes(), treeNodeId);
      // NODE_ADD_ELEMENT (8) is required before the URL is added.
      if (!(getLinkNode.checkRights(8))) {
        throw new EvitaWebException(session.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
      }
      folder.getLinkList().setWebSession(session);
      folder.getLinkList().addUrl(folder, getLinkNode, targetId);

      RecordNode returnLinkNode = generateNode(session, folder, getLinkNode, folderId);

      makeParallelModeCommit(folder, session);

      return returnLinkNode;
    } catch (RPCException rpce) {
      LOG.error("", rpce);
      throw rpce;
    } catch (RuntimeException | EvitaWebException rew) {
      LOG.error("", rew);
      ExceptionHandler.throwRPCException(session, rew);
    }

    return null;
  }

  @Override
  public RecordView createFolder(ArchiveFolderClass archiveFolderClass, InformationObject sourceInformationObject, int archiveType, String folderId, String sessionId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    RecordView returnView;

    try {
      checkFolderConnection(session);
      // A new folder object is obtained from the connection before the class is checked; a null
      // class returns null.
      IFolder iFolder = session.getRmSession().getFolderConnection().createFolder();
      if (archiveFolderClass == null) {
        return null;
      }

      Map<String, CubeFolder> folderMap = session.getRmSession().getOpenFolders();

      String folderID = CubeFolder.getFolderID(iFolder.getID(), folderId);
      // A stale entry under the same combined ID is removed from the open-folder map so that
      // getRecordView registers the new folder without the already-open error.
      if (folderMap.containsKey(folderID)) {
        folderMap.remove(folderID);
      }
      // Initialize the folder with the folder definition, if any.
      IFolderDefinition definition = null;
      // The folder definition named by the class, if any, is used below to lay out the new
      // folder's nodes.
      if (archiveFolderClass.getFolderDefinitionID() != null) {
        definition = session.getRmSession().getFolderConnection().getFolderDefinitions().getItemByID(archiveFolderClass.getFolderDefinitionID());
      }
      IArchiveFolderClass objectClassFromDb = session.getDMSSession().getDocumentServer().getArchiveFolderClass(archiveFolderClass.getId(), session.getDMSSession().getSession());
      if (objectClassFromDb != null) {
        String defaultDatabase = BluelineHelper.getDefaultDatabaseName(session, objectClassFromDb);
        // A class whose default database name is blank ends the call with
        // ERR_FILING_NO_DATABASE_DEFINED before any view is built.
        if (defaultDatabase == null || "".equals(defaultDatabase.trim())) {
          throw new RPCException(EvitaWebHelper.getLocalizedText(session.getLocalization(), "ERR_FILING_NO_DATABASE_DEFINED"));
        }
        iFolder.setDatabase(defaultDatabase);
      }

      if (definition != null) {
        iFolder.init(definition);
      }

      // The filing view is the class ID, which later steps use to find the archive folder class of
      // this folder.
      iFolder.setFilingView(archiveFolderClass.getId());

      // The record object describes a new record to open locked, not in key change mode, with the
      // class's name and icon and the source of the filing.
      RecordObject recordObject = new RecordObject();
      recordObject.setId(folderID);
      recordObject.setKeyChange(false);
      recordObject.setShowFolderLocked(true);
      recordObject.setCustomIconID(archiveFolderClass.getCustomIconID());
      recordObject.setName(archiveFolderClass.getDisplayName());
      recordObject.setSourceInformationObject(sourceInformationObject);
      recordObject.setArchiveType(archiveType);

      returnView = getRecordView(iFolder, session, folderId, sessionId, recordObject);
      returnView.setRecordDisplay(getRecordDisplay(folderId, sessionId, recordObject));

      // A positive auto-expand level makes the server build the tree that many levels deep; for
      // example, level 2 fills the root nodes and their children.
      if (returnView.getRecordDisplay().getAutoExpandLevel() > 0) {
        generateTreeNodes(returnView.getTreeContainer().getTreeNodes(), 0, returnView.getRecordDisplay().getAutoExpandLevel(), sessionId, folderId);
      }

      return returnView;
    } catch (RPCException rpce) {
      LOG.error("", rpce);
      throw rpce;
    } catch (RuntimeException rew) {
      LOG.error("", rew);
      ExceptionHandler.throwRPCException(session, rew);
      return null;
    }
  }

  @Override
  public RecordNode deleteAttributes(String recordId, String treeNodeId, CrossVector<String> attributeRows, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderId);

      RecordNode deleteAttributeNode = null;
      // A non-editable folder in parallel mode raises the parallel-mode error; any other
      // non-editable folder returns null.
      if (folder.canEdit()) {
        INode getAttributeNode = CubeFolder.findNode(folder.getNodes(), treeNodeId);

        // NODE_REMOVE_ELEMENT (16) is required; without it null is returned silently.
        if (!(getAttributeNode.checkRights(16))) {
          return null;
        }
        folder.getAttributeList().setWebSession(session);
        folder.getAttributeList().deleteAttributeRow(folder, getAttributeNode, attributeRows);

        deleteAttributeNode = generateNode(session, folder, getAttributeNode, folderId);

        makeParallelModeCommit(folder, session);
      } else {
        if (folder.isParallelMode()) {
          throwParallelModeException(session);
        }
      }
      return deleteAttributeNode;
    } catch (RPCException rpce) {
      LOG.error("", rpce);
      throw rpce;
    } catch (RuntimeException | EvitaWebException rew) {
      LOG.error("", rew);
      ExceptionHandler.throwRPCException(session, rew);
    }

    return null;
  }

  @Override
  public RecordNodeWithScriptingActionView deleteDocuments(String recordId, String treeNodeId, CrossVector<String> documentIds, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);

    try {
      // Converts checked exceptions from the shared deleteDocuments into RPC errors; RPCExceptions
      // pass through unchanged.
      return deleteDocuments(treeNodeId, documentIds, folderId, session);
    } catch (RPCException rpce) {
      LOG.error("", rpce);
      throw rpce;
    } catch (RuntimeException | EvitaWebException rew) {
      LOG.error("", rew);
      ExceptionHandler.throwRPCException(session, rew);
      return null;
    }
  }

  @Override
  public ScriptingActionObject tryDeleteNode(final String deleteNodeId, final String sessionId, final String tabSessionId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      ScriptingActionObject scriptingObject = null;
      folder = session.getFolder(tabSessionId);
      INode nodeToDelete = CubeFolder.findNode(folder.getNodes(), deleteNodeId);
      RecordScripting scripting = folder.getRecordScripting();

      // Without scripting the node is deleted at once.
      if (scripting == null) {
        return executeDeleteNode(nodeToDelete, folder, tabSessionId, session);
      } else {
        scripting.setNode(nodeToDelete);
        // onNodeRemove returning null lets the delete go ahead; any action is returned to the
        // client instead and the node stays in place.
        IBasicAction basicAction = scripting.onNodeRemove(nodeToDelete);
        if (basicAction == null) {
          scriptingObject = executeDeleteNode(nodeToDelete, folder, tabSessionId, session);
        } else {
          scriptingObject = CubeHelper.getScriptingActionObject(session, tabSessionId, folder.getRecordScripting(), basicAction);
        }

        scripting.setNode(null);
        return scriptingObject;
      }
    } catch (RPCException rpce) {
      LOG.error("", rpce);
      throw rpce;
    } catch (RuntimeException | EvitaWebException rew) {
      LOG.error("", rew);
      ExceptionHandler.throwRPCException(session, rew);
      return null;
    }
  }

  @Override
  public ScriptingActionObject deleteNode(final String deleteNodeId, final String sessionId, final String folderKey) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderKey);
      INode nodeToDelete = CubeFolder.findNode(folder.getNodes(), deleteNodeId);
      // Skips the pre-removal scripting of tryDeleteNode and deletes straight away, with the same
      // rights and lock checks.
      return executeDeleteNode(nodeToDelete, folder, folderKey, session);
    } catch (RPCException rpce) {
      LOG.error("", rpce);
      throw rpce;
    } catch (RuntimeException | EvitaWebException rew) {
      LOG.error("", rew);
      ExceptionHandler.throwRPCException(session, rew);
      return null;
    }
  }

  private ScriptingActionObject executeDeleteNode(final INode nodeToDelete, final CubeFolder folder, final String context, final WebSession session) throws EvitaWebException, RPCException {
    // Requires an editable folder and NODE_REMOVE (2). A missing right raises the
    // insufficient-rights message; a non-editable folder raises the parallel-mode error in
    // parallel mode and the not-locked message otherwise.
    if (folder.canEdit()) {
      ScriptingActionObject scriptingActionObject = null;

      if (nodeToDelete.checkRights(2)) {
        INode parent = (INode) nodeToDelete.getParent();
        INodes parentNodes = null;
        if (parent == null) {// if there is no parent, the node is one of the root nodes.
          parentNodes = folder.getNodes();
        } else {
          parentNodes = (INodes) parent.getChildNodes();
        }
        // The node is removed from its parent's children, or from the folder's root collection for
        // a root node.
        parentNodes.removeByID(nodeToDelete.getID());

        RecordScripting scripting = folder.getRecordScripting();
        if (scripting != null) {
          scripting.setNode(nodeToDelete);
          // onNodeRemoved runs after the removal, so the scripting sees a node that is no longer
          // in the tree.
          IBasicAction action = scripting.onNodeRemoved(nodeToDelete);
          scriptingActionObject = CubeHelper.getScriptingActionObject(session, context, scripting, action);
          scripting.setNode(null);
        }
        makeParallelModeCommit(folder, session);
      } else {
        throw new EvitaWebException(session.getLocalization().getLocaleString("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS"));
      }
      return scriptingActionObject;
    } else {
      if (folder.isParallelMode()) {
        throwParallelModeException(session);
      } else {
        throw new EvitaWebException(session.getLocalization().getLocaleString("TXT_RM_NOT_POSSIBLE_NOT_LOCKED"));
      }
    }

    return null;
  }

  @Override
  public RecordNode deleteProcess(String recordId, String treeNodeId, CrossVector<String> processIds, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderId);

      RecordNode deleteProcessNode = null;
      // Same edit rule as the other delete calls: the parallel-mode error for non-editable
      // parallel folders, null otherwise.
      if (folder.canEdit()) {
        INode getDeleteNodesNode = CubeFolder.findNode(folder.getNodes(), treeNodeId);
        // NODE_REMOVE_ELEMENT (16) is required; without it null is returned.
        if (!(getDeleteNodesNode.checkRights(16))) {
          return null;
        }
        folder.getWorkFlowList().setWebSession(session);
        // The workflow list removes the given process IDs from the node.
        folder.getWorkFlowList().deleteProcess(processIds, getDeleteNodesNode);
        deleteProcessNode = generateNode(session, folder, getDeleteNodesNode, folderId);
        makeParallelModeCommit(folder, session);
      } else {
        if (folder.isParallelMode()) {
          throwParallelModeException(session);
        }
      }
      return deleteProcessNode;
    } catch (RPCException rpce) {
      LOG.error("", rpce);
      throw rpce;
    } catch (RuntimeException | BpmLineException | EvitaWebException rew) {
      LOG.error("", rew);
      ExceptionHandler.throwRPCException(session, rew);
    }

    return null;
  }

  @Override
  public RecordNode deleteURLs(String recordId, String treeNodeId, CrossVector<String> urlIds, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderId);

      RecordNode deleteUrlNode = null;
      // A non-editable folder in parallel mode raises the parallel-mode error; other non-editable
      // folders return null.
      if (folder.canEdit()) {
        INode getDeleteNodesNode = CubeFolder.findNode(folder.getNodes(), treeNodeId);

        // NODE_REMOVE_ELEMENT (16) is required on the node whose links are removed.
        if (!(getDeleteNodesNode.checkRights(16))) {
          return null;
        }
        folder.getLinkList().setWebSession(session);
        folder.getLinkList().deleteURL(urlIds, getDeleteNodesNode);

        deleteUrlNode = generateNode(session, folder, getDeleteNodesNode, folderId);

        makeParallelModeCommit(folder, session);
      } else {
        if (folder.isParallelMode()) {
          throwParallelModeException(session);
        }
      }
      return deleteUrlNode;
    } catch (RPCException rpce) {
      LOG.error("", rpce);
      throw rpce;
    } catch (EvitaWebException | RuntimeException rew) {
      LOG.error("", rew);
      ExceptionHandler.throwRPCException(session, rew);
    }

    return null;
  }

  // Rebuilds the tree from the start node up to the root: at each level the parent's children are
  // sorted, the already-built node is reused for the child on the path, the other children are
  // generated, and the parent gets the list. For a path A/B/C starting at C, B receives its sorted
  // children including C, then A its children including B, and A is returned.
  public RecordNode generatePreDefinedRecordNode(WebSession session, INode startNode, CubeFolder currentFolder, RecordNode startRecordNode, final String folderId) throws RPCException {
    INode rootNode = (INode) startNode.getParent();
    // A root node ends the recursion and is returned as the top of the pre-built path.
    if (rootNode == null) {
      return startRecordNode;
    }
    // Siblings are ordered by the helper's comparator for this folder and parent, so the pre-built
    // level matches the order of a normally loaded level.
    TreeSet<INode> sortedNodes = new TreeSet<INode>(RecordsManagementServiceHelper.getNodeComperator(session, currentFolder, rootNode));

    for (int n = 0; n < rootNode.getChildNodes().getCount(); n++) {
      sortedNodes.add(((INodes) rootNode.getChildNodes()).getItem(n));
    }

    Iterator<INode> nodesIterator = sortedNodes.iterator();
    List<TreeNode> sortedNodeList = new ArrayList<TreeNode>();
    while (nodesIterator.hasNext()) {
      INode currentNode = nodesIterator.next();
      if (startNode.equals(currentNode)) {
        sortedNodeList.add(startRecordNode);
      } else {
        RecordNode currentRecordNode = generateNode(session, currentFolder, currentNode, folderId);
        // Hidden siblings, for which generateNode returns null, are left out of the level.
        if (currentRecordNode != null) {
          sortedNodeList.add(currentRecordNode);
        }
      }
    }

    // The parent is generated after its children; when the parent is hidden, no list is attached
    // and the recursion continues with null.
    RecordNode rootRecordNode = generateNode(session, currentFolder, rootNode, folderId);
    if (rootRecordNode != null) {
      rootRecordNode.setChildNodes(sortedNodeList);
    }

    return generatePreDefinedRecordNode(session, rootNode, currentFolder, rootRecordNode, folderId);
  }

  // Generates the tree nodes starting without a parent node.
  public void generateTreeNodes(List<TreeNode> treeNodes, int nodesToExpand, int nodesToGenerate, String sessionId, String context) throws RPCException {
    // Passes null as open node, so only the depth limit decides which nodes get their children.
    generateTreeNodes(treeNodes, null, nodesToExpand, nodesToGenerate, sessionId, context);
  }

  @Override
  public ActiveXObject getActiveXObject(String recordId, String treeNodeId, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    ActiveXObject activeXObject = new ActiveXObject();

    try {
      CubeFolder folder = session.getFolder(folderId);

      if (folder != null) {
        RecordScripting scripting = folder.getRecordScripting();
        String title;

        // Without record scripting the object stays empty, without URL or title.
        if (scripting != null) {
          INode node = CubeFolder.findNode(folder.getNodes(), treeNodeId);
          scripting.setNode(node);
          // The URL comes from the scripting's onActivexViewSelected callback while the node is
          // set.
          activeXObject.setUrl(scripting.onActivexViewSelected());
          scripting.setNode(null);
          String activeXWindowDefinitionId = node.getActiveXWindowDefinitionID();
          IDocumentServer documentServer = session.getDMSSession().getDocumentServer();
          ISession dmsSession = session.getDMSSession().getSession();
          IActiveXWindowDefinition activeXWindowDefinition;

          activeXWindowDefinition = documentServer.getActiveXWindowDefinition(dmsSession, activeXWindowDefinitionId);

          // The title from the ActiveX window definition is used only when it is non-null and
          // non-empty.
          if (activeXWindowDefinition != null && activeXWindowDefinition.getTitle(dmsSession) != null && activeXWindowDefinition.getTitle(dmsSession).length() > 0) {
            title = activeXWindowDefinition.getTitle(dmsSession);
            activeXObject.setTitle(title);
          }
        }
      }
    } catch (RuntimeException | EvitaWebException rew) {
      LOG.error("", rew);
      ExceptionHandler.throwRPCException(session, rew);
    }

    return activeXObject;
  }

  @Override
  public AdditionalElements getComments(String recordId, String folderId, String sessionId, boolean isSearchtypeRecords) throws RPCException {
    WebSession session = getWebSession(sessionId);
    AdditionalElements elements = new AdditionalElements();
    try {
      FolderFeedEntries feedEntries = null;
      // A folder that is open in the session is read directly; otherwise the folder is loaded only
      // for searches of type records. In every other case an empty result is returned.
      CubeFolder folder = session.getFolderById(recordId);
      if (folder != null) {
        feedEntries = new FolderFeedEntries(folder, true, session);
      } else if (isSearchtypeRecords) {
        IFolder iFolder = getIFolder(session, recordId, folderId);
        feedEntries = new FolderFeedEntries(iFolder, true, session);
      }
      if (feedEntries != null) {
        elements = feedEntries.initializeAdditionalElements();
      }
    } catch (RuntimeException | SQLException | EvitaWebException e) {
      LOG.error("Failure in getComments", e);
      ExceptionHandler.throwRPCException(session, e);
    }

    return elements;
  }

  @Override
  public AdditionalElements getDashboardRecordComments(String fileNo, String folderId, String sessionId, boolean isSearchtypeRecords) throws RPCException {
    WebSession session = getWebSession(sessionId);AdditionalElements elements = new AdditionalElements();
    // The folder is loaded outside the try, so errors from getIFolder reach the client as thrown.
    IFolder iFolder = getIFolder(session, fileNo, folderId);
    // Only comment entries are listed, and the client is offered just the comment filter.
    elements.setFeedItemsList(createFeedEntriesForFolder(session, iFolder));
    elements.getPossibleFeedTypeFilter().add(FeedsPanel.FeedTypeFilter.COMMENT);
    return elements;
  }

	/**
	 * Creates a list of {@link AdditionalElementItem} for each comment in the folder.
	 */
	private static List<AdditionalElementItem> createFeedEntriesForFolder(WebSession webSession, IFolder iFolder) {
		// The two null arguments are passed to getFeedEntries as given; the items are sorted by
		// modification date, oldest first.
		return iFolder
				.getFeedEntries(Collections.singletonList(FeedEntryType.COMMENT), null, null)
				.stream()
				.map(feedEntry -> createAdditionalElementItem(webSession, feedEntry))
				.sorted(Comparator.comparing(AdditionalElementItem::getModificationDate))
				.collect(Collectors.toList());
	}

	private static AdditionalElementItem createAdditionalElementItem(WebSession webSession, IFeedEntry feedEntry) {
		// The cast relies on the caller asking only for COMMENT entries, whose related object is a
		// comment item.
		return BluelineHelper.createCommentItem((ICommentItem) feedEntry.getRelatedObject(), webSession, false);
	}

	@Override
	public DynamicNodeProperties getDynamicDocumentListProperties(String nodeId, String folderId, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			CubeFolder folder = webSession.getFolder(folderId);
			if ( folder == null ) {
				return null;
			}

			// A missing folder or node gives null rather than an error.
			INode foundNode = findNode(folder.getNodes(), nodeId);
			if (foundNode == null) {
				return null;
			}

			// The node is read as a definition with an ITA query; date options, hit limit,
			// timeout, ID and name are copied to the transfer object.
			INodeDefinition iNodeDefinition = (INodeDefinition) foundNode;
			IItaQueryDefinition queryDefinition = (IItaQueryDefinition) iNodeDefinition.getQueryDefinition();
			DynamicNodeProperties dynamicNodeProperties = new DynamicNodeProperties();
			setDateOptionToDynamicNodeProperties(dynamicNodeProperties, queryDefinition);
			dynamicNodeProperties.setHitLimit(queryDefinition.getHitLimit());
			dynamicNodeProperties.setMaxDuration(queryDefinition.getTimeout());
			dynamicNodeProperties.setNodeId(nodeId);
			dynamicNodeProperties.setName(iNodeDefinition.getName());
			return dynamicNodeProperties;
		}
		catch (ParseException | RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	@Override
	public DynamicNodeProperties getDynamicDocumentListProperties(String documentListTabSession,
	                                                              String nodeId,
	                                                              String folderId,
	                                                              String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		DynamicNodeProperties dynamicNodeProperties = new DynamicNodeProperties();
		dynamicNodeProperties.setListTabSession(documentListTabSession);
		dynamicNodeProperties.setNodeId(nodeId);
		try {
			CubeFolder folder = webSession.getFolder(folderId);
			// Data are only filled when the folder is open; the list tab session and node ID are
			// set in every case.
			if (folder != null) {
				DynamicNodeHelper.setDynamicNodeDataToTransferObject(documentListTabSession, webSession, dynamicNodeProperties);
			}
		}
		catch (RuntimeException | EvitaWebException | SQLException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return dynamicNodeProperties;
	}

	@Override
	public DynamicNodeProperties getDynamicWorkflowListProperties(String nodeId, String folderId, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			CubeFolder folder = webSession.getFolder(folderId);
			if ( folder == null ) {
				return null;
			}

			INode foundNode = findNode(folder.getNodes(), nodeId);
			if (foundNode == null) {
				return null;
			}

			INodeDefinition iNodeDefinition = (INodeDefinition) foundNode;
			// Same as the document variant but with a WF query and without a timeout value.
			IWFQueryDefinition queryDefinition = (IWFQueryDefinition) iNodeDefinition.getQueryDefinition();
			DynamicNodeProperties dynamicNodeProperties = new DynamicNodeProperties();
			setDateOptionToDynamicNodeProperties(dynamicNodeProperties, queryDefinition);
			dynamicNodeProperties.setHitLimit(queryDefinition.getHitLimit());
			dynamicNodeProperties.setNodeId(nodeId);
			dynamicNodeProperties.setName(iNodeDefinition.getName());
			return dynamicNodeProperties;
		}
		catch (ParseException | RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	@Override
	public DynamicNodeProperties getDynamicWorkflowListProperties(String workflowListTabSession,
	                                                              String nodeId,
	                                                              String folderId,
	                                                              String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		DynamicNodeProperties dynamicNodeProperties = new DynamicNodeProperties();
		dynamicNodeProperties.setListTabSession(workflowListTabSession);
		dynamicNodeProperties.setNodeId(nodeId);
		try {
			CubeFolder folder = webSession.getFolder(folderId);
			if (folder != null) {
				webSession.getMaskById(workflowListTabSession);
				TabCacheObject cacheObject = webSession.getTabFromCache(workflowListTabSession);

				// Three sources are tried in turn: a cached grid state of type SearchView, then an
				// open workflow search mask, then the stored favorite of the tab.
				if (cacheObject != null && cacheObject.getGridState() instanceof SearchView) {
					SearchView gridState = (SearchView) cacheObject.getGridState();
					SettingsView settings = gridState.getSettings();
					dynamicNodeProperties.setHitLimit(settings.getHitLimit());
					// Grid state dates are strings in the user's date format; a null date means an
					// open range bound, with today as the placeholder date.
					SimpleDateFormat sdf = new SimpleDateFormat(webSession.getUserPreferences().getDateFormat());
					if (settings.getStartDate() == null) {
						dynamicNodeProperties.setStartDateOpen(true);
						dynamicNodeProperties.setFrom(new Date());
					}
					else {
						dynamicNodeProperties.setFrom(sdf.parse(settings.getStartDate()));
						dynamicNodeProperties.setStartDateOpen(settings.isStartRangeOpen());
					}

					if (settings.getEndDate() == null) {
						dynamicNodeProperties.setEndDateOpen(true);
						dynamicNodeProperties.setTo(new Date());
					}

					else {
						dynamicNodeProperties.setTo(sdf.parse(settings.getEndDate()));
						dynamicNodeProperties.setEndDateOpen(settings.isEndRangeOpen());
					}
				}
				else {
					Component mask = webSession.getMaskById(workflowListTabSession);
					if (mask instanceof com.sytavia.evITAWeb.components.workflow.search.SearchComponent) {
						com.sytavia.evITAWeb.components.workflow.search.SearchComponent searchComponent =
								(com.sytavia.evITAWeb.components.workflow.search.SearchComponent) mask;
						dynamicNodeProperties.setHitLimit(searchComponent.getHitLimit());
						// A search mask without a start or end date marks that bound open and
						// shows today's date.
						if (searchComponent.getDateFrom() == null) {
							dynamicNodeProperties.setStartDateOpen(true);
							dynamicNodeProperties.setFrom(new Date());
						}
						else {
							dynamicNodeProperties.setFrom(searchComponent.getDateFrom());
							dynamicNodeProperties.setStartDateOpen(searchComponent.isStartRangeOpen());
						}

						if (searchComponent.getDateTo() == null) {
							dynamicNodeProperties.setEndDateOpen(true);
							dynamicNodeProperties.setTo(new Date());
						}

						else {
							dynamicNodeProperties.setTo(searchComponent.getDateTo());
							dynamicNodeProperties.setEndDateOpen(searchComponent.isEndRangeOpen());
						}
					}
					else {
						// Fall back to the result list settings of a stored favorite
						Favorite favorite = FavoriteHelper.fetchFavorite(webSession, workflowListTabSession);
						// The favorite supplies limits, duration, dates, open flags and its name.
						if (favorite != null && favorite.getResultListSettings() != null) {
							dynamicNodeProperties.setHitLimit(favorite.getResultListSettings().getHitLimit());
							dynamicNodeProperties.setMaxDuration(favorite.getResultListSettings().getMaxSec());
							dynamicNodeProperties.setFrom(favorite.getResultListSettings().getDateFrom());
							dynamicNodeProperties.setTo(favorite.getResultListSettings().getDateTo());
							dynamicNodeProperties.setStartDateOpen(favorite.getResultListSettings().isStartRangeOpen());
							dynamicNodeProperties.setEndDateOpen(favorite.getResultListSettings().isEndRangeOpen());
							dynamicNodeProperties.setName(favorite.getName());
						}
					}
				}
			}

			// A missing or blank name is replaced by the localized default name for workflow
			// search results.
			if (dynamicNodeProperties.getName() == null
					|| dynamicNodeProperties.getName().trim().isEmpty()) {
				dynamicNodeProperties.setName(webSession.getLocalization().getLocaleString("TXT_FAV_NAME_WFSEARCHRESULT"));
			}
		}
		catch (ParseException | RuntimeException | EvitaWebException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return dynamicNodeProperties;
	}

	@Override
	public ClientFolderDefinitions getFolderDefinitions(String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			checkFolderConnection(webSession);

			IFolderDefinitions folderDefinitions = webSession
					.getRmSession()
					.getFolderConnection()
					.getFolderDefinitions();

			ClientFolderDefinitions clientFolderDefinitions = new ClientFolderDefinitions();
			// A connection without definitions gives an empty container rather than null.
			if ( folderDefinitions == null ) {
				return clientFolderDefinitions;
			}

			for (int index = 0; index < folderDefinitions.getCount(); index++) {
				IFolderDefinition folderDefinition = folderDefinitions.getItem(index);
				// Null entries are skipped, so the client only receives definitions that have an
				// ID and a name.
				if (folderDefinition == null) {
					continue;
				}

				ClientFolderDefinition clientFolderDefinition = new ClientFolderDefinition();
				clientFolderDefinition.setId(folderDefinition.getID());
				clientFolderDefinition.setName(folderDefinition.getName());
				clientFolderDefinitions.addClientFolderDefinition(clientFolderDefinition);
			}
			return clientFolderDefinitions;
		}
		catch (RPCException e) {
			LOG.error("", e);
			throw e;
		}
		catch (RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	public RecordView getFolderView(RecordObject record, String sessionId, String tabId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			checkFolderConnection(webSession);

			// The folder is looked up with the record's parent tab session and, when found,
			// registered and turned into a view by getRecordView.
			IFolder folder = getIFolder(webSession, record.getId(), record.getParentTabSession());
			if ( folder == null ) {
				return null;
			}

			return getRecordView(folder, webSession, tabId, sessionId, record);
		}
		catch (RPCException e) {
			LOG.error("", e);
			throw e;
		}
		catch (RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	@Override
	public RecordView getFolderViewWithDisplay(RecordObject recordObject, String subSession,  String folderTabSession, String parentTabSession) throws RPCException {
		// Passes null as the open node, so the tree is built only to the auto-expand level.
		return getFolderViewWithDisplay(recordObject, null, subSession, folderTabSession, parentTabSession);
	}

	public IDocument getIDocument(String tabId, String id, String documentId, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		IDocument doc = null;
		// Lookup order: the document cached on the open folder, then an IDocument held in the tab
		// cache, then a fresh load that is stored back into the tab cache when that tab exists.
		if ( id != null && webSession.getFolder(id) != null ) {
			CubeFolder folder = webSession.getFolder(id);
			if ( folder.getDocument() != null ) {
				doc = folder.getDocument();
			}
		}
		if ( doc == null && tabId != null && webSession.getTabFromCache(tabId) != null && webSession.getTabFromCache(tabId).getObject() instanceof IDocument ) {
			doc = (IDocument) webSession.getTabFromCache(tabId).getObject();
		}
		if ( doc == null ) {
			doc = BluelineHelper.getDocument(webSession, documentId, tabId);
			if ( tabId != null && webSession.getTabFromCache(tabId) != null ) {
				webSession.getTabFromCache(tabId).setObject(doc);
			}
		}
		return doc;
	}

	@Override
	public NodeSecurityObject getNodeSecurityObject(String elementId,
	                                                String elementType,
	                                                int elementDBType,
	                                                String parentTabSession,
	                                                String sessionId) throws RPCException {
		SecurityObject securityObject = getSecurityObject(elementId, elementType, elementDBType, parentTabSession, sessionId);
		// Only a NodeSecurityObject is returned; other security object kinds give null.
		return securityObject instanceof NodeSecurityObject ? (NodeSecurityObject) securityObject : null;
	}

	@Override
	public RatingsResponseObject getRatings(String tabId, String id, String sessionId, String targetElementId) throws RPCException {
		RatingsResponseObject responseObject = null;
		WebSession webSession = getWebSession(sessionId);
		try {
			// A closed folder, or one without an FMi folder, gets an empty response carrying the
			// tab ID.
			CubeFolder cubeFolder = webSession.getFolder(id);
			if ( cubeFolder != null && cubeFolder.getFolder() != null ) {
				responseObject = RatingsHelper.getRatings(cubeFolder.getFolder(), webSession, targetElementId);
			}
		}
		catch (RuntimeException e) {
			LOG.error("Exception in getComments", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		if (responseObject == null) {
			responseObject = new RatingsResponseObject(tabId);
		}
		return responseObject;
	}

	public RecordDisplay getRecordDisplay(String id, String sessionId, RecordObject recordObject) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			CubeFolder folder = webSession.getFolder(id);
			RecordDisplay display = new RecordDisplay();
			// A closed folder gets an empty display object rather than an error.
			if(folder == null){
				return display;
			}
			InformationObjectHelper.fillFolderTransferObject(webSession, display.getInformationTransferObject(), folder.getFolder(), -1, IBasicConfiguration.Context.FOLDER);
			ISession session = webSession.getDMSSession().getSession();
			IArchiveFolderClass afc = folder.getRecordDialog().getArchiveFolderClass(session);
			IFolderDisplay folderDisplay = folder.getFolderDisplay();
			// The folder display is cached on the folder so later calls and createView reuse it;
			// it is looked up from the class with the key change flag.
			if(folderDisplay == null){
				folderDisplay = BluelineHelper.findFolderDisplay(afc, webSession, recordObject.isKeyChange());
				folder.setFolderDisplay(folderDisplay);
			}
			// Comments need the class to allow comment items, a server of version 3.01 or higher
			// and the ID_ShowFolderComments right.
			display.setShowComments(afc.isAdditionalItemAllowed(AdditionalItemType.COMMENT) &&
									webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher() &&
				webSession.checkRight("ID_ShowFolderComments"));
			// Feeds need the same version and right, plus at least one feed type that is allowed
			// by the class and the user's rights.
			display.setCanShowFeeds(webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher()
				&& webSession.checkRight("ID_ShowFolderComments")
				&& canShowFeeds(webSession, folder));
			display.setShowRatings(afc.isAdditionalItemAllowed(AdditionalItemType.RATING) &&
				webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher());
			// Custom tabs are collected by the extension manager for the folder's document in
			// folder context.
			ServiceRegistry.registry().getExtentionManager().findCustomTabs(display.getCustomTabs(),  webSession.getDoxisServer(), folder.getDocument(), AddInDefintionForInformationObject.AddInInformationObjectType.FOLDER, sessionId, id);
			if(folderDisplay != null){
				folder.setFolderDisplay(folderDisplay);
				// isItemVisible indices feed the display flags: 3 the reference list, 2 the links
				// list, 6 notifications, 7 comments, 4 the audit trail and 5 folder properties.
				display.setHasDocumentListForReferences(folderDisplay.isItemVisible(3));
				display.setHasLinksList(folderDisplay.isItemVisible(2));
				// Only in sedna we can have notifications
				display.setHasNotification(webSession.getDMSSession().isSedna() &&
						webSession.getDMSSession().getCubeSednaServerInfo().isVersion02_03OrHeigher() && folderDisplay.isItemVisible(6));
				display.setHasComments(webSession.getDMSSession().isSedna() && folderDisplay.isItemVisible(7) && display.canShowComments() );

				// The audit trail also needs audit trail permissions on the database of the
				// folder's document.
				display.setShowAuditTrail( webSession.getDMSSession().isSedna() && folderDisplay.isItemVisible(4) && AuditTrailHelper.hasAuditTrailPermissionsOnDatabase( webSession, folder.getDocument() ) );
				display.setAutoExpandLevel(folderDisplay.getAutoExpandLevel());
				display.setShowElementCount(folderDisplay.isShowElementCount());
				display.setHideEmptyNodes(folderDisplay.isHideEmptyNodes());
				display.setName(folderDisplay.getName());
				display.setTitle(folderDisplay.getTitle(session));
				display.setShowNonLinksAttributesForGlobalNodes(createClientElementViewMode(folderDisplay.getShowNonLinksAttributesForGlobalNodes()));
				display.setShowNonLinksAttributesForLocalNodes(createClientElementViewMode(folderDisplay.getShowNonLinksAttributesForLocalNodes()));
				display.setHasFolderProperties(webSession.getDMSSession().isSedna() && webSession.checkRight("ID_ShowDocumentProperties") && folderDisplay.isItemVisible(5));
				// Map the folder display's default item to the client's default view
				int defaultItem = 1;
				// Maps the folder display's default item to the client's default view; for
				// example, 2 becomes 7 and 5 becomes 11, and any unlisted value keeps 1.
				switch(folderDisplay.getDefaultItem() ){
				case 0:
					defaultItem = 1;
					break;
				case 1:
					defaultItem = 4;
					break;
				case 2:
					defaultItem = 7;
					break;
				case 3:
					defaultItem = 6;
					break;
				case 4:
					defaultItem = 8;
					break;
				case 5:
					defaultItem = 11;
					break;
				case 6:
					defaultItem = 10;
					break;
				case 7:
					defaultItem = 12;
					break;
				default:
					break;
				}
				display.setDefault(defaultItem);
				setResultListSettingsDocumentLinks(folderDisplay, display, webSession);
				setResultListSettingsReferencingDocuments(folderDisplay, display, webSession);
			}
			// Links are read-only when the record scripting's view reports READONLY for the links
			// item.
			if (display.hasLinksList() && folder.getRecordScripting() != null) {
				display.setLinksReadonly(folder.getRecordScripting().getRecordView().getItemReadonlyMode(IRecordView.RecordDisplayItem.LINKS)
						== EnumReadonlyMode.READONLY);
			}
			return display;
		}
		catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	private boolean canShowFeeds(WebSession webSession, CubeFolder cubeFolder) {
		// Starts with the feed types for the display's category, narrows them by the class's
		// allowed additional items and by the user's rights, and reports whether any remain.
		List feedEntryTypes = FeedEntryHelper.getFeedEntryTypesForFolderDisplay(
			FeedEntryHelper.getFolderDisplayFeedEntryCategory(cubeFolder.getFolderDisplay()));
		FeedEntryHelper.restrictFeedEntriesBasedOnAllowedAdditionalElements(feedEntryTypes, cubeFolder.getArchiveFolderClass());
		FeedEntryHelper.restrictFeedEntriesBasedOnRights(feedEntryTypes, webSession, cubeFolder.getFolder());
		return !feedEntryTypes.isEmpty();
	}

	private static void setResultListSettingsDocumentLinks(IFolderDisplay folderDisplay, RecordDisplay recordDisplay, WebSession webSession) {
		// Item definition 2 holds the result dialog of the links list; a missing ID or dialog
		// leaves the default settings.
		String resultDlgId = folderDisplay.getItemDefinitionId(2);
		if (resultDlgId != null) {
			IResultDlg resultDlg = webSession.getDMSSession().getDocumentServer().getResultDlg(resultDlgId, webSession.getDMSSession().getSession());
			if (resultDlg != null) {
				setResultDlgDisplaySettings(recordDisplay.getResultDlgDisplaySettingsLinksList(), resultDlg);
			}
		}
	}

	private static void setResultListSettingsReferencingDocuments(IFolderDisplay folderDisplay, RecordDisplay recordDisplay, WebSession webSession) {
		// Item definition 3 holds the result dialog of the referencing-documents list.
		String resultDlgId = folderDisplay.getItemDefinitionId(3);
		if (resultDlgId != null) {
			IResultDlg resultDlg = webSession.getDMSSession().getDocumentServer().getResultDlg(resultDlgId, webSession.getDMSSession().getSession());
			if (resultDlg != null) {
				setResultDlgDisplaySettings(recordDisplay.getResultDlgDisplaySettingsReferences(), resultDlg);
			}
		}
	}

	private static void setResultDlgDisplaySettings(ResultDlgDisplaySettings resultDlgDisplaySettings, IResultDlg resultDlg) {
		// Copies the dialog's result type and breadcrumb flag into the client settings.
		resultDlgDisplaySettings.setResultType(ResultType.getResultType(resultDlg.getResultType()));
		resultDlgDisplaySettings.setShowBredcrumb(resultDlg.isShowBreadcrumb());
	}

	public FilingEnvironmentObject[] getRecordFilingEnvironments(String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			checkFolderConnection(webSession);

			// Reads the Evita filing environments from the document server for this session.
			IFilingEnvironment[] environments = webSession.getDMSSession().getDocumentServer().getEvitaFilingEnvironments(webSession
					.getDMSSession()
					.getSession());
			for (int index = 0; index < environments.length; index++) {
				IFilingEnvironment environment = environments[index];
				// Only environments that use all archive folder classes are turned into
				// FilingEnvironmentObjects, and the custom icon ID is copied only when the session
				// reports that icon as existing.
				if (environment.isUseAllArchiveFolderClasses()) {
					FilingEnvironmentObject filingEnvironmentObject = new FilingEnvironmentObject();
					filingEnvironmentObject.setId(environment.getId());
					filingEnvironmentObject.setName(environment.getName());
					filingEnvironmentObject.setDisplayName(environment.getDisplayString(webSession.getDMSSession().getSession()));
					if (webSession.isCustomIconExist(environment.getIconID())) {
						filingEnvironmentObject.setCustomIconID(environment.getIconID());
					}
				}
			}
		}
		catch (RPCException e) {
			LOG.error("", e);
			throw e;
		}
		catch (RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}

	public RecordView getRecordView(IFolder folderToDiscuss, WebSession session, String sessionKey,
			String folderKey, RecordObject recordObject) throws RPCException {
		try {
			// The IFolder is wrapped into a new CubeFolder keyed by sessionKey; sessionKey then
			// serves as tab session and folderKey as sub-session in the private getRecordView.
			CubeFolder folder = toCubeFolder(folderToDiscuss, session, sessionKey);
			return getRecordView(session, sessionKey, folderKey, recordObject, folder);
		} catch (RPCException e) {
			LOG.error("", e);
			throw e;
		} catch (EvitaWebException | RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(session, e);
			return null;
		}
	}

	private static CubeFolder toCubeFolder(IFolder folderToDiscuss, WebSession session,
			String sessionKey) {
		// Each call creates a fresh CubeFolder that is not registered in the session until
		// getRecordView adds it.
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
			// Without a sub-object the ID is used alone; otherwise the key is the ID and
			// sub-object joined by a semicolon, for example "A" and "n1" give "A;n1", looked up
			// under the given category.
			if (subObject == null) {
				so = SecurityHelper.getSecurityObject(id, securityType, false, webSession);
			} else {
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
		// The default maximum hits and threshold of a new Query are used for dynamic ITA nodes.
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
				return null;
			}
			IQuickSearchDefinition qsDef = mdc.getQuickSearchDefinition(qsId);
			IQuickSearchShortcutDefinition qssd = mdc.getQuickSearchShortcutDefinition(shortcutId);
			// Bit 8 on the shortcut definition decides whether searching all versions may be
			// offered.
			final long VIEW_COMMISSIONING_INFORMATION = 8l;
			boolean hasVersionRight = sm.hasRight(session, qssd, VIEW_COMMISSIONING_INFORMATION);
			// With no incoming view, a dynamic ITA node takes dates, limits and duration from its
			// own query definition.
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
				// Default limits come from the quick search definition; otherwise the shortcut's
				// own limits apply.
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
				// A shortcut search unit of 0 takes its dates from the quick search definition,
				// any other unit from the shortcut.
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
			// Every resulting view gets the version option, the root task option and the search
			// mode: 2 for partial matching, 1 otherwise.
			if (settingsView != null) {
				boolean isVersionOptionAvailable = BluelineHelper.isVersionOptionAvailable(
						webSession, qssd.getDatabaseIDs());
				boolean isRootTaskSeachOptionAvailable = BluelineHelper
						.isRootTaskSearchOptionAvailable(webSession, qssd.getDatabaseIDs());
				settingsView.setCanSearchAllVersions(isVersionOptionAvailable && hasVersionRight);
				settingsView.setRootTaskSearchAvailableInSettings(isRootTaskSeachOptionAvailable);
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
		// A null node ID means no node path is pre-built.
		return getTreeContainerForNode(treeId, webSessionId, folderKey, null);
	}

	@Override
	public TreeContainer getTreeContainerForNode(String treeId, String webSessionId,
			String folderKey, String nodeId) throws RPCException {
		WebSession webSession = getWebSession(webSessionId);
		CubeFolder folder = webSession.getFolder(folderKey);
		// The node ID travels in the private getTreeContainer's tabSession slot and becomes the
		// node whose ancestor path is pre-built.
		return getTreeContainer(treeId, folderKey, nodeId, webSession, folder);
	}

	@Override
	public TreeContainer getTreeContainer(String treeId, String controlKey,
			String webSessionId, String tabSessionId) throws RPCException {
		WebSession webSession = getWebSession(webSessionId);
		Mask mask = (Mask) webSession.getMaskById(tabSessionId);
		// The control with the given HTML ID must be a ControlContainer; its folder is used, and
		// "" as node ID means no pre-built path.
		IControl ic = mask.getFieldByHtmlId(controlKey);
		if (ic instanceof ControlContainer) {
			ControlContainer cc = (ControlContainer) ic;
			CubeFolder folder = cc.getFolder();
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
			// A missing mask or a control that is not a ControlContainer is logged and gives null.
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
			// A dirty tree control forces a reload: the cached folder is dropped and the flag
			// cleared so the next call reuses the new folder.
			if (cc.getTree() instanceof RecordTreeControl
					&& ((RecordTreeControl) cc.getTree()).isDirty()) {
				folder = null;
				((RecordTreeControl) cc.getTree()).setDirty(false);
			}
			if (folder == null) {
				IFolder iFolder = null;
				// For a folder definition tree an empty folder is created and laid out from the
				// definition with ID treeId; for a folder tree the folder with ID treeId is
				// loaded; any other type leaves the folder null.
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
					// The new folder is stored on the container so later calls reuse it.
					cc.setFolder(folder);
				}
			}
			if (folder == null) {
				return null;
			}
			// The path down to nodeId is pre-built and inserted into a root-level container.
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
			// Looks up the folder by key and builds the container under treeId with the given
			// pre-built node.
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
			// Only a non-empty node ID with relationships and a node that has elements gets typed
			// relationships and a pre-built path; otherwise node stays null.
			if (nodeId != null && !"".equals(nodeId) && relationships != null) {
				INode iNode = findNode(folder.getNodes(), nodeId);
				if (iNode != null && iNode.getElements() != null) {
					setRelationshipTypes(relationships, iNode);
					node = generatePreDefinedRecordNodeWithScripting(iNode,
							folderKey, ws, folder);
				}
			}
			// Marks the relationships as pre-selected on the node with the requested ID inside the
			// pre-built tree.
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
		// A folder that is not open is reported as not dirty.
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
		// Nothing happens when no folder is open under the key.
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
			// A missing folder or one without an ID, that is an unsaved folder, gives null.
			if(folder == null || folder.getID() == null) {
				return null;
			}
			IBasicAction basicAction = null;
			if (!recordObject.isDoClose()) {
				// Unless the record is being closed, scripting's onToggleExclusive sees the
				// requested lock state first; a stop action returns a view with the lock
				// unchanged.
				basicAction = onToggleExclusiveFromScripting(folder,
						recordNode, recordObject);
				if (ScriptingHelper.isStopFurtherAction(basicAction)) {
					RecordView view = createView(webSession, folder, webSessionId, folderKey,
							recordObject);
					view.setScriptAction(CubeHelper
							.getScriptingActionObject(webSession, folderKey,
									folder.getRecordScripting(), basicAction));
					return view;
				}
			}
			if(recordObject.isShowFolderLocked()) {
				// A lock held by another user fails with a message that names that user.
				if (folder.getLockInfo().getLockState() == FMLockState.LOCKBYOTHER) {
					throw new EvitaWebException(MessageFormat.format(webSession
							.getLocalization().getLocaleString("TXT_RECORD_IS_LOCKED"), folder
							.getLockInfo().getUser()));
				}
				// Locking also switches the folder and the record object into key change mode.
				folder.lock();
				folder.setKeychangeMode(true);
				recordObject.setKeyChange(true);
			} else {
				folder.unlock();
			}
			// A close request returns null after the lock change, without building a view.
			if (recordObject.isDoClose()) {
				return null;
			}
			RecordView view = createView(webSession, folder, webSessionId, folderKey,
					recordObject);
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

	private IBasicAction onToggleExclusiveFromScripting(CubeFolder folder,
			RecordNode node, RecordObject recordObject) throws EvitaWebException {
		RecordScripting recordScripting = folder.getRecordScripting();
		INode n = null;
		if (recordScripting != null) {
			// The scripting receives the INode of the given RecordNode, or null when no node was
			// passed.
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
			// IDs already linked in the source node, compared by unique key, are dropped before
			// the move.
			CrossVector<String> filteredIds = getNoneExistingDragIds(node, informationObjectsIds);
			BasicActionWithRecordNode basicActionRecordNode = new BasicActionWithRecordNode(folder.getRecordScripting());
			
			RecordNodeWithScriptingActionView view = new RecordNodeWithScriptingActionView();
			
			// The restriction check uses the source node and the filtered IDs; a failing check
			// leaves the view with the ERR_INVALID_TARGET_RELATIONSHIP text.
			if(ObjectClassRestrictionHelper.checkTargetInformationObjects(webSession, 
					folder, sourceNodeId, filteredIds)){
			
				// The context records the destination folder and node and the MOVE effect for the
				// insert.
				ContextOfNodeAction context = new ContextOfNodeAction(destinationFolderId, destinationNodeId, 
						DropEffect.MOVE);
				
				// Items are added to sourceNodeId of this folder and then removed from the folder
				// and node named by the destination parameters, so those parameters name where the
				// items come from.
				if (type == DragItemType.FOLDER) {
					if (!sourceFolderId.equals(destinationFolderId)) {
						String destinationFolderKey = null;
						// The tab key of the destination folder is found by scanning the session's
						// open folders for a matching folder ID; null stays when it is not open.
						for (Map.Entry<String, CubeFolder> entry : webSession.getFoldersMap().entrySet()) {
							if (entry.getValue().getID() != null && entry.getValue().getID().equals(destinationFolderId)) {
								destinationFolderKey = entry.getKey();
								break;
							}
						}
						basicActionRecordNode = addDoc(filteredIds, webSession, sourceNodeId,
								folderKey, context, 3);
						if (!ScriptingHelper.isStopFurtherAction(basicActionRecordNode.getBasicAction())) {
							// The removal runs only when the insert's scripting did not ask to
							// stop further action.
							deleteDocuments(destinationFolderId, destinationNodeId, filteredIds, webSessionId,
									destinationFolderKey);
						}
					}else{
						RecordNode recordNode = null;
						IBasicAction scriptAction = null;
						if (folder != null && (webSession.getDMSSession().isSedna() || folder.isLocked())) {
							INode destinationNode = CubeFolder.findNode(nodes, destinationNodeId);
							// Within one folder, NODE_CHANGE_ELEMENT (32) is required on the
							// destination node.
							if(!destinationNode.checkRights(32L)){
								throw new EvitaWebException(webSession
										.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
							}
							//Make sure that inserting of doc are started from destinationNode
							folder.getDocumentList().setNode(destinationNode);					
							// The document list moves the IDs between destinationNode and the
							// source node; the source node is then rebuilt.
							scriptAction = folder.getDocumentList().moveDocuments(filteredIds, destinationNode, node, folder);
							recordNode = generateNode(webSession, folder, node, folderKey);
							if(!ScriptingHelper.isStopFurtherAction(scriptAction)){
								makeParallelModeCommit(folder, webSession);
							}
						}
						basicActionRecordNode.setBasicAction(scriptAction);
						basicActionRecordNode.setRecordNode(recordNode);
					}
				}else if (type == DragItemType.DIRECTORY_PRIVATE || type == DragItemType.DIRECTORY_PUBLIC){
					// Directory items are inserted with item type 7 and then removed from the
					// directory unless scripting stops.
					basicActionRecordNode = addDoc(filteredIds, webSession, sourceNodeId,
							folderKey, context, 7);
					if(!ScriptingHelper.isStopFurtherAction(basicActionRecordNode.getBasicAction())){
						DirectoryServiceImpl.removeInformationsObjects(filteredIds, webSession, destinationFolderId, destinationNodeId);
					}
				}else if (type == DragItemType.WORKITEM) {
					// Work items use item type 4 and are removed through the workflow service
					// afterwards.
					basicActionRecordNode = addDoc(filteredIds, webSession, sourceNodeId,
							folderKey, context, 4);
					if (!ScriptingHelper.isStopFurtherAction(basicActionRecordNode.getBasicAction())) {
						WorkflowServiceImpl.deleteDocuments(destinationFolderId, filteredIds,
								webSession);
					}
				}else if (type == DragItemType.TASK) {
					// Tasks use item type 6 and are removed from the task list afterwards; other
					// drag types add nothing and leave a null action.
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
    
    @Override
    public Boolean moveNode(TreeNode movedNode, RecordNode parentNode, String sessionId, String tabSessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            CubeFolder folder = session.getFolder(tabSessionId);
            if(folder==null) {
                throw new EvitaWebException("Can't find folder for tabSession id="+tabSessionId);
            }
            INode node = findNode(folder.getNodes(), movedNode.getNodeId());
            // A node that is missing or is not an INodeDefinition cannot be re-parented and ends
            // with an error.
            if(node instanceof INodeDefinition == false) {
                throw new EvitaWebException("Can't find node with id="+movedNode.getNodeId());
            }
            // The move right is NODE_EDIT (4), or NODE_MOVE (1024) on Sedna, matching the move
            // flag generateNode sends to the client.
            long rightToMove = 4L;
            if(session.getDMSSession().isSedna()) {
                rightToMove = 1024L;
            }
            if(!node.checkRights(rightToMove)) {
                throw new EvitaWebException(session.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
            }
            INodeDefinition nodeDefinition = (INodeDefinition) node;
            INode parentNodeDefinition = findNode(folder.getNodes(), parentNode.getNodeId());
            if(parentNodeDefinition==null) {
                throw new EvitaWebException("Can't find node with id="+parentNode.getNodeId());
            }
            // Re-parenting is done on the node definition, then committed in parallel mode; true
            // is returned after success.
            nodeDefinition.setParent(parentNodeDefinition);
            makeParallelModeCommit(folder, session);
            return true;
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return false;
    }
    
    @Override
    public RecordNode moveProcess(String sourceRecordId, String sourceNodeId, String targetRecordId, String targetNodeId, DragItemType type, CrossVector<String> docVector, String pSessionId, String sessionId) throws RPCException {
        WebSession session = getWebSession(pSessionId);
        try {
            CubeFolder folder = session.getFolder(sessionId);
            INodes folderNodes = folder.getNodes();
            INode sourceNode = CubeFolder.findNode(folderNodes, sourceNodeId);
            // Dragged work items whose process is already linked in the source node are dropped
            // first.
            docVector = RecordsManagementServiceImpl.this.getNoneExistingWiDragIds(sourceNode, docVector, session);

            // Only drags of type FOLDER are handled; any other type returns null.
            if(type == DragItemType.FOLDER) {
                // INSIDE SAME FOLDER
                if(sourceRecordId.equals(targetRecordId)) {
                    RecordNode newNode = null;

                    // Within one record the folder must be editable, and both nodes need
                    // NODE_CHANGE_ELEMENT (32); otherwise null is returned without changes.
                    if(folder.canEdit()) {
                        INode targetNode = CubeFolder.findNode(folderNodes, targetNodeId);
                        if(targetNode.checkRights(32L) && sourceNode.checkRights(32L)) {
                            folder.getWorkFlowList().setWebSession(session);
                            folder.getWorkFlowList().moveProcess(docVector, targetNode, sourceNode);
                            newNode = generateNode(session, folder, sourceNode, sessionId);
                            makeParallelModeCommit(folder, session);
                        }
                    }
                    return newNode;
                } else {
                    String targetRecordTabSessionId = null;
                    // Across records, the target record's tab key is found among the open folders
                    // by folder ID.
                    for(Map.Entry<String, CubeFolder> entry : session.getFoldersMap().entrySet()) {
                        if(entry.getValue().getID().equals(targetRecordId)) {
                            targetRecordTabSessionId = entry.getKey();
                            break;
                        }
                    }
                    // The processes are added to the source node and then removed from the target
                    // node, so the target parameters name where they come from.
                    RecordNode newNode = addProcess(sourceRecordId, sourceNodeId, docVector, pSessionId, sessionId);
                    deleteProcess(targetRecordId, targetNodeId, docVector, pSessionId, targetRecordTabSessionId);
                    return newNode;
                }
            }
            return null;
        } catch (RPCException e) {
            LOG.error("",e);
            throw e;
        } catch (RuntimeException | BpmLineException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public void releaseLock(String id, String sessionId, String tabSesionId) throws RPCException {		
        WebSession session = getWebSession(sessionId);

        try {
                // A missing folder is only logged; an existing one has its lock revoked, whoever
                // holds it.
                IFolder folder = getIFolder(session, id, tabSesionId);
                if (folder == null) {
                        LOG.error(createRecordNotFoundErrorMessage(id));
                } else {
                        folder.revokeLock();
                }
        } catch (RPCException e) {
                LOG.error("",e);
                throw e;
        } catch (RuntimeException e) {
                LOG.error("", e);
                ExceptionHandler.throwRPCException(session, e);
        }
    }

    private String createRecordNotFoundErrorMessage(String id)
    {
        return "Folder with id '" + id + "' not found!";
    }

    @Override
    public RecordState tryLock(String id, String tabSessionId, boolean showFolderLocked, String sessionId) throws RPCException
    {
        WebSession session = getWebSession(sessionId);

        RecordState recordState = new RecordState();
        try
        {
            IFolder folder = getIFolder(session, id, tabSessionId);
            if (folder == null) {
                    LOG.error(createRecordNotFoundErrorMessage(id));
            } else {
                //check view instance rights
                BluelineHelper.checkInstanceRightsForViewing(session, id, folder);

                // With the lock right the folder is locked tentatively and the state is derived
                // from the returned lock info; without it only the current lock info is read.
                if(RecordsManagementServiceHelper.hasLockRight(folder, session)){
                    ILockInfo lockInfo = folder.tryLock();
                    recordState = getLockStateForClient(recordState, session, folder, lockInfo);
                } else {
                    recordState = getLockStateForClient(recordState, session, folder);
                }
                // Parallel mode is taken from CubeFolder.isParallelRecord for this folder and
                // session.
                recordState.setParallelMode(CubeFolder.isParallelRecord(folder, session));
            }
        } catch (RPCException e) {
            LOG.error("",e);
            throw e;
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return recordState;
    }
    
    @Override
    public RecordState getLockState(String recordId, String tabSessionId, boolean isSearchFolder, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        
        RecordState recordState = new RecordState();

        try {
            IFolder folder = getIFolder(session, recordId, tabSessionId);
            if(folder == null) {
                LOG.error(createRecordNotFoundErrorMessage(recordId));
            } else {
                    //check view instance rights
                    BluelineHelper.checkInstanceRightsForViewing(session, recordId, folder);

                    // Lock state is read without trying to lock.
                    recordState = getLockStateForClient(recordState, session, folder);
                    String docId = folder.getFilingView();
                    IArchiveFolderClass afc = session.getDMSSession().getDocumentServer().getArchiveFolderClass(docId, session.getDMSSession().getSession());
                    // Parallel mode is reported when the archive folder class has write access 1.
                    recordState.setParallelMode(afc.getWriteAccess()==1);
            }
        } catch (RPCException e) {
            LOG.error("",e);
            throw e;
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return recordState;
    }
    
    private RecordState getLockStateForClient(RecordState recordState, WebSession session, IFolder folder) throws FMException {
        ILockInfo lockInfo = folder.getLockInfo();
        // Reads the folder's current lock info and derives the client state from it.
        return getLockStateForClient(recordState, session, folder, lockInfo);
    }

    private RecordState getLockStateForClient(RecordState recordState, WebSession session, IFolder folder,
            ILockInfo lockInfo) throws FMException {
        LockState state = LockState.INVALID;
		FMLockState fmLockState = lockInfo.getLockState();
		// A lock by another session counts as the same user in another session only when the user
		// may lock, the lock owner ID equals the login user ID and the current role equals the
		// lock role (two null roles are equal); any other foreign lock is LOCKED_BY_OTHER_USER.
		if (fmLockState == FMLockState.LOCKBYOTHER) {

			String lockUser = lockInfo.getOwnerID();
			String lockRole = lockInfo.getOwnerRoleID();
			String currentRole = session.getDMSSession().getSession().getCurrentRole() != null
					? session.getDMSSession().getSession().getCurrentRole().getID() : null;
			
			if (lockUser != null && RecordsManagementServiceHelper.hasLockRight(folder, session) 
					&& lockUser.equals(session.getLoginReturnObject().getUserId()) && Objects.equals(currentRole, lockRole)) {
				state = LockState.LOCKED_BY_USER_IN_OTHER_SESSION;
			} else {
				state = LockState.LOCKED_BY_OTHER_USER;
			}

		} else if (lockInfo.isCreatedNow()) {// Can be locked set to true overrides
												// LOCKED_IN_SAME_SESSION and
												// CAN_BE_LOCKED
			state = LockState.CAN_BE_LOCKED;
		} else if (fmLockState == FMLockState.LOCKBYSELF) {
			state = LockState.LOCKED_IN_SAME_SESSION;
		} else if (fmLockState == FMLockState.NOLOCK) {
			// An unlocked folder can be locked only with the lock right; without it the state
			// stays INVALID.
			if (RecordsManagementServiceHelper.hasLockRight(folder, session)) {
				state = LockState.CAN_BE_LOCKED;
			}
		}
		recordState.setLockState(state);
		// Only the two states held by another user or session set the locked flag; for example,
		// LOCKED_IN_SAME_SESSION leaves it false.
		if (state != LockState.CAN_BE_LOCKED && state != LockState.INVALID
				&& state != LockState.LOCKED_IN_SAME_SESSION) {
			recordState.setLocked(true);
		}

        recordState.setDisplayName(folder.getDisplayName());
        return recordState;
    }
    
    @Override
    public PreShowScriptingObject onPreShowScripting(String id, String tabSessionId, boolean isRetentionQueryClass, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);

        PreShowScriptingObject pObject = new PreShowScriptingObject();

        try {
            IFolder folder = getIFolder(session, id, tabSessionId);

            //check view instance rights
            BluelineHelper.checkInstanceRightsForViewing(session, id, folder);

            if(folder == null) {
                LOG.error(createRecordNotFoundErrorMessage(id));
                return pObject;
            }
            String lockOwner = null;
            // set lockOwner only if the folder is locked by another user
            if(folder.getLockInfo().getLockState()==FMLockState.LOCKBYOTHER) {
                lockOwner = folder.getLockInfo().getUser();
            }
            
            String docId = folder.getFilingView();
            IArchiveFolderClass afc = null;
            if(docId!=null) {
                LOG.debug("looking for archiveFolderClass with id :" + docId);
                afc = session.getDMSSession().getDocumentServer().getArchiveFolderClass(docId, session.getDMSSession().getSession());
            }
            // Without a filing view, or when that class is unknown, the class with the fixed ID
            // "0000" is used for scripting lookup.
            if(afc==null) {
                afc = session.getDMSSession().getDocumentServer().getArchiveFolderClass("0000", session.getDMSSession().getSession());
            }

            pObject.setLockOwner(lockOwner);
            // The display name is computed from the document fetched with the tab session and
            // record ID.
            pObject.setDisplayName(DisplayNameHelper.getDisplayName(session, BluelineHelper.getDocument(session, tabSessionId, id)));
            pObject.setCanBeLocked(RecordsManagementServiceHelper.hasLockRight(folder, session));

            if (session.getGlobalScripting() != null) {
                // The global onOpenRecord scripting may stop opening or redirect to a URL; both
                // cases return the object at once with the scripting view set.
                IBasicAction scriptingAction = session.getGlobalScripting().onOpenRecord(folder);
                if (scriptingAction != null) {
                    pObject.setOnInitScriptingView(CubeHelper.getScriptingActionView(session, null, null,
                            scriptingAction, null));
                    if (ScriptingHelper.isStopFurtherAction(scriptingAction)) {
                        LOG.debug("GlobalScripting().onOpenRecord returned IStopfurtheraction");
                        return pObject;
                    }
                    if (ScriptingHelper.isURLAction(scriptingAction)) {
                        LOG.debug("GlobalScripting().onOpenRecord returned External URL Action");
                        return pObject;
                    }
                }
            }

            // A record scripting with an external configuration turns the open into an external
            // URL view and returns early.
            RecordScripting scripting = session.getScriptingConfig().findRecordScripting(session.getDoxisServer(), afc);
            if (scripting != null) {
                scripting.setFolder(folder);
                IExternalConfiguration bAction = scripting.getExternalConfiguration();
                if (bAction != null) {
                    pObject.setExternalUrlView(CubeHelper.getScriptingActionView(session, null, scripting, bAction, null));
                    return pObject;
                }
            }

        } catch (RPCException e) {
            LOG.error("",e);
			throw e;
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(session, e);
        }

        return pObject;
    }
    
    @Override
    public RecordNode regenerateNode(String sessionId, String tabSessionId, String nodeId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            CubeFolder folder = session.getFolder(tabSessionId);
            INodes folderNodes = folder.getNodes();
            INode newCubeNode = findNode(folderNodes, nodeId);
            // The node is rebuilt from the folder's current state; unknown node IDs are passed to
            // generateNode as null.
            return generateNode(session, folder, newCubeNode, tabSessionId);
        } catch (RuntimeException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public RecordView reloadFolder(RecordObject folder, String sessionId, String folderId) throws RPCException {
        // A null record ID means no node is opened in the reloaded tree.
        return reloadFolder(folder, null, sessionId, folderId);
    }
    
    @Override
    public RecordView reloadFolder(RecordObject folder, String recordId, String sessionId, String folderId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
                checkFolderConnection(session);
                IFolder iFolder = getIFolder(session, folder.getId(), folder.getParentTabSession());
                // The FMi folder is refreshed and the whole view is then rebuilt; the record ID is
                // used as the node to open.
                iFolder.refresh();
                return getFolderViewWithDisplay(folder, recordId, sessionId, folderId, folder.getParentTabSession());
        } catch (RPCException e) {
            LOG.error("",e);
            throw e;
        } catch (RuntimeException e) {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public void renameAttribute(String oldName, String newName, String listType, String recordId, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        CubeFolder folder = session.getFolder(recordId);

        try {
            // listType selects the list: "doclist", "urllist", "attlist" or "wilist"; any other
            // value renames nothing, while the commit still runs.
            if(listType.equals("doclist"))
                folder.getDocumentList().renameAttributeColumnName(oldName, newName);
            if(listType.equals("urllist"))
                folder.getLinkList().renameAttributeColumnName(oldName, newName);
            if(listType.equals("attlist"))
                folder.getAttributeList().renameAttributeColumnName(oldName, newName);
            if(listType.equals("wilist"))
                folder.getWorkFlowList().renameAttributeColumnName(oldName, newName);
            makeParallelModeCommit(folder, session);
        } catch (RuntimeException | EvitaWebException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
    }
    
    @Override
    public RecordNode renameNode(String newName, String folderNodeId, String nodeId, String sessionId, String recordId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            CubeFolder folder = session.getFolder(recordId);
            // A non-editable folder raises the parallel-mode error in parallel mode and returns
            // null otherwise.
            if(!folder.canEdit()) {
                if(folder.isParallelMode()) {
                    throwParallelModeException(session);
                }
                return null;
            }
            INodes folderNodes = folder.getNodes();	
            INode newCubeNode = CubeFolder.findNode(folderNodes, nodeId);
            // NODE_EDIT (4) is required; without it null is returned silently.
            if(!newCubeNode.checkRights(4L))
                    return null;
            newCubeNode.setName(newName);
            RecordNode cliNode = generateNode(session, folder, newCubeNode, recordId);
            makeParallelModeCommit(folder, session);
            return cliNode;
        } catch (RPCException e) {
            LOG.error("", e);
            throw e;
        } catch (RuntimeException e) {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public RecordView rollbackLockRecord(RecordObject uiFolder, String sessionId, String tabSessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        
        try {
                // get cube folder from session
                CubeFolder folder = session.getFolder(tabSessionId);
                
                // roll back changes
                folder.rollback();
                
                // set lock
                if(uiFolder.isShowFolderLocked())
                        folder.lock();
                else
                        folder.unlock();
                
                // clear cache 
                folder.clearAddedDocuments();
                // Both caches of added and deleted documents are emptied so the rolled-back state
                // starts clean.
                folder.clearDeletedDocuments();
                
                // An unsaved folder returns null instead of a view.
                if(folder.getID() == null) {
                    return null;
                }
                return createView(session, folder, sessionId, tabSessionId, uiFolder);
        } catch (RPCException e) {
                LOG.error("", e);
                throw e;
        } catch (RuntimeException | EvitaWebException e) {
                LOG.error("", e);
                ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public RecordNode saveDynamicDocumentList(DynamicNodeProperties dynamicNodeProperties, String recordId, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            CubeFolder folder = session.getFolder(recordId);
            if(folder == null)
                    return null;
            
            INodes folderNodes = folder.getNodes();
            INode dynamicNode = findNode(folderNodes, dynamicNodeProperties.getNodeId());
            if(dynamicNode == null)
                    return null;
            
            // set name to node
            INodeDefinition nodeDefinition = (INodeDefinition) dynamicNode;
            // Name, dates, hit limit and timeout from the client overwrite the node's ITA query
            // settings.
            nodeDefinition.setName(dynamicNodeProperties.getName());
            
            IItaQueryDefinition queryDefinition = (IItaQueryDefinition) nodeDefinition.getQueryDefinition();
            
            setDateOptionToNode(dynamicNodeProperties, queryDefinition);
            
            // set rows to node
            queryDefinition.setHitLimit(dynamicNodeProperties.getHitLimit());
            
            // set MAX_DURATION
            queryDefinition.setTimeout(dynamicNodeProperties.getMaxDuration());
            
            RecordNode newNode = generateNode(session, folder, dynamicNode, recordId);
            
            // On Sedna in parallel mode the commit may change the node's ID, which is copied into
            // the returned node.
            makeParallelModeCommitForAddNode(folder, session, newNode, dynamicNode);
            
            return newNode;
        } catch (RuntimeException e) {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }
    
    @Override
    public RecordNode saveDynamicWorkflowList(DynamicNodeProperties dynamicNodeProperties, String recordId, String sessionId) throws RPCException {
        WebSession session = getWebSession(sessionId);
        try {
            CubeFolder folder = session.getFolder(recordId);
            if(folder == null) {
                return null;
            }
            INodes folderNodes = folder.getNodes();
            INode dynamicNode = findNode(folderNodes, dynamicNodeProperties.getNodeId());
            if(dynamicNode == null) {
                return null;
            }

            // set name to node
            INodeDefinition nodeDefinition = (INodeDefinition) dynamicNode;
            // Name, dates and hit limit overwrite the WF query settings; there is no timeout for
            // workflow lists.
            nodeDefinition.setName(dynamicNodeProperties.getName());

            IWFQueryDefinition queryDefinition = (IWFQueryDefinition) nodeDefinition.getQueryDefinition();

            setDateOptionToNode(dynamicNodeProperties, queryDefinition);

            // set rows to node
            queryDefinition.setHitLimit(dynamicNodeProperties.getHitLimit());

            RecordNode newNode = generateNode(session, folder, dynamicNode, recordId);

            makeParallelModeCommitForAddNode(folder, session, newNode, dynamicNode);

            return newNode;
        } catch (RuntimeException e) {
            LOG.error("",e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

	@Override
	public void saveNodeRights(NodeSecurityObject nodeSecurityObject, String subSessionName, String tabSessionName) throws RPCException {
		WebSession webSession = getWebSession(subSessionName);

		try {
			CubeFolder folder = webSession.getFolder(tabSessionName);
			// Switching to default rights only sets the flag and, when the organization cache
			// knows the ID, the owner; the stored entries are not touched.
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
					// Regular aces become ALLOW and DENY entries, and delegate aces become
					// DELEGATE entries plus the DENY_SA_DELEGATE property.
					setSecurityEntries(sortAceByUser(acl.getAces(), sObject.getSecurityEntries()), sObject, webSession);
					setDelegateSecurityEntries(sortAceByUser(acl.getDelegateAces(), sObject.getSecurityEntries()), sObject, webSession);
					int result = 0;
					// The DENY_SA_CHANGEOWNER property is stored with its ordinal when owner
					// change is denied, and 0 otherwise.
					if (nodeSecurityObject.isOwnerChangeDeniedThroughSA()) {
						result = FMRightProperty.DENY_SA_CHANGEOWNER.ord();
					}
					sObject.getObjectRightProperties().setObjectRightProperty(FMRightProperty.DENY_SA_CHANGEOWNER, result);
					
				}
				else if("".equals(nodeSecurityObject.getNodeID())) {
					ISecurityObject sObject = folder.getDefaultNodeSecurityObject();
					sObject.setUseDefaultRights(false);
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
			// A folder locked by someone else raises the parallel-mode error before anything is
			// stored; it is typed UNKNOWN because the exception has no message.
			if (folder != null && folder.isLocked() && ! folder.isSelfLocked())
			{
				throwParallelModeException(webSession, new Exception());
			}
			if (folder == null) {
				return out;
			}			
			// The control values are copied into a Hashtable and stored in the record dialog.
			folder.getRecordDialog().store(new Hashtable<String, String>(recordSaveObject.getControls()));
			// scriptOnSubmit may stop the save; its action is returned with the view.
			IBasicAction action = folder.getRecordDialog().scriptOnSubmit();
			if (action != null) {
				out.setScriptAction(CubeHelper.getScriptingActionObject(webSession, recordSaveObject.getTabSessionName(), folder.getRecordScripting(), action));
				if (ScriptingHelper.isStopFurtherAction(action)) {
					return out;
				}
			}
			RibbonState updateRibbonState = out.getRibbonState();
			if (folder.getRecordDialog() != null && folder.getRecordScripting() != null) {
				updateRibbonState.setCustomGroups(EvitaWebObjects.getRibbonState(folder.getRecordScripting(), folder.getRecordScripting().getRibbon()));
			}
			
			// Validation failures surface as QueryValidationException and are mapped into the
			// view's errors by the catch below.
			folder.getRecordDialog().validate();
			// Attributes are saved only on non-Sedna servers, while descriptors are saved on all
			// servers.
			if (!webSession.getDMSSession().isSedna()) {
				folder.getRecordDialog().saveAttributes();
			}
			folder.getRecordDialog().saveDescriptors();
			String folderID = CubeFolder.getFolderID(folder.getID(), recordSaveObject.getTabSessionName());
			out.setRecordId(folderID);
			// A new, not yet archived record is recognized by "newFolder" in its combined ID.
			boolean containsNewFolder = (folderID.indexOf("newFolder") != -1);
			boolean newFolderCreated = false;
			boolean theFolderWasDirty = false;
			if (folder.isDirty()) {
				if (webSession.getDMSSession().isSedna()) {
					// On Sedna the temporary node IDs are collected before the commit so the
					// client can map them to the IDs assigned by the commit.
					HashMap<String, INode> tempNodesHolder = findTempNodes(folder.getNodes(), new HashMap<String, INode>());
					folder.commit();
					generateNodeIdChangeObjects(out.getNodeIdChangeObjects(), tempNodesHolder);
				}
				else {
					folder.commit();
				}
				// A new record is filed into the parent record node, the parent work item or the
				// parent task, whichever is given first in that order.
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
					List<IInformationObject> tasksToProcess = new LinkedList<IInformationObject>();
					tasksToProcess.add(folder.getFolder());
					out.setScriptAction(BpmHelperForCSB.addArchivedInformationObjectToTask(tasksToProcess, taskSessionObject, recordSaveObject.getParentArchiveTaskTabSession(), webSession));
				}

				theFolderWasDirty = true;

				//fire some actions for Record scripting

				RecordScripting recordScripting = folder.getRecordScripting();
				// An action from onRecordSaved replaces any earlier script action in the view.
				if (recordScripting != null) {
					IBasicAction action1 = recordScripting.onRecordSaved();
					if(null != action1) {
						out.setScriptAction(
								CubeHelper.getScriptingActionObject(webSession, recordSaveObject.getTabSessionName(), recordScripting, action1));
					}
				}

				if (containsNewFolder) {
					// The combined ID after archiving uses the ID the folder received from the
					// commit.
					String archivedFolderID = CubeFolder.getFolderID(folder.getID(), recordSaveObject.getTabSessionName());
					//add the new record to the MRU list of this user on the server
					FavoriteHelper.addDocument2MRUList(webSession, BluelineHelper.getDocument(webSession,  "", archivedFolderID));
					// A new record is unlocked after archiving.
					if (folder.isLocked()) {
						folder.unlock();
					}
					// The tab closes when the script action asks for closing or the user
					// preference says so; only the archived ID is returned then.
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
					// Otherwise the old registration is removed and a fresh, unsaved folder of the
					// same class takes its place in this tab.
					CubeFolder oldFolder = webSession.getRmSession().getOpenFolders().get(folderID);
					webSession.getRmSession().getOpenFolders().remove(folderID);
					IArchiveFolderClass archiveFolderClass = oldFolder.getArchiveFolderClass();			

					if (archiveFolderClass != null) {					
						//create new folder
						IFolder archiveFolder = webSession.getRmSession().getFolderConnection().createFolder();
						IFolderDefinition folderDefinition = null;						  

						if(archiveFolderClass.getFolderDefinitionID() != null) {
							folderDefinition = webSession.getRmSession().getFolderConnection().getFolderDefinitions().getItemByID(archiveFolderClass.getFolderDefinitionID());
						}	
						// The fresh folder gets the class's default database, its folder
						// definition if any, and the class as filing view.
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
						ScriptingActionObject scriptActionObject = out.getScriptAction();
						// The view is rebuilt for the fresh folder while keeping the archived ID
						// and the earlier script action.
						out = getRecordView(webSession, recordSaveObject.getTabSessionName(), recordSaveObject.getSubSessionName(), recordObject, folder);
						out.setRecordIdAfterArchive(archivedFolderID);
						out.setScriptAction(scriptActionObject);
						out.setRecordDisplay(getRecordDisplay(recordSaveObject.getTabSessionName(), recordSaveObject.getSubSessionName(), recordObject));
						if (out.getRecordDisplay().getAutoExpandLevel() > 0) {
							generateTreeNodes(out.getTreeContainer().getTreeNodes(), 0, out.getRecordDisplay().getAutoExpandLevel(), recordSaveObject.getSubSessionName(), recordSaveObject.getTabSessionName());
						}	
					}
					newFolderCreated = true;
				}
			}
			// On Sedna a changed security object is saved too and counts as a change.
			if (webSession.getDMSSession().isSedna() && recordSaveObject.getSecurityObject() != null
												&& recordSaveObject.getSecurityObject().isDirty()) {
				SecurityHelper.updateSecurityObject(recordSaveObject.getSecurityObject(), recordSaveObject.getTabSessionName() , webSession, 1);
				theFolderWasDirty = true;
			}
			
			// A notification subscription is saved only when the tab has a notification list.
			if (recordSaveObject.getNotificationSubscription() != null) {
				NotificationCachedList notificationList = webSession.getCache().getNotificationList(recordSaveObject.getTabSessionName());
				if (notificationList != null) {
					notificationList.saveNotification(recordSaveObject.getNotificationSubscription());
					theFolderWasDirty = true;
				}
			}
			// Any change, or a record that is not new, returns the view; controls are refreshed
			// unless a fresh folder view was already built. A new record with nothing saved falls
			// through to null.
			if (theFolderWasDirty || !containsNewFolder) {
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
			// Validation errors are returned in the view instead of raising an RPC error.
			LOG.error("", e);
			MaskValidator.mapValidationError(e, out.getErrors());
			return out;
		}		
		catch (RuntimeException | EvitaWebException | BpmLineException e) {
			LOG.error("", e);
			// Every other failure is reported as the parallel-mode error, typed by its message.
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
			// The result dialog ID starts from the folder presentation's document dialog and is
			// replaced by the node's own when set.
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
			
			final INode rootNode = findNode(folder.getNodes(), nodeId);
			if (rootNode == null) {
				LOG.error("Can't find node for ID[" + nodeId + "] on folder[" + folder.getID() + "]");				
				return null;
			}
			IPresentation nodePresentation = rootNode.getPresentation();
			if(nodePresentation != null && nodePresentation.getResultDlgDefinition(FMLinkType.DOCUMENT) != null) {
				strResultDlgUID = nodePresentation.getResultDlgDefinition(FMLinkType.DOCUMENT);
			}
			
			// The dialog is looked up even for an empty ID; a null result leaves the component
			// without a dialog wrapper.
			IResultDlg resultDlg = session.getDoxisServer().getDocumentServer().getResultDlg(strResultDlgUID, session.getDMSSession().getSession());
			QuickSearchResultComponent searchResultComponent;
			// Dynamic nodes, except those covering all referenced documents, run as dynamic-node
			// searches; other nodes let the root node prepare the query, optionally including
			// sub-nodes.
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
				// For node queries the result dialog comes from the node, not from the quick
				// search definition.
				searchResultComponent.disableResultDialogMappingByQuickSearchDefinition();
			}
			
			if (resultDlg != null) {
				searchResultComponent.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(session, resultDlg, searchTabName));				
			}
			// The cache's start time is reset so this search is measured from now.
			DocumentListSessionObject cache = (DocumentListSessionObject) session.getDMSSession().getSearchTabCacheObject(searchTabName);
			if (cache != null) {
				cache.setStartTime(System.currentTimeMillis());
			}
			// The request attribute "firstsearch" is set before the component initializes.
			getThreadLocalRequest().setAttribute("firstsearch", "true");
			searchResultComponent.setTabSessionName(searchTabName);
			searchResultComponent.setQuickSearchDefinitionId(quickSearchDefinitionId);			
			searchResultComponent.setQuickSearchShortcutDefinitionId(quickSearchShortcutDefinitionId);
			// Without incoming settings, the settings are derived with getSettingsView for this
			// node and quick search.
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
			// The passed ID is looked up as a shortcut definition; bit 8 decides the all-versions
			// option, as in getSettingsView.
			IQuickSearchShortcutDefinition shortcutDef = metaDataConnector.getQuickSearchShortcutDefinition(quickSearchDefinitionId);
			settingsView.setCanSearchAllVersions(securityManager.hasRight(session1, shortcutDef, 8L));

			// Partial matching selects search mode 2, otherwise mode 1.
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
	public RatingItem tempDeleteRating(String recordId, String ratingKey, String tabSessionName, String subSessionName)
	        throws RPCException {
	    WebSession webSession = getWebSession(subSessionName);
	    try {
	        CubeFolder folder = webSession.getFolder(tabSessionName);
	        // A closed folder, or one without an FMi folder, gives null.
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

	@Override
	public CommentItem tempSaveComment(String folderId, String sessionID, CommentItem newItem) throws RPCException {
		WebSession webSession = getWebSession(sessionID);
		try {
			// The folder is found by its folder ID rather than by tab key.
			CubeFolder cubeFolder = webSession.getFolderById(folderId);
			if (cubeFolder != null && cubeFolder.getFolder() != null) {
				return BluelineHelper.updateCommentItem(webSession, cubeFolder.getFolder().getCommentItems(), newItem);

			}
		} catch (RuntimeException | EvitaWebException ex) {
			LOG.error("Failure in tempSaveComment", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}
		return null;
	}

	@Override
	public RatingItem tempSaveRating(String recordId, String folderKey, String sessionId, RatingItem newItem) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {

			CubeFolder cubeFolder = webSession.getFolder(folderKey);
			// A missing folder throws the localized ERR_UNEXPECTED error directly.
			if (cubeFolder != null && cubeFolder.getFolder() != null) {

				return RatingsHelper.tempSaveRating(newItem, cubeFolder.getFolder(), webSession);

			} else {

				String errMsg = webSession.getLocalization().getLocaleString("ERR_UNEXPECTED");
				throw new RPCException(errMsg);

			}

		} catch (RuntimeException ex) {
			LOG.error("Exception in tempSaveRating", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return null;
	}

	@Override
	public UpdateAttributeObject updateAttribute(String cellId, String value, String folderKey, String sessionId) throws RPCException {
		WebSession oSession = getWebSession(sessionId);
		// The cell ID, folder key and session ID must be non-empty and the value non-null; an
		// empty string value is accepted. A failed check returns null untouched.
		if (checkUpdateAttribute(cellId, value, folderKey, sessionId)) {
			try {
				CubeFolder oFolder = oSession.getFolder(folderKey);
				if (oFolder == null)
					return null;
				// The attribute list applies the value to the cell and returns the update for the
				// client before the commit.
				UpdateAttributeObject oObject = oFolder.getAttributeList().updateItem(cellId, value);
				makeParallelModeCommit(oFolder, oSession);
				return oObject;
			} catch (RPCException ex) {
				LOG.error("", ex);
				throw ex;
			} catch (RuntimeException | EvitaWebException ex) {
				LOG.error("", ex);
				ExceptionHandler.throwRPCException(oSession, ex);
			}
		}
		return null;
	}

	@Override
	public CommentItem updateComment(String folderId, String sessionId, String itemID) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			CubeFolder cubeFolder = webSession.getFolderById(folderId);
			if (cubeFolder != null && cubeFolder.getFolder() != null) {
				return BluelineHelper.getUpdatedCommentItem(webSession, cubeFolder.getFolder().getCommentItems(), itemID);
			}
		} catch (RuntimeException ex) {
			LOG.error("Failure in updateComment", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}
		return null;
	}

	@Override
	public UpdateAttributeObject updateDocumentListAttribute(String cellId, String value, String folderKey, String sessionId) throws RPCException {
		WebSession oSession = getWebSession(sessionId);
		if (checkUpdateAttribute(cellId, value, folderKey, sessionId)) {
			try {
				CubeFolder oFolder = oSession.getFolder(folderKey);
				// A folder without a document list returns null.
				if (oFolder != null && oFolder.getDocumentList() != null) {
					UpdateAttributeObject oObject = oFolder.getDocumentList().updateItem(cellId, value);
					makeParallelModeCommit(oFolder, oSession);
					return oObject;
				}
			} catch (RPCException ex) {
				LOG.error("", ex);
				throw ex;
			} catch (RuntimeException | EvitaWebException ex) {
				LOG.error("", ex);
				ExceptionHandler.throwRPCException(oSession, ex);
			}
		}
		return null;
	}

	@Override
	public UpdateAttributeObject updateURLAttribute(String cellId, String value, String folderKey, String sessionId) throws RPCException {
		WebSession oSession = getWebSession(sessionId);
		if (checkUpdateAttribute(cellId, value, folderKey, sessionId)) {
			try {
				CubeFolder oFolder = oSession.getFolder(folderKey);
				if (oFolder == null)
					return null;
				// The link list may reject a malformed URL, which reaches the client as an RPC
				// error.
				UpdateAttributeObject oObject = oFolder.getLinkList().updateItem(cellId, value);
				makeParallelModeCommit(oFolder, oSession);
				return oObject;
			} catch (RPCException ex) {
				LOG.error("", ex);
				throw ex;
			} catch (RuntimeException | EvitaWebException | MalformedURLException ex) {
				LOG.error("", ex);
				ExceptionHandler.throwRPCException(oSession, ex);
			}
		}
		return null;
	}

	@Override
	public UpdateAttributeObject updateWorkFlowListAttribute(String cellId, String value, String folderKey, String sessionId) throws RPCException {
		WebSession oSession = getWebSession(sessionId);
		if (checkUpdateAttribute(cellId, value, folderKey, sessionId)) {
			try {
				CubeFolder oFolder = oSession.getFolder(folderKey);
				if (oFolder == null)
					return null;
				// The workflow list updates the cell, then the folder is committed in parallel
				// mode.
				UpdateAttributeObject oObject = oFolder.getWorkFlowList().updateItem(cellId, value);
				makeParallelModeCommit(oFolder, oSession);
				return oObject;
			} catch (RPCException ex) {
				LOG.error("", ex);
				throw ex;
			} catch (RuntimeException | EvitaWebException ex) {
				LOG.error("", ex);
				ExceptionHandler.throwRPCException(oSession, ex);
			}
		}
		return null;
	}

	private void cacheFoldersIDocument(WebSession webSession, CubeFolder cubeFolder, RecordObject recordObject) {
		IDocument document = null;
		// On non-Sedna servers a saved folder loads its document by ID; otherwise the FMi folder
		// itself is used when it is a document. In all other cases null is stored, replacing any
		// earlier document.
		if (cubeFolder.getID() != null && !"".equals(cubeFolder.getID()) && !webSession.getDMSSession().isSedna()) {
			document = BluelineHelper.getDocument(webSession, recordObject.getParentTabSession(), cubeFolder.getID());
		} else if (cubeFolder.getFolder() instanceof IDocument) {
			document = (IDocument) cubeFolder.getFolder();
		}
		cubeFolder.setDocument(document);
	}

	private boolean checkElementForRelationship(Relationship oNIC, IElement oElement) {
		boolean isElementOfRelationship = false;

		// An element matches when its ID or link equals the relationship ID ignoring case, or when
		// the unique keys of both documents agree.
		String s = oElement.getId();
		if (s != null && s.equalsIgnoreCase(oNIC.getId()))
			isElementOfRelationship = true;

		s = oElement.getLink();
		if (s != null && s.equalsIgnoreCase(oNIC.getId()))
			isElementOfRelationship = true;

		if (!isElementOfRelationship && checkIdByInformationObjectUniqueKey(oElement, oNIC))
			isElementOfRelationship = true;
		return isElementOfRelationship;
	}

	private boolean checkIdByInformationObjectUniqueKey(IElement element, Relationship oNIC) {
		// Unique keys are compared only when the item type and link type describe the same kind of
		// object: 2 with DOCUMENT, 3 with FOLDER or 30 with TASK.
		boolean hasSameDMsObject = (oNIC.getItemType() == 2 && FMLinkType.DOCUMENT.equals(element.getLinkType()))
				|| (oNIC.getItemType() == 3 && FMLinkType.FOLDER.equals(element.getLinkType())
						|| (oNIC.getItemType() == 30 && FMLinkType.TASK.equals(element.getLinkType())));

		if (hasSameDMsObject) {

			String elementLink = element.getLink();
			DocumentID elementDocumentID = new DocumentID(elementLink);
			DocumentID oNICDocumentID = new DocumentID(oNIC.getId());
			// Both IDs are parsed as DocumentIDs so that differently formed IDs of the same object
			// match.
			return elementDocumentID.getUniqueKey().equals(oNICDocumentID.getUniqueKey());
		}
		return false;
	}

	private boolean checkUpdateAttribute(String aTabID, String value, String id, String aTabSession) {
		boolean isOk = true;
		// Parameters are checked under their own names: aTabID holds the cell ID, id the folder
		// key and aTabSession the session ID.
		if (aTabSession == null || aTabSession.isEmpty())
			isOk = false;
		if (id == null || id.isEmpty())
			isOk = false;
		if (aTabID == null || aTabID.isEmpty())
			isOk = false;
		if (value == null)
			isOk = false;
		return isOk;
	}

	/** Create the right view mode */
	private RecordDisplay.ClientElementViewMode createClientElementViewMode(ElementViewMode defaultMode) {
		// An unlisted mode gives null.
		switch (defaultMode) {
			case VISIBLE:
				return RecordDisplay.ClientElementViewMode.VISIBLE;
			case VISIBLE_IF_PRESENT:
				return RecordDisplay.ClientElementViewMode.VISIBLE_IF_PRESENT;
			case HIDDEN:
				return RecordDisplay.ClientElementViewMode.HIDDEN;
			default:
				return null;
		}
	}

	private List<String> createOpenNodePath(List<TreeNode> treeNodes, String openNodeId, String aTabSession, String id) throws RPCException {
		List<String> openNodePath = null;
		// Returns null without an open node or tree nodes; otherwise the IDs from the open node up
		// to the root, child first, or an empty list when the node is unknown.
		if (openNodeId != null && treeNodes != null && !treeNodes.isEmpty()) {
			INodeGeneric selectedNode;
			WebSession webSession = getWebSession(aTabSession);
			CubeFolder cubeFolder = webSession.getFolder(id);
			openNodePath = new ArrayList<String>();

			// Walk from the opened node up to the root
			selectedNode = findNode(cubeFolder.getNodes(), openNodeId);

			// Order does not matter to generateTreeNodesLazy, which only tests membership and
			// removes IDs as it meets them.
			while (selectedNode != null) {
				openNodePath.add(selectedNode.getID());
				selectedNode = selectedNode.getParent();
			}
		}
		return openNodePath;
	}

	private RecordView createView(WebSession webSession, CubeFolder cubeFolder, String aTabID, String aTabSession, RecordObject recordObject)
			throws RPCException, EvitaWebException {

		// The session is checked before anything is built; a null record or folder gives an empty
		// view.
		WebSession.checkWebSessionValidity(webSession, false);
		RecordView view = new RecordView();
		if (recordObject == null || cubeFolder == null) {
			LOG.error("recordObject[" + recordObject + "] folder[" + cubeFolder + "]");
			return view;
		}
		String sessionFolderName = ViewHelper.getSessionFolderName(aTabID, "", CubeFolder.getFolderID(cubeFolder.getID(), aTabSession));

		// The CubeFolder is stored in the HTTP session under the name killSubSessionImpl later
		// removes.
		this.getThreadLocalRequest().getSession().setAttribute(sessionFolderName, cubeFolder);

		String filingViewDMID = cubeFolder.getFilingView();

		// The caption starts with the localized TXT_FOLDER text and, when the filing view
		// resolves, adds "/" and the class display string.
		String caption = webSession.getLocalization().getLocaleString("TXT_FOLDER");

		IArchiveFolderClass filingView = null;
		if (filingViewDMID != null) {
			filingView = webSession.getDMSSession().getDocumentServer().getArchiveFolderClass(filingViewDMID, webSession.getDMSSession().getSession());
			if (filingView != null) {
				caption += "/" + filingView.getDisplayString(webSession.getDMSSession().getSession());
			}
		}

		if (cubeFolder != null) {
			if (cubeFolder.getID() != null && !"".equals(cubeFolder.getID())) {
				IDocument document = cubeFolder.getDocument();
				if (document != null) {
					String dn = DisplayNameHelper.getDisplayName(webSession, document);
					String dt = DisplayNameHelper.getDisplayType(webSession, document);
					// With a display type the caption adds ": name-type", with only a name ":
					// name"; for example "Folder/Class: N-T".
					if (dt != null && dt.length() > 0) {
						caption += ": " + dn;
						if (dt != null && dt.length() > 0)
							caption += "-" + dt;
					} else if (dn != null && dn.length() > 0) {
						caption += ": " + dn;
					}
				}
			}
		}
		view.setCaption(caption);

		// The record dialog is initialized and registered before the scripting context is updated
		// and the default node is read.
		initializeDialogComponent(cubeFolder, aTabID, aTabSession, recordObject);
		updateScriptingContext(webSession, cubeFolder, recordObject);
		String openNodeId = recordObject.getOpenNodeId();
		// An open node from the client becomes the scripting's default node; the scripting's
		// default node is then copied back so scripting can change which node opens.
		if (openNodeId != null && !openNodeId.isEmpty() && cubeFolder.getRecordScripting() != null) {
			cubeFolder.getRecordScripting().setDefaultNodeId(openNodeId);
		}

		// Controls are generated in edit mode, unlike the view mode used after saving.
		view.setControlsTransferObject(getControlsTransferObject(cubeFolder, aTabID, aTabSession, false));

		if (cubeFolder.getRecordScripting() != null) {
			String openNode = cubeFolder.getRecordScripting().getDefaultNodeId();
			if (openNode != null) {
				recordObject.setOpenNodeId(openNode);
			}
		}

		if (filingView != null) {
			IFolderDisplay folderDisplay = cubeFolder.getFolderDisplay();
			if (folderDisplay == null) {
				// The folder display is looked up and cached when missing; it only decides whether
				// auto-numbering is shown.
				folderDisplay = BluelineHelper.findFolderDisplay(filingView, webSession, recordObject.isKeyChange());
				cubeFolder.setFolderDisplay(folderDisplay);
			}
			if (folderDisplay != null) {
				view.setAutoNumerate(folderDisplay.isAutoNumerate());
			}
		}

		// The view is frozen when the folder's mutability is 1.
		view.setFrozen(cubeFolder.getFolder().getMutability() == 1);
		// The tree is built with the open node's path pre-built.
		view.setTreeContainer(getTreeContainerForNode("", aTabID, aTabSession, recordObject.getOpenNodeId()));
		setRecordStateForRecordView(view, cubeFolder, webSession);
		view.setRecordId(CubeFolder.getFolderID(cubeFolder.getID(), aTabSession));
		view.setRecordObject(recordObject);
		if (cubeFolder.getPresentation() != null) {
			if (QuickSearchHelper.canUseQuickSearchDefinition(webSession, cubeFolder.getPresentation().getQuickSearchDefinitionID())) {
				view.setQuickSearchDefinitionId(cubeFolder.getPresentation().getQuickSearchDefinitionID());
			}
		}
		view.setParallelMode(cubeFolder.isParallelMode());
		// Saved records, whose IDs do not start with "new", get a security object that is saved
		// with the save button.
		if (view.getRecordId() != null && !view.getRecordId().startsWith("new") && !"".equals(view.getRecordId())) {
			SecurityObject securityObject = SecurityHelper.getSecurityObject(aTabSession, view.getRecordId(), 2,
					recordObject.isRetentionQueryClass(), cubeFolder.getDocument(), webSession);
			if (securityObject != null) {
				securityObject.setSaveWithSaveButton(true);
				view.setSecurityObject(securityObject);
			}
		}

		RibbonState ribbonState = view.getRibbonState();

		if (cubeFolder.getRecordDialog() != null && cubeFolder.getRecordScripting() != null) {
			ribbonState.setCustomGroups(EvitaWebObjects.getRibbonState(cubeFolder.getRecordScripting(), cubeFolder.getRecordScripting().getRibbon()));
		}
		// A dashboard is added only when the user prefers dashboards and the record is archived.
		maybeSetRecordDashboard(webSession, view, filingView, cubeFolder);

		return view;
	}

	private void maybeSetRecordDashboard(WebSession webSession, RecordView view, IArchiveFolderClass filingView, CubeFolder cubeFolder) {
		if (webSession.getUserPreferences().isUseDashboards() && cubeFolder.getFolder().isArchived()) {
			findRecordDashboard(webSession, filingView).ifPresent(view::setDashboardTransferObject);
		}
	}

	private Optional<DashboardTransferObject> findRecordDashboard(WebSession webSession, IArchiveFolderClass filingView) {
		// Uses the first public dashboard definition of the class on which the user has right 4,
		// parsed with a record context of the class ID; empty when none qualifies.
		return filingView.getDashboardDefinitionIDs().stream()
				.map(dashboardId -> webSession.getDoxisServer().getDocumentServer()
						.getPublicDashboardDefinition(webSession.getDMSSession().getSession(), dashboardId))
				.filter(dash -> DefinitionHelper.hasPermission(webSession, dash, 4L)).findFirst()
				.map(dashboardDefinition -> new GetDashboard(webSession, new DefinitionId(dashboardDefinition.getID()), DashboardType.PUBLIC)
						.parseDefinition(dashboardDefinition, new RecordDashboardContext(filingView.getID())));
	}

	private void setRecordStateForRecordView(RecordView view, CubeFolder cubeFolder, WebSession webSession) {
		RecordState recordState = new RecordState();
		// The lock state comes from getLockStateForClient, but the locked flag is then overwritten
		// with whether this folder is locked by itself.
		recordState = getLockStateForClient(recordState, webSession, cubeFolder.getFolder());
		recordState.setLocked(cubeFolder.isSelfLocked());
		recordState.setParallelMode(cubeFolder.isParallelMode());
		view.setRecordState(recordState);
	}

	private RecordNode generatePreDefinedRecordNodeWithScripting(String aTabID, String foundNodeName, WebSession webSession, CubeFolder cubeFolder)
			throws RPCException {
		RecordNode predefinedNode = null;
		// Generate predefined node
		if (foundNodeName != null && !"".equals(foundNodeName)) {

			INode node = findNode(cubeFolder.getNodes(), foundNodeName);
			predefinedNode = generatePreDefinedRecordNodeWithScripting(node, aTabID, webSession, cubeFolder);

		}
		return predefinedNode;
	}

	private RecordNode generatePreDefinedRecordNodeWithScripting(INode oNode, String aTabID, WebSession webSession, CubeFolder cubeFolder)
			throws RPCException {
		RecordNode recordNode = null;
		if (oNode != null) {
			// The node is generated and then its ancestor path is built up to the root; a null
			// node gives null.
			recordNode = generateNode(webSession, cubeFolder, oNode, aTabID);
			recordNode = generatePreDefinedRecordNode(webSession, oNode, cubeFolder, recordNode, aTabID);
		}
		return recordNode;
	}

	/**
	 * @param webSession
	 *            WebSession of the current TabSession
	 * @param cubeFolder
	 *            Selected CubeFolder
	 * @param iNodes
	 *            Child nodes to put into the container
	 * @param parentNodeId
	 *            ParentNodeId of the IParentNode
	 * @param oINode
	 *            Selected iNode
	 * @param aTabID
	 *            ID of the tab
	 * @param node
	 *            Node used instead of a generated one for the node with the same ID
	 * @return TreeContainer
	 * @throws RPCException
	 */
	private TreeContainer generateTreeContainer(WebSession webSession, CubeFolder cubeFolder, INodes iNodes, String parentNodeId, INode oINode, String aTabID,
			RecordNode node) throws RPCException {

		TreeContainer treeContainer = new TreeContainer();
		treeContainer.setParentId(parentNodeId);

		if (oINode != null) {
			// The parent tree node is only set when a parent INode is given.
			treeContainer.setParentTreeNode(generateNode(webSession, cubeFolder, oINode, aTabID));
		}
		TreeSet<INode> sorted = new TreeSet<>(RecordsManagementServiceHelper.getNodeComperator(webSession, cubeFolder, oINode));
		for (int i = 0; i < iNodes.getCount(); i++) {
			sorted.add(iNodes.getItem(i));
		}
		RecordNode scriptNode;
		for (INode iNode : sorted) {
			// The pre-built node replaces the generated one with the same ID, so its already
			// filled children reach the client.
			if (node != null && iNode.getID().equals(node.getNodeId())) {
				treeContainer.getTreeNodes().add(node);
			} else {
				scriptNode = generateNode(webSession, cubeFolder, iNode, aTabID);
				// Hidden nodes, for which generateNode returns null, are left out.
				if (scriptNode != null) {
					treeContainer.getTreeNodes().add(scriptNode);
				}
			}
		}
		return treeContainer;
	}

	/**
	 * @param cubeNodes
	 *            List of TreeNodes
	 * @param depth
	 *            Current Depth of method
	 * @param maxDepth
	 *            maximal Depth of method
	 * @param aTabSession
	 *            SessionID
	 * @param id
	 *            ID
	 * @throws RPCException
	 */
	private void generateTreeNodes(List<TreeNode> cubeNodes, String openNodeId, int depth, int maxDepth, String aTabSession, String id) throws RPCException {
		List<String> openNodePath = null;
		// The open path is only computed when an open node is given.
		if (openNodeId != null) {
			openNodePath = createOpenNodePath(cubeNodes, openNodeId, aTabSession, id);
		}
		generateTreeNodesLazy(cubeNodes, openNodeId, openNodePath, depth, maxDepth, aTabSession, id);
	}

	/**
	 * @param cubeNodes
	 *            List of TreeNodes
	 * @param openNodePath
	 *            List with all NodeIDs, that have to be opened
	 * @param depth
	 *            Current Depth of method
	 * @param maxDepth
	 *            maximal Depth of method
	 * @param aTabSession
	 *            SessionID
	 * @param id
	 *            ID
	 * @throws RPCException
	 */
	private void generateTreeNodesLazy(List<TreeNode> cubeNodes, String openNodeId, List<String> openNodePath, int depth, int maxDepth, String aTabSession,
			String id) throws RPCException {
		// Levels up to maxDepth are always expanded; deeper levels are expanded only along the
		// open path. At a level beyond maxDepth, the loop ends at the first sibling that is not on
		// the path.
		int currentDepth = depth + 1;
		if (openNodePath != null || currentDepth <= maxDepth) {
			TreeNode treeNode;
			String nodeId;
			boolean opened = false;
			int indexOfNode;
			TreeContainer treeContainer;
			for (int i = 0; i < cubeNodes.size(); i++) {

				treeNode = cubeNodes.get(i);
				nodeId = treeNode.getNodeId();

				if (openNodePath != null) {
					indexOfNode = openNodePath.indexOf(nodeId);
					opened = indexOfNode != -1;
					if (!(currentDepth <= maxDepth || opened)) {
						return;
					}
					if (opened) {
						// Each path ID is consumed once; when the last is consumed the path
						// becomes null and only the depth limit remains.
						openNodePath.remove(indexOfNode);
						if (openNodePath.isEmpty()) {
							openNodePath = null;
						}
					}
				}

				if (treeNode.hasChild()) {
					// Children are fetched with this node as tree ID and the open node as
					// pre-built path.
					treeContainer = getTreeContainerForNode(nodeId, aTabSession, id, openNodeId);

					if (treeNode.getChildNodes() == null || treeNode.getChildNodes().isEmpty()) {
						treeNode.getChildNodes().addAll(treeContainer.getTreeNodes());
					}

					generateTreeNodesLazy(treeNode.getChildNodes(), openNodeId, openNodePath, currentDepth, maxDepth, aTabSession, id);
				}
			}
		}
	}

	/**
	 * Gets the Evita web controls.
	 *
	 * @param cubeFolder
	 *            the cube folder
	 * @param aTabSession
	 *            the a tab session
	 * @param aTabID
	 *            the a tab id
	 * @return the evita web controls
	 * @throws RPCException
	 *             the RPC exception
	 */
	private ControlsTransferObject getControlsTransferObject(CubeFolder cubeFolder, String aTabSession, String aTabID, boolean isView) throws RPCException {
		WebSession webSession = getWebSession(aTabSession);
		try {

			// Scripting's onInit runs on the record dialog before the controls are generated.
			if (cubeFolder.getRecordScripting() != null) {
				cubeFolder.getRecordDialog().scriptOnInit();
			}

			return CubeControlGenerator.createCubeControlsFromevITAWebControls(aTabID, cubeFolder.getRecordDialog(), isView);
		} catch (RuntimeException | EvitaWebException ex) {
			LOG.error("", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}
		return null;
	}

	/**
	 * Gets the descriptor id control map.
	 *
	 * @param mask
	 *            the mask
	 * @return the descriptor id control map
	 */
	private Map<String, IControl> getDescriptorIdControlMap(Mask mask) {
		List<IControl> controls = mask.getFields();
		Map<String, IControl> ridIdControlMap = new HashMap<String, IControl>();

		IControl control;
		// A later control with the same descriptor ID replaces an earlier one in the map.
		for (int i = 0; i < controls.size(); i++) {
			control = controls.get(i);
			if (control.getDescriptorId() != null) {
				ridIdControlMap.put(control.getDescriptorId(), control);
			}
		}
		return ridIdControlMap;
	}

    private RecordView getFolderViewWithDisplay(RecordObject menuObject, String count, String subSession, String folderTabSession, String parId) throws RPCException
    {
        WebSession webSession = this.getWebSession(subSession);

        try
        {
            // The FMi folder is looked up with the parent ID; a missing folder gives null.
            checkFolderConnection(webSession);
            IFolder folder = getIFolder(webSession, menuObject.getId(), parId);
            if (folder != null)
            {
                RecordView recordView = this.getRecordView(folder, webSession, folderTabSession, subSession, menuObject);
                recordView.setRecordDisplay(this.getRecordDisplay(folderTabSession, subSession, menuObject));

                TreeContainer treeContainer = recordView.getTreeContainer();

                if (recordView.getRecordDisplay().getAutoExpandLevel() > 0)
                {
                    // count is passed on as the open node ID for the tree expansion.
                    this.generateTreeNodes(treeContainer.getTreeNodes(), count, 0, recordView.getRecordDisplay().getAutoExpandLevel(), subSession, folderTabSession);
                }

                LOG.debug(treeContainer);

                NotificationCachedList notificationCachedList = webSession.getCache().getNotificationList(folderTabSession);
                // An object-based notification list is refreshed so the new view sees current
                // notifications.
                if (notificationCachedList instanceof NotificationCachedListOfObject)
                {
                    NotificationCachedListOfObject notificationCachedListOfObject = (NotificationCachedListOfObject) notificationCachedList;
                    notificationCachedListOfObject.refreshList();
                }

                return recordView;
            }
            else
            {
                // if the folder is null return null
                return null;
            }
        }
        catch (RPCException e)
        {
            LOG.error("", e);
            throw e;
        }
        catch (RuntimeException e)
        {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(webSession, e);
            return null;
        }
    }

    /**
     * returns the MaskComponent from the Search depending on the searchType for the searchId
     *
     * @param searchId
     * @param libId
     * @param searchType
     * @param webSession
     * @return
     * @throws EvitaWebException
     */
    private Mask getMaskComponent(String searchId, String libId, String searchType, WebSession webSession) throws EvitaWebException
    {
        ScriptingConfig scriptingConfig = webSession.getScriptingConfig();

        CubeWFSearch wfSearch = new CubeWFSearch();
        wfSearch.setHttpRequest(this.getThreadLocalRequest());
        // The workflow search is initialized with type, ID and library ID.
        wfSearch.initialize(searchType, searchId, libId);

        CubeSearch cubeSearch = wfSearch.getSearch();

        if (scriptingConfig != null)
        {
            SearchScripting searchScripting = scriptingConfig.findSearchScripting(webSession.getDoxisServer(), cubeSearch);
            if (searchScripting != null)
            {
                cubeSearch.setScripting(searchScripting);

                try
                {
                    // A scripting error in onInit is logged and ignored; the search is returned
                    // anyway.
                    cubeSearch.scriptOnInit();
                }
                catch (EvitaWebException e)
                {
                    LOG.error("scripting error in wfsearch onInit", e);
                }
            }
        }

        return cubeSearch;
    }

    /**
     * Filter the dragIds, returns the filtered Vector so only none existing dragids in the node are returned
     *
     * @param node
     * @param dragIds
     * @return
     */
    private CrossVector<String> getNoneExistingDragIds(INode node, CrossVector<String> dragIds)
    {
        CrossVector<String> filteredIds = new CrossVector<String>();
        // The map serves as a set of link types; only DOCUMENT, FOLDER and TASK elements count as
        // already linked.
        Map<FMLinkType, String> linkTypes = new HashMap<FMLinkType, String>();
        linkTypes.put(FMLinkType.DOCUMENT, "");
        linkTypes.put(FMLinkType.FOLDER, "");
        linkTypes.put(FMLinkType.TASK, "");
        Set<String> nodeIds = new HashSet<String>();

        IElements elements = node.getElements();
        for (int i = 0; i < elements.getCount2(); i++)
        {
            IElement element = elements.getItem2(i);

            if (linkTypes.containsKey(element.getLinkType()))
            {
                String elementLink = element.getLink();
                DocumentID nodeDocId = new DocumentID(elementLink);
                String nodeID = nodeDocId.getUniqueKey();
                nodeIds.add(nodeID);
            }
        }

        // A dragged ID is kept when its unique key is not linked in the node; duplicate drag IDs
        // are all kept.
        for (String dragId : dragIds)
        {
            DocumentID docId = new DocumentID(dragId);
            String nodeID = docId.getUniqueKey();
            if (!nodeIds.contains(nodeID))
            {
                filteredIds.add(dragId);
            }
        }

        return filteredIds;
    }

    /**
     * Filters the dragged work item ids, so only work items whose process is not yet linked in the node are returned
     *
     * @param node
     * @param dragIds
     * @param webSession
     * @return
     * @throws BpmLineException
     */
    private CrossVector<String> getNoneExistingWiDragIds(INode node, CrossVector<String> dragIds, WebSession webSession) throws BpmLineException
    {
        CrossVector<String> noneExistingWorkflowCandidates = new CrossVector<String>();
        Map<FMLinkType, String> linkTypes = new HashMap<FMLinkType, String>();
        linkTypes.put(FMLinkType.PROCESS, "");
        Set<String> nodeIds = new HashSet<String>();

        IElements elements = node.getElements();
        for (int i = 0; i < elements.getCount2(); i++)
        {
            IElement element = elements.getItem2(i);

            if (linkTypes.containsKey(element.getLinkType()))
            {
                String elementLink = element.getLink();
                // Process elements are compared by their raw link.
                nodeIds.add(elementLink);
            }
        }

        IWFSession wfSession = webSession.getWorkflowSession().getWorkflowSession();
        for (String wfId : dragIds)
        {
            // A work item not found in the workflow session is logged and dropped.
            IWFWorkItem wi = wfSession.getWorkItem(wfId);
            if (wi == null)
            {
                LOG.error("can't find item for workflowId:" + wfId);
                continue;
            }

            // Work items without a process instance are dropped; the rest are kept unless their
            // process GUID is already linked.
            if (wi.getProcessInstance() != null)
            {
                String workflowCandidateNodeId = wi.getProcessInstance().getGUID();

                if (!nodeIds.contains(workflowCandidateNodeId))
                {
                    noneExistingWorkflowCandidates.add(wfId);
                }
            }
        }

        return noneExistingWorkflowCandidates;
    }

    /**
     * Returns a RecordView for the given folder and session id
     */
    private RecordView getRecordView(WebSession webSession, String tabSession, String subSession, RecordObject menuObject, CubeFolder folder) throws EvitaWebException, RPCException
    {
        // The document is cached first, since the MRU entry and later steps read it.
        this.cacheFoldersIDocument(webSession, folder, menuObject);

        if (folder.getFolder().isArchived())
        {
            // MRU list for archived documents
            FavoriteHelper.addDocument2MRUList(webSession, folder.getDocument());
        }

        boolean showLastEditor = false;

        // an archived folder may only be locked if the rights allow it and it isn't a retention folder
        boolean isNotFolderLockDenied = !folder.getFolder().isArchived() || (EvitaMenuitemRights.canFolderLockUnLock(webSession.getDoxisServer()) && !menuObject.isRetentionQueryClass());
        // Unarchived folders always pass both checks; archived folders need the menu rights and
        // must not be opened as retention query class.
        boolean isNotShowFolderLockDenied = !folder.getFolder().isArchived() || (EvitaMenuitemRights.canShowFolderLocked(webSession.getDoxisServer()) && !menuObject.isRetentionQueryClass());

        //lock/unlock by other session
        if (menuObject.isReleaseLockInOtherSession())
        {
            // A lock held by another session is revoked before any locking.
            folder.revokeLock();
        }

        // The folder is locked only when the client asks for it and both checks allow it.
        if (menuObject.isShowFolderLocked() && isNotFolderLockDenied && isNotShowFolderLockDenied)
        {
            folder.setShowFolderLocked(true);
            showLastEditor = true;

            folder.lock();
        }

        // set keychange mode
        folder.setKeychangeMode(menuObject.isKeyChange());

        Map<String, CubeFolder> openFolders = webSession.getRmSession().getOpenFolders();

        // An already open folder under the same key cannot be opened locked a second time;
        // otherwise both registrations are overwritten.
        if (openFolders.containsKey(CubeFolder.getFolderID(folder.getID(), tabSession)))
        {
            // the folder is already open
            if (showLastEditor)
            {
                // the folder can't be locked 2 times by the same user
                throw new EvitaWebException(webSession.getLocalization().getLocaleString("TXT_FOLDER_OPEN_ONES"));
            }
            else
            {
                // add or overwrite folder to the folderlist of the web session
                webSession.addFolder(tabSession, folder);

                // add or overwrite folder to the folderlist of the folder manager
                openFolders.put(CubeFolder.getFolderID(folder.getID(), tabSession), folder);
                return this.createView(webSession, folder, subSession, tabSession, menuObject);
            }
        }
        else
        {
            // add folder to the folderlist of the web session
            webSession.addFolder(tabSession, folder);

            // add folder to the folderlist of the folder manager
            openFolders.put(CubeFolder.getFolderID(folder.getID(), tabSession), folder);
            return this.createView(webSession, folder, subSession, tabSession, menuObject);
        }
    }

    /**
     * Returns the treecontainer for the given folder and session id
     */
    private TreeContainer getTreeContainer(String parId, String subSession, String tabSession, WebSession webSession, CubeFolder folder) throws RPCException
    {
        try
        {
            // The pre-built path is created first and then inserted into the container of parId.
            RecordNode executer = this.generatePreDefinedRecordNodeWithScripting(subSession, tabSession, webSession, folder);

            return this.getTreeContainerForPreDefinedRecordNode(parId, subSession, executer, webSession, folder);
        }
        catch (RPCException e)
        {
            LOG.error("", e);
            throw e;
        }
        catch (RuntimeException e)
        {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(webSession, e);
            return null;
        }
    }

    /**
     * Returns the treecontainer for the given folder and session id
     */
    private TreeContainer getTreeContainerForPreDefinedRecordNode(String parId, String subSession, RecordNode executer, WebSession webSession, CubeFolder folder) throws RPCException
    {
        if (folder != null)
        {
            // An empty parId gives the root container; otherwise the container holds the node's
            // children, and an unknown node or one without children gives null.
            if (parId == null || "".equals(parId))
            {
                // folder mode
                return this.generateTreeContainer(webSession, folder, folder.getNodes(), parId, null, subSession, executer);
            }
            else
            {
                INode node = findNode(folder.getNodes(), parId);
                if (node != null)
                {
                    if (node.getChildNodes() != null)
                    {
                        return this.generateTreeContainer(webSession, folder, (INodes) node.getChildNodes(), parId, node, subSession, executer);
                    }
                }
            }
        }

        return null;
    }

    /**
     * return a web session and if the session isn't valid an exception is thrown
     */
    private WebSession getWebSession(String subSession) throws RPCException
    {
        // Every RPC resolves its session from the thread-local request and has it checked before
        // use.
        WebSession webSession = WebSession.getWebSession(this.getThreadLocalRequest(), subSession);
        WebSession.checkWebSessionValidity(webSession, false);
        return webSession;
    }

    /**
     * Informs the folder about its definition
     */
    private void initFolder(IFolder folder, IFolderDefinitions definitions, String id)
    {
        if (definitions != null)
        {
            // An unknown definition ID leaves the folder uninitialized.
            IFolderDefinition folderDefinition = definitions.getItemByID(id);
            if (folderDefinition != null)
            {
                folder.init(folderDefinition);
            }
        }
    }

    /**
     * Initialize a recorddialog.
     */
    private void initializeDialogComponent(CubeFolder folder, String subSession, String count, RecordObject menuObject) throws RPCException
    {
        WebSession webSession = this.getWebSession(subSession);

        try
        {
            RecordDialogComponent recordDialogComponent = folder.getRecordDialog();

            // A custom dialog type from the record object is applied only when the dialog has none
            // yet.
            if (recordDialogComponent.getCustomDialogType() == null && menuObject != null)
            {
                recordDialogComponent.setCustomDialogType(menuObject.getCustomDialogType());
            }

            // The dialog is registered as the mask under the tab key count.
            webSession.addMask(count, recordDialogComponent);

            // set the folder to the recorddialogcomponent
            recordDialogComponent.setFolder(folder);

            // an existing folder passes its document to the recorddialogcomponent
            if (folder.getID() != null && !"".equals(folder.getID()))
            {
                // Only saved folders pass their document to the dialog.
                recordDialogComponent.setDocument(folder.getDocument());
            }

            // set the web session
            recordDialogComponent.setWebSession(webSession);
            recordDialogComponent.setHttpRequest(this.getThreadLocalRequest());

            // set the parameters
            recordDialogComponent.setSubSession(subSession);

            // initialize the dialog object
            recordDialogComponent.initialize();

            folder.setRecordDialog(recordDialogComponent);
        }
        catch (RuntimeException | EvitaWebException e)
        {
            LOG.error("", e);
            ExceptionHandler.throwRPCException(webSession, e);
        }
    }

    /**
     * Checks if the link type of a folder element refers to a document
     */
    private boolean isRelationshipDocument(FMLinkType linkType)
    {
        // Migration links count as document relationships along with documents, folders and tasks.
        boolean isMapping = FMLinkType.MIGRA_DOC.equals(linkType) || FMLinkType.MIGRA_REC.equals(linkType);
        boolean isMain = FMLinkType.DOCUMENT.equals(linkType) || FMLinkType.FOLDER.equals(linkType) || FMLinkType.TASK.equals(linkType);

        return isMapping || isMain;
    }

    /**
     * Commits the folder after adding a node in parallel mode on sedna and takes over the node id
     *
     * @param folder
     * @param webSession
     * @param treeNode
     * @param iNode
     * @throws RPCException
     */
    private void makeParallelModeCommitForAddNode(CubeFolder folder, WebSession webSession, RecordNode treeNode, INode iNode) throws RPCException
    {
        try
        {
            // Only Sedna folders in parallel mode are committed here, and the returned node takes
            // the new ID.
            if (webSession.getDMSSession().isSedna() && folder.isParallelMode())
            {
                folder.commit();

                // the node id may change by the commit, so it is taken over from the node
                treeNode.setNodeId(iNode.getID());
            }
        }
        catch (RuntimeException e)
        {
            LOG.error("", e);
            throwParallelModeException(webSession, e);
        }
    }

    /**
     * Converts an input string like IR_A=C_COST_ACCOUNTING to a query string like ##IR_A## LIKE 'C_COST_ACCOUNTING'<br>
     * using the controls of the search given by searchId, libId and searchType
     *
     * @param searchId
     * @param libId
     * @param searchType
     * @param replacementString
     * @param webSession
     * @return
     * @throws EvitaWebException
     */
    private String replaceDescriptorsInWFQuery(String searchId, String libId, String searchType, String replacementString, WebSession webSession) throws EvitaWebException
    {

        StringBuilder sb = new StringBuilder();

        // A null or empty condition string gives null, not SQL.
        if (replacementString == null || "".equals(replacementString))
        {
            // no conditions given
            return null;
        }

        // Conditions are separated by "&" and each is a descriptor ID and value joined by "=".
        String[] conditions = replacementString.split("&");

        if (conditions != null)
        {
            //create the Mask Component for the wfsearch
            Mask maskComponent = this.getMaskComponent(searchId, libId, searchType, webSession);

            if (maskComponent != null)
            {
                // get the descriptor id to control mapping
                Map<String, IControl> descrIdControlMapping = getDescriptorIdControlMap(maskComponent);

                //in conditions are now name value pairs eg. ddid=value
                for (int i = 0; i < conditions.length; i++)
                {
                    String condition = conditions[i];
                    if (condition != null)
                    {
                        // Only the text between the first and second "=" is used as value;
                        // conditions without "=" are skipped.
                        String[] mapper = condition.split("=");
                        if (mapper.length >= 2)
                        {

                            String ddid = mapper[0];
                            String value = mapper[1];
                            // Descriptors without a control in the search mask are skipped.
                            IControl control = descrIdControlMapping.get(ddid);
                            if (control != null)
                            {
                                if (sb.length() > 0)
                                {
                                    sb.append(" and ");
                                }
                                // Example: "IR_A=X&IR_B=Y'Z", with no operator on the first
                                // control and "=" on the second, gives "SELECT * WHERE ##IR_A##
                                // LIKE 'X' and ##IR_B## = 'Y''Z'".
                                sb.append("##" + ddid + "##");
                                if (control.getOperator() == null)
                                {
                                    sb.append(" LIKE ");
                                }
                                else
                                {
                                    sb.append(" " + control.getOperator() + " ");
                                }
                                //add the value, single quotes are escaped
                                sb.append("'" + value.replace("'", "''") + "'");
                            }
                        }
                    }

                }
            }
        }

        // When no condition matched, the result is "SELECT * WHERE " with nothing after it.
        return "SELECT * WHERE " + sb.toString();
    }

    /**
     * Sets the favorite date option to dynamic node properties
     * @param properties
     * @param searchQueryDefinition
     * @throws ParseException
     */
    private void setDateOptionToDynamicNodeProperties(DynamicNodeProperties properties, ISearchQueryDefinition searchQueryDefinition) throws ParseException
    {
        // Stored range dates have the form yyyyMMdd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        // A fixed range uses USE_RANGE; an empty start or end marks that bound open with today as
        // placeholder.
        if (searchQueryDefinition.getSearchRangeUnit() == FMSearchUnit.FIXEDRANGE)
        {
            properties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.USE_RANGE.getValue());
            if (searchQueryDefinition.getSearchRangeStart() == null || "".equals(searchQueryDefinition.getSearchRangeStart()))
            {
                properties.setStartDateOpen(true);
                properties.setFrom(new Date());
            }
            else
            {
                properties.setStartDateOpen(false);
                properties.setFrom(sdf.parse(searchQueryDefinition.getSearchRangeStart()));
            }

            if (searchQueryDefinition.getSearchRangeEnd() == null || "".equals(searchQueryDefinition.getSearchRangeEnd()))
            {
                properties.setEndDateOpen(true);
                properties.setTo(new Date());
            }
            else
            {
                properties.setEndDateOpen(false);
                properties.setTo(sdf.parse(searchQueryDefinition.getSearchRangeEnd()));
            }
        }
        else if (searchQueryDefinition.getSearchRangeUnit() == FMSearchUnit.DAY)
        {
            // A day range uses MOVE_TO_TODAYS_DATE; for example, a count of 7 sets From to seven
            // days before now and To to now.
            properties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue());
            long sKey = searchQueryDefinition.getSearchRangeCount();
            Calendar calendar = Calendar.getInstance();

            calendar.add(Calendar.DATE, (int) (-sKey));

            properties.setStartDateOpen(false);
            properties.setFrom(calendar.getTime());

            properties.setEndDateOpen(false);
            properties.setTo(new Date());
        }
        else if (searchQueryDefinition.getSearchRangeUnit() == FMSearchUnit.FIXEDSTART)
        {
            // A fixed start uses EXPAND_TO_TODAYS_DATE, running from the stored start, or today
            // when none, up to now.
            properties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.EXPAND_TO_TODAYS_DATE.getValue());
            if (searchQueryDefinition.getSearchRangeStart() == null)
            {
                properties.setStartDateOpen(true);
                properties.setFrom(new Date());
            }
            else
            {
                properties.setStartDateOpen(false);
                properties.setFrom(sdf.parse(searchQueryDefinition.getSearchRangeStart()));
            }

            properties.setEndDateOpen(false);
            properties.setTo(new Date());
        }
        else if (searchQueryDefinition.getSearchRangeUnit() == FMSearchUnit.YEAR)
        {
            // Year and month ranges also use MOVE_TO_TODAYS_DATE and count back whole years or
            // months; other units leave the properties unchanged.
            properties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue());
            long sKey = searchQueryDefinition.getSearchRangeCount();
            Calendar calendar = Calendar.getInstance();

            calendar.add(Calendar.YEAR, (int) (-sKey));

            properties.setStartDateOpen(false);
            properties.setFrom(calendar.getTime());

            properties.setEndDateOpen(false);
            properties.setTo(new Date());
        }
        else if (searchQueryDefinition.getSearchRangeUnit() == FMSearchUnit.MONTH)
        {
            properties.setDateRangeOption(IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue());
            long sKey = searchQueryDefinition.getSearchRangeCount();
            Calendar calendar = Calendar.getInstance();

            //set move back given months
            calendar.add(Calendar.MONTH, (int) (-sKey));

            properties.setStartDateOpen(false);
            properties.setFrom(calendar.getTime());

            properties.setEndDateOpen(false);
            properties.setTo(new Date());
        }
    }

    /**
     * Sets date option to node
     *
     * @param properties
     * @param searchQueryDefinition
     */
    private void setDateOptionToNode(DynamicNodeProperties properties, ISearchQueryDefinition searchQueryDefinition)
    {
        // USE_RANGE writes fixed start and end dates, with null for open bounds.
        if (properties.getDateRangeOption() == IResultListFavoriteSettings.EnumDateRange.USE_RANGE.getValue())
        {
            if (properties.isStartDateOpen())
            {
                searchQueryDefinition.setSearchRangeStartDate(null);
            }
            else
            {
                searchQueryDefinition.setSearchRangeStartDate(properties.getFrom());
            }
            if (properties.isEndDateOpen())
            {
                searchQueryDefinition.setSearchRangeEndDate(null);
            }
            else
            {
                searchQueryDefinition.setSearchRangeEndDate(properties.getTo());
            }

            searchQueryDefinition.setSearchRangeUnit(FMSearchUnit.FIXEDRANGE);
        }
        else if (properties.getDateRangeOption() == IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE.getValue())
        {
            // MOVE_TO_TODAYS_DATE is always stored as a day count between From and To, so a month
            // range read earlier is saved back in days.
            searchQueryDefinition.setSearchRangeUnit(FMSearchUnit.DAY);
            searchQueryDefinition.setSearchRangeCount(FavoriteSearchPreferences.getDays(properties.getFrom(), properties.getTo()));
            searchQueryDefinition.setSearchRangeStartDate(null);
            searchQueryDefinition.setSearchRangeEndDate(null);
        }
        else if (properties.getDateRangeOption() == IResultListFavoriteSettings.EnumDateRange.EXPAND_TO_TODAYS_DATE.getValue())
        {
            // EXPAND_TO_TODAYS_DATE stores only the start date; other options leave the query
            // unchanged.
            searchQueryDefinition.setSearchRangeUnit(FMSearchUnit.FIXEDSTART);
            searchQueryDefinition.setSearchRangeStartDate(properties.getFrom());
            searchQueryDefinition.setSearchRangeEndDate(null);
        }
    }

    /**
     * reads the favorite and sets the favorite settings to the query definition
     *
     * @param webSession
     * @param iItaQueryDefinition
     * @param properties
     * @param iNode
     * @throws EvitaWebException
     */
    private void setFavoriteQueryDefinition(WebSession webSession, IItaQueryDefinition iItaQueryDefinition, DynamicNodeProperties properties, INode iNode) throws EvitaWebException
    {
        Favorite favorite = FavoriteHelper.fetchFavorite(webSession, properties.getListTabSession());
        // Without a favorite or its result list settings the query is left as it is.
        if (favorite != null && favorite.getResultListSettings() != null)
        {
            iItaQueryDefinition.setDatabases(favorite.getResultListSettings().getDatabaseIds());
            IResultDlg iResultDlg = BluelineHelper.getResultDialogFromSearchDialogId(favorite.getResultListSettings().getSearchDlgId(), webSession);
            if (iResultDlg != null)
            {
                iNode.getPresentation().setResultDlgDefinition(FMLinkType.DOCUMENT, iResultDlg.getID());
            }
            // Hit limit and timeout are taken from the favorite only when not above 0.
            if (iItaQueryDefinition.getHitLimit() <= 0)
            {
                iItaQueryDefinition.setHitLimit(favorite.getResultListSettings().getHitLimit());
            }
            if (iItaQueryDefinition.getTimeout() <= 0)
            {
                iItaQueryDefinition.setTimeout(favorite.getResultListSettings().getMaxSec());
            }

            // The favorite's action text becomes the condition of "SELECT * WHERE".
            iItaQueryDefinition.setSQLStatement("SELECT * WHERE " + favorite.getAction());
        }
    }

    /**
     * method to set the selected relationship to a given node
     *
     * @param node - the node to search in
     * @param selectedNodeId - id of the selected node
     * @param preSelectedRelationships - a {@link List} of {@link Relationship}s which should be added to the node
     * @return false if the selected node was found
     */
    private boolean setPreSelectedRelationship(RecordNode node, String selectedNodeId, List<Relationship> preSelectedRelationships)
    {
        if (node != null)
        {
            // The search stops at the first node with the ID, depth-first, and only RecordNode
            // children are searched.
            if (node.getNodeId().equals(selectedNodeId))
            {
                node.setPreSelectedRelationships(preSelectedRelationships);
                return false;
            }
            else if (node.getChildNodes() != null)
            {
                for (TreeNode tn : node.getChildNodes())
                {
                    if (tn instanceof RecordNode)
                    {
                        if (!setPreSelectedRelationship(((RecordNode) tn), selectedNodeId, preSelectedRelationships))
                        {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    private void setRelationshipTypes(List<Relationship> relationships, INode node)
    {
        for (Relationship rel : relationships)
        {
            // For each relationship, the first matching element of a known link type sets its
            // type; a matching element of another link type does not stop the scan.
            for (int i = 0; i < node.getElements().getCount2(); i++)
            {
                IElement element = node.getElements().getItem2(i);
                if (element != null && checkElementForRelationship(rel, element))
                {
                    FMLinkType linkType = element.getLinkType();
                    if (this.isRelationshipDocument(linkType))
                    {
                        // Document-like links give "3", processes "1", URLs "2" and attribute
                        // elements "4".
                        rel.setType("3");
                        break;
                    }
                    else if (FMLinkType.PROCESS.equals(linkType))
                    {
                        rel.setType("1");
                        break;
                    }
                    else if (FMLinkType.URL.equals(linkType))
                    {
                        rel.setType("2");
                        break;
                    }
                    else if (FMLinkType.NONE.equals(linkType))
                    {
                        rel.setType("4");
                        break;
                    }
                }
            }
        }
    }

	private void updateScriptingContext(final WebSession session, final CubeFolder folder, final RecordObject cro) throws EvitaWebException {
		// Without a source information object the scripting context stays unchanged.
		if (cro == null || cro.getSourceInformationObject() == null) {
			return;
		} else {
			final InformationObject informationObject = cro.getSourceInformationObject();
			final String folderId = informationObject.getId();
			final String folderName = informationObject.getSelectedNode();
			FilingEnvironmentScripting.FilingOperationType ft = FilingEnvironmentScripting.FilingOperationType.UNKNOWN;
			final FolderContext scriptingContext = folder.getScriptingContext();
			// Archive types 5, 11 and 13 also set an origin context; type 6 sets only the
			// operation type, and other types keep UNKNOWN.
			switch(cro.getArchiveType()) {
			case 5:
				ft = FilingEnvironmentScripting.FilingOperationType.RECORD_IN_RECORDNODE;
				scriptingContext.setOrigin(CreationContextFactory.createFolderContext(session, folderId, folderName));
				break;
			case 6:
				ft = FilingEnvironmentScripting.FilingOperationType.RECORD_IN_WORKITEM;
				break;
			case 11:
				final TaskContext taskContext = CreationContextFactory.createTaskContext(session, folderId);
				// The task context takes the task's own source context as origin when the task
				// session object has one.
				setSourceContextOrigin(folderId, taskContext, session);
				scriptingContext.setOrigin(taskContext);
				ft = FilingEnvironmentScripting.FilingOperationType.RECORD_IN_TASK;
				break;
			case 13:
				ft = FilingEnvironmentScripting.FilingOperationType.RECORD_ARCHIVE_FROM_DASHBOARD;
				scriptingContext.setOrigin(CreationContextFactory.createNavigationTileContext(session, informationObject.getNavigationTileInformation()));
				break;
			default:
				break;
			}
			scriptingContext.setSourceOperationType(ft);

			final RecordScripting rs = folder.getRecordScripting();
			// The record scripting, if any, receives the source information and the context.
			if (rs != null) {
				rs.setSourceInformation(folderId, folderName, informationObject.getType(), ft);
				rs.setSourceContext(scriptingContext);
			}
		}
	}

	private void setSourceContextOrigin(final String objectId, final TaskContext taskContext, final WebSession session) {
		final CubeTaskObject task = CubeTaskObject.getTaskSessionObject(session, objectId);
		// Nothing is set when the task is not cached or has no scripting context.
		if(task != null && task.getScriptingContext() != null) {
			taskContext.setOrigin(task.getScriptingContext().getSourceContext());
		}
	}

	@Override
	public AdditionalElements getFeedEntries(final String folderId, final String folderName, final String sessionId, final boolean isRecord) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		AdditionalElements additionalElements = new AdditionalElements();
		try {
			FolderFeedEntries feedFolder = null;
			final CubeFolder cubeFolder = session.getFolderById(folderId);
			// An open folder is read directly; otherwise a record is loaded, and in any other case
			// an empty result is returned.
			if (cubeFolder != null) {
				feedFolder = new FolderFeedEntries(cubeFolder, false, session);
			} else if (isRecord) {
				IFolder iFolder = getIFolder(session, folderId, folderName);
				feedFolder = new FolderFeedEntries(iFolder, false, session);
			}
			if (feedFolder != null) {
				additionalElements = feedFolder.initializeAdditionalElements();
			}
		} catch (RuntimeException | EvitaWebException | SQLException e) {
			LOG.error("Failure in getFeedEntries", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return additionalElements;
	}

	@Override
	public void saveUserFeedSettings(String folderId, AdditionalElements additionalElements, String sessionId, String folderName) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		try {
			IFolder iFolder;
			IFolderDisplay iFolderDisplay;
			IArchiveFolderClass iArchiveFolderClass;
			CubeFolder cubeFolder = session.getFolderById(folderId);
			// For an open folder the display and class come from the folder; otherwise they are
			// looked up from the loaded folder's class.
			if (cubeFolder != null) {
				iFolder = cubeFolder.getFolder();
				iFolderDisplay = cubeFolder.getFolderDisplay();
				iArchiveFolderClass = cubeFolder.getRecordDialog().getArchiveFolderClass(session.getDMSSession().getSession());
			} else {
				iFolder = getIFolder(session, folderId, folderName);
				iArchiveFolderClass = session.getDMSSession().getDocumentServer().getArchiveFolderClass(iFolder.getClassID(), session.getDMSSession().getSession());
				iFolderDisplay = BluelineHelper.findFolderDisplay(iArchiveFolderClass, session, false);
			}
			// The feed ID depends on the folder, its display and class, and whether the comments
			// tab is shown.
			final String feedId = FeedSettingMapper.getFeedIdForFolder(iFolder, iFolderDisplay, iArchiveFolderClass, additionalElements.isCommentsTab());

			session.getEvitaWebSession().getPreferencesDBManager().getSqlHelper()
					.insertOrUpdateUserFeedSetting(FeedSettingMapper.mapAdditionalElementSettingsToFeedSettingsObject(feedId, additionalElements, session));
		} catch (SQLException | RuntimeException | EvitaWebException e) {
			LOG.error("Failure in saveUserFeedSettings", e);
			ExceptionHandler.throwRPCException(session, e);
		}
	}

	@Override
	public Collection<DialogDigest> getAllDialogs(String doxisClassId, String sessionId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		try {
			// Each archive dialog of the class becomes a digest of ID, type and title, collected
			// into a set.
			return Arrays.stream(getArchiveFolderClass(doxisClassId, session).getArchiveDlgs())
					.map(iArchiveDlg -> new DialogDigest(iArchiveDlg.getID(), iArchiveDlg.getType(), iArchiveDlg.getTitle()))
					.collect(Collectors.toSet());
		} catch (RuntimeException e) {
			LOG.error("Failure in getAllDialogs", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return Collections.emptySet();
	}

	@Override
	public RecordDialogTransferObject getRecordDialog(String folderClassId, String dialogId, String folderId, String sessionId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		try {
			// An unknown dialog ID throws IllegalArgumentException, which is reported as an RPC
			// error.
			IArchiveFolderClass iafc = getArchiveFolderClass(folderClassId, session);
			IArchiveDlg dlg = findArchiveDialog(dialogId, iafc);
			CubeFolder folder = session.getFolder(folderId);
			// The component is registered under the folder ID and its controls are read-only.
			RecordDialogComponent dialogComponent = createRecordDialogComponentForDashlet(session, iafc, dlg, folder, folderId, sessionId);
			scriptOnInitForDialog(session, folder, dialogComponent);
			ControlsTransferObject guiObject = CubeControlGenerator.createCubeControlsFromevITAWebControls(folderId, dialogComponent, true);
			return new RecordDialogTransferObject(guiObject, dlg.getTitle());
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception in getRecordDialog", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return new RecordDialogTransferObject();
	}

	private void scriptOnInitForDialog(final WebSession session, final CubeFolder folder, final RecordDialogComponent dialogComponent) throws EvitaWebException {
		// onInit runs only when a record scripting matches the dialog component.
		if(session.getScriptingConfig() != null) {
			final RecordScripting scripting = session.getScriptingConfig().findRecordScripting(session.getDoxisServer(), dialogComponent);
			if(scripting != null) {
				scripting.setFolder(folder.getFolder());
				dialogComponent.scriptOnInit();
			}
		}
	}

	public static IArchiveFolderClass getArchiveFolderClass(String doxisClassId, final WebSession session) {
		return session.getDoxisServer().getDocumentServer()
				.getArchiveFolderClass(doxisClassId, session.getDMSSession().getSession());
	}

	public static IArchiveDlg findArchiveDialog(String dialogId, IArchiveFolderClass iafc) {
		// Dialogs are matched by ID with Objects.equals, so a null ID matches a dialog whose ID is
		// null.
		final Optional<IArchiveDlg> optIArchiveDlg = Arrays.stream(iafc.getArchiveDlgs())
				.filter(adlg -> Objects.equals(adlg.getID(), dialogId))
				.findFirst();
		if(!optIArchiveDlg.isPresent()) {
			throw new IllegalArgumentException(String.format("No dialog with id '%s' found in archivefolderClass %s", dialogId, iafc));
		}
		return optIArchiveDlg.get();
	}

	private RecordDialogComponent createRecordDialogComponentForDashlet(final WebSession session, IArchiveFolderClass iafc, IArchiveDlg dlg, CubeFolder folder, String folderId, String subSessionId) throws EvitaWebException {
		RecordDialogComponent dialogComponent = new RecordDialogComponent();
		// Order matters: the component is registered, given folder, document, session, request,
		// sub-session, class and dialog, then initialized, and only then made read-only.
		session.addMask(folderId, dialogComponent);
		dialogComponent.setFolder(folder);
		if (folder.hasDocument()) {
			dialogComponent.setDocument(folder.getDocument());
		}
		dialogComponent.setWebSession(session);
		dialogComponent.setHttpRequest(getThreadLocalRequest());
		dialogComponent.setSubSession(subSessionId);
		dialogComponent.setArchiveFolderClass(iafc);
		dialogComponent.setArchiveDlg(dlg);
		dialogComponent.initialize();
		dialogComponent.setAllControlsApplicationReadonly();
		return dialogComponent;
	}

	@Override
	public Set<RecordRegisterTransferObject> getGlobalRootRegisters(String folderId, String sessionId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		Set<RecordRegisterTransferObject> registers = new HashSet<>();
		try {
			final INodes nodes = session.getFolder(folderId).getNodes();
			for(int i = 0; i < nodes.getCount(); i++) {
				INode node = nodes.getItem(i);
				// Only global root nodes become registers; local nodes are skipped.
				if(!node.isLocal()) {
					registers.add(createRecordRegisterTransferObject(node));
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception in getGlobalRootRegisters", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return registers;
	}

	@Override
	public Set<RecordRegisterTransferObject> getGlobalChildRegisters(String folderId, List<String> path,
			String sessionId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		Set<RecordRegisterTransferObject> registers = new HashSet<>();
		try {
			INodes roots = session.getFolder(folderId).getNodes();
			// The path lists node IDs from the root; an empty path makes next throw
			// NoSuchElementException, which is reported as an RPC error.
			final INodes nodes = getNodes(roots, path.iterator());
			for(int i = 0; i < nodes.getCount(); i++) {
				INode node = nodes.getItem(i);
				if(!node.isLocal()) {
					registers.add(createRecordRegisterTransferObject(node));
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception in getGlobalChildRegisters", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return registers;
	}

	private static RecordRegisterTransferObject createRecordRegisterTransferObject(final INode iNode) {
		final RecordRegisterTransferObject register = new RecordRegisterTransferObject();
		register.setId(iNode.getID());
		register.setHasChildren(hasNodeDirectGlobalChildren(iNode));
		register.setName(iNode.getName());
		// Registers always use the global type codes, for example 6 for a STATIC node.
		register.setType(getDirectoryAndRecordBaseTreeNodeType(iNode, false));
		register.setIndex(iNode.getIndex());
		return register;
	}

	private static boolean hasNodeDirectGlobalChildren(final INode iNode) {
		// Only direct children are checked; a non-local child makes the node expandable.
		if(hasNodeNoChildren(iNode)) {
			return false;
		}
		final INodes childNodes = (INodes) iNode.getChildNodes();
		for(int i = 0; i < childNodes.getCount(); i ++) {
			final INode node = childNodes.getItem(i);
			if(!node.isLocal()) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasNodeNoChildren(final INode iNode) {
		final INodesGeneric childNodes = iNode.getChildNodes();
		// A null or empty child collection counts as no children.
		return childNodes == null || childNodes.getCount() == 0;
	}

	private INodes getNodes(final INodes nodes, final Iterator<String> nodeIds) {
		// Follows the IDs level by level; for example [A, B] gives the children of B under A.
		final INode node = nodes.getItemByID(nodeIds.next());
		final INodes childNodes = (INodes) node.getChildNodes();
		if(nodeIds.hasNext()) {
			return getNodes(childNodes, nodeIds);
		}
		return childNodes;
	}

	@Override
	public RecordRegisterTransferObject getRegister(String sessionId, String folderId, String registerId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		try {
			return getRegister(folderId, registerId, session);
		} catch (RuntimeException e) {
			LOG.error("Exception in getRegister", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return RecordRegisterTransferObject.UNKNOWN;
	}

	public static RecordRegisterTransferObject getRegister(final String folderId, final String registerId, final WebSession session) {
		final INodes nodes = session.getFolder(folderId).getNodes();
		final INode node = searchNode(nodes, registerId);
		return createRecordRegisterTransferObject(node);
	}

	private static INode searchNode(final INodes nodes, final String registerId) {
		// A direct match at this level is returned before any subtree is searched.
		final INode exactMatch = nodes.getItemByID(registerId);
		if(exactMatch != null) {
			return exactMatch;
		}
		for(int i = 0; i < nodes.getCount(); i++) {
			final INode node = nodes.getItem(i);
			final INodes childNodes = (INodes) node.getChildNodes();
			if(childNodes != null && childNodes.getCount() != 0) {
				// Each child collection that is not empty is searched in turn. When registerId
				// is not found in one branch, the search goes on with the sibling nodes after it.
				try {
					return searchNode(childNodes, registerId);
				} catch (IllegalArgumentException e) {
					// not in this branch
				}
			}
		}
		// The exception marks a branch without the register, and the caller catches it to go on
		// with the next sibling.
		throw new IllegalArgumentException(String.format("No register with id '%s' found", registerId));
	}

	@Override
	public List<String> getRegisterTreepath(String sessionId, String folderId, String registerId) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		try {
			final INodes nodes = session.getFolder(folderId).getNodes();
			final INode node = searchNode(nodes, registerId);
			final List<String> path = new ArrayList<>();
			// The path lists IDs from the root down to the register.
			return createTreepath(node, path);
		} catch (RuntimeException e) {
			LOG.error("Exception in getRegisterTreepath", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return Collections.emptyList();
	}

	@Override
	public String getCustomUiValue(final Collection<UiElement> uiElements, final String subSessionId, final String selectedNode,
			final String recordId) throws RPCException {
		final WebSession session = getWebSession(subSessionId);
		try {
			final IFolder iFolder = getIFolder(session, recordId, selectedNode);
			// The loaded folder is wrapped into a fresh CubeFolder and merged with an empty
			// initial value.
			return getCustomUiValueOpenRecord(uiElements, "", session, toCubeFolder(iFolder, session, selectedNode));
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception in getCustomUiValue", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return "";
	}

	@Override
	public String getCustomUiValueOpenRecord(final Collection<UiElement> uiElements, final String json, final String recordId,
			final String subSessionId) throws RPCException {
		final WebSession session = getWebSession(subSessionId);
		try {
			// The open folder's descriptor values are merged into the given JSON.
			return getCustomUiValueOpenRecord(uiElements, json, session, session.getFolder(recordId));
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception in getCustomUiValueOpenRecord", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return "";
	}

	private String getCustomUiValueOpenRecord(final Collection<UiElement> uiElements, final String initialValue, final WebSession session,
			final CubeFolder cFolder) throws EvitaWebException {
		// Values are collected per UI element and merged with the initial value by CustomUiHelper.
		return CustomUiHelper.merge(initialValue, createJsonValuesByUiElementId(uiElements, cFolder.getIValueDescriptorsAsMap(session.getDoxisServer())));
	}

	private Map<UiElement, Collection<Object>> createJsonValuesByUiElementId(final Collection<UiElement> uiElements, final Map<String, IValueDescriptor> valueDescriptorsByDescriptorId) {
		// Only UI elements whose descriptor exists are kept; equal UI elements in the input would
		// make toMap throw IllegalStateException.
		return uiElements
				.stream()
				.filter(uiElement -> valueDescriptorsByDescriptorId.containsKey(uiElement.getDescriptorId()))
				.collect(Collectors.toMap(
						Function.identity(),
						uiElement -> getValues(valueDescriptorsByDescriptorId.get(uiElement.getDescriptorId()))
						));
	}

	private Collection<Object> getValues(final IValueDescriptor iValueDescriptor) {
		final String[] stringValues = iValueDescriptor.getStringValues();
		// Descriptor types 1, 2, 3, 12 and 13 become longs, 5 floating-point numbers, 6 to 10
		// strings and 11 booleans; any other type throws.
		switch(iValueDescriptor.getDescriptorType()) {
		case 1 :
		case 2 :
		case 3 :
		case 12 :
		case 13 :
			return DescriptorValueJsonHelper.toLongs(stringValues);
		case 5 :
			return DescriptorValueJsonHelper.toFloatingPoints(stringValues);
		case 6 :
		case 7 :
		case 8 :
		case 9 :
		case 10 :
			return Arrays.asList(stringValues);
		case 11 :
			return DescriptorValueJsonHelper.toBooleans(stringValues);
		default:
			throw new IllegalArgumentException("unexpected descriptory of type " + iValueDescriptor.getDescriptorType());
		}
	}

	private List<String> createTreepath(final INode iNode, final List<String> path) {
		// A null node gives null.
		if(iNode == null) return null; // recursion anchor
		return addTreepath(iNode, path);
	}

	private List<String> addTreepath(final INode iNode, final List<String> path) {
		// IDs are added from leaf to root and reversed once at the root; for example C below B
		// below A gives [A, B, C].
		path.add(iNode.getID());
		if(iNode.getParent() != null) {
			return createTreepath((INode) iNode.getParent(), path);
		} else {
			Collections.reverse(path);
			return path;
		}
	}

	@Override
	public Map<String, String> getNodeIdsForFolders(String sessionId, String recordId, String selectedNode, String parentId, List<String> folderNames, boolean tagListItem) throws RPCException {
		final WebSession session = getWebSession(sessionId);
		final Map<String, String> folderValues = new HashMap<>();
		try {
			final CubeFolder folder = session.getFolder(recordId);
			if (folder != null) {
				final INodes nodes = folder.getNodes();
				// Names are matched against the children of the parent node.
				INode startNode = CubeFolder.findNode(nodes, parentId);
				final INodes childNodes = (INodes) startNode.getChildNodes();
				int nodesCount = childNodes.getCount();
				for (int i = 0; i < nodesCount; i++) {
					INode iNode = childNodes.getItem(i);
					String childName = iNode.getName();
					// Matched names are removed from the caller's list, so it ends up holding only
					// the names still missing.
					if (folderNames.contains(childName)) {
						folderNames.remove(childName);
						folderValues.put(childName, iNode.getID());
					}
				}

				// check translation
				if (!folderNames.isEmpty()) {
					for (int i = 0; i < nodesCount; i++) {
						INode iNode = childNodes.getItem(i);
						// A second pass matches the translated labels cached by generateNode.
						String childName = folder.getNodesWithTranslationMap().get(iNode.getID());
						if (folderNames.contains(childName)) {
							folderNames.remove(childName);
							folderValues.put(childName, iNode.getID());
						}
					}
				}

				if (!folderNames.isEmpty()) {
					// Missing folders require NODE_ADD (1) on the parent; a tag list item gets an
					// error with a label naming the first missing folder.
					if (!startNode.checkRights(1L)) {
						if (tagListItem) {
							throw new EvitaWebExceptionWithLabelMessage(session.getLocalization().getLocaleString("ERR_NORIGHTS_OP"),
									MessageFormat.format(session.getLocalization().getLocaleString("ERR_FOLDER_CANNOT_CREATE"), folderNames.get(0)));
						} else {
							throw new EvitaWebException(session.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
						}
					}
					for (String folderName : folderNames) {
						// Each missing folder is created as a static runtime folder through
						// addNodeImpl, including its scripting.
						addNodeImpl(folderName, parentId, StaticNodeType.FOLDER_STATIC_RUNTIME.getValue(), recordId, session, folder);
					}
					// Archived folders outside parallel mode are committed here while synchronized
					// on the folder.
					if (!folder.isParallelMode() && folder.getFolder().isArchived()) {
						synchronized(folder) {
							folder.commit();
						}
					}
					for (String folderName : folderNames) {
						// New IDs are read back by name; a folder the scripting renamed is not
						// found and is left out.
						INode newNode = childNodes.getItemByName(folderName);
						if(newNode != null){
							folderValues.put(folderName, newNode.getID());
						}
					}
				}// folders to add
			}// folder is present
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception in getNodeIdsForFolders", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return folderValues;
	}

	@Override
	public void handleFileSystemFolderDropStart(final String subSessionId, final String tabSessionName, final String folderId, final RecordNode recordNode, final FolderStructure structure) throws RPCException {
		final WebSession session = getWebSession(subSessionId);
		try {
			final CubeFolder folder = session.getFolder(tabSessionName);
			if (folder != null) {
				final INode startNode = CubeFolder.findNode(folder.getNodes(), recordNode.getNodeId());
				// The helper checks the dropped folder structure against the folder's limits and
				// raises an error when they are exceeded.
				RecordsManagementServiceHelper.checkFileSystemFolderDropLimitations(session, folder, recordNode, startNode, structure);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception in handleFolderDropStart", e);
			ExceptionHandler.throwRPCException(session, e);
		}
	}
}

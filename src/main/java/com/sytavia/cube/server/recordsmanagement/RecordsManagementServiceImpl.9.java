package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.metaDataComponents.ElementViewMode;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.dashboard.definition.RecordDashboardContext;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.recordsmanager.RecordDisplay;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordState;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.client.recordsmanager.UpdateAttributeObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.dashboard.command.DefinitionHelper;
import com.sytavia.cube.server.dashboard.command.GetDashboard;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchHelper;
import com.sytavia.cube.server.sedna.security.SecurityHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.recordmanager.ViewHelper;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodeGeneric;
import com.sytavia.foldermanager.INodes;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class RecordsManagementServiceImpl extends RemoteServiceServlet implements RecordsManagementService {

	private static final Logger LOG = Logger.getLogger(RecordsManagementServiceImpl.class);

	@Override
	public CommentItem tempSaveComment(String selectedTabID, String sessionID, CommentItem newItem) throws RPCException {
		WebSession webSession = getWebSession(sessionID);
		try {
			CubeFolder cubeFolder = webSession.getFolderById(selectedTabID);
			if (cubeFolder != null && cubeFolder.getFolder() != null) {
				return BluelineHelper.updateCommentItem(webSession, cubeFolder.getFolder().getCommentItems(), newItem);

			}
		} catch (RuntimeException | EvitaWebException ex) {
			LOG.error("Failure in tempSaveComment", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}
		// Null is returned when the tab has no folder, or when the exception handler returns
		// without throwing.
		return null;
	}

	@Override
	public RatingItem tempSaveRating(String oldTitle, String newTitle, String selectedTabID, RatingItem newItem) throws RPCException {
		WebSession webSession = getWebSession(selectedTabID);
		try {

			CubeFolder cubeFolder = webSession.getFolder(newTitle);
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
	public UpdateAttributeObject updateAttribute(String aTabID, String value, String id, String aTabSession) throws RPCException {
		WebSession oSession = getWebSession(aTabSession);
		if (checkUpdateAttribute(aTabID, value, id, aTabSession)) {
			try {
				CubeFolder oFolder = oSession.getFolder(id);
				if (oFolder == null)
					return null;
				UpdateAttributeObject oObject = oFolder.getAttributeList().updateItem(aTabID, value);
				// In parallel mode the change is committed right after each single attribute
				// update, before the result goes back to the client.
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
	public CommentItem updateComment(String selectedTabID, String aTabSession, String itemID) throws RPCException {
		WebSession webSession = getWebSession(aTabSession);
		try {
			CubeFolder cubeFolder = webSession.getFolderById(selectedTabID);
			if (cubeFolder != null && cubeFolder.getFolder() != null) {
				CommentItem item = BluelineHelper.getUpdatedCommentItem(webSession, cubeFolder.getFolder().getCommentItems(), itemID);
				return item;
			}
		} catch (RuntimeException ex) {
			LOG.error("Failure in updateComment", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}
		return null;
	}

	@Override
	public UpdateAttributeObject updateDocumentListAttribute(String aTabID, String value, String id, String aTabSession) throws RPCException {
		WebSession oSession = getWebSession(aTabSession);
		if (checkUpdateAttribute(aTabID, value, id, aTabSession)) {
			try {
				CubeFolder oFolder = oSession.getFolder(id);
				if (oFolder != null && oFolder.getDocumentList() != null) {
					UpdateAttributeObject oObject = oFolder.getDocumentList().updateItem(aTabID, value);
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
	public UpdateAttributeObject updateURLAttribute(String aTabID, String value, String id, String aTabSession) throws RPCException {
		WebSession oSession = getWebSession(aTabSession);
		if (checkUpdateAttribute(aTabID, value, id, aTabSession)) {
			try {
				CubeFolder oFolder = oSession.getFolder(id);
				if (oFolder == null)
					return null;
				UpdateAttributeObject oObject = oFolder.getLinkList().updateItem(aTabID, value);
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
	public UpdateAttributeObject updateWorkFlowListAttribute(String aTabID, String value, String id, String aTabSession) throws RPCException {
		WebSession oSession = getWebSession(aTabSession);
		if (checkUpdateAttribute(aTabID, value, id, aTabSession)) {
			try {
				CubeFolder oFolder = oSession.getFolder(id);
				if (oFolder == null)
					return null;
				UpdateAttributeObject oObject = oFolder.getWorkFlowList().updateItem(aTabID, value);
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
		// Outside Sedna the document is loaded again by the folder ID. Otherwise the folder object
		// is used only if it is itself an IDocument, and if neither applies, null is cached.
		if (cubeFolder.getID() != null && !"".equals(cubeFolder.getID()) && !webSession.getDMSSession().isSedna()) {
			document = BluelineHelper.getDocument(webSession, recordObject.getParentTabSession(), cubeFolder.getID());
		} else if (cubeFolder.getFolder() instanceof IDocument) {
			document = (IDocument) cubeFolder.getFolder();
		}
		cubeFolder.setDocument(document);
	}

	private boolean checkElementForRelationship(Relationship oNIC, IElement oElement) {
		boolean isElementOfRelationship = false;

		String s = oElement.getId();
		if (s != null && s.equalsIgnoreCase(oNIC.getId()))
			isElementOfRelationship = true;

		s = oElement.getLink();
		if (s != null && s.equalsIgnoreCase(oNIC.getId()))
			isElementOfRelationship = true;

		// The unique-key comparison is the slower fallback and runs only when neither the element
		// ID nor its link matched directly, ignoring case.
		if (!isElementOfRelationship && checkIdByInformationObjectUniqueKey(oElement, oNIC))
			isElementOfRelationship = true;
		return isElementOfRelationship;
	}

	private boolean checkIdByInformationObjectUniqueKey(IElement element, Relationship oNIC) {
		// Each item type code is only paired with its own link type (2 with DOCUMENT, 3 with
		// FOLDER, 30 with TASK); any other pairing never matches.
		boolean hasSameDMsObject = (oNIC.getItemType() == 2 && FMLinkType.DOCUMENT.equals(element.getLinkType()))
				|| (oNIC.getItemType() == 3 && FMLinkType.FOLDER.equals(element.getLinkType())
						|| (oNIC.getItemType() == 30 && FMLinkType.TASK.equals(element.getLinkType())));

		if (hasSameDMsObject) {

			String elementLink = element.getLink();
			DocumentID elementDocumentID = new DocumentID(elementLink);
			DocumentID oNICDocumentID = new DocumentID(oNIC.getId());
			// Two IDs count as the same object when the unique keys parsed from them are equal,
			// even if the raw ID strings differ.
			return elementDocumentID.getUniqueKey().equals(oNICDocumentID.getUniqueKey());
		}
		return false;
	}

	private boolean checkUpdateAttribute(String aTabID, String value, String id, String aTabSession) {
		boolean isOk = true;
		if (aTabSession == null || aTabSession.isEmpty())
			isOk = false;
		if (id == null || id.isEmpty())
			isOk = false;
		if (aTabID == null || aTabID.isEmpty())
			isOk = false;
		// An empty value is accepted so that an attribute can be cleared; only a null value is
		// rejected. The three IDs must be non-empty.
		if (value == null)
			isOk = false;
		return isOk;
	}

	/** Create the right view mode */
	private RecordDisplay.ClientElementViewMode createClientElementViewMode(ElementViewMode defaultMode) {
		switch (defaultMode) {
			case VISIBLE:
				return RecordDisplay.ClientElementViewMode.VISIBLE;
			case VISIBLE_IF_PRESENT:
				return RecordDisplay.ClientElementViewMode.VISIBLE_IF_PRESENT;
			case HIDDEN:
				return RecordDisplay.ClientElementViewMode.HIDDEN;
			// Modes other than these three map to null.
			default:
				return null;
		}
	}

	private List<String> createOpenNodePath(List<TreeNode> treeNodes, String openNodeId, String aTabSession, String id) throws RPCException {
		List<String> openNodePath = null;
		// The result stays null when there is no open node or no tree nodes, and callers read null
		// as "no path to expand".
		if (openNodeId != null && treeNodes != null && !treeNodes.isEmpty()) {
			INodeGeneric selectedNode;
			WebSession webSession = getWebSession(aTabSession);
			CubeFolder cubeFolder = webSession.getFolder(id);
			openNodePath = new ArrayList<String>();

			// Walk from the opened node up to the root
			selectedNode = findNode(cubeFolder.getNodes(), openNodeId);

			// The path is built from the opened node up to the root, so it runs child first. For
			// example, root R, then A, then the opened node B gives [B, A, R].
			while (selectedNode != null) {
				openNodePath.add(selectedNode.getID());
				selectedNode = selectedNode.getParent();
			}
		}
		return openNodePath;
	}

	private RecordView createView(WebSession webSession, CubeFolder cubeFolder, String aTabID, String aTabSession, RecordObject recordObject)
			throws RPCException, EvitaWebException {

		WebSession.checkWebSessionValidity(webSession, false);
		RecordView view = new RecordView();
		if (recordObject == null || cubeFolder == null) {
			LOG.error("recordObject[" + recordObject + "] folder[" + cubeFolder + "]");
			return view;
		}
		String sessionFolderName = ViewHelper.getSessionFolderName(aTabID, "", CubeFolder.getFolderID(cubeFolder.getID(), aTabSession));

		// The folder is stored in the HTTP session under a name built from tab, folder and tab
		// session, and this happens before the dialog and scripting are set up.
		this.getThreadLocalRequest().getSession().setAttribute(sessionFolderName, cubeFolder);

		String filingViewDMID = cubeFolder.getFilingView();

		String caption = webSession.getLocalization().getLocaleString("TXT_FOLDER");

		IArchiveFolderClass filingView = null;
		if (filingViewDMID != null) {
			filingView = webSession.getDMSSession().getDocumentServer().getArchiveFolderClass(filingViewDMID, webSession.getDMSSession().getSession());
			if (filingView != null) {
				// The caption is built up in steps. For example, "Folder" becomes
				// "Folder/ClassName", and then ": Name-Type" or just ": Name" is added when a
				// display type or display name exists.
				caption += "/" + filingView.getDisplayString(webSession.getDMSSession().getSession());
			}
		}

		if (cubeFolder != null) {
			if (cubeFolder.getID() != null && !"".equals(cubeFolder.getID())) {
				IDocument document = cubeFolder.getDocument();
				if (document != null) {
					String dn = DisplayNameHelper.getDisplayName(webSession, document);
					String dt = DisplayNameHelper.getDisplayType(webSession, document);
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

		initializeDialogComponent(cubeFolder, aTabID, aTabSession, recordObject);
		updateScriptingContext(webSession, cubeFolder, recordObject);
		String openNodeId = recordObject.getOpenNodeId();
		// The requested open node is given to scripting before the controls are built; scripting
		// may then change the default, which is copied back into recordObject below.
		if (openNodeId != null && !openNodeId.isEmpty() && cubeFolder.getRecordScripting() != null) {
			cubeFolder.getRecordScripting().setDefaultNodeId(openNodeId);
		}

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
				// The folder display is looked up only once per folder and then kept on the
				// CubeFolder for later views.
				folderDisplay = BluelineHelper.findFolderDisplay(filingView, webSession, recordObject.isKeyChange());
				cubeFolder.setFolderDisplay(folderDisplay);
			}
			if (folderDisplay != null) {
				view.setAutoNumerate(folderDisplay.isAutoNumerate());
			}
		}

		// A mutability of 1 marks the record as frozen in the view.
		view.setFrozen(cubeFolder.getFolder().getMutability() == 1);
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
		// Records whose ID starts with "new" are not yet stored, so no security object is fetched
		// for them.
		if (view.getRecordId() != null && !view.getRecordId().startsWith("new") && !"".equals(view.getRecordId())) {
			SecurityObject securityObject = SecurityHelper.getSecurityObject(aTabSession, view.getRecordId(), 2,
					recordObject.isRetentionQueryClass(), cubeFolder.getDocument(), webSession);
			if (securityObject != null) {
				// Security changes made in this view are saved with the save button rather than
				// applied at once.
				securityObject.setSaveWithSaveButton(true);
				view.setSecurityObject(securityObject);
			}
		}

		RibbonState ribbonState = view.getRibbonState();

		if (cubeFolder.getRecordDialog() != null && cubeFolder.getRecordScripting() != null) {
			ribbonState.setCustomGroups(EvitaWebObjects.getRibbonState(cubeFolder.getRecordScripting(), cubeFolder.getRecordScripting().getRibbon()));
		}
		maybeSetRecordDashboard(webSession, view, filingView, cubeFolder);

		return view;
	}

	private void maybeSetRecordDashboard(WebSession webSession, RecordView view, IArchiveFolderClass filingView, CubeFolder cubeFolder) {
		// A dashboard is attached only when the user has dashboards turned on and the folder is
		// archived.
		if (webSession.getUserPreferences().isUseDashboards() && cubeFolder.getFolder().isArchived()) {
			findRecordDashboard(webSession, filingView).ifPresent(view::setDashboardTransferObject);
		}
	}

	private Optional<DashboardTransferObject> findRecordDashboard(WebSession webSession, IArchiveFolderClass filingView) {
		// Definitions are checked in the order the filing view lists them, and the first one that
		// passes the permission check with flag 4L wins. If none pass, the Optional is empty and
		// no dashboard is set.
		return filingView.getDashboardDefinitionIDs().stream()
				.map(dashboardId -> webSession.getDoxisServer().getDocumentServer()
						.getPublicDashboardDefinition(webSession.getDMSSession().getSession(), dashboardId))
				.filter(dash -> DefinitionHelper.hasPermission(webSession, dash, 4L)).findFirst()
				.map(dashboardDefinition -> new GetDashboard(webSession, new DefinitionId(dashboardDefinition.getID()), DashboardType.PUBLIC)
						.parseDefinition(dashboardDefinition, new RecordDashboardContext(filingView.getID())));
	}

	private void setRecordStateForRecordView(RecordView view, CubeFolder cubeFolder, WebSession webSession) {
		RecordState recordState = new RecordState();
		recordState = getLockStateForClient(recordState, webSession, cubeFolder.getFolder());
		// The locked flag from the lock state is replaced by the folder's own self-lock flag.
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
			recordNode = generateNode(webSession, cubeFolder, oNode, aTabID);
			// The plain node is generated first and then passed in to be enriched as a predefined
			// node.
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
			treeContainer.setParentTreeNode(generateNode(webSession, cubeFolder, oINode, aTabID));
		}
		// The comparator decides order and also identity, so two nodes it ranks as equal collapse
		// into one entry and only the first one added is kept.
		TreeSet<INode> sorted = new TreeSet<>(RecordsManagementServiceHelper.getNodeComperator(webSession, cubeFolder, oINode));
		for (int i = 0; i < iNodes.getCount(); i++) {
			sorted.add(iNodes.getItem(i));
		}
		RecordNode scriptNode;
		for (INode iNode : sorted) {
			// The given node takes the place of the one that would be generated for the same ID,
			// so any predefined scripting state on it is kept.
			if (node != null && iNode.getID().equals(node.getNodeId())) {
				treeContainer.getTreeNodes().add(node);
			} else {
				scriptNode = generateNode(webSession, cubeFolder, iNode, aTabID);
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
					// Once the depth limit is passed, the first sibling that is not on the open
					// path ends the loop for every later sibling in this list, not just for
					// itself.
					if (!(currentDepth <= maxDepth || opened)) {
						return;
					}
					if (opened) {
						// Each path entry is used up once it is matched, so a node ID that shows
						// up again deeper in the tree is not opened a second time.
						openNodePath.remove(indexOfNode);
						if (openNodePath.isEmpty()) {
							// Setting the path to null once it is used up brings back the plain
							// depth limit at the check above.
							openNodePath = null;
						}
					}
				}

				if (treeNode.hasChild()) {
					treeContainer = getTreeContainerForNode(nodeId, aTabSession, id, openNodeId);

					// Children that are already loaded are kept; the container is fetched only to
					// fill a node whose child list is still empty.
					if (treeNode.getChildNodes() == null || treeNode.getChildNodes().isEmpty()) {
						treeNode.getChildNodes().addAll(treeContainer.getTreeNodes());
					}

					generateTreeNodesLazy(treeNode.getChildNodes(), openNodeId, openNodePath, depth, maxDepth, aTabSession, id);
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
		for (int i = 0; i < controls.size(); i++) {
			control = controls.get(i);
			// Controls without a descriptor ID are left out. When two controls share a descriptor
			// ID, the later one replaces the earlier one.
			if (control.getDescriptorId() != null) {
				ridIdControlMap.put(control.getDescriptorId(), control);
			}
		}
		return ridIdControlMap;
	}

}

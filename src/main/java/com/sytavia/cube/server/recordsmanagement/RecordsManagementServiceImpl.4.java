package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IActiveXWindowDefinition;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.recordsmanager.ActiveXObject;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordNodeWithScriptingActionView;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.client.recordsmanager.dialogs.AddNodeDialogView;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.feed.FolderFeedEntries;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.scripting.record.dialogs.AddRecordNodeDialogImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.metadata.StaticNodeType;
import com.sytavia.evITAWeb.api.record.IAddRecordNodeDialog;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderDefinition;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodes;
import com.sytavia.wfl.bpmline.BpmLineException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class RecordsManagementServiceImpl extends RemoteServiceServlet implements RecordsManagementService {
  @SuppressWarnings({ "unused", "hiding" })
  private static final Logger LOG = Logger.getLogger(RecordsManagementServiceImpl.class);

  @Override
  public AddNodeDialogView addNodeWithDialog(String treeNodeId, String neighbourElementId, String dialogId, String context) throws RPCException {
    WebSession session = getWebSession(dialogId);

    try {
      CubeFolder folder = session.getFolder(context);

      // A context with no open folder returns null instead of an error.
      if (folder == null) {
        return null;
      }

      RecordScripting scripting = folder.getRecordScripting();

      AddRecordNodeDialogImpl addNodeDialog = new AddRecordNodeDialogImpl(neighbourElementId);

      AddNodeDialogView addNodeView;
      if (scripting == null) {
        addNodeView = RecordsManagementServiceHelper.createAddNodeView(addNodeDialog);
      } else {
        // The node must be set on the scripting object before onNodeAdd is called, and it is reset
        // to null after the view is built, so later script calls do not see this neighbour.
        INode rootNode = CubeFolder.findNode(folder.getNodes(), neighbourElementId);
        scripting.setNode(rootNode);
        IBasicAction scriptingAction = scripting.onNodeAdd(addNodeDialog);
        addNodeView = RecordsManagementServiceHelper.createAddNodeView(addNodeDialog);
        addNodeView.setScriptingActionObject(CubeHelper.getScriptingActionObject(session, context, folder.getRecordScripting(), scriptingAction));
        scripting.setNode(null);
      }

      // A root neighbour forces the add to happen at the top level and disables the level
      // checkbox, so the user cannot choose a nested level there.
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
  public RecordNodeWithScriptingActionView addNode(String nodeName, String neighbourElementId, String treeNodeId, int typeAsInt, String dialogId, String context) throws RPCException {
    WebSession session = getWebSession(dialogId);

    try {
      CubeFolder folder = session.getFolder(context);

      if (folder == null) {
        return null;
      } else {
        return addNodeImpl(nodeName, treeNodeId, typeAsInt, context, session, folder);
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

  private RecordNodeWithScriptingActionView addNodeImpl(String nodeName, String neighbourElementId, int typeAsInt, String folderId, WebSession session, CubeFolder folder) throws EvitaWebException, RPCException {
    // When the script ticks "add at top level", treeNodeId becomes "root" while rootNode still
    // refers to the neighbour found here; the new node is then created below the root, not below
    // the neighbour.
    String treeNodeId = neighbourElementId;
    RecordNodeWithScriptingActionView gwtActionObject = new RecordNodeWithScriptingActionView();
    INode rootNode = CubeFolder.findNode(folder.getNodes(), neighbourElementId);
    RecordScripting scripting = folder.getRecordScripting();
    if (scripting != null) {
      IAddRecordNodeDialog addNodeDialog = new AddRecordNodeDialogImpl(neighbourElementId);
      addNodeDialog.setNodeName(nodeName);
      addNodeDialog.setNodeType(StaticNodeType.valueOf(typeAsInt));

      scripting.setNode(rootNode);
      IBasicAction scriptingAction = scripting.onNodeAdded(addNodeDialog);
      // The script may rename the node, retype it or move it to the top level, so the values it
      // leaves in the dialog replace the caller's name and type from here on.
      nodeName = addNodeDialog.getNodeName();

      StaticNodeType nodeType = addNodeDialog.getNodeType();

      // When the script clears the node type, FOLDER_ONLY is used, so typeAsInt always holds a
      // valid type before the node is created.
      if (nodeType == null) {
        nodeType = StaticNodeType.FOLDER_ONLY;
        LOG.debug("No node type specified. Using FOLDERS_ONLY.");
      }

      typeAsInt = nodeType.getValue();

      boolean isTopLevel = addNodeDialog.isAddAtTopLevel().isChecked();

      if (isTopLevel) {
        treeNodeId = "root";
      }

      gwtActionObject.setTargetId(treeNodeId);

      gwtActionObject.setScriptingActionObject(CubeHelper.getScriptingActionObject(session, folderId, folder.getRecordScripting(), scriptingAction));
      // The node is cleared before the early return below, so the scripting object never keeps the
      // neighbour node once this call ends.
      scripting.setNode(null);
      // A script action that asks to stop further action returns the view with only the target and
      // the script action set, and no node is created.
      if (scriptingAction != null && ScriptingHelper.isStopFurtherAction(scriptingAction)) {
        return gwtActionObject;
      }
    }

    // Create and add a new node below the target node.
    INodes parentNodes = RecordsManagementServiceHelper.getChildNodes(treeNodeId, folder);
    INode node = RecordsManagementServiceHelper.createAndAddNode(parentNodes, typeAsInt);

    // When no node could be created, only an error is logged, and the caller gets a view with a
    // target id but no record node.
    if (node == null) {
      LOG.error("Can't create new node on folder[" + folder.getID() + "]");
    } else {
      node.setName(nodeName);

      RecordNode recordNode = generateNode(session, folder, node, folderId);
      gwtActionObject.setRecordNode(recordNode);
      // This commit runs only after the node has been named and converted, so the committed state
      // already includes the new name.
      makeParallelModeCommitForAddNode(folder, session, recordNode, node);
    }

    return gwtActionObject;
  }

  @Override
  public RecordNode addProcess(String responseText, String treeNodeId, CrossVector<String> filePaths, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderId);

      // Outside the isSedna mode, the folder must be locked, otherwise null is returned and
      // nothing is added.
      if (!session.getDMSSession().isSedna() && !folder.isLocked()) {
        return null;
      }
      String[] pathes = filePaths.toArray(new String[filePaths.size()]);

      INode getProcessNode = CubeFolder.findNode(folder.getNodes(), treeNodeId);
      // Adding a process or a link needs right 8 on the target node, and deleting attributes,
      // processes or links needs right 16 on it; deleting a node needs right 2.
      if (!(getProcessNode.checkRights(8))) {
        throw new EvitaWebException(session.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
      }
      // The work flow list gets the current web session before each call, because the same list
      // object belongs to the folder and may be used by other sessions.
      folder.getWorkFlowList().setWebSession(session);
      folder.getWorkFlowList().addProcess(getProcessNode, folder, pathes);

      RecordNode returnWFNode = generateNode(session, folder, getProcessNode, folderId);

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
  public RecordNode addURL(String linkName, String treeNodeId, String targetId, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderId);

      // This uses the same lock rule as addProcess: outside isSedna, an unlocked folder returns
      // null without adding the link.
      if (!session.getDMSSession().isSedna() && !folder.isLocked()) {
        return null;
      }

      INode getLinkNode = CubeFolder.findNode(folder.getNodes(), treeNodeId);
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
      // The folder connection object is created before the null check on archiveFolderClass, so a
      // null class still triggers this call and then returns null.
      IFolder iFolder = session.getRmSession().getFolderConnection().createFolder();
      if (archiveFolderClass == null) {
        return null;
      }

      Map<String, CubeFolder> folderMap = session.getRmSession().getOpenFolders();

      // Any stale open folder stored under the same composite id is removed first, so the new
      // record is not shadowed by an old entry.
      String folderID = CubeFolder.getFolderID(iFolder.getID(), folderId);
      if (folderMap.containsKey(folderID)) {
        folderMap.remove(folderID);
      }
      // Initialize the folder with the folder definition, if any.
      IFolderDefinition definition = null;
      if (archiveFolderClass.getFolderDefinitionID() != null) {
        definition = session.getRmSession().getFolderConnection().getFolderDefinitions().getItemByID(archiveFolderClass.getFolderDefinitionID());
      }
      IArchiveFolderClass objectClassFromDb = session.getDMSSession().getDocumentServer().getArchiveFolderClass(archiveFolderClass.getId(), session.getDMSSession().getSession());
      // When the archive class is found in the database, it must name a default database; a
      // missing or blank one stops creation with a localized error before the folder is set up.
      if (objectClassFromDb != null) {
        String defaultDatabase = BluelineHelper.getDefaultDatabaseName(session, objectClassFromDb);
        if (defaultDatabase == null || "".equals(defaultDatabase.trim())) {
          throw new RPCException(EvitaWebHelper.getLocalizedText(session.getLocalization(), "ERR_FILING_NO_DATABASE_DEFINED"));
        }
        iFolder.setDatabase(defaultDatabase);
      }

      if (definition != null) {
        iFolder.init(definition);
      }

      iFolder.setFilingView(archiveFolderClass.getId());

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

      // Tree nodes are generated ahead of time only when the display sets an auto-expand level
      // above zero; level 0 leaves the tree to load on demand.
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
  public RecordNode deleteAttributes(String responseText, String treeNodeId, CrossVector<String> attributeRows, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderId);

      RecordNode deleteAttributeNode = null;
      // Folders that cannot be edited return null silently unless they are in parallel mode, in
      // which case the parallel-mode exception is raised instead.
      if (folder.canEdit()) {
        INode getAttributeNode = CubeFolder.findNode(folder.getNodes(), treeNodeId);

        // Missing right 16 returns null instead of a rights error, unlike addProcess and addURL,
        // which throw.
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
  public RecordNodeWithScriptingActionView deleteDocuments(String responseText, String treeNodeId, CrossVector<String> documentIds, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);

    try {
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
  public ScriptingActionObject tryDeleteNode(final String deleteNodeId, final String dialogId, final String context) throws RPCException {
    WebSession session = getWebSession(dialogId);
    CubeFolder folder;

    try {
      ScriptingActionObject scriptingObject = null;
      folder = session.getFolder(context);
      INode nodeToDelete = CubeFolder.findNode(folder.getNodes(), deleteNodeId);
      RecordScripting scripting = folder.getRecordScripting();

      // Without scripting, the node is deleted at once; with scripting, a non-null onNodeRemove
      // action cancels the direct delete and is sent back to the client.
      if (scripting == null) {
        return executeDeleteNode(nodeToDelete, folder, context, session);
      } else {
        scripting.setNode(nodeToDelete);
        IBasicAction basicAction = scripting.onNodeRemove(nodeToDelete);
        if (basicAction == null) {
          scriptingObject = executeDeleteNode(nodeToDelete, folder, context, session);
        } else {
          scriptingObject = CubeHelper.getScriptingActionObject(session, context, folder.getRecordScripting(), basicAction);
        }

        // The scripting node is reset on both paths so it never keeps the node that was to be
        // deleted.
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
  public ScriptingActionObject deleteNode(final String deleteNodeId, final String dialogId, final String context) throws RPCException {
    WebSession session = getWebSession(dialogId);
    CubeFolder folder;

    try {
      folder = session.getFolder(context);
      INode nodeToDelete = CubeFolder.findNode(folder.getNodes(), deleteNodeId);
      return executeDeleteNode(nodeToDelete, folder, context, session);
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
    if (folder.canEdit()) {
      ScriptingActionObject scriptingActionObject = null;

      if (nodeToDelete.checkRights(2)) {
        // Root-level nodes have no parent, so they are removed from the folder's top-level node
        // list; all other nodes are removed from their parent's child list.
        INode parent = (INode) nodeToDelete.getParent();
        INodes parentNodes = null;
        if (parent == null) {// if there is no parent, the node is one of the root nodes.
          parentNodes = folder.getNodes();
        } else {
          parentNodes = (INodes) parent.getChildNodes();
        }
        parentNodes.removeByID(nodeToDelete.getID());

        // onNodeRemoved runs after the removal, so the script sees the node already detached from
        // the tree.
        RecordScripting scripting = folder.getRecordScripting();
        if (scripting != null) {
          scripting.setNode(nodeToDelete);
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
  public RecordNode deleteProcess(String responseText, String treeNodeId, CrossVector<String> processIds, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderId);

      RecordNode deleteProcessNode = null;
      if (folder.canEdit()) {
        INode getDeleteNodesNode = CubeFolder.findNode(folder.getNodes(), treeNodeId);
        if (!(getDeleteNodesNode.checkRights(16))) {
          return null;
        }
        folder.getWorkFlowList().setWebSession(session);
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
  public RecordNode deleteURLs(String reponseText, String treeNodeId, CrossVector<String> urlIds, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    CubeFolder folder;

    try {
      folder = session.getFolder(folderId);

      RecordNode deleteUrlNode = null;
      if (folder.canEdit()) {
        INode getDeleteNodesNode = CubeFolder.findNode(folder.getNodes(), treeNodeId);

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

  /**
   * This walks upward from startNode and wraps it in each ancestor with its sorted siblings, until
   * a node with no parent is reached. For example, a start at depth 2 produces its parent's
   * record, then that record inside the grandparent's record, and the outermost record is
   * returned.
   */
  public RecordNode generatePreDefinedRecordNode(WebSession session, INode startNode, CubeFolder currentFolder, RecordNode startRecordNode, final String folderId) throws RPCException {
    INode rootNode = (INode) startNode.getParent();
    if (rootNode == null) {
      return startRecordNode;
    }
    // The TreeSet drops siblings that the comparator ranks as equal, so only one of them is kept.
    TreeSet<INode> sortedNodes = new TreeSet<INode>(RecordsManagementServiceHelper.getNodeComperator(session, currentFolder, rootNode));

    for (int n = 0; n < rootNode.getChildNodes().getCount(); n++) {
      sortedNodes.add(((INodes) rootNode.getChildNodes()).getItem(n));
    }

    Iterator<INode> nodesIterator = sortedNodes.iterator();
    List<RecordNode> sortedNodeList = new ArrayList<RecordNode>();
    while (nodesIterator.hasNext()) {
      INode currentNode = nodesIterator.next();
      // The start node keeps its already built record, so a subtree built deeper down is not
      // replaced by a fresh, unexpanded record.
      if (startNode.equals(currentNode)) {
        sortedNodeList.add(startRecordNode);
      } else {
        RecordNode currentRecordNode = generateNode(session, currentFolder, currentNode, folderId);
        // Siblings for which generateNode returns null are left out of the list.
        if (currentRecordNode != null) {
          sortedNodeList.add(currentRecordNode);
        }
      }
    }

    RecordNode rootRecordNode = generateNode(session, currentFolder, rootNode, folderId);
    // When the parent's record is null, the sorted siblings are dropped, and the recursion
    // continues with a null record.
    if (rootRecordNode != null) {
      rootRecordNode.setChildNodes(sortedNodeList);
    }

    return generatePreDefinedRecordNode(session, rootNode, currentFolder, rootRecordNode, folderId);
  }

  // Generates the tree nodes starting without a parent node.
  public void generateTreeNodes(List<TreeNode> treeNodes, int nodesToExpand, int nodesToGenerate, String sessionId, String context) throws RPCException {
    generateTreeNodes(treeNodes, null, nodesToExpand, nodesToGenerate, sessionId, context);
  }

  @Override
  public ActiveXObject getActiveXObject(String responseText, String treeNodeId, String sessionId, String folderId) throws RPCException {
    WebSession session = getWebSession(sessionId);
    ActiveXObject activeXObject = new ActiveXObject();

    try {
      CubeFolder folder = session.getFolder(folderId);

      if (folder != null) {
        RecordScripting scripting = folder.getRecordScripting();
        String title;

        if (scripting != null) {
          INode node = CubeFolder.findNode(folder.getNodes(), treeNodeId);
          scripting.setNode(node);
          // The ActiveX URL comes from the script, which needs the node set first; without
          // scripting, the returned object has neither a URL nor a title.
          activeXObject.setUrl(scripting.onActivexViewSelected());
          scripting.setNode(null);
          String activeXWindowDefinitionId = node.getActiveXWindowDefinitionID();
          IDocumentServer documentServer = session.getDMSSession().getDocumentServer();
          ISession dmsSession = session.getDMSSession().getSession();
          IActiveXWindowDefinition activeXWindowDefinition;

          activeXWindowDefinition = documentServer.getActiveXWindowDefinition(dmsSession, activeXWindowDefinitionId);

          // The title is set only when the definition has a non-empty title; otherwise the object
          // keeps its default title.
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
      // An open folder is used first; if there is none, the folder is loaded by id only for record
      // searches, and otherwise empty elements are returned.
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
    // Unlike getComments, this method has no try block, so any runtime failure reaches the RPC
    // layer without being logged here.
    IFolder iFolder = getIFolder(session, fileNo, folderId);
    elements.setFeedItemsList(createFeedEntriesForFolder(session, iFolder));
    elements.getPossibleFeedTypeFilter().add(FeedsPanel.FeedTypeFilter.COMMENT);
    return elements;
  }
}

package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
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
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.FilingClientObjectsHelper;
import com.sytavia.cube.server.common.ObjectClassRestrictionHelper;
import com.sytavia.cube.server.common.ObjectClassRestrictionObject;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.tree.INodeProperty;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.FMNodeType;
import com.sytavia.foldermanager.FMQueryType;
import com.sytavia.foldermanager.FMThresholdAction;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodeGeneric;
import com.sytavia.foldermanager.INodes;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class RecordsManagementServiceImpl extends RemoteServiceServlet implements RecordsManagementService
{
  private static final Logger LOG = Logger.getLogger(RecordsManagementServiceImpl.class);

  static LinkedHashMap<Long, String> permissionMap = new LinkedHashMap<Long, String>();

  private static boolean permissionMapNotInitialized = true;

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
        showNode = hasNonRemovedChildNode((INodes) node.getChildNodes()) || !cubeFolder.isEmpty(node);
      }

      RecordScripting recordScripting = cubeFolder.getRecordScripting();

      if (recordScripting != null)
      {
        // The scripting node is set only for the duration of the callback and reset to null
        // afterwards, so later callbacks never see a stale node.
        recordScripting.setNode(node);
        nodeProperties = recordScripting.onFetchNodeProperties(node);
        recordScripting.setNode(null);

        if (nodeProperties != null)
        {
          if (nodeProperties.isVisible() == false)
          {
            showNode = false;
          }

          if (StringHelper.isNotBlank(nodeProperties.getTranslatedDisplayString()))
          {
            // A non-blank translated display string is cached on the folder by node ID, so other
            // code can look up the translation without calling the script again.
            cubeFolder.getNodesWithTranslationMap().put(node.getID(),
               nodeProperties.getTranslatedDisplayString());
          }
        }
      }

      // Scripting can only hide a node, never reveal one: a visible property leaves showNode as
      // computed from rights and the removed state.
      if (showNode == false)
      {
        return null;
      }
      else
      {
        recordNode = new RecordNode();
      }

      setDefaultTab(nodeProperties, recordNode);
      setFileSystemDropMode(nodeProperties, recordNode);

      // Only a node that passes every visibility check gets a RecordNode; from here on every
      // property is filled for a node the client will show.
      recordNode.setEmpty(CubeFolder.isAllEmpty(node));
      recordNode.setRemoved(node.isRemoved());
      recordNode.setFolderId(CubeFolder.getFolderID(cubeFolder.getID(), tabSession));

      recordNode.setNodeId(node.getID());
      // A mutability value of 1 is reported to the client as a frozen node.
      recordNode.setFrozen(node.getMutability() == 1);
      fillQuickFilingData(cubeFolder, node, recordNode);

      setPossibleFilingClassesState(cubeFolder, node, recordNode);

      // The node type code computed here is reused below as the image ID, so changing the type
      // mapping also changes the icon.
      recordNode.setNodeType(getDirectoryAndRecordBaseTreeNodeType(node, node.isLocal()));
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
      // Drag targets are set only for ACTIVEX, STATIC and VIRTUAL nodes; other node types keep the
      // RecordNode default.
      recordNode.setHasDragOnEvent(true);

      // Sedna checks the move right (1024), otherwise the edit right (4)
      if (session.getDMSSession().isSedna())
      {
        recordNode.setCanBeMove(node.checkRights(1024L));
      }
      else
      {
        recordNode.setCanBeMove(node.checkRights(4L));
      }
      recordNode.setUseDefaultThreshold(node.getPresentation().isUseDefaultThreshold());

      // The result type lookup runs only on Sedna and only for DYNAMIC, VIRTUAL and STATIC nodes;
      // the start time is taken just before the call.
      if (session.getDMSSession().isSedna()
         && (node.getType() == FMNodeType.DYNAMIC || node.getType() == FMNodeType.VIRTUAL
            || node.getType() == FMNodeType.STATIC))
      {
        long startTime = System.currentTimeMillis();
        setResultType(session, recordNode, node,
           cubeFolder.getFolderHelper().getResultDlgId(recordNode.getNodeId()), startTime);
      }

      String quickSearchDefinitionID = node.getPresentation().getQuickSearchDefinitionID();
      // The quick search definition is passed to the client only when the session may use it, so
      // the client never receives a definition it cannot run.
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

      if (recordScripting != null)
      {
        String nodeID = "";
        if (node != null)
        {
          nodeID = node.getID();
        }

        // A translated string from onFetchNodeProperties wins; only when there is none is the tree
        // initialised and the name map asked, keyed by the node's raw name.
        if (nodeProperties != null && nodeProperties.getTranslatedDisplayString() != null)
        {
          displayString = nodeProperties.getTranslatedDisplayString();
        }
        else
        {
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

        // A script icon replaces the node's own icon only when it is non-empty, so an empty string
        // keeps the default.
        if (nodeProperties != null && nodeProperties.getIconID() != null
           && !nodeProperties.getIconID().isEmpty())
        {
          nodeIconId = nodeProperties.getIconID();
        }
      }

      recordNode.setNodeCustomIconId(nodeIconId);
      recordNode.setNodeText(displayString);
      recordNode.setGUIResourceId(node.getName());

      // hasChild starts false and becomes true only if the show-nodes right (256) is held and at
      // least one child passes the same visibility rules as the node itself. The loop stops at the
      // first visible child.
      recordNode.setHasChild(false);
      if (node.getChildNodes() != null && node.getChildNodes().getCount() > 0)
      {
        if (node.checkRights(256L))
        {
          for (int i = 0; i < node.getChildNodes().getCount(); i++)
          {
            INode childNode = ((INodes) node.getChildNodes()).getItem(i);
            // A child counts as visible when it has the show right and is either not removed or
            // still has a non-removed descendant.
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
              recordNode.setHasChild(true);
              break;
            }
          }
        }
      }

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
        int countAAttributes = node.getCountByLinkType(FMLinkType.NONE);
        recordNode.setAttributeListCount(countAAttributes);
        // regardless of attribute list, other element list nodes are added to
        // the tree

        if (cubeFolder.getFolderDisplay() != null)
        {
          if (node.isLocal())
          {
            switch (cubeFolder.getFolderDisplay().getShowNonLinksAttributesForLocalNodes())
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
        // Existing attributes always force the attribute list on, whatever the display setting
        // says.
        if (countAAttributes > 0)
        {
          recordNode.setAttributeList(true);
          countOfBaseList = countOfBaseList + countAAttributes;
        }
        // The document list is always enabled here and counts document, folder and task links
        // together. For example, 2 documents, 1 folder and 3 tasks give 6.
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
        // Work items are listed only when a workflow session exists, workflow is enabled and the
        // server responds; otherwise process links are left out of the element count.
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

        // The element count is the sum of attributes, documents, URLs and work items.
        recordNode.setElementCount(countOfBaseList);
      }

      recordNode.setTabSession(tabSession);
      FMThresholdAction elementThresholdAction;
      int elementThreshold;
      // With the default threshold flag set, the folder-wide threshold and action replace the
      // node's own values.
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

      // A threshold action not named here leaves the RecordNode default unchanged.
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

  /**
   * Sets which filing targets the client may offer. Without a target class restriction all three
   * kinds are allowed, and index-only stays false.
   */
  private static void setPossibleFilingClassesState(CubeFolder cubeFolder, INode node,
     RecordNode recordNode)
  {
    boolean isDocumentClassAvailable = false;
    boolean isRecordClassAvailable = false;
    boolean isProcessClassAvailable = false;
    boolean isDocumentClassIndexOnly = false;

    ObjectClassRestrictionObject allowedTargetClasses = new ObjectClassRestrictionObject();
    ObjectClassRestrictionHelper.fillAllowedTargetClassesForInformationObject(
       cubeFolder.getFolder(), node.getID(), allowedTargetClasses);

    if (allowedTargetClasses.isTargetClassRestricted() == true)
    {
      for (IObjectClassBase iObjectClassBase : allowedTargetClasses.getAllowedTargetClasses())
      {
        if (iObjectClassBase instanceof IArchiveClass)
        {
          IArchiveClass iArchiveClass = (IArchiveClass) iObjectClassBase;
          // Each archive class overwrites the index-only flag, so with several document classes
          // only the last one in the list decides it.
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

  /**
   * Maps the scripted drop mode onto the client enum; unknown values fall back to ALL. With no
   * properties the RecordNode default stays.
   */
  private static void setFileSystemDropMode(INodeProperty nodeProperties, RecordNode recordNode)
  {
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

  /**
   * Maps the scripted default tab onto the client enum; unknown values become UNDEFINED. With no
   * properties the RecordNode default stays.
   */
  private static void setDefaultTab(INodeProperty nodeProperties, RecordNode recordNode)
  {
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

  /**
   * Returns the client tree type code. Local and global variants get separate codes, and -1 means
   * an unmapped type.
   */
  private static int getDirectoryAndRecordBaseTreeNodeType(final INodeGeneric node,
     boolean isLocalNode)
  {

    if (FMNodeType.ACTIVEX == node.getType())
    {
      return 8;
    }

    if (FMNodeType.DYNAMIC == node.getType())
    {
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

  /**
   * Dynamic node codes depend on the query type and locality; any other query type gives -1.
   */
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
    if (iArchiveFolderClass != null)
    {
      fillQuickFilingSupported(iNode, recordNode, iArchiveFolderClass);
      fillFilingEnvironmentSupported(iNode, recordNode, iArchiveFolderClass);
      recordNode.setClipboardFilingMode(getClipboardFilingMode(iNode, iArchiveFolderClass));
      recordNode.setQuickFilingMode(getQuickFilingMode(iNode, iArchiveFolderClass));
    }
  }

  /**
   * A node setting other than USE_DEFAULT wins; a null node or USE_DEFAULT falls back to the
   * archive folder class, which must then be non-null.
   */
  public static CubeQuickFilingMode getQuickFilingMode(INode iNode,
     final IArchiveFolderClass iArchiveFolderClass)
  {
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

  /**
   * The node's optional value overrides the folder class only when present; empty means inherit.
   */
  private static void fillFilingEnvironmentSupported(INode iNode, RecordNode recordNode,
     final IArchiveFolderClass iArchiveFolderClass)
  {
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

  /**
   * Sends each client-side key together with the node's current ID, so the client can remap node
   * IDs after a change.
   */
  private static void generateNodeIdChangeObjects(NodeIdChangeObjects nodesRecordNodes,
     HashMap<String, INode> nodes)
  {
    for (Map.Entry<String, INode> nodeEntry : nodes.entrySet())
    {
      INode node = nodeEntry.getValue();
      nodesRecordNodes.generateAndAddNodeIdChangeObject(nodeEntry.getKey(), node.getID());
    }
  }

  private static CubeFolder getCubeFolder(WebSession webSession, String folderID)
  {
    return webSession.getFolder(folderID);
  }

  private static String getIAccessIdentifierType(OrganizationalElement organizationalElement)
  {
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
    // On Sedna the folder is first looked up as an information object; if that gives no IFolder,
    // the code falls through to the folder connection.
    if (webSession.getDMSSession().isSedna())
    {
      IInformationObject infoObject = BluelineHelper.getInformationObject(webSession, computerType,
         folderID, 3);
      if (infoObject instanceof IFolder)
      {
        return (IFolder) infoObject;
      }
    }

    checkFolderConnection(webSession);
    return webSession.getRmSession().getFolderConnection().getFolder(folderID);
  }

  /**
   * Searches the subtree depth first and returns true at the first node that is not removed.
   * Removed nodes are descended into.
   */
  private static boolean hasNonRemovedChildNode(INodes childNodes)
  {
    for (int i = 0; i < childNodes.getCount(); i++)
    {
      INode node = childNodes.getItem(i);

      if (node.isRemoved() == false)
      {
        return true;
      }

      boolean hasChildNode = hasNonRemovedChildNode((INodes) node.getChildNodes());
      if (hasChildNode == true)
      {
        return hasChildNode;
      }
    }

    return false;
  }

  /**
   * Fills the map once with the node rights checked above, for example 128 to show and 1024 to
   * move. The flag is cleared before the map is filled, so a concurrent caller can skip filling
   * and see a partly filled map.
   */
  static void initPermissionMap()
  {
    if (permissionMapNotInitialized == true)
    {
      permissionMapNotInitialized = false;

      // Avoid synchronization in case of initialized map
      synchronized (LOG)
      {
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

  /**
   * Returns true if the message contains any of the listed codes. The set holds at most the two
   * values true and false, so duplicates collapse.
   */
  private static boolean isParallelCommitError(String exceptionMessage)
  {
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

  /**
   * Commits only in parallel mode; runtime failures are logged and passed to the parallel mode
   * exception handling.
   */
  private static void makeParallelModeCommit(CubeFolder cubeFolder, WebSession webSession)
     throws RPCException
  {
    try
    {
      if (cubeFolder.isParallelMode())
      {
        cubeFolder.commit();
      }
    }
    catch (RuntimeException ex)
    {
      LOG.error("", ex);
      throwParallelModeException(webSession, ex);
    }
  }
}

package com.sytavia.cube.client.recordsmanager;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.TreeItem;
import com.sytavia.additionalelements.client.feeds.HasFeedEntriesEditorInformation;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.HasInformationTransferObject;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.contextMenu.RecordContextMenu;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordActiveXTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordAttributeListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordCoverTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicAllReferencedDocsTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicDocListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordDynamicWorkItemListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordInformationObjectBasedListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordUrlListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordWorkItemListTab;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The RecordComponent class is designed for managing records representation in
 * client. It contains Record tree and tab panel with tabs corresponding to
 * separate record node (document list, workitem list, cover and etc).
 * Interaction with the user is also handled by this class.
 */
public class RecordComponent extends Composite implements ICommandExecutor<String>, HasFeedEntriesEditorInformation, HasInformationTransferObject,
        HasNavigation, IsDestroyable {
  /**
   * The folder id
   */
  private String folderId = ""; //$NON-NLS-1$

  /**
   * The id of the node whose sub tabs are displayed
   */
  private String displayedNode = ""; //$NON-NLS-1$
  /**
   * The recordRibbon
   */
  private RecordRibbon recordRibbon = null;

  /**
   * The context menu in the treeview
   */
  private RecordContextMenu recordMenu =new RecordContextMenu(this);
  
  private RecordView view;
  
  private String openNodeId;
  
  private RecordComponentTab parentTab = null;
  private String currentAction = null;
  
  public static enum SubTabSelection implements IsCubeSerializable {
    /** The selection remains the same as before */
    KEEP_SAME_SELECTION,
    /** The selection moves to the tab set in node */
    SELECT_DEFAULT_GRID_TAB,
    /** The selection moves to cover tab */
    SELECT_COVER_TAB,
    /** The selection moves to DocTab */
    SELECT_DOC_TAB,
    /** The selection moves to DocTab with all documents */
    SELECT_GLOBAL_DOC_TAB,
    /** The selection moves to Dynamic DocTab */
    SELECT_DYN_DOC_TAB,
    /** The selection moves to WiTab * */
    SELECT_WI_TAB,
    /** The selection moves to Dynamic WiTab * */
    SELECT_DYN_WI_TAB,
    /** The selection moves to urlTab */
    SELECT_URL_TAB,
    /** The selection moves to attributeTab */
    SELECT_ATTRIBUTE_TAB,
    /** The selection moves to activeXTab */
    SELECT_ACTIVE_X_TAB;
  }

  /**
   * The cached additional informations of the tree items in the record tree,
   * by node id
   */
  protected InformationTransferObjects nodeInformationTransferObjects = new InformationTransferObjects();

  /**
   * A reference to the current selected node object in the tree
   */
  protected InformationTransferObject informationTransferObjectForSelectedNode = null;

  /**
   * <code>true</code> if the context menu of the record tree has to be
   * displayed when the sub tabs are updated next.
   */
  protected boolean displayContextMenuAfterCallingInformationTransferObject = false;

  /**
   * Tab with record's cover
   */
  private RecordCoverTab coverTab = new RecordCoverTab(this);

  /**
   * Tab with dynamic document list
   */
  private RecordDynamicDocListTab dynDocListTab = new RecordDynamicDocListTab(this);

  /**
   * Tab with document list
   */
  private RecordDocListTab docTab = new RecordDocListTab(this);

  /**
   * Tab with dynamic workitem list
   */
  private RecordDynamicWorkItemListTab dynWIListTab = new RecordDynamicWorkItemListTab(this);

  /**
   * Tab with workitem list
   */
  private RecordWorkItemListTab wiTab = new RecordWorkItemListTab(this);

  private RecordUrlListTab urlTab = new RecordUrlListTab(this);

  private RecordAttributeListTab attributeTab = new RecordAttributeListTab(this);

  private RecordActiveXTab activeXTab = new RecordActiveXTab(this);

  private RecordDynamicAllReferencedDocsTab allReferencedDocsTab = new RecordDynamicAllReferencedDocsTab(this);

  private boolean isRefreshingFolder;

  /**
   * @param node
   * @param subTabSelection
   *          Set the change of subtab selection (see {@link SubTabSelection}).
   *          If you want to keep the users selection use
   *          SubTabSelection.KEEP_SAME_SELECTION, if you want to set the tab to
   *          the top use SubTabSelection.SELECT_DEFAULT_GRID_TAB
   */
  private void updateSubTabsImpl(RecordNode node, SubTabSelection subTabSelection) {
    if (getParentRibbon() != null) {
      getParentRibbon().changeState(17);
    }

    // This flag is a one-shot: it is reset before the menu is shown, so the menu appears only on
    // the next update.
    if (displayContextMenuAfterCallingInformationTransferObject) {
      displayContextMenuAfterCallingInformationTransferObject = false;
      getRecordTree().showRecordContextMenu(node);
    }
    // KEEP_SAME_SELECTION is turned into the concrete code of the currently selected tab, so the
    // switch below can reselect the same kind of tab after hideGridTabs.
    SubTabSelection selectedTabCode = subTabSelection;
    if (subTabSelection == SubTabSelection.KEEP_SAME_SELECTION) {
      selectedTabCode = getSelectedTabCode();
    }
    List<Relationship> list = null;
    if (node != null)
      list = node.getPreSelectedRelationships();

    updateScriptingsText(null);
    RecordInformationObjectBasedListTab previewBasedTab = getPreviewBasedTab();
    if (previewBasedTab != null)
      previewBasedTab.resetPreview();
    // All grid tabs are hidden first. Each block below shows again only the tabs that apply to
    // this node and are visible from scripting.
    hideGridTabs();
    CubeTab tabToSelect = null;
    
    if (9 == node.getNodeType() && allReferencedDocsTab.getTabWidget().isVisibleFromScripting()) {
      showSubtab(allReferencedDocsTab);
      allReferencedDocsTab.refreshGrid(node);
      if (list != null && !list.isEmpty()) {
        Relationship relationship = list.get(0);
        if (relationship.isDocument())
          tabToSelect = getDynAllReferencedDocListTab();
      }
    }
    
    if (node.hasDocList()) {
      // node types 1 and 10 use the dynamic document list (type 10 only if its tab is visible)
      if (1 != node.getNodeType() && (10 != node.getNodeType() || !dynDocListTab.getTabWidget().isVisibleFromScripting())) {
        if (docTab.getTabWidget().isVisibleFromScripting()) {
          showSubtab(docTab);
          docTab.refreshGrid(node);
          if (getDocTab().getResultComponent() != null)
            getDocTab().getResultComponent().setCurrentAction(getCurrentAction());
          if (list != null && !list.isEmpty()) {
            Relationship relationship = list.get(0);
            if (relationship.isDocument())
              tabToSelect = getDocTab();
          }
        }
      }
      else {
        showSubtab(dynDocListTab);
        dynDocListTab.refreshGrid(node);
        if (list != null && !list.isEmpty()) {
          Relationship relationship = list.get(0);
          if (relationship.isDocument())
            tabToSelect = getDynDocListTab();
        }
      }
    }
    if (node.hasWiList() && MainEntryPoint.get().getCache().isWorkflowConnection()) {
      // node types 2 and 11 use the dynamic workitem list (type 11 only if its tab is visible)
      if (2 != node.getNodeType() && (11 != node.getNodeType() || !dynWIListTab.getTabWidget().isVisibleFromScripting())) {
        if (wiTab.getTabWidget().isVisibleFromScripting()) {
          showSubtab(wiTab);
          wiTab.refreshGrid(node);
          if (list != null && !list.isEmpty()) {
            Relationship relationship = list.get(0);
            if (relationship.isWorkitem())
              tabToSelect = getWiTab();
          }
        }
      }
      else {
        showSubtab(dynWIListTab);
        dynWIListTab.refreshGrid(node);
        if (list != null && !list.isEmpty()) {
          Relationship relationship = list.get(0);
          if (relationship.isWorkitem())
            tabToSelect = getDynWIListTab();
        }
      }
    }

    // The URL tab is shown only when the node has at least one URL.
    if (node.hasUrlList() && urlTab.getTabWidget().isVisibleFromScripting() && node.getUrlListCount() > 0) {
      showSubtab(urlTab);
      urlTab.refreshGrid(node);
      if (list != null && !list.isEmpty()) {
        Relationship relationship = list.get(0);
        if (relationship.isUrl())
          tabToSelect = getUrlTab();
      }
    }

    if (node.hasAttribute() && attributeTab.getTabWidget().isVisibleFromScripting()) {
      showSubtab(attributeTab);
      attributeTab.refreshGrid(node);
      if (list != null && !list.isEmpty()) {
        Relationship relationship = list.get(0);
        if (relationship.isAttribute())
          tabToSelect = getAttributeTab();
      }
    }

    // The ActiveX tab is filled asynchronously, so it is shown and selected in the callback after
    // updateTabSelection below has already run. It only takes focus when the returned object has a
    // non-empty URL.
    if (node.getNodeType() == 8 && activeXTab.getTabWidget().isVisibleFromScripting()) {
      MainEntryPoint.showPleaseWait(0);
      RecordActionsHelper.getService().getActiveXObject(folderId, node.getNodeId(),
          MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), new AsyncRecordCallback<ActiveXObject>(this) {
            @Override
            public void onSuccessed(ActiveXObject result) {
              if (result != null && result.getUrl().length() > 0) {
                RecordActiveXTab oldActiveXTab = activeXTab;
                showSubtab(oldActiveXTab);
                // The standard sub tab is selected before the ActiveX object is updated, and the
                // ActiveX tab is selected only after the update.
                selectStandardSubTab();
                activeXTab.updateActiveXObject(result);
                getSubTabs().selectTab(activeXTab);
              }
              MainEntryPoint.hidePleaseWait();
            }
          });
    }

    // A tab picked from the node's pre-selected relationship beats the requested or kept
    // selection. Each grid block above overwrites tabToSelect, so when several match, the last
    // matching block (attribute, after url, workitem, document) wins.
    if (tabToSelect == null && selectedTabCode != SubTabSelection.SELECT_DEFAULT_GRID_TAB) {
      switch (selectedTabCode) {
        case SELECT_ATTRIBUTE_TAB:
          tabToSelect = getAttributeTab();
          break;
        case SELECT_DOC_TAB:
          tabToSelect = getDocTab();
          break;
        case SELECT_DYN_DOC_TAB:
          tabToSelect = getDynDocListTab();
          break;
        case SELECT_URL_TAB:
          tabToSelect = getUrlTab();
          break;
        case SELECT_WI_TAB:
          tabToSelect = getWiTab();
          break;
        case SELECT_DYN_WI_TAB:
          tabToSelect = getDynWIListTab();
          break;
        case SELECT_GLOBAL_DOC_TAB:
          tabToSelect = getDynAllReferencedDocListTab();
          break;
        case SELECT_ACTIVE_X_TAB :
          tabToSelect = getActiveXTab();
          break;
        default:
          break;
      }
    }
    // Reached when nothing else chose a tab. With KEEP_SAME_SELECTION or an explicit tab code
    // whose tab was not resolved (for example SELECT_COVER_TAB), the cover tab is chosen as long
    // as the panel holds at least one widget.
    if (tabToSelect == null) {
      int tabCount = getSubTabs().getWidgetCount();
      if (selectedTabCode == SubTabSelection.SELECT_DEFAULT_GRID_TAB) {
        if (node != null && node.getDefaultTab() != RecordNode.Tab.UNDEFINED) {
          switch (node.getDefaultTab()) {
            case COVER_TAB:
              tabToSelect = getCoverTab();
              break;
            case DOCUMENT_LIST_TAB:
              // The same node type routing as above decides which document tab counts as the
              // default.
              if (1 == node.getNodeType() || 10 == node.getNodeType())
                tabToSelect = getDynDocListTab();
              else if(9 == node.getNodeType())
                tabToSelect = getDynAllReferencedDocListTab();
              else
                tabToSelect = getDocTab();
              break;
            case WORKITEM_LIST_TAB:
              if (2 == node.getNodeType() || 11 == node.getNodeType())
                tabToSelect = getDynWIListTab();
              else
                tabToSelect = getWiTab();
              break;
            case URL_LIST_TAB:
              tabToSelect = getUrlTab();
              break;
            case ATTRIBUTE_LIST_TAB:
              tabToSelect = getAttributeTab();
              break;
          }
        }
        // The default tab from the node may be hidden or unset, so the first visible IRecordTab
        // after index 0 is taken instead. Index 0 is skipped because it holds the cover tab, and
        // the cover tab is the fallback when no other record tab is visible.
        if (tabToSelect == null || !tabToSelect.getTabWidget().isVisible()) {

          // take the first visible record tab after the cover tab
          int i = 0;
          boolean foundTab = false;
          for (CubeTab nextTab : getSubTabs().getCubeTabs()) {
            if (i > 0 && nextTab.getTabWidget().isVisible() && nextTab instanceof IRecordTab) {
              tabToSelect = nextTab;
              foundTab = true;
              break;
            }
            i++;
          }
          if (!foundTab)
            tabToSelect = coverTab;
        }
      }
      else if (tabCount >= 1) {
        tabToSelect = coverTab;
      }
    }
    updateTabSelection(tabToSelect);
    
    // The overlay opened by updateSubTabs or the drop actions is closed here. The action marker
    // and the pre-selected relationships apply to one update only.
    MainEntryPoint.hidePleaseWait();
    currentAction = null;
    node.setPreSelectedRelationships(null);
  }

  public void updateScriptingsText(Map<String, ArrayList<ICubeRibbonElement>> topRibbonEntries) {
    Map<String, ArrayList<ICubeRibbonElement>> ribbonItemsRibbon = topRibbonEntries;
    // When no entries are passed, the ribbon's modified elements are used. The parent tab panel is
    // updated as well as the sub tab panel.
    if (ribbonItemsRibbon == null && getRecordRibbon() != null) {
      ribbonItemsRibbon = getRecordRibbon().getModifiedRibbonElements();
    }
    if(parentTab != null && parentTab.getParentTab() != null) {
      parentTab.getParentTab().getTabPanel().updateStateAndTextOfAllTabWidgets(parentTab.getParentTab(), ribbonItemsRibbon);
    }
    getSubTabs().updateStateAndTextOfAllTabWidgets(parentTab, ribbonItemsRibbon);
  }

  /**
   * Fetches the {@link InformationTransferObject} for this item and fills the
   * nodeInformationTransferObjects.
   * 
   * @param recordTreeItemId
   *          The id of the record tree item to get the informationTransferObject for
   * @param showPleaseWait
   *          <code>true</code> to show the please wait overlay while fetching
   * @param executeHandler
   *          handler to execute after fetching the informationTransferObject
   *          (may be null)
   */
  protected void fetchInformationTransferObjectForNode(String recordTreeItemId, boolean showPleaseWait, final CubeHandler executeHandler) {
    // A null cache means the component has been destroyed. The same check is repeated in the
    // callback because destruction can happen while the request is pending.
    if (nodeInformationTransferObjects == null)
      return; // The RecordComponent already destroyed
    // Cache hit: the handler runs synchronously with no server call and no overlay.
    informationTransferObjectForSelectedNode = nodeInformationTransferObjects.get(recordTreeItemId);
    if (informationTransferObjectForSelectedNode == null) {
      if (showPleaseWait)
        PleaseWaitOverlay.showPleaseWait(0);
      Settings.getCommonService().getInformationTransferObjectForTreeItem(//
          getSubSessionName(), //
          getTabSessionName(), //
          recordTreeItemId, //
          ICubeRibbonElement.CubeMenuElementLocation.RECORD,//
          new CubeAsyncCallback<InformationTransferObject>() {
            @Override
            public void onSuccess(final InformationTransferObject informationTransferObjectForSelectedNode) {
              // The overlay is hidden before the destroyed check, so a late response still closes
              // it.
              if (showPleaseWait)
                PleaseWaitOverlay.hidePleaseWait();
              if (nodeInformationTransferObjects == null)
                return; // The RecordComponent already destroyed

              // The field is assigned before the handler runs so that the handler sees this node's
              // object. A null result is also cached under the item id, so it is not requested
              // again.
              RecordComponent.this.informationTransferObjectForSelectedNode = informationTransferObjectForSelectedNode;
              nodeInformationTransferObjects.put(recordTreeItemId, informationTransferObjectForSelectedNode);

              if (informationTransferObjectForSelectedNode != null) {
                CustomContextMenuInformation informationTransferObjectAdditionalContextMenuElements = informationTransferObjectForSelectedNode.getAdditionalContextMenuElements();
                recordMenu.setAdditionalContextMenuElements(informationTransferObjectAdditionalContextMenuElements);
              }

              if (executeHandler != null) { // Execute the calling code
                executeHandler.executeHandler();
              }
            } // End of onSuccess
          });
    }
    else {
      if (executeHandler != null) { // Execute the calling code
        executeHandler.executeHandler();
      }
    }
  }

  public void updateSubTabs(final RecordNode node, boolean force, final SubTabSelection subTabSelection) {
    if (node != null) {
        String curNodeId = node.getNodeId();
        openNodeId = curNodeId;
        // A node that is already displayed is only reloaded when force is set. openNodeId is still
        // updated on every call, even when no reload happens.
        if (force || !curNodeId.equals(displayedNode)) {
          displayedNode = curNodeId;
          MainEntryPoint.showPleaseWaitWithoutTimeout();
          // The sub tabs are rebuilt only once the node's information object is available, which
          // may be from the cache or after a server round trip. Pending HTML5 drops are handled
          // here, after the node has been selected, and files are checked before folders.
          fetchInformationTransferObjectForNode(displayedNode, false, new CubeHandler() {
            @Override
            public void execute() {
              if (HTML5DragAndDropController.getDroppedFiles() != null) {
                executeDropHandling(canDropFile(node), ()-> onFileDrop(HTML5DragAndDropController.getDroppedFiles()));
              } else if (HTML5DragAndDropController.getDroppedFolder() != null) {
                executeDropHandling(canDropFolder(node), ()-> onFolderDrop(HTML5DragAndDropController.getDroppedFolder()));
              } else {
                updateSubTabsImpl(node, subTabSelection);
              }
            }
            
            // The cover tab is shown before the drop is processed, whether or not the drop is
            // allowed. A refused drop clears the dropped files and closes the overlay opened by
            // showPleaseWaitWithoutTimeout.
            private void executeDropHandling(boolean canDrop, final HasCubeHandler handler) {
              updateSubTabsImpl(node, SubTabSelection.SELECT_COVER_TAB);
              if (canDrop) {
                handler.executeHandler();
              } else {
                ExceptionDialog.showError(Intl.getIntl().ERR_NORIGHTS_OP());
                HTML5DragAndDropController.clearDroppedFiles();
                PleaseWaitOverlay.hidePleaseWait();
              }
            }
          });
        }
    }
    else if (!isRefreshingFolder) {
      if (coverTab != null) {
        if (coverTab.getTabWidget().isVisible()) 
          selectCoverTab();
      }
    }
  }

  @Override
  public void execute(String data) {
    TreeItem item = null;
    if(getRecordTree() != null)
      item = getRecordTree().getSelectedItem();
    // Null or empty command data is ignored. Otherwise the action runs against the selected tree
    // node, or with null if none is selected.
    if(data != null && !"".equals(data)) {
      if(item != null)
        executeAction(data, (RecordNode) item.getUserObject());
      else 
        executeAction(data, null);
    }
    
  }
  
  public void updateRibbon() {
    recordRibbon.updateRights();
  }
  
  
  public void addDocument(String nodeId, String documentId) {
    // A single document is wrapped in a list and sent with a default context and an UNDEFINED drag
    // type.
    CrossVector<String> documents = new CrossVector<String>();
    documents.add(documentId);
    addDocuments(nodeId, documents, new ContextOfNodeAction(), DragItemType.UNDEFINED);
  }

  /**
   * Toggles the visibility of the empty nodes in the record tree
   */
  protected void changeHideEmptyNodes() {
    getRecordTree().changeVisibility();
  }
  
  public void addProcess(String nodeId, String processId) {
    CrossVector<String> workItemId = new CrossVector<String>();
    workItemId.add(processId);
    addProcesses(nodeId, workItemId);
  }
  
  public void showAddURL(String nodeId) {
    showAddURLs(nodeId);
  }

  public void showAddURL(String nodeId, String url) {
    showAddURLs(nodeId, url);
  }
  
  public void addDocuments(String nodeId, CrossVector<String> documentIds, ContextOfNodeAction contextOfNodeAction, DragItemType dragItemType) {
    MainEntryPoint.showPleaseWait(0);
    // This marker is passed to the document tab's result component on the next sub tab update and
    // then cleared.
    currentAction = "dropaction";
      RecordActionsHelper.getService().addDocument(folderId, nodeId, documentIds, 
          MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(), 
          contextOfNodeAction, dragItemType, new AsyncRecordCallback<RecordNodeWithScriptingActionView>(this) {
            @Override
            public void onSuccessed(RecordNodeWithScriptingActionView result) {
              // On errors, only the error dialog is shown.
              if (!result.getErrors().getErrors().isEmpty()) {
                ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR_MSG(), result.getErrors().getErrors());
              } else {
                ScriptingActionObject scriptActionObject = result.getScriptingActionObject();
                // When a script asks to stop further action, only its action runs and the node
                // refresh is skipped.
                boolean stopFurtherAction = scriptActionObject != null && scriptActionObject.getScriptingActionView() != null
                    && result.getScriptingActionObject().getScriptingActionView().isStopFurtherAction();
                if (stopFurtherAction) {
                  CustomRibbonActionHandler.executeBasicAction(scriptActionObject.getScriptingActionView(), null, null);
                  MainEntryPoint.hidePleaseWait();
                } else {
                  handleAddDocumentsOnSuccess(result);
                }
              }
            }
          });
  }

  private void handleAddDocumentsOnSuccess(RecordNodeWithScriptingActionView result) {
    executeDropNodeRefresh(result.getRecordNode());
    if (result.getScriptingActionObject() != null && result.getScriptingActionObject().getScriptingActionView() != null) {
      CustomRibbonActionHandler.executeBasicAction(result.getScriptingActionObject().getScriptingActionView(), null, null);
    }
    // In parallel mode, the grid row of the parent tab session is also refreshed for this folder.
    if (this.view.isParallelMode()) {
      GridHelper.refreshInformationTransferObjectsForGridRow(getRecordObject().getParentTabSession(), getFolderId());
    }
  }
  
  private void executeDropNodeRefresh(RecordNode node) {
    if (node != null) {
      getDocTab().revertQuickSearchFields();
      // Selecting the node with SELECT_DOC_TAB triggers a sub tab update. That update closes the
      // overlay opened by addDocuments.
      getRecordTree().setTreeItemSelected(node, SubTabSelection.SELECT_DOC_TAB);
      
      // With empty nodes hidden, a node that now has content has to be made visible again.
      if (isHideEmpty() && getRecordTree() != null) {
        TreeItem nodeToUpdate = getRecordTree().searchTreeItem(node.getNodeId());
        boolean isEmptyNode = RecordTree.isEmpty(nodeToUpdate);
        if (!isEmptyNode) {
          nodeToUpdate.setVisible(true);
        }
      }
      
      setDirty(true);
      getRecordRibbon().changeState(1);
    } else {
      MainEntryPoint.hidePleaseWait();
    }
  }

  public void moveDocuments(String targetNodeId, CrossVector<String> documentIds, String sourceFolderId, String sourceRecordId,
      DragItemType dragItemType) {
    MainEntryPoint.showPleaseWait(0);
    // This marker is handled in the same way as in addDocuments.
    currentAction = "dropaction";
    RecordActionsHelper.getService().moveDocuments(folderId, targetNodeId, sourceFolderId, sourceRecordId, dragItemType,
        documentIds, MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName()), getTabSessionName(),
        new AsyncRecordCallback<RecordNodeWithScriptingActionView>(this) {

          @Override
          public void onSuccessed(RecordNodeWithScriptingActionView result) {
            // Errors and a script's stop request are handled in the same way as in addDocuments.
            if (!result.getErrors().getErrors().isEmpty()) {
              ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR_MSG(), result.getErrors().getErrors());
            } else {
              ScriptingActionObject scriptActionObject = result.getScriptingActionObject();
              boolean stopFurtherAction = scriptActionObject != null && scriptActionObject.getScriptingActionView() != null
                  && result.getScriptingActionObject().getScriptingActionView().isStopFurtherAction();
              if (stopFurtherAction) {
                CustomRibbonActionHandler.executeBasicAction(scriptActionObject.getScriptingActionView(), null, null);
              } else {
                handleMoveDocumentsOnSuccess(result);
              }
            }
          }
        });
  }
}

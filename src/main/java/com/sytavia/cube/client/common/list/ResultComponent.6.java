package com.sytavia.cube.client.common.list;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Hidden;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.dms.export.ExportDialog;
import com.sytavia.cube.client.dms.result.SearchResultFromBreadCrumbTab;
import com.sytavia.cube.client.dms.result.SearchResultFromFavoriteTab;
import com.sytavia.cube.client.dms.result.SearchResultFromQuickSearchTab;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.listener.gridlistener.EmptyClassicGridListener;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.AlternativeResultDlgInformation;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.DeleteInformationObjectsView;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.objects.RetentionManagementView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.controls.CubeRadioButton;
import com.sytavia.cube.client.ui.controls.FieldSet;
import com.sytavia.cube.client.ui.dialog.HideableInfoDialogBox;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentsControler;
import com.sytavia.cube.client.ui.guiObjects.folder.FoldersControler;
import com.sytavia.cube.client.ui.table.ClassicGrid;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeHelper.client.CubeHandlerWithIdList;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.PrivilegedDeleteConfirmDialog;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResultComponent extends Composite implements ResizeListener, HasNavigation, IsDestroyable, ICommandExecutor<String>
{
  protected SimplePanelWithCubeScrollHandler     panel            = new SimplePanelWithCubeScrollHandler();
  protected SmartResultGrid table;
  protected CubeTab               cubeTab;
  protected NavigationTabInfo     toolbar;
  protected String                tabSession             = "";
  protected String                subSessionName;
  protected boolean               searchRetention;
  protected boolean               breadCrumbActive;
  protected boolean               isHighlightingActive;
  protected int                   resultListState        = 0;

  protected EmptyClassicGridListener emptyListener       = new EmptyClassicGridListener();

  private ResultType              resultType             = ResultType.RESULT_TYPE_ANY;

  private SmartGridCallback       smartGridCallback;

  private String currentAction;
  
  /**
   * Documents in the result are marked as logically deleted, update the
   * document/folder states.
   *
   * @param docId Document that has changed state.
   */
  private void updateDocumentStateAfterLogicallyDeletion(String docId) {
    // Status codes come from the grid. Codes with no case (anything other than 1, 4, 5 or 32) keep
    // their current state and get an empty tooltip, but the row is still updated and made
    // non-draggable.
    int statusForDocId = table.getStatusForDocId(docId);
    int newState = statusForDocId;
    String tooltip = "";
    // map the current state to its deleted state
    switch (statusForDocId) {
    case 1:
      newState = 7;
      tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT_DELETED();
      break;

    case 4:
      newState = 21;
      tooltip = Intl.getIntl().TXT_TOOLTIP_FOLDER_DELETED();
      break;

    case 5:
      newState = 13;
      tooltip = Intl.getIntl().TXT_TOOLTIP_INDEX_DELETED();
      break;

    case 32:
      newState = 26;
      tooltip = Intl.getIntl().TXT_TOOLTIP_COMMENTS_ONLY_DELETED();
      break;

    default:
      break;
    }

    // update the folder or document state
    if (table.isFolder(docId)) {
      FoldersControler controler = FoldersControler.getControler(docId);
      controler.setSearchRetention(true);
      controler.updateFolderState(newState, tooltip);
    } else {
      DocumentsControler controler = DocumentsControler.getControler(docId);
      controler.setSearchRetention(true);
      controler.updateDocumentState(newState, tooltip);
    }

    // Rows of logically deleted objects can no longer be dragged. A row that is not rendered (null
    // element) is skipped.
    Element rowElementByRowValue = table.getRowElementByRowValue(docId);
    if (rowElementByRowValue != null) {
      rowElementByRowValue.setAttribute("draggable", "false");
    }
  }

  public void setResultListState(int resultListState)
  {
    this.resultListState = resultListState;
  }

  public int getResultListState()
  {
    return resultListState;
  }

  /**
   * Shows the errors of a retention management action in a dialog, if any
   * occurred.
   */
  final void showRetentionError(final RetentionManagementView myRRMV)
  {
    // check, ob Fehler auftraten
    GridViewFromServer xml = myRRMV.getGridViewFromServer();
    // The grid is shown only when the server sends a non-empty XML header. An empty header means
    // no object failed, so no dialog opens.
    if (!"".equals(xml.getXmlHeader()))
    {
      ClassicGrid resultGrid = new ClassicGrid(emptyListener);
      resultGrid.getConfiguration().setCheckBoxVisible(false);
      resultGrid.getConfiguration().setIconVisible(false);

      ScrollPanel scrollPanel = new ScrollPanel();
      scrollPanel.setPixelSize(1000, 300);

      resultGrid.fill(xml);

      // Empty anonymous subclass: it opens a plain dialog box with its buttons hidden below, so
      // the error list is only closed through the dialog frame.
      CubeDialogBox dialog = new CubeDialogBox() {};
      dialog.setCaption(Intl.getIntl().TXT_ERROR());

      scrollPanel.setWidget(resultGrid);
      dialog.getWorkPanel().add(scrollPanel);
      dialog.hidebuttons();
      dialog.setAllowedResizeType(CubeFrame.ResizeType.WIDTH_HEIGHT);
      dialog.setResizingSingleWidget(scrollPanel);

      dialog.center();
      dialog.show();
    }
  }

  public void setSmartGridCallback(SmartGridCallback smartGridCallback)
  {
    this.smartGridCallback = smartGridCallback;
  }

  public SmartGridCallback getSmartGridCallback()
  {
    return smartGridCallback;
  }

  private void setPostLoadUpdater(SmartResultGrid gridTable)
  {
    gridTable.setPostLoadUpdater(this::onGridLoaded);
    gridTable.setResultComponent(this);
    this.table = gridTable;
  }

  /**
   * Refreshes the corresponding Tab's Navigation according to the current
   * result. This helps to enable/disable the icons that are supposed to.
   * 
   * @param smartGrid state of the loaded grid.
   */
  protected void onGridLoaded(CubeSmartGridState smartGrid)
  {
    setGridState(smartGrid);
    if (smartGridCallback != null) {
      smartGridCallback.onGridLoaded(smartGrid);
    }    

    updateResultDlgChanges(smartGrid);
    showNavigationIcons();

    // Only search-driven tabs get full-text highlighting and the "no search result" notice. Other
    // tabs go straight to the post-load hook.
    if (cubeTab instanceof SearchMaskTab || cubeTab instanceof SearchResultFromBreadCrumbTab || cubeTab instanceof SearchResultFromFavoriteTab || cubeTab instanceof SearchResultFromQuickSearchTab)
    {
      // Highlighting stays on once any load has been full-text. A later non-full-text load does
      // not reset it.
      isHighlightingActive = isHighlightingActive || smartGrid.isFulltext();

      // Tabs other than the search mask always count as searching. The search mask reports whether
      // a search is actually running, so the notice does not appear when the mask is only
      // reloaded.
      boolean searching = true;
      if (cubeTab instanceof SearchMaskTab)
      {
        searching = ((SearchMaskTab)cubeTab).isSearching();
      }

      currentAction = null;
      // The notice is requested only for a non-null state with a total of zero or less, while a
      // search is running.
      HideableInfoDialogBox.showNoSearchResult(searching && null != smartGrid && smartGrid.getTotal() <= 0, subSessionName);
    }

    executeAfterGridLoaded();
  }

  /**
   * This method updates the result list dynamic changes like: - (de)activation
   * of the "breadcrumb" view - changing the result type (documents, tasks,..)
   */
  public void updateResultDlgChanges(CubeSmartGridState loadedData)
  {
    //update the dynamic changes in the result dlg
    AlternativeResultDlgInformation resultDlgInformation = loadedData.getAlternativeResultDlgInformation();
    if(resultDlgInformation != null)
    {
      AlternativeResultDlg selectedDlg = resultDlgInformation.getSelectedResultDlg();
      if(selectedDlg != null)
      {
        // Workbasket, subtask and version lists keep their own result type, and record-node grids
        // do too. For them the selected view only controls the breadcrumb.
        if(!isResultTypeIndependentList() && !isRecordNodeGrid())
        {
          updateResultType(selectedDlg);
        }
        updateBreadcrumbState(selectedDlg.isShowBreadCrumb());
      }
    }
  }

  /**
   * Update the result type (documents, tasks,...) according to the result view
   * that is currently active
   */
  private void updateResultType(AlternativeResultDlg selectedDlg)
  {
    ResultType newResultType = ResultType.getResultType(selectedDlg.getResultListType());

    // The toolbar is rebuilt and its rights re-evaluated only when the type actually changes. A
    // missing toolbar is skipped without error.
    if (!newResultType.equals(resultType))
    {
      ResultToolbar toolbar = getResultToolbar();
      if (toolbar != null)
      {
        toolbar.changeResultType(newResultType);
        toolbar.updateRights();
      }
    }
  }

  /**
   * Shows/hides the breadcrumb panel depending on the breadCrumb boolean value
   * given as parameter
   * 
   * @param breadCrumb
   */
  private void updateBreadcrumbState(boolean breadCrumb)
  {
    // The panel is toggled only on a real change, so repeated loads with the same setting do not
    // rebuild it.
    if (breadCrumbActive != breadCrumb)
    {
      breadCrumbActive = breadCrumb;
      showBreadCrumb(breadCrumb);
    }
  }

  private boolean isRecordNodeGrid() {
    
    boolean container = false;
    if (null != table){
      // grid types of record nodes
      Set<Integer> validTypedGrids = new HashSet<Integer>();
      validTypedGrids.add(11);
      validTypedGrids.add(9);
      validTypedGrids.add(13);
      validTypedGrids.add(32);
      validTypedGrids.add(14);
      validTypedGrids.add(12);
      validTypedGrids.add(10);
      
      container = validTypedGrids.contains(table.getGridType());
    }
    return container;
  }
  
  private boolean isResultTypeIndependentList()
  {
    return isFromWorkbasketTasksList() || isFromSubTasksList() || isVersionView();
  }
  
  /**
   * Method for restoring the document
   */
  protected void restoreAction(final CrossVector<String> docIdsOfSelectedItems) {
    MainEntryPoint.showPleaseWait(0);
    
    // The please-wait indicator is hidden on success. On failure it is left to the exception
    // display.
    Settings.getDMSService().restoreDocument(docIdsOfSelectedItems,isVersionView(), subSessionName, tabSession ,new AsyncCallback<RetentionManagementView>() {

      @Override
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
      }

      @Override
      public void onSuccess(RetentionManagementView result) {
        MainEntryPoint.hidePleaseWait();

        // see if errors occurred
        if (null != result) {
          showRetentionError(result);

          for (int i = 0; i < docIdsOfSelectedItems.size(); i++) {
            String docId = docIdsOfSelectedItems.get(i);

            List<String> list = result.getDocIds();
            // An id counts as restored unless the server returns it in its id list, which holds
            // the objects that failed. A null list means every id succeeded.
            if (null == list || !list.contains(docId)) {
              int newDocId = table.getStatusForDocId(docId);
              String tooltip = "";
              // Each deleted state maps back to its retention-hold state: document 7 to 6, index
              // 13 to 12, folder 21 to 20. Any other status is passed on unchanged with an empty
              // tooltip.
              switch (newDocId) {
              case 7:
                newDocId = 6;
                tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD();
                break;

              case 13:
                newDocId = 12;
                tooltip = Intl.getIntl().TXT_TOOLTIP_INDEX_RETENTIONHOLD();
                break;

              case 21:
                newDocId = 20;
                tooltip = Intl.getIntl().TXT_TOOLTIP_FOLDER_RETENTIONHOLD();
                break;
              }

              // folder or document should be updated
              if (table.isFolder(docId)) {
                FoldersControler controler = FoldersControler.getControler(docId);
                controler.setSearchRetention(false);
                controler.updateFolderState(newDocId, tooltip);
              } else {
                DocumentsControler controler = DocumentsControler.getControler(docId);
                controler.setSearchRetention(false);
                controler.updateDocumentState(newDocId, tooltip);
              }

              //allow drag and drop on the dragged elements
              Element rowElementByRowValue = table.getRowElementByRowValue(docId);
              if (rowElementByRowValue != null) {
                rowElementByRowValue.setAttribute("draggable", "true");
              }
            }
          }

          // In the version view, restoring lifts the retention filter, so the list is reloaded and
          // the "rmdb" URL parameter is rewritten as false. In other views only the affected rows
          // are refreshed in every grid.
          if(isVersionView()) {
            //If the search was on versions, this action should remove the retention hold
            //so we need to refresh the list as filter changes here
            searchRetention = false;
            refreshAction();
          
            Map<String, String> params = table.getParams();
            // The parameter is overwritten only if it is already present. It is never added.
            if (params.containsKey("rmdb")) {
              params.put("rmdb", String.valueOf(searchRetention));
            }
            table.refreshURL(params);
          
          
            getResultToolbar().loadIcons();
          } else {
            SmartGrid.updateRowsInGrids(docIdsOfSelectedItems);
          }
        }
      }
		});
  }
  
  public void deleteInformationObjectPhysically(final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler) {
    MainEntryPoint.showPleaseWait(0);

    Settings.getCommonService().preDeleteInformationObjects(subSessionName, tabSession, null, docIdsOfSelectedItems, null, toolbar.getRibbonType(), CubeDeleteOperationType.DELETE_PHYSICALLY, new CubeAsyncCallback<DeleteInformationObjectsView>() {
      @Override
      public void onSuccess(DeleteInformationObjectsView view) {
        MainEntryPoint.hidePleaseWait();
        handlePreDeleteInformationObjectsOnSuccess(view, docIdsOfSelectedItems, customAfterHandler, CubeDeleteOperationType.DELETE_PHYSICALLY);
      }
    });
  }
  
  protected void handlePreDeleteInformationObjectsOnSuccess(DeleteInformationObjectsView view, final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler, final CubeDeleteOperationType deleteOperation) {
    if (null != view) {
      //execute the server custom action
      ScriptingActionView scriptingActionView = view.getScriptingActionView();
      // The server script runs before any local confirmation, and it may cancel the deletion or
      // show its own confirm box.
      CustomRibbonActionHandler.executeBasicAction(scriptingActionView, null, null);

      //the server script may stop the deletion here
      if (null != scriptingActionView && scriptingActionView.isStopFurtherAction()) {
        return;
      }
      
      // When the server supplies its own confirm view, no local dialog is shown. The deletion then
      // proceeds only through the server's own dialog.
      if (scriptingActionView != null && scriptingActionView.getConfirmView() != null) {
        //custom confirm box on the server will be shown
      } else {
        String msg;
        // The message depends on the session kind and on whether versions are being deleted. The
        // version check is made first because it is the more specific case.
        if (MainEntryPoint.isSedna(subSessionName) && isVersionView()) {
          msg = Intl.getIntl().TXT_DELNOTE_VERSIONS_SEDNA();
        } else if (MainEntryPoint.isSedna(subSessionName)) {
          msg = Intl.getIntl().TXT_DELNOTE_SEDNA();
        } else {
          msg = Intl.getIntl().TXT_DELNOTE();
        }
        showConfirmDialogDependingOnDeletePhysicallyOperation(docIdsOfSelectedItems, customAfterHandler, deleteOperation, msg);
      }
    }
  }

  private void showConfirmDialogDependingOnDeletePhysicallyOperation(final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler, final CubeDeleteOperationType deleteOperation, String msg) {
    // Plain physical deletion asks only for confirmation. Privileged deletion also collects a
    // reason text that is passed to the server. Any other operation type opens no dialog and does
    // nothing.
    if (deleteOperation.isDeletePhysically()) {
      // ask for confirmation before deleting
      ConfirmDialog delDlg = new ConfirmDialog(Intl.getIntl().TXT_CONFIRM_DELETION(), msg) {

        @Override
        public void onConfirm() {
          performDeletePhysicallyInformationObject(docIdsOfSelectedItems, customAfterHandler, deleteOperation, null);
          hide();
        }
      };
      delDlg.center();
    } else if (deleteOperation.isPrivilegedDeletePhysically()) {
      PrivilegedDeleteConfirmDialog delDlg = new PrivilegedDeleteConfirmDialog(Intl.getIntl().TXT_PRIVILEGED_DELETE(), Intl.getIntl().TXT_PRIVILEGED_DELETE_PHYSICALLY_REASON()) {

        @Override
        public void onConfirm() {
          performDeletePhysicallyInformationObject(docIdsOfSelectedItems, customAfterHandler, deleteOperation, getReasonTextArea().getText());
          hide();
        }
      };
      delDlg.center();
    }
  }
  
  private void performDeletePhysicallyInformationObject(final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler, final CubeDeleteOperationType deleteOperation, String reason) {
    MainEntryPoint.showPleaseWait(0);

    Settings.getDMSService().deleteInformationObjectsPhysically(docIdsOfSelectedItems, isVersionView(), isSearchRetention(), subSessionName, tabSession, deleteOperation, reason, new CubeAsyncCallback<RetentionManagementView>() {

      @Override
      public void onSuccess(RetentionManagementView result) {
        handleDeleteInformationObjectsOnSuccess(result, docIdsOfSelectedItems, customAfterHandler);
      }
    });
  }
  
  protected void handleDeleteInformationObjectsOnSuccess(RetentionManagementView result, final CrossVector<String> docIdsOfSelectedItems, final CubeHandlerWithIdList customAfterHandler) {
    // When a custom after-handler is supplied, the please-wait indicator stays visible, so that
    // handler is responsible for hiding it. The automatic list refresh is also skipped in that
    // case.
    if (null == customAfterHandler) {
      MainEntryPoint.hidePleaseWait();
    }

    // see if errors occurred
    if (null != result) {
      // process the result from server
      showRetentionError(result);

      // empty stays true only if every selected id was reported back as failed. In that case
      // favourites are kept and nothing is refreshed.
      boolean empty = true;
      CrossVector<String> processInstanceIds = new CrossVector<String>();

      for (int i = 0; i < docIdsOfSelectedItems.size(); i++) {
        String docId = docIdsOfSelectedItems.get(i);

        List<String> list = result.getDocIds();
        if (null == list || !list.contains(docId)) {
          empty = false;

          // For deleted tasks, the process instance id is collected so that any open task tabs for
          // that instance can be closed.
          if (table.isTask(docId)) {
            InformationTransferObject rowValue = table.getInformationTransferObject(docId);
            if (rowValue instanceof TaskState) {
              processInstanceIds.add(((TaskState) rowValue).getProcessInstanceId());
            }
          }
        }
      }

      // close the open task tabs of the deleted process instances
      if (!processInstanceIds.isEmpty()) {
        TaskActionsHelper.closeOpenTaskTabsOfDeletedProcessInstance(processInstanceIds);
      }

      // in case at least one object was deleted
      if (!empty) {
        removeFavoritesForDeletedInformationObjects(docIdsOfSelectedItems);

        // when the list of tasks are from results of preconditions, we need to
        // update the grid and the foldersList (filter results and toolbar
        // icons)
        if (isFromWorkbasketTasksList()) {
          TaskActionsHelper.refreshTab(tabSession);

        } else if (!isFromTaskAttachmentsList()) {
          // when this is a task attachment list, we do not refresh and get back
          // to its task
          if (customAfterHandler == null) {
            refreshAction();
          }
        }
      }

      // The custom handler runs whenever the server returned a result, even if no object was
      // deleted. It receives both the selected ids and the ids that failed.
      executeCustomHandler(customAfterHandler, docIdsOfSelectedItems, result.getDocIds());
    }
  }
  
  private void removeFavoritesForDeletedInformationObjects(CrossVector<String> docIdsOfSelectedItems) {
    Settings.getCommonService().deleteFavorites(docIdsOfSelectedItems, subSessionName, new CubeAsyncCallback<Void>() {
      @Override
      public void onSuccess(Void result) {
        MainEntryPoint.get().reloadFavirotesTree();
      }
    });
  }
  
  protected void retentionHoldAction(final CrossVector<String> docIdsOfSelectedItems) {
    MainEntryPoint.showPleaseWait(0);
    // The callback keeps this component and the selected ids so it can update the rows after the
    // server responds.
    ResultComponentClosure28 callback = new ResultComponentClosure28(this, docIdsOfSelectedItems);

    // Sets retention hold to on for the selected ids. The remaining boolean argument is passed as
    // false.
    Settings.getDMSService().changeRetentionHoldState(docIdsOfSelectedItems, isVersionView(), true, false, subSessionName, tabSession, callback);
  }
  
  /**
   * Opens the export dialog for the given documents.
   */
  public static void exportAction(String subSessionName, String tabSessionName, List<String> docIdsOfSelectedItems, boolean fromVersionsView, String formatName, int downloadTypeCheckedId, int fileNameType, String namePattern, int totalDocuments, Navigation toolbar)
  {
    // Holding Ctrl during the triggering event changes the export behaviour. The flag is read here
    // from the current event.
    ExportDialog.exportDocuments(subSessionName, tabSessionName, docIdsOfSelectedItems, formatName, downloadTypeCheckedId, fileNameType, namePattern, CubeDOM.isCtrlPressedOnCurrentEvent(), totalDocuments, toolbar);
  }
  
  /**
   * Method for exporting the document as CSV file
   */
  protected void exportCSVAction(CrossVector<String> docIdsOfSelectedItems) {
    // The form posts into the named target frame, so the servlet response does not replace the
    // application page.
    final FormPanel form = new FormPanel("evitawebtarget");
    VerticalPanel formPanel = new VerticalPanel();
    form.setAction("exportcsv"); // this is the servlet to call
    form.setMethod("post"); // we pass it as a POST request to the server

    for (int i = 0; i < docIdsOfSelectedItems.size(); i++) {
      // for each of the selected ids - wrap it and add to the form
      formPanel.add(new Hidden("auswahl", docIdsOfSelectedItems.get(i)));
    }

    formPanel.add(new Hidden("subsessionname", subSessionName));// add the
                                                                // subsessionname
    formPanel.add(new Hidden("tabsessionname", getTabSession())); // and same
                                                                   // for
                                                                   // tabsessionname

    // Radiobuttons for the decision of what to export
    CubeRadioButton rbAllDocuments = new CubeRadioButton("fileexport", Intl.getIntl().TXT_EXPORTCSV_ALLDOCS());
    rbAllDocuments.setValue("all");
    // The first setValue sets the submitted form value, and this overload sets the checked state.
    // "all" is the default choice.
    rbAllDocuments.setValue(true);

    CubeRadioButton rbSelectedDocuments = new CubeRadioButton("fileexport", Intl.getIntl().TXT_EXPORTCSV_SELECTED());
    rbSelectedDocuments.setValue("selected");
    // Exporting only the selection makes no sense without a selection, so that option is disabled
    // and "all" stays selected.
    if (docIdsOfSelectedItems.isEmpty()) {
      rbSelectedDocuments.setEnabled(false);
    }

    VerticalPanel vpOptionsConsist = new VerticalPanel();
    vpOptionsConsist.add(rbAllDocuments);
    vpOptionsConsist.add(rbSelectedDocuments);
    formPanel.add(new FieldSet(Intl.getIntl().TXT_EXPORTCSV_OPTIONS(), vpOptionsConsist));

    // Radiobuttons for handling the export
    CubeRadioButton rbOneLine = new CubeRadioButton("disk", Intl.getIntl().TXT_EXPORTCSV_ONELINE());
    rbOneLine.setValue("one");
    // The one-line layout is the default handling choice.
    rbOneLine.setValue(true);

    CubeRadioButton rbMoreLines = new CubeRadioButton("disk", Intl.getIntl().TXT_EXPORTCSV_MORELINES());
    rbMoreLines.setValue("more");

    VerticalPanel vpHandleExport = new VerticalPanel();
    vpHandleExport.add(rbOneLine);
    vpHandleExport.add(rbMoreLines);
    formPanel.add(new FieldSet(Intl.getIntl().TXT_EXPORTCSV_HANDLING(), vpHandleExport));

    CubeDialogBox dialog = new CubeDialogBox() {

      @Override
      public void onOK() {
        form.submit();
        hide();
      }
    };

    dialog.setCaption(Intl.getIntl().TXT_DLG_TITLE_CSVEXPORT());

    dialog.getWorkPanel().add(form);
    dialog.center();

    // The form content is attached after the dialog has been centred. Submitting from onOK sends
    // whatever the user chose in the radio groups.
    form.setWidget(formPanel);

  }

}

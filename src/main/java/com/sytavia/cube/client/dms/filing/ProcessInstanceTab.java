/*
 * Shows a process instance inside a filing as a tab panel with a metadata tab and a document list.
 * The constructor creates only the empty panel; the two child tabs are built lazily on first
 * onShow through init, which bInit guards so they are added once. Later calls such as updatePI,
 * clearProcessInstanceHistory and clear check each child for null and act only on those that
 * exist. executeScriptAction reads metadatTab directly and expects it to be built.
 */
package com.sytavia.cube.client.dms.filing;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

/**
 * Tab showing the metadata and the document list of a process instance.
 */
public class ProcessInstanceTab extends CubeTab {

  /**
   * Turns true only after addTabs has finished, so tabs are created on the first show and never
   * again.
   */
  private boolean bInit = false;
  private Filing parent = null;
  private DocumentList documentList;
  private MetadataTab metadatTab;

  /** the panel, that contains the tabs */
  protected CubeTabPanel tabPanel;
  
  /** true if Process is updated in the filing-view */
  private boolean piUpdated = false;

  /**
   * Instantiates a new process instance tab and places the tabPanel into it.
   * @param parent Parent
 */
  public ProcessInstanceTab(Filing parent) {
    super();
    this.parent = parent;
    
    tabPanel = new CubeTabPanel("3", ICubeRibbonElement.CubeMenuElementLocation.FILING, this, this.parent);
    
    this.setWidget(tabPanel);
  }

  public void addTabs() {
	TabWidget tabWidget;
	  
    // MetadataTab
    try {
      // Each child is built in its own try block, so a failure in one is shown but the other is
      // still added.
      metadatTab = new MetadataTab(null, this);
      tabWidget = new TabWidget(Intl.getIntl().PNL_METADATA(), metadatTab, false, 7, "tabMetadata");
      tabPanel.add(metadatTab, tabWidget);
    } catch (Exception e) {
      MainEntryPoint.showException(e);
    }
    // MetadataTab   END
    
	// DocumentList
    try {
      documentList = new DocumentList(this);
      tabWidget = new TabWidget(com.sytavia.cube.client.workflow.workitem.DocumentList.getDocumentListTitle(), documentList, false, 8, "tabDocumentList");
      // The tab badge starts at the row count of the filing view's documents view.
      tabWidget.setCount(com.sytavia.cube.client.workflow.workitem.DocumentList.getDocumentListCount(String.valueOf(parent.getFilingView().getDocumentsView()
                                                                               .getNumberOfRows())));
      parent.addDocumentDragListener(tabWidget);
      tabPanel.add(documentList, tabWidget);
    } catch (Exception e) {
      MainEntryPoint.showException(e);
    }
    
    tabPanel.selectTab(tabPanel.getWidgetIndex(metadatTab));
  }

  @Override
  public void clear() {
    // Children are closed and then nulled so later calls skip them; bInit stays true.
    if (documentList != null) {
      documentList.closeMe();
      documentList = null;
    }
    if (metadatTab != null) {
      metadatTab.closeMe();
      metadatTab = null;
    }
  }	  

  public void clearProcessInstanceHistory() {
    if (metadatTab != null) {
      metadatTab.clearProcessDialog();
    }
    if (documentList != null) {
      documentList.refresh();
    }    
  }

  @Override
  public void execute(String action) {

  }

  /**
   * @return the documentList
   */
  public DocumentList getDocumentList() {
    return documentList;
  }

  /**
   * Gets the metadatTab.
   *
   * @return the metadatTab
   */
  public MetadataTab getMetadatTab() {
    return metadatTab;
  }

  /**
   * Get the Parent-Tab of the ProcessInstanceTab.
   *
   * @return The parent Tab of the ProcessInstanceTab.
   */
  public Filing getParentTab() {
    return parent;
  }

  @Override
  public CubeTabInfo getTabInfo() {
    return null;
  }

  /**
   * Gets the tabPanel.
   *
   * @return the tabPanel
   */
  public CubeTabPanel getTabPanel() {
    return tabPanel;
  }

  /**
   * Adds the tabs once.
   */
  protected void init() {
    if (bInit) {
      return;
    }

    addTabs();

    bInit = true;
  }

  /**
   * { @inheritDoc }
   */
  @Override
  public void onShow() {
    // Delayed Initialisation on first displaing

    // When the list is visible - pass the event
    if (documentList != null) {
      // On the first show the list is still null, so only later shows forward the event before
      // init runs.
      documentList.onShow();
    }
    init();
    super.onShow();
  }

  /**
   * { @inheritDoc }
   */
  @Override
  public void showNavigationIcons() {
    parent.changeRibbonState(2);

    // A negative index means no tab is selected; only a selected child that is a CubeTab shows its
    // icons.
    if (tabPanel.getSelectTabIndex() >= 0 && tabPanel.getWidget(tabPanel.getSelectTabIndex()) instanceof CubeTab) {
      tabPanel.getWidget(tabPanel.getSelectTabIndex()).showNavigationIcons();
    }
  }
  
  public void updatePI() {
    if (documentList != null) {
  	  try {
  		 // A failure reading the row count is logged only at debug level, and the list is still
  		 // refreshed.
  		 long iDocs = parent.getFilingView().getDocumentsView().getNumberOfRows();
         documentList.updateTabWidget(String.valueOf(iDocs));
  	  } catch (Exception e) {
         MainEntryPoint.logError(LogLevel.DEBUG, "", e);
  	  }
      
      documentList.refresh();
    }
  }
  
  public boolean isPiUpdated() {
    return piUpdated;
  }
  
  public void setPiUpdated(final boolean piUpdated) {
    this.piUpdated = piUpdated;
  }

  public void executeScriptAction(final ScriptingActionObject action, final NavigationIcons navIcons,
                                  CustomRibbonActionHandler.AfterExecutionHandlerScripting refreshHandler,
                                  CustomRibbonActionHandler.AfterExecutionHandlerScripting setBackupMeta) {
    // Throws if metadatTab was never created; a missing renderer silently skips the action.
    final MaskRenderer renderer = metadatTab.getMaskRenderer();

    if (renderer != null) {
      renderer.executeScriptingAction(action, navIcons, refreshHandler, setBackupMeta);
    }
  }
}

/*
 * Embeds the notification view as a subtab of a document viewer or record tab, with a
 * NotificationDocumentRibbon tied to the host's ribbon and information transfer object. Both host
 * constructors gather the navigation info, transfer object, tab session and document or folder id,
 * then delegate to the main constructor, which adds the tab to the parent panel. Loading is
 * deferred: the first onShow calls initTab, and later shows refresh the grid only after
 * setGridReloadingOnShow asked for it. refreshTab switches the grid's source id and makes the next
 * show initialise again.
 */
package com.sytavia.cube.client.notification;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelBase;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.dms.document.DocumentViewer;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.notification.ribbon.NotificationDocumentRibbon;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Notification tab that is put inside a document or record tab.
 */
public abstract class NotificationDocumentDisplayTab extends NotificationTab {

  /**
   * False until the first onShow and again after refreshTab; while false, onShow initialises the
   * tab and clear does nothing.
   */
  private boolean firstShowed = false;
  private boolean isRibbonMappedWithReferencedRibbon = false;
  private boolean modularRibbonBuilded = false;
  private NavigationTabInfo navigationTabInfo;
  private InformationTransferObject transferObject;
  private boolean reloadGrid = false;


  public NotificationDocumentDisplayTab(DocumentViewer documentDisplay) {
    this(documentDisplay.getNavigationTabInfo(), documentDisplay.getDocumentDisplay().getInformationTransferObject(),
        documentDisplay.getTabSession(), documentDisplay.getDocID(), documentDisplay.getSubtabs());
  }

  public NotificationDocumentDisplayTab(RecordTab recordTab) {
    this(recordTab.getRecordComponent().getNavigationTabInfo(),
        recordTab.getRecordComponent().getRecordDisplay().getInformationTransferObject(),
        recordTab.getRecordComponent().getTabSessionName(), recordTab.getRecordComponent().getFolderId(),
        recordTab.getTabPanel());
  }

  /**
   * @param navigationTabInfo the navigation tab infos of the actual document
   * @param transferObject the information transfer object of the actual document
   * @param tabSession the tab session name
   * @param documentId the document id
   * @param parentPanel the parent panel
   */
  public NotificationDocumentDisplayTab(NavigationTabInfo navigationTabInfo,
          InformationTransferObject transferObject, String tabSession, String documentId, CubeTabPanelBase parentPanel) {
    super(tabSession, documentId);
    this.navigationTabInfo = navigationTabInfo;
    this.transferObject = transferObject;
    this.tabSessionName = tabSession;
    parentPanel.add(this, preInit(tabSession));
  }

  private TabWidget preInit(String tabSessionName) {
    // Added before any grid exists, so the grid created later receives the viewer tab session
    // among its parameters.
    getDisplayPanel().getSmartGridParams().put(NotificationDisplayPanel.PARAM_VIEWER_TABSESSION_ID, tabSessionName);

    setRibbon(new NotificationDocumentRibbon(this, getDisplayPanel(), Intl.getIntl().TXT_FAV_NAME_DOC()));

    this.setWidget(getDisplayPanel());
    return new TabWidget(Intl.getIntl().TXT_NOTIFICATIONS(), this, false, 64, "tabNotifications");
  }

  public Group getModularNotificationRibbonGroup() {
    // Builds the ribbon on the first request only; later calls return the main group of that same
    // ribbon.
    if (!this.modularRibbonBuilded) {
      this.modularRibbonBuilded = true;
      getRibbon().buildRibbon();
    }
    return getRibbon().getMainGroup();
  }

  @Override
  public CubeTabInfo getTabInfo() {
    return CubeTabInfo.create(Intl.getIntl().TXT_NOTIFICATIONS(), 64, "", navigationTabInfo);
  }

  public void setGridReloadingOnShow() {
    // Has no effect before the property panel exists; otherwise the dirty flag is cleared and the
    // next onShow that is not the first refreshes the grid.
    if (getDisplayPanel() != null && getDisplayPanel().getPropertyPanel() != null) {
      getDisplayPanel().getPropertyPanel().resetDirty();
      this.reloadGrid = true;
    }
  }

  @Override
  public void clear() {
    if (this.firstShowed) {
      super.clear();
    }
  }

  @Override
  public void onShow() {
    if (!firstShowed) {
      firstShowed = true;
      initTab(null);
    } else if (this.reloadGrid) {
      PleaseWaitOverlay.showPleaseWait(0);
      getDisplayPanel().refreshGrid();
    }
    // Cleared in both branches, so a reload requested before the first show is not carried past
    // it.
    this.reloadGrid = false;
    super.onShow();
  }

  protected abstract void changeRibbonState();

  private void mapRibbonWithReferencedRibbon() {
    if (!this.isRibbonMappedWithReferencedRibbon) {
      // Set before the checks, so mapping is tried once; without navigation info the referenced
      // ribbon is null, and a ribbon of another type is left untouched.
      this.isRibbonMappedWithReferencedRibbon = true;

      NavigationIcons ribbonForRights = null;
      if (this.navigationTabInfo != null) {
        ribbonForRights = this.navigationTabInfo.getInstance();
      }

      if (this.getRibbon() instanceof NotificationDocumentRibbon) {
        NotificationDocumentRibbon notificationRibbon = ((NotificationDocumentRibbon)this.getRibbon());
        notificationRibbon.setInformationTransferObjectFromDocument(this.transferObject);
        notificationRibbon.setReferencedRibbon(ribbonForRights);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void showNavigationIcons() {
    // Hidden tabs skip both steps; changeRibbonState runs on each visible call, the mapping only
    // on the first.
    if (this.isVisible()) {
      changeRibbonState();
      mapRibbonWithReferencedRibbon();
    }
  }


  /**
   * Refresh the tab by setting the new documentId as source of the grid.
   *
   * @param documentId
   */
  public void refreshTab(String documentId) {
    if (getDisplayPanel() != null) {
      getDisplayPanel().setSourceDocId(documentId);
    }
    // The next onShow calls initTab again, now with the new source id in the grid parameters.
    this.firstShowed = false;
  }

  @Override
  public void destroy() {
    this.navigationTabInfo = null;
    this.transferObject = null;
    super.destroy();
  }

}

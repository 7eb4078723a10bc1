/*
 * Manages a workspace tab that shows one or more documents in a DocumentViewer. Static factories
 * build a DocumentViewerPropertyObject, and the private constructor copies it into fields. fillTab
 * then builds a fresh property object from those fields and creates the DocumentViewer widget, and
 * the factory adds the tab to a panel under tab type 37. Later changes, such as switching a URL
 * tab to a document or reloading with a new document, edit docIds or url and call fillTab again,
 * which replaces dv. Static helpers find open viewer tabs in the main workspace, either to push a
 * new document through the DMS service and refresh each sub tab, or to bring a document back to
 * the front.
 */
package com.sytavia.cube.client.dms.document;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.CubeTabPanelBase;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.HasTabAttachOrderNumber;
import com.sytavia.cube.client.ITabAttachOrderNumber;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.properties.InformationObjectPropertiesTab;
import com.sytavia.cube.client.dms.history.HistoryTab;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.notification.NotificationDocumentDisplayTab;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.URLLinkHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * @see DocumentViewer
 */
public class DocumentViewerTab extends CubeTab implements HasMaskRenderer, HasTabAttachOrderNumber {

  /**
   * Holds the same list object the property object carried.
   * refreshDocumentViewerTabWithNewDocument clears it and adds to it in place.
   */
  private List<String> docIds;
  /**
   * Null until fillTab runs, and reset to null by clear(). onShow, runContentStateCheck and
   * updateCheckoutState expect fillTab to have run first.
   */
  private DocumentViewer dv = null;
  private boolean highlightActive = false;
  /**
   * Overwritten by the constructor with the property object's value.
   */
  private int hitlistResourceState = -1;
  private String maskTabSession = "";
  private boolean retentionQueryClass = false;
  private String url = null;
  private String forcedViewerType = null;
  private boolean wikiDocument;
  private String subSession = MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName());
  /**
   * Cached result of getTabInfo. Setting it to null makes the next call rebuild the id from docIds
   * and url.
   */
  private CubeTabInfo info = null;
  private String customDialogType;
  private boolean contentLink;
  private boolean commentsOnly;
  private ContextMenuElement copyLink = null;
  private ITabAttachOrderNumber tabAttachOrderNumber = null;

  /**
   * Constructor to create a document viewer tab be aware use {@link #getDocumentViewerTab} or {@link #getDashboardDocumentViewerTab} or
   * {@link #getWikiDashboardDocumentViewerTab}
   */
  protected DocumentViewerTab() {
    super();
  }

  /**
   * Runs after the implicit super(), so the inherited tabSessionName is read here. For example,
   * url "view?doc=1" with tab session "T7" becomes "view?doc=1&tabsession=T7".
   */
  private DocumentViewerTab(DocumentViewerPropertyObject docViewerPropertyObject) {
    if (docViewerPropertyObject.getUrl() != null) {
      url = docViewerPropertyObject.getUrl() + "&tabsession=" + tabSessionName;
    }
    customDialogType = docViewerPropertyObject.getCustomDialogType();
    // Only non-wiki viewers get the document quick action toolbar, so URL tabs, which set
    // wikiDocument to true, have none.
    if (!docViewerPropertyObject.isWikiDocument()) {
      enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.DOCUMENT);
    }

    this.docIds = docViewerPropertyObject.getDocIds();
    this.highlightActive = docViewerPropertyObject.isHighlightActive();
    this.maskTabSession = docViewerPropertyObject.getMaskTabSession();
    this.retentionQueryClass = docViewerPropertyObject.isRetentionQueryClass();
    this.hitlistResourceState = docViewerPropertyObject.getHitlistResourceState();
    this.forcedViewerType = docViewerPropertyObject.getForcedViewerType();
    this.wikiDocument = docViewerPropertyObject.isWikiDocument();
    this.contentLink = docViewerPropertyObject.isContentLink();
    this.commentsOnly = docViewerPropertyObject.isCommentsOnly();
    this.tabAttachOrderNumber = docViewerPropertyObject.getTabAttachOrderNumber();
  }

  /**
   * This method updates a document viewer tab with a new document.
   * 
   * @param callerSubSession of the tab
   * @param newDocId of the new document
   * @param tabSessionStoreName of the active tab session
   * @param docComponentTicket the ticket of the document
   */
  public static void updateDocumentViewer(String callerSubSession, final String newDocId, String tabSessionStoreName,
          final String docComponentTicket) {
    // Only the first viewer tab whose document tab session matches tabSessionStoreName is updated,
    // because the method returns right after starting the server call. If no tab matches, nothing
    // happens.
    CubeTabPanel tabPanel = MainEntryPoint.get().getTabbedWorkSpace();
    int widgetCount = tabPanel.getWidgetCount();
    for (int i = 0; i < widgetCount; i++) {
      CubeTab widget = tabPanel.getWidget(i);
      if (widget instanceof CubeTab) {
        CubeTab tab = widget;
        if (tab instanceof DocumentViewerTab) {
          DocumentViewerTab documentViewerTab = (DocumentViewerTab) tab;
          if (documentViewerTab.getDocumentViewer().getDocTab().getTabSessionName().equals(tabSessionStoreName)) {
            // The wait overlay is hidden again in both the failure and the success branch of the
            // callback below.
            MainEntryPoint.showPleaseWait(0);

            final DocumentViewer documentViewer = documentViewerTab.getDocumentViewer();
            // Stays null when the viewer has no document tab or doc component, and that null is
            // sent to the service.
            String currentDocTicketId = null;
            if (documentViewer != null && documentViewer.getDocTab() != null && documentViewer.getDocTab().getDocComponent() != null) {
              currentDocTicketId = documentViewer.getDocTab().getDocComponent().getTicketId();
            }

            // The tab's id changes to the new document before the server answers, whatever the
            // result.
            if (documentViewerTab.getTabInfo() != null) {
              documentViewerTab.getTabInfo().setId(newDocId);
            }

            // On success, each sub tab that exists is given newDocId. A sub tab only redraws right
            // away if it is currently selected; the others keep the new id for when they are
            // shown.
            AsyncCallback<Void> callback = new AsyncCallback<Void>() {

              @Override
              public void onFailure(Throwable error) {
                MainEntryPoint.showException(error);
                MainEntryPoint.hidePleaseWait();
              }

              @Override
              public void onSuccess(Void result) {
                MainEntryPoint.hidePleaseWait();

                HistoryTab historyTab = documentViewer.getHistoryTab();
                if (historyTab != null) {
                  historyTab.refreshVersionList();
                  if (historyTab.isTabSelected()) {
                    historyTab.refreshGrid();
                  }
                }
                LinksListTab linksList = documentViewer.getLinksList();
                if (linksList != null) {
                  linksList.refreshList(newDocId);
                  if (linksList.isTabSelected()) {
                    linksList.refreshGrid();
                  }
                }
                LinksListTab referencesList = documentViewer.getReferencesList();
                if (referencesList != null) {
                  referencesList.refreshList(newDocId);
                  if (referencesList.isTabSelected()) {
                    referencesList.refreshGrid();
                  }
                }
                KeyChangeTab vectorRead = documentViewer.getDescriptorsReadOnlyTab();
                if (vectorRead != null) {
                  vectorRead.updateDocument(newDocId);
                  if (vectorRead.isTabSelected()) {
                    vectorRead.onShow();
                  }
                }
                KeyChangeTab vectorReadWithDocument = documentViewer.getDescriptorsReadOnlyTabWithDocument();
                if (vectorReadWithDocument != null) {
                  vectorReadWithDocument.updateDocument(newDocId);
                  if (vectorReadWithDocument.isTabSelected()) {
                    vectorReadWithDocument.onShow();
                  }
                }
                KeyChangeTab vectorChangeTab = documentViewer.getKeyChangeTab();
                if (vectorChangeTab != null) {
                  vectorChangeTab.updateDocument(newDocId);
                  if (vectorChangeTab.isTabSelected()) {
                    vectorChangeTab.onShow();
                  }
                }
                InformationObjectPropertiesTab docPropertiesTab = documentViewer.getDocumentPropertiesTab();
                if (docPropertiesTab != null) {
                  docPropertiesTab.refreshTab(newDocId);
                  if (docPropertiesTab.isTabSelected()) {
                    docPropertiesTab.onShow();
                  }
                }
                AuditTrail auditTrail = documentViewer.getAuditTrail();
                if (auditTrail != null) {
                  auditTrail.refreshTab(newDocId);
                  if (auditTrail.isTabSelected()) {
                    auditTrail.onShow();
                  }
                }
                NotificationDocumentDisplayTab notificationDisplayTab = documentViewer.getNotificationDisplayTab();
                if (notificationDisplayTab != null) {
                  notificationDisplayTab.refreshTab(newDocId);
                  if (notificationDisplayTab.isTabSelected()) {
                    notificationDisplayTab.onShow();
                  }
                }

                // The document content itself is switched last, after all the side tabs have been
                // refreshed.
                if (documentViewer.getDocTab() != null && documentViewer.getDocTab().getDocComponent() != null) {
                  documentViewer.getDocTab().getDocComponent().changeWikiDocument(newDocId);
                }
              }
            };

            // The sub session is looked up from the caller's tabSessionStoreName, while the tab
            // session name sent comes from the matched tab.
            Settings.getDMSService().updateDocumentViewer(MainEntryPoint.get().getCache().getSubSessionName(tabSessionStoreName),
                    documentViewerTab.getTabSessionName(), newDocId, currentDocTicketId, callback);

            return;
          }
        }
      }
    }

  }
  
  /**
   * Static factory method to create a document viewer tab for a wiki tab
   * 
   * @param tabPanel
   * @param docId
   * @param retentionQueryClass
   * @param resourceState
   * @return
   */
  public static DocumentViewerTab getWikiDashboardDocumentViewerTab(CubeTabPanelBase tabPanel, final String docId,
          final boolean retentionQueryClass, final int resourceState) {

    // Builds a single-document viewer with forced viewer type "1" and highlighting on. Unlike
    // getDocumentViewerTab, it does not check whether the document is already open, so repeated
    // calls add repeated tabs.
    List<String> docIdList = new ArrayList<String>();
    docIdList.add(docId);

    String forcedViewerType = Integer.toString(1);

    DocumentViewerPropertyObject docViewerPropertyObject = new DocumentViewerPropertyObject();
    docViewerPropertyObject.setDocIds(docIdList);
    docViewerPropertyObject.setMaskTabSession("");
    docViewerPropertyObject.setRetentionQueryClass(retentionQueryClass);
    docViewerPropertyObject.setHitlistResourceState(resourceState);
    docViewerPropertyObject.setForcedViewerType(forcedViewerType);
    docViewerPropertyObject.setHighlightActive(true);
    // wikiDocument false means the constructor enables the quick action toolbar.
    docViewerPropertyObject.setWikiDocument(false);
    docViewerPropertyObject.setContentLink(false);
    docViewerPropertyObject.setCommentsOnly(false);

    DocumentViewerTab documentViewerTab = new DocumentViewerTab(docViewerPropertyObject);

    // Type 37 is the same tab type that getTabInfo and the ifTabAlreadyOpen checks use.
    TabWidget widget = new TabWidget(Intl.getIntl().TXT_TAB_LABEL_DOCUMENT(), documentViewerTab, 37,
            "tabDocument");
    // fillTab creates the DocumentViewer widget before the tab is added to the panel.
    documentViewerTab.fillTab();

    tabPanel.add(documentViewerTab, widget);

    return documentViewerTab;
  }

  /**
   * Static factory method to create a document viewer tab.
   * 
   * @param tabPanel
   * @param docViewerPropertyObject
   * @return
   */
  public static DocumentViewerTab getDocumentViewerTab(CubeTabPanelBase tabPanel, DocumentViewerPropertyObject docViewerPropertyObject) {

    // With exactly one document the tab name is its id. Otherwise it is the current time in
    // milliseconds followed by the mask tab session; for example, time 1000 and session "m" give
    // "1000m". Such a name rarely matches an open tab, so multi-document viewers open a new tab.
    String tabName = System.currentTimeMillis() + docViewerPropertyObject.getMaskTabSession();
    if (docViewerPropertyObject.getDocIds().size() == 1) {
      tabName = docViewerPropertyObject.getDocIds().get(0);
    }

    // If the document is already open and the workspace has tabs, no tab is created and null is
    // returned. Callers must handle null. The open document is re-selected across windows through
    // the native call only when the main window's link selection map holds the name; a
    // RuntimeException from that lookup or call is dropped.
    if (CubeTabInfo.ifTabAlreadyOpen(tabPanel, tabName, 37) && MainEntryPoint.get().getTabbedWorkSpace().getWidgetCount() > 0) {
      try {
        if (MainEntryPoint.get().getLinkSelectionMapFromMainWindow().containsKey(tabName)) {
          selectDocumentLinkReferenceObjectOverAllWindows(tabName, "", 0);
        }
      } catch (RuntimeException e) {
        //ignore
      }

      return null;
    }

    DocumentViewerTab documentViewerTab = new DocumentViewerTab(docViewerPropertyObject);

    TabWidget widget = new TabWidget(Intl.getIntl().TXT_TAB_LABEL_DOCUMENT(), documentViewerTab, 37,
            "tabDocument");
    documentViewerTab.fillTab();

    tabPanel.add(documentViewerTab, widget);

    return documentViewerTab;
  }

  /**
   * Static factory method to create a document viewer tab for a dashboard.
   * 
   * @param tabPanel
   * @param docId
   * @param retentionQueryClass
   * @param resourceState
   * @return
   */
  public static DocumentViewerTab getDashboardDocumentViewerTab(CubeTabPanelBase tabPanel, final String docId,
          final boolean retentionQueryClass, final int resourceState) {

    // maskTabSession and forcedViewerType are left unset, so the constructor copies null into
    // both. Highlighting is off, and there is no already-open check.
    DocumentViewerPropertyObject docViewerPropertyObject = new DocumentViewerPropertyObject();
    docViewerPropertyObject.setDocIds(new Vector<String>(Arrays.asList(new String[] {docId})));
    docViewerPropertyObject.setRetentionQueryClass(retentionQueryClass);
    docViewerPropertyObject.setHitlistResourceState(resourceState);
    docViewerPropertyObject.setHighlightActive(false);
    docViewerPropertyObject.setWikiDocument(false);
    docViewerPropertyObject.setContentLink(false);
    docViewerPropertyObject.setCommentsOnly(false);

    DocumentViewerTab documentViewerTab = new DocumentViewerTab(docViewerPropertyObject);

    TabWidget widget = new TabWidget(Intl.getIntl().TXT_TAB_LABEL_DOCUMENT(), documentViewerTab, 37,
            "tabDocument");
    documentViewerTab.fillTab();

    tabPanel.add(documentViewerTab, widget);

    return documentViewerTab;
  }

  /**
   * Static factory method to create a document viewer tab for an URL link
   * 
   * @param tabPanel where this document viewer tab is displayed
   * @param url what should be opened
   * @return the DocumentViewerTab do not use that method very clean up required - use updateDocumentViewerTabFromURLToDocId
   */
  public static DocumentViewerTab getDocumentViewerTabForURL(CubeTabPanel tabPanel, final String url) {
    // The duplicate check uses the URL's title, which is the id getTabInfo gives a tab that has a
    // single empty doc id and a url.
    if (CubeTabInfo.ifTabAlreadyOpen(tabPanel, URLLinkHelper.getTitleFromUrl(url), 37)) {
      return null;
    }
    DocumentViewerPropertyObject docViewerPropertyObject = new DocumentViewerPropertyObject();
    // The single empty doc id is what makes getTabInfo fall back to the URL title.
    docViewerPropertyObject.setDocIds(new Vector<String>(Arrays.asList(new String[] {""})));
    docViewerPropertyObject.setRetentionQueryClass(false);
    docViewerPropertyObject.setHitlistResourceState(1);
    docViewerPropertyObject.setHighlightActive(false);
    // wikiDocument true means the constructor skips the quick action toolbar.
    docViewerPropertyObject.setWikiDocument(true);
    docViewerPropertyObject.setContentLink(false);
    docViewerPropertyObject.setCommentsOnly(false);
    docViewerPropertyObject.setUrl(url);
    docViewerPropertyObject.setMaskTabSession("");

    DocumentViewerTab documentViewerTab = new DocumentViewerTab(docViewerPropertyObject);

    TabWidget widget = new TabWidget(Intl.getIntl().TXT_TAB_LABEL_DOCUMENT(), documentViewerTab, 37,
            "tabDocument");
    documentViewerTab.fillTab();

    tabPanel.add(documentViewerTab, widget);

    return documentViewerTab;
  }

  /**
   * switch the URL to connected Documenet - but only if the tab is still active and in front!
   * 
   * @param tabPanel
   * @param connectedDocId
   * @return the DocumentViewerTab or null
   */
  public static DocumentViewerTab updateDocumentViewerTabFromURLToDocId(CubeTabPanel tabPanel, final String connectedDocId) {
    // Acts only when the front tab is a document viewer; otherwise it returns null and changes
    // nothing.
    if (tabPanel.getSelectedCubeTab() instanceof DocumentViewerTab) {
      CrossVector<String> docIds = new CrossVector<>();
      docIds.add(connectedDocId);
      DocumentViewerTab documentViewerTab = (DocumentViewerTab) tabPanel.getSelectedCubeTab();
      // With url cleared, the next fillTab passes no URL, so the viewer opens connectedDocId
      // instead of the link.
      documentViewerTab.url = null;
      documentViewerTab.getTabInfo().setId(connectedDocId);
      // Replaces the list with a new one rather than editing the old list, which the previous
      // viewer still references.
      documentViewerTab.docIds = docIds;
      // fillTab builds a new DocumentViewer and makes it the tab's widget.
      documentViewerTab.fillTab();
      documentViewerTab.getDocumentViewer().onShow();
      return documentViewerTab;
    }
    return null;
  }

  /**
   * Clean up the containing subsession, initialize and show a new document viewer tab.
   * 
   * @param newDocId of the document
   */
  public void refreshDocumentViewerTabWithNewDocument(final String newDocId) {
    // The server-side tab session object is cleared first. The tab is rebuilt only in onSuccess,
    // so on failure the old document stays shown.
    Settings.getCommonService().clearTabSessionObject(subSessionName, tabSessionName, new CubeAsyncCallback<Void>() {

      @Override
      public void onSuccess(Void result) {
        // Edits the shared list in place, which needs a mutable list such as the ArrayList or
        // Vector the factories create.
        docIds.clear();
        docIds.add(newDocId);
        // Dropping the cached info makes getTabInfo use newDocId as the tab id.
        info = null;
        fillTab();
        dv.onShow();
      }
    });
  }

  /**
   * Updates the checkout state for the viewer rendered in this {@link DocumentViewer}.
   * 
   * @param isCheckedOut is the document checked out.
   * @param currentUserCheckedOut did the user who triggered the checkout also check it out.
   * @param docId current document id
   * @return The ticket if the current user did not check it out or it was checked in and the viewer in the {@link DocComponent} is an
   *         active HTML5 viewer, else an empty string.
   */
  public String updateCheckoutState(boolean isCheckedOut, boolean currentUserCheckedOut, String docId) {
    // Traces: checked out by another user gives a ticket, checked out by the current user gives
    // "", and checked in gives a ticket. A ticket is only produced when the chosen doc component
    // is an HTML5 viewer.
    String ticket = "";
    DocComponent docComponent = null;
    // Remove the EditContent Tab if viewer is not checked out.
    if (!isCheckedOut) {
      if (dv.getEditContentTab() != null) {
        dv.removeEditContentTab();
      }
    }

    // The document tab's component is only updated when it has a view. isOpenedContent tells the
    // component whether it shows the same docId whose state changed.
    DocumentTab documentTab = dv.getDocTab();
    if (isDocumentTabActive(documentTab)) {
      docComponent = documentTab.getDocComponent();
      boolean isOpenedContent = documentTab.getDocComponent().getDocId().equals(docId);
      documentTab.getDocComponent().updateCheckoutState(isCheckedOut, currentUserCheckedOut, isOpenedContent);
    }

    // Each key change tab updates its own doc component. The component kept for the reload and
    // ticket steps below still comes from the document tab, even when that tab has no view.
    KeyChangeTab vectorReadWithDocument = dv.getDescriptorsReadOnlyTabWithDocument();
    if (isKeyChangeTabActive(vectorReadWithDocument)) {
      if (docComponent == null && documentTab != null) {
        docComponent = documentTab.getDocComponent();
      }
      boolean isOpenedContent = vectorReadWithDocument.getDocComponent().getDocId().equals(docId);
      vectorReadWithDocument.getDocComponent().updateCheckoutState(isCheckedOut, currentUserCheckedOut, isOpenedContent);
    }

    KeyChangeTab vectorChangeTab = dv.getKeyChangeTab();
    if (isKeyChangeTabActive(vectorChangeTab)) {
      if (docComponent == null && documentTab != null) {
        docComponent = documentTab.getDocComponent();
      }
      boolean isOpenedContent = vectorChangeTab.getDocComponent().getDocId().equals(docId);
      vectorChangeTab.getDocComponent().updateCheckoutState(isCheckedOut, currentUserCheckedOut, isOpenedContent);
    }

    // Ribbon rights are refreshed after every component has taken its new checkout state.
    dv.getDocumentViewerRibbon().updateRights();

    // After a check-in the viewer shows the checked-in content: the web browser viewer loads its
    // frame again here, an HTML5 viewer is refreshed through the returned ticket.
    if (!isCheckedOut && docComponent != null && !docComponent.isOCXViewer()) {
      docComponent.changeDocumentJSWithoutOCX(docComponent.createURL(true));
    }

    // A ticket is returned when someone other than the current user holds the checkout or the
    // document was checked in, and the viewer is HTML5. In every other case the result is "".
    if ((!currentUserCheckedOut || !isCheckedOut) && docComponent != null) {
      boolean isHTML5Viewer = docComponent.isHTML5Viewer();
      if (isHTML5Viewer) {
        ticket = docComponent.getViewerWrapper().getTicketId();
      }
    }

    return ticket;
  }

  /**
   * Treats a key change tab as active only when it exists and both its doc component and that
   * component's view exist.
   */
  private boolean isKeyChangeTabActive(KeyChangeTab keyChangeTab) {
    return keyChangeTab != null && keyChangeTab.getDocComponent() != null && keyChangeTab.getDocComponent().getDocComponentView() != null;
  }

  /**
   * Same rule as isKeyChangeTabActive, applied to the main document tab.
   */
  private boolean isDocumentTabActive(DocumentTab documentTab) {
    return documentTab != null && documentTab.getDocComponent() != null && documentTab.getDocComponent().getDocComponentView() != null;
  }

  /**
   * Does nothing until a tab widget exists. Because fillTab calls this on each rebuild, the close
   * handler is replaced each time with one bound to this tab.
   */
  private void registerTabCloseListener() {
    if (getTabWidget() == null) {
      return;
    }
    getTabWidget().setExecuteCloseHandler(new DocumentViewerTabWidgetCloseListener(getTabWidget(), this));
  }

  @Override
  protected void executeExternalAction(String action) {
    // Only "cleartabafterexternalaction" is handled. The cast requires the close handler installed
    // by registerTabCloseListener.
    if ("cleartabafterexternalaction".equals(action)) {
      ((DocumentViewerTabWidgetCloseListener) tabWidget.getExecuteCloseHandler()).executeSuperWithExternalCheck();
    }
  }

  @Override
  public void clear() {
    if (dv != null) {
      dv.clear();
      dv = null;
    }
    super.clear();
  }

  /**
   * customDialogType and tabAttachOrderNumber are not copied into the new property object.
   * retentionQueryClass goes to the DocumentViewer constructor as a separate argument.
   */
  private void fillTab() {
    DocumentViewerPropertyObject documentViewerPropertyObject = new DocumentViewerPropertyObject();

    documentViewerPropertyObject.setDocIds(docIds);
    documentViewerPropertyObject.setMaskTabSession(maskTabSession);
    documentViewerPropertyObject.setUrl(url);
    documentViewerPropertyObject.setForcedViewerType(forcedViewerType);
    documentViewerPropertyObject.setWikiDocument(wikiDocument);
    documentViewerPropertyObject.setContentLink(contentLink);
    documentViewerPropertyObject.setCommentsOnly(commentsOnly);
    documentViewerPropertyObject.setHighlightActive(highlightActive);
    documentViewerPropertyObject.setHitlistResourceState(hitlistResourceState);

    dv = new DocumentViewer(getTabSessionName(), retentionQueryClass, this, documentViewerPropertyObject);
    setWidget(dv);
    registerTabCloseListener();

  }

  /**
   * Returns an instance of the main component of this tab.
   * 
   * @return main document viewer component.
   */
  public DocumentViewer getDocumentViewer() {
    return dv;
  }

  /**
   * Info - document favourite name, type - 37, id - docId or url title, title - N/A.
   * 
   * @return Instance that show info about this tab.
   */
  @Override
  public CubeTabInfo getTabInfo() {
    // The id is built once and cached. For example, docIds ["D1"] gives "D1"; [""] with a url
    // gives the URL title; and ["A","B"], or [""] without a url, gives "".
    if (info == null) {
      String idString = "";
      if (docIds.size() == 1 && !docIds.get(0).isEmpty()) {
        idString = docIds.get(0);
      } else if (docIds.size() == 1 && docIds.get(0).isEmpty() && url != null) {
        idString = URLLinkHelper.getTitleFromUrl(url);
      }
      info = CubeTabInfo.create(Intl.getIntl().TXT_FAV_NAME_DOC(), 37, idString, null);
    }
    return info;
  }

  @Override
  public void onShow() {
    dv.onShow();
  }

  @Override
  public void showNavigationIcons() {
    // Only the selected tab touches navigation: it clears all icons, then lets the viewer add its
    // own when dv exists.
    if (isTabSelected()) {
      getNavigation().clearAllSmart();
      if (dv != null) {
        dv.onShowDocumentViewer();
      }
    }
  }

  @Override
  public void runContentStateCheck() {
    // Open editors are checked first. The superclass content check runs only when the server
    // dirty-state check in DocComponent returns false.
    dv.checkAllEditors(new ExecuteHandler() {

      @Override
      public void execute() {
        if (!DocComponent.checkDirtyStateOnServerForContentCleanupAsync(DocumentViewerTab.this)) {
          DocumentViewerTab.super.runContentStateCheck();
        }
      }
    });
  }

  public String getCustomDialogType() {
    return customDialogType;
  }

  public List<String> getDocIds() {
    return docIds;
  }

  public String getMaskTabSession() {
    return maskTabSession;
  }

  public boolean isWikiDocument() {
    return wikiDocument;
  }

  /**
   * activate the found document in a possible opened document viewer tab for the given selectionKey (docId)
   * 
   * @param selectionKey
   * @param affectedSession
   * @param version
   */
  public static void selectDocumentLinkReferenceObject(String selectionKey, String affectedSession, int version) {

    // Every open viewer tab whose DocumentViewer reports selectionKey as its document id is shown,
    // not only the first one.
    CubeTabPanel tabPanel = MainEntryPoint.get().getTabbedWorkSpace();
    for (CubeTab tab : tabPanel.getCubeTabs()) {
      if (tab instanceof DocumentViewerTab) {
        DocumentViewerTab dvTab = (DocumentViewerTab) tab;
        if (dvTab.getDocumentViewer().getDocID().equals(selectionKey)) {
          dvTab.onShow();
        }
      }
    }

  }

  /**
   * Calls a page-level JavaScript function on $wnd with the same three arguments.
   * getDocumentViewerTab uses it to re-select an already open document across windows.
   */
  private static native void selectDocumentLinkReferenceObjectOverAllWindows(String selectionKey, String affectedSession, int version)/*-{
                                                                                                                                       $wnd.selectDocumentLinkReferenceObjectForAllWindows(selectionKey, affectedSession, version);
                                                                                                                                       }-*/;

  @Override
  public int getObjectType() {
    // Fixed object type 2 for every document viewer tab.
    return 2;
  }

  @Override
  public MaskRenderer getMaskRenderer() {
    // Returns the key change tab's renderer, or null when there is no viewer or no key change tab.
    if (dv != null && dv.getKeyChangeTab() != null) {
      return dv.getKeyChangeTab().getMaskRenderer();
    }
    return null;
  }

  public KeyChangeTab getKeyChangeTab() {
    // Null until fillTab has created the viewer and again after clear().
    if( dv != null ) {
      return dv.getKeyChangeTab();
    }
    return null;
  }

  @Override
  public ITabAttachOrderNumber getTabAttachOrderNumber() {
    return tabAttachOrderNumber;
  }
}

/*
 * Wraps a document view in a tab. It keeps the DocumentViewer that opened it and builds its
 * DocComponent lazily on the first onShow. The component is built from a
 * DocComponentPropertyObject filled with the viewer's ids, URL, session names and flags. Later
 * shows, clearing, closing and feed updates are forwarded to that component once it exists. The
 * static factory creates the tab with its tab widget and registers it in a tab panel when one is
 * given.
 */
package com.sytavia.cube.client.dms.document;

import com.sytavia.additionalelements.client.feeds.FeedsTab;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class DocumentTab extends CubeTab implements HasDocComponent, FeedsTab
{
  /**
   * Null until the first onShow and again after destroy; clear, onTabClose and updateFeedEntries
   * skip their work while it is null.
   */
  private DocComponent doc = null;
  private DocumentViewer documentViewer = null;
  /**
   * Starts as the localized document name; setDisplayName replaces it only with a non-empty value.
   */
  String displayName = Intl.getIntl().TXT_FAV_NAME_DOC(); // default name

  public DocumentTab(DocumentViewer documentViewer)
  {
    this.documentViewer = documentViewer;
  }

  static public DocumentTab getDocumentTab(DocumentViewer documentViewer, CubeTabPanelData dynamicTabs)
  {
    DocumentTab docTab = new DocumentTab(documentViewer);
    // The widget uses the localized viewer caption and the same 37 that getTabInfo reports.
    TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_VIEWER(), docTab, false, 37, "tabDocumentView");
    // Without a panel, the tab is returned unregistered and the caller has to place it.
    if (dynamicTabs != null)
    {
      dynamicTabs.add(docTab, tabWidget);
    }
    return docTab;
  }

  @Override
  public void onShow()
  {
    super.onShow();
    // The component is built once and the viewer state switched; later shows only reach doc.onShow
    // below.
    if (doc == null)
    {
      createDocComponent();
      setDisplayName(displayName);
      documentViewer.changeViewerState(4);
    }
    doc.onShow();
  }

  @Override
  public void showNavigationIcons()
  {
    if (documentViewer == null)
    {
      // With no viewer to drive the ribbon, the superclass's navigation icons are used.
      super.showNavigationIcons();
    }
    else
    {
      // a single empty id together with a URL denotes an external document
      if (documentViewer.docIDs.size() == 1 && documentViewer.docIDs.get(0).isEmpty() && documentViewer.documentUrl != null)
      {
        // The two branches differ only in the ribbon state passed; both then show the viewer.
        documentViewer.getDocumentViewerRibbon().changeState(12);
        documentViewer.onShowDocumentViewer();
      }
      else
      {
        documentViewer.getDocumentViewerRibbon().changeState(4);
        documentViewer.onShowDocumentViewer();
      }
    }
  }

  private void createDocComponent()
  {
    DocComponentPropertyObject docComponentPropertiesObject = new DocComponentPropertyObject();
    // Passes the viewer's list itself, so the component and the viewer share one list of ids.
    docComponentPropertiesObject.setDocIds(documentViewer.docIDs);
    docComponentPropertiesObject.setForcedViewerType(documentViewer.forcedViewerType);
    // A retention query class becomes 1, anything else 0.
    docComponentPropertiesObject.setRmdb(documentViewer.isRetentionQueryClass() ? 1 : 0);
    docComponentPropertiesObject.setUrl(documentViewer.documentUrl);
    // Version checking and annotations are switched on for every tab built here, whatever the
    // viewer's settings.
    docComponentPropertiesObject.setCheckForNewVersion(true);
    docComponentPropertiesObject.setTabSession(getTabSessionName());
    docComponentPropertiesObject.setHighlightActive(documentViewer.highlightActive);
    docComponentPropertiesObject.setReadOnlyMode(DocComponent.isReadOnly(documentViewer.getHitlistResourceState()));
    docComponentPropertiesObject.setShowAnnotation(true);
    docComponentPropertiesObject.setViewerTabSession(documentViewer.getTabSession());
    docComponentPropertiesObject.setIndexOnly(documentViewer.isIndexOnly());
    docComponentPropertiesObject.setWikiDocument(documentViewer.isWikiDocument());
    docComponentPropertiesObject.setContentLink(documentViewer.isContentLink());
    docComponentPropertiesObject.setCommentsOnly(documentViewer.isCommentsOnly());
    docComponentPropertiesObject.setParentTabSession(documentViewer.getMaskTabSession());

    // The component gets the viewer's save handler and the viewer's main tab as its parent source
    // tab before it becomes this tab's widget.
    doc = new DocComponent(docComponentPropertiesObject, documentViewer.getSaveHandler());
    doc.setParentSourceTab(documentViewer.getMainTab());

    setDocComponentAsWidget(doc);
  }

  protected void setDocComponentAsWidget(DocComponent doc)
  {
    this.setWidget(doc);
  }

  @Override
  public DocComponent getDocComponent()
  {
    return doc;
  }

  @Override
  public CubeTabInfo getTabInfo()
  {
    return CubeTabInfo.create(Intl.getIntl().TXT_FAV_NAME_DOC(), 37, "", null);
  }

  @Override
  public void clear()
  {
    if (doc != null)
    {
      doc.clear();
    }

    super.clear();
  }

  public void setDisplayName(String displayName)
  {
    // A null or empty name keeps the previous one, so this setter never makes the name null or
    // empty.
    if (displayName != null && !displayName.isEmpty())
    {
      this.displayName = displayName;
    }
  }

  public void onTabClose(ExecuteHandler onTabClosed)
  {
    // If the component was never created, this method does not call onTabClosed.
    if (doc != null)
    {
      doc.onCloseRequested(onTabClosed);
    }
  }

  @Override
  public void destroy()
  {
    // References are cleared before the field is dropped and before the superclass tears the tab
    // down.
    MemoryCleaner.clearReferences(doc);
    doc = null;
    super.destroy();
  }

  @Override
  public void updateFeedEntries(IFeedEntries _feedEntries)
  {
    // Entries for other objects, and all entries that arrive before the component exists, are
    // ignored.
    if (doc != null && _feedEntries.getObjectId().equals(doc.getDocId()))
    {
      doc.updateFeedEntries(_feedEntries);
    }
  }
}

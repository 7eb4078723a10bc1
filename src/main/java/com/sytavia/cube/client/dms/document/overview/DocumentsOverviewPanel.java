/*
 * Shows the documents overview as a scrolling flow of DocumentSymbol tiles, one per entry of the
 * parent tab's cached documents map, in that map's order. Tile size, margin and caption visibility
 * are not set on each tile. They are set by rewriting global CSS rules for the tile classes, from
 * the DocumentsOverviewSettingsData held in the user preferences of the sub-session. Tiles are
 * kept by doc id, so updateDocumentsSymbolView can later swap thumbnails and icons without
 * rebuilding them. A click or double-click on a tile asks the parent tab to display that document.
 */
package com.sytavia.cube.client.dms.document.overview;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cubeHelper.client.ui.Styles;

import java.util.LinkedHashMap;

public class DocumentsOverviewPanel extends Composite {
  private ScrollPanel container = new ScrollPanel();
  private FlowPanel documentSymbolPanel = new FlowPanel();
  /**
   * Insertion order matches the order in which tiles were added. A repeated doc id replaces the
   * map entry, but the earlier tile stays in the panel.
   */
  private LinkedHashMap<String, DocumentSymbol> cachedDocumentsSymbols = new LinkedHashMap<String, DocumentSymbol>();
  private DocumentsOverviewTab parentTab;
  private String subSession;
  private DocumentsOverviewSettingsData settingsData;
  private long docsSymbolWidth;
  private long docsSymbolHeight;

  public DocumentsOverviewPanel(DocumentsOverviewTab parentTab) {
    this.parentTab = parentTab;
    subSession = parentTab.getSubSession();
    settingsData = MainEntryPoint.get().getCache().getUserPreferences(subSession).getDocumentsOverviewSettingsData();
    
    // The context menu exists only when the tab has a DocComponent. One menu instance is reused
    // and moved to the pointer position on each right-click.
    if(this.parentTab != null && this.parentTab.getDocComponent() != null) {
      final DocumentsOverviewContextMenu contextMenu = new DocumentsOverviewContextMenu(this.parentTab.getDocComponent());
      documentSymbolPanel.addDomHandler(new ContextMenuHandler() {
        @Override
        public void onContextMenu(ContextMenuEvent event) {
          contextMenu.setPosition(event.getNativeEvent().getClientX(), event.getNativeEvent().getClientY());
          contextMenu.show();
        }
      }, ContextMenuEvent.getType());
    }
    
    documentSymbolPanel.setStyleName("docoverview-panel");
    container.add(documentSymbolPanel);
    // Composite requires initWidget before the size setters below.
    initWidget(container);
    setWidth("100%");
    setHeight("100%");
    init();
  }

  public void init() {
    setDocOverviewLayout();
    if (parentTab.getCacheDocumentsMap() != null && !parentTab.getCacheDocumentsMap().isEmpty()) {

      for (String key : parentTab.getCacheDocumentsMap().keySet()) {
        final DocumentSymbol docSybol =
            new DocumentSymbol(parentTab.getCacheDocumentsMap().get(key), !settingsData.isDocumentsOverviewShowOnlySymbols());
        // The tile whose id equals the tab's current selection starts highlighted.
        if (docSybol.getDocumentCallbackObject().getDocId().equals(parentTab.getCurrentDocumentSelectedId())) {
          docSybol.setDocumentSelected(true);
        }
        docSybol.addClickHandler(new ClickHandler() {
          @Override
          public void onClick(ClickEvent event) {
            // Clicks on the already selected tile or on a missing document are ignored, so the
            // shown document is not requested again.
            if (!docSybol.isSelected() && docSybol.isDocExist()) {
              parentTab.displayDocument(docSybol.getDocumentCallbackObject().getDocId());
            }
          }
        });
        docSybol.addDoubleClickHandler(new DoubleClickHandler() {
          @Override
          public void onDoubleClick(DoubleClickEvent event) {
            if (!docSybol.isSelected() && docSybol.isDocExist()) {
              parentTab.displayDocument(docSybol.getDocumentCallbackObject().getDocId());
            }
          }
        });
        documentSymbolPanel.add(docSybol);
        cachedDocumentsSymbols.put(docSybol.getDocumentCallbackObject().getDocId(), docSybol);
      }
    }
  }

  /**
   * Because these are global rules, every tile on the page changes at once. With the defaults the
   * result is 53px wide and 75px high, and the margin is "4px 4px": the vertical fit comes first
   * and the horizontal fit second, as in CSS shorthand.
   */
  private void setDocOverviewLayout() {
    docsSymbolWidth = settingsData.getDocumentsOverviewWidth();
    docsSymbolHeight = settingsData.getDocumentsOverviewHeight();
    Styles.setGlobalCustomCssAttribute(".docoverview-table", "height", docsSymbolHeight + "px");
    Styles.setGlobalCustomCssAttribute(".docoverview-table", "width", docsSymbolWidth + "px");
    Styles.setGlobalCustomCssAttribute(".docoverview-holder-label", "width", docsSymbolWidth + "px");
    Styles.setGlobalCustomCssAttribute(".docoverview-holder-label", "display", settingsData.isDocumentsOverviewShowTitle() ? "inline-block" : "none");
    Styles.setGlobalCustomCssAttribute(".docoverview-div", "margin", settingsData.getDocumentsOverviewVerticalFit() + "px " + settingsData.getDocumentsOverviewHorizontalFit() + "px");
  }

  public void updateDocumentsSymbolView(String subSession) {
    // Settings are read again for the given sub-session and replace the field. A null result
    // leaves the layout and the tiles as they were.
    settingsData = MainEntryPoint.get().getCache().getUserPreferences(subSession).getDocumentsOverviewSettingsData();
    if(settingsData != null) {
      setDocOverviewLayout();
      if (cachedDocumentsSymbols != null && !cachedDocumentsSymbols.isEmpty()) {
        for (DocumentSymbol symbol : cachedDocumentsSymbols.values()) {
          // Only tiles that already have a thumbnail container are switched; tiles with only an
          // icon keep showing it.
          if(symbol.getThumbImageContainer() != null) {
            symbol.getThumbImageContainer().setVisible(!settingsData.isDocumentsOverviewShowOnlySymbols());
            CubeDOM.updateCSSClass(symbol.getDocOverViewImgDiv(), "docoverview-table-with-img", !settingsData.isDocumentsOverviewShowOnlySymbols());
            symbol.getDocOverViewImage().setVisible(settingsData.isDocumentsOverviewShowOnlySymbols());
          }
        }
      }
    }
    
  }

  public void updateLabelSize(int docsSymbolWidth) {
  }


  public LinkedHashMap<String, DocumentSymbol> getCachedDocumentsSymbols() {
    return cachedDocumentsSymbols;
  }
}

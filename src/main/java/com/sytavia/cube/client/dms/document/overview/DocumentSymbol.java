/*
 * Builds one tile of the documents overview: a file-type or error icon, an optional thumbnail and
 * a caption, nested inside a holder panel. The constructor calls addDocOverViewSymbolPanel once.
 * When getState() returns 1 it shows the error icon and marks the document as not existing.
 * Otherwise it shows the mime-type icon and, if a thumbnail URL and a doc id are both present,
 * calls updateDocumentImage to add the thumbnail next to it. The icon and the thumbnail container
 * sit in the same panel and are made visible opposite to each other. Selection is kept both in a
 * field and as a CSS class on the holder.
 */
package com.sytavia.cube.client.dms.document.overview;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class DocumentSymbol extends FlowPanel implements HasClickHandlers {
  /**
   * The file-type or error icon; it is set in every construction path, so other methods can use it
   * without a null check.
   */
  private Image docOverViewImage = null;
  private DocumentCallbackObject dco;
  /**
   * Last non-empty URL given to updateDocumentImage; it stays null while the tile has no
   * thumbnail.
   */
  private String docOverViewImgURL = null;
  private Label docOverViewLabel = new Label();
  private HorizontalPanel docOverViewImgDiv = new HorizontalPanel();
  private SimplePanel docOverViewImgDivHolder = new SimplePanel();
  /**
   * Becomes false only in the state-1 branch; then the caption is never added.
   */
  private boolean docExist = true;
  private boolean selected = false;
  /**
   * True only when the constructor itself added a thumbnail, not when one is added later through
   * updateDocumentImage.
   */
  private boolean initThumbnailExist = false;
  private Image docOverViewImageWithUrl = null;
  /**
   * Created on the first non-empty URL and reused by later calls, which append further images to
   * it.
   */
  private FlowPanel thumbImageContainer = null;
  
  public DocumentSymbol(DocumentCallbackObject dco, boolean showImages) {
    this.dco = dco; 
    docOverViewImgDivHolder.setStyleName("docoverview-img-outer-div");
    addDocOverViewSymbolPanel(showImages);
    setStyleName("docoverview-div");
  }
  
  private void addDocOverViewSymbolPanel(boolean showImage) {
    docOverViewImgDiv.setStyleName("docoverview-table");
    docOverViewLabel.setStyleName("docoverview-holder-label");
    // State 1 takes the error path: an error icon with a resource ID built from the doc id, and no
    // thumbnail.
    if(dco.getState() == 1) {
      docExist = false;
      AbstractImagePrototype prototype = Images.getImages().error();
      prototype.setGUIResourceID(GUIResourceIDHelper.createResourceIDWithAppending(GUIResourceIDHelper.getGUIResourceIDs().DOCUMENTS_OVERVIEW_DOC_NOT_EXIST_PREFIX(), dco.getDocId()));
      docOverViewImage = prototype.createImage();
      docOverViewImgDiv.add(docOverViewImage);
      // The text is never shown, because the label is added only when docExist is true.
      docOverViewLabel.setText(" ");
    } else {
      
      String docId = dco.getDocId();
      // A null doc id is replaced by "-1" only in the GUI resource ID; the callback object keeps
      // its null.
      if(dco.getDocId() == null) {
        docId = "-1";
      }
      AbstractImagePrototype prototype = MainEntryPoint.get().getImages().createFileTypeImage(dco.getMimeType());
      prototype.setGUIResourceID(GUIResourceIDHelper.createResourceIDWithAppending(GUIResourceIDHelper.getGUIResourceIDs().DOCUMENTS_OVERVIEW_DOC_PREFIX(), docId));
      docOverViewImage = prototype.createImage();
      docOverViewImgDiv.add(docOverViewImage);
      // A null doc id also blocks the thumbnail, so a tile whose resource ID uses "-1" never gets
      // one here. The icon is set visible opposite to showImage before the call, because the check
      // inside updateDocumentImage skips unattached widgets.
      if(dco.getThumbnailUrl() != null && dco.getDocId() != null) {
        docOverViewImage.setVisible(!showImage);
        updateDocumentImage(dco.getThumbnailUrl(), showImage);
        initThumbnailExist = true;
      }
      docOverViewLabel.setText(dco.getDisplayName());
    }
    docOverViewImgDiv.setCellVerticalAlignment(docOverViewImage, HorizontalPanel.ALIGN_MIDDLE);
    docOverViewImgDiv.setCellHorizontalAlignment(docOverViewImage, HorizontalPanel.ALIGN_CENTER);
    
    docOverViewImgDivHolder.setWidget(docOverViewImgDiv);
    add(docOverViewImgDivHolder);
    
    // A missing document shows only its error icon, with no caption.
    if(docExist) {
      add(docOverViewLabel);
    }
    
    setTitle(dco.getDisplayName());
  }
  
  /**
   * A null or empty URL changes nothing. Otherwise the URL is wrapped in a new scaled image and
   * added to the thumbnail container, whose visibility follows setThumbImageVisible.
   */
  public void updateDocumentImage(String url, boolean setThumbImageVisible) {
    // Only the file type image should be replaced. If the user has also clicked to show / hide the file type image,
    // then this should have no effect. 
    if(url != null && !"".equals(url)) {
      docOverViewImgURL = url;
      String docId = dco.getDocId();
      if(dco.getDocId() == null) {
        docId = "-1";
      }
      docOverViewImageWithUrl = new AbstractImagePrototype(docOverViewImgURL, GUIResourceIDHelper.createResourceIDWithAppending(GUIResourceIDHelper.getGUIResourceIDs().DOCUMENTS_OVERVIEW_DOC_PREFIX(), docId)).createImageWithoutAntiCachingTag();
      CubeDOM.updateCSSClass(docOverViewImageWithUrl, "docoverview-scale-img", true);

      // During construction the tile is not yet attached, so this branch is skipped and the icon
      // keeps the visibility the constructor gave it.
      if(docOverViewImage.isAttached() && docOverViewImage.isVisible()) {
        docOverViewImage.setVisible(!setThumbImageVisible);
      }
      if(thumbImageContainer == null) {
        thumbImageContainer = new FlowPanel();
      }
      thumbImageContainer.setStyleName("docoverview-img-container");
      thumbImageContainer.add(docOverViewImageWithUrl);
      thumbImageContainer.setVisible(setThumbImageVisible);
      docOverViewImgDiv.add(thumbImageContainer);
      docOverViewImgDiv.setCellVerticalAlignment(thumbImageContainer, HorizontalPanel.ALIGN_MIDDLE);
      docOverViewImgDiv.setCellHorizontalAlignment(thumbImageContainer, HorizontalPanel.ALIGN_CENTER);
      // The same class is switched by DocumentsOverviewPanel.updateDocumentsSymbolView, so the
      // layout stays in step with whichever image is visible.
      CubeDOM.updateCSSClass(docOverViewImgDiv, "docoverview-table-with-img", setThumbImageVisible);
    }
  }
  
  /**
   * Both the CSS class on the holder and the field follow the status. The overview panel reads
   * isSelected to ignore clicks on the selected tile.
   */
  public void setDocumentSelected(boolean status) {
    CubeDOM.updateCSSClass(docOverViewImgDivHolder, "docoverview-select-doc", status);
    selected = status;
  }
  
  public boolean isInitThumbnailExist() {
    return initThumbnailExist;
  }

  public boolean isDocExist() {
    return docExist;
  }
  
  public DocumentCallbackObject getDocumentCallbackObject() {
    return dco;
  }
  
  public boolean isSelected() {
    return selected;
  }

  public String getDocOverViewImgURL() {
    return docOverViewImgURL;
  }

  public Label getDocOverViewLabel() {
    return docOverViewLabel;
  }

  public Image getDocOverViewImage() {
    return docOverViewImage;
  }
  
  public Image getDocOverViewImageWithUrl() {
    return docOverViewImageWithUrl;
  }

  public HorizontalPanel getDocOverViewImgDiv() {
    return docOverViewImgDiv;
  }
  
  public FlowPanel getThumbImageContainer() {
    return thumbImageContainer;
  }
  
  /**
   * addDomHandler registers the browser click on the tile's own element, so a click on the image
   * or on the caption fires the handler.
   */
  @Override
  public HandlerRegistration addClickHandler(ClickHandler handler) {
    return addDomHandler(handler, ClickEvent.getType());
  }
  
  public HandlerRegistration addDoubleClickHandler(DoubleClickHandler handler) {
    return addDomHandler(handler, DoubleClickEvent.getType());
  }
}

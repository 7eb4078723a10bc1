/*
 * Serializable settings for the documents overview, with defaults that apply until set otherwise.
 * The values are tile width and height, symbols-only mode, caption visibility and the horizontal
 * and vertical spacing. All fields are primitives, so copyObject returns a fully independent copy:
 * changes to it do not reach the original.
 */
package com.sytavia.cube.client.dms.document.overview;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Transfer object holding all necessary information related to the Documents Overview settings. 
 *
 */
public class DocumentsOverviewSettingsData implements IsCubeSerializable {

  /**
   * serial version id
   */
  private static final long serialVersionUID = 3130798292648232105L;

  /**
   * Pixel width and height that DocumentsOverviewPanel writes into the tile CSS rules.
   */
  private long docsOverviewWidth = 53;
  private long docsOverviewHeight = 75;
  /**
   * When true, tiles show the file-type icon instead of the thumbnail.
   */
  private boolean docsOverviewShowOnlySymbols = false;
  /**
   * Controls whether the caption CSS rule uses display inline-block or none.
   */
  private boolean docsOverviewShowTitle = true;
  /**
   * The horizontal and vertical fits become the horizontal and vertical parts of the tile margin,
   * in pixels.
   */
  private long docsOverviewHorizontalFit = 4;
  private long docsOverviewVerticalFit = 4;

  /**
   * The copy is built through the setters, one per field, so a new field must also be added here
   * or the copy will keep its default.
   */
  public DocumentsOverviewSettingsData copyObject()
  {
    DocumentsOverviewSettingsData newObject = new DocumentsOverviewSettingsData();
    newObject.setDocumentsOverviewHeight(docsOverviewHeight);
    newObject.setDocumentsOverviewHorizontalFit(docsOverviewHorizontalFit);
    newObject.setDocumentsOverviewShowOnlySymbols(docsOverviewShowOnlySymbols);
    newObject.setDocumentsOverviewShowTitle(docsOverviewShowTitle);
    newObject.setDocumentsOverviewVerticalFit(docsOverviewVerticalFit);
    newObject.setDocumentsOverviewWidth(docsOverviewWidth);
    return newObject;
  }

  public long getDocumentsOverviewWidth() {
    return docsOverviewWidth;
  }

  public void setDocumentsOverviewWidth(long docsOverviewWidth) {
    this.docsOverviewWidth = docsOverviewWidth;
  }

  public long getDocumentsOverviewHeight() {
    return docsOverviewHeight;
  }

  public void setDocumentsOverviewHeight(long docsOverviewHeight) {
    this.docsOverviewHeight = docsOverviewHeight;
  }

  public boolean isDocumentsOverviewShowOnlySymbols() {
    return docsOverviewShowOnlySymbols;
  }

  public void setDocumentsOverviewShowOnlySymbols(boolean docsOverviewShowOnlySymbols) {
    this.docsOverviewShowOnlySymbols = docsOverviewShowOnlySymbols;
  }

  public boolean isDocumentsOverviewShowTitle() {
    return docsOverviewShowTitle;
  }

  public void setDocumentsOverviewShowTitle(boolean docsOverviewShowTitle) {
    this.docsOverviewShowTitle = docsOverviewShowTitle;
  }

  public long getDocumentsOverviewHorizontalFit() {
    return docsOverviewHorizontalFit;
  }

  public void setDocumentsOverviewHorizontalFit(long docsOverviewHorizontalFit) {
    this.docsOverviewHorizontalFit = docsOverviewHorizontalFit;
  }

  public long getDocumentsOverviewVerticalFit() {
    return docsOverviewVerticalFit;
  }

  public void setDocumentsOverviewVerticalFit(long docsOverviewVerticalFit) {
    this.docsOverviewVerticalFit = docsOverviewVerticalFit;
  }

  /**
   * Lists all six fields with their values, for log and debug output.
   */
  @Override
  public String toString() {
    return "DocumentsOverviewSettingsData [docsOverviewWidth=" + docsOverviewWidth + ", docsOverviewHeight=" + docsOverviewHeight + ", docsOverviewShowOnlySymbols="
        + docsOverviewShowOnlySymbols + ", docsOverviewShowTitle=" + docsOverviewShowTitle + ", docsOverviewHorizontalFit=" + docsOverviewHorizontalFit + ", docsOverviewVerticalFit=" + docsOverviewVerticalFit + "]";
  }
}

/*
 * A mutable holder for the settings that configure a document viewer. It is filled by
 * DocumentViewerTab's factories, copied into the tab's constructor, and rebuilt by the tab's
 * fillTab for each new DocumentViewer. The setters store the given references as they are, so
 * callers and the tab share the same objects.
 */
package com.sytavia.cube.client.dms.document;

import com.sytavia.cube.client.HasTabAttachOrderNumber;
import com.sytavia.cube.client.ITabAttachOrderNumber;

import java.util.ArrayList;
import java.util.List;

public class DocumentViewerPropertyObject implements HasTabAttachOrderNumber {

  /**
   * Starts as an empty list, so getDocIds returns a usable list unless setDocIds(null) is called.
   */
  private List<String> docIds = new ArrayList<String>();
  private String maskTabSession;
  private boolean retentionQueryClass;
  /**
   * Defaults to 0 here, while DocumentViewerTab's own field starts at -1. A caller that never sets
   * this value passes 0 through the constructor.
   */
  private int hitlistResourceState;
  private String forcedViewerType;
  private boolean highlightActive;
  private boolean wikiDocument;
  private String url;
  private String customDialogType;
  private boolean contentLink;
  private boolean commentsOnly;
  /**
   * Stays null unless set. DocumentViewerTab copies it in its constructor but not in fillTab.
   */
  private ITabAttachOrderNumber tabAttachOrderNumber = null;

  public List<String> getDocIds() {
    return docIds;
  }

  /**
   * Stores the caller's list without copying it. DocumentViewerTab later clears and appends to
   * this same list, so the list passed here must be mutable.
   */
  public void setDocIds(List<String> docIds) {
    this.docIds = docIds;
  }

  public String getMaskTabSession() {
    return maskTabSession;
  }

  public void setMaskTabSession(String maskTabSession) {
    this.maskTabSession = maskTabSession;
  }

  public boolean isRetentionQueryClass() {
    return retentionQueryClass;
  }

  public void setRetentionQueryClass(boolean retentionQueryClass) {
    this.retentionQueryClass = retentionQueryClass;
  }

  public int getHitlistResourceState() {
    return hitlistResourceState;
  }

  public void setHitlistResourceState(int hitlistResourceState) {
    this.hitlistResourceState = hitlistResourceState;
  }

  public String getForcedViewerType() {
    return forcedViewerType;
  }

  public void setForcedViewerType(String forcedViewerType) {
    this.forcedViewerType = forcedViewerType;
  }

  public boolean isHighlightActive() {
    return highlightActive;
  }

  public void setHighlightActive(boolean highlightActive) {
    this.highlightActive = highlightActive;
  }

  public boolean isWikiDocument() {
    return wikiDocument;
  }

  public void setWikiDocument(boolean wikiDocument) {
    this.wikiDocument = wikiDocument;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getCustomDialogType() {
    return customDialogType;
  }

  public void setCustomDialogType(String customDialogType) {
    this.customDialogType = customDialogType;
  }

  public boolean isContentLink() {
    return contentLink;
  }

  public void setContentLink(boolean contentLink) {
    this.contentLink = contentLink;
  }

  public boolean isCommentsOnly() {
    return commentsOnly;
  }

  public void setCommentsOnly(boolean commentsOnly) {
    this.commentsOnly = commentsOnly;
  }


  @Override
  public ITabAttachOrderNumber getTabAttachOrderNumber() {
    return tabAttachOrderNumber;
  }

  public void setTabAttachOrderNumber(ITabAttachOrderNumber tabAttachOrderNumber) {
    this.tabAttachOrderNumber = tabAttachOrderNumber;
  }
}

/*
 * Carries the settings a document tab collects before it builds a DocComponent: the document ids
 * to open, a forced viewer type as text, a URL, three tab-session names, a work item id and a set
 * of mode flags. DocumentTab.createDocComponent fills all of these from its DocumentViewer except
 * the work item id, and hands the object to the DocComponent constructor. The class only stores
 * values; it checks and converts nothing.
 */
package com.sytavia.cube.client.dms.document;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties of a Cube Document to be needed for opening in Content Viewer.
 *
 */
public class DocComponentPropertyObject
{
  /**
   * Starts as an empty list, but setDocIds stores whatever reference it is given, including null.
   * DocumentTab passes the viewer's own docIDs list, so the viewer and this object share one list.
   */
  private List<String> docIds = new ArrayList<>();
  private String forcedViewerType;
  /**
   * DocumentTab sets 1 when the viewer's query class is a retention one and 0 otherwise; the field
   * is 0 until set.
   */
  private int rmdb;
  private String url;
  private boolean checkForNewVersion;
  private String tabSession;
  private boolean highlightActive;
  private boolean readOnlyMode;
  private boolean showAnnotation;
  private String viewerTabSession;
  private String workItemId;
  private boolean indexOnly;
  private boolean wikiDocument;
  private boolean contentLink;
  private boolean commentsOnly;
  /**
   * Unlike the other text fields, which stay null until set, this one defaults to an empty string.
   */
  private String parentTabSession = "";

  public List<String> getDocIds()
  {
    return docIds;
  }

  public void setDocIds(List<String> docIds)
  {
    this.docIds = docIds;
  }

  public String getForcedViewerType()
  {
    return forcedViewerType;
  }

  public void setForcedViewerType(String forcedViewerType)
  {
    this.forcedViewerType = forcedViewerType;
  }

  public int getRmdb()
  {
    return rmdb;
  }

  public void setRmdb(int rmdb)
  {
    this.rmdb = rmdb;
  }

  public String getUrl()
  {
    return url;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  public boolean isCheckForNewVersion()
  {
    return checkForNewVersion;
  }

  public void setCheckForNewVersion(boolean checkForNewVersion)
  {
    this.checkForNewVersion = checkForNewVersion;
  }

  public String getTabSession()
  {
    return tabSession;
  }

  public void setTabSession(String tabSession)
  {
    this.tabSession = tabSession;
  }

  public boolean isHighlightActive()
  {
    return highlightActive;
  }

  public void setHighlightActive(boolean highlightActive)
  {
    this.highlightActive = highlightActive;
  }
  
  public boolean isReadOnlyMode()
  {
    return readOnlyMode;
  }

  public void setReadOnlyMode(boolean readOnlyMode)
  {
    this.readOnlyMode = readOnlyMode;
  }

  public boolean isShowAnnotation()
  {
    return showAnnotation;
  }

  public void setShowAnnotation(boolean showAnnotation)
  {
    this.showAnnotation = showAnnotation;
  }

  public String getViewerTabSession()
  {
    return viewerTabSession;
  }

  public void setViewerTabSession(String viewerTabSession)
  {
    this.viewerTabSession = viewerTabSession;
  }

  public String getWorkItemId()
  {
    return workItemId;
  }

  public void setWorkItemId(String workItemId)
  {
    this.workItemId = workItemId;
  }

  public boolean isIndexOnly()
  {
    return indexOnly;
  }

  public void setIndexOnly(boolean indexOnly)
  {
    this.indexOnly = indexOnly;
  }

  public boolean isWikiDocument()
  {
    return wikiDocument;
  }

  public void setWikiDocument(boolean wikiDocument)
  {
    this.wikiDocument = wikiDocument;
  }

  public String getParentTabSession()
  {
    return parentTabSession;
  }

  public void setParentTabSession(String parentTabSession)
  {
    this.parentTabSession = parentTabSession;
  }

  public boolean isContentLink()
  {
    return contentLink;
  }

  public void setContentLink(boolean contentLink)
  {
    this.contentLink = contentLink;
  }

  public boolean isCommentsOnly()
  {
    return commentsOnly;
  }

  public void setCommentsOnly(boolean commentsOnly)
  {
    this.commentsOnly = commentsOnly;
  }
}

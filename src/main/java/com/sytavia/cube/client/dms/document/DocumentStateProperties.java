/*
 * Carries a small set of a document's state as plain fields with getters and setters: its id and
 * six yes/no properties (index-only, wiki, content link, comments-only, read-only and folder).
 * Every field has a default: an empty id and all flags false, so an unset instance reads as a
 * non-folder, writable document.
 */
package com.sytavia.cube.client.dms.document;

/**
 * Transfer object for only a few properties of a document state.
 *
 */
public class DocumentStateProperties
{
  /**
   * Empty until set; the setter stores null as given.
   */
  private String docId = "";
  private boolean isIndexOnly = false;
  private boolean isWikiDocument = false;
  private boolean isContentLink = false;
  private boolean isCommentsOnly = false;
  private boolean isReadOnly = false;
  private boolean isFolder = false;

  public String getDocId()
  {
    return docId;
  }

  public void setDocId(String _docId)
  {
    docId = _docId;
  }

  public boolean isIndexOnly()
  {
    return isIndexOnly;
  }

  public void setIndexOnly(boolean _indexOnly)
  {
    isIndexOnly = _indexOnly;
  }

  public boolean isWikiDocument()
  {
    return isWikiDocument;
  }

  public void setWikiDocument(boolean _wikiDocument)
  {
    isWikiDocument = _wikiDocument;
  }

  public boolean isContentLink()
  {
    return isContentLink;
  }

  public void setContentLink(boolean _contentLink)
  {
    isContentLink = _contentLink;
  }

  public boolean isCommentsOnly()
  {
    return isCommentsOnly;
  }

  public void setCommentsOnly(boolean _commentsOnly)
  {
    isCommentsOnly = _commentsOnly;
  }

  public boolean isReadOnly()
  {
    return isReadOnly;
  }

  public void setReadOnly(boolean _readOnly)
  {
    isReadOnly = _readOnly;
  }

  public boolean isFolder()
  {
    return isFolder;
  }

  public void setFolder(boolean _isFolder)
  {
    isFolder = _isFolder;
  }
}

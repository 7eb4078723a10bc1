/*
 * Holds four independent screen positions for comment displays: documents, documents opened within
 * a task, records and tasks. They travel through the IsCubeSerializable mechanism. Each value
 * starts as null and changes only through its own setter, so a receiver must treat null as not yet
 * set. The setters neither validate nor copy the given ScreenPosition.
 */
package com.sytavia.cube.client.comments;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;

/**
 * Die Instanzen dieser Klasse werden vom Client an den Server verschickt.
 */
public class CommentOptions implements IsCubeSerializable
{
  /**
   * Java serialization compares this value, so keep it unchanged while the field layout stays
   * compatible.
   */
  private static final long serialVersionUID = -3540185798754964516L;

  private ScreenPosition documentCommentsPosition = null;
  private ScreenPosition documentInTaskCommentsPosition = null;
  private ScreenPosition recordCommentsPosition = null;
  private ScreenPosition taskCommentsPosition = null;

  public ScreenPosition getDocumentCommentsPosition()
  {
    return documentCommentsPosition;
  }

  public void setDocumentCommentsPosition(ScreenPosition documentCommentsPosition)
  {
    this.documentCommentsPosition = documentCommentsPosition;
  }

  public ScreenPosition getDocumentInTaskCommentsPosition()
  {
    return documentInTaskCommentsPosition;
  }

  public void setDocumentInTaskCommentsPosition(ScreenPosition documentInTaskCommentsPosition)
  {
    this.documentInTaskCommentsPosition = documentInTaskCommentsPosition;
  }

  public ScreenPosition getRecordCommentsPosition()
  {
    return recordCommentsPosition;
  }

  public void setRecordCommentsPosition(ScreenPosition recordCommentsPosition)
  {
    this.recordCommentsPosition = recordCommentsPosition;
  }

  public ScreenPosition getTaskCommentsPosition()
  {
    return taskCommentsPosition;
  }

  public void setTaskCommentsPosition(ScreenPosition taskCommentsPosition)
  {
    this.taskCommentsPosition = taskCommentsPosition;
  }
}

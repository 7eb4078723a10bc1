/*
 * Serializable record of one dropped file, holding its name, an int size and the last-modified
 * time as a string; the fields stay null or 0 until the setters run.
 */
package com.sytavia.cube.client.dragndrop;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class FileObjectTransferObject implements IsCubeSerializable
{
  private static final long serialVersionUID = -5612573882494218277L;
  private String filename;
  private String lastModifiedTimestamp;
  /**
   * An int, so a size above Integer.MAX_VALUE cannot be held.
   */
  private int size;

  public FileObjectTransferObject()
  {
  }

  public String getFilename()
  {
    return filename;
  }

  public void setFilename(String filename)
  {
    this.filename = filename;
  }

  public String getLastModifiedTimestamp()
  {
    return lastModifiedTimestamp;
  }

  public void setLastModifiedTimestamp(String lastModifiedTimestamp)
  {
    this.lastModifiedTimestamp = lastModifiedTimestamp;
  }

  public int getSize()
  {
    return size;
  }

  public void setSize(int size)
  {
    this.size = size;
  }

}

/*
 * Serializable list of dropped-file records, built up by adding to the list that getFiles returns.
 */
package com.sytavia.cube.client.dragndrop;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class FileObjectsTransferObject implements IsCubeSerializable
{
  private static final long serialVersionUID = 7024687056838264816L;
  private List<FileObjectTransferObject> files = new ArrayList<FileObjectTransferObject>();

  public FileObjectsTransferObject()
  {
  }
  
  /**
   * Returns the live list, not a copy, so additions change this object.
   */
  public List<FileObjectTransferObject> getFiles()
  {
    return files;
  }
  
}

package com.sytavia.cube.client.dragndrop;

import com.sytavia.cubeHelper.client.ui.filedrop.File;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;

/**
 * Static helper that maps browser file-drop entries into serializable transfer objects.
 */
public class FileObjectTransferMapper
{
  private FileObjectTransferMapper()
  {
    // static
  }

  /**
   * Converts the given {@link FileList} into a {@link FileObjectsTransferObject} object.
   * 
   * @param fileList
   *          The {@link FileList} object to be mapped, not null
   * @return The new {@link FileObjectsTransferObject} object
   */
  public static FileObjectsTransferObject createFileObjectsTransferObject(FileList fileList)
  {
    FileObjectsTransferObject fileObjectsTransferObject = new FileObjectsTransferObject();
    
    // Keeps the list order; an empty list gives an empty result.
    for (int i = 0; i < fileList.getLength(); i++) {
      FileObjectTransferObject fileObjectTransferObject = new FileObjectTransferObject();
      File file = fileList.getItem(i);
      fileObjectTransferObject.setFilename(file.getFileName());
      fileObjectTransferObject.setSize(file.getFileSize());
      // The timestamp is kept in the string form that the File wrapper supplies.
      fileObjectTransferObject.setLastModifiedTimestamp(file.getLastModifiedDateAsTimeStamp());
      fileObjectsTransferObject.getFiles().add(fileObjectTransferObject);
    }
    
    return fileObjectsTransferObject;
  }

}

/*
 * Hands out the files of a FileList in order; each getNextFile call returns the item at the
 * current index and then advances the index.
 */
package com.sytavia.cube.client.dms.filing.quickfiling;

import com.sytavia.cubeHelper.client.ui.filedrop.File;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;

public class FileDistributor {
  private FileList list;
  private int i = 0;

  public FileDistributor( FileList list) {
    this.list = list;
  }

  public File getNextFile() {
    File result = list.getItem( i);
    i++;
    return result;
  }
  
}

package com.sytavia.cube.client.dragndrop;

import com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;

/**
 * Listener for native dropped files. 
 * 
 *
 */
public interface IDropFileListener {
	
	/**
	 * Should files be dropped here?
	 * @return
	 */
	boolean canFileDrop();
	
	/**
	 * Handler for dropped files. 
	 * @param fl file list. 
	 */
	void onFileDrop(FileList fl);

  /**
   * Should folder be dropped here?
   * @return
   */
	default boolean canFolderDrop() {
	  // Folder drops are refused unless an implementation overrides this.
	  return false;
  }

  /**
   * Handler for dropped folders.
   * @param ft folderTransfer.
   */
  default void onFolderDrop(final DataTransferFolder ft) {}
  
  /**
   * Called when a folder drop cannot be handled here. The default does nothing.
   */
  default void onNotPossibleFolderDrop() {}

}

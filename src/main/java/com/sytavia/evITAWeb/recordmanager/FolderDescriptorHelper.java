/*
 * Turns a folder descriptor into a value descriptor from the document server. The caller sets a
 * DoxisServer and an IFolderDescriptor, then calls getIValueDescriptor, which looks up the server
 * descriptor by the folder descriptor's ID and copies the folder's values onto a new value
 * descriptor. FolderHelper.getIValueDescriptors reuses one instance, swapping only the folder
 * descriptor for each item.
 */
package com.sytavia.evITAWeb.recordmanager;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.foldermanager.IFolderDescriptor;

public class FolderDescriptorHelper {

  private DoxisServer doxisServer;
  private IFolderDescriptor folderDescriptor;

  /**
   * Leaves both members null, so setDoxisServer and setFolderDescriptor must run before
   * getIValueDescriptor or it throws.
   */
  public FolderDescriptorHelper() {}

  public FolderDescriptorHelper(IFolderDescriptor folderDescriptor) {
    this.folderDescriptor = folderDescriptor;
  }

  public DoxisServer getDoxisServer() {
    return doxisServer;
  }

  public IFolderDescriptor getFolderDescriptor() {
    return folderDescriptor;
  }
  
  /**
   * Returns null rather than throwing when the server knows no descriptor for the ID; callers such
   * as FolderHelper.getIValueDescriptors skip such entries.
   */
  public IValueDescriptor getIValueDescriptor() throws EvitaWebException {
    checkMembers();
    String id = folderDescriptor.getID();
    IDescriptor iDescriptor = doxisServer.getDocumentServer().getDescriptor(id, doxisServer.getITASession());
    if (iDescriptor == null) {
      return null;
    }
    // The values come from the folder descriptor, not the server, so the result reflects what is
    // stored in the folder.
    IValueDescriptor retval = BluelineHelper.getValueDescriptorInstance(doxisServer, iDescriptor);
    retval.setValues(folderDescriptor.getValues());
    return retval;
  }

  public void setDoxisServer(DoxisServer doxisServer) {
    this.doxisServer = doxisServer;
  }

  public void setFolderDescriptor(IFolderDescriptor folderDescriptor) {
    this.folderDescriptor = folderDescriptor;
  }

  // ==========================================================================
  //
  //                        Private helpers
  //
  // ==========================================================================

  private void checkMembers() throws EvitaWebException {
    // folderDescriptor is checked first, so when both members are unset the message names
    // folderDescriptor.
    if (folderDescriptor == null) {
      throw new EvitaWebException("folderDescriptor is null");
    }
    if (doxisServer == null) {
      throw new EvitaWebException("DoxisServer is null");
    }
  }

}

/*
 * Logs a folder connection out on its own thread, then writes success or the caught failure to the
 * logger it was given.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.foldermanager.IFolderConnection;

import org.apache.log4j.Logger;

public class FolderManagerLogoutThread extends Thread  {

  public FolderManagerLogoutThread (IFolderConnection folderConnection, Logger log) {
    // A daemon thread does not keep the JVM alive, so a logout still running at shutdown is
    // abandoned.
    setDaemon(true);
    this.folderConnection = folderConnection;
    this.log = log;
  }

  @Override
  public void run() {
    try {
      folderConnection.logout();
      log.info("Logged out from RecordsManager");
    } catch (Exception ex) {
      log.error("Logout from RecordsManager has failed with ", ex);
    }
  }

  private IFolderConnection folderConnection;
  private Logger    log;

}

package com.sytavia.evITAWeb.framework;

import com.sytavia.blueline.IProperties;

/**
 * Holds the information used to start a server.
 *
 */
public class ServerStartInfo {
  int type;
  IProperties itaProperties  = null;
  DoxisServer   docServerObj = null;
  String serverId;

  String                sname;
}

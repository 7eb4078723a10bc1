/*
 * Keeps web sessions by session id in a plain HashMap; adding an existing id replaces its session,
 * and getWebSessions returns the live map.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.cube.server.session.objects.WebSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Session Info of a collection of sessionInfos
 */
public class SessionInfo {

   private Map<String, WebSession> webSessionMap = new HashMap<String, WebSession>();

   public SessionInfo() {
   }

   public void addWebSession(WebSession webSession, String xSessionID) {
      webSessionMap.put(xSessionID, webSession); 
   }
   
   public Map<String, WebSession> getWebSessions() {
      return webSessionMap;
   }

   public void removeWebSession(String xSessionID) {
      webSessionMap.remove(xSessionID);
   }

}

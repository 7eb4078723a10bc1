package com.sytavia.evITAWeb.framework;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.cubeadmin.server.session.AdminSessionLoginCache;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.util.functions.Functions;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;

/**
 * This class registers http sessions of users logged in through eVitaWeb with their 
 * respective web session and remote webCube session. When the http session is destroyed, all of its session
 * information is removed and the remote webCube sessions of that user are logged out, so that they are not
 * abandoned on the webCube server. This is enabled through implementation of HttpSessionListener in this class.
 */
public class EvitaWebSessionListener implements HttpSessionListener {

  /** session attribute to identify, that the session was changed (by session id change), so no cleanup is needed */
  public static final String SESSION_ID_CHANGE = "sessionIdChange";
  
  /** logger */
  private static final Logger LOG = Logger.getLogger("com.sytavia.evITAWeb.framework.EvitaWebSessionListener");

  /** this hash provides a very fast access to a retrieve specific web session information */
  private static Map<String, SessionInfo> sessionMap = Collections.synchronizedMap(new HashMap<String, SessionInfo>());

  /**
   * Changes the session id of the current http session: the session is invalidated and all of its attributes are 
   * copied into a newly created session.
   *  
   * Note : Nothing is done for an embedded login if optDisableChangeSessionId=1, or if the session already holds
   * a WebSession connected to a document server.
   *
   * @param embedded true, means that the login action was performed through embedded logon mode  
   */
  public static void changeSessionId(HttpServletRequest request, boolean embedded) {
    // The nested if has no braces, so only this check depends on the embedded flag; the WebSession
    // count below runs for every login.
    if(embedded)
      if( "1".equals(EvitaWebSession.getEvitaWebSession(request.getServletContext()).getGlobalProperties().getGlobalProperty("optDisableChangeSessionId")) ) {
        LOG.debug("ChangeSessionId not performed embedded=true && optDisableChangeSessionId=1 invoked["+WebSession.requestToString(request)+"] \nCalling method=["+EvitaWebHelper.getCallingMethod()+"]");
        return;
      }
    
      int webSessionCount = 0;
      // The attribute names are copied into a list first, because attributes are removed further
      // down while this list is still iterated a second time.
      List list = Collections.list(request.getSession().getAttributeNames());
      Iterator attributeIterator = list.iterator();
      while (attributeIterator.hasNext()) {
        String attribute = (String)attributeIterator.next();
        Object object = request.getSession().getAttribute(attribute);
        // Only WebSessions already connected to a document server count; a WebSession with no
        // document server does not block the id change.
        if((object instanceof WebSession) ) {
          if( ((WebSession)object).getDoxisServer().getDocumentServer() != null) {
            webSessionCount++;
          }
        }
      }
      
      // An existing connected WebSession means the user is already logged in elsewhere in this
      // session, so the session is kept as it is.
      if(webSessionCount>0) {
        LOG.debug("ChangeSessionId not performed (otherWebSessionCount="+webSessionCount+" (>0))" ); 
        return;
      }
    
    LOG.debug("ChangeSessionId invoked["+WebSession.requestToString(request)+"] \nCalling method=["+EvitaWebHelper.getCallingMethod()+"]");
    
    Map sessionAttributes = new HashMap();
    
    // Each attribute is removed before invalidation, so listeners on the old session do not see
    // the session's objects when it is destroyed.
    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
      String attribute = (String) iterator.next();
      sessionAttributes.put(attribute, request.getSession().getAttribute(attribute));  
      request.getSession().removeAttribute(attribute);
    } 
    
    // This marker must be set before invalidate(), because sessionDestroyed reads it to skip
    // logging out the sessions that are carried over.
    request.getSession().setAttribute(SESSION_ID_CHANGE, true);
    request.getSession().invalidate(); 
    
    // After invalidate(), getSession() creates a fresh session with a new id, and the saved
    // attributes are copied into it. The marker is not copied, so the new session is cleaned up
    // normally when it is destroyed.
    HttpSession session = request.getSession();
    for (Iterator iterator = sessionAttributes.entrySet().iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      session.setAttribute((String)entry.getKey(), entry.getValue());
    }
    
  }

  /**
   * Close all existing server sessions (webCube logout)
   */
  public static synchronized void destroyExistingSessions() {

    // Each SessionInfo is wrapped in its own try, so a failed logout is logged and the loop goes
    // on with the next one. The map entries are left in place.
    Collection collection = new ArrayList<SessionInfo>(sessionMap.values());
    Iterator<SessionInfo> iterator = collection.iterator();
    while (iterator.hasNext()) {
      try {
        SessionInfo sessionInfo = iterator.next();
        Map<String, WebSession> webSessions = sessionInfo.getWebSessions();
        
        Iterator it = webSessions.values().iterator();
        while (it.hasNext()) {
          WebSession wSession = (WebSession) it.next();
          if (wSession != null) {
            wSession.logout(null); 
          }
        } 
      } 
      catch (Exception e) {
        LOG.error("Problem destroying session information", e);
      } 
    } 
  } 

  /**
   * Add the web session for an existing key (session id) if the http session already exists, otherwise 
   * register a new session info for that key.
   *
   * @param id JSESSIONID
   * @param webSession reference to the web session
   * @param mainSubSessionName name of the sub session
   */
  public static void registerWebSession(String id, WebSession webSession, String mainSubSessionName) {

    // Get and put are separate calls on the synchronized map, so two first registrations for the
    // same id at the same moment can each create a SessionInfo.
    SessionInfo sessionInfo = sessionMap.get(id);
    // just add the web session in the existing session map
    if (sessionInfo != null) {
      LOG.debug("Registering webSession for exsiting session <"+id+"> with SessionListener");
      sessionInfo.addWebSession(webSession, mainSubSessionName);
    } else {  
      LOG.debug("Registering webCube session <"+id+"> with SessionListener");
      SessionInfo newSessionInfo = new SessionInfo();
      newSessionInfo.addWebSession(webSession, mainSubSessionName);
      sessionMap.put(id, newSessionInfo);
    } 
  } 
  
  /**
   * Removes a webSession relative to a given http session. 
   * 
   * @param httpSession user's http session i.e. HTTPSession
   * @param mainSubSessionName name of the sub session
   */
  public static void unRegisterWebSession(HttpSession httpSession, String mainSubSessionName) {

    // A null session is ignored, so callers may pass request.getSession(false) directly.
    if (httpSession == null)
      return;

    String id = httpSession.getId();
    SessionInfo sessionInfo = sessionMap.get(id);
    if (sessionInfo != null) {
      LOG.debug("Unregistering webSession session <"+id+"> with SessionListener");
      sessionInfo.removeWebSession(mainSubSessionName);
      Map webSessions = sessionInfo.getWebSessions();
      // The entry is dropped once its last web session is gone, so an empty SessionInfo is never
      // kept for a session id.
      if ( (webSessions == null) || (webSessions.isEmpty())) {
        sessionMap.remove(id);
      }
    } 
    // The attribute is removed even when no SessionInfo was registered for this id.
    httpSession.removeAttribute(mainSubSessionName);
  }

  /* (non-Javadoc)
   * @see javax.servlet.http.HttpSessionListener#sessionCreated(javax.servlet.http.HttpSessionEvent)
   */
  public void sessionCreated(HttpSessionEvent hse) {
    HttpSession session = hse.getSession();
    if (session != null) {
      LOG.debug("New HTTPSession with  id = ["+session.getId()+"] has been created.");
    }
  }

  /**
   * Logs out the admin and client sessions held by a destroyed http session, unless it was destroyed 
   * by a session id change.
   * 
   * @param sessionEvent user's session event. Encapsulates the actual user's HTTPSession
   */
  public void sessionDestroyed(HttpSessionEvent sessionEvent) {
    HttpSession httpSession = sessionEvent.getSession();
    if (httpSession != null) {
      
      Object sessionIdChange = httpSession.getAttribute(SESSION_ID_CHANGE);
      // A session that was invalidated only to change its id still owns the user's server
      // sessions, so nothing is logged out here.
      if(sessionIdChange instanceof Boolean)
        if(((Boolean)sessionIdChange).booleanValue()) {
          return;
        }
      
      LOG.debug("Removing HTTPSession with  id= ["+httpSession.getId()+"] from SessionListener");
      
      EvitaWebSession adminSubSession = null;
      if (httpSession.getAttribute("ewAdminSession") != null) {
        adminSubSession = (EvitaWebSession)httpSession.getAttribute("ewAdminSession");
      }
      if (adminSubSession != null) {
        LOG.debug("Cleanup for webCube Admin session begins...");
        adminSubSession.logOutFromServers();
      }
      
      Enumeration subSesBeans = httpSession.getAttributeNames();
      while (subSesBeans.hasMoreElements()) {
        String subSessName = (String)subSesBeans.nextElement();
        Object sesObject   = httpSession.getAttribute(subSessName);
        // Client sessions are stored under attribute names starting with "main". Any other name is
        // only checked for an AdminSession.
        if (subSessName.startsWith("main")) {
          LOG.debug("Cleanup for webCube Client session begins...");
          if (sesObject instanceof WebSession) {
            LOG.debug("Found WebSession and being removed");
            WebSession webSession = (WebSession)sesObject;
            try {
              webSession.logout(null);
              ViewerSessionObjects viewerSessionObjects = ViewerSessionObjects.getViewerSessionObjects(httpSession);
              viewerSessionObjects.removeAll();
              // This removes the attribute while the attribute enumeration is still being walked.
              // How that behaves depends on the container's enumeration.
              unRegisterWebSession(httpSession, subSessName);
            } catch (Exception ex) {
              LOG.error("Error while logging out of webCube", ex);
            }
          }
        } else if (sesObject instanceof AdminSession) {
          AdminSession adminSession = (AdminSession)sesObject;
          
          LOG.info("Admin logged out at " + new Date());
          
          EvitaWebSession ewSession = EvitaWebSession.getEvitaWebSession(httpSession);
          
          // Failures while deleting preview files or clearing the login cache are swallowed, so
          // the logout notification below is still sent.
          Functions.silent(ewSession.getThemeDefinitionConf()::deletePreviewFiles);
          
          Functions.Option(adminSession.getLoginCache()).ifPresent(Functions.silent(AdminSessionLoginCache::clearAndLogout));
          
          ServiceRegistry.registry().getExtentionManager().logoutNotification(adminSession.getSubSessionName(), httpSession);            
        }
      }  
    }
  }
  
  
}

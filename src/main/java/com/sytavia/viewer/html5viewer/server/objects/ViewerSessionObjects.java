/*
 * Keeps, per HTTP session, a map from each viewer object's guid to that object, stored as a
 * session attribute and fetched or created by getViewerSessionObjects. The map is a synchronized
 * wrapper: single calls are atomic, and loops over its values lock the map itself.
 * getSessionObject ties the parts together. It finds the session's instance, validates the web
 * session named by the key's part before "-tic-", and then looks up the full key.
 */
package com.sytavia.viewer.html5viewer.server.objects;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.viewer.html5viewer.server.ViewingServiceImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * This class realizes a HashMap for the ViewerSessionObjects. 
 */
public class ViewerSessionObjects 
{
	public static final int UPDATE_PAGECOUNT_THREAD=0;
	public static final int RENDER_THUMBNAILS_THREAD=1;
	
	/**
	 * Attribute name under which the single instance for a session is stored in the HttpSession.
	 */
	private static final String VIEWER_SESSION_OBJECTS_NAME = "VIEWER_SESSION_OBJECTS";
	
	private Map<String, ViewerSessionObject> sessionObjects;
	
	private static final Logger LOG = Logger.getLogger(ViewingServiceImpl.class);
	
	public ViewerSessionObjects(){
		// Single calls are atomic on this wrapper, but iterating over values() needs an explicit
		// lock on the map, as the loops below take.
		sessionObjects = Collections.synchronizedMap(new HashMap<String, ViewerSessionObject>());
	}
	
	/**
	 * Returns the live map itself, so callers that iterate it must lock it the same way.
	 */
	public Map<String, ViewerSessionObject> getSessionObjectsMap() {
		return sessionObjects;
	}

	/**
	 * Keyed by guid, so adding an object whose guid is already present replaces the earlier entry.
	 */
	public String add(ViewerSessionObject viewerSessionObject){
		getSessionObjects().put(viewerSessionObject.getGuid(), viewerSessionObject);
		
		return viewerSessionObject.getGuid();
	}
	
	/**
	 * Checks whether a ViewerSessionObject exists for the given ticket.
	 */
	public boolean doesViewerSessionObjectAlreadyExistForTicket(final String ticket){
		// A null or empty argument returns false without reading the map; any other value is
		// looked up directly as a guid key.
		if(ticket != null && !"".equals(ticket)){
			return getSessionObjects().containsKey(ticket);
		}
		return false;
	}
	
	/**
	 * Looks for a ViewerSessionObject with the given docId and that is created in the given session.
	 */
	public String doesViewerSessionObjectAlreadyExistForDocId(final String docIdToLookFor, final String sessionId){
		if(docIdToLookFor != null && !"".equals(docIdToLookFor)){
			// The lock keeps concurrent add or remove calls from disturbing the iteration.
			synchronized(sessionObjects){
			for(ViewerSessionObject vso: sessionObjects.values()){
				// Objects without a document keep "", which never equals the non-empty search id,
				// so they are skipped.
				String docId = "";
				if(vso.getDocument() != null){
					docId = vso.getDocument().getDocumentID().getID();
				}
				// The session id is compared ignoring case, and the first match in map order wins;
				// sessionId must not be null.
				if(docIdToLookFor.equals(docId) && sessionId.equalsIgnoreCase(vso.getSession().getId())){
					return vso.getGuid();
				}
			}
			}
		}
		return null;
	}

	private ViewerSessionObject get(String key, HttpSession session) throws RPCException {
		if(key != null && ! key.isEmpty()){
			// For example "abc-tic-42" splits into "abc" and "42", and "abc" names the web
			// session; a key without the separator is used whole.
			String[] splitKey = key.split("-tic-");

			if(splitKey.length >= 1) {
				WebSession webSession = WebSession.getWebSession(session, splitKey[0]);
				// The validity check runs before the lookup, so if it throws, the map is never
				// read.
				WebSession.checkWebSessionValidity(webSession, true);

				return getSessionObjects().get(key);
			}
		}
		// Reached for a null or empty key, which is logged and answered with null.
		LOG.error("No ViewerSessionObject for guid:" + key);
		return null;
	}
	
	public ViewerSessionObject remove(String guid){
		
		return getSessionObjects().remove(guid);
	}

	private Map<String, ViewerSessionObject> getSessionObjects() {
		return sessionObjects;
	}


	public static ViewerSessionObjects getViewerSessionObjects(HttpSession session){		
		Object sessionObject = session.getAttribute(VIEWER_SESSION_OBJECTS_NAME);
		
		ViewerSessionObjects viewerSessionObjects;
		
		// instanceof is false for null too, so a session without the attribute gets a new,
		// registered instance.
		if(sessionObject instanceof ViewerSessionObjects)
		{
			viewerSessionObjects = (ViewerSessionObjects) sessionObject;
		}
		else
		{
			viewerSessionObjects = new ViewerSessionObjects();
			session.setAttribute(VIEWER_SESSION_OBJECTS_NAME,viewerSessionObjects);
		}
		return viewerSessionObjects;
	}
	public void removeAll(){
		// Cached upload files of every object are deleted before the entries are dropped, under
		// the map lock.
		synchronized(sessionObjects){
		for(ViewerSessionObject vso : sessionObjects.values()){
			vso.deleteCachedUploadFiles();
		}
		sessionObjects.clear();
		}
	}
	public Collection<ViewerSessionObject> values() {
		return sessionObjects.values();
	}

	public static ViewerSessionObject getSessionObject(final String key, final HttpServletRequest request) throws RPCException{
		return getViewerSessionObjects(request.getSession()).get(key, request.getSession());
	}

}

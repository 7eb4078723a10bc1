/*
 * Holds per-connection state: a WebSocket Session with its HTTP session and subsession name, user
 * identity strings, viewer session objects keyed by string, and named timers. Only the timer map
 * is concurrent; the viewer map is a plain HashMap. The getters hand out the live maps.
 */
package com.sytavia.cube.server.websocket;

import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;
import javax.websocket.Session;

public class WebSocketUser {

    /**
     * Selectors for getViewerSessionObject: TICKET looks up by map key, and DOC_ID scans the
     * values by document id.
     */
    public static final int DOC_ID = 2;
    public static final int TICKET = 1;

    private HttpSession httpSession;
    /**
     * The identity strings start empty rather than null.
     */
    private String userName = "";
    private String webCubeUserName = "";
    private String userId = "";

    private Map<String, ViewerSessionObject> viewerSessionObjects;

    private Map<String, Timer> webSocketTimers = new ConcurrentHashMap<>();

    private Session wsSession;
    private String subSession;

    public WebSocketUser(Session pSession, HttpSession pHttpSession, String pSubSession) {
        wsSession = pSession;
        httpSession = pHttpSession;
        subSession = pSubSession;
        viewerSessionObjects = new HashMap<>();
    }

    public void addViewerSessionObject(String pKey, ViewerSessionObject pViewerSessionObject) {
        viewerSessionObjects.put(pKey, pViewerSessionObject);
    }

    public boolean containsViewerSessionObject(String pViewerSessionKey) {
        return viewerSessionObjects.containsKey(pViewerSessionKey);
    }

    public HttpSession getHttpSession() {
        return httpSession;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * TICKET is a direct key lookup. DOC_ID is a linear scan that returns the first object whose
     * document id equals pIdentifier, and each object scanned needs a document and an id or the
     * scan throws. Any other pType, or no match, returns null.
     */
    public ViewerSessionObject getViewerSessionObject(String pIdentifier, int pType) {
        if (pType == TICKET) {
            if (viewerSessionObjects.containsKey(pIdentifier))
                return viewerSessionObjects.get(pIdentifier);
        } else if (pType == DOC_ID) {
            for (ViewerSessionObject viewerSessionObject : viewerSessionObjects.values()) {
                if (viewerSessionObject.getDocument().getDocumentID().getID().equals(pIdentifier))
                    return viewerSessionObject;
            }
        }

        return null;
    }

    public Map<String, ViewerSessionObject> getViewerSessionObjectMap() {
        return viewerSessionObjects;
    }

    public String getWebCubeUserName() {
        return webCubeUserName;
    }

    public Map<String, Timer> getWebSocketTimers() {
        return webSocketTimers;
    }

    public Session getWsSession() {
        return wsSession;
    }

    public String getWsUserId() {
        // Uses the WebSocket session's own id, so it throws if wsSession was set to null.
        return wsSession.getId();
    }

    public void removeViewerSessionObject(String pViewerSessionKey) {
        if (viewerSessionObjects.containsKey(pViewerSessionKey)) {
            viewerSessionObjects.remove(pViewerSessionKey);
        }
    }

    public void setHttpSession(HttpSession pHttpSession) {
        httpSession = pHttpSession;
    }

    public void setUserId(String pUserId) {
        userId = pUserId;
    }

    public void setUserName(String pUserName) {
        userName = pUserName;
    }

    public void setWebCubeUserName(String pWebCubeUserName) {
        webCubeUserName = pWebCubeUserName;
    }

    public void setWsSession(Session pSession) {
        wsSession = pSession;
    }

    public String getSubSession() {
        return subSession;
    }
}

/*
 * Keeps a two-way registry between WebSocket connections and web sessions and routes traffic
 * through it. A socket is registered on open under the web session found from its "subsession"
 * query parameter and the "httpSession" user property. Close and error both lead to handleUnload,
 * which drops both entries. Incoming JSON is dispatched by "beanType" to the workbasket or
 * activity-feed handlers, and failures go back to the same socket as an encoded RPC exception. The
 * static send methods push encoded AutoBean payloads to one web session, or to every registered
 * web session that matches a predicate.
 */
package com.sytavia.cube.server.websocket;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;
import com.sytavia.cube.server.activityfeed.ActivityFeedWebSocketUtil;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.websocket.coders.WebSocketEventDecoder;
import com.sytavia.cube.server.websocket.coders.WebSocketEventEncoder;
import com.sytavia.cube.server.websocket.config.EndpointServletConfig;
import com.sytavia.cube.server.workflow.websocket.WorkbasketWebSocketUtil;
import com.sytavia.cubeHelper.client.objects.ICubeStackTraceElement;
import com.sytavia.cubeHelper.client.objects.IRPCException;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.ISnackbarMessage;
import com.sytavia.cubeHelper.client.websocket.autobean.IWorkbasketWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.cubeHelper.server.WebSocketServerFactoryImpl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.servlet.http.HttpSession;
import javax.websocket.EndpointConfig;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The decoder must yield the JSONObject that processWebsocketEvent takes. The configurator's user
 * properties are where openWebsocketConnection looks up "httpSession".
 */
@ServerEndpoint(value = "/websocket", configurator = EndpointServletConfig.class,
        decoders = WebSocketEventDecoder.class, encoders = WebSocketEventEncoder.class)
public class WebSocketEndpoint {

    private static final Logger log = Logger.getLogger(WebSocketEndpoint.class);

    /**
     * Static so that every endpoint instance shares it, since the container creates one instance
     * per connection by default. Concurrent maps because open, close and send calls arrive on
     * different threads.
     */
    private static Map<Session, WebSession> webSocketUsers = new ConcurrentHashMap<>();
    /**
     * Reverse map used by the send methods. Each web session maps to at most one socket, so a
     * second socket for the same web session replaces the first here while the first stays in
     * webSocketUsers.
     */
    private static Map<WebSession, Session> webSessionWebSocketSession = new ConcurrentHashMap<>();

    /**
     * Returns null for a socket that never registered, for example one opened without a subsession
     * parameter. For a registered socket the validity check runs first, and its RPCException
     * reaches the caller.
     */
    public static WebSession getWebSession(Session pSocketSession) throws RPCException {
        if (webSocketUsers.containsKey(pSocketSession)) {
            WebSession webSession = webSocketUsers.get(pSocketSession);
            WebSession.checkWebSessionValidity(webSession, true);
            return webSession;
        }
        return null;
    }

    /**
     * Returns false without sending when the web session has no socket in the reverse map.
     */
    public static final boolean sendExceptionToClient(Throwable pException, WebSession pWebSession) {
        Session webSocketSession = getWebSocketSession(pWebSession);
        if (webSocketSession != null) {
            return sendExceptionToClient(webSocketSession, pException, pWebSession);
        }
        return false;
    }

    /**
     * Recipients are always limited to web sessions whose getParent() is null, and the caller's
     * predicate is ANDed in only when given. A null predicate therefore means every parentless web
     * session.
     */
    public static final void sendMessageToAllStartWindows(AutoBean<ISnackbarMessage> pAutoBean,
            Predicate<WebSession> pWebsessionPredicate) {
        Predicate<WebSession> predicate;
        predicate = (webSession -> webSession.getParent() == null);
        if (pWebsessionPredicate != null) {
            predicate = predicate.and(pWebsessionPredicate);
        }
        sendPayloadToClients(AutoBeanCodex.encode(pAutoBean).getPayload(), predicate);
    }

    /**
     * Iterates a live view of the reverse map's keys. An IOException from one send is rethrown
     * unchecked, which ends the stream and leaves the remaining sessions unsent.
     */
    public static final void sendPayloadToClients(String pPayload, Predicate<WebSession> pWebsessionPredicate) {
        webSessionWebSocketSession.keySet().stream().filter(pWebsessionPredicate).forEach(webSession -> {
            try {
                sendPayload(pPayload, webSession);
            } catch (IOException pIOException) {
                throw new UncheckedIOException(pIOException);
            }
        });
    }

    /**
     * Synchronizing on the Session serializes concurrent sends to one socket, because a basic
     * remote may reject a send started while another is in progress. A web session without a
     * socket is only logged.
     */
    public static final void sendPayload(String pPayload, WebSession pWebSession) throws IOException {
        Session webSocketSession = getWebSocketSession(pWebSession);
        if (webSocketSession != null) {
            synchronized (webSocketSession) {
                webSocketSession.getBasicRemote().sendText(pPayload);
            }
        } else {
            log.info("Can't find websocket session.");
        }
    }

    public static Session getWebSocketSession(WebSession pWebSession) {
        return webSessionWebSocketSession.get(pWebSession);
    }

    /**
     * Converts the throwable through ExceptionHandler; if that conversion throws its own
     * RPCException, that one is sent instead. Returns whether the write to the socket succeeded.
     */
    public static final boolean sendExceptionToClient(Session pSocketSession, Throwable pException,
            WebSession pWebSession) {
        RPCException rpcException = null;
        try {
            rpcException = ExceptionHandler.generateRPCException(pWebSession, pException);
        } catch (RPCException e) {
            log.error("Exception while generating RPCException", e);
            rpcException = e;
        }
        Collection<ICubeStackTraceElement> cStElementsAutoBean = rpcException.getCubeStackTrace().getStackTraceCollection();
        for (ICubeStackTraceElement iCubeStackTraceElement : cStElementsAutoBean) {
            AutoBean<ICubeStackTraceElement> stElementAutoBean = WebSocketServerFactoryImpl.getServerFactory()
                    .create(ICubeStackTraceElement.class, iCubeStackTraceElement);
            AutoBeanCodex.encode(stElementAutoBean);
        }
        IRPCException rpcExceptionBean = WebSocketServerFactoryImpl.getServerFactory()
                .createWebSocketError(rpcException).as();
        // Recovers the AutoBean behind the proxy so that AutoBeanCodex can encode it.
        AutoBean<IRPCException> rpcExceptionAutoBean = AutoBeanUtils.getAutoBean(rpcExceptionBean);
        try {
            pSocketSession.getBasicRemote().sendText(AutoBeanCodex.encode(rpcExceptionAutoBean).getPayload());
            return true;
        } catch (IOException e) {
            log.error("Can't send Exception to client", e);
            return false;
        }
    }

    @OnClose
    public void closeWebsocketConnection(Session pSession) {
        handleUnload(pSession);
    }

    /**
     * Closing and erroring both run handleUnload; if both fire for one socket, the second call
     * finds no entry.
     */
    @OnError
    public void handleWebsocketError(Session pSession, Throwable pThrowable) {
        log.error("", pThrowable);
        handleUnload(pSession);
    }

    @OnOpen
    public void openWebsocketConnection(Session pSession, EndpointConfig pConfig) {

        log.debug("WebsocketConntection initialized");

        List<String> subSessionStringList = pSession.getRequestParameterMap().get("subsession");
        // A socket without a subsession stays unregistered, so getWebSession returns null for it
        // and no send method can reach it.
        if (subSessionStringList == null || subSessionStringList.isEmpty()) {
            return;
        }
        // Only the first value counts: ?subsession=a&subsession=b registers under a.
        String subSession = subSessionStringList.get(0);
        WebSession webSession = WebSession.getWebSession(
                (HttpSession) pConfig.getUserProperties().get("httpSession"), subSession);
        webSocketUsers.put(pSession, webSession);
        // Because a reopened socket overwrites this reverse entry, handleUnload can tell that a
        // newer socket owns the web session.
        webSessionWebSocketSession.put(webSession, pSession);
    }

    @OnMessage
    public void processWebsocketEvent(Session pSession, JSONObject pJsonObject) throws IOException {

        log.debug("WebSocketEvent for session:" + pSession.getId());
        WebSession webSession = null;
        try {

            // A missing beanType throws a JSONException, which the catch below handles. A beanType
            // matching neither constant is ignored without a reply.
            String beanType = pJsonObject.getString("beanType");
            if (WebSocketClientFactoryImpl.WORKBASKET_WEBSOCKET_ACTION_CLASS.equals(beanType)) {

                AutoBean<IWorkbasketWebSocketAction> actionAutoBean = AutoBeanCodex
                        .decode(WebSocketServerFactoryImpl.getServerFactory(), IWorkbasketWebSocketAction.class,
                                pJsonObject.toString());
                WorkbasketWebSocketUtil.handleWorkbasketWebSocketAction(pSession, actionAutoBean.as());
            } else if (WebSocketClientFactoryImpl.ACTIVITY_FEED_SOCKET_ACTION_CLASS.equals(beanType)) {

                AutoBean<IActivityFeedSocketAction> actionAutoBean = AutoBeanCodex
                        .decode(WebSocketServerFactoryImpl.getServerFactory(), IActivityFeedSocketAction.class,
                                pJsonObject.toString());
                ActivityFeedWebSocketUtil.handleActivityFeedSocketAction(pSession, actionAutoBean.as());
            }
        } catch (RuntimeException | RPCException | JSONException e) {
            log.error("", e);
            String subSession = null;
            try {
                subSession = pJsonObject.getString("subSession");
            } catch (JSONException pJSONException) {
                log.error("Can't get subSession from jsonObject('" + pJsonObject + "')", pJSONException);
            }
            if (subSession != null) {
                try {
                    // For an unregistered socket this yields null, and the exception is still
                    // generated and sent with a null web session. An RPCException from the
                    // validity check is logged and nothing is sent.
                    webSession = getWebSession(pSession);
                    sendExceptionToClient(pSession, e, webSession);
                } catch (RPCException e1) {
                    log.info("", e1);
                }
            }
        }
    }

    /**
     * Cleanup runs only for registered sockets: it removes both mappings first, then, unless a newer
     * socket has claimed the web session, lets the workbasket and activity-feed handlers release
     * their state for the web session.
     */
    private void handleUnload(Session pSession) {

        if (webSocketUsers.containsKey(pSession)) {
            WebSession webSession = webSocketUsers.remove(pSession);

            // Removes the reverse entry only while it still points at this socket; a newer socket
            // for the same web session keeps its entry and its state.
            if (webSessionWebSocketSession.remove(webSession, pSession)) {

                // Handle Workbasket
                WorkbasketWebSocketUtil.handleUnload(webSession);

                // Handle Activity Feed
                ActivityFeedWebSocketUtil.handleUnload(webSession);
            }
        }

        log.debug("Connection closed.");
    }
}

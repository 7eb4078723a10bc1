package com.sytavia.cubeHelper.client.websocket;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.Console;
import com.google.gwt.user.client.Event;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;
import com.sytavia.cubeHelper.client.websocket.autobean.IWebSocketBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wrapper over the browser WebSocket. Each instance lives in its own window global named gwtws-N,
 * so that native callbacks can reach it.
 */
public class WebSocket {

    private static int counter = 1;
    /**
     * Shared by all instances. One failed open or error disables every socket until it is reset.
     */
    private static boolean webSocketAvailable = true;
    private final Set<WebSocketListener> listeners = new HashSet<WebSocketListener>();
    private final String varName;
    private final String url;
    private List<String> messageCache = new ArrayList<String>();

    private static native boolean _isWebsocket() /*-{
        return 'WebSocket' in $wnd;
    }-*/;

    public static boolean isSupported() {
        return _isWebsocket() && webSocketAvailable;
    }

    public WebSocket(String url) {
        super();
        this.url = url;
        // Each new instance re-enables sockets globally, which clears an earlier failure.
        setWebSocketAvailable(true);
        varName = "gwtws-" + (counter++);
    }

    /**
     * Creates the socket object and installs it in a JavaScript global variable
     * so that events can cause a call back to this object.
     */
    public void open() throws Exception {
        // When unsupported, this silently does nothing and throws nothing.
        if (isSupported()) {
            try {
                _open(WebSocket.this, varName, url);
            } catch (Exception e) {
                // A failed construction marks sockets unavailable before rethrowing, so later
                // calls become no-ops.
                setWebSocketAvailable(false);
                throw e;
            }
        }
    }

    /**
     * Close the underlying socket.
     */
    public void close() {
        if (isSupported()) {
            _close(varName);
        }
    }

    private native void _close(String varName) /*-{
        $wnd[varName].close();
    }-*/;

    private native void _open(WebSocket ws, String varName, String url) /*-{
        $wnd[varName] = new $wnd.WebSocket(url);

        $wnd[varName].onclose = function(event) {
          ws.@com.sytavia.cubeHelper.client.websocket.WebSocket::onClose(Lcom/google/gwt/user/client/Event;)(event);
        };

        $wnd[varName].onmessage = function(event) {
          ws.@com.sytavia.cubeHelper.client.websocket.WebSocket::onMessage(Ljava/lang/String;)(event.data);
        };

        $wnd[varName].onopen = function(event) {
          ws.@com.sytavia.cubeHelper.client.websocket.WebSocket::onOpen(Lcom/google/gwt/user/client/Event;)(event);
        };
        
        $wnd[varName].onerror = function(event) {
          ws.@com.sytavia.cubeHelper.client.websocket.WebSocket::onError(Lcom/google/gwt/user/client/Event;)(event);
        };
    }-*/;

    /**
     * Frames sent when the state is not OPEN (1) are dropped without notice.
     */
    private native void _send(String varName, String msg) /*-{
    	if ( $wnd[varName].readyState === 1 ) {
        $wnd[varName].send(msg);
      	}
    }-*/;

    private native int _state(String varName) /*-{
        return $wnd[varName].readyState;
    }-*/;

    /**
     * Send the bean passed in to the server. The data will be encode as JSON.
     * 
     * @param d,
     *            must not be null
     */
    public void send(IWebSocketBean d) {

        if (isSupported()) {

            String jsonStr = AutoBeanCodex.encode(AutoBeanUtils.getAutoBean(d)).getPayload();

            send(jsonStr);
        }
    }

    /**
     * Send some text to the server.
     * 
     * @param data
     */
    public void send(String data) {

        if (isSupported()) {
            // Messages sent before the socket is OPEN, or while older ones still wait, are queued.
            // Only the first queued message starts the drain timer, so exactly one timer runs at a time.
            if (getState() != 1 || !messageCache.isEmpty()) {
                if (messageCache.isEmpty()) {
                    messageCache.add(data);
                    Scheduler.get().scheduleFixedDelay(new FillMessageCacheRepeatingCommand(), 100);
                } else {
                    messageCache.add(data);
                }
            } else {
                _send(varName, data);
            }
        }
    }

    /**
     * Get the value of the ready sate variable for the socket. This is useful to determine if a send will work.
     * One should avoid polling this.
     */
    public int getState() {
        if (isSupported()) {
            return _state(varName);
        }
        // -1 marks an unsupported or disabled socket and never collides with readyState values 0
        // to 3.
        return -1;
    }

    /**
     * A listener for handling events from the web socket.
     * 
     * @param listener
     *            a callback object, never null
     */
    public void addListener(WebSocketListener listener) {
        // Held in a HashSet, so adding the same listener twice registers it once, and notification
        // order is not defined.
        this.listeners.add(listener);
    }

    protected void onClose(Event evt) {
        Console.log(evt);
        for (WebSocketListener listener : listeners) {
            listener.onClose(evt);
        }
    }

    protected void onError(Event evt) {
        Console.log(evt);
        int state = getState();
        // An error while the state is CLOSED (3) or unavailable disables sockets globally.
        if (state == -1 || state == 3) {
            setWebSocketAvailable(false); // websockets are not available
        }

        for (WebSocketListener listener : listeners) {
            // Only listeners that implement WebSocketListenerErr are told about errors.
            if (listener instanceof WebSocketListenerErr) {
                ((WebSocketListenerErr) listener).onError(evt);
            }
        }
    }

    protected void onMessage(String data) {
        for (WebSocketListener listener : listeners) {
            listener.onMessage(data);
            // binary websocket listener
            if(listener instanceof BinaryWebSocketListener) {
                // Every message is decoded as Base64 for binary listeners, so the server must
                // Base64-encode data meant for them.
                byte[] binaryData = Base64Utils.fromBase64(data);
                ((BinaryWebSocketListener)listener).onMessage(binaryData);
            }
            
        }
    }

    
    protected void onOpen(Event evt) {
        for (WebSocketListener listener : listeners) {
            listener.onOpen(evt);
        }
    }

    /**
     * Sends at most one queued message every 100 ms while the socket is OPEN, and keeps running
     * until the queue is empty. If the socket never opens, it polls indefinitely.
     */
    private final class FillMessageCacheRepeatingCommand implements Scheduler.RepeatingCommand {
        @Override
        public boolean execute() {
            if (getState() == 1 && !messageCache.isEmpty()) {
                String msg = messageCache.remove(0);
                _send(varName, msg);
            }
            return !messageCache.isEmpty();
        }
    
    }

    public static void setWebSocketAvailable(boolean webSocketAvailable) {
        WebSocket.webSocketAvailable = webSocketAvailable;
    }
}

/*
 * Serializes each outgoing WebSocketEvent into a text frame using the event's own toString output;
 * no per-endpoint setup exists, so init and destroy are empty.
 */
package com.sytavia.cube.server.websocket.coders;

import com.sytavia.cube.server.websocket.WebSocketEvent;

import javax.websocket.EncodeException;
import javax.websocket.Encoder;
import javax.websocket.EndpointConfig;

public class WebSocketEventEncoder implements Encoder.Text<WebSocketEvent> {
    @Override
    public void destroy() {
    }

    @Override
    public String encode(final WebSocketEvent webSocketEvent) throws EncodeException {
        return webSocketEvent.toString();
    }

    @Override
    public void init(final EndpointConfig endpointConfig) {
    }
}

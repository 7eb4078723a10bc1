/*
 * Turns each incoming WebSocket text message into a JSONObject for the endpoint. willDecode
 * accepts every message, and init and destroy do nothing. A string that fails JSON parsing is
 * logged and passed on as null instead of raising DecodeException.
 */
package com.sytavia.cube.server.websocket.coders;

import javax.websocket.DecodeException;
import javax.websocket.Decoder;
import javax.websocket.EndpointConfig;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketEventDecoder implements Decoder.Text<JSONObject> {
    private static final Logger LOG = Logger.getLogger(WebSocketEventDecoder.class);

    @Override
    public void destroy() {
    }

    @Override
    public JSONObject decode(final String s) throws DecodeException {
        JSONObject ret = null;
        try {
            ret = new JSONObject(s);
        } catch (JSONException e) {
            LOG.error("", e);
        }

        return ret;
    }

    @Override
    public void init(final EndpointConfig endpointConfig) {

    }

    @Override
    public boolean willDecode(final String s) {
        return true;
    }
}

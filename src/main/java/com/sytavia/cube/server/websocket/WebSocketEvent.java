/*
 * Plain holder for an event with data, mode and ticket fields, filled by the three-argument
 * constructor or by the setters. Both constructors start content as an empty JSON object.
 */
package com.sytavia.cube.server.websocket;

import org.json.simple.JSONObject;

public class WebSocketEvent {

    private JSONObject data;
    private JSONObject content;
    private String ticket;
    private String mode;

    public WebSocketEvent() {
        this.content = new JSONObject();
    }

    public WebSocketEvent(String pTicket, String pMode, JSONObject pData) {
        this.ticket = pTicket;
        this.mode = pMode;
        this.data = pData;
        this.content = new JSONObject();
    }

    public JSONObject getContent() {
        return content;
    }

    public JSONObject getData() {
        return data;
    }

    public String getMode() {
        return mode;
    }

    public String getTicket() {
        return ticket;
    }

    public void setContent(JSONObject pContent) {
        this.content = pContent;
    }

    public void setData(JSONObject pData) {
        this.data = pData;
    }

    public void setMode(String pMode) {
        this.mode = pMode;
    }

    public void setTicket(String pTicket) {
        this.ticket = pTicket;
    }

    @Override
    public String toString() {
        // Renders only the content object, so data, mode and ticket never appear; an untouched
        // instance prints as an empty JSON object.
        return getContent().toString();
    }
}

/*
 * Action names that the server sends in viewer socket messages, so client handlers can compare
 * incoming action strings against them. The class cannot be instantiated, and each value is a
 * distinct string, so a new one must stay unique to keep dispatch unambiguous.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

/**
 * Define the action name for HTML5 messages send from server
 * 
 */
public class HTML5ViewerWebSocketServerMessages {

    private HTML5ViewerWebSocketServerMessages() {

    }

    public static final String SRV_LEAVING_USER = "leavingUser";
    public static final String SRV_SEND_USERLIST = "sendUserList";
    public static final String SRV_UPDATE_ANNOTATION = "updateAnnotation";
    public static final String SRV_COLLABORATING_USER = "collaboratingUser";
    public static final String SRV_SET_WEBSOCKET_USER_NAME = "setWsUserName";
    public static final String SRV_RETURN_TEMPSAVERETURNOBJECT = "returnTempsavereturnobject";
    public static final String SRV_REFRESH_AFTER_SAVE = "refreshAfterSave";
    public static final String SRV_REFRESH_TEXTAREA = "refreshTextarea";
}

/*
 * Socket bean for a snackbar notice: the message text, its id, and a flag telling whether a
 * restart is required.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

public interface ISnackbarMessage extends IWebSocketBean {

    void setMessage(String snackBarMessage);
    String getMessage();
    void setMessageID(String snackBarMessageId);
    String getMessageID();
    void setRestartRequired(boolean isRestartRequired);
    boolean isRestartRequired();
}

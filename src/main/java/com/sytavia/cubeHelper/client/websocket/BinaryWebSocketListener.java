package com.sytavia.cubeHelper.client.websocket;

/**
 * Listener that also receives each message as bytes. It is called after the string variant for the
 * same frame.
 */
public interface BinaryWebSocketListener extends WebSocketListener {

    /**
     * Called when a message from the server arrives, with the received
     * data decoded from Base64.
     * 
     * @param data
     *            the data 
     */
    public void onMessage(byte[] data);
}

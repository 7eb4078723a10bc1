/*
 * Minimal read-only view that looks up a string value by its string key.
 */
package com.sytavia.cubeHelper.client.websocket;

public interface IWebSocketJSON {

    String get(String index);

}

package com.sytavia.cube.server.websocket.config;

import javax.servlet.http.HttpSession;
import javax.websocket.HandshakeResponse;
import javax.websocket.server.HandshakeRequest;
import javax.websocket.server.ServerEndpointConfig;

/**
 * Configurator of the websocket endpoint: hands the HTTP session of the handshake to the endpoint
 * (user property "httpSession"), where it finds the web session of the sub-session.
 */
public class EndpointServletConfig extends ServerEndpointConfig.Configurator {

	@Override
	public void modifyHandshake(ServerEndpointConfig config, HandshakeRequest request, HandshakeResponse response) {
		HttpSession httpSession = (HttpSession) request.getHttpSession();
		if (httpSession != null) {
			config.getUserProperties().put("httpSession", httpSession);
		}
	}
}

/*
 * Wraps an existing HttpServlet and forwards every lifecycle, configuration, logging and info call
 * to it unchanged. Only request handling differs: an HTTP request is wrapped in a
 * WebCubeExtensionServletRequest before the wrapped servlet sees it. The config passed to init
 * goes to the wrapped servlet, and getServletConfig reads it back from there.
 */
package com.sytavia.doxis4.servlets;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

public class WebCubeExtensionServletRequestWrapper extends HttpServlet {

	private final HttpServlet httpServlet;

	public WebCubeExtensionServletRequestWrapper(HttpServlet httpServlet) {
		this.httpServlet = httpServlet;
	}

	@Override
	public void destroy() {
		httpServlet.destroy();
	}

	@Override
	public String getInitParameter(String name) {
		return httpServlet.getInitParameter(name);
	}

	@Override
	public Enumeration<String> getInitParameterNames() {
		return httpServlet.getInitParameterNames();
	}

	@Override
	public ServletConfig getServletConfig() {
		return httpServlet.getServletConfig();
	}

	@Override
	public ServletContext getServletContext() {
		return httpServlet.getServletContext();
	}

	@Override
	public String getServletInfo() {
		return httpServlet.getServletInfo();
	}

	@Override
	public String getServletName() {
		return httpServlet.getServletName();
	}

	/**
	 * Forwarding the config instead of storing it here keeps getServletConfig and getInitParameter
	 * consistent, because both also read from the wrapped servlet.
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		httpServlet.init(config);
	}

	@Override
	public void init() throws ServletException {
		httpServlet.init();
	}

	@Override
	public void log(String msg) {
		httpServlet.log(msg);
	}

	@Override
	public void log(String message, Throwable t) {
		httpServlet.log(message, t);
	}

	@Override
	public void service(ServletRequest req, ServletResponse res) throws ServletException, IOException {
		// A request that is not an HttpServletRequest cannot be wrapped, so it passes through as
		// is. The response is never wrapped.
		if (req instanceof HttpServletRequest) {
			httpServlet.service(new WebCubeExtensionServletRequest((HttpServletRequest) req), res);
		} else {
			httpServlet.service(req, res);
		}
	}

}

/*
 * Generic wrapper around a HashMap from String keys to values, plus a WebSession reference that is
 * set separately. add overwrites any value already stored under the same key, and getMap returns
 * the underlying map itself.
 */
package com.sytavia.evITAWeb.components.common.util;

import com.sytavia.cube.server.session.objects.WebSession;

import java.util.HashMap;
import java.util.Map;

public class SessionMap <T> {

	protected Map<String,T> map;
	/**
	 * Stays null until setWebSession is called; nothing in this class reads it.
	 */
	protected WebSession	webSession;
	
	public SessionMap() {
		map = new HashMap<String, T>();
	}

	public void add(String key, T webComponent) {
		map.put(key, webComponent);
	}

	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	public T get(String key) {
		return map.get(key);
	}


	public Map<String, T> getMap() {
		return map;
	}

	public WebSession getWebSession() {
		return webSession;
	}

	public void setWebSession(WebSession webSession) {
		this.webSession = webSession;
	}

	public int size() {
		return map.size();
	}
	
}

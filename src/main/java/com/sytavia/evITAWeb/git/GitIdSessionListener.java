/*
 * Removes a destroyed session's entry from the map held as servlet-context attribute "idStore",
 * which is keyed by session id. Creating a session adds nothing to it.
 */
package com.sytavia.evITAWeb.git;

import java.util.HashMap;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;

public class GitIdSessionListener implements HttpSessionListener {

	private Logger log = Logger.getLogger("GitIdSessionListener");
	
	public void sessionCreated(HttpSessionEvent sessionEvent) {
		//Nothing to do.
	}

	/**
	 * Removes the Git ID for a session, if found
	 */
	public void sessionDestroyed(HttpSessionEvent sessionEvent) {		
		HttpSession session = sessionEvent.getSession();
		
		@SuppressWarnings("unchecked")
		HashMap<String, String> store = (HashMap<String, String>)session.getServletContext().getAttribute("idStore");
		
		// A context without the attribute has nothing to clean up.
		if (store == null)
			return;
		
		String sid = session.getId();
		// The check comes first so the log line is written only when an entry really existed.
		if (store.containsKey(sid)) {
			store.remove(sid);
			log.info("Removed Git ID by session id : " + sid);
		}
	}
}

/*
 * Answers per-user questions (date format, task, locale) for one subsession of an HTTP session by
 * resolving the web session registered for that subsession. Every lookup goes through
 * getWebSession, which gives an empty Optional when the validity check fails or no web session
 * exists. In that case each public method returns null instead of throwing.
 */
package com.sytavia.doxis4.servlets;

import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.server.session.objects.BaseWebSession;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.doxis4.webcubeapi.IWebCubeExtensionSession;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.options.UserPreferences;

import java.util.Locale;
import java.util.Optional;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class WebCubeExtensionSession implements IWebCubeExtensionSession {
	
	private static final Logger log =  Logger.getLogger(WebCubeExtensionSession.class);
	
	private HttpSession session;
	
	public WebCubeExtensionSession(HttpSession session) {
		this.session = session;
	}

	@Override
	public String getDateFormat(String subsession) {
		return getWebSession(subsession).map(BaseWebSession::getUserPreferences).map(UserPreferences::getDateFormat).orElse(null);
	}
	
	@Override
	public ITask getTask(String subsession, String iDocumentID) {
		// Also null when no task session object or task is found for the given document ID, since
		// a null result from either map step empties the Optional.
		return getWebSession(subsession).map(ws -> CubeTaskObject.getTaskSessionObject(ws, iDocumentID)).map(CubeTaskObject::getTask).orElse(null);
	}

	@Override
	public Locale getUserLocale(String subsession) {
		return getWebSession(subsession).map(ws -> ws.getLocalization().getLocale()).orElse(null);
	}
	
	/**
	 * Validity is checked before wrapping. An RPCException is logged and yields empty; otherwise
	 * ofNullable turns a missing web session into empty.
	 */
	private Optional<WebSession> getWebSession(String subsession) {
		WebSession webSession = WebSession.getWebSession(session, subsession);
		try {
			WebSession.checkWebSessionValidity(webSession, false);
		} catch (RPCException e) {
			log.error("Exception in getting WebSession", e);
			return Optional.empty();
		}
		return Optional.ofNullable(webSession);
	}
	
}

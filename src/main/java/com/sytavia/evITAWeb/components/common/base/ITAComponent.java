/*
 * Base for web components that render themselves as HTML through getHtml. A component gets its
 * context in two steps. setWebSession pulls the Doxis server, document server, workflow session,
 * session, localization and user preferences from the web session. setHttpRequest captures the
 * servlet request in a RequestData and records its subsession parameter. The hooks scriptOnInit,
 * scriptOnSubmit, validate and onComponentRemove do nothing here, and subclasses may override
 * them.
 */
package com.sytavia.evITAWeb.components.common.base;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.components.javascript.JavaScripts;
import com.sytavia.evITAWeb.components.common.javascript.JavaScriptsImpl;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.wfl.bpmline.api.IWFSession;

import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections4.map.HashedMap;
import org.apache.log4j.Logger;

/**
 * Base class for every ITA component
 */
public abstract class ITAComponent implements Component {

	protected static final Logger LOG = Logger.getLogger(ITAComponent.class);

	/**
	 * Starts empty. setHttpRequest overwrites it with the request's subsession parameter, which is
	 * null when that parameter is missing.
	 */
	private String subsession = "";

	protected String displayName;

	protected IDocumentServer documentServer;

	protected DoxisServer doxisServer;

	protected RequestData requestData;

	protected String id;

	protected Intl intl;

	protected ISession isession;

	/**
	 * Starts as a fresh JavaScriptsImpl, so getJavaScripts returns non-null unless setJavaScripts
	 * is given null.
	 */
	protected JavaScripts javaScripts = new JavaScriptsImpl();

	protected String name;

	protected ScriptingBase scripting;

	protected StringBuffer timeLogger = new StringBuffer(512);

	protected UserPreferences userPreferences;

	protected WebSession webSession;

	protected IWFSession wfSession;

	public String getDisplayName() {
		return displayName;
	}

	public IDocumentServer getDocumentServer() {
		return documentServer;
	}

	public DoxisServer getDoxisServer() {
		return doxisServer;
	}

	/**
	 * Return HTML code corresponding to component.
	 */
	abstract public String getHtml() throws EvitaWebException;

	public RequestData getRequestData() {
		return requestData;
	}

	/**
	 * Returns null until a request has been set.
	 */
	public HttpSession getHttpSession() {
		if (requestData != null) {
			return requestData.getSession();
		}

		return null;
	}

	@Override
	public String getId() {
		return id;
	}

	public JavaScripts getJavaScripts() {
		return javaScripts;
	}

	public String getName() {
		return name;
	}

	public ScriptingBase getScripting() {
		return scripting;
	}

	public ISession getSession() {
		return isession;
	}

	@Deprecated
	public String getSubSessionFromRequest() {
		// Maps both null (parameter missing) and empty to "main", so callers get a usable name in
		// every case.
		if (subsession == null || "".equals(subsession)) {
			return "main";
		}

		return subsession;
	}

	public UserPreferences getUserPreferences() {
		return userPreferences;
	}

	public WebSession getWebSession() {
		return webSession;
	}

	/**
	 * True once a non-null web session has been stored. Nothing else is checked.
	 */
	public boolean isFromCube() {
		boolean fromCube = false;

		if (webSession != null) {
			fromCube = true;
		}

		return fromCube;
	}

	public void onComponentRemove() {
		// Empty implementation
	}

	public void scriptOnInit() throws EvitaWebException {
		// Empty implementation
	}

	public IBasicAction scriptOnSubmit() throws EvitaWebException {
		return null;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDocumentServer(IDocumentServer documentServer) {
		this.documentServer = documentServer;
	}

	public void setHttpRequest(HttpServletRequest request) {
		setHttpRequest(new RequestData(request));
	}

	public void setHttpRequest(RequestData requestData) {
		this.requestData = requestData;
		// store subsession from request
		try {
			if (this.requestData != null) {
				// getParameter returns null when the parameter is absent. That null is kept, and
				// only the empty string is replaced below.
				subsession = this.requestData.getParameter("subsession");
			}

			// A request without this parameter leaves subsession null here.
			// getSubSessionFromRequest turns that case into "main" when it is read.
			if ("".equals(subsession)) {
				subsession = "main";
			}

		} catch (Exception e) {
			LOG.error("Could not store subsession", e);
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJavaScripts(JavaScripts javaScripts) {
		this.javaScripts = javaScripts;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScripting(ScriptingBase scripting) {
		this.scripting = scripting;
	}

	/**
	 * Needs a non-null web session whose Doxis server is non-null. The fields are filled in order,
	 * so a null at any step throws NullPointerException and leaves the later fields unchanged.
	 */
	public void setWebSession(WebSession webSession) {
		this.webSession = webSession;
		doxisServer = this.webSession.getDoxisServer();
		documentServer = doxisServer.getDocumentServer();
		wfSession = doxisServer.getWorkFlowSession();
		isession = doxisServer.getSession();
		intl = this.webSession.getLocalization();
		userPreferences = this.webSession.getUserPreferences();
	}

	public void validate() throws EvitaWebException {
		// Empty implementation
	}

	/**
	 * @param englishName
	 * @return user-specific translated name for a string
	 */
	protected String getDisplayString(String englishName) {
		// Falls back to the English text when no session is set or the session has no translation
		// for it.
		String displayName = englishName;
		if (isession != null) {
			String translation = isession.getTranslation(englishName);
			if (translation != null) {
				displayName = translation;
			}
		}

		return displayName;
	}

	/**
	 * Captures, at construction, the parts of a servlet request that components read, so they stay
	 * available from this object afterwards.
	 */
	public class RequestData {
		private Map<String, String[]> parameters = new HashedMap();
		private String queryString, contextPath, requestURI;
		private HttpSession session;
		private Cookie[] cookies;
		private String userAgent;

		protected RequestData(HttpServletRequest request) {
			parameters.clear();
			// putAll copies the map entries, but the String[] values stay the same array objects
			// the request returned.
			parameters.putAll(request.getParameterMap());

			queryString = request.getQueryString();
			contextPath = request.getContextPath();
			requestURI = request.getRequestURI();
			// The no-argument getSession creates a session when the request has none.
			session = request.getSession();
			cookies = request.getCookies();
			userAgent = request.getHeader("user-agent");
		}

		public String getParameter(String name) {
			String value = null;
			String[] values = parameters.get(name);

			if (values != null) {
				// Only the first value of a multi-valued parameter is returned, for example "a"
				// for ?x=a&x=b.
				value = values[0];
			}

			return value;
		}

		public Map<String, String[]> getParameterMap() {
			// Returns the internal map itself, so changes a caller makes show up in later
			// getParameter calls.
			return parameters;
		}

		public String getQueryString() {
			return queryString;
		}

		public String getContextPath() {
			return contextPath;
		}

		public String getRequestURI() {
			return requestURI;
		}

		public HttpSession getSession() {
			return session;
		}

		public String getUserAgent() {
			return userAgent;
		}

		public Cookie[] getCookies() {
			return cookies;
		}
	}
}

package com.sytavia.cube.server.login;

import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.URI;
import com.sytavia.cube.server.common.StatusCodesHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.admin.AdminHelper;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.ITASystem;
import com.sytavia.evITAWeb.scripting.login.LoginScripting;
import com.sytavia.wfl.bpmline.BpmLineException;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Holds some methods related to the login process.
 */
public class CubeLoginHelper {

	/**
	 * Default user used in Cube, e.g. if Cookie could not be read
	 */
	private static final String DEFAULT_USER = "Supervisor";

	/**
	 * Encoding used by Cube
	 */
	private static final String ENCODING = "UTF-8";

	private static final Logger LOG = Logger.getLogger(CubeLoginHelper.class);

	private DoxisServer doxisServer;
	
	private EvitaWebSession ewSession;

	private HttpServletRequest request;

	private HttpSession session;

	private WebSession webSession;

	public CubeLoginHelper(WebSession webSession) {
		super();
		this.webSession = webSession;
		this.doxisServer = webSession.getDoxisServer();
		this.ewSession = webSession.getEvitaWebSession();
	}

	/**
	 * Check if SSO option "reuseExistingSession" is selected
	 * @param reuseExistingSessionFromRequestParameter reuseExistingSession as submitted from SAML login module
	 * @return true if reuse of existing session is requested
	 */
	public static boolean ifReuseExistingSession(final String reuseExistingSessionFromRequestParameter) {
		return "1".equals(reuseExistingSessionFromRequestParameter) || "true".equals(reuseExistingSessionFromRequestParameter);
	}

	/**
	 * Get language for login form (Loading language only from cookie, not taking parameters provided by caller of the
	 * login page into account).
	 *
	 * @param request Http servlet request
	 * @return language name for login form non encoded
	 * @throws UnsupportedEncodingException check for encoding errors
	 */

	public String getLanguage4Login(final HttpServletRequest request) throws UnsupportedEncodingException {
		String langName = null;

		final String cookieValue = CookieHelper.getCookieValue(request, "webCubeLanguage", "", false);
		if (cookieValue == null || "".equals(cookieValue)) {
			final HttpSession session = request.getSession();
			final ServletContext context = session.getServletContext();
			langName = AdminHelper.getDefaultLanguage(context);
		} else {
			langName = URI.decode(cookieValue, ENCODING);
		}

		return langName;
	}

	/**
	 * Get Server Name to be used in login form (consider predefined servername, cookies and request-parameters
	 *
	 * @param predefinedServer server name from settings (packed in {@link LoginParameter}) - may be null
	 * @return server name to be used as preselected in login form
	 * @throws UnsupportedEncodingException check for encoding errors
	 */
	public String getServerName4Login(final String predefinedServer) throws UnsupportedEncodingException {
		// Prepare debug logging with a StringBuilder
		final StringBuilder loggingHelper = new StringBuilder();
		String serverName = "";

		try {
			loggingHelper.append("\n").append("Predefined Server name=[").append(predefinedServer).append("]");

					final String defaultServerNameFromAdminConsole = EvitaWebObjects.getDefaultServerProfileName(this.ewSession);
					loggingHelper.append("\n").append("Default Server name defined in Admin console=[")
							.append(defaultServerNameFromAdminConsole).append("]");

					final String serverNameFromCookieEncoded = CookieHelper.getCookieValue(this.request, "webCubeServerv2", null, false);
					loggingHelper.append("\n").append("Server name read from Cookies=[").append(serverNameFromCookieEncoded).append("]");

					String serverNameFromCookies = null;

					if (serverNameFromCookieEncoded != null) {
						serverNameFromCookies = URI.decode(serverNameFromCookieEncoded, ENCODING);
						loggingHelper.append("\n").append("Server name read from Cookies after decoding=[").append(serverNameFromCookies).append("]");
					}

					if (predefinedServer != null && !"".equals(predefinedServer)) {
						serverName = predefinedServer;
					} else {

						String serverNameFromRequest = this.request.getParameter("server");
						if (serverNameFromRequest == null || "".equals(serverNameFromRequest)) {
							serverNameFromRequest = this.request.getParameter("servername");
						}
						loggingHelper.append("\n").append("Server name read from request=[").append(serverNameFromRequest).append("]");
						if (serverNameFromRequest == null || "".equals(serverNameFromRequest)) {
							if (serverNameFromCookies != null && !"".equals(serverNameFromCookies)) {
								serverName = serverNameFromCookies;
							} else {
								//Default server will be used ...
							}
						} else {
							serverName = serverNameFromRequest;
						}
					}

					if (ewSession.getServers().getDocumentServerByProfileName(serverName) == null) {
						loggingHelper.append("\n").append("Profile with name=[").append(serverName).append(" not found]");
						serverName = defaultServerNameFromAdminConsole;
						loggingHelper.append("\n").append("Using default server name=[")
									.append(defaultServerNameFromAdminConsole).append("]");

					}


					final DoxisServer ds = ewSession.getDocumentServer(
							serverName);

					// Consider to find first profile
					if (ds == null || !ds.isActive() || !ds.isITAServerResponding()) {
							final DoxisServer defaultDoxisServer = ewSession.getDocumentServer(
									defaultServerNameFromAdminConsole);
							if (defaultDoxisServer != null && defaultDoxisServer.isActive() && defaultDoxisServer.isITAServerResponding()) {

								loggingHelper.append("\n").append("Found profile with name=[")
										.append(defaultServerNameFromAdminConsole).append("!]");
								serverName = defaultServerNameFromAdminConsole;
							} else {
								loggingHelper.append("\n").append("Finding the first working profile");

							if (!ewSession.getDocumentServers().isEmpty()) {
								for (int i=0; i<ewSession.getDocumentServers().size(); i++) {
									final DoxisServer nextSevrer = ewSession.getDocumentServers().elementAt(i);
									if (nextSevrer.isActive() && nextSevrer.isITAServerResponding()) {
										loggingHelper.append("\n").append("Using Profile with name=[")
												.append(nextSevrer.getName()).append("!]");

										serverName = nextSevrer.getName();
										break;
									} else {
										loggingHelper.append("\n").append("Skipping profile with name=[")
										.append(nextSevrer.getName()).append("!]");
									}
								}
							}
						}
					}
				} finally {
					if (LOG.isDebugEnabled()) {
						LOG.debug(loggingHelper);
					}
				}
		return serverName;
	}

	/**
	 * Get System Name for login process (From cookies, admin-console, predefined settings).<br/>
	 * For better performance, sessions of the servers are not checked in this method!<br />
	 *
	 * @param request HTTP request for login process
	 * @param loginServerSectionName server that is used for login. May be null
	 * @param predefinedSystem systemName (may come from URI)
	 * @return system name to be used for login
	 * @throws UnsupportedEncodingException check for encoding errors
	 */
	public String getSystemName4Login(final HttpServletRequest request, final String loginServerSectionName, final String predefinedSystem) throws UnsupportedEncodingException {
		// Prepare debug logging with a StringBuilder
		final StringBuilder loggingHelper = new StringBuilder();
		String systemName = null;

		try {
			final String loginServerSectionNameEncoded = URI.encode(loginServerSectionName, ENCODING);

			loggingHelper.append("\n").append("loginServerSectionName=[").append(loginServerSectionName).append("]");
			loggingHelper.append("\n").append("predefinedSystem=[").append(predefinedSystem).append("]");


			final String systemNameFromCookieEncoded = CookieHelper.getCookieValue(request, "webCubeSystemv2" + loginServerSectionNameEncoded, null, false);
			loggingHelper.append("\n").append("System name read from Cookie=[").append(systemNameFromCookieEncoded).append("]");

			String systemNameFromCookie = null;

			if (systemNameFromCookieEncoded != null) {
				systemNameFromCookie = URI.decode(systemNameFromCookieEncoded, ENCODING);
				loggingHelper.append("\n").append("System name read from Cookie decoded=[").append(systemNameFromCookie).append("]");
			}

			//Check if system exists ...
			if (ewSession != null && ewSession.getServers() != null) {
				final DoxisServer ds = ewSession.getServers().getDocumentServerByProfileName(
						loginServerSectionName);

				if (ds != null) {
					final List<ITASystem> systems = ds.getSystems().getSortedSystems();
					if (systems != null && !systems.isEmpty()) {
						ITASystem nextSystem;
						String matchingSystemName = null;
						for (int i=0; i<systems.size(); i++) {
							nextSystem = systems.get(i);

							if (nextSystem != null && nextSystem.isSystemActive()) {
								systemName = nextSystem.getName();
								loggingHelper.append("\n").append("Checking system=[").append(systemName).append("]");

								if (systemName.equals(predefinedSystem)) {
									loggingHelper.append("\n").append("Returning predefinedSystem=[").append(systemName).append("]");
									return systemName;
								}
								if (systemName.equals(systemNameFromCookie)) {
									loggingHelper.append("\n").append("Returning system defined in cookies=[").append(systemName).append("]");
									matchingSystemName = systemName;
								}
							} else if (nextSystem != null) {
								loggingHelper.append("\n").append("Skipping system=[").append(nextSystem.getName()).append("]");
							}
						}

						if (matchingSystemName != null) {
							return matchingSystemName;
						}
					}
				}
			}

			if (loginServerSectionName != null) {
				if (loginServerSectionName.equals(EvitaWebObjects.getDefaultServerProfileName(this.ewSession))) {
					final String defaultSystemNameFromAdminConsole = EvitaWebObjects.getDefaultSystemName(this.ewSession);
					systemName = defaultSystemNameFromAdminConsole;
					loggingHelper.append("\n").append("Use system name defined in Admin console=[").append(defaultSystemNameFromAdminConsole).append("]");
				}
			}

		} finally {
			if (LOG.isDebugEnabled()) {
				LOG.debug(loggingHelper);
			}
		}

		return systemName;
	}

	/**
	 * Get UserName for login process (From cookies, admin-console, predefined settings)
	 *
	 * @param request HTTP request for login process
	 * @param loginServerSectionName server that is used for login. May be null
	 * @param predefinedUser User name (may come via URI)
	 * @return user name for login
	 * @throws UnsupportedEncodingException check for encoding errors
	 */
	public String getUserName4Login(final HttpServletRequest request, final String loginServerSectionName, final String predefinedUser) throws UnsupportedEncodingException {
		// Prepare debug logging with a StringBuilder
		final StringBuilder loggingHelper = new StringBuilder();

		try {
			loggingHelper.append("\n").append("loginServerSectionName=[").append(loginServerSectionName).append("]");
			loggingHelper.append("\n").append("Predefined user=[").append(predefinedUser).append("]");

			if (predefinedUser != null) {
				loggingHelper.append("\n").append("Returning predefined user=[").append(predefinedUser).append("]");
				return predefinedUser;
			}

			final String loginServerSectionNameEncoded = URI.encode(loginServerSectionName, ENCODING);

			String userName = CookieHelper.getCookieValue(request, "webCubeUserv2"+loginServerSectionNameEncoded, "", false);

			loggingHelper.append("\n").append("User name read from Cookie=[").append(userName).append("]");

			if ("".equals(userName)) {
				// cookie value is empty, use Admin-Console settings
				userName = EvitaWebObjects.getDefaultUserName(this.ewSession);
				loggingHelper.append("\n").append("Use user name defined in Admin console=[").append(userName).append("]");
			}

			if (userName == null) {
				// no user name available
				userName = DEFAULT_USER;
				loggingHelper.append("\n").append("Use user name hardcoded in source code=[").append(userName).append("]");
			} else {
				userName = URI.decode(userName, ENCODING);
			}

			loggingHelper.append("\n").append("Returning user name=[").append(userName).append("]");

			return userName;
		} finally {
			if (LOG.isDebugEnabled()) {
				LOG.debug(loggingHelper);
			}
		}
	}

	/**
	 * Set parameters for login form to last values (from Cookies) or to defaults:<br>
	 * <ul>
	 * <li><b>servername:</b> Last server that was used from this client. If nothing found the first defined profile name is used.</li>
	 * <li><b>systemname:</b> Last / first system from list of systems.</li>
	 * <li><b>username:</b> User name from cookies or username defined in Admin-Console</li>
	 * </ul>
	 *
	 * @param sessionIn session with preselected data as defined by caller (may be null)
	 * @return login parameter with the most possible data preselected. Returns null if no evitaWeb session is available
	 * @throws EvitaWebException check for errors
	 */
	public LoginParameter prepareLoginForm(final LoginParameter sessionIn) throws EvitaWebException {
		final LoginParameter session = new LoginParameter();
		StatusCodesHelper.addIEStatusCodes(session.getShowErrorOverlayStatusCodesIE());
		StatusCodesHelper.addFirefoxStatusCode(session.getShowErrorOverlayStatusCodesFirefox());
		StatusCodesHelper.addChromeStatusCode(session.getShowErrorOverlayStatusCodesChrome());

		try {
			if (this.ewSession == null) {
				return null;
			}

			if (this.doxisServer == null) {
				// create new Server
				this.doxisServer = new DoxisServer();
			} else {
				//Only if not forwarded (e.g. SAML) ... logout from DS
				final Object forwarded = this.session.getAttribute("postlogintarget");

				if (forwarded == null) {
					this.doxisServer.logout(this.ewSession);
				}
			}

			if (sessionIn != null) {
				if (sessionIn.getServerName() != null && !"".equals(sessionIn.getServerName())) {
					session.setServerName(sessionIn.getServerName());
				} else {
					session.setServerName(getServerName4Login(sessionIn.getPredefinedServer()));
				}

				if (sessionIn.getSystem() != null && !"".equals(sessionIn.getSystem())) {
					session.setSystem(sessionIn.getSystem());
				} else {
					session.setSystem(getSystemName4Login(request, session.getServerName(), sessionIn.getPredefinedSystem()));

				}

				if (sessionIn.getUser() != null && !"".equals(sessionIn.getUser())) {
					session.setUser(sessionIn.getUser());
				} else {
					session.setUser(getUserName4Login(request, session.getServerName(), sessionIn.getPredefinedUser()));
				}
			} else {
				session.setServerName(getServerName4Login(""));
				session.setSystem(getSystemName4Login(request, session.getServerName(), ""));
				session.setUser(getUserName4Login(request, session.getServerName(), null));
			}
			session.setLanguage(getLanguage4Login(request));

			final LoginScripting loginScriptingNew = this.webSession.getLoginScripting();

			if (loginScriptingNew != null) {
				loginScriptingNew.onShowDialog();

				session.setCustomTextFields(loginScriptingNew.getCustomTextFields());
				session.setCustomTextFieldsValues(loginScriptingNew.getCustomTextFieldsValues());
				// Fill empty custom text fields with the values stored in cookies
				for (int i=0; i<session.getCustomTextFields().size(); i++) {
					final String customTextFieldName = session.getCustomTextFields().get(i);
					if (i < session.getCustomTextFieldsValues().size()) {
						final String customTextFieldValue = session.getCustomTextFieldsValues().get(i);
						final String customTagCookieValue = getCustomText4Login(request, session.getServerName(), customTextFieldName);
						if (customTextFieldValue == null || "".equals(customTextFieldValue)) {
							if (customTagCookieValue != null) {
								session.getCustomTextFieldsValues().set(i, customTagCookieValue);
							}
						}
					}
				}
			}
		} catch (final BpmLineException | UnsupportedEncodingException e) {
			LOG.error("", e);
			throw new EvitaWebException(e);
		}




		return session;
	}

	/**
	 * @param ewSession the ewSession to set
	 */
	public void setEwSession(final EvitaWebSession ewSession) {
		this.ewSession = ewSession;
	}

	/**
	 * Http Servlet request
	 * @param request Http Servlet request
	 */
	public void setRequest(final HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * @param session the session to set
	 */
	public void setSession(final HttpSession session) {
		this.session = session;
	}

	/**
	 * Read the data for the current session cookie ... basing on the preselected (in GUI) server.
	 *
	 * @param request HTTP request for login process
	 * @param loginServerSectionName server that is used for login.
	 * @param customTextFieldName name of custom text field
	 * @return value for custom text field
	 * @throws UnsupportedEncodingException check for errors
	 */
	private String getCustomText4Login(final HttpServletRequest request, final String loginServerSectionName, final String customTextFieldName) throws UnsupportedEncodingException {
		final String loginServerSectionNameEncoded = URI.encode(loginServerSectionName, ENCODING);
		final String customTextFieldNameEncoded = URI.encode(customTextFieldName, ENCODING);

		String customTextFieldValue = CookieHelper.getCookieValue(request, "CT_"+customTextFieldNameEncoded+loginServerSectionNameEncoded, "", false);

		if (customTextFieldValue == null) {
			// no value found
			customTextFieldValue = DEFAULT_USER;
		} else {
			customTextFieldValue = URI.decode(customTextFieldValue, ENCODING);
		}

		return customTextFieldValue;
	}
}

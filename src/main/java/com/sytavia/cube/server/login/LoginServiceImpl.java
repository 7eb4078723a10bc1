/*
 * Serves the client's login calls and offers static helpers that carry out the login for other
 * callers. A login runs in stages: createLoginParamterObject turns request parameters and admin
 * settings into a LoginParameter, fillLoginParameterWithCookieOrKerberos may turn it into an
 * automatic login, and login() hands the values to the WebSession of the sub-session, fills the
 * LoginReturnObject and writes cookies. Each window's state lives in a WebSession stored in the
 * HTTP session under its sub-session name, so every call names its sub-session. Passwords travel
 * encrypted with a key built from that name and are decrypted just before use.
 */
package com.sytavia.cube.server.login;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.ISession;
import com.sytavia.cube.client.login.LoginService;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.login.objects.CubeSystem;
import com.sytavia.cube.client.login.objects.EnumLoginMethod;
import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.client.login.objects.LoginObject;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.login.objects.LoginResources;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.LoginServer;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.URI;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.StatusBarHelper;
import com.sytavia.cube.server.common.StatusCodesHelper;
import com.sytavia.cube.server.locale.LocaleHelper;
import com.sytavia.cube.server.ntlm.KerberosDatabase;
import com.sytavia.cube.server.ntlm.KerberosUserObject;
import com.sytavia.cube.server.portal.JSONUtils;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkflowServiceImpl;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.PasswordValidator;
import com.sytavia.evITAWeb.api.IDoxisServer;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.ITASystem;
import com.sytavia.evITAWeb.framework.ITASystems;
import com.sytavia.evITAWeb.framework.Servers;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.login.LoginScripting;
import com.sytavia.wfl.bpmline.BpmLineException;

import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * The login servlet behind the client's "loginservice": start-up parameters, login parameters
 * (request, cookies, Kerberos), the login into the document server through the
 * {@link WebSession}, the password of a new user and the logout. The static methods are the login
 * itself, shared with the pre-login, the portal session builders and the other services.
 */
public class LoginServiceImpl extends RemoteServiceServlet implements LoginService, ICubeService
{
	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger.getLogger(LoginServiceImpl.class);

	/** Suffix of the key the client encrypts passwords with (sub-session name plus this). */
	private static final String PASSWORD_KEY_SUFFIX = "SER123";

	/** Cookies written at login live one year. */
	private static final int COOKIE_MAX_AGE = 31536000;

	/**
	 * The charset of every URI.encode call here, used for the server, system, user and language
	 * names that go into cookie names and values.
	 */
	private static final String ENCODING = "UTF-8";

	/**
	 * Reported to the client, together with CUBE_BUILD, through getLoginObject.
	 */
	private static final String CUBE_VERSION = "V09.00p2.1";

	private static final String CUBE_BUILD = "1193";

	/**
	 * Decrypts a password the client encrypted with the sub-session name. A value that is not
	 * encrypted (e.g. from a cookie or a portal) is returned as it is.
	 */
	public static String decryptPassword(String encryptedPassword, String subSessionName)
	{
		// Null and empty pass through unchanged, so a missing password stays missing instead of
		// failing to decrypt.
		if (encryptedPassword == null || encryptedPassword.isEmpty())
		{
			return encryptedPassword;
		}
		try
		{
			// The key is the sub-session name followed by PASSWORD_KEY_SUFFIX, for example
			// "w1SER123" for sub-session "w1"; encryptPassword must build the same key.
			return new CubeCrypto(subSessionName + PASSWORD_KEY_SUFFIX).decrypt(encryptedPassword);
		}
		catch (Exception e)
		{
			// Any failure counts as plain text: the value is used as it is and only a debug line
			// is logged, so the login goes on with it.
			LOG.debug("Password is not encrypted for subsession [" + subSessionName + "]");
			return encryptedPassword;
		}
	}

	/**
	 * Encrypts a password the way the client does, so it can travel in the login parameters of the
	 * sub-session and be decrypted again at login.
	 */
	public static String encryptPassword(String password, String subSessionName)
	{
		// Null and empty stay unchanged, which matches what decryptPassword does for them.
		if (password == null || password.isEmpty())
		{
			return password;
		}
		try
		{
			return new CubeCrypto(subSessionName + PASSWORD_KEY_SUFFIX).encrypt(password);
		}
		catch (Exception e)
		{
			// On failure the password goes on unencrypted; decryptPassword returns any value it
			// cannot decrypt unchanged, so the login can still use it.
			LOG.error("Password could not be encrypted", e);
			return password;
		}
	}

	/**
	 * Returns the active document servers of the application, as offered to the login scripting.
	 */
	public static List<IDoxisServer> getAvailableDoxisServers(ServletContext servletContext)
	{
		// Returns an empty list, never null, when the application session is not set up.
		List<IDoxisServer> servers = new ArrayList<IDoxisServer>();
		EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(servletContext);
		if (evitaWebSession != null)
		{
			for (DoxisServer server : evitaWebSession.getDocumentServers())
			{
				// Inactive servers are left out of the list.
				if (server.isActive())
				{
					servers.add(server);
				}
			}
		}
		return servers;
	}

	/**
	 * Builds the login parameters of a sub-session from the request parameters: the predefined
	 * server, system and user, the values preselected from cookies and the admin settings, the
	 * language and the global properties.
	 */
	public static LoginParameter createLoginParamterObject(Map<String, String> requestParameters, String subSessionName, EvitaWebSession evitaWebSession, WebSession webSession, HttpServletRequest request) throws EvitaWebException
	{
		LoginParameter loginParameter = new LoginParameter();
		// the login dialog shows unless the request brings the credentials (below) or an automatic login takes them
		loginParameter.setState(LoginParameter.SHOW_LOGIN_DIALOG);
		// The status codes for which the client shows an error overlay, added per browser to the
		// lists the LoginParameter already holds.
		StatusCodesHelper.addIEStatusCodes(loginParameter.getShowErrorOverlayStatusCodesIE());
		StatusCodesHelper.addFirefoxStatusCode(loginParameter.getShowErrorOverlayStatusCodesFirefox());
		StatusCodesHelper.addChromeStatusCode(loginParameter.getShowErrorOverlayStatusCodesChrome());

		// A copy of the caller's map, so later changes do not reach it; null request parameters
		// give an empty map.
		Map<String, String> parameters = new HashMap<String, String>();
		if (requestParameters != null)
		{
			parameters.putAll(requestParameters);
		}
		loginParameter.setRequestParameter(parameters);

		// "servername" is used only when "server" is missing or empty, so ?server=A&servername=B
		// picks A.
		String server = parameters.get("server");
		if (server == null || server.isEmpty())
		{
			server = parameters.get("servername");
		}
		loginParameter.setPredefinedServer(EvitaWebHelper.getValueWithoutNull(server));
		loginParameter.setPredefinedSystem(EvitaWebHelper.getValueWithoutNull(parameters.get("system")));
		loginParameter.setPredefinedUser(PostLoginControler.getUserName(parameters));
		loginParameter.setRole(EvitaWebHelper.getValueWithoutNull(parameters.get("role")));
		loginParameter.setToolBoxEnabled(WebSession.isToolboxRequested(request));
		// The flag changes only when the parameter is present; CubeLoginHelper reads its value.
		String reuseSession = parameters.get("reusesession");
		if (reuseSession != null)
		{
			loginParameter.setReuseExistingSession(CubeLoginHelper.ifReuseExistingSession(reuseSession));
		}

		try
		{
			// Without the application session, only the request values, the defaults and the
			// language below are set.
			if (evitaWebSession != null)
			{
				// The global properties are copied into a plain map of strings that travels with
				// the login parameters.
				Map<String, String> globalProperties = new HashMap<String, String>();
				for (String name : evitaWebSession.getGlobalProperties().getGlobalProperties().stringPropertyNames())
				{
					globalProperties.put(name, evitaWebSession.getGlobalProperties().getGlobalProperties().getProperty(name));
				}
				loginParameter.setGlobalProperties(globalProperties);
				loginParameter.setAutoLoginMethod(evitaWebSession.getAutoLoginMethod());
				loginParameter.setKerberosRenewTicketNotificationInterval(evitaWebSession.getKerberosRenewTicketNotificationInterval());
				loginParameter.setMessageOfTheDay(evitaWebSession.getMessageOfTheDay());
				Servers.DefaultServerProfileInfo profileInfo = evitaWebSession.getServers().getDefaultServerProfileInfo();
				loginParameter.setShowServerProfilesInTheLoginScreen(profileInfo.isShowServerProfilesInTheLoginScreen());
				loginParameter.setShowCustomersInTheLoginScreen(profileInfo.isShowCustomersInTheLoginScreen());

				// System and user are looked up for the server that is resolved first, so the
				// three calls below must keep their order.
				CubeLoginHelper loginHelper = new CubeLoginHelper(webSession);
				loginHelper.setRequest(request);
				loginHelper.setSession(request.getSession());
				loginHelper.setEwSession(evitaWebSession);
				loginParameter.setServerName(loginHelper.getServerName4Login(loginParameter.getPredefinedServer()));
				loginParameter.setSystem(EvitaWebHelper.getValueWithoutNull(loginHelper.getSystemName4Login(request, loginParameter.getServerName(), loginParameter.getPredefinedSystem())));
				loginParameter.setUser(loginHelper.getUserName4Login(request, loginParameter.getServerName(), loginParameter.getPredefinedUser()));
			}
			// The language is set even when there is no application session.
			loginParameter.setLanguage(LocaleHelper.findLoginLanguage(request));
		}
		catch (UnsupportedEncodingException e)
		{
			// Encoding failures are wrapped in the application's own exception type.
			throw new EvitaWebException(e);
		}

		// a password given with the request logs in without the dialog
		String password = parameters.get("password");
		// "pwd" is used only when "password" is absent; unlike the server, an empty "password" is
		// not replaced by it.
		if (password == null)
		{
			password = parameters.get("pwd");
		}
		// A password alone is not enough, a user must be named in the request too. The password is
		// encrypted here because login() decrypts it again with the same sub-session key.
		if (password != null && loginParameter.getPredefinedUser() != null)
		{
			loginParameter.setUser(loginParameter.getPredefinedUser());
			loginParameter.setPassword(encryptPassword(password, subSessionName));
			loginParameter.setState(LoginParameter.DONT_SHOW_LOGIN_DIALOG);
		}
		return loginParameter;
	}

	/**
	 * Fills the login parameters for an automatic login: from the cookies written at the last login
	 * (auto-login method 1) or from the Kerberos pre-login object of the HTTP session (methods 3 and
	 * 4).
	 */
	public static void fillLoginParameterWithCookieOrKerberos(LoginParameter loginParameter, HttpServletRequest request, String subSessionName) throws EvitaWebException
	{
		// Without an application session nothing changes, and the dialog state set earlier stays.
		EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(request.getSession().getServletContext());
		if (evitaWebSession == null)
		{
			return;
		}
		// Only methods 1, 3 and 4 are handled below; any other value leaves the parameters as they
		// are, apart from the SAML case.
		int autoLoginMethod = evitaWebSession.getAutoLoginMethod();
		loginParameter.setAutoLoginMethod(autoLoginMethod);

		// the answer of the SAML identity provider waits in the HTTP session to be validated
		Object preLoginObject = request.getSession().getAttribute(SSOPreLoginObject.PRE_LOGIN_OBJECT_SESSION_NAME);
		// The SAML check comes before the method check, so a SAML answer that is waiting logs in
		// automatically whatever method is configured.
		if (preLoginObject instanceof SamlPreLoginObject && ((SamlPreLoginObject) preLoginObject).getTicketToBeValidatedViaCSB() != null)
		{
			loginParameter.setSaml(true);
			loginParameter.setState(LoginParameter.DONT_SHOW_LOGIN_DIALOG);
			return;
		}

		if (autoLoginMethod == 1)
		{
			try
			{
				// A server that is already chosen, from the request or the helper, wins over the
				// server cookie.
				String serverName = loginParameter.getServerName();
				if (serverName == null || serverName.isEmpty())
				{
					serverName = CookieHelper.getDecodedValueFromCookie(request, LoginResources.SERVER_COOKIE_NAME, null, false);
				}
				// Without a server there are no cookie names to look up, because every further
				// cookie is keyed by the encoded server name.
				if (serverName == null || serverName.isEmpty())
				{
					return;
				}
				// The cookie names carry the encoded server; the password cookie, for example, is
				// SECURITY_CODE_COOKIE_NAME followed by the encoded name.
				String encodedServer = URI.encode(serverName, ENCODING);
				String password = CookieHelper.getCookieValue(request, LoginResources.SECURITY_CODE_COOKIE_NAME + encodedServer, LoginResources.DEFAULT_SECURITY_CODE, true);
				// A missing or empty cookie, or one holding the default security code, means no
				// password was saved, so the dialog stays.
				if (password == null || password.isEmpty() || LoginResources.DEFAULT_SECURITY_CODE.equals(password))
				{
					return;
				}
				String user = CookieHelper.getDecodedValueFromCookie(request, LoginResources.USER_COOKIE_NAME + encodedServer, null, false);
				String system = CookieHelper.getDecodedValueFromCookie(request, LoginResources.SYSTEM_COOKIE_NAME + encodedServer, null, false);
				// a password given with the request (a URL login) logs in with it; a user named in the request that differs from the stored one logs in with the dialog
				if (user == null || !loginParameter.getPassword().isEmpty() || (loginParameter.getPredefinedUser() != null && !loginParameter.getPredefinedUser().isEmpty() && !loginParameter.getPredefinedUser().equals(user)))
				{
					return;
				}
				// All checks have passed, so the cookie values replace the server, system and user
				// set before.
				loginParameter.setServerName(serverName);
				// An empty system cookie keeps the system already chosen.
				if (system != null && !system.isEmpty())
				{
					loginParameter.setSystem(system);
				}
				loginParameter.setUser(user);
				// Encrypted for the sub-session, so that login() decrypts it like a password typed
				// in the dialog.
				loginParameter.setPassword(encryptPassword(password, subSessionName));
				// getLoginReturnObject asks to save a password taken from a cookie again, so a
				// working login writes the cookie anew with a full max age.
				loginParameter.setPasswordIsFromCookie(true);
				loginParameter.setState(LoginParameter.DONT_SHOW_LOGIN_DIALOG);
			}
			catch (UnsupportedEncodingException e)
			{
				throw new EvitaWebException(e);
			}
		}
		else if (autoLoginMethod == 3 || autoLoginMethod == 4)
		{
			// Only a Kerberos pre-login object in the HTTP session starts methods 3 and 4; without
			// one the dialog state stays.
			if (preLoginObject instanceof KerberosPreLoginObject)
			{
				fillLoginParameterWithKerberosDatabaseValues(loginParameter, evitaWebSession, (KerberosPreLoginObject) preLoginObject, subSessionName, request);
				// after a click on the logout button the Kerberos user logs in from the dialog until the next login
				if (request.getSession().getAttribute("noautologin") != null)
				{
					loginParameter.setState(LoginParameter.SHOW_LOGIN_DIALOG);
				}
			}
		}
	}

	/**
	 * Fills the login parameters of a Kerberos login: with method 3 the user's document server
	 * account comes from the Kerberos table of the preferences database, with method 4 (pass
	 * through) the document server resolves the user from the ticket.
	 */
	public static void fillLoginParameterWithKerberosDatabaseValues(LoginParameter loginParameter, EvitaWebSession evitaWebSession, KerberosPreLoginObject kerberosPreLogin, String subSessionName, HttpServletRequest request) throws EvitaWebException
	{
		// If either is missing, the parameters stay unchanged.
		if (kerberosPreLogin == null || evitaWebSession == null)
		{
			return;
		}
		String kerberosUser = kerberosPreLogin.getKerberosUsername();
		String kerberosDomain = kerberosPreLogin.getKerberosDomain();
		// Set before any check below, so it stays even when no mapping is found.
		loginParameter.setKerberosUser(EvitaWebHelper.getValueWithoutNull(kerberosUser));
		loginParameter.setAutoLoginMethod(evitaWebSession.getAutoLoginMethod());

		// For method 4, the server, system and user stay as resolved before, and the database
		// lookup below is skipped.
		if (evitaWebSession.getAutoLoginMethod() == 4)
		{
			loginParameter.setKerberos(true);
			loginParameter.setPasswordIsFromNTLM(true);
			loginParameter.setState(LoginParameter.DONT_SHOW_LOGIN_DIALOG);
			return;
		}

		try
		{
			// A new instance for each call, working on the application's preferences database
			// manager.
			KerberosDatabase kerberosDatabase = new KerberosDatabase();
			kerberosDatabase.setPrefDBManager(evitaWebSession.getPreferencesDBManager());
			List<KerberosUserObject> users = kerberosDatabase.getKerberosUserObjects(kerberosUser, kerberosDomain);
			// only an unambiguous mapping logs in automatically
			if (users.size() != 1)
			{
				// No mapping, or several of them, for example one user mapped to two systems,
				// keeps the dialog state; only this debug line records it.
				LOG.debug("No unique kerberos mapping for [" + kerberosDomain + "\\" + kerberosUser + "], found " + users.size());
				return;
			}
			KerberosUserObject userObject = users.get(0);
			// A mapping for RSS use only never logs into the web application.
			if (userObject.isOnlyRssUsage())
			{
				LOG.debug("Kerberos mapping for [" + kerberosUser + "] is for RSS only");
				return;
			}
			loginParameter.setServerName(userObject.getDoxisServer());
			loginParameter.setSystem(userObject.getDoxisSystem());
			loginParameter.setUser(userObject.getDoxisUsername());
			// Whether the ticket is used follows the mapping and not the method, while the
			// password is marked as coming from NTLM in both cases.
			loginParameter.setKerberos(userObject.isKerberos());
			loginParameter.setPasswordIsFromNTLM(true);
			loginParameter.setState(LoginParameter.DONT_SHOW_LOGIN_DIALOG);
		}
		catch (SQLException e)
		{
			throw new EvitaWebException(e);
		}
	}

	/**
	 * Runs the pre-login of the login scripting, which may hand back a document server session that
	 * is logged in already; the scripting is kept in the web session for the login dialog.
	 */
	public static ISession runPreLoginScripting(LoginParameter loginParameter, String subSessionName, HttpServletRequest request, HttpServletResponse response, WebSession webSession) throws EvitaWebException
	{
		ServletContext servletContext = request.getSession().getServletContext();
		ScriptingConfig config = EvitaWebObjects.getScriptingConfig(servletContext);
		// Without a scripting configuration or a login scripting there is no pre-login; the null
		// result is the same as a scripting that returns no session.
		if (config == null)
		{
			return null;
		}
		try
		{
			LoginScripting loginScripting = config.findLoginScripting();
			if (loginScripting == null)
			{
				return null;
			}
			// Stored before the callbacks run, so the login dialog and later calls find the same
			// scripting instance, even when onPreLogin throws.
			webSession.setLoginScripting(loginScripting);
			// The scripting sees the values the login parameters hold at this point, so the
			// parameters must be filled before this method runs.
			loginScripting.setServer(loginParameter.getServerName());
			loginScripting.setSystem(loginParameter.getSystem());
			loginScripting.setUser(loginParameter.getUser());
			loginScripting.setDoxisServer(webSession.getDoxisServer());
			loginScripting.setColorSchemes(webSession.getColorSchemesForScripting());
			loginScripting.setAvailableDoxisServers(getAvailableDoxisServers(servletContext));
			ISession session = loginScripting.onPreLogin(request, response);
			if (session != null)
			{
				LOG.debug("Pre login scripting returned a session for subsession [" + subSessionName + "]");
			}
			return session;
		}
		catch (EvitaWebException e)
		{
			// The application's own exception passes unchanged and any other is wrapped, so
			// callers deal with a single type.
			throw e;
		}
		catch (Exception e)
		{
			throw new EvitaWebException(e);
		}
	}

	/**
	 * Logs the sub-session into the document server with the values of the login input, or takes
	 * over the given document server session (pre-login, technical session, sid, portal scripting).
	 * On success the login cookies are written and the logout's mark in the HTTP session is removed.
	 *
	 * @return the login result of the web session
	 */
	public static LoginReturnObject login(LoginInputObject loginInput, String subSessionName, HttpServletRequest request, HttpServletResponse response, ISession session) throws RPCException
	{
		// The catch at the end reports errors against this web session; it is replaced when an old
		// login is ended first.
		WebSession webSession = WebSession.getWebSession(request, subSessionName);
		try
		{
			// a new login into a sub-session that is still logged in ends the old login first
			if (session == null && webSession.getDMSSession() != null && webSession.getDMSSession().getSession() != null)
			{
				// The request parameters and the login scripting are copied out before logout, so
				// the new web session can take them over.
				Map<String, String> requestParameters = new HashMap<String, String>(webSession.getRequestParameters());
				LoginScripting loginScripting = webSession.getLoginScripting();
				webSession.logout(request, response);
				// The old web session is removed from the HTTP session before a new one is created
				// under the same name.
				request.getSession().removeAttribute(subSessionName);
				webSession = WebSession.createWebSession(request, subSessionName);
				webSession.getRequestParameters().putAll(requestParameters);
				webSession.setLoginScripting(loginScripting);
			}

			// Both passwords are decrypted with the sub-session key; values that are not encrypted
			// pass through unchanged.
			String password = decryptPassword(loginInput.getPassword(), subSessionName);
			String newPassword = decryptPassword(loginInput.getNewPassword(), subSessionName);

			webSession.setUsername(EvitaWebHelper.getValueWithoutNull(loginInput.getUsername()));
			webSession.setPassword(password);
			webSession.setServerNameOrInstallationId(EvitaWebHelper.getValueWithoutNull(loginInput.getServername()));
			webSession.setSystemNameOrId(EvitaWebHelper.getValueWithoutNull(loginInput.getSystemname()));
			// An empty language keeps the web session's current language.
			if (loginInput.getLanguage() != null && !loginInput.getLanguage().isEmpty())
			{
				webSession.setGuiLanguage(loginInput.getLanguage());
			}
			if (loginInput.getContextPath() != null)
			{
				webSession.setContextPath(loginInput.getContextPath());
			}
			LoginParameter loginParameter = loginInput.getLoginParameter();
			// A role in the login parameters wins over a "role" request parameter.
			if (loginParameter != null && loginParameter.getRole() != null && !loginParameter.getRole().isEmpty())
			{
				webSession.setPredefinedRole(loginParameter.getRole());
			}
			else
			{
				webSession.setPredefinedRole(webSession.getRequestParameters().get("role"));
			}

			LoginReturnObject loginReturnObject = webSession.getLoginReturnObject();
			loginReturnObject.setLoginMethod(getLoginMethod(loginInput, webSession, session));

			// The Kerberos flag is passed as the pre-login flag, and the SAML flag as the
			// automatic-login flag.
			boolean isPreLogin = loginInput.isKerberos();
			boolean automaticLogin = loginInput.isSaml();
			webSession.initWebSession(request, password, newPassword, isPreLogin, automaticLogin, session, webSession.getTechnicalSessionInformation());

			// Read again after initWebSession, so the values below go into the object the web
			// session holds now.
			loginReturnObject = webSession.getLoginReturnObject();
			fillLoginReturnObject(loginReturnObject, loginInput, webSession, subSessionName, request);

			// Cookies are written only when the document server connection works and there is a
			// response; static callers that pass a null response get no cookies.
			if (loginReturnObject.isDmsConnectionOk() && response != null)
			{
				writeLoginCookies(loginInput, loginReturnObject, webSession, request, response);
				// Removing the mark set by a logout lets the Kerberos automatic login work again
				// on the next page load.
				request.getSession().removeAttribute("noautologin");
			}
			return loginReturnObject;
		}
		catch (EvitaWebException | UnsupportedEncodingException | BpmLineException | RuntimeException e)
		{
			// RuntimeException is caught too, so any failure reaches the client as an RPCException
			// through ExceptionHandler; the null below is returned only if that call does not
			// throw.
			LOG.error("Login failed for subsession [" + subSessionName + "]", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	/**
	 * Logs the sub-session out: removes the saved password unless the login is to be kept, ends the
	 * document server session and removes the web session from the HTTP session. A sub-session that
	 * reuses another window's session (its child) unlocks the tasks and work items the request's
	 * taskIds and workitemIds name and leaves its parent, whose sessions go on.
	 * After a click on the logout button the next page load does not reuse a session, and until the
	 * next login of the HTTP session its Kerberos user logs in only from the login dialog.
	 */
	public static void logoutImpl(WebSession webSession, HttpServletRequest request, HttpServletResponse response, String subSessionName, boolean saveLogin, boolean saveForRss, boolean logoutButtonClicked)
	{
		// Nothing to do when the sub-session has no web session, for example on a second logout of
		// the same window.
		if (webSession == null)
		{
			return;
		}
		LoginReturnObject loginReturnObject = webSession.getLoginReturnObject();
		if (response != null)
		{
			String path = CookieHelper.getGlobalCookiePathFromWebSession(webSession);
			// The saved password and the SAML auto-login cookie are deleted with max age 0, unless
			// the login is to be kept for the next visit or for RSS.
			if (!saveLogin && !saveForRss && loginReturnObject != null && loginReturnObject.getEncodedServerName() != null)
			{
				CookieHelper.addCookie(LoginResources.SECURITY_CODE_COOKIE_NAME + loginReturnObject.getEncodedServerName(), "", 0, path, request.isSecure(), true, response, false);
				CookieHelper.addCookie(LoginResources.SAML_AUTOLOGIN_COOKIE_NAME, "", 0, path, request.isSecure(), true, response, false);
			}
			if (logoutButtonClicked)
			{
				// Deletes the Kerberos pass-through cookie and sets the noautologin cookie with
				// max age -1. The same mark goes into the HTTP session, where
				// fillLoginParameterWithCookieOrKerberos checks for it.
				CookieHelper.addKerberosPassThroughCookie("", 0, path, request.isSecure(), true, response, false);
				CookieHelper.addCookie("noautologin", "1", -1, path, request.isSecure(), false, response, false);
				request.getSession().setAttribute("noautologin", Boolean.TRUE);
			}
		}
		if (webSession.getParent() != null)
		{
			// the document server, workflow and cache a child uses are its parent's; only the tasks
			// and work items open in the child's window are unlocked, as closing their tabs would
			for (String taskId : JSONUtils.parseJSONArrayToList(request.getParameter("taskIds")))
			{
				BpmHelperForCSB.unlockAndClearImpl(taskId, null, webSession);
			}
			try
			{
				// A workflow error while closing the work items is logged, and the logout goes on.
				WorkflowServiceImpl.closeWorkItems(webSession, JSONUtils.parseJSONArrayToList(request.getParameter("workitemIds")));
			}
			catch (BpmLineException e)
			{
				LOG.error("", e);
			}
			// Only the link to the parent is dropped; the child's own entry in the HTTP session is
			// removed below.
			webSession.removeChildWebSession();
		}
		else
		{
			// Only a web session without a parent ends its document server session.
			webSession.logout(request, response);
		}
		// The attribute is removed only while it still holds this web session, so a newer login
		// stored under the same name in the meantime is kept.
		if (request != null && subSessionName != null && request.getSession().getAttribute(subSessionName) == webSession)
		{
			request.getSession().removeAttribute(subSessionName);
		}
	}

	/**
	 * Decides how a login came about, with the tests in a fixed order: given session, Kerberos,
	 * SAML, reset token, dialog, then user name and password. A Kerberos login whose request also
	 * holds a token counts as KERBEROS, because that test comes first.
	 */
	private static EnumLoginMethod getLoginMethod(LoginInputObject loginInput, WebSession webSession, ISession session)
	{
		// The method already stored counts only when a session is passed in.
		EnumLoginMethod current = webSession.getLoginReturnObject().getLoginMethod();
		if (session != null)
		{
			// pre-login, technical session and sid keep the method the caller set
			return current == EnumLoginMethod.LOGIN_DIALOG ? EnumLoginMethod.PRE_LOGIN_SCRIPTING : current;
		}
		if (loginInput.isKerberos())
		{
			return EnumLoginMethod.KERBEROS;
		}
		if (loginInput.isSaml())
		{
			return EnumLoginMethod.SAML;
		}
		if (webSession.getRequestParameters().containsKey("token"))
		{
			return EnumLoginMethod.PASSWORD_RESET_TOKEN;
		}
		if (loginInput.isLoginFromLoginDialog() || loginInput.getState() == LoginParameter.SHOW_LOGIN_DIALOG)
		{
			return EnumLoginMethod.LOGIN_DIALOG;
		}
		return EnumLoginMethod.USERNAME_PASSWORD;
	}

	/**
	 * Copies the outcome of initWebSession into the result for the client. Preferences, server
	 * info, status text and workbaskets are filled only when the matching connection works.
	 */
	private static void fillLoginReturnObject(LoginReturnObject loginReturnObject, LoginInputObject loginInput, WebSession webSession, String subSessionName, HttpServletRequest request) throws UnsupportedEncodingException, EvitaWebException, BpmLineException
	{
		loginReturnObject.setCurrentSubSession(subSessionName);
		loginReturnObject.setUserName(webSession.getUsername());
		loginReturnObject.setServerName(webSession.getServerNameOrInstallationId());
		loginReturnObject.setSystemName(webSession.getSystemNameOrId());
		// writeLoginCookies and logoutImpl use the encoded names in cookie names and values.
		loginReturnObject.setEncodedUserName(URI.encode(webSession.getUsername(), ENCODING));
		loginReturnObject.setEncodedServerName(URI.encode(webSession.getServerNameOrInstallationId(), ENCODING));
		loginReturnObject.setEncodedSystemName(URI.encode(webSession.getSystemNameOrId(), ENCODING));
		ITASystem system = webSession.getLoggedInSystem();
		if (system != null)
		{
			loginReturnObject.setSystemDisplayName(system.getDisplayName());
			loginReturnObject.setSystemId(system.getId());
		}
		loginReturnObject.setLanguage(webSession.getGuiLanguage());
		// This only turns saving on; when the flag is false, the object keeps what it held.
		if (loginInput.isSavePassword())
		{
			loginReturnObject.setSavePassword(true);
		}
		// The session id is set whenever a document server session exists, even when the
		// connection check failed.
		if (webSession.getDMSSession() != null && webSession.getDMSSession().getSession() != null)
		{
			loginReturnObject.setDoxis4SessionId(webSession.getDMSSession().getSession().getId());
		}
		if (loginReturnObject.isDmsConnectionOk())
		{
			// the client keeps the user's preferences and the server's version from the login on
			loginReturnObject.setUserPreferences(UserPreferences.getClientUserPreferences(webSession));
			loginReturnObject.setCubeSednaServerInfo(webSession.getDMSSession().getCubeSednaServerInfo());
			// the session data of the user info, as a change of role makes it again
			loginReturnObject.setStatusText(StatusBarHelper.makeStatusText(loginReturnObject, webSession, request.getSession().getServletContext()));
		}
		if (loginReturnObject.isWorkflowConnectionOk() && webSession.getWorkflowSession() != null)
		{
			// the user's workbaskets (a workbasket portlet lists them), read again on a change of language or role
			loginReturnObject.setWorkbaskets(webSession.getWorkflowSession().getWorkBaskets());
		}
		LoginParameter loginParameter = loginInput.getLoginParameter();
		// Without parameters in the input, for example from setPasswordForNewUser when the web
		// session holds none, they are built again from the stored request parameters.
		if (loginParameter == null)
		{
			loginParameter = createLoginParamterObject(webSession.getRequestParameters(), subSessionName, webSession.getEvitaWebSession(), webSession, request);
		}
		loginReturnObject.setLoginParameter(loginParameter);
	}

	/**
	 * Remembers server, system, user and language for the next login form; the password only when
	 * the user asked to save it and the automatic login works with cookies. Portal logins keep
	 * their values per server and system.
	 */
	private static void writeLoginCookies(LoginInputObject loginInput, LoginReturnObject loginReturnObject, WebSession webSession, HttpServletRequest request, HttpServletResponse response) throws UnsupportedEncodingException
	{
		String path = CookieHelper.getGlobalCookiePathFromWebSession(webSession);
		boolean secure = request.isSecure();
		String encodedServer = loginReturnObject.getEncodedServerName();
		String encodedSystem = loginReturnObject.getEncodedSystemName();
		String encodedLanguage = URI.encode(EvitaWebHelper.getValueWithoutNull(webSession.getGuiLanguage()), ENCODING);
		EvitaWebSession evitaWebSession = webSession.getEvitaWebSession();

		// Portal logins key their cookies by server and system together, so each portal system
		// keeps its own values; none of the server-wide cookies below are written for them.
		if (loginInput.getPortalCredentials() != null || webSession.isPortal())
		{
			CookieHelper.addCookie(LoginResources.USER_COOKIE_NAME + encodedServer + encodedSystem, loginReturnObject.getEncodedUserName(), COOKIE_MAX_AGE, path, secure, true, response, false);
			CookieHelper.addCookie(LoginResources.LANGUAGE_COOKIE_NAME + encodedServer + encodedSystem, encodedLanguage, COOKIE_MAX_AGE, path, secure, true, response, false);
			if (loginInput.isSavePassword())
			{
				CookieHelper.addCookie(LoginResources.PORTAL_SECURITY_CODE_COOKIE_NAME + encodedServer + encodedSystem, webSession.getPassword(), COOKIE_MAX_AGE, path, secure, true, response, true);
			}
			return;
		}

		CookieHelper.addCookie(LoginResources.SERVER_COOKIE_NAME, encodedServer, COOKIE_MAX_AGE, path, secure, true, response, false);
		CookieHelper.addCookie(LoginResources.SYSTEM_COOKIE_NAME + encodedServer, encodedSystem, COOKIE_MAX_AGE, path, secure, true, response, false);
		CookieHelper.addCookie(LoginResources.USER_COOKIE_NAME + encodedServer, loginReturnObject.getEncodedUserName(), COOKIE_MAX_AGE, path, secure, true, response, false);
		// The name has no server part, so the last language chosen applies to every server.
		CookieHelper.addCookie(LoginResources.LANGUAGE_COOKIE_NAME, encodedLanguage, COOKIE_MAX_AGE, path, secure, false, response, false);

		if (loginInput.getCustomTextFields() != null && loginInput.getCustomTextFieldsValues() != null)
		{
			// Field names and values are paired by index; extra entries in the longer list are
			// ignored.
			for (int i = 0; i < loginInput.getCustomTextFields().size() && i < loginInput.getCustomTextFieldsValues().size(); i++)
			{
				// One cookie per field and server, named CT_ followed by the encoded field name
				// and the encoded server.
				String name = "CT_" + URI.encode(loginInput.getCustomTextFields().get(i), ENCODING) + encodedServer;
				CookieHelper.addCookie(name, URI.encode(EvitaWebHelper.getValueWithoutNull(loginInput.getCustomTextFieldsValues().get(i)), ENCODING), COOKIE_MAX_AGE, path, secure, true, response, false);
			}
		}

		// Only auto-login method 1 reads the password cookie, so that is the only case in which it
		// is written.
		boolean cookieAutoLogin = evitaWebSession != null && evitaWebSession.getAutoLoginMethod() == 1;
		// For a SAML login with saving on, neither branch applies, so an existing password cookie
		// is neither written nor deleted; the SAML cookie below is written instead.
		if (loginReturnObject.isSavePassword() && cookieAutoLogin && loginReturnObject.getLoginMethod() != EnumLoginMethod.SAML)
		{
			CookieHelper.addCookie(LoginResources.SECURITY_CODE_COOKIE_NAME + encodedServer, webSession.getPassword(), COOKIE_MAX_AGE, path, secure, true, response, true);
		}
		else if (!loginReturnObject.isSavePassword())
		{
			// a password saved by an earlier login would log in automatically again on the next visit
			CookieHelper.addCookie(LoginResources.SECURITY_CODE_COOKIE_NAME + encodedServer, "", 0, path, secure, true, response, false);
		}
		if (loginReturnObject.getLoginMethod() == EnumLoginMethod.SAML && loginReturnObject.isSavePassword())
		{
			// user, server and system of the SAML login, read by the pre-login of the next visit
			String samlLogin = webSession.getUsername() + LoginResources.COOKIE_VALUE_SEPERATOR + webSession.getServerNameOrInstallationId() + LoginResources.COOKIE_VALUE_SEPERATOR + webSession.getSystemNameOrId();
			CookieHelper.addCookie(LoginResources.SAML_AUTOLOGIN_COOKIE_NAME, URI.encode(samlLogin, ENCODING), COOKIE_MAX_AGE, path, secure, true, response, false);
		}
	}

	private WebSession getWebSession(String subSessionName)
	{
		// Uses the request of the current RPC call, so it works only on the thread serving that
		// call.
		return WebSession.getWebSession(getThreadLocalRequest(), subSessionName);
	}

	@Override
	public Map<String, String> getClientSideStartUpParameter(String subSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// A copy, so the added preLogin entry does not go into the stored request parameters.
			Map<String, String> parameters = new HashMap<String, String>(webSession.getRequestParameters());
			// a pre-login (technical session, scripting, sid, reused session) has logged in already
			if (webSession.getLoginReturnObject().isDmsConnectionOk() && !WebSession.isWebSessionInValid(webSession, false))
			{
				parameters.put("preLogin", "true");
			}
			return parameters;
		}
		catch (RuntimeException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	@Override
	public LoginParameter getLoginParameter(HashMap<String, String> requestParams, boolean restart, String subSessionName) throws RPCException
	{
		HttpServletRequest request = getThreadLocalRequest();
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// The new values are merged into the web session's request parameters, replacing equal
			// keys, for later logins; the parameters below are built from this call's values only.
			if (requestParams != null)
			{
				webSession.getRequestParameters().putAll(requestParams);
			}
			EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(getServletContext());
			LoginParameter loginParameter = createLoginParamterObject(requestParams, subSessionName, evitaWebSession, webSession, request);
			// after a logout the login dialog is shown, no automatic login
			if (!restart && loginParameter.getState() != LoginParameter.DONT_SHOW_LOGIN_DIALOG)
			{
				// Also skipped when the request logs in with its own password, so a URL login is
				// not replaced by cookie or Kerberos values.
				fillLoginParameterWithCookieOrKerberos(loginParameter, request, subSessionName);
			}
			LoginScripting loginScripting = webSession.getLoginScripting();
			if (loginScripting != null)
			{
				// The custom text fields are read after onShowDialog, so any values the scripting
				// sets there are included.
				loginScripting.onShowDialog();
				loginParameter.setCustomTextFields(loginScripting.getCustomTextFields());
				loginParameter.setCustomTextFieldsValues(loginScripting.getCustomTextFieldsValues());
			}
			return loginParameter;
		}
		catch (Exception e)
		{
			// Any exception, checked ones included, goes to the client as an RPCException.
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	@Override
	public LoginReturnObject getLoginReturnObject(HashMap<String, String> requestParams, boolean restart, String subSessionName) throws RPCException
	{
		// The parameters are built first; if they allow a login without the dialog, that login
		// runs at once.
		LoginParameter loginParameter = getLoginParameter(requestParams, restart, subSessionName);
		if (!restart && loginParameter.getState() == LoginParameter.DONT_SHOW_LOGIN_DIALOG)
		{
			LoginInputObject loginInput = new LoginInputObject(loginParameter);
			loginInput.setUsername(loginParameter.getUser());
			loginInput.setPassword(loginParameter.getPassword());
			loginInput.setLanguage(loginParameter.getLanguage());
			loginInput.setServername(loginParameter.getServerName());
			loginInput.setSystemname(loginParameter.getSystem());
			// Saving is asked for cookie, Kerberos and SAML logins, so a login that works renews
			// their cookies.
			loginInput.setSavePassword(loginParameter.isPasswordFromCookie() || loginParameter.isKerberos() || loginParameter.isSaml());
			loginInput.setKerberos(loginParameter.isKerberos());
			loginInput.setSaml(loginParameter.isSaml());
			loginInput.setContextPath(getServletContext().getContextPath());
			loginInput.setState(loginParameter.getState());
			// No session is passed, so login() first ends any login still open in the sub-session.
			LoginReturnObject loginReturnObject = login(loginInput, subSessionName, getThreadLocalRequest(), getThreadLocalResponse(), null);
			if (loginReturnObject.isDmsConnectionOk())
			{
				return loginReturnObject;
			}
			// the automatic login failed: the dialog shows with the message
			loginReturnObject.setLoginMethod(EnumLoginMethod.LOGIN_DIALOG);
			loginParameter.setState(LoginParameter.SHOW_LOGIN_DIALOG);
			loginReturnObject.setLoginParameter(loginParameter);
			return loginReturnObject;
		}
		// Dialog case: an empty result that carries the parameters, marked as a password reset
		// when the request holds a token.
		LoginReturnObject loginReturnObject = new LoginReturnObject();
		loginReturnObject.setCurrentSubSession(subSessionName);
		loginReturnObject.setLoginParameter(loginParameter);
		if (loginParameter.getRequestParameter().containsKey("token"))
		{
			loginReturnObject.setLoginMethod(EnumLoginMethod.PASSWORD_RESET_TOKEN);
		}
		return loginReturnObject;
	}

	@Override
	public LoginReturnObject getLoginReturnObject(String subSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		LoginReturnObject loginReturnObject = webSession.getLoginReturnObject();
		// Only a working login is returned; a missing or failed one gives null.
		if (loginReturnObject == null || !loginReturnObject.isDmsConnectionOk())
		{
			return null;
		}
		return loginReturnObject;
	}

	@Override
	public LoginReturnObject login(LoginInputObject loginInput, String subSessionName) throws RPCException
	{
		// The RPC entry point passes this call's request and response and no session, so a normal
		// login is done.
		return login(loginInput, subSessionName, getThreadLocalRequest(), getThreadLocalResponse(), null);
	}

	@Override
	public void logout(String subSessionName, boolean saveLogin, boolean saveForRSS, boolean logoutButtonClicked) throws RPCException
	{
		HttpServletRequest request = getThreadLocalRequest();
		// The web session is read straight from the HTTP session, so when none is stored the
		// logout does nothing.
		logoutImpl((WebSession) request.getSession().getAttribute(subSessionName), request, getThreadLocalResponse(), subSessionName, saveLogin, saveForRSS, logoutButtonClicked);
	}

	@Override
	public LoginReturnObject setPasswordForNewUser(String userName, String oldPassword, String newPassword, String confirmPassword, String subSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		PasswordValidator validator = new PasswordValidator();
		// Validation works on the plain passwords, while login() later receives the still
		// encrypted values, because it decrypts them itself.
		String oldPlain = decryptPassword(oldPassword, subSessionName);
		validator.setNewUser(true);
		validator.setUser(userName);
		validator.setTxtLogin(userName);
		validator.setPassword(oldPlain);
		validator.setTxtOldPassword(oldPlain);
		validator.setTxtNewPassword(decryptPassword(newPassword, subSessionName));
		validator.setTxtConfirmPassword(decryptPassword(confirmPassword, subSessionName));
		validator.setLocalisationObject(webSession.getLocalization());
		List<String> errors = validator.getErrors();
		// When validation fails, no login takes place, and the result carries only the errors.
		if (errors != null && !errors.isEmpty())
		{
			LoginReturnObject result = new LoginReturnObject();
			result.getErrors().getErrors().addAll(errors);
			return result;
		}

		// Reuses the parameters of the stored login; when there are none, server and system come
		// from the web session.
		LoginParameter loginParameter = webSession.getLoginReturnObject().getLoginParameter();
		LoginInputObject loginInput = new LoginInputObject(loginParameter);
		loginInput.setUsername(userName);
		loginInput.setPassword(oldPassword);
		loginInput.setNewPassword(newPassword);
		loginInput.setServername(loginParameter != null ? loginParameter.getServerName() : webSession.getServerNameOrInstallationId());
		loginInput.setSystemname(loginParameter != null ? loginParameter.getSystem() : webSession.getSystemNameOrId());
		loginInput.setLanguage(webSession.getGuiLanguage());
		loginInput.setContextPath(getServletContext().getContextPath());
		// Marked as a dialog login, so getLoginMethod gives LOGIN_DIALOG unless one of its earlier
		// tests applies.
		loginInput.setLoginFromLoginDialog(true);
		return login(loginInput, subSessionName, getThreadLocalRequest(), getThreadLocalResponse(), null);
	}

	@Override
	public List<CubeSystem> getSystems(String subSessionName, String serverName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(getServletContext());
		// A missing application session or an unknown server gives an empty list rather than an
		// error.
		if (evitaWebSession == null)
		{
			return new ArrayList<CubeSystem>();
		}
		DoxisServer doxisServer = evitaWebSession.getDocumentServer(serverName);
		if (doxisServer == null)
		{
			return new ArrayList<CubeSystem>();
		}
		return getActiveSystems(webSession, doxisServer);
	}

	private static List<CubeSystem> getActiveSystems(WebSession webSession, DoxisServer doxisServer) throws RPCException
	{
		// Systems come from the cache after the login scripting has filtered them; only active
		// ones are kept, in sorted order.
		ITASystems systems = webSession.getCache().getDoxisSystemsCache().getSystemsAfterScripting(webSession.getLoginScripting(), doxisServer);
		List<ITASystem> activeSystems = new ArrayList<ITASystem>();
		if (systems != null)
		{
			for (ITASystem system : systems.getSortedSystems())
			{
				if (system.isSystemActive())
				{
					activeSystems.add(system);
				}
			}
		}
		return ITASystems.createITASystemsTransferObject(activeSystems);
	}

	@Override
	public LoginObject getLoginObject(LoginParameter loginParameter, String subSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		LoginObject loginObject = new LoginObject();
		loginObject.setCubeVersion(CUBE_VERSION);
		loginObject.setCubeBuild(CUBE_BUILD);
		loginObject.setLanguages(LocaleHelper.getLanguages(getServletContext()));
		EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(getServletContext());
		if (evitaWebSession == null)
		{
			loginObject.setServer(new ArrayList<LoginServer>());
			return loginObject;
		}
		Servers.DefaultServerProfileInfo profileInfo = evitaWebSession.getServers().getDefaultServerProfileInfo();
		loginObject.setShowServerProfilesInTheLoginScreen(profileInfo.isShowServerProfilesInTheLoginScreen());
		loginObject.setShowCustomersInTheLoginScreen(profileInfo.isShowCustomersInTheLoginScreen());
		boolean forgotPassword = evitaWebSession.getForgotPasswordConf() != null && evitaWebSession.getForgotPasswordConf().isForgotPasswordAvailable();

		List<LoginServer> servers = new ArrayList<LoginServer>();
		// Servers are visited in sorted name order, and inactive ones are skipped.
		for (String name : evitaWebSession.getServers().getSortedDocumentServerNames())
		{
			DoxisServer doxisServer = evitaWebSession.getDocumentServer(name);
			if (doxisServer == null || !doxisServer.isActive())
			{
				continue;
			}
			LoginServer loginServer = new LoginServer();
			loginServer.setServerName(doxisServer.getName());
			// Systems are read only from a server that responds, so a server that is down shows
			// with an empty system list.
			boolean responding = doxisServer.isITAServerResponding();
			loginServer.setServerStatus(responding);
			loginServer.setSystems(responding ? getActiveSystems(webSession, doxisServer) : new ArrayList<CubeSystem>());
			// The server named in the login parameters gets their system and user, while every
			// other server gets the values from its own cookies.
			if (doxisServer.getName().equals(loginParameter.getServerName()))
			{
				loginServer.setDefaultSystem(loginParameter.getSystem());
				loginServer.setDefaultUser(loginParameter.getUser());
			}
			else
			{
				try
				{
					String encodedServer = URI.encode(doxisServer.getName(), ENCODING);
					loginServer.setDefaultSystem(CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), LoginResources.SYSTEM_COOKIE_NAME + encodedServer, null, false));
					loginServer.setDefaultUser(CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), LoginResources.USER_COOKIE_NAME + encodedServer, null, false));
				}
				catch (UnsupportedEncodingException e)
				{
					LOG.error("", e);
				}
			}
			// A server counts as set up for Kerberos only when its document server has a service
			// principal name that is not blank; any other document server type counts as not set
			// up.
			String principal = doxisServer.getDocumentServer() instanceof IInternalDocumentServer ? ((IInternalDocumentServer) doxisServer.getDocumentServer()).getServicePrincipalName() : null;
			loginServer.setKerberized(principal != null && !principal.trim().isEmpty());
			loginServer.setForgotPasswordFeatureAvailable(forgotPassword);
			servers.add(loginServer);
		}
		loginObject.setServer(servers);
		loginObject.setDefaultServer(loginParameter.getServerName());
		loginObject.setDefaultSystem(loginParameter.getSystem());
		loginObject.setDefaultUser(loginParameter.getUser());
		loginObject.setDefaultPassword(loginParameter.getPassword());
		loginObject.setDefaultLanguage(loginParameter.getLanguage());
		loginObject.setCustomTextFields(new ArrayList<String>(loginParameter.getCustomTextFields()));
		loginObject.setCustomTextFieldsValues(new ArrayList<String>(loginParameter.getCustomTextFieldsValues()));
		return loginObject;
	}
}

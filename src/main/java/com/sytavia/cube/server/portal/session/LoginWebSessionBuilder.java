/*
 * Initializes a portlet sub-session for a login portlet and records the outcome on pip as an
 * InitializationResults value. It first fills a LoginOptionsObject with the portlet's server and
 * system, both plain and URL-encoded, because the cookie names built later come from the encoded
 * forms. A sub-session that is still valid ends the call with LOGIN_OK. Otherwise the path depends
 * on doInitialLogin and on whether a login name was submitted: a remember-me cookie login, a login
 * with submitted or script-supplied credentials, or a check whether a stored cookie password
 * exists. The private helpers share pip, httpServletRequest and the loginScriptFailed flag with
 * initializeWebSession.
 */
package com.sytavia.cube.server.portal.session;

import com.sytavia.cube.client.portal.objects.InitializationResults;
import com.sytavia.cube.client.portal.objects.LoginOptionsObject;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.portal.config.PortalConfig;
import com.sytavia.cube.server.URI;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.login.LoginScripting;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

public class LoginWebSessionBuilder extends WebSessionBuilder {

	@Override
	public String getSubSessionName(String sessionUID) {
		// Joins a fixed prefix, server, system and the given UID with '*'; e.g. server "srv",
		// system "sys" and UID "42" give the prefix followed by "srv*sys*42". Each builder
		// subclass uses its own prefix, so the same server and system get distinct sub-sessions
		// under different builders.
		return "p0r74l_l_" + portletDefinition.getServer() + '*' + portletDefinition.getSystem() + '*' + sessionUID;
	}
	
	@Override
	public void initializeWebSession(boolean doInitialLogin) throws RPCException {
		
		// The remember-me flag from the portal config decides both the option sent to the client
		// and whether the cookie paths below run at all.
		PortalConfig portalConfig = PortalConfig.Manager.getPortalConfig();

		//portlet properties: begin
		LoginOptionsObject loginOptions = new LoginOptionsObject();
		loginOptions.setRememberMeEnabled(portalConfig.isSessionHandlingRememberMe());

		loginOptions.setServer(portletDefinition.getServer());
		loginOptions.setSystem(portletDefinition.getSystem());
		try {
			// The encoded values must be set here, because getPassWordFromCookie and
			// loginFromCookie build cookie names from getEncodedServer and getEncodedSystem. An
			// unsupported charset surfaces as RPCException.
			loginOptions.setEncodedServer(URI.encode(portletDefinition.getServer(), "UTF-8"));
			loginOptions.setEncodedSystem(URI.encode(portletDefinition.getSystem(), "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			throw new RPCException(e2);
		}
		// Stored on pip before any return, so every outcome below carries these login options.
		pip.setLoginOptionsObject(loginOptions);
		//portlet properties: end
		
		//search for session not in invalid or currently logging out state
		if (!WebSession.isWebSessionInValid(httpServletRequest, pip.getPortletSubSession(), false)) {
			// A usable existing sub-session short-circuits everything, including cookie and script
			// handling.
			pip.setInitializationResults(InitializationResults.LOGIN_OK);
			return;
		}

		if (doInitialLogin && portletLoginInput.getLogin()==null) {
			
			//initial login matches "non unique session"
			
			if (portalConfig.isSessionHandlingRememberMe()) {
				boolean makeLogin = false;
				try{ 
					// Any failure while reading cookies or logging in is swallowed and leaves
					// makeLogin false, so it ends as NOT_LOGGED_IN.
					makeLogin = loginFromCookie(pip, pip.getPortletSubSession(), contextPath);
				} catch(Exception e ){
					//Ignore
				}
				
				if (makeLogin) {
					// loginFromCookie has already set the login result
				} else {
					pip.setInitializationResults(InitializationResults.NOT_LOGGED_IN);
				}
			}
			
		} else if (doInitialLogin) {
			
			//initial login matches "unique session"
			
			LoginScripting loginScripting = applyScript();
			// applyScript has already put LOGIN_ERROR and the exception on pip when it sets this
			// flag, so nothing more is done.
			if (loginScriptFailed) {
				return;
			}
			
			String user = null;
			String password = null;
			
			// When a login script is configured, its user and password win over the form input.
			// The script was given the submitted login name, but it may return a different user.
			if (loginScripting != null) {
				user = loginScripting.getUser();
				password = loginScripting.getPassword();
			} else {
				user = portletLoginInput.getLogin();
				password = portletLoginInput.getPassword();
			}
			
			// The result of subSessionLogin becomes the initialization result directly, whether or
			// not the login succeeded.
			pip.setInitializationResults(subSessionLogin(pip.getPortletSubSession(), user, password, portletDefinition.getServer(),
					portletDefinition.getSystem(), language, portletLoginInput.isSavePassword(), null, contextPath, null));
			
		} else {
			
			//session timed out?
			
			try{
				// Non-initial call with an invalid session: no login happens here. DO_LOGIN only
				// signals that a remember-me password cookie exists, so the caller can start a
				// login.
				if (portalConfig.isSessionHandlingRememberMe() && checkLoginDataFromCookie(pip)) {
					pip.setInitializationResults(InitializationResults.DO_LOGIN);
				} else {
					pip.setInitializationResults(InitializationResults.NOT_LOGGED_IN);
				}
			} catch(Exception e ){
				log.error(e.getMessage(), e);
				pip.setInitializationResults(InitializationResults.NOT_LOGGED_IN);
				
			}

		}
	}
	
	
	/**
	 * Set to true only when the login script threw inside applyScript. Each applyScript call
	 * resets it first, so a failure does not leak into the next initialization.
	 */
	private boolean loginScriptFailed;
	
	/**
	 * Returns null when there is no scripting config or no login script, so the caller falls back
	 * to form input. Otherwise it gives the script the portal and doxisCredentials, server,
	 * system, submitted login and web-session data, runs onDialogSubmit, and returns the script
	 * for its user and password. Exceptions from the script are caught and turned into an
	 * RPCException on pip, together with LOGIN_ERROR and loginScriptFailed = true.
	 */
	private LoginScripting applyScript() throws RPCException {
		loginScriptFailed = false;
		ScriptingConfig config = (ScriptingConfig) servletContext.getAttribute("scripting_config");
		try {
			if (config==null) return null;
			LoginScripting loginScripting = config.findLoginScripting();
			if (loginScripting==null) return null;

			loginScripting.setPortalCredentials(portalCredentials);
			loginScripting.setPortalDoxisCredentials(doxisCredentials);
			loginScripting.setPortal(true);
			loginScripting.setServer(portletDefinition.getServer());
			loginScripting.setSystem(portletDefinition.getSystem());
			loginScripting.setUser(portletLoginInput.getLogin());

			loginScripting.setDoxisServer(webSession.getDoxisServer());
			loginScripting.setColorSchemes(webSession.getColorSchemesForScripting());
			loginScripting.onDialogSubmit();

			return loginScripting;
		} catch (Exception ex) {
			log.error("Exception while logging in",ex);
			RPCException e1 = new RPCException(ex.getMessage());
			ExceptionHandler.addStackTrace(webSession.getEvitaWebSession().findShowStackTrace(),e1,ex);
			pip.setException(e1);
			pip.setInitializationResults(InitializationResults.LOGIN_ERROR);
			loginScriptFailed = true;
			return null;
		}
	}
	
	
	/**
	 * True when a password cookie exists for this server and system. The literal "Password" passed
	 * to getCookieValue is also the value treated here as meaning no stored password.
	 */
	private boolean checkLoginDataFromCookie(PortletInitializationParameters pip) throws Exception {
		
		LoginOptionsObject options = pip.getLoginOptionsObject();
		String cookiePassword = getPassWordFromCookie(options.getEncodedServer(), options.getEncodedSystem(), httpServletRequest);
		return !"Password".equals(cookiePassword);
	}

	
	private String getPassWordFromCookie(String encodedServerUrl, String encodedSystem, HttpServletRequest httpServletRequest) throws Exception {
		
		// The cookie name is a fixed prefix plus the encoded server and system, so each
		// server/system pair has its own cookie; e.g. "a" and "b" give
		// "webCubePortalPasswordv2ab".
		String cookieIndication = "webCubePortalPasswordv2" + encodedServerUrl + encodedSystem;
		return CookieHelper.getCookieValue(httpServletRequest, cookieIndication, "Password", true);
	}

	
	/**
	 * Reads the password, language and user name cookies for this server/system and logs in with
	 * them, putting the subSessionLogin result on pip. Returns false only when no password cookie
	 * exists. True means a result is already set on pip, even when that result is a failure.
	 */
	private boolean loginFromCookie(PortletInitializationParameters pip, String subSessionUID, String contextPath) throws Exception {
		
		LoginOptionsObject options = pip.getLoginOptionsObject();
		String encodedServerUrl = options.getEncodedServer();
		String encodedSystem = options.getEncodedSystem();
		String cookiePassword = getPassWordFromCookie(encodedServerUrl, encodedSystem, httpServletRequest);
		
		String cookieLanguageIndication = "webCubeLanguage" + encodedServerUrl + encodedSystem;
		String cookieLanguage = CookieHelper.getDecodedValueFromCookie(httpServletRequest, cookieLanguageIndication, "user", false);
		
		if ("Password".equals(cookiePassword)) {
			return false;
		}
		
		String cookieIndication = "webCubeUserv2" + encodedServerUrl + encodedSystem;
		String cookieUsername = CookieHelper.getDecodedValueFromCookie(httpServletRequest, cookieIndication, "user", false);

		// The cookie language replaces the request language for this login, and true is passed
		// where the form path passes isSavePassword.
		InitializationResults results = subSessionLogin(subSessionUID, cookieUsername, cookiePassword, options.getServer(),
				options.getSystem(), cookieLanguage, true, null, contextPath, null);
		pip.setInitializationResults(results);

		return true;
	}
	
}

/*
 * Tries a sequence of shortcut logins before the regular login page and returns the sub session
 * name to continue with, or null when the regular login must run. It gathers the request
 * parameters, including an optional Base64 "code" block, into a LoginParameter and the sub
 * session's WebSession. It then tries these paths in order: token hand-off, reuse of an existing
 * web session, a pooled technical session from a decrypted sharing-link ticket, pre-login
 * scripting, a SAML redirect page, and a login by session ticket ("sid"). Failures on the ticket,
 * sid and reuse paths are recorded as RPCExceptions on a WebSession instead of being thrown.
 */
package com.sytavia.cube.server.login;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.ITicket;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.login.objects.EnumLoginMethod;
import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.URI;
import com.sytavia.cube.server.common.StatusCodesHelper;
import com.sytavia.cube.server.locale.LocaleHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.techsession.TechnicalSessionInformation;
import com.sytavia.cubeHelper.client.BooleanHelper;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.cubewiki.wiki.util.ServletUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.ITASystem;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

import de.ser.doxis4.crypto.api.EncryptionMethod;
import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Holds only static helpers; the debug trace StringBuilder passed between the sharing-link methods
 * is the only state shared across calls, and it lives per request.
 */
public class PreLoginHelper {

	private static Logger log = Logger.getLogger(PreLoginHelper.class);

	/**
	 * Private so the helper cannot be instantiated.
	 */
	private PreLoginHelper() {
	}

	/**
	 * Joins the array by letting Arrays.toString add "[", "]" and ", ", stripping the brackets and
	 * swapping ", " for the delimiter; for example {"a","b"} with "," gives "[a, b]", then "a, b",
	 * then "a,b". A null or empty array yields "".
	 */
	private static String convertArrayToString(String delimiter, Object[] array) {

		String returnString = "";

		if (array != null && array.length > 0) {
			returnString = Arrays.toString(array).replace("[", "").replace("]", "");
		}

		if (delimiter != null) {
			returnString = returnString.replace(", ", delimiter);
		}

		return returnString;
	}

	/**
	 * Tries to log in before the regular login (technical session, pre login scripting, reused session, saml or sid)
	 * and returns the sub session name to be used, or null if the regular login has to be done.
	 */
	public static String findPreLoginSubSession(HttpServletRequest request, HttpServletResponse response, String subSessionName) throws com.sytavia.evITAWeb.EvitaWebException, RPCException, IOException {
		// Only RPCException and IOException are caught here, logged and rethrown unchanged;
		// EvitaWebException and runtime exceptions pass through without this log entry.
		try {
			// initialize the variables used within this method
			EvitaWebSession ewSession = EvitaWebSession.getEvitaWebSession(request.getSession());
			// Without an EvitaWebSession in the HTTP session none of the shortcut logins can be
			// tried, so the regular login takes over.
			if (null == ewSession) {
				return null;
			}

			// The admin tool starts the toolbox with the subsession of its admin session: the login
			// that follows is in toolbox mode.
			String toolbox = request.getParameter("toolbox");
			// The toolbox value must name an HTTP session attribute holding an AdminSession; any
			// other value leaves the flag unset.
			if (toolbox != null && request.getSession().getAttribute(toolbox) instanceof AdminSession) {
				request.getSession().setAttribute("webcubeToolBox", Boolean.TRUE);
			}

			// Stays null for a single "id", so that case keeps the plain value from getParameter
			// below; only two or more ids are joined, e.g. id=1&id=2 becomes "1,2".
			String ids = null;
			String[] params = request.getParameterValues("id");

			if (params != null && params.length > 1) {
				ids = convertArrayToString(",", params);
			}

			boolean reuseWebSessionValue;
			// An explicit "reusesession" parameter overrides the EvitaWebSession default for
			// reusing an existing session.
			String reuseWebSession = request.getParameter("reusesession");
			String sid = request.getParameter("sid");

			if (reuseWebSession == null) {
				reuseWebSessionValue = ewSession.isUseExistingSessionAtUrlShow();
			} else {
				reuseWebSessionValue = CubeLoginHelper.ifReuseExistingSession(reuseWebSession);
			}

			// Build a string to string parameter map with all params sent to CUBE

			Iterator<String> iterator = request.getParameterMap().keySet().iterator();
			// getParameter returns only the first value of a repeated parameter, so the map holds
			// one string per name.
			Map<String, String> requestParameters = new HashMap<String, String>();

			while (iterator.hasNext()) {
				String key = iterator.next();
				requestParameters.put(key, request.getParameter(key));
			}

			// Puts back the comma-joined list that getParameter would otherwise have cut down to
			// the first id.
			if (ids != null && !ids.isEmpty()) {
				requestParameters.put("id", ids);
			}

			WebSession webSession = WebSession.getWebSession(request, subSessionName);

			// Every later step reads or writes this WebSession, so without it there is nothing to
			// log into.
			if (null == webSession) {
				log.error("no websession available for subSession:[" + subSessionName + "]");
				return null;
			}

			LoginParameter loginParameter = new LoginParameter();

			// Each helper fills the browser-specific status code collection owned by the
			// LoginParameter.
			StatusCodesHelper.addIEStatusCodes(loginParameter.getShowErrorOverlayStatusCodesIE());
			StatusCodesHelper.addFirefoxStatusCode(loginParameter.getShowErrorOverlayStatusCodesFirefox());
			StatusCodesHelper.addChromeStatusCode(loginParameter.getShowErrorOverlayStatusCodesChrome());

			// server and system

			loginParameter.setSystem(requestParameters.get("system"));

			// "server" wins; "servername" is only the fallback when "server" is missing or empty.
			String serverName = requestParameters.get("server");

			if (null == serverName || "".equals(serverName)) {
				serverName = request.getParameter("servername");
				serverName = EvitaWebHelper.getValueWithoutNull(serverName);
			}

			loginParameter.setServerName(serverName);

			// A new map is built from the global properties so the login parameter has its own
			// copy.
			loginParameter.setGlobalProperties(new HashMap<String, String>((Map) ewSession.getGlobalProperties().getGlobalProperties()));

			loginParameter.setUser(PostLoginControler.getUserName(requestParameters));

			// decode Codes

			if (requestParameters.containsKey("code")) {
				// The value is URL-decoded, Base64-decoded and read with the platform default
				// charset as a query string; for example a code decoding to "a=1&b" adds a="1" and
				// b="".
				String encoded = requestParameters.get("code");
				if (encoded != null && !encoded.isEmpty()) {
					String decodedURL = EvitaWebHelper.decode(encoded);
					byte[] byteArray = Base64.getDecoder().decode(decodedURL);
					String queryString = new String(byteArray);
					String[] paramValue = queryString.split("&");
					for (int idx = 0; idx < paramValue.length; idx++) {
						String[] keyValue = paramValue[idx].split("=");
						// A pair without a value is stored with an empty value, and a value
						// containing "=" is cut at the first one. Decoded pairs overwrite request
						// parameters of the same name.
						requestParameters.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
					}
				}

			}

			// do we have a password

			if (requestParameters.containsKey("password")) {
				String encryptedPassword = requestParameters.get("password");
				// A password the client encrypted is decrypted, a plain one stays as it is; the login
				// parameters encrypt it once (LoginServiceImpl.createLoginParamterObject).
				String decryptedPassword = LoginServiceImpl.decryptPassword(encryptedPassword, subSessionName);
				loginParameter.setPassword(decryptedPassword);
			}

			// Only "title" is re-encoded; all other parameters keep the encoding the servlet
			// container produced.
			if (requestParameters.containsKey("title")) {
				String title = requestParameters.get("title");
				requestParameters.put("title", ServletUtil.fixEncoding(title));
			}

			// find Language

			loginParameter.setLanguage(LocaleHelper.findLoginLanguage(request, subSessionName, webSession));
			// build the Request Parameters

			loginParameter.setRequestParameter(requestParameters);

			// ###########################################
			// check if we have to execute kerberos login
			// ###########################################
			LoginServiceImpl.fillLoginParameterWithCookieOrKerberos(loginParameter, request, subSessionName);
			// prepare technical sessionParameter to be stored in websessionparameter
			// we have to copy the map to avoid side effects
			Map<String, String> techSessionRequestParameter = new HashMap<String, String>();
			// Works on a copy so that removing or replacing entries below does not change
			// requestParameters, which the loginParameter already references.
			techSessionRequestParameter.putAll(requestParameters);
			techSessionRequestParameter.remove("requestURL");
			techSessionRequestParameter.remove("queryString");
			// replace also the password with the one of the login parameter
			if (techSessionRequestParameter.containsKey("password")) {
				// The stored copy gets the value loginParameter holds after decryption and the
				// cookie/Kerberos step, not the raw form value.
				techSessionRequestParameter.put("password", loginParameter.getPassword());
			}

			// Cleared first so parameters of an earlier request on this sub session cannot leak
			// into this login.
			webSession.getRequestParameters().clear();
			// in case of a token store it in subsession and return
			if (requestParameters.containsKey("token")) {
				// store parameters
				webSession.getRequestParameters().putAll(techSessionRequestParameter);
				// With a token the server and system are kept on the WebSession and null is
				// returned, so the regular login runs with them.
				webSession.setServerNameOrInstallationId(loginParameter.getServerName());
				webSession.setSystemNameOrId(loginParameter.getSystem());
				return null;
			}

			// get decoded version if we are using a sharing link otherwise use the normal parameters
			String docID = techSessionRequestParameter.get("id");
			// Collects the debug trace across getDecodedSharingLinkTicket and
			// getTechSessionByTicket; the latter writes it to the log in its finally block.
			StringBuilder sb = new StringBuilder();
			// Non-null only when a "ticket" or "ticket2" parameter was decrypted with the key of
			// the document named by "id".
			String sharingLinkParameterString = getDecodedSharingLinkTicket(techSessionRequestParameter, webSession, docID, sb);
			if (sharingLinkParameterString != null) {
				// Only pairs with exactly one "=" are kept, and each value is URL-decoded; e.g.
				// "id=X&techsession=T&validity=123" gives three entries.
				String[] paramsSplit = sharingLinkParameterString.split("&");
				Map<String, String> newTechSessionParameters = new HashMap<String, String>();
				for (int idx = 0; idx < paramsSplit.length; idx++) {
					String[] keyValue = paramsSplit[idx].split("=");
					if (keyValue.length == 2) {
						newTechSessionParameters.put(keyValue[0], EvitaWebHelper.decode(keyValue[1]));
					}
				}
				// add the action so the user is put into the correct modus (view/edit)
				newTechSessionParameters.put("action", techSessionRequestParameter.get("action"));
				// From here on the decrypted ticket content replaces the request parameters
				// entirely; only "action" is carried over from the original request.
				techSessionRequestParameter = newTechSessionParameters;
			}

			// Default used when neither a reused session nor a technical session is found.
			EnumLoginMethod loginMethod = EnumLoginMethod.PRE_LOGIN_SCRIPTING;
			webSession.getRequestParameters().putAll(techSessionRequestParameter);
			// loginParameter's map already holds requestParameters, so putAll merges the ticket or
			// copied values over it.
			loginParameter.getRequestParameter().putAll(techSessionRequestParameter);

			// check for technical session(sharing link)
			ISession session = null;
			String webSessionName = null;
			if (reuseWebSessionValue) {
				// Returns the current sub session name when a matching existing session was
				// attached as parent, otherwise null.
				webSessionName = reuseWebSessionAndReturnSubSessionName(request, loginParameter, webSession);
			}
			if (null == webSessionName) {
				// Returns null without side effects when no sharing-link ticket was decrypted, so
				// plain requests fall through to pre-login scripting.
				session = getTechSessionByTicket(techSessionRequestParameter, webSession, ewSession, sharingLinkParameterString, sb);
				// filter validity parameter
				filterParams(techSessionRequestParameter);
				// add parameters to webSession in order to be available for account initialization
				webSession.getRequestParameters().putAll(techSessionRequestParameter);
				// add parameters to loginParameter in order to be available for account initialization
				loginParameter.getRequestParameter().clear();
				// Cleared before refilling so the filtered-out validity and techsession keys
				// disappear from the login parameters too.
				loginParameter.getRequestParameter().putAll(techSessionRequestParameter);
				// technical session found
				if (session != null && session.isValidOnServer()) {
					// The pooled session is used only if it is still valid on the server;
					// otherwise pre-login scripting gets its chance.
					loginMethod = EnumLoginMethod.TECHNICAL_SESSION;
				} else {
					// check for prelogin scripting
					session = LoginServiceImpl.runPreLoginScripting(loginParameter, subSessionName, request, response, webSession);
					loginMethod = EnumLoginMethod.PRE_LOGIN_SCRIPTING;
				}
			}

			// Determined again because the WebSession's request parameters were replaced above.
			loginParameter.setLanguage(LocaleHelper.findLoginLanguage(request, subSessionName, webSession));
			
			// A valid session from the technical-session pool or pre-login scripting completes the
			// login here on the current sub session.
			if (session != null && session.isValidOnServer()) {
				LoginInputObject inputObject = new LoginInputObject(loginParameter);
				// Looks up the configured server whose document server is the one this session
				// belongs to; the name stays "" if none matches. The session must be a Session, as
				// the cast requires.
				String serverNameOrInstallationId = "";
				if (ewSession != null) {
					for (DoxisServer server : ewSession.getDocumentServers(1)) {
						if (server.getDocumentServer().equals(((Session) session).getDocumentServer())) {
							serverNameOrInstallationId = server.getName();
							break;
						}

					}
				}
				inputObject.setServername(serverNameOrInstallationId);
				inputObject.setSystemname(session.getSystem().getName());
				inputObject.setLanguage(loginParameter.getLanguage());
				inputObject.setKerberos(false);
				inputObject.setSaml(false);
				inputObject.setContextPath(request.getSession().getServletContext().getContextPath());
				inputObject.setUsername(session.getUser().getLogin());
				// The returned object is marked with the path that produced the session,
				// TECHNICAL_SESSION or PRE_LOGIN_SCRIPTING.
				LoginReturnObject loginReturnObject = LoginServiceImpl.login(inputObject, subSessionName, request, response, session);
				
				loginReturnObject.setLoginMethod(loginMethod);
				loginReturnObject.setLoginParameter(loginParameter);
				return subSessionName;
			}

			// ###################
			// check samlLogin
			// ##################
			if ((!reuseWebSessionValue || webSessionName == null) && (sid == null || "".equals(sid))) {
				// Without an explicit "samllogin" flag, SAML needs the auto-login cookie and no
				// ticket still waiting for CSB validation; otherwise the regular login runs.
				boolean isSamlRequest = BooleanHelper.getBoolean(request.getParameter("samllogin"));

				Cookie samlCookie = CookieHelper.getCookie(request, "webCubeSamlAutoLogin");

				SSOPreLoginObject preLoginObject = (SSOPreLoginObject) (request.getSession().getAttribute("PreLoginObject"));

				// check if the parameters are set for direct calling saml or direct calling the CSB with token validation
				if (!isSamlRequest) {
					if (samlCookie == null || (preLoginObject != null && preLoginObject.getTicketToBeValidatedViaCSB() != null)) {
						return null;
					}
				}
				EvitaWebSession ewSessionForSamlLogin = EvitaWebSession.getEvitaWebSession(request.getSession());
				// determine server and system names for the saml request
				boolean doSamlLoginFromCookieValue = false;
				String serverNameFromUrl = request.getParameter("server");
				String systemNameFromUrl = request.getParameter("system");
				String serverNameForSamlLogin = null;
				String systemNameForSamlLogin = null;
				// saml from cube
				if (isSamlRequest) {
					// Server and system come from the URL as resolved by CubeLoginHelper, and the
					// request counts as SAML only if that system has SAML enabled.
					CubeLoginHelper loginHelper = new CubeLoginHelper(webSession);
					
					loginHelper.setRequest(request);
					loginHelper.setEwSession(EvitaWebObjects.getEvitaWebSession(request.getServletContext()));
					loginHelper.setSession(request.getSession());
					serverNameForSamlLogin = loginHelper.getServerName4Login(serverNameFromUrl);
					systemNameForSamlLogin = loginHelper.getSystemName4Login(request, serverNameForSamlLogin, systemNameFromUrl);

					isSamlRequest = isValidSamlSystem(serverNameForSamlLogin, systemNameForSamlLogin, ewSessionForSamlLogin);

					if (log.isDebugEnabled()) {
						log.debug("directSamlLogin=[" + isSamlRequest + "] for server=[" + serverNameForSamlLogin + "] system=[" + systemNameForSamlLogin + "] serverFromUrl=[" + serverNameFromUrl
								+ "] systemFromUrl=[" + systemNameFromUrl + "]");
					}
				}
				// cookie exists so do saml to the saved server and system name in the cookie
				if (!isSamlRequest && samlCookie != null) {
					// The cookie must split into exactly three parts on "#!SER!#"; parts 1 and 2
					// are server and system. A server or system in the URL must match them, e.g.
					// "x#!SER!#srv#!SER!#sys" with server=srv and no system passes if sys allows
					// SAML.
					String samlValue = samlCookie.getValue();
					samlValue = URI.decode(samlValue, "UTF-8");
					String[] splittedParams = samlValue.split("#!SER!#");
					if (splittedParams != null && splittedParams.length == 3) {
						serverNameForSamlLogin = splittedParams[1];
						systemNameForSamlLogin = splittedParams[2];
						doSamlLoginFromCookieValue = isValidSamlSystem(serverNameForSamlLogin, systemNameForSamlLogin, ewSessionForSamlLogin) && (serverNameFromUrl == null || serverNameForSamlLogin != null && serverNameForSamlLogin.equals(serverNameFromUrl)) && (systemNameFromUrl == null || systemNameForSamlLogin != null && systemNameForSamlLogin.equals(systemNameFromUrl));
					}
					if (log.isDebugEnabled()) {
						log.debug("doSamlLoginFromCookieValue=[" + doSamlLoginFromCookieValue + "] for server=[" + serverNameForSamlLogin + "] system=[" + systemNameForSamlLogin + "] serverFromUrl=["
								+ serverNameFromUrl + "] systemFromUrl=[" + systemNameFromUrl + "]");
					}
				}
				// now check if there is anything to do for a saml request
				if (!isSamlRequest && !doSamlLoginFromCookieValue) {
					// go back to normal login process so do nothing here
					return null;
				}

				// open the form target in a new tab if embed is requested
				String linkOptions = "";
				// Any "embed" value, even an empty one, makes the form post to a new browser tab.
				if (request.getParameter("embed") != null) {
					linkOptions = "target=\"_blank\"";
				}
				// create html response to perform a saml request via get with the given server and system name
				response.getOutputStream().println("<!DOCTYPE html>" + "<html>" + "<head>" + "<meta charset=\"utf-8\" />" + "</head>" + "<body onload=\"document.forms[0].elements.websystemurl.value=btoa(window.location.protocol + '//' + window.location.host+window.location.pathname);document.forms[0].submit()\">");
				response.getOutputStream().println("<form action= \"samlrequest\" method=\"GET\" " + linkOptions + ">");
				addParamToForm("server", serverNameForSamlLogin, response);
				addParamToForm("system", systemNameForSamlLogin, response);
				addParamToForm("websystemurl", "", response);
				// The sub session name travels encrypted so the SAML response can be routed back
				// to this sub session.
				addParamToForm("gwtid", UniqueIdGenerator.encryptId(subSessionName), response);
				// add also all other request params
				Map<String, String[]> parameters = request.getParameterMap();
				// Every value of every other parameter is forwarded; the five names written
				// explicitly above are skipped so they are not sent twice.
				for (Map.Entry<String, String[]> entry : parameters.entrySet()) {
					if (!("server".equals(entry.getKey()) || "system".equals(entry.getKey()) || "gwtid".equals(entry.getKey()) || "websystemurl".equals(entry.getKey()) || "samllogin".equals(entry.getKey()))) {
						for (String value : entry.getValue()) {
							addParamToForm(entry.getKey(), value, response);
						}
					}
				}
				// The page is complete and the stream closed, so null is returned without any
				// further output.
				response.getOutputStream().println("</form>" + "</body>" + "</html>");
				response.getOutputStream().flush();
				response.getOutputStream().close();
				return null;
			} else if (reuseWebSessionValue && webSessionName != null) {
				// The returned name is the current sub session's own, whose WebSession now has the
				// matched session as parent.
				WebSession existingWebSession = WebSession.getWebSession(request, webSessionName);

				// Set the LoginMethod attribute.
				LoginReturnObject existingLoginReturnObject = existingWebSession.getLoginReturnObject();
				existingLoginReturnObject.setLoginMethod(EnumLoginMethod.REUSE_SESSION);

				return webSessionName;
			}

			// ###################
			// check sid
			// ##################
			if (sid == null) {
				return null;
			}

			// Returns subSessionName after a successful sid login, or null with an exception
			// recorded on webSession.
			webSessionName = reuseISessionAndReturnSubSessionName(request, response, ewSession, webSession, sid, subSessionName, loginParameter);

			if (webSessionName != null) {
				WebSession existingWebSession = WebSession.getWebSession(request, webSessionName);

				// Set the LoginMethod attribute.
				LoginReturnObject existingLoginReturnObject = existingWebSession.getLoginReturnObject();
				existingLoginReturnObject.setLoginMethod(EnumLoginMethod.SID);

				return webSessionName;
			}

			// return subsession in error case
			WebSession newWebSession;
			// Looks up the WebSession stored under the same sub session name and copies the
			// startup exception into its exception cache, so the error travels with the returned
			// sub session.
			newWebSession = WebSession.getWebSession(request, subSessionName);
			// add startup exception from old websession
			RPCException exception = webSession.getCache().getExceptionCache().getStartUpException();
			if (exception != null) {
				newWebSession.getCache().getExceptionCache().addException(exception);
			}
			return subSessionName;
		} catch (RPCException | IOException e) {
			log.error("Error in PreLogin", e);
			throw e;
		}
	}

	/**
	 * validate if the system is activated for saml login
	 */
	private static boolean isValidSamlSystem(String server, String system, EvitaWebSession ewSession) {
		// False when there is no EvitaWebSession or server list, the server is not found by name
		// or installation id, the system is unknown, or SAML is not available for it.
		boolean isValidSystem = false;
		if (ewSession != null && ewSession.getServers() != null) {
			DoxisServer srv = ewSession.getServers().getDocumentServerByNameOrInstallationId(server);
			if (srv != null) {
				ITASystem theSystem = srv.getSystems().getSystem(system);
				if (theSystem != null && theSystem.isSamlAvailable()) {
					isValidSystem = true;
				}
			}
		}
		return isValidSystem;
	}
	
	/**
	 * Add html param elem to the form.
	 * 
	 * @param key
	 *            The request param key.
	 * @param value
	 *            The request param value.
	 * @param response
	 *            The response to write to.
	 */
	private static void addParamToForm(String key, String value, HttpServletResponse response) throws IOException {
		// Both key and value are escaped for an HTML attribute, because they come straight from
		// the request; each field is printed on its own line.
		response.getOutputStream().println("<input type=\"hidden\" name=\"" + OWASPHelper.escapeHtmlAttribute(key) + "\" value=\"" + OWASPHelper.escapeHtmlAttribute(value) + "\"/>");
	}

	/**
	 * filter parameters not to write to BlueLine session.
	 */
	private static void filterParams(Map<String, String> requestParameters) {
		// The technical session name and the validity timestamps are only needed to check the
		// sharing link and must not reach the session parameters.
		requestParameters.remove("techsession");
		requestParameters.remove("validuntil");
		requestParameters.remove("validity");
	}

	/**
	 * returns the session by ticket.
	 */
	public static ISession getTechSessionByTicket(Map<String, String> techSessionRequestParameter, WebSession webSession, EvitaWebSession ewSession, String decodedTicket2, StringBuilder sb) {
		// Stays null when there is no decrypted ticket, the link has expired, "techsession" is
		// missing, the technical session is inactive or unknown, or the pool fails.
		ISession session = null;
		try {
			if (decodedTicket2 != null) {
				// "id" is read from the decrypted ticket parameters when a sharing link was used,
				// since those replaced the request parameters.
				String docID = techSessionRequestParameter.get("id");
				if (docID != null) {
					if (checkSharingLinkValidity(ewSession, sb, techSessionRequestParameter)) {
						// A valid ticket without "techsession" leaves session null and records no
						// exception, so pre-login scripting is tried next.
						if (techSessionRequestParameter.containsKey("techsession")) {
							String techSessionName = techSessionRequestParameter.get("techsession");
							if (log.isDebugEnabled()) {
								sb.append("#Got technicalSessionName[" + techSessionName + "]\n");
							}
							TechnicalSessionInformation tsi = ewSession.getAuthenticator().getTechnicalSessionConfiguration().getTechnicalSessionByName(techSessionName);
							if (tsi != null && tsi.isActive()) {
								if (log.isDebugEnabled()) {
									sb.append("#technicalSessionName[" + techSessionName + "] is active\n");
								}
								// A pool failure is turned into a generic ticket error on the
								// WebSession; the method still returns null.
								try {
									session = ewSession.getAuthenticator().getValidISessionFromPool(tsi);
								} catch (Exception e1) {
									webSession.addException(new RPCException(9, webSession.getLocalization().getLocaleString("ERR_LOGIN_TICKET_UNEXPECTED_EROR")));
								}
								if (session != null) {
									if (log.isDebugEnabled()) {
										sb.append("#Got session[" + session.getId() + "] from pool for technicalSessionName[" + techSessionName + "]\n");
									}
									// Marking the WebSession with the technical session keeps it
									// out of later session reuse, which skips such sessions.
									webSession.setTechnicalSessionInformation(tsi);
								}
							} else {
								if (log.isDebugEnabled()) {
									sb.append("#technicalSessionName[" + techSessionName + "] is inactive\n");
								}
							}
						}
					} else {
						webSession.addException(new RPCException(9, webSession.getLocalization().getLocaleString("ERR_LOGIN_TICKET_IS_EXPIRED")));
					}
				} else {
					if (log.isDebugEnabled()) {
						sb.append("#Got ticket without id\n");
					}
					webSession.addException(new RPCException(9, webSession.getLocalization().getLocaleString("ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE")));
				}
			}
		} finally {
			// Runs even if an exception escapes, so the whole trace, including lines from
			// getDecodedSharingLinkTicket, is logged once.
			if (log.isDebugEnabled()) {
				sb.append("######");
				log.debug(sb.toString());
			}
		}
		return session;
	}

	/**
	 * checks the validity of the sharing link
	 */
	private static boolean checkSharingLinkValidity(EvitaWebSession ewSession, StringBuilder sb, Map<String, String> requestParameters) {
		boolean isValid = false;
		// "validuntil" is an absolute expiry in epoch milliseconds and passes only while it lies
		// in the future and the configured validity in days is not negative.
		if (requestParameters.containsKey("validuntil")) {
			long validUntil = Long.parseLong(requestParameters.get("validuntil"));
			if (log.isDebugEnabled()) {
				sb.append("#Got validUtil[" + validUntil + "]\n");
			}
			if (ewSession.getSharingLinkValidityInDays() >= 0 && validUntil > System.currentTimeMillis()) {
				isValid = true;
				if (log.isDebugEnabled()) {
					sb.append("#Ticket is valid!\n");
				}
			} else {
				if (log.isDebugEnabled()) {
					sb.append("#Ticket is expiered!\n");
				}
			}

		} else {
			// Otherwise "validity" is the issue time in epoch milliseconds. If neither key is
			// present, parseLong(null) throws NumberFormatException, which propagates out of this
			// method and its callers.
			long validity = Long.parseLong(requestParameters.get("validity"));
			if (log.isDebugEnabled()) {
				sb.append("#Got validity[" + validity + "]\n");
			}
			// a validity of 0 days means the link does not expire
			long ssoSharingLinkValidity = ewSession.getSharingLinkValidityInDays() * 24L * 60 * 60 * 1000;
			if (ssoSharingLinkValidity == 0 || validity + ssoSharingLinkValidity > System.currentTimeMillis()) {
				isValid = true;
				if (log.isDebugEnabled()) {
					sb.append("#Ticket is valid!\n");
				}
			} else {
				if (log.isDebugEnabled()) {
					sb.append("#Ticket is expiered!\n");
				}
			}
		}
		return isValid;

	}

	/**
	 * Returns the decrypted ticket in case of SharingLink.
	 * 
	 * @param param
	 *            The request params.
	 * @return The decrypted value of the ticket or ticket2 in case of SharingLink, otherwise null.
	 */
	private static String getDecodedSharingLinkTicket(Map<String, String> param, WebSession websession, String docID, StringBuilder sb) {

		// Null means the request is not a sharing link, has no "id", or could not be decrypted.
		String decodedTicket2 = null;

		try {
			// "ticket" takes precedence when both keys are present; the two are decrypted with
			// different padding modes.
			if (param.containsKey("ticket") || param.containsKey("ticket2")) { // else not sharing link
				if (log.isDebugEnabled()) {
					sb.append("\n######\n");
					sb.append("#Try to get sharing link docID\n");
				}
				// Without a document id there is no key to decrypt with, so null is returned and
				// nothing is recorded here.
				if (docID != null) {
					if (log.isDebugEnabled()) {
						sb.append("#Got sharing link docID[" + docID + "]\n");
					}
					DocumentID sharingLinkDocId = new DocumentID(docID);
					if (log.isDebugEnabled()) {
						sb.append("#Try to get sharing link ticket\n");
					}
					if (param.containsKey("ticket")) {
						String ticket = param.get("ticket");

						if (log.isDebugEnabled()) {
							sb.append("#Got ticket[" + ticket + "]\n");
						}
						// the ticket is encrypted with the unique key of the document
						decodedTicket2 = websession.getEvitaWebSession().getSerCrypto().decrypt(ticket, sharingLinkDocId.getUniqueKey(), EncryptionMethod.ENCRYPTION_AES_CBC_PKCS5);

						if (log.isDebugEnabled()) {
							sb.append("#decrypted ticket value[" + decodedTicket2 + "]\n");
						}
					} else if (param.containsKey("ticket2")) {
						String ticket2 = param.get("ticket2");
						if (log.isDebugEnabled()) {
							sb.append("#Got ticket2[" + ticket2 + "]\n");
						}
						decodedTicket2 = websession.getEvitaWebSession().getSerCrypto().decrypt(ticket2, sharingLinkDocId.getUniqueKey(), EncryptionMethod.ENCRYPTION_AES_CBC_NO_PADDING);

						if (log.isDebugEnabled()) {
							sb.append("#decrypted ticket2 value[" + decodedTicket2 + "]\n");
						}
					}
				}
			} else {
				if (log.isDebugEnabled()) {
					sb.append("#Not a sharing link. No ticket or ticket2 was provided");
				}
			}

		} catch (Exception e) {
			log.error(sb.toString());
			log.error("", e);
			websession.addException(new RPCException(9, websession.getLocalization().getLocaleString("ERR_LOGIN_TICKET_DECRYPTION_NOT_POSSIBLE")));
		}
		return decodedTicket2;
	}

	/**
	 * Logs in with a session ticket passed as "sid" on the server and system named in the login
	 * parameters; returns subSessionName on success, otherwise null.
	 */
	private static String reuseISessionAndReturnSubSessionName(HttpServletRequest request, HttpServletResponse response, EvitaWebSession evitaWebSession, WebSession oldWebSession, String sid, String subSessionName, LoginParameter loginParameter) {

		String sessionId = sid;

		if (log.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder(64);
			sb.append("Try login with sid").append(" ");
			sb.append("server").append(":").append(loginParameter.getServerName()).append(" ");
			sb.append("system").append(":").append(loginParameter.getSystem());
			log.debug(sb.toString());
		}

		// With no EvitaWebSession the method returns null without recording an exception.
		if (evitaWebSession != null) {

			DoxisServer server = evitaWebSession.getDocumentServer(loginParameter.getServerName());

			// Only an internal document server can log in by session ticket, so any other server
			// type is reported as invalid credentials.
			if (server != null && server.getDocumentServer() instanceof IInternalDocumentServer) {
				IInternalDocumentServer docServer = (IInternalDocumentServer) server.getDocumentServer();
				try {
					ISystem system = BluelineHelper.findISystemByNameOrId(docServer, loginParameter.getSystem());
					if (system == null) {
						log.error("ISystem " + loginParameter.getSystem() + " not available ");
						oldWebSession.addException(new RPCException(9, oldWebSession.getLocalization().getLocaleString("TXT_INVALID_LOGIN_CREDENTIALS")));

					} else {
						// Servlet parameter decoding turns "+" into a space, so spaces are turned
						// back into "+" before the ticket is used.
						sessionId = sessionId.replace(" ", "+");
						ITicket ticket = docServer.loginBySessionTicket(system, sessionId, false);
						if (log.isDebugEnabled()) {
							log.debug("Ticket state: " + ticket);
						}

						// An invalid ticket asks the user to log in again instead of reporting bad
						// credentials.
						if (ticket.isValid()) {
							ISession blueLineSession = docServer.createSession(ticket);
							LoginInputObject inputObject = new LoginInputObject(loginParameter);

							// Unlike the technical-session path, the names are taken from the
							// login parameters as given, without looking up the matching server.
							inputObject.setServername(loginParameter.getServerName());
							inputObject.setSystemname(loginParameter.getSystem());
							inputObject.setLanguage(loginParameter.getLanguage());
							inputObject.setKerberos(false);
							inputObject.setSaml(false);
							inputObject.setContextPath(request.getContextPath());
							inputObject.setUsername(blueLineSession.getUser().getLogin());

							LoginReturnObject loginReturnObj = LoginServiceImpl.login(inputObject, subSessionName, request, response, blueLineSession);
							loginReturnObj.setLoginParameter(loginParameter);
							if (log.isDebugEnabled()) {
								log.debug("Login with sid succeeded. Following subsession will be used:" + subSessionName);
							}
							return subSessionName;
						} else {
							oldWebSession.addException(new RPCException(9, oldWebSession.getLocalization().getLocaleString("TXT_RELOGIN")));
						}
					}
				} catch (Exception e) {
					// Any failure, including from the login itself, is recorded with its localized
					// message and the method falls through to return null.
					log.error("", e);
					oldWebSession.addException(new RPCException(9, e.getLocalizedMessage()));
				}
			} else {
				log.error("DOXiS4 Server " + loginParameter.getServerName() + " not available ");
				oldWebSession.addException(new RPCException(9, oldWebSession.getLocalization().getLocaleString("TXT_INVALID_LOGIN_CREDENTIALS")));

			}
		}

		if (log.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder(64);
			sb.append("Login failed with sid").append(" ");
			sb.append("server").append(":").append(loginParameter.getServerName()).append(" ");
			sb.append("system").append(":").append(loginParameter.getSystem());
			log.debug(sb.toString());
		}

		return null;
	}

	/**
	 * Looks for another web session in the same HTTP session that can be reused for the requested
	 * server, system, user and role; when one fits, it becomes the parent of the current web
	 * session.
	 */
	private static String reuseWebSessionAndReturnSubSessionName(HttpServletRequest request, LoginParameter loginParameter, WebSession currentWebSession) {
		String server = loginParameter.getServerName();
		String system = loginParameter.getSystem();
		String user = loginParameter.getUser();
		String role = request.getParameter("role");
		// Any "portleturl" parameter, even empty, marks the request as coming from a portlet.
		boolean isPortlet = (request.getParameter("portleturl") != null ? true : false);

		if (log.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder(64);
			sb.append("Try to find login for userName:").append(user).append(" ");
			sb.append("server").append(":").append(loginParameter.getServerName()).append(" ");
			sb.append("system").append(":").append(loginParameter.getSystem());
			log.debug(sb.toString());
		}

		// Every attribute of the HTTP session is examined; only WebSession values are candidates,
		// and the first one that fits wins.
		HttpSession httpSession = request.getSession();
		Enumeration<String> names = httpSession.getAttributeNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			if (name != null) {
				Object obj = httpSession.getAttribute(name);
				if (obj instanceof WebSession) {
					WebSession ws = (WebSession) obj;
					String sessionText = "";
					if (log.isDebugEnabled()) {
						sessionText = composeSessionText(ws);
					}

					// reuse session only if there is no technical session/sharing link!
					if (ws.getTechnicalSessionInformation() != null) {
						if (log.isDebugEnabled()) {
							log.debug("Skipping session with technical session(sharing link)\n" + ws.getTechnicalSessionInformation());
						}
						continue;
					}

					// A candidate must be valid, match server, system, user and role, share the
					// portal mode or be a portal session when a portlet asks, and have no parent
					// itself, so only top-level sessions are reused.
					if (!WebSession.isWebSessionInValid(request, ws.getSubSessionName(), false) && isServerOkForReuseSession(server, ws) && isSystemOkForReuseSession(server, system, ws) && isUserOkForReuseSession(user, ws) && isRoleOkForReuseSession(role, ws) && (ws.isPortal() == currentWebSession.isPortal() || (ws.isPortal() && isPortlet)) && ws.getParent() == null) {

						try {

							if (log.isDebugEnabled()) {
								log.debug(sessionText + " matched");
							}

							// Only a Sedna DMS session that is still valid on the server can serve
							// as parent; otherwise the search continues with the next attribute.
							ISession blueLineSession = ws.getDMSSession().getSession();
							if (ws.getDMSSession().isSedna() && blueLineSession != null && blueLineSession.isValidOnServer()) {
								currentWebSession.setParent(ws, request);
								if (log.isDebugEnabled()) {
									log.debug(sessionText + " is valid and will be used");
								}
								return currentWebSession.getSubSessionName();
							} else {
								if (log.isDebugEnabled()) {
									log.debug(sessionText + " not valid and will be skipped");
								}
							}
						} catch (BlueLineException | EvitaWebException e1) {
							log.error("", e1);
							currentWebSession.addException(new RPCException(9, e1.getLocalizedMessage()));
						}
					} else {
						if (log.isDebugEnabled()) {
							log.debug(sessionText + " not matched and will be skipped");
						}
					}
				}
			}
		}

		StringBuilder sb = new StringBuilder(64);
		if (log.isDebugEnabled()) {
			sb.append("No available session for userName:").append(user).append(" ");
			sb.append("server").append(":").append(loginParameter.getServerName()).append(" ");
			sb.append("system").append(":").append(loginParameter.getSystem());
		}

		log.debug(sb.toString());

		return null;
	}

	/**
	 * Built only when debug logging is on, to label each candidate in the log lines.
	 */
	private static String composeSessionText(WebSession ws) {
		StringBuilder sb = new StringBuilder(64);
		sb.append("Session [userName:").append(ws.getUsername()).append(" ");
		sb.append("server").append(":").append(ws.getServerNameOrInstallationId()).append(" ");
		sb.append(" ").append("system").append(":").append(ws.getSystemNameOrId());
		sb.append("]");
		return sb.toString();
	}

	/**
	 * An empty or absent role accepts any session; otherwise the role must equal,
	 * case-sensitively, the name of the session's current role, so a session with no DMS session
	 * or no role fails.
	 */
	private static boolean isRoleOkForReuseSession(String role, WebSession webSession) {
		StringBuilder sb = new StringBuilder();
		try {
			// if role asserting is disabled from browser perspective (role is null) or empty returns true
			if (role == null || role.isEmpty()) {
				return true;
			}
			ISession session = null;
			if (webSession != null && webSession.getDMSSession() != null) {
				session = webSession.getDMSSession().getSession();
			}
			String roleName = null;
			if (session != null) {
				IRole iSessionRole = session.getCurrentRole();
				if (iSessionRole != null) {
					roleName = iSessionRole.getName();
				}
			}

			boolean isRoleEqual = role.equals(roleName);

			if (log.isDebugEnabled()) {
				sb.append("\n").append("Matching URL roleName[").append(role).append("] with roleName[").append(roleName).append("]");
				if (!isRoleEqual) {
					sb.append("\n").append("No available session for URL roleName:").append(role);
				}
			}

			return isRoleEqual;
		} finally {
			// Logs the trace, which stays empty unless debug logging is on.
			log.debug(sb);
		}

	}

	private static boolean isSystemOkForReuseSession(String server, String system, WebSession ws) {
		// Falls back to the stored name or id when the live session or its system is unavailable.
		String systemNameOrId = ws.getSystemNameOrId();
		String systemNameOrId2 = ws.getSystemNameOrId();
		String systemNameOrId3 = ws.getSystemNameOrId();

		// With a live system, its display string, name and id are each tried, so "ABC" matches an
		// id "abc".
		if (ws.getDMSSession() != null && ws.getDMSSession().getSession() != null && ws.getDMSSession().getSession().getSystem() != null) {
			systemNameOrId = ws.getDMSSession().getSession().getSystem().getDisplayString();
			systemNameOrId2 = ws.getDMSSession().getSession().getSystem().getName();
			systemNameOrId3 = ws.getDMSSession().getSession().getSystem().getId();
		}

		// A missing or empty requested server accepts the candidate whatever its system.
		return (systemNameOrId != null && systemNameOrId.equalsIgnoreCase(system)) || (systemNameOrId2 != null && systemNameOrId2.equalsIgnoreCase(system)) || (systemNameOrId3 != null && systemNameOrId3.equalsIgnoreCase(system)) || (server == null || server.isEmpty());
	}

	private static boolean isUserOkForReuseSession(String user, WebSession ws) {
		// An absent or empty user matches anyone; otherwise the name must equal the session's user
		// name or the one derived from its stored request parameters.
		return (ws.getUsername().equals(user) || (user == null) || user.isEmpty() || user.equals(PostLoginControler.getUserName(ws.getRequestParameters())));
	}

	private static boolean isServerOkForReuseSession(String server, WebSession ws) {
		// The requested server is compared, ignoring case, to the server's name and to the stored
		// name or installation id; a missing or empty server matches any session.
		return (((ws.getDoxisServer() != null && ws.getDoxisServer().getServerName() != null) && ws.getDoxisServer().getServerName().equalsIgnoreCase(server)) || ws.getServerNameOrInstallationId().equalsIgnoreCase(server) || server == null || server.isEmpty());
	}
}

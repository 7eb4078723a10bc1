/*
 * Initializes a portlet sub-session from credentials handed in by the portal and records the
 * outcome on pip. It rejects portalCredentials with fewer than two entries and publishes login
 * options with remember-me on. An existing sub-session is kept only if its stored portal
 * credentials match the current ones; otherwise it is logged out. For a new session, login data is
 * looked up through LoginServiceImpl.fillLoginParameterWithKerberosDatabaseValues, keyed by a
 * prefixed domain string and the portal user. Two calls cooperate: a doLogin false call stores the
 * prefixed credentials on the sub-session and the HTTP session, and a later doLogin true call
 * reads them back and logs in.
 */
package com.sytavia.cube.server.portal.session;

import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.portal.objects.InitializationResults;
import com.sytavia.cube.client.portal.objects.LoginOptionsObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.URI;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.StatusCodesHelper;
import com.sytavia.cube.server.login.KerberosPreLoginObject;
import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.cube.server.portal.WebSessionPortalParameters;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class PortalWebSessionBuilder extends WebSessionBuilder {

	
	@Override
	public String getSubSessionName(String sessionUID) {
		// Same naming scheme as the other builders, with its own prefix so portal sub-sessions
		// don't collide with other kinds for the same server and system.
		return "p0r74l_p_" + portletDefinition.getServer() + '*' + portletDefinition.getSystem() + '*' + sessionUID;
	}

	@Override
	public void initializeWebSession(boolean doLogin) throws RPCException {
		
		// Both entries are indexed below, so fewer than two means no lookup is possible.
		if (portalCredentials == null || portalCredentials.length < 2) {
			log.error("Portal credentials error: "+(portalCredentials==null?null:Arrays.asList(portalCredentials)));
			pip.setInitializationResults(InitializationResults.PORTAL_CREDENTIALS_NOT_AVAILABLE);
			return;
		}
		
		WebSession session = WebSession.getWebSession(httpServletRequest, pip.getPortletSubSession());
		
		WebSessionPortalParameters portalParameters = session.getPortalParameters();

		//portlet properties: begin
		LoginOptionsObject loginOptions = new LoginOptionsObject();
		// Remember-me is always enabled here, unlike LoginWebSessionBuilder, which takes it from
		// the portal config.
		loginOptions.setRememberMeEnabled(true);

		loginOptions.setServer(portletDefinition.getServer());
		loginOptions.setSystem(portletDefinition.getSystem());
		try {
			loginOptions.setEncodedServer(URI.encode(portletDefinition.getServer(), "UTF-8"));
			loginOptions.setEncodedSystem(URI.encode(portletDefinition.getSystem(), "UTF-8"));
		} catch (UnsupportedEncodingException e2) {
			throw new RPCException(e2);
		}
		pip.setLoginOptionsObject(loginOptions);
	
		// This local array shadows the portalCredentials field. Index 1 keeps the portal user, and
		// index 0 becomes "PORTAL@server/system/" plus the original first entry; e.g. server
		// "srv", system "sys" and entry "dom" give "PORTAL@srv/sys/dom". The field stays
		// unprefixed, and checkPortalCredentials compares against the field.
		String[] portalCredentials = new String[2];
		portalCredentials[1] = this.portalCredentials[1];
		portalCredentials[0] = "PORTAL@" + portletDefinition.getServer() + "/" + portletDefinition.getSystem() + "/" + this.portalCredentials[0];
		
		// The portal user sent to the client is the unprefixed second entry.
		loginOptions.setPortalUser(portalCredentials[1]);
		//portlet properties: end
		
		//search for session not in invalid or currently logging out state
		if (!WebSession.isWebSessionInValid(httpServletRequest, pip.getPortletSubSession(), false)) {
			//session not in invalid or in logging out state
			
			//session data correct?
			if (portalParameters.checkPortalCredentials(this.portalCredentials)) {
				//session data identical as in session
				pip.setInitializationResults(InitializationResults.LOGIN_OK);
				return;
			} else {
				//session data not identical as in session
				session.logout(httpServletRequest);
			}
			
		}
		
		//new session (invalid state => session is new and cube has to search for user authentication data in DOXiS Authenticator)
		
		WebSession webSession = WebSession.getWebSession(httpServletRequest, pip.getPortletSubSession());
		
		WebSessionPortalParameters webSessionPortalParameters = webSession.getPortalParameters();
		// The preparation pass saves the prefixed credentials both on the sub-session and in the
		// HTTP session under "portletCredentials". The login pass prefers the HTTP-session copy
		// and falls back to the sub-session's copy.
		if (!doLogin) {
			webSessionPortalParameters.setPortalCredentials(portalCredentials);
			httpServletRequest.getSession().setAttribute("portletCredentials", portalCredentials);
		} else {
			portalCredentials = (String [])httpServletRequest.getSession().getAttribute("portletCredentials");
			if (portalCredentials == null) {
				portalCredentials = webSessionPortalParameters.getPortalCredentials();
			}
		}
		
		LoginParameter loginParameter = new LoginParameter();
		
		// Each StatusCodesHelper call adds its browser's codes to the matching list that the
		// LoginParameter returns.
		StatusCodesHelper.addIEStatusCodes(loginParameter.getShowErrorOverlayStatusCodesIE());
		StatusCodesHelper.addFirefoxStatusCode(loginParameter.getShowErrorOverlayStatusCodesFirefox());
		StatusCodesHelper.addChromeStatusCode(loginParameter.getShowErrorOverlayStatusCodesChrome());
		
		EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(httpServletRequest.getSession().getServletContext());
		
		KerberosPreLoginObject kerberosPreLogin = new KerberosPreLoginObject();
		// Prefixed entry 0 goes in as the domain and entry 1 as the user name. The lookup below
		// fills in the user and password of loginParameter.
		kerberosPreLogin.setKerberosDomain(portalCredentials[0]);
		kerberosPreLogin.setKerberosUsername(portalCredentials[1]);

		try {
			// An EvitaWebException is handed to ExceptionHandler.throwRPCException together with
			// the sub-session.
			LoginServiceImpl.fillLoginParameterWithKerberosDatabaseValues(loginParameter, evitaWebSession,
					kerberosPreLogin, pip.getPortletSubSession(), httpServletRequest);
		} catch (EvitaWebException e1) {
			ExceptionHandler.throwRPCException(webSession, e1);
		}
		log.debug("Autologin as: " + loginParameter.getUser() + " " + loginParameter.getServerName() + " " + loginParameter.getSystem());
		
			// Login pass: submitted form credentials win. With no submitted login name, the
			// looked-up user and password are used, and writeCredentialsToCookie is forced to
			// true. The prefixed portalCredentials are passed to subSessionLogin as well.
			if (doLogin) {
				
				String user = portletLoginInput.getLogin();
				String password = portletLoginInput.getPassword();
				boolean writeCredentialsToCookie = portletLoginInput.isSavePassword();
				
				if (user == null) {
					user = loginParameter.getUser();
					password = loginParameter.getPassword();
					writeCredentialsToCookie = true;
				}
				
				InitializationResults initializationResults = subSessionLogin(pip.getPortletSubSession(), user, password,
						portletDefinition.getServer(), portletDefinition.getSystem(), language, writeCredentialsToCookie, portalCredentials, contextPath, null);
				pip.setInitializationResults(initializationResults);
			} else {
				// Preparation pass: DO_LOGIN only when isPasswordFromNTLM reports the looked-up
				// password came from NTLM; otherwise NOT_LOGGED_IN.
				if (loginParameter.isPasswordFromNTLM()) {
					pip.setInitializationResults(InitializationResults.DO_LOGIN);
				} else {
					pip.setInitializationResults(InitializationResults.NOT_LOGGED_IN);
				}
			}
			return;
		}
	
}

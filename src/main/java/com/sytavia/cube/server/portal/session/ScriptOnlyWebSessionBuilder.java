/*
 * Initializes a portlet sub-session entirely through a configured login script and records the
 * outcome on pip. The script is first asked for a ready session through onPreLogin, and a valid
 * one is turned into a sub-session login directly. Otherwise onInit supplies a user and password.
 * These either confirm a live sub-session for the same user or, on a doLogin call, are used to log
 * in. A doLogin false call stores the portal and doxisCredentials on the sub-session and, unless
 * an earlier step returns, ends with DO_LOGIN. Exceptions inside the try block become LOGIN_ERROR
 * with an RPCException on pip.
 */
package com.sytavia.cube.server.portal.session;

import com.sytavia.blueline.ISession;
import com.sytavia.cube.client.portal.objects.InitializationResults;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.cube.server.portal.WebSessionPortalParameters;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.login.LoginScripting;

public class ScriptOnlyWebSessionBuilder extends WebSessionBuilder {
	
	@Override
	public String getSubSessionName(String sessionUID) {
		return "p0r74l_s_" + portletDefinition.getServer() + '*' + portletDefinition.getSystem() + '*' + sessionUID;
	}
	
	@Override
	public void initializeWebSession(boolean doLogin) throws RPCException {
		
		// This sub-session supplies the portal parameters, the server object and the color schemes
		// handed to the script, and it is the one logged out on a user mismatch.
		WebSession secondSession = WebSession.getWebSession(httpServletRequest, pip.getPortletSubSession());
		WebSessionPortalParameters portalParameters = secondSession.getPortalParameters();
		ScriptingConfig config = (ScriptingConfig) servletContext.getAttribute("scripting_config");
		
		try {
			if (config==null) return;
			LoginScripting loginScripting = config.findLoginScripting();
			if (loginScripting==null) {
				log.error("No login scripting defined!");
				pip.setInitializationResults(InitializationResults.LOGIN_ERROR);
				pip.setException(new RPCException("No login scripting defined!"));
				return;
			}

			if (loginScripting!=null) {
				EvitaWebSession evitaWebSession 
						= EvitaWebSession.getEvitaWebSession(servletContext);
				// When the framework session exists, its root path becomes the configuration
				// directory of the sub-session's server object before the script receives that
				// object.
				if (evitaWebSession!=null) {
					String rootPath = evitaWebSession.getRootPath();
					secondSession.getDoxisServer().setConfigurationDirectory(rootPath);
				}
			}

			// Only the preparation pass stores the credentials on the sub-session.
			if (!doLogin) {
				portalParameters.setPortalCredentials(portalCredentials);
				portalParameters.setDoxisCredentials(doxisCredentials);
			}
			loginScripting.setPortalCredentials(portalCredentials);
			loginScripting.setPortalDoxisCredentials(doxisCredentials);
			loginScripting.setPortal(true);
			loginScripting.setServer(portletDefinition.getServer());
			loginScripting.setSystem(portletDefinition.getSystem());
			loginScripting.setDoxisServer(secondSession.getDoxisServer());
			loginScripting.setColorSchemes(secondSession.getColorSchemesForScripting());

			loginScripting.setAvailableDoxisServers(LoginServiceImpl.getAvailableDoxisServers(servletContext));

			// onPreLogin may return a session that is already valid on the server. In that case
			// its user's login, an empty password and the session object itself go to
			// subSessionLogin, and the method ends with that result.
			ISession session = loginScripting.onPreLogin(httpServletRequest, httpServletResponse);
			if (session!=null && session.isValidOnServer()) {
				try{
				InitializationResults initializationResults = subSessionLogin(pip.getPortletSubSession(), session.getUser().getLogin(), "", portletDefinition.getServer(), portletDefinition.getSystem(), language, false, null, contextPath, session);
				pip.setInitializationResults(initializationResults);
				return;
				}catch(Exception ex){
					pip.setInitializationResults(InitializationResults.LOGIN_ERROR);
					RPCException e = new RPCException(ex.getMessage());
					ExceptionHandler.addStackTrace(secondSession.getShowStackTrace(),e,ex);
					pip.setException(e);
				}
			} else{
				// DO_LOGIN is provisional; the steps below may overwrite it.
				pip.setInitializationResults(InitializationResults.DO_LOGIN);
			}

			// For a live sub-session, onInit supplies the expected user. A missing user or
			// password logs the sub-session out with DOXIS_CREDENTIALS_EMPTY, a matching user name
			// keeps it, and a different one logs it out and falls through. On a doLogin call after
			// a mismatch, onInit runs a second time below.
			if (!WebSession.isWebSessionInValid(httpServletRequest, pip.getPortletSubSession(), false)) {
				// session not in invalid or in logging out state
				executeOnInit(loginScripting);

				String user = loginScripting.getUser();
				String password = loginScripting.getPassword();

				if (user == null || password == null) {
					pip.setInitializationResults(InitializationResults.DOXIS_CREDENTIALS_EMPTY);
					secondSession.logout(httpServletRequest);
					return;
				}

				if (secondSession.getUsername().equals(user)) {
					// session is valid and belongs to the expected user
					// => portlet session is ok
					pip.setInitializationResults(InitializationResults.LOGIN_OK);
					return;
				} else {
					// session is valid but belongs to another user than
					// expected => portlet session must logout
					secondSession.logout(httpServletRequest);
				}

			}


			// Login pass: logs in with the script's user and password, without a pre-built
			// session. A null user or password gives DOXIS_CREDENTIALS_EMPTY instead.
			if(doLogin){
				executeOnInit(loginScripting);
				String user = loginScripting.getUser();
				String password = loginScripting.getPassword();

				if (user != null && password != null) {
					try{
						InitializationResults initializationResults = subSessionLogin(pip.getPortletSubSession(), user, password, portletDefinition.getServer(),
								portletDefinition.getSystem(), language, false, null, contextPath, null);
						pip.setInitializationResults(initializationResults);
					}catch(Exception ex){
						pip.setInitializationResults(InitializationResults.LOGIN_ERROR);
						RPCException e = new RPCException(ex.getMessage());
						ExceptionHandler.addStackTrace(secondSession.getShowStackTrace(),e,ex);
						pip.setException(e);
					}
				} else {
					pip.setInitializationResults(InitializationResults.DOXIS_CREDENTIALS_EMPTY);
				}
			}else{
				pip.setInitializationResults(InitializationResults.DO_LOGIN);
			}

		} catch (Exception ex) {
			log.error("Exception while logging in", ex);
			RPCException e1 = new RPCException(ex.getMessage());
			ExceptionHandler.addStackTrace(secondSession.getShowStackTrace(), e1, ex);
			pip.setException(e1);
			pip.setInitializationResults(InitializationResults.LOGIN_ERROR);
		}
	}


	/**
	 * Shared by the live-session check and the login pass, which may both run onInit in one call.
	 */
	private void executeOnInit(LoginScripting loginScripting) throws EvitaWebException {
		loginScripting.onInit();
	}

}

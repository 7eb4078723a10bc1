/*
 * Initializes a portlet sub-session with a technical account configured per server and system,
 * recording the outcome on pip. Empty server or system names, or a missing technical session
 * configuration, give TECHNICAL_SESSION_ERROR; a live sub-session gives LOGIN_OK. Without doLogin,
 * the call only answers DO_TECHNICAL_LOGIN. With doLogin, the configured login, password, server
 * and system are used to log in.
 */
package com.sytavia.cube.server.portal.session;

import com.sytavia.cube.client.portal.objects.InitializationResults;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.techsession.TechnicalSessionInformation;
import com.sytavia.cubeHelper.client.objects.RPCException;

public class TechnicalWebSessionBuilder extends WebSessionBuilder {
	
	@Override
	public String getSubSessionName(String sessionUID) {
		return "p0r74l_t_" + portletDefinition.getServer() + '*' + portletDefinition.getSystem() + '*' + sessionUID;
	}

	@Override
	public void initializeWebSession(boolean doLogin) throws RPCException {

		if (portletDefinition.getServer().length() == 0
				|| portletDefinition.getSystem().length() == 0) {
			pip.setInitializationResults(InitializationResults.TECHNICAL_SESSION_ERROR);
			return;
		}

		if (!WebSession.isWebSessionInValid(httpServletRequest, pip
				.getPortletSubSession(), false)) {
			// search for session not in invalid or currently logging out state

			pip.setInitializationResults(InitializationResults.LOGIN_OK);
			return;

		}

		if (!doLogin) {
			pip.setInitializationResults(InitializationResults.DO_TECHNICAL_LOGIN);
			return;
		}
		// The account comes from the authenticator's technical-session configuration for this
		// portlet's server and system. The login below uses the server and system stored with that
		// account, not the portlet's own values.
		TechnicalSessionInformation techSession = webSession.getEvitaWebSession().getAuthenticator().getTechnicalSessionConfiguration()
					.getTechnicalSession(portletDefinition.getServer(), portletDefinition.getSystem());
		
		if(techSession == null){
			pip.setInitializationResults(InitializationResults.TECHNICAL_SESSION_ERROR);
			return;
		}
		
		try {
			InitializationResults initializationResults = subSessionLogin(pip.getPortletSubSession(), techSession.getLogin(),
					techSession.getPassword(), techSession.getServer(), techSession.getSystem(), language, contextPath, null);
			pip.setInitializationResults(initializationResults);
		} catch (RPCException ex) {
			log.error("Cannot log in!",ex);
			pip.setInitializationResults(InitializationResults.SESSION_ERROR);
			throw ex;
		}
		return;
	}

}

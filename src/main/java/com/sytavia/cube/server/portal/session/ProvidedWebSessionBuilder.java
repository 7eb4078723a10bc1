/*
 * Initializes a portlet sub-session from doxisCredentials provided by the portal, in two passes
 * recorded on pip. A doLogin false call requires at least two entries and keeps a live sub-session
 * only if its credentials match. Otherwise it stores the credentials on the sub-session and
 * answers DO_LOGIN. A doLogin true call replaces the field with those stored credentials and logs
 * in with them.
 */
package com.sytavia.cube.server.portal.session;

import com.sytavia.cube.client.portal.objects.InitializationResults;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.portal.WebSessionPortalParameters;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;

import java.util.Arrays;

public class ProvidedWebSessionBuilder extends WebSessionBuilder {

	@Override
	public String getSubSessionName(String sessionUID) {
		return "p0r74l_v_" + portletDefinition.getServer() + '*' + portletDefinition.getSystem() + '*' + sessionUID;
	}

	@Override
	public void initializeWebSession(boolean doLogin) {
		
		// The length check applies only to the preparation pass; the login pass uses credentials
		// stored earlier.
		if (!doLogin && (doxisCredentials == null || doxisCredentials.length < 2)) {
			log.error("DOXiS credentials error: "+(doxisCredentials==null?null:Arrays.asList(doxisCredentials)));
			pip.setInitializationResults(InitializationResults.DOXIS_CREDENTIALS_NOT_AVAILABLE);
			return;
		}
		
		WebSession session = WebSession.getWebSession(httpServletRequest, pip.getPortletSubSession());
		WebSessionPortalParameters portalParameters = session.getPortalParameters();

		// A live sub-session built for other credentials is logged out and rebuilt below.
		if (!WebSession.isWebSessionInValid(httpServletRequest, pip.getPortletSubSession(), false)) {
			//search for session not in invalid or currently logging out state
			
			//session not in invalid or in logging out state
			
			//session data correct?
			if (portalParameters.checkDoxisCredentials(doxisCredentials)) {
				//session data identical as in session
				pip.setInitializationResults(InitializationResults.LOGIN_OK);
				return;
			} else {
				//session data not identical as in session
				session.logout(httpServletRequest);
			}
			
		}
		
		// On the login pass, the credentials saved by the earlier doLogin false call replace the
		// field value. An empty first entry gives DOXIS_CREDENTIALS_EMPTY on either pass.
		if (doLogin) doxisCredentials = portalParameters.getDoxisCredentials();
		if (doxisCredentials[0].length() == 0) {
			pip.setInitializationResults(InitializationResults.DOXIS_CREDENTIALS_EMPTY);
			return;
		}
		if (doLogin) {
			String user = doxisCredentials[0];
			String password = doxisCredentials[1];
			try{
				InitializationResults initializationResults = subSessionLogin(pip.getPortletSubSession(), user, password, portletDefinition.getServer(),
						portletDefinition.getSystem(), language, false, null, contextPath, null);
				pip.setInitializationResults(initializationResults);
			} catch (Exception ex) {
				pip.setInitializationResults(InitializationResults.LOGIN_ERROR);
				RPCException e = new RPCException(ex.getMessage());
				try{
					ExceptionHandler.addStackTrace(session.getShowStackTrace(),e,ex);
				}catch(RPCException e1){
					e = e1;
				}
				pip.setException(e);
				return;
			}
			
		} else {
			portalParameters.setDoxisCredentials(doxisCredentials);
			pip.setInitializationResults(InitializationResults.DO_LOGIN);
		}
	}

}

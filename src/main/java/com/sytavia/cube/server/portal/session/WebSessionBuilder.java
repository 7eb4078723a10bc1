/*
 * Builds the WebSession sub-session that backs one portlet request. getBuilder picks a concrete
 * subclass for a SessionHandlingType. The caller injects the request, response, servlet context,
 * portal config and portlet definition through the setters, then calls buildSession. buildSession
 * fills the initialization parameters, resolves the language, obtains or recreates the session,
 * merges credentials, and then hands control to the subclass's initializeWebSession. Subclasses
 * can call subSessionLogin to log into a sub-session and turn the login outcome into an
 * InitializationResults value.
 */
package com.sytavia.cube.server.portal.session;

import com.sytavia.blueline.ISession;
import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.TicketState;
import com.sytavia.cube.client.portal.objects.InitializationResults;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletLoginInput;
import com.sytavia.cube.client.portal.objects.SessionHandlingType;
import com.sytavia.cube.portal.config.PortalConfig;
import com.sytavia.cube.server.locale.LocaleHelper;
import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.cube.server.portal.WebSessionPortalParameters;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public abstract class WebSessionBuilder
{
	/**
	 * Keyed to the runtime class, so log lines from a subclass carry the subclass's name rather
	 * than this class's.
	 */
	Logger log = Logger.getLogger(this.getClass());

	public static final String PORTAL_SUBSESSION_PREFIX = "p0r74l_";
	public static final String PORTAL_TECHNICAL_SUBSESSION_PREFIX = "t_";
	public static final String PORTAL_PROVIDED_SUBSESSION_PREFIX = "v_";
	public static final String PORTAL_LOGIN_SUBSESSION_PREFIX = "l_";
	public static final String PORTAL_SCRIPT_ONLY_SUBSESSION_PREFIX = "s_";
	public static final String PORTAL_PORTAL_SUBSESSION_PREFIX = "p_";

	/**
	 * Returns null for any type without a case here; a null type throws NullPointerException at
	 * the switch.
	 */
	public static WebSessionBuilder getBuilder(SessionHandlingType type)
	{
		switch(type)
		{
			case TECHNICAL:	return new TechnicalWebSessionBuilder();
			case PORTAL: return new PortalWebSessionBuilder();
			case PROVIDED: return new ProvidedWebSessionBuilder();
			case LOGIN: return new LoginWebSessionBuilder();
			case SCRIPT_ONLY: return new ScriptOnlyWebSessionBuilder();
			default:
		}
		return null;
	}

	/**
	 * Created anew on every buildSession call, so the getter returns null until the first build.
	 */
	protected PortletInitializationParameters pip;
	protected PortalConfig.PortletDefinition portletDefinition;
	protected PortletLoginInput portletLoginInput;
	protected PortalConfig portalConfig;
	protected HttpServletRequest httpServletRequest;
	protected HttpServletResponse httpServletResponse;
	protected ServletContext servletContext;
	protected WebSession webSession;
	protected String language;
	protected String[] doxisCredentials;
	protected String[] portalCredentials; 
	protected String contextPath; 

	/**
	 * Requires portletDefinition, portalConfig, httpServletRequest and servletContext to be set
	 * beforehand; a missing one fails with NullPointerException.
	 */
	public void buildSession(String sessionUID, boolean doLogin) throws RPCException 
	{
		pip = new PortletInitializationParameters();
		pip.setWindowId(portletDefinition.getWindowId());
		// Converts between the two enum types by constant name; valueOf throws
		// IllegalArgumentException if the definition's constant has no same-named counterpart.
		pip.setSessionHandlingType(SessionHandlingType.valueOf(portletDefinition.getSessionHandlingType().name()));
		// The parameters report SESSION_ERROR until later code records another result.
		pip.setInitializationResults(InitializationResults.SESSION_ERROR);
		pip.setPortletType(portletDefinition.getType());
		pip.setLinkToWebCube(portalConfig.getLink());

		// Only a language found among the configured language values is kept; null or any other
		// value, for example "xx_YY", falls back to en_US.
		if (language == null || !LocaleHelper.getLanguages(httpServletRequest.getSession().getServletContext()).values().contains(language))
		{
			language = "en_US";
		}

		String sessionName = getSubSessionName(sessionUID);
		pip.setPortletSubSession(sessionName);
		
		// Locking on the class makes the timestamp check, the session create-or-get and the
		// attribute update one atomic step for all builders sharing this class.
		synchronized (WebSession.class)
		{
			Long configTimestanp = (Long) servletContext.getAttribute("configTimestanp");
			// A missing stored stamp, or one differing from the loaded config's, means the config
			// is new or changed, so a fresh session is created instead of reusing the old one.
			if (configTimestanp == null || configTimestanp != portalConfig.getConfigTimestanp())
			{
				webSession = WebSession.createWebSession(httpServletRequest, sessionName);
				servletContext.setAttribute("configTimestanp", portalConfig.getConfigTimestanp());
			}
			else
			{
				webSession = WebSession.getWebSession(httpServletRequest, sessionName);
			}
			if(contextPath!= null)
			{
				webSession.setContextPath(contextPath);
			}
		}
		
		// Reads the path back so this builder holds the session's path even when the caller set
		// none.
		contextPath = webSession.getContextPath();
		WebSessionPortalParameters portalParameters = webSession.getPortalParameters();
		// Credentials injected through the setters take precedence; only null ones are filled from
		// the session's stored portal parameters.
		if(doxisCredentials == null)
		{
			doxisCredentials = portalParameters.getDoxisCredentials();
		}
		if(portalCredentials == null)
		{
			portalCredentials = portalParameters.getPortalCredentials();
		}

		// Runs last, so the subclass sees the resolved webSession, language, context path and
		// credentials.
		initializeWebSession(doLogin);
		
		// On login, the parameters read before initialization are written back, so whatever
		// initializeWebSession stored in their place is overwritten.
		if (doLogin)
		{
			webSession.setPortalParameters(portalParameters);
		}
	}

	public PortletInitializationParameters getPortletInitializationParameters() 
	{
		return pip;
	}

	public ServletContext getServletContext() 
	{
		return servletContext;
	}

	public abstract String getSubSessionName(String sessionUID);

	public WebSession getWebSession()
	{
		return webSession;
	}

	public abstract void initializeWebSession(boolean doLogin) throws RPCException;

	public void setContextPath(String contextPath)
	{
		this.contextPath = contextPath;
	}

	public void setDoxisCredentials(String[] credentials) 
	{
		this.doxisCredentials = credentials;
	}

	public void setHttpServletRequest(HttpServletRequest req) 
	{
		this.httpServletRequest = req;
	}

	public void setHttpServletResponse(HttpServletResponse resp)
	{
		this.httpServletResponse = resp;
	}

	public void setLanguage(String language) 
	{
		this.language = language;		
	}

	public void setPortalConfig(PortalConfig portalConfig) 
	{
		this.portalConfig = portalConfig;
	}

	public void setPortalCredentials(String[] credentials) 
	{
		this.portalCredentials = credentials;
	}

	public void setPortletDefinition(PortalConfig.PortletDefinition portletDefinition)
	{
		this.portletDefinition = portletDefinition;
	}

	public void setPortletLoginInput(PortletLoginInput portletLoginInput) 
	{
		this.portletLoginInput = portletLoginInput;
	}
	
	public void setServletContext(ServletContext ctx)
	{
		servletContext = ctx;
	}
	
	/**
	 * Needs webSession to be set, which buildSession does before initializeWebSession, because the
	 * final error branch reads its localization. Checks run in order: missing webCube right, then
	 * a working DMS connection, then a first-login password change, then any other failure. Only
	 * that last case also stores an exception on pip.
	 */
	protected InitializationResults subSessionLogin(String subSessionName, String user, String pass, String server, String namespace, String language, boolean savePassword, String[] portalCredentials, String portal, com.sytavia.blueline.ISession session) throws RPCException 
	{
		LoginInputObject loginInput = new LoginInputObject(null);
		loginInput.setUsername(user);
		loginInput.setPassword(pass);
		loginInput.setNewPassword(null);
		loginInput.setServername(server);
		loginInput.setSystemname(namespace);
		loginInput.setLanguage(language);
		loginInput.setContextPath(portal);
		loginInput.setSavePassword(savePassword);
		loginInput.setPortalCredentials(portalCredentials);
		// The login runs under the given sub-session name on the current request and response.
		LoginReturnObject loginReturn = LoginServiceImpl.login(loginInput, subSessionName, httpServletRequest, httpServletResponse, session);
		
		if (!loginReturn.ifUserCanUseWebcube())
		{
			log.debug("User not allowed to use webCube " + subSessionName);
			return InitializationResults.LOGIN_ERROR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE;
		} else if (loginReturn.isDmsConnectionOk()) 
		{
			log.debug("User logged in in " + subSessionName);
			return InitializationResults.LOGIN_OK;
		} 
		// the change-at-first-login ticket state requires a password change
		else if (loginReturn.getTicketState() != null && loginReturn.getTicketState().getState() == TicketState.STATE_CHANGE_AT_FIRST_LOGIN) 
		{
			log.debug("Login error " + subSessionName);
			return InitializationResults.PASS_NEEDS_TO_BE_CHANGED;
		} 
		else 
		{
			log.debug("Login error " + subSessionName);
			pip.setException(new RPCException(webSession.getLocalization().getLocaleString("TXT_PORTLET_ERR_MSG_LOGIN_ERROR")));
			return InitializationResults.LOGIN_ERROR;
		}
	}

	/**
	 * Convenience overload that does not save the password and passes no portal credentials.
	 */
	protected InitializationResults subSessionLogin(String subSessionName, String user, String pass, String server, String namespace, String language, String portal, com.sytavia.blueline.ISession session) throws RPCException 
	{
		return subSessionLogin(subSessionName, user, pass, server, namespace, language, false, null, portal, session);
	}

}

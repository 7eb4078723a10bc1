/*
 * Produces a logged-in web session or a document-server session for an incoming HTTP request.
 * getValidSession tries three routes in order and returns the first that works: auto-login from a
 * PreLoginObject kept in the HTTP session, then credentials taken from request parameters, then a
 * session borrowed from a pool of technical sessions. Technical sessions are found through a
 * lazily built TechnicalSessionConfiguration, matched first by the "techsession" parameter and
 * otherwise by server and system. Pools sit in a map keyed by technical session name, and every
 * access that goes through this class's methods synchronizes on that map.
 */
package com.sytavia.cube.server.session.techsession;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.sessionpool.IDx4SessionPool;
import com.sytavia.blueline.sessionpool.IDx4SessionPoolConfiguration;
import com.sytavia.cube.client.login.objects.EnumLoginMethod;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.login.KerberosPreLoginObject;
import com.sytavia.cube.server.ntlm.KerberosDatabase;
import com.sytavia.cube.server.ntlm.KerberosHelper;
import com.sytavia.cube.server.ntlm.KerberosUserObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.WebCubeGlobalConfiguration;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Bound to the EvitaWebSession given to the constructor, which supplies document servers,
 * profiles, global properties and the auto-login method.
 */
public class Authenticator {

	@Deprecated
	public static final String					UserTable					= "usercred";
	private static final Logger					LOG							= Logger.getLogger(Authenticator.class);


	private EvitaWebSession								parent;
	private TechnicalSessionConfiguration				technicalSessionConfig;
	
	/**
	 * One pool per technical session name, built on first demand in getValidISessionFromPool and
	 * reused after that; the map object itself is the lock.
	 */
	private Map<String, IDx4SessionPool>					technicalSessionsPool		= new HashMap<String, IDx4SessionPool>(
																							);

	public Authenticator(EvitaWebSession parent) {
		this.parent = parent;
	}


	/**
	 * Drops the user credentials table.
	 */
	@Deprecated
	public static void dropCommonSettings(PreferencesDBManager dbManager) throws SQLException {
		// try-with-resources closes the statement and then the connection even when the drop
		// fails; the SQLException still reaches the caller.
		try (Connection connection = dbManager.getConnection("Authenticator.dropCommonSettings"); 
				Statement statement = connection.createStatement();) {

			statement.execute("drop table " + UserTable);
			LOG.debug("Dropping usertable");

		}
	}


	/**
	 * @param technicalSessionName
	 */
	public IDx4SessionPool getDoxis4JavaAPISessionPool(String technicalSessionName) {
		// This is the same lock that getValidISessionFromPool holds while calling this method, and
		// Java monitors are reentrant, so that nested call does not block.
		synchronized (technicalSessionsPool) {
			return technicalSessionsPool.get(technicalSessionName);
		}
	}


	/**
	 * @return Returns the technicalSessionConfig.
	 */
	public TechnicalSessionConfiguration getTechnicalSessionConfiguration() {
		// Created on first use with the parent and cached, so later calls return the same
		// instance.
		if (technicalSessionConfig == null) {
			technicalSessionConfig = new TechnicalSessionConfiguration(parent);
		}
		return technicalSessionConfig;
	}

	public TechnicalSessionInformation getTechnicalSessionInformationObjectFromRequest(HttpServletRequest request) {
		String language = EvitaWebHelper.getValueWithoutNull(request.getParameter("locale"));

		String techinicalSessionName = EvitaWebHelper.getValueWithoutNull(request.getParameter("techsession"));

		TechnicalSessionInformation technicalSessionInformation = null;
		if (getTechnicalSessionConfiguration() == null) {
			return null;
		}

		String serverName = EvitaWebHelper.getValueWithoutNull(request.getParameter("server"));
		// "server" takes precedence, and "servername" is read only when "server" is empty.
		if ((null == serverName) || ("".equals(serverName))) serverName = EvitaWebHelper
				.getValueWithoutNull(request.getParameter("servername"));
		String systemName = EvitaWebHelper.getValueWithoutNull(request.getParameter("system"));
		LOG.debug("Retrieving technical session information with techinicalSessionName=[" + techinicalSessionName
				+ "], server=[" + serverName + "],system=[" + systemName + "], language=["
				+ language + "]");

		// A match by name is returned unchanged, and the server and system from the request are
		// ignored.
		technicalSessionInformation = getTechnicalSessionConfiguration().getTechnicalSessionByName(techinicalSessionName);

		if (technicalSessionInformation != null) {
			String doxisServerName = technicalSessionInformation.getServer();
			String doxisSystemName = technicalSessionInformation.getSystem();
		} else {
			// Fallback lookup by trimmed server and system; a blank value in either one returns
			// null. For example, server " dx1 " with system "" gives null.
			String modifiedServerName = serverName.trim();
			String modifiedSystemName = systemName.trim();

			if ("".equals(modifiedServerName) || "".equals(modifiedSystemName)) {
				return null;
			}

			technicalSessionInformation = getTechnicalSessionConfiguration().getTechnicalSessionConfiguration(modifiedServerName,
					modifiedSystemName);

			if (technicalSessionInformation != null) {
				techinicalSessionName = technicalSessionInformation.getName();
			}

		}

		// Also logged when no configuration matched and the result is null.
		LOG.debug("Found technical session information. Details=[" + technicalSessionInformation
				+ "]");
		return technicalSessionInformation;
	}

	/**
	 * @return Returns the technicalSessionsPool.
	 */
	public Map<String, IDx4SessionPool> getTechnicalSessionsPool() {
		return technicalSessionsPool;
	}

	public ISession getValidISessionFromPool(HttpServletRequest request) throws EvitaWebException {
		if (getTechnicalSessionConfiguration() == null) {
			return null;
		}
		// Resolves the request to configuration via the name or server/system lookup, then
		// delegates; a null lookup result becomes a null return in the overload below.
		return getValidISessionFromPool(getTechnicalSessionInformationObjectFromRequest(request));
	}

	public ISession getValidISessionFromPool(TechnicalSessionInformation sessionInfo) throws EvitaWebException {
		if (sessionInfo == null) {
			return null;
		}

		String techinicalSessionName = sessionInfo.getName();

		// An unknown server or a missing profile returns null before any pool is created.
		DoxisServer doxisServer = this.parent.getDocumentServer(sessionInfo.getServer());
		if (doxisServer == null) {
			return null;
		}

		if (parent.getProfile(sessionInfo.getServer()) == null) {
			return null;
		}

		IDx4SessionPool pool;
		synchronized (technicalSessionsPool) {
			// Check-then-create happens under one lock, so concurrent requests for the same name
			// build only one pool. The pool holds one credential set for the configured system,
			// capped at the configured max size.
			pool = getDoxis4JavaAPISessionPool(techinicalSessionName);
			if (pool == null) {

				// create connection pool
				IDx4SessionPoolConfiguration poolConfig = IDx4SessionPoolConfiguration.builder()
						.setMaxPoolSize(sessionInfo.getMaxPoolSize())
						.setDocumentServer(doxisServer.getDocumentServer())
						.addSessionCredentials(sessionInfo.getSystem(), sessionInfo.getLogin(), sessionInfo.getPassword(), sessionInfo.getRole())
						.build();
				pool = IDx4SessionPool.create(poolConfig);
				technicalSessionsPool.put(techinicalSessionName, pool);
			}
		}

		try {

			// Get a session from the pool
			if (pool != null) {
				ISession session = null;

				LOG.debug("Fetching technical session from pool......");
				// The wait limit is read from the global property on every call; getSession may
				// block for up to that many milliseconds while the pool is exhausted.
				long maxWaitMillis = WebCubeGlobalConfiguration.getGlobalLongProperty(parent, "optPoolWaitTimeOut");
				LOG.debug("Fetching technical session from pool......with time out" + maxWaitMillis);
				LOG.debug("BEFORE getting -> Session pool [" + techinicalSessionName + "] =[" + pool + "]");
				session = pool.getSession(sessionInfo.getSystem(), maxWaitMillis);
				LOG.debug("AFTER getting -> Session pool [" + techinicalSessionName + "] =[" + pool + "]");
				return session;

			}
		} catch (Exception e) {
			
			// Any failure while borrowing is logged and rethrown wrapped in EvitaWebException, so
			// callers never receive a partial session.
			LOG.error("", e);
			throw new EvitaWebException("", e);			
		}
		// Reached only when the pool reference is null.
		return null;
	}

	/**
	 * Returns a logged-in web session for the request, or null if none could be created
	 * 
	 * @param request
	 * @param sessionType
	 * @return the web session, or null
	 * @throws SQLException
	 * @throws EvitaWebException 
	 */
	public WebSession getValidSession(HttpServletRequest request, String sessionType) throws SQLException, EvitaWebException {
		WebSession session = null;
		UserCredentials doxisLoginInfo = null;

		LOG.debug("Feeds-- Technical session requested.....\nRequest toString=[" + WebSession.requestToString(request));

		// A null request yields null and skips every login route.
		if (request == null) {
			return session;
		}
		String guiLanguage = EvitaWebHelper.getValueWithoutNull(request.getParameter("locale"));

		// The servlet API creates an HTTP session here if the request has none.
		HttpSession httpSession = request.getSession();
		// check auto login
		if ((parent != null) && (parent.getAutoLoginMethod() != 0)
				&& (parent.getAutoLoginMethod() != 1)
				&& (httpSession.getAttribute("PreLoginObject") != null)) {
			// Entered only when the auto-login method is neither 0 nor 1 and a PreLoginObject is
			// stored. Only methods 3 and 4 return from this block; any other method falls through
			// to parameter login.
			LOG.debug("Feeds-- Logging in using Kerberos...");
			KerberosPreLoginObject obj = (KerberosPreLoginObject) httpSession.getAttribute("PreLoginObject");
			if (obj != null) {
				// Method 3 maps the Kerberos user and domain to a stored user object and requires
				// exactly one match. Zero or several matches fall through to parameter login.
				if (parent.getAutoLoginMethod() == 3) {
					String userName = obj.getKerberosUsername();
					String domain = obj.getKerberosDomain();

					KerberosDatabase db = new KerberosDatabase();
					db.setPrefDBManager(parent.getPreferencesDBManager());
					List<KerberosUserObject> objList = db.getKerberosUserObjects(userName, domain);

					if (objList.size() == 1) {
						KerberosUserObject userObject = objList.get(0);

						if (userObject.isKerberos()) {
							DoxisServer dxServer = this.parent.getDocumentServer(userObject.getDoxisServer());
							if (dxServer != null) {
								byte[] kerberosTicket = KerberosHelper.generateTicket(obj, dxServer);

								if ((kerberosTicket != null) && (kerberosTicket.length > 0)) {
									// the generated ticket is currently not used
								}
							}
						}

						// The session is cleared so that no state from an earlier login carries
						// over. It is then initialised with empty credentials and the server and
						// system from the stored user object. A failure logs out and returns null
						// instead of trying the other routes.
						WebSession onetimesession = WebSession.getWebSession(request, sessionType);
						onetimesession.clear();
						try {
							onetimesession.setServerNameOrInstallationId(userObject.getDoxisServer());
							onetimesession.setUsername(userName);
							onetimesession.setSystemNameOrId(userObject.getDoxisSystem());
							onetimesession.initWebSession(request, "", "", true, false, null, null);
						} catch (EvitaWebException e) {
							LOG.error("", e);
							onetimesession.logout(request);
							return null;
						}

						return onetimesession;
					}
				} else if (parent.getAutoLoginMethod() == 4) {
					// Method 4 takes server and system from the request, with the same
					// "server"/"servername" fallback, and returns null if initialisation fails.
					WebSession onetimesession = WebSession.getWebSession(request, sessionType);
					onetimesession.clear();

					String serverName = EvitaWebHelper.getValueWithoutNull(request.getParameter("server"));

					if ((null == serverName) || ("".equals(serverName)))
						serverName = EvitaWebHelper.getValueWithoutNull(request.getParameter("servername"));
					String systemName = EvitaWebHelper.getValueWithoutNull(request.getParameter("system"));

					onetimesession.setGuiLanguage(guiLanguage);

					onetimesession.setServerNameOrInstallationId(serverName);
					onetimesession.setSystemNameOrId(systemName);

					try {
						onetimesession.initWebSession(request, "", "", true, false, null, null);
					} catch (Exception e) {
						LOG.error("", e);
						onetimesession.logout(request);
						return null;
					}

					return onetimesession;
				}
			}
			// Also reached when the method is 3 but there was not exactly one user match, or when
			// the method is neither 3 nor 4.
			LOG.debug("Feeds-- Kerberos login.. No PreLoginObject info found");
		}

		// Second route: an explicit login from request parameters.
		String serverName = EvitaWebHelper.getValueWithoutNull(request.getParameter("server"));
		if ((serverName == null) || ("".equals(serverName))) {
			serverName = EvitaWebHelper.getValueWithoutNull(request.getParameter("servername"));
		}

		String systemName = EvitaWebHelper.getValueWithoutNull(request.getParameter("system"));

		String userName = EvitaWebHelper.getValueWithoutNull(request.getParameter("username"));

		// "user" is read only when "username" is empty.
		if ("".equals(userName)) {
			userName = EvitaWebHelper.getValueWithoutNull(request.getParameter("user"));
		}

		String key = EvitaWebHelper.getValueWithoutNull(request.getParameter("password"));

		// An empty server or system leaves doxisLoginInfo null, so the code goes straight to the
		// technical-session route.
		if (("".equals(serverName)) || ("".equals(systemName))) {
			;
		} else {
			doxisLoginInfo = new UserCredentials();
			doxisLoginInfo.doxisServer = serverName;
			doxisLoginInfo.doxisSystem = systemName;
			doxisLoginInfo.doxisUserName = userName;
			doxisLoginInfo.doxisKey = key;

			// use the configured credentials if username or password is empty on the default server and system
			if (((userName == null) || (key == null) || ("".equals(userName)) || ("".equals(key)))
					&& (serverName.equalsIgnoreCase(EvitaWebObjects.getDefaultServerProfileName(parent)))
					&& (systemName.equalsIgnoreCase(EvitaWebObjects.getDefaultSystemName(parent)))) {
				// The names are compared ignoring case. For example, server "DX1" against default
				// "dx1", with the right system and an empty password, replaces both user and
				// password with the configured values.
				LOG.debug("Feeds-- Technical session. Using username and password defined in webCube.conf");

				// user name cacheUser is cache username set in the config file
				doxisLoginInfo.doxisUserName = parent.getGlobalProperties().getGlobalProperty("cacheUser");

				// password cachePassword is cache password set in the config file
				doxisLoginInfo.doxisKey = parent.getGlobalProperties().getGlobalProperty("cachePassword");
			}

			LOG.debug("Feeds-- Logging in using URL params. Technical user credentials [" + doxisLoginInfo +"]");

		}

		if (doxisLoginInfo != null) {

			LOG.debug("Feeds-- Looking for any technical session");

			LOG.debug("Feeds-- Technical session not found in cache.. creating technical session");
			// Initialisation errors are only logged at debug level. The validity check below then
			// decides whether this route succeeded.
			session = WebSession.getWebSession(request, sessionType);

			session.setUsername(doxisLoginInfo.doxisUserName);
			session.setPassword(doxisLoginInfo.doxisKey);
			session.setServerNameOrInstallationId(doxisLoginInfo.doxisServer);
			session.setSystemNameOrId(doxisLoginInfo.doxisSystem);
			session.setGuiLanguage(guiLanguage);

			try {
				session.initWebSession(request, "", "", false, false, null, null);
			} catch (Exception e) {
				LOG.debug("login", e);
			}

			// An invalid session falls through to the technical-session route rather than
			// returning.
			if (WebSession.isWebSessionInValid(session, true)) {
				session = null;
			}
			if (session != null) {
				return session;
			}
		}

		TechnicalSessionInformation info = getTechnicalSessionInformationObjectFromRequest(request);

		if (info != null) {
			// This route uses a pool only if one already exists for the name. No pool is created
			// here, because getValidISessionFromPool is called only when the lookup finds one.
			IDx4SessionPool pool = getDoxis4JavaAPISessionPool(info.getName());

			if (pool != null) {
				ISession isession = getValidISessionFromPool(info);
				if (isession != null) {

					session = WebSession.getWebSession(request, sessionType);
					try {
						// Initialised from the borrowed ISession and its configuration rather than
						// from credentials, and marked as a technical-session login. A failure
						// logs out and returns null.
						session.initWebSession(request, null, null, false, false, isession, info);
						session.getLoginReturnObject().setLoginMethod(EnumLoginMethod.TECHNICAL_SESSION);
					} catch (Exception e) {
						LOG.error("login", e);
						session.logout(request);
						return null;
					}
					return session;
				}
			}
		}

		// None of the three routes produced a session.
		return null;
	}
}

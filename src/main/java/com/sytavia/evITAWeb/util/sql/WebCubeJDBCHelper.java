/*
 * Resolves the DataSource for a database control. The static entry point reads two global
 * properties: an implementation class name and a JNDI resource name. If a class is configured and
 * its instance implements IDoxisJDBC, that instance does the lookup. Otherwise a helper bound to
 * the session does a JNDI lookup, preferring a non-jdbc control URL over the configured name.
 */
package com.sytavia.evITAWeb.util.sql;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IDBControl;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Encapsulates various techniques to obtain a DataSource in the context of a WebCube form / webcube.conf
 */
public class WebCubeJDBCHelper implements IDoxisJDBC { 
	
	private static final Logger LOG = Logger.getLogger(WebCubeJDBCHelper.class);
	
	/**
	 * Only checked against null: with a null session the instance lookup returns null.
	 */
	private WebSession webSession;
	
	public WebCubeJDBCHelper(final WebSession webSession) {
		this.webSession = webSession;
	}

	public static DataSource getDataSource(final WebSession ws, final IDBControl dbCTL) throws EvitaWebException {
		//find out which would be the "main" implementation
		String implClazz = ws.getEvitaWebSession().getGlobalProperties().getGlobalProperty("globalDBResourceClassImpl");
		//get our JNDI name
		String resName = ws.getEvitaWebSession().getGlobalProperties().getGlobalProperty("globalDBResourceName");
		
		if(LOG.isDebugEnabled()) {
			StringBuffer sb = new StringBuffer();
			sb.append("webcube.conf param globalDBResourceClassImpl= [").append(implClazz).append("]");
			sb.append("\nwebcube.conf param globalDBResourceName= [").append(resName).append("]");
			LOG.debug(sb.toString());
		}
		// A missing or empty class name goes straight to the default JNDI lookup, as does a class
		// whose instance is not an IDoxisJDBC. Load or instantiation failures are wrapped in
		// EvitaWebException.
		if (null != implClazz && ! "".equals(implClazz)){
			try {
				Class<?> c = Class.forName(implClazz);
				if (null != c){
					Object instance = c.newInstance();
					if (instance instanceof IDoxisJDBC) {
						return ((IDoxisJDBC) instance).getDataSource(dbCTL, resName);
					}
				} 
				
			} catch (InstantiationException | ClassNotFoundException | IllegalAccessException e1) {
				LOG.error("JDBC error", e1);
				throw new EvitaWebException(e1);
			}
		}
		
		return new WebCubeJDBCHelper(ws).getDataSource(dbCTL, resName);

	}
	
	@Override
	public DataSource getDataSource(final IDBControl dbCTL, final String jndiResourceName ) throws EvitaWebException {
		//prefer the control's URL over the configured resource name
		String resName = jndiResourceName;
		if (null != dbCTL && LOG.isDebugEnabled()) {
			LOG.debug("Using JNDI resource for control:\n" + dbCTL + "\nJDBC URL=[" + dbCTL.getUrl() 
					+ "],\n Global resource name=[" + resName + "]");
		}
		try {
			// A URL starting with "jdbc:" in any letter case keeps the configured name; any other
			// non-null URL is used as the JNDI name itself.
			if (null != dbCTL && null != dbCTL.getUrl() && !dbCTL.getUrl().toLowerCase().startsWith("jdbc:")) {
				resName = dbCTL.getUrl(); // true "JNDI" url is mandatory in this case
				if (LOG.isDebugEnabled()) {
					LOG.debug("Using JNDI resource for control:\n" + dbCTL + "\nJDBC URL=[" + dbCTL.getUrl()
							+ "],\nResource name=[" + resName + "]");
				}
			}

			// Returns null rather than throwing when no name is left or there is no session, so
			// callers must handle a null DataSource.
			if (resName == null || "".equals(resName) || this.webSession == null) {
				return null;
			}

			// Gets the instance of the JNDI name service
			final Context ctx = new InitialContext();
			String rootContext = "java:/";
			// Picks the JNDI root from the server info string. Tomcat, Jetty and JBoss with a
			// major version below 7 use java:/comp/env; all other servers use java:/. Only the
			// first character after the last slash is parsed, so "JBoss/6.1" gives 6 and
			// java:/comp/env.
			if (StringUtils.containsIgnoreCase(EvitaWebSession.WEBSERVER_INFO, "jboss")) {
				// check the version to decide on JNDI lookup approach
				String version = StringUtils.substringAfterLast(EvitaWebSession.WEBSERVER_INFO, "/");
				if (StringUtils.isNotEmpty(version) && 7 > Integer.parseInt(StringUtils.left(version, 1))) {
					rootContext = "java:/comp/env";
				}
			} else if (StringUtils.containsIgnoreCase(EvitaWebSession.WEBSERVER_INFO, "tomcat")
					|| StringUtils.containsIgnoreCase(EvitaWebSession.WEBSERVER_INFO, "jetty")) {
				rootContext = "java:/comp/env";
			}
			// Gets the datasource for the given JNDI name
			return (DataSource) ((Context) ctx.lookup(rootContext)).lookup(resName);

		} catch (NamingException | NumberFormatException e) {
			// Naming failures and an unparseable server version both reach callers as
			// EvitaWebException.
			LOG.error("JDBC error", e);
			throw new EvitaWebException(e);
		}
	}
}

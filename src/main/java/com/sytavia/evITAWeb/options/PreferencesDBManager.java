/*
 * Supplies JDBC connections for the preferences database, either from an embedded Derby database
 * kept in a directory under the session root path, or from a data source the application server
 * publishes through JNDI. The constructors only set the path and, if it is still unset,
 * derby.system.home. setUpDB must run before getConnection can return anything other than null. On
 * first use, setUpDB creates the Derby directories and binds a Derby data source into a
 * file-system JNDI context. It then builds an SQLHelper and hands this manager to DatabaseSetup.
 * close later looks that binding up again to shut Derby down.
 */
package com.sytavia.evITAWeb.options;

import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.database.DatabaseSetup;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletContext;
import javax.servlet.UnavailableException;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.derby.jdbc.EmbeddedConnectionPoolDataSource;
import org.apache.log4j.Logger;

public class PreferencesDBManager 
{
	private static final String DB_DIR = "prefdbderby";
	private static final String DB_NAME = "prefdb";
	private static final String DB_PARENT_DIR = "conf";
	private static final String DB_PATH = DB_PARENT_DIR + File.separator + DB_DIR;
	private static final String DERBY = "derby";
	private static final String DERBY_SYSTEM_HOME = "derby.system.home";
	protected static final String DB_CONTEXT = "jdbc/" + DB_NAME;

	private DataSource dataSource;
	private EvitaWebSession ewSession;
	private String jndiNamePrefix = "java:/";
	private final Logger log;
	private String pathToPrefDB;
	private String resourceName = DERBY;
	/**
	 * When both sources are set, getConnection uses this one first; only setUpDB assigns either
	 * field.
	 */
	protected DataSource derbySource;
	protected SQLHelper sqlHelper;

	public PreferencesDBManager(EvitaWebSession ewSession)
	{
		this.log = Logger.getLogger(getClass());
		setPath(ewSession);
	}

	public PreferencesDBManager(ServletContext sctx)
	{
		this.log = Logger.getLogger(getClass());
		if (sctx != null)
		{
			setPath(EvitaWebObjects.getEvitaWebSession(sctx));
		}
	}

	public void close()
	{
		try
		{
			if (derbySource != null)
			{
				// derby.system.home is written again here, even if setPath left an earlier value
				// in place.
				String derbyPath = getPathToDerbyDB();
				System.getProperties().put(DERBY_SYSTEM_HOME, derbyPath);

				Hashtable<String, String> env = new Hashtable<String, String>();
				env.put(InitialContext.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.fscontext.RefFSContextFactory");
				env.put(InitialContext.PROVIDER_URL, getProviderUrl(derbyPath));

				final Context ictx = new InitialContext(env);
				// The same file-system context that createDerbyDBandContext bound to is rebuilt so
				// the stored data source can be fetched and reconfigured for shutdown.
				final EmbeddedConnectionPoolDataSource derbydb = (EmbeddedConnectionPoolDataSource) ictx.lookup(DB_CONTEXT);
				if (derbydb!=null)
				{ 
					derbydb.setShutdownDatabase("shutdown");
					derbydb.setDatabaseName(null);
					// Derby reports a completed shutdown by throwing an SQLException, so the catch
					// below also receives the normal outcome.
					derbydb.getConnection(); // we have to call getConnection so that Derby gets actually shutdown !
				}
			}
		}
		catch (RuntimeException | SQLException | EvitaWebException | NamingException neverMind)
		{	
			log.error("Error closing PreferencesDBManager (shutdown of derby alyways )",neverMind);
		}
	}

	public void closeConnection(Connection connection, String header) throws SQLException
	{
		if (connection != null)
		{ 
			log.debug("Closing Connection [" + header + "]");
			connection.close();
		}
	}

	/**
	 * Returns null when setUpDB has not set either data source; callers must check for that.
	 */
	public Connection getConnection(String header) throws SQLException
	{
		Connection con = null;

		if (derbySource != null) 
		{	
			log.debug("Creating derby connection["+header+"]. Calling method=[" + EvitaWebHelper.getCallingMethod() + "]");
			con = derbySource.getConnection(); 
		}
		else if (dataSource != null)
		{ 
			log.debug("Creating Connection from data source["+header+"]");
			con = dataSource.getConnection();
		}
		return con;
	}

	public EvitaWebSession getEwSession() { return ewSession; }
	public String getPathToPrefDB() { return pathToPrefDB; }
	public String getResourceName() { return resourceName; }
	public SQLHelper getSqlHelper() { return sqlHelper; }

	public void setPathToPrefDB(String pathToPrefDB) { this.pathToPrefDB = pathToPrefDB; }
	public void setResourceName(String resourceName) { this.resourceName = resourceName; }

	/**
	 * A resource name of exactly "derby" (case-sensitive) selects the embedded database; any other
	 * value is treated as a JNDI name below the server's prefix. An existing Derby directory is
	 * reopened directly without the create attribute and without JNDI; a missing one is built by
	 * setupDerbyDB.
	 */
	public synchronized void setUpDB() throws EvitaWebException
	{
		// Get datasource
		log.debug("webCube Admin tool Derby Resource property[" + getResourceName() + "]");
		if (getResourceName().equals(DERBY))
		{
			if (isDerbyDBinstallDirMissing())
			{
				setupDerbyDB();
			}
			else
			{
				derbySource = makeDerbyDataSource(DB_NAME, false);
			}
		}
		else // data source provided by the application server
		{
			makeCommonDataSource();
		}
		// Assigned before DatabaseSetup runs, since DatabaseSetup receives this manager and can
		// reach the helper through getSqlHelper.
		sqlHelper = new SQLHelper(this);

		try
		{
			DatabaseSetup.setUpWebCubeDatabase(this);
		}
		catch (SQLException e)
		{
			throw new EvitaWebException(e);
		}
	}

	/**
	 * Lets callers close in a finally block without handling SQLException; a failure is only
	 * logged.
	 */
	public void silentCloseConnection(Connection connection, String header)
	{
		if (connection != null)
		{
			try
			{
				closeConnection(connection,header);
			}
			catch (SQLException e)
			{
				log.error("Could not close connection", e);
			}
		}
	}

	/**
	 * RefFSContextFactory keeps JNDI bindings as files in the directory given by the provider URL,
	 * and the "jdbc/" part of the name needs the "jdbc" subdirectory that setupDerbyDB creates.
	 * The create attribute makes Derby build the database on its first connection.
	 */
	private void createDerbyDBandContext() throws EvitaWebException
	{
		try
		{
			String derbyPath = getPathToDerbyDB();
			log.debug("Creating Derby Database in path:[ " + derbyPath + "]");
			System.getProperties().put(DERBY_SYSTEM_HOME, derbyPath);
			DataSource ds = makeDerbyDataSource(DB_NAME, true);

			Hashtable<String, String> env = new Hashtable<String, String>();
			env.put(InitialContext.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.fscontext.RefFSContextFactory");
			env.put(InitialContext.PROVIDER_URL, getProviderUrl(derbyPath));
			Context context = new InitialContext(env);
			context.bind(DB_CONTEXT, ds); // bind to persistent filesystem JNDI
			// The looked-up object, not the original ds, becomes derbySource, so a failed bind or
			// lookup leaves derbySource unset.
			DataSource dataSource = (DataSource) context.lookup(DB_CONTEXT); // reacquire to prove
			context.close();
			derbySource = dataSource;
		}
		catch (NamingException e)
		{
			throw new EvitaWebException(e);
		}
	}

	/**
	 * Same check as isDerbyDBinstallDirMissing, but here a null or empty path is an error instead
	 * of a reason to create.
	 */
	private String getPathToDerbyDB() throws EvitaWebException
	{
		if (pathToPrefDB == null || pathToPrefDB.isEmpty())
		{
			throw new EvitaWebException("No Derby database found. Couldn't initialize User preferences.");
		}
		return pathToPrefDB;
	}

	private void handleFileError(String folderName, boolean result) throws UnavailableException
	{
		if (!result)
		{
			String msg = "Derby folder[" + folderName + "] could not be created.";
			log.fatal( msg );
			throw new UnavailableException(msg);
		}
	}

	/**
	 * A null or empty path also counts as missing, which sends setUpDB into setupDerbyDB, where
	 * getPathToDerbyDB then throws.
	 */
	private boolean isDerbyDBinstallDirMissing()
	{
		if (pathToPrefDB == null || pathToPrefDB.equals(""))
		{
			return true;
		}
		else
		{
			return !(new File(pathToPrefDB)).exists();
		}
	}

	/**
	 * setup JBoss like Datasources
	 */
	private void makeCommonDataSource() throws EvitaWebException 
	{
		try
		{
			Context context = new InitialContext();
			// Example: server info "JBoss Web/2.1.3" gives "2.1.3" after the last "/"; its first
			// character "2" is below 7, so the prefix becomes "java:/comp/env". "JBoss/7.1" keeps
			// "java:/". A first character that is not a digit makes parseInt throw
			// NumberFormatException, which this catch does not handle.
			if (StringUtils.containsIgnoreCase(EvitaWebSession.WEBSERVER_INFO, "jboss"))
			{ 
				// the first digit after the last "/" is taken as major version; below 7 uses java:/comp/env
			    final String webserverMajorVersion = StringUtils.substringAfterLast(EvitaWebSession.WEBSERVER_INFO, "/");
				if (StringUtils.isNotEmpty(webserverMajorVersion))
				{
					if (7>Integer.parseInt(StringUtils.left(webserverMajorVersion, 1)))
					{
						jndiNamePrefix = "java:/comp/env";
					}
				}
			}
			else if ( StringUtils.containsIgnoreCase(EvitaWebSession.WEBSERVER_INFO, "tomcat" ) 
			        || StringUtils.containsIgnoreCase(EvitaWebSession.WEBSERVER_INFO, "jetty"))
			{
				jndiNamePrefix = "java:/comp/env";
			}
			// Two-step lookup: first the prefix context, then resourceName relative to it; other
			// servers keep the default "java:/".
			dataSource = (DataSource) ((Context) context.lookup(jndiNamePrefix)).lookup(resourceName);
		}
		catch (NamingException e1)
		{
			throw new EvitaWebException(e1);
		}
	}

	/**
	 * Outside JBoss and WildFly, Derby resolves the bare name against derby.system.home. On those
	 * servers the home is prepended, e.g. home "/srv/app/prefdbderby" gives
	 * "/srv/app/prefdbderby/prefdb".
	 */
	private DataSource makeDerbyDataSource(String databaseName, boolean create)
	{
		EmbeddedConnectionPoolDataSource ds = new EmbeddedConnectionPoolDataSource();
		// JBoss and WildFly appear to use another derby.system.home

		if (StringUtils.containsIgnoreCase(EvitaWebSession.WEBSERVER_INFO, "jboss") || StringUtils.containsIgnoreCase(EvitaWebSession.WEBSERVER_INFO, "WildFly"))
		{ 
			String userDBname = databaseName;
			if (System.getProperty(DERBY_SYSTEM_HOME)!=null && !"".equals(System.getProperty(DERBY_SYSTEM_HOME)))
			{
				userDBname = System.getProperty(DERBY_SYSTEM_HOME) + "/" + databaseName;
			}
			log.debug("Derby databaseName for JBoss: [" + userDBname + "]");
			ds.setDatabaseName(userDBname);
		}
		else
		{
			log.debug("Derby databaseName: [" + databaseName + "]");
			ds.setDatabaseName(databaseName);
		}
		if (create)
		{
			ds.setCreateDatabase("create");
		}
		return ds;
	}

	/**
	 * We are setting up a "clean" persistent derby database. Tables are created in the DatabaseSetup
	 * class via call to DatabaseSetup.setUpWebCubeDatabase() in setUpDB().
	 * 
	 * @throws EvitaWebException
	 */
	private void setupDerbyDB() throws EvitaWebException
	{
		String derbyPath = getPathToDerbyDB();
		log.debug("Creating New Derby DB in:[" + derbyPath + "]");

		try
		{
			File derbyDir = new File(derbyPath);
			// mkdir creates one level only, so the parent of derbyPath must already exist. An
			// existing directory skips both mkdir calls.
			if (!derbyDir.exists())
			{
				boolean result = derbyDir.mkdir(); // returns true if successful
				handleFileError(derbyPath, result);

				String tempPath = derbyPath + File.separator + "jdbc";
				File tempDir = new File(tempPath);
				result = tempDir.mkdir();
				handleFileError(tempPath, result);
			}
		}
		catch (UnavailableException e)
		{
			throw new EvitaWebException(e);
		}
		createDerbyDBandContext();
	}

	protected String getProviderUrl(String derbyPath)
	{
		String retval;
		if (File.separator.equals("\\")) {
			// windows
			if (derbyPath != null && derbyPath.length() > 2 && derbyPath.charAt(1) == ':') {
				retval = "file:///" + derbyPath;	
			} else {
				retval = "file://" + derbyPath;
			}
		} else {
			retval = "file://" + derbyPath;
		}

		return retval;
	}

	protected void setPath(EvitaWebSession ewSession)
	{
		this.ewSession = ewSession;
		// Without a session the path stays relative, "conf" + separator + "prefdbderby". With a
		// session the root path is joined to "prefdbderby" with no separator, so it must end with
		// one.
		pathToPrefDB = DB_PATH;
		if (ewSession != null)
		{
			pathToPrefDB = ewSession.getRootPath() + DB_DIR;
		}
		log.debug("Setting prefdb path to [" + pathToPrefDB + "]");
		// do not change at runtime, when derby is already used
		String currentDerbySystemHome = System.getProperty(DERBY_SYSTEM_HOME);
		// Only the first manager to reach this point in the JVM sets the property; later ones keep
		// that value even if their path differs.
		if (currentDerbySystemHome == null || currentDerbySystemHome.isEmpty())
		{
			System.setProperty(DERBY_SYSTEM_HOME, pathToPrefDB);
			log.debug("Setting derby.system.home to [" + System.getProperty(DERBY_SYSTEM_HOME) + "]");
		}
	}

}

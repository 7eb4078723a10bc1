package com.sytavia.evITAWeb.framework;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.blueline.ISession;
import com.sytavia.cube.client.ui.guiObjects.CustomImagesMap;
import com.sytavia.cube.portal.config.PortalConfig;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.locale.LocalisationCache;
import com.sytavia.cube.server.locale.PropertyToGWTDictonaryConverter;
import com.sytavia.cube.server.locale.WhiteLabellingConfigurator;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.techsession.Authenticator;
import com.sytavia.cubeHelper.client.CubeMimeType;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.cubeadmin.server.profiles.SERSystem;
import com.sytavia.cubewiki.wiki.Environment;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.admin.CaptchaConfigurations;
import com.sytavia.evITAWeb.admin.SystemConf;
import com.sytavia.evITAWeb.admin.ThemeDefinitionConf;
import com.sytavia.evITAWeb.admin.UrlManagement;
import com.sytavia.evITAWeb.framework.floatingaccess.FloatingAccessConfiguration;
import com.sytavia.evITAWeb.framework.quickaccesstoolbar.QuickAccessToolbarConfiguration;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.toolkit.config.properties.XML2PropertyMaper;
import com.sytavia.toolkit.util.ResourceLocator;
import com.sytavia.toolkit.xml.XMLReader;

import de.ser.doxis4.crypto.CryptoExtensionNotAvailableException;
import de.ser.doxis4.crypto.api.IDoxis4CryptoFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.w3c.dom.Document;

/**
 * Holds the web application's configuration, resolved once per servlet context: config paths,
 * values read from systemconf.xml and webcube.conf, the server list and the icon maps. One
 * instance is stored in the servlet context under EVITA_WEB_SESSION_NAME and shared by all
 * requests.
 */
public class EvitaWebSession
{
  /** Directory of the dashboards, relative to the web context root. */
  private static final String DASHBOARD_PATH = "dashboards/";

  private static final Logger log = Logger.getLogger(EvitaWebSession.class);

  /**
   * Static, so one value is shared by every user and every instance of this class in the class
   * loader, not kept per HTTP session.
   */
  private static Object userObject = null;

  public static final String ARCHIVECOMPONENT = "archivecomponent";
  public static final String ARCHIVECOMPONENT_ERROR = "archivecomponenterror";
  public static final String ARCHIVECOMPONENT_MASKS = "archivecomponentmasks";
  public static final String ARCHIVEVALIDATION_EXCEPTION = "archivevalidationexception";
  public static final String BLUELINE_INI = "Blueline.ini";
  public static final String CHECKEDOUTVIEW_ERROR = "checkedoutviewerror";
  public static final String CHECKINOUTCOMPONENT = "checkinoutcomponent";
  public static final String CHECKINOUTCOMPONENT_ERROR = "checkinoutcomponenterror";
  public static final String CURRENT_FOLDER = "current_folder";
  public static final String CURRENTUSER = "currentmask";
  public static final String DEFAULT_SYSTEMDBNAME = "SYSTEM";
  public static final String DOC_CLIPBOARDCOMPONENT = "ewclipboard";
  public static final String DOT = ".";
  public static final String EVITA_WEB_SESSION_NAME = "ewSession";
  public static final String EXPORTVIEWCOMPONENT = "exportviewcomponent";
  public static final String EXPORTVIEWCOMPONENT_ERROR = "exportviewcomponenterror";
  public static final String FAVORITE = "fav";

  public static final String FMTTXT_INI = "fmttxt.ini";
  public static final String FORM_INI = "form.ini";

  /** The global configuration file path inside the webcube conf directory. */
  public static final String GLOBAL_CONF = "webcube.conf";
  public static final String GRID_WORKERS = "GridRenderingWorkers";

  public static final String HITLISTCOMPONENT = "hitlistcomponent";
  public static final String HITLISTCOMPONENT_ERROR = "hitlistcomponenterror";
  public static final String HITLISTTOOLBARCOMPONENT = "hitlisttoolbarcomponent";

  /** Directory of the custom library icons, relative to the web context root. */
  public static final String IMAGES_CUSTOM_LIBRARY_ICONS_PATH = "images/customLibraryIcons/";

  /** main EVITA WEB login page initialization parameter for asynchronous login. */
  public static final String INIT_PARALLEL = "AsyncLogin";

  /** main EVITA WEB login page url redirect when nofication about
   * unavailable doxis server is gived
   */
  public static final String INIT_PARAM_SERVER_UNAVAIBLE_URL = "ServerUnavailableUrl";

  /** main EVITA WEB login page initialization parameter <p>.
   */
  public static final String INIT_PARAM_USE_AVAIBLE_SERVERS = "UseAvailableServer";

  /** Name of Configuration file for Servers and Documents. */
  public static final String ITASERVERS_XML = "itaservers.xml";

  public static final String KEYCHANGECOMPONENT = "keychangecomponent";
  public static final String KEYCHANGECOMPONENT_ERROR = "keychangecomponenterror";
  public static final String KEYCHANGEVALIDATION_EXCEPTION = "keychangevalidationexception";

  /** The relative path to the log configuration file in conf directory. */
  public static final String LOG4J_XML = "log4j.xml";

  public static final String NAVIGTION_CHECKED_OUT = "nav_checkedout"; //$NON-NLS-1$
  public static final String NAVIGTION_FILING = "nav_filing"; //$NON-NLS-1$
  public static final String NAVIGTION_SEARCHMASKS = "nav_searchmasks"; //$NON-NLS-1$
  public static final String NAVIGTION_WORKBASKETS = "nav_workbaskets"; //$NON-NLS-1$

  /** prefix for session stored archive objects. */
  public static final String NEWARCHIVEINSTANCE = "newarchive";
  public static final String OLD_XML = "OLD(since 6.1): ";
  public static final String PORTALCONF_XML = "portalconf.xml"; //$NON-NLS-1$
  public static final String PROCESSMASK = "processmask";
  public static final String QUICKACCESS_TOOLBAR_DIRECTORY_NAME = "quickaccess";
  public static final String QUICKACCESS_TOOLBAR_FILENAME_PREFIX = "quickaccess";
  public static final String FLOATINGACCESS_DIRECTORY_NAME = "floatingaccess";
  public static final String FLOATINGACCESS_FILENAME_PREFIX = "floatingaccess";

  public static final String RECORDDIALOGVALIDATION_EXCEPTION = "recorddialogvalidationexception";
  public static final String RELEASE_RESULT = "release_error";

  /** The file for scripting functions. */
  public static final String SCRIPTING_XML = "scripting.xml";

  public static final String SEARCH_EXCEPTION = "searchexception";
  public static final String SEARCHCOMPONENT = "searchcomponent"; //$NON-NLS-1$
  public static final String SELECTED_ORGA_ITEMS_FOLDER = "selected_orga_items"; //$NON-NLS-1$

  public static final String SESSION_EXCEPTION = "sessionexception";
  public static final String SMTP_PROTOCOL_NONENCRYPTED = "AUTH";
  public static final String SMTP_PROTOCOL_SECURE_SSL = "SSL";
  public static final String SMTP_PROTOCOL_SECURE_TLS = "TLS";

  /** The relative path for global interface customizing in conf directory. */
  public static final String SYSTEMCONF_XML = "systemconf.xml";

  /** filepath to the techsession conf file.
   */
  public static final String TECH_SESSIONS_CONF = "tech.sessions.xml";

  /** The relative path for url management customizing in conf directory. */
  public static final String URL_MANAGEMENT_CONF_XML = "urlmanagement.conf.xml";

  public static final String USER_PICTURE_PATH = "images/users/";

  /** Server info of the servlet container. */
  public static String WEBSERVER_INFO;

  /** Filename for the workflow scripting functions. */
  public static final String WFSCRIPTING_XML = "wfscripting.xml";

  public static final String WHITE_LABEL_CONF = "product.naming.xml";

  public static final String WI_CLIPBOARDCOMPONENT = "wiclipboard";

  /** prefix for workitem windowname. */
  public static final String WINDOWNAME_WORKITEM = "ew_wi_";

  /** forgot password config filepath */
  public static final String FORGOT_PASS_CONF_XML = "forgot.password.conf.xml";

  private int auditTrailOperationNumberForInvite = 0;

  private int auditTrailOperationNumberForSharing = 0;

  private Authenticator authenticator = null;

  private int autoLoginMethod = 0;

  private ThemeDefinitionConf themeDefinitionConf = null;

  private ServletContext ctx;

  private String filePathBluelineIni;

  private String filePathForgotPasswordConfXML;

  private String filePathFormini;

  private String filePathFRMTXTIni;

  private String filePathGlobalProperties;

  @Deprecated
  private String filePathITAScriptingConfig;

  /** The file path to the log4j configuration file . */
  private String filePathLog4j;

  /** The file path to the portal config file . */
  private String filePathPortalConfig;

  private String filePathPropertiesFile;

  /** The file path to the itaservers.xml file. */
  @Deprecated
  private String filePathServerXML;

  private String filePathSystemConfXML;

  private String filePathUrlManagementConfXML;

  @Deprecated
  private String filePathWFScriptingConfig;

  private CaptchaConfigurations forgotPasswordConf;

  private WebCubeGlobalConfiguration globalProperties = new WebCubeGlobalConfiguration();

  /** Map for the init parameters of evita web servlet. */
  private Map<String, String> initParameters = new HashMap<String, String>();

  private Intl intl = null;

  private LocalisationCache localisationCache;

  /** The flag for the messageOfTheDay. */
  private boolean messageOfTheDay;

  private int navigationWidth;

  private PreferencesDBManager preferencesDBManager;

  private String productLabellingConfXML;

  private String quickAccessGlobalXmlFilePath;

  /**
   * Field initializers run before the constructor body, so both toolbar configurations already
   * exist when init() calls their reload methods.
   */
  private QuickAccessToolbarConfiguration quickAccessToolbarConfiguration = new QuickAccessToolbarConfiguration(this);
  private FloatingAccessConfiguration floatingAccessConfiguration = new FloatingAccessConfiguration(this);

  private IDoxis4CryptoFactory serCrypto;

  private Locale serverLocale = Locale.getDefault();

  /** Servers serverlist. */
  private Servers servers = new Servers(this);

  /**
   * Default validity of a sharing link in days; checkIRoomConfig falls back to this same value
   * when the configured one does not parse.
   */
  private int sharingLinkValidityInDays = 2;

  private boolean sharingSendIndividualEmail;

  private String smartCubePortNumber = "";

  private String smartCubeInstallationPath = "";

  private boolean smartCubeKeepLogin = false;

  /** The configuration directory. */
  private String strRoot;

  /** The properties of the systemconf.xml file (global properties). */
  private Properties systemProperties;

  private UrlManagement urlManagement;

  /** attribute to control use of applet in viewer if allowed */
  private boolean useApplet = true;

  private boolean useDoxisSmartCube = false;

  private boolean useExistingSessionAtUrlShow;

  private String webContextRoot;

  /** Locale of all webCube languages. */
  private Map<String, Locale> webCubeLanguages;

  /** Configuration for custimizing the default product names. */
  private WhiteLabellingConfigurator whiteLabellingConfigurator;

  /** The reference to the Wiki Environment (singleton). */
  private Environment wikiEnvironment;

  private boolean showCopyLink = true;

  private Map<String, CubeMimeType> mimetypesMap = new TreeMap<String, CubeMimeType>();

  /** Flag indicating if drop on file system folder is allowed. */
  private boolean fileSystemFolderDropAllowed = false;

  /** Maximal number of allowed compound entity nodes. */
  private int maxCompoundEntityNodes = 1000;

  /** Maximal number of file system folders to be created on drop. */
  private int maxFileSystemFolderCountOnDrop = 25;

  /**
   * Constructor for EvitaWebSession.
   * @param _ctx ServletContext The servlet context, from which the objects are saved in attributes form.
   */
  public EvitaWebSession(final ServletContext _ctx)
  {
    // Does all of the configuration loading; with a null context the instance keeps only its field
    // defaults.
    init(_ctx);
  }

  /**
   * Generate a unique identifier
   */
  public static String generateSubSession()
  {
    return UUID.randomUUID().toString();
  }

  /**
   * Tries to find the EvitaWebSession on the ServletContext and returns it.
   * @param _session HttpSession The session object to use for getting the ServletContext,
   * on which the objects are saved in attributes form.
   * @return EvitaWebSession The object stored in the servlet context or <code>null</code>, if none is stored.
   */
  public static EvitaWebSession getEvitaWebSession(final HttpSession _session)
  {
    // Returns null until some caller has stored an instance under EVITA_WEB_SESSION_NAME.
    return (EvitaWebSession) _session.getServletContext().getAttribute(EVITA_WEB_SESSION_NAME);
  }

  /**
   * @see EvitaWebSession#getEvitaWebSession(HttpSession)
   */
  public static EvitaWebSession getEvitaWebSession(final ServletConfig cfg)
  {
    return (EvitaWebSession) cfg.getServletContext().getAttribute(EVITA_WEB_SESSION_NAME);
  }

  /**
   * @see EvitaWebSession#getEvitaWebSession(HttpSession)
   */
  public static EvitaWebSession getEvitaWebSession(final ServletContext ctx)
  {
    return (EvitaWebSession) ctx.getAttribute(EVITA_WEB_SESSION_NAME);
  }

  /**
   * @return a list of the JVM and operating system properties, which are relevant for us.
   */
  public static List<String> getJVMProperties()
  {
    final List<String> properties = new ArrayList<String>();
    properties.add("java.vendor");
    properties.add("java.vendor.url");
    properties.add("java.version");
    properties.add("java.vm.info");
    properties.add("java.vm.name");
    properties.add("java.vm.specification.name");
    properties.add("java.vm.specification.vendor");
    properties.add("java.vm.specification.version");
    properties.add("java.vm.vendor");
    properties.add("java.vm.version");
    properties.add("os.arch");
    properties.add("os.name");
    properties.add("os.version");
    properties.add("sun.arch.data.model");
    return properties;
  }

  /**
   * Tries to find the Servers on the ServletContext and returns it.
   * @param cfg ServletConfig The config object to use for getting the ServletContext,
   * on which the objects are saved in attributes form.
   * @return Servers The object with the serverlist.
   */
  public static Servers getServers(final ServletConfig cfg)
  {
    return getEvitaWebSession(cfg).getServers();
  }

  /**
   * Returns the name for a session component.
   * This name is always of the form [component]_[name].
   * @param _component String The component to join with the name.
   * @param _name String The name to join with the component.
   * @return String The name for a session component.
   */
  public static String getSessionComponentName(final String _component, final String _name)
  {
    // Example: ("hitlistcomponent", "a") gives "hitlistcomponent_a".
    return _component + "_" + _name;
  }

  /** Gets the Object that was prepared to store user related datb
   * across webCube mask or login session as generic place to hold some data.
   * @return userObject Object that contains user related data
  */
  public static Object getUserObject()
  {
    return userObject;
  }

  /**
   * Returns <code>true</code> if the session is new.
   * @param _session HttpSession The session to check for beeing new.
   * @return boolean <code>true</code> if the session is new, <code>false</code> if not.
   */
  public static boolean isSessionInvalid(final HttpSession _session)
  {
    boolean result = false;
    if (_session.isNew())
      result = true;
    return result;
  }

  /**
   * Logs JVM details, environment variables and system properties in debug mode.
   */
  public static void logEnvironmentInfo()
  {
    // Skips all of the string building when debug output is off, because the environment dump is
    // large.
    if (log.isDebugEnabled() == false)
      return;
    final StringBuffer strBuff = new StringBuffer();

    strBuff.append("\n******************************JVM Details******************************");
    strBuff.append("\nJava version= " + System.getProperty("java.version"));
    final List<String> properties = getJVMProperties();
    for (final Iterator<String> iter = properties.iterator(); iter.hasNext();)
    {
      final String prop = iter.next();
      final String value = System.getProperty(prop);
      strBuff.append("\n" + prop + " = " + value);
    }
    strBuff.append("\n******************************Environment Details ******************************");
    final Map<String, String> env = System.getenv();
    if (env != null)
    {
      final Iterator<String> it = env.keySet().iterator();
      final TreeSet<String> sortedKeys = new TreeSet<String>();
      while (it.hasNext())
        sortedKeys.add(it.next());

      for (final Iterator<String> iter = sortedKeys.iterator(); iter.hasNext();)
      {
        final String envKey = iter.next();
        final String envValue = System.getenv(envKey);
        strBuff.append("\n" + envKey + " = " + envValue);
      }
    }
    strBuff.append("\n******************************System properties******************************");
    // Runs privileged so the property read works under a security manager that allows this code
    // but not its callers.
    final Properties pro = (Properties) AccessController.doPrivileged(new PrivilegedAction()
    {
      public Object run()
      {
        return java.lang.System.getProperties();
      }
    });
    logPropertiesInDebugMode(pro, strBuff, false);

    log.debug(strBuff);
  }

  /**
   *
   * @param _pro Properties
   * @param _msg StringBuffer containing messages to log; might be <code>null</code>
   * @param _printLog boolean print Logger directly, if <code>true</code>;
   *  if <code>false</code>, _msg Buffer must be logged later in caller.
   */
  public static void logPropertiesInDebugMode(final Properties _pro, StringBuffer _msg, final boolean _printLog)
  {
    // Does nothing when the properties are null or debug is off; the buffer is then neither filled
    // nor logged.
    if (null != _pro && log.isDebugEnabled())
    {
      if (null == _msg)
      {
        _msg = new StringBuffer();
      }
      final Iterator<Object> itSysProp = _pro.keySet().iterator();
      final List<String> sortedKeys = new ArrayList<String>();
      while (itSysProp.hasNext())
        sortedKeys.add((String) itSysProp.next());

      Collections.sort(sortedKeys); // sort entries of system properties

      for (int index = 0; index < sortedKeys.size(); index++)
      {
        final String name = sortedKeys.get(index);
        final String value = _pro.getProperty(name);
        // passwords are never written to the log
        final String loggedValue = name.toLowerCase().contains("pass") ? "****" : value;
        _msg.append("\n" + name + " = " + loggedValue);
      }
      if (_printLog)
      {
        log.debug(_msg);
      }
    }

  }

  /**
   * Sets the user object, thereby making the user and session
   * specific data available to the CUBE Classes.
   */
  public static void setUserObject(final Object userObject)
  {
    EvitaWebSession.userObject = userObject;
  }

  public void checkAutoLoginMethod() throws EvitaWebException
  {
    checkAutoLoginMethod(this.systemProperties);
  }

  public void checkDoxisSmartCubeConfiguration()
  {
    checkDoxisSmartCubeConfiguration(this.systemProperties);
  }

  public void checkUseExistSessionForUrlShow() throws EvitaWebException
  {
    checkProperties(this.systemProperties);
    // Only the exact lower-case string "true" enables reuse; "TRUE" or a missing key gives false.
    final String strUseExistingSession = this.systemProperties.getProperty("evitaweb.global.reuseExistingSession");
    final boolean tmpUseExistingSession = "true".equals(strUseExistingSession) ? true : false;
    this.setUseExistingSessionAtUrlShow(tmpUseExistingSession);
  }

  public void checkWebCubeFeatureConfiguration() throws EvitaWebException
  {
    checkWebCubeFeatureConfiguration(this.systemProperties);
  }

  /**
   * Calls {@link PreferencesDBManager#close()} on the {@link #preferencesDBManager}.
   */
  public synchronized void close()
  {
    if (preferencesDBManager != null)
    {
      preferencesDBManager.close();
    }
  }

  /**
   * Fill the map with custom icons for a library from
   * imageDirectory/customLibraryIcons/[library]
   * @param _library name of the library directory
   */
  public void fillCustomLibraryIconsMap(final String _library)
  {
    final String directory = getWebContextRoot() + IMAGES_CUSTOM_LIBRARY_ICONS_PATH + _library;

    log.debug("Initialilizing custom library icons from path=[" + directory + "]");

    final File dir = new File(directory);

    if (dir.exists())
    {
      // The shared map is created lazily and synchronized, because every library fills it through
      // this method.
      if (WebSession.getCustomLibraryIcons() == null)
      {
        WebSession.setCustomLibraryIcons(Collections.synchronizedMap(new HashMap<>()));
      }
      final Collection<File> files = FileUtils.listFiles(dir, null, false);

      if (files != null && !files.isEmpty())
      {
        final CustomImagesMap imagesMap = new CustomImagesMap();
        for (final File file : files)
        {
          // Maps the icon base name to its extension; for example "folder.png" gives "folder"
          // mapped to "png". For equal base names the file listed last wins.
          imagesMap.put(FilenameUtils.getBaseName(file.getName()), FilenameUtils.getExtension(file.getName()));
        }
        WebSession.getCustomLibraryIcons().put(_library, imagesMap);
        // Clears only the local listing; the icon map has already been stored.
        files.clear();
      }
    }
  }

  /**
   * Fill the Map of user pictures for a selected system configuration
   * by picture directory listing, and defining picture available user names.
   * @param _system System config name; must not be empty
   */
  public void fillUserPictures(final String _system)
  {
    final String directory = getWebContextRoot() + EvitaWebSession.USER_PICTURE_PATH + _system;

    log.debug("Initialilizing mimetype icons from path=[" + directory + "]");

    final File dir = new File(directory);

    if (dir.exists())
    {
      final ArrayList<String> pictureUsernames = new ArrayList<String>();
      // When the system is unknown or does not use user pictures, an empty list is still stored
      // for it, as long as the directory exists.
      final SERSystem serSys = this.getSystem(_system);
      if (serSys != null)
      {
        if (serSys.isUseUserPicture())
        {
          final Collection<File> files = FileUtils.listFiles(dir, null, false);

          if (files != null && !files.isEmpty())
          {
            for (final File file : files)
            {
              pictureUsernames.add(FilenameUtils.getBaseName(file.getName()));
            }
            files.clear();
          }
        }
      }
      // Replaces any list stored earlier for the same system.
      WebSession.getUserPictureMap().put(_system, pictureUsernames);
    }
  }

  public int findShowStackTrace()
  {
    // stack trace display level from the global properties; 0 if not configured
    int integer = 0;
    final String tmp = this.getGlobalProperties().getGlobalProperty("optShowStackTrace");
    if (tmp != null && !tmp.trim().isEmpty())
    {
      try
      {
        integer = Integer.parseInt(tmp);
      }
      catch (final NumberFormatException nfe)
      {
        integer = 0;
        log.error("Can not read property optShowStackTrace value: " + tmp, nfe);
      }
    }
    return integer;
  }

  public int getAuditTrailOperationNumberForInvite()
  {
    return this.auditTrailOperationNumberForInvite;
  }

  public int getAuditTrailOperationNumberForSharing()
  {
    return this.auditTrailOperationNumberForSharing;
  }

  /**
   * @return The audit trail timer interval as defined in systemconf.xml or the default interval of 2min if not defined.
   */
  public int getAuditTrailTimerInterval()
  {
    // Default 2min
    int interval = 120;

    try
    {
      final String auditTrailTimerIntervalAsArgument = this.getSystemProperties().getProperty("evitaweb.global.auditTrailTimerInterval");

      if (auditTrailTimerIntervalAsArgument != null && !auditTrailTimerIntervalAsArgument.isEmpty())
      {
        interval = Integer.parseInt(auditTrailTimerIntervalAsArgument);
      }
    }
    catch (final NumberFormatException e)
    {
      log.error("Could not parse audittrail timer interval; using default", e);
    }

    return interval;
  }

  /**
   * @return The kerberos renew ticket timer interval as defined in the global properties
   * or 0 if not defined.
   */
  public int getKerberosRenewTicketNotificationInterval()
  {
    int interval = 0;

    try
    {
      // A missing property makes parseInt(null) throw NumberFormatException, so "not configured"
      // also ends up as 0.
      interval = Integer.parseInt(this.getGlobalProperties().getGlobalProperty(
          "optKerberosRenewTicketTimeout"));
    }
    catch (final NumberFormatException e)
    {
      log.debug("Could not parse kerberos renew ticket notification timer interval; using default", e);
    }

    return interval;
  }


  /**
   * @return Authenticator for handling authentications without an EW session.
   */
  public Authenticator getAuthenticator()
  {
    // Created lazily on first use; initialize() calls this once so it exists after startup.
    if (this.authenticator == null) this.authenticator = new Authenticator(this);
    return this.authenticator;
  }

  public int getAutoLoginMethod()
  {
    return this.autoLoginMethod;
  }

  public String getCustomLibraryIconsPath()
  {
    return getWebContextRoot() + IMAGES_CUSTOM_LIBRARY_ICONS_PATH;
  }

  public String getDashboardPath()
  {
    return getWebContextRoot() + DASHBOARD_PATH;
  }

  public DoxisServer getDocumentServer(final String _serverNameOrProfile)
  {
    return servers.getDocumentServerByNameOrInstallationId(_serverNameOrProfile);
  }

  public Vector<DoxisServer> getDocumentServers()
  {
    return new Vector<DoxisServer>(servers.getDocumentServers().values());
  }

  /**
   * 1 selects active servers that have a document server, 0 selects active servers without one;
   * any other value gives an empty list.
   */
  public Vector<DoxisServer> getDocumentServers(final int _documentServer)
  {
    final Vector<DoxisServer> result = new Vector<DoxisServer>();
    final Collection<DoxisServer> coll = servers.getDocumentServers().values();
    for (final DoxisServer actDoxisServer : coll)
    {
      if (actDoxisServer.isActive())
      {
        if (1 == _documentServer)
        {
          if (actDoxisServer.getDocumentServer() != null)
          {
            result.add(actDoxisServer);
          }
        }
        else if (0 == _documentServer)
        {
          if (actDoxisServer.getDocumentServer() == null)
          {
            result.add(actDoxisServer);
          }
        }
      }
    }
    return result;
  }

  public String getFilePathBluelineIni()
  {
    return this.filePathBluelineIni;
  }

  public String getFilePathForgotPasswordConfXml()
  {
    return this.filePathForgotPasswordConfXML;
  }

  /**
   * @return String
   */
  public String getFilePathFormini()
  {
    return this.filePathFormini;
  }

  /**
   * @return String
   */
  public String getFilePathFRMTXTIni()
  {
    return this.filePathFRMTXTIni;
  }

  /**
   * Getter for filePathGlobalProperties.
   * @return Returns the filePathGlobalProperties.
   */
  public String getFilePathGlobalProperties()
  {
    return this.filePathGlobalProperties;
  }

  /**
   * @deprecated Path of the old scripting configuration file.
   * @return String
   */
  @Deprecated
  public String getFilePathITAScriptingConfig()
  {
    return this.filePathITAScriptingConfig;
  }

  public String getFilePathLog4j()
  {
    return filePathLog4j;
  }

  /** Returns the path to the file for portal configuration. */
  public String getFilePathPortalConfig()
  {
    return this.filePathPortalConfig;
  }

  public String getFilePathPropertiesFiles()
  {
    return this.filePathPropertiesFile;
  }

  /**
   * @deprecated Path of the old server configuration file.
   * @return String
   */
  @Deprecated
  public String getFilePathServerXML()
  {
    return this.filePathServerXML;
  }

  public String getFilePathSystemConfXML()
  {
    return this.filePathSystemConfXML;
  }

  public String getFilePathUrlManagementConfXML()
  {
    return this.filePathUrlManagementConfXML;
  }

  /**
   * @deprecated Path of the old workflow scripting configuration file.
   * @return String
   */
  @Deprecated
  public String getFilePathWorkFlowScriptingConfig()
  {
    return this.filePathWFScriptingConfig;
  }

  public CaptchaConfigurations getForgotPasswordConf()
  {
    return this.forgotPasswordConf;
  }

  /**
   * @return Returns the globalProperties.
   */
  public WebCubeGlobalConfiguration getGlobalProperties()
  {
    return this.globalProperties;
  }

  /**
   * Get parameter from the init parameters of the servlet context.
   * @param _name Name of init parameter as from web.xml file.
   * @return The init parameter as defined. Might return <code>null</code>, if not found.
   */
  public String getInitParameter(final String _name)
  {
    return this.initParameters.get(_name);
  }

  /**
   * Getter for initParameters.
   * @return Returns the initParameters.
   */
  public Map<String, String> getInitParameters()
  {
    return this.initParameters;
  }

  /**
   * Provides globalization and localization of EvitaWeb
   * Getter for localisationCache.
   * @return Returns the localisationCache.
   */
  public LocalisationCache getLocalisationCache()
  {
    return this.localisationCache;
  }

  /**
   * Provides globalization and localization of EvitaWeb.
   * @return {@link Intl} GWT localization provider
   */
  public Intl getLocalization()
  {
    if (null == this.intl)
    {
      this.intl = new Intl(this.serverLocale, this);
    }
    return this.intl;
  }

  /**
   * Returns the admin defined mail address from systemconf.xml, if its use is enabled,
   * otherwise the mail address of the session user; <code>null</code> if none applies.
   */
  public String getMailAddress(final ISession _userSession)
  {
    final StringBuilder builder = new StringBuilder();
    try
    {
      builder.append("\n").append("Send E-mail/SMTP details");
      final boolean useAdminDefinedMailAddress = this.isUseAdminDefinedEmailAddress();
      final String adminDefinedMailAddress = this.getSystemProperties().getProperty("evitaweb.userPrefs.mailAddress");

      builder.append("\n").append("adminDefinedMailAddress [").append(adminDefinedMailAddress).append("]");
      builder.append("\n").append("useAdminDefinedEmailAddress [").append(useAdminDefinedMailAddress).append("]");
      // The admin address wins only when the flag is on and the address is not empty.
      if ((useAdminDefinedMailAddress) && (adminDefinedMailAddress != null) && (adminDefinedMailAddress.isEmpty() == false))
      {
        builder.append("\n").append("Using Admin defined E-Mail address=[").append(adminDefinedMailAddress).append("]");
        return adminDefinedMailAddress;
      }
      String userEmailAddress = null;
      if ((_userSession != null) && (_userSession.getUser() != null))
      {
        userEmailAddress = _userSession.getUser().getEMailAddress();
        builder.append("\n").append("userEMailAddress [").append(userEmailAddress).append("]");
      }
      // The user address is used only when the admin flag is off. With the flag on and an empty
      // admin address the result is null.
      if ((useAdminDefinedMailAddress == false) && (userEmailAddress != null) && (userEmailAddress.isEmpty() == false))
      {
        builder.append("\n").append("Using User E-Mail address=[").append(userEmailAddress).append("]");
        return userEmailAddress;
      }

    }
    finally
    {
      // Logs the decision trail on every exit path, including the early returns.
      log.debug(builder);
    }


    return null;
  }

  public boolean isUseAdminDefinedEmailAddress()
  {
    Boolean isUseAdminDefinedEmailAddress = Boolean.FALSE;
    if (this.getSystemProperties() != null)
    {
      final String isUseAdminDefinedEmailAddressStr = this.getSystemProperties().getProperty("evitaweb.prefsmtp.useAdminDefinedEmailAddress");

      if ((isUseAdminDefinedEmailAddressStr != null) && (isUseAdminDefinedEmailAddressStr.isEmpty() == false))
      {
        // Boolean.valueOf takes any case of "true"; every other non-empty string gives false.
        isUseAdminDefinedEmailAddress = Boolean.valueOf(isUseAdminDefinedEmailAddressStr);
      }
    }
    return isUseAdminDefinedEmailAddress;
  }

  public String getMailServerName()
  {
    // When systemconf.xml was read but the key is missing, this returns null, not "".
    if (this.getSystemProperties() != null)
    {
      return this.getSystemProperties().getProperty("evitaweb.prefsmtp.smtpserver");
    }
    return "";
  }

  public String getMailServerPassword()
  {
    if (this.getSystemProperties() != null)
    {
      return this.getSystemProperties().getProperty("evitaweb.prefsmtp.smtppass");
    }
    return "";
  }

  public String getMailServerPort()
  {
    if (this.getSystemProperties() != null)
    {
      return this.getSystemProperties().getProperty("evitaweb.prefsmtp.smtpport");
    }
    return "";
  }

  /** Returns the SMTP protocol as defined in systemconf.xml, e.g. {@link #SMTP_PROTOCOL_NONENCRYPTED},
   * {@link #SMTP_PROTOCOL_SECURE_SSL} or {@link #SMTP_PROTOCOL_SECURE_TLS}. */
  public String getMailServerProtocol()
  {
    if (this.getSystemProperties() != null)
    {
      return this.getSystemProperties().getProperty("evitaweb.prefsmtp.smtpprotocol");
    }
    return "";
  }

  public String getMailServerUserName()
  {
    if (this.getSystemProperties() != null)
    {
      return this.getSystemProperties().getProperty("evitaweb.prefsmtp.smtpuser");
    }
    return "";
  }

  /**
   * Getter for messageOfTheDay.
   * @return Returns the messageOfTheDay.
   */
  public boolean getMessageOfTheDay()
  {
    return this.messageOfTheDay;
  }

  public int getNavigationWidth()
  {
    return this.navigationWidth;
  }

  public PreferencesDBManager getPreferencesDBManager()
  {
    return this.preferencesDBManager;
  }

  public String getProductLabellingConfXML()
  {
    return productLabellingConfXML;
  }

  /**
   * Get the configuration file for a specified profile.
   * @param _profileName Name of the Profile
   * @return Profile
   */
  public Profile getProfile(final String _profileName)
  {
    Profile theProfile = null;
    Profile theProfileLowercase = null;
    final Collection<Profile> c = getServers().getProfiles().values();
    for (final Iterator<Profile> it = c.iterator(); it.hasNext();)
    {
      final Profile actProfile = it.next();
      final String actProfileName = actProfile.getName();
      // An exact match ends the search at once. A match that ignores case is only kept as a
      // fallback; if several exist, the last one iterated is used.
      if (actProfileName.equals(_profileName))
      {
        theProfile = actProfile;
        break;
      }
      else if (actProfileName.equalsIgnoreCase(_profileName))
      {
        // position for correct match but different cases
        theProfileLowercase = actProfile;
      }
    }
    if (theProfile == null)
      theProfile = theProfileLowercase;
    return theProfile;
  }

  /**
   * Getter for filePathPropertiesFiles.
   * @return Returns the filePathPropertiesFiles.
   */
  public String getPropertiesFilePath()
  {
    // webContextRoot already ends in "/", so this gives e.g.
    // "/app/WEB-INF/classes/properties/i18n" on Unix.
    return this.webContextRoot + //
        "WEB-INF" + File.separator + //
        "classes" + File.separator + //
        "properties" + File.separator + //
        "i18n";
  }

  /** Returns the path to the directory where the configuration files for the quick access toolbar are located.
   * e.g.: {@code <confDir>/quickaccess}
   * @return the path to the directory where the configuration files for the quick access toolbar are located.
  */
  public String getQuickAccessGlobalXmlFilePath()
  {
    return quickAccessGlobalXmlFilePath;
  }

  /**
   * Getter for quickAccessToolbarConfiguration.
   * @return Returns the quickAccessToolbarConfiguration.
   */
  public QuickAccessToolbarConfiguration getQuickAccessToolbarConfiguration()
  {
    return this.quickAccessToolbarConfiguration;
  }

  /**
   * @return Returns the floatingAccessConfiguration.
   */
  public FloatingAccessConfiguration getFloatingAccessConfiguration()
  {
    return this.floatingAccessConfiguration;
  }

  public String getRootPath()
  {
    return strRoot;
  }

  /**
   * @return for SER needed crypto API for hashes, PRNG, Encryption and Signatures.
   * @throws CryptoExtensionNotAvailableException any Doxis4CryptoException.
   */
  public IDoxis4CryptoFactory getSerCrypto() throws CryptoExtensionNotAvailableException
  {
    if (null == this.serCrypto)
    {
      // Created lazily from the global (webcube.conf) properties, so it has to be called after
      // reloadSystemConf has merged them.
      this.serCrypto = IDoxis4CryptoFactory.getInstance(this.getGlobalProperties().getGlobalProperties());
    }
    return this.serCrypto;
  }

  /**
   * @return the default locale of the server
   */
  public Locale getServerLocale()
  {
    return serverLocale;
  }

  /**
   * Getter for serverlist.
   * @return Returns the serverlist.
   */
  public Servers getServers()
  {
    return servers;
  }

  /**
   * Getter for ctx.
   * @return Returns the ctx.
   */
  public ServletContext getServletContext()
  {
    return this.ctx;
  }

  /**
   * @return how long a shared link is valid.
   */
  public int getSharingLinkValidityInDays()
  {
    return this.sharingLinkValidityInDays;
  }


  /**
   * Getter for smartCubeInstallationPath.
   * @return Returns the smartCubeInstallationPath.
   */
  public String getSmartCubeInstallationPath()
  {
    return this.smartCubeInstallationPath;
  }

  /**
   * Getter for smartCubePortNumber.
   * @return Returns the smartCubePortNumber.
   */
  public String getSmartCubePortNumber()
  {
    return this.smartCubePortNumber;
  }

  /**
   * Getter for smartCubeKeepLogin.
   * @return Returns the smartCubeKeepLogin.
   */
  public boolean isSmartCubeKeepLogin()
  {
    return this.smartCubeKeepLogin;
  }

  /**
   * Getter for confDir.
   * @return Returns the confDir.
   */
  public String getStrRoot()
  {
    return strRoot;
  }

  /**
   * @param _cfgName The system configuration to get the matching system.
   *
   * @return System object for a special cubeadmin system.
   */
  public SERSystem getSystem(final String _cfgName)
  {
    final Collection<Profile> c = getServers().getProfiles().values();
    final Iterator<Profile> it = c.iterator();
    // Returns the first profile that contains a system of this name; the order depends on the
    // profile map's iteration order.
    while (it.hasNext())
    {
      final Profile tmpProfil = it.next();
      final SERSystem tmpSystem = tmpProfil.getSystems().get(_cfgName);
      if (tmpSystem != null)
      {
        return tmpSystem;
      }
    }
    return null;
  }

  /**
   * Getter for systemProperties.
   * @return Returns the systemProperties.
   */
  public Properties getSystemProperties()
  {
    return this.systemProperties;
  }

  /**
   * Getter for urlManagement.
   * @return Returns the urlManagement.
   */
  public UrlManagement getUrlManagement()
  {
    return this.urlManagement;
  }

  /**
   * Getter for webContextRoot.
   * @return Returns the webContextRoot.
   */
  public String getWebContextRoot()
  {
    return webContextRoot;
  }

  /**
   * This method returns the languages of the available properties files.
   * @return map of language suffix to locale
   */
  public Map<String, Locale> getWebCubeLanguages()
  {
    // Computed once and cached; language files added later are not picked up.
    if (null != this.webCubeLanguages)
    {
      return this.webCubeLanguages;
    }

    this.webCubeLanguages = new HashMap<String, Locale>();

    final String str = new ResourceLocator().findResourceAsString("properties/i18n");

    final String[] list = new java.io.File(str).list();

    final String prefix = "EVITA_WEB_";
    final int prefixLen = prefix.length();
    for (int i = 0; i <= list.length - 1; i++)
    {
      final String current = list[i];
      // Only files starting with "EVITA_WEB_" (case sensitive) and ending in "properties" (case
      // ignored) count.
      if (current.regionMatches(0, prefix, 0, prefixLen) && current.toLowerCase().endsWith("properties"))
      {
        // Example: "EVITA_WEB_de_DE.properties" gives the key "de_DE" and Locale("de", "DE"). The
        // name has to contain both a language and a country part.
        final String filename = current.split("\\.")[0];
        final String lang = filename.split("EVITA_WEB_")[1];
        final String[] langSplit = lang.split("_");
        final String l = langSplit[0];
        final String c = langSplit[1];
        final Locale locale = new Locale(l, c);

        this.webCubeLanguages.put(lang, locale);
      }
    }

    return this.webCubeLanguages;
  }


  /**
   * Getter for whiteLabellingConfigurator.
   * @return Returns the whiteLabellingConfigurator.
   */
  public WhiteLabellingConfigurator getWhiteLabellingConfigurator()
  {
    return whiteLabellingConfigurator;
  }

  /**
   * Getter for wiki {@link #wikiEnvironment}.
   * @return Returns the wikiEnvironment.
   */
  public Environment getWikiEnvironment()
  {
    return wikiEnvironment;
  }

  public void initIconMaps()
  {
    this.initCustomLibraryIconsMap();
    this.initUserPicturesMap();
  }


  /**
   * Setup the map with custom icons for all library names from
   * imageDirectory/customLibraryIcons/[library]
   */
  private void initCustomLibraryIconsMap()
  {

    final String path = this.getWebContextRoot() + //
        EvitaWebSession.IMAGES_CUSTOM_LIBRARY_ICONS_PATH;

    final File directory = new File(path);

    File[] dirs = null;
    try
    {
      // Only subdirectories count; each directory name becomes a library name.
      dirs = directory.listFiles((FileFilter) FileFilterUtils.directoryFileFilter());

      if (dirs != null)
      {
        // extract directory names to be used as library names
        for (final File dir : dirs)
        {
          final String library = FilenameUtils.getBaseName(dir.getPath());
          this.fillCustomLibraryIconsMap(library);
        }
      }
    }
    catch (SecurityException | NullPointerException ex)
    {
      log.error("initCustomLibraryIconsMap failed", ex);
    }
  }


  /**
   * Setup the map of user pictures by
   * filling the Map of user pictures for all system configurations
   * by picture directory listing, and defining picture available user names.
   */
  private void initUserPicturesMap()
  {
    final String path = this.getWebContextRoot() + EvitaWebSession.USER_PICTURE_PATH;

    final File directory = new File(path);

    File[] dirs = null;
    try
    {
      // Each subdirectory name is taken as a system configuration name.
      dirs = directory.listFiles((FileFilter) FileFilterUtils.directoryFileFilter());

      if (dirs != null)
      {
        // extract directory names to be used as system names
        for (final File dir : dirs)
        {
          final String system = FilenameUtils.getBaseName(dir.getPath());
          this.fillUserPictures(system);
        }
      }
    }
    catch (SecurityException | NullPointerException ex)
    {
      log.error("initCustomLibraryIconsMap failed", ex);
    }
  }


  /**
   * Initializes paths, settings and copies of the document servers
   * from the passed session.
   *
   * @param _sessionSource The session to take the values from
   */
  public void initFromSession(final EvitaWebSession _sessionSource)
  {
    this.setRootPath(_sessionSource.getRootPath());
    this.setFilePathBluelineIni(_sessionSource.getFilePathBluelineIni());
    this.setFilePathLog4j(_sessionSource.getFilePathLog4j());
    this.setFilePathITAScriptingConfig(_sessionSource.getFilePathITAScriptingConfig());
    this.setFilePathWorkFlowScriptingConfig(_sessionSource.getFilePathWorkFlowScriptingConfig());
    this.setFilePathSystemConfXML(_sessionSource.getFilePathSystemConfXML());
    this.setFilePathForgotPasswordConfXml(_sessionSource.getFilePathForgotPasswordConfXml());
    this.setQuickAccessGlobalXmlFilePath(_sessionSource.getQuickAccessGlobalXmlFilePath());
    this.setFilePathUrlManagementConfXML(_sessionSource.getFilePathUrlManagementConfXML());
    this.setFilePathPortalConfig(_sessionSource.getFilePathPortalConfig());
    this.setServletContext(_sessionSource.getServletContext());

    // Set directly because the source getter returns whichever form file init() assigned last.
    this.filePathFormini = _sessionSource.filePathFormini;
    this.setMessageOfTheDay(_sessionSource.getMessageOfTheDay());
    this.setAutoLoginMethod(_sessionSource.getAutoLoginMethod());

    // Each server is copied so that changes in this instance do not reach the source session's
    // server objects.
    final Collection<DoxisServer> dsCollection = _sessionSource.servers.getDocumentServers().values();
    for (final DoxisServer dsFromSource : dsCollection)
    {
      final DoxisServer copyOfDoxisServer = DoxisServer.createCopyOfDoxisServer(dsFromSource);
      this.setDoxisServer(copyOfDoxisServer);
    }
  }

  /**
   * - log environement details <br>
   * - sets up preferences DB {@link #initializePreferencesDB()} <br>
   * - reads the <code>portalconf.xml</code> file.
   * Fills the portal config object into a servlet context attribute if ctx defined. <br>
   * - initializes white labelling using {@link #initWhiteLabelling()} <br>
   * - initializes file extension icon array by {@link #initFileExtensionIcons()} <br>
   * - initialize MediaWiki {@link #initWiki()} <br>
   * - reads the forgot password configuration <br>
   */
  public void initialize()
  {
    logEnvironmentInfo();

    // Preferences DB failures are logged and startup goes on, so preferencesDBManager may be
    // unusable afterwards.
    try
    {
      this.initializePreferencesDB();
    }
    catch (final RuntimeException rexc)
    {
      log.error("", rexc);
    }
    catch (final EvitaWebException e)
    {
      log.error("", e);
    }

    // Order matters: white labelling has to run before the wiki and the icons, and the
    // authenticator is created eagerly here.
    initializePortlets();
    initWhiteLabelling();
    initFileExtensionIcons();
    initWiki();
    this.getAuthenticator();

    try
    {
      this.reloadForgotPasswordConf();
    }
    catch (final CryptoException e)
    {
      log.error("Crypto Error in reloadForgotPasswordConf: ", e);
    }
    catch (final java.io.IOException e)
    {
      log.error("Crypto Error in reloadForgotPasswordConf: ", e);
    }
  }

  public void initializePortlets()
  {
    log.debug("Start with initializing Portlets stuff. Protal config file=" + filePathPortalConfig);

    try
    {
      PortalConfig.Manager.readPortalConfig(this.filePathPortalConfig, this);
    }
    catch(final RuntimeException exc)
    {
      log.error("Cannot initialize portlets", exc);
    }
    // Read even after a failed load, so the context attribute holds whatever config the manager
    // currently has.
    final PortalConfig portalConfig = PortalConfig.Manager.getPortalConfig();
    if(null != ctx) ctx.setAttribute("portlets_config", portalConfig);
  }

  public void initializeScripting() throws SQLException
  {
    log.debug("Start with initializing Scripting stuff");

    final ScriptingConfig scriptingConfig = new ScriptingConfig(this);
    if(null != ctx) ctx.setAttribute("scripting_config", scriptingConfig);
  }

  /**
   * Sends E-Mail Option available or not.
   * This depends on the information if we have an Mail-address and a SMTP server available.
   * @return boolean <code>true</code>, if sending E-Mail using SMTP server is possible,
   * otherwise <code>false</code>
   */
  public boolean isSendEmailWithSMTPAvailable(final ISession _userSession)
  {

    final String smtpEmailAddress = this.getMailAddress(_userSession);
    // Sending needs all three: an SMTP server, an SMTP port and a sender address.
    final boolean isSMTPServer = this.getMailServerName() != null && this.getMailServerName().isEmpty() == false;
    final boolean isSMTPPort = this.getMailServerPort() != null && this.getMailServerPort().isEmpty() == false;
    final boolean isSMTPEmailAddress = smtpEmailAddress != null && smtpEmailAddress.isEmpty() == false;
    final boolean result = isSMTPServer && isSMTPPort && isSMTPEmailAddress;
    log.debug("Send E-mail/SMTP details: E-Mail address=[" + smtpEmailAddress + "], SMTP Server=[" + this.getMailServerName()
        + "], SMTP Port=[" + this.getMailServerPort() + "], Send document as attachment available=[" + result + "]");
    return result;
  }

  /**
   * @return sendIndividualSharingEmail.
   */
  public boolean isSendIndividualSharingEmail()
  {
    return this.sharingSendIndividualEmail;
  }

  /**
   * Getter for useApplet.
   * @return Returns the useApplet.
   */
  public boolean isUseApplet()
  {
    return this.useApplet;
  }

  public boolean isUseDoxisSmartCube()
  {
    return useDoxisSmartCube;
  }

  public boolean isUseExistingSessionAtUrlShow()
  {
    return useExistingSessionAtUrlShow;
  }

  public boolean isShowCopyLink()
  {
    return showCopyLink;
  }

  public void logOutFromServers()
  {
    servers.logOutFromServers();
  }

  /**
   * This helper allows to forget the cache with automatical pre-logins and reread the method
   * from the systemconf.xml
   * @throws EvitaWebException if the system properties are missing
   * @param _crtSystemProps
   */
  public void reloadAutoLoginMethod(final Properties _crtSystemProps) throws EvitaWebException
  {
    this.checkAutoLoginMethod(_crtSystemProps);
  }


  public synchronized void reloadForgotPasswordConf() throws CryptoException, java.io.IOException
  {
    log.debug(FORGOT_PASS_CONF_XML + " : " + this.filePathForgotPasswordConfXML);
    this.forgotPasswordConf = new CaptchaConfigurations(this);
    this.forgotPasswordConf.readConfiguration();
  }

  /**
   * This helper allows to forget the cache with automatical message of the day show/hide and reread the property value
   * from the systemconf.xml
   * @throws EvitaWebException if the system properties are missing
   * @param _crtSystemProps
   */
  public void reloadMessageOfTheDay(final Properties _crtSystemProps) throws EvitaWebException
  {
    this.checkMessageOfTheDay(_crtSystemProps);
  }

  /** Reload the quick access toolbar templates. */
  public synchronized void reloadQuickAccessToolbarTemplates()
  {
    this.quickAccessToolbarConfiguration.reloadToolbarTemplates();
  }

  /** Reload the  toolbar templates. */
  public synchronized void reloadToolbarTemplates()
  {
    this.floatingAccessConfiguration.reloadToolbarTemplates();
  }

  /** Reloads the scripting configuration stored in the servlet context, if any. */
  public void reloadScripting()
  {
    final ScriptingConfig scriptingConfig = EvitaWebObjects.getScriptingConfig(ctx);
    if(null != scriptingConfig)
    {
      try
      {
        scriptingConfig.reloadScriptings();
      }
      catch (final SQLException e)
      {
        log.error("Reload scripting", e);
      }
    }
  }


  /** Reloads the definition of the given server.
   *
   * @param _serverName name of the server to reload
   * @param _silentErrorHandling flag passed on to the server list
   * @throws SQLException on errors while reloading the server.
   */
  public synchronized void reloadServer(final String _serverName, final boolean _silentErrorHandling) throws SQLException
  {
    this.servers.reloadServer(_serverName, _silentErrorHandling);
  }


  /** Reloads the server definitions.
   *
   * @param _removeInactiveServerMapEntries flag shall remove Doxis4 sevrers in the list marked as inactive
   * @param _refreshAllServer flag shall reload in any case all Doxis4 server
   * @param _reloadMimeTypes flag shall reload the mime types
   * @throws SQLException on errors while reloading the servers.
   */
  public synchronized void reloadServers(final boolean _removeInactiveServerMapEntries, final boolean _refreshAllServer,
       final boolean _reloadMimeTypes) throws SQLException
  {
    this.servers.reloadServers(_removeInactiveServerMapEntries, _refreshAllServer, _reloadMimeTypes);
  }


  /**
   * This helper allows to forget the cache with system config definitions and reread the property file
   * from the systemconf.xml.
   *
   */
  public synchronized void reloadSystemConf()
  {
    log.debug(SYSTEMCONF_XML + " : " + this.filePathSystemConfXML);
    final Document systemConfigurationDocument = XMLReader.readXMLFile(this.filePathSystemConfXML);
    // Replaces the system properties wholesale; values set by other check methods through
    // setProperty are lost until those methods run again.
    this.systemProperties = new XML2PropertyMaper().createPropertiesFromDocument(systemConfigurationDocument);
    SystemConf.setMimeTypeData(systemConfigurationDocument, this);
    systemConfigurationDocument.getDocumentElement();
    final StringBuffer msg = new StringBuffer("Reading " + this.filePathSystemConfXML);
    EvitaWebSession.logPropertiesInDebugMode(this.systemProperties, msg, true);

    /*
     * Reading the global properties file (webcube.conf).
     */
    if ((this.filePathGlobalProperties != null) && (this.filePathGlobalProperties.length() > 0))
    {
      final File globalPropertiesFile = new File(this.filePathGlobalProperties);
      final Properties globalProps = new Properties();
      try (FileInputStream fis = new FileInputStream(globalPropertiesFile))
      {
        globalProps.load(fis);
        this.getGlobalProperties().getGlobalProperties().putAll(globalProps);
        logPropertiesInDebugMode(globalProps, new StringBuffer("Reading global properties from webcube.conf:"), true);
      }
      catch (final IOException ioExc)
      {
        log.error("IO-Exception reading global Properties file(" + globalPropertiesFile + "): ", ioExc);
      }
    }
  }

  /**
   * Rereads the url management configuration from urlmanagement.conf.xml.
   */
  public synchronized void reloadUrlManagementConf()
  {
    log.debug(URL_MANAGEMENT_CONF_XML + " : " + this.filePathUrlManagementConfXML);
    this.urlManagement = new UrlManagement(this);
    urlManagement.readXML();
  }

  /**
   * reset the Logging based on a log4j.xml in the confDir
   */
  public void restartLogging()
  {
    if (EvitaWebSession.this.filePathLog4j == null)
    {
      return;
    }
    // Drops the current appenders before applying the rewritten log4j.xml, so nothing is logged
    // twice.
    LogManager.resetConfiguration();
    DOMConfigurator.configure(EvitaWebSession.this.filePathLog4j);
    EvitaWebSession.log.debug("restarted logger" + EvitaWebSession.this.filePathLog4j);
  }

  /**
   * This method sets the autologin method (no autologin, cookie, Kerberos etc.)
   * @param _value autologin method indicator
   */
  public void setAutoLoginMethod(final int _value)
  {
    this.autoLoginMethod = _value;
  }

  /**
   * Add an Doxis Server to the document server map.
   * If the server exists, the server definition will be overwritten.
   * @param _doxisserver Server to add
   */
  public void setDoxisServer(final DoxisServer _doxisserver)
  {
    // The key is the upper-cased profile id, so ids that differ only in case replace each other.
    servers.getDocumentServers().put(_doxisserver.getProfileIdFromDB().toUpperCase(), _doxisserver);
  }

  /**
   * Setter for filePathBluelineIni.
   * @param filePathBluelineIni The filePathBluelineIni to set.
   */
  public void setFilePathBluelineIni(final String filePathBluelineIni)
  {
    this.filePathBluelineIni = filePathBluelineIni;
  }

  /**
   * Setter for filePathForgotPasswordConfXml.
   * @param filePathForgotPasswordConfXml The filePathForgotPasswordConfXml to set.
   */
  public void setFilePathForgotPasswordConfXml(final String filePathForgotPasswordConfXml)
  {
    this.filePathForgotPasswordConfXML = filePathForgotPasswordConfXml;
  }

  /**
   * Setter for filePathFormini.
   * @param filePathFormini The filePathFormini to set.
   */
  public void setFilePathFormini(final String filePathFormini)
  {
    this.filePathFormini = filePathFormini;
  }

  /**
   * Setter for filePathFRMTXTINI.
   * @param filePathFRMTXTini The filePathFRMTXINI to set.
   */
  public void setFilePathFRMTXTIni(final String filePathFRMTXTini)
  {
    this.filePathFRMTXTIni = filePathFRMTXTini;
  }

  /**
   * Setter for filePathITAScriptingConfig.
   * @param filePathITAScriptingXML The filePathITAScriptingConfig to set.
   */
  public void setFilePathITAScriptingConfig(final String filePathITAScriptingXML)
  {
    this.filePathITAScriptingConfig = filePathITAScriptingXML;
  }

  public void setFilePathLog4j(final String filePathLog4j)
  {
    this.filePathLog4j = filePathLog4j;
  }

  public void setFilePathUrlManagementConfXML(final String filePathUrlManagementConfXML)
  {
    this.filePathUrlManagementConfXML = filePathUrlManagementConfXML;
  }

  /**
   * Setter for filePathWorkFlowScriptingConfig.
   * @param filePathWorkFlowScriptingXML The filePathWorkFlowScriptingConfig to set.
   */
  public void setFilePathWorkFlowScriptingConfig(final String filePathWorkFlowScriptingXML)
  {
    this.filePathWFScriptingConfig = filePathWorkFlowScriptingXML;
  }

  /**
   * Setter for messageOfTheDay.
   * @param _messageOfTheDay The messageOfTheDay to set. <code>TRUE</code>, if message of the day shall be shown.
   */
  public void setMessageOfTheDay(final boolean _messageOfTheDay)
  {
    this.messageOfTheDay = _messageOfTheDay;
  }

  public void setNavigationWidth(final int navigationWidth)
  {
    this.navigationWidth = navigationWidth;
  }

  public void setPreferencesDBManager(final PreferencesDBManager preferencesDBManager)
  {
    this.preferencesDBManager = preferencesDBManager;
  }

  /** Sets the path to the directory where the configuration files for the quick access toolbar are located.
   * @param quickAccessGlobalXmlFilePath the quickAccessGlobalXmlFilePath to set
  */
  public void setQuickAccessGlobalXmlFilePath(final String quickAccessGlobalXmlFilePath)
  {
    this.quickAccessGlobalXmlFilePath = quickAccessGlobalXmlFilePath;
  }

  public void setRootPath(final String strRoot)
  {
    this.strRoot = strRoot;
  }

  /**
   * Setter for ctx.
   * @param ctx The ctx to set.
   */
  public void setServletContext(final ServletContext ctx)
  {
    this.ctx = ctx;
  }

  public void setStrRoot(final String strRoot)
  {
    this.strRoot = strRoot;
  }

  public void setUseExistingSessionAtUrlShow(final boolean _b)
  {
    this.useExistingSessionAtUrlShow = _b;
  }

  /**
   * Updates the values of the variables pertaining to the IRoom Settings configured using EW Admin
   * @throws EvitaWebException
   */
  public void updateIRoomSettings() throws EvitaWebException
  {
    this.checkIRoomConfig(this.systemProperties);
  }

  /**
   * @return <code>true</code> if Kerberos SPNEGO is enabled in the global properties
   */
  public boolean useKerberosSPNEGO()
  {
    return this.getGlobalProperties().getGlobalBooleanProperty("optEnableKerberosSPNEGO");
  }

  /**
   * Writes out the list of string into a file
   * @param lines List of strings to write
   * @param path The path to the file
   */
  public void writeFile(final List<String> lines, final String path) throws IOException
  {

    // Replaces the file content. Every line, including the last, ends with the platform line
    // separator.
    try (final FileWriter fstream = new FileWriter(path); final BufferedWriter out = new BufferedWriter(fstream);)
    {
      final String newline = System.getProperty("line.separator");

      final int length = lines.size();
      for (int i = 0; i < length; i++)
      {
        out.write(lines.get(i) + newline);
      }

    }
  }

  private void cacheProperties()
  {
    this.localisationCache = new LocalisationCache(this);
  }

  private void checkAutoLoginMethod(final Properties _crtSystemProps) throws EvitaWebException
  {

    this.checkProperties(_crtSystemProps);

    // check autologinmethod
    final String prefKey = "evitaweb.global." + "autoLoginMethod";
    final String prefValue = _crtSystemProps.getProperty(prefKey);
    // A missing key leaves the current method unchanged instead of resetting it to 0.
    if (prefValue == null)
    {
      log.debug("Property " + prefKey + " not found in " + SYSTEMCONF_XML);
    }
    else
    {
      // set the property defined in systemconf.xml
      this.systemProperties.setProperty(prefKey, prefValue);
      // Cookie = 1, Kerberos = 3, KerberosPassThrough = 4 (case ignored); any other value means no
      // auto login (0).
      if ("Cookie".equalsIgnoreCase(prefValue))
      {
        this.autoLoginMethod = 1;
      }
      else if ("Kerberos".equalsIgnoreCase(prefValue))
      {
        this.autoLoginMethod = 3;
      }
      else if ("KerberosPassThrough".equalsIgnoreCase(prefValue))
      {
        this.autoLoginMethod = 4;
      }
      else
      {
        this.autoLoginMethod = 0;
      }
    }
  }

  /** Rewrites the Blueline.ini with its placeholders replaced by the actual tmp and server.msg paths. */
  private void checkBluelineIni() throws IOException
  {
    final List<String> out = new ArrayList<String>();
    this.replaceBluelineini(out);
    // Writes the file back in place, so after the first run the placeholders are gone and later
    // runs leave it as it is.
    this.writeFile(out, this.filePathBluelineIni);
  }

  private void checkDBResourceName(final Properties _crtSystemProps) throws EvitaWebException
  {
    this.checkProperties(_crtSystemProps);
    final String propertyKey = "evitaweb.prefdb." + "resourcename";
    final String dbConnectionResourceName = _crtSystemProps.getProperty(propertyKey);
    // An empty or missing name keeps the manager's own resource name.
    if (dbConnectionResourceName != null && dbConnectionResourceName.isEmpty() == false)
    {
      this.preferencesDBManager.setResourceName(dbConnectionResourceName);
    }
  }

  private void checkDoxisSmartCubeConfiguration(final Properties _crtSystemProps)
  {
    final String prefix = "evitaweb.smartCubePrefs.";
    // A missing key sets these to null, replacing the "" defaults.
    this.smartCubePortNumber = _crtSystemProps.getProperty(prefix + "smartCubePortNumber");
    log.debug("smartCubePortNumber: " + this.smartCubePortNumber);
    this.smartCubeInstallationPath = _crtSystemProps.getProperty(prefix + "smartCubeInstallationPath");
    log.debug("smartCubeInstallationPath: " + this.smartCubeInstallationPath);
    final String keepLoginState = _crtSystemProps.getProperty(prefix + "smartCubeLogoutState");
    if (keepLoginState != null)
    {
      this.smartCubeKeepLogin = Boolean.valueOf(keepLoginState);
    }
    log.debug("smartCubeLogoutState: " + this.smartCubeKeepLogin);
  }

  /** Rewrites the current form ini file with its placeholder replaced by the actual form path. */
  private void checkFormini() throws IOException
  {
    final List<String> out = new ArrayList<String>();
    this.replaceFormini(out);
    this.writeFile(out, this.filePathFormini);
  }

  private void checkIRoomConfig(final Properties _crtSystemProps)
  {
    final String prefix = "evitaweb.iRoomPrefs.";
    final String isSendIndividualSharingEmail = _crtSystemProps.getProperty(prefix + "sharingSendSeparateEmails");
    // Only the exact strings "true" or "false" change the flag; anything else keeps the current
    // value.
    if ("true".equals(isSendIndividualSharingEmail) || "false".equals(isSendIndividualSharingEmail))
    {
      this.sharingSendIndividualEmail = "true".equals(isSendIndividualSharingEmail);
      log.debug("SendIndividualSharingEmail was set to " + this.sharingSendIndividualEmail);
    }
    else
    {
      log.debug("SendIndividualSharingEmail was not defined and was set to the default value " + this.sharingSendIndividualEmail);
    }
    final String sharingLinkValidity = _crtSystemProps.getProperty(prefix + "sharingLinkValidity");
    try
    {
      if ((sharingLinkValidity != null) && (sharingLinkValidity.trim().isEmpty() == false))
      {
        this.sharingLinkValidityInDays = Integer.parseInt(sharingLinkValidity);
        log.debug("SharingLinkValidity was set to " + this.sharingLinkValidityInDays);
      }
      else
      {
        log.debug("SharingLinkValidity was not defined and was set to the default value " + this.sharingLinkValidityInDays);
      }
    }
    catch (final NumberFormatException e)
    {
      // Reset to the default of 2 days only when the value does not parse; a missing value keeps
      // the current one.
      this.sharingLinkValidityInDays = 2;
      log.error("SharingLinkValidity is not valid and was set to 2 (value[" + sharingLinkValidity + "])", e);
    }
    //Read out auditTrailOperationNumberForInvite
    final String tmpStrOperationNumberForInvite = _crtSystemProps.getProperty(prefix + "auditTrailOperationNumberForInvite");
    try
    {
      if ((tmpStrOperationNumberForInvite != null) && (tmpStrOperationNumberForInvite.trim().isEmpty() == false))
      {
        this.auditTrailOperationNumberForInvite = Integer.parseInt(tmpStrOperationNumberForInvite);
        log.debug("auditTrailOperationNumberForInvite available in " + SYSTEMCONF_XML + ". Value=[ " +
            auditTrailOperationNumberForInvite + "]");
      }
      else
      {
        log.debug("auditTrailOperationNumberForInvite was not defined in " + SYSTEMCONF_XML);
      }
    }
    catch (final NumberFormatException nfe)
    {
      final String valueGetFromProperties = _crtSystemProps.getProperty(prefix + "auditTrailOperationNumberForInvite");
      log.error("auditTrailOperationNumberForInvite in " + SYSTEMCONF_XML + " is not valid (value[" + valueGetFromProperties + "])", nfe);
    }

    //Read out auditTrailOperationNumberForSharing
    final String tmpStrOperationNumberForSharing = _crtSystemProps.getProperty(prefix + "auditTrailOperationNumberForSharing");
    try
    {
      if ((tmpStrOperationNumberForSharing != null) && (tmpStrOperationNumberForSharing.trim().isEmpty() == false))
      {
        this.auditTrailOperationNumberForSharing = Integer.parseInt(tmpStrOperationNumberForSharing);
        log.debug("auditTrailOperationNumberForSharing available in " + SYSTEMCONF_XML + ". Value=[" +
            auditTrailOperationNumberForSharing + "]");
      }
      else
      {
        log.debug("auditTrailOperationNumberForSharing was not defined in " + SYSTEMCONF_XML);
      }
    }
    catch (final NumberFormatException nfe)
    {
      final String valueGetFromProperties = _crtSystemProps.getProperty(prefix + "auditTrailOperationNumberForSharing");
      log.error("auditTrailOperationNumberForSharing in " + SYSTEMCONF_XML + " is not valid (value[" + valueGetFromProperties + "])", nfe);
    }

    final String shouldShowCopyLink = _crtSystemProps.getProperty(prefix + "showCopyLink");
    if ("true".equals(shouldShowCopyLink) || "false".equals(shouldShowCopyLink))
    {
      this.showCopyLink = "true".equals(shouldShowCopyLink);
      log.debug("showCopyLink was set to " + this.showCopyLink);
    }
    else
    {
      log.debug("showCopyLink was not defined and was set to the default value " + this.showCopyLink);
    }
  }

  /** Rewrites the log4j.xml with its placeholder replaced by the actual log file path. */
  private void checkLog4j() throws IOException
  {
    final List<String> out = new ArrayList<String>();
    this.replaceLog4j(out);
    this.writeFile(out, this.filePathLog4j);
  }

  /**
   * Evaluates the config file for option to show the message of the day and sets the flag {@link #messageOfTheDay}.
   * @throws EvitaWebException if the system properties are missing
   * @param _crtSystemProps
   */
  private void checkMessageOfTheDay(final Properties _crtSystemProps) throws EvitaWebException
  {

    this.checkProperties(_crtSystemProps);
    // check show / hide message of the day
    final String prefKey = "evitaweb.message." + "showmessage";
    final String prefValue = _crtSystemProps.getProperty(prefKey);
    if (prefValue == null)
    {
      log.debug("Property " + prefKey + " not found in " + SYSTEMCONF_XML);
    }
    else
    {
      // set the property defined in systemconf.xml
      this.systemProperties.setProperty(prefKey, prefValue);
      if ("true".equalsIgnoreCase(prefValue))
      {
        this.messageOfTheDay = true;
      }
      else
      {
        this.messageOfTheDay = false;
      }
    }
  }

  private void checkProperties(final Properties _crtSystemProps) throws EvitaWebException
  {
    if (_crtSystemProps == null)
    {
      log.error("systemconf not found");
      throw new EvitaWebException("Couldn't find " + SYSTEMCONF_XML);
    }
  }

  /**
   * Reads the viewer options: navigation width, use of applet and use of Doxis smartCube.
   *
   * @param _crtSystemProps crtSystemProps
   */
  private void checkWebCubeFeatureConfiguration(final Properties _crtSystemProps) throws EvitaWebException
  {
    this.checkProperties(_crtSystemProps);

    final String prefix = "evitaweb.viewerPrefs.";

    // check force navigation width
    final String prefValue = _crtSystemProps.getProperty(prefix + "naviwidth");
    try
    {
      // parseInt(null) also throws NumberFormatException, so a missing value keeps the current
      // width too.
      this.navigationWidth = Integer.parseInt(prefValue);
    }
    catch (final NumberFormatException nfe)
    {
      // remains unchanged
    }

    // check use applet
    final String tmp = _crtSystemProps.getProperty(prefix + "useApplet");
    if (tmp != null)
    {
      this.useApplet = Boolean.valueOf(tmp);
    }

    // check use doxis smart cube
    final String tmpUseDoxisSmartCube = _crtSystemProps.getProperty(prefix + "useDoxisSmartCube");
    if (tmpUseDoxisSmartCube != null)
    {
      this.useDoxisSmartCube = Boolean.valueOf(tmpUseDoxisSmartCube);
    }
  }

  /**
   * Copies the source file to target
   * @param source
   * @param target
   * @throws IOException
   */
  private void copy(final File source, final File target) throws IOException
  {
    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target);)
    {
      byte[] buf = null;
      buf = new byte[1024];
      int len = 0;
      // Copies in 1 KB blocks until read signals end of stream.
      while ((len = in.read(buf)) > 0)
      {
        out.write(buf, 0, len);
      }
    }
  }

  /**
   * copies the needed configs after fresh install of the WAR to the root directory
   */
  private void copyFilesForFirstInstall()
  {

    int ind = 0;

    final File dir = new File(this.strRoot);
    if (!dir.exists())
      dir.mkdirs();

    String afilePath = new ResourceLocator().findResourceAsString("properties/i18n");

    // fall back to the backup solution.
    if (afilePath == null && webContextRoot != null)
    {
      afilePath = this.webContextRoot + "WEB-INF/classes/properties/i18n/";
    }

    // from this we can get the "conf"
    if (afilePath == null)
      afilePath = "";

    // Expects a path like ".../WEB-INF/classes/properties/i18n/" and takes the sibling
    // ".../WEB-INF/classes/conf/" as the source. A path without "PROPERTIES", or with it at index
    // 0, copies nothing.
    ind = afilePath.toUpperCase().indexOf("PROPERTIES");
    if (ind > 0)
    {
      final String confString = afilePath.substring(0, ind) + "conf/";
      int till = 0;
      final File confDir = new File(confString);
      if (confDir.exists())
      {
        final String[] list = confDir.list();
        till = list.length;
        for (int i = 0; i <= till - 1; i++)
        {
          final String current = list[i];
          // Only .xml, .in, .ini and .conf files are copied.
          if (current.endsWith(".xml") || current.endsWith(".in") || current.endsWith(".ini") || current.endsWith(".conf"))
          {
            final String sourceFileName = confString + current;
            final File sourceFile = new File(sourceFileName);
            final String destinationFileName = this.strRoot + current;
            final File destinationFile = new File(destinationFileName);
            try
            {
              // Never overwrites, so an admin's edited configuration survives a redeploy; a file
              // read into the preferences database (renamed to <name>_readIntoDB_<time>) stays read.
              if (!destinationFile.exists() && dir.list((d, n) -> n.startsWith(current + "_readIntoDB_")).length == 0)
              {
                copy(sourceFile, destinationFile);
              }
            }
            catch (final IOException e)
            {
              EvitaWebSession.log.error("Copy error for " + current, e);
            }
          }
        }
      }
    }
  }

  /**
   * This method initializes the initparameters of EvitaWeb.
   * @param _ctx ServletContext The servlet context of the current web program.
   * @see #EvitaWebSession(ServletContext)
   */
  private void init(final ServletContext _ctx)
  {
    if (_ctx == null)
      return;

    // Null names or values are stored as "", so getInitParameter only returns null for unknown
    // names.
    final Enumeration initParameterNames = _ctx.getInitParameterNames();
    while (initParameterNames.hasMoreElements())
    {
      String paramName = (String) initParameterNames.nextElement();
      if (paramName == null)
        paramName = "";
      String paramValue = _ctx.getInitParameter(paramName);
      if (paramValue == null)
        paramValue = "";
      this.getInitParameters().put(paramName, paramValue);
    }
    this.ctx = _ctx;
    WEBSERVER_INFO = this.ctx.getServerInfo().trim();

    log.info("WEBSERVER_INFO" + WEBSERVER_INFO);

    // get the path of webcube launcher properties: confDir or/and user.home
    strRoot = System.getProperty("confDir");
    if ((strRoot == null) || ((strRoot != null) && ("".compareTo(strRoot) == 0)))
    {
      strRoot = _ctx.getInitParameter("conf-dir");
    }

    if ((strRoot == null) || ((strRoot != null) && ("".compareTo(strRoot) == 0)))
    {
      strRoot = System.getProperty("user.home");

      if ((strRoot != null) && strRoot.endsWith(File.separator))
        strRoot = strRoot + ".ser/webcube/conf";
      else
        strRoot = strRoot + "/.ser/webcube/conf";
    }

    // at last the configuration directory is the build in conf files
    if ((strRoot == null) || ((strRoot != null) && ("".compareTo(strRoot) == 0)))
    {
      strRoot = _ctx.getRealPath("/WEB-INF/classes/conf");
    }

    this.webContextRoot = _ctx.getRealPath("/");

    if (null != this.webContextRoot)
    {
      if (!this.webContextRoot.endsWith(File.separator))
      {
        this.webContextRoot += "/";
      }
      // Example: "C:\srv\app" becomes "C:/srv/app/". The trailing separator is added before the
      // slashes are normalized.
      this.webContextRoot = this.webContextRoot.replace("\\", "/");
    }

    if (!strRoot.endsWith("/"))
    {
      strRoot += "/";
    }
    strRoot = strRoot.replace("\\", "/");

    System.out.println("Configuration directory : " + strRoot);
    // Has to run before any config path is used, so a fresh install finds its default files in the
    // conf directory.
    EvitaWebSession.this.copyFilesForFirstInstall();

    final File rootDir = new File(strRoot);

    filePathLog4j = new File(rootDir, LOG4J_XML).toString();
    log.info("log4j : " + this.filePathLog4j);
    try
    {
      // log4j.xml is rewritten before logging is restarted, so the restart already uses the
      // resolved log file path.
      this.checkLog4j();
      this.restartLogging();
    }
    catch (final IOException ioe)
    {
      log.error("Error checking log4j:" + ioe.getMessage(), ioe);
    }
    log.info("Configuration directory : " + strRoot);

    // log init params
    log.debug("web.xml parameters init parameters: " + getInitParameters());

    filePathBluelineIni = new File(rootDir, BLUELINE_INI).toString();
    log.debug("filePathBluelineIni : " + filePathBluelineIni);
    filePathFRMTXTIni = new File(rootDir, FMTTXT_INI).toString();
    log.debug("filePathFormIni : " + this.filePathFRMTXTIni);
    filePathFormini = new File(rootDir, FORM_INI).toString();
    log.debug("filePathFormIni : " + this.filePathFormini);
    filePathGlobalProperties = new File(rootDir, GLOBAL_CONF).toString();
    log.debug("filePathGlobalProperties : " + filePathGlobalProperties);
    this.productLabellingConfXML = new File(rootDir, WHITE_LABEL_CONF).toString();
    log.debug("productNamesFile : " + productLabellingConfXML);

    try
    {
      // Runs only after filePathBluelineIni has been set above.
      checkBluelineIni();
    }
    catch (final IOException ioe)
    {
      log.error("Error checking blueline", ioe);
    }

    filePathServerXML = new File(rootDir, ITASERVERS_XML).toString();
    log.debug(OLD_XML + ITASERVERS_XML + " : " + filePathServerXML);

    filePathITAScriptingConfig = strRoot + SCRIPTING_XML;
    log.debug(OLD_XML + SCRIPTING_XML + " : " + filePathITAScriptingConfig);
    filePathWFScriptingConfig = strRoot + WFSCRIPTING_XML;
    log.debug(OLD_XML + WFSCRIPTING_XML + " : " + filePathWFScriptingConfig);

    filePathPortalConfig = strRoot + PORTALCONF_XML;
    log.debug(PORTALCONF_XML + " : " + filePathPortalConfig);

    filePathSystemConfXML = strRoot + SYSTEMCONF_XML;
    log.debug(SYSTEMCONF_XML + " : " + filePathSystemConfXML);

    // Must run before every check... call below, since all of them read systemProperties; the
    // forgot password path is set only after it.
    reloadSystemConf();

    filePathForgotPasswordConfXML = strRoot + FORGOT_PASS_CONF_XML;
    log.debug(FORGOT_PASS_CONF_XML + " : " + filePathForgotPasswordConfXML);

    this.quickAccessGlobalXmlFilePath = strRoot + QUICKACCESS_TOOLBAR_DIRECTORY_NAME;
    final File dir = new File(this.quickAccessGlobalXmlFilePath);
    if (null != dir)
    {
      if (!dir.exists())
      {
        dir.mkdirs();
      }
    }

    filePathUrlManagementConfXML = strRoot + URL_MANAGEMENT_CONF_XML;
    log.debug(URL_MANAGEMENT_CONF_XML + " : " + filePathUrlManagementConfXML);
    // Needs filePathUrlManagementConfXML, which is set just above.
    this.reloadUrlManagementConf();

    // only on startup of Evita Web
    log.debug(QUICKACCESS_TOOLBAR_FILENAME_PREFIX + " : " + this.quickAccessGlobalXmlFilePath);
    this.reloadQuickAccessToolbarTemplates();
    this.reloadToolbarTemplates();

    // filePathFormini first points at fmttxt.ini so that checkFormini rewrites that file too. It
    // is then set back to form.ini, the final value of the field.
    this.filePathFormini = new File(rootDir, FMTTXT_INI).toString();
    try
    {
      this.checkFormini();
    }
    catch (final RuntimeException e)
    {
      log.error("Error checking form.ini:" + e.getMessage(), e);
    }
    catch (final IOException ioe)
    {
      log.error("Error checking form.ini:" + ioe.getMessage(), ioe);
    }
    this.filePathFormini = new File(rootDir, FORM_INI).toString();
    try
    {
      this.checkFormini();
    }
    catch (final RuntimeException e)
    {
      log.error("Error checking form.ini:" + e.getMessage(), e);
    }
    catch (final IOException ioe)
    {
      log.error("Error checking form.ini:" + ioe.getMessage(), ioe);
    }
    try
    {
      this.checkMessageOfTheDay(this.systemProperties);
    }
    catch (final RuntimeException rexc)
    {
      log.error("Error reading messageoftheday from " + SYSTEMCONF_XML, rexc);
    }
    catch (final EvitaWebException exc)
    {
      log.error("Error reading messageoftheday from " + SYSTEMCONF_XML, exc);
    }

    try
    {
      this.checkUseExistSessionForUrlShow();
    }
    catch (final RuntimeException rexc)
    {
      log.error("Error reading UseExistSessionForUrlShow from " + SYSTEMCONF_XML, rexc);
    }
    catch (final EvitaWebException exc)
    {
      log.error("Error reading UseExistSessionForUrlShow from " + SYSTEMCONF_XML, exc);
    }

    try
    {
      this.checkAutoLoginMethod(this.systemProperties);
    }
    catch (final RuntimeException rexc)
    {
      log.error("Error reading autoLoginMethod from " + SYSTEMCONF_XML, rexc);
    }
    catch (final EvitaWebException exc)
    {
      log.error("Error reading autoLoginMethod from " + SYSTEMCONF_XML, exc);
    }

    try
    {
      this.checkFileSystemOptions();
    }
    catch (final RuntimeException rexc)
    {
      log.error("Error reading checkFileSystemDropOptions from " + SYSTEMCONF_XML, rexc);
    }

    try
    {
      this.checkWebCubeFeatureConfiguration(this.systemProperties);
    }
    catch (final EvitaWebException exc)
    {
      log.error("Error reading feature configuration from " + SYSTEMCONF_XML, exc);
    }

    try
    {
      this.checkIRoomConfig(this.systemProperties);
    }
    catch (final RuntimeException rexc)
    {
      log.error("Error reading iRoom config from " + SYSTEMCONF_XML, rexc);
    }

    try
    {
      this.checkDoxisSmartCubeConfiguration(this.systemProperties);
    }
    catch (final RuntimeException rexc)
    {
      log.error("Error reading Doxis4SmartCube configuration from " + SYSTEMCONF_XML, rexc);
    }

    // Runs last, so the server list only gets the context after all configuration has been read.
    this.setupServers();
    themeDefinitionConf = new ThemeDefinitionConf(this);
    themeDefinitionConf.readXML();

  }

  /** Checks the general options for the file system. */
  public void checkFileSystemOptions()
  {
    final String prefix = "evitaweb.fileSystemPrefs.";
    // Needs systemProperties to be loaded; a null value there throws and is caught by the caller
    // in init().
    final String fileSystemFolderDropAllowed = this.systemProperties.getProperty(prefix + "fileSystemFolderDropAllowed");
    if (fileSystemFolderDropAllowed != null)
    {
      this.fileSystemFolderDropAllowed = Boolean.valueOf(fileSystemFolderDropAllowed);
    }
    // check maximal number of compound entity nodes
    final String maxCompoundEntityNodes = this.systemProperties.getProperty(prefix + "maxCompoundEntityNodes");
    try
    {
      // A missing or non-numeric value makes parseInt throw, so the default of 1000 stays.
      this.maxCompoundEntityNodes = Integer.parseInt(maxCompoundEntityNodes);
    }
    catch (final NumberFormatException nfe)
    {
      // remains default
    }
    // check maximal number of file system folders created on drop
    final String maxFileSystemFolderCountOnDrop = this.systemProperties.getProperty(prefix + "maxFileSystemFolderCountOnDrop");
    try
    {
      // Same rule here: the default of 25 stays when the value is missing or does not parse.
      this.maxFileSystemFolderCountOnDrop = Integer.parseInt(maxFileSystemFolderCountOnDrop);
    }
    catch (final NumberFormatException nfe)
    {
      // remains default
    }
  }

  /** Reads the mimetype icon directories and fills the file type icon maps in WebSession,
   * keyed by the lower case file name without extension.
   */
  private void initFileExtensionIcons()
  {
    final Map<String, String> fileExtMapping = new HashMap<String, String>();
    // New maps replace the old ones in WebSession before they are filled, so a reload drops icons
    // whose files were removed.
    WebSession.setFileTypeIcons(fileExtMapping);
    final Map<String, String> fileExtMapping32 = new HashMap<String, String>();
    WebSession.setFileTypeIcons32Pixel(fileExtMapping32);
    final String wPath = EvitaWebSession.this.webContextRoot + "images/icons2018/grid/16_16/mimetypes";
    EvitaWebSession.log.debug("Initialilizing mimetype icons from path=[" + wPath + "]");
    this.initFileExtensionIconsHelper(fileExtMapping, wPath);
    final String wPath500 = EvitaWebSession.this.webContextRoot + "images/icons2018/grid/32_32/mimetypes";
    this.initFileExtensionIconsHelper(fileExtMapping32, wPath500);
  }

  private void initFileExtensionIconsHelper(final Map<String, String> _fileExtMapping32, final String _wPath32)
  {
    final File[] contentFiles = new File(_wPath32).listFiles();
    if (contentFiles != null)
    {
      for (final File file : contentFiles)
      {
        if (file.isFile())
        {
          final String name = file.getName();
          // The key is the name up to the first dot, lower-cased; for example "PDF.png" gives
          // "pdf" and "tar.gz.png" gives "tar".
          final String ext = name.substring(0, name.indexOf('.'));
          _fileExtMapping32.put(ext.toLowerCase(), name);
        }
      }
    }
  }

  /**
   * - Sets up the preferences db manager <br>
   * - Retrieves the resource name from systemconf.xml and sets it to preferences.db.manager.<br>
   * - Sets up the DB <br>
   * @throws EvitaWebException
   */
  private void initializePreferencesDB() throws EvitaWebException
  {
    // The resource name has to be set on the manager before setUpDB.
    this.preferencesDBManager = new PreferencesDBManager(this);
    this.checkDBResourceName(this.systemProperties);
    this.preferencesDBManager.setUpDB();
  }

  /**
   * - Creates the white labelling configurator <br>
   * - Converts the custom locales <br>
   * - Caches the localisation properties <br>
   */
  private void initWhiteLabelling()
  {
    whiteLabellingConfigurator = new WhiteLabellingConfigurator(this);
    // The custom locale scripts are generated before the localisation cache is built.
    startCustomLocaleConversion();
    cacheProperties();
  }

  /**
   * Initializes Mediawiki Environment.
   */
  private void initWiki()
  {
    try
    {
      Environment.setUp(ctx, this);
      wikiEnvironment = Environment.getInstance();
    }
    catch (final RuntimeException e)
    {
      EvitaWebSession.log.error("Wiki setup failed", e);
    }
  }

  /**
   * Replaces the strings in blueline ini file and saves it in a List
   * @param out List to store the parsed lines
   * @throws IOException
   */
  private void replaceBluelineini(final List<String> out) throws IOException
  {
    try (FileReader fin = new FileReader(this.filePathBluelineIni); BufferedReader in = new BufferedReader(fin);)
    {
      String line = in.readLine();
      final String tmpPath = this.webContextRoot + "tmp";
      final String serverMsgFile = this.webContextRoot + "WEB-INF" + File.separator + "classes" +
          File.separator + "conf" + File.separator + "server.msg";
      // Backslashes are turned into slashes first, because replaceAll treats "\" in the
      // replacement text as an escape character.
      final String nTmp = tmpPath.replace('\\', '/');
      final String nMsg = serverMsgFile.replace('\\', '/');
      line = line.replaceAll("@startuptmp", nTmp);
      line = line.replaceAll("@startupmsg", nMsg);
      out.add(line);
      while (line != null)
      {
        line = in.readLine();
        if (line != null)
        {
          line = line.replaceAll("@startuptmp", nTmp);
          line = line.replaceAll("@startupmsg", nMsg);
          out.add(line);
        }
      }
    }
  }

  /**
   * Replaces the strings in form.ini and saves it in a List
   * @param out List to store the parsed lines
   * @throws IOException
   */
  private void replaceFormini(final List<String> out) throws IOException
  {
    try (FileReader fin = new FileReader(this.filePathFormini); BufferedReader in = new BufferedReader(fin);)
    {
      String line = in.readLine();
      // Built from webContextRoot, where the form image is shipped inside the web application.
      final String formtifffile = this.webContextRoot + "WEB-INF" + File.separator + "classes" +
          File.separator + "conf" + File.separator + "form" + File.separator + "a4hoch.tif";
      final String formtiffN = formtifffile.replace('\\', '/');
      line = line.replaceAll("@startupform", formtiffN);
      out.add(line);
      while (line != null)
      {
        line = in.readLine();
        if (line != null)
        {
          line = line.replaceAll("@startupform", formtiffN);
          out.add(line);
        }
      }
    }
  }

  /**
   * Replaces the strings in log4j.xml and saves it in a List
   * @param out List to store the parsed lines
   * @throws IOException
   */
  private void replaceLog4j(final List<String> out) throws IOException
  {
    try (FileReader fin = new FileReader(this.filePathLog4j); BufferedReader in = new BufferedReader(fin);)
    {
      String line = in.readLine();
      // The log file is always <user.home>/webcube.log, with slashes normalized for the same
      // replaceAll reason.
      final String logfile = (System.getProperty("user.home") + File.separator + "webcube.log").replace('\\', '/');
      line = line.replaceAll("@startuplog", logfile);
      out.add(line);
      while (line != null)
      {
        line = in.readLine();
        if (line != null)
        {
          line = line.replaceAll("@startuplog", logfile);
          out.add(line);
        }
      }
    }
  }

  private void setFilePathPortalConfig(final String filePathPortalConfig)
  {
    this.filePathPortalConfig = filePathPortalConfig;
  }

  private void setFilePathSystemConfXML(final String filePathSystemConfXML)
  {
    this.filePathSystemConfXML = filePathSystemConfXML;
  }

  private void setupServers()
  {
    this.servers.setCtx(this.ctx);
  }

  /**
   * - Set up for conversion of properties file to js <br>
   * - Starts the conversion from the custom locale properties to js <br>
   */
  private void startCustomLocaleConversion()
  {
    final PropertyToGWTDictonaryConverter converter = new PropertyToGWTDictonaryConverter(this);
    // Needs ctx; a null getRealPath result gives paths starting with "null".
    final String realPath = this.ctx.getRealPath("/customLocale");
    final String customLocaleProperties = realPath + "/properties";

    final List<String> defaultProp = new ArrayList<String>();
    final String defaultpropertyPath = this.getPropertiesFilePath();
    defaultProp.add(defaultpropertyPath);
    final String customLocaleJS = realPath + "/js";

    try
    {
      converter.createCustomLocales(customLocaleProperties, defaultProp, customLocaleJS);
    }
    catch (final IOException e)
    {
      log.error("Creation of customlocales failed", e);
    }
  }

  /** Returns a File pointing to a temporary webcube directory,
   * thus {@code java.io.tmpdir + /webcube} or {@code tempDir + /webcube}.
   * @return {@link File} Temporary webcube directory or <code>null</code>,
   * if none of the tested directories exists and is write-able.
   * @throws EvitaWebException wrapping any runtime exception.
   */
  public File getWebCubeTempDirectory() throws EvitaWebException
  {

    final StringBuilder builder = new StringBuilder();
    try
    {
      final String javaTempDirPathStr = System.getProperty("java.io.tmpdir");
      builder.append("\n OS defined java.io.tmpdir=[").append(javaTempDirPathStr).append("]");
      // java.io.tmpdir is tried first; the tempDir system property is used only when that gives no
      // writable directory.
      File result = this.checkAndCreateTempDirectory(builder, javaTempDirPathStr);

      if (result == null)
      {
        //check old admin temp dir
        final String adminDefinedTempDir = System.getProperty("tempDir");
        builder.append("\n Admin defined tempDir=[").append(adminDefinedTempDir).append("]");
        result = this.checkAndCreateTempDirectory(builder, adminDefinedTempDir);
      }
      return result;
    }
    catch (final RuntimeException rexc)
    {
      log.error("getWebCubeTempDirectory", rexc);
      // Only runtime exceptions are wrapped; a null result simply means that no directory was
      // usable.
      throw new EvitaWebException(rexc);
    }
    finally
    {
      log.debug(builder);
    }

  }

  /**Checks the temp directory path from framework.
   * @param _tempDirPathStr The temp directory path which should be checked
   * @return the checked temp directory instnace
   */
  private File checkAndCreateTempDirectory(final StringBuilder _builder, final String _tempDirPathStr)
  {

    if (_tempDirPathStr == null || _tempDirPathStr.isEmpty())
    {
      return null;
    }
    String usedTmpDirPathStr = _tempDirPathStr;
    if (!usedTmpDirPathStr.endsWith(File.separator))
    {
      usedTmpDirPathStr += "/";
    }
    usedTmpDirPathStr = usedTmpDirPathStr.replace("\\", "/");
    // Example: "/tmp" gives "/tmp/webcube/"; on Windows File.separator appends "\" after the
    // normalized part.
    final String webCubetempDirPathStr = usedTmpDirPathStr + "webcube" + File.separator;
    File tmpDir = null;
    tmpDir = new File(usedTmpDirPathStr);
    _builder.append("\nTemp directory=[").append(tmpDir).append("]").append(tmpDir.exists() ? " exists" : " does not exist");
    if (tmpDir.exists())
    {
      // created or use setup one
      tmpDir = new File(webCubetempDirPathStr);
      if (!tmpDir.exists())
      {
        // mkdir creates only the last level; the parent was checked to exist just above.
        tmpDir.mkdir();
      }
      _builder.append("\n webCube Temp directory=[").append(tmpDir).append("]").append(tmpDir.exists() ? " exists" : " does not exist");
      final boolean canWrite = tmpDir.canWrite();
      _builder.append("\nWrite permission=[").append(canWrite).append("]");
      if (canWrite)
      {
        return tmpDir;
      }
    }
    return null;
  }

  /** Returns a File pointing to a new temporary file in the given directory.
   *
   * @param _webCubeTempDir Temporary webcube directory or <code>null</code>
   * @param _prefix prefix file name. Values has to be checked externally
   * @param _suffix
   * @return {@link File} Temporary file or <code>null</code>,
   * if the directory is no directory or prefix or suffix is empty.
   * @throws EvitaWebException {@link java.io.IOException}.
   */
  public File getTempFile(final File _webCubeTempDir, final String _prefix, final String _suffix) throws EvitaWebException
  {
    // init result value
    File result = null;

    final StringBuilder builder = new StringBuilder("Creating webCube tempFile");
    try
    {
      builder.append("\nPrefix=[").append(_prefix).append("]");
      builder.append("\nSuffix=[").append(_suffix).append("]");
      builder.append("\nWebCube Temp Directory=[").append(_webCubeTempDir).append("]");
      // Returns null instead of throwing when the directory, prefix or suffix is missing or empty.
      if (_webCubeTempDir == null || (_webCubeTempDir.isDirectory() == false))
        return result;

      if (_prefix == null || _prefix.isEmpty())
      {
        return result;
      }
      if (_suffix == null || _suffix.isEmpty())
      {
        return result;
      }

      // createTempFile needs a prefix of at least three characters, or it throws
      // IllegalArgumentException.
      result = File.createTempFile(_prefix, _suffix, _webCubeTempDir);
      builder.append("\nWebCubeTempFile=[").append(result).append("]");
    }
    catch (final IOException e)
    {
      log.error("", e);
      throw new EvitaWebException(e);
    }
    finally
    {
      log.debug(builder);
    }
    return result;
  }


  public ThemeDefinitionConf getThemeDefinitionConf()
  {
    return themeDefinitionConf;
  }


  public Map<String, CubeMimeType> getMimetypesMap()
  {
    return mimetypesMap;
  }

  public boolean isFileSystemFolderDropAllowed()
  {
    return fileSystemFolderDropAllowed;
  }

  public int getMaxCompoundEntityNodes()
  {
    return maxCompoundEntityNodes;
  }

  public int getMaxFileSystemFolderCountOnDrop()
  {
    return maxFileSystemFolderCountOnDrop;
  }
}
